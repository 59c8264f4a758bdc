/*
 * Re-encodes an image as a JPEG at quality 90 in a compress folder, and falls back to the original
 * file when the bitmap is null or the write fails.
 */
package com.zentario.mobile.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前压缩图片
 */
public class BitmapUtils {

    /**
     * 把图片压到 100KB 左右，写到缓存目录中的同名 JPEG 文件并返回；无法读取时返回原文件
     */
    public static File commpressImage(String path) {
        File source = new File(path);
        Bitmap bitmap = ImageUtils.getimage(path);
        if (bitmap == null) {
            return source;
        }
        File dir = new File(Tools.getImagePath("/ZentaRio/compress/"));
        // Replaces the last extension, so IMG_01.png becomes IMG_01.jpg; a name with no dot just
        // gains .jpg.
        File target = new File(dir, source.getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        // An earlier output with the same name is overwritten.
        try (FileOutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return target;
        } catch (IOException e) {
            Tools.handle(e);
            return source;
        }
    }
}
