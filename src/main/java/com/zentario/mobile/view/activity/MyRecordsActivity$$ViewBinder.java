/*
 * Wires the records screen's views into a MyRecordsActivity. bind finds each required view by id
 * in the source, casts it to the field's type and stores it on the target. unbind sets those same
 * nine fields back to null. Two of the views, the menu button and the right-hand image, also get a
 * debouncing click listener that forwards to the target's onViewClicked, which tells them apart by
 * view id. bind must run before the activity reads any of these fields.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyRecordsActivity$$ViewBinder<T extends com.zentario.mobile.view.activity.MyRecordsActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // One local is reused for each lookup. The description string is only used in the error raised
    // when a view is absent or has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = (ZentaRioTitleBar) finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.allmenubtn, "field 'allmenubtn' and method 'onViewClicked'");
    target.allmenubtn = (ImageView) finder.castView(view, R.id.allmenubtn, "field 'allmenubtn'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap on this button reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.bar_title_text, "field 'barTitleText'");
    target.barTitleText = (TextView) finder.castView(view, R.id.bar_title_text, "field 'barTitleText'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'ivRight'");
    // Same forwarding as the menu button, so both views share one handler that switches on
    // view.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.message_num_tz, "field 'messageNumTz'");
    target.messageNumTz = (TextView) finder.castView(view, R.id.message_num_tz, "field 'messageNumTz'");
    view = finder.findRequiredView(source, R.id.message_num_99, "field 'messageNum99'");
    target.messageNum99 = (TextView) finder.castView(view, R.id.message_num_99, "field 'messageNum99'");
    view = finder.findRequiredView(source, R.id.lv_my_records, "field 'lvMyRecords'");
    target.lvMyRecords = (ListView) finder.castView(view, R.id.lv_my_records, "field 'lvMyRecords'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_no_records, "field 'tvNoRecords'");
    target.tvNoRecords = (TextView) finder.castView(view, R.id.tv_no_records, "field 'tvNoRecords'");
  }

  @Override
  public void unbind(T target) {
    // Only the nine fields are reset; the click listeners set in bind stay on their views.
    target.headerbar = null;
    target.allmenubtn = null;
    target.barTitleText = null;
    target.ivRight = null;
    target.messageNumTz = null;
    target.messageNum99 = null;
    target.lvMyRecords = null;
    target.refreshLayout = null;
    target.tvNoRecords = null;
  }
}
