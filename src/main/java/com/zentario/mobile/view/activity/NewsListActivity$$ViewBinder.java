/*
 * ButterKnife binder that connects NewsListActivity's three @Bind fields to views by id. bind
 * looks up each id with findRequiredView, which reports the quoted field name if the view is
 * missing, then casts the view into the target field.
 */
package com.zentario.mobile.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class NewsListActivity$$ViewBinder<T extends NewsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.activity_new_title, "field 'activityNewTitle'");
    target.activityNewTitle = finder.castView(view, R.id.activity_new_title, "field 'activityNewTitle'");
    view = finder.findRequiredView(source, R.id.activity_new_listview, "field 'activityNewListview'");
    target.activityNewListview = finder.castView(view, R.id.activity_new_listview, "field 'activityNewListview'");
  }

  /**
   * Clears the same three fields that bind set, so the activity stops referring to those views.
   */
  @Override public void unbind(T target) {
    target.headerbar = null;
    target.activityNewTitle = null;
    target.activityNewListview = null;
  }
}
