/*
 * Binds the detail fragment's headerbar, refreshLayout and recycler by id from the inflated
 * layout, failing on a missing required view, and clears all three in unbind.
 */
package com.zentario.mobile.view.main.fragment;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class DashboardDetailFragment$$ViewBinder<T extends DashboardDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    android.view.View view;
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
  }

  /**
   * After unbind the fragment holds no views from the destroyed layout, and bind must run again
   * before they are used.
   */
  @Override
  public void unbind(T target) {
    target.headerbar = null;
    target.refreshLayout = null;
    target.recycler = null;
  }
}
