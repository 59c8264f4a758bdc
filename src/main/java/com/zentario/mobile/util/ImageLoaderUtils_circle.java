/*
 * Builds Universal Image Loader display options for avatars, drawn as circles, and for square list
 * images. Both share the default avatar picture and the same caching and pixel format.
 */
package com.zentario.mobile.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.zentario.mobile.R;

/**
 * 头像的图片加载选项
 */
public class ImageLoaderUtils_circle {

    /** 圆形头像，带默认图，缓存到内存和磁盘 */
    public static DisplayImageOptions MyDisplayImageOptions() {
        // A rounded rectangle clamps its corner radius to half its side, so the 360 px radius
        // turns any square up to 720 px across into a circle.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.touxiangdefault)
                .showImageForEmptyUri(R.drawable.touxiangdefault)
                .showImageOnFail(R.drawable.touxiangdefault)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(360))
                .build();
    }

    /** 列表中的方形图片 */
    public static DisplayImageOptions GuanJImg() {
        // Uses the same placeholders, caching and RGB_565 format as the avatar options but sets no
        // displayer, so corners stay square.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.touxiangdefault)
                .showImageForEmptyUri(R.drawable.touxiangdefault)
                .showImageOnFail(R.drawable.touxiangdefault)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
