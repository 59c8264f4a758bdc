/*
 * Finds each view that MenuRightFragment needs by its layout id in the source passed to bind,
 * casts it to the field's widget type and stores it on the target fragment. unbind clears those
 * same seven fields, so the fragment holds no views once they are torn down.
 */
package com.zentario.mobile.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the fragment's package-private view fields. bind is reached through ButterKnife.bind in
 * the fragment's onCreateView, and unbind through ButterKnife.unbind in its onDestroyView.
 */
public class MenuRightFragment$$ViewBinder<T extends com.zentario.mobile.view.fragment.MenuRightFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the field when the id is missing from the
    // layout, so every id used here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.llRight, "field 'llRight'");
    target.llRight = (LinearLayout) finder.castView(view, R.id.llRight, "field 'llRight'");
    view = finder.findRequiredView(source, R.id.msg_check, "field 'msgCheck'");
    target.msgCheck = (ImageView) finder.castView(view, R.id.msg_check, "field 'msgCheck'");
    view = finder.findRequiredView(source, R.id.nodata_img, "field 'nodataImg'");
    target.nodataImg = (ImageView) finder.castView(view, R.id.nodata_img, "field 'nodataImg'");
    view = finder.findRequiredView(source, R.id.nodata_tv1, "field 'nodataTv1'");
    target.nodataTv1 = (TextView) finder.castView(view, R.id.nodata_tv1, "field 'nodataTv1'");
    view = finder.findRequiredView(source, R.id.nodata_ll, "field 'nodataLl'");
    target.nodataLl = (RelativeLayout) finder.castView(view, R.id.nodata_ll, "field 'nodataLl'");
    view = finder.findRequiredView(source, R.id.messagee_lv_x, "field 'messagee_lv_x'");
    target.messagee_lv_x = (ListView) finder.castView(view, R.id.messagee_lv_x, "field 'messagee_lv_x'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Nulls the same fields that bind set, matching them one for one, so views are not kept after
   * onDestroyView.
   */
  @Override
  public void unbind(T target) {
    target.llRight = null;
    target.msgCheck = null;
    target.nodataImg = null;
    target.nodataTv1 = null;
    target.nodataLl = null;
    target.messagee_lv_x = null;
    target.refreshLayout = null;
  }
}
