/*
 * Shows a confirm/cancel dialog built from the dialog_backtrue layout. The two-resource
 * constructor supplies the message and the confirm label, and onCreate then hides the cancel
 * button. Cancel dismisses the dialog; confirm only calls BackTrue.rightBt and leaves any
 * dismissing to that callback.
 */
package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zentario.mobile.R;

public class TaskApprovalDialog extends Dialog implements View.OnClickListener {

    private TextView textTitle, textCancle, textExit, Title;
    private BackTrue lister;

    private String textx, ok;

    public TaskApprovalDialog(Context context) {
        super(context);
    }

    /**
     * The context must implement BackTrue, or the cast throws ClassCastException. The
     * single-argument and protected constructors leave lister null, so confirm then does nothing.
     */
    public TaskApprovalDialog(Context context, int theme) {
        super(context, theme);
        // 转化Activity类
        lister = (BackTrue) context;
    }

    public TaskApprovalDialog(Context context, int theme, int text, int textExit) {
        super(context, theme);
        // 转化Activity类
        lister = (BackTrue) context;
        this.textx = context.getResources().getString(text);
        this.ok = context.getResources().getString(textExit);
    }

    protected TaskApprovalDialog(Context context, boolean cancelable,
                                 DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_backtrue);
        textTitle = (TextView) findViewById(R.id.backtrue_text);
        textCancle = (TextView) findViewById(R.id.backtrue_cancle);
        textExit = (TextView) findViewById(R.id.backtrue_exit);
        Title = (TextView) findViewById(R.id.dialofTitle);
        // The message and label are applied only when the two-resource constructor set textx;
        // otherwise the layout's own text and both buttons stay.
        if (textx != null) {
            textTitle.setText(textx);
            textCancle.setVisibility(View.GONE);
            textExit.setText(ok);
        }
        textCancle.setOnClickListener(this);
        textExit.setOnClickListener(this);
    }

    /**
     * Title and textExit are bound in onCreate, so these setters must be called only after the
     * dialog has been shown.
     */
    public void SetTitle(String str) {
        Title.setText(str);
    }

    public void SetTureText(String str) {
        textExit.setText(str);
    }

    @Override
    public void onClick(View v) {
        if (v == textCancle) {
            dismiss();
        }
        if (v == textExit) {
            if (lister != null) {
                lister.rightBt();
            }
        }
    }

    public interface BackTrue {
        void rightBt();
    }
}
