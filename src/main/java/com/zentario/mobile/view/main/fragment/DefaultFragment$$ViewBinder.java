/*
 * Wires a DefaultFragment to its inflated layout. bind looks up thirteen views by resource id in
 * the source, casts each one to the type of the matching target field and assigns it. For the
 * settings icon and the go-to-setting text it also installs a click listener that forwards to
 * target.onViewClicked. unbind sets the same thirteen fields back to null, so the fragment's view
 * fields are usable only between the two calls.
 */
package com.zentario.mobile.view.main.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class DefaultFragment$$ViewBinder<T extends DefaultFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView raises an error built from the description string when an id is absent from
     * the source, so every id here must exist in the fragment's layout. The single local view is
     * reused for each lookup and is read again only by the castView or setOnClickListener call
     * that follows it.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
        target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
        view = finder.findRequiredView(source, R.id.tv_summit, "field 'tvSummit'");
        target.tvSummit = finder.castView(view, R.id.tv_summit, "field 'tvSummit'");
        view = finder.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
        target.ivSetting = finder.castView(view, R.id.iv_setting, "field 'ivSetting'");
        // The listener goes on the view just found for iv_setting. DebouncingOnClickListener
        // ignores a click that arrives before an earlier debounced click has finished being
        // processed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_summit_container, "field 'llSummitContainer'");
        target.llSummitContainer = finder.castView(view, R.id.ll_summit_container, "field 'llSummitContainer'");
        view = finder.findRequiredView(source, R.id.rv_create_objects, "field 'rvCreateObjects'");
        target.rvCreateObjects = finder.castView(view, R.id.rv_create_objects, "field 'rvCreateObjects'");
        view = finder.findRequiredView(source, R.id.tv_goto_setting, "field 'tvGotoSetting' and method 'onViewClicked'");
        target.tvGotoSetting = finder.castView(view, R.id.tv_goto_setting, "field 'tvGotoSetting'");
        // Same forwarding as for iv_setting; onViewClicked tells the two click sources apart by
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_no_access, "field 'llNoAccess'");
        target.llNoAccess = finder.castView(view, R.id.ll_no_access, "field 'llNoAccess'");
        view = finder.findRequiredView(source, R.id.tv_no_record, "field 'tvNoRecord'");
        target.tvNoRecord = finder.castView(view, R.id.tv_no_record, "field 'tvNoRecord'");
        view = finder.findRequiredView(source, R.id.lv_my_last_records, "field 'lvMyLastRecords'");
        target.lvMyLastRecords = finder.castView(view, R.id.lv_my_last_records, "field 'lvMyLastRecords'");
        view = finder.findRequiredView(source, R.id.sv_default, "field 'svDefault'");
        target.svDefault = finder.castView(view, R.id.sv_default, "field 'svDefault'");
        view = finder.findRequiredView(source, R.id.fl_default_refresh, "field 'flDefaultRefresh'");
        target.flDefaultRefresh = finder.castView(view, R.id.fl_default_refresh, "field 'flDefaultRefresh'");
        view = finder.findRequiredView(source, R.id.iv_default_loading, "field 'ivDefaultLoading'");
        target.ivDefaultLoading = finder.castView(view, R.id.iv_default_loading, "field 'ivDefaultLoading'");
        view = finder.findRequiredView(source, R.id.saving_draft, "field 'savingDraft'");
        target.savingDraft = finder.castView(view, R.id.saving_draft, "field 'savingDraft'");
    }

    /**
     * Clears exactly the fields bind assigned. The click listeners stay on their views, but those
     * views are no longer reachable through the fragment.
     */
    @Override public void unbind(T target) {
        target.headerbar = null;
        target.tvSummit = null;
        target.ivSetting = null;
        target.llSummitContainer = null;
        target.rvCreateObjects = null;
        target.tvGotoSetting = null;
        target.llNoAccess = null;
        target.tvNoRecord = null;
        target.lvMyLastRecords = null;
        target.svDefault = null;
        target.flDefaultRefresh = null;
        target.ivDefaultLoading = null;
        target.savingDraft = null;
    }
}
