/*
 * Binds the views of ShopAddressActivity into its fields and wires its click handling. bind()
 * looks up each required view in the source by resource id, casts it to the field's type and
 * assigns it to the target. The back and save views also get a debouncing click listener that
 * forwards to the target's onViewClicked. unbind() clears every field that bind() set.
 */
package com.zentario.mobile.bull;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class ShopAddressActivity$$ViewBinder<T extends com.zentario.mobile.bull.ShopAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the source, and the description string names
    // the field and method in that error, so the layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // Both clickable views share one handler; onViewClicked tells them apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.re_title, "field 'reTitle'");
    target.reTitle = finder.castView(view, R.id.re_title, "field 'reTitle'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_zb, "field 'tvZb'");
    target.tvZb = finder.castView(view, R.id.tv_zb, "field 'tvZb'");
  }

  /**
   * Releases each view reference set in bind() so the target no longer holds onto its views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.save = null;
    target.reTitle = null;
    target.llBottom = null;
    target.mapView = null;
    target.tvShopName = null;
    target.tvAddress = null;
    target.tvZb = null;
  }
}
