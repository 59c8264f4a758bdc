/*
 * Binds FilePreviewDialog's three buttons and separator view from the layout and sends every
 * button click to its onViewClicked. findRequiredView fails if an id is missing,
 * DebouncingOnClickListener drops taps that follow too quickly, and unbind clears the same four
 * fields.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class FilePreviewDialog$$ViewBinder<T extends FilePreviewDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each button is found, cast to its field type and given its own listener; the description
    // strings name the field in the error raised when a view can't be found or cast.
    view = finder.findRequiredView(source, R.id.file_preview_download, "field 'filePreviewDownload' and method 'onViewClicked'");
    target.filePreviewDownload = finder.castView(view, R.id.file_preview_download, "field 'filePreviewDownload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.file_preview_delete, "field 'filePreviewDelete' and method 'onViewClicked'");
    target.filePreviewDelete = finder.castView(view, R.id.file_preview_delete, "field 'filePreviewDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.file_preview_cancle, "field 'filePreviewCancle' and method 'onViewClicked'");
    target.filePreviewCancle = finder.castView(view, R.id.file_preview_cancle, "field 'filePreviewCancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The separator is kept as a plain View, with no cast and no click handler.
    target.shanchu_line = finder.findRequiredView(source, R.id.shanchu_line, "field 'shanchu_line'");
  }

  @Override public void unbind(T target) {
    target.filePreviewDownload = null;
    target.filePreviewDelete = null;
    target.filePreviewCancle = null;
    target.shanchu_line = null;
  }
}
