/*
 * Hosts AttendanceListFragment in the base activity's container and passes the launching intent's
 * extras as its arguments. On recreation it adds nothing, because the fragment manager restores
 * the earlier fragment.
 */
package com.zentario.mobile.view.attendance;

import android.os.Bundle;

import com.zentario.mobile.view.base.BaseFragmentActivity;

public class AttendanceHistoryActivity extends BaseFragmentActivity {
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        AttendanceListFragment frag = new AttendanceListFragment();
        frag.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(getContainerId(), frag).commit();
    }
}
