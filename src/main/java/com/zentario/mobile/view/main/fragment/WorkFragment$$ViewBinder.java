/*
 * Binds WorkFragment's title bar, list container, two grids and empty-state layout by resource id,
 * casting each found view to its field's type. unbind nulls the same five fields. A missing id
 * makes findRequiredView fail during bind rather than leave a field null.
 */
package com.zentario.mobile.view.main.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.AutoGridView;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class WorkFragment$$ViewBinder<T extends WorkFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.llList, "field 'llList'");
    target.llList = finder.castView(view, R.id.llList, "field 'llList'");
    view = finder.findRequiredView(source, R.id.gvTop, "field 'gvTop'");
    target.gvTop = finder.castView(view, R.id.gvTop, "field 'gvTop'");
    view = finder.findRequiredView(source, R.id.gvBottom, "field 'gvBottom'");
    target.gvBottom = finder.castView(view, R.id.gvBottom, "field 'gvBottom'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
  }

  @Override
  public void unbind(T target) {
    // Cleared once the fragment's view is gone, so the fields no longer reference it.
    target.headerbar = null;
    target.llList = null;
    target.gvTop = null;
    target.gvBottom = null;
    target.llEmpty = null;
  }
}
