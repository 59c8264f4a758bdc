package com.zentario.mobile.manager;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：已全部授予时直接回调 onGranted，否则向系统请求缺少的权限
 * （结果回到 Activity 的 onRequestPermissionsResult，请求码为 requestCode）
 */
public class PermissionsManager {

    private static PermissionsManager instance;

    public static synchronized PermissionsManager getInstance() {
        if (instance == null) {
            instance = new PermissionsManager();
        }
        return instance;
    }

    public void requestPermissionsIfNecessaryForResult(Activity activity, int requestCode, String[] permissions,
                                                       PermissionsResultAction action) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            if (action != null) {
                action.onGranted();
            }
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }
}
