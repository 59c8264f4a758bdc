/*
 * Builds Universal Image Loader display options for user avatars drawn as circles by
 * CircleBitmapDisplayer. Images are cached in memory and on disc, and person110 shows while
 * loading and after a failure. Each call builds a new options object.
 */
package com.zentario.cloudframe.ui.bitmap;

import android.graphics.Bitmap;

import com.zentario.mobile.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

public class DisplayerHelper {

    public static DisplayImageOptions getImageLogo(){
        // Differs from getCircleUserLogoOptions only by decoding to RGB_565 (2 bytes per pixel, no
        // alpha) and by waiting 1000 ms before the load starts.
        DisplayImageOptions options = new DisplayImageOptions.Builder().displayer(new CircleBitmapDisplayer())
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .cacheOnDisc(true)
                .showImageOnFail(R.drawable.person110)
                .showImageOnLoading(R.drawable.person110)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .delayBeforeLoading(1000)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();

        return options;
    }


    /**
     * 普通用户圆形默认头像
     *
     * @return
     */
    public static DisplayImageOptions getCircleUserLogoOptions() {
        DisplayImageOptions options = new DisplayImageOptions.Builder().displayer(new CircleBitmapDisplayer())
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .cacheOnDisc(true)
                .showImageOnFail(R.drawable.person110)
                .showImageOnLoading(R.drawable.person110)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();

        return options;

    }



}
