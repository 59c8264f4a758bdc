/*
 * Hosts an ApprovalFragment in the base container and passes it "isfrom" set to
 * "TaskPendingActivity". It stores the newest instance in a static field and stays registered on
 * the event bus from init until onDestroy. A right-menu event marked as a toggle with open false
 * toggles the menu and requests task data again. A new intent delivered to a running instance
 * finishes it and starts a fresh copy with that intent.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.mobile.view.base.BaseFragmentActivity;

import java.io.Serializable;

/**
 * 待审批页面
 */
public class TaskPendingActivity extends BaseFragmentActivity implements IEventLife, Serializable {

    public static TaskPendingActivity inatance;

    private ApprovalFragment fragment;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        register();
        // Each new instance overwrites this static field in init.
        inatance = this;

        fragment = new ApprovalFragment();
        Bundle bundle = new Bundle();
        bundle.putString("isfrom", "TaskPendingActivity");
        fragment.setArguments(bundle);

        getSupportFragmentManager().beginTransaction().add(getContainerId(), fragment).commit();
    }

     @Override
    protected void onNewIntent(Intent intent) {
         // Finishing first and then starting the intent means a fresh instance runs init again
         // with the new extras, in place of reusing this one.
         finish();
         startActivity(intent);
    }



    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    /**
     * 侧滑菜单开关
     * @param menuToggleEventR
     */
    @Override
    public void onEventMainThread(MenuToggleEventR menuToggleEventR) {
        // menu_R comes from the base class; while it is null, menu events are ignored.
        if (menu_R == null) return;
        // Acts only when the event is a toggle and open is false. For example, isToggle true with
        // open true does nothing.
        if (menuToggleEventR.isToggle && !menuToggleEventR.open) {
            menu_R.toggle();
            // 每次滑出设置 重新请求任务数据
            initRequestDataTz();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in init, so the bus stops delivering events to this instance
        // once it is destroyed.
        unRegister();
    }
}
