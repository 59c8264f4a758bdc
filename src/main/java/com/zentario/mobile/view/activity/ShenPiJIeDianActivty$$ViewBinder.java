/*
 * Binds ShenPiJIeDianActivty's timeline list, empty-state text and title bar by id through
 * ButterKnife, and clears them on unbind. All three ids are required.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.MyListView;

public class ShenPiJIeDianActivty$$ViewBinder<T extends ShenPiJIeDianActivty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vertical_timeline, "field 'vertical'");
    target.vertical = finder.castView(view, R.id.vertical_timeline, "field 'vertical'");
    view = finder.findRequiredView(source, R.id.noDataIcom, "field 'noDataIcom'");
    target.noDataIcom = finder.castView(view, R.id.noDataIcom, "field 'noDataIcom'");
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
  }

  @Override
  public void unbind(T target) {
    // Unbinding drops the references so the destroyed activity's views are not kept through these
    // fields.
    target.vertical = null;
    target.noDataIcom = null;
    target.headerbar = null;
  }
}
