package com.zentario.cloudframe;

import android.content.Context;
import android.text.TextUtils;

import com.zentario.mobile.presenter.PushPresenter;

/**
 * 华为推送：注销本设备在应用服务器上的推送绑定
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

    /** 取消设备 token（CApplication.tokens）的绑定，之后不再收到推送 */
    public void deleteToken(Context context) {
        if (!TextUtils.isEmpty(CApplication.tokens)) {
            new PushPresenter().cancleBind(CApplication.tokens);
        }
    }
}
