/*
 * Shows the study screen with a right-hand sliding menu holding MenuRightFragment and a title bar
 * showing the unread message count. Views are filled by ButterKnife in onCreate. init wires the
 * title bar, builds the menu and registers with EventEngine, and onDestroy undoes that
 * registration. The menu opens from the title bar's right button or from a MenuToggleEventR on the
 * bus. The message badge is refreshed on each resume.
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
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class StudyActivity extends BaseActivity implements IEventLife,
		ZentaRioTitleBar.OnTitleBarClickListener {
	
	/**
	 * Package-private so that the ButterKnife binder can assign them.
	 */
	ZentaRioTitleBar headerbar;
	RelativeLayout linearnew;
	TextView message_num_tz,message_num_99;
	
	private SlidingMenu menu_R;
	
	
	@Override
	public void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		initMenu();
		register();
		addlistener();
	}
	
	private void addlistener() {
		linearnew.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i=new Intent(StudyActivity.this,NewFunctionActivity.class);
				startActivity(i);
			}
		});
	}
	
	/**
	 *初始化侧滑菜单栏
	 */
	private void initMenu(){
	   
	   headerbar.setOnTitleBarClickListener(this);
	   headerbar.setTitle(getString(R.string.study));
	   
	   MenuRightFragment rightMenu = new MenuRightFragment();
       getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, rightMenu).commit();
       
       // With touch mode none above the content, the menu cannot be swiped open; it opens only
       // through showMenu or toggle.
       menu_R = new SlidingMenu(this);
       menu_R.setMode(SlidingMenu.RIGHT);
       // 设置触摸屏幕的模式
       menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
       // 菜单的宽度
       menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
       // 设置淡入淡出的比例
       menu_R.setOffsetFadeDegree(0.4f);
       // 将SlidingMenu绑定在Activity上
       menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
       // 右侧菜单栏
       View mMenuR=LayoutInflater.from(this).inflate(R.layout.right_menu_id,null);
       // 为侧滑菜单设置布局
       menu_R.setMenu(mMenuR);
		
	}
	
	
	@Override
    protected void onCreate(Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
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
		// Unregistering stops the bus from delivering further events to this destroyed activity.
		unRegister();
	}

	/**
	 * 侧滑菜单事件处理
	 * @param event
	 */
	public void onEventMainThread(MenuToggleEventR event) {
		// Events that arrive before initMenu has built the menu are ignored.
		if(menu_R==null){
    		return ;
    	}
        // Toggles only when isToggle is false; events with it set leave the menu alone.
        if (!event.isToggle) {
    		menu_R.toggle();
    	}
      }
	
	@Override
	protected void onResume() {
		// Refreshes the badge every time the screen comes back to the foreground.
		MessageSetNCL();
		super.onResume();
	}
	
     /**
      * 设置消息的数量
      */
	public void MessageSetNCL() {
		// Example: 5 shows the exact-count view, 150 hides it and shows the overflow view instead,
		// and 0 hides both. The text is set to the number in every case.
		long nx = RunTimeManager.getInstance().getMessageNx();
		headerbar.setTzText("" + nx);
		if (nx > 0) {
			headerbar.setTzView(1);
			headerbar.setNumView(0);
			if (nx > 99) {
				headerbar.setTzView(0);
				headerbar.setNumView(1);
			}
		} else {
			headerbar.setTzView(0);
			headerbar.setNumView(0);
		}
	}
	
	@Override
	public void onClickLeft(View v) {
		finish();
	}

	@Override
	public void onClickRight(View v) {
		menu_R.showMenu();
		// Clears the fragment's messages before a new MenuRightFragment replaces the old one in
		// the menu frame.
		MenuRightFragment.clearMessage();
		MenuRightFragment rightMenu = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, rightMenu).commit();

	}

	@Override
	public int getLayoutId() {
		return R.layout.study_main;
	}

}
