/*
 * Stores lists of MenuTabModel as Gson JSON strings under string keys in a private
 * SharedPreferences file, whose name is chosen at construction.
 */
package com.zentario.mobile.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zentario.cloudframe.model.MenuTabModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 按 key 把菜单列表以 JSON 存入名为 name 的 SharedPreferences
 */
public class ListDataSave {

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public ListDataSave(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void setDataList(String key, List<MenuTabModel> list) {
        // apply writes to disk in the background; a read straight afterwards already sees the new
        // value in memory.
        preferences.edit().putString(key, gson.toJson(list)).apply();
    }

    /** 没有保存过时为空列表 */
    public List<MenuTabModel> getDataList(String key) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return new ArrayList<>();
        }
        // The TypeToken keeps the element type, so items come back as MenuTabModel objects rather
        // than generic maps; stored JSON "null" parses to null and becomes an empty list.
        List<MenuTabModel> list = gson.fromJson(json, new TypeToken<List<MenuTabModel>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }
}
