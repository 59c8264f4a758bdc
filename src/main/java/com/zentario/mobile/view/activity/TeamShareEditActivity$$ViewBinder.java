/*
 * Binds TeamShareEditActivity's title bar, list, refresh layout and delete button into its
 * package-private fields. bind fails through the Finder when a required view is missing or has
 * another type, and unbind clears all four fields.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeamShareEditActivity$$ViewBinder<T extends TeamShareEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = (ZentaRioTitleBar) finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.lvData, "field 'lvData'");
    target.lvData = (ListView) finder.castView(view, R.id.lvData, "field 'lvData'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete'");
    target.tvDelete = (TextView) finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
  }

  @Override
  public void unbind(T target) {
    // unbind must clear every field that bind sets, so both methods change together when a bound
    // view is added or removed.
    target.headerbar = null;
    target.lvData = null;
    target.refreshLayout = null;
    target.tvDelete = null;
  }
}
