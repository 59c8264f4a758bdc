/*
 * Shows a list of feature-introduction rows, each opening a help page in
 * TopLingDangWebviewActivity, plus a right-hand sliding menu that holds MenuRightFragment. init
 * sets up the title bar and menu, registers with EventEngine and attaches the row listeners;
 * onDestroy unregisters. The menu is opened by the title bar's right button and toggled by
 * MenuToggleEventR events delivered on the main thread. Each onResume refreshes the title bar's
 * message badge from RunTimeManager's count.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import com.zentario.mobile.view.web.TopLingDangWebviewActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * 新版特性介绍
 */
@SuppressWarnings("CanBeFinal")
public class NewFunctionActivity extends BaseActivity implements IEventLife, ZentaRioTitleBar.OnTitleBarClickListener {
    /**
     * Clickable rows bound by the ViewBinder; each one gets its listener in addlistener.
     */
    RelativeLayout functionsixone;
    RelativeLayout functionfour;
    RelativeLayout function870;
    RelativeLayout function880;
    RelativeLayout function900;
    RelativeLayout function920;
    RelativeLayout function930;
    RelativeLayout function950;
    RelativeLayout function970;
    ZentaRioTitleBar headerbar;
    TextView message_num_tz;
    TextView message_num_99;

    /**
     * The language is read once, when the activity object is built, so a language change made
     * while this screen exists does not change which pages the rows open.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * Created in initMenu, which init calls before register, so events received after registration
     * find it set.
     */
    private SlidingMenu menu_R;
    @Override
    public void init(Bundle savedInstanceState) {
        // The order matters: the menu is built before registering for toggle events, and
        // addlistener needs the bound views.
        super.init(savedInstanceState);
        initMenu();
        register();
        addlistener();
    }

    /**
     * Each of the nine rows follows the same pattern. It starts the web view activity with a URL
     * extra holding the English page when the language is exactly "en", and the other page
     * otherwise. Because "en".equals is used, a null language falls to the non-English page
     * instead of throwing.
     */
    private void addlistener() {
        functionsixone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewFunctionActivity.this, TopLingDangWebviewActivity.class);
                if ("en".equals(mEns)) {
                    intent.putExtra("URL", "http://help.crm-vendor.example/weistudycentre/studycentre_en_8.6.1.html");
                    startActivity(intent);
                } else {
                    intent.putExtra("URL", "http://help.crm-vendor.example/weistudycentre/studycentre_zh_8.6.1.html");
                    startActivity(intent);
                }
            }
        });
        functionfour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewFunctionActivity.this, TopLingDangWebviewActivity.class);
                if ("en".equals(mEns)) {
                    intent.putExtra("URL", "http://help.crm-vendor.example/weistudycentre/studycentre_en_8.6.0.html");
                    startActivity(intent);
                } else {
                    intent.putExtra("URL", "http://help.crm-vendor.example/weistudycentre/studycentre_zh_8.6.0.html");
                    startActivity(intent);
                }
            }
        });
        function870.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewFunctionActivity.this, TopLingDangWebviewActivity.class);
                if ("en".equals(mEns)) {
                    intent.putExtra("URL", "http://help.crm-vendor.example/weistudycentre/studycentre_en_8.7.1.html");
                    startActivity(intent);
                } else {
                    intent.putExtra("URL", "http://help.crm-vendor.example/weistudycentre/studycentre_zh_8.7.1.html");
                    startActivity(intent);
                }
            }
        });
        function880.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewFunctionActivity.this, TopLingDangWebviewActivity.class);
                if ("en".equals(mEns)) {
                    intent.putExtra("URL", "http://help.crm-vendor.example/weistudycentre/studycentre_en_8.8.0.html");
                    startActivity(intent);
                } else {
                    intent.putExtra("URL", "http://help.crm-vendor.example/weistudycentre/studycentre_zh_8.8.0.html");
                    startActivity(intent);
                }
            }
        });
        function900.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewFunctionActivity.this, TopLingDangWebviewActivity.class);
                if ("en".equals(mEns)) {
                    intent.putExtra("URL", "http://help.crm-vendor.example/weistudycentre/studycentre_en_9.0.0.html");
                    startActivity(intent);
                } else {
                    intent.putExtra("URL", "http://help.crm-vendor.example/weistudycentre/studycentre_zh_9.0.0.html");
                    startActivity(intent);
                }
            }
        });
        function920.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewFunctionActivity.this, TopLingDangWebviewActivity.class);
                if ("en".equals(mEns)) {
                    intent.putExtra("URL", "http://help.crm-vendor.example/weistudycentre/studycentre_en_9.2.0.html");
                    startActivity(intent);
                } else {
                    intent.putExtra("URL", "http://help.crm-vendor.example/weistudycentre/studycentre_zh_9.2.0.html");
                    startActivity(intent);
                }
            }
        });
        function930.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewFunctionActivity.this, TopLingDangWebviewActivity.class);
                if ("en".equals(mEns)) {
                    intent.putExtra("URL", "http://help.crm-vendor.example/weistudycentre/studycentre_en_9.3.0.html");
                    startActivity(intent);
                } else {
                    intent.putExtra("URL", "http://help.crm-vendor.example/weistudycentre/studycentre_zh_9.3.0.html");
                    startActivity(intent);
                }
            }
        });
        function950.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewFunctionActivity.this, TopLingDangWebviewActivity.class);
                if ("en".equals(mEns)) {
                    intent.putExtra("URL", "http://help.crm-vendor.example/weistudycentre/studycentre_en_9.5.0.html");
                    startActivity(intent);
                } else {
                    intent.putExtra("URL", "http://help.crm-vendor.example/weistudycentre/studycentre_zh_9.5.0.html");
                    startActivity(intent);
                }
            }
        });
        function970.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewFunctionActivity.this, TopLingDangWebviewActivity.class);
                if ("en".equals(mEns)) {
                    intent.putExtra("URL", "http://help.crm-vendor.example/weistudycentre/studycentre_en_9.7.0.html");
                    startActivity(intent);
                } else {
                    intent.putExtra("URL", "http://help.crm-vendor.example/weistudycentre/studycentre_zh_9.7.0.html");
                    startActivity(intent);
                }
            }
        });
    }


    //初始化右侧边栏
    private void initMenu() {
        // The activity receives the title bar's left and right clicks through
        // OnTitleBarClickListener.
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getResources().getString(R.string.newfunction));
        MenuRightFragment mMenuFragment = new MenuRightFragment();
        // commit() only schedules the replacement, which runs later on the main thread rather than
        // inside this call.
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, mMenuFragment).commit();

        //初始化右侧菜单
        menu_R = new SlidingMenu(this);
        //设置右侧菜单滑动模式
        menu_R.setMode(SlidingMenu.RIGHT);
        // 设置触摸屏幕的模式
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        // The touch mode set just above stops a swipe on the content from opening the menu, so it
        // opens only through showMenu or toggle. The behind offset leaves part of the content
        // visible beside the open menu, by the width of the slidingmenu_offset dimension.
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        // 设置渐入渐出效果的值
        menu_R.setOffsetFadeDegree(0.4f);
        // SLIDING_CONTENT attaches the menu so that the content area slides, not the whole window.
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        //为侧滑菜单设置布局
        View menuRight = LayoutInflater.from(this).inflate(
                R.layout.right_menu_id, null);

        menu_R.setMenu(menuRight);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate; init reads the bound fields, so they must be set by the
        // time it runs.
        ButterKnife.bind(this);
    }

    //设置布局
    @Override
    public int getLayoutId() {
        return R.layout.new_function_main;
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
        // Unregisters after super.onDestroy, matching the register call in init.
        super.onDestroy();
        unRegister();
    }

    /**
     * Menu Toggle 事件
     */
    public void onEventMainThread(MenuToggleEventR event) {
        // Returns early when the menu has not been created.
        if (menu_R == null) {
            return;
        }
        // The menu is toggled only when isToggle is false; events with isToggle true are ignored
        // here.
        if (!event.isToggle)
            menu_R.toggle();
    }

    //消息数目的获取
    @Override
    protected void onResume() {
        // The badge is refreshed before super.onResume, each time the screen comes back to the
        // front.
        MessageSetNCL();
        super.onResume();
    }

    //消息数目展示的位置计算
    public void MessageSetNCL() {
        // Example: a count of 0 sets both flags to 0, and 5 sets the tz view to 1 and the number
        // view to 0. A count of 150 first sets the same as 5, then swaps them to tz 0 and number
        // 1. The text is set to the raw count in every case, such as "150", and a negative count
        // takes the same path as 0.
        long allMessage = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(allMessage + "");
        if (allMessage > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (allMessage > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    /**
     * The left title bar button simply closes the screen.
     */
    @Override
    public void onClickLeft(View view) {
        finish();
    }

    @Override
    public void onClickRight(View view) {
        // Opens the menu, then swaps in a new MenuRightFragment after the static clearMessage
        // call. Each open through this button therefore shows a newly created fragment.
        menu_R.showMenu();
        MenuRightFragment.clearMessage();
        MenuRightFragment mMenuFragment = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, mMenuFragment).commit();
    }

}
