/*
 * Binds a caller's ServiceConnection to the recognition service in the engine package. It first
 * checks the engine's installed version code to choose between an explicit plugin-service
 * component and an implicit action intent limited to that package. The same isSupportPlugin check
 * is used again after connection to decide how to unwrap the returned binder, so both decisions
 * depend on the installed engine. isSameThread compares two threads by id.
 */
package com.huawei.hiai.asr;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.huawei.hiai.pdk.utils.HiAILog;

class RecognizerUtil {

    private static final String TAG = "RecognizerUtil";

    private static final String ASR_ENGINE_PACKAGE = "com.huawei.hiai";

    private static final String ASR_ENGINE_PLUGIN_SERVICE = "com.huawei.hiai.plugin.PluginService";

    private static final String ASR_SERVICE_ACTION = "com.huawei.hiai.asr.service.IAsrService";

    private static final long MIN_CHINA_PLUGIN_APK_VERSION_CODE = 1000000000L;

    private RecognizerUtil() {
    }

    /**
     * Returns false without binding when either argument is null or bindService refuses. True only
     * means the bind was requested; the connection callbacks arrive later.
     */
    static boolean connectToService(Context context, ServiceConnection connection) {
        if (connection == null) {
            HiAILog.e(TAG, "connection is null");
            return false;
        }
        if (context == null) {
            HiAILog.e(TAG, "context is null");
            return false;
        }

        Intent intent = null;
        // The plugin path names the component explicitly, and the other path uses the action with
        // setPackage so the implicit intent resolves only inside the engine package.
        if (isSupportPlugin(context)) {
            intent = new Intent();
            ComponentName component = new ComponentName(ASR_ENGINE_PACKAGE, ASR_ENGINE_PLUGIN_SERVICE);
            intent.setComponent(component);
        } else {
            intent = new Intent(ASR_SERVICE_ACTION);
            intent.setPackage(ASR_ENGINE_PACKAGE);
        }
        // BIND_AUTO_CREATE starts the service if it is not running, and the binding lasts until
        // unbindService is called.
        boolean bindService = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        if (!bindService) {
            HiAILog.e(TAG, "bind to recognition service failed");
            return false;
        }
        return true;
    }

    /**
     * 判断是否支持Plugin方式，Plugin~=plugin，主要判断engine版本
     *
     * @param context
     * @return
     */
    static boolean isSupportPlugin(Context context) {
        // Every failure here, whether null context, null PackageManager or engine not installed,
        // yields false, which selects the action-intent path.
        if (context == null) {
            HiAILog.i(TAG, "context is null");
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            HiAILog.i(TAG, "packageManager is null");
            return false;
        }
        PackageInfo chinaAIPlugInInfo = null;
        try {
            chinaAIPlugInInfo = packageManager.getPackageInfo(ASR_ENGINE_PACKAGE, 0);
            HiAILog.d(TAG, "Engine versionName: " + chinaAIPlugInInfo.versionName + " ,versionCode: "
                    + chinaAIPlugInInfo.versionCode);
            // The int versionCode is widened to long and compared with the threshold, so a code
            // one below the constant gives false and a code equal to it gives true.
            return chinaAIPlugInInfo.versionCode >= MIN_CHINA_PLUGIN_APK_VERSION_CODE;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * check whether two thread are same
     *
     * @param t1
     * @param t2
     * @return true --same   false--not same or have null thread
     */
    public static boolean isSameThread(Thread t1, Thread t2) {
        // A null thread on either side gives false instead of throwing.
        if (t1 == null || t2 == null) {
            HiAILog.i(TAG, "thread is null");
            return false;
        }
        return t1.getId() == t2.getId();
    }
}
