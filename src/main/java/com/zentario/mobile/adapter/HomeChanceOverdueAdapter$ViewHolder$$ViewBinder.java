/*
 * Fills a HomeChanceOverdueAdapter.ViewHolder with the six views of a business-chance row and
 * clears them again. ButterKnife.bind in the holder's constructor finds this class by its name and
 * calls bind with the inflated row as the source.
 */
package com.zentario.mobile.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class HomeChanceOverdueAdapter$ViewHolder$$ViewBinder<T extends HomeChanceOverdueAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error naming the field when its id is absent from the
   * row, so the layout must contain all six ids; castView then casts the view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_chance_title, "field 'tvChanceTitle'");
    target.tvChanceTitle = finder.castView(view, R.id.tv_chance_title, "field 'tvChanceTitle'");
    view = finder.findRequiredView(source, R.id.tv_chance_name, "field 'tvChanceName'");
    target.tvChanceName = finder.castView(view, R.id.tv_chance_name, "field 'tvChanceName'");
    view = finder.findRequiredView(source, R.id.tv_chance_date, "field 'tvChanceDate'");
    target.tvChanceDate = finder.castView(view, R.id.tv_chance_date, "field 'tvChanceDate'");
    view = finder.findRequiredView(source, R.id.tv_chance_money, "field 'tvChanceMoney'");
    target.tvChanceMoney = finder.castView(view, R.id.tv_chance_money, "field 'tvChanceMoney'");
    view = finder.findRequiredView(source, R.id.tv_chance_probability, "field 'tvChanceProbability'");
    target.tvChanceProbability = finder.castView(view, R.id.tv_chance_probability, "field 'tvChanceProbability'");
    view = finder.findRequiredView(source, R.id.ll_item_my_chance, "field 'llItemMyChance'");
    target.llItemMyChance = finder.castView(view, R.id.ll_item_my_chance, "field 'llItemMyChance'");
  }

  /**
   * Drops every view reference the holder took in bind.
   */
  @Override public void unbind(T target) {
    target.tvChanceTitle = null;
    target.tvChanceName = null;
    target.tvChanceDate = null;
    target.tvChanceMoney = null;
    target.tvChanceProbability = null;
    target.llItemMyChance = null;
  }
}
