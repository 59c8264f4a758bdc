/*
 * Builds its whole layout in code inside the constructor: a vertical panel with a ProgressBar
 * above a TextView. setMessage changes only that text, so it can be called before the dialog is
 * shown or while it is showing.
 */
package com.zentario.cloudframe.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The activities' "please wait" dialog: a spinner and a message on a dark rounded panel.
 */
public class WaitDialog extends Dialog {

    private final TextView _messageTv;

    public WaitDialog(Context context) {
        super(context);
        // Must come before setContentView, because Android rejects a window feature requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converts 16dp to pixels. At density 2 this gives 32, which yields 64px side padding,
        // 32px top and bottom padding, a 16px corner radius and a 16px gap above the text.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xcc000000);
        bg.setCornerRadius(pad / 2f);
        panel.setBackground(bg);
        panel.addView(new ProgressBar(context));
        _messageTv = new TextView(context);
        _messageTv.setTextColor(Color.WHITE);
        _messageTv.setPadding(0, pad / 2, 0, 0);
        panel.addView(_messageTv);
        setContentView(panel);
        if (getWindow() != null) {
            // Makes the window itself transparent, so only the rounded panel is visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // A touch outside does not dismiss the dialog, but the back key still can, because a
        // Dialog is cancelable by default.
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        _messageTv.setText(message);
    }

    /**
     * Takes a string resource id, not a number to display.
     */
    public void setMessage(int message) {
        _messageTv.setText(message);
    }
}
