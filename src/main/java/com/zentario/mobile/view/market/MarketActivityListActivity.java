/*
 * Hosts the market activity list: a new MarketActivityListFragment is given the launching intent's
 * extras as its arguments and added to the base activity's container in one committed transaction.
 */
package com.zentario.mobile.view.market;

import android.os.Bundle;

import com.zentario.mobile.view.base.BaseFragmentActivity;

/**市场活動列表Activity
 */
public class MarketActivityListActivity extends BaseFragmentActivity {

    @Override
    public void init(Bundle savedInstanceState) {

        super.init(savedInstanceState);

        MarketActivityListFragment marketActivityListFragment = new MarketActivityListFragment();

        marketActivityListFragment.setArguments(getIntent().getExtras());

        getSupportFragmentManager().beginTransaction().add(getContainerId(),marketActivityListFragment).commit();

    }


}
