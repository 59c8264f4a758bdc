/*
 * Shows a remote picture in an image view given only its address. Downloading, caching and display
 * are all handed to the shared Universal Image Loader instance.
 */
package com.zentario.mobile.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 可直接按地址加载网络图片的 ImageView
 */
public class MyImageView extends AppCompatImageView {

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The view keeps no record of the address; each call simply starts a new load through the
     * shared loader into this view.
     */
    public void setImageURL(String url) {
        ImageLoader.getInstance().displayImage(url, this);
    }
}
