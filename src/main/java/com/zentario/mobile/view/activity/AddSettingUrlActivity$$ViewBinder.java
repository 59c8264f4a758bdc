/*
 * Binds AddSettingUrlActivity's title bar and its two text inputs from the layout for ButterKnife,
 * by id and cast. unbind sets those three fields back to null.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class AddSettingUrlActivity$$ViewBinder<T extends com.zentario.mobile.view.activity.AddSettingUrlActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids makes bind raise an error
    // naming the field.
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = (ZentaRioTitleBar) finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.add_url_yuming, "field 'addUrlYuming'");
    target.addUrlYuming = (EditText) finder.castView(view, R.id.add_url_yuming, "field 'addUrlYuming'");
    view = finder.findRequiredView(source, R.id.add_url_tag, "field 'addUrlTag'");
    target.addUrlTag = (EditText) finder.castView(view, R.id.add_url_tag, "field 'addUrlTag'");
  }

  @Override
  public void unbind(T target) {
    target.headerbar = null;
    target.addUrlYuming = null;
    target.addUrlTag = null;
  }
}
