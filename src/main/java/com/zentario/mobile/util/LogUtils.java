package com.zentario.mobile.util;

import android.util.Log;

/**
 * 日志输出：d、e 见 cloudframe 的 LogUtils，这里加上 i
 */
public class LogUtils extends com.zentario.cloudframe.util.LogUtils {

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
