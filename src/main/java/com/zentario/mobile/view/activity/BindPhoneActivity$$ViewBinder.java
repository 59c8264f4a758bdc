/*
 * Looks up six views of a BindPhoneActivity by resource id and stores each, cast to its field's
 * type, into the matching field of the target. Clicks on four of them (submit button, clear icon,
 * area-code text and drop-down icon) all go to the target's single onViewClicked handler, which
 * tells them apart by view id. unbind nulls the same six fields.
 */
package com.zentario.mobile.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class BindPhoneActivity$$ViewBinder<T extends com.zentario.mobile.view.activity.BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field from the description string if the
    // layout lacks this id, so a renamed or removed view shows up when the activity is created.
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.phone_edit, "field 'phoneEdit'");
    target.phoneEdit = finder.castView(view, R.id.phone_edit, "field 'phoneEdit'");
    view = finder.findRequiredView(source, R.id.submit_bind, "field 'submitBind' and method 'onViewClicked'");
    target.submitBind = finder.castView(view, R.id.submit_bind, "field 'submitBind'");
    // DebouncingOnClickListener drops clicks that follow each other too quickly, so a double tap
    // on submit reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'onViewClicked'");
    target.imgClear = finder.castView(view, R.id.imgClear, "field 'imgClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNum, "field 'tvNum' and method 'onViewClicked'");
    target.tvNum = finder.castView(view, R.id.tvNum, "field 'tvNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.imgDown, "field 'imgDown' and method 'onViewClicked'");
    target.imgDown = finder.castView(view, R.id.imgDown, "field 'imgDown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the target from holding references to its old views after
    // unbinding.
    target.headerbar = null;
    target.phoneEdit = null;
    target.submitBind = null;
    target.imgClear = null;
    target.tvNum = null;
    target.imgDown = null;
  }
}
