/*
 * Shows one object type's records as a paged list, filtered on the server, with an optional chart
 * header and entry points for creating, editing, following and calling records. `init` wires the
 * views and listeners, reads the arguments in `initHeader`, then starts `refresh()`, either
 * directly or after `GetColor` for leads. The first `refresh()` calls `requestFilter`, which loads
 * views, filters and sorts into `mFilter` and then calls `requestData`. `requestData` turns
 * `mFilter`, `mFilterSelectArray`, `mShiTuSelectPos`, the sort fields and the search box into
 * `mFilterCondition`, loads 15 rows per page into `BeauListAutomaticAdapter`, and for most views
 * asks `getDashboardDetail` to draw a chart through `successhand`. Record types fetched by
 * `setHttp` fill `DataBean_x` and `jilusize`, which decide whether a create action opens a form
 * directly or goes through `RecordtypeActivity`. Local and global broadcasts and `EventEngine`
 * events trigger `autoRefresh` or update adapter rows in place.
 */
package com.zentario.mobile.view.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviro.mpchart.entity.PieChartEntity;
import com.lorviro.mpchart.util.BarChartManager2;
import com.lorviro.mpchart.util.HorizontalBarChartManager2;
import com.lorviro.mpchart.util.MPChartHelper;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.Guideevent;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.model.Jxmedel;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.NearByUtil;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.BeauFilterChildAdapter;
import com.zentario.mobile.adapter.BeauFilterParentAdapter;
import com.zentario.mobile.adapter.BeauListAdapterType;
import com.zentario.mobile.adapter.BeauListAutomaticAdapter;
import com.zentario.mobile.adapter.BeauShiTuAdapter;
import com.zentario.mobile.bean.CreateAndEditBean;
import com.zentario.mobile.dao.CallLogDao;
import com.zentario.mobile.dao.impl.BeauListInterFaceSet;
import com.zentario.mobile.dao.impl.CallLogDaoImpl;
import com.zentario.mobile.dao.impl.NewCreateSaveIml;
import com.zentario.mobile.db.BeauListDB;
import com.zentario.mobile.db.NewCreatDB;
import com.zentario.mobile.db.firstPageDB;
import com.zentario.mobile.dialog.CreatePopwindow;
import com.zentario.mobile.entity.BeauListTable;
import com.zentario.mobile.entity.FirstPageTable;
import com.zentario.mobile.entity.JurisdictionEntity;
import com.zentario.mobile.entity.NewCreatTable;
import com.zentario.mobile.entity.beau.BeauListEntity;
import com.zentario.mobile.entity.beau.BeauListFilterEntity;
import com.zentario.mobile.entity.beau.BeauRecordTypeEntity;
import com.zentario.mobile.entity.beau.GetColorEntity;
import com.zentario.mobile.entity.dashboarddetail.Data;
import com.zentario.mobile.entity.dashboarddetail.ListChartData;
import com.zentario.mobile.entity.dashboarddetail.Series;
import com.zentario.mobile.entity.dashboarddetail2.Charts;
import com.zentario.mobile.entity.dashboarddetail2.DashboardDetailBean2;
import com.zentario.mobile.entity.dashboarddetail2.Values;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.event.refresh.RefreshEntiityListEvent;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.manager.MenuManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.presenter.BeauPresenter;
import com.zentario.mobile.presenter.OtherPresenter;
import com.zentario.mobile.util.AnimViewUtils;
import com.zentario.mobile.util.CenterDialog;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.PopuWindowUtils;
import com.zentario.mobile.util.SystemUtils;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.toast.ToastCompat;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.BeauSortActivity;
import com.zentario.mobile.view.activity.MasterSalveActivity;
import com.zentario.mobile.view.activity.NewDraftBoxActivity;
import com.zentario.mobile.view.activity.ProductFilterActivity;
import com.zentario.mobile.view.activity.RecordtypeActivity;
import com.zentario.mobile.view.activity.YuyueActivity;
import com.zentario.mobile.view.main.DashboardDetailActivity2;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.main.fragment.BaseListFragment;
import com.zentario.mobile.view.main.fragment.DashboardDetailFragment2;
import com.zentario.mobile.view.main.newmainui.MainMoreEntity;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;
import com.zentario.mobile.weight.viewgroup.SoftKeyboardHandledLinearLayout;
import com.zentario.mobile.widget.ClearEditText;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.SalesFunnelYbbLayout2;
import com.zentario.mobile.widget.Solve7PopupWindow;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lidroid.xutils.exception.DbException;
import com.litesuits.android.log.Log;
import com.permissionx.guolindev.PermissionX;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/***
 * 对象列表
 */
public class BeauListFragmentType extends BaseListFragment implements BeauListAdapterType.onItemMenuClickListener,
		BeauListAutomaticAdapter.mOnClickItem, SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener,
		CenterDialog.OnCenterItemClickListener,
		CreatePopwindow.CreatPop, ZentaRioTitleBar.OnTitleBarClickListener, ZentaRioTitleBar.OnTitleBarBtnSearchClickListener ,NewCreateSaveIml.NewCreateSave{
	/**
	 * Static, so it is shared by every instance. `onCreate` sets it to "mA", and
	 * `onResumeFragment` calls `setToast` only when something else has written a different text
	 * here.
	 */
	public static String mToastStr;
	ImageView add_iconbeau2;
	TextView all_dash_layout;
	RelativeLayout all_dash_layout0;
	RelativeLayout beau_filter_view_container;
	LinearLayout beau_filter_view_container_sub;
	RelativeLayout btnLayoutSearch;
	RelativeLayout btnLayoutSearchgone;
	TextView cancelTextView;
	SoftKeyboardHandledLinearLayout container;
	ImageView create_iv;
	FrameLayout frameLayout;
	ZentaRioTitleBar headerbar;
	LinearLayout headlayout;
	View headview;
	ImageView icon;
	ImageView imgDeletes;
	LinearLayout layoutHeight;
	FrameLayout layoutTop;
	LinearLayout ll_searchparent;
	LinearLayout llsearchbeau;
	LinearLayout loadLayout;
	ListView mFilterChildListView;
	ListView mFilterParentListView;
	ListView mListView;
	ClearEditText mSearchContent;
	TextView message_num_99;
	TextView message_num_tz;
	TextView new_xj;
	LinearLayout noResultLayout;
	ImageView paixu_iv;
	SmartRefreshLayout refreshLayout;
	RelativeLayout rlButtom;
	View search_select;
	ListView shitulistview;
	ImageView sx_iv;
	TextView textViewCoustomx;
	TextView toastHintContent;
	RelativeLayout topLayoutBackg;
	LinearLayout topLineLayout;
	ImageView toujiazai;
	TextView toutextview;
	TextView tv_hight;
	private List<Data> cData;
	/**
	 * Built fresh on each `getJurisdiction` call with the "beaulistfragment" marker.
	 */
	private BeauEventList.JurisdictionEvent event;
	/**
	 * Number of record types from the last `setHttp` response, 0 until it arrives. Below 2, create
	 * and import actions open the form or contact picker directly; 2 or more send the user to
	 * `RecordtypeActivity` to pick a type.
	 */
	private int jilusize;
	private List<ListChartData> lData;
	private List<Map<String, Object>> lData2;
	/**
	 * Holds one slot per `mFilter.search_filter` entry: the index of the chosen child value, or -1
	 * for none. `requestData` reads `filter.values.get(slot)`, so the array length must match
	 * `search_filter`; `refreshFilterData` rebuilds it whenever a new `mFilter` arrives.
	 */
	private int[] mFilterSelectArray;
	private PopupWindow mSearchView;
	private SlidingMenu menu_R;
	private List<Series> sData;
	private String search;
	/**
	 * The language is read once, when the fragment is constructed; "en" switches the count line
	 * and the sort label to English text.
	 */
	private String mEns = RunTimeManager.getInstance().getlanguage();
	private BeauPresenter mBeauPresenter = new BeauPresenter();
	/**
	 * 防止数据先请求 其他界面过滤筛选的不行
	 * 第一次进去数据是否请求
	 */
	private boolean isFristRequest = true;
	private BeauListAutomaticAdapter mAdapter;
	/**
	 * Copy of `mFilter.search_view` made in `requestFilter`. The view popup shows this list when
	 * there are more than four views, and the goal-view and default-view searches iterate over it.
	 */
	private List<BeauListFilterEntity.SearchView> searchView = new ArrayList<>();
	private PopupWindow mCreatepop, mPopWindow;
	private BeauShiTuAdapter adapter;
	private BeauListFilterEntity mFilter;
	/**
	 * Reused for every list call. `sortFiled`, `sorModel`, `keyword`, `viewId` and `conditonstr`
	 * carry over between calls. `filterFileds` and `condition` are cleared at the end of each
	 * `requestData`, so they apply only to the request that follows the change that set them.
	 */
	private
	BeauPresenter.FilterCondition mFilterCondition = new BeauPresenter.FilterCondition();
	/**
	 * Id of the view last chosen from the popup or picked as default in `requestFilter`.
	 */
	private String folderId = "";
	protected String username;
	protected String usernumber;
	private boolean haveMore = false;
	/**
	 * Toggled by the title click handler to choose between restoring the list from cache and
	 * swapping the arrow icon.
	 */
	private boolean hasShuowShitu = false;

	/**
	 * Record types from `setHttp`. The first entry's id is sent as "RecordTypeID" when a form
	 * opens without a type picker; the whole list goes to `RecordtypeActivity` under "JLLX".
	 */
	public List<BeauRecordTypeEntity.DataBean> DataBean_x;


	/**
	 * Cursor over the picked contact in `onActivityResult` (request code 666). Closed there
	 * together with `phone` after reading.
	 */
	private Cursor cursor;
	private String drlxrurl;
	private Cursor phone;

	/**
	 * Chart views inflated by the update methods only when `isAddView` is true. Otherwise those
	 * methods reuse whatever view was stored here last. The horizontal-bar and column layouts
	 * share `addLineChartView`.
	 */
	private View addLineChartView = null;
	private View addBarChartView = null;
	private View addHorizontalBarChartView = null;
	private View louDouView = null;
	private View addPieView = null;

	/**
	 * 风险区域弹出窗 变量
	 */
	private List<Map<String, Object>> riskAreaList = null;
	/**
	 * List inside the view popup, bound to `adapter` (a `BeauShiTuAdapter`) in
	 * `ensureRiskAreaPopupInited`.
	 */
	private ListView mRiskAreaListView;
	private View mRiskAreaPopupContentView, mRiskAreaCloseBtn;


	List<Map<String, String>> putmap = new ArrayList<>();
	BeauListTable listtable = new BeauListTable();
	FirstPageTable table = new FirstPageTable();
	NewCreatTable createtable = new NewCreatTable();
	/**
	 * Id of the entry this list was built from. `setHttp` and `setNewData` pass it to
	 * `MainUIActivity.querySomeObjectIsSettingCache` to decide whether responses are stored
	 * locally. It stays empty when the no-argument constructor is used.
	 */
	public String IsHuanCunId = "";

	/**
	 * True from `init` until `onDestroyView`. `setUserVisibleHint` uses it to avoid touching views
	 * that have not been bound yet.
	 */
	protected boolean mIsViewCreated = false;

	private boolean isShowAll = false;


	/******************************************
	 * 图表数据
	 **************************************/
	boolean isFirst = false;
	private CommonAdapter<Charts> adapter2;
	private List<Charts> alarmEntities;
	private CallLogDao callLogDao;
	/**
	 * Scroll direction seen on `shitulistview`: false while moving down or while on page 1, true
	 * while moving up. Picking a view or a sort order sets it back to true.
	 */
	public boolean isUp = true;
	private boolean scrollFlag = false;// 标记是否滑动
	/**
	 * First visible row at the last direction change. The scroll listener compares new positions
	 * against it.
	 */
	private int lastVisibleItemPosition = 1;// 标记上次滑动位置
	private String callLog;
	private String CallName;
	/**
	 * Attached to `shitulistview` in `init`. It tracks the drag state and scroll direction, and
	 * closes any open item menu when a drag starts.
	 */
	private AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {
			case SCROLL_STATE_IDLE:
				        /*
						 * 滚动停止时调用
						 */
				scrollFlag = false;
				break;
			case SCROLL_STATE_TOUCH_SCROLL:
				        /*
						 * 滚动时调用
						 */
				if (null != mAdapter){
					// A new finger drag closes any swiped-open row menu, so menus do not stay open
					// while the rows move.
					mAdapter.resetMenu();
				}
				scrollFlag = true;
				break;
			case SCROLL_STATE_FLING:
				        /*
						 * 开始一个动画时调用
						 */
				scrollFlag = false;

				break;
			default:
				break;
			}
		}
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,int totalItemCount) {
			if (scrollFlag) {
				// Example: with the last position at 1, a first visible row of 3 sets `isUp` false
				// and stores 3. A later value of 2 sets it true and stores 2. An equal value
				// returns before the log and the store. On page 1 the direction is always treated
				// as down.
				if (firstVisibleItem > lastVisibleItemPosition || currentPage == 1) {
					isUp = false;
				} else if (firstVisibleItem < lastVisibleItemPosition) {
					isUp = true;
				} else {
					return;
				}
				lastVisibleItemPosition = firstVisibleItem;
				android.util.Log.i("TAG", "lastVisibleItemPosition" + lastVisibleItemPosition);
			}
		}
	};

	private String mEntityName = "对象列表";
	/**
	 * Index of the active view. It points into `mFilter.search_view`, or into `listSerch` when
	 * `mEntityId` is "report". `requestData` reads it to set `viewId`, and the popup adapter uses
	 * it to highlight the current row.
	 */
	private int mShiTuSelectPos = 0;
	/**
	 * Set to 2 once the user has picked a view from the popup.
	 */
	int firstenter = 1;
	public int totalCount = 0;
	/**
	 * Display label of the chosen sort field, returned by `BeauSortActivity`. While null, the
	 * count line says the list is sorted by creation time.
	 */
	String NameZh = null;
	public String SortName;
	public String SortNameId;
	public boolean SortUpOrDown;
	/**
	 * 列表类型
	 */
	private String mEntityId;
	/**
	 * 图标标识
	 */
	private String ImageID;
	/**
	 * Object prefix sent with record-type, permission and new-page requests. In the entry
	 * constructor it is cut from `mNewUrl`; otherwise it comes from the "prefix" argument.
	 */
	private String prefix;

	private String dashboardName;
	private String dashboardId;


	@Override
	public int getLayoutId() {
		return R.layout.beau_list_frag_type;
	}

	/**
	 * New-record URL for this object. Checks for "obj=003" and "obj=004" choose the contact-import
	 * flows, the save hint text and the create icon animation.
	 */
	private String mNewUrl;

	/**
	 * Lead score thresholds from `GetColor`. They are passed to the list adapter only when that
	 * adapter is first created.
	 */
	public String coldLevel;
	public String hotLevel;

	private MainMoreEntity.DataBean.TopListBean more_to_data;
	/**
	 * True when the fragment was built from a menu entry. `initHeader` then keeps the entry's
	 * name, id and URL instead of reading them from the arguments.
	 */
	private boolean isMoreTo = false;

	public BeauListFragmentType() {
	}

	/**
	 * Used when the list is opened from a menu entry: name, object id, icon style and cache id all
	 * come from the entry rather than from arguments.
	 */
	public BeauListFragmentType(final MainMoreEntity.DataBean.TopListBean more_to_data) {
		this.more_to_data = more_to_data;
		isMoreTo = true;
		IsHuanCunId = more_to_data.getId();
		if (this.more_to_data != null) {
			mEntityName = this.more_to_data.getTab_name();
			mEntityId = this.more_to_data.getObj_id();
			ImageID = this.more_to_data.getTable_style();
		}
		if (this.more_to_data.getUrl() != null && !"".equals(this.more_to_data.getUrl())) {
			mNewUrl = UrlManager.getManager().getNewRecordUrl(new MenuManager().getObjID(this.more_to_data.getUrl()));
			// Takes the three characters after "obj=" as the prefix. For example, a URL containing
			// "obj=003&…" gives indexOf+4 to indexOf+7, which is "003".
			prefix = mNewUrl.substring(mNewUrl.indexOf("obj=") + 4, mNewUrl.indexOf("obj=") + 7);
		}
	}

	/**
	 * Only stores the entry. The name, id, URL and prefix computed by the constructor are not
	 * recomputed from it.
	 */
	public void setData(final MainMoreEntity.DataBean.TopListBean more_to_data) {
		this.more_to_data = more_to_data;
	}

	@Override
	public void init() {
		super.init();
		mSearchContent.setActivity(this);
		refreshLayout.setEnableRefresh(true);
		refreshLayout.setEnableLoadmore(true);
		mIsViewCreated = true;
		if (btnLayoutSearchgone != null){
			btnLayoutSearchgone.setVisibility(View.GONE);
		}
		frameLayout.setVisibility(View.GONE);
		headerbar.setOnTitleBarClickListener(this);
		headerbar.setmOnTitleBarBtnSearchClickListener(this);
		headerbar.setBarSearchView(0);
		headerbar.setTitleView(1);
		headerbar.setLeftGone();
		headerbar.setSearchContent(getActivity().getResources().getString(R.string.sousuoshitu) + " " + mEntityName);
		headerbar.setTitleRightImg2("最近查看", R.drawable.list_arrow_up);
		headerbar.setOnTitleClickListener(new ZentaRioTitleBar.OnTitleClickListener() {
			@Override
			public void onClickTitle(View view) {
				// Builds the popup on first use, so `mPopWindow` is non-null when it is toggled on
				// the next line.
				showRiskAreaPopupWindow();
				if (mPopWindow.isShowing()) {
					mPopWindow.dismiss();
					headerbar.setTitleRightImg2("", R.drawable.list_arrow_up);
				} else {
					mPopWindow.showAsDropDown(view);
					headerbar.setTitleRightImg2("", R.drawable.list_arrow_down);
				}
				if (hasShuowShitu) {
					hasShuowShitu = false;
					try {
						// When offline, either shows the list again if cached page data exists for
						// this entity, or falls back to the loading layout with both lists hidden.
						if (!NetStateUtils.isNetworkConnected(mContext)) {
							if (firstDB.queryData(mEntityId) != null && firstDB.queryData(mEntityId).getPagedata3() != null && !""
									.equals(firstDB.queryData(mEntityId).getPagedata3())) {

								shitulistview.setVisibility(View.GONE);
								mListView.setVisibility(View.VISIBLE);

							} else {
								loadLayout.setVisibility(View.VISIBLE);
								shitulistview.setVisibility(View.GONE);
								mListView.setVisibility(View.GONE);
							}
						}
					} catch (DbException e) {
						e.printStackTrace();
					}

					Drawable drawable1 = getResources().getDrawable(R.drawable.listviewup);
					drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
					textViewCoustomx.setCompoundDrawables(null, null, drawable1, null);
				} else {
					// While the first-load indicator `toujiazai` is visible, the click only
					// toggles the popup and leaves the arrow icon alone.
					if (toujiazai.getVisibility() == View.VISIBLE) {
						return;
					} else {
						Drawable drawable1 = getResources().getDrawable(R.drawable.listviewdown);
						drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
						textViewCoustomx.setCompoundDrawables(null, null, drawable1, null);
					}
				}
			}
		});

		// Registers for the new-record save callback, which arrives in `saveData` and shows the
		// draft-box banner.
		NewCreateSaveIml.getInstance().addSaveData(this);
		db = new BeauListDB(mContext);
		firstDB = new firstPageDB(mContext);
		newDB = new NewCreatDB(mContext);
		// Lets other screens ask this list to reload through `BeauListInterFaceSet`; the call goes
		// through `refresh()`, so it refetches filters when none have loaded yet.
		BeauListInterFaceSet.getInstance().setBeauListRef(new BeauListInterFaceSet.BeauListReference() {
			@Override
			public void refence() {
				refresh();
			}
		});
		Log.d("onClickEdit", "进入列表页面");
		// Registers for the `onEventMainThread` handlers below; `onDestroy` unregisters.
		EventEngine.register(this);
		initHeader();
		shitulistview.setOnScrollListener(mScrollListener);
		// Confirmation dialog with cancel and sure buttons. A tap on sure is handled by
		// `OnCenterItemClick`, which opens system settings.
		centerDialog = new CenterDialog(mContext, R.layout.dialog_layout, new int[]{
				R.id.dialog_cancel, R.id.dialog_sure });
		centerDialog.setOnCenterItemClickListener(this);
		Createpopwindow = new CreatePopwindow(mContext,"up");
		Createpopwindow.setOnCreatPopListener(this);
		// Here `CallName` has already been set by `initHeader`, from the arguments or from the
		// menu entry. A non-empty value is put into the search box instead of a hint.
		if (CallName != null && CallName.length() != 0) {
			mSearchContent.setText(CallName);
		} else {
			if ("Lead1".equals(mEntityName)) {
				mSearchContent.setHint(getString(R.string.sousuokong) + "Leads");
			} else {
				mSearchContent.setHint(getString(R.string.sousuokong) + " " +mEntityName );
			}
		}
		// A pull-to-refresh goes through `refresh()`, which decides between refetching filters and
		// reloading the list.
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				refresh();
			}
		});

		// Bumps the page before `requestData`, which copies `currentPage` into the request's
		// `pageNum`.
		refreshLayout.setOnLoadmoreListener(refreshlayout -> {
			currentPage++;
            requestData();
		});

        // For leads, the score thresholds are fetched first. `GetColor` starts the refresh on both
        // success and failure, so the list loads either way.
        if ("lead".equals(mEntityId)) {
			GetColor();
		} else {
			refreshLayout.autoRefresh();
		}
		// A view passed in as "searchview" sets the title now. `requestData` also falls back to
		// its id when the filter response has no views.
		if (null != listSerchx) {
			headerbar.setTitle(listSerchx.label);
			textViewCoustomx.setText(listSerchx.label);
		}
		if ("report".equals(mEntityId)) {
			rlButtom.setVisibility(View.GONE);
		}

		/**
		 * 进入收起键盘
		 */
		container.setOnSoftKeyboardVisibilityChangeListener(this);
		// Shows the unread-message badge from the stored count. Later changes arrive through the
		// `MessageNumX` event.
		MessageSetNCL();
		initReceiver();
		initEdit();
		// Starts loading record types. Until it answers, `jilusize` is 0 and `DataBean_x` is null,
		// so create actions behave as if there were one type.
		setHttp();
		// `requestData` reads the active view from this list when `mEntityId` is "report".
		listSerch = new ArrayList<>();
        if ("contact".equals(mEntityId)) {
			EventEngine.post(new Guideevent(true, "contact"));
        }

		// 草稿箱提示
		huancunnewrl.setVisibility(View.GONE);
		// The draft banner stays hidden until `saveData` shows it. A tap opens the draft box and
		// hides it again.
		huancunnewrl.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("WrongConstant")
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, NewDraftBoxActivity.class);
				huancunnewrl.setVisibility(View.GONE);
				startActivity(intent);
			}
		});

		search_select.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ProductFilterActivity.class);
				// The result comes back to `onActivityResult` with request code 10001 and is
				// stored in `conditonstr`.
				startActivityForResult(intent,10001);
			}
		});

	}


	/**
	 * 显示当前列表的最近查看列表项
	 */
	private void showRiskAreaPopupWindow() {
		// Builds the popup if needed, then loads its rows from the current `mFilter`.
		ensureRiskAreaPopupInited();
		refreshRiskAreaPopupData();
	}

	/**
	 * 保证最近查看列表可用
	 */
	private void ensureRiskAreaPopupInited() {
		// All three pieces existing means the popup was fully built before. Otherwise the content
		// is inflated again and every listener below is wired onto the new views.
		if (null != mPopWindow && null != mRiskAreaPopupContentView && null != mRiskAreaListView) {
			return;
		}

		mRiskAreaPopupContentView = LayoutInflater.from(getContext()).inflate(R.layout.activity_listview_item_view, null);
		if (null == mPopWindow) {
			mPopWindow = new Solve7PopupWindow(mRiskAreaPopupContentView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			mPopWindow.setContentView(mRiskAreaPopupContentView);
		} else {
			mPopWindow.setContentView(mRiskAreaPopupContentView);
		}

		mRiskAreaCloseBtn = mRiskAreaPopupContentView.findViewById(R.id.pop_close_btn);
		if (null != mRiskAreaCloseBtn) {
			mRiskAreaCloseBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (null != mPopWindow && mPopWindow.isShowing()) {
						mPopWindow.dismiss();
						headerbar.setTitleRightImg2("", R.drawable.list_arrow_up);
					}
				}
			});
		}
		mRiskAreaListView = (ListView) mRiskAreaPopupContentView.findViewById(R.id.lvRiskArea);

		if (null == adapter) {
			adapter = new BeauShiTuAdapter(mContext);
		}

		// Keeps the highlight in line with the active view, including a default chosen by
		// `requestFilter`.
		adapter.setSelectItem(mShiTuSelectPos);
		if (null != mRiskAreaListView) {
			mRiskAreaListView.setAdapter(adapter);
			mRiskAreaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				}
			});
		}
		adapter.setmOnSelectItemListener(new BeauShiTuAdapter.OnSelectItemListener() {
			@Override
			public void onSelectItem(int position, BeauListFilterEntity.SearchView data) {
				// Choosing a view stores its index, then starts a refresh. `requestData` reads
				// that index to send the new `viewId`.
				mShiTuSelectPos = position;
				folderId = data.id;
				firstenter = 2;
				refreshLayout.autoRefresh();
				isUp = true;
				headerbar.setTitle(data.label);
				textViewCoustomx.setText(data.label);
				PopuWindowUtils.dissmiss(mSearchView);
				Drawable drawable1 = getResources().getDrawable(R.drawable.listviewup);
				drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
				textViewCoustomx.setCompoundDrawables(null, null, drawable1, null);
				if(mPopWindow != null){
					mPopWindow.dismiss();
				}
				headerbar.setTitleRightImg2("", R.drawable.list_arrow_up);
			}
		});

		mPopWindow.setOutsideTouchable(true);	// 点击空白区域自动关闭
		mPopWindow.setFocusable(true);
		mPopWindow.setBackgroundDrawable(new BitmapDrawable());	// 点击空白区域自动关闭
		// The title arrow returns to "up" on every dismissal, including dismissals caused by
		// touching outside the popup.
		mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				headerbar.setTitleRightImg2("", R.drawable.list_arrow_up);
			}
		});
	}

	/**
	 * 刷新列表页面数据。根据不同的列表视图，显示不同内容
	 */
	private void refreshRiskAreaPopupData() {
		// Fills the popup from `mFilter`, falling back to an empty list until filters have loaded.
		// The highlight is reapplied after each data change.
		if (null == adapter) {
			return;
		}
		if (null == mFilter || null == mFilter.search_view) {   //当mFilter对象还没有从服务器端返回数据时，使用空列表，防止程序crash
			adapter.changeData(new ArrayList<>());
			adapter.setSelectItem(mShiTuSelectPos);
			return;
		}

		//设置纯净左侧列表页面，展示“最近查看”选项
		if (mFilter.search_view.size() <= 0) {
			// An empty list and lists of one to four views are passed through as they are. Longer
			// lists use `searchView`, which `requestFilter` fills with the same entries.
			adapter.changeData(mFilter.search_view);
		} else if (mFilter.search_view.size() > 4) {
			adapter.changeData(searchView);
		} else {
			adapter.changeData(mFilter.search_view);
		}
		adapter.setSelectItem(mShiTuSelectPos);
	}

	/**
	 * Returns the view's top edge in window coordinates; the screen position and size are only
	 * logged. The sort button sends this value to `BeauSortActivity` as "sort.top".
	 */
	private int getLocationTop(View view) {
		int[] locations = new int[2];
		view.getLocationOnScreen(locations);
		Log.d("test", "Screenx--->" + locations[0] + "  Screeny--->" + locations[1]);
		view.getLocationInWindow(locations);
		int x = locations[0];
		int y = locations[1];
		Log.d("test", "Window--->" + x + "  Window--->" + y);
		Log.d("test", "left:" + view.getLeft());
		Log.d("test", "right:" + view.getRight());
		Log.d("test", "Top:" + view.getTop());
		Log.d("test", "Bottom:" + view.getBottom());
		Log.d("test", "Width:" + view.getWidth());
		Log.d("test", "Height:" + view.getHeight());
		return y;
	}

	/**
	 * Fetches the lead score setup. On any response or failure it starts `autoRefresh`; empty
	 * bodies return before that.
	 */
	private void GetColor() {
		Map<String, Object> params = new HashMap<>();
		params.put("binding", RunTimeManager.getInstance().getServerBinding());
		params.put("serviceName", "getLeadScoreSetup");
		Call<JsonObject<Object>> call = CCData.INSTANCE.getCCWSService().getFilter(params);
		call.enqueue(new Callback<JsonObject<Object>>() {
			@Override
			public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
				JsonObject<Object> downJson = response.body();
				if (downJson == null) {
					return;
				}
				// Parses the data into hot and cold levels. A null parse leaves the previous
				// levels unchanged.
				GetColorEntity.ColorSeting requestHotEntity = JsonUtil.fromJson(downJson.getData(), GetColorEntity.ColorSeting.class);
				if (null != requestHotEntity) {
					hotLevel = requestHotEntity.hotLevel;
					coldLevel = requestHotEntity.coldLevel;
				}
				// The refresh comes after the levels are stored, so an adapter created by this
				// refresh receives them.
				refreshLayout.autoRefresh();
			}

			@Override
			public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
				refreshLayout.autoRefresh();
			}
		});
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		//拿到localBroadcastManager的实例
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
		IntentFilter intentFilter = new IntentFilter();    //创建intent的过来器
		intentFilter.addAction("android.intent.action.CART_BROADCAST");
		// 实例化一个接收器
		BroadcastReceiver localReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String data = intent.getStringExtra("data");
				// Reloads only when the payload is "refresh" and the global new-record flag is
				// set. It then clears the flag, so one flag produces one reload.
				if (null != data && data.equals("refresh") && RunTimeManager.getInstance().getIsXinjian()) {
					refreshLayout.autoRefresh();
					RunTimeManager.getInstance().setIsXinjian(false);
				}
			}
		};
		localBroadcastManager.registerReceiver(localReceiver, intentFilter);    //注册
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		mToastStr = "mA";
		super.onCreate(savedInstanceState);
	}

	/**
	 * Called when the page becomes visible again, from `setUserVisibleHint` or from
	 * `onHiddenChanged` with a pending view id. It reapplies any search text, resets the toolbar
	 * icons and handles the saved-record hint.
	 */
	public void onResumeFragment() {

		if (more_to_data != null) {
			this.CallName = this.more_to_data.getCallName();
		}
		if (!StringUtils.isEmpty(CallName)) {
			search = CallName;
		}
		if (!TextUtils.isEmpty(search)) {
			mSearchContent.setText(search);
			headerbar.setSearchContent(getActivity().getResources().getString(R.string.sousuoshitu) + " " + search);
			// The keyword is stored in the condition, but `requestData` overwrites it from the
			// search box text, so the box is what actually gets sent.
			this.mFilterCondition.keyword = search;
		}
		if (this.create_iv != null) {
			this.create_iv.setBackgroundResource(R.drawable.create);
		}
		if (this.paixu_iv != null) {
			this.paixu_iv.setBackgroundResource(R.drawable.ico_beau_sort);
		}
		if (this.sx_iv != null) {
			this.sx_iv.setBackgroundResource(R.drawable.ico_beau_filter);
		}


		// With the save flag set, the search is cleared and the list reloads. When a user name is
		// stored, the hint names the record and depends on `mNewUrl` containing "obj=003" or
		// "obj=004"; any other URL clears the flag and returns without a hint.
		String userName = RunTimeManager.getInstance().getUserName();
		mCreatepop = null;
		// The save flag set elsewhere triggers one extra list load and a hint. Every branch clears
		// the flag, so one save reloads once.
		if (RunTimeManager.getInstance().getIsBaocun()) {
			this.mSearchContent.setText("");
			requestData(); // 額外刷新列表頁
			if (!userName.isEmpty()) {
				topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
				if (mNewUrl.contains("obj=003")) {
					this.toastHintContent.setText(getString(R.string.lianxirens) + "\"" + userName + "\"" + getString(R.string.yibaocun));
				} else if (mNewUrl.contains("obj=004")) {
					this.toastHintContent.setText(getString(R.string.qianzaikehus) + "\"" + userName + "\"" + getString(R.string.yibaocun));
				} else {
					RunTimeManager.getInstance().setIsbaocun(false);
					return;
				}
				this.layoutTop.setVisibility(View.VISIBLE);
				this.topLayoutBackg.setVisibility(View.GONE);
				AnimViewUtils animViewUtils = new AnimViewUtils();
				animViewUtils.appearToast(this.topLayoutBackg);
				RunTimeManager.getInstance().setIsbaocun(false);
			} else {
				topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
				this.toastHintContent.setText(getString(R.string.save_success));
				this.layoutTop.setVisibility(View.VISIBLE);
				this.topLayoutBackg.setVisibility(View.GONE);
				RunTimeManager.getInstance().setIsbaocun(false);
			}

		}
		// Any text other than the "mA" marker in the static `mToastStr` is shown as a top hint.
		if (!"mA".equals(mToastStr)) {
			setToast();
		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mIsViewCreated = false;
	}

	/**
	 * Puts `mToastStr` into the hint layer and animates its background in with `AnimViewUtils`.
	 */
	public void setToast() {
		toastHintContent.setText(mToastStr);
		this.layoutTop.setVisibility(View.VISIBLE);
		this.topLayoutBackg.setVisibility(View.GONE);
		AnimViewUtils animViewUtils = new AnimViewUtils();
		animViewUtils.appearToast(this.topLayoutBackg);
	}

	/**
	 * Only the keyboard's search action is handled: it hides the keyboard and reloads. Other
	 * actions return false, so the default handling still runs.
	 */
	private void initEdit() {
		//设置搜索监听事件
		mSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {

					InputMethodManager inputMethodManager =
							(InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

					clickSearch();
					return true;
				}
				return false;
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@SuppressLint("ResourceType")
	private void initHeader() {
		Bundle extra = getArguments();
		if (null != extra) {
			if (!isMoreTo) {   //不是通过构造参数传入对象时，从参数中读取
				mEntityName = extra.getString("extra.name", "对象列表");
				mEntityId = extra.getString("extra.id", "");
				mNewUrl = extra.getString("extra.url", "");
				prefix = extra.getString("prefix", "");
				callLog = extra.getString("callLog", "");
				CallName = extra.getString("CallName", "");
				if (this.more_to_data != null)
					ImageID = this.more_to_data.getTable_style();
			}
			listSerchx = (BeauListFilterEntity.SearchView) extra.getSerializable("searchview");
			search = extra.getString("search", "");
		}
		TextView tvTitle = (TextView) findViewById(R.id.header_title);
		tvTitle.setText(mEntityName);

		if (this.more_to_data != null) {
			ImageID = this.more_to_data.getTable_style();
			CallName = this.more_to_data.getCallName();
			if (!StringUtils.isEmpty(CallName)) {
				search = CallName;
			}
		}
		if (!TextUtils.isEmpty(search)) {
			mSearchContent.setText(search);
			headerbar.setSearchContent(getActivity().getResources().getString(R.string.sousuoshitu) + " " + search);
			this.mFilterCondition.keyword = search;
		}
		try {
			Log.d("ceshirenwu", ImageID + "::");
			// Looks up a drawable named by `ImageID` plus "_3" through reflection; for example
			// "foo" looks up `R.drawable.foo_3`. A null `ImageID` gives "null_3". Any lookup
			// failure lands in the catch and shows `hometab_3`.
			Field field = R.drawable.class.getField(ImageID + "_3");
			int resourceId = field.getInt(field.getName());
			icon.setImageBitmap(null);
			icon.setBackgroundResource(resourceId);
		} catch (Exception e) {
			e.printStackTrace();
			icon.setBackgroundResource(R.drawable.hometab_3);
		}
		noResultLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		add_iconbeau2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the sort screen only when the filter response included sort fields;
				// otherwise it shows the "set up filters" toast. The result returns with request
				// code 1001.
				if (!hasSortViewData()) {
					showNoFilterToast();
					return;
				}
				paixu_iv.setBackgroundResource(R.drawable.paixu_true_iv);
				Intent sort = new Intent(mContext, BeauSortActivity.class);
				sort.putExtra("sort.filter", (Serializable) mFilter.search_sort);
				sort.putExtra("sort.name", mFilterCondition.sortFiled);
				sort.putExtra("sort.asc", mFilterCondition.sorModel);
				sort.putExtra("sort.title", mEntityName);
				sort.putExtra("sort.nameid", mEntityId);
				sort.putExtra("sort.top", getLocationTop(mListView));
				startActivityForResult(sort, 1001);
			}
		});

		new_xj.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Further taps have no effect until the permission request answers; the callbacks
				// in `getJurisdiction` turn the button back on.
				new_xj.setEnabled(false);
				getJurisdiction(false);
			}

		});

	}

	/**
	 * Hides the keyboard and reloads. `requestData` takes the keyword from the search box at that
	 * moment.
	 */
	public void clickSearch() {
		InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(mSearchContent.getWindowToken(), 0);
		refreshLayout.autoRefresh();
	}
	/**
	 * Loads views, filters and sorts for this object into `mFilter`, picks the active view and
	 * starts the first list load. Responses carrying the "cache_header" header fail without a
	 * toast; network failures are ignored.
	 */
	private void requestFilter() {
		mBeauPresenter.getBeanFilter(mEntityId, new Callback<JsonObject<Object>>() {
			@Override
			public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
				JsonObject<Object> downJson = response.body();
				if (downJson == null) {
					return;
				}
				if (!downJson.isSuccess()) {
					if(TextUtils.isEmpty(response.headers().get("cache_header"))) {
						Toast.makeText(mContext, downJson.getReturnInfo(), Toast.LENGTH_SHORT).show();
					}
					return;
				}
				mFilter = JsonUtil.fromJson(downJson.getData(), BeauListFilterEntity.class);
				// The last view marked with isdefault "1" wins. For example, flags ["0","1","1"]
				// leave the index at 2.
				for (int i = 0; i < mFilter.search_view.size(); i++) {
					if (mFilter.search_view.get(i) != null) {
						if ("1".equals(mFilter.search_view.get(i).isdefault)) {
							mShiTuSelectPos = i;

						}
					}

				}

				// An empty view list gets a single "全部" entry, so the popup and `requestData`
				// still have something to point at. `folderId` is not changed in that case.
				if (mFilter.search_view != null && mFilter.search_view.size() > 0) {
					folderId = mFilter.search_view.get(mShiTuSelectPos).id;
					headerbar.setTitle(mFilter.search_view.get(mShiTuSelectPos).label);
					textViewCoustomx.setText(mFilter.search_view.get(mShiTuSelectPos).label);
				} else {
					BeauListFilterEntity.SearchView data=new BeauListFilterEntity.SearchView();
					data.name="全部";
					data.label="全部";
					mFilter.search_view.add(data);
				}
				// `searchView` mirrors `mFilter.search_view` after the placeholder has been added.
				searchView.clear();
				searchView.addAll(mFilter.search_view);
				Log.d("zoudaolenali", "開始匹配+BeauListFilterEvent");
				// Resets every filter slot to -1 and may move the active index to a view flagged
				// "-1". The loops that follow can then override that choice.
				refreshFilterData();
				refreshRiskAreaPopupData();
				//判断是否有跳转至当前界面的action
				String defaultGoalView = "";
				// A view id left by `MainUIActivity` asks the list to open on that view.
				if (getActivity() instanceof MainUIActivity) {
					defaultGoalView = ((MainUIActivity)getActivity()).getViewId();
				}
				// If a goal view matches a view id, it is selected, loaded at once, and the
				// pending id is cleared, so later refreshes do not jump to it again. A goal id
				// that matches nothing falls through to the first-request check below.
				if (mFilter != null && mFilter.search_view != null && mFilter.search_view.size() > 0 && !TextUtils.isEmpty(defaultGoalView)) {//确保有目标action
					boolean getDefaultView = false;
					for (int i = 0; i < searchView.size(); i++) {
						if (defaultGoalView.equals(searchView.get(i).id)) {
							headerbar.setTitle(mFilter.search_view.get(i).label);
							textViewCoustomx.setText(mFilter.search_view.get(i).label);
							mShiTuSelectPos = i;
							isFristRequest = false;
							folderId = mFilter.search_view.get(i).id;
							requestData();
							getDefaultView = true;
							//清空跳转至视图信息
							if (getActivity() instanceof MainUIActivity) {
								((MainUIActivity)getActivity()).clearViewId();
							}
							break;
						}
					}
					if (getDefaultView) {   //如果成功跳转至指定action 则结束
						return;
					}

				} else {//如果没有跳转信息，则刷新最近的视图内容
					// Without a goal view, the first view flagged "1" is selected and loaded. When
					// none is flagged, control reaches the first-request check.
					boolean getDefaultView = false;
					for (int i = 0; i < searchView.size(); i++) {
						if ("1".equals(searchView.get(i).isdefault)) {
							headerbar.setTitle(mFilter.search_view.get(i).label);
							textViewCoustomx.setText(mFilter.search_view.get(i).label);
							mShiTuSelectPos = i;
							isFristRequest = false;
							folderId = mFilter.search_view.get(i).id;
							requestData();
							getDefaultView = true;
							//清空跳转至视图信息
							if (getActivity() instanceof MainUIActivity) {
								((MainUIActivity)getActivity()).clearViewId();
							}
							break;
						}
					}
					if (getDefaultView) {   //如果成功跳转至指定action 则结束
						return;
					}
				}

				/**
				 * 第一次进去 发送请求
				 */
					if (isFristRequest) {
						// Loads the list only if neither branch above already did, so the first
						// filter response produces one list request.
						isFristRequest = false;
						requestData();
					}

			}

			@Override
			public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

			}
		});
	}

	/**
	 * Closes the search bar, clears the text and reloads the list unfiltered by keyword.
	 */
	public void clickback() {
		frameLayout.setVisibility(View.GONE);
		headerbar.setVisibility(View.VISIBLE);
		headerbar.setBarSearchView(1);
		mSearchContent.setText("");
		refreshLayout.autoRefresh();
		headerbar.setSearchContent(getActivity().getResources().getString(R.string.sousuoshitu) + " " + mEntityName);

	}

	@Override
	public void requestData() {

		Log.d("shifouyunxing", "走到了");
		PopuWindowUtils.dissmiss(mSearchView);
		if (null == mFilter) {
			Log.d("shifouyunxing", "走到了");
			refreshLayout.finishRefresh();
			return;
		}

		/**
		 * 添加一道筛序 根据id筛选
		 */
		mFilterCondition.pageNum = currentPage;
		if (null != mFilter.search_filter) {
			for (int i = 0; i < mFilter.search_filter.size(); i++) {
				BeauListFilterEntity.SearchFilter filter = mFilter.search_filter.get(i);
				// Example: filters [A, B] with slots [-1, 2] send only `B.name` mapped to the id
				// of B's third value.
				if (mFilterSelectArray[i] != -1) {
					BeauListFilterEntity.SearchFilter.FilterChild child = filter.values.get(mFilterSelectArray[i]);
					mFilterCondition.filterFileds.put(filter.name, child.id);
				}
			}
		}
		if (!ListUtils.isEmpty(mFilter.search_view)) {
            try {
                BeauListFilterEntity.SearchView viewsz1;
                // Report lists pick the view from `listSerch`; any lookup error is swallowed and
                // leaves the previous `viewId` in place.
                if (mEntityId.equals("report")) {
                    viewsz1 = listSerch.get(mShiTuSelectPos);

                } else {
                    viewsz1 = mFilter.search_view.get(mShiTuSelectPos);

                }
                mFilterCondition.viewId = viewsz1.id;
                Log.d("SearchView", viewsz1.id);

            } catch (Exception e) {

            }

		} else if (listSerchx != null) {
			// Falls back to the view passed as "searchview" when the filter response has no views.
			mFilterCondition.viewId = listSerchx.id;
		}

		// The page size of 15 here matches the threshold in `onRequestFinish` and the multiplier
		// in the count line.
		mFilterCondition.number = 15;
		mFilterCondition.objectId = mEntityId;
		mFilterCondition.keyword = mSearchContent.getText().toString();
		mBeauPresenter.getBeanList(mFilterCondition, new Callback<JsonObject<Object>>() {
			@SuppressLint("WrongConstant")
			@Override
			public void onResponse(Call<JsonObject<Object>> call,
								   Response<JsonObject<Object>> response) {
				// Only responses without the "cache_header" header are applied.
				if (response.headers().get("cache_header") == null) {
					JsonObject<Object> downJson = response.body();
						if (downJson == null) {
							Log.d("shifouyunxing", "data.size+失败 null");
							if (isFromRefresh()) {
								refreshLayout.finishRefresh();
							} else {
								refreshLayout.finishLoadmore();
							}
							return;
						}
						// Builds the sort suffix for the count line from `NameZh`. With no sort
						// chosen, the Chinese text names creation time.
						String name;
						if (NameZh != null) {
							name = NameZh;
							if ("en".equals(mEns)) {
								name = "  Sort By   " + name;
							} else {
								name = "  按" + name + "排序";
							}
						} else {
							name = " ,按创建时间排序";
						}
						noResultLayout.setVisibility(View.GONE);
						if (!downJson.isSuccess()) {
							Log.d("shifouyunxing", "data.size+失败isSuccess");
							if (isFromRefresh()) {
								refreshLayout.finishRefresh();
							} else {
								refreshLayout.finishLoadmore();
							}
							return;
						}
						loadLayout.setVisibility(View.GONE);
						toujiazai.setVisibility(View.GONE);
						container.setVisibility(View.VISIBLE);
						Type type = new TypeToken<List<BeauListEntity>>() {
						}.getType();
						final List<BeauListEntity> data = JsonUtil.fromJson(downJson.getData(), type);
						// Field metadata for the returned rows; the adapter uses it to render
						// columns.
						List<Map<com.zentario.mobile.http.Field, JsonElement>> fields = JsonUtil.fromFields(downJson.getData(), downJson.getFields());
						Log.d("shifouyunxing", "data.size" + data.size());
						if (ListUtils.isEmpty(data)) {
							onRequestFinish(true, 0);
							if ("en".equals(mEns)) {
								toutextview.setText("0 item" + " sorted by Creat Viewed");
							} else {
								toutextview.setText("0个项目" + name);
							}
							return;
						}
						// Collects row ids, which are passed to the detail screen as "befnex".
						// They are cleared only by `onRefresh(PtrFrameLayout)`.
						for (int i = 0; i < data.size(); i++) {
							list.add(data.get(i).getId());
						}
						onRequestFinish(false, data.size());
						if (ListUtils.isEmpty(data) && !isFromRefresh()) {
							return;
						}
						// The chart header is inflated and attached once; later loads reuse it.
						if (headview == null) {
							headview = View.inflate(getActivity(), R.layout.item_view_dashboard_detail2, null);
							headlayout = (LinearLayout) headview.findViewById(R.id.head_layout);
							mListView.addHeaderView(headview);
						}
						// The adapter is built once, with the score levels known at that moment.
						if (mAdapter == null) {
							mAdapter = new BeauListAutomaticAdapter(mContext, mEntityId, hotLevel, coldLevel);
							mListView.setAdapter(mAdapter);
							mAdapter.setmOnClickItem(BeauListFragmentType.this);
						}
						// A refresh replaces the rows; load-more appends to them.
						if (isFromRefresh()) {
							mAdapter.clear();
							mAdapter.setFields(fields);
							mAdapter.addData(data);
						} else {
							mAdapter.setFields(fields);
							mAdapter.addData(data);
						}
						if (!ListUtils.isEmpty(data) && isFromRefresh()) {
							// View ids "0" to "3" hide the chart header. Other views show it, and
							// on a network response `showMyCharts` fetches their chart.
							if ("0".equals(mFilterCondition.viewId) || "1".equals(mFilterCondition.viewId) || "2".equals(mFilterCondition.viewId) || "3".equals(mFilterCondition.viewId)) {
								headlayout.setVisibility(View.GONE);
							} else {
								headlayout.setVisibility(View.VISIBLE);
                                if (TextUtils.isEmpty(response.headers().get("cache_header"))) {
                                    showMyCharts();
                                }
							}
						}
						// Count line examples: page 1 with 15 rows shows "15+". Page 3 with 7 rows
						// shows (3 − 1) × 15 + 7 = 37.
						int size = data.size();
						if (currentPage >= 1) {
							if (15 <= size) {
								if ("en".equals(mEns)) {
									toutextview.setText(("" + currentPage * 15) + "+" + "items sorted by Creat Viewed");
								} else {
									toutextview.setText("" + currentPage * 15 + "+" + "个项目" + name);
								}
							} else {
								if (data.size() != 0) {
									if ("en".equals(mEns)) {
										toutextview.setText((--currentPage * 15) + data.size() + " items sorted by Creat Viewed");
									} else {
										toutextview.setText((--currentPage * 15) + data.size() + "个项目" + name);
									}
								} else {
									if ("en".equals(mEns)) {
										toutextview.setText((--currentPage * 15) + " items sorted by Creat Viewed");
									} else {
										toutextview.setText((--currentPage * 15) + "个项目" + name);
									}
								}
							}
						} else {
							// Reached only when `currentPage` is below 1: the count is the row
							// count itself, with singular English text for one row.
							if ("en".equals(mEns)) {
								if (size == 1) {
									toutextview.setText(size + " item sorted by Creat Viewed");
								} else {
									toutextview.setText(size + " items sorted by Creat Viewed");
								}
							} else {
								toutextview.setText(size + "个项目" + name);
							}
						}
				}
			}

			@Override
			public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
				Log.d("shifouyunxing", "data.size+失败onFailure");
				refreshLayout.finishRefresh();
				refreshLayout.finishLoadmore();
			}
		});
		// Clears the filter and condition for later calls. The next `requestData` rebuilds
		// `filterFileds` from `mFilterSelectArray`; `condition` stays empty until request 2002
		// returns again.
		mFilterCondition.filterFileds.clear();
		mFilterCondition.condition = "";
	}


	/**
	 * Marks the filter icon as active, then opens or closes the filter panel.
	 */
	public void clickFilter() {
		sx_iv.setBackgroundResource(R.drawable.sx_true_iv);
		showFilterView();
	}

	/**
	 * For contact-type URLs (obj 003 or 004) the create icon is animated; other objects swap in
	 * the pressed image.
	 */
	public void setCreate() {
	    if (mNewUrl.contains("obj=003") || mNewUrl.contains("obj=004")){
			NearByUtil.startPropertyAnim45(create_iv);
		}else  {
			create_iv.setBackgroundResource(R.drawable.create_true_iv);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("webfanhui", "webfanhui");
		// Contact import is handled only for obj 003 and 004 URLs. The picked contact's name and
		// phone numbers are read from the contacts provider.
		if (resultCode == Activity.RESULT_OK && (mNewUrl.contains("obj=003") || mNewUrl.contains("obj=004")) && requestCode == 666) { // 联系人
            ContentResolver reContentResolverol = getActivity().getContentResolver();
			Uri contactData = data.getData();
			cursor = getActivity().getContentResolver().query(contactData, null, null, null, null);
			if (cursor == null){
			    return;
            }
			// Only the first row of the picked contact is read.
			cursor.moveToFirst();
			// 获得联系人的名字
			this.username = this.cursor.getString(this.cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)).replaceAll(" ", "");
			// 条件为联系人ID
			String contactId = this.cursor.getString(this.cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
			// 获得DATA表中的电话号码，条件为联系人ID,因为手机号码可能会有多个
			this.phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = ?", new String[]{contactId}, null);
			// Every phone row is read, and the last one wins. No rows gives an empty string after
			// the null check below.
			this.usernumber = null;
			while (this.phone.moveToNext()) {
				this.usernumber = this.phone.getString(this.phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replaceAll(" ", "");
			}
			this.phone.close();
			this.cursor.close();
			if (this.usernumber == null) {
				this.usernumber = "";
			}

			// An 11-character number is sent as "shouji" for obj 003, or "phone" otherwise; any
			// other length is sent as "dianhua". Spaces were already removed from both the name
			// and the number.
			if (this.usernumber.length() == 11) {
				this.drlxrurl = UrlManager.getManager().addReturnUrl(mNewUrl) + "&name=" + Uri.encode(this.username) + (mNewUrl.contains("obj=003") ? "&shouji=" : "&phone=") + Uri.encode(this.usernumber);
			} else {
				this.drlxrurl = UrlManager.getManager().addReturnUrl(mNewUrl) + "&name=" + Uri.encode(this.username) + "&dianhua=" + Uri.encode(this.usernumber);
			}
			// The `RunTimeManager` setting chooses between the web form (with a save monitor that
			// broadcasts the refresh action) and the native `MasterSalveActivity`. Appointments
			// always open `YuyueActivity`.
			if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
				Intent beaulistIntent2 = new Intent(mContext, CloudWebViewActivity.class);
				beaulistIntent2.putExtra("extra.url", this.drlxrurl);
				beaulistIntent2.putExtra("daoruurl", this.mNewUrl);
				WebSyncDefaultProxy.MonitorParam m = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 3);
				beaulistIntent2.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(m).addHomeMonitor());
				startActivity(beaulistIntent2);
			} else {
				if ("appointment".equals(mEntityId)) {
					Intent appoint = new Intent(mContext, YuyueActivity.class);
					startActivity(appoint);
				} else {
					Intent intent = new Intent(mContext, MasterSalveActivity.class);
					intent.putExtra("prefix", prefix);
					intent.putExtra("name", this.username);
					if (this.usernumber != null) {
						intent.putExtra("dianhua", this.usernumber);
					} else {
						intent.putExtra("dianhua", "");
					}
					if (DataBean_x != null && DataBean_x.size() > 0) {
						intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());

					}

					startActivity(intent);
				}

			}

		}
		// A new sort order clears every filter selection, then reloads from the top and closes the
		// filter panel.
		if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
				mFilterCondition.sortFiled = data.getStringExtra("sort.name");

			SortName = data.getStringExtra("sort.namezh");
			SortNameId = data.getStringExtra("sort.name");
			SortUpOrDown = data.getBooleanExtra("sort.asc", true);
			NameZh = data.getStringExtra("sort.namezh");
			mFilterCondition.sorModel = data.getBooleanExtra("sort.asc", true);
			for (int i = 0; mFilterSelectArray != null && i < mFilterSelectArray.length; i++) {
				mFilterSelectArray[i] = -1;
			}
			isUp = true;
			refreshLayout.autoRefresh();
			hideSortOrFilter();
		}
		if (resultCode == Activity.RESULT_OK && requestCode == 2002) {
			mFilterCondition.condition = data.getStringExtra("condition");
			refreshLayout.autoRefresh();
		}
		// The returned string is stored as-is; with its brackets removed, any remaining text marks
		// the filter button as selected. For example, "[]" leaves it unselected.
		if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				String str = data.getStringExtra("data");
				mFilterCondition.conditonstr = str;

				String substring = str.replace("[", "").replace("]", "");
				search_select.setSelected(!TextUtils.isEmpty(substring));
				refreshLayout.autoRefresh();
			}
		}
	}

	private void refresh() {
		//判断是否有跳转至当前界面的action
		String defaultGoalView = "";
		// Filters are fetched again on the first request or when `MainUIActivity` holds a goal
		// view. Otherwise the inherited `onRefreshData` reloads the list with the current filters.
		if (getActivity() instanceof MainUIActivity) {
			defaultGoalView = ((MainUIActivity)getActivity()).getViewId();
		}
		if (isFristRequest || !TextUtils.isEmpty(defaultGoalView)) {   //首次请求或有跳转至视图的action时，先重新获取过滤条件
			requestFilter();
			return;
		}
		onRefreshData();
	}
	/**
	 * Returns {"viewId": id} as text, or "" if building the JSON fails.
	 */
	private String getAddJsonData(String id) {
		org.json.JSONObject map = new org.json.JSONObject();
		try {
			map.put("viewId", id);
			return map.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}
	}
	/**
	 * With a null `id`, `org.json`'s `put` stores nothing for that key, so `showMyCharts` sends
	 * only "viewId".
	 */
	private String getAddJsonData(String id, String viewId) {
		org.json.JSONObject map = new org.json.JSONObject();
		try {
			map.put("id", id);
			map.put("viewId", viewId);
			return map.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}
	}

	private void getDashboardDetail(final String id, String mType, final View itemView, final TextView mitem_subname, final boolean isMy) {
		// Posts the id and view id to `viewChartDisplay`. An empty body or a failure hides the
		// chart header.
		RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), getAddJsonData(id, mType));
		CCData.INSTANCE.getCCWSService().viewChartDisplay(body).enqueue(new Callback<JsonObject<DashboardDetailBean2>>() {
			@Override
			public void onResponse(Call<JsonObject<DashboardDetailBean2>> call, Response<JsonObject<DashboardDetailBean2>> response) {
				JsonObject<DashboardDetailBean2> downJson = response.body();
				if (downJson == null || downJson.getData() == null) {
					headlayout.setVisibility(View.GONE);
					return;
				}
				LinearLayout layout_all_dashboard = (LinearLayout) headview.findViewById(R.id.layout_all_dashboard2);
				if ("true".equals(downJson.getData().getIsManyCharts())) {
					layout_all_dashboard.setVisibility(View.VISIBLE);
				} else {
					layout_all_dashboard.setVisibility(View.GONE);
				}
				LinearLayout chart_container = (LinearLayout) headview.findViewById(R.id.chart_container);
				// The container is emptied before drawing, so a reload does not stack a second
				// chart under the first.
				if (chart_container.getChildCount() != 0) {
					chart_container.removeAllViews();
				}
				// `isMy` is passed through as `isAddView`. Calls from `showMyCharts` inflate a
				// fresh chart view; the chart refresh buttons pass false and reuse the stored
				// view.
				successhand(downJson.getData(), JsonUtil.toJson(downJson), id, mType, itemView, isMy, mitem_subname);
			}

			@Override
			public void onFailure(Call<JsonObject<DashboardDetailBean2>> call, Throwable t) {
				headlayout.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * 更新数据源
	 * @param mID
	 * @param mType
	 * @param itemView
	 * @param xValues
	 * @param yValues
	 * @param group1s
	 * @param jsondata
	 * @param isAddView
	 * @param isHorizontalBarChart 是否是条形图
	 * @param isMyCharts
	 */
	private void updateLineChartView1(final String mID, final String mType, final View itemView, ArrayList<String> xValues, ArrayList<Float> yValues, List<Series> group1s, List<Map<String, Object>> jsondata, boolean isAddView, boolean isHorizontalBarChart, boolean isMyCharts, int size, DashboardDetailBean2 downjson) {
		// Draws a horizontal bar chart into `fragment_ybb_view_chart_13`, then sets the axis
		// captions and wires the refresh icon to reload the same chart.
		if (isAddView) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			LinearLayout chart_container = (LinearLayout) itemView.findViewById(R.id.chart_container);
			addLineChartView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_13, chart_container, false);
			chart_container.addView(addLineChartView, lp);
		}
		// Only drawn when the response is present and has at least one category.
		if (downjson != null && xValues.size() > 0) {

			List<String> names = new ArrayList<>();

			if (isHorizontalBarChart) {
				names.add(downjson.getGroup1label()+"");
				HorizontalBarChart mltBarChart = (HorizontalBarChart) addLineChartView.findViewById(R.id.hor_bar_chart);
				HorizontalBarChartManager2 chartManager = new HorizontalBarChartManager2(mltBarChart);
				chartManager.showHorizontalBarChart(xValues, yValues, size, names.get(0), isAddView, "");
			} else {
				List<Object> data = new ArrayList<>();
				for (int i = 0; i < group1s.size(); i++) {
					names.add(group1s.get(i).getName());
					data.add(i, group1s.get(i).getData());
				}
			}
		}
		// The caption views are read from `addLineChartView`, so that field must already hold an
		// inflated chart view.
		TextView tv_x = (TextView) addLineChartView.findViewById(R.id.tv_x_explain);
		TextView tv_y = (TextView) addLineChartView.findViewById(R.id.tv_y_explain);
		String xlabel = "";
		String ylabel = "";
		if (downjson != null) {
			xlabel = downjson.getGroup1label();
			ylabel = downjson.getStatisticField().getFieldlabel();
		}
		tv_x.setText(TextUtils.isEmpty(ylabel) ? "" : ylabel);
		tv_y.setText(TextUtils.isEmpty(xlabel) ? "" : xlabel);

		LinearLayout layout_update_time = (LinearLayout) addLineChartView.findViewById(R.id.layout_update_time);
		layout_update_time.setVisibility(View.GONE);
		TextView tv_forecast_last_refresh_time = (TextView) addLineChartView.findViewById(R.id.tv_forecast_last_refresh_time);
		ImageView iv_forecast_refreshing = (ImageView) addLineChartView.findViewById(R.id.iv_forecast_refreshing);
		tv_forecast_last_refresh_time.setText(getResources().getString(R.string.home_last_refreshed_time));
		iv_forecast_refreshing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getDashboardDetail(mID, mType, itemView, null, false);
			}
		});
	}
	private void updateLineChartView2(final String mID, final String mType, final View itemView, ArrayList<String> xValues, ArrayList<Float> yValues, List<Series> group1s, List<Map<String, Object>> jsondata, boolean isAddView, boolean isHorizontalBarChart, boolean isMyCharts, int size, DashboardDetailBean2 downjson) {
		// Vertical bar (column) variant using `fragment_ybb_view_chart_12`, with the legend
		// hidden.
		if (isAddView) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			LinearLayout chart_container = (LinearLayout) itemView.findViewById(R.id.chart_container);
			addLineChartView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_12, chart_container, false);
			chart_container.addView(addLineChartView, lp);
		}
		if (downjson != null && xValues.size() > 0) {

			List<String> names = new ArrayList<>();
			// The legend is hidden because the chart shows a single series labelled with
			// `group1label`.
			LinearLayout layout_chart_legend = (LinearLayout) addLineChartView.findViewById(R.id.layout_chart_legend);
			layout_chart_legend.setVisibility(View.GONE);
			if (isHorizontalBarChart) {
				names.add(downjson.getGroup1label()+"");
				BarChart mltBarChart = (BarChart) addLineChartView.findViewById(R.id.new_x_bar_chart);
				BarChartManager2 chartManager = new BarChartManager2(mltBarChart);
				chartManager.showBarChart(xValues, yValues, size, names.get(0), isAddView, "");
			} else {
				List<Object> data = new ArrayList<>();
				for (int i = 0; i < group1s.size(); i++) {
					names.add(group1s.get(i).getName());
					data.add(i, group1s.get(i).getData());
				}

			}
		}
		TextView tv_x = (TextView) addLineChartView.findViewById(R.id.tvXLabel);
		TextView tv_y = (TextView) addLineChartView.findViewById(R.id.tvYLabel);

		String xlabel = "";
		String ylabel = "";
		if (downjson != null) {
			xlabel = downjson.getGroup1label();
			ylabel = downjson.getStatisticField().getFieldlabel();
		}
		tv_x.setText(TextUtils.isEmpty(xlabel) ? "" : xlabel);
		tv_y.setText(TextUtils.isEmpty(ylabel) ? "" : ylabel);

		LinearLayout layout_update_time = (LinearLayout) addLineChartView.findViewById(R.id.layout_update_time);
		layout_update_time.setVisibility(View.GONE);
		TextView tv_forecast_last_refresh_time = (TextView) addLineChartView.findViewById(R.id.tv_forecast_last_refresh_time);
		ImageView iv_forecast_refreshing = (ImageView) addLineChartView.findViewById(R.id.iv_forecast_refreshing);
		tv_forecast_last_refresh_time.setText(getResources().getString(R.string.home_last_refreshed_time));
		iv_forecast_refreshing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getDashboardDetail(mID, mType, itemView, null, false);
			}
		});
	}

	/**
	 * Builds pie slices from `downjson`'s values, capped at 20 entries, with an empty group name
	 * shown as "--". `type` 0 draws a donut hole and `type` 1 a full pie; `successhand` passes 1.
	 */
	public void updatePieChart(final String mID, final String mType, final View itemView, List<Data> cData, String drawvalue, String drawdescription, boolean isAddView, int type, DashboardDetailBean2 downjson) {
		ArrayList<PieEntry> entryArrayList = new ArrayList<>();
		for (int i = 0; i < Math.min(downjson.getValues().size(), Math.min(20, 20)); i++) {
			boolean isHideTitle = true;
			if (i >= 20) {
				isHideTitle = false;
			}
			entryArrayList.add(new PieEntry(downjson.getValues().get(i).getStatisticvalue(), TextUtils.isEmpty(downjson.getValues().get
					(i).getGroup1()) ? "--" : downjson.getValues().get(i).getGroup1(), isHideTitle));
		}

		if (isAddView) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			LinearLayout chart_container = (LinearLayout) itemView.findViewById(R.id.chart_container);
			addPieView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_4, chart_container, false);
			chart_container.addView(addPieView, lp);
		}
		PieChart pc = null;
		PieChartEntity pieChartEntity = null;
		android.util.Log.i("数据长度", "updatePieChart: " + entryArrayList.size());
		if (entryArrayList.size() != 0) {
			if (type == 0) {
				pc = (PieChart) addPieView.findViewById(R.id.new_pie_chart);
				pieChartEntity = new PieChartEntity(pc, entryArrayList, new String[]{"", "", ""}, MPChartHelper.ALL_COLORS,
						10f, MPChartHelper.PIE_TEXT_COLOR, PieDataSet.ValuePosition.OUTSIDE_SLICE, Boolean.parseBoolean(drawvalue),
						Boolean
								.parseBoolean(drawdescription), type);
				pieChartEntity.setHoleEnabled(0, 60, 0, 60);
			} else if (type == 1) {
				pc = (PieChart) addPieView.findViewById(R.id.new_pie_chart);
				pieChartEntity = new PieChartEntity(pc, entryArrayList, new String[]{"", "", ""}, MPChartHelper.ALL_COLORS,
						10f, MPChartHelper.PIE_TEXT_COLOR, PieDataSet.ValuePosition.OUTSIDE_SLICE, Boolean.parseBoolean(drawvalue),
						Boolean
								.parseBoolean(drawdescription), type);
				pieChartEntity.setHoleDisenabled();
			}

			// The legend is turned off, since slices carry their own labels when `drawvalue` is
			// "true".
			pieChartEntity.setLegendEnabled(false);
			pc.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
				@Override
				public void onValueSelected(Entry e, Highlight h) {
					float x = h.getX();
					float y = e.getY();
					int dataSetIndex = h.getDataSetIndex();
				}

				@Override
				public void onNothingSelected() {

				}
			});

		}
		// The refresh icon reloads the same chart through `getDashboardDetail` with `isAddView`
		// false.
		TextView tv_forecast_last_refresh_time = (TextView) addPieView.findViewById(R.id.tv_forecast_last_refresh_time);
		ImageView iv_forecast_refreshing = (ImageView) addPieView.findViewById(R.id.iv_forecast_refreshing);
		tv_forecast_last_refresh_time.setText(getResources().getString(R.string.home_last_refreshed_time));
		iv_forecast_refreshing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getDashboardDetail(mID, mType, itemView, null, false);
			}
		});

	}
	/**
	 * Draws a funnel from the value rows into `fragment_ybb_view_chart_6_2`. The title shows
	 * `mType`, which `successhand` passes as the display type "funnel".
	 */
	private void updateLouDongView(final String mID, final String mType, final View itemView, List<Values> list, boolean isAddView) {

		if (isAddView) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			LinearLayout chart_container = (LinearLayout) itemView.findViewById(R.id.chart_container);
			louDouView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_6_2, chart_container, false);
			chart_container.addView(louDouView, lp);
		}
		TextView tv_forecast_last_refresh_time = (TextView) louDouView.findViewById(R.id.ybb_loudong_time);
		ImageView iv_forecast_refreshing = (ImageView) louDouView.findViewById(R.id.ybb_loudong_refresh);
		TextView mtitle = (TextView) louDouView.findViewById(R.id.ybb_loudong_title);
		SalesFunnelYbbLayout2 ybbLayout = (SalesFunnelYbbLayout2) louDouView.findViewById(R.id.ybb_loudong_layout);
		RecyclerView ybbRecycle = (RecyclerView) louDouView.findViewById(R.id.ybb_loudong_recycle);
		String time = "";
		// With no rows, the funnel and title are left as they are; only the refresh caption and
		// icon are updated.
		if (list!=null&&list.size()>0) {
			time = "";
			if (!ListUtils.isEmpty(list)) {
				ybbLayout.setDates2(list, new SalesFunnelYbbLayout2.ItemListener() {
					@Override
					public void clickItem(int Position) {
					}
				});
			}
			mtitle.setText(mType);
		}
		tv_forecast_last_refresh_time.setText(getResources().getString(R.string.home_last_refreshed_time) + time + "");
		iv_forecast_refreshing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getDashboardDetail(mID, mType, itemView, null, false);
			}
		});
	}
	@SuppressLint("WrongConstant")
	private void successhand(DashboardDetailBean2 result, String json, final String mID, final String mType, final View itemView, boolean isAddView, TextView mitem_subname) {

		if (json != null) {
			String displayType = null;
			String showName = null;
			if (result != null && result.getViewChart() != null) {
				displayType = result.getViewChart().getDisplaytype();
				showName = result.getViewChart().getName();
			}

			if (com.alibaba.fastjson.JSONObject.parseObject(json).getJSONObject("data") != null) {
				if (com.alibaba.fastjson.JSONObject.parseObject(json).getJSONObject("data").getJSONObject("viewChart") != null) {
					if (displayType == null) {
						displayType = com.alibaba.fastjson.JSONObject.parseObject(json).getJSONObject("data").getJSONObject("viewChart").getString("displaytype");
					}
					if (showName == null) {
						showName = com.alibaba.fastjson.JSONObject.parseObject(json).getJSONObject("data").getJSONObject("viewChart").getString("name");
					}
				}
			}
			if(mitem_subname != null && showName != null){
				mitem_subname.setText(showName);
			}

			try {
				JSONObject jsonobject = new JSONObject(json);
				JSONObject data = jsonobject.optJSONObject("data");
				JSONObject reportInfo = data.optJSONObject("reportInfo");
				if (reportInfo != null) {
					String name = reportInfo.optString("name");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(displayType == null){
				return;
			}
			switch (displayType) {
				// "donut", "bar_1" and "column_1" are recognised but draw nothing.
				case "donut":
					if (result == null) {
						return;
					}
					break;
				case "pie":
					if (result == null) {
						return;
					}
					try {
						cData = new ArrayList<>();
						updatePieChart(mID, mType, itemView, cData, "true", "true", isAddView, 1, result);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case "funnel":
					try {
						cData = new ArrayList<>();
						updateLouDongView(mID, displayType, itemView, result.getValues(), isAddView);
					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}
					break;
				case "bar_0":
					lData = new ArrayList<>();

					ArrayList<String> itemArrayList = new ArrayList<>();
					for (Values data2 :result.getValues()) {
						itemArrayList.add(String.valueOf(data2.getGroup1()));
					}
					ArrayList<Float> statisticvalueList = new ArrayList<>();
					for (Values data2 : result.getValues()) {
						// Values go through their string form before parsing, so each statistic
						// must print as a number.
						statisticvalueList.add(Float.parseFloat(String.valueOf(data2.getStatisticvalue())));
					}
					int displayRecordCount = 20;


					// The horizontal bar chart gets `isHorizontalBarChart` true and a cap of 20
					// rows.
					updateLineChartView1(mID, mType, itemView, itemArrayList, statisticvalueList, sData, lData2, isAddView, true, false, Math.min(displayRecordCount, 20),result);
					break;
				case "bar_1":
					lData = new ArrayList<>();
					break;
				case "column_0":
					lData = new ArrayList<>();
					ArrayList<String> itemArrayList2 = new ArrayList<>();
					for (Values data2 :result.getValues()) {
						itemArrayList2.add(String.valueOf(data2.getGroup1()));
					}
					ArrayList<Float> statisticvalueList2 = new ArrayList<>();
					for (Values data2 : result.getValues()) {
						statisticvalueList2.add(Float.parseFloat(String.valueOf(data2.getStatisticvalue())));
					}
					int displayRecordCount2 = 20;


					updateLineChartView2(mID, mType, itemView, itemArrayList2, statisticvalueList2, sData, lData2, isAddView, true, false, Math.min(displayRecordCount2, 20),result);
					break;
				case "column_1":
					lData = new ArrayList<>();
					break;
			}

		} else {
			toast_crying(mContext.getString(R.string.zanwushuju));
		}
	}

 	/**
 	 * Loads the chart for the current view into the list header. Tapping the type label opens
 	 * `DashboardDetailActivity2` with the same view id.
 	 */
 	private void showMyCharts() {
 		try {
			TextView mitem_subname = (TextView) headview.findViewById(R.id.item_sub_name);
			getDashboardDetail(null, mFilterCondition.viewId, headview, mitem_subname, true);
			TextView tvItemType = (TextView) headview.findViewById(R.id.tv_dashboard_type);
			tvItemType.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), DashboardDetailActivity2.class);
					Bundle bundle = new Bundle();
					bundle.putString("id", mFilterCondition.viewId);
					bundle.putString("name", getString(R.string.txt_all_dashboard_data));
					android.util.Log.i("全部仪表板id发送", "onItemClick: "+ mFilterCondition.viewId);
					intent.putExtras(bundle);
					getActivity().startActivity(intent);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			DashboardDetailFragment2 mDashboardFragment = new DashboardDetailFragment2();
			Bundle extra = new Bundle();
			extra.putString("from", "2222");
			extra.putString("DashboardId", mFilterCondition.viewId);
			android.util.Log.i("全部仪表板id发送222", "init: "+ mFilterCondition.viewId);
			extra.putString("DashboardName", getString(R.string.txt_all_dashboard_data));
			mDashboardFragment.setArguments(extra);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onEventMainThread(RefreshEntiityListEvent event) {
		if(event.isOk()){
			String[] data = event.getData();

			// The event carries the record id at [0] and "true" or "false" at [1]. Only the first
			// row with a matching id is updated.
			for (BeauListEntity entity : mAdapter.getData()) {
				if(StringUtils.equals(entity.getId(), data[0] )) {
					entity.ismefollow = Boolean.valueOf( data[1] );
					break;
				}
			}
			Log.d("zoudaolenali", "開始匹配+RefreshEntiityListEvent");
			mAdapter.notifyDataSetChanged();
		}
	}

	private void refreshFilterData() {
		if (null == mFilter) {
			return;
		}
		if (!ListUtils.isEmpty(mFilter.search_filter)) {
			// Rebuilt only when filters exist; with none, the old array stays in place.
			mFilterSelectArray = new int[mFilter.search_filter.size()];
			for (int i = 0; i < mFilterSelectArray.length; i++) {
				mFilterSelectArray[i] = -1;
			}
		}
		if (!ListUtils.isEmpty(mFilter.search_view)) {
			for (int i = 0; i < mFilter.search_view.size(); i++) {
				// A view flagged "-1" becomes the active index; later matches override earlier
				// ones.
				if (TextUtils.equals(mFilter.search_view.get(i).isdefault, "-1")) {
					mShiTuSelectPos = i;
				}
			}
		}
	}

	/**
	 * 请求结束
	 * @param isEmpty
	 * @param size
	 */
	private void onRequestFinish(boolean isEmpty, int size) {
		// Ends the refresh and jumps to the top on a refresh; ends both animations on load-more.
		if (isFromRefresh()) {

			if (null != mListView) {
				refreshLayout.finishRefresh();
			}
			mListView.setSelection(0);

			if (isEmpty) {
				noResultLayout.setVisibility(View.VISIBLE);
			}

			// Load-more stays on only after a full page. For example, 15 rows allow another page,
			// 14 rows stop further paging.
			if (size < 15) {
				refreshLayout.setEnableLoadmore(false);
			} else {
				refreshLayout.setEnableLoadmore(true);
			}
		} else {
			refreshLayout.finishRefresh();
			refreshLayout.finishLoadmore();
			if (size < 15) {
				refreshLayout.setEnableLoadmore(false);
			} else {
				refreshLayout.setEnableLoadmore(true);
			}
		}
	}

	public void clickFilterContainer() {

		hideSortOrFilter();
	}

	/**
	 * Closes the filter panel and resets the filter icon. Selections in `mFilterSelectArray` are
	 * kept.
	 */
	private void hideSortOrFilter() {
		sx_iv.setBackgroundResource(R.drawable.ico_beau_filter);
		beau_filter_view_container.setVisibility(View.GONE);
	}

	/**
	 * Toggles the filter panel. Opening it shows all filter groups and the values of the first
	 * group; without filter data, it only shows the "set up filters" toast.
	 */
	private void showFilterView() {
		if (!hasFilterViewData()) {
			showNoFilterToast();
			return;
		}
		if (beau_filter_view_container.getVisibility() == View.VISIBLE) {
			hideSortOrFilter();
			return;
		}

		BeauFilterParentAdapter adapter = new BeauFilterParentAdapter(mContext);
		mFilterParentListView.setAdapter(adapter);
		adapter.changeData(mFilter.search_filter);
		showChildFilter(mFilter.search_filter.get(0), 0, mFilterChildListView);
		adapter.setmOnIteSelectListener(new BeauFilterParentAdapter.OnItemSelectListener() {
			@Override
			public void onSelect(BeauListFilterEntity.SearchFilter item, int pos) {
				showChildFilter(item, pos, mFilterChildListView);
			}
		});

		beau_filter_view_container.setVisibility(View.VISIBLE);
		beau_filter_view_container.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel clears every selection before closing, so the next load sends no filter
				// values.
				for (int i = 0; i < mFilterSelectArray.length; i++) {
					mFilterSelectArray[i] = -1;
				}
				hideSortOrFilter();
			}
		});

		beau_filter_view_container.findViewById(R.id.accept).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideSortOrFilter();
				// Accept keeps the selections and reloads; `requestData` turns them into
				// `filterFileds`.
				refreshLayout.autoRefresh();
			}
		});

	}

	/**
	 * Shows one group's values, highlighting its stored choice.
	 */
	private void showChildFilter(BeauListFilterEntity.SearchFilter filter, final int filterPosition, ListView listView) {

		BeauFilterChildAdapter adapter = new BeauFilterChildAdapter(mContext);
		listView.setAdapter(adapter);
		adapter.setSelectItem(mFilterSelectArray[filterPosition]);

		if (filter.values == null) {
			return;
		}
		adapter.changeData(filter.values);
		adapter.setmOnSelectItemListener(new BeauFilterChildAdapter.OnSelectItemListener() {
			@Override
			public void onSelectItem(int position, BeauListFilterEntity.SearchFilter.FilterChild data) {
				// Choosing a value clears every other group's choice, so at most one filter is
				// active. For example, picking value 2 in group 1 of three groups gives [-1, 2,
				// -1].
				mFilterSelectArray = new int[mFilterSelectArray.length];
				for (int i = 0; i < mFilterSelectArray.length; i++) {
					mFilterSelectArray[i] = -1;
				}
				mFilterSelectArray[filterPosition] = position;
				for (int i = 0; i < mFilterSelectArray.length; i++) {
					Log.d("zikongjian1", "选择了" + position + " " + filterPosition + "数组：" + mFilterSelectArray[i]);
				}
			}
		});
	}

	@Override
	public void onDestroy() {
		EventEngine.uregister(this);
		if (mSyncReceiver != null) {
			mContext.unregisterReceiver(mSyncReceiver);
		}
		super.onDestroy();
	}

	@Override
	public void onClickPhone(int pos, BeauListEntity t) {
		Log.d("daodichubuchulai", "最后一步" + t.getDianhua() + "sdfnsdjfvbsdjkj" + mEntityId);
		if ("contact".equals(mEntityId)) {
			SystemUtils.sendCall(mContext, t.getShouji());
		} else if ("account".equals(mEntityId)) {
			SystemUtils.sendCall(mContext, t.getDianhua());
		} else {
			SystemUtils.sendCall(mContext, t.getPhone());
		}
	}

	@Override
	public void onClickChatter(int pos, BeauListEntity t) {
		enterInfo(t, true);
	}

	@Override
	public void onClickEdit(int pos, BeauListEntity t) {
		Log.d("onClickEdit", "这是跳转");
		Intent intent = new Intent(mContext, CloudWebViewActivity.class);
		intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager().getEntityDetailEditUrl(t.getId())));
		WebSyncDefaultProxy.MonitorParam m = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save" }, 1, new String[]{"/WeiXin_index.action" }, true, 2);
		intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(m).addHomeMonitor());
		startActivity(intent);
	}

	@Override
	public void onClickFollow(final int pos, final BeauListEntity t) {

		OtherPresenter mOtherPresenter = new OtherPresenter();
		mOtherPresenter.followRecord(t.getId(), false, new RequestListener() {
			@Override
			public void onSuccess(Object result) {

				if (t.ismefollow) {
					Toast.makeText(mContext, R.string.quxiaozhuisui, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(mContext, R.string.zhuisuisuccess, Toast.LENGTH_SHORT).show();
				}

				if (mAdapter != null) {
					boolean isfollow = mAdapter.getItem(pos).ismefollow;
					mAdapter.getItem(pos).ismefollow = !isfollow;
					mAdapter.notifyDataSetChanged();
				}

			}

			@Override
			public void onFailure(ErrorInfo errorInfo) {
				if (t.ismefollow) {
					Toast.makeText(mContext, R.string.quxiaozhuisuifaid, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(mContext, R.string.zhuisuifaild, Toast.LENGTH_SHORT).show();
				}

			}
		});
	}

	@Override
	public void onClickItem(int pos, BeauListEntity t) {
		enterInfo(t, false);
	}

	/**
	 * Opens the record detail with the object name, id, icon, follow state, owner and the
	 * collected row ids. `showChat` adds the "chatter" extra and sets "beau.edit".
	 */
	private void enterInfo(BeauListEntity t, boolean showChat) {

		for (int i = 0; i < list.size(); i++) {
			Log.d("fasongshuju", "id是::" + list.get(i) + mEntityName);

		}

		Intent intent = new Intent(mContext, BeauInfoActivity.class);
		intent.putExtra("beau.name", mEntityName);
		intent.putExtra("beau.nameid", mEntityId);
		intent.putExtra("beau.imageid", ImageID);// 图标标识
		// 进入详情页的同时必须传递选中员信息，便于“追随”操作
		intent.putExtra("beau.ismefollow", t.ismefollow);
		intent.putExtra("prefix", prefix);
		if (showChat) {
			intent.putExtra("chatter", "chatter");
		}
		intent.putExtra("beau.id", t.getId());
		intent.putExtra("OBJID", t.getOwnerid());
		intent.putExtra("OBJNAME", t.getOwneridccname());
		// A non-empty "callLog" argument marks the detail screen with "addphone".
		if (callLog != null && callLog.length() != 0) {
			intent.putExtra("callLog", "addphone");
		}
		intent.putStringArrayListExtra("befnex", (ArrayList<String>) list);
		intent.putExtra("beau.edit", showChat);

		Log.d("nagetiaozhuan", "現在正在調試的" + mEntityName + mEntityId + t.ismefollow + showChat);
		startActivity(intent);
	}

	private boolean hasFilter() {
		return mFilter != null;
	}

	private boolean hasShiTuViewData() {
		return hasFilter() && !ListUtils.isEmpty(mFilter.search_view);
	}

	private void showNoFilterToast() {

		Toast.makeText(mContext, R.string.shezhishaixuan, Toast.LENGTH_LONG).show();
	}

	private boolean hasFilterViewData() {
		return hasFilter() && !ListUtils.isEmpty(mFilter.search_filter);
	}

	private boolean hasSortViewData() {
		return hasFilter() && !ListUtils.isEmpty(mFilter.search_sort);
	}

	public void clickBack(View v) {
		getActivity().finish();
	}

	@Override
	public void onSoftKeyboardShow() {
		rlButtom.setVisibility(View.GONE);
	}

	@Override
	public void onSoftKeyboardHide() {
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The bottom bar comes back only when the window's soft input mode is
		// `SOFT_INPUT_STATE_HIDDEN`; the search popup is dismissed in every case.
		if (getActivity().getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			rlButtom.setVisibility(View.VISIBLE);
		}
		PopuWindowUtils.dissmiss(mSearchView);
	}

	private SyncReceiver mSyncReceiver;

	/**
	 * Registers with the context for the sync, refresh and delete actions; each one triggers
	 * `autoRefresh`. `onDestroy` unregisters it.
	 */
	private void initReceiver() {
		mSyncReceiver = new SyncReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.zentario.mobile.syncWeb");
		filter.addAction("com.zentario.mobile.refresh");
		filter.addAction("com.zentario.mobile.delete");
		mContext.registerReceiver(mSyncReceiver, filter);
	}

	private class SyncReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			refreshLayout.autoRefresh();
		}
	}

	/***********************
	 * 新的创建提示框
	 *****************************************************/
	private CenterDialog centerDialog;
	private CreatePopwindow Createpopwindow;

	/**
	 * Hides the top hint layer.
	 */
	public void onClick() {
		layoutTop.setVisibility(View.GONE);
	}

	@Override
	public void OnCenterItemClick(CenterDialog dialog, View view) {
		/**
		 * 去设置页的提醒框
		 */
		if (view.getId() == R.id.dialog_sure) {
			startActivity(new Intent(Settings.ACTION_SETTINGS));
			getActivity().finish();
		}
	}

	@Override
	public void creatOne() {
		ToastCompat toast = ToastCompat.makeTipToast(getString(R.string.permission_read_contacts), -1);

		PermissionX.init(this)
				.permissions(Manifest.permission.READ_CONTACTS)
				.onBeforeRequestExplain((scope, permissions) -> {
					toast.show();
					scope.showRequestAgain(permissions);
				})
				.onForwardToSettings((scope, permissions) -> scope.showForwardToSettingsDialog(permissions, getString(R
								.string
								.permission_from_setting), getString(R.string.permission_ok),
						getString(R.string.permission_cancel)))
				.request((allGranted, grantedList, deniedList) -> {
					toast.cancel();
					if (allGranted) {
						if (jilusize < 2) {
							Uri uri = ContactsContract.Contacts.CONTENT_URI;
							Intent motnifaIntent = new Intent(Intent.ACTION_PICK, uri);
							startActivityForResult(motnifaIntent, 666);
						} else {
							Intent intent = new Intent(mContext, RecordtypeActivity.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("JLLX", (Serializable) DataBean_x);
							bundle.putString("mRecordId", mEntityId);
							bundle.putString("drlxr", "drlxr");
							bundle.putString("MURL", mNewUrl);
							intent.putExtras(bundle);
							startActivity(intent);
						}
					}
				});
	}

	@Override
	public void creatTow() {
		if (jilusize < 2) {
			Intent beaulistIntent2 = new Intent(mContext, CloudWebViewActivity.class);
			beaulistIntent2.putExtra("extra.url", UrlManager.getManager().addReturnUrl(mNewUrl));
			beaulistIntent2.putExtra("daoruurl", this.mNewUrl);
			WebSyncDefaultProxy.MonitorParam m = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 3);
			beaulistIntent2.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(m).addHomeMonitor());
			startActivity(beaulistIntent2);
		} else {
			Intent recordtype = new Intent(mContext, RecordtypeActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("JLLX", (Serializable) DataBean_x);
			bundle.putString("mRecordId", mEntityId);
			bundle.putString("MURL", mNewUrl);
			recordtype.putExtras(bundle);
			startActivity(recordtype);
		}
	}

	@Override
	public void ondismiss() {
		NearByUtil.startPropertyAnim00(create_iv);
	}

	public void clickSort() {

	}
	@Override
	public void onClickLeft(View view) {
		if (!hasSortViewData()) {
			showNoFilterToast();
			return;
		}
		paixu_iv.setBackgroundResource(R.drawable.paixu_true_iv);
		Intent sort = new Intent(mContext, BeauSortActivity.class);
		sort.putExtra("sort.filter", (Serializable) mFilter.search_sort);
		sort.putExtra("sort.name", mFilterCondition.sortFiled);
		sort.putExtra("sort.asc", mFilterCondition.sorModel);
		sort.putExtra("sort.title", mEntityName);
		sort.putExtra("sort.nameid", mEntityId);
		startActivityForResult(sort, 1001);
	}

	@Override
	public void onClickRight(View view) {
			EventEngine.post(new MenuToggleEvent(false, true));
	}

	@Override
	public void onBtnSerchClick(View view) {
		frameLayout.setVisibility(View.VISIBLE);
		headerbar.setVisibility(View.GONE);
	}

	/**
	 * Row ids gathered across pages by `requestData`.
	 */
	List<String> list = new ArrayList<String>();

	/**
	 * Clears the gathered ids before refreshing.
	 */
	public void onRefresh(PtrFrameLayout frame) {

		list.clear();
		refresh();
	}

	public void onLoadMore(LoadMoreContainer loadMoreContainer) {
		currentPage++;
		requestData();
	}

	public void onEventMainThread(BeauEventList.BeauListEvent event) {
	}

	public void onEventMainThread(BeauEventList.BeauListFilterEvent beauListFilterEvent) {
	}

	/**
	 * Stores a total count reported by another component; this class does not read it elsewhere.
	 */
	public void onEventMainThread(final Jxmedel event) {
		totalCount = event.getTotalCount();
	}

	/**
	 * Fetches this object's record types by prefix. When online, with caching on for this object,
	 * the whole response is saved in `firstDB` under the prefix.
	 */
	public void setHttp() {
		Map<String, Object> params = new HashMap<>();
		params.put("binding", RunTimeManager.getInstance().getServerBinding());
		params.put("serviceName", "getObjRecordTypeList");
		params.put("prefix", prefix);
		Call<JsonObject<Object>> call = CCData.INSTANCE.getCCWSService().getFilter(params);
		call.enqueue(new Callback<JsonObject<Object>>() {
			@Override
			public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
				JsonObject<Object> downJson = response.body();
				if (downJson == null) {
					return;
				}
				Type type = new TypeToken<List<BeauRecordTypeEntity.DataBean>>() {
				}.getType();
				List<BeauRecordTypeEntity.DataBean> data = JsonUtil.fromJson(downJson.getData(), type);
				if (data != null && NetStateUtils.isNetworkConnected(mContext)
						&& "true".equals(MainUIActivity.instance.queryIsOpenCache())
						&& MainUIActivity.instance.querySomeObjectIsSettingCache(IsHuanCunId)) {
					table.setObjectId(prefix);
					table.setPagedata2(JsonUtil.toJson(downJson));
					firstDB.saveOrUpdate(table, prefix);
				}
				try {
					// A null list is caught, leaving `jilusize` and `DataBean_x` at their previous
					// values.
					jilusize = data.size();
					DataBean_x = data;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
			}
		});
	}

	/**
	 * Caches the new-record page for each record type in `newDB`, keyed by type id and prefix,
	 * when online and caching is on for this object. With no types, it caches one page under an
	 * empty type id.
	 */
	public void setNewData() {

		if (DataBean_x != null && DataBean_x.size() > 0) {
			for (int i = 0; i < DataBean_x.size(); i++) {

				RequestParams params = new RequestParams();
				params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
				params.addBodyParameter("serviceName", "newPageForMobile");
				params.addBodyParameter("obj", prefix);
				params.addBodyParameter("recordType", DataBean_x.get(i).getId());
				Log.d("列表值url--------recordid--recordType-留一个--------------", UrlManager.getInterfaceUrl() + "?binding=" + RunTimeManager.getInstance().getServerBinding() + "&serviceName=newPageForMobile" + "&obj=" + prefix + "&recordType=" + DataBean_x.get(i).getId());


				// Captures the loop index, so each callback stores its response under its own
				// record type.
				final int finalI = i;
				HttpXutil.postHttp(params, new ZentarioXutilCallBack<CreateAndEditBean.CreateAndEditDate>(CreateAndEditBean.CreateAndEditDate.class) {

					@Override
					public void handleSuccess(CreateAndEditBean.CreateAndEditDate result, String json) {
						if (json != null && !"".equals(json)) {
							if (NetStateUtils.isNetworkConnected(mContext)) {
								if (("true").equals(MainUIActivity.instance.queryIsOpenCache())) {
									if (MainUIActivity.instance.querySomeObjectIsSettingCache(IsHuanCunId)) {
										createtable.setRecordtypeid(DataBean_x.get(finalI).getId());
										createtable.setCreatdata(json);
										createtable.setObjectid(prefix);
										newDB.saveOrUpdate(createtable, DataBean_x.get(finalI).getId(), prefix);
									}
								}
							}
						}
					}

					@Override
					public void handleFailure(String errMsg) {
					}

				});

			}
		} else {
			RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
			params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
			params.addBodyParameter("serviceName", "newPageForMobile");
			params.addBodyParameter("obj", prefix);
			params.addBodyParameter("recordType", "");
			Log.d("列表值url--------recordid--recordType-留一个--------------", UrlManager.getInterfaceUrl() + "?binding=" + RunTimeManager.getInstance().getServerBinding() + "&serviceName=newPageForMobile" + "&obj=" + prefix + "&recordType=");

			HttpXutil.postHttp(params, new ZentarioXutilCallBack<CreateAndEditBean.CreateAndEditDate>(CreateAndEditBean.CreateAndEditDate.class) {

				@Override
				public void handleSuccess(CreateAndEditBean.CreateAndEditDate result, String json) {
					if (json != null && !"".equals(json)) {
						if (NetStateUtils.isNetworkConnected(mContext)) {
							if (("true").equals(MainUIActivity.instance.queryIsOpenCache())) {
								if (MainUIActivity.instance.querySomeObjectIsSettingCache(IsHuanCunId)) {
									createtable.setRecordtypeid("");
									createtable.setCreatdata(json);
									createtable.setObjectid(prefix);
									newDB.saveOrUpdate(createtable, "", prefix);
								}
							}
						}
					}
				}

				@Override
				public void handleFailure(String errMsg) {
				}

			});
		}
	}

	/**
	 * Checks the user's permissions for this prefix before creating. Without query permission it
	 * only re-enables the button; without add permission it shows the no-permission toast.
	 */
	private void getJurisdiction(boolean isFirst) {
		this.isFirst = isFirst;
		callLogDao = new CallLogDaoImpl();
		event = new BeauEventList.JurisdictionEvent();
		event.biaoshi = "beaulistfragment";
		Map<String, Object> params = new HashMap<>();
		params.put("binding", RunTimeManager.getInstance().getServerBinding());
		params.put("serviceName", "getObjectPermissionByPrefix");
		params.put("prefix", prefix);
		Call<JsonObject<Object>> call = CCData.INSTANCE.getCCWSService().getFilterNetwork(params);
		call.enqueue(new Callback<JsonObject<Object>>() {
			@Override
			public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
				// The click handler disabled new_xj. Every branch below, and a failed call, turns
				// it back on.
				JsonObject<Object> downJson = response.body();
				if (downJson == null) {
					new_xj.setEnabled(true);
					return;
				}
				if (!downJson.isSuccess()) {
					new_xj.setEnabled(true);
					return;
				}
				JurisdictionEntity jurisdictionEntity = JsonUtil.fromJson(downJson.getData(), JurisdictionEntity.class);
				if (jurisdictionEntity.query) {
					if (jurisdictionEntity.add) {
						Intent jumpIntent = new Intent(mContext, CloudWebViewActivity.class);
						jumpIntent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(mNewUrl));
						jumpIntent.putExtra("daoruurl", mNewUrl);
						WebSyncDefaultProxy.MonitorParam m = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 3);
						jumpIntent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(m).addHomeMonitor());
						// Contacts (003) and prefix 004 get a two-item dialog: item 0 imports from
						// the address book, item 1 creates a new record.
						if ("003".equals(prefix) || "004".equals(prefix)) {// 联系人列表 跳
							new_xj.setEnabled(true);
							String[] items;
							if ("003".equals(prefix)) {
								items = new String[]{
										getString(R.string.ctxldr_blft), getString(R.string.ptxj_blft_lian) };
							} else {
								items = new String[]{
										getString(R.string.ctxldr_blft), getString(R.string.ptxj_blft) };
							}

							AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
							builder.setItems(items, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int item) {
									switch (item) {
									case 0:
										clickImportFromContactBook();
										break;
									case 1:
										clickNewContact();
										break;
									}
								}
							});
							AlertDialog alert = builder.create();
							alert.show();
							WindowManager.LayoutParams params = alert.getWindow().getAttributes();
							getActivity().getWindowManager().getDefaultDisplay();
							// Fixes the dialog width at 800 pixels and lets the height wrap its
							// content.
							params.width = 800;
							params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
							alert.getWindow().setAttributes(params);

						} else {
							// One record type or none: appointments open `YuyueActivity`, other
							// objects open the web or native form. Two or more open the type
							// picker with the prefix.
							if (DataBean_x == null || DataBean_x.size() < 2) {
								new_xj.setEnabled(true);
								if ("appointment".equals(mEntityId)) {
									Intent appoint = new Intent(mContext, YuyueActivity.class);
									startActivity(appoint);
									return;
								}

								if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
									startActivity(jumpIntent);
								} else {
									Intent flush = new Intent(mContext, MasterSalveActivity.class);
									flush.putExtra("prefix", prefix);
									if (DataBean_x != null && DataBean_x.size() > 0) {
										flush.putExtra("RecordTypeID", DataBean_x.get(0).getId());

									}
									startActivity(flush);
								}
							} else {
								new_xj.setEnabled(true);
								Intent recordtype = new Intent(mContext, RecordtypeActivity.class);
								Bundle bundle = new Bundle();
								bundle.putSerializable("JLLX", (Serializable) DataBean_x);
								bundle.putString("mRecordId", mEntityId);
								bundle.putString("MURL", mNewUrl);
								bundle.putString("prefix", prefix);
								recordtype.putExtras(bundle);
								startActivity(recordtype);
							}
						}

					} else {
						new_xj.setEnabled(true);
						toast_crying("quanxian");
					}
				} else {
					new_xj.setEnabled(true);
				}
			}

			@Override
			public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
				new_xj.setEnabled(true);
			}
		});
	}

	/**
	 * Same choice as in `getJurisdiction` for a plain new record, reached from the contact dialog.
	 */
	private void clickNewContact() {
		if (jilusize < 2) {
			if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
				Intent beaulistIntent2 = new Intent(mContext, CloudWebViewActivity.class);
				beaulistIntent2.putExtra("extra.url", UrlManager.getManager().addReturnUrl(mNewUrl));
				beaulistIntent2.putExtra("daoruurl", this.mNewUrl);
				WebSyncDefaultProxy.MonitorParam m = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 3);
				beaulistIntent2.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(m).addHomeMonitor());
				startActivity(beaulistIntent2);
			} else {
				Intent beaulistIntent2 = new Intent(mContext, MasterSalveActivity.class);
				beaulistIntent2.putExtra("prefix", this.prefix);
                if (DataBean_x != null && DataBean_x.size() > 0) {
                    beaulistIntent2.putExtra("RecordTypeID", DataBean_x.get(0).getId());
                }

				startActivity(beaulistIntent2);
			}
		} else {
			Intent recordtype = new Intent(mContext, RecordtypeActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("JLLX", (Serializable) DataBean_x);
			bundle.putString("mRecordId", mEntityId);
			bundle.putString("MURL", mNewUrl);
			bundle.putString("prefix", prefix);
			recordtype.putExtras(bundle);
			startActivity(recordtype);

		}

	}

	/**
	 * Same flow as `creatOne`, except the type picker receives an empty "mRecordId" plus the
	 * prefix.
	 */
	private void clickImportFromContactBook() {

		ToastCompat toast = ToastCompat.makeTipToast(getString(R.string.permission_read_contacts), -1);

		PermissionX.init(this)
				.permissions(Manifest.permission.READ_CONTACTS)
				.onBeforeRequestExplain((scope, permissions) -> {
					toast.show();
					scope.showRequestAgain(permissions);
				})
				.onForwardToSettings((scope, permissions) -> scope.showForwardToSettingsDialog(permissions, getString(R
								.string
								.permission_from_setting), getString(R.string.permission_ok),
						getString(R.string.permission_cancel)))
				.request((allGranted, grantedList, deniedList) -> {
					toast.cancel();
					if (allGranted) {
						if (jilusize < 2) {
							Uri uri = ContactsContract.Contacts.CONTENT_URI;
							Intent motnifaIntent = new Intent(Intent.ACTION_PICK, uri);
							startActivityForResult(motnifaIntent, 666);
						} else {
							Intent intent = new Intent(mContext, RecordtypeActivity.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("JLLX", (Serializable) DataBean_x);
							bundle.putString("mRecordId", "");
							bundle.putString("drlxr", "drlxr");
							bundle.putString("MURL", mNewUrl);
							bundle.putString("prefix", prefix);
							intent.putExtras(bundle);
							startActivity(intent);
						}
					}
				});
	}

	/**
	 * Shows a custom toast for 3000 ms. "quanxian" selects the no-permission text and "nullnet"
	 * the network text; any other key keeps the layout's own text.
	 */
	private void toast_crying(String ss) {
		View toast_white_crying_face = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face, null);

		TextView white_crying_face_titles = (TextView) toast_white_crying_face.findViewById(R.id.white_crying_face_titles);

		if ("quanxian".equals(ss)) {
			white_crying_face_titles.setText(R.string.no_permissionadd);
		} else if ("nullnet".equals(ss)) {
			white_crying_face_titles.setText(R.string.wangluoyc);
		}
		new ToastUtil(mContext, toast_white_crying_face, Toast.LENGTH_SHORT).Indefinite(mContext, "", 3000).show();
	}

	/**
	 * Local stores created in `init`: list cache, first-page cache (read offline in the title
	 * handler) and new-page cache (written by `setNewData`).
	 */
	BeauListDB db;
	firstPageDB firstDB;
	private List<BeauListFilterEntity.SearchView> listSerch;
	/**
	 * View passed in as "searchview"; it sets the initial title and is the fallback view id.
	 */
	BeauListFilterEntity.SearchView listSerchx;
	private NewCreatDB newDB;

	// 內存下拉提示框
	RelativeLayout huancunnewrl;
	LinearLayout layoutHuancunnewrl22;

	@Override
	public void saveData() {
		// Reveals the draft-box banner once a record has been saved as a draft.
		huancunnewrl.setVisibility(View.VISIBLE);
		huancunnewrl.setVisibility(View.VISIBLE);
	}

	public void onEventMainThread(MessageNumX x) {
		headerbar.setTzText(x.messageNumX + "");
		// Badge rules: 1 to 99 shows the small badge, above 99 the large one, and 0 or less hides
		// both. For example, 120 sets `setNumView(1)` and `setTzView(0)`.
		if (x.messageNumX > 0) {
			headerbar.setTzView(1);
			headerbar.setNumView(0);
			if (x.messageNumX > 99) {
				headerbar.setNumView(1);
				headerbar.setTzView(0);
			}
		} else {
			headerbar.setNumView(0);
			headerbar.setTzView(0);
		}
	}

	/**
	 * Applies the same badge rules to the count stored in `RunTimeManager`, used once at `init`.
	 */
	private void MessageSetNCL() {
		long newMessageNum = RunTimeManager.getInstance().getMessageNx();
		headerbar.setTzText(newMessageNum + "");
		if (newMessageNum > 0) {
			headerbar.setTzView(1);
			headerbar.setNumView(0);
			if (newMessageNum > 99) {
				headerbar.setNumView(1);
				headerbar.setTzView(0);
			}
		} else {
			headerbar.setNumView(0);
			headerbar.setTzView(0);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (!mIsViewCreated) {
			return;
		}
		if (isVisibleToUser) {
			onResumeFragment();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			if (getActivity() instanceof MainUIActivity && !TextUtils.isEmpty(((MainUIActivity)getActivity()).getViewId())) {
				onResumeFragment();
			}
		}
	}


}
