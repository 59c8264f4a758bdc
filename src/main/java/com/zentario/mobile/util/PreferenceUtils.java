/*
 * Static wrappers over a named private SharedPreferences file. Each call looks the file up by
 * name. Writes go through commit, which writes to disk synchronously and blocks the caller until
 * it finishes. Reads return the supplied default when the key is absent.
 */
package com.zentario.mobile.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按文件名存取 SharedPreferences
 */
public class PreferenceUtils {

    /**
     * The platform caches SharedPreferences per name, so repeated lookups share state with any
     * other code that opens the same file name.
     */
    public static SharedPreferences getPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditor(Context context, String name) {
        return getPreferences(context, name).edit();
    }

    public static void commitString(Context context, String name, String key, String value) {
        // commit rather than apply: the value is persisted before the method returns, at the cost
        // of disk I/O on the calling thread.
        getEditor(context, name).putString(key, value).commit();
    }

    public static String getString(Context context, String name, String key, String defValue) {
        return getPreferences(context, name).getString(key, defValue);
    }

    public static void commitBoolean(Context context, String name, String key, boolean value) {
        getEditor(context, name).putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String name, String key, boolean defValue) {
        return getPreferences(context, name).getBoolean(key, defValue);
    }

    public static void commitInt(Context context, String name, String key, int value) {
        getEditor(context, name).putInt(key, value).commit();
    }

    public static int getInt(Context context, String name, String key, int defValue) {
        return getPreferences(context, name).getInt(key, defValue);
    }

    public static void clear(Context context, String name) {
        // Removes every key in this file, not only the ones written through this class.
        getEditor(context, name).clear().commit();
    }
}
