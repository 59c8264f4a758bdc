/*
 * Does the same binding for the second detail fragment: headerbar, refreshLayout and recycler are
 * looked up by id in source, cast to each field's type, and set back to null by unbind.
 */
package com.zentario.mobile.view.main.fragment;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class DashboardDetailFragment2$$ViewBinder<T extends DashboardDetailFragment2>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        android.view.View view;
        view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
        target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    }

    @Override 
    public void unbind(T target) {
        target.headerbar = null;
        target.refreshLayout = null;
        target.recycler = null;
    }
}
