// Stand-in for PermissionX (com.permissionx.guolindev.request) PermissionBuilder. request(): the permissions already
// granted end it at once; else onBeforeRequestExplain gets the denied ones (showRequestAgain checks them again); what is
// still denied goes to onForwardToSettings, or to the result.
package com.permissionx.guolindev.request;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class PermissionBuilder {

    private final FragmentActivity activity;
    private final List<String> permissions;
    private ExplainReasonCallback explainReasonCallback;
    private ForwardToSettingsCallback forwardToSettingsCallback;
    private RequestCallback requestCallback;

    PermissionBuilder(FragmentActivity activity, List<String> permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    public PermissionBuilder onBeforeRequestExplain(ExplainReasonCallback callback) {
        explainReasonCallback = callback;
        return this;
    }

    public PermissionBuilder onForwardToSettings(ForwardToSettingsCallback callback) {
        forwardToSettingsCallback = callback;
        return this;
    }

    /**
     * Unlike PermissionX, this never shows the system permission prompt; it only reads the current
     * grant state, so nothing denied here becomes granted except through the settings screen.
     */
    public void request(RequestCallback callback) {
        requestCallback = callback;
        List<String> denied = denied(permissions);
        if (denied.isEmpty()) {
            finish();
        } else if (explainReasonCallback != null) {
            explainReasonCallback.onExplainReason(new ExplainScope(this), denied);
        } else {
            requestAgain(denied);
        }
    }

    void requestAgain(List<String> asked) {
        List<String> denied = denied(asked);
        // Every permission still denied goes on here, where PermissionX forwards only those denied
        // permanently.
        if (!denied.isEmpty() && forwardToSettingsCallback != null) {
            forwardToSettingsCallback.onForwardToSettings(new ForwardScope(this), denied);
        } else {
            finish();
        }
    }

    void forwardToSettingsDialog(List<String> asked, String message, String positiveText, String negativeText) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                        // finish reports at once, before the user comes back from settings;
                        // PermissionX waits for the return and checks again.
                        finish();
                    }
                })
                .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    private void finish() {
        List<String> denied = denied(permissions);
        List<String> granted = new ArrayList<String>(permissions);
        granted.removeAll(denied);
        if (requestCallback != null) {
            requestCallback.onResult(denied.isEmpty(), granted, denied);
        }
    }

    private List<String> denied(List<String> asked) {
        List<String> denied = new ArrayList<String>();
        for (String permission : asked) {
            if (!PermissionX.isGranted(activity, permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
