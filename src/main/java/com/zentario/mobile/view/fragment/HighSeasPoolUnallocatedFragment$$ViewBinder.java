/*
 * Binds the twelve view fields of HighSeasPoolUnallocatedFragment to views found by ID in the
 * inflated layout, and clears them again on unbind, using ButterKnife's Finder. Every lookup is
 * required, so each ID must exist in the layout the fragment inflates. The binder assigns the
 * fragment's fields directly from the same package, so those fields cannot be private.
 */
package com.zentario.mobile.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HighSeasPoolUnallocatedFragment$$ViewBinder<T extends HighSeasPoolUnallocatedFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * For each field, findRequiredView looks up the ID in source and fails with the quoted field
     * description if the view is absent. castView then casts the view to the field's declared
     * type, so a layout view of the wrong class fails here at bind time rather than on first use.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.lvData = finder.castView((View) finder.findRequiredView(source, R.id.lvData, "field 'lvData'"), R.id.lvData, "field 'lvData'");
        target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.tvCheck = finder.castView((View) finder.findRequiredView(source, R.id.tvCheck, "field 'tvCheck'"), R.id.tvCheck, "field 'tvCheck'");
        target.imgCheckAll = finder.castView((View) finder.findRequiredView(source, R.id.imgCheckAll, "field 'imgCheckAll'"), R.id.imgCheckAll, "field 'imgCheckAll'");
        target.tvSelectNum = finder.castView((View) finder.findRequiredView(source, R.id.tvSelectNum, "field 'tvSelectNum'"), R.id.tvSelectNum, "field 'tvSelectNum'");
        target.llDelete = finder.castView((View) finder.findRequiredView(source, R.id.llDelete, "field 'llDelete'"), R.id.llDelete, "field 'llDelete'");
        target.tvDistribution = finder.castView((View) finder.findRequiredView(source, R.id.tvDistribution, "field 'tvDistribution'"), R.id.tvDistribution, "field 'tvDistribution'");
        target.tvAbandoned = finder.castView((View) finder.findRequiredView(source, R.id.tvAbandoned, "field 'tvAbandoned'"), R.id.tvAbandoned, "field 'tvAbandoned'");
        target.tvTransfer = finder.castView((View) finder.findRequiredView(source, R.id.tvTransfer, "field 'tvTransfer'"), R.id.tvTransfer, "field 'tvTransfer'");
        target.tvDelete = finder.castView((View) finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete'"), R.id.tvDelete, "field 'tvDelete'");
        target.tvRecovery = finder.castView((View) finder.findRequiredView(source, R.id.tvRecovery, "field 'tvRecovery'"), R.id.tvRecovery, "field 'tvRecovery'");
        target.tvUserDelete = finder.castView((View) finder.findRequiredView(source, R.id.tvUserDelete, "field 'tvUserDelete'"), R.id.tvUserDelete, "field 'tvUserDelete'");
    }
    /**
     * Nulls every field bound above so the fragment stops holding the views. Until bind runs
     * again, any use of these fields in the fragment throws a NullPointerException.
     */
    @Override
    public void unbind(T target) {
        target.lvData = null;
        target.refreshLayout = null;
        target.tvCheck = null;
        target.imgCheckAll = null;
        target.tvSelectNum = null;
        target.llDelete = null;
        target.tvDistribution = null;
        target.tvAbandoned = null;
        target.tvTransfer = null;
        target.tvDelete = null;
        target.tvRecovery = null;
        target.tvUserDelete = null;
    }
}
