/*
 * Shows no layout of its own, because getLayoutId stays 0. init opens the system file chooser.
 * onActivityResult gets the chosen Uri, and copyToUploadFolder turns it into a local path.
 * FileUploadActivity is then started with that path. The screen finishes on every outcome, whether
 * the file is handed on, fails to read or is cancelled.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.widget.Toast;

import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.file.FileUploadActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 上传文件: lets the user pick a file with the system chooser, copies it into the app's upload
 * folder and hands the copy to FileUploadActivity ("file_path"), where it is named, described and
 * uploaded. A cancelled choice closes the screen.
 */
public class UploadFileActivity extends BaseActivity {
    /**
     * Request code matched in onActivityResult.
     */
    private static final int REQUEST_PICK_FILE = 1;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Only on first creation; after the screen is recreated the chooser is already open, and
        // its result still arrives in onActivityResult.
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            try {
                startActivityForResult(Intent.createChooser(intent, null), REQUEST_PICK_FILE);
            } catch (Exception e) {
                // no file chooser on the device
                e.printStackTrace();
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request are ignored and leave the screen open.
        if (requestCode != REQUEST_PICK_FILE) {
            return;
        }
        // A cancelled choice, or a result with no Uri, skips straight to finish.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = copyToUploadFolder(data.getData());
            if (!TextUtils.isEmpty(path)) {
                Intent intent = new Intent(this, FileUploadActivity.class);
                intent.putExtra("file_path", path);
                startActivity(intent);
            } else {
                Toast.makeText(this, "文件读取失败", Toast.LENGTH_SHORT).show();
            }
        }
        // Runs on every path through here, so only FileUploadActivity stays open after a handoff.
        finish();
    }

    /**
     * A file Uri is used as it is; content is copied under its display name.
     */
    private String copyToUploadFolder(Uri uri) {
        // A file Uri's path is returned without copying. If that path is null, the caller sees it
        // as empty and shows the read-failure toast.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = null;
        Cursor cursor = null;
        try {
            // Only the display name column is asked for. A failed query or an empty cursor leaves
            // name null, and the fallback below then applies.
            cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (name != null) {
            // Keeps only the last path part, so "a/b/report.pdf" becomes "report.pdf" and the copy
            // cannot land outside the upload folder.
            name = new File(name).getName();
        }
        // An empty name, ".", or ".." is replaced by the current time in milliseconds, a name made
        // only of digits.
        if (TextUtils.isEmpty(name) || ".".equals(name) || "..".equals(name)) {
            name = String.valueOf(System.currentTimeMillis());
        }
        File dir = new File(getExternalFilesDir(null), "upload");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // A file already in the folder with the same name is overwritten.
        File out = new File(dir, name);
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            // The loop stops once read returns -1 at the end of the stream, and also on a read of
            // 0.
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any read or write failure returns null, which the caller turns into the failure
            // toast.
            return null;
        }
        return out.getAbsolutePath();
    }
}
