/*
 * Reads bitmaps from files with BitmapFactory and writes them as JPEG. Failure is reported as null
 * from the reader and false from the writer rather than as an exception.
 */
package com.zentario.cloudframe.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片读写
 */
public class ImageUtils {

    /** 读取图片文件，不存在或无法解码时为 null */
    public static Bitmap getBitmap(String path) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /** 以 JPEG 保存，quality 为 0-100 */
    public static boolean saveBitmap(String path, Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(path);
        // Creates any missing parent folders first so opening the stream does not fail on a
        // missing directory; the result of mkdirs is not checked.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // try-with-resources closes the stream on every path, and an existing file is overwritten.
        // Both a false result from compress and an IOException give false.
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        }
    }
}
