package com.zentario.mobile.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import com.zentario.mobile.view.main.fragment.NewCoworkerListFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * 云信页面
 */
public class NewChatYXActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    NewCoworkerListFragment coworlistFragment;
    private ImageButton newyx_back;
    private SlidingMenu menu_R;//右菜单
    private ZentaRioTitleBar headerbar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_chat_yx;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Registering routes MessageNumX events to onEventMainThread on the main thread.
        EventEngine.register(this);
        newyx_back = (ImageButton) findViewById(R.id.newyx_back);
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        headerbar.setOnTitleBarClickListener(this);
        initMenu();
        // This flag stays true while the screen is alive and is cleared in onDestroy.
        RunTimeManager.getInstance().setIsQunLiao(true);
        coworlistFragment = new NewCoworkerListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("isyxxx", "yxxx");
        coworlistFragment.setArguments(bundle);
        // The "isyxxx" = "yxxx" argument is passed to the embedded coworker list.
        getSupportFragmentManager().beginTransaction().add(R.id.yunxin_ts_fragment, coworlistFragment).commit();
        newyx_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        MessageSetNCL();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RunTimeManager.getInstance().setIsQunLiao(false);
    }

    @Override
    public void onClickLeft(View leftCustomView) {
        finish();
    }

    @Override
    public void onClickRight(View rightCustromView) {
        menu_R.showMenu();
        // The static search state is cleared and a fresh fragment replaces the old one, so every
        // opening starts empty.
        MenuRightFragment.clearMessage();//清除右菜单里面的搜索条件
        MenuRightFragment leftMenu = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, leftMenu).commit();
    }

    /**
	 * 收到消息时候，的回调
	 * @param messageNumX
     */
    public void onEventMainThread(MessageNumX messageNumX) {
        headerbar.setTzText("" + messageNumX.messageNumX);
        // Badge rule: for 1 to 99 the tz view shows the count, e.g. "42". Above 99 the tz view is
        // hidden and the num view is shown instead. numView is reset only when the count is 0 or
        // below.
        if (messageNumX.messageNumX > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (messageNumX.messageNumX > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    /**
	 * 查看头部是否需要消息通知
     */
    private void MessageSetNCL() {
        long messageNx = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(messageNx + "");
        if (messageNx > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (messageNx > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    /**
	 * 初始化右侧滑动菜单
     */
    private void initMenu() {
        MenuRightFragment rightMenu = new MenuRightFragment();
        // commit() runs asynchronously, so the transaction executes after setMenu below has
        // attached rightView.
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, rightMenu).commit();
        menu_R = new SlidingMenu(this);
        menu_R.setMode(SlidingMenu.RIGHT);//设置菜单的方向
        // With TOUCHMODE_NONE the menu cannot be swiped open. It opens only through showMenu in
        // onClickRight.
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);//触摸模式
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu_R.setOffsetFadeDegree(0.4f);
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        View rightView = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(rightView);
    }
}
