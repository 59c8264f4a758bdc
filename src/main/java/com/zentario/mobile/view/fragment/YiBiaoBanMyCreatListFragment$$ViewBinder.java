/*
 * Connects the fragment's view fields to the inflated layout and releases them again. bind
 * performs one findRequiredView and castView pair per field, each keyed by a resource id and a
 * label used in error messages. unbind sets the same eight fields back to null.
 */
package com.zentario.mobile.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YiBiaoBanMyCreatListFragment$$ViewBinder<T extends YiBiaoBanMyCreatListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview_yibiaoban, "field 'listview_yibiaoban'");
    target.listview_yibiaoban = (ListView) finder.castView(view, R.id.listview_yibiaoban, "field 'listview_yibiaoban'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.search_yibiaoban, "field 'search_yibiaoban'");
    target.search_yibiaoban = (RelativeLayout) finder.castView(view, R.id.search_yibiaoban, "field 'search_yibiaoban'");
    view = finder.findRequiredView(source, R.id.no_result_layout_beaulist, "field 'noResultLayoutBeaulist'");
    target.noResultLayoutBeaulist = (LinearLayout) finder.castView(view, R.id.no_result_layout_beaulist, "field 'noResultLayoutBeaulist'");
    view = finder.findRequiredView(source, R.id.search_ll, "field 'search_ll'");
    target.search_ll = (LinearLayout) finder.castView(view, R.id.search_ll, "field 'search_ll'");
    view = finder.findRequiredView(source, R.id.edit_search, "field 'edit_search'");
    target.edit_search = (EditText) finder.castView(view, R.id.edit_search, "field 'edit_search'");
    view = finder.findRequiredView(source, R.id.cancle_edit, "field 'cancle_edit'");
    target.cancle_edit = (TextView) finder.castView(view, R.id.cancle_edit, "field 'cancle_edit'");
    view = finder.findRequiredView(source, R.id.imageSearch, "field 'imageSearch'");
    target.imageSearch = (ImageView) finder.castView(view, R.id.imageSearch, "field 'imageSearch'");
  }

  @Override
  public void unbind(T target) {
    target.listview_yibiaoban = null;
    target.refreshLayout = null;
    target.search_yibiaoban = null;
    target.noResultLayoutBeaulist = null;
    target.search_ll = null;
    target.edit_search = null;
    target.cancle_edit = null;
    target.imageSearch = null;
  }
}
