/*
 * Hosts SubStaffListFragment in the base activity's container, passing the launching intent's
 * extras through unchanged as the fragment's arguments.
 */
package com.zentario.mobile.view.schedule;

import android.os.Bundle;

import com.zentario.mobile.view.base.BaseFragmentActivity;

public class SubStaffListActivity extends BaseFragmentActivity{
	@Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        SubStaffListFragment contactFragment = new SubStaffListFragment();
        contactFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(getContainerId(), contactFragment).commit();
    }
}
