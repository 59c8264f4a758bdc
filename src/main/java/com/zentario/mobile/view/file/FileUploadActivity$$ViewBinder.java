/*
 * Connects the upload screen's views to its activity: bind finds each required view by id in the
 * given source, casts it to the target field's type and stores it, and also hooks click handling
 * for three of them, while unbind clears the same eight fields. Taps on the cancel text, the
 * upload text and the title input all go to the target's single onViewClicked method, which tells
 * them apart by view id.
 */
package com.zentario.mobile.view.file;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class FileUploadActivity$$ViewBinder<T extends FileUploadActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused for the views that also need a click listener, so the same found view is both
        // stored in the target and given its handler.
        View view;
        // findRequiredView fails with an error naming the quoted field and method when the layout
        // lacks this id, so renaming an id in the layout must be matched here.
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
        // DebouncingOnClickListener drops further taps until the current one has been handled, so
        // a fast double tap on upload reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_upload, "field 'tvUpload' and method 'onViewClicked'");
        target.tvUpload = finder.castView(view, R.id.tv_upload, "field 'tvUpload'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These four views are only stored, with no listener.
        target.llCheckTitle = finder.castView((View) finder.findRequiredView(source, R.id.ll_check_title, "field 'llCheckTitle'"), R.id.ll_check_title, "field 'llCheckTitle'");
        target.ivFileThumbnail = finder.castView((View) finder.findRequiredView(source, R.id.iv_file_thumbnail, "field 'ivFileThumbnail'"), R.id.iv_file_thumbnail, "field 'ivFileThumbnail'");
        target.tvFileSize = finder.castView((View) finder.findRequiredView(source, R.id.tv_file_size, "field 'tvFileSize'"), R.id.tv_file_size, "field 'tvFileSize'");
        target.tvFileSizeBeyond = finder.castView((View) finder.findRequiredView(source, R.id.tv_file_size_beyond, "field 'tvFileSizeBeyond'"), R.id.tv_file_size_beyond, "field 'tvFileSizeBeyond'");

        view = finder.findRequiredView(source, R.id.et_file_title_content, "field 'etFileTitleContent' and method 'onViewClicked'");
        target.etFileTitleContent = finder.castView(view, R.id.et_file_title_content, "field 'etFileTitleContent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.etFileDescContent = finder.castView((View) finder.findRequiredView(source, R.id.et_file_desc_content, "field 'etFileDescContent'"), R.id.et_file_desc_content, "field 'etFileDescContent'");
    }

    @Override
    public void unbind(T target) {
        target.tvCancel = null;
        target.tvUpload = null;
        target.llCheckTitle = null;
        target.ivFileThumbnail = null;
        target.tvFileSize = null;
        target.tvFileSizeBeyond = null;
        target.etFileTitleContent = null;
        target.etFileDescContent = null;
    }
}
