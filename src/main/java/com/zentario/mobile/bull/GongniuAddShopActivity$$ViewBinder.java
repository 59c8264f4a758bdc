/*
 * Binds GongniuAddShopActivity's layout to its fields. bind looks up each required view by id in
 * source, casts it to the field's declared type and stores it on target. back, save and tv_jxs get
 * listeners that forward to onViewClicked, where the view id picks the action. unbind nulls the
 * same fourteen fields, so the activity stops holding those view references.
 */
package com.zentario.mobile.bull;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.zentario.mobile.R;

public class GongniuAddShopActivity$$ViewBinder<T extends GongniuAddShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field and method, when the layout lacks this id.
    // castView fails the same way if the view is not an ImageButton. A layout change that drops or
    // retypes a view therefore fails here at bind time instead of as a later null.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.<ImageButton>castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener drops only a second click that arrives before the main thread's
    // next message, so a double tap can still run onViewClicked twice; save covers the form with a
    // loading dialog while its request is in flight.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = finder.<Button>castView(view, R.id.save, "field 'save'");
    // Same forwarding as back; onViewClicked tells the clicks apart only by view id, so every
    // clickable view shares one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_shop_name, "field 'etShopName'");
    target.etShopName = finder.<EditText>castView(view, R.id.et_shop_name, "field 'etShopName'");
    view = finder.findRequiredView(source, R.id.tv_pro, "field 'tvPro'");
    target.tvPro = finder.<TextView>castView(view, R.id.tv_pro, "field 'tvPro'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.<TextView>castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.tv_qu, "field 'tvQu'");
    target.tvQu = finder.<TextView>castView(view, R.id.tv_qu, "field 'tvQu'");
    view = finder.findRequiredView(source, R.id.et_persion_name, "field 'etPersionName'");
    target.etPersionName = finder.<EditText>castView(view, R.id.et_persion_name, "field 'etPersionName'");
    view = finder.findRequiredView(source, R.id.et_tel, "field 'etTel'");
    target.etTel = finder.<EditText>castView(view, R.id.et_tel, "field 'etTel'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = finder.<EditText>castView(view, R.id.et_remark, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.<MapView>castView(view, R.id.mapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.<TextView>castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    // et_address is bound as a TextView rather than an EditText; the activity only calls setText
    // and getText on it, which TextView provides.
    target.etAddress = finder.<TextView>castView(view, R.id.et_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.<ScrollView>castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_jxs, "field 'tv_jxs' and method 'onViewClicked'");
    target.tv_jxs = finder.<TextView>castView(view, R.id.tv_jxs, "field 'tv_jxs'");
    // tv_jxs is the third clickable view; the activity decides from the event-delivered list
    // whether a tap opens the list dialog or a notice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views and still capture target
    // until the view hierarchy itself is released.
    target.back = null;
    target.save = null;
    target.etShopName = null;
    target.tvPro = null;
    target.tvCity = null;
    target.tvQu = null;
    target.etPersionName = null;
    target.etTel = null;
    target.etRemark = null;
    target.mapView = null;
    target.textView = null;
    target.etAddress = null;
    target.scrollView = null;
    target.tv_jxs = null;
  }
}
