/*
 * Binds BeauSortActivity's list, header views, title bar and apply button to their layout views,
 * and routes clicks on container1 to clickFrame. Each lookup fails through the finder, with the
 * quoted field or method name in its message, when the view is missing. unbind nulls the six
 * fields, but the click listener stays on container1.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class BeauSortActivity$$ViewBinder<T extends BeauSortActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mSortListView'");
    target.mSortListView = finder.castView(view, R.id.listview, "field 'mSortListView'");
    view = finder.findRequiredView(source, R.id.header_left, "field 'header_left'");
    target.header_left = finder.castView(view, R.id.header_left, "field 'header_left'");
    view = finder.findRequiredView(source, R.id.header_right, "field 'header_right'");
    target.header_right = finder.castView(view, R.id.header_right, "field 'header_right'");
    view = finder.findRequiredView(source, R.id.header_title, "field 'header_title'");
    target.header_title = finder.castView(view, R.id.header_title, "field 'header_title'");
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    // The button with id button_sort_yy is stored in header_right2.
    view = finder.findRequiredView(source, R.id.button_sort_yy, "field 'header_right2'");
    target.header_right2 = finder.castView(view, R.id.button_sort_yy, "field 'header_right2'");
    view = finder.findRequiredView(source, R.id.container1, "method 'clickFrame'");
    // ButterKnife's debouncing listener lets a click through only if no other debounced click has
    // just been handled, so rapid repeated taps call clickFrame once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickFrame();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mSortListView = null;
    target.header_left = null;
    target.header_right = null;
    target.header_title = null;
    target.headerbar = null;
    target.header_right2 = null;
  }
}
