/*
 * Fills the six view fields of DashboardPartListFragment from the inflated view passed as source,
 * and clears them again on unbind. Each lookup uses findRequiredView, so a layout lacking any of
 * these ids fails during bind instead of leaving a field null. The fragment calls ButterKnife.bind
 * in onCreateView and ButterKnife.unbind in onDestroyView, which brackets the time these fields
 * hold views.
 */
package com.zentario.mobile.view.main.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bamboy.freedom.ui.smartrefresh.SmartRefreshLayout;
import com.zentario.mobile.R;

@SuppressWarnings("unchecked")
public class DashboardPartListFragment$$ViewBinder<T extends com.zentario.mobile.view.main.fragment.DashboardPartListFragment> implements ButterKnife.ViewBinder<T> { @Override
public void bind(final ButterKnife.Finder finder, final T target, Object source) {
  View view;
  // Each pair reuses the local view: it finds the view by id, then casts it to the field's
  // declared type, with the quoted field name used in the error message.
  view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
  target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
  target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
  view = finder.findRequiredView(source, R.id.imageSearch, "field 'imageSearch'");
  target.imageSearch = finder.castView(view, R.id.imageSearch, "field 'imageSearch'");
  view = finder.findRequiredView(source, R.id.edit_search, "field 'edit_search'");
  target.edit_search = finder.castView(view, R.id.edit_search, "field 'edit_search'");
  view = finder.findRequiredView(source, R.id.cancle_edit, "field 'cancle_edit'");
  target.cancle_edit = finder.castView(view, R.id.cancle_edit, "field 'cancle_edit'");
  view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
  target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
}

  /**
   * Nulls every field set in bind, so a callback that runs after the view is destroyed finds null
   * fields rather than views.
   */
  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.recycler = null;
    target.imageSearch = null;
    target.edit_search = null;
    target.cancle_edit = null;
    target.llEmpty = null;
  }
}
