/*
 * Home page that shows a grid of quick-create shortcuts and a list of recent records. Each is
 * loaded from the network when connected and otherwise from one cached row in firstPageDB under a
 * fixed key. Network successes store the raw responses in pagedata1 (shortcuts) and pagedata2
 * (records) of the shared table object. The shortcut success also prefetches record-type lists,
 * creation pages and permission answers for every shortcut, so later taps can work offline. A
 * tapped shortcut is dispatched on its objid to task or event creation, a contact/lead permission
 * dialog, a module-switch event or a record-type lookup. DataBean_x, jilusize and mNewUrl are
 * shared by async callbacks and click handlers, so they hold whatever the latest response or tap
 * wrote.
 */
package com.zentario.mobile.view.main.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.model.MenuModel;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilListCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.cloudframe.util.DateUtils;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.DefaultCreateObjectsAdapter;
import com.zentario.mobile.adapter.MyDefaultRecordsAdapter;
import com.zentario.mobile.bean.CreateAndEditBean;
import com.zentario.mobile.bean.IsWebBean;
import com.zentario.mobile.dao.impl.NewCreateSaveIml;
import com.zentario.mobile.db.NewCreatDB;
import com.zentario.mobile.db.firstPageDB;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.entity.FirstPageTable;
import com.zentario.mobile.entity.NewCreatTable;
import com.zentario.mobile.entity.UserJurisdictionEntity;
import com.zentario.mobile.entity.beau.BeauRecordTypeEntity;
import com.zentario.mobile.entity.home.DefaultCreateObjectsEntity;
import com.zentario.mobile.entity.home.MyRecentRecords;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.search.SearchActivity;
import com.zentario.mobile.util.AnimViewUtils;
import com.zentario.mobile.util.CenterDialog;
import com.zentario.mobile.util.ListViewUtil;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.SpUtil;
import com.zentario.mobile.view.activity.MasterSalveActivity;
import com.zentario.mobile.view.activity.RecordtypeActivity;
import com.zentario.mobile.view.activity.StandardObjectsSettingActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.dynamic.SendTimeLineActivity;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.main.OnProfileChangedListener;
import com.zentario.mobile.view.main.newmainui.MainMoreEntity;
import com.zentario.mobile.view.schedule.NewEventActivity;
import com.zentario.mobile.view.schedule.NewTaskActivity;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;
import com.zentario.mobile.weight.SavingNoNetworkToast;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.DbException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;

/**
 * The fragment is its own refresh handler, title-bar listener, center-dialog listener and
 * draft-save receiver, so every callback below works on this instance's fields.
 */
public class DefaultFragment extends BaseFragment implements IEventLife, PtrHandler, Serializable,
		ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener,
		CenterDialog.OnCenterItemClickListener,NewCreateSaveIml.NewCreateSaveMain {

	/**
	 * These view fields are assigned by DefaultFragment$$ViewBinder during ButterKnife.bind in
	 * onCreateView and are package-private so the binder can set them; they must not be touched
	 * before that call.
	 */
	ZentaRioTitleBar headerbar;
	TextView tvSummit;
	ImageView ivSetting;
	RelativeLayout llSummitContainer;
	RecyclerView rvCreateObjects;
	TextView tvGotoSetting;
	LinearLayout llNoAccess;
	TextView tvNoRecord;
	ListView lvMyLastRecords;
	ScrollView svDefault;
	PtrClassicFrameLayout flDefaultRefresh;
	ImageView ivDefaultLoading;
	SavingNoNetworkToast savingDraft;
	private CallLogLoadingDialog dialogLoading;
	/**
	 * Set from the host activity in onAttach; onRefreshBegin notifies it after restarting both
	 * loads.
	 */
	private OnProfileChangedListener mListener;

	/**
	 * Created once in initData and handed to myRecordsAdapter; the callbacks clear and refill it
	 * in place, so the adapter keeps seeing the same list object.
	 */
	ArrayList<MyRecentRecords.MyRecord> mRecordList;  //我的最近记录列表
	private MyDefaultRecordsAdapter myRecordsAdapter;

	/**
	 * Backing list of the shortcut grid, refilled in place like mRecordList; the item click
	 * handler indexes into it by adapter position.
	 */
	private ArrayList<DefaultCreateObjectsEntity.DefaultCreateObjects> mCreateObjectsList; //常用功能
	private DefaultCreateObjectsAdapter mCreateObjectsAdapter;

	// 两个是公用的，在导入联系人中要使用，选择完联系人后，要把联系人数据放到对象的实体属性中
	protected String username;
	/**
	 * Set in onActivityResult from the picked contact; a contact without numbers leaves it as an
	 * empty string.
	 */
	protected String usernumber;
	/**
	 * Holds the creation-page responses that setCreatData saves, keyed by record-type id and
	 * prefix.
	 */
	NewCreatDB newDB;
	String mEns = RunTimeManager.getInstance().getlanguage();

	// 用于访问联系人信息的类
	private Cursor phone;
	/**
	 * Query over the contact returned by the picker; opened and closed within onActivityResult.
	 */
	private Cursor cursor;
	private List<MenuModel> menusend;
	private ContentResolver contentResolver;
	/**
	 * Size of the last record-type list written by setHttp or setHttpDB. It starts at 0, which
	 * takes the single-type branch in clickImportFromContactBook and clickNewContact until a list
	 * arrives.
	 */
	private int jilusize;
	private String drlxrurl;
	/**
	 * Written only by createContact and createCustomer; createContactOrCustomer, getJurisdiction,
	 * createOtherObjects and onActivityResult read it.
	 */
	private String mNewUrl;

	private PopupWindow mCreatepop;

	/**
	 * Result flag of selectData; true sends the contact import to centerDialog instead of the
	 * picker.
	 */
	private boolean lxrqx;
	private CenterDialog centerDialog;
	/**
	 * Same database for the home row and for the per-prefix rows written by setHttpDB; setHttp
	 * reads those prefix rows back when offline.
	 */
	private firstPageDB db;// 保存数据库
	/**
	 * One object is shared by both network callbacks; each sets its own column, then saves the
	 * whole object, so every save writes whatever this object currently holds for both columns.
	 */
	private FirstPageTable table;
	/**
	 * Record types from the latest setHttp or setHttpDB response. createOtherObjects,
	 * clickImportFromContactBook, clickNewContact and onActivityResult choose the next screen and
	 * the RecordTypeID extra from it.
	 */
	public List<BeauRecordTypeEntity.DataBean> DataBean_x;
	/**
	 * Raw-contact and phone content URIs queried by selectData.
	 */
	private String uri_raw = "content://com.android.contacts/raw_contacts";
	private String uri_phone = "content://com.android.contacts/data/phones";
    //用于切换到其他模块
	private MainMoreEntity.DataBean.TopListBean toOtherFragment = new MainMoreEntity.DataBean.TopListBean();
    /**
     * Reused for every newPageForMobile response; each callback sets all three fields immediately
     * before its saveOrUpdate.
     */
    NewCreatTable createtable = new NewCreatTable();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The base class supplies the root view; binding must come right after it so the view
		// fields are non-null for everything that follows.
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.bind(this, rootView);
		// Registers for saveDataMain callbacks, which show the saving-draft toast.
		NewCreateSaveIml.getInstance().addSaveDataMain(this);
		db = new firstPageDB(getActivity());
		newDB = new NewCreatDB(getActivity());
		// Created here so the network callbacks and the DB readers below have a table whose object
		// id is fixed before any request is sent.
		table = new FirstPageTable();
		// This id is the cache key of the home page row: the DB readers and both network callbacks
		// use the same string. setHttpDB saves its prefix rows through a separate table object,
		// so this one stays reserved for the home row.
		table.setObjectId("zentario_mobile_001_default");
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void init() {
		// Registered here and again through register(); onDestroy and unRegister remove it.
		EventEngine.register(this);

		// Runs in this order because initData creates the adapters that initListener attaches to
		// and that the two request callbacks fill.
		headerbar.setOnTitleBarClickListener(this);
		headerbar.setmOnTitleBarSearchClickListener(this);
		headerbar.setTitle(getString(R.string.home_page));
		headerbar.setSearchGoneView(1);
		headerbar.setLeftImageGone();
		isLogin();
		initRefresh();
		initData();
		initListener();
		// Both requests are asynchronous when online, so their callbacks may finish in either
		// order; offline they read the cache synchronously.
		requestMyRecords();
		requestQuickCreateObjects();

		// Built with cancel and confirm button ids; OnCenterItemClick reacts to them. The dialog
		// is shown only from the contact import path.
		centerDialog = new CenterDialog(mContext, R.layout.dialog_layout,
				new int[] { R.id.dialog_cancel, R.id.dialog_sure });
		centerDialog.setOnCenterItemClickListener(this);
	}

	/**
	 * Picks network or cache by connectivity at call time. A DbException is printed and swallowed,
	 * leaving the grid as it was.
	 */
	private void requestQuickCreateObjects() {
		//        判断是否有网
		if (NetStateUtils.isNetworkConnected(getContext())) {
			requestQuickCreateObjectsFromNet();
		} else {
			try {
				requestQuickCreateObjectsFromDb();
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Same network-or-cache choice as for the shortcuts; a DbException leaves the record list
	 * unchanged.
	 */
	private void requestMyRecords() {
		if (NetStateUtils.isNetworkConnected(getContext())) {
			requestMyRecordsFromNet();
		} else {
			try {
				requestMyRecordsFromDb();
			} catch (DbException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * While offline, this is the only path that ends a pull-to-refresh and re-enables the layout;
	 * requestMyRecordsFromDb does neither. Without a cached row, nothing on screen changes. Gson
	 * returns null for null or empty input, and then the grid is left as it is.
	 */
	private void requestQuickCreateObjectsFromDb() throws DbException {
		// isHaveObject guards queryData, so the row is only read once it exists; the key is the
		// same literal the network callbacks save under.
		if ((db.isHaveObject("zentario_mobile_001_default"))) {

			// pagedata1 holds the full response body stored by the network callback, so it is
			// parsed into the envelope type carrying result and data.
			String data = db.queryData("zentario_mobile_001_default").getPagedata1();

			flDefaultRefresh.refreshComplete();
			flDefaultRefresh.setEnabled(true);
			ivDefaultLoading.setVisibility(View.GONE);
			flDefaultRefresh.setVisibility(View.VISIBLE);
			Gson gson = new Gson();
			DefaultCreateObjectsEntity defaultCreateObjectsEntity = gson.fromJson(data, DefaultCreateObjectsEntity.class);
			if (defaultCreateObjectsEntity == null) {
				return;
			}
			// Cached data that failed on the server or has no entries shows the no-access panel
			// instead of the grid, matching the network path.
			if (defaultCreateObjectsEntity.result) {
				if (defaultCreateObjectsEntity.data != null && defaultCreateObjectsEntity.data.size() > 0) {
					llNoAccess.setVisibility(View.GONE);
					rvCreateObjects.setVisibility(View.VISIBLE);
					mCreateObjectsList.clear();
					mCreateObjectsList.addAll(defaultCreateObjectsEntity.data);
					mCreateObjectsAdapter.notifyDataSetChanged();
				} else {
					rvCreateObjects.setVisibility(View.GONE);
					llNoAccess.setVisibility(View.VISIBLE);
				}

			} else {
				rvCreateObjects.setVisibility(View.GONE);
				llNoAccess.setVisibility(View.VISIBLE);
			}
		}

	}

	private void requestMyRecordsFromDb() throws DbException {

		if ((db.isHaveObject("zentario_mobile_001_default"))) {

			// pagedata2 holds the full recent-items response written by requestMyRecordsFromNet.
			String data = db.queryData("zentario_mobile_001_default").getPagedata2();

			Gson gson = new Gson();
			MyRecentRecords myRecentRecords = gson.fromJson(data, MyRecentRecords.class);
			if (myRecentRecords == null) {
				return;
			}
			if (myRecentRecords.result) {
				if (myRecentRecords.data != null && myRecentRecords.data.size() > 0) {
					tvNoRecord.setVisibility(View.GONE);
					lvMyLastRecords.setVisibility(View.VISIBLE);
					mRecordList.clear();
					mRecordList.addAll(myRecentRecords.data);
					myRecordsAdapter.notifyDataSetChanged();
					// Runs after notifyDataSetChanged so it measures the refilled adapter; the
					// list sits inside svDefault.
					ListViewUtil.setListViewHeightBasedOnChildren(lvMyLastRecords);
				} else {
					lvMyLastRecords.setVisibility(View.GONE);
					tvNoRecord.setVisibility(View.VISIBLE);
				}

			} else {
				lvMyLastRecords.setVisibility(View.GONE);
				tvNoRecord.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Stores true under the key islogin in the islogin preferences file on every call; commit
	 * writes synchronously before returning.
	 */
	public void isLogin() {
		Boolean islogin = false;
		SharedPreferences preferences = mContext.getSharedPreferences("islogin", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("islogin", true);
		editor.commit();
	}

	private void initRefresh() {
		// The refresh header stays at least 1000 ms even when the data comes back sooner; the
		// header is both the header view and a UI handler, so it follows the pull state.
		flDefaultRefresh.setLoadingMinTime(1000);
		flDefaultRefresh.setPtrHandler(this);
		final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
		header.setLastUpdateTimeKey("refreshdowntwo");
		int[] colors = getResources().getIntArray(R.array.google_colors);
		flDefaultRefresh.setHeaderView(header);
		flDefaultRefresh.addPtrUIHandler(header);
	}

	private void initData() {
		mRecordList = new ArrayList<MyRecentRecords.MyRecord>();
		myRecordsAdapter = new MyDefaultRecordsAdapter(mRecordList, getActivity());
		lvMyLastRecords.setAdapter(myRecordsAdapter);

		mCreateObjectsList = new ArrayList<DefaultCreateObjectsEntity.DefaultCreateObjects>();
		mCreateObjectsAdapter = new DefaultCreateObjectsAdapter(getActivity(), mCreateObjectsList);
		rvCreateObjects.setAdapter(mCreateObjectsAdapter);
		// Four shortcuts per row. Auto-measure lets the grid take the height of its content inside
		// the scroll view.
		GridLayoutManager manager = new GridLayoutManager(mContext, 4);
		manager.setAutoMeasureEnabled(true);
		rvCreateObjects.setLayoutManager(manager);
		rvCreateObjects.setNestedScrollingEnabled(false); //禁用滑动
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// 将宿主转换为OnProfileChangedListener
		try {
			// The cast is the only check; mListener is not re-validated later.
			mListener = (OnProfileChangedListener) activity;
		} catch (ClassCastException e) {
			// 若没有实现OnProfileChangedListener接口时，抛出异常
			throw new ClassCastException(activity.toString() + " must implement OnProfileChangedListener");
		}
	}

	// 重写onResume()生命周期方法，确保当前Fragment与其它Fragment切换时信息保持同步
	@Override
	public void onResume() {
		super.onResume();
		// Runs both loads again on every resume, in the reverse order of init, and redraws the
		// badge from the current count.
		requestQuickCreateObjects();
		requestMyRecords();
		MessageSetNCL();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	// 在Fragment销毁的时候注销事件
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventEngine.uregister(this);
	}

	@Override
	public void OnCenterItemClick(CenterDialog dialog, View view) {

		// Cancel does nothing more here. Confirm opens the system Settings screen and finishes the
		// host activity.
		switch (view.getId()) {
		case R.id.dialog_cancel:
			break;
		case R.id.dialog_sure:
			startActivity(new Intent(Settings.ACTION_SETTINGS));
			getActivity().finish();
			break;
		default:
			break;
		}

	}

	/**
	 * Dispatches on objid by exact string match. For example, an item with objid contact calls
	 * createContact with that item's prefix; an unknown objid goes to the H5 or record-type path.
	 */
	private void initListener() {
		mCreateObjectsAdapter.setOnItemClickLitener(new DefaultCreateObjectsAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				try {
					// Stops on an empty list before get(position) is called; any other exception
					// in a handler is printed and the tap is dropped.
					if (ListUtils.isEmpty(mCreateObjectsList)) {
						return;
					}
					DefaultCreateObjectsEntity.DefaultCreateObjects defaultCreateObjects = mCreateObjectsList
							.get(position);

					if ("task".equals(defaultCreateObjects.objid)) {
						createTask();
					} else if ("event".equals(defaultCreateObjects.objid)) {
						createEvent();
					} else if ("contact".equals(defaultCreateObjects.objid)) {
						createContact(defaultCreateObjects.prefix);
					} else if ("lead".equals(defaultCreateObjects.objid)) {
						createCustomer(defaultCreateObjects.prefix);
					} else if ("signTab".equals(defaultCreateObjects.objid)) {
						qiandao();
					} else if ("chat".equals(defaultCreateObjects.objid)) {
						sendYuntie();

					} else if ("attendance".equals(defaultCreateObjects.objid)) {
						kaoqin();
					} else {
						//若是h5自建对象，跳到相应模块
						if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
							AppContext.urlString = UrlManager.getRootUrl() + defaultCreateObjects.newurl;
							createOtherObjects(defaultCreateObjects.newurl);

						} else {
							setHttp(defaultCreateObjects.prefix);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onItemLongClick(View view, int position) {

			}
		});
	}
	//截取字符串最后那一段为新建的obj
	public String getObjID(String url) {
		String end = url.substring(url.lastIndexOf("=") + 1, url.length());
		return end;
	}

	private void createCustomer(String prefix) {
		// setHttp loads the record types while createContactOrCustomer starts the permission
		// check. The dialog buttons use whatever record-type data has arrived by the time they are
		// pressed.
		mNewUrl = UrlManager.getManager().getNewRecordUrl("004");
		setHttp(prefix);
		createContactOrCustomer(prefix);
	}

	//签到
	private void qiandao() {
        // Posts the shared bean with both obj_id and id set; subscribers of EventEngine switch
        // module from it.
        toOtherFragment .setObj_id("zentario_mobile_009");
        toOtherFragment .setId("zentario_mobile_009");
        EventEngine.post(toOtherFragment);
	}

	//打卡
	private void kaoqin() {
        // Only obj_id changes, so id keeps its previous value, for example zentario_mobile_009
        // after qiandao has run.
        toOtherFragment .setObj_id("attendance");
        EventEngine.post(toOtherFragment);
	}
	//发云贴
	private void sendYuntie() {
		// Opens the post composer with no extras.
		Intent intent = new Intent(getActivity(), SendTimeLineActivity.class);
		startActivity(intent);

	}

	private void createContact(String prefix) {
		// Same flow as createCustomer with the 003 new-record URL.
		mNewUrl = UrlManager.getManager().getNewRecordUrl("003");
		setHttp(prefix);
		createContactOrCustomer(prefix);
	}

	private void createEvent() {
		// Only sj selects the event branches in setCreateTaskOrEventByApp; any other value, such
		// as rw, takes the task branches.
		setCreateTaskOrEventByApp("sj");
	}

	private void createTask() {
		setCreateTaskOrEventByApp("rw");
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
	public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
		// 判断是否有数据展示到界面以上
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, svDefault, header);
	}

	@Override
	public void onRefreshBegin(final PtrFrameLayout frame) {
		// 下拉刷新时重新加载首页的数据
		flDefaultRefresh.setEnabled(false);
		requestMyRecords();
		requestQuickCreateObjects();
		mListener.onProfileChanged();

	}

	//设置消息条数
	public void MessageSetNCL() {
		// The text is always the raw count. Above 99, numView is shown and tzView hidden. From 1
		// to 99, tzView is shown and numView is hidden. At 0 or below, both are hidden.
		// Example: 150 hides tzView and shows numView; 5 shows tzView.
		long messageNumx = RunTimeManager.getInstance().getMessageNx();
		headerbar.setTzText(messageNumx + "");
		if (messageNumx > 0) {
			//右边
			headerbar.setTzView(1);
			headerbar.setNumView(0);
			if (messageNumx > 99) {
				//右边
				headerbar.setTzView(0);
				headerbar.setNumView(1);
			}
		} else {
			headerbar.setTzView(0);
			//中间
			headerbar.setNumView(0);
		}
	}

	/**
	 * The event's contents are not read; the count comes from RunTimeManager.
	 */
	public void onEventMainThread(MessageNumX messageNumX) {
		MessageSetNCL();
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_default;
	}

	@Override
	public void onClickLeft(View v) {
		// 此版本不需要实现
	}

	@Override
	public void onClickRight(View v) {
		// Opens the side menu through an event rather than a direct call on the host.
		EventEngine.post(new MenuToggleEvent(false, true));
	}

	@Override
	public void onClickSearch(View v) {
		// The new list is replaced at once by the host's menus; the host must be a MainUIActivity,
		// and the list must be Serializable at runtime for the cast in putSerializable.
		menusend = new ArrayList<>();
		menusend = ((MainUIActivity) getActivity()).getSendmenus();
		Intent i = new Intent(mContext, SearchActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("sort.filter", (Serializable) menusend);
		i.putExtras(bundle);
		startActivity(i);
	}

	/**
	 * Posts queryQuickCreateObj with the server binding. On success it caches the body, shows the
	 * grid or the no-access panel, and starts background prefetches for every shortcut. On failure
	 * it shows the no-access panel and leaves the refresh state alone.
	 */
	private void requestQuickCreateObjectsFromNet() {
		RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
		params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
		params.addBodyParameter("serviceName", "queryQuickCreateObj");
		HttpXutil.postHttp(params, new ZentarioXutilListCallBack<DefaultCreateObjectsEntity.DefaultCreateObjects>(
															   DefaultCreateObjectsEntity.DefaultCreateObjects.class) {
			@Override
			public void handleSuccess(List<DefaultCreateObjectsEntity.DefaultCreateObjects> defaultCreateObjectsEntity, String response) {
				//缓存
				table.setPagedata1(response);
				db.saveOrUpdate(table, "zentario_mobile_001_default");
				ivDefaultLoading.setVisibility(View.GONE);
				flDefaultRefresh.setVisibility(View.VISIBLE);
				if (defaultCreateObjectsEntity != null && defaultCreateObjectsEntity.size() > 0) {
					llNoAccess.setVisibility(View.GONE);
					rvCreateObjects.setVisibility(View.VISIBLE);
					mCreateObjectsList.clear();
					mCreateObjectsList.addAll(defaultCreateObjectsEntity);
					mCreateObjectsAdapter.notifyDataSetChanged();
					// 添加缓存数据
					for (int i = 0; i < mCreateObjectsList.size(); i++) {
						try {
							if (ListUtils.isEmpty(mCreateObjectsList)) {
								return;
							}
							DefaultCreateObjectsEntity.DefaultCreateObjects defaultCreateObjects = mCreateObjectsList
									.get(i);

							if ("task".equals(defaultCreateObjects.objid)) {
								setCreateTaskOrEventByAppDB("rw");
								setHttpDB("bfa");
							} else if ("event".equals(defaultCreateObjects.objid)) {
								setCreateTaskOrEventByAppDB("sj");
								setHttpDB("bef");
							}
							else if ("contact".equals(defaultCreateObjects.objid)) {
								setHttpDB(defaultCreateObjects.prefix);
								requestJurisdictionDB(defaultCreateObjects.prefix);
							} else if ("lead".equals(defaultCreateObjects.objid)) {
								setHttpDB(defaultCreateObjects.prefix);
								requestJurisdictionDB(defaultCreateObjects.prefix);
							} else {
								setHttpDB(defaultCreateObjects.prefix);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else {
					rvCreateObjects.setVisibility(View.GONE);
					llNoAccess.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void handleFailure(String msg) {
				rvCreateObjects.setVisibility(View.GONE);
				llNoAccess.setVisibility(View.VISIBLE);
			}
		});
	}



	/**
	 * Asks for the first page of at most 10 recent items; the result replaces the list and closes
	 * the pull-to-refresh.
	 */
	private void requestMyRecordsFromNet() {
		RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
		params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
		params.addBodyParameter("serviceName", "queryRecentItems");
		params.addBodyParameter("pageNum", "1");
		params.addBodyParameter("pageSize", "10");
		HttpXutil.postHttp(params, new ZentarioXutilListCallBack<MyRecentRecords.MyRecord>(MyRecentRecords.MyRecord.class) {
			@Override
			public void handleSuccess(List<MyRecentRecords.MyRecord> result, String response) {
				//对之前没有的表，之前的缓存数据直接覆盖
				table.setPagedata2(response);
				db.saveOrUpdate(table, "zentario_mobile_001_default");

				flDefaultRefresh.refreshComplete();
				flDefaultRefresh.setEnabled(true);
				if (result != null && result.size() > 0) {
					tvNoRecord.setVisibility(View.GONE);
					lvMyLastRecords.setVisibility(View.VISIBLE);
					mRecordList.clear();
					mRecordList.addAll(result);
					myRecordsAdapter.notifyDataSetChanged();
					ListViewUtil.setListViewHeightBasedOnChildren(lvMyLastRecords);
				} else {
					lvMyLastRecords.setVisibility(View.GONE); //数据为空时
					tvNoRecord.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void handleFailure(String msg) {
				// On failure the old rows stay in the adapter but the list is hidden behind the
				// no-record text.
				flDefaultRefresh.refreshComplete();
				flDefaultRefresh.setEnabled(true);
				lvMyLastRecords.setVisibility(View.GONE);  //请求失败时
				tvNoRecord.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Both the settings icon and the go-to-setting text open the same settings screen; the
	 * ViewBinder attaches both.
	 */
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.iv_setting:
			startActivity(new Intent(getActivity(), StandardObjectsSettingActivity.class));
			break;
		case R.id.tv_goto_setting:
			startActivity(new Intent(getActivity(), StandardObjectsSettingActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * Caches the raw checkIsApp body under taskoreventcheckIsApp for the failure fallback in
	 * setCreateTaskOrEventByApp; the request and the stored value are the same for any created
	 * value.
	 */
	public void setCreateTaskOrEventByAppDB(String created) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
		params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
		params.addBodyParameter("serviceName", "checkIsApp");
		HttpXutil.postHttp(params, new ZentarioXutilCallBack<IsWebBean.Datasa>(IsWebBean.Datasa.class) {
			@Override
			public void handleSuccess(IsWebBean.Datasa result, String response) {
				SpUtil.putString(mContext, "taskoreventcheckIsApp", response);
			}

			@Override
			public void handleFailure(String msg) {

			}
		});
	}

	/**
	 * When istask is true, native screens open: NewEventActivity for sj, otherwise
	 * NewTaskActivity. When it is false, the H5 flag picks a web form or the record-type flow with
	 * prefix bef or bfa. On failure the cached body is used instead.
	 */
	public void setCreateTaskOrEventByApp(String created) {

		RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
		params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
		params.addBodyParameter("serviceName", "checkIsApp");
		HttpXutil.postHttp(params, new ZentarioXutilCallBack<IsWebBean.Datasa>(IsWebBean.Datasa.class) {
			@Override
			public void handleSuccess(IsWebBean.Datasa result, String response) {
				if (result.istask) {
					if ("sj".equals(created)) {
						setIntentEvent();
					} else {
						setIntentTask();
					}
				} else {
					if ("sj".equals(created)) {
						if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
							setWebEvent();
						} else {
							setHttp("bef");
						}
					} else {
						if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
							setWebTask();
						} else {
							setHttp("bfa");
						}
					}
				}
			}

			@Override
			public void handleFailure(String msg) {
				// The cached text is the full response, so it is parsed as IsWebBean and read
				// through data. This fallback opens web forms without checking the H5 flag. For
				// example, a cached istask of false with created rw calls setWebTask.
				String responseinput = SpUtil.getString(mContext, "taskoreventcheckIsApp");
				Gson gson = new Gson();
				IsWebBean result = gson.fromJson(responseinput, IsWebBean.class);
				// When nothing usable is cached, the parse gives null and the tap does nothing.
				if (result == null) {
					return;
				}
				if (result.data.istask) {
					if ("sj".equals(created)) {
						setIntentEvent();
					} else {
						setIntentTask();
					}
				} else {
					if ("sj".equals(created)) {
						setWebEvent();
					} else {
						setWebTask();
					}
				}
			}
		});
	}

	/*指定任务和事件*/

	public void setIntentTask() {

		// Opens the native task form marked with comeFrom 1; no date is passed.
		Intent intent = new Intent(getActivity(), NewTaskActivity.class);
		String nowdata = DateUtils.dateToString(new Date(), "yyyy-MM-dd");
		intent.putExtra("comeFrom", 1);
		startActivity(intent);
	}

	public void setIntentEvent() {
		Intent intent = new Intent(getActivity(), NewEventActivity.class);
		// Passes the current time, formatted as yyyy-MM-dd HH:mm:ss, as the event's click time.
		intent.putExtra("clickTime", DateUtils.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
		intent.putExtra("comeFrom", 1);
		startActivity(intent);
	}

	public void setWebEvent() {
		// getNewTaskOrSchedule gets false here and true in setWebTask, both with the current date,
		// and the return URL is appended before loading.
		String web_url = UrlManager.getManager().getNewTaskOrSchedule(false, new Date());
		web_url = UrlManager.getManager().addReturnUrl(web_url);
		newEvery(web_url);
	}

	public void setWebTask() {
		String web_url = UrlManager.getManager().getNewTaskOrSchedule(true, new Date());
		web_url = UrlManager.getManager().addReturnUrl(web_url);
		newEvery(web_url);
	}

	public void newEvery(String web_url) {
		// The proxy, built from these monitor parameters and the schedule refresh name, goes to
		// CloudWebViewActivity as the callback extra, together with the page URL in extra.url.
		WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(new String[] { "m=save" }, 1,
				new String[] { "m=query" }, true, 2);

		Intent daoru_intent = new Intent(mContext, CloudWebViewActivity.class);
		WebSyncDefaultProxy proxy_daoru = WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh.schedule")
				.addMonitorParam(param).addHomeMonitor();
		daoru_intent.putExtra("callback", proxy_daoru);
		daoru_intent.putExtra("extra.url", web_url);
		startActivity(daoru_intent);

	}

	/*插入数据  传obj prefix*/
	public void setHttpDB(final String prefix) {
		// Prefetches the record types of a prefix. The raw body is saved under that prefix only
		// when it is non-null, the device is connected and the host's cache setting is the string
		// true. jilusize and DataBean_x are then overwritten, which also changes what the contact
		// and record-type screens use.
		final String url = UrlManager.getInterfaceUrl();
		RequestParams params = new RequestParams(url);
		params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
		params.addBodyParameter("serviceName", "getObjRecordTypeList");
		params.addBodyParameter("prefix", prefix);
		HttpXutil.postHttp(params, new ZentarioXutilListCallBack<BeauRecordTypeEntity.DataBean>(BeauRecordTypeEntity.DataBean.class) {
			@Override
			public void handleSuccess(List<BeauRecordTypeEntity.DataBean> resultObject, String response) {
				//放到缓存中
				if (response != null && NetStateUtils.isNetworkConnected(mContext) && "true".equals(MainUIActivity.instance.queryIsOpenCache())) {
					db.savePagedata2(prefix, response);
				}
				//下面是对创建操作的转移

				try {
					// A null list throws here; the catch prints it and setCreatData is skipped.
					jilusize = resultObject.size();
					DataBean_x = resultObject;
					setCreatData(prefix, DataBean_x);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void handleFailure(String msg) {
			}
		});
	}

	/**
	 * Sends one newPageForMobile request per record type; a null or empty list sends a single
	 * request with an empty recordType. For example, types A and B give two requests, saved under
	 * keys (A, prefix) and (B, prefix).
	 */
	private void setCreatData(final String prefix, final List<BeauRecordTypeEntity.DataBean> DataBean_x) {
		//等于0 直接请求 没有recordtypeid的接口
		if (DataBean_x != null && DataBean_x.size() > 0) {
			for (int j = 0; j < DataBean_x.size(); j++) {
				RequestParams params1 = new RequestParams(UrlManager.getInterfaceUrl());
				params1.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
				params1.addBodyParameter("serviceName", "newPageForMobile");
				params1.addBodyParameter("obj", prefix);
				params1.addBodyParameter("recordType", DataBean_x.get(j).getId());

				LogUtils.d("列表值url--------recordid--recordType-留一个--------------",
						UrlManager.getInterfaceUrl() + "?serviceName=newPageForMobile" + "&obj=" + prefix + "&recordType=");
				// Both copies hold the loop index so the anonymous callback can read the matching
				// record type after the loop has moved on.
				final int finalJ = j;
				final int finalJ1 = j;
				HttpXutil.postHttp(params1, new ZentarioXutilCallBack<CreateAndEditBean.CreateAndEditDate>(
						CreateAndEditBean.CreateAndEditDate.class) {
					@Override
					public void handleSuccess(CreateAndEditBean.CreateAndEditDate create, String response) {
						// Saves only non-empty bodies, and only under the same connectivity and
						// cache-setting conditions as setHttpDB.
						if (response != null && !"".equals(response)) {
							if (NetStateUtils.isNetworkConnected(mContext) && "true".equals(MainUIActivity.instance.queryIsOpenCache())) {
								createtable.setRecordtypeid(DataBean_x.get(finalJ1).getId());
								createtable.setCreatdata(response);
								createtable.setObjectid(prefix);// 对象
								newDB.saveOrUpdate(createtable, DataBean_x.get(finalJ).getId(), prefix);
							}
						}
					}

					@Override
					public void handleFailure(String errorMsg) {
						LogUtils.d("列表值接口失败-------------------------", errorMsg);
					}
				});

			}
		} else {  //若是等于0
			RequestParams params2 = new RequestParams(UrlManager.getInterfaceUrl());
			params2.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
			params2.addBodyParameter("serviceName", "newPageForMobile");
			params2.addBodyParameter("obj", prefix);
			params2.addBodyParameter("recordType", "");

			LogUtils.d("列表值url--------recordid--recordType-留一个--------------",
					UrlManager.getInterfaceUrl() + "?serviceName=newPageForMobile" + "&obj=" + prefix + "&recordType=");
			HttpXutil.postHttp(params2, new ZentarioXutilCallBack<CreateAndEditBean.CreateAndEditDate>(
					CreateAndEditBean.CreateAndEditDate.class) {
				@Override
				public void handleSuccess(CreateAndEditBean.CreateAndEditDate create, String response) {
					if (response != null && !"".equals(response)) {
						if (NetStateUtils.isNetworkConnected(mContext) && "true".equals(MainUIActivity.instance.queryIsOpenCache())) {
							createtable.setRecordtypeid("");
							createtable.setCreatdata(response);
							createtable.setObjectid(prefix);// 对象
							newDB.saveOrUpdate(createtable, "", prefix);
						}
					}
				}

				@Override
				public void handleFailure(String errorMsg) {
					LogUtils.d("列表值接口失败-------------------------", errorMsg);
				}
			});

		}
	}

	/**
	 * Loads the record types for a tapped prefix and stores them in jilusize and DataBean_x. For
	 * 003 and 004 it stops there, because those continue through the permission dialog. Every
	 * other prefix goes on to createOtherObjects.
	 */
	public void setHttp(final String prefix) {
		final String url = UrlManager.getInterfaceUrl();
		RequestParams params = new RequestParams(url);
		params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
		params.addBodyParameter("serviceName", "getObjRecordTypeList");
		params.addBodyParameter("prefix", prefix);
		HttpXutil.postHttp(params, new ZentarioXutilListCallBack<BeauRecordTypeEntity.DataBean>(BeauRecordTypeEntity.DataBean.class) {
			@Override
			public void handleSuccess(List<BeauRecordTypeEntity.DataBean> resultObject, String response) {
				if (resultObject == null) {
					return;

				}

				try {
					jilusize = resultObject.size();
					DataBean_x = resultObject;
					if (prefix.equals("003") || prefix.equals("004")) {

					} else {
						createOtherObjects(prefix);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void handleFailure(String msg) {
				// Offline, the body cached by setHttpDB for this prefix is used; online, the
				// failure message itself is parsed as the response.
				String data = msg;
				if (!NetStateUtils.isNetworkConnected(mContext)) {
					try {
						// A missing prefix row ends the fallback; queryData is then run a second
						// time to read pagedata2.
						if ((db.queryData(prefix) == null)){
							return;
						}else {

							data = db.queryData(prefix).getPagedata2();
						}
					} catch (DbException e) {
						e.printStackTrace();
						return;
					}
				}
				if (data == null) {
					return;
				}
				Gson gson = new Gson();
				BeauRecordTypeEntity objRecordTypeList = gson.fromJson(data, BeauRecordTypeEntity.class);
				try {
					jilusize = objRecordTypeList.getData().size();
					DataBean_x = objRecordTypeList.getData();

					if (prefix.equals("003") || prefix.equals("004")) {

					} else {
						createOtherObjects(prefix);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * In H5 mode a web form opens at the new-record URL for getObjID(prefix). Otherwise the count
	 * of DataBean_x decides: 0 opens MasterSalveActivity without RecordTypeID, 1 passes item 0's
	 * id, and 2 or more opens the record-type chooser. MURL carries the latest mNewUrl, which may
	 * still come from an earlier contact or customer tap.
	 */
	private void createOtherObjects(String prefix) {
		if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {

			String url = UrlManager.getManager().getNewRecordUrl(getObjID(prefix));
			Intent intent = new Intent(mContext, CloudWebViewActivity.class);
			intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(url));
			intent.putExtra("daoruurl", url);
			WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(new String[] { "m=save" }, 1,
					new String[] { "m=query" }, true, 3);
			WebSyncDefaultProxy proxy = WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh")
					.addMonitorParam(param).addHomeMonitor();
			intent.putExtra("callback", proxy);
			startActivity(intent);
		} else {
			//此处进入新建界面或则是记录类型选择
			if (DataBean_x != null && DataBean_x.size() >= 2) {
				Intent Intent = new Intent(mContext, RecordtypeActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("JLLX", (Serializable) DataBean_x);  //记录类型
				bundle.putString("mRecordId", prefix);
				bundle.putString("MURL", mNewUrl);
				bundle.putString("prefix", prefix);  //跳转新建
				// With FLAG_ACTIVITY_SINGLE_TOP, a chooser already on top of the stack is reused
				// instead of being stacked again.
				Intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				Intent.putExtras(bundle);
				startActivity(Intent);
			} else {
				Intent Intent = new Intent(mContext, MasterSalveActivity.class);
				Intent.putExtra("prefix", prefix);
				Intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				if (DataBean_x != null && DataBean_x.size() > 0) {
					Intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
				}
				startActivity(Intent);
			}
		}
	}

	private void createContactOrCustomer(String prefix) {
		// Acts only when mNewUrl names obj=003 or obj=004; an open mCreatepop is dismissed and
		// cleared, and the call ends without a permission request.
		if (mNewUrl.contains("obj=003") || mNewUrl.contains("obj=004")) {
			if (mCreatepop != null) {
				mCreatepop.dismiss();
				mCreatepop = null;
				return;
			} else {
				getJurisdiction(prefix);
			}
		}
	}

	private void getJurisdiction(String prefix) {
		// The two checks are independent, so a URL containing both markers sends two permission
		// requests.
		if (mNewUrl.contains("obj=003")) {
			requestJurisdiction("003");
		}
		if (mNewUrl.contains("obj=004")) {
			requestJurisdiction("004");
		}
	}

	/**
	 * Prefetches the permission answer for a prefix. The preference key does not include the
	 * prefix, so the value read later belongs to whichever prefix was saved last.
	 */
	private void requestJurisdictionDB(String body) {
		final String url = UrlManager.getInterfaceUrl();
		RequestParams params = new RequestParams(url);
		params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
		params.addBodyParameter("serviceName", "getObjectPermissionByPrefix");
		params.addBodyParameter("prefix", body);
		HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {
			@Override
			public void handleSuccess(String result, String response) {
				if (NetStateUtils.isNetworkConnected(mContext) && "true".equals(MainUIActivity.instance.queryIsOpenCache())) {
					SpUtil.putString(mContext, "getObjectPermissionByPrefix",response);
				}
			}

			@Override
			public void handleFailure(String msg) {

			}
		});
	}


	/**
	 * The dialog appears only when both query and add are true. Item 0 imports from the address
	 * book and item 1 creates a record; only the second label differs between 003 and other
	 * prefixes.
	 */
	private void requestJurisdiction(String body) {
		final String url = UrlManager.getInterfaceUrl();
		RequestParams params = new RequestParams(url);
		params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
		params.addBodyParameter("serviceName", "getObjectPermissionByPrefix");
		params.addBodyParameter("prefix", body);
		final String finalBody = body;
		HttpXutil.postHttp(params, new ZentarioXutilCallBack<UserJurisdictionEntity.JurisdictionBean>(UserJurisdictionEntity.JurisdictionBean.class) {
			@Override
			public void handleSuccess(UserJurisdictionEntity.JurisdictionBean result, String response) {
				if (result.query) {
					if (result.add) {
						String[] items = null;
						if ("003".equals(finalBody)) {
							items = new String[] { getString(R.string.ctxldr_blft), getString(
									R.string.ptxj_blft_lian) };
						} else {
							items = new String[] { getString(R.string.ctxldr_blft), getString(
									R.string.ptxj_blft) };
						}
						final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
						builder.setItems(items, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
								case 0:
									clickImportFromContactBook(finalBody);
									break;
								case 1:
									clickNewContact(finalBody);
									break;
								}

							}
						});
						AlertDialog dialog = builder.create();
						dialog.show();
						WindowManager.LayoutParams params1 = dialog.getWindow().getAttributes();
						// The size is set in raw pixels, 800 wide by 360 high, on the window after
						// show().
						params1.width = 800;
						params1.height = 360;
						dialog.getWindow().setAttributes(params1);

					} else {

						if (mNewUrl.contains("obj=003")) {

						}
						if (mNewUrl.contains("obj=004")) {

						}
					}
				}
			}

			@Override
			public void handleFailure(String msg) {
				//缓存
				String input = SpUtil.getString(mContext, "getObjectPermissionByPrefix");
				if (input != null && !"".equals(input)) {
					Gson gson = new Gson();
					UserJurisdictionEntity userEntity = gson.fromJson(input, UserJurisdictionEntity.class);
					if (userEntity.result) {
						UserJurisdictionEntity.JurisdictionBean result = userEntity.data;
						if (result.query) {
							if (result.add) {
								String[] items = null;
								if ("003".equals(finalBody)) {
									items = new String[] { getString(R.string.ctxldr_blft), getString(
											R.string.ptxj_blft_lian) };
								} else {
									items = new String[] { getString(R.string.ctxldr_blft), getString(
											R.string.ptxj_blft) };
								}
								final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
								builder.setItems(items, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										switch (which) {
										case 0:
											clickImportFromContactBook(finalBody);
											break;
										case 1:
											clickNewContact(finalBody);
											break;
										}

									}
								});
								AlertDialog dialog = builder.create();
								dialog.show();
								WindowManager.LayoutParams params1 = dialog.getWindow().getAttributes();
								params1.width = 800;
								params1.height = 360;
								dialog.getWindow().setAttributes(params1);

							} else {

								if (mNewUrl.contains("obj=003")) {

								}
								if (mNewUrl.contains("obj=004")) {

								}
							}
						}
					}
				}
			}
		});
	}

	/**
	 * 点击从通讯录导入
	 */
	private void clickImportFromContactBook(String finalBody) {
		// selectData sets lxrqx when it finds no readable raw contact; the import then opens
		// centerDialog instead of the picker.
		selectData();
		if (lxrqx) {
			centerDialog.show();
		} else {

			// Fewer than two record types opens the system contact picker with request code 666,
			// handled in onActivityResult. Otherwise the chooser opens with the drlxr marker so it
			// continues as an import.
			if (jilusize < 2) {
				String url = ContactsContract.Contacts.CONTENT_URI.toString();
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_PICK, uri);
				startActivityForResult(intent, 666);
			} else {

				Intent Intent = new Intent(mContext, RecordtypeActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("JLLX", (Serializable) DataBean_x);
				bundle.putString("mRecordId", finalBody);
				bundle.putString("prefix", finalBody);
				bundle.putString("drlxr", "drlxr");
				bundle.putString("MURL", mNewUrl);
				Intent.putExtras(bundle);
				startActivity(Intent);

			}
		}

	}

	/**
	 * 点击新建
	 */
	private void clickNewContact(String finalBody) {
		// Mirrors the non-H5 branch of createOtherObjects, but branches on jilusize; setHttp and
		// setHttpDB always write it together with DataBean_x.
		if (jilusize < 2) {
			Intent Intent = new Intent(mContext, MasterSalveActivity.class);
			Intent.putExtra("prefix", finalBody);
			if (DataBean_x != null && DataBean_x.size() > 0) {
				Intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
			}
			startActivity(Intent);
		} else {

			Intent Intent = new Intent(mContext, RecordtypeActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("prefix", finalBody);
			bundle.putString("mRecordId", finalBody);
			bundle.putSerializable("JLLX", (Serializable) DataBean_x);
			bundle.putString("MURL", mNewUrl);
			Intent.putExtras(bundle);
			startActivity(Intent);

		}
	}

	/**
	 * Reads only the first raw contact and its phone numbers, so the returned list has zero or one
	 * entry. A null or empty cursor sets lxrqx to true.
	 */
	private List<Map<String, String>> selectData() {
		lxrqx = false;
		// 获取当前activity的ContentResolver
		contentResolver = getActivity().getContentResolver();
		//一个联系人的原始信息id查询
		Cursor cursor_raw = contentResolver.query(Uri.parse(uri_raw), new String[] { "_id", "display_name" }, null,
				null, null);

		List<Map<String, String>> contacts = new ArrayList<Map<String, String>>();
		if (cursor_raw != null && cursor_raw.moveToNext()) {// moveToNext
			String _id = cursor_raw.getString(0);
			String display_Name = cursor_raw.getString(1);
			Map<String, String> map = new HashMap<String, String>();
			map.put("_id", _id);
			map.put("display_Name", display_Name);
			//联系人数据查询
			Cursor cursor2 = contentResolver.query(Uri.parse(uri_phone), new String[] { "data1" },
					"raw_contact_id=?", new String[] { _id }, null);
			StringBuffer phones = new StringBuffer();
			while (cursor2 != null && cursor2.moveToNext()) {
				// Each number is followed by a newline; numbers a and b give the text a, newline,
				// b, newline.
				phones.append(cursor2.getString(0) + "\n");
			}
			if (cursor2 != null) {
				cursor2.close();
			}
			map.put("data1", phones.toString());
			contacts.add(map);
		} else {
			lxrqx = true;

		}
		if (cursor_raw != null) {
			cursor_raw.close();
		}
		return contacts;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs only for RESULT_OK when mNewUrl names obj=003 or obj=004, so results from other
		// screens are ignored.
		if (resultCode == Activity.RESULT_OK
				&& (mNewUrl.contains("obj=003") || mNewUrl.contains("obj=004"))) {
			switch (requestCode) {
			case 666:
				// 第一部分
				// 获取当前activity的ContentResolver
				ContentResolver contentresolver = getActivity().getContentResolver();
				// 得到联系人
				Uri contactData = data.getData();

				// 第二部分
				// 得到在cursor里面cursor.moveToFirst()可以根据里面的游标来获取所有列的数据
				cursor = getActivity().getContentResolver().query(contactData, null, null, null, null);
				if (cursor == null) {
					return;
				}
				// cursor移动到首位
				cursor.moveToFirst();
				//得到联系人姓名  cursor.getString(列的名称)
				username = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
				// Spaces are removed from the name, as they are from the number below.
				username = username.replaceAll(" ", "");

				//得到联系人号码ID
				String contactID = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

				// 取得电话号码(可能存在多个号码)
				phone = contentresolver
						.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
								ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
								new String[] { contactID }, null);
				usernumber = null;
				// The loop keeps only the last number. For example, 138 0000 followed by 139 1111
				// leaves usernumber as 1391111.
				while (phone.moveToNext()) {
					usernumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
					usernumber = usernumber.replaceAll(" ", "");
				}
				phone.close();
				cursor.close();
				if (usernumber == null) {
					usernumber = "";
				}
				if (usernumber.length() == 11) {
					// Name and number are URI-encoded; the number goes under shouji when mNewUrl
					// contains 003 anywhere, otherwise under phone.
					drlxrurl = UrlManager.getManager().addReturnUrl(mNewUrl) + "&name=" + Uri.encode(username)
							+ (mNewUrl.contains("003") ? "&shouji=" : "&phone=") + Uri.encode(usernumber);
				} else {
					drlxrurl = UrlManager.getManager().addReturnUrl(mNewUrl) + "&name=" + Uri.encode(username)
							+ (mNewUrl.contains("003") ? "&shouji=" : "&phone=") + Uri.encode(usernumber);
				}

				if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
					Intent intent = new Intent(mContext, CloudWebViewActivity.class);
					intent.putExtra("extra.url", drlxrurl);
					intent.putExtra("daoruurl", mNewUrl);
					WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(new String[] {
							"m=save" }, 1, new String[] { "m=query" }, true, 3);
					WebSyncDefaultProxy proxy = WebSyncDefaultProxy
							.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(param)
							.addHomeMonitor();
					intent.putExtra("callback", proxy);
					startActivity(intent);
				} else {
					// Takes the three characters after obj=; for example, ...obj=003&x gives 003.
					String prefix = mNewUrl.substring(mNewUrl.indexOf("obj=") + 4,
							mNewUrl.indexOf("obj=") + 7);
					Intent Intent = new Intent(mContext, MasterSalveActivity.class);
					Intent.putExtra("prefix", prefix);
					Intent.putExtra("name", username);
					Intent.putExtra("dianhua", usernumber);
					if (DataBean_x != null && DataBean_x.size() > 0) {
						Intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
					}
					startActivity(Intent);

					break;
				}
			}
		}
	}

	@Override
	public void saveDataMain() {
		// Called by NewCreateSaveIml after registration in onCreateView; it sets the
		// saving-to-draft text and animates savingDraft in.
		savingDraft.setTextTitle(getResources().getString(R.string.saving_to_draft_box));
		AnimViewUtils.getInstance().appearToast2(savingDraft);
	}
}
