/*
 * ButterKnife binder for AttendanceListAdapter. bind looks up four ImageViews in source by id and
 * stores them in the adapter's check-in and check-out icon fields; unbind sets the same fields
 * back to null. findRequiredView fails with the quoted field description when an id is absent, so
 * every id must exist in the bound layout.
 */
package com.zentario.mobile.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class AttendanceListAdapter$$ViewBinder<T extends AttendanceListAdapter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.attendanceTimeImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.attendance_timeImg, "field 'attendanceTimeImg'"), R.id.attendance_timeImg, "field 'attendanceTimeImg'");
        target.attendanceLocationImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.attendance_locationImg, "field 'attendanceLocationImg'"), R.id.attendance_locationImg, "field 'attendanceLocationImg'");
        target.attendanceQtTimeImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.attendance_qt_timeImg, "field 'attendanceQtTimeImg'"), R.id.attendance_qt_timeImg, "field 'attendanceQtTimeImg'");
        target.attendanceQtLocationImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.attendance_qt_locationImg, "field 'attendanceQtLocationImg'"), R.id.attendance_qt_locationImg, "field 'attendanceQtLocationImg'");
    }

    @Override
    public void unbind(T target) {
        // Call this after bind; afterwards the icon fields stay null until the adapter is bound
        // again.
        target.attendanceTimeImg = null;
        target.attendanceLocationImg = null;
        target.attendanceQtTimeImg = null;
        target.attendanceQtLocationImg = null;
    }
}
