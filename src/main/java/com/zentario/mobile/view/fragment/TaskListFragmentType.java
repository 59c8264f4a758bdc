package com.zentario.mobile.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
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
import android.util.Log;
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

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviro.mpchart.entity.PieChartEntity;
import com.lorviro.mpchart.util.BarChartManager2;
import com.lorviro.mpchart.util.HorizontalBarChartManager2;
import com.lorviro.mpchart.util.MPChartHelper;
import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.Guideevent;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.model.Jxmedel;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.RequestListener;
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
import com.zentario.mobile.entity.dashboarddetail2.DashboardListData;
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
import com.zentario.mobile.util.toast.ToastCompat;
import com.zentario.mobile.view.activity.BeauSortActivity;
import com.zentario.mobile.view.activity.MasterSalveActivity;
import com.zentario.mobile.view.activity.NewDraftBoxActivity;
import com.zentario.mobile.view.activity.ProductFilterActivity;
import com.zentario.mobile.view.activity.RecordtypeActivity;
import com.zentario.mobile.view.activity.SjAndRwDetailActivity;
import com.zentario.mobile.view.activity.YuyueActivity;
import com.zentario.mobile.view.main.DashboardDetailActivity2;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.main.fragment.BaseListFragment;
import com.zentario.mobile.view.main.fragment.DashboardDetailFragment2;
import com.zentario.mobile.view.main.newmainui.MainMoreEntity;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;
import com.zentario.mobile.weight.WeakPromptToast;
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
import com.permissionx.guolindev.PermissionX;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zcolin.frame.util.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements several callback interfaces so list rows, the keyboard-aware container, the settings
 * dialog, the create popup, the title bar and the draft-save notifier all call back into this
 * fragment; their handlers are the onClick..., creat..., onSoftKeyboard... and saveData methods
 * further down.
 */
public class TaskListFragmentType extends BaseListFragment implements BeauListAdapterType.onItemMenuClickListener,
        BeauListAutomaticAdapter.mOnClickItem, SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener,
        CenterDialog.OnCenterItemClickListener, CreatePopwindow.CreatPop, ZentaRioTitleBar.OnTitleBarClickListener,
        ZentaRioTitleBar.OnTitleBarBtnSearchClickListener, NewCreateSaveIml.NewCreateSave {

    protected String username;
    protected String usernumber;
    /**
     * Static, so it is shared by every instance: onCreate resets it to the marker "mA",
     * setToastStr can replace it, and onResumeFragment shows it in the top strip whenever it
     * differs from "mA".
     */
    public static String mToastStr;
    private String CallName;
    /**
     * Language code read once when the fragment is built; requestData compares it with "en" to
     * choose English or Chinese wording for the count text.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    TextView all_dash_layout;
    RelativeLayout all_dash_layout0;
    TextView message_num_tz;
    TextView message_num_99;
    TextView tv_hight;
    private CenterDialog centerDialog;
    /**
     * Lead score thresholds filled by GetColor; they reach the list adapter only when requestData
     * first creates it, which is why the "lead" entity runs GetColor before its first refresh.
     */
    public String hotLevel;
    public String coldLevel;
    private BeauListAutomaticAdapter mAdapter;
    private BeauPresenter mBeauPresenter = new BeauPresenter();
    private boolean isFristRequest = true; // 请求筛选之后是否执行查询
    /**
     * Copy of mFilter.search_view refilled by requestFilter; showShituListView may cut it to four
     * views plus a "more" row, and the title popup shows this copy when there are more than four
     * views.
     */
    private List<BeauListFilterEntity.SearchView> searchView = new ArrayList<>();
    private PopupWindow mCreatepop;
    private PopupWindow mSearchView;

    /**
     * Request parameters kept across calls: sort fields come from the sort screen, condition and
     * conditonstr from returning filter screens, and requestData fills page, view id, keyword,
     * page size and filter fields just before each list call.
     */
    private BeauPresenter.FilterCondition mFilterCondition = new BeauPresenter.FilterCondition();

    private String drlxrurl;

    private BeauShiTuAdapter adapter;

    View headview;
    LinearLayout headlayout;
    TextView cancelTextView;
    /**
     * Id of the chosen view, set by requestFilter or a picker selection; requestData itself takes
     * the view id from mFilter.search_view at mShiTuSelectPos.
     */
    private String folderId = "";

    TextView toastHintContent;
    RelativeLayout topLayoutBackg;
    FrameLayout layoutTop;
    LinearLayout layoutHeight;

    /**
     * True while the inline view list shows only four views plus the "more" row; picking that row
     * expands the list and clears the flag.
     */
    private boolean haveMore = false;
    /**
     * True while the inline view list is open; the next title click closes it and brings back the
     * record list.
     */
    private boolean hasShuowShitu = false;

    /**
     * One slot per entry of mFilter.search_filter holding the index of the chosen value, or -1
     * when that filter is unset; requestData turns each slot that is not -1 into a filter field.
     */
    private int[] mFilterSelectArray;
    RelativeLayout rlButtom;

    ListView mFilterParentListView;
    ListView mFilterChildListView;
    /**
     * Record types fetched by setHttp; with two or more of them the create actions open
     * RecordtypeActivity so the user picks a type first.
     */
    public List<BeauRecordTypeEntity.DataBean> DataBean_x;
    public boolean SortUpOrDown;
    public String SortName;
    public String SortNameId;
    ImageView create_iv;
    ImageView sx_iv;
    ImageView paixu_iv;
    ImageView imgDeletes;
    RelativeLayout huancunnewrl;
    LinearLayout layoutHuancunnewrl22;
    /**
     * Id of the menu entry this fragment was built from; setHttp asks MainUIActivity whether
     * caching is set up for it.
     */
    public String IsHuanCunId = "";

    /**
     * Set in init and cleared in onDestroyView, so setUserVisibleHint does not touch views before
     * they exist or after they are gone.
     */
    protected boolean mIsViewCreated = false;
    RelativeLayout beau_filter_view_container;
    LinearLayout beau_filter_view_container_sub;

    RelativeLayout btnLayoutSearch;
    RelativeLayout btnLayoutSearchgone;
    ClearEditText mSearchContent;

    LinearLayout loadLayout;
    LinearLayout noResultLayout;
    LinearLayout llsearchbeau;

    FirstPageTable table = new FirstPageTable();
    NewCreatTable createtable = new NewCreatTable();

    SoftKeyboardHandledLinearLayout container;
    ImageView toujiazai;
    ImageView add_iconbeau2;
    LinearLayout ll_searchparent;
    ImageView icon;
    BeauListDB db;
    NewCreatDB newDB;
    firstPageDB firstDB;
    private boolean isShowAll = false;

    TextView textViewCoustomx;
    TextView new_xj;

    LinearLayout topLineLayout;

    private SlidingMenu menu_R;
    private Cursor cursor;
    private Cursor phone;

    private CommonAdapter<Charts> adapter2;

    private List<Data> cData;
    private List<ListChartData> lData;
    private List<Series> sData;
    private List<Charts> alarmEntities;

    private List<Map<String, Object>> lData2;

    /*添加线性图和柱状图*/
    private View addLineChartView = null;
    /*添加线性图和柱状图*/
    private View addBarChartView = null;
    /*添加横向柱状图*/
    private View addHorizontalBarChartView = null;
    /*添加漏斗*/
    private View louDouView = null;
    /*添加饼图和环形图*/
    private View addPieView = null;
    private List<Map<String, Object>> riskAreaList = null;


    private CallLogDao callLogDao;
    List<Map<String, String>> putmap = new ArrayList<>();
    BeauListTable listtable = new BeauListTable();

    private PopupWindow mPopWindow;
    private String callLog;
    /**
     * Number of record types from setHttp; below 2 the create actions skip the type chooser.
     */
    private int jilusize;
    private MainMoreEntity.DataBean.TopListBean more_to_data;
    private String mEntityId;
    private String mEntityName = "对象列表";
    private String ImageID;
    private String mNewUrl;
    private String prefix;
    /**
     * Set only by the constructor taking a menu entry, so initHeader keeps that entry's name, id
     * and url instead of reading them from the arguments.
     */
    private boolean isMoreTo;
    /**
     * Scroll direction flag: onScroll sets it false when the list moves toward later rows and true
     * toward earlier ones; picking a view or a sort resets it to true.
     */
    public boolean isUp = true;
    private boolean scrollFlag = false;//标记是否滑动
    private int lastVisibleItemPosition = 1;//标记上次滑动位置
    private BeauEventList.JurisdictionEvent event;
    ListView shitulistview;
    private BeauListFilterEntity mFilter;
    BeauListFilterEntity.SearchView listSerchx;
    private List<BeauListFilterEntity.SearchView> listSerch;
    /**
     * Index of the selected view in mFilter.search_view (listSerch for "report"); requestData
     * reads it for mFilterCondition.viewId and the view adapters highlight it.
     */
    private int mShiTuSelectPos = 0;
    SmartRefreshLayout refreshLayout;
    View search_select;
    // ListView and Adapter
    ListView mListView;
    int firstenter = 1;
    String NameZh = null;
    private SyncReceiver mSyncReceiver;
    ZentaRioTitleBar headerbar;
    FrameLayout frameLayout;
    private String search;

    /**
     * Ids of the rows received since the last pull-to-refresh: a refresh clears it, each page
     * appends, and enterInfo logs it.
     */
    List<String> list = new ArrayList<>();
    /**
     * Filled from the Jxmedel event handler.
     */
    public int totalCount = 0;
    WeakPromptToast weakPromptToast;

    public TaskListFragmentType() {
    }

    /**
     * Used when the list is opened from a menu entry, which supplies tab name, object id and icon
     * style; when the entry has a url, mNewUrl is built from the object id taken from that url.
     */
    public TaskListFragmentType(MainMoreEntity.DataBean.TopListBean more_to_data) {
        this.more_to_data = more_to_data;
        isMoreTo = true;
        IsHuanCunId = more_to_data.getId();
        if (this.more_to_data != null) {
            mEntityName = this.more_to_data.getTab_name();
            mEntityId = this.more_to_data.getObj_id();
            ImageID = this.more_to_data.getTable_style();
        }
        // A null or empty url leaves mNewUrl unset; getJurisdiction builds a default new-record
        // url in that case.
        if (this.more_to_data.getUrl() != null && !"".equals(this.more_to_data.getUrl())) {
            mNewUrl = UrlManager.getManager().getNewRecordUrl(new MenuManager().getObjID(this.more_to_data.getUrl()));
            prefix = "bfa";
        }
    }

    /**
     * Replaces the stored entry only; name, id and style taken by the constructor stay as they
     * were.
     */
    public void setData(MainMoreEntity.DataBean.TopListBean more_to_data) {
        this.more_to_data = more_to_data;
    }


    /**
     * Wires the title bar, search box, refresh layout, dialogs and click handlers, opens the local
     * databases, registers for events and broadcasts, and starts the first load. The refresh
     * listeners are set before the autoRefresh calls near the end, since the first load runs
     * through them.
     */
    @Override
    public void init() {
        super.init();
        mSearchContent.setActivity(TaskListFragmentType.this);
        mIsViewCreated = true;
        if (btnLayoutSearchgone != null) {
            btnLayoutSearchgone.setVisibility(View.GONE);
        }
        frameLayout.setVisibility(View.GONE);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmOnTitleBarBtnSearchClickListener(this);
        headerbar.setBarSearchView(0);
        headerbar.setTitleView(1);
        headerbar.setLeftGone();
        headerbar.setSearchContent(getActivity().getResources().getString(R.string.sousuoshitu) + " " + CApplication.taskNameForPc);
        headerbar.setTitleRightImg2("最近查看", R.drawable.list_arrow_up);
        // Each title click toggles the view popup and, if the inline view list is open, closes it;
        // showRiskAreaPopupWindow runs on every click so the popup exists and its list matches the
        // current mFilter.
        headerbar.setOnTitleClickListener(new ZentaRioTitleBar.OnTitleClickListener() {
            @Override
            public void onClickTitle(View v) {

                //初始化popupWindow
                showRiskAreaPopupWindow();

                final Drawable drawable;
                if (mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                    headerbar.setTitleRightImg2("", R.drawable.list_arrow_up);
                } else {
                    mPopWindow.showAsDropDown(v);
                    headerbar.setTitleRightImg2("", R.drawable.list_arrow_down);
                }

                if (hasShuowShitu) {
                    hasShuowShitu = false;
                    try {
                        // Offline, the list stays hidden behind the loading layout unless firstDB
                        // holds a non-empty pagedata3 for this entity; online the record list
                        // comes back straight away.
                        if (!NetStateUtils.isNetworkConnected(mContext)) {
                            //没有网络
                            if (firstDB.queryData(mEntityId) == null || firstDB.queryData(mEntityId).getPagedata3() == null || "".equals(firstDB.queryData(mEntityId).getPagedata3())) {

                                loadLayout.setVisibility(View.VISIBLE);
                                shitulistview.setVisibility(View.GONE);
                                mListView.setVisibility(View.GONE);
                            } else {
                                shitulistview.setVisibility(View.GONE);
                                mListView.setVisibility(View.VISIBLE);
                            }

                        } else {

                            shitulistview.setVisibility(View.GONE);
                            mListView.setVisibility(View.VISIBLE);
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                    // The arrow beside the view name points up while the inline list is closed and
                    // down while it is open.
                    drawable = getResources().getDrawable(R.drawable.listviewup);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textViewCoustomx.setCompoundDrawables(null, null, drawable, null);

                } else {
                    //展示数据
                    if (toujiazai.getVisibility() == View.VISIBLE) {
                        // While the loading image is visible the click only toggles the popup and
                        // leaves layouts and arrow as they are.
                        return;
                    }
                    loadLayout.setVisibility(View.GONE);
                    noResultLayout.setVisibility(View.GONE);
                    drawable = getResources().getDrawable(R.drawable.listviewdown);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textViewCoustomx.setCompoundDrawables(null, null, drawable, null);
                }
            }
        });
        // Registers this fragment as a save listener; saveData is the callback that reveals the
        // draft-box entry.
        NewCreateSaveIml.getInstance().addSaveData(this);
        db = new BeauListDB(mContext);
        firstDB = new firstPageDB(mContext);
        newDB = new NewCreatDB(mContext);
        // Gives other screens a handle that runs refresh() on this fragment.
        BeauListInterFaceSet.getInstance().setBeauListRef(new BeauListInterFaceSet.BeauListReference() {
            @Override
            public void refence() {
                refresh();
            }
        });
        com.litesuits.android.log.Log.d("onClickEdit", "进入列表页面");
        EventEngine.register(this);
        initHeader();
        // Both the record list and the inline view list use mScrollListener, so row menus close
        // and isUp updates whichever one scrolls.
        mListView.setOnScrollListener(mScrollListener);
        shitulistview.setOnScrollListener(mScrollListener);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);

        // Pull-to-refresh clears the collected ids, then refresh() decides between reloading
        // filters and reloading the list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                list.clear();
                refresh();
            }
        });

        // Load-more advances the inherited page counter and requests that page; onRequestFinish
        // turns load-more off once a page comes back with fewer than 15 rows.
        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            currentPage++;
            requestData();
        });

        // Dialog with cancel and confirm buttons; OnCenterItemClick reacts to confirm only.
        centerDialog = new CenterDialog(mContext, R.layout.dialog_layout, new int[]{R.id.dialog_cancel, R.id.dialog_sure});
        centerDialog.setOnCenterItemClickListener(this);

        // Create popup opened upward; its creatOne, creatTow and ondismiss callbacks are
        // implemented below.
        Createpopwindow = new CreatePopwindow(mContext, "up");
        Createpopwindow.setOnCreatPopListener(this);

        mSearchContent.setHint(getString(R.string.sousuokong) + " " + CApplication.taskNameForPc);

        // For leads the score thresholds are fetched first and GetColor starts the refresh itself
        // on success or failure, so the adapter is created with them; other entities refresh at
        // once.
        if ("lead".equals(mEntityId)) {
            GetColor();
        } else {
            refreshLayout.autoRefresh();
        }


        // A view passed in the arguments as "searchview", already read by initHeader, names the
        // title.
        if (listSerchx != null) {
            headerbar.setTitle(listSerchx.label);
            textViewCoustomx.setText(listSerchx.label);
        }


        // Reports hide the bottom bar.
        if ("report".equals(mEntityId)) {
            rlButtom.setVisibility(View.GONE);
        }
        // 键盘显示和隐藏监听
        container.setOnSoftKeyboardVisibilityChangeListener(TaskListFragmentType.this);

        // Shows the stored unread count on the title bar before any MessageNumX event arrives.
        MessageSetNCL();

        // setHttp sends prefix, which initHeader has already forced to its final value.
        initReceiver();
        initEdit();
        setHttp();
        // listSerch starts empty; requestData reads it by mShiTuSelectPos for the "report" entity.
        listSerch = new ArrayList<>();
        if ("contact".equals(mEntityId)) {
            //联系人日程引导

            EventEngine.post(new Guideevent(true, "contact"));
        }


        // The draft-box entry starts hidden; saveData shows it and tapping it hides it again
        // before opening NewDraftBoxActivity.
        huancunnewrl.setVisibility(View.GONE);
        huancunnewrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewDraftBoxActivity.class);
                huancunnewrl.setVisibility(View.GONE);
                startActivity(intent);
            }
        });

        // Opens the dashboard detail screen for the view in mFilterCondition.viewId, titled for
        // all chart data.
        all_dash_layout0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DashboardDetailActivity2.class);
                Bundle bundle = new Bundle();

                ((MainUIActivity) getActivity()).getViewId();
                bundle.putString("id", mFilterCondition.viewId);
                bundle.putString("name", "全部数据图表");
                Log.i("全部仪表板id发送", "onItemClick: " + mFilterCondition.viewId);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
        });

        // Product filter screen; its result returns under request code 10001 in onActivityResult.
        search_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ProductFilterActivity.class);
                startActivityForResult(intent, 10001);
            }
        });
    }

    /**
     * Builds the title popup once and reuses it. Each call rebinds the close button and, when
     * mFilter is loaded, refills the view list, its highlight and its selection handler; with no
     * mFilter the popup still shows, with no adapter on its list.
     */
    private void showRiskAreaPopupWindow() {
        if (mPopWindow == null) {
            View popView = LayoutInflater.from(getContext()).inflate(R.layout.activity_listview_item_view, null);
            mPopWindow = new Solve7PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopWindow.setContentView(popView);
        }
        View contentView = mPopWindow.getContentView();
        contentView.findViewById(R.id.pop_close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                    headerbar.setTitleRightImg2("", R.drawable.list_arrow_up);
                }
            }
        });


        ListView listview = (ListView) contentView.findViewById(R.id.lvRiskArea);

        if (adapter == null) {
            adapter = new BeauShiTuAdapter(mContext);
        }

        // Up to four views show mFilter.search_view directly, more than four the searchView copy.
        // Example: 6 views after showShituListView trimmed the copy show four views plus a row
        // starting "2  " and the more text.
        if (mFilter != null && mFilter.search_view != null) {
            if (mFilter.search_view.size() <= 0) {
                adapter.changeData(mFilter.search_view);

            } else if (mFilter.search_view.size() > 4) {
                adapter.changeData(searchView);

            } else {
                adapter.changeData(mFilter.search_view);
            }
            adapter.setSelectItem(mShiTuSelectPos);
            listview.setAdapter(adapter);


            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });

            // Choosing a view stores its position and id, starts a refresh that reads
            // mShiTuSelectPos, updates both titles and closes the popups.
            adapter.setmOnSelectItemListener(new BeauShiTuAdapter.OnSelectItemListener() {
                @Override
                public void onSelectItem(int pos, BeauListFilterEntity.SearchView child) {
                    mShiTuSelectPos = pos;
                    folderId = child.id;
                    firstenter = 2;
                    refreshLayout.autoRefresh();

                    isUp = true;

                    headerbar.setTitle(child.label);
                    textViewCoustomx.setText(child.label);
                    PopuWindowUtils.dissmiss(mSearchView);

                    final Drawable drawable = getResources().getDrawable(R.drawable.listviewup);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textViewCoustomx.setCompoundDrawables(null, null, drawable, null);
                    mPopWindow.dismiss();
                    headerbar.setTitleRightImg2("", R.drawable.list_arrow_up);
                }
            });

            // Outside touch and focus let a tap elsewhere close the popup, with a background
            // drawable set alongside; the dismiss listener resets the title arrow to up however it
            // closes.
            mPopWindow.setOutsideTouchable(true);
            mPopWindow.setFocusable(true);
            mPopWindow.setBackgroundDrawable(new BitmapDrawable());

            mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    headerbar.setTitleRightImg2("", R.drawable.list_arrow_up);
                }
            });
        }
    }


    /**
     * Returns the view's top Y inside its window; screen coordinates and bounds are only logged.
     * The sort button sends the result as "sort.top".
     */
    private int getLocationTop(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        com.litesuits.android.log.Log.d("test", "Screenx--->" + location[0] + "  Screeny--->" + location[1]);

        // Reuses the same array, so the screen coordinates above are overwritten by window
        // coordinates.
        view.getLocationInWindow(location);
        int windowX = location[0];
        int windowY = location[1];
        com.litesuits.android.log.Log.d("test", "Window--->" + windowX + "  Window--->" + windowY);

        com.litesuits.android.log.Log.d("test", "left:" + view.getLeft());
        com.litesuits.android.log.Log.d("test", "right:" + view.getRight());
        com.litesuits.android.log.Log.d("test", "Top:" + view.getTop());
        com.litesuits.android.log.Log.d("test", "Bottom:" + view.getBottom());

        com.litesuits.android.log.Log.d("test", "Width:" + view.getWidth());
        com.litesuits.android.log.Log.d("test", "Height:" + view.getHeight());


        return windowY;
    }

    /**
     * Requests the lead score setup and keeps its hot and cold levels. Success or failure, the
     * callback starts the first refresh, so the first list load waits for this answer.
     */
    private void GetColor() {
        Map<String, Object> colorMap = new HashMap<>();
        colorMap.put("binding", RunTimeManager.getInstance().getServerBinding());
        colorMap.put("serviceName", "getLeadScoreSetup");
        CCData.INSTANCE.getCCWSService().getFilter(colorMap).enqueue(
                new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call,
                            Response<JsonObject<Object>> response) {
                        JsonObject<Object> object = response.body();

                        if (object != null) {
                            GetColorEntity.ColorSeting colorSeting = JsonUtil.fromJson(object.getData(), GetColorEntity.ColorSeting.class);
                            if (colorSeting != null) {
                                hotLevel = colorSeting.hotLevel;
                                coldLevel = colorSeting.coldLevel;
                            }
                        }
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                        refreshLayout.autoRefresh();
                    }
                }
        );

    }

    private BroadcastReceiver mItemViewListClickReceiver;

    /**
     * Listens through the local broadcast manager for the cart broadcast action; onDestroyView
     * unregisters the receiver.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("android.intent.action.CART_BROADCAST");

        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String actionStr = intent.getStringExtra("data");
                // Only a "refresh" payload while RunTimeManager's new-record flag is set reloads,
                // and the flag is then cleared so one flag causes one reload.
                if ("refresh".equals(actionStr)) {
                    if (RunTimeManager.getInstance().getIsXinjian()) {
                        refreshLayout.autoRefresh();
                        RunTimeManager.getInstance().setIsXinjian(false);
                    }
                }
            }
        };

        // 注册广播
        mLocalBroadcastManager.registerReceiver(mItemViewListClickReceiver, mIntentFilter);
    }

    /**
     * Resets the shared strip text to the "mA" marker on each creation, so an earlier text is
     * shown only if setToastStr runs after this.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        mToastStr = "mA";
        super.onCreate(savedInstanceState);
    }

    /**
     * Reapplies state when the fragment becomes visible: a call name from the menu entry becomes
     * the search keyword, toolbar icons return to idle images, a pending save flag reloads and
     * shows the strip, and a text other than the marker is shown.
     */
    public void onResumeFragment() {

        if (more_to_data != null) {
            CallName = more_to_data.getCallName();
        }
        if (!StringUtils.isEmpty(CallName)) {
            search = CallName;
        }
        if (!TextUtils.isEmpty(search)) {
            mSearchContent.setText(search);
            headerbar.setSearchContent(getActivity().getResources().getString(R.string.sousuoshitu) + " " + search);
            mFilterCondition.keyword = search;
        }

        if (create_iv != null) {
            create_iv.setBackgroundResource(R.drawable.create);
        }
        if (paixu_iv != null) {
            paixu_iv.setBackgroundResource(R.drawable.ico_beau_sort);
        }
        if (sx_iv != null) {
            sx_iv.setBackgroundResource(R.drawable.ico_beau_filter);
        }

        // Local name from RunTimeManager: a non-empty name animates the strip in with its current
        // text, an empty one sets the save-success text without the animation. Both branches clear
        // the save flag so the strip shows once per save.
        String username = RunTimeManager.getInstance().getUserName();
        mCreatepop = null;

        if (RunTimeManager.getInstance().getIsBaocun()) {
            mSearchContent.setText("");
            requestData();

            if (!username.isEmpty()) {
                topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
                layoutTop.setVisibility(View.VISIBLE);
                topLayoutBackg.setVisibility(View.GONE);

                AnimViewUtils animViewUtils = new AnimViewUtils();
                animViewUtils.appearToast(topLayoutBackg);

                RunTimeManager.getInstance().setIsbaocun(false);
            } else {
                topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
                toastHintContent.setText(getString(R.string.save_success));
                layoutTop.setVisibility(View.VISIBLE);
                topLayoutBackg.setVisibility(View.GONE);
                RunTimeManager.getInstance().setIsbaocun(false);
            }
        }

        // Any text other than "mA" is shown each time this runs.
        if (!"mA".equals(mToastStr)) {
            setToast();
        }
    }

    /**
     * Drops the local receiver from onActivityCreated and marks the view gone so visibility
     * callbacks stop touching views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsViewCreated = false;
        if (mItemViewListClickReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mItemViewListClickReceiver);
            mItemViewListClickReceiver = null;
        }
    }

    private CreatePopwindow Createpopwindow;

    /**
     * Static setter for the shared strip text, shown on the next resume of any instance.
     */
    public static void setToastStr(String mToastStrs) {
        mToastStr = mToastStrs;
    }

    /**
     * Puts mToastStr into the top strip and starts its appear animation.
     */
    public void setToast() {
        toastHintContent.setText(mToastStr);
        layoutTop.setVisibility(View.VISIBLE);
        topLayoutBackg.setVisibility(View.GONE);

        AnimViewUtils animViewUtils = new AnimViewUtils();
        animViewUtils.appearToast(topLayoutBackg);
    }

    /**
     * The keyboard search action hides the keyboard and reloads; requestData reads the keyword
     * from mSearchContent.
     */
    private void initEdit() {
        mSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // 隐藏软键盘
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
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

    /**
     * Reads name, entity id, urls and call name from the arguments unless a menu entry supplied
     * them, then sets the keyword, the entity icon and the sort and new-record buttons.
     */
    private void initHeader() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (!isMoreTo) {
                mEntityName = bundle.getString("extra.name", "对象列表");
                mEntityId = bundle.getString("extra.id", "");
                mNewUrl = bundle.getString("extra.url", "");
                prefix = bundle.getString("prefix", "bfa");
                callLog = bundle.getString("callLog", "");
                CallName = bundle.getString("CallName", "");
                if (this.more_to_data != null) {
                    ImageID = this.more_to_data.getTable_style();
                }
            }
            // The view and search text come from the arguments even with the menu-entry
            // constructor.
            listSerchx = (BeauListFilterEntity.SearchView) bundle.getSerializable("searchview");
            search = bundle.getString("search", "");
        }
        // prefix becomes "bfa" whatever the arguments or constructor gave; setHttp and
        // getJurisdiction send this value.
        prefix = "bfa";
        ((TextView) findViewById(R.id.header_title)).setText(mEntityName);
        if (this.more_to_data != null) {
            ImageID = this.more_to_data.getTable_style();
            CallName = more_to_data.getCallName();
            if (!StringUtils.isEmpty(CallName)) {
                search = CallName;
            }
        }
        // A call name or search argument prefills the search box and keyword, so the first request
        // is already filtered by it.
        if (!TextUtils.isEmpty(search)) {
            mSearchContent.setText(search);
            headerbar.setSearchContent(getActivity().getResources().getString(R.string.sousuoshitu) + " " + search);
            mFilterCondition.keyword = search;
        }
        Field f1 = null;
        int i1 = 0;
        try {
            com.litesuits.android.log.Log.d("ceshirenwu", ImageID + "::");
            // Looks up a drawable field named after the style plus "_3": style "abc" loads
            // R.drawable.abc_3. A missing field, or a null style giving "null_3", falls to the
            // catch and hometab_3. getInt ignores its argument for a static field.
            f1 = R.drawable.class.getField(ImageID + "_3");
            i1 = f1.getInt(f1.getName());
            icon.setImageBitmap(null);
            icon.setBackgroundResource(i1);
        } catch (Exception e) {
            e.printStackTrace();
            icon.setBackgroundResource(R.drawable.hometab_3);
        }

        noResultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //防止点击穿透
            }
        });

        // Sort button: needs sort fields in mFilter, else the no-filter toast; the chosen sort
        // returns under code 1001. Unlike onClickLeft it also passes the list's top position.
        add_iconbeau2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (!hasSortViewData()) {
                    showNoFilterToast();
                    return;
                }
                paixu_iv.setBackgroundResource(R.drawable.paixu_true_iv);
                Intent sortIntent = new Intent(mContext, BeauSortActivity.class);
                sortIntent.putExtra("sort.filter", (Serializable) mFilter.search_sort);
                sortIntent.putExtra("sort.name", mFilterCondition.sortFiled);
                sortIntent.putExtra("sort.asc", mFilterCondition.sorModel);
                sortIntent.putExtra("sort.title", mEntityName);
                sortIntent.putExtra("sort.nameid", mEntityId);
                sortIntent.putExtra("sort.top", getLocationTop(mListView));
                startActivityForResult(sortIntent, 1001);
            }
        });

        // Disabled on tap so repeat taps do not start a second permission check; getJurisdiction
        // enables it again on failure and before it opens a screen or dialog.
        new_xj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new_xj.setEnabled(false);
                getJurisdiction(false);
            }
        });
    }

    /**
     * Hides the keyboard and reloads; the keyword is read later by requestData.
     */
    public void clickSearch() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 隐藏软键盘
        imm.hideSoftInputFromWindow(mSearchContent.getWindowToken(), 0);
        refreshLayout.autoRefresh();
    }

    /**
     * Fetches the entity's views, filters and sort fields into mFilter, chooses the starting view
     * and requests the list. A failed, empty or non-success answer only stops the spinner and may
     * show a message, leaving mFilter as it was.
     */
    private void requestFilter() {
        mBeauPresenter.getBeanFilter(mEntityId, new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                refreshLayout.finishRefresh();


                JsonObject<Object> object = response.body();
                if (object == null) {
                    return;
                }

                if (!object.isSuccess()) {
                    // Error text is shown only for answers without a cache_header header.
                    if (TextUtils.isEmpty(response.headers().get("cache_header"))) {
                        Toast.makeText(mContext, object.getReturnInfo(), Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                // A missing view list becomes an empty one so the size checks below can run.
                mFilter = JsonUtil.fromJson(object.getData(), BeauListFilterEntity.class);
                if (mFilter.search_view == null) {
                    mFilter.search_view = new ArrayList<>();
                }

                //默认列表位置
                for (int i = 0; i < mFilter.search_view.size(); i++) {
                    // Leaves mShiTuSelectPos at the last view flagged isdefault "1"; flags
                    // "0","1","1" give position 2 here.
                    if (mFilter.search_view.get(i) != null && "1".equals(mFilter.search_view.get(i).isdefault)) {
                        mShiTuSelectPos = i;
                    }
                }

                // With views, the selected one sets folderId and both titles; with none, a single
                // "全部" view without id is added, so search_view is not empty after this.
                if (mFilter.search_view != null && mFilter.search_view.size() > 0) {
                    folderId = mFilter.search_view.get(mShiTuSelectPos).id;
                    headerbar.setTitle(mFilter.search_view.get(mShiTuSelectPos).label);
                    textViewCoustomx.setText(mFilter.search_view.get(mShiTuSelectPos).label);
                } else {
                    BeauListFilterEntity.SearchView searchViewall = new BeauListFilterEntity.SearchView();
                    searchViewall.name = "全部";
                    searchViewall.label = "全部";
                    mFilter.search_view.add(searchViewall);
                }

                // searchView becomes a fresh copy of the views for the popup and inline list.
                searchView.clear();
                searchView.addAll(mFilter.search_view);


                com.litesuits.android.log.Log.d("zoudaolenali", "開始匹配+BeauListFilterEvent");

                // Resets filter selections to -1 and may move the selection to a view flagged
                // "-1".
                refreshFilterData();
                String viewId = "";
                // Without a pending view id in the activity the first view flagged "1" wins, with
                // one the view whose id matches; a match sets titles, requests the list and clears
                // the activity's id. Flags "0","1","1" with no id pick position 1 here.
                if (((MainUIActivity) getActivity()) != null) {
                    viewId = ((MainUIActivity) getActivity()).getViewId();
                }
                if (mFilter != null && mFilter.search_view != null && mFilter.search_view.size() > 0) {
                    if (TextUtils.isEmpty(viewId)) {
                        for (int i = 0; i < searchView.size(); i++) {
                            if ("1".equals(searchView.get(i).isdefault)) {
                                headerbar.setTitle(mFilter.search_view.get(i).label);
                                textViewCoustomx.setText(mFilter.search_view.get(i).label);
                                mShiTuSelectPos = i;
                                isFristRequest = false;
                                folderId = mFilter.search_view.get(i).id;
                                requestData();

                                ((MainUIActivity) getActivity()).clearViewId();
                                return;
                            }
                        }
                    } else {
                        for (int i = 0; i < searchView.size(); i++) {
                            BeauListFilterEntity.SearchView mSearchView = searchView.get(i);
                            if (viewId.equals(mSearchView.id)) {
                                headerbar.setTitle(mFilter.search_view.get(i).label);
                                textViewCoustomx.setText(mFilter.search_view.get(i).label);
                                mShiTuSelectPos = i;
                                isFristRequest = false;
                                folderId = mFilter.search_view.get(i).id;
                                requestData();
                                ((MainUIActivity) getActivity()).clearViewId();
                                return;
                            }
                        }
                    }
                } else {
                    for (int i = 0; i < searchView.size(); i++) {
                        if ("1".equals(searchView.get(i).isdefault)) {
                            headerbar.setTitle(mFilter.search_view.get(i).label);
                            textViewCoustomx.setText(mFilter.search_view.get(i).label);
                            mShiTuSelectPos = i;
                            isFristRequest = false;
                            folderId = mFilter.search_view.get(i).id;
                            requestData();
                            ((MainUIActivity) getActivity()).clearViewId();
                            return;
                        }

                    }
                }
                // When no view matched, only the first run requests the list; later runs that
                // reach here leave the rows as they are.
                if (isFristRequest) {
                    isFristRequest = false;
                    requestData();
                }
            }


            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                refreshLayout.finishRefresh();
                ToastUtil.toastShort(R.string.wangluoyc);
            }


        });
    }

    /**
     * Leaves search mode: hides the search frame, restores the title bar, clears the keyword and
     * reloads.
     */
    public void clickback() {
        frameLayout.setVisibility(View.GONE);
        headerbar.setVisibility(View.VISIBLE);
        headerbar.setBarSearchView(1);
        mSearchContent.setText("");
        refreshLayout.autoRefresh();
        headerbar.setSearchContent(getActivity().getResources().getString(R.string.sousuoshitu) + " " + CApplication.taskNameForPc);
    }

    /**
     * Builds mFilterCondition for the current page and view and fetches the list; the answer
     * either replaces the rows (refresh) or appends a page. Without mFilter nothing is requested,
     * since view ids and filters come from it.
     */
    @Override
    public void requestData() {
        com.litesuits.android.log.Log.d("shifouyunxing", "走到了");
        noResultLayout.setVisibility(View.GONE);
        PopuWindowUtils.dissmiss(mSearchView);
        if (mFilter == null) {
            com.litesuits.android.log.Log.d("shifouyunxing", "走到了");
            refreshLayout.finishRefresh();
            return;
        }


        // currentPage is inherited; load-more increments it before calling here.
        mFilterCondition.pageNum = currentPage;

        // 附加过滤条件
        if (mFilter.search_filter != null) {
            for (int i = 0; i < mFilter.search_filter.size(); i++) {
                BeauListFilterEntity.SearchFilter filter = mFilter.search_filter.get(i);
                // Each filter with a chosen value adds filter name to value id. Example:
                // selections {-1, 2} add only the second filter, mapped to the id of its third
                // value.
                if (mFilterSelectArray[i] != -1) {
                    BeauListFilterEntity.SearchFilter.FilterChild child = mFilter.search_filter.get(i).values.get(mFilterSelectArray[i]);
                    mFilterCondition.filterFileds.put(filter.name, child.id);
                }
            }
        }
        // Any exception while picking the view, such as an index outside the list, is swallowed
        // and leaves viewId at its previous value.
        if (!ListUtils.isEmpty(mFilter.search_view)) {
            try {
                BeauListFilterEntity.SearchView id = null;
                if (mEntityId.equals("report")) {
                    id = listSerch.get(mShiTuSelectPos);
                } else {
                    id = mFilter.search_view.get(mShiTuSelectPos);
                }
                mFilterCondition.viewId = id.id;
                com.litesuits.android.log.Log.d("SearchView", id.id);
            } catch (Exception e) {

            }
        } else if (listSerchx != null) {
            // A view passed in the arguments is used when mFilter has no views.
            mFilterCondition.viewId = listSerchx.id;
        }

        // Page size 15; onRequestFinish and the count text compare against the same number.
        mFilterCondition.number = 15;
        mFilterCondition.objectId = mEntityId;
        mFilterCondition.keyword = mSearchContent.getText().toString();

        mBeauPresenter.getBeanList(mFilterCondition, new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // Answers with a cache_header header return here, so only other answers change
                // rows and spinner.
                if (response.headers().get("cache_header") != null) {
                    return;
                }
                // Suffix for the count text; with a sort label from the sort screen it names that
                // field instead.
                String apity = " ,按创建时间排序";
                JsonObject<Object> object = response.body();
                if (object == null) return;
                if (NameZh != null) {
                    if ("en".equals(mEns)) {
                        apity = "  Sort By" + "   " + NameZh;
                    } else {
                        apity = "  " + "按" + NameZh + "排序";
                    }
                }

                // A non-success answer stops the spinner and turns off load-more without touching
                // the rows.
                if (!object.isSuccess()) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadmore(false);
                    return;
                }

                loadLayout.setVisibility(View.GONE);
                toujiazai.setVisibility(View.GONE);
                container.setVisibility(View.VISIBLE);

                Type beanListType = new TypeToken<List<BeauListEntity>>() {
                }.getType();
                List<BeauListEntity> beanList = JsonUtil.fromJson(object.getData(), beanListType);
                // beanList holds typed rows, beanIdList each row's raw values keyed by the
                // response field list; the adapter gets both.
                List<Map<com.zentario.mobile.http.Field, JsonElement>> beanIdList = JsonUtil.fromFields(object.getData(), object.getFields());
                // Empty page: onRequestFinish shows the empty layout on a refresh, and the count
                // reads zero.
                if (ListUtils.isEmpty(beanList)) {
                    onRequestFinish(true, 0);
                    if ("en".equals(mEns)) {
                        toutextview.setText("0 item" + " sorted by Creat Viewed");
                    } else {
                        toutextview.setText("0个项目" + apity);

                    }
                    return;

                }

                for (int i = 0; i < beanList.size(); i++) {
                    list.add(beanList.get(i).getId());
                }
                onRequestFinish(false, beanList.size());

                if (ListUtils.isEmpty(beanList) && !isFromRefresh()) {
                    return;
                }
                // The chart header is inflated once and added before the adapter is first set,
                // then reused.
                if (headview == null) {
                    headview = View.inflate(getActivity(), R.layout.item_view_dashboard_detail2, null);
                    headlayout = (LinearLayout) headview.findViewById(R.id.head_layout);
                    mListView.addHeaderView(headview);
                }
                // Created once, with the lead thresholds known at that moment, and kept for later
                // loads.
                if (mAdapter == null) {
                    mAdapter = new BeauListAutomaticAdapter(mContext, mEntityId, hotLevel, coldLevel, true, weakPromptToast);
                    mListView.setAdapter(mAdapter);
                    mAdapter.setmOnClickItem(TaskListFragmentType.this);
                }


                // A refresh clears old rows first; a load-more appends. Both pass the new field
                // map.
                if (isFromRefresh()) {
                    mAdapter.clear();
                    mAdapter.setFields(beanIdList);
                    mAdapter.addData(beanList);
                } else {
                    mAdapter.setFields(beanIdList);
                    mAdapter.addData(beanList);
                }

                if (!ListUtils.isEmpty(beanList)) {
                    if (isFromRefresh()) {
                        // Views "0" to "3" hide the chart header; other views show it and fetch a
                        // chart, only on a refresh, so load-more pages keep the current chart.
                        if ("0".equals(mFilterCondition.viewId) || "1".equals(mFilterCondition.viewId) || "2".equals(mFilterCondition.viewId) || "3".equals(mFilterCondition.viewId))
                            headlayout.setVisibility(View.GONE);
                        else {
                            headlayout.setVisibility(View.VISIBLE);
                            if (TextUtils.isEmpty(response.headers().get("cache_header"))) {
                                showMyCharts();
                            }
                        }
                    }
                }
                //当前数据总量:(page-1)*pageSize+item.size
                int k = beanList.size();
                // A full page shows currentPage*15 with a plus; a shorter page steps currentPage
                // back by one and shows the exact total. Example: page 2 with 15 rows reads "30+",
                // page 3 with 7 rows sets currentPage to 2 and reads 2*15+7 = 37.
                if (currentPage >= 1) {
                    if (15 <= k) {
                        if ("en".equals(mEns)) {
                            toutextview.setText(currentPage * 15 + "+items" + " sorted by Creat Viewed");
                        } else {
                            toutextview.setText(currentPage * 15 + "+个项目" + apity);

                        }
                    } else {
                        if (beanList.size() != 0) {
                            if ("en".equals(mEns)) {
                                // The pre-decrement changes the inherited counter too; the sum is
                                // worked out before joining the text because both operands left of
                                // the string are ints.
                                toutextview.setText(--currentPage * 15 + beanList.size() + " items" + " sorted by Creat Viewed");
                            } else {
                                toutextview.setText(--currentPage * 15 + beanList.size() + "个项目" + apity);
                            }
                        } else {
                            if ("en".equals(mEns)) {
                                toutextview.setText(--currentPage * 15 + " items sorted by Creat Viewed");
                            } else {
                                toutextview.setText(--currentPage * 15 + "个项目" + apity);
                            }
                        }
                    }

                } else {
                    // With a counter below 1 the count is this page's row count, with singular
                    // "item" for exactly one in English.
                    if ("en".equals(mEns)) {
                        if (k != 1) {
                            toutextview.setText(k + " items sorted by Creat Viewed");
                        } else {
                            toutextview.setText(k + " item sorted by Creat Viewed");
                        }
                    } else {
                        toutextview.setText(k + "个项目" + apity);
                    }
                }
            }


            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                refreshLayout.finishRefresh();
            }
        });
        // Runs once the request is handed to the presenter: filter fields are rebuilt from
        // mFilterSelectArray on each call, while a condition from the 2002 result is left empty
        // for later calls.
        mFilterCondition.filterFileds.clear();
        mFilterCondition.condition = "";
    }

    /**
     * Count text above the list, written by requestData.
     */
    TextView toutextview;

    /**
     * Marks the filter icon active and toggles the filter panel.
     */
    public void clickFilter() {
        sx_iv.setBackgroundResource(R.drawable.sx_true_iv);
        showFilterView();
    }

    public void setCreate() {
        create_iv.setBackgroundResource(R.drawable.create_true_iv);
    }

    /**
     * 1001 is the sort screen, 2002 a condition screen, 10001 the product filter. A new sort also
     * clears every filter selection before reloading.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        com.litesuits.android.log.Log.d("webfanhui", "webfanhui");
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            mFilterCondition.sortFiled = data.getStringExtra("sort.name");
            SortName = data.getStringExtra("sort.namezh");
            SortNameId = data.getStringExtra("sort.name");
            SortUpOrDown = data.getBooleanExtra("sort.asc", true);
            NameZh = data.getStringExtra("sort.namezh");
            mFilterCondition.sorModel = data.getBooleanExtra("sort.asc", true);
            if (mFilterSelectArray != null) {
                for (int i = 0; i < mFilterSelectArray.length; i++) {
                    mFilterSelectArray[i] = -1;
                }
            }
            isUp = true;
            refreshLayout.autoRefresh();
            hideSortOrFilter();
        }
        // Stored for the next requestData, which empties it after sending.
        if (resultCode == Activity.RESULT_OK && requestCode == 2002) {
            mFilterCondition.condition = data.getStringExtra("condition");
            refreshLayout.autoRefresh();
        }
        // The raw product string goes into conditonstr; brackets are stripped only to set the
        // selector state. Example: "[]" becomes "" and leaves it unselected, "[a]" becomes "a" and
        // selects it.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK && data != null) {
            String products = data.getStringExtra("data");
            mFilterCondition.conditonstr = products;
            products = products.replace("[", "");
            products = products.replace("]", "");
            search_select.setSelected(!TextUtils.isEmpty(products));
            refreshLayout.autoRefresh();
        }

    }

    /**
     * Reloads filters while no request has run yet or the activity holds a view id to open;
     * otherwise onRefreshData reloads with the current filters.
     */
    private void refresh() {
        String viewId = "";
        if (getActivity() instanceof MainUIActivity) {
            viewId = ((MainUIActivity) getActivity()).getViewId();
        }
        if (!isFristRequest && TextUtils.isEmpty(viewId)) {
            onRefreshData();
        } else {
            requestFilter();
        }
    }

    /**
     * Body {"viewId": ...} for the chart list call; an empty string if building the JSON fails.
     */
    private String getAddJsonData(String viewId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("viewId", viewId);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    private String dashboardId;
    private String dashboardName;

    /**
     * Asks for the charts of the current view and sets isShowAll when there is at least one.
     */
    private void getDashboardList() {
        dashboardId = mFilterCondition.viewId;
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), getAddJsonData(dashboardId));
        CCData.INSTANCE.getCCWSService().viewChartList(requestBody).enqueue(new Callback<JsonObject<DashboardListData>>() {
            @Override
            public void onResponse(Call<JsonObject<DashboardListData>> call, Response<JsonObject<DashboardListData>> response) {
                JsonObject<DashboardListData> object = response.body();
                if (object == null) {
                    return;
                }
                List<Charts> charts = object.getData().getCharts();
                if (charts != null && charts.size() >= 1) {
                    isShowAll = true;
                } else {
                    isShowAll = false;
                }
            }

            @Override
            public void onFailure(Call<JsonObject<DashboardListData>> call, Throwable t) {
                ToastUtil.toastShort(R.string.wangluoyc);
            }
        });
    }

    /**
     * Body with chart id and view id for the chart display call.
     */
    private String getAddJsonData(String id, String viewId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("viewId", viewId);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Fetches one chart and its values and passes them to successhand. isadd true is a fresh
     * header load, so the container is cleared and a new chart view inflated; false redraws the
     * view from the last add, as the refresh icons do. A failed or empty answer hides the whole
     * header.
     */
    private void getDashboardDetail(String id, String viewId, View itemView, TextView textView, boolean isadd) {
        String mID = id;
        String mType = viewId;
        View mitemView = itemView;
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), getAddJsonData(id, viewId));

        CCData.INSTANCE.getCCWSService().viewChartDisplay(requestBody).enqueue(new Callback<JsonObject<DashboardDetailBean2>>() {
            @Override
            public void onResponse(Call<JsonObject<DashboardDetailBean2>> call, Response<JsonObject<DashboardDetailBean2>> response) {
                JsonObject<DashboardDetailBean2> object = response.body();
                if (object == null || object.getData() == null) {
                    headlayout.setVisibility(View.GONE);
                    return;
                }

                LinearLayout all_das = (LinearLayout) headview.findViewById(R.id.layout_all_dashboard2);

                // The all-dashboards link shows only when the answer says the view has several
                // charts.
                if ("true".equals(object.getData().getIsManyCharts())) {
                    all_das.setVisibility(View.VISIBLE);
                } else {
                    all_das.setVisibility(View.GONE);
                }


                LinearLayout chart_container1 = (LinearLayout) headview.findViewById(R.id.chart_container);

                // Old charts are removed before a new chart is added, so repeated loads do not
                // stack charts in the header.
                if (isadd && chart_container1.getChildCount() != 0) {
                    chart_container1.removeAllViews();
                }
                successhand(object.getData(), JsonUtil.toJson(object), mID, mType, mitemView,
                        isadd, textView);


            }

            @Override
            public void onFailure(Call<JsonObject<DashboardDetailBean2>> call, Throwable t) {
                headlayout.setVisibility(View.GONE);
            }
        });

    }

    /**
     * 更新横向柱状图
     *
     * @param data
     */
    private void updateLineChartView1(String id, String viewId, View itemView, ArrayList<String> kStr, ArrayList<Float> vStr, List<Series> sData, List<Map<String, Object>> lData, boolean isadd, boolean isLineChart, boolean isProfit, int iType, DashboardDetailBean2 data) {
        // Horizontal bar chart: on isadd the layout is inflated into itemView's chart_container
        // and kept in addLineChartView, which the rest of this method and later refreshes draw
        // into.
        String mID = id;
        String mViewID = viewId;
        View mitemView = itemView;

        if (isadd) {
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            LinearLayout mParent = (LinearLayout) itemView.findViewById(R.id.chart_container);
            addLineChartView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_13, mParent, false);
            mParent.addView(addLineChartView, params);
        }

        // Needs data and at least one category; the single series takes the grouping label as its
        // legend name.
        if (data != null && kStr.size() > 0) {

            ArrayList<String> legendNames = new ArrayList<>();
            if (isLineChart) {
                legendNames.add("" + data.getGroup1label());
                HorizontalBarChart mHorizontalBarChart = (HorizontalBarChart) addLineChartView.findViewById(R.id.hor_bar_chart);
                new HorizontalBarChartManager2(mHorizontalBarChart).showHorizontalBarChart(
                        kStr, vStr, iType, legendNames.get(0), isadd, "");
            } else {
                List<ArrayList<Float>> dataValues = new ArrayList<>();
                for (int i = 0; i < sData.size(); i++) {
                    legendNames.add(sData.get(i).getName());
                    dataValues.add(i, sData.get(i).getData());
                }
            }

        }


        TextView tv_x_explain = (TextView) addLineChartView.findViewById(R.id.tv_x_explain);
        TextView tv_y_explain = (TextView) addLineChartView.findViewById(R.id.tv_y_explain);
        String xLable = "";
        String yLable = "";
        if (data != null) {
            xLable = data.getGroup1label();
            yLable = data.getStatisticField().getFieldlabel();
        }
        // The x caption gets the statistic field label and the y caption the grouping label, the
        // reverse of updateLineChartView2.
        tv_x_explain.setText(TextUtils.isEmpty(yLable) ? "" : yLable);
        tv_y_explain.setText(TextUtils.isEmpty(xLable) ? "" : xLable);

        // The last-refreshed row is hidden; its text is still set, to the bare label since the
        // date string is empty.
        final LinearLayout layout_update_time = (LinearLayout) addLineChartView.findViewById(R.id.layout_update_time);
        layout_update_time.setVisibility(View.GONE);

        TextView textview = (TextView) addLineChartView.findViewById(R.id.tv_forecast_last_refresh_time);
        ImageView imageview = (ImageView) addLineChartView.findViewById(R.id.iv_forecast_refreshing);
        String dateTime = "";
        textview.setText(dateTime + getResources().getString(R.string.home_last_refreshed_time));

        // The refresh icon reloads this chart with isadd false and no title view, so it redraws
        // into the same views.
        imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDashboardDetail(mID, mViewID, mitemView, null, false);
            }
        });

    }

    /**
     * 更新纵向柱状图
     *
     * @param data
     */
    private void updateLineChartView2(String id, String viewId, View itemView, ArrayList<String> kStr,
                                      ArrayList<Float> vStr, List<Series> sData, List<Map<String, Object>> lData, boolean isadd, boolean isLineChart,
                                      boolean isProfit, int iType, DashboardDetailBean2 data) {
        // Same flow as updateLineChartView1 with a vertical bar chart layout.
        String mID = id;
        String mViewID = viewId;
        View mitemView = itemView;
        if (isadd) {
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            LinearLayout mParent = (LinearLayout) itemView.findViewById(R.id.chart_container);
            addLineChartView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_12, mParent, false);
            mParent.addView(addLineChartView, params);
        }

        if (data != null && kStr.size() > 0) {

            ArrayList<String> legendNames = new ArrayList<>();

            //隐藏图例
            final LinearLayout layout_chart_legend = (LinearLayout) addLineChartView.findViewById(R.id.layout_chart_legend);
            // The legend row is hidden for the vertical chart.
            layout_chart_legend.setVisibility(View.GONE);

            if (isLineChart) {
                legendNames.add("" + data.getGroup1label());
                BarChart mBarChart = (BarChart) addLineChartView.findViewById(R.id.new_x_bar_chart);
                new BarChartManager2(mBarChart).showBarChart(
                        kStr, vStr, iType, legendNames.get(0), isadd, "");
            } else {
                List<ArrayList<Float>> dataValues = new ArrayList<>();
                for (int i = 0; i < sData.size(); i++) {
                    legendNames.add(sData.get(i).getName());
                    dataValues.add(i, sData.get(i).getData());
                }
            }

        }

        TextView tvXLabel = (TextView) addLineChartView.findViewById(R.id.tvXLabel);
        TextView tvYLabel = (TextView) addLineChartView.findViewById(R.id.tvYLabel);
        String xLable = "";
        String yLable = "";
        if (data != null) {
            xLable = data.getGroup1label();
            yLable = data.getStatisticField().getFieldlabel();
        }
        // Here captions follow the axes directly: grouping label on x, statistic label on y.
        tvXLabel.setText(TextUtils.isEmpty(xLable) ? "" : xLable);
        tvYLabel.setText(TextUtils.isEmpty(yLable) ? "" : yLable);

        final LinearLayout layout_update_time = (LinearLayout) addLineChartView.findViewById(R.id.layout_update_time);
        layout_update_time.setVisibility(View.GONE);
        TextView textview = (TextView) addLineChartView.findViewById(R.id.tv_forecast_last_refresh_time);
        ImageView imageview = (ImageView) addLineChartView.findViewById(R.id.iv_forecast_refreshing);
        String dateTime = "";
        textview.setText(dateTime + getResources().getString(R.string.home_last_refreshed_time));

        imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDashboardDetail(mID, mViewID, mitemView, null, false);
            }
        });

    }

    /**
     * 更新饼图和环形图
     *
     * @param cData
     * @param isShowLabels
     * @param isRate
     * @param isAddChart
     */
    public void updatePieChart(String id, String viewId, View itemView, List<Data> cData, String isShowLabels, String isRate, boolean isAddChart, int iType, DashboardDetailBean2 data) {


        // Builds at most 20 slices from data.getValues(), each labelled by group1 or "--" when
        // that is empty; 25 values give 20 slices.
        List<PieEntry> pieEntry1 = new ArrayList<PieEntry>();
        Boolean show = true;

        for (int i = 0; i < Math.min(data.getValues().size(), Math.min(20, 20)); i++) {
            pieEntry1.add(new PieEntry(data.getValues().get(i).getStatisticvalue(), TextUtils.isEmpty(data.getValues().get(i).getGroup1()) ? "--" : data.getValues().get(i).getGroup1(), i >= 20 ? false : show));
        }

        String mViewID = viewId;
        View mitemView = itemView;
        String mID = id;
        // isAddChart inflates a new pie layout into itemView's chart container; otherwise
        // addPieView from the last add is redrawn.
        if (isAddChart) {

            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            LinearLayout mParent = (LinearLayout) itemView.findViewById(R.id.chart_container);
            addPieView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_4, mParent, false);
            mParent.addView(addPieView, params);
        }
        Log.i("数据长度", "updatePieChart: " + pieEntry1.size());
        if (pieEntry1.size() != 0) {
            PieChart mPieChart = null;
            PieChartEntity pieChart1 = null;
            // iType 0 draws a ring with a 60 hole, 1 a full pie; successhand passes 1. The legend
            // is off in both.
            if (iType == 0) {
                mPieChart = (PieChart) addPieView.findViewById(R.id.new_pie_chart);
                pieChart1 = new PieChartEntity(mPieChart, pieEntry1, new String[]{"", "", ""},
                        MPChartHelper.ALL_COLORS, 10f, MPChartHelper.PIE_TEXT_COLOR,
                        PieDataSet.ValuePosition.OUTSIDE_SLICE, Boolean.parseBoolean(isShowLabels), Boolean.parseBoolean(isRate), iType);
                pieChart1.setHoleEnabled(0, 60f, 0, 60f);
            } else if (iType == 1) {
                mPieChart = (PieChart) addPieView.findViewById(R.id.new_pie_chart);
                pieChart1 = new PieChartEntity(mPieChart, pieEntry1, new String[]{"", "", ""},
                        MPChartHelper.ALL_COLORS, 10f, MPChartHelper.PIE_TEXT_COLOR,
                        PieDataSet.ValuePosition.OUTSIDE_SLICE, Boolean.parseBoolean(isShowLabels), Boolean.parseBoolean(isRate), iType);
                pieChart1.setHoleDisenabled();
            }
            pieChart1.setLegendEnabled(false);

            mPieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    h.getX();
                    e.getY();
                    h.getDataSetIndex();
                }

                @Override
                public void onNothingSelected() {

                }
            });


        }
        final LinearLayout layout_update_time = (LinearLayout) addPieView.findViewById(R.id.layout_update_time);
        layout_update_time.setVisibility(View.GONE);
        TextView textview = (TextView) addPieView.findViewById(R.id.tv_forecast_last_refresh_time);
        ImageView imageview = (ImageView) addPieView.findViewById(R.id.iv_forecast_refreshing);
        String dateTime = "";
        textview.setText(dateTime + getResources().getString(R.string.home_last_refreshed_time));

        // As with the bar charts, the refresh icon reloads without adding a new view.
        imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDashboardDetail(mID, mViewID, mitemView, null, false);
            }
        });

    }

    /**
     * Draws the funnel: on isadd a funnel layout is inflated into itemView's chart container and
     * kept in louDouView. Null or empty values leave the funnel as it is; otherwise the values go
     * to SalesFunnelYbbLayout2 and the title is set to viewId.
     */
    private void updateLouDongView(String id, String viewId, View itemView, List<Values> cData, boolean isadd) {


        String mViewID = viewId;
        View mitemView = itemView;
        String mID = id;
        //漏斗Layout初始化
        if (isadd) {


            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            LinearLayout mParent = (LinearLayout) itemView.findViewById(R.id.chart_container);

            louDouView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_6_2, mParent, false);
            mParent.addView(louDouView, params);
        }

        TextView tvTime = (TextView) louDouView.findViewById(R.id.ybb_loudong_time);
        ImageView imageView = (ImageView) louDouView.findViewById(R.id.ybb_loudong_refresh);
        TextView titleView = (TextView) louDouView.findViewById(R.id.ybb_loudong_title);
        SalesFunnelYbbLayout2 mSaleslayout2 = (SalesFunnelYbbLayout2) louDouView.findViewById(R.id.ybb_loudong_layout);
        RecyclerView mRecyclerView = (RecyclerView) louDouView.findViewById(R.id.ybb_loudong_recycle);

        // 更新数据
        String time = "";
        if (cData == null || cData.size() <= 0) {
            time = "";
        } else {
            if (!ListUtils.isEmpty(cData)) {
                mSaleslayout2.setDates2(cData, new SalesFunnelYbbLayout2.ItemListener() {
                    @Override
                    public void clickItem(int position) {
                    }
                });
            }
            titleView.setText(viewId);
        }
        // time stays empty, so the label is the bare last-refreshed text.
        tvTime.setText(getResources().getString(R.string.home_last_refreshed_time) + time);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDashboardDetail(mID, mViewID, mitemView, null, false);
            }
        });
    }

    /**
     * Picks the chart kind from the view chart's display type and sends the values to the matching
     * drawing method. Type and name come from the typed bean first, then from the raw JSON;
     * without a type nothing is drawn.
     */
    private void successhand(DashboardDetailBean2 data, String json, String id, String viewid, View itemView, boolean isadd, TextView textView) {


        String mID = id;
        View mItemView = itemView;
        // A null JSON string shows the no-data toast and stops.
        if (json == null) {
            toast_crying(mContext.getString(R.string.zanwushuju));
            return;
        }

        String displayType = null;
        String chartName = null;

        if (data != null && data.getViewChart() != null) {
            displayType = data.getViewChart().getDisplaytype();
            chartName = data.getViewChart().getName();
        }
        // Parses the JSON again for each lookup, only to fill values the bean left null.
        if (com.alibaba.fastjson.JSONObject.parseObject(json).getJSONObject("data") != null &&
                com.alibaba.fastjson.JSONObject.parseObject(json).getJSONObject("data").getJSONObject("viewChart") != null) {

            if (displayType == null) {
                displayType = com.alibaba.fastjson.JSONObject.parseObject(json).getJSONObject("data").getJSONObject("viewChart").getString("displaytype");
            }
            if (chartName == null) {
                chartName = com.alibaba.fastjson.JSONObject.parseObject(json).getJSONObject("data").getJSONObject("viewChart").getString("name");
            }
        }
        // A title view is passed only on header loads, so refresh taps keep the existing title.
        if (textView != null) {
            if (chartName != null) {
                textView.setText(chartName);
            }
        }

        try {
            JSONObject object = new JSONObject(json).optJSONObject("data").optJSONObject("reportInfo");
            if (object != null) {
                String name = object.optString("name");
            }


        } catch (Exception e) {
            e.printStackTrace();

        }

        if (displayType == null) {
            return;
        }
        switch (displayType) {
            // bar_0 is a horizontal bar chart: group1 values become categories and statistic
            // values bar lengths, in the same order. Example: values (A,3),(B,5) give categories
            // [A,B] and lengths [3.0,5.0].
            case "bar_0":
                lData = new ArrayList<ListChartData>();
                ArrayList<String> kStr00 = new ArrayList<>();
                for (Values listChartData : data.getValues()) {
                    kStr00.add(String.valueOf(listChartData.getGroup1()));
                }
                ArrayList<Float> height = new ArrayList<Float>();
                for (Values listChartData : data.getValues()) {
                    height.add(Float.parseFloat(String.valueOf(listChartData.getStatisticvalue())));
                }
                updateLineChartView1(mID, viewid, mItemView, kStr00, height, sData,
                        lData2, isadd, true, false, Math.min(20, 20), data);
                break;
            case "bar_1":
                lData = new ArrayList<ListChartData>();
                break;
            // column_0 is built the same way and drawn as vertical bars.
            case "column_0":
                lData = new ArrayList<ListChartData>();
                ArrayList<String> kStr0 = new ArrayList<>();
                for (Values listChartData : data.getValues()) {
                    kStr0.add(String.valueOf(listChartData.getGroup1()));
                }
                ArrayList<Float> height0 = new ArrayList<Float>();
                for (Values listChartData : data.getValues()) {
                    height0.add(Float.parseFloat(String.valueOf(listChartData.getStatisticvalue())));
                }
                updateLineChartView2(mID, viewid, mItemView, kStr0, height0, sData,
                        lData2, isadd, true, false, Math.min(20, 20), data);
                break;
            case "column_1":
                lData = new ArrayList<ListChartData>();
                break;
            // pie draws a full pie with labels and rates on; an exception while drawing is printed
            // and the header keeps what it had.
            case "pie":
                if (data == null)
                    return;
                try {
                    cData = new ArrayList<Data>();
                    updatePieChart(mID, viewid, mItemView, cData, "true", "true", isadd, 1, data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "donut":
                if (data == null)
                    return;
                break;
            // funnel passes displayType in the viewId slot, so the funnel title and the view id
            // its refresh icon sends are both the display type.
            case "funnel":
                try {
                    cData = new ArrayList<>();
                    updateLouDongView(mID, displayType, mItemView, data.getValues(), isadd);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;


        }
    }

    /**
     * Loads the chart for the current view into the list header, its name into item_sub_name, and
     * wires the type label to open the full dashboard screen. Exceptions are printed so a missing
     * header view does not stop the list load.
     */
    private void showMyCharts() {

        try {
            TextView textView = (TextView) headview.findViewById(R.id.item_sub_name);
            getDashboardDetail(null, mFilterCondition.viewId, headview, textView, true);

            TextView status = (TextView) headview.findViewById(R.id.tv_dashboard_type);
            status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), DashboardDetailActivity2.class);
                    Bundle bundle = new Bundle();

                    ((MainUIActivity) getActivity()).getViewId();
                    bundle.putString("id", mFilterCondition.viewId);
                    bundle.putString("name", getString(R.string.txt_all_dashboard_data));
                    Log.i("全部仪表板id发送", "onItemClick: " + mFilterCondition.viewId);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            DashboardDetailFragment2 myCharts2 = new DashboardDetailFragment2();
            Bundle bundle = new Bundle();
            bundle.putString("from", "2222");
            ((MainUIActivity) getActivity()).getViewId();
            bundle.putString("DashboardId", mFilterCondition.viewId);
            Log.i("全部仪表板id发送222", "init: " + mFilterCondition.viewId);
            bundle.putString("DashboardName", getString(R.string.txt_all_dashboard_data));
            myCharts2.setArguments(bundle);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the views inline in place of the record list. With more than four views only the first
     * four appear, followed by a row with the hidden count and the more text; picking that row
     * shows them all. Example: 7 views give four rows plus a row starting "3  ".
     */
    private void showShituListView() {
        hasShuowShitu = true;
        mListView.setVisibility(View.GONE);
        if (adapter == null) {
            adapter = new BeauShiTuAdapter(mContext);
            shitulistview.setAdapter(adapter);
        }


        if (mFilter != null && mFilter.search_view != null) {
            if (mFilter.search_view.size() <= 0) {
                adapter.changeData(mFilter.search_view);

            } else if (mFilter.search_view.size() > 4) {
                // Replaces searchView with a four-item sublist plus the extra row, so the popup's
                // more-than-four branch shows this trimmed list too.
                searchView = searchView.subList(0, 4);
                BeauListFilterEntity.SearchView searchView1 = new BeauListFilterEntity.SearchView();
                int a = mFilter.search_view.size() - 4;
                searchView1.label = a + "  " + mContext.getResources().getString(R.string.more) + "...";
                searchView1.id = "ISFIVEITEAM-x";
                searchView.add(searchView1);
                adapter.changeData(searchView);
                haveMore = true;

            } else {
                adapter.changeData(mFilter.search_view);
            }

            shitulistview.setVisibility(View.VISIBLE);
            adapter.setSelectItem(mShiTuSelectPos);

            adapter.setmOnSelectItemListener(new BeauShiTuAdapter.OnSelectItemListener() {
                @Override
                public void onSelectItem(int pos, BeauListFilterEntity.SearchView child) {
                    // Position 4 is the extra row only while haveMore is set; after expanding it
                    // is an ordinary view.
                    if (haveMore && pos == 4) {//点击"更多"时展开全部视图
                        adapter.changeData(mFilter.search_view);
                        haveMore = false;
                        return;
                    }
                    mShiTuSelectPos = pos;
                    folderId = child.id;
                    firstenter = 2;
                    refreshLayout.autoRefresh();

                    isUp = true;

                    headerbar.setTitle(child.label);
                    textViewCoustomx.setText(child.label);
                    mListView.setVisibility(View.VISIBLE);
                    PopuWindowUtils.dissmiss(mSearchView);

                    final Drawable drawable = getResources().getDrawable(R.drawable.listviewup);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textViewCoustomx.setCompoundDrawables(null, null, drawable, null);
                    shitulistview.setVisibility(View.GONE);
                    hasShuowShitu = false;
                }
            });
        }
    }

    /**
     * Sets the follow flag of the first row whose id equals data[0] from data[1] parsed as a
     * boolean ("true" in any case gives true, anything else false), then redraws.
     */
    public void onEventMainThread(RefreshEntiityListEvent event) {
        if (!event.isOk() || mAdapter == null) {
            return;
        }
        String[] data = event.getData();
        List<BeauListEntity> beanListEntities = mAdapter.getData();
        for (BeauListEntity model : beanListEntities) {
            if (StringUtils.equals(model.getId(), data[0])) {
                model.ismefollow = Boolean.valueOf(data[1]);
                break;
            }
        }

        com.litesuits.android.log.Log.d("zoudaolenali", "開始匹配+RefreshEntiityListEvent");
        mAdapter.notifyDataSetChanged();
    }

    public void onEventMainThread(BeauEventList.BeauListEvent beauListEvent) {
    }

    public void onEventMainThread(BeauEventList.BeauListFilterEvent beauListFilterEvent) {
    }


    /**
     * Resets every filter slot to -1 when filters exist; with none, mFilterSelectArray keeps its
     * old array. A view flagged isdefault "-1" then takes the selection, the last such view
     * winning.
     */
    private void refreshFilterData() {
        if (mFilter == null) {
            return;
        }
        if (!ListUtils.isEmpty(mFilter.search_filter)) {
            mFilterSelectArray = new int[mFilter.search_filter.size()];
            for (int i = 0; i < mFilterSelectArray.length; i++) {
                mFilterSelectArray[i] = -1;
            }
        }
        if (!ListUtils.isEmpty(mFilter.search_view)) {
            for (int i = 0; i < mFilter.search_view.size(); i++) {
                if (TextUtils.equals(mFilter.search_view.get(i).isdefault, "-1")) {
                    mShiTuSelectPos = i;
                }
            }
        }
    }

    /**
     * Ends the spinner or load-more indicator and keeps load-more on only after a full page: 15
     * rows keep it on, 14 turn it off. On a refresh it also scrolls to the top and shows the empty
     * layout for no rows.
     */
    private void onRequestFinish(boolean isEmtpy, int size) {
        if (isFromRefresh()) {
            if (mListView != null) {
                refreshLayout.finishRefresh();
            }
            mListView.setSelection(0);
            if (isEmtpy) {
                noResultLayout.setVisibility(View.VISIBLE);

            }
            if (size < 15) {
                refreshLayout.setEnableLoadmore(false);
            } else {
                refreshLayout.setEnableLoadmore(true);
            }
        } else {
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
     * Closes the filter panel and restores the idle filter icon.
     */
    private void hideSortOrFilter() {
        sx_iv.setBackgroundResource(R.drawable.ico_beau_filter);
        beau_filter_view_container.setVisibility(View.GONE);
    }


    /**
     * Toggles the filter panel. Opening builds the parent list from mFilter.search_filter and
     * shows the first filter's values; cancel clears every selection, accept reloads so
     * requestData applies them.
     */
    private void showFilterView() {
        if (!hasFilterViewData()) {
            showNoFilterToast();
            return;
        }

        if (beau_filter_view_container.getVisibility() == View.VISIBLE) {
            hideSortOrFilter();
        } else {
            BeauFilterParentAdapter parentAdapter = new BeauFilterParentAdapter(mContext);
            mFilterParentListView.setAdapter(parentAdapter);
            parentAdapter.changeData(mFilter.search_filter);

            showChildFilter(mFilter.search_filter.get(0), 0, mFilterChildListView);

            // 父条目的点击事件
            parentAdapter.setmOnIteSelectListener(new BeauFilterParentAdapter.OnItemSelectListener() {
                @Override
                public void onSelect(BeauListFilterEntity.SearchFilter searchFilter, int pos) {
                    showChildFilter(searchFilter, pos, mFilterChildListView);
                }
            });

            beau_filter_view_container.setVisibility(View.VISIBLE);

            // 取消点击事件
            beau_filter_view_container.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < mFilterSelectArray.length; i++) {
                        mFilterSelectArray[i] = -1;
                    }
                    hideSortOrFilter();
                }
            });

            // 确定点击事件
            beau_filter_view_container.findViewById(R.id.accept).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideSortOrFilter();
                    refreshLayout.autoRefresh();
                }
            });
        }

    }

    /**
     * Lists one filter's values with its current choice highlighted. Picking a value replaces the
     * whole selection array, so one filter is active at a time: with 3 filters, value 1 of filter
     * 1 gives {-1, 1, -1}.
     */
    private void showChildFilter(BeauListFilterEntity.SearchFilter searchFilter, final int pos, ListView listView) {
        BeauFilterChildAdapter childAdapter = new BeauFilterChildAdapter(mContext);
        listView.setAdapter(childAdapter);

        // A filter without values leaves the new, empty adapter on the list.
        childAdapter.setSelectItem(mFilterSelectArray[pos]);
        if (searchFilter.values == null) {
            return;
        }
        childAdapter.changeData(searchFilter.values);


        // 子条目的点击事件
        childAdapter.setmOnSelectItemListener(new BeauFilterChildAdapter.OnSelectItemListener() {
            @Override
            public void onSelectItem(int position, BeauListFilterEntity.SearchFilter.FilterChild child) {
                mFilterSelectArray = new int[mFilterSelectArray.length];
                for (int i = 0; i < mFilterSelectArray.length; i++) {
                    mFilterSelectArray[i] = -1;
                }

                mFilterSelectArray[pos] = position;
                for (int i = 0; i < mFilterSelectArray.length; i++) {
                    com.litesuits.android.log.Log.d("zikongjian1", "选择了" + position + " " + pos + "数组：" + mFilterSelectArray[i]);
                }
            }
        });
    }

    /**
     * Shared by the record list and the inline view list. A touch scroll closes any open row menu
     * and lets onScroll track direction; idle and fling clear that flag, so flings do not change
     * isUp.
     */
    private AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {
            switch (i) {
                case SCROLL_STATE_IDLE:
                    //空闲状态
                    scrollFlag = false;
                    break;
                case SCROLL_STATE_TOUCH_SCROLL:
                    //滚动状态
                    if (mAdapter != null) {
                        mAdapter.resetMenu();
                    }
                    scrollFlag = true;
                    break;
                case SCROLL_STATE_FLING:
                    //触摸后滚动
                    scrollFlag = false;
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            if (scrollFlag) {//标记是否滑动

                // A later first visible row, or any touch scroll while on page 1, sets isUp false;
                // an earlier one sets it true. Example: first visible 3 after 1 gives false, 2
                // after 5 gives true; equal positions change nothing.
                if (firstVisibleItem > lastVisibleItemPosition || currentPage == 1) {
                    isUp = false;
                } else if (firstVisibleItem < lastVisibleItemPosition) {
                    isUp = true;
                } else {
                    return;
                }
                lastVisibleItemPosition = firstVisibleItem;
                Log.i("TAG", "lastVisibleItemPosition" + lastVisibleItemPosition);
            }
        }
    };

    /**
     * Undoes the event registration from init and the SyncReceiver registered on mContext in
     * initReceiver.
     */
    @Override
    public void onDestroy() {
        EventEngine.uregister(this);
        if (null != mSyncReceiver) {
            mContext.unregisterReceiver(mSyncReceiver);
        }
        super.onDestroy();
    }

    /**
     * Dials the field matching the entity: contacts use getShouji, accounts getDianhua, anything
     * else getPhone.
     */
    @Override
    public void onClickPhone(int pos, BeauListEntity data) {
        com.litesuits.android.log.Log.d("daodichubuchulai", "最后一步" + data.getDianhua() + "sdfnsdjfvbsdjkj" + mEntityId);
        if ("contact".equals(mEntityId)) {

            SystemUtils.sendCall(mContext, data.getShouji());

        } else if ("account".equals(mEntityId)) {

            SystemUtils.sendCall(mContext, data.getDianhua());

        } else {

            SystemUtils.sendCall(mContext, data.getPhone());
        }
    }

    /**
     * Chatter opens the detail with SIGN true; a plain row tap uses false.
     */
    @Override
    public void onClickChatter(int pos, BeauListEntity data) {
        enterInfo(data, true);
    }

    /**
     * Opens the record's edit page in the web view with a callback proxy.
     */
    @Override
    public void onClickEdit(int pos, BeauListEntity data) {
        com.litesuits.android.log.Log.d("onClickEdit", "这是跳转");
        Intent webWithAPIIntent = new Intent(mContext, CloudWebViewActivity.class);
        webWithAPIIntent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager().getEntityDetailEditUrl(data.getId())));
        // The callback names com.zentario.mobile.refresh, one of the actions SyncReceiver listens
        // for.
        WebSyncDefaultProxy.MonitorParam monParam = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"/WeiXin_index.action"}, true, 2);
        webWithAPIIntent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(monParam).addHomeMonitor());
        startActivity(webWithAPIIntent);

    }

    /**
     * Sends a follow change for the record. The message depends on the flag before the change; on
     * success the row at pos has its flag flipped and the list redraws.
     */
    @Override
    public void onClickFollow(final int pos, final BeauListEntity data) {
        new OtherPresenter().followRecord(data.getId(), false, new RequestListener() {
            @Override
            public void onSuccess(Object o) {
                if (data.ismefollow) {
                    Toast.makeText(mContext, R.string.quxiaozhuisui, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, R.string.zhuisuisuccess, Toast.LENGTH_SHORT).show();
                }
                if (mAdapter != null) {
                    boolean bo = ((BeauListEntity) mAdapter.getItem(pos)).ismefollow;
                    ((BeauListEntity) mAdapter.getItem(pos)).ismefollow = !bo;
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(ErrorInfo info) {
                if (data.ismefollow) {
                    Toast.makeText(mContext, R.string.quxiaozhuisuifaid, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, R.string.zhuisuifaild, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onClickItem(int pos, BeauListEntity data) {
        enterInfo(data, false);
    }


    /**
     * Opens the detail screen with CODE 2 for the record; the collected id list is only logged.
     */
    private void enterInfo(BeauListEntity data, boolean sign) {
        for (int i = 0; i < list.size(); i++) {
            com.litesuits.android.log.Log.d("fasongshuju", "id是::" + list.get(i) + mEntityName);
        }

        Intent intent = new Intent(mContext, SjAndRwDetailActivity.class);
        intent.putExtra("CODE", 2);
        intent.putExtra("mRecordId", data.getId());
        intent.putExtra("SIGN", sign);
        startActivity(intent);
    }

    /**
     * These checks guard the sort, filter and view actions, which all read lists from mFilter.
     */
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


    public void clickBack(View view) {
        getActivity().finish();
    }

    /**
     * The bottom bar hides while the keyboard is up.
     */
    @Override
    public void onSoftKeyboardShow() {
        rlButtom.setVisibility(View.GONE);
    }

    @Override
    public void onSoftKeyboardHide() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The bottom bar returns only when the window's soft input mode is STATE_HIDDEN; the
        // search popup is closed either way.
        if (getActivity().getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            rlButtom.setVisibility(View.VISIBLE);
        }
        PopuWindowUtils.dissmiss(mSearchView);
    }

    /**
     * Any of the three actions reloads through SyncReceiver; registered on mContext and
     * unregistered in onDestroy.
     */
    private void initReceiver() {
        mSyncReceiver = new SyncReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zentario.mobile.syncWeb");
        intentFilter.addAction("com.zentario.mobile.refresh");
        intentFilter.addAction("com.zentario.mobile.delete");

        mContext.registerReceiver(mSyncReceiver, intentFilter);
    }

    /**
     * Hides the top strip.
     */
    public void onClick() {
        layoutTop.setVisibility(View.GONE);
    }

    /**
     * Confirm opens system settings and closes the host activity.
     */
    @Override
    public void OnCenterItemClick(CenterDialog dialog, View v) {
        if (v.getId() == R.id.dialog_sure) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            startActivity(intent);
            getActivity().finish();
        }
    }


    /**
     * First create option: asks for contacts permission, explaining on denial and offering
     * settings. Once granted, fewer than two record types open the contact picker with request
     * 666, otherwise the type chooser flagged for contact import.
     */
    @Override
    public void creatOne() {
        ToastCompat toastCompat = ToastCompat.makeTipToast(getString(R.string.permission_read_contacts), -1);
        PermissionX.init(this)
                .permissions(Manifest.permission.READ_CONTACTS)
                .onBeforeRequestExplain((scope, deniedList) -> {
                    toastCompat.show();
                    scope.showRequestAgain(deniedList);
                }).onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting),
                        getString(R.string.permission_ok), getString(R.string.permission_cancel)))
                .request((allGranted, grantedList, deniedList) -> {

                    toastCompat.cancel();
                    if (allGranted) {
                        if (jilusize < 2) {
                            Uri uri = ContactsContract.Contacts.CONTENT_URI;
                            Intent intent = new Intent(Intent.ACTION_PICK, uri);
                            startActivityForResult(intent, 666);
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

    /**
     * Second option: fewer than two record types open the new-record web page with a refresh
     * callback, otherwise the type chooser.
     */
    @Override
    public void creatTow() {
        if (jilusize < 2) {
            Intent intent = new Intent(mContext, CloudWebViewActivity.class);
            intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(mNewUrl));
            intent.putExtra("daoruurl", mNewUrl);
            WebSyncDefaultProxy.MonitorParam monParam = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 3);
            intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(monParam).addHomeMonitor());

            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, RecordtypeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
            bundle.putString("mRecordId", mEntityId);
            bundle.putString("MURL", mNewUrl);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Animates the create icon when the popup closes.
     */
    @Override
    public void ondismiss() {
        NearByUtil.startPropertyAnim00(create_iv);
    }

    /**
     * Same sort launch as the sort button in initHeader, without the list position.
     */
    @Override
    public void onClickLeft(View view) {
        if (!hasSortViewData()) {
            showNoFilterToast();
            return;
        }
        paixu_iv.setBackgroundResource(R.drawable.paixu_true_iv);
        Intent sortIntent = new Intent(mContext, BeauSortActivity.class);
        sortIntent.putExtra("sort.filter", (Serializable) mFilter.search_sort);
        sortIntent.putExtra("sort.name", mFilterCondition.sortFiled);
        sortIntent.putExtra("sort.asc", mFilterCondition.sorModel);
        sortIntent.putExtra("sort.title", mEntityName);
        sortIntent.putExtra("sort.nameid", mEntityId);
        startActivityForResult(sortIntent, 1001);
    }

    @Override
    public void onClickRight(View view) {
        EventEngine.post(new MenuToggleEvent(false, true));
    }

    /**
     * Switches to search mode; clickback switches back.
     */
    @Override
    public void onBtnSerchClick(View view) {
        frameLayout.setVisibility(View.VISIBLE);
        headerbar.setVisibility(View.GONE);
    }

    /**
     * Any matching broadcast triggers a full reload whatever its extras.
     */
    private class SyncReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Save callback: reveals the draft-box entry.
     */
    @Override
    public void saveData() {
        huancunnewrl.setVisibility(View.VISIBLE);
        huancunnewrl.setVisibility(View.VISIBLE);
    }

    /**
     * Refresh entry for the PtrFrameLayout container, with the same steps as the
     * SmartRefreshLayout listener in init.
     */
    public void onRefresh(PtrFrameLayout frame) {
        list.clear();
        refresh();
    }


    /**
     * Load-more entry for the container, same steps as the listener in init.
     */
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        currentPage++;
        requestData();
    }


    @Override
    public int getLayoutId() {
        return R.layout.beau_list_frag_type;
    }

    public void onEventMainThread(Jxmedel mdle) {
        totalCount = mdle.getTotalCount();
    }

    /**
     * Fetches record types for prefix into DataBean_x and jilusize, which the create actions use
     * to decide on a type chooser. When online, with the home cache on and caching set for this
     * object, the raw answer is stored in firstDB under prefix.
     */
    public void setHttp() {

        Map<String, Object> bmap = new HashMap<>();
        bmap.put("binding", RunTimeManager.getInstance().getServerBinding());
        bmap.put("serviceName", "getObjRecordTypeList");
        bmap.put("prefix", prefix);
        CCData.INSTANCE.getCCWSService().getFilter(bmap).enqueue(
                new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call,
                            Response<JsonObject<Object>> response) {

                        JsonObject<Object> object = response.body();
                        if (object == null) return;
                        Type beanList = new TypeToken<List<BeauRecordTypeEntity.DataBean>>() {
                        }.getType();
                        List<BeauRecordTypeEntity.DataBean> mJLLX = JsonUtil.fromJson(
                                object.getData(), beanList);
                        if (mJLLX != null) {
                            //有网状态下监测首页缓存状态
                            if (NetStateUtils.isNetworkConnected(mContext)) {
                                if ("true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                                    //有网状态下判断首页是否设置缓存
                                    if (MainUIActivity.instance.querySomeObjectIsSettingCache(IsHuanCunId)) {
                                        //有网状态下此对象开启缓存有网缓存
                                        table.setObjectId(prefix);
                                        table.setPagedata2(JsonUtil.toJson(object));
                                        firstDB.saveOrUpdate(table, prefix);
                                    }
                                }
                            }
                        }
                        // A null type list makes size() throw; the catch leaves jilusize and
                        // DataBean_x unchanged.
                        try {
                            jilusize = mJLLX.size();
                            DataBean_x = mJLLX;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                    }
                }
        );
    }

    boolean isFirst = false; // 判断是否点击了新建

    /**
     * Checks the object's permissions before creating a record. No query right ends quietly, no
     * add right shows the no-permission toast, and with add right the path is chosen by prefix,
     * record-type count, entity and the H5-or-app setting.
     */
    private void getJurisdiction(final boolean isFirst) {
        this.isFirst = isFirst;
        this.callLogDao = new CallLogDaoImpl();
        this.event = new BeauEventList.JurisdictionEvent();
        this.event.biaoshi = "beaulistfragment";
        final Map<String, Object> bmap = new HashMap<>();
        bmap.put("binding", RunTimeManager.getInstance().getServerBinding());
        bmap.put("serviceName", "getObjectPermissionByPrefix");
        bmap.put("prefix", prefix);
        CCData.INSTANCE.getCCWSService().getFilterNetwork(bmap).enqueue(
                new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call,
                            Response<JsonObject<Object>> response) {
                        JsonObject<Object> object = response.body();
                        if (object == null) return;
                        // Re-enabled on a non-success answer, as in onFailure, so the user can try
                        // again.
                        if (!object.isSuccess()) {
                            new_xj.setEnabled(true);
                            return;
                        }
                        final JurisdictionEntity jurisdiction = JsonUtil
                                .fromJson(object.getData(), JurisdictionEntity.class);

                        if (!jurisdiction.query) {
                            return;
                        }

                        //没有新建权限的就不能显示

                        if (jurisdiction.add) {

                            // Without a url, a new task or schedule url for the current date is
                            // built.
                            if (TextUtils.isEmpty(mNewUrl)) {
                                mNewUrl = UrlManager
                                        .getManager()
                                        .addReturnUrl(
                                                UrlManager
                                                        .getManager()
                                                        .getNewTaskOrSchedule(
                                                                true,
                                                                new Date()));

                            }
                            final Intent intentss = new Intent(mContext, CloudWebViewActivity.class);
                            intentss.putExtra("extra.url", UrlManager.getManager().addReturnUrl(mNewUrl));
                            intentss.putExtra("daoruurl", mNewUrl);
                            WebSyncDefaultProxy.MonitorParam monParam = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 3);
                            intentss.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(monParam).addHomeMonitor());
                            // Prefixes "003" and "004" offer a two-item dialog, import from the
                            // address book or create normally, "003" with its own label for the
                            // second item.
                            if ("003".equals(prefix) || "004".equals(prefix)) {

                                new_xj.setEnabled(true);

                                String[] mListS = null;
                                if ("003".equals(prefix)) {
                                    mListS = new String[]{getString(R.string.ctxldr_blft), getString(R.string.ptxj_blft_lian)};
                                } else {
                                    mListS = new String[]{getString(R.string.ctxldr_blft), getString(R.string.ptxj_blft)};
                                }

                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setItems(mListS, new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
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
                                // Dialog width fixed at 800 pixels, height wraps content; set
                                // after show() so the window exists.
                                params.width = 800;//宽高可设置具体大小
                                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                alert.getWindow().setAttributes(params);
                                return;
                            }

                            // Two or more record types open the type chooser first.
                            if (DataBean_x != null && DataBean_x.size() >= 2) {
                                new_xj.setEnabled(true);
                                Intent intent = new Intent(mContext, RecordtypeActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("JLLX", (Serializable) DataBean_x);
                                bundle.putString("mRecordId", mEntityId);
                                bundle.putString("MURL", mNewUrl);
                                bundle.putString("prefix", prefix);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                return;
                            } else {
                                // One or no type: appointments open their own screen, otherwise
                                // the H5 setting picks the web form or the native form with the
                                // first type's id.
                                new_xj.setEnabled(true);
                                // 预约
                                if ("appointment".equals(mEntityId)) {
                                    Intent intent = new Intent(mContext, YuyueActivity.class);
                                    startActivity(intent);
                                    return;
                                }

                                if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                                    startActivity(intentss);
                                } else {
                                    Intent intent = new Intent(mContext, MasterSalveActivity.class);
                                    intent.putExtra("prefix", prefix);
                                    if (DataBean_x != null && DataBean_x.size() > 0) {
                                        intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
                                    }
                                    startActivity(intent);
                                }
                            }
                        } else {
                            // Add right missing: the crying-face toast shows the no-permission
                            // text.
                            new_xj.setEnabled(true);
                            toast_crying("quanxian");
                        }
                    }


                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                        new_xj.setEnabled(true);
                    }
                }
        );
    }

    /**
     * Same permission flow as creatOne, but the type chooser gets an empty record id plus the
     * prefix.
     */
    private void clickImportFromContactBook() {
        ToastCompat toastCompat = ToastCompat.makeTipToast(getString(R.string.permission_read_contacts), -1);
        PermissionX.init(this)
                .permissions(Manifest.permission.READ_CONTACTS)
                .onBeforeRequestExplain((scope, deniedList) -> {
                    toastCompat.show();
                    scope.showRequestAgain(deniedList);
                }).onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting),
                        getString(R.string.permission_ok), getString(R.string.permission_cancel)))
                .request((allGranted, grantedList, deniedList) -> {

                    toastCompat.cancel();
                    if (allGranted) {
                        if (jilusize < 2) {
                            Uri uri = ContactsContract.Contacts.CONTENT_URI;
                            Intent intent = new Intent(Intent.ACTION_PICK, uri);
                            startActivityForResult(intent, 666);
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
     * Fewer than two record types: web or native form per the H5 setting; otherwise the type
     * chooser.
     */
    private void clickNewContact() {
        if (jilusize < 2) {

            if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                Intent intent = new Intent(mContext, CloudWebViewActivity.class);
                intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(mNewUrl));
                intent.putExtra("daoruurl", mNewUrl);
                WebSyncDefaultProxy.MonitorParam monParam = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 3);
                intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(monParam).addHomeMonitor());

                startActivity(intent);
            } else {

                Intent intent = new Intent(mContext, MasterSalveActivity.class);
                intent.putExtra("prefix", prefix);
                if (DataBean_x != null && DataBean_x.size() > 0) {
                    intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
                }
                startActivity(intent);
            }

        } else {
            Intent intent = new Intent(mContext, RecordtypeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
            bundle.putString("mRecordId", mEntityId);
            bundle.putString("MURL", mNewUrl);
            bundle.putString("prefix", prefix);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Badge rule: 1 to 99 shows the tz view, above 99 the num view instead, zero or less hides
     * both. Example: 5 shows tz, 120 shows num.
     */
    public void onEventMainThread(MessageNumX messageNums) {
        headerbar.setTzText(messageNums.messageNumX + "");
        if (messageNums.messageNumX > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (messageNums.messageNumX > 99) {
                headerbar.setNumView(1);
                headerbar.setTzView(0);
            }
        } else {
            headerbar.setNumView(0);
            headerbar.setTzView(0);

        }
    }

    /**
     * Same badge rule for the count stored in RunTimeManager.
     */
    private void MessageSetNCL() {
        long messageNumX = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(messageNumX + "");
        if (messageNumX > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (messageNumX > 99) {
                headerbar.setNumView(1);
                headerbar.setTzView(0);
            }
        } else {
            headerbar.setNumView(0);
            headerbar.setTzView(0);

        }
    }

    /**
     * Runs onResumeFragment when the fragment becomes visible, only once init has built the views.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!mIsViewCreated) return;
        if (isVisibleToUser) {
            onResumeFragment();
        }
    }

    /**
     * Showing the fragment again resumes it only when the activity holds a view id to open.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden && !TextUtils.isEmpty(((MainUIActivity) getActivity()).getViewId())) {
            onResumeFragment();
        }
    }

    /**
     * Shows a custom 3000 ms toast; "quanxian" gives the no-permission text, "nullnet" the network
     * error text, anything else the layout's own text.
     */
    private void toast_crying(String url) {
        View viewW = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face, null);
        TextView white_crying_face_titles = (TextView) viewW.findViewById(R.id.white_crying_face_titles);

        if ("quanxian".equals(url)) {
            white_crying_face_titles.setText(R.string.no_permissionadd);
        } else if ("nullnet".equals(url)) {
            white_crying_face_titles.setText(R.string.wangluoyc);
        }
        com.zentario.mobile.util.ToastUtil toastUtil = new com.zentario.mobile.util.ToastUtil(mContext, viewW, Toast.LENGTH_SHORT);
        toastUtil.Indefinite(mContext, "", 3000).show();
    }

    public void clickSort() {

    }
}
