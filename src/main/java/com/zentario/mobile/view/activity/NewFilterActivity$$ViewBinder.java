/*
 * Connects NewFilterActivity's five view fields to their views by id: three header TextViews, the
 * filter ListView and the title bar. Each lookup is required, so a layout without one of these ids
 * fails during bind, and castView gives each field its declared type. unbind sets all five back to
 * null, so the activity no longer holds its views.
 */
package com.zentario.mobile.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class NewFilterActivity$$ViewBinder<T extends com.zentario.mobile.view.activity.NewFilterActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The third argument only names the field in the error raised when the view is missing.
        view = finder.findRequiredView(source, R.id.header_left, "field 'headerLeft'");
        target.headerLeft = finder.castView(view, R.id.header_left, "field 'headerLeft'");
        view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
        target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
        view = finder.findRequiredView(source, R.id.header_right, "field 'headerRight'");
        target.headerRight = finder.castView(view, R.id.header_right, "field 'headerRight'");
        view = finder.findRequiredView(source, R.id.filter_lv, "field 'filterLv'");
        target.filterLv = finder.castView(view, R.id.filter_lv, "field 'filterLv'");
        view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
        target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    }

    @Override
    public void unbind(T target) {
        target.headerLeft = null;
        target.headerTitle = null;
        target.headerRight = null;
        target.filterLv = null;
        target.headerbar = null;
    }
}
