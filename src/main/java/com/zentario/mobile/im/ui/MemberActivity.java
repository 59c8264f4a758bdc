/*
 * Shows a pull-to-refresh list of members for the user id passed in the intent, with a right-side
 * sliding menu and an empty-state view. init reads the intent extras, wires the back button,
 * schedules an automatic refresh, installs this activity as the refresh handler and builds the
 * menu. Each refresh runs onRefreshBegin, which calls initData; that posts a getChatterGroupList
 * request, parses the reply with Gson into CnumberBean, sorts the entries and hands them to a new
 * MemberAdapter. Every outcome ends the refresh, and the empty view appears on failure, an
 * unparsable reply, null data or an empty list.
 */
package com.zentario.mobile.im.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.header.MaterialHeader;
import com.zentario.mobile.R;
import com.zentario.mobile.im.adapter.MemberAdapter;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.NameComParatorMember;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.litesuits.android.log.Log;
import com.zentario.mobile.bean.CnumberBean;
import com.torrimex.utils.SaveTemporaryData;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberActivity extends com.zentario.mobile.view.base.BaseActivity implements PtrHandler {
	@Bind(R.id.backcowor)
	ImageView backcowor;
	@Bind(R.id.bar_title_text)
	TextView barTitleText;
	@Bind(R.id.zanwushuju)
	TextView zanwushuju;
	@Bind(R.id.zanwushujufl)
	FrameLayout zanwushujufl;
	@Bind(R.id.ivRightMenu)
	ImageView ivRightMenu;
	private String isguanzhu_x;
	private String gzuid;
	public MemberAdapter adapter;
	@Bind(R.id.gzlist)
	ListView gzlist;
	@Bind(R.id.load_more_list_view_ptr_frame)
	public PtrFrameLayout mRefreshLayout;
	private NameComParatorMember sortName;
	private List<CnumberBean.NumberData> guanzhudatea;
	public SlidingMenu menu_R;

	@Override
	public void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		// The istongshi extra decides the value picked in onRefreshBegin and is passed to every
		// MemberAdapter; isguanzhu_uid is sent as userId in each request.
		isguanzhu_x = getIntent().getStringExtra("istongshi");
		gzuid = getIntent().getStringExtra("isguanzhu_uid");
		initView();
		// The refresh is posted with a 150 ms delay, so initRefresh and initMenu below have
		// already run on the main thread when it fires, and the handler and header are in place
		// before onRefreshBegin is called.
		initRequestData();
		initRefresh();
		initMenu();
	}

	private void initRequestData() {
		mRefreshLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				mRefreshLayout.autoRefresh(true);
			}
		}, 150);

		ivRightMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// menu_R is built in initMenu, which init calls right after this method, so it
				// exists before any click can arrive.
				menu_R.showMenu();
			}
		});
	}

	private void initRefresh() {
		mRefreshLayout.setLoadingMinTime(1000);
		mRefreshLayout.setPtrHandler(this);
		PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
		mRefreshLayout.setHeaderView(header);
		mRefreshLayout.addPtrUIHandler(header);
	}

	private void initView() {
		backcowor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The toolbar back button clears the shared temporary data and sets General to
				// false, whereas the system back key in onBackPressed sets it to true.
				SaveTemporaryData.suoYouRen = "";
				SaveTemporaryData.mSmart = "";
				SaveTemporaryData.General = false;
				MemberActivity.this.finish();
			}
		});
	}

	private void initData(String isfollow) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		// The request is a form POST carrying the server binding, the service name and gzuid as
		// userId.
		params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
		params.addBodyParameter("serviceName", "getChatterGroupList");
		params.addBodyParameter("userId",gzuid);
		Log.d("requestxx",UrlManager.getInterfaceUrl()+ "?binding=" + RunTimeManager.getInstance().getServerBinding() +"&serviceName=getChatterGroupList&userId=" +
				gzuid
				);
		utils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException e, String s) {
				// A failed request only ends the refresh and shows the empty view; an adapter set
				// by an earlier refresh stays on the list.
				mRefreshLayout.refreshComplete();
				zanwushujufl.setVisibility(View.VISIBLE);
				Log.d("request查询客户Fail", s);
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				//解析数据
				Log.d("request查询客户Fail", responseInfo.result.toString());

				Gson gson = new Gson();
				CnumberBean guanzhubean = null;
				try {
					// A body Gson cannot parse throws JsonParseException, which is swallowed so
					// guanzhubean stays null and the branch below shows the empty view.
					guanzhubean = gson.fromJson(responseInfo.result.toString(), CnumberBean.class);
				} catch (JsonParseException e) {
				}
				if (guanzhubean == null) {
					zanwushujufl.setVisibility(View.VISIBLE);
					mRefreshLayout.refreshComplete();
					return;
				}
				guanzhudatea = guanzhubean.data;
				if (guanzhubean.data == null) {
					//暂无数据
					zanwushujufl.setVisibility(View.VISIBLE);//请求到但是没有数据
					mRefreshLayout.refreshComplete();
				} else {
					// An empty list still falls through to the sort and a new adapter, so rows
					// from an earlier refresh are replaced rather than kept.
					if (guanzhudatea.size() == 0) {
						//暂无数据
						zanwushujufl.setVisibility(View.VISIBLE);//请求到但是没有数据
					} else {
						zanwushujufl.setVisibility(View.INVISIBLE);
					}
					sortName = new NameComParatorMember();
					//数据加载成功，动画停止
					mRefreshLayout.clearAnimation();
					mRefreshLayout.refreshComplete();
					// The list is sorted in place by NameComParatorMember before the adapter is
					// built. An exception clears the list and shows the empty view.
					try {
						Collections.sort(guanzhudatea, sortName);
						adapter = new MemberAdapter(mContext, guanzhudatea,isguanzhu_x);
						gzlist.setAdapter(adapter);
					} catch (Exception e){
						gzlist.setAdapter(null);
						zanwushujufl.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}

	public String createJson(String isfollow) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("userId", gzuid);
			jsonObject.put("followType", isfollow);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}

	@Override
	public int getLayoutId() {
		return R.layout.detail_group_activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@Override
	public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
		// The pull is judged on gzlist instead of the content view passed in, so a refresh can
		// start only when gzlist cannot scroll further up.
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, gzlist, header);
	}

	@Override
	public void onRefreshBegin(final PtrFrameLayout frame) {
		// guanzhu gives mefollow, beiguanzhu gives followme, and anything else gives mefollow;
		// calling equals on the literal keeps a missing extra from throwing.
		if ("guanzhu".equals(isguanzhu_x)) {
			initData("mefollow");
		} else if ("beiguanzhu".equals(isguanzhu_x)) {
			initData("followme");
		} else {
			initData("mefollow");
		}
	}

	/**
	 * 初始化侧边栏
	 */
	private void initMenu() {
		androidx.fragment.app.Fragment leftMenuFragment = new MenuRightFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, leftMenuFragment).commit();

		menu_R = new SlidingMenu(this);
		menu_R.setMode(SlidingMenu.RIGHT);
		// With TOUCHMODE_NONE a swipe over the content does not open the menu, leaving the
		// ivRightMenu click as the opener.
		menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu_R.setOffsetFadeDegree(0.4f);   //后面空白部分的阴影大小
		// SLIDING_CONTENT moves only the activity's content view when the menu opens.
		menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		View viewRi = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
		menu_R.setMenu(viewRi);
	}

	@Override
	public void onBackPressed() {
		// Clears the same shared fields as the toolbar back button but sets General to true before
		// the default back handling runs.
		SaveTemporaryData.suoYouRen = "";
		SaveTemporaryData.mSmart = "";
		SaveTemporaryData.General = true;
		super.onBackPressed();
	}

	private class MyHeader extends MaterialHeader {

		public MyHeader(final Context context) {
			super(context);
		}

		public MyHeader(final Context context, final AttributeSet attrs) {
			super(context, attrs);
		}

		public MyHeader(final Context context, final AttributeSet attrs, final int defStyle) {
			super(context, attrs, defStyle);
		}

		@Override
		public void onUIRefreshComplete(PtrFrameLayout frame) {
			super.onUIRefreshComplete(frame);
		}
	}
}
