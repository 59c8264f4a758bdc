/*
 * Binds the conversion popup's views by resource id into its fields and sends clicks on the
 * dismiss and "no" views to its onClick method. The layout must already be set when bind runs,
 * because each lookup is required and fails when the id is absent. unbind clears the four fields
 * again but leaves the click listeners attached to the views.
 */
package com.zentario.mobile.view.activity.beautMore;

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
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a quick double tap does not close the popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // imgYes gets no click listener; the activity only shows or hides it.
    view = finder.findRequiredView(source, R.id.imgYes, "field 'imgYes'");
    target.imgYes = finder.castView(view, R.id.imgYes, "field 'imgYes'");
    view = finder.findRequiredView(source, R.id.btnNo, "field 'btnNo' and method 'onClick'");
    target.btnNo = finder.castView(view, R.id.btnNo, "field 'btnNo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.imgDismiss = null;
    target.imgYes = null;
    target.btnNo = null;
  }
}
