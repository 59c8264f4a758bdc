/*
 * Binds eight views of CopyTeamAchievementMonthFragment's layout onto its package-private fields
 * and clears them again. bind looks up each view id in the given source with findRequiredView,
 * then castView converts the view to the field's declared type, TextView or ProgressBar. unbind
 * sets the same eight fields to null so no view references outlive the layout. The fragment's
 * ButterKnife.bind(this, view) and ButterKnife.unbind(this) calls drive the two methods.
 */
package com.zentario.mobile.view.main.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class CopyTeamAchievementMonthFragment$$ViewBinder<T extends com.zentario.mobile.view.main.fragment.CopyTeamAchievementMonthFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, rather than returning null, when an id is missing, and the
        // quoted field description appears in that failure message.
        view = finder.findRequiredView(source, R.id.tv_achievement_title, "field 'tvAchievementTitle'");
        target.tvAchievementTitle = finder.castView(view, R.id.tv_achievement_title, "field 'tvAchievementTitle'");
        view = finder.findRequiredView(source, R.id.tv_achievement, "field 'tvAchievement'");
        target.tvAchievement = finder.castView(view, R.id.tv_achievement, "field 'tvAchievement'");
        view = finder.findRequiredView(source, R.id.pb_achievement, "field 'pbAchievement'");
        target.pbAchievement = finder.castView(view, R.id.pb_achievement, "field 'pbAchievement'");
        view = finder.findRequiredView(source, R.id.tv_achievement_difference, "field 'tvAchievementDifference'");
        target.tvAchievementDifference = finder.castView(view, R.id.tv_achievement_difference, "field 'tvAchievementDifference'");
        view = finder.findRequiredView(source, R.id.tv_payment_title, "field 'tvPaymentTitle'");
        target.tvPaymentTitle = finder.castView(view, R.id.tv_payment_title, "field 'tvPaymentTitle'");
        view = finder.findRequiredView(source, R.id.tv_payment, "field 'tvPayment'");
        target.tvPayment = finder.castView(view, R.id.tv_payment, "field 'tvPayment'");
        view = finder.findRequiredView(source, R.id.pb_payment, "field 'pbPayment'");
        target.pbPayment = finder.castView(view, R.id.pb_payment, "field 'pbPayment'");
        view = finder.findRequiredView(source, R.id.tv_payment_difference, "field 'tvPaymentDifference'");
        target.tvPaymentDifference = finder.castView(view, R.id.tv_payment_difference, "field 'tvPaymentDifference'");
    }

    @Override
    public void unbind(T target) {
        // Each field set in bind is cleared here, so a field added to bind needs a matching line
        // in this method.
        target.tvAchievementTitle = null;
        target.tvAchievement = null;
        target.pbAchievement = null;
        target.tvAchievementDifference = null;
        target.tvPaymentTitle = null;
        target.tvPayment = null;
        target.pbPayment = null;
        target.tvPaymentDifference = null;
    }
}
