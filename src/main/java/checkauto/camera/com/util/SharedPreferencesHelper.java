/*
 * Reads and writes single string, boolean, int and long values in one private preference file, and
 * each getter returns the caller's default when the key is absent. Writes use apply(), so the
 * value is in memory at once and reaches disk in the background.
 */
package checkauto.camera.com.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取（文件 "zentario_config"），带默认值
 */
public class SharedPreferencesHelper {

    private static final String NAME = "zentario_config";

    /**
     * The file is looked up on every call, and Android returns the same cached instance for a
     * given name, so a put is visible to the next get straight away.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return sp(context).getLong(key, defValue);
    }
}
