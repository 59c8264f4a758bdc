/*
 * Builds Universal Image Loader display options for group pictures with rounded corners, and
 * reuses the circular avatar options for group members.
 */
package com.zentario.mobile.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.zentario.mobile.R;

/**
 * 群组与成员头像的图片加载选项
 */
public class ImageLoaderUtilsGroup {

    /** 成员头像：与个人头像相同的圆形 */
    public static DisplayImageOptions MyDisplayImageOptions() {
        // Delegating here means member avatars keep matching personal avatars whenever
        // ImageLoaderUtils_circle changes.
        return ImageLoaderUtils_circle.MyDisplayImageOptions();
    }

    /** 群组头像：圆角 */
    public static DisplayImageOptions MyDisplayImageOptionsGroup() {
        // Uses the same default picture for loading, an empty URI and failure, caches in memory
        // and on disk, and decodes to RGB_565, which needs half the memory of ARGB_8888 but has no
        // transparency; a 20 px corner radius rounds only the corners.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.touxiangdefault)
                .showImageForEmptyUri(R.drawable.touxiangdefault)
                .showImageOnFail(R.drawable.touxiangdefault)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(20))
                .build();
    }
}
