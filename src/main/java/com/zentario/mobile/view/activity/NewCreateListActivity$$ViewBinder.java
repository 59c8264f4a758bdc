/*
 * Connects NewCreateListActivity's seven view fields to its layout and releases them again. bind
 * resolves each id through the finder as a required view and casts it to the field's declared
 * type; the quoted field name is only used in the error raised when a view is absent or of the
 * wrong type. unbind nulls the same seven fields, so afterwards the activity keeps no reference to
 * those views.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class NewCreateListActivity$$ViewBinder<T extends NewCreateListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair reuses the local view, looking the id up in source and then casting and storing
    // it, so the pairs do not depend on one another's order.
    view = finder.findRequiredView(source, R.id.text_create, "field 'textCreate'");
    target.textCreate = (TextView) finder.castView(view, R.id.text_create, "field 'textCreate'");
    view = finder.findRequiredView(source, R.id.img_set, "field 'imgSet'");
    target.imgSet = (ImageView) finder.castView(view, R.id.img_set, "field 'imgSet'");
    view = finder.findRequiredView(source, R.id.count_re, "field 'countRe'");
    target.countRe = (RelativeLayout) finder.castView(view, R.id.count_re, "field 'countRe'");
    view = finder.findRequiredView(source, R.id.mlistview_create, "field 'mlistviewCreate'");
    target.mlistviewCreate = (RecyclerView) finder.castView(view, R.id.mlistview_create, "field 'mlistviewCreate'");
    view = finder.findRequiredView(source, R.id.textview_save, "field 'textviewSave'");
    target.textviewSave = (TextView) finder.castView(view, R.id.textview_save, "field 'textviewSave'");
    view = finder.findRequiredView(source, R.id.datano_ll, "field 'datanoll'");
    target.datanoll = (LinearLayout) finder.castView(view, R.id.datano_ll, "field 'datanoll'");
    view = finder.findRequiredView(source, R.id.setting_data, "field 'settingdata'");
    target.settingdata = (TextView) finder.castView(view, R.id.setting_data, "field 'settingdata'");
  }

  @Override public void unbind(T target) {
    target.textCreate = null;
    target.imgSet = null;
    target.countRe = null;
    target.mlistviewCreate = null;
    target.textviewSave = null;
    target.datanoll = null;
    target.settingdata = null;
  }
}
