/*
 * Binds and releases the view references of Password2Fragment for the ButterKnife library. bind
 * looks up each required view by resource id in the given source and casts it into the matching
 * target field. unbind sets the same eleven fields back to null. Both methods name the same
 * fields, so no view reference is kept after unbind.
 */
package com.zentario.mobile.view.test;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class Password2Fragment$$ViewBinder<T extends com.zentario.mobile.view.test.Password2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source, and the quoted description names the
    // field in that error. castView then converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.xinxitijiao, "field 'xinxitijiao'");
    target.xinxitijiao = finder.castView(view, R.id.xinxitijiao, "field 'xinxitijiao'");
    view = finder.findRequiredView(source, R.id.edtmyname, "field 'edtmyname'");
    target.edtmyname = finder.castView(view, R.id.edtmyname, "field 'edtmyname'");
    view = finder.findRequiredView(source, R.id.edtemail, "field 'edtemail'");
    target.edtemail = finder.castView(view, R.id.edtemail, "field 'edtemail'");
    view = finder.findRequiredView(source, R.id.emailPhone, "field 'emailPhone'");
    target.emailPhone = finder.castView(view, R.id.emailPhone, "field 'emailPhone'");
    // titleText is filled from the tv_chosed_country id, not an id named after the field. The
    // fragment writes the password policy text into this view.
    view = finder.findRequiredView(source, R.id.tv_chosed_country, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.tv_chosed_country, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.trueName, "field 'trueName'");
    target.trueName = finder.castView(view, R.id.trueName, "field 'trueName'");
    view = finder.findRequiredView(source, R.id.imgEye, "field 'imgEye'");
    target.imgEye = finder.castView(view, R.id.imgEye, "field 'imgEye'");
    view = finder.findRequiredView(source, R.id.imgCloseTwo, "field 'imgCloseTwo'");
    target.imgCloseTwo = finder.castView(view, R.id.imgCloseTwo, "field 'imgCloseTwo'");
    view = finder.findRequiredView(source, R.id.imgEye2, "field 'imgEye2'");
    target.imgEye2 = finder.castView(view, R.id.imgEye2, "field 'imgEye2'");
    view = finder.findRequiredView(source, R.id.imgCloseTwo2, "field 'imgCloseTwo2'");
    target.imgCloseTwo2 = finder.castView(view, R.id.imgCloseTwo2, "field 'imgCloseTwo2'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field lets the views be collected with the layout. The fragment must
    // not use these fields after unbind.
    target.headerbar = null;
    target.xinxitijiao = null;
    target.edtmyname = null;
    target.edtemail = null;
    target.emailPhone = null;
    target.titleText = null;
    target.trueName = null;
    target.imgEye = null;
    target.imgCloseTwo = null;
    target.imgEye2 = null;
    target.imgCloseTwo2 = null;
  }
}
