/*
 * Checks device location settings and the app-ops mode for the app's own package.
 */
package com.zentario.mobile.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Build;

import androidx.core.app.AppOpsManagerCompat;

import java.lang.reflect.Method;

public class PermissionHelper {

    /**
     * Returns true when either the GPS or the network location provider is enabled, and false only
     * when both are off.
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager = (LocationManager)
                context.getSystemService(Context.LOCATION_SERVICE);
        //gps定位   网络定位
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }

    /**
     * Returns the AppOpsManager mode for op and this package, or -1 below KitKat. It calls the
     * checkOp(int, int, String) method by reflection, using the uid from Binder.getCallingUid().
     */
    public static int checkOp(Context context, int op, String permission) {
        int r = -1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Class<AppOpsManager> clazz = AppOpsManager.class;
            Method method;
            try {
                method = clazz.getDeclaredMethod("checkOp", new Class[]{Integer.TYPE, Integer.TYPE, String.class});
                r = (Integer) method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
            } catch (Exception e) {
                // If reflection fails, API 23 and later fall back to AppOpsManagerCompat.noteOp
                // with the permission string as the op name and the app's own uid; below 23 the
                // result stays -1.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    r = AppOpsManagerCompat.noteOp(context, permission, context.getApplicationInfo().uid, context.getPackageName());
                e.printStackTrace();
            }
        }
        return r;
    }
}
