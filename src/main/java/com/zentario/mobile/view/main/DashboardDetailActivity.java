/*
 * Hosts a DashboardDetailFragment that receives the launching intent's "id" and "name" extras as
 * its "DashboardId" and "DashboardName" arguments. The activity registers itself with EventEngine
 * in init and unregisters in onDestroy. Between those calls it reacts to MenuToggleEventR by
 * toggling menu_R and calling initRequestDataTz.
 */
package com.zentario.mobile.view.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.mobile.view.base.BaseFragmentActivity;
import com.zentario.mobile.view.main.fragment.DashboardDetailFragment;

public class DashboardDetailActivity extends BaseFragmentActivity implements IEventLife {
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        register();

        // Runs only on first creation, because after recreation the fragment manager restores the
        // existing fragment and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            String id = intent.getStringExtra("id");
            String name= intent.getStringExtra("name");

            DashboardDetailFragment detailFragment = new DashboardDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putString("DashboardId",id);
            bundle.putString("DashboardName",name);
            detailFragment.setArguments(bundle);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(getContainerId(), detailFragment, DashboardDetailFragment.class.getSimpleName());
            transaction.commit();
        }
    }


    @Override
    public void onEventMainThread(MenuToggleEventR event) {
        if (menu_R == null)
            return;
        // Acts only on a toggle event whose open flag is false. A null menu_R means there is
        // nothing to toggle, so the event is ignored.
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
