package com.zentario.mobile.util;

import android.content.Context;

/**
 * 尺寸换算：dp 与屏幕尺寸见 cloudframe 的 DensityUtils，这里加上 px 转 sp
 */
public class DensityUtils extends com.zentario.cloudframe.util.DensityUtils {

    public static float px2sp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
