/*
 * Connects a login screen's Java fields to the views in its inflated layout, using the ButterKnife
 * binder contract. bind looks up each layout id through the supplied Finder against the source,
 * casts the view it finds to the field's declared type and stores it on the target. It also wires
 * two of those views to target methods through debounced click listeners. unbind later writes null
 * into every field that bind set, so bind must run before the activity touches these fields and
 * unbind only once it has stopped using them.
 */
package com.zentario.mobile.view.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

/**
 * The type bound T lets this binder serve LoginNewActivity or any subclass of it, since every
 * assignment goes through fields declared on LoginNewActivity.
 */
public class LoginNewActivity$$ViewBinder<T extends LoginNewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the Finder searches for views, and the Finder decides how each id is
   * resolved in it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds each of the two views that need both a field and a click listener, so each of them is
    // looked up only once.
    View view;
    // findRequiredView fails rather than returning null when the id is absent, and castView fails
    // when the view is not of the field's type. The quoted text names the field in the resulting
    // error message. An exception here stops binding at that lookup and leaves every later field
    // unset.
    target.linearlayout = finder.castView(finder.findRequiredView(source, R.id.linearlayout, "field 'linearlayout'"), R.id.linearlayout, "field 'linearlayout'");
    target.loginAuto = finder.castView(finder.findRequiredView(source, R.id.login_auto, "field 'loginAuto'"), R.id.login_auto, "field 'loginAuto'");
    target.rememberMima = finder.castView(finder.findRequiredView(source, R.id.login_remember_psw, "field 'rememberMima'"), R.id.login_remember_psw, "field 'rememberMima'");
    target.ll_yinsi = finder.castView(finder.findRequiredView(source, R.id.ll_yinsi, "field 'll_yinsi'"), R.id.ll_yinsi, "field 'll_yinsi'");
    // The description names both the field and the handler because this one lookup serves both of
    // them.
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'btnLogin'");
    target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    // DebouncingOnClickListener passes a click on to doClick only when no other debounced click is
    // already being handled. Back-to-back clicks on this button or on openDrop can therefore
    // collapse into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // This parameter shadows the outer local of the same name and is ignored. The handler calls
      // the target directly, which the anonymous class can reach because target is final.
      @Override public void doClick(View view) {
        target.btnLogin();
      }
    });
    target.etGroupName = finder.castView(finder.findRequiredView(source, R.id.group_name, "field 'etGroupName'"), R.id.group_name, "field 'etGroupName'");
    target.settingUrl = finder.castView(finder.findRequiredView(source, R.id.login_setting_url, "field 'settingUrl'"), R.id.login_setting_url, "field 'settingUrl'");
    target.imgCountry = finder.castView(finder.findRequiredView(source, R.id.imgCountry, "field 'imgCountry'"), R.id.imgCountry, "field 'imgCountry'");
    target.tvCountry = finder.castView(finder.findRequiredView(source, R.id.tvCountry, "field 'tvCountry'"), R.id.tvCountry, "field 'tvCountry'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    // These plain View fields skip castView because findRequiredView already returns a View, so no
    // type check applies to them.
    target.viewOneGray = finder.findRequiredView(source, R.id.viewOneGray, "field 'viewOneGray'");
    target.viewOneRed = finder.findRequiredView(source, R.id.viewOneRed, "field 'viewOneRed'");
    target.tvErrorOne = finder.castView(finder.findRequiredView(source, R.id.tvErrorOne, "field 'tvErrorOne'"), R.id.tvErrorOne, "field 'tvErrorOne'");
    target.viewTwoGray = finder.findRequiredView(source, R.id.viewTwoGray, "field 'viewTwoGray'");
    target.viewTwoRed = finder.findRequiredView(source, R.id.viewTwoRed, "field 'viewTwoRed'");
    target.tvErrorTwo = finder.castView(finder.findRequiredView(source, R.id.tvErrorTwo, "field 'tvErrorTwo'"), R.id.tvErrorTwo, "field 'tvErrorTwo'");
    target.tvMobileLogin = finder.castView(finder.findRequiredView(source, R.id.tvMobileLogin, "field 'tvMobileLogin'"), R.id.tvMobileLogin, "field 'tvMobileLogin'");
    target.tvForgetPassword = finder.castView(finder.findRequiredView(source, R.id.tvForgetPassword, "field 'tvForgetPassword'"), R.id.tvForgetPassword, "field 'tvForgetPassword'");
    target.imgWx = finder.castView(finder.findRequiredView(source, R.id.imgWx, "field 'imgWx'"), R.id.imgWx, "field 'imgWx'");
    target.tvPassName = finder.castView(finder.findRequiredView(source, R.id.tvPassName, "field 'tvPassName'"), R.id.tvPassName, "field 'tvPassName'");
    target.llUsername = finder.castView(finder.findRequiredView(source, R.id.llUsername, "field 'llUsername'"), R.id.llUsername, "field 'llUsername'");
    target.etName = finder.castView(finder.findRequiredView(source, R.id.etName, "field 'etName'"), R.id.etName, "field 'etName'");
    target.imgClearOne = finder.castView(finder.findRequiredView(source, R.id.imgClearOne, "field 'imgClearOne'"), R.id.imgClearOne, "field 'imgClearOne'");
    // This follows the same pattern as loginBtn: one lookup feeds the openDrop field and a click
    // handler that calls clickedShowHistory.
    view = finder.findRequiredView(source, R.id.openDrop, "field 'openDrop' and method 'clickedShowHistory'");
    target.openDrop = finder.castView(view, R.id.openDrop, "field 'openDrop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickedShowHistory();
      }
    });
    target.llPhone = finder.castView(finder.findRequiredView(source, R.id.llPhone, "field 'llPhone'"), R.id.llPhone, "field 'llPhone'");
    target.etPhone = finder.castView(finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'"), R.id.etPhone, "field 'etPhone'");
    target.imgClearOnePhone = finder.castView(finder.findRequiredView(source, R.id.imgClearOnePhone, "field 'imgClearOnePhone'"), R.id.imgClearOnePhone, "field 'imgClearOnePhone'");
    target.llPassword = finder.castView(finder.findRequiredView(source, R.id.llPassword, "field 'llPassword'"), R.id.llPassword, "field 'llPassword'");
    // The field name and the layout id differ here, so the layout must contain a view with the id
    // login_passswd, spelled exactly as it is in R.
    target.tvPassword = finder.castView(finder.findRequiredView(source, R.id.login_passswd, "field 'tvPassword'"), R.id.login_passswd, "field 'tvPassword'");
    target.imgEye = finder.castView(finder.findRequiredView(source, R.id.imgEye, "field 'imgEye'"), R.id.imgEye, "field 'imgEye'");
    target.imgCloseTwo = finder.castView(finder.findRequiredView(source, R.id.imgCloseTwo, "field 'imgCloseTwo'"), R.id.imgCloseTwo, "field 'imgCloseTwo'");
    target.llCode = finder.castView(finder.findRequiredView(source, R.id.llCode, "field 'llCode'"), R.id.llCode, "field 'llCode'");
    target.etCode = finder.castView(finder.findRequiredView(source, R.id.etCode, "field 'etCode'"), R.id.etCode, "field 'etCode'");
    target.imgCloseTwoCode = finder.castView(finder.findRequiredView(source, R.id.imgCloseTwoCode, "field 'imgCloseTwoCode'"), R.id.imgCloseTwoCode, "field 'imgCloseTwoCode'");
    target.tvGetCode = finder.castView(finder.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode'"), R.id.tvGetCode, "field 'tvGetCode'");
    target.llPasswordMobile = finder.castView(finder.findRequiredView(source, R.id.llPasswordMobile, "field 'llPasswordMobile'"), R.id.llPasswordMobile, "field 'llPasswordMobile'");
    target.etPasswordMobile = finder.castView(finder.findRequiredView(source, R.id.etPasswordMobile, "field 'etPasswordMobile'"), R.id.etPasswordMobile, "field 'etPasswordMobile'");
    target.imgEyeMobile = finder.castView(finder.findRequiredView(source, R.id.imgEyeMobile, "field 'imgEyeMobile'"), R.id.imgEyeMobile, "field 'imgEyeMobile'");
    target.imgCloseMobile = finder.castView(finder.findRequiredView(source, R.id.imgCloseMobile, "field 'imgCloseMobile'"), R.id.imgCloseMobile, "field 'imgCloseMobile'");
    target.imgCheck = finder.castView(finder.findRequiredView(source, R.id.imgCheck, "field 'imgCheck'"), R.id.imgCheck, "field 'imgCheck'");
    target.imgCheck2 = finder.castView(finder.findRequiredView(source, R.id.imgCheck2, "field 'imgCheck2'"), R.id.imgCheck2, "field 'imgCheck2'");
    target.tvCheck = finder.castView(finder.findRequiredView(source, R.id.tvCheck, "field 'tvCheck'"), R.id.tvCheck, "field 'tvCheck'");
    target.rlGyy = finder.castView(finder.findRequiredView(source, R.id.rlGyy, "field 'rlGyy'"), R.id.rlGyy, "field 'rlGyy'");
    target.tvNum = finder.castView(finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'"), R.id.tvNum, "field 'tvNum'");
    target.imgDown = finder.castView(finder.findRequiredView(source, R.id.imgDown, "field 'imgDown'"), R.id.imgDown, "field 'imgDown'");
    target.llCountry = finder.castView(finder.findRequiredView(source, R.id.llCountry, "field 'llCountry'"), R.id.llCountry, "field 'llCountry'");
    target.tvBack = finder.castView(finder.findRequiredView(source, R.id.tvBack, "field 'tvBack'"), R.id.tvBack, "field 'tvBack'");
    target.tvLoginCode = finder.castView(finder.findRequiredView(source, R.id.tvLoginCode, "field 'tvLoginCode'"), R.id.tvLoginCode, "field 'tvLoginCode'");
  }

  /**
   * unbind only drops the field references. The click listeners set in bind stay attached to the
   * loginBtn and openDrop views and keep referencing target for as long as those views exist.
   */
  @Override public void unbind(T target) {
    // Fields are cleared in the same order that bind assigned them. Any field added to bind needs
    // a matching null assignment here, or it keeps its view after unbinding.
    target.linearlayout = null;
    target.loginAuto = null;
    target.rememberMima = null;
    target.ll_yinsi = null;
    target.loginBtn = null;
    target.etGroupName = null;
    target.settingUrl = null;
    target.imgCountry = null;
    target.tvCountry = null;
    target.tvName = null;
    target.viewOneGray = null;
    target.viewOneRed = null;
    target.tvErrorOne = null;
    target.viewTwoGray = null;
    target.viewTwoRed = null;
    target.tvErrorTwo = null;
    target.tvMobileLogin = null;
    target.tvForgetPassword = null;
    target.imgWx = null;
    target.tvPassName = null;
    target.llUsername = null;
    target.etName = null;
    target.imgClearOne = null;
    target.openDrop = null;
    target.llPhone = null;
    target.etPhone = null;
    target.imgClearOnePhone = null;
    target.llPassword = null;
    target.tvPassword = null;
    target.imgEye = null;
    target.imgCloseTwo = null;
    target.llCode = null;
    target.etCode = null;
    target.imgCloseTwoCode = null;
    target.tvGetCode = null;
    target.llPasswordMobile = null;
    target.etPasswordMobile = null;
    target.imgEyeMobile = null;
    target.imgCloseMobile = null;
    target.imgCheck = null;
    target.imgCheck2 = null;
    target.tvCheck = null;
    target.rlGyy = null;
    target.tvNum = null;
    target.imgDown = null;
    target.llCountry = null;
    target.tvBack = null;
    // After this line none of the target's view fields holds a view, so any later code that reads
    // them gets null.
    target.tvLoginCode = null;
  }
}
