package com.zentario.mobile.util;

import android.util.Log;

/**
 * 日志输出：d、e 见 cloudframe 的 LogUtils，这里加上 i 与两段内容的 d
 */
public class LogUtils extends com.zentario.cloudframe.util.LogUtils {

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /** 两段内容接在一起输出 */
    public static void d(String tag, String msg, String more) {
        d(tag, String.valueOf(msg) + more);
    }
}
