/*
 * Holds one media or document entry as an immutable value. The value can be built from a
 * MediaStore cursor row, passed between Android components as a Parcelable, and sorted so the most
 * recently modified entry comes first. valueOf reads the row and picks a content URI from the MIME
 * type. The is* checks pass the stored MIME type to MediaType, and equals, hashCode and compareTo
 * let items be compared, hashed and sorted.
 */
package com.zentario.mobile.util.media.ui.bean;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.zentario.mobile.util.media.MediaType;

import java.util.Objects;

public class FileItem implements Parcelable, Comparable<FileItem> {

    /**
     * Sentinel id that marks a capture entry rather than a stored row, tested by isCapture; it
     * still parses as a number, so hashCode accepts it.
     */
    public static final String ITEM_ID_CAPTURE = "-1";

    public final long dateAdded;
    public final long dateModified;

    public final String id;
    public final String mimeType;
    public final String displayName;
    public final Uri uri;
    public final String size;
    public final long duration;
    /**
     * Optional extra text; it is null when built by the eight-argument constructor or by valueOf,
     * and hashCode leaves it out.
     */
    public final String extra;

    public FileItem(String id, String mimeType, String displayName,
                    String size, long duration,long dateAdded,
                    long dateModified, Uri uri) {
        this(id, mimeType, displayName, size,duration,dateAdded,dateModified, uri, null);
    }

    public FileItem(String id, String mimeType, String displayName,
                    String size,long duration,long dateAdded,
                    long dateModified, Uri uri, String extra) {

        this.id = id;
        this.mimeType = mimeType;
        this.displayName = displayName;
        this.size = size;
        this.duration = duration;
        this.dateAdded = dateAdded;
        this.dateModified = dateModified;
        this.uri = uri;
        this.extra = extra;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side without
     * the other shifts every later value into the wrong field.
     */
    private FileItem(Parcel in) {
        this.id = in.readString();
        this.mimeType = in.readString();
        this.displayName = in.readString();
        this.uri = in.readParcelable(Uri.class.getClassLoader());
        this.size = in.readString();
        this.duration = in.readLong();
        this.dateAdded = in.readLong();
        this.dateModified = in.readLong();
        this.extra = in.readString();
    }

    /**
     * Reads the row the cursor is currently positioned on, so the caller must move the cursor to a
     * valid row first; extra is left null.
     */
    public static FileItem valueOf(Cursor data) {
        String mimeType = data.getString(data.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE));
        long id = data.getLong(data.getColumnIndex(MediaStore.MediaColumns._ID));

        // Images and videos get their own MediaStore collection URI with the row id appended, for
        // example id 42 with an image MIME type gives the external images URI ending in /42. File
        // types take the URI stored in the row's "uri" column as is, and anything else falls back
        // to the external Files collection.
        Uri uri = MediaType.isImage(mimeType) ? ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id) :
                MediaType.isVideo(mimeType) ? ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id) :
                        MediaType.isFile(mimeType) ? Uri.parse(data.getString(data.getColumnIndex("uri"))) : ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), id);
        return new FileItem(String.valueOf(id),
                mimeType,
                data.getString(data.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)),
                data.getString(data.getColumnIndex(MediaStore.MediaColumns.SIZE)),
                data.getLong(data.getColumnIndex(MediaStore.MediaColumns.DURATION)),
                data.getLong(data.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED)),
                data.getLong(data.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)),
                uri);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(mimeType);
        dest.writeString(displayName);
        // Flags of 0 mean the URI is written with no special handling; the Parcel constructor
        // reads it back with Uri's class loader.
        dest.writeParcelable(uri, 0);
        dest.writeString(size);
        dest.writeLong(duration);
        dest.writeLong(dateAdded);
        dest.writeLong(dateModified);
        dest.writeString(extra);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android requires this static CREATOR field to rebuild FileItem objects from a Parcel; it
     * simply forwards to the private Parcel constructor.
     */
    public static final Creator<FileItem> CREATOR = new Creator<FileItem>() {

        @Override
        public FileItem createFromParcel(Parcel source) {
            return new FileItem(source);
        }

        @Override
        public FileItem[] newArray(int size) {
            return new FileItem[size];
        }
    };

    public Uri getContentUri() {
        return uri;
    }

    public String getId() {
        return id;
    }

    /**
     * Gets the corresponding path to a file from the given content:// URI
     */
    public String getContentPath(Context context) {
        return PathUtils.getPath(context, getContentUri());
    }

    /**
     * Whether this item carries the capture id.
     */
    public boolean isCapture() {
        return Objects.equals(id, ITEM_ID_CAPTURE);
    }

    public boolean isImage() {
        return MediaType.isImage(mimeType);
    }

    public boolean isGif() {
        return MediaType.isGif(mimeType);
    }

    public boolean isVideo() {
        return MediaType.isVideo(mimeType);
    }

    public boolean isFile(){
        return MediaType.isFile(mimeType);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FileItem)) return false;
        FileItem n = (FileItem) o;
        // Compares all nine fields null-safely, so two items are equal only when every field
        // matches, including extra and the URI.
        return TextUtils.equals(id, n.id)
                && (mimeType != null && mimeType.equals(n.mimeType) || mimeType == null && n.mimeType == null)
                && (displayName != null && displayName.equals(n.displayName) || displayName == null && n.displayName == null)
                && (uri != null && uri.equals(n.uri) || uri == null && n.uri == null)
                && TextUtils.equals(size, n.size)
                && duration == n.duration
                && dateAdded == n.dateAdded
                && dateModified == n.dateModified
                && TextUtils.equals(extra, n.extra);
    }

    @Override
    public int hashCode() {
        // Combines the fields equals compares except extra, so equal items hash alike.
        // id must hold a decimal number for this to return.
        int result = 31 + Long.valueOf(id).hashCode();
        // A null mimeType or displayName skips its multiply step entirely instead of mixing in a
        // zero.
        if (mimeType != null) {
            result = 31 * result + mimeType.hashCode();
        }
        if (displayName != null) {
            result = 31 * result + displayName.hashCode();
        }
        result = 31 * result + Objects.hashCode(uri);
        result = 31 * result + Objects.hashCode(size);
        result = 31 * result + Long.valueOf(duration).hashCode();
        result = 31 * result + Long.valueOf(dateAdded).hashCode();
        result = 31 * result + Long.valueOf(dateModified).hashCode();
        return result;
    }

    @Override
    public int compareTo(FileItem n) {
        // The arguments are reversed to give descending order. With this.dateModified 200 and
        // n.dateModified 100 the result is negative, so this item sorts before n. Items sharing a
        // dateModified compare as 0 even when equals returns false.
        return Long.compare(n.dateModified, dateModified);
    }

    @Override
    public String toString() {
        return "FileItem{" +
                "id=" + id +
                ", mimeType='" + mimeType + '\'' +
                ", uri=" + uri +
                ", size=" + size +
                ", duration=" + duration +
                ", dateAdded=" + dateAdded +
                ", dateModified=" + dateModified +
                ", displayName='" + displayName +
                ", extra='" + extra + '\'' +
                '}';
    }
}
