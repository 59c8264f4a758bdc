/*
 * Lazily created singleton over the app's "updateSetting" preferences. The file is taken from the
 * application object on first use, so CApplication must be set up before the first getInstance
 * call.
 */
package com.zentario.mobile.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zentario.cloudframe.CApplication;

/**
 * 应用设置（SharedPreferences "updateSetting"，忽略的新版本号等）
 */
public class SpUtils {

    private static SpUtils instance;
    private final SharedPreferences preferences;

    private SpUtils() {
        preferences = CApplication.getApp().getSharedPreferences("updateSetting", Context.MODE_PRIVATE);
    }

    /**
     * synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized SpUtils getInstance() {
        if (instance == null) {
            instance = new SpUtils();
        }
        return instance;
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
