/*
 * Hosts MarketCheckPhoneFragment and passes the launching intent's extras (activity id, phone and
 * name) as its arguments.
 */
package com.zentario.mobile.view.market;

import android.content.Intent;
import android.os.Bundle;

import com.zentario.mobile.view.base.BaseFragmentActivity;

/**
 * Description :签到
 */
public class MarketCheckPhoneActivity extends BaseFragmentActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        MarketCheckPhoneFragment checkPhoneFragment = new MarketCheckPhoneFragment();
        checkPhoneFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(getContainerId(), checkPhoneFragment).commit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent finishes this instance and starts a fresh one, so the fragment is rebuilt
        // with the new extras.
        finish();
        startActivity(intent);
    }
}
