/*
 * No-op DialogUtils.DialogOnClickListener that lets callers override just the button callback they
 * need.
 */
package com.zentario.mobile.weight;

import android.app.Dialog;

public class MyDialogClickListener implements DialogUtils.DialogOnClickListener {
    @Override
    public void onClickNegative(Dialog dialog) {
    }

    @Override
    public void onClickPositive(Dialog dialog) {
    }
}
