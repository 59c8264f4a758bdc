/*
 * Connects the views of the UpdateLocationAddress layout to that activity's fields, and
 * disconnects them again. bind looks up each id in the source, casts the view to the declared type
 * of the matching field and assigns it. unbind sets the same fourteen fields back to null. The
 * fields are assigned directly, so they must stay reachable from this package. Any change to these
 * ids or view types in the layout must be matched here and in the activity's field declarations.
 */
package com.zentario.mobile.view.customer;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

/**
 * T is bounded by UpdateLocationAddress, so the same binder also serves subclasses of that
 * activity.
 */
public class UpdateLocationAddress$$ViewBinder<T extends UpdateLocationAddress> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the finder searches. When ButterKnife.bind(this) is called from the activity's
   * onCreate, that is the activity itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout. The
    // quoted text names the field in the resulting error.
    view = finder.findRequiredView(source, R.id.update_address_more_city, "field 'update_address_more_city'");
    // castView takes its target type from the field, so this view becomes an EditText. A view of
    // another class under this id makes the binding fail here.
    target.update_address_more_city = finder.castView(view, R.id.update_address_more_city, "field 'update_address_more_city'");
    view = finder.findRequiredView(source, R.id.update_address_cancle, "field 'updateAddressCancle'");
    target.updateAddressCancle = finder.castView(view, R.id.update_address_cancle, "field 'updateAddressCancle'");
    view = finder.findRequiredView(source, R.id.update_address_save, "field 'updateAddressSave'");
    target.updateAddressSave = finder.castView(view, R.id.update_address_save, "field 'updateAddressSave'");
    view = finder.findRequiredView(source, R.id.update_address_leixing, "field 'updateAddressLeixing'");
    target.updateAddressLeixing = finder.castView(view, R.id.update_address_leixing, "field 'updateAddressLeixing'");
    view = finder.findRequiredView(source, R.id.update_address_name, "field 'updateAddressName'");
    target.updateAddressName = finder.castView(view, R.id.update_address_name, "field 'updateAddressName'");
    view = finder.findRequiredView(source, R.id.update_address_souyouren, "field 'updateAddressSouyouren'");
    target.updateAddressSouyouren = finder.castView(view, R.id.update_address_souyouren, "field 'updateAddressSouyouren'");
    view = finder.findRequiredView(source, R.id.update_address_guojia_tv, "field 'updateAddressGuojiaTv'");
    target.updateAddressGuojiaTv = finder.castView(view, R.id.update_address_guojia_tv, "field 'updateAddressGuojiaTv'");
    view = finder.findRequiredView(source, R.id.update_address_guojia_im, "field 'updateAddressGuojiaIm'");
    target.updateAddressGuojiaIm = finder.castView(view, R.id.update_address_guojia_im, "field 'updateAddressGuojiaIm'");
    view = finder.findRequiredView(source, R.id.update_address_guojie_layout, "field 'updateAddressGuojieLayout'");
    target.updateAddressGuojieLayout = finder.castView(view, R.id.update_address_guojie_layout, "field 'updateAddressGuojieLayout'");
    view = finder.findRequiredView(source, R.id.update_address_ssq_tv, "field 'updateAddressSsqTv'");
    target.updateAddressSsqTv = finder.castView(view, R.id.update_address_ssq_tv, "field 'updateAddressSsqTv'");
    view = finder.findRequiredView(source, R.id.update_address_more_et, "field 'updateAddressMoreEt'");
    target.updateAddressMoreEt = finder.castView(view, R.id.update_address_more_et, "field 'updateAddressMoreEt'");
    view = finder.findRequiredView(source, R.id.update_address_yindao_layout, "field 'yindaoLayout'");
    target.yindaoLayout = finder.castView(view, R.id.update_address_yindao_layout, "field 'yindaoLayout'");
    view = finder.findRequiredView(source, R.id.update_address_yindao_ikonw, "field 'yindaoKnow'");
    target.yindaoKnow = finder.castView(view, R.id.update_address_yindao_ikonw, "field 'yindaoKnow'");
    // The activity calls setOnTitleBarClickListener on this field in init, so it must already hold
    // the ZentaRioTitleBar by then.
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
  }

  /**
   * Nulls each of the fields that bind filled. After this call, any use of them throws
   * NullPointerException until bind runs again.
   */
  @Override public void unbind(T target) {
    target.update_address_more_city = null;
    target.updateAddressCancle = null;
    target.updateAddressSave = null;
    target.updateAddressLeixing = null;
    target.updateAddressName = null;
    target.updateAddressSouyouren = null;
    target.updateAddressGuojiaTv = null;
    target.updateAddressGuojiaIm = null;
    target.updateAddressGuojieLayout = null;
    target.updateAddressSsqTv = null;
    target.updateAddressMoreEt = null;
    target.yindaoLayout = null;
    target.yindaoKnow = null;
    target.headerbar = null;
  }
}
