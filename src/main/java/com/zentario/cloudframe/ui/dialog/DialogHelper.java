/*
 * Returns a new WaitDialog with its message already set but not yet shown; callers must call show
 * themselves.
 */
package com.zentario.cloudframe.ui.dialog;

import android.app.Activity;

/**
 * Builds the shared dialogs.
 */
public class DialogHelper {

    public static WaitDialog getWaitDialog(Activity activity, String message) {
        WaitDialog dialog = new WaitDialog(activity);
        dialog.setMessage(message);
        return dialog;
    }
}
