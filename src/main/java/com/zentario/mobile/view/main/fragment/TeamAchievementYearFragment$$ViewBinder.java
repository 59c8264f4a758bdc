/*
 * Fills the eight view fields of a TeamAchievementYearFragment from its inflated layout and clears
 * them again. bind looks up each view by its resource id through the ButterKnife finder and casts
 * it to the field's declared type. The quoted field name is the text used in the error if a view
 * is missing. unbind sets the same eight fields back to null, and the fragment's network callback
 * checks one of them for null before it touches its views.
 */
package com.zentario.mobile.view.main.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class TeamAchievementYearFragment$$ViewBinder<T extends TeamAchievementYearFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so a layout that
    // lacks any of these ids cannot be bound.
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
    // Nulling every field is what lets a late network reply see that the view is gone.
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
