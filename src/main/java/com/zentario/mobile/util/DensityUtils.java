package com.zentario.mobile.util;

import android.content.Context;

/**
 * 字号单位换算
 */
public class DensityUtils {

    public static float px2sp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
