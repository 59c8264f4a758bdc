// Stand-in for the EaseUI 2 base activity: a plain FragmentActivity.
package com.easemob.easeui.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class EaseBaseActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
