/*
 * Keeps one process-wide queue of callbacks waiting on a system permission dialog.
 * requestPermissionsIfNecessaryForResult answers at once when nothing is missing; otherwise it
 * queues the action and asks only for the missing permissions. notifyPermissionsChange then
 * completes and empties the whole queue with one verdict, so each waiting action gets the result
 * the activity forwards next, whatever request code it came with.
 */
package com.zentario.mobile.manager;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：已全部授予时直接回调 onGranted，否则向系统请求缺少的权限
 * （结果回到 Activity 的 onRequestPermissionsResult，请求码为 requestCode；Activity 把结果交给
 * notifyPermissionsChange，等待中的回调随之完成）
 */
public class PermissionsManager {

    private static PermissionsManager instance;
    /**
     * Shared by all request codes: every queued action is completed by the next result forwarded.
     */
    private final List<PermissionsResultAction> pendingActions = new ArrayList<>();

    public static synchronized PermissionsManager getInstance() {
        if (instance == null) {
            instance = new PermissionsManager();
        }
        return instance;
    }

    public void requestPermissionsIfNecessaryForResult(Activity activity, int requestCode, String[] permissions,
                                                       PermissionsResultAction action) {
        // Only missing permissions are requested; asking for camera and storage with camera
        // already granted requests storage alone.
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
            if (action != null) {
                pendingActions.add(action);
            }
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    public boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** 系统返回授权结果：全部授予则 onGranted，否则以第一个被拒的权限调用 onDenied */
    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        // An empty results array counts as a denial with an empty name. Otherwise null means
        // granted until a denied entry is found.
        String denied = results.length == 0 ? "" : null;
        for (int i = 0; i < permissions.length && i < results.length; i++) {
            if (results[i] != PackageManager.PERMISSION_GRANTED) {
                denied = permissions[i];
                break;
            }
        }
        // Copied and cleared before the callbacks run, so an action queued from inside a callback
        // waits for the next result.
        List<PermissionsResultAction> actions = new ArrayList<>(pendingActions);
        pendingActions.clear();
        for (PermissionsResultAction action : actions) {
            if (denied == null) {
                action.onGranted();
            } else {
                action.onDenied(denied);
            }
        }
    }
}
