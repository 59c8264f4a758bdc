/*
 * Caches lists of schedule items in a named private SharedPreferences file, one JSON string per
 * key, serialised and read back with a single Gson instance. Reading a key that was never written
 * gives a new empty list instead of null.
 */
package com.zentario.mobile.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zentario.mobile.adapter.ScheduleListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 日程列表的本地缓存：按 key 以 JSON 存入名为 name 的 SharedPreferences
 */
public class UtilsSaveList {

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public UtilsSaveList(Context context, String name) {
        // MODE_PRIVATE keeps the preferences file readable only by this app.
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void setDataList(String key, List<ScheduleListBean.ScheduleListIten> list) {
        // apply() writes to disk in the background. A later getDataList in the same process still
        // sees the new value at once. A null list is stored as the JSON text "null".
        preferences.edit().putString(key, gson.toJson(list)).apply();
    }

    /** 没有保存过时为空列表 */
    public List<ScheduleListBean.ScheduleListIten> getDataList(String key) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return new ArrayList<>();
        }
        // The anonymous TypeToken subclass keeps the element type. Without it, Gson would return
        // plain maps instead of ScheduleListIten objects.
        List<ScheduleListBean.ScheduleListIten> list = gson.fromJson(json,
                new TypeToken<List<ScheduleListBean.ScheduleListIten>>() {
                }.getType());
        // Gson returns null for the stored text "null", so a list saved as null also comes back
        // empty.
        return list == null ? new ArrayList<>() : list;
    }
}
