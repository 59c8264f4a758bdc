/*
 * Delegates to NetStateUtils, so a null context yields false rather than an exception.
 */
package com.zentario.mobile.util;

import android.content.Context;

/**
 * 网络是否可用
 */
public class NetworkDetector {

    public static boolean detect(Context context) {
        return NetStateUtils.isNetworkConnected(context);
    }
}
