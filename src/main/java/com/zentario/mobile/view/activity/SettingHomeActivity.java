/*
 * Shows the settings home layout and implements the title-bar callbacks, where the left action
 * closes the screen.
 */
package com.zentario.mobile.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class SettingHomeActivity extends Activity implements ZentaRioTitleBar.OnTitleBarClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_home);
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    /**
     * A right title-bar click has no effect here.
     */
    @Override
    public void onClickRight(View v) {

    }




}
