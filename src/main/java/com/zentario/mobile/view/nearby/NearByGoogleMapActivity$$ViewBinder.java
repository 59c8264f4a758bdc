/*
 * Binds the nearby-map activity's view fields to views in its inflated layout and clears them
 * again. bind looks up each required view id in the source, casts it to the field's declared type
 * and assigns it to the target. unbind nulls the same 29 fields. The activity calls
 * ButterKnife.bind(this) in onCreate, which reaches this binder by its class-name convention. Its
 * init code dereferences these fields, so binding has to happen before any of them is used.
 */
package com.zentario.mobile.view.nearby;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

/**
 * Generic over T, a subtype of the activity, so the same binder can fill the fields a subclass
 * inherits. It writes the fields directly by name, so they must stay non-private and keep these
 * exact names in the activity.
 */
public class NearByGoogleMapActivity$$ViewBinder<T extends NearByGoogleMapActivity> implements ButterKnife.ViewBinder<T>{
    /**
     * Each lookup passes the id and a description such as "field 'nearByBackIv'" to the finder. If
     * the view is absent or has an unexpected type, ButterKnife reports it with that description,
     * so a layout missing any of these ids fails here.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Two steps per field: findRequiredView fetches the view by id from source, then castView
        // converts it to the field's declared type, such as ImageView. Both steps receive the same
        // id and description for error reporting.
        target.nearByBackIv = finder.castView((View)finder.findRequiredView(source, R.id.near_by_back_iv,"field 'nearByBackIv'"),R.id.near_by_back_iv,"field 'nearByBackIv'");
        target.nearByListIv = finder.castView((View)finder.findRequiredView(source,R.id.near_by_list_iv,"field 'nearByListIv'"),R.id.near_by_list_iv,"field 'nearByListIv'");
        target.nearByTitleLongTv = finder.castView((View)finder.findRequiredView(source,R.id.near_by_title_long_tv,"field 'nearByTitleLongTv'"),R.id.near_by_title_long_tv,"field 'nearByTitleLongTv'");
        target.nearByTitleLongIv = finder.castView((View)finder.findRequiredView(source,R.id.near_by_title_long_iv,"field 'nearByTitleLongIv'"),R.id.near_by_title_long_iv,"field 'nearByTitleLongIv'");
        // The assignment target fixes the type that castView returns. Changing a field's type in
        // the activity changes the cast here with no other edit, but the layout must really hold
        // that type.
        target.nearByTitleLongLayout= finder.castView((View) finder.findRequiredView(source,R.id.near_by_title_long_layout,"field 'nearByTitleLongLayout'"), R.id.near_by_title_long_layout,"field 'nearByTitleLongLayout'");

        target.nearByTitleLeiTv = finder.castView((View)finder.findRequiredView(source,R.id.near_by_title_lei_tv,"field 'nearByTitleLeiTv'"),R.id.near_by_title_lei_tv,"field 'nearByTitleLeiTv'");
        target.nearByTitleLeiIv =finder.castView((View)finder.findRequiredView(source , R.id.near_by_title_lei_iv,"field 'nearByTitleLeiIv'"),R.id.near_by_title_lei_iv,"field 'nearByTitleLeiIv'");
        target.nearByTitleLeiLayout = finder.castView((View)finder.findRequiredView(source,R.id.near_by_title_lei_layout,"field 'nearByTitleLeiLayout'"),R.id.near_by_title_lei_layout,"field 'nearByTitleLeiLayout'");

        target.nearByMapTopLayout = finder.castView((View)finder.findRequiredView(source,R.id.near_by_map_top_layout,"field 'nearByMapTopLayout'"),R.id.near_by_map_top_layout,"field 'nearByMapTopLayout'");
        // There is no castView step because nearByTopLine is declared as a plain View, so the
        // found view is assigned as-is.
        target.nearByTopLine = (View)finder.findRequiredView(source ,R.id.near_by_top_line,"field 'nearByTopLine'");
        target.nearByLocationEt =finder.castView((View)finder.findRequiredView(source,R.id.near_by_location_et,"field 'nearByLocationEt'"),R.id.near_by_location_et,"field 'nearByLocationEt'");
        // The id name and the field name differ here: near_by_location_clear feeds locaionClear.
        // Renaming the field means updating both the assignment and the description string.
        target.locaionClear = finder.castView((View)finder.findRequiredView(source,R.id.near_by_location_clear,"field 'locaionClear'"),R.id.near_by_location_clear,"field 'locaionClear'");
        target.mapRelocation = finder.castView((View)finder.findRequiredView(source , R.id.map_relocation,"field 'mapRelocation'") ,R.id.map_relocation,"field 'mapRelocation'");

        target.nearByNumberTv = finder.castView((View)finder.findRequiredView(source, R.id.near_by_number_tv,"field 'nearByNumberTv'"),R.id.near_by_number_tv,"field 'nearByNumberTv'");
        target.nearByList = finder.castView((View)finder.findRequiredView(source , R.id.near_by_list,"field 'nearByList'"),R.id.near_by_list,"field 'nearByList'");
        target.nearByCustomNameTv = finder.castView((View)finder.findRequiredView(source,R.id.near_by_custom_name_tv,"field 'nearByCustomNameTv'"),R.id.near_by_custom_name_tv,"field 'nearByCustomNameTv'");
        target.nearByCustomLongTv = finder.castView((View)finder.findRequiredView(source,R.id.near_by_custom_long_tv,"field 'nearByCustomLongTv'"),R.id.near_by_custom_long_tv,"field 'nearByCustomLongTv'");
        target.nearByDetailLayout = finder.castView((View)finder.findRequiredView(source,R.id.near_by_detail_layout,"field 'nearByDetailLayout'"),R.id.near_by_detail_layout,"field 'nearByDetailLayout'");
        target.nearByAddLayout = finder.castView((View)finder.findRequiredView(source,R.id.near_by_add_layout,"field 'nearByAddLayout'"),R.id.near_by_add_layout,"field 'nearByAddLayout'");

        target.nearByRouteLayout = finder.castView((View)finder.findRequiredView(source,R.id.near_by_route_layout,"field 'nearByRouteLayout'"),R.id.near_by_route_layout,"field 'nearByRouteLayout'");
        target.nearByCustomLayout = finder.castView((View)finder.findRequiredView(source,R.id.near_by_custom_layout,"field 'nearByCustomLayout'"),R.id.near_by_custom_layout,"field 'nearByCustomLayout'");
        target.nearByMapAll = finder.castView((View)finder.findRequiredView( source,R.id.near_by_map_all,"field 'nearByMapAll'"),R.id.near_by_map_all,"field 'nearByMapAll'");
        target.nearByLongTv = finder.castView((View)finder.findRequiredView(source,R.id.near_by_long_tv,"field 'nearByLongTv'"),R.id.near_by_long_tv,"field 'nearByLongTv'");
        target.nearByObjectTv = finder.castView((View)finder.findRequiredView(source,R.id.near_by_object_tv,"field 'nearByObjectTv'"),R.id.near_by_object_tv,"field 'nearByObjectTv'");

        target.nearByBottomScreen = finder.castView((View)finder.findRequiredView(source , R.id.near_by_bottom_screen,"field 'nearByBottomScreen'"),R.id.near_by_bottom_screen,"field 'nearByBottomScreen'");
        // These bindings also use ids that do not echo their field names: nearByNoData comes from
        // near_by_nodata_layout, and nearByMapLayout from near_by_map_google_layout.
        target.nearByNoData =finder.castView( (View) finder.findRequiredView(source,R.id.near_by_nodata_layout,"field 'nearByNoData'"), R.id.near_by_nodata_layout,"field 'nearByNoData'");
        target.nearByMapLayout =finder.castView((View) finder.findRequiredView(source,R.id.near_by_map_google_layout,"field 'nearByMapLayout'"), R.id.near_by_map_google_layout,"field 'nearByMapLayout'");
        target.headerbar = finder.castView((View) finder.findRequiredView(source,R.id.headerbar,"field 'headerbar'"), R.id.headerbar,"field 'headerbar'");
        // NoSearchAddress is bound from cant_get_address. The activity shows this view for three
        // seconds when an address search finds nothing.
        target.NoSearchAddress = finder.castView((View) finder.findRequiredView(source,R.id.cant_get_address,"field 'NoSearchAddress'"), R.id.cant_get_address,"field 'NoSearchAddress'");
    }

    /**
     * Sets exactly the fields that bind assigned back to null, so the target stops referencing the
     * views. Any activity code that touches these fields after unbind will see null.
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
        target.nearByMapLayout = null;
        target.headerbar = null;
        // The last field cleared, matching the last one bound above. A field added to bind should
        // also be added here so it is released.
        target.NoSearchAddress=null;
    }
}
