/*
 * Binds the header bar, URL list and help text of SettingUrlActivity by resource ID into the
 * activity's fields, throwing when a required view is missing from the layout, and clears those
 * fields again on unbind.
 */
package com.zentario.mobile.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class SettingUrlActivity$$ViewBinder<T extends com.zentario.mobile.view.activity.SettingUrlActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.setting_url_recyclerview, "field 'settingUrlRecyclerview'");
    target.settingUrlRecyclerview = finder.castView(view, R.id.setting_url_recyclerview, "field 'settingUrlRecyclerview'");
    view = finder.findRequiredView(source, R.id.setting_url_shuoming, "field 'settingUrlShuoming'");
    target.settingUrlShuoming = finder.castView(view, R.id.setting_url_shuoming, "field 'settingUrlShuoming'");
  }

  @Override
  public void unbind(T target) {
    // Setting all three fields to null drops the activity's references to the views once it is
    // unbound.
    target.headerbar = null;
    target.settingUrlRecyclerview = null;
    target.settingUrlShuoming = null;
  }
}
