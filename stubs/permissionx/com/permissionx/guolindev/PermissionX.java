// Stand-in for PermissionX (com.permissionx.guolindev) in the project's own API generation (onBeforeRequestExplain,
// ExplainScope.showRequestAgain). Permissions are checked with ContextCompat.checkSelfPermission: no system dialog is
// asked for, so what a run or test has granted is what the callbacks report.
package com.permissionx.guolindev;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.request.PermissionMediator;

public class PermissionX {

    public static PermissionMediator init(FragmentActivity activity) {
        return new PermissionMediator(activity, null);
    }

    public static PermissionMediator init(Fragment fragment) {
        return new PermissionMediator(null, fragment);
    }

    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
