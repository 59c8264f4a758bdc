package com.zentario.mobile.dialog;

import android.content.Context;

/**
 * The loading dialog of DialogUtils: the same dialog as weight.CustomProgressDialog.
 */
public class CustomProgressDialog extends com.zentario.mobile.weight.CustomProgressDialog {

    public CustomProgressDialog(Context context) {
        super(context);
    }

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public static CustomProgressDialog createDialog(Context context) {
        return new CustomProgressDialog(context);
    }
}
