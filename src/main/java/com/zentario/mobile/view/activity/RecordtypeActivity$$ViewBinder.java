/*
 * Binds RecordtypeActivity's title bar, next button and list view by id, casting each to its field
 * type. Next-button clicks go through a debouncing listener to target.btnNext(). unbind nulls the
 * three fields so the target no longer holds the views.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class RecordtypeActivity$$ViewBinder<T extends RecordtypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field if the id is absent from the bound
    // view hierarchy, so each of these ids must exist there.
    view = finder.findRequiredView(source, R.id.headerbar, "field 'heardbar'");
    target.heardbar = (ZentaRioTitleBar) finder.castView(view, R.id.headerbar, "field 'heardbar'");
    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'btnNext'");
    target.btnNext = (TextView) finder.castView(view, R.id.btnNext, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnNext();
      }
    });
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.heardbar = null;
    target.btnNext = null;
    target.listView = null;
  }
}
