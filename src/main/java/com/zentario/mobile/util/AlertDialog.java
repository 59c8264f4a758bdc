/*
 * Builds a small dialog in code, without a layout file. builder must be called first, because it
 * creates the dialog and the three views that the setters then fill. Each setter reveals its own
 * view, so any part never set stays hidden. Every setter returns this, so calls can be chained
 * before show.
 */
package com.zentario.mobile.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 居中的提示框：标题、内容和一个按钮；点按钮先关闭再回调
 */
public class AlertDialog {

    private final Context context;
    private Dialog dialog;
    private TextView titleView;
    private TextView msgView;
    private Button button;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        // Converts 16dp to pixels for the padding; on a density-2.0 screen this gives 32 px.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setVisibility(View.GONE);
        msgView = new TextView(context);
        msgView.setGravity(Gravity.CENTER);
        msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        msgView.setPadding(0, pad / 2, 0, pad);
        msgView.setVisibility(View.GONE);
        button = new Button(context);
        button.setVisibility(View.GONE);
        root.addView(titleView);
        root.addView(msgView);
        root.addView(button);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // Back presses and outside taps do not close it, so the button is the only way out unless
        // code dismisses the dialog.
        dialog.setCancelable(false);
        return this;
    }

    public AlertDialog setTitle(String title) {
        titleView.setVisibility(View.VISIBLE);
        // Null or empty text shows as an empty title that is still visible.
        titleView.setText(TextUtils.isEmpty(title) ? "" : title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        msgView.setVisibility(View.VISIBLE);
        msgView.setText(TextUtils.isEmpty(msg) ? "" : msg);
        return this;
    }

    /**
     * There is only one button, so calling this again replaces both its text and its listener.
     */
    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        // The dialog is dismissed before the callback, so it is already closed when the listener
        // runs; a null listener only closes it.
        button.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
