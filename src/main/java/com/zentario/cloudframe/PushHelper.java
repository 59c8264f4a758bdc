/*
 * Registers the device with the Umeng push agent and keeps the returned device token in
 * CApplication.tokens. registerBind later sends that token to PushPresenter, so registration must
 * succeed before registerBind is called, or the bind is skipped.
 */
package com.zentario.cloudframe;

import android.content.Context;
import android.text.TextUtils;

import com.zentario.mobile.presenter.PushPresenter;
import com.zentario.mobile.service.umengMessageHandler;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

/**
 * 友盟推送：用户同意隐私协议后注册设备，拿到的 deviceToken 放在 CApplication.tokens，
 * 登录进入主界面后再把它绑定到当前用户（sendDNS）。
 */
public class PushHelper {

    public static void init(Context context) {
        PushAgent pushAgent = PushAgent.getInstance(context);
        pushAgent.setMessageHandler(new umengMessageHandler());
        // register answers asynchronously, so CApplication.tokens keeps whatever it held before
        // until onSuccess runs.
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                CApplication.tokens = deviceToken;
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
            }
        });
    }

    /** 没有 deviceToken（推送未注册成功）时不绑定 */
    public static void registerBind() {
        if (!TextUtils.isEmpty(CApplication.tokens)) {
            // The same token is passed as both arguments.
            new PushPresenter().registerBind(CApplication.tokens, CApplication.tokens);
        }
    }
}
