/*
 * Looks up the preview screen's eight views by id in the given source and stores each into the
 * target's matching field, cast to that field's type, and unbind clears the same fields. No click
 * listeners are attached here; the title bar's clicks reach the activity through the listener it
 * sets in init.
 */
package com.zentario.mobile.view.file;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class FileYuLanActivity$$ViewBinder<T extends FileYuLanActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with an error naming the quoted field if the layout lacks the id,
        // so every id here must exist in the preview layout.
        target.headerbar = finder.castView((View) finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'"), R.id.headerbar, "field 'headerbar'");
        target.pbFileLoading = finder.castView((View) finder.findRequiredView(source, R.id.pb_file_loading, "field 'pbFileLoading'"), R.id.pb_file_loading, "field 'pbFileLoading'");
        target.llFileLoading = finder.castView((View) finder.findRequiredView(source, R.id.ll_file_loading, "field 'llFileLoading'"), R.id.ll_file_loading, "field 'llFileLoading'");
        target.ivFilePic = finder.castView((View) finder.findRequiredView(source, R.id.iv_file_pic, "field 'ivFilePic'"), R.id.iv_file_pic, "field 'ivFilePic'");
        target.llUnsupportedFileType = finder.castView((View) finder.findRequiredView(source, R.id.ll_unsupported_file_type, "field 'llUnsupportedFileType'"), R.id.ll_unsupported_file_type, "field 'llUnsupportedFileType'");
        target.frFilePreview = finder.castView((View) finder.findRequiredView(source, R.id.fr_file_preview, "field 'frFilePreview'"), R.id.fr_file_preview, "field 'frFilePreview'");
        target.ivFileCache = finder.castView((View) finder.findRequiredView(source, R.id.iv_file_cache, "field 'ivFileCache'"), R.id.iv_file_cache, "field 'ivFileCache'");
        target.ivFileOperation = finder.castView((View) finder.findRequiredView(source, R.id.iv_file_operation, "field 'ivFileOperation'"), R.id.iv_file_operation, "field 'ivFileOperation'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the target's references to the views once it is unbound.
        target.headerbar = null;
        target.pbFileLoading = null;
        target.llFileLoading = null;
        target.ivFilePic = null;
        target.llUnsupportedFileType = null;
        target.frFilePreview = null;
        target.ivFileCache = null;
        target.ivFileOperation = null;

    }
}
