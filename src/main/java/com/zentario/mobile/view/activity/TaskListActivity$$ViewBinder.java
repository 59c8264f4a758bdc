/*
 * Binds the nine view fields of a TaskListActivity from a layout source and clears them again.
 * bind finds each id through the Finder as a required view, so a missing id fails with the quoted
 * field text, and castView then checks that the view has the field's declared type. unbind sets
 * the same nine fields to null so the target keeps no view references.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.weight.WeakPromptToast;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The binder writes the target's fields directly, so those fields cannot be private and the binder
 * must stay in the activity's package.
 */
public class TaskListActivity$$ViewBinder<T extends TaskListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every pair follows the same pattern. The quoted string only appears in the failure
        // message, which reports the field name rather than the id.
        view = finder.findRequiredView(source, R.id.message_right, "field 'message_right'");
        target.message_right = (ImageView) finder.castView(view, R.id.message_right, "field 'message_right'");
        view = finder.findRequiredView(source, R.id.message_num_tz, "field 'message_num_tz'");
        target.message_num_tz = (TextView) finder.castView(view, R.id.message_num_tz, "field 'message_num_tz'");
        view = finder.findRequiredView(source, R.id.message_num_99, "field 'message_num_99'");
        target.message_num_99 = (TextView) finder.castView(view, R.id.message_num_99, "field 'message_num_99'");
        view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
        target.headerbar = (ZentaRioTitleBar) finder.castView(view, R.id.headerbar, "field 'headerbar'");
        view = finder.findRequiredView(source, R.id.tasktitle, "field 'tasktitle'");
        target.tasktitle = (RelativeLayout) finder.castView(view, R.id.tasktitle, "field 'tasktitle'");
        // Here the id and field names differ: noDataIcom goes into zanwu_moreyt,
        // name_cord_weaktoast into weakPromptToast and testsss1 into tasklist.
        view = finder.findRequiredView(source, R.id.noDataIcom, "field 'zanwu_moreyt'");
        target.zanwu_moreyt = (TextView) finder.castView(view, R.id.noDataIcom, "field 'zanwu_moreyt'");
        view = finder.findRequiredView(source, R.id.name_cord_weaktoast, "field 'weakPromptToast'");
        target.weakPromptToast = (WeakPromptToast) finder.castView(view, R.id.name_cord_weaktoast, "field 'weakPromptToast'");
        view = finder.findRequiredView(source, R.id.testsss1, "field 'tasklist'");
        target.tasklist = (ListView) finder.castView(view, R.id.testsss1, "field 'tasklist'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Each field assigned in bind is cleared here, so any field added to bind needs a matching
        // line.
        target.message_right = null;
        target.message_num_tz = null;
        target.message_num_99 = null;
        target.headerbar = null;
        target.tasktitle = null;
        target.zanwu_moreyt = null;
        target.weakPromptToast = null;
        target.tasklist = null;
        target.refreshLayout = null;
    }
}
