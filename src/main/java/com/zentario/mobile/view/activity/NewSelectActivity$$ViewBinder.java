/*
 * Binds NewSelectActivity's close button and list view by id; findRequiredView fails at bind time
 * if either id is missing. No listeners are attached here, and unbind clears both fields.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class NewSelectActivity$$ViewBinder<T extends com.zentario.mobile.view.activity.NewSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.new_selece_btn, "field 'guanbibtn'");
    target.guanbibtn = finder.castView(view, R.id.new_selece_btn, "field 'guanbibtn'");
    view = finder.findRequiredView(source, R.id.new_selece_listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.new_selece_listview, "field 'mListview'");
  }

  @Override public void unbind(T target) {
    target.guanbibtn = null;
    target.mListview = null;
  }
}
