package com.zentario.mobile.view.dynamic;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class DynamicOneListActivity$$ViewBinder<T extends com.zentario.mobile.view.dynamic.DynamicOneListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with an error naming the field if the layout has no R.id.headerbar view; the view is
    // then cast to ZentaRioTitleBar.
    view = (View) finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = (ZentaRioTitleBar) finder.castView(view, R.id.headerbar, "field 'headerbar'");
  }

  @Override public void unbind(T target) {
    // Drops the reference so the activity no longer holds the view after unbinding.
    target.headerbar = null;
  }
}
