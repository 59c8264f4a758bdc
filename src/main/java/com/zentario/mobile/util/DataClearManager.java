/*
 * Clears both cache directories, then recursively deletes the app_webview folder under the app's
 * data directory.
 */
package com.zentario.mobile.util;

import android.content.Context;

import java.io.File;

/**
 * 清除本应用的缓存数据：缓存目录与网页缓存（登录信息与数据库保留）
 */
public class DataClearManager {

    public static void cleanAll(Context context) {
        DataCleanManager.clearAllCache(context);
        File webCache = new File(context.getApplicationInfo().dataDir, "app_webview");
        FileUtil.RecursionDeleteFile(webCache);
    }
}
