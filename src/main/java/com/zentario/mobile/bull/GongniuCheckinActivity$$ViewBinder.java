/*
 * Connects GongniuCheckinActivity to its inflated layout. bind looks up each required view by id,
 * casts it into the matching activity field, and gives clickable views a debounced listener that
 * forwards to the activity's single onClick switch. unbind clears the same fields. The activity
 * calls ButterKnife.bind right after setContentView, so every id used here must exist in that
 * layout.
 */
package com.zentario.mobile.bull;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class GongniuCheckinActivity$$ViewBinder<T extends GongniuCheckinActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the description string, when the id is absent. A layout
    // missing any of these ids therefore fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.bar_title_text, "field 'barTitleText'");
    target.barTitleText = finder.castView(view, R.id.bar_title_text, "field 'barTitleText'");
    view = finder.findRequiredView(source, R.id.CheckInHistory, "field 'CheckInHistory' and method 'onClick'");
    target.CheckInHistory = finder.castView(view, R.id.CheckInHistory, "field 'CheckInHistory'");
    // Each clickable view gets its own debounced listener, but all of them call the same
    // target.onClick, which dispatches on the view id. A fast double tap is dropped rather than
    // starting two location requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutShow, "field 'layoutShow' and method 'onClick'");
    target.layoutShow = finder.castView(view, R.id.layoutShow, "field 'layoutShow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.adkBtn, "field 'adkBtn' and method 'onClick'");
    target.adkBtn = finder.castView(view, R.id.adkBtn, "field 'adkBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relativeShow, "field 'relativeShow' and method 'onClick'");
    target.relativeShow = finder.castView(view, R.id.relativeShow, "field 'relativeShow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // listCheckIn and tvShowTip get no listener; the activity fills and toggles them from its
    // network callback.
    view = finder.findRequiredView(source, R.id.listCheckIn, "field 'listCheckIn'");
    target.listCheckIn = finder.castView(view, R.id.listCheckIn, "field 'listCheckIn'");
    view = finder.findRequiredView(source, R.id.tvShowTip, "field 'tvShowTip'");
    target.tvShowTip = finder.castView(view, R.id.tvShowTip, "field 'tvShowTip'");
    view = finder.findRequiredView(source, R.id.imgBtnGowork, "field 'imgBtnGowork' and method 'onClick'");
    target.imgBtnGowork = finder.castView(view, R.id.imgBtnGowork, "field 'imgBtnGowork'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgBtnNoon, "field 'imgBtnNoon' and method 'onClick'");
    target.imgBtnNoon = finder.castView(view, R.id.imgBtnNoon, "field 'imgBtnNoon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgBtnOffwork, "field 'imgBtnOffwork' and method 'onClick'");
    target.imgBtnOffwork = finder.castView(view, R.id.imgBtnOffwork, "field 'imgBtnOffwork'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mBtnBack and imgBtnLocation have no activity field. They are looked up only to attach the
    // click forwarder, and unbind does not touch them.
    view = finder.findRequiredView(source, R.id.mBtnBack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgBtnLocation, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls only the ten fields assigned in bind; listeners set on the views are left in place.
   */
  @Override public void unbind(T target) {
    target.barTitleText = null;
    target.CheckInHistory = null;
    target.layoutShow = null;
    target.adkBtn = null;
    target.relativeShow = null;
    target.listCheckIn = null;
    target.tvShowTip = null;
    target.imgBtnGowork = null;
    target.imgBtnNoon = null;
    target.imgBtnOffwork = null;
  }
}
