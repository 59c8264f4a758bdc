/*
 * Fades an image in over 500 ms the first time a given URI finishes loading and leaves later loads
 * of that URI unanimated. It remembers shown URIs in a synchronized list until that list is
 * cleared.
 */
package com.zentario.mobile.dao.impl;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class PhotoAnimateFirstDisplayListener extends SimpleImageLoadingListener {
    /**
     * Grows by one entry per distinct loaded URI until clearDisplayedImages empties it, after
     * which every URI fades in again.
     */
    public final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !displayedImages.contains(imageUri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 500);
                displayedImages.add(imageUri);
            }
        }
    }

    public void clearDisplayedImages() {
        displayedImages.clear();
    }
}
