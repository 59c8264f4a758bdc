/*
 * Binds MyWebActivity's title text, network-check panel, back image, pull-to-refresh web view,
 * action bar and refresh image by id, casting each to its field type. unbind clears those six
 * fields. The view with id back gets no field; it only gets a debouncing click listener that calls
 * the target's back method.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;
import com.zentario.mobile.weight.ui.PullToRefreshWebView;

public class MyWebActivity$$ViewBinder<T extends com.zentario.mobile.view.activity.MyWebActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.myname, "field 'name'");
        target.name = (TextView) finder.castView(view, R.id.myname, "field 'name'");
        view = finder.findRequiredView(source, R.id.netcheck, "field 'netcheck'");
        target.netcheck = (LinearLayout) finder.castView(view, R.id.netcheck, "field 'netcheck'");
        view = finder.findRequiredView(source, R.id.fanhuibtn, "field 'fanhuibtn'");
        target.fanhuibtn = (ImageView) finder.castView(view, R.id.fanhuibtn, "field 'fanhuibtn'");
        view = finder.findRequiredView(source, R.id.myweb, "field 'weixinview'");
        target.weixinview = (PullToRefreshWebView) finder.castView(view, R.id.myweb, "field 'weixinview'");
        view = finder.findRequiredView(source, R.id.caozuo, "field 'caozuo'");
        target.caozuo = (RelativeLayout) finder.castView(view, R.id.caozuo, "field 'caozuo'");
        view = finder.findRequiredView(source, R.id.myshuaxin, "field 'shuaxin'");
        target.shuaxin = (ImageView) finder.castView(view, R.id.myshuaxin, "field 'shuaxin'");
        // This description names only the method, because the view is looked up solely to attach
        // the listener.
        view = finder.findRequiredView(source, R.id.back, "method 'back'");
        // Debouncing keeps a quick double tap from calling back twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.back();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the six fields are reset; the listener on the back view stays attached.
        target.name = null;
        target.netcheck = null;
        target.fanhuibtn = null;
        target.weixinview = null;
        target.caozuo = null;
        target.shuaxin = null;
    }
}
