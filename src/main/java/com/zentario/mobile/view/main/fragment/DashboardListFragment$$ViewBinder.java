/*
 * Extends the DashboardAllListFragment binder. The parent's fields are bound first. Then the
 * refresh layout, recycler, search icon, search box and cancel label of the list layout are looked
 * up by id, cast and assigned. Unbind runs in the same order: the parent first, then these five
 * fields set to null.
 */
package com.zentario.mobile.view.main.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bamboy.freedom.ui.smartrefresh.SmartRefreshLayout;
import com.zentario.mobile.R;

public class DashboardListFragment$$ViewBinder<T extends DashboardListFragment> extends DashboardAllListFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Calling super first keeps the fields declared by DashboardAllListFragment bound too; without
    // it those fields would stay null.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (RecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.imageSearch, "field 'imageSearch'");
    target.imageSearch = (ImageView) finder.castView(view, R.id.imageSearch, "field 'imageSearch'");
    view = finder.findRequiredView(source, R.id.edit_search, "field 'edit_search'");
    target.edit_search = (EditText) finder.castView(view, R.id.edit_search, "field 'edit_search'");
    // The id and the field both use the spelling cancle_edit, which must match the layout and
    // DashboardListFragment exactly.
    view = finder.findRequiredView(source, R.id.cancle_edit, "field 'cancle_edit'");
    target.cancle_edit = (TextView) finder.castView(view, R.id.cancle_edit, "field 'cancle_edit'");
  }

  @Override
  public void unbind(T target) {
    // The parent's fields are cleared before the five list fields, so unbind covers the whole
    // hierarchy in one call.
    super.unbind(target);
    target.refreshLayout = null;
    target.recycler = null;
    target.imageSearch = null;
    target.edit_search = null;
    target.cancle_edit = null;
  }
}
