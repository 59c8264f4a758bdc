/*
 * Connects the four views of the full-screen picture layout to the fields of the target activity,
 * and sets those fields back to null on unbind. For each field, the view is first looked up as
 * required and then cast to the field's declared type. The quoted field name is what appears in
 * the error raised when a view is missing or has the wrong type, so it must match the target
 * field.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class FullScreenPicActivity$$ViewBinder<T extends FullScreenPicActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top_bar_routine_layout, "field 'topBarRoutineLayout'");
        target.topBarRoutineLayout = finder.castView(view, R.id.top_bar_routine_layout, "field 'topBarRoutineLayout'");
        view = finder.findRequiredView(source, R.id.full_screen_pic_image, "field 'fullScreenPicImage'");
        target.fullScreenPicImage = finder.castView(view, R.id.full_screen_pic_image, "field 'fullScreenPicImage'");
        view = finder.findRequiredView(source, R.id.full_screen_save_pic_layout, "field 'fullScreenSavePicLayout'");
        target.fullScreenSavePicLayout = finder.castView(view, R.id.full_screen_save_pic_layout, "field 'fullScreenSavePicLayout'");
        view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
        target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields releases the target's references to the views. The order of the
        // statements does not matter, since each line only writes null to one field.
        target.topBarRoutineLayout = null;
        target.fullScreenPicImage = null;
        target.fullScreenSavePicLayout = null;
        target.headerbar = null;
    }
}
