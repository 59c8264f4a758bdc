/*
 * Binds the photo-choice screen's close icon and three text options to FileSelectActivity fields,
 * and sends a click on any of the four to its onViewClicked, which tells them apart by view id.
 * Each click handler is a DebouncingOnClickListener, so a quick double tap reaches onViewClicked
 * once. unbind clears the four fields but leaves the listeners set on the views.
 */
package com.zentario.mobile.view.file;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class FileSelectActivity$$ViewBinder<T extends com.zentario.mobile.view.file.FileSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, because this one view fills a field and
    // also fires a click handler.
    view = finder.findRequiredView(source, R.id.iv_close_dialog, "field 'ivCloseDialog' and method 'onViewClicked'");
    target.ivCloseDialog = (ImageView) finder.castView(view, R.id.iv_close_dialog, "field 'ivCloseDialog'");
    // The clicked view itself is passed on, and onViewClicked switches on its id to choose what to
    // do.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shoot, "field 'tvShoot' and method 'onViewClicked'");
    // Same pattern as the close icon: one lookup feeds both the field and the click listener.
    target.tvShoot = (TextView) finder.castView(view, R.id.tv_shoot, "field 'tvShoot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_photo, "field 'tvSelectPhoto' and method 'onViewClicked'");
    target.tvSelectPhoto = (TextView) finder.castView(view, R.id.tv_select_photo, "field 'tvSelectPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_file, "field 'tvSelectFile' and method 'onViewClicked'");
    target.tvSelectFile = (TextView) finder.castView(view, R.id.tv_select_file, "field 'tvSelectFile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners stay on the views and still hold target.
    target.ivCloseDialog = null;
    target.tvShoot = null;
    target.tvSelectPhoto = null;
    target.tvSelectFile = null;
  }
}
