// Stand-in for the Umeng push agent. There is no push service here: registration reports that no
// device token is available; enabling and disabling only record the switch. Like the real agent it
// hands the app context to its network parts (ACCSManager.mContext, anet Utils.context).
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;

    private UmengMessageHandler messageHandler;
    private boolean enabled = true;

    private PushAgent(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        com.taobao.accs.ACCSManager.mContext = app;
        anet.channel.util.Utils.context = app;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    public void register(IUmengRegisterCallback callback) {
        callback.onFailure("-1", "no push service available: no device token");
    }

    public void enable(IUmengCallback callback) {
        enabled = true;
        callback.onSuccess();
    }

    public void disable(IUmengCallback callback) {
        enabled = false;
        callback.onSuccess();
    }
}
