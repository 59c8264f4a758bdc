/*
 * Converts between dp and pixels using the system-wide display density, rounding by adding 0.5
 * before the int cast truncates. For example, at density 2.75, 3dp becomes 8.25 + 0.5 and
 * truncates to 8.
 */
package com.zentario.cloudframe.ui.viewgroup.refresh.util;

import android.content.res.Resources;

/**
 * Screen density helpers for the pull-to-refresh views.
 */
public class PtrLocalDisplay {

    public static int dp2px(float dp) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static int px2dp(float px) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }
}
