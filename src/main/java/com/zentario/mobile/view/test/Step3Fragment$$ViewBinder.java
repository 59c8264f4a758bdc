/*
 * Attaches Step3Fragment's list view, back image and done button from the inflated layout by id,
 * failing if any is absent, and sends debounced taps on the done button to clickDone; unbind nulls
 * the same three fields.
 */
package com.zentario.mobile.view.test;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class Step3Fragment$$ViewBinder<T extends Step3Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mlistView = finder.castView(finder.<View>findRequiredView(source, R.id.listview, "field 'mlistView'"), R.id.listview, "field 'mlistView'");
    target.left_image = finder.castView(finder.<View>findRequiredView(source, R.id.left_image, "field 'left_image'"), R.id.left_image, "field 'left_image'");
    view = finder.<View>findRequiredView(source, R.id.test_done, "field 'test_done' and method 'clickDone'");
    target.test_done = finder.castView(view, R.id.test_done, "field 'test_done'");
    // Debouncing drops rapid repeat taps, so a quick double tap does not start two logins through
    // clickDone.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickDone();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mlistView = null;
    target.left_image = null;
    target.test_done = null;
  }
}
