/*
 * Builds Universal Image Loader display options for album thumbnails. One placeholder resource
 * covers loading, failure and empty addresses, and images are cached in memory only.
 */
package com.zentario.mobile.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 相册缩略图的加载选项
 */
public class PhotoImageLoaderHelper {

    /** 加载中、失败与空地址都显示 defaultRes */
    public static DisplayImageOptions buildDisplayImageOptionsDefault(int defaultRes) {
        // RGB_565 halves memory per pixel but drops alpha. Honouring the EXIF parameters shows
        // rotated photos upright.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultRes)
                .showImageForEmptyUri(defaultRes)
                .showImageOnFail(defaultRes)
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
