/*
 * Connects an AchievementAdapter's six view fields to views looked up in a source by resource id,
 * and later clears them. bind fills each field by finding a required view and casting it to the
 * field's type, and unbind sets the same six fields back to null.
 */
package com.zentario.mobile.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class AchievementAdapter$$ViewBinder<T extends AchievementAdapter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is required: findRequiredView fails with the quoted field description when the
        // id is missing, and castView fails the same way when the view is not of the field's type.
        // A layout change to any of these ids therefore breaks binding.
        view = finder.findRequiredView(source, R.id.tv_achievement, "field 'tvAchievement'");
        target.tvAchievement = (TextView) finder.castView(view, R.id.tv_achievement, "field 'tvAchievement'");
        view = finder.findRequiredView(source, R.id.pb_achievement, "field 'pbAchievement'");
        target.pbAchievement = (ProgressBar) finder.castView(view, R.id.pb_achievement, "field 'pbAchievement'");
        view = finder.findRequiredView(source, R.id.tv_achievement_difference, "field 'tvAchievementDifference'");
        target.tvAchievementDifference = (TextView) finder.castView(view, R.id.tv_achievement_difference, "field 'tvAchievementDifference'");
        view = finder.findRequiredView(source, R.id.tv_payment, "field 'tvPayment'");
        target.tvPayment = (TextView) finder.castView(view, R.id.tv_payment, "field 'tvPayment'");
        view = finder.findRequiredView(source, R.id.pb_payment, "field 'pbPayment'");
        target.pbPayment = (ProgressBar) finder.castView(view, R.id.pb_payment, "field 'pbPayment'");
        view = finder.findRequiredView(source, R.id.tv_payment_difference, "field 'tvPaymentDifference'");
        target.tvPaymentDifference = (TextView) finder.castView(view, R.id.tv_payment_difference, "field 'tvPaymentDifference'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind sets, so any field added to bind needs a matching
        // line here.
        target.tvAchievement = null;
        target.pbAchievement = null;
        target.tvAchievementDifference = null;
        target.tvPayment = null;
        target.pbPayment = null;
        target.tvPaymentDifference = null;
    }
}
