/*
 * Generated ButterKnife binder for SelectAllActivity: bind looks up five views by resource id in
 * the source and assigns them to the activity's package-visible fields, and unbind sets those
 * fields back to null.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectAllActivity$$ViewBinder<T extends com.zentario.mobile.view.activity.SelectAllActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails binding when the id is absent, and castView converts the found view
    // to the field's declared type.
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.lvData, "field 'lvData'");
    target.lvData = finder.castView(view, R.id.lvData, "field 'lvData'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'");
    target.searchEdit = finder.castView(view, R.id.search_edit, "field 'searchEdit'");
    // searchClear is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.search_clear, "field 'searchClear'");
    target.searchClear = view;
  }

  @Override
  public void unbind(T target) {
    target.headerbar = null;
    target.lvData = null;
    target.refreshLayout = null;
    target.searchEdit = null;
    target.searchClear = null;
  }
}
