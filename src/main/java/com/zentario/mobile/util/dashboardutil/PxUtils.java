/*
 * Converts dp and sp to whole pixels for chart drawing, using either the system display metrics or
 * those of a given context. The result is truncated, not rounded.
 */
package com.zentario.mobile.util.dashboardutil;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * 图表绘制用的单位换算
 */
public class PxUtils {

    /** 按系统屏幕密度把 dp 换成 px */
    public static int dp2px(float dp) {
        // Resources.getSystem() needs no Context. For example, 1.5 dp at density 2.75 gives 4.125,
        // which is truncated to 4 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int dpToPx(float dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int spToPx(float sp, Context context) {
        // sp also applies the user's font scale, so at density 2 with font scale 1.15, 10 sp gives
        // 23 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
