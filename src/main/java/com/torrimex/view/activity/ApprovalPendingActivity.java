/*
 * Shows one pending approval item handed over in the intent extra "extra", which must be present
 * because initData reads its fields at once. onCreate must run initView first, as initScreen,
 * initData and initListener use the views it looks up. initData asks the server through
 * requestbeizhu for the isRequired value, kept in isbeizhu, and fills one Bundle shared by the two
 * fragments of a ViewPager whose dots and underline follow the swipe. Approve and refuse either
 * open a dialog activity when isbeizhu is "true" or post the action through setDataNetWork, which
 * then returns to TaskManagementActivty. A "finish" broadcast closes the screen.
 */
package com.torrimex.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.mobile.R;
import com.zentario.mobile.dao.impl.ApprovalEngineImpl;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.view.activity.TaskManagementActivty;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import com.zentario.mobile.view.mymodel.ParseJson;
import com.zentario.mobile.bean.my;
import com.zentario.mobile.bean.mydaishenpi;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrimex.adapter.FragmentAdapter;
import com.zentario.mobile.view.fragment.DetailFragment;
import com.torrimex.view.fragment.DigestFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待审批界面
 */
public class ApprovalPendingActivity extends FragmentActivity implements View.OnClickListener, IEventLife {
	// tab 页面
	private TextView textViewApproval;
	private TextView textViewDetail;
	private ImageView id_tab_line_iv; // 底部横线

	private TextView title; // 标题
	private ImageView mBack; // 返回
	private TextView approvalname;//审批流程名称
	private TextView ownertime;//发起人和时间

	// 滑动页面
	private ViewPager pprovalViewpager;
	private FragmentAdapter mFragmentAdapter;
	/**
	 * Index 0 is the digest page and index 1 the detail page, matching the tab clicks and the
	 * indices in mPoint.
	 */
	private List<Fragment> mFragmentList = new ArrayList<Fragment>();

	/**
	 * Holds two dots whose indices match the ViewPager pages, so onPageSelected can index it by
	 * position.
	 */
	private List<View> mPoint; // 小圆点
	/**
	 * Read by onPageScrolled to tell a 0->1 swipe from a 1->0 swipe, since position alone is 0 in
	 * both.
	 */
	private int currentIndex; // 划到第几页
	private int oldPosition = 0;// 记录上一次点的位置

	/**
	 * Layout params of the underline; onPageScrolled rewrites their leftMargin on every scroll
	 * step.
	 */
	LinearLayout.LayoutParams lp; // 底部横线
	private int screenWidth; // 屏幕宽度

	private DigestFragment mDigestFragment; // 摘要
	private DetailFragment mDetailFragment; // 详情

	private ListView mTimeLine; // 时间轴

	private RelativeLayout relingdang; // 响铃按钮
	/**
	 * Set in onCreate and cleared in onDestroy; setDataNetWork finishes the screen through it.
	 */
	public static ApprovalPendingActivity instance = null;

	private SlidingMenu menu_R; // 右侧菜单
	private Button mSelectorPerson; // 转让-指定人

	private LinearLayout btnRatify; // 批准按钮
	private LinearLayout btnRefuse; // 拒绝按钮
	private LinearLayout btnAllocation; // 指定人按钮

	private String recordId;

	private String objecttype;
	private String actorId;
	private String relatedId;
	private String ownername;

	private ImageView btnRatifyimage;
	private ImageView btnRefuseiamge;
	private ImageView btnAllocationimage;
	private String ownerid;

	private TextView message_num_tz;
	private TextView message_num_99;

	CallLogLoadingDialog callLogLoadingDialog; // 圈圈加载
	/**
	 * Read from the intent only when still null, so a value set by initTongzhi survives the next
	 * initData call.
	 */
	private my model = null;

	/**
	 * Unregisters itself on the first "finish" broadcast before closing, which is why onDestroy
	 * tolerates a second unregister.
	 */
	public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			unregisterReceiver(this);
			finish();
		}
	};
	/**
	 * Starts as "true", so approve and refuse open the dialog until requestbeizhu replies with
	 * another value.
	 */
	String isbeizhu = "true";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.approval_pending_activity);
		instance = ApprovalPendingActivity.this;

		callLogLoadingDialog = new CallLogLoadingDialog(this);

		initBoardCase();
		initView();
		initScreen();

		initData();
		initListener();

		initMenu();

		register();
	}

	// 监听广播
	public void initBoardCase() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("finish");
		registerReceiver(broadcastReceiver, intentFilter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Puts back the default button images, undoing the pressed images that onClick sets before
		// it opens another screen.
		btnRatifyimage.setImageDrawable(getResources().getDrawable(R.drawable.appro_pizhun_default));
		btnRefuseiamge.setImageDrawable(getResources().getDrawable(R.drawable.appro_jujue_default));
		btnAllocationimage.setImageDrawable(getResources().getDrawable(R.drawable.appro_chongxin_default));
	}

	public void initView() {
		pprovalViewpager = (ViewPager) findViewById(R.id.pprovalViewpager);
		textViewApproval = (TextView) findViewById(R.id.textViewApproval);
		textViewDetail = (TextView) findViewById(R.id.textViewDetail);
		id_tab_line_iv = (ImageView) findViewById(R.id.id_tab_line_iv);
		btnRatify = (LinearLayout) findViewById(R.id.btnRatify);
		btnRefuse = (LinearLayout) findViewById(R.id.btnRefuse);
		btnAllocation = (LinearLayout) findViewById(R.id.btnAllocation);
		btnRatifyimage = (ImageView) findViewById(R.id.pz_iv);
		btnRefuseiamge = (ImageView) findViewById(R.id.jujue_iv);
		btnAllocationimage = (ImageView) findViewById(R.id.cx_iv);
		message_num_tz = (TextView)findViewById(R.id.message_num_tz);
		message_num_99 = (TextView) findViewById(R.id.message_num_99);


		relingdang = (RelativeLayout) findViewById(R.id.relingdang);

		lp = (LinearLayout.LayoutParams) id_tab_line_iv.getLayoutParams();
		title = (TextView) findViewById(R.id.bar_title_text);
		mBack = (ImageView) findViewById(R.id.bar_back);

		mPoint = new ArrayList<View>();
		mPoint.add(findViewById(R.id.pointView1));
		mPoint.add(findViewById(R.id.pointView2));

		mTimeLine = (ListView) findViewById(R.id.vertical_timeline);

		approvalname = (TextView) findViewById(R.id.textViewshenpiname);
		ownertime = (TextView) findViewById(R.id.shenpi_own_time);
	}

	// 加载数据
	public void initData() {
		// Without an "extra" in the intent, model stays null and the field reads below throw.
		if (model == null) {
			model = (my) getIntent().getSerializableExtra("extra");
		}
		// 转过来的一些数据

		String zhaiyao = getIntent().getStringExtra("zhaiyao"); // 摘要


		// 判断 是否需要备注
		requestbeizhu(model.workItemid);

		title.setText("待审批");

		mDigestFragment = new DigestFragment();
		mDetailFragment = new DetailFragment();

		mFragmentList.add(mDigestFragment);
		mFragmentList.add(mDetailFragment);

		mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList);
		pprovalViewpager.setAdapter(mFragmentAdapter);
		pprovalViewpager.setCurrentItem(0);
		// Highlights the first dot to match the page shown at start.
		mPoint.get(0).setBackgroundResource(R.drawable.approval_paager_origin_add);
		//set标记
		objecttype = model.objtype;
		relatedId = model.objid;
		actorId = model.actorid;
		ownername = model.ownername;
		ownerid = model.ownerid;
		approvalname.setText(model.objname);
		// Keeps the first ten characters of actdate; a null or shorter value throws, and the catch
		// leaves the text unchanged.
		try {
			ownertime.setText(model.ownername+" · "+model.actdate.substring(0,10));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 传递
		Bundle bundle = new Bundle();
		bundle.putString("objecttype", objecttype);
		bundle.putString("relatedId", relatedId);
		bundle.putString("actorid", actorId);
		bundle.putString("ownername", ownername);
		bundle.putString("ownerid", ownerid);
		bundle.putString("personName", model.actor);
		bundle.putString("sendTime", model.actdate);
		bundle.putString("name", model.objname);
		// A null or empty summary shows "无摘要". Otherwise "&nbsp;" becomes a line break. Both
		// fragments share this bundle.
		if ( "".equals(zhaiyao) || zhaiyao == null ) {
			bundle.putString("gigest", "无摘要");
		}else {
			bundle.putString("gigest",zhaiyao.trim().replace("&nbsp;", "\n"));
		}
		mDigestFragment.setArguments(bundle);
		mDetailFragment.setArguments(bundle);
		/**
		 * ViewPager 滑动
		 */
		pprovalViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			// Only the default branch exists, so each position clears the old dot, fills the new
			// one and records it for the next change.
			public void onPageSelected(int position) {
				resetTextView();
				switch (position) {
				default:

					mPoint.get(oldPosition).setBackgroundResource(R.drawable.approval_paager_origin);
					mPoint.get(position).setBackgroundResource(R.drawable.approval_paager_origin_add);
					currentIndex = position;
					oldPosition = position;
					Log.e("=======================", String.valueOf(position));
					break;
				}
			}

			// 当页面边滑边时 执行
			public void onPageScrolled(int position, float offset, int index) {
				Log.e("offset:", offset + "");

				// With a screen 1080 px wide, a half is 540; from page 0 at offset 0.5 the margin
				// is 0.5 * 540 + 0 = 270, moving the line right with the finger.
				if (currentIndex == 0 && position == 0)// 0->1
				{
					lp.leftMargin = (int) (offset * (screenWidth * 1.0 / 2) + currentIndex * (screenWidth / 2));

				} else if (currentIndex == 1 && position == 0) // 1->0
				{
					lp.leftMargin = (int) (-(1 - offset) * (screenWidth * 1.0 / 2) + currentIndex * (screenWidth / 2));

				}
				id_tab_line_iv.setLayoutParams(lp);
			}

			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	// 注册监听事件
	public void initListener() {
		textViewApproval.setOnClickListener(this);
		textViewDetail.setOnClickListener(this);
		mBack.setOnClickListener(this);

		btnRatify.setOnClickListener(this);
		btnRefuse.setOnClickListener(this);
		btnAllocation.setOnClickListener(this);
		relingdang.setOnClickListener(this);
	}

	/**
	 * 监听点击
	 */
	public void onClick(View v) {
		Intent intents;
		switch (v.getId()) {
		case R.id.bar_back:
			finish();
			break;
		case R.id.relingdang: // 响铃
			menu_R.showMenu();
			break;
		case R.id.textViewApproval:
			pprovalViewpager.setCurrentItem(0);
			break;
		case R.id.textViewDetail:
			pprovalViewpager.setCurrentItem(1);
			break;
		// Always starts MyApproval, passing the current isbeizhu along instead of branching on it
		// as approve and refuse do.
		case R.id.btnAllocation:
			btnAllocationimage.setImageDrawable(getResources().getDrawable(R.drawable.appro_chongxin_press));
			intents = new Intent(ApprovalPendingActivity.this, MyApproval.class);
			intents.putExtra("weizhi", "xiangqing");
			intents.putExtra("isRequired", isbeizhu);
			intents.putExtra("workItemId", model.workItemid);
			intents.putExtra("personname", model.actor);
            startActivity(intents);
			break;
		case R.id.btnRatify:
			btnRatifyimage.setImageDrawable(getResources().getDrawable(R.drawable.appro_pizhun_press));

			// Compared as a string, so any server value other than "true" posts doApproved
			// straight away without a dialog.
			if ("true".equals(isbeizhu)) {
				// 打开备注栏
				Intent intent = new Intent(ApprovalPendingActivity.this, ApproveActivityDialog.class);
				intent.putExtra("weizhi", "xiangqing");
				intent.putExtra("workItemId", model.workItemid);
				intent.putExtra("isRequired", isbeizhu);
				startActivity(intent);
			} else { // 不需要备注
				setDataNetWork("doApproved");
			}
			break;
		case R.id.btnRefuse:
			btnRefuseiamge.setImageDrawable(getResources().getDrawable(R.drawable.appro_jujue_press));

			if ("true".equals(isbeizhu)) {
				// 打开备注栏
				Intent intentb = new Intent(ApprovalPendingActivity.this, RefuseActivityDialog.class);
				intentb.putExtra("weizhi", "xiangqing");
				intentb.putExtra("isRequired", isbeizhu);
				intentb.putExtra("workItemId", model.workItemid);
				startActivity(intentb);
			} else {
				// Same branching as approve, but posts doRejected.
				setDataNetWork("doRejected");
			}

			break;
		}
	}

	/**
	 * 重置颜色
	 */
	private void resetTextView() {
		// Both tabs go back to black whenever a page is selected; no code here sets another colour
		// afterwards.
		textViewApproval.setTextColor(Color.BLACK);
		textViewDetail.setTextColor(Color.BLACK);
	}

	/**
	 * 初始化屏幕等信息
	 */
	public void initScreen() {
		DisplayMetrics dpMetrics = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);
		// Width in pixels; the underline gets half of it so it spans exactly one of the two tabs.
		screenWidth = dpMetrics.widthPixels;
		// 设置底部线的长度
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) id_tab_line_iv.getLayoutParams();
		lp.width = screenWidth / 2;
		id_tab_line_iv.setLayoutParams(lp);
	}

	// 是否启动备注栏
	public void requestbeizhu(String ids) {
		// Posts serviceName "isRequired" with the work item id. On success isbeizhu takes
		// data.isRequired from the reply; on failure, or before the reply arrives, it keeps its
		// earlier value.
		HttpUtils req = new HttpUtils();
		RequestParams param = new RequestParams();
		param.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
		param.addBodyParameter("serviceName", "isRequired");
		param.addBodyParameter("ids", ids);
		req.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), param, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;

				Gson gson = new Gson();
				mydaishenpi status = gson.fromJson(responseInfo.result, mydaishenpi.class);
				isbeizhu = status.data.isRequired;

			}

			@Override
			public void onFailure(HttpException e, String s) {
			}
		});
	}

	// 更新消息数角标
	public void onEventMainThread(MessageNumX event) {
		// Receives MessageNumX from EventEngine after register. For 5 the count view shows "5";
		// for 150 the count view is hidden and the 99 view shown; for 0 or less both are hidden.
		message_num_tz.setText(event.messageNumX+"");
		if ( event.messageNumX > 0) {
			message_num_tz.setVisibility(View.VISIBLE);
			message_num_99.setVisibility(View.INVISIBLE);
			if ( event.messageNumX > 99 ) {
				message_num_tz.setVisibility(View.INVISIBLE);
				message_num_99.setVisibility(View.VISIBLE);
			}
		}else {
			message_num_tz.setVisibility(View.INVISIBLE);
			message_num_99.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Applies the same badge rules to the count stored in RunTimeManager instead of an event.
	 */
	private void MessageSetNCL() {
		long messagenum = RunTimeManager.getInstance().getMessageNx() ;
		message_num_tz.setText(messagenum+"");
		if ( messagenum > 0) {
			message_num_tz.setVisibility(View.VISIBLE);
			if ( messagenum > 99 ) {
				message_num_tz.setVisibility(View.INVISIBLE);
				message_num_99.setVisibility(View.VISIBLE);
			}
		}else {
			message_num_tz.setVisibility(View.INVISIBLE);
			message_num_99.setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * The menu opens only through the relingdang click, since TOUCHMODE_NONE turns off
	 * swipe-to-open.
	 */
	private void initMenu() {
		Fragment leftMenuFragment = new MenuRightFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, leftMenuFragment).commit();
		menu_R = new SlidingMenu(this);
		menu_R.setMode(SlidingMenu.RIGHT);
		menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);

		menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu_R.setOffsetFadeDegree(0.4f);
		menu_R.attachToActivity(ApprovalPendingActivity.this, SlidingMenu.SLIDING_CONTENT);
		View viewRi = LayoutInflater.from(ApprovalPendingActivity.this).inflate(R.layout.right_menu_id, null);
		menu_R.setMenu(viewRi);
	}

	//网络请求
	public void zidong(String zhuangtai) {
		pizhun(zhuangtai);
		callLogLoadingDialog.show();
		callLogLoadingDialog.settext("处理中...");
	}

	/**
	 * Posts ajaxProcessMassThread with actionType set to zhuangtai and empty comments and fprId.
	 */
	public void pizhun(String zhuangtai) {
		HttpUtils req = new HttpUtils();
		RequestParams param = new RequestParams();
		param.addBodyParameter("userId", UserManager.getManager().getUser().userId);
		param.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
		param.addBodyParameter("serviceName", "ajaxProcessMassThread");
		param.addBodyParameter("workItemId", model.workItemid);
		param.addBodyParameter("actionType", zhuangtai);
		param.addBodyParameter("comments", "");
		param.addBodyParameter("fprId", "");
		Log.d("hahahha", UrlManager.getInterfaceUrl()+param);
		req.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), param, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;

				callLogLoadingDialog.dismiss();
				try {
					// A refused approval shows the server's reason and the page stays.
					JSONObject jsonObject = new JSONObject(result);
					// A reply that is not valid JSON skips this check and falls through to the
					// success path below.
					if (!jsonObject.optBoolean("result")) {
						Toast.makeText(ApprovalPendingActivity.this, jsonObject.optString("returnInfo").length() > 0 ? jsonObject.optString("returnInfo") : "处理失败", Toast.LENGTH_SHORT).show();
						return;
					}
				} catch (JSONException e) {
				}

				Intent intent = new Intent(ApprovalPendingActivity.this,TaskManagementActivty.class);
				// Closes the existing task list and this screen, then opens a new task list
				// carrying the taskfinish extra.
				TaskManagementActivty.instance.finish();
				finish();
				intent.putExtra("taskfinish","taskfinish");
				startActivity(intent);

			}

			@Override
			public void onFailure(HttpException e, String s) {
				callLogLoadingDialog.dismiss();
				// On network failure this screen stays open while a task list opens with the
				// chongxin extra.
				Intent intent = new Intent(ApprovalPendingActivity.this,TaskManagementActivty.class);
				intent.putExtra("chongxin","chongxinshibai");
				startActivity(intent);
			}
		});
	}

	// 注册
	@Override
	public void register() {
		// Paired with unRegister in onDestroy so EventEngine stops sending MessageNumX to a
		// destroyed activity.
		EventEngine.register(this);
	}

	// 取消
	@Override
	public void unRegister() {
		EventEngine.uregister(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unRegister();
		try {
			unregisterReceiver(broadcastReceiver);
		} catch (IllegalArgumentException e) {
			// already unregistered by its own onReceive
		}
		// Clears the static reference only when it still points to this activity, so a newer
		// instance keeps it.
		if (instance == this) {
			instance = null;
		}
	}

	private ApprovalEngineImpl engine = new ApprovalEngineImpl();

	/**
	 * Loads the task for recordId, takes the first item of the first result group as model and
	 * reruns initData with it. Failure only shows a toast.
	 */
	public void initTongzhi(String recordId) {
		engine.GetManagementTask_z(RunTimeManager.getInstance().getUserId(), 1, recordId,
				new ResultCallBack<JsonObject>() {
					@Override
					public void onSuccess(JsonObject result) {
						JsonObject object = (JsonObject) result.get("zymap");
						// 解析下一步
						Log.d("getfield", "解析下一步");
						Gson gson = new Gson();
						ParseJson json = gson.fromJson(result, ParseJson.class);
						List<my> modelList = new ArrayList<my>();
						List<ParseJson.Zu> list = json.resultList;
						model = list.get(0).data.get(0);
						initData();
					}

					@Override
					public void onFailure(ErrorInfo error) {
						Toast.makeText(ApprovalPendingActivity.this, R.string.qingqiushibai, Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * Posts serviceName name with data from createJson. Failure opens the task list with the
	 * chongxinshibai extra, broadcasts "finish" and closes this screen.
	 */
	public void setDataNetWork(String name){
		HttpUtils req = new HttpUtils();
		RequestParams param = new RequestParams();
		param.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
		param.addBodyParameter("serviceName",name);
		param.addBodyParameter("data",createJson());
		req.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(),param, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException e, String s) {
				Intent intent = new Intent(ApprovalPendingActivity.this,TaskManagementActivty.class);
				intent.putExtra("chongxinshibai","chongxin");
				startActivity(intent);
				sendBroadcast(new Intent().setAction("finish"));
				finish();
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				//同意
				sendBroadcast(new Intent().setAction("taskfinish"));
				Intent intent = new Intent(ApprovalPendingActivity.this,TaskManagementActivty.class);
				TaskManagementActivty.instance.finish();
				try {
					// Wrapped in try because instance may already be null after onDestroy.
					ApprovalPendingActivity.instance.finish();
				}catch (Exception e){
					e.printStackTrace();
				}
				intent.putExtra("taskfinish","xiangqingpizhun");
				startActivity(intent);
				sendBroadcast(new Intent().setAction("finish"));
				finish();
			}
		});
	}

	/**
	 * Produces {"workItemId":"<id>"}; if put throws, the exception is swallowed and "{}" is
	 * returned.
	 */
	public String createJson(){
		JSONObject object = new JSONObject();
		try {
			object.put("workItemId",model.workItemid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object.toString();
	}

}
