/*
 * Copies the activity's views out of a view hierarchy into its fields, then releases them again.
 * bind looks up each of fifteen ids through the finder, which fails when a view is missing, and
 * casts each view to the declared type of its field. unbind sets the same fifteen fields back to
 * null. The fields are written directly, so they must stay visible to this class, which sits in
 * the same package.
 */
package com.zentario.mobile.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

/**
 * The type bound lets this binder fill the fields of TouChuanEventActivity and of any subclass of
 * it.
 */
public class TouChuanEventActivity$$ViewBinder<T extends com.zentario.mobile.view.activity.TouChuanEventActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches for views. The quoted string in each call names the
   * field and goes into the finder's error text when a lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one local view is reused for every lookup. Each field is filled by a find-then-cast pair
    // that passes the same id and description to both calls.
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.touchuan_check_layout, "field 'touchuan_check_layout'");
    target.touchuan_check_layout = finder.castView(view, R.id.touchuan_check_layout, "field 'touchuan_check_layout'");
    view = finder.findRequiredView(source, R.id.touchuan_check, "field 'touchuan_check'");
    target.touchuan_check = finder.castView(view, R.id.touchuan_check, "field 'touchuan_check'");
    // Here the field name differs from the id: load_more_list_view_container fills
    // mLoadMoreLayout, and the description names the field, not the id.
    view = finder.findRequiredView(source, R.id.load_more_list_view_container, "field 'mLoadMoreLayout'");
    target.mLoadMoreLayout = finder.castView(view, R.id.load_more_list_view_container, "field 'mLoadMoreLayout'");
    view = finder.findRequiredView(source, R.id.touchuan_recycle, "field 'touchuan_recycle'");
    target.touchuan_recycle = finder.castView(view, R.id.touchuan_recycle, "field 'touchuan_recycle'");
    view = finder.findRequiredView(source, R.id.touchuan_tanchuang, "field 'touchuan_tanchuang'");
    target.touchuan_tanchuang = finder.castView(view, R.id.touchuan_tanchuang, "field 'touchuan_tanchuang'");
    view = finder.findRequiredView(source, R.id.touchuan_check_benzhou, "field 'touchuan_check_benzhou'");
    target.touchuan_check_benzhou = finder.castView(view, R.id.touchuan_check_benzhou, "field 'touchuan_check_benzhou'");
    view = finder.findRequiredView(source, R.id.touchuan_check_shangzhou, "field 'touchuan_check_shangzhou'");
    target.touchuan_check_shangzhou = finder.castView(view, R.id.touchuan_check_shangzhou, "field 'touchuan_check_shangzhou'");
    view = finder.findRequiredView(source, R.id.touchuan_check_benyue, "field 'touchuan_check_benyue'");
    target.touchuan_check_benyue = finder.castView(view, R.id.touchuan_check_benyue, "field 'touchuan_check_benyue'");
    view = finder.findRequiredView(source, R.id.touchuan_check_shangyue, "field 'touchuan_check_shangyue'");
    target.touchuan_check_shangyue = finder.castView(view, R.id.touchuan_check_shangyue, "field 'touchuan_check_shangyue'");
    view = finder.findRequiredView(source, R.id.touchuan_check_benzhou_iv, "field 'touchuan_check_benzhou_iv'");
    target.touchuan_check_benzhou_iv = finder.castView(view, R.id.touchuan_check_benzhou_iv, "field 'touchuan_check_benzhou_iv'");
    view = finder.findRequiredView(source, R.id.touchuan_check_shangzhou_iv, "field 'touchuan_check_shangzhou_iv'");
    target.touchuan_check_shangzhou_iv = finder.castView(view, R.id.touchuan_check_shangzhou_iv, "field 'touchuan_check_shangzhou_iv'");
    view = finder.findRequiredView(source, R.id.touchuan_check_benyue_iv, "field 'touchuan_check_benyue_iv'");
    target.touchuan_check_benyue_iv = finder.castView(view, R.id.touchuan_check_benyue_iv, "field 'touchuan_check_benyue_iv'");
    view = finder.findRequiredView(source, R.id.touchuan_check_shangyue_iv, "field 'touchuan_check_shangyue_iv'");
    target.touchuan_check_shangyue_iv = finder.castView(view, R.id.touchuan_check_shangyue_iv, "field 'touchuan_check_shangyue_iv'");
    view = finder.findRequiredView(source, R.id.no_result_layout, "field 'no_result_layout'");
    target.no_result_layout = finder.castView(view, R.id.no_result_layout, "field 'no_result_layout'");
  }

  /**
   * Clears every field that bind assigned, in the same order, so the activity keeps no reference
   * to the views after unbinding. A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.headerbar = null;
    target.touchuan_check_layout = null;
    target.touchuan_check = null;
    target.mLoadMoreLayout = null;
    target.touchuan_recycle = null;
    target.touchuan_tanchuang = null;
    target.touchuan_check_benzhou = null;
    target.touchuan_check_shangzhou = null;
    target.touchuan_check_benyue = null;
    target.touchuan_check_shangyue = null;
    target.touchuan_check_benzhou_iv = null;
    target.touchuan_check_shangzhou_iv = null;
    target.touchuan_check_benyue_iv = null;
    target.touchuan_check_shangyue_iv = null;
    target.no_result_layout = null;
  }
}
