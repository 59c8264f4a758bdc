/*
 * Fills the three view fields of a FileShareAdapter row holder from the row's layout and clears
 * them again on unbind; ButterKnife reaches this binder when the holder's constructor calls
 * ButterKnife.bind with itself and the row view.
 */
package com.zentario.mobile.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class FileShareAdapter$ViewHolder$$ViewBinder<T extends FileShareAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  public FileShareAdapter$ViewHolder$$ViewBinder() {
  }

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails, naming the quoted field, if the id is absent from the layout, and
    // castView then casts to the field's widget type, so each id must be that kind of view.
    target.ivSharerPortrait = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_sharer_portrait, "field 'ivSharerPortrait'"), R.id.iv_sharer_portrait, "field 'ivSharerPortrait'");
    target.tvSharedName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_shared_name, "field 'tvSharedName'"), R.id.tv_shared_name, "field 'tvSharedName'");
    target.llShareItem = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_share_item, "field 'llShareItem'"), R.id.ll_share_item, "field 'llShareItem'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the holder's references to the row's views.
    target.ivSharerPortrait = null;
    target.tvSharedName = null;
    target.llShareItem = null;
  }
}
