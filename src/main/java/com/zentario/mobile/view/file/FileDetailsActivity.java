package com.zentario.mobile.view.file;

/**
 * The same file detail screen under its second name: FileDetailsActivity$$ViewBinder binds the
 * same views, which it inherits from FileDetailActivity.
 */
public class FileDetailsActivity extends FileDetailActivity {
}
