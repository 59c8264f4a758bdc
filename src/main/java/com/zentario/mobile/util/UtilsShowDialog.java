/*
 * Shows and hides one reusable progress dialog for a page. The dialog is created on first show,
 * and later calls only update its message and show it again. Show is skipped while the hosting
 * activity is finishing, and dismiss tolerates a window that is already gone.
 */
package com.zentario.mobile.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 页面的加载中对话框
 */
public class UtilsShowDialog {

    private final Context context;
    /**
     * Created lazily by onShowLoadingDialog and reused afterwards, so repeated calls never stack
     * several dialogs.
     */
    private ProgressDialog dialog;

    public UtilsShowDialog(Context context) {
        this.context = context;
    }

    public void onShowLoadingDialog(String message) {
        // Showing a dialog on an activity that is finishing would attach it to a window that is
        // being torn down, so nothing is shown then.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setCanceledOnTouchOutside(false);
        }
        // The message is replaced even while the dialog is already visible, so one dialog can
        // report successive steps.
        dialog.setMessage(message);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void onDismissLoadingDialog() {
        // Dismiss is attempted only for a dialog that exists and is visible. Calling it before any
        // show does nothing.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignore) {
                // 页面已销毁
            }
        }
    }
}
