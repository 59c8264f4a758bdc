/*
 * Holds the shared Universal Image Loader instance and prebuilt display options. Every option set
 * comes from base(): one placeholder covers loading, an empty URI and failure, images are cached
 * in memory and on disk, EXIF orientation is applied, and bitmaps decode as RGB_565. The sets
 * differ only in placeholder, and the avatar set also draws with a 360 px corner radius.
 */
package com.zentario.mobile.util.photo;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.zentario.mobile.R;

/**
 * 图片加载的公共选项
 */
public class Constants {

    /**
     * The library's single ImageLoader; the library needs it initialised with a configuration
     * before any display call.
     */
    public static final ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * RGB_565 takes two bytes per pixel instead of four and drops the alpha channel.
     */
    private static DisplayImageOptions.Builder base(int placeholder) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }

    /** 本地相册图片 */
    public static final DisplayImageOptions image_display_options = base(R.drawable.icon_pic).build();

    /** 签到、微贴附件的缩略图 */
    public static final DisplayImageOptions qiandao_image = base(R.drawable.icon_pic).build();

    /** 图片网格 */
    public static final DisplayImageOptions Index_options = base(R.drawable.icon_pic).build();

    /**
     * Same settings as image_display_options, as is the constant below; editing base() changes all
     * of them at once.
     */
    public static final DisplayImageOptions chater_index_option_image = base(R.drawable.icon_pic).build();

    public static final DisplayImageOptions IM_IMAGE_OPTIONS = base(R.drawable.icon_pic).build();

    /** 动态、消息中的头像（圆形） */
    public static final DisplayImageOptions chater_index_icon_optionst = base(R.drawable.touxiangdefault)
            .displayer(new RoundedBitmapDisplayer(360)).build();
}
