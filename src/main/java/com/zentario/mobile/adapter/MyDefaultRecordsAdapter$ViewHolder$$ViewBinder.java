/*
 * Binds and releases the four views of a MyDefaultRecordsAdapter.ViewHolder. bind looks up each
 * view by its resource id in source, failing with the quoted field name when one is absent, and
 * casts it into the holder field of the same name; unbind clears those same fields.
 */
package com.zentario.mobile.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class MyDefaultRecordsAdapter$ViewHolder$$ViewBinder<T extends MyDefaultRecordsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_record_name, "field 'tvRecordName'");
    target.tvRecordName = finder.castView(view, R.id.tv_record_name, "field 'tvRecordName'");
    view = finder.findRequiredView(source, R.id.tv_record_content, "field 'tvRecordContent'");
    target.tvRecordContent = finder.castView(view, R.id.tv_record_content, "field 'tvRecordContent'");
    view = finder.findRequiredView(source, R.id.ll_default_record, "field 'llDefaultRecord'");
    target.llDefaultRecord = finder.castView(view, R.id.ll_default_record, "field 'llDefaultRecord'");
    view = finder.findRequiredView(source, R.id.zuijin_more, "field 'zuijinMore'");
    target.zuijinMore = finder.castView(view, R.id.zuijin_more, "field 'zuijinMore'");
  }

  /**
   * Nulls every field that bind set, so the holder keeps no reference to the row's views.
   */
  @Override public void unbind(T target) {
    target.tvRecordName = null;
    target.tvRecordContent = null;
    target.llDefaultRecord = null;
    target.zuijinMore = null;
  }
}
