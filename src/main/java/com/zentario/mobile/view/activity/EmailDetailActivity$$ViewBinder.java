/*
 * Fills the view fields of EmailDetailActivity through a ButterKnife finder and clears them again.
 * bind looks up each of seventeen ids as a required view, casts it to the field's declared type
 * and assigns it straight to the field. This works because the fields are package-private and this
 * class is in the same package. unbind nulls the same seventeen fields. bind has to run before the
 * activity reads any of these fields.
 */
package com.zentario.mobile.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

/**
 * The type parameter lets one binder serve EmailDetailActivity or any subclass of it, since it
 * only writes fields declared on that class.
 */
public class EmailDetailActivity$$ViewBinder<T extends com.zentario.mobile.view.activity.EmailDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup passes source to the finder, so the same code works for whatever root the finder
   * searches. The quoted text names the field in the error ButterKnife raises when a required view
   * is missing.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id stops binding at that point, and every field after it stays null.
    view = finder.findRequiredView(source, R.id.listview_users_detail, "field 'listview_users_detail'");
    target.listview_users_detail = finder.castView(view, R.id.listview_users_detail, "field 'listview_users_detail'");
    view = finder.findRequiredView(source, R.id.subject_email, "field 'subject_email'");
    target.subject_email = finder.castView(view, R.id.subject_email, "field 'subject_email'");
    view = finder.findRequiredView(source, R.id.guanlian_email, "field 'guanlian_email'");
    target.guanlian_email = finder.castView(view, R.id.guanlian_email, "field 'guanlian_email'");
    // No cast is needed here: line_guanlian is declared as a plain View, so the found view is
    // assigned as is.
    view = finder.findRequiredView(source, R.id.line_guanlian, "field 'line_guanlian'");
    target.line_guanlian = view;
    view = finder.findRequiredView(source, R.id.user_image, "field 'user_image'");
    target.user_image = finder.castView(view, R.id.user_image, "field 'user_image'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
    target.user_name = finder.castView(view, R.id.user_name, "field 'user_name'");
    view = finder.findRequiredView(source, R.id.users_name, "field 'users_name'");
    target.users_name = finder.castView(view, R.id.users_name, "field 'users_name'");
    view = finder.findRequiredView(source, R.id.eamil_value, "field 'eamil_value'");
    target.eamil_value = finder.castView(view, R.id.eamil_value, "field 'eamil_value'");
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.huifu_email, "field 'huifu_email'");
    target.huifu_email = finder.castView(view, R.id.huifu_email, "field 'huifu_email'");
    view = finder.findRequiredView(source, R.id.huifuall_email, "field 'huifuall_email'");
    target.huifuall_email = finder.castView(view, R.id.huifuall_email, "field 'huifuall_email'");
    view = finder.findRequiredView(source, R.id.zhuanfa_email, "field 'zhuanfa_email'");
    target.zhuanfa_email = finder.castView(view, R.id.zhuanfa_email, "field 'zhuanfa_email'");
    view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = finder.castView(view, R.id.scroll, "field 'scroll'");
    view = finder.findRequiredView(source, R.id.eamil_value1, "field 'eamil_value1'");
    target.eamil_value1 = finder.castView(view, R.id.eamil_value1, "field 'eamil_value1'");
    view = finder.findRequiredView(source, R.id.fujian_gridview, "field 'fujian_gridview'");
    target.fujian_gridview = finder.castView(view, R.id.fujian_gridview, "field 'fujian_gridview'");
    view = finder.findRequiredView(source, R.id.open_detail_users, "field 'open_detail_users'");
    target.open_detail_users = finder.castView(view, R.id.open_detail_users, "field 'open_detail_users'");
    view = finder.findRequiredView(source, R.id.ll_buttom, "field 'll_buttom'");
    target.ll_buttom = finder.castView(view, R.id.ll_buttom, "field 'll_buttom'");
  }

  /**
   * Drops every view reference that bind set, in the same order, so the activity no longer holds
   * them after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.listview_users_detail = null;
    target.subject_email = null;
    target.guanlian_email = null;
    target.line_guanlian = null;
    target.user_image = null;
    target.user_name = null;
    target.users_name = null;
    target.eamil_value = null;
    target.headerbar = null;
    target.huifu_email = null;
    target.huifuall_email = null;
    target.zhuanfa_email = null;
    target.scroll = null;
    target.eamil_value1 = null;
    target.fujian_gridview = null;
    target.open_detail_users = null;
    target.ll_buttom = null;
  }
}
