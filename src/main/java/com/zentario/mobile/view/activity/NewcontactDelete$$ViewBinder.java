/*
 * Binds the three views of the delete confirmation screen to a NewcontactDelete. Clicks on the
 * delete and cancel buttons are routed to its onViewClicked, which tells them apart by view id.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class NewcontactDelete$$ViewBinder<T extends NewcontactDelete> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.deletePerson, "field 'deletePerson' and method 'onViewClicked'");
    target.deletePerson = finder.castView(view, R.id.deletePerson, "field 'deletePerson'");
    // DebouncingOnClickListener ignores a click that comes too soon after an accepted one, so a
    // double tap does not send two delete requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn' and method 'onViewClicked'");
    target.cancelBtn = finder.castView(view, R.id.cancelBtn, "field 'cancelBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.shanchu_title, "field 'shanchu_title'");
    target.shanchu_title = finder.castView(view, R.id.shanchu_title, "field 'shanchu_title'");
  }

  /**
   * The click listeners set in bind stay on the views; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.deletePerson = null;
    target.cancelBtn = null;
    target.shanchu_title = null;
  }
}
