/*
 * Copies the fragment's eight widgets from an inflated view into its fields, and clears them
 * again. bind looks up each widget by id through ButterKnife's Finder and casts it to the field's
 * type. unbind releases them, so it belongs after the view is destroyed.
 */
package com.zentario.mobile.view.main.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

/**
 * Generic over T, so the binder also serves subclasses of MyAchievementYearFragment. It assigns
 * the target's fields directly, so those fields must stay visible within this package.
 */
public class MyAchievementYearFragment$$ViewBinder<T extends MyAchievementYearFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each widget takes two steps: findRequiredView by id, then castView to the field's type. The
   * quoted field name is the description passed to both steps for error reporting.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_achievement_title, "field 'tvAchievementTitle'");
    target.tvAchievementTitle = (TextView) finder.castView(view, R.id.tv_achievement_title, "field 'tvAchievementTitle'");
    view = finder.findRequiredView(source, R.id.tv_achievement, "field 'tvAchievement'");
    target.tvAchievement = (TextView) finder.castView(view, R.id.tv_achievement, "field 'tvAchievement'");
    view = finder.findRequiredView(source, R.id.pb_achievement, "field 'pbAchievement'");
    target.pbAchievement = (ProgressBar) finder.castView(view, R.id.pb_achievement, "field 'pbAchievement'");
    view = finder.findRequiredView(source, R.id.tv_achievement_difference, "field 'tvAchievementDifference'");
    target.tvAchievementDifference = (TextView) finder.castView(view, R.id.tv_achievement_difference, "field 'tvAchievementDifference'");
    view = finder.findRequiredView(source, R.id.tv_payment_title, "field 'tvPaymentTitle'");
    target.tvPaymentTitle = (TextView) finder.castView(view, R.id.tv_payment_title, "field 'tvPaymentTitle'");
    view = finder.findRequiredView(source, R.id.tv_payment, "field 'tvPayment'");
    target.tvPayment = (TextView) finder.castView(view, R.id.tv_payment, "field 'tvPayment'");
    view = finder.findRequiredView(source, R.id.pb_payment, "field 'pbPayment'");
    target.pbPayment = (ProgressBar) finder.castView(view, R.id.pb_payment, "field 'pbPayment'");
    view = finder.findRequiredView(source, R.id.tv_payment_difference, "field 'tvPaymentDifference'");
    target.tvPaymentDifference = (TextView) finder.castView(view, R.id.tv_payment_difference, "field 'tvPaymentDifference'");
  }

  /**
   * Sets all eight fields back to null. The fragment's achievement callback tests tvAchievement
   * for null to tell whether the views are still bound.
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
