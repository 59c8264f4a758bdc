/*
 * Binds the eight view fields of RemarkInfoActivity from the layout by id and clears them again.
 * bind looks up each required view, casts it to the field's declared type and stores it in the
 * target. unbind nulls the same fields so the activity no longer holds the views.
 */
package com.zentario.mobile.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class RemarkInfoActivity$$ViewBinder<T extends com.zentario.mobile.view.activity.RemarkInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an error that quotes the given field description when
    // the id is absent, so every one of these ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.xgxname, "field 'xgxname'");
    target.xgxname = finder.castView(view, R.id.xgxname, "field 'xgxname'");
    view = finder.findRequiredView(source, R.id.Subject, "field 'Subject'");
    target.Subject = finder.castView(view, R.id.Subject, "field 'Subject'");
    view = finder.findRequiredView(source, R.id.neirong, "field 'neirong'");
    target.neirong = finder.castView(view, R.id.neirong, "field 'neirong'");
    view = finder.findRequiredView(source, R.id.chuangjianr, "field 'chuangjianr'");
    target.chuangjianr = finder.castView(view, R.id.chuangjianr, "field 'chuangjianr'");
    view = finder.findRequiredView(source, R.id.zuihouxiugai, "field 'zuihouxiugai'");
    target.zuihouxiugai = finder.castView(view, R.id.zuihouxiugai, "field 'zuihouxiugai'");
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tv_edit'");
    target.tv_edit = finder.castView(view, R.id.tv_edit, "field 'tv_edit'");
    view = finder.findRequiredView(source, R.id.showmore, "field 'showmore'");
    target.showmore = finder.castView(view, R.id.showmore, "field 'showmore'");
  }

  @Override
  public void unbind(T target) {
    target.xgxname = null;
    target.Subject = null;
    target.neirong = null;
    target.chuangjianr = null;
    target.zuihouxiugai = null;
    target.headerbar = null;
    target.tv_edit = null;
    target.showmore = null;
  }
}
