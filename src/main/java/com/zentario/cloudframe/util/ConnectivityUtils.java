/*
 * Reports whether an active network exists and is connected, as seen by ConnectivityManager. A
 * missing service or no active network both count as no connection, and hasNoInternet simply
 * negates the result.
 */
package com.zentario.cloudframe.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络连接状态
 */
public class ConnectivityUtils {

    public static boolean hasInternet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean hasNoInternet(Context context) {
        return !hasInternet(context);
    }
}
