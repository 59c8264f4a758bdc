/*
 * ButterKnife binder for HomeDialogActivity: bind looks up the required imgDismiss and stateList
 * views and casts them into the target's fields, and unbind sets both to null.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class HomeDialogActivity$$ViewBinder<T extends HomeDialogActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgDismiss, "field 'imgDismiss'");
    target.imgDismiss = finder.castView(view, R.id.imgDismiss, "field 'imgDismiss'");
    // The stateList id fills the countListview field.
    view = finder.findRequiredView(source, R.id.stateList, "field 'countListview'");
    target.countListview = finder.castView(view, R.id.stateList, "field 'countListview'");
  }

  @Override public void unbind(T target) {
    target.imgDismiss = null;
    target.countListview = null;
  }
}
