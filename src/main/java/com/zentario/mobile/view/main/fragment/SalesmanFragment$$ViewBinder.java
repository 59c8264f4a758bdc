/*
 * Wires the salesman screen's views into a SalesmanFragment and detaches them again. Bind looks up
 * each view by resource id in the given source, casts it to the type of the matching field on the
 * target, and stores it there. For clickable views it also attaches a debounced listener that
 * calls back into the fragment. Unbind clears the same fields in the same order. The fields are
 * usable only between a bind call and the next unbind call.
 */
package com.zentario.mobile.view.main.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

/**
 * The type parameter lets the same binder serve SalesmanFragment or any subclass, because every
 * assignment and callback goes through members declared on that type.
 */
public class SalesmanFragment$$ViewBinder<T extends SalesmanFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how ids are resolved against source, so the same binding steps work whether
   * source is a root view, an activity or a dialog.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for each clickable view. This is possible because the listeners
    // never capture it: each listener gets the tapped view through its own parameter.
    View view;
    // A required lookup fails at bind time when the id is absent from the layout. The quoted text
    // names the field and the method, so that failure says which binding needs the missing view.
    view = finder.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onClickSlide'");
    // The cast target comes from the declared type of ivMenu. A layout element of an incompatible
    // type raises an error that quotes the field description, instead of failing later at first
    // use.
    target.ivMenu = finder.castView(view, R.id.iv_menu, "field 'ivMenu'");
    // The debouncing listener drops a second tap that arrives before the main thread has
    // re-enabled clicks, so a quick double tap triggers the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The menu icon has its own no-argument handler, unlike most clickable views below, which
        // share one handler.
        target.onClickSlide();
      }
    });
    // The search area shares onViewClicked with the shortcut rows, the period buttons and the more
    // links below. The handler has to tell them apart by the id of the view it receives.
    view = finder.findRequiredView(source, R.id.rl_salesman_search, "field 'sousuoKuang' and method 'onViewClicked'");
    target.sousuoKuang = finder.castView(view, R.id.rl_salesman_search, "field 'sousuoKuang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passing the tapped view rather than the stored field keeps the shared handler working
        // whichever of its registered views fired.
        target.onViewClicked(clicked);
      }
    });
    // The notice icon routes to onClickRight and not to the shared handler, so its behaviour is
    // changed in a separate method.
    view = finder.findRequiredView(source, R.id.iv_notice, "field 'ivNotice' and method 'onClickRight'");
    target.ivNotice = finder.castView(view, R.id.iv_notice, "field 'ivNotice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickRight();
      }
    });
    // The two message counters are only looked up and cast; no listener is attached, so taps on
    // them go to whatever handles them in the fragment or the layout.
    target.messageNumTz = finder.castView(finder.findRequiredView(source, R.id.message_num_tz, "field 'messageNumTz'"), R.id.message_num_tz, "field 'messageNumTz'");
    target.messageNum99 = finder.castView(finder.findRequiredView(source, R.id.message_num_99, "field 'messageNum99'"), R.id.message_num_99, "field 'messageNum99'");
    // The four new-item rows all feed onViewClicked. Adding a row means adding both the binding
    // here and a branch on its id in the handler.
    view = finder.findRequiredView(source, R.id.ll_new_task, "field 'llNewTask' and method 'onViewClicked'");
    target.llNewTask = finder.castView(view, R.id.ll_new_task, "field 'llNewTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_new_event, "field 'llNewEvent' and method 'onViewClicked'");
    target.llNewEvent = finder.castView(view, R.id.ll_new_event, "field 'llNewEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_new_contact, "field 'llNewContact' and method 'onViewClicked'");
    target.llNewContact = finder.castView(view, R.id.ll_new_contact, "field 'llNewContact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_new_customer, "field 'llNewCustomer' and method 'onViewClicked'");
    target.llNewCustomer = finder.castView(view, R.id.ll_new_customer, "field 'llNewCustomer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The month, season and year buttons report through the same shared handler. homeTabGroup,
    // bound further down, holds them as a group separate from their click callbacks.
    view = finder.findRequiredView(source, R.id.rb_this_month, "field 'rbThisMonth' and method 'onViewClicked'");
    target.rbThisMonth = finder.castView(view, R.id.rb_this_month, "field 'rbThisMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_this_season, "field 'rbThisSeason' and method 'onViewClicked'");
    target.rbThisSeason = finder.castView(view, R.id.rb_this_season, "field 'rbThisSeason'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_this_year, "field 'rbThisYear' and method 'onViewClicked'");
    target.rbThisYear = finder.castView(view, R.id.rb_this_year, "field 'rbThisYear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The tab group and the pager are display-only bindings; any switching between them is left to
    // the fragment.
    target.homeTabGroup = finder.castView(finder.findRequiredView(source, R.id.home_tab_group, "field 'homeTabGroup'"), R.id.home_tab_group, "field 'homeTabGroup'");
    target.vpSales = finder.castView(finder.findRequiredView(source, R.id.vp_sales, "field 'vpSales'"), R.id.vp_sales, "field 'vpSales'");
    // Each list section pairs a more link, which is clickable, with an empty-state view, which is
    // only bound. The fragment can then toggle between the list and its placeholder.
    view = finder.findRequiredView(source, R.id.tv_my_tasks_more, "field 'tvMyTasksMore' and method 'onViewClicked'");
    target.tvMyTasksMore = finder.castView(view, R.id.tv_my_tasks_more, "field 'tvMyTasksMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The empty-state text for tasks is stored without a listener, like the event and record
    // placeholders that follow.
    target.tvMyTasksNull = finder.castView(finder.findRequiredView(source, R.id.tv_my_tasks_null, "field 'tvMyTasksNull'"), R.id.tv_my_tasks_null, "field 'tvMyTasksNull'");
    view = finder.findRequiredView(source, R.id.tv_my_event_more, "field 'tvMyEventMore' and method 'onViewClicked'");
    target.tvMyEventMore = finder.castView(view, R.id.tv_my_event_more, "field 'tvMyEventMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMyEventNull = finder.castView(finder.findRequiredView(source, R.id.tv_my_event_null, "field 'tvMyEventNull'"), R.id.tv_my_event_null, "field 'tvMyEventNull'");
    view = finder.findRequiredView(source, R.id.tv_my_records_more, "field 'tvMyRecordsMore' and method 'onViewClicked'");
    target.tvMyRecordsMore = finder.castView(view, R.id.tv_my_records_more, "field 'tvMyRecordsMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMyRecordNull = finder.castView(finder.findRequiredView(source, R.id.tv_my_record_null, "field 'tvMyRecordNull'"), R.id.tv_my_record_null, "field 'tvMyRecordNull'");
    // tishi is clickable and shares onViewClicked like the other clickable views in this group.
    view = finder.findRequiredView(source, R.id.tishi, "field 'tishi' and method 'onViewClicked'");
    target.tishi = finder.castView(view, R.id.tishi, "field 'tishi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The three lists are bound without click wiring here; any item handling has to be set up by
    // the fragment itself.
    target.lvMyTasks = finder.castView(finder.findRequiredView(source, R.id.lv_my_tasks, "field 'lvMyTasks'"), R.id.lv_my_tasks, "field 'lvMyTasks'");
    target.lvMyEvents = finder.castView(finder.findRequiredView(source, R.id.lv_my_events, "field 'lvMyEvents'"), R.id.lv_my_events, "field 'lvMyEvents'");
    target.lvMyRecords = finder.castView(finder.findRequiredView(source, R.id.lv_my_records, "field 'lvMyRecords'"), R.id.lv_my_records, "field 'lvMyRecords'");
    // The update toast, refresh frame, scroll container and top container are plain lookups. A
    // missing id still fails the whole bind, because each lookup is required.
    target.toastUpdate = finder.castView(finder.findRequiredView(source, R.id.toast_update, "field 'toastUpdate'"), R.id.toast_update, "field 'toastUpdate'");
    target.flRefresh = finder.castView(finder.findRequiredView(source, R.id.fl_refresh, "field 'flRefresh'"), R.id.fl_refresh, "field 'flRefresh'");
    target.svSalesman = finder.castView(finder.findRequiredView(source, R.id.sv_salesman, "field 'svSalesman'"), R.id.sv_salesman, "field 'svSalesman'");
    target.llTopContainer = finder.castView(finder.findRequiredView(source, R.id.ll_top_container, "field 'llTopContainer'"), R.id.ll_top_container, "field 'llTopContainer'");
    target.ivNewContact = finder.castView(finder.findRequiredView(source, R.id.iv_new_contact, "field 'ivNewContact'"), R.id.iv_new_contact, "field 'ivNewContact'");
    target.ivNewCustomer = finder.castView(finder.findRequiredView(source, R.id.iv_new_customer, "field 'ivNewCustomer'"), R.id.iv_new_customer, "field 'ivNewCustomer'");
    target.ivNewTask = finder.castView(finder.findRequiredView(source, R.id.iv_new_task, "field 'ivNewTask'"), R.id.iv_new_task, "field 'ivNewTask'");
    target.ivNewEvent = finder.castView(finder.findRequiredView(source, R.id.iv_new_event, "field 'ivNewEvent'"), R.id.iv_new_event, "field 'ivNewEvent'");
    // The achievement and payment blocks each bind a title, a value, a progress bar and a
    // difference view in the same order. Adding a third block would follow that pattern here and
    // in unbind.
    target.headerbar = finder.castView(finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'"), R.id.headerbar, "field 'headerbar'");
    target.tvAchievementTitle = finder.castView(finder.findRequiredView(source, R.id.tv_achievement_title, "field 'tvAchievementTitle'"), R.id.tv_achievement_title, "field 'tvAchievementTitle'");
    target.tvAchievement = finder.castView(finder.findRequiredView(source, R.id.tv_achievement, "field 'tvAchievement'"), R.id.tv_achievement, "field 'tvAchievement'");
    target.pbAchievement = finder.castView(finder.findRequiredView(source, R.id.pb_achievement, "field 'pbAchievement'"), R.id.pb_achievement, "field 'pbAchievement'");
    target.tvAchievementDifference = finder.castView(finder.findRequiredView(source, R.id.tv_achievement_difference, "field 'tvAchievementDifference'"), R.id.tv_achievement_difference, "field 'tvAchievementDifference'");
    target.tvPaymentTitle = finder.castView(finder.findRequiredView(source, R.id.tv_payment_title, "field 'tvPaymentTitle'"), R.id.tv_payment_title, "field 'tvPaymentTitle'");
    target.tvPayment = finder.castView(finder.findRequiredView(source, R.id.tv_payment, "field 'tvPayment'"), R.id.tv_payment, "field 'tvPayment'");
    target.pbPayment = finder.castView(finder.findRequiredView(source, R.id.pb_payment, "field 'pbPayment'"), R.id.pb_payment, "field 'pbPayment'");
    target.tvPaymentDifference = finder.castView(finder.findRequiredView(source, R.id.tv_payment_difference, "field 'tvPaymentDifference'"), R.id.tv_payment_difference, "field 'tvPaymentDifference'");
    target.ivSalesmanLoading = finder.castView(finder.findRequiredView(source, R.id.iv_salesman_loading, "field 'ivSalesmanLoading'"), R.id.iv_salesman_loading, "field 'ivSalesmanLoading'");
    // savingDraft is the last binding. If any earlier lookup or cast throws, the fields after it
    // stay unset.
    target.savingDraft = finder.castView(finder.findRequiredView(source, R.id.saving_draft, "field 'savingDraft'"), R.id.saving_draft, "field 'savingDraft'");
  }

  /**
   * Unbind clears references only. The click listeners stay on the views they were attached to.
   */
  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order bind assigned them. This makes it easy to check that
    // each binding added above has a matching null here.
    target.ivMenu = null;
    target.sousuoKuang = null;
    target.ivNotice = null;
    target.messageNumTz = null;
    target.messageNum99 = null;
    target.llNewTask = null;
    target.llNewEvent = null;
    target.llNewContact = null;
    target.llNewCustomer = null;
    target.rbThisMonth = null;
    target.rbThisSeason = null;
    target.rbThisYear = null;
    target.homeTabGroup = null;
    target.vpSales = null;
    target.tvMyTasksMore = null;
    target.tvMyTasksNull = null;
    target.tvMyEventMore = null;
    target.tvMyEventNull = null;
    target.tvMyRecordsMore = null;
    target.tvMyRecordNull = null;
    target.tishi = null;
    target.lvMyTasks = null;
    target.lvMyEvents = null;
    target.lvMyRecords = null;
    target.toastUpdate = null;
    target.flRefresh = null;
    target.svSalesman = null;
    target.llTopContainer = null;
    target.ivNewContact = null;
    target.ivNewCustomer = null;
    target.ivNewTask = null;
    target.ivNewEvent = null;
    target.headerbar = null;
    target.tvAchievementTitle = null;
    target.tvAchievement = null;
    target.pbAchievement = null;
    target.tvAchievementDifference = null;
    target.tvPaymentTitle = null;
    target.tvPayment = null;
    target.pbPayment = null;
    target.tvPaymentDifference = null;
    target.ivSalesmanLoading = null;
    // After this line, every view field this binder set is null. Code in the fragment that runs
    // after unbind must not dereference them.
    target.savingDraft = null;
  }
}
