/*
 * Binds the schedule service fragment's views to its fields and wires its click handlers. bind
 * looks up each view by resource id in source through the Finder, casts it to the field's type,
 * stores it on target, and for four ids attaches a debounced click listener. unbind sets the same
 * fields back to null. findRequiredView throws when the layout lacks an id, so the layout must
 * contain every id used here. bind must run before target touches any of these fields, and unbind
 * only after it stops using them.
 */
package com.zentario.mobile.view.schedule;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

/**
 * Generic over T so one binder also serves subclasses of the fragment. The fields are assigned
 * directly, so they cannot be private in the fragment.
 */
public class ScheduleMainServiceFragment$$ViewBinder<T extends com.zentario.mobile.view.schedule.ScheduleMainServiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup, so each click listener is attached right after its own lookup,
    // before view is overwritten.
    View view;
    // The quoted text only names the field in the exception message when the view is missing or
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.name_cord_weaktoast, "field 'weakPromptToast'");
    target.weakPromptToast = finder.castView(view, R.id.name_cord_weaktoast, "field 'weakPromptToast'");
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.schedule_date, "field 'schedule_date'");
    target.schedule_date = finder.castView(view, R.id.schedule_date, "field 'schedule_date'");
    view = finder.findRequiredView(source, R.id.no_schedule, "field 'no_schedule'");
    target.no_schedule = finder.castView(view, R.id.no_schedule, "field 'no_schedule'");
    view = finder.findRequiredView(source, R.id.tvNoteTip, "field 'tvNoteTip'");
    target.tvNoteTip = finder.castView(view, R.id.tvNoteTip, "field 'tvNoteTip'");
    // The field name and the id differ here, so renaming either side means keeping this pair in
    // step.
    view = finder.findRequiredView(source, R.id.flipper, "field 'mSwipeCalendarView'");
    target.mSwipeCalendarView = finder.castView(view, R.id.flipper, "field 'mSwipeCalendarView'");
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.add_new, "field 'add_new'");
    target.add_new = finder.castView(view, R.id.add_new, "field 'add_new'");
    view = finder.findRequiredView(source, R.id.no_image, "field 'no_image'");
    target.no_image = finder.castView(view, R.id.no_image, "field 'no_image'");
    view = finder.findRequiredView(source, R.id.addBtnImg, "field 'addBtnImg'");
    target.addBtnImg = finder.castView(view, R.id.addBtnImg, "field 'addBtnImg'");
    view = finder.findRequiredView(source, R.id.message_num_tz, "field 'message_num_tz'");
    target.message_num_tz = finder.castView(view, R.id.message_num_tz, "field 'message_num_tz'");
    view = finder.findRequiredView(source, R.id.listCustom, "field 'listCustom'");
    target.listCustom = finder.castView(view, R.id.listCustom, "field 'listCustom'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.linearscheduleLayuout, "field 'linearscheduleLayuout'");
    target.linearscheduleLayuout = finder.castView(view, R.id.linearscheduleLayuout, "field 'linearscheduleLayuout'");
    view = finder.findRequiredView(source, R.id.linearScheduleLayoutList, "field 'linearScheduleLayoutList'");
    target.linearScheduleLayoutList = finder.castView(view, R.id.linearScheduleLayoutList, "field 'linearScheduleLayoutList'");
    view = finder.findRequiredView(source, R.id.popupLineLayout, "field 'popupLineLayout'");
    target.popupLineLayout = finder.castView(view, R.id.popupLineLayout, "field 'popupLineLayout'");
    view = finder.findRequiredView(source, R.id.inageViewSmart, "field 'inageViewSmart'");
    target.inageViewSmart = finder.castView(view, R.id.inageViewSmart, "field 'inageViewSmart'");
    // The description names both uses so an error for a missing view reports the field and the
    // clickToday handler together.
    view = finder.findRequiredView(source, R.id.imgScheduleTaday, "field 'imgScheduleTaday' and method 'clickToday'");
    target.imgScheduleTaday = finder.castView(view, R.id.imgScheduleTaday, "field 'imgScheduleTaday'");
    // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables it,
    // so a quick double tap calls clickToday once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToday();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_popup_window_back, "field 'iv_popup_window_back'");
    target.iv_popup_window_back = finder.castView(view, R.id.iv_popup_window_back, "field 'iv_popup_window_back'");
    view = finder.findRequiredView(source, R.id.rl_popup_window, "field 'rl_popup_window'");
    target.rl_popup_window = finder.castView(view, R.id.rl_popup_window, "field 'rl_popup_window'");
    view = finder.findRequiredView(source, R.id.textVeiwNodata, "field 'textVeiwNodata'");
    target.textVeiwNodata = finder.castView(view, R.id.textVeiwNodata, "field 'textVeiwNodata'");
    view = finder.findRequiredView(source, R.id.textViewTitle, "field 'textViewTitle'");
    target.textViewTitle = finder.castView(view, R.id.textViewTitle, "field 'textViewTitle'");
    view = finder.findRequiredView(source, R.id.clickShowLayout, "field 'clickShowLayout' and method 'onClick'");
    target.clickShowLayout = finder.castView(view, R.id.clickShowLayout, "field 'clickShowLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because onClick switches on its id; that lets one method
        // serve this view and the two below.
        target.onClick(p0);
      }
    });
    // Only a listener is attached for this id; no field keeps the view, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.scheduleListAll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageViewScheduleRili, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; the listeners stay on the views and keep their reference to target
    // through the anonymous classes.
    target.weakPromptToast = null;
    target.mListView = null;
    target.tv2 = null;
    target.schedule_date = null;
    target.no_schedule = null;
    target.tvNoteTip = null;
    target.mSwipeCalendarView = null;
    target.headerbar = null;
    target.add_new = null;
    target.no_image = null;
    target.addBtnImg = null;
    target.message_num_tz = null;
    target.listCustom = null;
    target.refreshLayout = null;
    target.linearscheduleLayuout = null;
    target.linearScheduleLayoutList = null;
    target.popupLineLayout = null;
    target.inageViewSmart = null;
    target.imgScheduleTaday = null;
    target.iv_popup_window_back = null;
    target.rl_popup_window = null;
    target.textVeiwNodata = null;
    target.textViewTitle = null;
    target.clickShowLayout = null;
  }
}
