/*
 * Connects NowFragment's mListView, refreshLayout and zanwu_moreyt fields to the views with ids
 * testsss1, refreshLayout and zanwu_moreyt through ButterKnife's Finder, casting each view to its
 * field type. unbind sets the same three fields back to null.
 */
package com.zentario.mobile.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NowFragment$$ViewBinder<T extends NowFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is missing from the source
    // view.
    view = (View) finder.findRequiredView(source, R.id.testsss1, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.testsss1, "field 'mListView'");
    view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.zanwu_moreyt, "field 'zanwu_moreyt'");
    target.zanwu_moreyt = (LinearLayout) finder.castView(view, R.id.zanwu_moreyt, "field 'zanwu_moreyt'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.refreshLayout = null;
    target.zanwu_moreyt = null;
  }
}
