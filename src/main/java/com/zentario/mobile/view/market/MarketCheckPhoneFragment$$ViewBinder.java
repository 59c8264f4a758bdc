/*
 * Binds MarketCheckPhoneFragment's four view fields by id and attaches debounced click handlers.
 * The check button calls onClickChect and the back button calls onClickFinish. unbind clears the
 * fields.
 */
package com.zentario.mobile.view.market;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class MarketCheckPhoneFragment$$ViewBinder<T extends MarketCheckPhoneFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.market_tv_phone_name, "field 'market_tv_phone_name'");
    target.market_tv_phone_name = finder.castView(view, R.id.market_tv_phone_name, "field 'market_tv_phone_name'");
    view = finder.findRequiredView(source, R.id.market_tv_phone_number, "field 'market_tv_phone_number'");
    target.market_tv_phone_number = finder.castView(view, R.id.market_tv_phone_number, "field 'market_tv_phone_number'");
    view = finder.findRequiredView(source, R.id.market_btn_check, "field 'market_btn_check' and method 'onClickChect'");
    target.market_btn_check = finder.castView(view, R.id.market_btn_check, "field 'market_btn_check'");
    // Debounced, so a double tap sends only one check-in request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChect();
      }
    });
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    // market_btn_back only gets a listener and is never stored in a field, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.market_btn_back, "method 'onClickFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFinish();
      }
    });
  }

  /**
   * Nulls the four fields assigned in bind.
   */
  @Override public void unbind(T target) {
    target.market_tv_phone_name = null;
    target.market_tv_phone_number = null;
    target.market_btn_check = null;
    target.headerbar = null;
  }
}
