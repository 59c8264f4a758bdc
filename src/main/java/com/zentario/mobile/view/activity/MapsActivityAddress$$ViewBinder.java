/*
 * Binds the views of MapsActivityAddress's layout into its package-private fields and releases
 * them again. bind looks up each of nine ids in the source through the ButterKnife finder, casts
 * the found view to the field's declared type and stores it on the target. unbind sets the same
 * nine fields back to null, so the activity stops holding those views.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.zentario.mobile.R;
import com.zentario.mobile.weight.ClearEditText;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MapsActivityAddress$$ViewBinder<T extends MapsActivityAddress> implements ButterKnife.ViewBinder<T> {

    /**
     * Each id is required: findRequiredView fails with the quoted field description when the
     * layout lacks the id, and castView fails the same way when the view has a different class. A
     * renamed or retyped layout view therefore breaks binding at once rather than later with a
     * null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.request, "field 'request'");
        target.request = (Button) finder.castView(view, R.id.request, "field 'request'");
        view = finder.findRequiredView(source, R.id.file_activity_listview, "field 'fileActivityListview'");
        target.fileActivityListview = (ListView) finder.castView(view, R.id.file_activity_listview, "field 'fileActivityListview'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.cant_get_location, "field 'cantGetLocation'");
        target.cantGetLocation = (TextView) finder.castView(view, R.id.cant_get_location, "field 'cantGetLocation'");
        view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
        target.mMapView = (MapView) finder.castView(view, R.id.bmapView, "field 'mMapView'");
        view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
        target.headerbar = (ZentaRioTitleBar) finder.castView(view, R.id.headerbar, "field 'headerbar'");
        view = finder.findRequiredView(source, R.id.et_search_content, "field 'searchet'");
        target.searchet = (ClearEditText) finder.castView(view, R.id.et_search_content, "field 'searchet'");
        view = finder.findRequiredView(source, R.id.sousuo_image, "field 'sousuoimage'");
        target.sousuoimage = (ImageView) finder.castView(view, R.id.sousuo_image, "field 'sousuoimage'");
        view = finder.findRequiredView(source, R.id.sousuo_hint_text, "field 'hinttext'");
        target.hinttext = (TextView) finder.castView(view, R.id.sousuo_hint_text, "field 'hinttext'");
    }

    /**
     * Clears every field that bind set, in the same order, so the target no longer holds any bound
     * view after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.request = null;
        target.fileActivityListview = null;
        target.refreshLayout = null;
        target.cantGetLocation = null;
        target.mMapView = null;
        target.headerbar = null;
        target.searchet = null;
        target.sousuoimage = null;
        target.hinttext = null;
    }

}
