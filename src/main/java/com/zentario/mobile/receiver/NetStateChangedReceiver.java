/*
 * Reacts to broadcasts only while the app's package is in the foreground. It then checks internet
 * access in one of two branches chosen by the runtime language, and both branches do nothing when
 * no connection is found.
 */
package com.zentario.mobile.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zentario.cloudframe.util.ConnectivityUtils;
import com.zentario.cloudframe.util.PackageUtils;
import com.zentario.mobile.manager.RunTimeManager;

/**
 * 网络状态变化广播接收器
 */
public class NetStateChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // 如果程序没有启动，不进行检测
        if (!PackageUtils.isForeGround(context, context.getPackageName())) {
            return;
        }

        // 网络检测结果目前不做提示
        if (!"en".equals(RunTimeManager.getInstance().getlanguage())) {   //中文
            if (!ConnectivityUtils.hasInternet(context)) {
            }
        } else {

            if (!ConnectivityUtils.hasInternet(context)) {
            }
        }

    }

}
