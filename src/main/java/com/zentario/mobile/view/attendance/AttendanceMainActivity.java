package com.zentario.mobile.view.attendance;

import android.os.Bundle;

import com.zentario.mobile.view.base.BaseFragmentActivity;

public class AttendanceMainActivity extends BaseFragmentActivity {
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        AttendanceMainFragment frag = new AttendanceMainFragment();
        // Intent extras become the main fragment's arguments, so the launching intent configures
        // the fragment.
        frag.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(getContainerId(), frag).commit();
    }
}
