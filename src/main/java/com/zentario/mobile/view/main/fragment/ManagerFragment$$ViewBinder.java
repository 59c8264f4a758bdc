/*
 * Connects a ManagerFragment's view fields to its inflated layout and releases them again. bind
 * goes through the layout ids one at a time. It looks each one up as a required view, casts it to
 * the field's declared type and stores it on the target. The clickable rows, the radio buttons and
 * the "more" links also get a click listener that forwards to the fragment's single onViewClicked
 * handler. unbind sets every field that bind filled back to null, so the fragment must not use
 * those fields after that until bind runs again.
 */
package com.zentario.mobile.view.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.zentario.mobile.R;
import com.zentario.mobile.view.fragment.NoScrollViewPager;
import com.zentario.mobile.weight.SavingNoNetworkToast;
import com.zentario.mobile.widget.ZentaRioTitleBar;

/**
 * The fields this binder writes are package-private, so it must stay in the fragment's package.
 * Being generic over T lets it bind ManagerFragment or any subclass of it.
 */
public class ManagerFragment$$ViewBinder<T extends ManagerFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Fills the target's fields from source, which the Finder searches for each id. If an id is
     * absent or its view has the wrong type, binding stops with an error whose text is the
     * description string passed along, such as "field 'messageNumTz'".
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each pair of statements first finds the view and
        // then casts that same object to the field type, so a cast always refers to the view found
        // just before it.
        View view;
        view = (View) finder.findRequiredView(source, R.id.message_num_tz, "field 'messageNumTz'");
        target.messageNumTz = (TextView) finder.castView(view, R.id.message_num_tz, "field 'messageNumTz'");
        view = (View) finder.findRequiredView(source, R.id.message_num_99, "field 'messageNum99'");
        target.messageNum99 = (TextView) finder.castView(view, R.id.message_num_99, "field 'messageNum99'");
        // When an id also carries a click handler, its description names the method too, so a
        // missing view reports both the field and onViewClicked as unbound.
        view = (View) finder.findRequiredView(source, R.id.ll_new_task, "field 'llNewTask' and method 'onViewClicked'");
        target.llNewTask = (LinearLayout) finder.castView(view, R.id.ll_new_task, "field 'llNewTask'");
        // DebouncingOnClickListener drops taps that arrive before the previous tap has been
        // handled, so a quick double tap on this row reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is final so the anonymous listener can capture it. The handler receives
                // the clicked view, and onViewClicked picks its branch from that view's id, which
                // lets one method serve every listener in this binder.
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_new_event, "field 'llNewEvent' and method 'onViewClicked'");
        target.llNewEvent = (LinearLayout) finder.castView(view, R.id.ll_new_event, "field 'llNewEvent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_approval_pending, "field 'llApprovalPending' and method 'onViewClicked'");
        target.llApprovalPending = (LinearLayout) finder.castView(view, R.id.ll_approval_pending, "field 'llApprovalPending'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_sales_funnel, "field 'llSalesFunnel' and method 'onViewClicked'");
        target.llSalesFunnel = (LinearLayout) finder.castView(view, R.id.ll_sales_funnel, "field 'llSalesFunnel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The three period buttons get plain click listeners rather than a group change listener.
        // The fragment tracks which one is selected itself, through setSelected.
        view = (View) finder.findRequiredView(source, R.id.rb_this_month, "field 'rbThisMonth' and method 'onViewClicked'");
        target.rbThisMonth = (RadioButton) finder.castView(view, R.id.rb_this_month, "field 'rbThisMonth'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rb_this_season, "field 'rbThisSeason' and method 'onViewClicked'");
        target.rbThisSeason = (RadioButton) finder.castView(view, R.id.rb_this_season, "field 'rbThisSeason'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rb_this_year, "field 'rbThisYear' and method 'onViewClicked'");
        target.rbThisYear = (RadioButton) finder.castView(view, R.id.rb_this_year, "field 'rbThisYear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The radio group and vpSales are bound as fields only, with no listener attached.
        view = (View) finder.findRequiredView(source, R.id.home_tab_group, "field 'homeTabGroup'");
        target.homeTabGroup = (RadioGroup) finder.castView(view, R.id.home_tab_group, "field 'homeTabGroup'");
        view = (View) finder.findRequiredView(source, R.id.vp_sales, "field 'vpSales'");
        target.vpSales = (NoScrollViewPager) finder.castView(view, R.id.vp_sales, "field 'vpSales'");
        view = (View) finder.findRequiredView(source, R.id.tv_my_event_more, "field 'tvMyEventMore' and method 'onViewClicked'");
        target.tvMyEventMore = (TextView) finder.castView(view, R.id.tv_my_event_more, "field 'tvMyEventMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The *Null text views have no listeners; the fragment shows one of them or its list,
        // depending on whether a load returned items.
        view = (View) finder.findRequiredView(source, R.id.tv_my_event_null, "field 'tvMyEventNull'");
        target.tvMyEventNull = (TextView) finder.castView(view, R.id.tv_my_event_null, "field 'tvMyEventNull'");
        view = (View) finder.findRequiredView(source, R.id.tv_my_records_more, "field 'tvMyRecordsMore' and method 'onViewClicked'");
        target.tvMyRecordsMore = (TextView) finder.castView(view, R.id.tv_my_records_more, "field 'tvMyRecordsMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_my_record_null, "field 'tvMyRecordNull'");
        target.tvMyRecordNull = (TextView) finder.castView(view, R.id.tv_my_record_null, "field 'tvMyRecordNull'");
        view = (View) finder.findRequiredView(source, R.id.tishi, "field 'tishi'");
        target.tishi = (FrameLayout) finder.castView(view, R.id.tishi, "field 'tishi'");
        view = (View) finder.findRequiredView(source, R.id.lv_my_event, "field 'lvMyEvent'");
        target.lvMyEvent = (ListView) finder.castView(view, R.id.lv_my_event, "field 'lvMyEvent'");
        view = (View) finder.findRequiredView(source, R.id.lv_my_records, "field 'lvMyRecords'");
        target.lvMyRecords = (ListView) finder.castView(view, R.id.lv_my_records, "field 'lvMyRecords'");
        view = (View) finder.findRequiredView(source, R.id.sv_manager, "field 'svManager'");
        target.svManager = (ScrollView) finder.castView(view, R.id.sv_manager, "field 'svManager'");
        view = (View) finder.findRequiredView(source, R.id.fl_manager_refresh, "field 'flManagerRefresh'");
        // flManagerRefresh and svManager, bound just above, are both used by the fragment's
        // pull-to-refresh handling, which checks the scroll view's position before it allows a
        // pull.
        target.flManagerRefresh = (PtrClassicFrameLayout) finder.castView(view, R.id.fl_manager_refresh, "field 'flManagerRefresh'");
        view = (View) finder.findRequiredView(source, R.id.ll_top_container, "field 'llTopContainer'");
        target.llTopContainer = (LinearLayout) finder.castView(view, R.id.ll_top_container, "field 'llTopContainer'");
        view = (View) finder.findRequiredView(source, R.id.tv_team_achi, "field 'tvTeamAchi'");
        target.tvTeamAchi = (TextView) finder.castView(view, R.id.tv_team_achi, "field 'tvTeamAchi'");
        view = (View) finder.findRequiredView(source, R.id.tv_approval_num_tz, "field 'tvApprovalNumTz'");
        target.tvApprovalNumTz = (TextView) finder.castView(view, R.id.tv_approval_num_tz, "field 'tvApprovalNumTz'");
        view = (View) finder.findRequiredView(source, R.id.tv_approval_num_99, "field 'tvApprovalNum99'");
        target.tvApprovalNum99 = (TextView) finder.castView(view, R.id.tv_approval_num_99, "field 'tvApprovalNum99'");
        view = (View) finder.findRequiredView(source, R.id.tv_top, "field 'tvTop'");
        target.tvTop = (TextView) finder.castView(view, R.id.tv_top, "field 'tvTop'");
        view = (View) finder.findRequiredView(source, R.id.iv_new_task, "field 'ivNewTask'");
        target.ivNewTask = (ImageView) finder.castView(view, R.id.iv_new_task, "field 'ivNewTask'");
        view = (View) finder.findRequiredView(source, R.id.iv_new_event, "field 'ivNewEvent'");
        target.ivNewEvent = (ImageView) finder.castView(view, R.id.iv_new_event, "field 'ivNewEvent'");
        view = (View) finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
        // The layout must declare the app's own title bar class, or a subclass of it, at this id,
        // or castView fails.
        target.headerbar = (ZentaRioTitleBar) finder.castView(view, R.id.headerbar, "field 'headerbar'");
        view = (View) finder.findRequiredView(source, R.id.tv_achievement_title, "field 'tvAchievementTitle'");
        target.tvAchievementTitle = (TextView) finder.castView(view, R.id.tv_achievement_title, "field 'tvAchievementTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_achievement, "field 'tvAchievement'");
        target.tvAchievement = (TextView) finder.castView(view, R.id.tv_achievement, "field 'tvAchievement'");
        view = (View) finder.findRequiredView(source, R.id.pb_achievement, "field 'pbAchievement'");
        target.pbAchievement = (ProgressBar) finder.castView(view, R.id.pb_achievement, "field 'pbAchievement'");
        view = (View) finder.findRequiredView(source, R.id.tv_achievement_difference, "field 'tvAchievementDifference'");
        target.tvAchievementDifference = (TextView) finder.castView(view, R.id.tv_achievement_difference, "field 'tvAchievementDifference'");
        view = (View) finder.findRequiredView(source, R.id.tv_payment_title, "field 'tvPaymentTitle'");
        target.tvPaymentTitle = (TextView) finder.castView(view, R.id.tv_payment_title, "field 'tvPaymentTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_payment, "field 'tvPayment'");
        target.tvPayment = (TextView) finder.castView(view, R.id.tv_payment, "field 'tvPayment'");
        view = (View) finder.findRequiredView(source, R.id.pb_payment, "field 'pbPayment'");
        target.pbPayment = (ProgressBar) finder.castView(view, R.id.pb_payment, "field 'pbPayment'");
        view = (View) finder.findRequiredView(source, R.id.tv_payment_difference, "field 'tvPaymentDifference'");
        target.tvPaymentDifference = (TextView) finder.castView(view, R.id.tv_payment_difference, "field 'tvPaymentDifference'");
        view = (View) finder.findRequiredView(source, R.id.iv_ceo_loading, "field 'ivCeoLoading'");
        target.ivCeoLoading = (ImageView) finder.castView(view, R.id.iv_ceo_loading, "field 'ivCeoLoading'");
        view = (View) finder.findRequiredView(source, R.id.saving_draft, "field 'savingDraft'");
        // savingDraft is the last binding. The fragment shows this view when a draft save is
        // reported to it.
        target.savingDraft = (SavingNoNetworkToast) finder.castView(view, R.id.saving_draft, "field 'savingDraft'");
    }

    /**
     * Clears every field that bind set, so the fragment keeps no references to the views of a
     * destroyed layout. The listeners installed in bind are not detached here.
     */
    @Override
    public void unbind(T target) {
        target.messageNumTz = null;
        target.messageNum99 = null;
        target.llNewTask = null;
        target.llNewEvent = null;
        target.llApprovalPending = null;
        target.llSalesFunnel = null;
        target.rbThisMonth = null;
        target.rbThisSeason = null;
        target.rbThisYear = null;
        target.homeTabGroup = null;
        target.vpSales = null;
        target.tvMyEventMore = null;
        target.tvMyEventNull = null;
        target.tvMyRecordsMore = null;
        target.tvMyRecordNull = null;
        target.tishi = null;
        target.lvMyEvent = null;
        target.lvMyRecords = null;
        target.svManager = null;
        target.flManagerRefresh = null;
        target.llTopContainer = null;
        target.tvTeamAchi = null;
        target.tvApprovalNumTz = null;
        target.tvApprovalNum99 = null;
        target.tvTop = null;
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
        target.ivCeoLoading = null;
        target.savingDraft = null;
    }
}
