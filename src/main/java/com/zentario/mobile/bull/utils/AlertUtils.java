/*
 * Shows a modal alert with an optional message and one confirm button that only closes it.
 */
package com.zentario.mobile.bull.utils;

import android.content.Context;
import androidx.appcompat.app.AlertDialog;

/**
 * Dialog提示
 */
public class AlertUtils {

    public static void alertShow(final Context context, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // An empty msg skips setMessage, leaving only the button.
        if (!("".equals(msg))) {
            builder.setMessage(msg);
        }
        builder.setPositiveButton("确定", null);
        builder.create().show();
    }
}
