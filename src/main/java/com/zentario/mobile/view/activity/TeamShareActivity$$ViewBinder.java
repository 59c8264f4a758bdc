/*
 * Binds the three views of TeamShareActivity's layout into its package-private fields: bind looks
 * up each id through the Finder, which fails when a required view is missing or has another type.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class TeamShareActivity$$ViewBinder<T extends TeamShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = (ZentaRioTitleBar) finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.lvData, "field 'lvData'");
    target.lvData = (ListView) finder.castView(view, R.id.lvData, "field 'lvData'");
    view = finder.findRequiredView(source, R.id.llAdd, "field 'llAdd'");
    target.llAdd = (LinearLayout) finder.castView(view, R.id.llAdd, "field 'llAdd'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears the same fields that bind set, so the activity stops holding the layout's
    // views.
    target.headerbar = null;
    target.lvData = null;
    target.llAdd = null;
  }
}
