/*
 * Shows the home settings layout and, as a title-bar listener, closes the screen on the left
 * button while the right button does nothing.
 */
package com.torrimex.view.activity;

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

    @Override
    public void onClickRight(View v) {

    }
}
