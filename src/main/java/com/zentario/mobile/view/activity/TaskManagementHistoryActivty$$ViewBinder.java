/*
 * Wires the history activity's views to its fields for ButterKnife and releases them again. bind
 * looks each view up by id in source through the Finder, casts it to the field's declared type and
 * stores it on the target. unbind sets the same nine fields back to null so the target no longer
 * holds the views.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.MyListView;

/**
 * Generic over the activity type, so the binder also serves subclasses. Every field it writes must
 * stay non-private in TaskManagementHistoryActivty.
 */
public class TaskManagementHistoryActivty$$ViewBinder<T extends com.zentario.mobile.view.activity.TaskManagementHistoryActivty> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if an id is missing from the layout, findRequiredView fails with the
   * quoted field description instead of leaving the field null. castView fails the same way when
   * the view's type does not match the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mat_approvaltitle, "field 'approvaltitle'");
    target.approvaltitle = (TextView) finder.castView(view, R.id.mat_approvaltitle, "field 'approvaltitle'");
    view = finder.findRequiredView(source, R.id.vertical_timeline, "field 'vertical'");
    target.vertical = (MyListView) finder.castView(view, R.id.vertical_timeline, "field 'vertical'");
    view = finder.findRequiredView(source, R.id.again_allocation, "field 'allocation'");
    target.allocation = (LinearLayout) finder.castView(view, R.id.again_allocation, "field 'allocation'");
    view = finder.findRequiredView(source, R.id.noDataIcom, "field 'noDataIcom'");
    target.noDataIcom = (TextView) finder.castView(view, R.id.noDataIcom, "field 'noDataIcom'");
    view = finder.findRequiredView(source, R.id.going_approval, "field 'approval'");
    target.approval = (LinearLayout) finder.castView(view, R.id.going_approval, "field 'approval'");
    view = finder.findRequiredView(source, R.id.task_statuslist_loadmore, "field 'mptrframe'");
    target.mptrframe = (PtrClassicFrameLayout) finder.castView(view, R.id.task_statuslist_loadmore, "field 'mptrframe'");
    view = finder.findRequiredView(source, R.id.message_num_tz, "field 'message_num_tz'");
    target.message_num_tz = (TextView) finder.castView(view, R.id.message_num_tz, "field 'message_num_tz'");
    view = finder.findRequiredView(source, R.id.message_num_99, "field 'message_num_99'");
    target.message_num_99 = (TextView) finder.castView(view, R.id.message_num_99, "field 'message_num_99'");
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = (ZentaRioTitleBar) finder.castView(view, R.id.headerbar, "field 'headerbar'");
  }

  /**
   * Clears exactly the fields that bind sets, so a field added to one method has to be added to
   * the other.
   */
  @Override public void unbind(T target) {
    target.approvaltitle = null;
    target.vertical = null;
    target.allocation = null;
    target.noDataIcom = null;
    target.approval = null;
    target.mptrframe = null;
    target.message_num_tz = null;
    target.message_num_99 = null;
    target.headerbar = null;
  }
}
