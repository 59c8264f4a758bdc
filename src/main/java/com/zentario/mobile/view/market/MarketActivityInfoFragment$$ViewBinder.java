/*
 * Binds MarketActivityInfoFragment's views by resource id and wires two debounced click handlers.
 * bind finds each required view in source, casts it to the field's type and stores it on the
 * target. The verification and QR buttons also get listeners that call onClickVerification and
 * onClickQrCode. unbind clears the same nine fields, so the fragment keeps no view references
 * after release.
 */
package com.zentario.mobile.view.market;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class MarketActivityInfoFragment$$ViewBinder<T extends MarketActivityInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id here
    // must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.market_et_phonenumber, "field 'market_et_phonenumber'");
    target.market_et_phonenumber = finder.castView(view, R.id.market_et_phonenumber, "field 'market_et_phonenumber'");
    // The field tvWho is bound to id market_tv_won; the field name and the id differ.
    view = finder.findRequiredView(source, R.id.market_tv_won, "field 'tvWho'");
    target.tvWho = finder.castView(view, R.id.market_tv_won, "field 'tvWho'");
    view = finder.findRequiredView(source, R.id.shangyiwei, "field 'shangyiwei'");
    target.shangyiwei = finder.castView(view, R.id.shangyiwei, "field 'shangyiwei'");
    view = finder.findRequiredView(source, R.id.market_tv_reqnum, "field 'market_tv_reqnum'");
    target.market_tv_reqnum = finder.castView(view, R.id.market_tv_reqnum, "field 'market_tv_reqnum'");
    view = finder.findRequiredView(source, R.id.market_tv_has_pq, "field 'market_tv_has_pq'");
    target.market_tv_has_pq = finder.castView(view, R.id.market_tv_has_pq, "field 'market_tv_has_pq'");
    view = finder.findRequiredView(source, R.id.market_btn_verification, "field 'market_btn_verification' and method 'onClickVerification'");
    target.market_btn_verification = finder.castView(view, R.id.market_btn_verification, "field 'market_btn_verification'");
    // DebouncingOnClickListener ignores further clicks until the first has been handled on the
    // main thread, so a double tap runs onClickVerification once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVerification();
      }
    });
    view = finder.findRequiredView(source, R.id.market_btn_qrcode, "field 'market_btn_qrcode' and method 'onClickQrCode'");
    target.market_btn_qrcode = finder.castView(view, R.id.market_btn_qrcode, "field 'market_btn_qrcode'");
    // Same debouncing, so a double tap starts only one scan.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickQrCode();
      }
    });
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    // list_shangyiwei is bound to id lllllsssii.
    view = finder.findRequiredView(source, R.id.lllllsssii, "field 'list_shangyiwei'");
    target.list_shangyiwei = finder.castView(view, R.id.lllllsssii, "field 'list_shangyiwei'");
  }

  /**
   * Nulls each field that bind assigned; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.market_et_phonenumber = null;
    target.tvWho = null;
    target.shangyiwei = null;
    target.market_tv_reqnum = null;
    target.market_tv_has_pq = null;
    target.market_btn_verification = null;
    target.market_btn_qrcode = null;
    target.headerbar = null;
    target.list_shangyiwei = null;
  }
}
