package com.zentario.mobile.view.datedialog;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The screen size in pixels, which the week wheel uses to size its rows.
 */
public class WScreenInfo {
    private final int width;
    private final int height;

    public WScreenInfo(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
