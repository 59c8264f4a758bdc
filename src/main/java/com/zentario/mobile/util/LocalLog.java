/*
 * Logs through android.util.Log; String.valueOf turns a null message into "null" before it is
 * passed on.
 */
package com.zentario.mobile.util;

import android.util.Log;

/**
 * 调试日志
 */
public class LocalLog {

    private static final String TAG = "LocalLog";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
