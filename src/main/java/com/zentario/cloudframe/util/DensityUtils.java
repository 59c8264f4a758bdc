/*
 * Reads the app context's display metrics to convert dp to pixels, rounding by adding 0.5 before
 * truncating; at density 1.5, 10dp gives 15. Also returns the screen width and height in pixels as
 * DisplayMetrics reports them.
 */
package com.zentario.cloudframe.util;

import android.content.Context;

/**
 * 屏幕尺寸与单位换算
 */
public class DensityUtils {

    public static int dpToPixel(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
