/*
 * Fills the activity's view fields from its inflated layout and clears them again. bind takes each
 * field's resource id, looks the view up as a required view and casts it to the field's declared
 * type. unbind sets the same eleven fields back to null. The map fragment is not among them: the
 * activity looks it up through its fragment manager. The activity's initView reads these fields,
 * so bind has to run before it.
 */
package com.zentario.mobile.view.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * <p>
 * 谷歌地图
 */
public class GooGleMapActivity$$ViewBinder<T extends GooGleMapActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // The description string names the field in lookup and cast errors. If an id is missing from
    // the layout or its view has a different type, binding stops here instead of leaving a field
    // null.
    target.dangqiandingwei = finder.castView((Button) finder.findRequiredView(source, R.id.dangqiandingwei, "field 'dangqiandingwei'"), R.id.dangqiandingwei, "field 'dangqiandingwei'");

    target.nearByList = finder.castView((ListView) finder.findRequiredView(source, R.id.near_by_list, "field 'nearByList'"), R.id.near_by_list, "field 'nearByList'");

    target.refreshLayout = finder.castView((SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");

    target.headerbar = finder.castView((ZentaRioTitleBar) finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'"), R.id.headerbar, "field 'headerbar'");

    target.search_address = finder.castView((RelativeLayout) finder.findRequiredView(source, R.id.search_address, "field 'search_address'"), R.id.search_address, "field 'search_address'");

    target.searchAddressEt = finder.castView((EditText) finder.findRequiredView(source, R.id.search_address_et, "field 'searchAddressEt'"), R.id.search_address_et, "field 'searchAddressEt'");

    // The clear icon field is bound to the id search_address_delete, whose name differs from the
    // field's.
    target.addressClear = finder.castView((ImageView) finder.findRequiredView(source, R.id.search_address_delete, "field 'addressClear'"), R.id.search_address_delete, "field 'addressClear'");

    target.searchCancle = finder.castView((TextView) finder.findRequiredView(source, R.id.search_address_cancle, "field 'searchCancle'"), R.id.search_address_cancle, "field 'searchCancle'");

    target.sousuoListview = finder.castView((ListView) finder.findRequiredView(source, R.id.sousuo_listview, "field 'sousuoListview'"), R.id.sousuo_listview, "field 'sousuoListview'");

    target.refreshLayout1 = finder.castView((SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout1, "field 'refreshLayout1'"), R.id.refreshLayout1, "field 'refreshLayout1'");

    // The whole search panel, shown or hidden as one view by the activity.
    target.searchLayout = finder.castView((LinearLayout) finder.findRequiredView(source, R.id.maps_sousuo_alllayout, "field 'searchLayout'"), R.id.maps_sousuo_alllayout, "field 'searchLayout'");
}

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields bind set, so the activity holds no references to views afterwards.
    target.dangqiandingwei = null;
    target.nearByList = null;
    target.refreshLayout = null;
    target.headerbar = null;
    target.search_address = null;
    target.searchAddressEt = null;
    target.addressClear = null;
    target.searchCancle = null;
    target.sousuoListview = null;
    target.refreshLayout1 = null;
    target.searchLayout = null;
}
}
