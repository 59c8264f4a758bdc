/*
 * Connects MenuFilterActivity's list and two header text views to their layout views and sends
 * clicks to its handlers. header_left goes to onClickCancel, header_right to onClickDone and the
 * container view to onClickALL. Each lookup fails with an error naming the quoted field or method
 * when its id is missing. The listeners are DebouncingOnClickListener instances, which drop repeat
 * clicks that arrive before a posted re-enable runs, so a quick double tap calls the handler once.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class MenuFilterActivity$$ViewBinder<T extends com.zentario.mobile.view.activity.MenuFilterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mSortListView'");
    target.mSortListView = finder.castView(view, R.id.listview, "field 'mSortListView'");
    view = finder.findRequiredView(source, R.id.header_left, "field 'header_left' and method 'onClickCancel'");
    target.header_left = finder.castView(view, R.id.header_left, "field 'header_left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClickDone'");
    target.header_right = finder.castView(view, R.id.header_right, "field 'header_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickDone();
      }
    });
    // The container is not stored in a field; only its click is wired.
    view = finder.findRequiredView(source, R.id.container, "method 'onClickALL'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickALL();
      }
    });
  }

  /**
   * Only the three fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mSortListView = null;
    target.header_left = null;
    target.header_right = null;
  }
}
