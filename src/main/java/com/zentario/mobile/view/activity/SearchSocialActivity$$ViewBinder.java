/*
 * Binds SearchSocialActivity's list, title bar, search field and hint views by id and clears them
 * in unbind. Ids and field names differ in places: sociallist fills listView and new_filter_edit
 * fills clearedittext. Each lookup fails with the quoted field description if its id is missing
 * from the layout.
 */
package com.zentario.mobile.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class SearchSocialActivity$$ViewBinder<T extends com.zentario.mobile.view.activity.SearchSocialActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sociallist, "field 'listView'");
    target.listView = finder.castView(view, R.id.sociallist, "field 'listView'");
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.new_filter_edit, "field 'clearedittext'");
    target.clearedittext = finder.castView(view, R.id.new_filter_edit, "field 'clearedittext'");
    view = finder.findRequiredView(source, R.id.sousuo_hint, "field 'sousuo_hint'");
    target.sousuo_hint = finder.castView(view, R.id.sousuo_hint, "field 'sousuo_hint'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.headerbar = null;
    target.clearedittext = null;
    target.sousuo_hint = null;
  }
}
