/*
 * Hosts a BeauListFragmentType in the base container and passes the launch intent's extras to it
 * as arguments. It also keeps a static handle to the most recent instance. Registered with
 * EventEngine in init, it toggles the inherited right menu when a MenuToggleEventR asks for it to
 * open. close hides the soft keyboard for this window.
 */
package com.zentario.mobile.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.mobile.view.base.BaseFragmentActivity;
import com.zentario.mobile.view.fragment.BeauListFragmentType;

public class BeauListActivity extends BaseFragmentActivity implements IEventLife {
    /**
     * init sets this to the most recently created instance. onDestroy clears it when that instance is destroyed.
     */
    public static BeauListActivity  instance;
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        instance = this;
        register();
        BeauListFragmentType fragment = new BeauListFragmentType();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(getContainerId(), fragment).commit();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
    public void close(){

        // Uses the decor view's window token, so the keyboard is hidden whichever view has focus.
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView()
                .getWindowToken(), 0);
    }

    @Override
    public void onEventMainThread(MenuToggleEventR event) {
        // menu_R is inherited. An event arriving while it is still null is ignored.
        if(menu_R == null) return;
        // Acts only when isToggle and open are both true, then calls initRequestDataTz after
        // toggling.
        if(event.isToggle && event.open){
            menu_R.toggle();
            initRequestDataTz();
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
}
