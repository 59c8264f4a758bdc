/*
 * Binds ShowBaiduMapActivity's map view, back button and title text to their layout views by id,
 * and clears those three fields on unbind, following ButterKnife's ViewBinder contract.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.zentario.mobile.R;

public class ShowBaiduMapActivity$$ViewBinder<T extends ShowBaiduMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, and castView
    // casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.bmapview, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bmapview, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.bar_back, "field 'back'");
    target.back = finder.castView(view, R.id.bar_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.bar_title_text, "field 'title'");
    target.title = finder.castView(view, R.id.bar_title_text, "field 'title'");
  }

  /**
   * Only drops the activity's references; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.mMapView = null;
    target.back = null;
    target.title = null;
  }
}
