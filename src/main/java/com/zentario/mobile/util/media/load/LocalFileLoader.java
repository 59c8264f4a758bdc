/*
 * Walks a folder tree on a background thread and copies each non-hidden file whose extension
 * MediaType.isFile accepts into an in-memory cursor. The loader keeps the last cursor it
 * delivered. Starting again hands that cursor straight back and reloads only when there is none or
 * a content change was flagged. Stopping cancels a running load, and reset drops the cached
 * cursor.
 */
package com.zentario.mobile.util.media.load;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.loader.content.AsyncTaskLoader;

import com.zentario.mobile.util.media.MediaType;

import java.io.File;

/**
 * Finds the documents (the MediaType.ofFile kinds: Word, Excel, PDF, text, archives ...) under a
 * folder and its sub-folders, skipping hidden ones. Each row has the columns FileItem.valueOf
 * reads; mime_type holds the file's extension and uri its file address.
 */
public class LocalFileLoader extends AsyncTaskLoader<Cursor> {

    private static final String[] COLUMNS = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DURATION,
            MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.MediaColumns.DATE_MODIFIED,
            "uri"};
    /**
     * The root is depth 0, so folders up to six levels below it are listed and deeper ones are
     * skipped.
     */
    private static final int MAX_DEPTH = 6;

    private final String mRootPath;
    private Cursor mCursor;

    private LocalFileLoader(Context context, String rootPath) {
        super(context);
        mRootPath = rootPath;
    }

    public static LocalFileLoader newInstance(Context context, String rootPath) {
        return new LocalFileLoader(context, rootPath);
    }

    @Override
    public Cursor loadInBackground() {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        if (mRootPath != null) {
            // A one-element array serves as a counter shared by all recursive calls, so ids run 1,
            // 2, 3 across the whole tree.
            scan(new File(mRootPath), cursor, 0, new long[]{0});
        }
        return cursor;
    }

    private void scan(File dir, MatrixCursor cursor, int depth, long[] nextId) {
        File[] files = dir.listFiles();
        // listFiles gives null for an unreadable folder, which then adds no rows.
        if (files == null || depth > MAX_DEPTH) {
            return;
        }
        for (File file : files) {
            if (file.isHidden()) {
                continue;
            }
            // Hidden entries are skipped before this test, so hidden folders are never entered.
            if (file.isDirectory()) {
                scan(file, cursor, depth + 1, nextId);
                continue;
            }
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            if (dot < 0) {
                // Names without a dot, such as "README", are left out.
                continue;
            }
            String ext = name.substring(dot + 1).toLowerCase();
            if (!MediaType.isFile(ext)) {
                continue;
            }
            // Size goes in as text, both date columns take the modification time in milliseconds,
            // and duration is zero.
            cursor.addRow(new Object[]{++nextId[0], ext, name, String.valueOf(file.length()), 0L,
                    file.lastModified(), file.lastModified(), Uri.fromFile(file).toString()});
        }
    }

    @Override
    protected void onStartLoading() {
        if (mCursor != null) {
            deliverResult(mCursor);
        }
        if (takeContentChanged() || mCursor == null) {
            forceLoad();
        }
    }

    @Override
    public void deliverResult(Cursor data) {
        mCursor = data;
        // A result that arrives while the loader is stopped is only cached, to be handed out by
        // the next onStartLoading.
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        mCursor = null;
    }
}
