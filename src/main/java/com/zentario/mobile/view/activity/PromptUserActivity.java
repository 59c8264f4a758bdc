/*
 * Shows a screen that points the user to a separate app for binding a device. The title is in
 * English when the runtime language is "en" and in Chinese otherwise. The download button opens a
 * fixed web page through an ACTION_VIEW intent, and the back view closes the screen.
 */
package com.zentario.mobile.view.activity;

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
    View mBtnBack;
    public Button btnWebDown;
    public TextView bar_title_text;
    /**
     * Read once when the activity object is built, so a later language change does not retitle a
     * screen that is already open.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prompt_user);
        mBtnBack =  findViewById(R.id.mBtnBack);
        btnWebDown = (Button) findViewById(R.id.btnWebDown);
        bar_title_text = (TextView) findViewById(R.id.bar_title_text);
        if ("en".equals(mEns)) {

            bar_title_text.setText("Bind the device");
        } else {

            bar_title_text.setText("绑定设备");
        }
        initListener();
    }
    private void initListener() {
        btnWebDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("http://sj.qq.com/myapp/detail.htm?apkName=com.secken.app.android");
                // ACTION_VIEW leaves the choice of app to the system; startActivity throws
                // ActivityNotFoundException if nothing can handle the page.
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                startActivity(intent);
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
