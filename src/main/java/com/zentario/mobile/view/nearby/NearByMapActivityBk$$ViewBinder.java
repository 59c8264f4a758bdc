/*
 * Connects each widget field of NearByMapActivityBk to the view with the matching id in its
 * layout, and releases those references again. bind runs one find-then-cast pair per field and
 * writes straight into the target's fields, which is why the activity declares them without the
 * private modifier. unbind sets the same fields back to null. bind has to run before the activity
 * touches any of its widgets, and nothing should use them after unbind.
 */
package com.zentario.mobile.view.nearby;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

/**
 * Typed on the activity class, so the target parameter of both methods reaches the activity's
 * fields directly, with no reflection. The field set here and the set cleared in unbind must match
 * one for one. Adding, renaming or retyping a widget field means editing both methods and the
 * layout ids together.
 */
public class NearByMapActivityBk$$ViewBinder<T extends NearByMapActivityBk> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup reuses this one local and writes the result straight into the target, so
        // nothing keeps a reference to a view once bind returns.
        View view;
        // findRequiredView fails on a missing id rather than returning null. The quoted text names
        // the field in that failure message, so it should follow the field's real name.
        view = finder.findRequiredView(source, R.id.near_by_back_iv, "field 'nearByBackIv'");
        // castView returns the view as the declared field type, here ImageView. If the layout uses
        // a different widget class under this id, binding fails at this point rather than later in
        // the activity.
        target.nearByBackIv = finder.castView(view, R.id.near_by_back_iv, "field 'nearByBackIv'");
        view = finder.findRequiredView(source, R.id.near_by_list_iv, "field 'nearByListIv'");
        target.nearByListIv = finder.castView(view, R.id.near_by_list_iv, "field 'nearByListIv'");
        view = finder.findRequiredView(source, R.id.near_by_title_long_tv, "field 'nearByTitleLongTv'");
        target.nearByTitleLongTv = finder.castView(view, R.id.near_by_title_long_tv, "field 'nearByTitleLongTv'");
        view = finder.findRequiredView(source, R.id.near_by_title_long_iv, "field 'nearByTitleLongIv'");
        target.nearByTitleLongIv = finder.castView(view, R.id.near_by_title_long_iv, "field 'nearByTitleLongIv'");
        view = finder.findRequiredView(source, R.id.near_by_title_long_layout, "field 'nearByTitleLongLayout'");
        target.nearByTitleLongLayout = finder.castView(view, R.id.near_by_title_long_layout, "field 'nearByTitleLongLayout'");
        view = finder.findRequiredView(source, R.id.near_by_title_lei_tv, "field 'nearByTitleLeiTv'");
        target.nearByTitleLeiTv = finder.castView(view, R.id.near_by_title_lei_tv, "field 'nearByTitleLeiTv'");
        view = finder.findRequiredView(source, R.id.near_by_title_lei_iv, "field 'nearByTitleLeiIv'");
        target.nearByTitleLeiIv = finder.castView(view, R.id.near_by_title_lei_iv, "field 'nearByTitleLeiIv'");
        view = finder.findRequiredView(source, R.id.near_by_title_lei_layout, "field 'nearByTitleLeiLayout'");
        target.nearByTitleLeiLayout = finder.castView(view, R.id.near_by_title_lei_layout, "field 'nearByTitleLeiLayout'");
        view = finder.findRequiredView(source, R.id.near_by_map_top_layout, "field 'nearByMapTopLayout'");
        target.nearByMapTopLayout = finder.castView(view, R.id.near_by_map_top_layout, "field 'nearByMapTopLayout'");
        // The field is declared as a plain View, so the found view is assigned without a cast.
        view = finder.findRequiredView(source, R.id.near_by_top_line, "field 'nearByTopLine'");
        target.nearByTopLine = view;
        view = finder.findRequiredView(source, R.id.near_by_location_et, "field 'nearByLocationEt'");
        target.nearByLocationEt = finder.castView(view, R.id.near_by_location_et, "field 'nearByLocationEt'");
        // The message text must keep the field's spelling locaionClear, which differs from the id
        // name.
        view = finder.findRequiredView(source, R.id.near_by_location_clear, "field 'locaionClear'");
        target.locaionClear = finder.castView(view, R.id.near_by_location_clear, "field 'locaionClear'");
        view = finder.findRequiredView(source, R.id.map_relocation, "field 'mapRelocation'");
        target.mapRelocation = finder.castView(view, R.id.map_relocation, "field 'mapRelocation'");
        view = finder.findRequiredView(source, R.id.near_by_number_tv, "field 'nearByNumberTv'");
        target.nearByNumberTv = finder.castView(view, R.id.near_by_number_tv, "field 'nearByNumberTv'");
        // The MapView is bound like any other widget, and the activity later takes its BaiduMap
        // from it. The map itself is created by the layout, not here.
        view = finder.findRequiredView(source, R.id.near_by_map, "field 'nearByMap'");
        target.nearByMap = finder.castView(view, R.id.near_by_map, "field 'nearByMap'");
        view = finder.findRequiredView(source, R.id.near_by_list, "field 'nearByList'");
        target.nearByList = finder.castView(view, R.id.near_by_list, "field 'nearByList'");
        view = finder.findRequiredView(source, R.id.near_by_custom_name_tv, "field 'nearByCustomNameTv'");
        target.nearByCustomNameTv = finder.castView(view, R.id.near_by_custom_name_tv, "field 'nearByCustomNameTv'");
        view = finder.findRequiredView(source, R.id.near_by_custom_long_tv, "field 'nearByCustomLongTv'");
        target.nearByCustomLongTv = finder.castView(view, R.id.near_by_custom_long_tv, "field 'nearByCustomLongTv'");
        view = finder.findRequiredView(source, R.id.near_by_detail_layout, "field 'nearByDetailLayout'");
        target.nearByDetailLayout = finder.castView(view, R.id.near_by_detail_layout, "field 'nearByDetailLayout'");
        view = finder.findRequiredView(source, R.id.near_by_add_layout, "field 'nearByAddLayout'");
        target.nearByAddLayout = finder.castView(view, R.id.near_by_add_layout, "field 'nearByAddLayout'");
        view = finder.findRequiredView(source, R.id.near_by_route_layout, "field 'nearByRouteLayout'");
        target.nearByRouteLayout = finder.castView(view, R.id.near_by_route_layout, "field 'nearByRouteLayout'");
        view = finder.findRequiredView(source, R.id.near_by_custom_layout, "field 'nearByCustomLayout'");
        target.nearByCustomLayout = finder.castView(view, R.id.near_by_custom_layout, "field 'nearByCustomLayout'");
        view = finder.findRequiredView(source, R.id.near_by_map_all, "field 'nearByMapAll'");
        target.nearByMapAll = finder.castView(view, R.id.near_by_map_all, "field 'nearByMapAll'");
        view = finder.findRequiredView(source, R.id.near_by_long_tv, "field 'nearByLongTv'");
        target.nearByLongTv = finder.castView(view, R.id.near_by_long_tv, "field 'nearByLongTv'");
        view = finder.findRequiredView(source, R.id.near_by_object_tv, "field 'nearByObjectTv'");
        target.nearByObjectTv = finder.castView(view, R.id.near_by_object_tv, "field 'nearByObjectTv'");
        view = finder.findRequiredView(source, R.id.near_by_bottom_screen, "field 'nearByBottomScreen'");
        target.nearByBottomScreen = finder.castView(view, R.id.near_by_bottom_screen, "field 'nearByBottomScreen'");
        view = finder.findRequiredView(source, R.id.near_by_nodata_layout, "field 'nearByNoData'");
        target.nearByNoData = finder.castView(view, R.id.near_by_nodata_layout, "field 'nearByNoData'");
        view = finder.findRequiredView(source, R.id.cant_get_address, "field 'NoSearchAddress'");
        target.NoSearchAddress = finder.castView(view, R.id.cant_get_address, "field 'NoSearchAddress'");
        view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
        target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    }

    /**
     * Drops every reference that bind set, so the views and their context can be collected. Any
     * new field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.nearByBackIv = null;
        target.nearByListIv = null;
        target.nearByTitleLongTv = null;
        target.nearByTitleLongIv = null;
        target.nearByTitleLongLayout = null;
        target.nearByTitleLeiTv = null;
        target.nearByTitleLeiIv = null;
        target.nearByTitleLeiLayout = null;
        target.nearByMapTopLayout = null;
        target.nearByTopLine = null;
        target.nearByLocationEt = null;
        target.locaionClear = null;
        target.mapRelocation = null;
        target.nearByNumberTv = null;
        target.nearByMap = null;
        target.nearByList = null;
        target.nearByCustomNameTv = null;
        target.nearByCustomLongTv = null;
        target.nearByDetailLayout = null;
        target.nearByAddLayout = null;
        target.nearByRouteLayout = null;
        target.nearByCustomLayout = null;
        target.nearByMapAll = null;
        target.nearByLongTv = null;
        target.nearByObjectTv = null;
        target.nearByBottomScreen = null;
        target.nearByNoData = null;
        target.NoSearchAddress = null;
        target.headerbar = null;
    }
}
