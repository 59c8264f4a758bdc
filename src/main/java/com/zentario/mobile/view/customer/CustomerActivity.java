package com.zentario.mobile.view.customer;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.mobile.AppManager;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.FragmentViewPagerAdapter;
import com.zentario.mobile.adapter.FragmentViewPagerAdapter.OnExtraPageChangeListener;
import com.zentario.mobile.bean.ScanBean;
import com.zentario.mobile.entity.map.MapLocation;
import com.zentario.mobile.entity.map.NearByMapInfo;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.activity.MapsActivityAddress;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class CustomerActivity extends FragmentActivity implements
		OnClickListener, IEventLife, ZentaRioTitleBar.OnTitleBarClickListener {
	private Context context;
	private String mEns = RunTimeManager.getInstance().getlanguage();
	private TextView qzkehu, kehu, lianxiren, yewujihui;
	private ViewPager viewpager;
	private ArrayList<BaseCustomerListFragment> list;
	private ImageView ivBottomLine;
	private int currIndex = 0;
	private int position_one;

	private LinearLayout.LayoutParams imagebtn_params;
	private MapLocation location;

	private SlidingMenu menu_R;

	private ImageView fanhuikehu,message_right,send;
	ZentaRioTitleBar headerbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.customers);
			AppManager.getInstance().push(this);
			context = this;
			register();
			InitWidth();
			setupView();
			request();
			setData();
			initMenu();
			addListener();
		} catch (Exception e) {
			Tools.handle(e);
		}

	}
	//请求服务器获取线索、客户、联系人、业务机会列表的名称
	private void request() {
		RequestParams para = new RequestParams(UrlManager.getInterfaceUrl());
		para.addBodyParameter("binding",
				RunTimeManager.getInstance().getServerBinding());

		para.addBodyParameter("serviceName", "getScanMenuName");
		para.addBodyParameter("recordIds","001,003,004,002");
		// The logged URL masks the binding value.
		LogUtils.d("request", UrlManager.getInterfaceUrl() + "?binding=***&serviceName=getScanMenuName&recordIds=001,003,004");
		HttpXutil.postHttp(para, new ZentarioXutilCallBack<String>(String.class) {
			@Override
			public void handleFailure(String msg) {

			}

			@Override
			public void handleSuccess(String tag, String result) {
				ScanBean mScanBean = new Gson().fromJson(result, ScanBean.class);
				List<ScanBean.DataBean> mData = mScanBean.getData();
				for (int i = 0; i < mData.size(); i++) {
					if ("004".equals(mData.get(i).getRecordid())) {
						if (TextUtils.isEmpty(mData.get(i).getTabname())) {
							qzkehu.setText(mData.get(i).getLabel());//线索列表的名称
						} else {
							qzkehu.setText(mData.get(i).getTabname());//线索列表的名称
						}
					} else if ("001".equals(mData.get(i).getRecordid())) {
						if (TextUtils.isEmpty(mData.get(i).getTabname())) {
							kehu.setText(mData.get(i).getLabel());//客户列表的名称
						} else {
							kehu.setText(mData.get(i).getTabname());//客户列表的名称
						}
					} else if ("003".equals(mData.get(i).getRecordid())) {
						if (TextUtils.isEmpty(mData.get(i).getTabname())) {
							lianxiren.setText(mData.get(i).getLabel());//联系人列表的名称
						} else {
							lianxiren.setText(mData.get(i).getTabname());//联系人列表的名称
						}
					} else if ("002".equals(mData.get(i).getRecordid())) {
						if (TextUtils.isEmpty(mData.get(i).getTabname())) {
							yewujihui.setText(mData.get(i).getLabel());//业务机会列表的名称
						} else {
							yewujihui.setText(mData.get(i).getTabname());//业务机会列表的名称
						}
					}
				}
			}
		});
	}


	private void initMenu() {

		menu_R = new SlidingMenu(this);
		menu_R.setMode(SlidingMenu.RIGHT);
		// Swiping is turned off, so the right menu opens only through the message button or the
		// title bar.
		menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);// 留下多少屏幕
		menu_R.setOffsetFadeDegree(0.4f);
		menu_R.attachToActivity(this,
				SlidingMenu.SLIDING_CONTENT);
		View Sidemenu = LayoutInflater.from(this).inflate(
				R.layout.right_menu_id, null);
		menu_R.setMenu(Sidemenu);

		// The stored message count seeds the badge; later changes arrive through
		// onEventMainThread.
		int i = (int) RunTimeManager.getInstance().getMessageNx();

		MessageSetNCL(i);
	}

	public void onEventMainThread(MessageNumX event) {
		MessageSetNCL(event.messageNumX);
	}

	/**
	 * The count text is always set, even for zero. From 1 to 99 only the Tz view shows; above 99
	 * it is hidden and the Num view shows instead, e.g. 150 gives Tz 0 and Num 1.
	 */
	private void MessageSetNCL(int itemsize) {
		headerbar.setTzText(itemsize + "");
		if (itemsize > 0) {
			headerbar.setTzView(1);
			headerbar.setNumView(0);
			if (itemsize > 99) {
				headerbar.setTzView(0);
				headerbar.setNumView(1);
			}
		} else {
			headerbar.setTzView(0);
			headerbar.setNumView(0);
		}
	}

	private void addListener() {

		// Each tap clears the stored messages and puts a new MenuRightFragment in the menu frame,
		// the same as onClickRight.
		message_right.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				menu_R.showMenu();
				MenuRightFragment.clearMessage();
				MenuRightFragment fragment = new MenuRightFragment();
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.id_Right_menu_frame, fragment).commit();

			}
		});

		fanhuikehu.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

	}

	/**
	 * List order must match the tab indexes used in onClick and onExtraPageSelected: 0 leads, 1
	 * customers, 2 contacts, 3 opportunities.
	 */
	private void setData() {
		list = new ArrayList<BaseCustomerListFragment>();

		BaseCustomerListFragment<NearByMapInfo.NearByMapInfo2> cf1 = new LeadListFragment();
		CustomerListFragment cf2 = new CustomerListFragment();
		ContactListFragment cf3 = new ContactListFragment();
		YewujihuiListFragment cf4 = new YewujihuiListFragment();

		list.add(cf1);
		list.add(cf2);
		list.add(cf3);
		list.add(cf4);

		// 初始化FragmentViewPagerAdapter对象
		FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(
				getSupportFragmentManager(), viewpager, (List) list);
		adapter.setOnExtraPageChangeListener(new OnExtraPageChangeListener() {
			@Override
			public void onExtraPageSelected(int i) {
				// currIndex still holds the previous page here, so its label is greyed before the
				// new one turns green. It must be updated only after this switch.
				switch (i) {
					case 0:
						if (currIndex == 1) {
							kehu.setTextColor(context.getResources().getColor(
									R.color.shenhui));
						} else if (currIndex == 2) {
							lianxiren.setTextColor(context.getResources()
									.getColor(R.color.shenhui));
						} else if (currIndex == 3) {
							yewujihui.setTextColor(context.getResources()
									.getColor(R.color.shenhui));
						}
						qzkehu.setTextColor(context.getResources().getColor(
								R.color.lvse));
						break;
					case 1:
						if (currIndex == 0) {
							qzkehu.setTextColor(context.getResources()
									.getColor(R.color.shenhui));
						} else if (currIndex == 2) {
							lianxiren.setTextColor(context.getResources()
									.getColor(R.color.shenhui));
						} else if (currIndex == 3) {
							yewujihui.setTextColor(context.getResources()
									.getColor(R.color.shenhui));
						}
						kehu.setTextColor(context.getResources().getColor(
								R.color.lvse));
						break;
					case 2:
						if (currIndex == 0) {
							qzkehu.setTextColor(context.getResources()
									.getColor(R.color.shenhui));
						} else if (currIndex == 1) {
							kehu.setTextColor(context.getResources().getColor(
									R.color.shenhui));
						} else if (currIndex == 3) {
							yewujihui.setTextColor(context.getResources()
									.getColor(R.color.shenhui));
						}
						lianxiren.setTextColor(context.getResources().getColor(
								R.color.lvse));
						break;
					case 3:
						if (currIndex == 0) {
							qzkehu.setTextColor(context.getResources()
									.getColor(R.color.shenhui));
						} else if (currIndex == 1) {
							kehu.setTextColor(context.getResources().getColor(
									R.color.shenhui));
						} else if (currIndex == 2) {
							lianxiren.setTextColor(context.getResources()
									.getColor(R.color.shenhui));
						}

						yewujihui.setTextColor(context.getResources().getColor(
								R.color.lvse));
						break;
				}
				currIndex = i;
				// The newly selected page refreshes its data each time it becomes current.
				list.get(currIndex).onNowResume();
				super.onExtraPageSelected(i);

			}

			@Override
			public void onExtraPageScrolled(int arg0, float arg1, int arg2) {
				// Moves the indicator by whole tabs plus the scroll fraction, e.g. width 1080
				// gives position_one 270, and halfway from page 1 to 2 gives (1 + 0.5) * 270 =
				// 405.
				imagebtn_params.leftMargin = (int) ((arg0 + arg1) * position_one);
				ivBottomLine.requestLayout();
			}

		});

		viewpager.setAdapter(adapter);
		viewpager.setCurrentItem(0);
		// ViewPager does not accept a limit below 1, so neighbouring pages are still kept.
		viewpager.setOffscreenPageLimit(0);

		// Page 0 is loaded explicitly because selecting the item that is already current raises no
		// page-selected callback.
		BaseCustomerListFragment f = list.get(currIndex);
		f.onNowResume();
	}

	private void setupView() {

		headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
		headerbar.setOnTitleBarClickListener(this);

		location = (MapLocation) getIntent().getSerializableExtra(
				"MapsActivity");

		viewpager = (ViewPager) findViewById(R.id.viewpager);
		qzkehu = (TextView) findViewById(R.id.qzkehu);
		kehu = (TextView) findViewById(R.id.kehu);
		lianxiren = (TextView) findViewById(R.id.lianxiren);
		yewujihui = (TextView) findViewById(R.id.yewujihui);
		fanhuikehu = (ImageView) findViewById(R.id.fanhuikehu);
		message_right = (ImageView) findViewById(R.id.message_right);
		qzkehu.setOnClickListener(this);
		kehu.setOnClickListener(this);
		lianxiren.setOnClickListener(this);
		yewujihui.setOnClickListener(this);
		viewpager.setOffscreenPageLimit(0);

	}

	private void InitWidth() {
		ivBottomLine = (ImageView) findViewById(R.id.iv_bottom_line);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int displayWidth = dm.widthPixels;
		imagebtn_params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		imagebtn_params.height = 7;
		// Four tabs share the screen width, so the indicator is one quarter wide and 7 pixels
		// high.
		imagebtn_params.width = dm.widthPixels / 4;
		ivBottomLine.setLayoutParams(imagebtn_params);
		position_one = (int) (displayWidth / 4.0);
	}



	@Override
	protected void onDestroy() {
		// Undoes the event registration and the AppManager push made in onCreate.
		super.onDestroy();
		unRegister();
		AppManager.getInstance().pop(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.qzkehu:
				viewpager.setCurrentItem(0);
				break;
			case R.id.kehu:
				viewpager.setCurrentItem(1);
				break;
			case R.id.lianxiren:
				viewpager.setCurrentItem(2);
				break;
			case R.id.yewujihui:
				viewpager.setCurrentItem(3);
				break;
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
	public void onClickLeft(View v) {
		finish();
		// Closing here also closes the map address screen when one is open.
		if (MapsActivityAddress.instance != null)
			MapsActivityAddress.instance.finish();
	}

	@Override
	public void onClickRight(View v) {
		menu_R.showMenu();
		MenuRightFragment.clearMessage();
		MenuRightFragment fragment = new MenuRightFragment();
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.id_Right_menu_frame, fragment).commit();
	}

}
