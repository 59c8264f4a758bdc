/*
 * Attaches seven views from the inflated layout to the matching package-visible fields of a
 * MapsActivity2 target, and clears those fields again on unbind. ButterKnife.bind calls bind with
 * the fragment's root view as the source, and ButterKnife.unbind calls unbind.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class MapsActivity2$$ViewBinder<T extends MapsActivity2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from the
    // layout, and castView fails if the view has the wrong type. Every id bound here must
    // therefore exist in the inflated layout with the declared widget type.
    view = finder.findRequiredView(source, R.id.qiandao_tv, "field 'qiandaoLayout'");
    target.qiandaoLayout = (TextView) finder.castView(view, R.id.qiandao_tv, "field 'qiandaoLayout'");
    view = finder.findRequiredView(source, R.id.fujin_tv, "field 'fujinLayout'");
    target.fujinLayout = (TextView) finder.castView(view, R.id.fujin_tv, "field 'fujinLayout'");
    view = finder.findRequiredView(source, R.id.map_relocation, "field 'mapRelocation'");
    target.mapRelocation = (ImageView) finder.castView(view, R.id.map_relocation, "field 'mapRelocation'");
    view = finder.findRequiredView(source, R.id.cant_get_location, "field 'cantGetLocation'");
    target.cantGetLocation = (TextView) finder.castView(view, R.id.cant_get_location, "field 'cantGetLocation'");
    view = finder.findRequiredView(source, R.id.main_bmapView, "field 'mMapView'");
    target.mMapView = (MapView) finder.castView(view, R.id.main_bmapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.address_weitiao, "field 'addressWeitiao'");
    target.addressWeitiao = (TextView) finder.castView(view, R.id.address_weitiao, "field 'addressWeitiao'");
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = (ZentaRioTitleBar) finder.castView(view, R.id.headerbar, "field 'headerbar'");
  }

  /**
   * Nulls the same seven fields so that the fragment keeps no view references.
   * MapsActivity2.onDestroyView must finish with mMapView before this runs, because mMapView is
   * null afterwards.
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
