/*
 * Binds NewTaskActivity's headerbar field to the R.id.headerbar view, raising an error through
 * findRequiredView if the layout lacks it. unbind sets the field back to null, so the activity
 * must not touch headerbar after unbinding.
 */
package com.zentario.mobile.view.schedule;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

/**
 * created by butterknife
 */
public class NewTaskActivity$$ViewBinder<T extends NewTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.headerbar = finder.castView((View) finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'"), R.id.headerbar, "field 'headerbar'");
  }

  @Override public void unbind(T target) {
    target.headerbar = null;
  }
}
