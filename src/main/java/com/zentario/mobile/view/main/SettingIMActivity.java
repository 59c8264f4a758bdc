/*
 * Adds nothing to its base: init only delegates to BaseFragmentActivity.
 */
package com.zentario.mobile.view.main;

import android.os.Bundle;

import com.zentario.mobile.view.base.BaseFragmentActivity;

public class SettingIMActivity extends BaseFragmentActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
    }
}
