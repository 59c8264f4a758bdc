/*
 * Lazily created singleton whose one action clears the shared push token CApplication.tokens, so
 * that PushHelper.registerBind skips binding afterwards.
 */
package com.zentario.cloudframe;

import android.content.Context;

/**
 * 华为推送的 token 管理
 */
public class HMSPushHelper {

    private static HMSPushHelper instance;

    private HMSPushHelper() {
    }

    public static synchronized HMSPushHelper getInstance() {
        if (instance == null) {
            instance = new HMSPushHelper();
        }
        return instance;
    }

    /** 注销推送：丢弃本机保存的设备 token（CApplication.tokens），之后不再用它绑定 */
    public void deleteToken(Context context) {
        // The context argument is not used.
        CApplication.tokens = null;
    }
}
