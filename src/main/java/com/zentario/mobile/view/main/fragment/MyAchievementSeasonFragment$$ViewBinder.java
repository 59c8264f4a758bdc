/*
 * Attaches the eight views of MyAchievementSeasonFragment's layout to its fields and detaches them
 * again. bind resolves each view by resource ID in the given source and casts it to the field's
 * declared type. unbind resets every one of those fields to null, which the fragment relies on
 * once its view is gone.
 */
package com.zentario.mobile.view.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class MyAchievementSeasonFragment$$ViewBinder<T extends MyAchievementSeasonFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every ID is required. findRequiredView fails with an error that names the quoted field if the
   * layout lacks it, and castView converts the found View to the declared TextView or ProgressBar
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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

  /**
   * Clearing the fields releases the old view hierarchy. The fragment's achievements callback
   * checks tvAchievement for null so it can ignore responses that arrive after this.
   */
  @Override public void unbind(T target) {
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
