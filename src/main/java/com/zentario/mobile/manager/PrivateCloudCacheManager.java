/*
 * Stores the private cloud group name in the "zentario_cache_private" SharedPreferences file
 * through PreferenceUtils, using one lazily created instance tied to the application context.
 */
package com.zentario.mobile.manager;

import android.content.Context;

import com.zentario.mobile.AppContext;
import com.zentario.mobile.util.PreferenceUtils;

/*****
 * <p>
 * CloudCache 管理类
 * <p>
 * <ul>配置文件：SharedPreferences
 * <li>存储内容：私有云组名
 * </ul>
 */
public class PrivateCloudCacheManager {

    //创建文件的名字
    private final String XML = "zentario_cache_private";

    private static PrivateCloudCacheManager manager;
    private Context context;

    private PrivateCloudCacheManager(Context context) {
        this.context = context;
    }

    /**
     * Built on the first call with the application context, which lives as long as the process.
     */
    public static PrivateCloudCacheManager getInstance() {
        if (manager == null) {
            Context context = AppContext.getInstance();
            manager = new PrivateCloudCacheManager(context);
        }
        return manager;
    }

    /**
     * Returns an empty string when no group name has been stored yet.
     */
    public String getGroupName() {
        return PreferenceUtils.getString(context, XML, "private.groupname", "");
    }

    /**
     * Writes under the same "private.groupname" key that getGroupName reads.
     */
    public void setGroupName(String group) {
        PreferenceUtils.commitString(context, XML, "private.groupname", group);
    }
}
