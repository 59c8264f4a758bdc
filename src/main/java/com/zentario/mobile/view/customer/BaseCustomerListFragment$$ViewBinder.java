/*
 * Looks up eight views in a layout source by resource id and stores each in a package-visible
 * field of a BaseCustomerListFragment subclass, then sets those same fields back to null on
 * unbind. bind and unbind touch the same eight fields, so a field added to one must also be added
 * to the other.
 */
package com.zentario.mobile.view.customer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.mobile.R;
import com.zentario.mobile.weight.ClearEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseCustomerListFragment$$ViewBinder<T extends BaseCustomerListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two calls: findRequiredView fails with an error naming the quoted field
    // when the id is not in source, and castView converts the found view to the field's declared
    // type, so the layout and the field types must agree.
    view = finder.findRequiredView(source, R.id.listview1, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview1, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.et_search_content, "field 'mSearchContent'");
    target.mSearchContent = finder.castView(view, R.id.et_search_content, "field 'mSearchContent'");
    view = finder.findRequiredView(source, R.id.sousuo_hint, "field 'sousuoHint'");
    target.sousuoHint = finder.castView(view, R.id.sousuo_hint, "field 'sousuoHint'");
    view = finder.findRequiredView(source, R.id.sign_in_nosearch_data, "field 'noSearchData'");
    target.noSearchData = finder.castView(view, R.id.sign_in_nosearch_data, "field 'noSearchData'");
    view = finder.findRequiredView(source, R.id.sign_in_nonearby_data, "field 'noNearbyData'");
    target.noNearbyData = finder.castView(view, R.id.sign_in_nonearby_data, "field 'noNearbyData'");
    view = finder.findRequiredView(source, R.id.recylerview, "field 'recylerview'");
    target.recylerview = finder.castView(view, R.id.recylerview, "field 'recylerview'");
    // mRefreshLayout is bound from a different id than refreshLayout; the two fields hold separate
    // containers that the fragment shows in turn.
    view = finder.findRequiredView(source, R.id.load_more_list_view_ptr_frame, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.load_more_list_view_ptr_frame, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the fragment's references to the views; fragment code that reads
    // these fields before the next bind gets null.
    target.mListView = null;
    target.refreshLayout = null;
    target.mSearchContent = null;
    target.sousuoHint = null;
    target.noSearchData = null;
    target.noNearbyData = null;
    target.recylerview = null;
    target.mRefreshLayout = null;
  }
}
