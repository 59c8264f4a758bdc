/*
 * Binds the six view fields of a FileVersionAdapter row holder to the views of the version row
 * layout and sets them back to null on unbind. ButterKnife reaches this class when the holder's
 * constructor calls ButterKnife.bind with itself and the row view.
 */
package com.zentario.mobile.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class FileVersionAdapter$ViewHolder$$ViewBinder<T extends FileVersionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  public FileVersionAdapter$ViewHolder$$ViewBinder() {
  }

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails, naming the quoted field, when the id is missing from the layout;
    // castView then casts to the field's declared widget type, so each id must refer to that kind
    // of view.
    target.tvEditionCode = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_edition_code, "field 'tvEditionCode'"), R.id.tv_edition_code, "field 'tvEditionCode'");
    target.tvEditionTime = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_edition_time, "field 'tvEditionTime'"), R.id.tv_edition_time, "field 'tvEditionTime'");
    target.tvChangeDescContent = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_change_desc_content, "field 'tvChangeDescContent'"), R.id.tv_change_desc_content, "field 'tvChangeDescContent'");
    target.llChangeDesc = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_change_desc, "field 'llChangeDesc'"), R.id.ll_change_desc, "field 'llChangeDesc'");
    // The selected marker and the clickable info container are bound the same way as the text
    // fields; getView dereferences all six without null checks.
    target.ivFileEditionSelected = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_file_edition_selected, "field 'ivFileEditionSelected'"), R.id.iv_file_edition_selected, "field 'ivFileEditionSelected'");
    target.llFileEditionInfo = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_file_edition_info, "field 'llFileEditionInfo'"), R.id.ll_file_edition_info, "field 'llFileEditionInfo'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field releases the holder's references to the row's views.
    target.tvEditionCode = null;
    target.tvEditionTime = null;
    target.tvChangeDescContent = null;
    target.llChangeDesc = null;
    target.ivFileEditionSelected = null;
    target.llFileEditionInfo = null;
  }
}
