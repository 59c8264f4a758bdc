/*
 * Builds one query for an album's pictures and videos and, when the capture cell is wanted, puts a
 * made-up row in front of the real rows with a MergeCursor. newInstance picks the selection: every
 * non-empty picture and video for the all-items album, otherwise the same filter narrowed to the
 * album's bucket id.
 */
package com.zentario.mobile.util.media.load;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import com.zentario.mobile.util.media.ui.bean.FileItem;

/**
 * Loads the pictures and videos of one album (all of them for album "-1"), newest first, with the
 * columns FileItem.valueOf reads. With capture on, a "take a photo" row (id -1) comes first.
 */
public class DisplayMediaLoader extends CursorLoader {

    private static final Uri QUERY_URI = MediaStore.Files.getContentUri("external");
    private static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DURATION,
            MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.MediaColumns.DATE_MODIFIED};
    private static final String MEDIA_SELECTION = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR "
            + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?) AND " + MediaStore.MediaColumns.SIZE + ">0";
    private static final String ORDER_BY = MediaStore.MediaColumns.DATE_MODIFIED + " DESC";

    /**
     * Whether loadInBackground puts the capture row first.
     */
    private final boolean mEnableCapture;

    private DisplayMediaLoader(Context context, String selection, String[] selectionArgs, boolean capture) {
        super(context, QUERY_URI, PROJECTION, selection, selectionArgs, ORDER_BY);
        mEnableCapture = capture;
    }

    public static CursorLoader newInstance(Context context, String albumId, boolean capture) {
        String image = String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        String video = String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        if (AlbumBucketLoader.ALBUM_ID_ALL.equals(albumId)) {
            return new DisplayMediaLoader(context, MEDIA_SELECTION, new String[]{image, video}, capture);
        }
        // A single album never shows the capture cell, whatever capture was asked for.
        return new DisplayMediaLoader(context, MEDIA_SELECTION + " AND " + AlbumBucketLoader.COLUMN_BUCKET_ID + "=?",
                new String[]{image, video, albumId}, false);
    }

    @Override
    public Cursor loadInBackground() {
        Cursor result = super.loadInBackground();
        if (!mEnableCapture) {
            return result;
        }
        MatrixCursor dummy = new MatrixCursor(PROJECTION);
        // Values follow PROJECTION's order: the capture id, "Capture" as both name and MIME type,
        // and zero for size, duration and both dates.
        dummy.addRow(new Object[]{Long.valueOf(FileItem.ITEM_ID_CAPTURE), "Capture", "Capture", 0, 0, 0, 0});
        // With a null query result only the capture row is returned.
        return result == null ? dummy : new MergeCursor(new Cursor[]{dummy, result});
    }
}
