/*
 * Looks up six views of the coworker list fragment by resource id in the given source, casts each
 * to its widget type and stores it in the matching field of the target, while unbind sets the same
 * six fields back to null. bind must run before the fragment touches these fields.
 */
package com.zentario.mobile.view.main.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreListViewContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.mobile.R;
import com.zentario.mobile.weight.ClearEditText;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class CoworkerListFragment$$ViewBinder<T extends com.zentario.mobile.view.main.fragment.CoworkerListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup: each pair of lines finds the view and then
    // casts it, and the quoted field name is what a failure message would show.
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.load_more_list_view_ptr_frame, "field 'mRefreshLayout'");
    target.mRefreshLayout = (PtrFrameLayout) finder.castView(view, R.id.load_more_list_view_ptr_frame, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.load_more_list_view_container, "field 'mLoadMoreLayout'");
    target.mLoadMoreLayout = (LoadMoreListViewContainer) finder.castView(view, R.id.load_more_list_view_container, "field 'mLoadMoreLayout'");
    view = finder.findRequiredView(source, R.id.filter_edit, "field 'mClearEditText'");
    target.mClearEditText = (ClearEditText) finder.castView(view, R.id.filter_edit, "field 'mClearEditText'");
    view = finder.findRequiredView(source, R.id.sousuo_hint, "field 'sousuo_hint'");
    target.sousuo_hint = (TextView) finder.castView(view, R.id.sousuo_hint, "field 'sousuo_hint'");
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = (ZentaRioTitleBar) finder.castView(view, R.id.headerbar, "field 'headerbar'");
  }

  @Override
  public void unbind(T target) {
    // These are the same six fields bind fills, so any field added to bind also needs clearing
    // here.
    target.mListView = null;
    target.mRefreshLayout = null;
    target.mLoadMoreLayout = null;
    target.mClearEditText = null;
    target.sousuo_hint = null;
    target.headerbar = null;
  }
}
