/*
 * Stores strings, booleans and serialized objects in the private preferences file "zentario_sp".
 * Writes use apply, so they return at once and reach disk in the background. Objects go through
 * Java serialization and Base64 so they fit in a string entry, and getObject reverses the same
 * steps.
 */
package com.zentario.mobile.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences 存取（文件 "zentario_sp"）；对象以序列化后的 Base64 字符串保存
 */
public class SpUtil {

    private static final String NAME = "zentario_sp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory copy immediately, so a following getString already sees the
        // value before it is on disk.
        sp(context).edit().putString(key, value).apply();
    }

    /** 没有保存过时为 "" */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    /** 保存可序列化的对象；无法序列化时不保存 */
    public static void putObject(Context context, String key, Object object) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // Throws NotSerializableException if the object, or anything it references, is not
            // Serializable; the catch then leaves nothing stored.
            oos.writeObject(object);
            oos.close();
            // NO_WRAP keeps the text on one line, and getObject decodes with the same flag.
            sp(context).edit().putString(key, Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 没有保存过或无法读出时为 null */
    public static Object getObject(Context context, String key) {
        String text = sp(context).getString(key, null);
        if (text == null) {
            return null;
        }
        // Reading needs matching class definitions. A changed class or corrupted text ends in the
        // catch and returns null.
        try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            return ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
