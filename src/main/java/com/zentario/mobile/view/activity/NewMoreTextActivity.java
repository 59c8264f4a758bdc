/*
 * Shows an HTML string from the "value" intent extra as styled text in a single text view; the
 * title bar's left button closes the screen and its right button does nothing.
 */
package com.zentario.mobile.view.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class NewMoreTextActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {


    public TextView moretext;
    public ZentaRioTitleBar hearderbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        moretext = findViewById(R.id.moretext);

        hearderbar = findViewById(R.id.headerbar);
        hearderbar.setOnTitleBarClickListener(this);

        String value = getIntent().getStringExtra("value");
        // Html.fromHtml turns tags such as bold or line breaks into spans, so the user sees the
        // formatted text instead of the raw markup.
        moretext.setText(Html.fromHtml(value));


    }

    @Override
    public void onClickRight(View v) {

    }

    @Override
    public void onClickLeft(View v) {
        // Closing returns the user to the screen that started this one.
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_more_text;
    }
}
