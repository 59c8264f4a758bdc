// Stand-in for XXPermissions before 10.x (com.hjq.permissions) XXPermissions. Permissions are checked with ContextCompat.checkSelfPermission: no
// system dialog is asked for, so what a run or test has granted is what OnPermission hears.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {

    private final Activity mActivity;
    private final List<String> mPermissions = new ArrayList<String>();

    private XXPermissions(Activity activity) {
        mActivity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        mPermissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /** hasPermission with what is granted (if any), noPermission with what is denied (if any). */
    public void request(OnPermission call) {
        List<String> granted = new ArrayList<String>();
        List<String> denied = new ArrayList<String>();
        for (String permission : mPermissions) {
            (isHasPermission(mActivity, permission) ? granted : denied).add(permission);
        }
        if (!granted.isEmpty()) {
            call.hasPermission(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            call.noPermission(denied, false);
        }
    }

    public static boolean isHasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
