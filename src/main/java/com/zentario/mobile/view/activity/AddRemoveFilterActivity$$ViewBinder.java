/*
 * Connects AddRemoveFilterActivity to its layout for ButterKnife. bind looks up five views by id
 * in source and casts each one into the matching activity field. unbind sets the same five fields
 * back to null. The target's fields must be non-private so these direct assignments can compile.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class AddRemoveFilterActivity$$ViewBinder<T extends AddRemoveFilterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView raises an error when the id is absent, so the layout must contain every
        // one of these ids. The quoted text names the field in that error message.
        view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
        target.headerbar = (ZentaRioTitleBar) finder.castView(view, R.id.headerbar, "field 'headerbar'");
        view = finder.findRequiredView(source, R.id.tvNumTop, "field 'tvNumTop'");
        target.tvNumTop = (TextView) finder.castView(view, R.id.tvNumTop, "field 'tvNumTop'");
        view = finder.findRequiredView(source, R.id.rvTop, "field 'rvTop'");
        target.rvTop = (RecyclerView) finder.castView(view, R.id.rvTop, "field 'rvTop'");
        view = finder.findRequiredView(source, R.id.tvNumBottom, "field 'tvNumBottom'");
        target.tvNumBottom = (TextView) finder.castView(view, R.id.tvNumBottom, "field 'tvNumBottom'");
        view = finder.findRequiredView(source, R.id.rvBottom, "field 'rvBottom'");
        target.rvBottom = (RecyclerView) finder.castView(view, R.id.rvBottom, "field 'rvBottom'");
    }

    @Override
    public void unbind(T target) {
        target.headerbar = null;
        target.tvNumTop = null;
        target.rvTop = null;
        target.tvNumBottom = null;
        target.rvBottom = null;
    }
}
