package com.zentario.mobile.view.main.fragment;

import android.content.ContentResolver;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.Guideevent;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.model.MenuModel;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.CallPhoneAdapter;
import com.zentario.mobile.adapter.DefaultCreateObjectsAdapter;
import com.zentario.mobile.adapter.HomeChanceOverdueAdapter;
import com.zentario.mobile.adapter.HomeChanceUpcomingAdapter;
import com.zentario.mobile.adapter.HomeContractsAdapters;
import com.zentario.mobile.adapter.HomeMoneysAdapters;
import com.zentario.mobile.adapter.HomeTopAdapter;
import com.zentario.mobile.adapter.MyDefaultRecordsAdapter;
import com.zentario.mobile.adapter.MyEventsAdapter;
import com.zentario.mobile.adapter.MyTasksAdapter;
import com.zentario.mobile.bean.HomeContractbean;
import com.zentario.mobile.bean.HomeLouDoubean;
import com.zentario.mobile.bean.HomeLoudou;
import com.zentario.mobile.dao.impl.BeauInfoShareSet;
import com.zentario.mobile.dao.impl.NewCreateSaveIml;
import com.zentario.mobile.db.CCChatDB;
import com.zentario.mobile.db.NewCreatDB;
import com.zentario.mobile.db.firstPageDB;
import com.zentario.mobile.db.myInformationDB;
import com.zentario.mobile.dialog.BackTrueDialog;
import com.zentario.mobile.dialog.MakeTureDialog;
import com.zentario.mobile.dialog.TongYongDialog;
import com.zentario.mobile.entity.CCChatTable;
import com.zentario.mobile.entity.FirstPageTable;
import com.zentario.mobile.entity.MyInformationTable;
import com.zentario.mobile.entity.NewCreatTable;
import com.zentario.mobile.entity.beau.BeauRecordTypeEntity;
import com.zentario.mobile.entity.beau.newsBueainfoListBean;
import com.zentario.mobile.entity.home.DefaultCreateObjectsEntity;
import com.zentario.mobile.entity.home.HomeBusinessChanceEntity;
import com.zentario.mobile.entity.home.HomepageConfigurationEntity;
import com.zentario.mobile.entity.home.MyEvent;
import com.zentario.mobile.entity.home.MyRecentRecords;
import com.zentario.mobile.entity.home.MyTaskBean;
import com.zentario.mobile.entity.home.TimeBean;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.CenterDialog;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.offlinecache.CacheSettingUtil;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.main.newmainui.MainMoreEntity;
import com.zentario.mobile.view.main.newmainui.MainTopEntity;
import com.zentario.mobile.weight.SavingNoNetworkToast;
import com.zentario.mobile.weight.WeakPromptToast;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.ForecastView;
import com.zentario.mobile.widget.SalesFunnelLayout;
import com.zentario.mobile.widget.dashboard.DashboardView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home tab screen. It is its own pull-to-refresh handler, title bar listener, shortcut grid
 * listener and callback target for NewCreateSaveIml and BeauInfoShareSet, and both of those are
 * hooked up in init().
 */
public class HomeFragment extends BaseFragment implements IEventLife, Serializable, PtrHandler, ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener, NewCreateSaveIml.NewCreateSaveMain, ZentaRioTitleBar.OnTitleBarCreateClickListener, AdapterView.OnItemClickListener, BeauInfoShareSet.refTaskModel {

    //趋势分析请求码
    private static final int FORECAST_REQUEST_CODE = 0x03;
    //趋势分析key
    private static final String FORECAST = "forecast";
    //快速点击的有效时间间隔
    private static final int FAST_CLICK_DELAY_TIME = 1000;
    RelativeLayout ll_top_container1;
    TextView tvTopLine;
    GridView home_top_gridview;
    View view = null;
    FrameLayout flGuideHome;
    RelativeLayout rlGuideConfigHomepage;
    RelativeLayout rlGuideModuleRefresh;
    RelativeLayout rlConfigureHomepage;
    LinearLayout llModuleContainer;
    PtrClassicFrameLayout flHomeRefresh;
    ImageView ivHomeLoading;
    ScrollView svHome;
    ZentaRioTitleBar headerbar;//标题栏

    TextView text_intent;

    FrameLayout tishi;

    private PopupWindow mCreatepop;
    public List<BeauRecordTypeEntity.DataBean> DataBean_x;

    private BackTrueDialog callDialog;
    public MakeTureDialog makeDialog;
    WeakPromptToast toastUpdate;
    SavingNoNetworkToast savingDraft;
    private ArrayList<HomepageConfigurationEntity.HomeModule> mHomeModuleList;
    ArrayList<MyTaskBean> mTaskList;
    ArrayList<MyRecentRecords.MyRecord> mRecordList;
    ArrayList<MyEvent.EventBean> mEventList;
    ArrayList<HomeBusinessChanceEntity.DataBean.HomeChanceBean> mChanceUpcomingList;
    ArrayList<HomeBusinessChanceEntity.DataBean.HomeChanceBean> mChanceOverdueList;
    private List<MenuModel> menusend;
    private String approvalNum;
    private String KhmcIDs, mNewUrl;
    LinearLayout jijiang_ll;
    TextView jijiang_line;
    ImageView jijiang_99;

    TextView jijiang_num;
    TextView weichuli_line;
    ImageView weichuli_99;
    LinearLayout weichuli_ll;
    TextView weichuli_num;
    LinearLayout yuqi_ll;
    TextView yuqi_line;

    ImageView yuqi_99;

    TextView yuqi_num;
    private String eventContent;
    TextView task_line;
    ImageView task_99;
    TextView task_num;
    LinearLayout task_ll;

    MyTasksAdapter tasksAdapter;
    MyEventsAdapter eventAdapter;
    private MyDefaultRecordsAdapter myRecordsAdapter;
    private HomeChanceUpcomingAdapter mChanceUpcomingAdapter;
    private HomeChanceOverdueAdapter mChanceOverdueAdapter;
    //我的任务
    private ListView lv_my_tasks;
    //我的事件
    private ListView lv_my_events;
    //我的最近浏览记录
    private ListView lv_my_records;
    private TextView tv_my_tasks_null;
    private TextView tv_my_event_null;
    private TextView tv_my_record_null;
    private LinearLayout ll_add_follow_deal_chance;
    //新增
    private LinearLayout ll_briefing_add;
    //跟进
    private LinearLayout ll_briefing_follow;
    //成交
    private LinearLayout ll_briefing_deal;
    //商机简报
    private LinearLayout ll_briefing_chance;
    private ListView lv_chances_upcoming;
    private ListView lv_chances_overdue;
    private TextView tv_no_chances_upcoming;
    private TextView tv_no_chances_overdue;
    private ListView preContractList;
    private ListView preMoneytList;

    //业绩
    private LinearLayout ll_performance_data;
    private LinearLayout ll_no_performance_data;
    private LinearLayout ll_no_performance_permission;
    //趋势预测
    private LinearLayout ll_forecast_data;
    private LinearLayout ll_no_forecast_data;
    private LinearLayout ll_no_forecast_permission;
    private LinearLayout ll_forecast_disabled;
    private ForecastView forecastView;
    private LinearLayout ll_no_access;

    private TextView timeLineCon;
    //看板图标
    private DashboardView dashboardView;
    //百分比
    private int percent;
    //新建金额
    private TextView textMoney;
    private double commitRate, marginRate, signRate, performanceRate, performancePercent;
    //漏斗
    private SalesFunnelLayout louDou;
    private LinearLayout louNodatatop;
    private TextView louDouTime;
    private TextView louText;
    private TextView louDoutype;
    private TextView louNoData;
    private HomeLouDoubean louDouData;
    private List<HomeLouDoubean.LouDou> louList;
    private List<HomeLoudou> louBeanlist;
    private CCChatTable louTable;
    private CCChatDB louDB;
    private TextView contractbangdan;
    private TextView NoDataTv;
    private myInformationDB bangDb;
    private MyInformationTable bangTable;
    //列表无数据
    private TextView noDataContract;
    //头部更新时间
    private TextView conRefreshTime;
    private HomeContractbean contractData;
    /**
     * The name and amount lists for contracts and money start empty, never null.
     */
    private List<String> nameList = new ArrayList<>();
    private List<String> moneyList = new ArrayList<>();
    /**
     * The contracts, money and funnel modules each keep their own time range, and each one starts
     * at "month".
     */
    private String timeLineSample = "month";
    private String CONTRACTSCACHE = "home_contracts";
    private HomeContractsAdapters mAdapter;
    private TextView moneyRefreshTime;
    private TextView moneyNodata;
    private TextView moneyText;
    private HomeContractbean moneyData;
    private List<String> nameMList = new ArrayList<>();
    private List<String> moneyMList = new ArrayList<>();
    private String timeLineMoney = "month";
    private String MONEYCACHE = "home_money";
    private HomeMoneysAdapters mMoneyAdapter;
    private String timeSampleLoudou = "month";
    public String louType = "all";
    /**
     * The cache flags are the strings "false" or "true", not booleans, so compare them with
     * equals().
     */
    public String isCahceContracts = "false";
    public String isCahceMoney = "false";
    public String isCahceLoudou = "false";

    /**
     * The language is read once, when the fragment is created. A later language change is not seen
     * by this field.
     */
    String mEns = RunTimeManager.getInstance().getlanguage();

    private TextView tv_chances_upcoming_last_refresh_time, tv_chances_overdue_last_refresh_time, tv_forecast_last_refresh_time, tv_contract_performance_last_refresh_time;
    private TextView tvBriefingLastRefreshTime;

    //商机简报
    private TextView tv_briefing_no_data;

    private LinearInterpolator lin;

    //动画
    private Animation animation;

    //用户信息DB
    private firstPageDB db;
    private FirstPageTable table;
    private String drlxrurl;

    private ViewGroup.MarginLayoutParams params;
    //首页MODULE数据缓存
    private CacheSettingUtil homeModuleUtil;
    private String HOME_MODULE_DATA = "homeModuleData";
    private String HOME_TAG = "homeModule";
    public String forecastTime = "0";
    private TextView tv_left_days,
            tv_add_customer_num, tv_add_potential_num, tv_add_opportunity_num,
            tv_follow_visit_num, tv_follow_phone_num, tv_follow_email_num,
            tv_deal_contract_money, tv_deal_contract_money_unit, tv_deal_payment_money, tv_deal_payment_money_unit, tv_deal_contract_num,
            tv_chance_win_num, tv_chance_total_num, tv_briefing_time, tv_chance_lose_num,
            tv_forecast_time,
            tv_completion_rate, tv_target_amount, tv_commit_amount, tv_signed_bill_amount,
            tv_target_amount_margin,
            tv_performance_time, tv_ordinary_performance, tv_performance_unit;

    private String mBriefingLastTime, mForecastLastTime, mChanceUpcomingLastTime, mChanceOverdueLastTime, mContractPerformanceLastTime;

    private ArrayList<TimeBean> mBriefingTimeList, mPerformanceTimeList,
            mPerformanceSeasonTimeList,
            mForecastTimeList;
    //是否刷新模块
    public String isBriefingRefresh = "0",
            isPerformanceRefresh = "0",
            isForecastRefresh = "0",
            isUpcomingRefresh = "0",
            isOverdueRefresh = "0";
    //当前列表位置
    public int mBriefingPosition = 0,
            mPerformancePosition = 0,
            mForecastPosition = 0,
            mPerformanceSeasonPosition = 0;

    /**
     * The existence flags here and below are strings that start at "0", so they must be compared
     * as text.
     */
    private String isCreateExist = "0";

    //请求码
    private static final int BRIEFING_REQUEST_CODE = 0x01;
    /**
     * Request codes 0x01 to 0x04 tell apart which module a returned result belongs to. A new code
     * must not reuse any of them.
     */
    private static final int PERFORMANCE_REQUEST_CODE = 0x02;
    private static final int PERFORMANCE_REQUEST_SEASON_CODE = 0x04;
    //商机简报
    private static final String BRIEFING = "briefing";
    /**
     * This is a separate debounce window of 500, next to FAST_CLICK_DELAY_TIME at 1000. The two
     * are not interchangeable.
     */
    private static final int CLICK_INTERVAL = 500;
    //业绩
    private static final String CONTRACT_PERFORMANCE = "contract_performance";
    private static final String CONTRACT_PERFORMANCE_SEASON = "contract_performance_season";
    //商机未到期
    private static final String CHANCE_UPCOMING = "chance_upcoming";
    //商机逾期
    private static final String CHANCE_OVERDUE = "chance_overdue";

    //我的记录，任务，事件
    private String isTaskExist = "0";
    private String isEventExist = "0";
    private String isRecordExist = "0";

    Boolean isFirstIn = true;
    private String isChanceUpcomingExist = "0", isChanceOverdueExist = "0";


    /**
     * Creating new tasks, events and records is allowed until something clears these flags.
     */
    private boolean canNewTask = true;
    private boolean canNewEvent = true;
    private boolean iscanNew = true;
    private long lastClickTime = 0L;
    private long lastClickTime1 = 0L;


    private ContentResolver contentResolver;
    private Cursor cursor;
    /**
     * Content provider addresses for raw contacts and phone numbers in the Android contacts store,
     * read through contentResolver.
     */
    private String uri_raw = "content://com.android.contacts/raw_contacts";
    private String uri_phone = "content://com.android.contacts/data/phones";
    protected String username;
    protected String usernumber;
    private String numbers;
    private String nametitle;
    private boolean lxrqx;
    private int jilusize;
    private TongYongDialog jiludianhuaDialog;

    private TextView newsTitle, newsName, newsDate, newsContent;
    private ImageView moreImage;
    private ImageView newsImage;
    private LinearLayout newsbody;
    private LinearLayout moreLayout;
    private String newsLink;
    private List<newsBueainfoListBean.newsBean> lists = new ArrayList<>();
    private String no_news = "";
    private String cant_news = "";
    //呼叫列表参数
    private Cursor phone;
    /**
     * The call list is shown by default.
     */
    public boolean isShowCallView = true;//是否显示呼叫列表
    ListView callPhoneListview;
    LinearLayout callPhoneLayout;
    View callPhoneDisview;
    CallPhoneAdapter calladapter;


    private RecyclerView rv_create_objects;
    private DefaultCreateObjectsAdapter mCreateObjectsAdapter;
    private ArrayList<DefaultCreateObjectsEntity.DefaultCreateObjects> mCreateObjectsList;
    private CenterDialog centerDialog;

    NewCreatDB newDB;
    /**
     * A table instance exists from construction, so it can be filled without a null check.
     */
    NewCreatTable createtable = new NewCreatTable();
    private String task_type = "future_task";
    /**
     * Starts as an empty bean, never null, before it is passed to another screen.
     */
    private MainMoreEntity.DataBean.TopListBean toOtherFragment = new MainMoreEntity.DataBean.TopListBean();
    private String lastProcessedObjId = null;
    private AMapLocation lastDBLocation;
    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {}
    };

    /**
     *初始化
     */
    @Override
    public void init() {
        // The base setup runs first. The steps below read mContext and the inflated views.
        super.init();
        // Registers this fragment for NewCreateSaveIml callbacks. The NewCreateSaveMain methods
        // can be called from now on.
        NewCreateSaveIml.getInstance().addSaveDataMain(this);
        // no_news and cant_news stay empty strings until this point. Anything that reads them
        // before init() gets "".
        no_news = mContext.getString(R.string.news_no);
        cant_news = mContext.getString(R.string.news_error);
        initHeaderBar();
        register();
        isLogin();
        initAddViewParams();
        initRefresh();
        MessageSetNCL();
        initData();
        initTopData();
        initAnimation();
        // All home modules are built after the refresh, data and animation setup above.
        initAllViewModules();//初始化全部模块
        initCreatingModuleItemListener();
        // The home guide event is posted only after every module view exists.
        EventEngine.post(new Guideevent(true, "home"));
        // Registers this fragment with BeauInfoShareSet as its refTaskModel receiver.
        BeauInfoShareSet.getInstance().setrefTaskModel(this);
    }

    /**
     * 初始化头部顶部图
     */
    private void initTopData() {
        LogUtils.d("request", UrlManager.getInterfaceUrl() + "?serviceName=getHomePageShortcuts&binding=", RunTimeManager.getInstance().getServerBinding());
        Map<String, Object> itemParam = new HashMap<String, Object>();
        itemParam.put("binding", RunTimeManager.getInstance().getServerBinding());
        itemParam.put("serviceName", "getHomePageShortcuts");
        CCData.INSTANCE.getCCWSService().getFilter(itemParam).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // The callback can arrive after the fragment has left its activity; returning here
                // keeps the code below from touching views and mContext that no longer belong to a
                // live screen.
                if (getActivity() == null) return;
                JsonObject<Object> object = response.body();
                // A missing body returns without calling topshipei(), so the top area keeps
                // whatever state it had. A failed call and an empty list both go through
                // topshipei() instead.
                if (object == null)
                    return;
                MainTopEntity fModuleData = JsonUtil.fromJson(object, MainTopEntity.class);
                List<MainTopEntity.DataBean> topNavigationList = fModuleData.getData();
                if (topNavigationList != null && topNavigationList.size() > 0) {
                    ll_top_container1.setVisibility(View.VISIBLE);
                    // The field is replaced by the response list, and the new adapter is built on
                    // that same list. Later changes to topGridData therefore reach the adapter.
                    topGridData = topNavigationList;
                    topAdapter = new HomeTopAdapter(mContext, topGridData);
                    // The column count equals the item count, so all shortcuts sit in one row. For
                    // example, 4 shortcuts give 4 columns of equal width.
                    home_top_gridview.setNumColumns(topGridData.size());
                    home_top_gridview.setAdapter(topAdapter);
                    // The fragment itself handles shortcut taps, through its
                    // AdapterView.OnItemClickListener implementation.
                    home_top_gridview.setOnItemClickListener(HomeFragment.this);
                    // The pending approval count is only requested when there is a shortcut row to
                    // show it in.
                    requestApprovalPendingNum();
                } else {
                    topshipei();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable e) {
                topshipei();
            }
        });
    }

    /**
     * Starts as an empty list, so it is never null before the shortcut response arrives.
     */
    List<MainTopEntity.DataBean> topGridData = new ArrayList<>();
    private HomeTopAdapter topAdapter;


    /**
     * The task and event lists start empty, never null, so adapters and size checks work before
     * any data loads.
     */
    List<MyTaskBean> listjijiang = new ArrayList<>();
    List<MyTaskBean> listweichuli = new ArrayList<>();
    List<MyTaskBean> listyuqi = new ArrayList<>();
    List<MyTaskBean> listevent = new ArrayList<>();

    private String mEntityId;

    private String unsolve_task_totalCount;
    private int unsolve_task_num;
    private String postunsolve_task_totalCount;
    private int postunsolve_task_num;
    private String todayStart_event_totalCount;
    private int todayStart_event_num;
    private String future_task_totalCount;
    private int future_task_num;
}
