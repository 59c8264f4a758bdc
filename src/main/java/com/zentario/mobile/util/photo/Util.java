/*
 * Helpers for the photo album: getDir gives the folder name of an image path, and the listener
 * fades an image in only the first time its URI is shown.
 */
package com.zentario.mobile.util.photo;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 相册工具
 */
public class Util {

    /** 图片所在目录的名字（相册名） */
    public static String getDir(String path) {
        if (path == null) {
            return "";
        }
        // For "/sdcard/DCIM/Camera/a.jpg" the parent is Camera; a bare file name has no parent and
        // also yields "".
        File parent = new File(path).getParentFile();
        return parent == null ? "" : parent.getName();
    }

    /** 第一次显示某张图片时淡入 */
    public static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Static, so all listener instances share one set of URIs; nothing here removes entries.
         */
        static final Set<String> displayedImages = Collections.synchronizedSet(new HashSet<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null && view instanceof ImageView) {
                // add returns false for a URI already in the set, so the 500 ms fade runs once per
                // URI.
                if (displayedImages.add(imageUri)) {
                    FadeInBitmapDisplayer.animate(view, 500);
                }
            }
        }
    }
}
