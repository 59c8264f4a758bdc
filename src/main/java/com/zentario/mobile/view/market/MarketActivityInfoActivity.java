/*
 * Hosts MarketActivityInfoFragment and hands it the launching intent's extras as arguments, so the
 * fragment reads the activity name and id from them.
 */
package com.zentario.mobile.view.market;

import android.content.Intent;
import android.os.Bundle;

import com.zentario.mobile.view.base.BaseFragmentActivity;

/**
 * Description :活动信息
 */
public class MarketActivityInfoActivity extends BaseFragmentActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        MarketActivityInfoFragment actInfo = new MarketActivityInfoFragment();
        actInfo.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(getContainerId(), actInfo).commit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Finishing and restarting means a new intent builds a fresh fragment from its own extras.
        finish();
        startActivity(intent);
    }
}
