/*
 * Wires RegisterActivity's layout views into its fields and routes three click sources to its
 * onClick method. bind looks up each id under source, casts the view to the field's type and
 * stores it, and unbind clears the same twenty fields. bind must run before the activity touches
 * any of these fields, so onCreate calls ButterKnife.bind right after setContentView.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView needs every id to exist under source, and the quoted text names the field or
   * method for the failure message when a lookup fails. castView converts the found view to the
   * declared field type, so a layout element of the wrong class fails here rather than at first
   * use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    // DebouncingOnClickListener drops further clicks until the main thread has run again, so a
    // fast double tap on the back arrow reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvCompany, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tvCompany, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.tvEmail, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tvEmail, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    // The submit button is routed to onClick the same way, but RegisterActivity.onClick has no
    // case for its id, so its clicks end in the default branch.
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.inputJob, "field 'inputJob'");
    target.inputJob = finder.castView(view, R.id.inputJob, "field 'inputJob'");
    view = finder.findRequiredView(source, R.id.country, "field 'country'");
    target.country = finder.castView(view, R.id.country, "field 'country'");
    view = finder.findRequiredView(source, R.id.province, "field 'province'");
    target.province = finder.castView(view, R.id.province, "field 'province'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvNameTip, "field 'tvNameTip'");
    target.tvNameTip = finder.castView(view, R.id.tvNameTip, "field 'tvNameTip'");
    view = finder.findRequiredView(source, R.id.tvEmailTip, "field 'tvEmailTip'");
    target.tvEmailTip = finder.castView(view, R.id.tvEmailTip, "field 'tvEmailTip'");
    view = finder.findRequiredView(source, R.id.tvCompanyTip, "field 'tvCompanyTip'");
    target.tvCompanyTip = finder.castView(view, R.id.tvCompanyTip, "field 'tvCompanyTip'");
    view = finder.findRequiredView(source, R.id.tvZhiweiTip, "field 'tvZhiweiTip'");
    target.tvZhiweiTip = finder.castView(view, R.id.tvZhiweiTip, "field 'tvZhiweiTip'");
    view = finder.findRequiredView(source, R.id.tvPhoneTip, "field 'tvPhoneTip'");
    target.tvPhoneTip = finder.castView(view, R.id.tvPhoneTip, "field 'tvPhoneTip'");
    view = finder.findRequiredView(source, R.id.tvNumberTip, "field 'tvNumberTip'");
    target.tvNumberTip = finder.castView(view, R.id.tvNumberTip, "field 'tvNumberTip'");
    view = finder.findRequiredView(source, R.id.tvLanguageTip, "field 'tvLanguageTip'");
    target.tvLanguageTip = finder.castView(view, R.id.tvLanguageTip, "field 'tvLanguageTip'");
    view = finder.findRequiredView(source, R.id.tvContryTip, "field 'tvContryTip'");
    target.tvContryTip = finder.castView(view, R.id.tvContryTip, "field 'tvContryTip'");
    view = finder.findRequiredView(source, R.id.tvProvanceTip, "field 'tvProvanceTip'");
    target.tvProvanceTip = finder.castView(view, R.id.tvProvanceTip, "field 'tvProvanceTip'");
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    // workNumber gets no field, only a click route. A view keeps a single click listener, and
    // RegisterActivity.initListener later sets its own listener on this view, replacing this one.
    view = finder.findRequiredView(source, R.id.workNumber, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the twenty fields set in bind. The click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvEmail = null;
    target.tvPhone = null;
    target.btnSubmit = null;
    target.inputJob = null;
    target.country = null;
    target.province = null;
    target.tvTitle = null;
    target.tvNameTip = null;
    target.tvEmailTip = null;
    target.tvCompanyTip = null;
    target.tvZhiweiTip = null;
    target.tvPhoneTip = null;
    target.tvNumberTip = null;
    target.tvLanguageTip = null;
    target.tvContryTip = null;
    target.tvProvanceTip = null;
    target.headerbar = null;
  }
}
