/*
 * Builds the full-screen guide overlays for new users and attaches click handlers to an image or
 * button inside them. Each create method makes a fresh non-cancelable Dialog with its own layout
 * and stretches its window to fill both directions. It stores that dialog in the single dialog
 * field before returning it. The click methods search whichever dialog was created last, so each
 * must follow the create call for the matching layout. Before any create call the field is null.
 */
package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;

import com.zentario.mobile.R;

/**
 * 让新手更快速体验的对话框
 */
public class HelpDialog {

    private Context context;
    /**
     * Holds only the most recently created overlay. Creating another overlay replaces this
     * reference without dismissing the earlier one.
     */
    private Dialog dialog;

    public HelpDialog(Context context) {
        this.context = context;
    }

    public Dialog createHelpHome() {
        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setContentView(R.layout.dialogweitie);
        // Non-cancelable, so neither the back key nor outside taps close the overlay. It stays
        // until code dismisses it.
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        return dialog;
    }

    public void homeClick(View.OnClickListener listener) {
        // A null listener is ignored. A current layout without this view id leaves the overlay
        // without a handler instead of failing.
        if (listener != null) {
            ImageView item = (ImageView) dialog.findViewById(R.id.dialog_weitie);
            if (item != null) {
                item.setOnClickListener(listener);
            }
        }
    }

    ///////////message////////
    public Dialog createHelpMessage() {
        dialog = new Dialog(context, R.style.DialogDimDisableStyle);
        dialog.setContentView(R.layout.dialog_message);
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        return dialog;
    }

    public void MessageClick(View.OnClickListener listener) {
        if (listener != null) {
            ImageView item = (ImageView) dialog.findViewById(R.id.dialog_message_click);
            if (item != null) {
                item.setOnClickListener(listener);
            }
        }
    }

    ///////////menu////////
    public Dialog createHelpMenu() {
        dialog = new Dialog(context, R.style.DialogDimDisableStyle);
        dialog.setContentView(R.layout.dialog_menu);
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        return dialog;
    }

    public void menuClick(View.OnClickListener listener) {
        if (listener != null) {
            ImageView item = (ImageView) dialog.findViewById(R.id.dialog_menu_click);
            if (item != null) {
                item.setOnClickListener(listener);
            }
        }
    }

    public Dialog createHelpTop() {
        dialog = new Dialog(context, R.style.DialogDimDisableStyle);
        dialog.setContentView(R.layout.dialog_top);
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        return dialog;
    }

    public Dialog createHelpAdd() {
        dialog = new Dialog(context, R.style.DialogDimDisableStyle);
        dialog.setContentView(R.layout.dialogadd);
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        return dialog;
    }

    public void AddClick(View.OnClickListener listener) {
        if (listener != null) {
            ImageView item = (ImageView) dialog.findViewById(R.id.dialog_xinjian);
            if (item != null) {
                item.setOnClickListener(listener);
            }
        }
    }

    public void TopClick(View.OnClickListener listener) {
        if (listener != null) {
            ImageView item = (ImageView) dialog.findViewById(R.id.dialog_top_click);
            if (item != null) {
                item.setOnClickListener(listener);
            }
        }
    }

    /**
     * Unlike the other click methods, this one casts to Button. The tixing view in the current
     * overlay's layout must therefore be a Button or a subclass, or the cast throws.
     */
    public void TopNoFirstClick(View.OnClickListener listener) {
        if (listener != null) {
            Button item = (Button) dialog.findViewById(R.id.tixing);
            if (item != null) {
                item.setOnClickListener(listener);
            }
        }
    }

}
