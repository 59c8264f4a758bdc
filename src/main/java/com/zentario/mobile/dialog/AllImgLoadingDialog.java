/*
 * A Dialog that builds its content in code rather than from a layout: an opaque white frame with
 * an indeterminate ProgressBar centred in it, stretched over the whole window. It cannot be
 * cancelled, so it stays up until code calls dismiss().
 */
package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Full-screen loading cover the main screen shows while it builds its tabs; the main screen
 * dismisses it once they are there.
 */
public class AllImgLoadingDialog extends Dialog {

    public AllImgLoadingDialog(Context context) {
        super(context);
    }

    public AllImgLoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(getContext());
        // Opaque white in ARGB, so whatever is behind the dialog is fully hidden.
        root.setBackgroundColor(0xffffffff);
        ProgressBar bar = new ProgressBar(getContext());
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        // Without this the window would only wrap the spinner.
        if (getWindow() != null) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        // Turns off the back key and outside taps.
        setCancelable(false);
    }
}
