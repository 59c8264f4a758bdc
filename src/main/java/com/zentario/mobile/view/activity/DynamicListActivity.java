/*
 * Hosts a DynamicMainFragmentOld in the container layout and passes it the launching intent's
 * extras as its arguments. The activity subscribes to EventEngine in init and unsubscribes in
 * onDestroy. It keeps a static reference to its latest instance. On a matching MenuToggleEventR it
 * toggles menu_R and calls initRequestDataTz.
 */
package com.zentario.mobile.view.activity;

import android.os.Bundle;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.mobile.R;
import com.zentario.mobile.view.base.BaseFragmentActivity;
import com.zentario.mobile.view.dynamic.dynamic.DynamicMainFragmentOld;

/**
 * 微贴列表
 */

public class DynamicListActivity extends BaseFragmentActivity implements IEventLife {

        /**
         * Set in init; onDestroy clears it only while it still refers to the instance being
         * destroyed.
         */
        public static DynamicListActivity instance;

    @Override
    public int getLayoutId() {
        return R.layout.frame_container;
    }

    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        register();
        instance = this;
        DynamicMainFragmentOld weiTiePersonFragment = new DynamicMainFragmentOld();
        // Extras go through unchanged, so the fragment reads the same keys the caller put on the
        // intent.
        weiTiePersonFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container_frag, weiTiePersonFragment).commit();
    }

    /*menu_R拉出来*/
    public void onEventMainThread(MenuToggleEventR event) {
        // When menu_R is absent the event is ignored.
        if (null == menu_R) {
            return;
        }
        // Only isToggle true with open false acts: menu_R is toggled, then initRequestDataTz is
        // called; open true does nothing.
        if (!event.isToggle) {
            return;
        }
        if (!event.open) {
            menu_R.toggle();
            initRequestDataTz();
        }
    }

    @Override
    public void register() {
        EventEngine.register(DynamicListActivity.this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(DynamicListActivity.this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in init, so the subscription ends with the activity.
        unRegister();
        if (instance == this) {
            instance = null;
        }
    }
}
