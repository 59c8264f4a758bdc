/*
 * Looks up the four views that NearByMapScreenActivity needs in its inflated layout, assigns them
 * to its package-visible fields, and clears those fields again on unbind. ButterKnife.bind(this)
 * in the activity runs bind with the activity as both target and source.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class NearByMapScreenActivity$$ViewBinder<T extends NearByMapScreenActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found and then cast to its field's type, in the same order each time. The quoted
   * string names the field in ButterKnife's error if the id is missing or the view has the wrong
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.near_by_screen_left_list, "field 'nearByScreenLeftList'");
    target.nearByScreenLeftList = finder.castView(view, R.id.near_by_screen_left_list, "field 'nearByScreenLeftList'");
    view = finder.findRequiredView(source, R.id.near_by_screen_right_list, "field 'nearByScreenRightList'");
    target.nearByScreenRightList = finder.castView(view, R.id.near_by_screen_right_list, "field 'nearByScreenRightList'");
    view = finder.findRequiredView(source, R.id.near_by_screen_back, "field 'nearByScreenBack'");
    target.nearByScreenBack = finder.castView(view, R.id.near_by_screen_back, "field 'nearByScreenBack'");
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
  }

  /**
   * Nulls all four view references so the activity stops holding views after unbinding; no
   * listeners are detached here.
   */
  @Override public void unbind(T target) {
    target.nearByScreenLeftList = null;
    target.nearByScreenRightList = null;
    target.nearByScreenBack = null;
    target.headerbar = null;
  }
}
