/*
 * Binds the icon, the text and the clickable row layout of a MyHomeRecordsAdapter.ViewHolder by
 * resource id from source, each lookup failing with the quoted field name when its view is absent;
 * unbind clears the same three fields to null.
 */
package com.zentario.mobile.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class MyHomeRecordsAdapter$ViewHolder$$ViewBinder<T extends MyHomeRecordsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The icon is cast to the ImageView field type, and the row to LinearLayout.
    view = finder.findRequiredView(source, R.id.iv_my_record_icon, "field 'ivMyRecordIcon'");
    target.ivMyRecordIcon = finder.castView(view, R.id.iv_my_record_icon, "field 'ivMyRecordIcon'");
    view = finder.findRequiredView(source, R.id.tv_my_record_text, "field 'tvMyRecordText'");
    target.tvMyRecordText = finder.castView(view, R.id.tv_my_record_text, "field 'tvMyRecordText'");
    view = finder.findRequiredView(source, R.id.ll_my_home_record_item, "field 'llMyHomeRecordItem'");
    target.llMyHomeRecordItem = finder.castView(view, R.id.ll_my_home_record_item, "field 'llMyHomeRecordItem'");
  }

  @Override public void unbind(T target) {
    target.ivMyRecordIcon = null;
    target.tvMyRecordText = null;
    target.llMyHomeRecordItem = null;
  }
}
