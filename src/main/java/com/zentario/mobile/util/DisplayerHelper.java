/*
 * Supplies the Universal Image Loader display options for images, with placeholders for loading
 * and failure.
 */
package com.zentario.mobile.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.zentario.mobile.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class DisplayerHelper {
	/**
	 * Shows the default avatar while loading and on failure, and caches in memory and on disk.
	 */
	public static DisplayImageOptions getNorImage() {
		return new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.showImageOnFail(R.drawable.ease_default_avatar)
				.showImageOnLoading(R.drawable.ease_default_avatar).build();
	}



	public static DisplayImageOptions getNorImage(Drawable dw) {
		
		// The caller's drawable fills the loading, failure and empty-URI slots. Loading starts
		// after 1000 ms, with 2-byte RGB_565 pixels.
		return new DisplayImageOptions.Builder()
		.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
		.showImageOnFail(dw)
		.showImageForEmptyUri(dw)
		.showImageOnLoading(dw)
		.resetViewBeforeLoading(false)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.delayBeforeLoading(1000)
		.cacheInMemory(true)
		.imageScaleType(ImageScaleType.EXACTLY)
		.cacheOnDisc(true)
		.build();
		
		
	}

}
