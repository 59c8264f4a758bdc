/*
 * Persists lists as Gson JSON strings in a private SharedPreferences file, one string per tag key,
 * and reads the cache-setting list back as objects. Each setter overwrites the earlier value for
 * its tag. apply() writes to disk in the background, but later reads on the same preferences see
 * the new value at once.
 */
package com.zentario.mobile.util.offlinecache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zentario.mobile.entity.home.HomepageConfigurationEntity;
import com.zentario.mobile.entity.setting.OfflineSettingEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线缓存设置与首页模块配置：按 tag 把列表以 JSON 存入名为 name 的 SharedPreferences
 */
public class CacheSettingUtil {

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public CacheSettingUtil(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void setCacheSettingData(String tag, List<OfflineSettingEntity.DataBean.CacheObjectBean> list) {
        preferences.edit().putString(tag, gson.toJson(list)).apply();
    }

    /** 首页模块配置，按 tag 保存 */
    public void setModuleConfigurationData(String tag, List<HomepageConfigurationEntity.HomeModule> list) {
        preferences.edit().putString(tag, gson.toJson(list)).apply();
    }

    /** 没有保存过时为空列表 */
    public List<OfflineSettingEntity.DataBean.CacheObjectBean> getCacheSettingData(String tag) {
        String json = preferences.getString(tag, null);
        if (json == null) {
            return new ArrayList<>();
        }
        // The anonymous TypeToken subclass carries the generic element type, so Gson builds
        // CacheObjectBean objects rather than maps.
        List<OfflineSettingEntity.DataBean.CacheObjectBean> list = gson.fromJson(json,
                new TypeToken<List<OfflineSettingEntity.DataBean.CacheObjectBean>>() {
                }.getType());
        // Gson writes a null list as the string "null", which parses back to null, so callers get
        // an empty list in that case too.
        return list == null ? new ArrayList<>() : list;
    }
}
