/*
 * Connects four views from the inflated layout to the matching fields of a FliePreviewActivity,
 * and clears them again on unbind. bind looks each view up by resource id as a required view and
 * casts it to the field's type, so a layout missing any of these ids fails during binding rather
 * than later. unbind sets the same four fields back to null.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class FliePreviewActivity$$ViewBinder<T extends FliePreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rootRl'");
    target.rootRl = finder.castView(view, R.id.rl_root, "field 'rootRl'");
    view = finder.findRequiredView(source, R.id.iv_file_pic, "field 'ivFilePic'");
    target.ivFilePic = finder.castView(view, R.id.iv_file_pic, "field 'ivFilePic'");
    view = finder.findRequiredView(source, R.id.file_web, "field 'fileWeb'");
    target.fileWeb = finder.castView(view, R.id.file_web, "field 'fileWeb'");
  }

  @Override
  public void unbind(T target) {
    target.headerbar = null;
    target.rootRl = null;
    target.ivFilePic = null;
    target.fileWeb = null;
  }
}
