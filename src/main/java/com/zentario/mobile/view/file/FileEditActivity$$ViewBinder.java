/*
 * Connects the views of the file edit layout to FileEditActivity's fields and sends clicks on
 * cancel, save and the title field to its onViewClicked, which tells them apart by view id. The
 * activity can only use these fields after bind has run. unbind sets the same five fields back to
 * null, so the activity no longer holds the views.
 */
package com.zentario.mobile.view.file;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class FileEditActivity$$ViewBinder<T extends FileEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails at once if the id is missing from the layout. The quoted text only
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    // The debouncing listener drops repeat clicks that arrive before the first one is handled. A
    // fast double tap on save therefore starts one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The warning row and the description field are only bound; neither gets a click listener.
    target.llCheckTitle = finder.castView(finder.findRequiredView(source, R.id.ll_check_title, "field 'llCheckTitle'"), R.id.ll_check_title, "field 'llCheckTitle'");
    view = finder.findRequiredView(source, R.id.et_file_title_content, "field 'etFileTitleContent' and method 'onViewClicked'");
    target.etFileTitleContent = finder.castView(view, R.id.et_file_title_content, "field 'etFileTitleContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etFileDescContent = finder.castView(finder.findRequiredView(source, R.id.et_file_desc_content, "field 'etFileDescContent'"), R.id.et_file_desc_content, "field 'etFileDescContent'");
  }

  @Override
  public void unbind(T target) {
    // The fields cleared here must match the fields set in bind. Keep the two lists in step when
    // adding a view.
    target.tvCancel = null;
    target.tvSave = null;
    target.llCheckTitle = null;
    target.etFileTitleContent = null;
    target.etFileDescContent = null;
  }
}
