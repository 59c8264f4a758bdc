/*
 * Turns one MediaStore query over every non-empty picture and video, newest first, into a list of
 * albums. The rows are folded by bucket in a single pass: the first row seen for a bucket becomes
 * its cover and later rows only raise its count. A running total and the very first row feed the
 * leading all-items row, and buckets keep the order in which they were first met.
 */
package com.zentario.mobile.util.media.load;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Loads the albums (MediaStore buckets) holding pictures or videos. The first row is the album of
 * all of them (bucket_id "-1"); then one row per bucket. Columns: bucket_id,
 * bucket_display_name, uri (the newest item, as cover) and count.
 */
public class AlbumBucketLoader extends CursorLoader {

    public static final String COLUMN_BUCKET_ID = "bucket_id";
    public static final String COLUMN_BUCKET_DISPLAY_NAME = "bucket_display_name";
    public static final String COLUMN_URI = "uri";
    public static final String COLUMN_COUNT = "count";
    public static final String ALBUM_ID_ALL = "-1";
    public static final String ALBUM_NAME_ALL = "All";

    private static final Uri QUERY_URI = MediaStore.Files.getContentUri("external");
    private static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            COLUMN_BUCKET_ID,
            COLUMN_BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE};
    private static final String SELECTION = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR "
            + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?) AND " + MediaStore.MediaColumns.SIZE + ">0";
    private static final String[] SELECTION_ARGS = {
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
    private static final String BUCKET_ORDER_BY = MediaStore.MediaColumns.DATE_MODIFIED + " DESC";

    private AlbumBucketLoader(Context context) {
        super(context, QUERY_URI, PROJECTION, SELECTION, SELECTION_ARGS, BUCKET_ORDER_BY);
    }

    public static CursorLoader newInstance(Context context) {
        return new AlbumBucketLoader(context);
    }

    @Override
    public Cursor loadInBackground() {
        Cursor media = super.loadInBackground();
        MatrixCursor albums = new MatrixCursor(new String[]{COLUMN_BUCKET_ID, COLUMN_BUCKET_DISPLAY_NAME, COLUMN_URI, COLUMN_COUNT});
        // Insertion order is kept, so buckets come out ordered by their newest item; each value is
        // already a finished output row of bucket id, name, cover and count.
        Map<String, Object[]> buckets = new LinkedHashMap<String, Object[]>();
        int total = 0;
        String allCover = null;
        if (media != null) {
            while (media.moveToNext()) {
                long id = media.getLong(media.getColumnIndex(MediaStore.Files.FileColumns._ID));
                String bucketId = media.getString(media.getColumnIndex(COLUMN_BUCKET_ID));
                String name = media.getString(media.getColumnIndex(COLUMN_BUCKET_DISPLAY_NAME));
                // The cover is the external files content URI with the row's id appended.
                String cover = QUERY_URI.buildUpon().appendPath(String.valueOf(id)).build().toString();
                if (allCover == null) {
                    allCover = cover;
                }
                total++;
                Object[] row = buckets.get(bucketId);
                if (row == null) {
                    // Rows arrive newest first, so a bucket's first row is its newest item and
                    // stays its cover. Example: rows A in x, B in y, C in x give All 3 with cover
                    // A, then x 2 with cover A, then y 1 with cover B.
                    buckets.put(bucketId, new Object[]{bucketId, name, cover, 1});
                } else {
                    row[3] = (Integer) row[3] + 1;
                }
            }
            // The query cursor is closed once copied; only the built cursor is handed on.
            media.close();
        }
        // This row is added even when the query gives nothing or null, in which case it has a null
        // cover and count 0.
        albums.addRow(new Object[]{ALBUM_ID_ALL, ALBUM_NAME_ALL, allCover, total});
        for (Object[] row : buckets.values()) {
            albums.addRow(row);
        }
        return albums;
    }
}
