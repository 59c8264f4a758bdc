/*
 * Connects the eight view fields of a Step2Fragment to their widgets in the inflated layout, and
 * clears them again afterwards. bind looks up each id as a required view and casts it to the
 * field's declared type before assigning it to the target. unbind sets the same eight fields back
 * to null, so the fragment keeps no view references once it is unbound.
 */
package com.zentario.mobile.view.test;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class Step2Fragment$$ViewBinder<T extends Step2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text passed with each lookup names the field in the error that ButterKnife raises
    // when the id is absent from the layout being bound.
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.xinxitijiao, "field 'xinxitijiao'");
    target.xinxitijiao = finder.castView(view, R.id.xinxitijiao, "field 'xinxitijiao'");
    view = finder.findRequiredView(source, R.id.edtmyname, "field 'edtmyname'");
    target.edtmyname = finder.castView(view, R.id.edtmyname, "field 'edtmyname'");
    view = finder.findRequiredView(source, R.id.edtemail, "field 'edtemail'");
    target.edtemail = finder.castView(view, R.id.edtemail, "field 'edtemail'");
    view = finder.findRequiredView(source, R.id.edtname, "field 'edtname'");
    target.edtname = finder.castView(view, R.id.edtname, "field 'edtname'");
    view = finder.findRequiredView(source, R.id.emailPhone, "field 'emailPhone'");
    target.emailPhone = finder.castView(view, R.id.emailPhone, "field 'emailPhone'");
    view = finder.findRequiredView(source, R.id.trueName, "field 'trueName'");
    target.trueName = finder.castView(view, R.id.trueName, "field 'trueName'");
    view = finder.findRequiredView(source, R.id.TrueconpanyName, "field 'TrueconpanyName'");
    target.TrueconpanyName = finder.castView(view, R.id.TrueconpanyName, "field 'TrueconpanyName'");
  }

  /**
   * Must null exactly the fields that bind assigns; a field added to bind but not listed here
   * would keep its view after unbinding.
   */
  @Override public void unbind(T target) {
    target.headerbar = null;
    target.xinxitijiao = null;
    target.edtmyname = null;
    target.edtemail = null;
    target.edtname = null;
    target.emailPhone = null;
    target.trueName = null;
    target.TrueconpanyName = null;
  }
}
