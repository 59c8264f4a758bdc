// Stand-in for the SmartRefreshLayout copy in com.bamboy.freedom.ui.smartrefresh: DensityUtil, dp to pixels.
package com.bamboy.freedom.ui.smartrefresh.util;

import android.content.res.Resources;

public class DensityUtil {

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
