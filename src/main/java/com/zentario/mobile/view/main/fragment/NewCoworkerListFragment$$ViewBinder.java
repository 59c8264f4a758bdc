package com.zentario.mobile.view.main.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.weight.ClearEditText;
import com.zentario.mobile.weight.SideBar;
import com.zentario.mobile.widget.ZentaRioTitleBar;

/**
 * Binds nine views by id. findRequiredView throws if the layout lacks any of these ids, so the
 * layout must contain all nine.
 */
public class NewCoworkerListFragment$$ViewBinder<T extends NewCoworkerListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.new_filter_edit, "field 'mClearEditText'");
    target.mClearEditText = (ClearEditText) finder.castView(view, R.id.new_filter_edit, "field 'mClearEditText'");
    view = finder.findRequiredView(source, R.id.cower_qunliao, "field 'qunliao'");
    target.qunliao = (RelativeLayout) finder.castView(view, R.id.cower_qunliao, "field 'qunliao'");
    view = finder.findRequiredView(source, R.id.cower_guanzhutongshi, "field 'guanzhu'");
    target.guanzhu = (RelativeLayout) finder.castView(view, R.id.cower_guanzhutongshi, "field 'guanzhu'");
    view = finder.findRequiredView(source, R.id.newcoworexpandablelist, "field 'expandablelist'");
    target.expandablelist = (ExpandableListView) finder.castView(view, R.id.newcoworexpandablelist, "field 'expandablelist'");
    view = finder.findRequiredView(source, R.id.cower_sidrbar, "field 'sideBar'");
    target.sideBar = (SideBar) finder.castView(view, R.id.cower_sidrbar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.sousuo_hint, "field 'sousuo_hint'");
    target.sousuo_hint = (TextView) finder.castView(view, R.id.sousuo_hint, "field 'sousuo_hint'");
    view = finder.findRequiredView(source, R.id.sousuo_bg, "field 'sousuo_bg'");
    target.sousuo_bg = (RelativeLayout) finder.castView(view, R.id.sousuo_bg, "field 'sousuo_bg'");
    view = finder.findRequiredView(source, R.id.message_num_tz, "field 'message_num_tz'");
    target.message_num_tz = (TextView) finder.castView(view, R.id.message_num_tz, "field 'message_num_tz'");
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = (ZentaRioTitleBar) finder.castView(view, R.id.headerbar, "field 'headerbar'");
  }

  /**
   * Sets every bound field to null. Fragment code that runs after this must check for null, as
   * Imsets does for headerbar.
   */
  @Override public void unbind(T target) {
    target.mClearEditText = null;
    target.qunliao = null;
    target.guanzhu = null;
    target.expandablelist = null;
    target.sideBar = null;
    target.sousuo_hint = null;
    target.sousuo_bg = null;
    target.message_num_tz = null;
    target.headerbar = null;
  }
}
