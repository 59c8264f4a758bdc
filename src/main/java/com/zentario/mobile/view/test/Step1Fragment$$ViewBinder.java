/*
 * Binds Step1Fragment's views to its fields. bind looks up each required view by resource id in
 * the source, casts it to the field's type, and stores it on the target. unbind sets the same
 * twelve fields back to null. Only the test_done view also gets a click listener, which forwards
 * to clickDone. bind has to run before the fragment uses any of these fields, and all of them are
 * null again after unbind.
 */
package com.zentario.mobile.view.test;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class Step1Fragment$$ViewBinder<T extends Step1Fragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView makes the bind fail when an id is missing from the source. The description
   * string names the field, and the method where there is one, so that failure points at the
   * broken binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tiyan_information_text, "field 'tiyanInformationText'");
    target.tiyanInformationText = finder.castView(view, R.id.tiyan_information_text, "field 'tiyanInformationText'");
    // This view serves two bindings: it is stored in btn_done and also receives the click listener
    // that calls clickDone.
    view = finder.findRequiredView(source, R.id.test_done, "field 'btn_done' and method 'clickDone'");
    target.btn_done = finder.castView(view, R.id.test_done, "field 'btn_done'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession after one it has
    // just handled, so rapid taps don't start several requests at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickDone();
      }
    });
    view = finder.findRequiredView(source, R.id.areaLayout, "field 'areaLayout'");
    target.areaLayout = finder.castView(view, R.id.areaLayout, "field 'areaLayout'");
    view = finder.findRequiredView(source, R.id.edt_chosed_country_num, "field 'editText_countryNum'");
    target.editText_countryNum = finder.castView(view, R.id.edt_chosed_country_num, "field 'editText_countryNum'");
    view = finder.findRequiredView(source, R.id.lineText, "field 'lineText'");
    target.lineText = finder.castView(view, R.id.lineText, "field 'lineText'");
    view = finder.findRequiredView(source, R.id.dialogLayout, "field 'dialogLayout'");
    target.dialogLayout = finder.castView(view, R.id.dialogLayout, "field 'dialogLayout'");
    view = finder.findRequiredView(source, R.id.countryState, "field 'countryState'");
    target.countryState = finder.castView(view, R.id.countryState, "field 'countryState'");
    view = finder.findRequiredView(source, R.id.tv_chosed_country, "field 'tv_countryName'");
    target.tv_countryName = finder.castView(view, R.id.tv_chosed_country, "field 'tv_countryName'");
    view = finder.findRequiredView(source, R.id.test_et1, "field 'et_test_phone'");
    target.et_test_phone = finder.castView(view, R.id.test_et1, "field 'et_test_phone'");
    view = finder.findRequiredView(source, R.id.edt_yanzheng, "field 'edt_yanzheng'");
    target.edt_yanzheng = finder.castView(view, R.id.edt_yanzheng, "field 'edt_yanzheng'");
    view = finder.findRequiredView(source, R.id.tijiao, "field 'btn_tijiao'");
    target.btn_tijiao = finder.castView(view, R.id.tijiao, "field 'btn_tijiao'");
    view = finder.findRequiredView(source, R.id.tiyan_make_bt, "field 'tiyanMakeBt'");
    target.tiyanMakeBt = finder.castView(view, R.id.tiyan_make_bt, "field 'tiyanMakeBt'");
  }

  /**
   * Step1Fragment calls this through ButterKnife.unbind in onDestroyView, so the fragment holds no
   * views once its view hierarchy is gone.
   */
  @Override public void unbind(T target) {
    target.tiyanInformationText = null;
    target.btn_done = null;
    target.areaLayout = null;
    target.editText_countryNum = null;
    target.lineText = null;
    target.dialogLayout = null;
    target.countryState = null;
    target.tv_countryName = null;
    target.et_test_phone = null;
    target.edt_yanzheng = null;
    target.btn_tijiao = null;
    target.tiyanMakeBt = null;
  }
}
