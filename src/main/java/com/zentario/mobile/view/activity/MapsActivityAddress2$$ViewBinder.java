/*
 * Wires the nine annotated view fields of MapsActivityAddress2 to views in the inflated layout and
 * clears them again. bind looks up each view by its resource id through the finder, casts it to
 * the field's declared type and stores it on the target. unbind sets those same nine fields back
 * to null. The quoted field names are only the descriptions the finder uses in its error messages.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.zentario.mobile.R;
import com.zentario.mobile.weight.ClearEditText;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MapsActivityAddress2$$ViewBinder<T extends MapsActivityAddress2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, so fields bound before the
    // failing lookup stay set while later ones are never assigned.
    view = finder.findRequiredView(source, R.id.request, "field 'request'");
    target.request = finder.castView(view, R.id.request, "field 'request'");
    view = finder.findRequiredView(source, R.id.file_activity_listview, "field 'fileActivityListview'");
    target.fileActivityListview = finder.castView(view, R.id.file_activity_listview, "field 'fileActivityListview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.cant_get_location, "field 'cantGetLocation'");
    target.cantGetLocation = finder.castView(view, R.id.cant_get_location, "field 'cantGetLocation'");
    // Ids and field names differ here, as they also do for et_search_content, sousuo_image and
    // sousuo_hint_text.
    view = finder.findRequiredView(source, R.id.amapView2, "field 'mmMapView'");
    target.mmMapView = finder.castView(view, R.id.amapView2, "field 'mmMapView'");
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.et_search_content, "field 'searchet'");
    target.searchet = finder.castView(view, R.id.et_search_content, "field 'searchet'");
    view = finder.findRequiredView(source, R.id.sousuo_image, "field 'sousuoimage'");
    target.sousuoimage = finder.castView(view, R.id.sousuo_image, "field 'sousuoimage'");
    view = finder.findRequiredView(source, R.id.sousuo_hint_text, "field 'hinttext'");
    target.hinttext = finder.castView(view, R.id.sousuo_hint_text, "field 'hinttext'");
  }

  /**
   * Clears exactly the fields bind set, so the activity keeps no references to its views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.request = null;
    target.fileActivityListview = null;
    target.refreshLayout = null;
    target.cantGetLocation = null;
    target.mmMapView = null;
    target.headerbar = null;
    target.searchet = null;
    target.sousuoimage = null;
    target.hinttext = null;
  }
}
