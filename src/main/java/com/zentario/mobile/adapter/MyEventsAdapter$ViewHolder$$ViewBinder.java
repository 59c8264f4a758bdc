/*
 * Binds and releases the seven views of a MyEventsAdapter.ViewHolder. bind looks up each view by
 * its resource id in source, failing with the quoted field name when one is absent, and casts it
 * into the holder field of the same name. unbind sets the same seven fields to null, so a holder
 * that outlives its row keeps no reference to those views.
 */
package com.zentario.mobile.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class MyEventsAdapter$ViewHolder$$ViewBinder<T extends MyEventsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each cast takes its target type from the field it is assigned to: six text views, then the
    // row's LinearLayout.
    view = finder.findRequiredView(source, R.id.tv_event_text, "field 'tvEventText'");
    target.tvEventText = finder.castView(view, R.id.tv_event_text, "field 'tvEventText'");
    view = finder.findRequiredView(source, R.id.tv_event_start_time, "field 'tvEventStartTime'");
    target.tvEventStartTime = finder.castView(view, R.id.tv_event_start_time, "field 'tvEventStartTime'");
    view = finder.findRequiredView(source, R.id.tv_event_end_time, "field 'tvEventEndTime'");
    target.tvEventEndTime = finder.castView(view, R.id.tv_event_end_time, "field 'tvEventEndTime'");
    view = finder.findRequiredView(source, R.id.tv_event_type, "field 'tvEventType'");
    target.tvEventType = finder.castView(view, R.id.tv_event_type, "field 'tvEventType'");
    view = finder.findRequiredView(source, R.id.tv_event_related_item, "field 'tvEventRelatedItem'");
    target.tvEventRelatedItem = finder.castView(view, R.id.tv_event_related_item, "field 'tvEventRelatedItem'");
    view = finder.findRequiredView(source, R.id.tv_event_content, "field 'tvEventContent'");
    target.tvEventContent = finder.castView(view, R.id.tv_event_content, "field 'tvEventContent'");
    view = finder.findRequiredView(source, R.id.ll_item_my_event, "field 'llItemMyEvent'");
    target.llItemMyEvent = finder.castView(view, R.id.ll_item_my_event, "field 'llItemMyEvent'");
  }

  /**
   * Clears exactly the fields bind assigned, in the same order.
   */
  @Override public void unbind(T target) {
    target.tvEventText = null;
    target.tvEventStartTime = null;
    target.tvEventEndTime = null;
    target.tvEventType = null;
    target.tvEventRelatedItem = null;
    target.tvEventContent = null;
    target.llItemMyEvent = null;
  }
}
