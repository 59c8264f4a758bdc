/*
 * Shows a device-binding prompt screen whose title is chosen from the app's language setting, with
 * a button that opens a fixed download web page in an external viewer and a back button that
 * closes the screen. The language is read when the activity object is created, and onCreate picks
 * the title from it before wiring the two buttons.
 */
package com.torrimex.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;

public class PromptUserActivity extends Activity {

    public Button mBtnBack;
    public Button btnWebDown;
    public TextView bar_title_text;
    /**
     * Read once during construction, before onCreate, so a language change takes effect only for a
     * new instance of this screen.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prompt_user);
        mBtnBack = (Button) findViewById(R.id.mBtnBack);
        btnWebDown = (Button) findViewById(R.id.btnWebDown);
        bar_title_text= (TextView) findViewById(R.id.bar_title_text);
        // Only the exact value "en" gives the English title; any other value, including null,
        // gives the Chinese one.
        if ("en".equals(mEns)){
            bar_title_text.setText("Bind the device");
        }else {
            bar_title_text.setText("绑定设备");
        }
        initListener();
    }

    private void initListener() {

        btnWebDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("http://sj.qq.com/myapp/detail.htm?apkName=com.secken.app.android");
                // ACTION_VIEW with a web URI lets the system choose an app, normally a browser, to
                // show the page.
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
            }
        });

        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
