package com.zentario.mobile.weight;

import android.content.Context;

/**
 * The fragments' loading dialog: a CustomProgressDialog showing the given message.
 */
public class LoadingDialog extends CustomProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, String msg) {
        super(context);
        setMessage(msg);
    }

    public void settext(String text) {
        setMessage(text);
    }
}
