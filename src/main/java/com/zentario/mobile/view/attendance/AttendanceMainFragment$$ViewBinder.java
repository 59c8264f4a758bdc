/*
 * Wires the views of the attendance home layout into AttendanceMainFragment's package-visible
 * fields for ButterKnife, and routes four clickable views to the fragment's handler methods. bind
 * looks up each view by resource id in the given source, casts it to the field's declared type and
 * stores it on the target. unbind clears the same twenty fields. bind has to run before the
 * fragment touches any of these fields, and unbind should follow once the view is gone so the
 * fragment no longer holds it.
 */
package com.zentario.mobile.view.attendance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.fancybuttons.FancyButton;

/**
 * The binder is generic over T, so a subclass of AttendanceMainFragment can reuse this binding.
 * The fields are assigned directly, which is why they are not private in the fragment.
 */
public class AttendanceMainFragment$$ViewBinder<T extends  AttendanceMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the description string when the id is absent from the layout, so
    // every view listed here must exist. castView then fails if the view is not of the field's
    // type, for example if attendance_timeImg stopped being an ImageView.
    view = finder.findRequiredView(source, R.id.attendance_timeImg, "field 'attendance_timeImg'");
    target. attendance_timeImg = finder.castView(view, R.id.attendance_timeImg, "field 'attendance_timeImg'");
    view = finder.findRequiredView(source, R.id.attendance_locationImg, "field 'attendance_locationImg'");
    target. attendance_locationImg = finder.castView(view, R.id.attendance_locationImg, "field 'attendance_locationImg'");
    view = finder.findRequiredView(source, R.id.attendance_qt_timeImg, "field 'attendance_qt_timeImg'");
    target. attendance_qt_timeImg = finder.castView(view, R.id.attendance_qt_timeImg, "field 'attendance_qt_timeImg'");
    view = finder.findRequiredView(source, R.id.attendance_qt_locationImg, "field 'attendance_qt_locationImg'");
    target. attendance_qt_locationImg = finder.castView(view, R.id.attendance_qt_locationImg, "field 'attendance_qt_locationImg'");
    // The description names both the field and onClickIndex, so a missing view reports both
    // bindings. The same view gets the click listener right after its cast.
    view = finder.findRequiredView(source, R.id.indexselect, "field 'indexselect' and method 'onClickIndex'");
    target. indexselect = finder.castView(view, R.id.indexselect, "field 'indexselect'");
    // DebouncingOnClickListener collapses rapid repeat clicks, so a quick double tap calls the
    // fragment handler once rather than twice.
    view. setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIndex();
      }
    });
    // The layout id differs from the field name here: textView1 fills title. Further down,
    // attendance_qd_check fills btn_checkIn and container fills alllayout.
    view = finder.findRequiredView(source, R.id.textView1, "field 'title'");
    target. title = finder.castView(view, R.id.textView1, "field 'title'");
    view = finder.findRequiredView(source, R.id.attendance_title, "field 'attendance_title'");
    target. attendance_title = finder.castView(view, R.id.attendance_title, "field 'attendance_title'");
    view = finder.findRequiredView(source, R.id.attendance_time, "field 'attendance_time'");
    target. attendance_time = finder.castView(view, R.id.attendance_time, "field 'attendance_time'");
    view = finder.findRequiredView(source, R.id.attendance_location, "field 'attendance_location'");
    target. attendance_location = finder.castView(view, R.id.attendance_location, "field 'attendance_location'");
    view = finder.findRequiredView(source, R.id.attendance_qt_title, "field 'attendance_qt_title'");
    target. attendance_qt_title = finder.castView(view, R.id.attendance_qt_title, "field 'attendance_qt_title'");
    view = finder.findRequiredView(source, R.id.attendance_qt_time, "field 'attendance_qt_time'");
    target. attendance_qt_time = finder.castView(view, R.id.attendance_qt_time, "field 'attendance_qt_time'");
    view = finder.findRequiredView(source, R.id.attendance_qt_location, "field 'attendance_qt_location'");
    target. attendance_qt_location = finder.castView(view, R.id.attendance_qt_location, "field 'attendance_qt_location'");
    view = finder.findRequiredView(source, R.id.attendance_now, "field 'attendance_now'");
    target. attendance_now = finder.castView(view, R.id.attendance_now, "field 'attendance_now'");
    view = finder.findRequiredView(source, R.id.attendance_qd_check, "field 'btn_checkIn'");
    target. btn_checkIn = finder.castView(view, R.id.attendance_qd_check, "field 'btn_checkIn'");
    // attendance_qd_check_ (with the trailing underscore) is a separate view from
    // attendance_qd_check, and only the underscored one gets the check-in click handler.
    view = finder.findRequiredView(source, R.id.attendance_qd_check_, "field 'attendance_qd_check_' and method 'onClickCheckIn'");
    target. attendance_qd_check_ = finder.castView(view, R.id.attendance_qd_check_, "field 'attendance_qd_check_'");
    view. setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCheckIn();
      }
    });
    // The sign-out and relocate views follow the same pattern, and each handler reads the
    // fragment's state at click time, not at bind time.
    view = finder.findRequiredView(source, R.id.attendance_qd_out_, "field 'attendance_qd_out_' and method 'onClickOut'");
    target. attendance_qd_out_ = finder.castView(view, R.id.attendance_qd_out_, "field 'attendance_qd_out_'");
    view. setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOut();
      }
    });
    view = finder.findRequiredView(source, R.id.attendance_qd_location_, "field 'attendance_qd_location_' and method 'onClickLoc'");
    target. attendance_qd_location_ = finder.castView(view, R.id.attendance_qd_location_, "field 'attendance_qd_location_'");
    view. setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoc();
      }
    });
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target. headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.container, "field 'alllayout'");
    target. alllayout = finder.castView(view, R.id.container, "field 'alllayout'");
    view = finder.findRequiredView(source, R.id.imageView3, "field 'imageView3'");
    target. imageView3 = finder.castView(view, R.id.imageView3, "field 'imageView3'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field lets the destroyed view hierarchy be released while the fragment
    // instance lives on, and any fragment code that runs afterwards sees null.
    target. attendance_timeImg = null;
    target. attendance_locationImg = null;
    target. attendance_qt_timeImg = null;
    target. attendance_qt_locationImg = null;
    target. indexselect = null;
    target. title = null;
    target. attendance_title = null;
    target. attendance_time = null;
    target. attendance_location = null;
    target. attendance_qt_title = null;
    target. attendance_qt_time = null;
    target. attendance_qt_location = null;
    target. attendance_now = null;
    target. btn_checkIn = null;
    target. attendance_qd_check_ = null;
    target. attendance_qd_out_ = null;
    target. attendance_qd_location_ = null;
    target. headerbar = null;
    target. alllayout = null;
    target. imageView3 = null;
  }
}
