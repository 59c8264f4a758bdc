/*
 * Connects the approval-history screen's layout to its fields. bind resolves seven required views
 * by id through the Finder, casts each one to its field type, including the ZentaRioTitleBar and
 * the PtrFrameLayout, and assigns it to the target. unbind sets the same seven fields to null.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class ExaminationAndApprovalOfHistoryActivty$$ViewBinder<T extends com.zentario.mobile.view.activity.ExaminationAndApprovalOfHistoryActivty> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a wrong widget type stops binding with an exception naming the field, instead
   * of leaving that field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = (ZentaRioTitleBar) finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.left_image, "field 'backbtn'");
    target.backbtn = (ImageView) finder.castView(view, R.id.left_image, "field 'backbtn'");
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.reback_request, "field 'reback'");
    target.reback = (LinearLayout) finder.castView(view, R.id.reback_request, "field 'reback'");
    view = finder.findRequiredView(source, R.id.again_allocation, "field 'allocation'");
    target.allocation = (LinearLayout) finder.castView(view, R.id.again_allocation, "field 'allocation'");
    view = finder.findRequiredView(source, R.id.going_approval, "field 'approval'");
    target.approval = (LinearLayout) finder.castView(view, R.id.going_approval, "field 'approval'");
    // This is the pull-to-refresh frame that the activity configures in initRefresh.
    view = finder.findRequiredView(source, R.id.load_more_list_view_ptr_frame, "field 'mRefreshLayout'");
    target.mRefreshLayout = (PtrFrameLayout) finder.castView(view, R.id.load_more_list_view_ptr_frame, "field 'mRefreshLayout'");
  }

  /**
   * Must list every field that bind assigns, so no view stays referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.headerbar = null;
    target.backbtn = null;
    target.mListView = null;
    target.reback = null;
    target.allocation = null;
    target.approval = null;
    target.mRefreshLayout = null;
  }
}
