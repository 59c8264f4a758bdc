package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.mobile.R;

/**
 * Loading dialog on dialog_call_log_loading: the loading picture and a line of text.
 */
public class CallLogLoadingDialog extends Dialog {

    private TextView textView;
    private ImageView imageView;
    private String text;

    public CallLogLoadingDialog(Context context) {
        super(context);
    }

    public CallLogLoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_call_log_loading);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        imageView = (ImageView) findViewById(R.id.call_log_dialog_loading_iv);
        textView = (TextView) findViewById(R.id.call_log_dialog_loading_tv);
        imageView.setImageResource(R.drawable.louloading);
        if (text != null) {
            textView.setText(text);
        }
    }

    /**
     * The text under the picture; may be set before or after show().
     */
    public void settext(String text) {
        this.text = text;
        if (textView != null) {
            textView.setText(text);
        }
    }
}
