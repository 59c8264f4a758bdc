/*
 * Shrinks a bitmap so that its longer side is at most 800 px, then passes it to
 * ImageUtils.yasuoImage for JPEG quality reduction.
 */
package com.zentario.mobile.util;

import android.graphics.Bitmap;

/**
 * 头像等图片上传前的压缩
 */
public class ImageCache {

    /** 缩小到 800x480 以内并按质量压到 100KB 以内 */
    public static Bitmap comp(Bitmap image) {
        if (image == null) {
            return null;
        }
        // For example, 1600x900 gives scale 0.5 and becomes 800x450; a picture already within 800
        // px keeps scale 1 and is passed on unscaled.
        float scale = Math.min(800f / Math.max(image.getWidth(), image.getHeight()), 1f);
        Bitmap scaled = scale < 1f ? Bitmap.createScaledBitmap(image, Math.round(image.getWidth() * scale),
                Math.round(image.getHeight() * scale), true) : image;
        return ImageUtils.yasuoImage(scaled);
    }
}
