/*
 * Wires the views of the call-log screen into the fields of a CallLogActivity and clears them
 * again. bind looks up each required view by resource id in the source through the Finder, casts
 * it to the field's type and stores it on the target, and unbind nulls the same seven fields. The
 * description string passed with each lookup names the field, so a missing or wrongly typed view
 * is reported against that field.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Generic over CallLogActivity and its subclasses; it writes the package-visible fields of the
 * target directly, which works because it sits in the same package.
 */
public class CallLogActivity$$ViewBinder<T extends CallLogActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top_back, "field 'topBack'");
        target.topBack = (ImageView) finder.castView(view, R.id.top_back, "field 'topBack'");
        view = finder.findRequiredView(source, R.id.top_more, "field 'topMore'");
        target.topMore = (ImageView) finder.castView(view, R.id.top_more, "field 'topMore'");
        view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
        target.topTitle = (TextView) finder.castView(view, R.id.top_title, "field 'topTitle'");
        view = finder.findRequiredView(source, R.id.call_log_listview, "field 'callLogListview'");
        target.callLogListview = (ListView) finder.castView(view, R.id.call_log_listview, "field 'callLogListview'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.call_log_empty, "field 'callLogEmpty'");
        target.callLogEmpty = (LinearLayout) finder.castView(view, R.id.call_log_empty, "field 'callLogEmpty'");
        view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
        target.headerbar = (ZentaRioTitleBar) finder.castView(view, R.id.headerbar, "field 'headerbar'");
    }

    /**
     * Nulls exactly the fields that bind set, so after unbind the target holds no references to
     * the views of the layout.
     */
    @Override
    public void unbind(T target) {
        target.topBack = null;
        target.topMore = null;
        target.topTitle = null;
        target.callLogListview = null;
        target.refreshLayout = null;
        target.callLogEmpty = null;
        target.headerbar = null;
    }
}
