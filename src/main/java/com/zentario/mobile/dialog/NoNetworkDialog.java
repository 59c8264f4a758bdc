/*
 * Shows a two-button dialog built from R.layout.dialog_no_network, with a title, a message, a
 * cancel button and a try-again button. The constructors only store options: a listener, a flag
 * that hides the title, or message and button text given as resource ids. onCreate inflates the
 * layout, finds the views and applies those stored options. Clicks go through onClick to the
 * BackTrue listener, leftBt for cancel and rightBt for try again. The text setters write to views
 * that are assigned only in onCreate, so they must be called after the dialog has been created.
 */
package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zentario.mobile.R;

public class NoNetworkDialog extends Dialog implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvTryAgain;
    private String textx;
    private String ok;
    private Context mContext;
    /**
     * Receives the button callbacks and may be null. With no listener, cancel only dismisses and
     * try again does nothing.
     */
    private BackTrue lister;
    private boolean titlegone;

    private View huixian;

    public NoNetworkDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public NoNetworkDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    public NoNetworkDialog(Context context, int theme, BackTrue lister) {
        super(context, theme);
        this.mContext = context;
        this.lister = lister;
    }

    public NoNetworkDialog(Context context, int theme, boolean titlegone) {
        super(context, theme);
        this.titlegone = titlegone;
        this.mContext = context;
    }

    /**
     * Both strings are resolved here but applied only in onCreate, because the TextViews do not
     * exist until the layout is inflated.
     */
    public NoNetworkDialog(Context context, int theme, int text, int okree) {
        super(context, theme);
        this.textx = context.getResources().getString(text);
        this.ok = context.getResources().getString(okree);
        this.mContext = context;
    }

    protected NoNetworkDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_network);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvTryAgain = (TextView) findViewById(R.id.tv_try_again);

        huixian = findViewById(R.id.huixian);

        tvCancel.setOnClickListener(this);
        tvTryAgain.setOnClickListener(this);

        if (titlegone) {
            setNoTitle();
        }
        if (textx != null) {
            tvContent.setText(textx);
        }
        if (ok != null) {
            tvTryAgain.setText(ok);
        }

    }

    public void SetTitle(String content) {
        tvTitle.setText(content);
    }

    public void SetTureText(String text) {
        tvContent.setText(text);
    }


    public void setTextTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * huixian is hidden together with the title, so nothing is left showing where the title was.
     */
    public void setNoTitle() {
        tvTitle.setVisibility(View.GONE);
        huixian.setVisibility(View.GONE);
    }

    public void setTitleAndBt(String title, String cancel, String tureText) {
        tvTitle.setText(title);
        tvCancel.setText(cancel);
        tvTryAgain.setText(tureText);
    }

    @Override
    public void onClick(View v) {
        // Cancel dismisses after leftBt returns. Try again leaves the dialog open, so closing it
        // is up to the rightBt implementation.
        if (v == tvCancel) {
            if (lister != null) {
                lister.leftBt();
            }
            dismiss();
        }

        if (v == tvTryAgain) {
            if (lister != null) {
                lister.rightBt();
            }
        }
    }

    /**
     * Replaces any listener passed to the constructor.
     */
    public void setLeftClick(BackTrue safe) {
        this.lister = safe;
    }

    public interface BackTrue {
        void leftBt();

        void rightBt();
    }
}
