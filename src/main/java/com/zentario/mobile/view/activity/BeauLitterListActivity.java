/*
 * Hosts a BeauFollowHistoryFragment in the base container and passes the launch intent's extras
 * unchanged as its arguments.
 */
package com.zentario.mobile.view.activity;

import android.os.Bundle;

import com.zentario.mobile.view.base.BaseFragmentActivity;
import com.zentario.mobile.view.fragment.BeauFollowHistoryFragment;

public class BeauLitterListActivity extends BaseFragmentActivity {
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        BeauFollowHistoryFragment fragment = new BeauFollowHistoryFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(getContainerId(), fragment).commit();
    }
}
