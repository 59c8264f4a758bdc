/*
 * Converts dp to whole pixels, rounding to the nearest value: 3dp at density 2.75 is 8.25 px,
 * which is returned as 8.
 */
package com.zentario.mobile.util;

import android.content.Context;

/**
 * 尺寸单位换算
 */
public class DanweiUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
