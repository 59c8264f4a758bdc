/*
 * Connects a PasswordFragment to its views. bind looks up each required view by resource id in the
 * source, casts it into the matching field, and gives the done button a click handler. unbind sets
 * the same ten fields back to null. bind has to run before the fragment reads any of these fields,
 * and unbind leaves the fragment holding no views from the hierarchy.
 */
package com.zentario.mobile.view.test;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class PasswordFragment$$ViewBinder<T extends PasswordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing, so a layout without
    // test_done stops binding here. The description names both the field and the method because
    // this one view serves both.
    view = finder.findRequiredView(source, R.id.test_done, "field 'btn_done' and method 'clickDone'");
    target.btn_done = finder.castView(view, R.id.test_done, "field 'btn_done'");
    // DebouncingOnClickListener drops taps that come in quick succession, so rapid taps on the
    // done button do not call clickDone again and again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDone();
      }
    });
    view = finder.findRequiredView(source, R.id.dialogLayout, "field 'dialogLayout'");
    target.dialogLayout = finder.castView(view, R.id.dialogLayout, "field 'dialogLayout'");
    view = finder.findRequiredView(source, R.id.countryState, "field 'countryState'");
    target.countryState = finder.castView(view, R.id.countryState, "field 'countryState'");
    view = finder.findRequiredView(source, R.id.test_et1, "field 'et_test_phone'");
    target.et_test_phone = finder.castView(view, R.id.test_et1, "field 'et_test_phone'");
    view = finder.findRequiredView(source, R.id.edt_yanzheng, "field 'edt_yanzheng'");
    target.edt_yanzheng = finder.castView(view, R.id.edt_yanzheng, "field 'edt_yanzheng'");
    view = finder.findRequiredView(source, R.id.tijiao, "field 'btn_tijiao'");
    target.btn_tijiao = finder.castView(view, R.id.tijiao, "field 'btn_tijiao'");
    view = finder.findRequiredView(source, R.id.tiyan_make_bt, "field 'tiyanMakeBt'");
    target.tiyanMakeBt = finder.castView(view, R.id.tiyan_make_bt, "field 'tiyanMakeBt'");
    view = finder.findRequiredView(source, R.id.llCode, "field 'llCode'");
    target.llCode = finder.castView(view, R.id.llCode, "field 'llCode'");
    view = finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tvNum, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.imgDown, "field 'imgDown'");
    target.imgDown = finder.castView(view, R.id.imgDown, "field 'imgDown'");
  }

  /**
   * Clears each field that bind sets, in the same order. A field added to bind needs a matching
   * line here, or its view would outlive the hierarchy.
   */
  @Override
  public void unbind(T target) {
    target.btn_done = null;
    target.dialogLayout = null;
    target.countryState = null;
    target.et_test_phone = null;
    target.edt_yanzheng = null;
    target.btn_tijiao = null;
    target.tiyanMakeBt = null;
    target.llCode = null;
    target.tvNum = null;
    target.imgDown = null;
  }
}
