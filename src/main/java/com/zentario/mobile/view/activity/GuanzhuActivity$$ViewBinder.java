/*
 * Binds seven views of a GuanzhuActivity to its fields. bind looks up each view id in the source
 * with the ButterKnife finder, casts the view to the field's type and stores it on the target.
 * findRequiredView fails when a view is absent. unbind sets the same seven fields back to null.
 * bind must run before the activity reads any of these fields, and after unbind they are null
 * again.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.weight.ClearEditText;
import com.zentario.mobile.weight.SideBar;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class GuanzhuActivity$$ViewBinder<T extends GuanzhuActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted string passed with each id names the target field. The finder uses it only in the
   * error it raises when the lookup or the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.new_filter_edit, "field 'mClearEditText'");
    target.mClearEditText = (ClearEditText) finder.castView(view, R.id.new_filter_edit, "field 'mClearEditText'");
    view = finder.findRequiredView(source, R.id.newcoworexpandablelist, "field 'expandablelist'");
    target.expandablelist = (ExpandableListView) finder.castView(view, R.id.newcoworexpandablelist, "field 'expandablelist'");
    view = finder.findRequiredView(source, R.id.cower_sidrbar, "field 'sideBar'");
    target.sideBar = (SideBar) finder.castView(view, R.id.cower_sidrbar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.sousuo_hint, "field 'sousuo_hint'");
    target.sousuo_hint = (TextView) finder.castView(view, R.id.sousuo_hint, "field 'sousuo_hint'");
    view = finder.findRequiredView(source, R.id.message_num_tz, "field 'message_num_tz'");
    target.message_num_tz = (TextView) finder.castView(view, R.id.message_num_tz, "field 'message_num_tz'");
    view = finder.findRequiredView(source, R.id.message_num_99, "field 'message_num_99'");
    target.message_num_99 = (TextView) finder.castView(view, R.id.message_num_99, "field 'message_num_99'");
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = (ZentaRioTitleBar) finder.castView(view, R.id.headerbar, "field 'headerbar'");
  }

  /**
   * Clears only the activity's references and leaves the views as they are, so a later bind can
   * set the same fields again.
   */
  @Override public void unbind(T target) {
    target.mClearEditText = null;
    target.expandablelist = null;
    target.sideBar = null;
    target.sousuo_hint = null;
    target.message_num_tz = null;
    target.message_num_99 = null;
    target.headerbar = null;
  }
}
