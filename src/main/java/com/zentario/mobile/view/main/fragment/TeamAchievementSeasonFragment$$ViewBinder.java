/*
 * Binds the eight widgets of the season achievement card into TeamAchievementSeasonFragment and
 * releases them on unbind. The fragment calls ButterKnife.bind(this, view) after the base view is
 * created and ButterKnife.unbind(this) in onDestroyView, which reach bind and unbind here.
 */
package com.zentario.mobile.view.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class TeamAchievementSeasonFragment$$ViewBinder<T extends TeamAchievementSeasonFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each id is looked up in source and must exist. An absent id makes findRequiredView fail
        // with the quoted field text, and castView gives the view the field's declared type,
        // TextView or ProgressBar.
        View view;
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
        // Setting the fields to null drops the fragment's references to destroyed views. The
        // fragment's success callback tests tvAchievement for null to detect this state.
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
