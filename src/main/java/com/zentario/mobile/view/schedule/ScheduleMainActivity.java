/*
 * Host screen that shows a single ScheduleMainFragment and reacts to right-menu toggle events from
 * the event bus. init registers with EventEngine and gives the intent extras to the fragment as
 * its arguments; onDestroy unregisters again.
 */
package com.zentario.mobile.view.schedule;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.mobile.view.base.BaseFragmentActivity;

public class ScheduleMainActivity extends BaseFragmentActivity implements IEventLife {
    /**
     * Static handle to the live screen; onDestroy clears it only while it still points at this
     * screen.
     */
    public static ScheduleMainActivity instance;

    private ScheduleMainFragment scheduleMainFragment;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        instance = this;
        register();
        setArguData(getIntent().getExtras());
    }

    private void setArguData(Bundle savedInstanceState) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The first call creates the fragment and adds it to the container. Later calls replace
        // its arguments in place and show the existing fragment, so a second one is never added.
        if (scheduleMainFragment == null) {
            scheduleMainFragment = new ScheduleMainFragment();
            scheduleMainFragment.setArguments(savedInstanceState);
            ft.add(getContainerId(), scheduleMainFragment).commit();
        } else {
            scheduleMainFragment.getArguments().clear();
            scheduleMainFragment.getArguments().putAll(savedInstanceState);
            ft.show(scheduleMainFragment);
            ft.commit();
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
        // This check stops an older screen's destruction from wiping a newer screen's handle.
        if (instance == this) {
            instance = null;
        }

    }

    @Override
    public void onEventMainThread(MenuToggleEventR event) {
        // Events that arrive before the base class has set menu_R are ignored.
        if (menu_R == null)
            return;

        // Acts only on a toggle request that asks for the menu to be closed: it toggles menu_R,
        // then calls initRequestDataTz.
        if (event.isToggle && !event.open) {
            menu_R.toggle();
            initRequestDataTz();
        }
    }

}
