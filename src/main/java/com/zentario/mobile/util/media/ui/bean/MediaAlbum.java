/*
 * Holds one album row from AlbumBucketLoader (id, cover URI, name and item count) and passes it
 * between screens as a Parcelable. valueOf copies the cursor's current row, so the caller must
 * position the cursor first. Only the count can change later, raised by one when the capture cell
 * is shown in the album.
 */
package com.zentario.mobile.util.media.ui.bean;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.zentario.mobile.util.media.load.AlbumBucketLoader;

/**
 * 一个相册（MediaStore 的 bucket）：id、名称、封面和数量
 */
public class MediaAlbum implements Parcelable {

    private final String id;
    private final String coverUri;
    private final String displayName;
    private long count;

    public MediaAlbum(String id, String coverUri, String displayName, long count) {
        this.id = id;
        this.coverUri = coverUri;
        this.displayName = displayName;
        this.count = count;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other mixes up the fields.
     */
    private MediaAlbum(Parcel source) {
        id = source.readString();
        coverUri = source.readString();
        displayName = source.readString();
        count = source.readLong();
    }

    /**
     * 读游标当前行（AlbumBucketLoader 的列）
     */
    public static MediaAlbum valueOf(Cursor cursor) {
        return new MediaAlbum(
                cursor.getString(cursor.getColumnIndex(AlbumBucketLoader.COLUMN_BUCKET_ID)),
                cursor.getString(cursor.getColumnIndex(AlbumBucketLoader.COLUMN_URI)),
                cursor.getString(cursor.getColumnIndex(AlbumBucketLoader.COLUMN_BUCKET_DISPLAY_NAME)),
                cursor.getLong(cursor.getColumnIndex(AlbumBucketLoader.COLUMN_COUNT)));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(coverUri);
        dest.writeString(displayName);
        dest.writeLong(count);
    }

    public static final Creator<MediaAlbum> CREATOR = new Creator<MediaAlbum>() {
        @Override
        public MediaAlbum createFromParcel(Parcel source) {
            return new MediaAlbum(source);
        }

        @Override
        public MediaAlbum[] newArray(int size) {
            return new MediaAlbum[size];
        }
    };

    public String getId() {
        return id;
    }

    /**
     * 拍照那一格也算一项
     */
    public void addCaptureCount() {
        count++;
    }

    /**
     * 是不是“全部”相册
     */
    public boolean isAll() {
        // True only for the id "-1" that AlbumBucketLoader gives its all-items row; a null id
        // gives false.
        return AlbumBucketLoader.ALBUM_ID_ALL.equals(id);
    }

    public boolean isEmpty() {
        // After addCaptureCount, an album with no media is no longer empty.
        return count == 0;
    }
}
