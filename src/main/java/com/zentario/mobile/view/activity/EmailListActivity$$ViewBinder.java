/*
 * Binds the five view fields of EmailListActivity to their layout ids, and later clears them. bind
 * looks up each id in source and casts the view to the field's declared type. A missing view makes
 * ButterKnife fail, and the quoted field description is used in the error. unbind nulls the same
 * five fields.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EmailListActivity$$ViewBinder<T extends EmailListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is assigned only after its view is found. If one id is missing, binding stops
   * partway, and the fields bound before it stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listviewemail, "field 'ListViewEmail'");
    target.ListViewEmail = finder.castView(view, R.id.listviewemail, "field 'ListViewEmail'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.toutextview, "field 'toutextview'");
    target.toutextview = finder.castView(view, R.id.toutextview, "field 'toutextview'");
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.noDataIcom, "field 'noDataIcom'");
    target.noDataIcom = finder.castView(view, R.id.noDataIcom, "field 'noDataIcom'");
  }

  /**
   * Nulls exactly the fields that bind set, so the activity no longer references those views.
   */
  @Override public void unbind(T target) {
    target.ListViewEmail = null;
    target.refreshLayout = null;
    target.toutextview = null;
    target.headerbar = null;
    target.noDataIcom = null;
  }
}
