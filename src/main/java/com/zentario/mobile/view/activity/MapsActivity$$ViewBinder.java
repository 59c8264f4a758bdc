/*
 * Binds seven views of the MapsActivity layout by resource id into its package-visible fields, and
 * clears them again. bind looks up each id with findRequiredView, which fails when the view is
 * absent, then castView converts it to the field's declared type. unbind sets the same seven
 * fields back to null so the fragment stops referencing the views.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

/**
 * ButterKnife 视图绑定
 * @param <T>
 */
public class MapsActivity$$ViewBinder<T extends MapsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view passed from onCreateView. mBaiduMap is not bound here; initMap later
   * takes it from mMapView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.qiandao_tv, "field 'qiandaoLayout'");
    target.qiandaoLayout = finder.castView(view, R.id.qiandao_tv, "field 'qiandaoLayout'");
    view = finder.findRequiredView(source, R.id.fujin_tv, "field 'fujinLayout'");
    target.fujinLayout = finder.castView(view, R.id.fujin_tv, "field 'fujinLayout'");
    view = finder.findRequiredView(source, R.id.map_relocation, "field 'mapRelocation'");
    target.mapRelocation = finder.castView(view, R.id.map_relocation, "field 'mapRelocation'");
    view = finder.findRequiredView(source, R.id.cant_get_location, "field 'cantGetLocation'");
    target.cantGetLocation = finder.castView(view, R.id.cant_get_location, "field 'cantGetLocation'");
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.address_weitiao, "field 'addressWeitiao'");
    target.addressWeitiao = finder.castView(view, R.id.address_weitiao, "field 'addressWeitiao'");
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
  }

  /**
   * Has to cover exactly the fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.qiandaoLayout = null;
    target.fujinLayout = null;
    target.mapRelocation = null;
    target.cantGetLocation = null;
    target.mMapView = null;
    target.addressWeitiao = null;
    target.headerbar = null;
  }
}
