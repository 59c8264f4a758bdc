/*
 * Finds the header views, the filter list and the title bar in the source by id and stores them in
 * the activity's fields. It then sets debounced click listeners on the left and right header
 * views, which forward to the activity's onClick. unbind clears the same five fields, and bind has
 * to run before any code reads them.
 */
package com.zentario.mobile.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

@SuppressWarnings("CanBeFinal")
public class NewFilterListActivity$$ViewBinder<T extends NewFilterListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is kept in a local so that one instance gets both the cast into the field and the
    // click listener. findRequiredView fails at once if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.header_left, "field 'headerLeft' and method 'onClick'");
    target.headerLeft = finder.castView(view, R.id.header_left, "field 'headerLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headerTitle = finder.castView(finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'"), R.id.header_title, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
    target.headerRight = finder.castView(view, R.id.header_right, "field 'headerRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.filterLv = finder.castView(finder.findRequiredView(source, R.id.filter_lv, "field 'filterLv'"), R.id.filter_lv, "field 'filterLv'");
    target.headerbar = finder.castView(finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'"), R.id.headerbar, "field 'headerbar'");
  }

  @Override public void unbind(T target) {
    target.headerLeft = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.filterLv = null;
    target.headerbar = null;
  }
}
