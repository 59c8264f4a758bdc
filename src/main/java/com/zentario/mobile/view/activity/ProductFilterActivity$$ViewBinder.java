/*
 * Connects the filter screen's five views from the layout to the activity's fields. Taps on the
 * add, clear and confirm views all go to the activity's single onClick method. unbind drops the
 * same five references.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class ProductFilterActivity$$ViewBinder<T extends ProductFilterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, using the given description, when the id is missing from the
    // layout, so a layout mismatch fails here at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.llContainer, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.llContainer, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = finder.castView(view, R.id.tvAdd, "field 'tvAdd'");
    // ButterKnife's DebouncingOnClickListener ignores a further tap until the current one has been
    // handled, then calls doClick. All three views share onClick, which tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvClear, "field 'tvClear' and method 'onClick'");
    target.tvClear = finder.castView(view, R.id.tvClear, "field 'tvClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onClick'");
    target.tvSure = finder.castView(view, R.id.tvSure, "field 'tvSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's hold on the views once the layout is no longer
    // bound.
    target.headerbar = null;
    target.llContainer = null;
    target.tvAdd = null;
    target.tvClear = null;
    target.tvSure = null;
  }
}
