/*
 * Stores lists as JSON strings in one private SharedPreferences file, named at construction, with
 * Gson converting both ways. Two setter/getter pairs share that file and its editor: one pair
 * handles ScheduleListBean.ScheduleListIten lists and the other handles String lists, each under a
 * tag the caller supplies. Writes are committed synchronously. Reading a tag that was never
 * written returns a new empty list, not null.
 */
package com.torrimex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrimex.adapter.ScheduleListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * shareprefreces   工具类
 */
public class UtilsSaveList {

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public UtilsSaveList(Context mContext, String preferenceName) {
        preferences = mContext.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        // A single editor is created here and reused by every setter, and each setter commits
        // straight after its put.
        editor = preferences.edit();
    }

    // 保存集合数据的通用方法
    public void setDataList(String tag, List<ScheduleListBean.ScheduleListIten> datalist) {
        // A null list returns without writing, so any earlier value stored under tag
        // stays in place.
        if (null == datalist)
            return;

        Gson gson = new Gson();
        String strJson = gson.toJson(datalist);
        editor.putString(tag, strJson);
        editor.commit();

    }

    // 获取集合数据的通用方法
    public List<ScheduleListBean.ScheduleListIten> getDataList(String tag) {
        List<ScheduleListBean.ScheduleListIten> datalist = new ArrayList<>();
        String strJson = preferences.getString(tag, null);
        if (null == strJson) {
            return datalist;
        }
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // ScheduleListIten objects and not generic maps.
        datalist = gson.fromJson(strJson, new TypeToken<List<ScheduleListBean.ScheduleListIten>>() {
        }.getType());
        return datalist;

    }

    // 保存集合数据的通用方法
    public void setCresteDataList(String tag, List<String> datalist) {

        // Null or empty input leaves the old value under tag untouched.
        if (null == datalist || datalist.size() <= 0)
            return;

        Gson gson = new Gson();
        String strJson = gson.toJson(datalist);
        editor.putString(tag, strJson);
        editor.commit();

    }

    // 获取集合数据的通用方法
    public List<String> getCresteDataList(String tag) {
        List<String> datalist = new ArrayList<>();
        String strJson = preferences.getString(tag, null);
        if (null == strJson) {
            return datalist;
        }

        Gson gson = new Gson();
        // The same TypeToken approach, here giving a List<String>.
        datalist = gson.fromJson(strJson, new TypeToken<List<String>>() {
        }.getType());
        return datalist;

    }

}
