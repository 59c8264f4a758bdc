/*
 * Connects the schedule fragment to its layout: bind looks up each required view in source by
 * resource id, casts it to the type of the matching target field and stores it there, and on
 * clickable views attaches a debouncing listener that calls a target method. Several ids share the
 * target's onClick(View), while add_new, imgScheduleTaday and newTaskEventLayout call their own
 * no-argument methods. Four ids are bound only to click methods and never stored. unbind nulls
 * every field bind assigned, so the fields hold views only between bind and unbind.
 */
package com.zentario.mobile.view.schedule;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;
import com.zentario.mobile.weight.SwipeCalendarView;
import com.zentario.mobile.weight.WeakPromptToast;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

// Generated code from Butter Knife. Do not modify!
public class ScheduleMainFragment$$ViewBinder<T extends com.zentario.mobile.view.schedule.ScheduleMainFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id listed here must exist in the layout, because findRequiredView throws with the
   * description string in its message when a view is missing. A view of a different type than its
   * field also fails at the cast, so changing a widget type in the layout means changing the field
   * too.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached right after its own
    // find, before the next findRequiredView overwrites view.
    View view;
    view = finder.findRequiredView(source, R.id.name_cord_weaktoast, "field 'weakPromptToast'");
    // castView uses the id and description only to build its error message; what is stored is the
    // found view, typed as the field declares.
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
    view = finder.findRequiredView(source, R.id.flipper, "field 'mSwipeCalendarView'");
    target.mSwipeCalendarView = finder.castView(view, R.id.flipper, "field 'mSwipeCalendarView'");
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    // The description names both the field and the click method, so an error points at both
    // bindings made on this view.
    view = finder.findRequiredView(source, R.id.add_new, "field 'add_new' and method 'clickNew'");
    target.add_new = finder.castView(view, R.id.add_new, "field 'add_new'");
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // re-enabled on the main thread, so a double tap calls clickNew once. Its flag is shared by
    // every such listener, so a tap on another bound view in that same moment is dropped as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickNew();
      }
    });
    view = finder.findRequiredView(source, R.id.no_image, "field 'no_image'");
    target.no_image = finder.castView(view, R.id.no_image, "field 'no_image'");
    view = finder.findRequiredView(source, R.id.addBtnImg, "field 'addBtnImg'");
    target.addBtnImg = finder.castView(view, R.id.addBtnImg, "field 'addBtnImg'");
    view = finder.findRequiredView(source, R.id.quanbushijain, "field 'quanbushijain'");
    target.quanbushijain = finder.castView(view, R.id.quanbushijain, "field 'quanbushijain'");
    view = finder.findRequiredView(source, R.id.message_num_tz, "field 'message_num_tz'");
    target.message_num_tz = finder.castView(view, R.id.message_num_tz, "field 'message_num_tz'");
    view = finder.findRequiredView(source, R.id.message_num_99, "field 'message_num_99'");
    target.message_num_99 = finder.castView(view, R.id.message_num_99, "field 'message_num_99'");
    view = finder.findRequiredView(source, R.id.listCustom, "field 'listCustom'");
    target.listCustom = finder.castView(view, R.id.listCustom, "field 'listCustom'");
    view = finder.findRequiredView(source, R.id.refreshLayout1, "field 'refreshLayout1'");
    target.refreshLayout1 = finder.castView(view, R.id.refreshLayout1, "field 'refreshLayout1'");
    view = finder.findRequiredView(source, R.id.tvNewEvent, "field 'tvNewEvent' and method 'onClick'");
    target.tvNewEvent = finder.castView(view, R.id.tvNewEvent, "field 'tvNewEvent'");
    // tvNewEvent, tvNewTask, clickShowLayout, anotherSchedule, scheduleListAll and
    // imageViewScheduleRili all forward to the same onClick(View); p0 is the tapped view, whose id
    // the target can use to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNewTask, "field 'tvNewTask' and method 'onClick'");
    target.tvNewTask = finder.castView(view, R.id.tvNewTask, "field 'tvNewTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgScheduleTaday, "field 'imgScheduleTaday' and method 'clickToday'");
    target.imgScheduleTaday = finder.castView(view, R.id.imgScheduleTaday, "field 'imgScheduleTaday'");
    // clickToday takes no argument, so the tapped view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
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
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearscheduleLayuout, "field 'linearscheduleLayuout'");
    target.linearscheduleLayuout = finder.castView(view, R.id.linearscheduleLayuout, "field 'linearscheduleLayuout'");
    view = finder.findRequiredView(source, R.id.linearScheduleLayoutList, "field 'linearScheduleLayoutList'");
    target.linearScheduleLayoutList = finder.castView(view, R.id.linearScheduleLayoutList, "field 'linearScheduleLayoutList'");
    view = finder.findRequiredView(source, R.id.popupLineLayout, "field 'popupLineLayout'");
    target.popupLineLayout = finder.castView(view, R.id.popupLineLayout, "field 'popupLineLayout'");
    view = finder.findRequiredView(source, R.id.inageViewSmart, "field 'inageViewSmart'");
    target.inageViewSmart = finder.castView(view, R.id.inageViewSmart, "field 'inageViewSmart'");
    // This and the three ids after it are bound to click methods only; no field keeps them, so
    // unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.newTaskEventLayout, "method 'clickNews'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickNews();
      }
    });
    view = finder.findRequiredView(source, R.id.anotherSchedule, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scheduleListAll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageViewScheduleRili, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each of the fields bind set, so the fragment no longer refers to the views once they are
   * released. The click listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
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
    target.quanbushijain = null;
    target.message_num_tz = null;
    target.message_num_99 = null;
    target.listCustom = null;
    target.refreshLayout1 = null;
    target.tvNewEvent = null;
    target.tvNewTask = null;
    target.imgScheduleTaday = null;
    target.iv_popup_window_back = null;
    target.rl_popup_window = null;
    target.textVeiwNodata = null;
    target.textViewTitle = null;
    target.clickShowLayout = null;
    target.linearscheduleLayuout = null;
    target.linearScheduleLayoutList = null;
    target.popupLineLayout = null;
    target.inageViewSmart = null;
  }
}
