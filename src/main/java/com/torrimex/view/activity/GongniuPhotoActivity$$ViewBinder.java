/*
 * Binds the photo screen's views into its fields by resource id and wires the back button, submit
 * button and photo to the activity's single onClick handler. bind runs once per screen and must
 * finish before any field is read; unbind clears the same six fields.
 */
package com.torrimex.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class GongniuPhotoActivity$$ViewBinder<T extends com.torrimex.view.activity.GongniuPhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the inflated layout, so a layout without
    // any of these ids fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.mBtnBack, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = finder.castView(view, R.id.mBtnBack, "field 'mBtnBack'");
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding, so a double tap on
    // submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto' and method 'onClick'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the views be collected after unbind; any access after this point
    // sees null.
    target.mBtnBack = null;
    target.btnSubmit = null;
    target.tvType = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.imgPhoto = null;
  }
}
