/*
 * Connects ConvertPupopActivity's list, two icons and the no-button to their layout views and
 * routes the dismiss and no clicks to its onClick. bind looks up each view by id, casts it into
 * the matching field and attaches listeners. unbind clears the same four fields.
 */
package com.torrimex.view.activity.beautMore;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class ConvertPupopActivity$$ViewBinder<T extends ConvertPupopActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.changelistView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.changelistView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.imgDismiss, "field 'imgDismiss' and method 'onClick'");
    target.imgDismiss = finder.castView(view, R.id.imgDismiss, "field 'imgDismiss'");
    // The listener is attached to view before view is reassigned to the next lookup, so it lands
    // on imgDismiss. The debouncing wrapper drops a rapid repeat tap, so onClick cannot finish the
    // activity twice from one double tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.imgYes, "field 'imgYes'");
    target.imgYes = finder.castView(view, R.id.imgYes, "field 'imgYes'");
    view = finder.findRequiredView(source, R.id.btnNo, "field 'btnNo' and method 'onClick'");
    target.btnNo = finder.castView(view, R.id.btnNo, "field 'btnNo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls exactly the fields bind filled, so the activity no longer holds its views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.imgDismiss = null;
    target.imgYes = null;
    target.btnNo = null;
  }
}
