/*
 * Connects the list fragment's six view fields to views in its inflated layout and releases them
 * again. bind looks up each view by id in source and fails when a required id is absent. It then
 * casts the view to the field's declared type. unbind sets the same six fields back to null.
 */
package com.zentario.mobile.view.main.fragment;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class DashboardAllListFragment$$ViewBinder<T extends DashboardAllListFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One holder is reused for every lookup before each result is cast into its matching
        // field.
        android.view.View view;
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
        view = finder.findRequiredView(source, R.id.imageSearch, "field 'imageSearch'");
        target.imageSearch = finder.castView(view, R.id.imageSearch, "field 'imageSearch'");
        view = finder.findRequiredView(source, R.id.edit_search, "field 'edit_search'");
        target.edit_search = finder.castView(view, R.id.edit_search, "field 'edit_search'");
        view = finder.findRequiredView(source, R.id.cancle_edit, "field 'cancle_edit'");
        target.cancle_edit = finder.castView(view, R.id.cancle_edit, "field 'cancle_edit'");
        view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
        target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    }

    /**
     * Reached through ButterKnife.unbind in the fragment's onDestroyView, so the fragment stops
     * referencing views of a destroyed layout.
     */
    @Override 
    public void unbind(T target) {
        target.refreshLayout = null;
        target.recycler = null;
        target.imageSearch = null;
        target.edit_search = null;
        target.cancle_edit = null;
        target.llEmpty = null;
    }
}
