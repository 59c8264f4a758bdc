/*
 * Binds six views of a SearchViewActivity by resource id into its package-visible fields, and
 * clears them again on unbind. bind looks up each id with findRequiredView and then casts the view
 * to the field's widget type. unbind nulls the same fields so the activity stops holding the
 * views.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.mobile.R;

public class SearchViewActivity$$ViewBinder<T extends SearchViewActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each required lookup fails with the quoted field description if the id is missing from
     * source, and castView fails the same way if the view has another type, so a layout change
     * must keep ids and widget types matching.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.chatmes_menubtn, "field 'chatmesMenubtn'");
        target.chatmesMenubtn = (ImageView) finder.castView(view, R.id.chatmes_menubtn, "field 'chatmesMenubtn'");
        view = finder.findRequiredView(source, R.id.menu_filter, "field 'menuFilter'");
        target.menuFilter = (ImageView) finder.castView(view, R.id.menu_filter, "field 'menuFilter'");
        view = finder.findRequiredView(source, R.id.message_num_tz, "field 'messageNumTz'");
        target.messageNumTz = (TextView) finder.castView(view, R.id.message_num_tz, "field 'messageNumTz'");
        view = finder.findRequiredView(source, R.id.message_num_99, "field 'messageNum99'");
        target.messageNum99 = (TextView) finder.castView(view, R.id.message_num_99, "field 'messageNum99'");
        view = finder.findRequiredView(source, R.id.searchview, "field 'searchview'");
        target.searchview = (ListView) finder.castView(view, R.id.searchview, "field 'searchview'");
        view = finder.findRequiredView(source, R.id.load_more_list_view_ptr_frame, "field 'mRefreshLayout'");
        target.mRefreshLayout = (PtrFrameLayout) finder.castView(view, R.id.load_more_list_view_ptr_frame, "field 'mRefreshLayout'");
    }

    /**
     * Must clear exactly the fields that bind sets; a field added to bind but not here would keep
     * its view referenced after unbind.
     */
    @Override public void unbind(T target) {
        target.chatmesMenubtn = null;
        target.menuFilter = null;
        target.messageNumTz = null;
        target.messageNum99 = null;
        target.searchview = null;
        target.mRefreshLayout = null;
    }
}
