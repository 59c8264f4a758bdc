package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentario.mobile.R;

/**
 * Two-button confirm dialog on dialog_backtrue: a title, a message, a cancel button that calls
 * leftBt and closes, and a confirm button that calls rightBt (the caller closes it when done).
 * The text setters need the views, so call them after show().
 */
public class BackTrueDialog extends Dialog implements View.OnClickListener {

    private TextView textTitle, textCancle, textExit, Title;
    private BackTrue lister;
    private String textx, ok;
    private boolean titlegone;

    public BackTrueDialog(Context context) {
        super(context);
        if (context instanceof BackTrue) {
            lister = (BackTrue) context;
        }
    }

    /**
     * A context that implements BackTrue is the listener until setLeftClick sets another.
     */
    public BackTrueDialog(Context context, int theme) {
        super(context, theme);
        if (context instanceof BackTrue) {
            lister = (BackTrue) context;
        }
    }

    public BackTrueDialog(Context context, int theme, BackTrue back) {
        super(context, theme);
        this.lister = back;
    }

    /**
     * titlegone true hides the title line.
     */
    public BackTrueDialog(Context context, int theme, boolean titlegone) {
        super(context, theme);
        this.titlegone = titlegone;
        if (context instanceof BackTrue) {
            lister = (BackTrue) context;
        }
    }

    public BackTrueDialog(Context context, int theme, int text, int textExit) {
        super(context, theme);
        if (context instanceof BackTrue) {
            lister = (BackTrue) context;
        }
        this.textx = context.getResources().getString(text);
        this.ok = context.getResources().getString(textExit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_backtrue);
        textTitle = (TextView) findViewById(R.id.backtrue_text);
        textCancle = (TextView) findViewById(R.id.backtrue_cancle);
        textExit = (TextView) findViewById(R.id.backtrue_exit);
        Title = (TextView) findViewById(R.id.dialofTitle);
        if (textx != null) {
            textTitle.setText(textx);
            textExit.setText(ok);
        }
        if (titlegone) {
            Title.setVisibility(View.GONE);
        }
        textCancle.setOnClickListener(this);
        textExit.setOnClickListener(this);
    }

    /**
     * The title line above the message.
     */
    public void SetTitle(String str) {
        Title.setVisibility(View.VISIBLE);
        Title.setText(str);
    }

    /**
     * The message.
     */
    public void setTextTitle(String text) {
        textTitle.setText(text);
    }

    /**
     * The confirm button's text.
     */
    public void SetTureText(String str) {
        textExit.setText(str);
    }

    public void SetRightTextColor(int color) {
        textExit.setTextColor(color);
    }

    public void setNoTitle() {
        Title.setVisibility(View.GONE);
    }

    /**
     * Sets the title line and both button texts.
     */
    public void setTitleAndBt(String head, String left, String right) {
        Title.setVisibility(View.VISIBLE);
        Title.setText(head);
        textCancle.setText(left);
        textExit.setText(right);
    }

    /**
     * Hides the divider between the two buttons: the plain views (not text) beside them.
     */
    public void setNoLine() {
        if (!(textExit.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup row = (ViewGroup) textExit.getParent();
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            if (!(child instanceof TextView)) {
                child.setVisibility(View.GONE);
            }
        }
    }

    public void setLeftClick(BackTrue back) {
        this.lister = back;
    }

    @Override
    public void onClick(View v) {
        if (v == textCancle) {
            if (lister != null) {
                lister.leftBt();
            }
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

        void leftBt();
    }
}
