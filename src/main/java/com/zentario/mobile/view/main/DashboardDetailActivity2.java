/*
 * Works like DashboardDetailActivity but hosts DashboardDetailFragment2. The intent's "id" and
 * "name" extras become "DashboardId" and "DashboardName" arguments, plus an extra "from" argument
 * set to "1111". It registers with EventEngine in init and unregisters in onDestroy, and on a
 * closing MenuToggleEventR it toggles menu_R and calls initRequestDataTz.
 */
package com.zentario.mobile.view.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.mobile.view.base.BaseFragmentActivity;
import com.zentario.mobile.view.main.fragment.DashboardDetailFragment2;

public class DashboardDetailActivity2 extends BaseFragmentActivity implements IEventLife {
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        register();

        // Skipped on recreation, because the fragment manager restores the existing fragment.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            String id = intent.getStringExtra("id");
            String name= intent.getStringExtra("name");

            DashboardDetailFragment2 detailFragment = new DashboardDetailFragment2();
            Bundle bundle = new Bundle();
            bundle.putString("from","1111");
            bundle.putString("DashboardId",id);
            bundle.putString("DashboardName",name);
            detailFragment.setArguments(bundle);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The tag is the literal "DashboardDetailFragment", not this fragment class's simple
            // name, so a lookup by tag must use that literal.
            transaction.add(getContainerId(), detailFragment, "DashboardDetailFragment");
            transaction.commit();
        }
    }


    @Override
    public void onEventMainThread(MenuToggleEventR event) {
        if (menu_R == null)
            return;
        // Non-toggle events and events with open set are ignored, so only a close request toggles
        // the menu.
        if (event.isToggle) {
            if (!event.open) {
                menu_R.toggle();
                initRequestDataTz();
            }
        }
    }


    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegister();
    }
}
