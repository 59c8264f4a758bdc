/*
 * Stores each named group of values in its own private SharedPreferences file. SaveShare replaces
 * the whole file's contents with the given map. getShare copies every stored entry back out into a
 * new HashMap, so the two methods pair by group name.
 */
package com.zentario.cloudframe.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 以名字保存一组键值：每组存为一个 SharedPreferences 文件
 */
public class SharePreferece {

    private final Context context;

    public SharePreferece(Context context) {
        this.context = context;
    }

    /** 保存一组值（替换同名的旧组）；支持 String、Boolean、Integer、Long、Float，其它类型按字符串保存 */
    @SuppressWarnings("unchecked")
    public void SaveShare(String name, Map<String, ?> map) {
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        // Editor applies clear() before the puts in the same commit, so keys missing from the new
        // map are removed and the whole group is replaced.
        editor.clear();
        for (Map.Entry<String, ?> e : map.entrySet()) {
            Object v = e.getValue();
            if (v == null) {
                // Because of the clear, a key whose value is null ends up absent rather than
                // keeping its old value.
                continue;
            }
            if (v instanceof Boolean) {
                editor.putBoolean(e.getKey(), (Boolean) v);
            } else if (v instanceof Integer) {
                editor.putInt(e.getKey(), (Integer) v);
            } else if (v instanceof Long) {
                editor.putLong(e.getKey(), (Long) v);
            } else if (v instanceof Float) {
                editor.putFloat(e.getKey(), (Float) v);
            } else if (v instanceof Set) {
                // Any Set is stored with putStringSet through an unchecked cast, so its elements
                // are expected to be Strings.
                editor.putStringSet(e.getKey(), (Set<String>) v);
            } else {
                // Other types are stored as text; a Double of 1.5 is saved as "1.5" and read back
                // as a String.
                editor.putString(e.getKey(), String.valueOf(v));
            }
        }
        // apply() updates the in-memory values at once and writes the file in the background.
        editor.apply();
    }

    /** 读取一组值；没有保存过时为空表 */
    public Map<String, Object> getShare(String name) {
        // getAll returns every entry in the file, so a group that was never saved yields an empty
        // map. Copying into a HashMap means changes the caller makes to the result do not touch
        // the stored values.
        return new HashMap<String, Object>(context.getSharedPreferences(name, Context.MODE_PRIVATE).getAll());
    }
}
