/*
 * Dialog subclass that applies the myDialog style on construction and sets sky_eye_on as its
 * content, so a caller only needs to show it. A caller can register a DialogCallback through
 * setDialogCallback, and the class keeps it in the dialogCallback field; the title, content and
 * button fields are public for callers to use.
 */
package com.torrimex.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.zentario.mobile.R;

public class SkyDialog extends Dialog {

    Context context;
    Dialog dialog;
    public TextView text_dialog_title;
    public TextView text_dialog_content;
    public Button btn_confirm;
    public Button btn_cancel;
    SkyDialog.DialogCallback dialogCallback;

    public interface DialogCallback {
        void dialogOpt();
    }

    public void setDialogCallback(SkyDialog.DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    public SkyDialog(Context con) {
        super(con, R.style.myDialog);
        context=con;
        // The layout goes into this dialog, styled myDialog, so showing it shows that layout.
        dialog = this;
        dialog.setContentView(R.layout.sky_eye_on);
    }

}
