/*
 * Builds a configurable home dashboard. The server's module list decides which cards are inflated
 * into llModuleContainer and in what order. Each card then fetches its own data through getFilter,
 * passing the session binding and a serviceName. Most replies are stored as raw JSON in numbered
 * pagedata slots of one shared FirstPageTable row before they are parsed and shown. Pickers report
 * back through onActivityResult, whose index fields choose both a request's period and its cache
 * slot. Pull-to-refresh and visibility changes re-request the cards whose exist flags are "1", and
 * quick-create and call-logging flows check record types, permissions and the call log before
 * opening screens.
 */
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
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.animation.RotateAnimation;
import androidx.core.app.NotificationCompat;
import anet.channel.util.Utils;
import butterknife.ButterKnife;
import checkauto.camera.com.util.SharedPreferencesHelper;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.zentario.cloudframe.util.DateUtils;
import com.zentario.mobile.search.SearchActivity;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.view.activity.TaoYijiFragActivity;
import com.zentario.mobile.view.main.MainUIActivity;
import com.google.gson.Gson;
import android.text.TextUtils;
import com.zentario.mobile.view.activity.HomeDialogActivity;
import com.zentario.mobile.view.schedule.HomeBriefingSelectActivity;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.entity.home.HomeForecastEntity;
import com.zentario.mobile.util.MoneyFormatUtil;
import com.zentario.mobile.util.datetime.AboutDateUtils;
import com.zentario.mobile.view.activity.NewsListActivity;
import com.zentario.mobile.view.activity.WebActivtiy;
import com.lidroid.xutils.exception.DbException;
import androidx.core.content.ContextCompat;
import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.view.activity.TaskTypeActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import com.zentario.mobile.util.ListViewUtil;
import com.zentario.mobile.view.activity.StandardObjectsSettingActivity;
import com.zentario.mobile.view.activity.TouChuanBaoBiaoActivity;
import com.zentario.mobile.view.activity.TouChuanEventActivity;
import com.zentario.mobile.entity.home.HomeBriefingEntity;
import com.zentario.mobile.entity.home.HomeContractPerformanceEntity;
import com.zentario.mobile.util.dashboardutil.PxUtils;
import com.zentario.mobile.entity.home.MyTaskTypeBean;
import com.zentario.mobile.util.ImageLoaderUtils_circle;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.util.SpUtil;
import com.zentario.mobile.view.activity.YuyueActivity;
import com.zentario.mobile.view.dynamic.SendTimeLineActivity;
import java.text.SimpleDateFormat;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.WindowManager;
import com.zentario.mobile.bean.IsWebBean;
import com.zentario.mobile.entity.UserJurisdictionEntity;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.view.activity.MasterSalveActivity;
import com.zentario.mobile.view.activity.RecordtypeActivity;
import com.zentario.mobile.view.schedule.NewEventActivity;
import com.zentario.mobile.view.schedule.NewTaskActivity;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;
import java.util.Date;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.mobile.bean.mydaishenpi;
import com.zentario.mobile.util.AnimViewUtils;
import com.zentario.mobile.view.activity.ChangeHoneActivity;
import com.google.gson.JsonSyntaxException;
import butterknife.Bind;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.widget.ListAdapter;
import com.zentario.mobile.entity.home.ForecastCycle;
import android.Manifest;
import android.os.Handler;
import android.os.Looper;
import android.provider.CallLog;
import android.widget.Toast;
import com.amap.api.location.AMapLocationListener;
import com.zentario.mobile.entity.EventTaskEntity;
import com.zentario.mobile.entity.map.MapLocation;
import com.zentario.mobile.manager.LocationManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.EventOrTaskPresenter;
import com.zentario.mobile.util.DateChangeUtil;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.SystemUtils;
import com.zentario.mobile.util.toast.ToastCompat;
import com.zentario.mobile.view.activity.EditorActivity;
import com.zentario.mobile.view.activity.NewCreateListActivity;
import com.permissionx.guolindev.PermissionX;
import java.text.ParseException;

public class HomeFragment extends BaseFragment implements IEventLife, Serializable, PtrHandler, ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener, NewCreateSaveIml.NewCreateSaveMain, ZentaRioTitleBar.OnTitleBarCreateClickListener, AdapterView.OnItemClickListener, BeauInfoShareSet.refTaskModel {

    //趋势分析请求码
    private static final int FORECAST_REQUEST_CODE = 0x03;
    //趋势分析key
    private static final String FORECAST = "forecast";
    //快速点击的有效时间间隔
    private static final int FAST_CLICK_DELAY_TIME = 1000;
    /**
     * Holds the shortcut grid. It becomes visible only after initTopData or topshipei has bound a
     * data set to home_top_gridview: either the server's shortcuts or the built-in fallback set.
     */
    RelativeLayout ll_top_container1;
    TextView tvTopLine;
    GridView home_top_gridview;
    /**
     * Scratch reference reused by every add*Module method. Each one overwrites it with its freshly
     * inflated card before adding that card, so after configHomepage it points only at the last
     * card inflated and cannot be used to reach earlier ones.
     */
    View view = null;
    FrameLayout flGuideHome;
    RelativeLayout rlGuideConfigHomepage;
    RelativeLayout rlGuideModuleRefresh;
    RelativeLayout rlConfigureHomepage;
    LinearLayout llModuleContainer;
    /**
     * Pull-to-refresh frame. onRefreshBegin disables it while the modules reload and
     * isRefreshCompleted turns it back on, so a second pull cannot start until the first one has
     * been completed.
     */
    PtrClassicFrameLayout flHomeRefresh;
    ImageView ivHomeLoading;
    ScrollView svHome;
    ZentaRioTitleBar headerbar;//标题栏

    TextView text_intent;

    FrameLayout tishi;

    /**
     * Popup read only by createContactOrCustomer. When it is non-null, that call just dismisses
     * and clears it instead of starting the permission check.
     */
    private PopupWindow mCreatepop;
    /**
     * Record types of the object prefix last asked for by setHttp or setHttpDB. Every reply
     * overwrites it, so when several lookups run at once the last reply to arrive wins.
     * createOtherObjects, clickNewContact, clickImportFromContactBook and onActivityResult use its
     * size and its first id to choose the next screen.
     */
    public List<BeauRecordTypeEntity.DataBean> DataBean_x;

    /**
     * Confirm-call dialog. callPhone builds a new one for every record, so its buttons act on the
     * number chosen for that record.
     */
    private BackTrueDialog callDialog;
    public MakeTureDialog makeDialog;
    WeakPromptToast toastUpdate;
    SavingNoNetworkToast savingDraft;
    /**
     * Copy of the last non-empty module configuration from queryMainPageComponent. It is cleared
     * and refilled in place on each such reply before configHomepage rebuilds the cards from it.
     */
    private ArrayList<HomepageConfigurationEntity.HomeModule> mHomeModuleList;
    /**
     * Backing list of tasksAdapter. initData hands this same instance to the adapter, so
     * setTaskModule refills it with clear and addAll and then notifies the adapter. Assigning a
     * new list here would leave the adapter showing the old one.
     */
    ArrayList<MyTaskBean> mTaskList;
    /**
     * Backing list of myRecordsAdapter. Like the other card lists it is refilled in place and
     * never replaced, because the adapter keeps the instance it received in initData.
     */
    ArrayList<MyRecentRecords.MyRecord> mRecordList;
    ArrayList<MyEvent.EventBean> mEventList;
    ArrayList<HomeBusinessChanceEntity.DataBean.HomeChanceBean> mChanceUpcomingList;
    ArrayList<HomeBusinessChanceEntity.DataBean.HomeChanceBean> mChanceOverdueList;
    private List<MenuModel> menusend;
    private String approvalNum;
    /**
     * mNewUrl is set by createCustomer and createContact to a new-record url. Its "obj=003" or
     * "obj=004" part later picks the permission prefix, the dialog texts and the branch taken in
     * onActivityResult. KhmcIDs is sent as the related id in toEdit and tijiaoBtn.
     */
    private String KhmcIDs, mNewUrl;
    /**
     * Views of the task card's future_task tab: its clickable row, its underline, its count and
     * its badge image. The weichuli, yuqi and task groups below follow the same pattern for
     * unsolve_task, postunsolve_task and todayStart_event. All of them are null until
     * addTaskModule inflates the card, which is why the task methods check jijiang_line or the
     * badge views before using them.
     */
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
    /**
     * Text saved as the remark of the logged call. callPhone's dialogs fill it from the call log,
     * or leave it empty when the permission is refused, before tijiaoBtn or toEdit uses it.
     */
    private String eventContent;
    TextView task_line;
    ImageView task_99;
    TextView task_num;
    LinearLayout task_ll;

    /**
     * Adapters for the list cards, created once in initData. The add*Module methods attach them to
     * each newly inflated ListView, so a card rebuilt after a configuration change shows the
     * current list contents at once, before its own request returns.
     */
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
    /**
     * Ranking lists of the contract and payment cards. Their adapters are recreated on every
     * reply, and their heights are fixed by setListViewHeight because they sit inside the
     * scrolling home page.
     */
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

    /**
     * Period label of the contract ranking card. Its current text is sent to the picker with
     * request 1048, and the name the picker returns replaces it.
     */
    private TextView timeLineCon;
    //看板图标
    private DashboardView dashboardView;
    //百分比
    private int percent;
    //新建金额
    private TextView textMoney;
    /**
     * Rates shared by the forecast and performance renderers. performanceRate keeps the real ratio
     * for the label while performancePercent is capped at 100 for the dial, so a target met one
     * and a half times shows 150% on a full dial.
     */
    private double commitRate, marginRate, signRate, performanceRate, performancePercent;
    //漏斗
    private SalesFunnelLayout louDou;
    private LinearLayout louNodatatop;
    private TextView louDouTime;
    private TextView louText;
    private TextView louDoutype;
    private TextView louNoData;
    /**
     * Funnel series parsed by getLouDouData or setCacheLouDou. louList is its loudou list, and it
     * is what the funnel view draws together with the currency code.
     */
    private HomeLouDoubean louDouData;
    private List<HomeLouDoubean.LouDou> louList;
    /**
     * Record-type choices of the funnel, rebuilt as (name, id) pairs from each funnel reply's
     * recordtypelist and passed to the type picker with request 3048. It is null until the first
     * funnel reply has been parsed.
     */
    private List<HomeLoudou> louBeanlist;
    /**
     * Funnel cache. Each reply is saved with the period as shituId and the record-type id as page,
     * the same two keys that setCacheLouDou passes to queryData when reading it back.
     */
    private CCChatTable louTable;
    private CCChatDB louDB;
    private TextView contractbangdan;
    private TextView NoDataTv;
    /**
     * Ranking cache rows. The contract card stores under the bare period, for example "month", and
     * the payment card under MONEYCACHE plus the period, for example "home_moneymonth". The same
     * keys are used for the SpUtil copies that setCacheContracts and setCacheMoney read.
     */
    private myInformationDB bangDb;
    private MyInformationTable bangTable;
    //列表无数据
    private TextView noDataContract;
    //头部更新时间
    private TextView conRefreshTime;
    private HomeContractbean contractData;
    /**
     * Parallel lists of the contract ranking. The name at index i belongs to the amount at index
     * i, so every removal and append in the ranking code touches both lists together to keep them
     * aligned.
     */
    private List<String> nameList = new ArrayList<>();
    private List<String> moneyList = new ArrayList<>();
    /**
     * Contract ranking period, sent as period. onActivityResult maps picker position 0 to "month",
     * 1 to "season" and any other value to "year".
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
    /**
     * Payment ranking period, set from the picker position the same way as timeLineSample and also
     * appended to MONEYCACHE to form the cache key.
     */
    private String timeLineMoney = "month";
    private String MONEYCACHE = "home_money";
    private HomeMoneysAdapters mMoneyAdapter;
    /**
     * Funnel period and record-type id. Joined as period_type, for example "month_all", they name
     * the series key read out of the funnel reply, so both must match the keys the server sends.
     */
    private String timeSampleLoudou = "month";
    public String louType = "all";
    /**
     * Sent verbatim as the isCahce parameter. The refresh icons and the first load of a day set
     * them to "true". getContractsData and getMoneyHttp reset theirs to "false" right after
     * building the request, and the pickers set all three to "false".
     */
    public String isCahceContracts = "false";
    public String isCahceMoney = "false";
    public String isCahceLoudou = "false";

    /**
     * Language read once when the fragment object is constructed. "en" selects the hard-coded
     * English texts; any other value, including null, selects the Chinese ones.
     */
    String mEns = RunTimeManager.getInstance().getlanguage();

    private TextView tv_chances_upcoming_last_refresh_time, tv_chances_overdue_last_refresh_time, tv_forecast_last_refresh_time, tv_contract_performance_last_refresh_time;
    private TextView tvBriefingLastRefreshTime;

    //商机简报
    private TextView tv_briefing_no_data;

    /**
     * Linear interpolator for the shared refresh rotation, so the icons spin at a constant speed
     * instead of easing in and out.
     */
    private LinearInterpolator lin;

    //动画
    private Animation animation;

    //用户信息DB
    private firstPageDB db;
    /**
     * Single cache row object. The requests fill it slot by slot and pass it to saveOrUpdate under
     * the home key. Because the object is reused, slots set by earlier replies are still set on it
     * when later replies are saved.
     */
    private FirstPageTable table;
    /**
     * Web create url built in onActivityResult from mNewUrl plus the picked contact's name and
     * number.
     */
    private String drlxrurl;

    /**
     * Margin params shared by every card added to llModuleContainer. initAddViewParams sets them
     * once, so changing this object later would also affect the cards added afterwards.
     */
    private ViewGroup.MarginLayoutParams params;
    //首页MODULE数据缓存
    private CacheSettingUtil homeModuleUtil;
    private String HOME_MODULE_DATA = "homeModuleData";
    private String HOME_TAG = "homeModule";
    /**
     * "1" when the server's first forecast-period entry is "1", otherwise "0". It selects both the
     * performance picker (month, quarter and year for "0"; quarter and year for "1") and the
     * position field that drives the performance request.
     */
    public String forecastTime = "0";
    /**
     * Text views of the briefing, forecast and performance cards. Each is null until its card is
     * inflated, so the show methods for those cards must only run after the matching add*Module
     * call.
     */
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

    /**
     * Localized choices of the pickers, built by initTimeRangeList. A picker returns an index into
     * one of these lists, and that index must line up with the period strings the requests send.
     */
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
     * "1" while the quick-create card is shown. onRefreshBegin uses it together with the task,
     * event and record flags to decide which cards to reload.
     */
    private String isCreateExist = "0";

    //请求码
    private static final int BRIEFING_REQUEST_CODE = 0x01;
    /**
     * Request codes for the two performance pickers. Which one is used depends on forecastTime,
     * and onActivityResult stores the returned index in mPerformancePosition or
     * mPerformanceSeasonPosition accordingly.
     */
    private static final int PERFORMANCE_REQUEST_CODE = 0x02;
    private static final int PERFORMANCE_REQUEST_SEASON_CODE = 0x04;
    //商机简报
    private static final String BRIEFING = "briefing";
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
    /**
     * The exist flags hold "1" only while configHomepage last found the matching card enabled.
     * fragresume and onRefreshBegin read them to decide which cards to reload.
     */
    private String isEventExist = "0";
    private String isRecordExist = "0";

    Boolean isFirstIn = true;
    /**
     * Same role for the two opportunity cards: fragresume re-requests each one whose flag is "1".
     */
    private String isChanceUpcomingExist = "0", isChanceOverdueExist = "0";


    private boolean canNewTask = true;
    private boolean canNewEvent = true;
    /**
     * Guard against double taps on the contact and lead quick-create items. It is set to false
     * when one of them is tapped and back to true when requestJurisdiction's reply or failure
     * finishes. While it is false, further taps on those two items are ignored.
     */
    private boolean iscanNew = true;
    private long lastClickTime = 0L;
    /**
     * Time of the last accepted shortcut tap. onItemClick ignores taps that arrive less than 500
     * ms after it.
     */
    private long lastClickTime1 = 0L;


    private ContentResolver contentResolver;
    private Cursor cursor;
    /**
     * Content URIs queried by selectData for raw contacts and their phone numbers.
     */
    private String uri_raw = "content://com.android.contacts/raw_contacts";
    private String uri_phone = "content://com.android.contacts/data/phones";
    protected String username;
    protected String usernumber;
    private String numbers;
    private String nametitle;
    /**
     * Set by selectData. It is true when the raw-contacts query returned no row, and
     * clickImportFromContactBook then takes the access-missing branch.
     */
    private boolean lxrqx;
    /**
     * Number of record types in the last record-type reply. clickNewContact and
     * clickImportFromContactBook open the direct screen when it is below 2 and the record-type
     * picker otherwise.
     */
    private int jilusize;
    private TongYongDialog jiludianhuaDialog;

    private TextView newsTitle, newsName, newsDate, newsContent;
    private ImageView moreImage;
    private ImageView newsImage;
    private LinearLayout newsbody;
    private LinearLayout moreLayout;
    private String newsLink;
    private List<newsBueainfoListBean.newsBean> lists = new ArrayList<>();
    /**
     * Messages for the news card, loaded in init. cant_news is shown when the country code is
     * empty or "CN"; no_news is shown elsewhere when the news list is empty or the request fails.
     */
    private String no_news = "";
    private String cant_news = "";
    //呼叫列表参数
    private Cursor phone;
    public boolean isShowCallView = true;//是否显示呼叫列表
    /**
     * Phone-number chooser shown inside this fragment when a record has more than one number;
     * calladapter holds those numbers.
     */
    ListView callPhoneListview;
    LinearLayout callPhoneLayout;
    View callPhoneDisview;
    CallPhoneAdapter calladapter;


    private RecyclerView rv_create_objects;
    private DefaultCreateObjectsAdapter mCreateObjectsAdapter;
    /**
     * Items of the quick-create grid. mCreateObjectsAdapter keeps this instance, so replies refill
     * it in place instead of replacing it.
     */
    private ArrayList<DefaultCreateObjectsEntity.DefaultCreateObjects> mCreateObjectsList;
    private CenterDialog centerDialog;

    /**
     * Cache of newPageForMobile replies, keyed by record-type id and object prefix. The single
     * createtable is reused by every callback in setCreatData, which fills it and saves it
     * straight away.
     */
    NewCreatDB newDB;
    NewCreatTable createtable = new NewCreatTable();
    /**
     * Selected task tab: future_task, unsolve_task, postunsolve_task or todayStart_event. It
     * starts at future_task and decides which list setTaskModule shows and what the heading opens.
     */
    private String task_type = "future_task";
    /**
     * Single navigation bean reused for every event posted from this fragment. Each post sets
     * obj_id, and sometimes other fields, first; any field not set keeps the value from an earlier
     * post.
     */
    private MainMoreEntity.DataBean.TopListBean toOtherFragment = new MainMoreEntity.DataBean.TopListBean();
    /**
     * obj_id whose shortcut event is queued but not yet posted. A second tap on the same shortcut
     * within that window is dropped.
     */
    private String lastProcessedObjId = null;
    /**
     * Last position taken by initLocation: the fresh fix on success, otherwise the location
     * manager's last known position.
     */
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
        // Runs the setup steps in the order they depend on. The header bar is configured before
        // MessageSetNCL writes its badge, and the margins and refresh flags are ready before any
        // card is added or requested. initData creates the adapters before the cards bind them and
        // before initCreatingModuleItemListener attaches its listener to mCreateObjectsAdapter;
        // moving initData after either step would hit a null adapter.
        super.init();
        NewCreateSaveIml.getInstance().addSaveDataMain(this);
        // The two news messages are read once here and reused for every news reply.
        no_news = mContext.getString(R.string.news_no);
        cant_news = mContext.getString(R.string.news_error);
        initHeaderBar();
        register();
        // Marks the login flag in shared preferences before any request of this fragment goes out.
        isLogin();
        initAddViewParams();
        // Must run before the first requests. On the first start of a day it raises every refresh
        // flag, so those first requests ask with isCahce "true".
        initRefresh();
        MessageSetNCL();
        initData();
        // The shortcut grid loads on its own request, independent of the module configuration, so
        // it appears even when queryMainPageComponent fails.
        initTopData();
        initAnimation();
        initAllViewModules();//初始化全部模块
        initCreatingModuleItemListener();
        EventEngine.post(new Guideevent(true, "home"));
        // Registers for refTask callbacks, which reload all four task categories.
        BeauInfoShareSet.getInstance().setrefTaskModel(this);
    }

    /**
     * 初始化头部顶部图
     */
    private void initTopData() {
        // Asks the server for the shortcut grid. A non-empty list becomes one grid row with as
        // many columns as items; an empty list or a failure falls back to the built-in four
        // shortcuts in topshipei.
        LogUtils.d("request", UrlManager.getInterfaceUrl() + "?serviceName=getHomePageShortcuts&binding=", RunTimeManager.getInstance().getServerBinding());
        Map<String, Object> itemParam = new HashMap<String, Object>();
        itemParam.put("binding", RunTimeManager.getInstance().getServerBinding());
        itemParam.put("serviceName", "getHomePageShortcuts");
        CCData.INSTANCE.getCCWSService().getFilter(itemParam).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // The reply can arrive after the fragment has left its activity; dropping it then
                // avoids touching views that are no longer attached.
                if (getActivity() == null) return;
                JsonObject<Object> object = response.body();
                if (object == null)
                    return;
                MainTopEntity fModuleData = JsonUtil.fromJson(object, MainTopEntity.class);
                List<MainTopEntity.DataBean> topNavigationList = fModuleData.getData();
                // Example: three shortcuts give a grid of three columns, so all of them fit on a
                // single row.
                if (topNavigationList != null && topNavigationList.size() > 0) {
                    ll_top_container1.setVisibility(View.VISIBLE);
                    topGridData = topNavigationList;
                    topAdapter = new HomeTopAdapter(mContext, topGridData);
                    home_top_gridview.setNumColumns(topGridData.size());
                    home_top_gridview.setAdapter(topAdapter);
                    home_top_gridview.setOnItemClickListener(HomeFragment.this);
                    // The approval count is fetched only now, because requestApprovalPendingNum
                    // writes it into topAdapter, which has just been created.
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
     * Shortcut items currently shown. onItemClick reads the tapped entry from this list, so it
     * must stay in step with topAdapter.
     */
    List<MainTopEntity.DataBean> topGridData = new ArrayList<>();
    private HomeTopAdapter topAdapter;


    /**
     * Task lists per category as last returned by queryTodayActivity: future_task, unsolve_task,
     * postunsolve_task and todayStart_event. Each reply replaces them wholesale, and a category
     * missing from the reply leaves its list null.
     */
    List<MyTaskBean> listjijiang = new ArrayList<>();
    List<MyTaskBean> listweichuli = new ArrayList<>();
    List<MyTaskBean> listyuqi = new ArrayList<>();
    List<MyTaskBean> listevent = new ArrayList<>();

    private String mEntityId;

    /**
     * Per-category total counts. The string is what the tab shows; when the server's total parses
     * above 99 it is replaced by "99", while the int keeps the real number and decides whether the
     * badge image is visible. Example: a total of "150" shows "99" with the badge, "40" shows "40"
     * without it.
     */
    private String unsolve_task_totalCount;
    private int unsolve_task_num;
    private String postunsolve_task_totalCount;
    private int postunsolve_task_num;
    private String todayStart_event_totalCount;
    private int todayStart_event_num;
    private String future_task_totalCount;
    private int future_task_num;


    /**
     * Fallback shortcut set used when the server returns none or fails. A fixed JSON text, English
     * when mEns is "en" and Chinese otherwise, is parsed into the same MainTopEntity, so the grid
     * and click handling work exactly as they do for server data.
     */
    private void topshipei() {
        String jsonData = "";
        if ("en".equals(mEns)) {
            jsonData = "{\"result\":true,\"returnInfo\":\"\",\"returnCode\":\"1\",\"data\":[{\"tabname\":\"Scan\",\"objId\":\"cloudcc_mobile_007\",\"obj_id\":\"cloudcc_mobile_007\",\"mobileimg\":\"\",\"name\":\"Scan\",\"tabStyle\":\"cloudtab9\",\"tab_style\":\"cloudtab9\"," + "\"remark\":null,\"sortorder\":\"1\",\"id\":\"cloudcc_mobile_007\",\"type\":\"preferfunctions\",\"url\":null,\"tab_name\":\"Scan\",\"isshow\":\"true\"}," + "{\"tabname\":\"Calendar\",\"objId\":\"cloudcc_mobile_005\",\"obj_id\":\"cloudcc_mobile_005\",\"mobileimg\":\"\",\"name\":\"Activities\",\"tabStyle\":\"cloudtab8\"," + "\"tab_style\":\"cloudtab8\",\"remark\":null,\"sortorder\":\"2\",\"id\":\"cloudcc_mobile_005\",\"type\":\"preferfunctions\",\"url\":null,\"tab_name\":\"Calendar\",\"isshow\":\"true\"}," + "{\"tabname\":\"Map\",\"objId\":\"cloudcc_mobile_016\",\"obj_id\":\"cloudcc_mobile_016\",\"mobileimg\":\"\",\"name\":\"Map\",\"tabStyle\":\"cloudtab18\",\"tab_style\":\"cloudtab18\"," + "\"remark\":null,\"sortorder\":\"3\",\"id\":\"cloudcc_mobile_016\",\"type\":\"preferfunctions\",\"url\":null,\"tab_name\":\"Map\",\"isshow\":\"true\"}," + "{\"tabname\":\"Approve\",\"objId\":\"cloudcc_mobile_006\",\"obj_id\":\"cloudcc_mobile_006\",\"mobileimg\":\"\",\"name\":\"Approvals\",\"tabStyle\":\"cloudtab10\",\"tab_style\":\"cloudtab10\"," + "\"remark\":null,\"sortorder\":\"4\",\"id\":\"cloudcc_mobile_006\",\"type\":\"preferfunctions\",\"url\":null,\"tab_name\":\"Approve\",\"isshow\":\"true\"}]}";
        } else {
            jsonData = "{\"result\":true,\"returnInfo\":\"\",\"returnCode\":\"1\",\"data\":[{\"tabname\":\"扫一扫\",\"objId\":\"cloudcc_mobile_007\",\"obj_id\":\"cloudcc_mobile_007\",\"mobileimg\":\"\",\"name\":\"Scan\",\"tabStyle\":\"cloudtab9\",\"tab_style\":\"cloudtab9\"," + "\"remark\":null,\"sortorder\":\"1\",\"id\":\"cloudcc_mobile_007\",\"type\":\"preferfunctions\",\"url\":null,\"tab_name\":\"扫一扫\",\"isshow\":\"true\"}," + "{\"tabname\":\"日历\",\"objId\":\"cloudcc_mobile_005\",\"obj_id\":\"cloudcc_mobile_005\",\"mobileimg\":\"\",\"name\":\"Activities\",\"tabStyle\":\"cloudtab8\"," + "\"tab_style\":\"cloudtab8\",\"remark\":null,\"sortorder\":\"2\",\"id\":\"cloudcc_mobile_005\",\"type\":\"preferfunctions\",\"url\":null,\"tab_name\":\"日历\",\"isshow\":\"true\"}," + "{\"tabname\":\"签到\",\"objId\":\"cloudcc_mobile_016\",\"obj_id\":\"cloudcc_mobile_016\",\"mobileimg\":\"\",\"name\":\"Map\",\"tabStyle\":\"cloudtab18\",\"tab_style\":\"cloudtab18\"," + "\"remark\":null,\"sortorder\":\"3\",\"id\":\"cloudcc_mobile_016\",\"type\":\"preferfunctions\",\"url\":null,\"tab_name\":\"签到\",\"isshow\":\"true\"}," + "{\"tabname\":\"审批\",\"objId\":\"cloudcc_mobile_006\",\"obj_id\":\"cloudcc_mobile_006\",\"mobileimg\":\"\",\"name\":\"Approvals\",\"tabStyle\":\"cloudtab10\",\"tab_style\":\"cloudtab10\"," + "\"remark\":null,\"sortorder\":\"4\",\"id\":\"cloudcc_mobile_006\",\"type\":\"preferfunctions\",\"url\":null,\"tab_name\":\"审批\",\"isshow\":\"true\"}]}";
        }
        MainTopEntity topEntity = new Gson().fromJson(jsonData, MainTopEntity.class);
        // Called from network callbacks, possibly after the views were unbound; it then stops
        // before touching the grid.
        if (ll_top_container1 == null) {
            return;
        }
        ll_top_container1.setVisibility(View.VISIBLE);
        topGridData = topEntity.getData();
        topAdapter = new HomeTopAdapter(mContext, topGridData);
        home_top_gridview.setNumColumns(topGridData.size());
        home_top_gridview.setAdapter(topAdapter);
        home_top_gridview.setOnItemClickListener(this);
        // As in initTopData, the approval count is requested after topAdapter exists so it has
        // somewhere to go.
        requestApprovalPendingNum();
    }

    /**
     * 暂无权限提示性的悬浮样式
     */
    private void toast_crying() {
        // Shows the no-permission toast with a custom layout for 3000 ms. onItemClick calls it
        // when the tapped shortcut's isshow is not "true".
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face, null);
        TextView titles = inflate.findViewById(R.id.white_crying_face_titles);
        titles.setText(R.string.wuquanxian_shouye);
        new ToastUtil(mContext, inflate, Toast.LENGTH_SHORT).Indefinite(Utils.context, "", 3000).show();
    }

    /**
     * Reuses the container's own layout params object as MarginLayoutParams with 15-pixel margins
     * on every side. The same object is then passed to addView for every card. The cast needs
     * params that support margins.
     */
    private void initAddViewParams() {
        params = (ViewGroup.MarginLayoutParams) llModuleContainer.getLayoutParams();
        params.setMargins(15, 15, 15, 15);
    }

    /**
     * Stores true under "islogin" in the preferences file of the same name, using commit so the
     * value is written before init continues.
     */
    public void isLogin() {
        Boolean login = false;
        SharedPreferences islogin = mContext.getSharedPreferences("islogin", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = islogin.edit();
        edit.putBoolean("islogin", true);
        edit.commit();

    }


    /**
     * 刷新样式
     */
    private void initRefresh() {
        // Keeps the refresh header visible for at least 1000 ms, even if the reload finishes
        // sooner.
        flHomeRefresh.setLoadingMinTime(1000);
        flHomeRefresh.setPtrHandler(this);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        // The header stores its last-update time under this key.
        header.setLastUpdateTimeKey("refreshdowntwo");
        int[] arr = mContext.getResources().getIntArray(R.array.google_colors);
        flHomeRefresh.setHeaderView(header);
        flHomeRefresh.addPtrUIHandler(header);

        // Reads the last full-refresh time stored under HOMERE. Its default of 1000 ms after the
        // epoch is never today, so the very first start counts as a new day.
        Boolean isLastTime = DateUtils.isToday(SharedPreferencesHelper.getLong(getActivity(), "HOMERE", 1000L));
        // First start of a day: every card asks with isCahce "true" and the current time is saved,
        // so later starts on the same day use the normal requests.
        if (!isLastTime) {
            isBriefingRefresh = "1";
            isPerformanceRefresh = "1";
            isForecastRefresh = "1";
            isUpcomingRefresh = "1";
            isOverdueRefresh = "1";
            isCahceMoney = "true";
            isCahceContracts = "true";
            isCahceLoudou = "true";
            SharedPreferencesHelper.putLong(getActivity(), "HOMERE", DateUtils.getLongNow());
        }


    }

    /**
     * 初始化数据集合
     */
    private void initData() {

        // Binds the phone chooser list and its dismiss area. Tapping the area hides the chooser
        // and re-arms isShowCallView, so the next call request shows the chooser again.
        calladapter = new CallPhoneAdapter(mContext);
        callPhoneListview.setAdapter(calladapter);
        callPhoneDisview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhoneLayout.setVisibility(View.GONE);
                isShowCallView = true;
            }
        });
        mHomeModuleList = new ArrayList<>();
        homeModuleUtil = new CacheSettingUtil(getContext(), HOME_MODULE_DATA);
        // The time lists must exist before AddBriefingModule, which reads mBriefingTimeList to
        // label the briefing card.
        initTimeRangeList();
        //新建对象数据集合
        mCreateObjectsList = new ArrayList<>();
        // Each adapter here receives the list instance it will show for its whole life, so the
        // request callbacks refill these lists instead of replacing them.
        mCreateObjectsAdapter = new DefaultCreateObjectsAdapter(mContext, mCreateObjectsList);

        //I的任务数据集合
        mTaskList = new ArrayList<>();
        tasksAdapter = new MyTasksAdapter(mTaskList, toastUpdate, mContext);
        //I的日程
        mEventList = new ArrayList<>();
        eventAdapter = new MyEventsAdapter(mEventList, mContext);
        //默认数据
        mRecordList = new ArrayList<>();
        myRecordsAdapter = new MyDefaultRecordsAdapter(mRecordList, mContext);
        //逾期的商机
        mChanceOverdueList = new ArrayList<>();
        mChanceOverdueAdapter = new HomeChanceOverdueAdapter(mChanceOverdueList, mContext);
        //商机数据集合
        mChanceUpcomingList = new ArrayList<>();
        mChanceUpcomingAdapter = new HomeChanceUpcomingAdapter(mChanceUpcomingList, mContext);

    }//销售预测的时间范围

    /**
     * 初始化图表数据集合
     */
    private void initTimeRangeList() {
        // Builds the picker choices per language. Their order is a contract with the request code:
        // briefing index 0 to 3 means this week, last week, this month and last month; performance
        // 0 to 2 means month, season and year; the season list and the forecast list map 0 and 1
        // the same way. Example: picking the third briefing entry returns index 2, which
        // requestBriefingDataFromNet sends as "thismonth".
        if ("en".equals(mEns)) {
            //我的动态，图表的时间范围
            mBriefingTimeList = new ArrayList<>();
            mBriefingTimeList.clear();
            mBriefingTimeList.add(new TimeBean("This Week", "false"));
            mBriefingTimeList.add(new TimeBean("Last Week", "false"));
            mBriefingTimeList.add(new TimeBean("This Month", "false"));
            mBriefingTimeList.add(new TimeBean("Last Month", "false"));
            //我的业绩，图表的时间范围
            mPerformanceTimeList = new ArrayList<>();
            mPerformanceTimeList.clear();
            mPerformanceTimeList.add(new TimeBean("This Month", "false"));
            mPerformanceTimeList.add(new TimeBean("This Quarter", "false"));
            mPerformanceTimeList.add(new TimeBean("This Year", "false"));
            mPerformanceSeasonTimeList = new ArrayList<>();
            mPerformanceSeasonTimeList.clear();
            mPerformanceSeasonTimeList.add(new TimeBean("This Quarter", "false"));
            mPerformanceSeasonTimeList.add(new TimeBean("This Year", "false"));
            //销售预测页面时间范围
            mForecastTimeList = new ArrayList<>();
            mForecastTimeList.clear();
            mForecastTimeList.add(new TimeBean("This Month", "false"));
            mForecastTimeList.add(new TimeBean("This Quarter", "false"));
        } else {
            //我的动态，图表的时间范围
            mBriefingTimeList = new ArrayList<>();
            mBriefingTimeList.clear();
            mBriefingTimeList.add(new TimeBean("本周", "false"));
            mBriefingTimeList.add(new TimeBean("上周", "false"));
            mBriefingTimeList.add(new TimeBean("本月", "false"));
            mBriefingTimeList.add(new TimeBean("上月", "false"));
            //我的业绩，图表的时间范围
            mPerformanceTimeList = new ArrayList<>();
            mPerformanceTimeList.clear();
            mPerformanceTimeList.add(new TimeBean("本月", "false"));
            mPerformanceTimeList.add(new TimeBean("本季度", "false"));
            mPerformanceTimeList.add(new TimeBean("本年", "false"));
            mPerformanceSeasonTimeList = new ArrayList<>();
            mPerformanceSeasonTimeList.clear();
            mPerformanceSeasonTimeList.add(new TimeBean("本季度", "false"));
            mPerformanceSeasonTimeList.add(new TimeBean("本年", "false"));
            //销售预测页面时间范围
            mForecastTimeList = new ArrayList<>();
            mForecastTimeList.clear();
            mForecastTimeList.add(new TimeBean("本月", "false"));
            mForecastTimeList.add(new TimeBean("本季度", "false"));
        }


    }

    /**
     * One rotation shared by all refresh icons: a full turn around the icon's centre in 500 ms,
     * repeated twice more. An icon therefore spins three times over 1.5 seconds at constant speed
     * and stays where it ended.
     */
    private void initAnimation() {
        animation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        animation.setRepeatCount(2);
        animation.setFillAfter(true);
        lin = new LinearInterpolator();
        animation.setInterpolator(lin);
    }

    /************************************************ 标题栏设置和相关回调 **************************************/
    /**
     * 初始化标题栏
     */
    private void initHeaderBar() {
        // Registers this fragment for the bar's left, right, search and create clicks and gives
        // the bar its title before handing it to the base class.
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmOnTitleBarCreateClickListener(this);
        headerbar.setmOnTitleBarSearchClickListener(this);
        headerbar.setSearchGoneView(1);
        headerbar.setCreateGoneView(1);
        headerbar.setTitle(mContext.getString(R.string.home_page_title));
        setHeader(headerbar, this);
    }

    /**
     * Leaves the event bus when the fragment is destroyed, so bus events stop reaching the
     * onEventMainThread methods after that.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegister();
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
    public void onClickLeft(View view) {
        // The left button opens TaoYijiFragActivity with the fixed tab id shown.
        TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_004");
    }

    @Override
    public void onClickRight(View view) {
        // The right button asks the host, through the event bus, to toggle its side menu.
        EventEngine.post(new MenuToggleEvent(false, true));
    }

    @Override
    public void onClickSearch(View view) {
        // Search passes the host activity's menu list to SearchActivity under "sort.filter". The
        // cast means the fragment must be hosted by MainUIActivity.
        menusend = new ArrayList<>();
        menusend = ((MainUIActivity) mContext).getSendmenus();
        Intent intent = new Intent(mContext, SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("sort.filter", (Serializable) menusend);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Posts a notification on channel "111" with id 1000, so a new call replaces the previous
     * notification instead of stacking another. On Android 8.0 and later the channel is created
     * first, because notifications posted to a missing channel are not shown there; creating a
     * channel that already exists leaves its settings as they are.
     */
    public void notifacation(Context mContext, String title, Intent inte, String content) {
        // 1.触发通知
        //创建通知管理器
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // 设置点击通知后的跳转的意图
        PendingIntent pi = null;
        if (inte != null) {

            pi = PendingIntent.getActivity(mContext, 1, inte, PendingIntent.FLAG_UPDATE_CURRENT);

        }

        //创建通知管理器构建者builder
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, "111")
                .setSmallIcon(R.drawable.icon)//设置图标
                .setContentTitle(title)//设置内容标题
                .setContentText(content)//设置内容
                .setTicker(content)//设置弹出内容
                .setAutoCancel(true)//消除通知
                .setDefaults(NotificationCompat.DEFAULT_LIGHTS);//设置通知默认方式为灯光
        // 适配Android 8.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String description = "zentario";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // The channel turns lights and badges off and hides its notifications on the lock
            // screen.
            NotificationChannel mChannel = new NotificationChannel("111", description, importance);
            mChannel.enableLights(false);
            mChannel.setShowBadge(false);
            mChannel.setLockscreenVisibility(NotificationCompat.VISIBILITY_SECRET);
            notificationManager.createNotificationChannel(mChannel);
        }
        notificationManager.notify(1000, builder.build());
    }//首页

    /**
     * mContext must be an Activity, because the ButterKnife bind casts it. This fragment is also
     * added to the NewCreateSaveIml singleton here. The home cache row is keyed by
     * "zentario_mobile_001_home".
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind((Activity) mContext);
        NewCreateSaveIml.getInstance().addSaveDataMain(this);
        db = new firstPageDB(mContext);//首页
        newDB = new NewCreatDB(mContext);
        table = new FirstPageTable();
        table.setObjectId("zentario_mobile_001_home");
        // The funnel and ranking cards use their own tables, separate from the home row, keyed by
        // period and record type.
        louTable = new CCChatTable();
        louDB = new CCChatDB(mContext);
        bangTable = new MyInformationTable();
        bangDb = new myInformationDB(mContext);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // headerbar is null until the views are bound, so a visibility change before that is
        // ignored. Only becoming visible triggers a reload.
        super.onHiddenChanged(hidden);
        if (headerbar == null) {
            return;
        }
        if (!hidden) {
            fragresume();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility in a pager reaches the same reload as onHiddenChanged.
        if (isVisibleToUser) {
            fragresume();
        }
    }
    /**
     * Reloads what may have changed while the page was away: the approval count, the whole card
     * set when the configuration screen raised its flag, and the list cards whose exist flags are
     * "1". The records card also reloads when another screen raised the record flag.
     */
    public void fragresume(){
        requestApprovalPendingNum();

        // 是否需要更新配置首页模块数据
        if ("1".equals(RunTimeManager.getInstance().getIsToConfigPage())) {
            // The flag is cleared before rebuilding, so the rebuild happens once per configuration
            // change.
            RunTimeManager.setIsToConfigPage("0");
            // Old cards are removed now rather than waiting for the reply, which removes them
            // again before adding the new ones.
            llModuleContainer.removeAllViews();
            initAllViewModules();
        }

        // 更新即将到期的商机/即将逾期的商机/我的工作记录/代办事项/我的日程/今日任务
        if ("1".equals(isRecordExist) || "1".equals(RunTimeManager.getInstance().getIsToRecordPage())) {
            RunTimeManager.setIsToRecordPage("0");
            requestMyRecords();
        }
        if ("1".equals(isTaskExist)) {
            // All four categories are requested in one call so every tab's count is current, not
            // only the selected tab's.
            requestMyTasks("future_task,postunsolve_task,unsolve_task,todayStart_event");
        }
        if ("1".equals(isEventExist)) {
            requestMyEvents();
        }
        if ("1".equals(isChanceOverdueExist)) {
            requestOverdueChances();
        }
        if ("1".equals(isChanceUpcomingExist)) {
            requestUpcomingChances();
        }

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made for this fragment.
        ButterKnife.unbind(this);
    }
    /**
     * 显示界面
     */
    private void initAllViewModules() {
        // Only starts the configuration request; the cards are added when its reply arrives.
        requestHomeModuleData();
    }

    /**
     * Fetches the enabled home modules and their order. A non-empty list is cached through
     * homeModuleUtil, replaces mHomeModuleList and rebuilds the cards; an empty list ends the
     * refresh and leaves the page without cards; a failure clears the cards.
     */
    private void requestHomeModuleData() {
        Map<String, Object> baseParams = new HashMap<String, Object>();
        baseParams.put("binding", RunTimeManager.getInstance().getServerBinding());
        baseParams.put("serviceName", "queryMainPageComponent");
        Call<JsonObject<Object>> call = CCData.INSTANCE.getCCWSService().getFilter(baseParams);
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> jsonObject = response.body();
                // A reply with no body, or one after the view was unbound (the home type changed), leaves the cards untouched.
                if (jsonObject == null || llModuleContainer == null) {
                    return;
                }
                HomepageConfigurationEntity entity = (HomepageConfigurationEntity) JsonUtil.fromJson(jsonObject, HomepageConfigurationEntity.class);
                List<HomepageConfigurationEntity.HomeModule> homeModules = entity.data;
                if (homeModules != null && homeModules.size() > 0) {
//                    清除之前多的数据，只保存现在最新的。
                    homeModuleUtil.setModuleConfigurationData(HOME_TAG, homeModules);
                    if (mHomeModuleList != null && mHomeModuleList.size() > 0) {
                        mHomeModuleList.clear();
                    }
                    mHomeModuleList.addAll(homeModules);
                    if (llModuleContainer != null) {
                        // Removing all cards first keeps them from doubling when the configuration
                        // arrives again on a refresh or a resume.
                        llModuleContainer.removeAllViews();
                    }
                    configHomepage(mHomeModuleList);
                } else {
                    isRefreshCompleted();
                    if (llModuleContainer != null) {
                        llModuleContainer.removeAllViews();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                if (llModuleContainer != null) {
                    llModuleContainer.removeAllViews();
                }
            }
        });
    }
    /**
     * 配置首页用户习惯数据，不是真实显示模块数据
     *
     * @param moduleList
     */
    private void configHomepage(List<HomepageConfigurationEntity.HomeModule> moduleList) {
        // Walks the modules in server order, so the card order on screen matches the
        // configuration, and each id adds at most one card. For the create, task, event, record
        // and two opportunity ids the exist flag is written both ways, so a module switched off
        // stops being reloaded; the other cards are only added. Example: id 003 with isshow
        // "false" sets isTaskExist to "0" and adds nothing.
        for (int i = 0; i < moduleList.size(); i++) {
            HomepageConfigurationEntity.HomeModule homeModule = moduleList.get(i);
            if ("mobileMainPonent001".equals(homeModule.id) && "true".equals(homeModule.isshow)) {
                AddBriefingModule();
            }

            else if ("mobileMainPonent002".equals(homeModule.id)) {
                if ("true".equals(homeModule.isshow)) {
                    isCreateExist = "1";
                    addCreateModule();
                } else {
                    isCreateExist = "0";
                }
            }

            else if ("mobileMainPonent003".equals(homeModule.id)) {
                if ("true".equals(homeModule.isshow)) {
                    isTaskExist = "1";
                    addTaskModule();
                } else {
                    isTaskExist = "0";
                }
            }

            else if ("mobileMainPonent004".equals(homeModule.id)) {
                if ("true".equals(homeModule.isshow)) {
                    isEventExist = "1";
                    addEventModule();
                } else {
                    isEventExist = "0";
                }
            }

            else if ("mobileMainPonent005".equals(homeModule.id)) {
                if ("true".equals(homeModule.isshow)) {
                    isRecordExist = "1";
                    addRecordModule();
                } else {
                    isRecordExist = "0";
                }
            }

            else  if ("mobileMainPonent0021".equals(homeModule.id) && "true".equals(homeModule.isshow)) {
                //不知道为啥国内的不需要。
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && !"CN".equals(RunTimeManager.getInstance().getCountryCode())) {
                    addNewsModule();
                }
            }
            else if ("mobileMainPonent006".equals(homeModule.id) && "true".equals(homeModule.isshow)) {//合同排行榜
                // The ranking, performance, funnel and forecast cards request their own data as
                // soon as they are added.
                addContractRankingModule();
            }

            else if ("mobileMainPonent007".equals(homeModule.id) && "true".equals(homeModule.isshow)) {//回款排行榜
                addPaymentRankingModule();
            }

            else if ("mobileMainPonent008".equals(homeModule.id) && "true".equals(homeModule.isshow)) {//合同业绩
                addContractPerformanceModule();
            }

            else if ("mobileMainPonent009".equals(homeModule.id) && "true".equals(homeModule.isshow)) {//商机漏斗
                addSalesFunnelModule();
            }

            else if ("mobileMainPonent010".equals(homeModule.id) && "true".equals(homeModule.isshow)) {//收入预测
                addForecastModule();
            }

            else if ("mobileMainPonent012".equals(homeModule.id)) {//即将逾期的商机
                if ("true".equals(homeModule.isshow)) {
                    isChanceOverdueExist = "1";
                    addOverdueChanceModule();
                } else {
                    isChanceOverdueExist = "0";
                }
            } else if ("mobileMainPonent011".equals(homeModule.id)) {//即将到期的商机
                if ("true".equals(homeModule.isshow)) {
                    isChanceUpcomingExist = "1";
                    addUpcomingChanceModule();
                } else {
                    isChanceUpcomingExist = "0";
                }
            }
        }
        // Ends the pull-to-refresh once every card has been added; the cards' own requests are
        // still in flight and fill the cards in later.
        isRefreshCompleted();
    }

    /**
     * Inflates the payment ranking card. The period row opens HomeDialogActivity with request code
     * 2048 and the current label, and the refresh icon spins and forces isCahce "true" for one
     * request. The time label starts with the local time from getTime and is replaced by the
     * server's refreshTime when the reply is parsed.
     */
    public void addPaymentRankingModule() {
        view = LayoutInflater.from(mContext).inflate(R.layout.module_money_ranking_list, null);
        textMoney = (TextView) view.findViewById(R.id.textMoney);
        preMoneytList = (ListView) view.findViewById(R.id.testProgressListr);
        moneyNodata = (TextView) view.findViewById(R.id.homeMoneyNodata);
        LinearLayout moneyLayout = (LinearLayout) view.findViewById(R.id.moneyLayout);
        moneyText = (TextView) view.findViewById(R.id.tv_performance_time);
        moneyRefreshTime = (TextView) view.findViewById(R.id.tv_contract_performance_last_refresh_time);
        final ImageView refreshMoney = (ImageView) view.findViewById(R.id.iv_contract_performance_refreshing);

        moneyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HomeDialogActivity.class);
                intent.putExtra("values", moneyText.getText().toString());
                intent.putExtra("money", "hk");
                // onActivityResult maps the returned position to timeLineMoney and reloads the
                // card.
                startActivityForResult(intent, 2048);
            }
        });
        String time = getTime();
        moneyRefreshTime.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + time);
        refreshMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshMoney.startAnimation(animation);
                getTime();
                // Raised just before the request, which sends it and drops it back to "false".
                isCahceMoney = "true";
                getMoneyHttp();
            }
        });
        if (view != null) {
            llModuleContainer.addView(view, params);
        }
        // The first load uses whatever isCahceMoney currently holds, which is "true" on the first
        // start of a day.
        getMoneyHttp();
    }

    /**
     * Contract counterpart of addPaymentRankingModule: the picker uses request 1048, refresh
     * raises isCahceContracts, and getContractsData loads and renders the data.
     */
    public void addContractRankingModule() {
        view = LayoutInflater.from(mContext).inflate(R.layout.module_contracts_ranking_list, null);
        contractbangdan = (TextView) view.findViewById(R.id.contractbangdan);
        preContractList = (ListView) view.findViewById(R.id.testProgressListr);
        noDataContract = (TextView) view.findViewById(R.id.homeContractsNodata);
        timeLineCon = (TextView) view.findViewById(R.id.tv_performance_time);
        conRefreshTime = (TextView) view.findViewById(R.id.tv_contract_performance_last_refresh_time);
        LinearLayout conLayout = (LinearLayout) view.findViewById(R.id.conLayout);
        final ImageView refreshContract = (ImageView) view.findViewById(R.id.iv_contract_performance_refreshing);

        String time = getTime();
        conRefreshTime.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + time);
        refreshContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshContract.startAnimation(animation);
                getTime();
                // getContractsData sends this value and resets it to "false", so only this one
                // request asks with "true".
                isCahceContracts = "true";
                getContractsData();
            }
        });
        conLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HomeDialogActivity.class);
                intent.putExtra("values", timeLineCon.getText().toString());
                intent.putExtra("contract", "ht");
                startActivityForResult(intent, 1048);
            }
        });
        if (view != null) {
            llModuleContainer.addView(view, params);
        }
        getContractsData();
    }

    /**
     * Inflates the funnel card. Tapping the chart or its no-data text posts a navigation bean
     * carrying the funnel's obj_id and the current period as remark. The period row uses request
     * 4080 and the type row request 3048, which receives the record-type choices from the last
     * reply.
     */
    public void addSalesFunnelModule() {
        view = LayoutInflater.from(mContext).inflate(R.layout.module_loudou, null);
        louDou = (SalesFunnelLayout) view.findViewById(R.id.sales_funnel);
        LinearLayout loudouLayout = (LinearLayout) view.findViewById(R.id.loudouLayout);
        louNodatatop = (LinearLayout) view.findViewById(R.id.louNodatatop);
        louText = (TextView) view.findViewById(R.id.tv_funnel_time);
        louNoData = (TextView) view.findViewById(R.id.louDoubackg);
        louDouTime = (TextView) view.findViewById(R.id.tv_sales_funnel_last_refresh_time);
        final ImageView refreshLoudou = (ImageView) view.findViewById(R.id.iv_sales_funnel_refreshing);
        louDoutype = (TextView) view.findViewById(R.id.louDoutype);

        // The chart and the no-data text post the same navigation bean, so either one leads to the
        // same place.
        louDou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainMoreEntity.DataBean.TopListBean bean = new MainMoreEntity.DataBean.TopListBean();
                bean.setObj_id("zentario_mobile_008");
                bean.setRemark(timeSampleLoudou);
                EventEngine.post(bean);
            }
        });
        louNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainMoreEntity.DataBean.TopListBean bean = new MainMoreEntity.DataBean.TopListBean();
                bean.setObj_id("zentario_mobile_008");
                bean.setRemark(timeSampleLoudou);
                EventEngine.post(bean);
            }
        });
        loudouLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HomeDialogActivity.class);
                intent.putExtra("values", louText.getText().toString());
                intent.putExtra("contract", "ht");
                startActivityForResult(intent, 4080);
            }
        });
        louDoutype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HomeDialogActivity.class);
                // louBeanlist is null until the first funnel reply, so a tap before that sends no
                // choices.
                intent.putExtra("loudou", (Serializable) louBeanlist);
                intent.putExtra("loudou_li", "loudou");
                intent.putExtra("values", louDoutype.getText().toString());
                startActivityForResult(intent, 3048);
            }
        });
        String time = getTime();
        louDouTime.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + time);
        refreshLoudou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLoudou.startAnimation(animation);
                // getLouDouData sends this flag but does not reset it, so it stays "true" until a
                // picker sets it to "false".
                isCahceLoudou = "true";
                getLouDouData();
            }
        });
        if (view != null) {
            llModuleContainer.addView(view, params);
        }
        getLouDouData();
    }

    /**
     * Inflates the contract performance card. Its data request always goes through
     * requestForecastPeriod first, because the forecast period decides which period list the
     * picker offers and which position field the request reads.
     */
    public void addContractPerformanceModule() {
        view = LayoutInflater.from(mContext).inflate(R.layout.module_contract_performance, null);
        LinearLayout ll_performance_time = (LinearLayout) view.findViewById(R.id.ll_performance_time);
        tv_performance_time = (TextView) view.findViewById(R.id.tv_performance_time);
        ImageView iv_performance_unfold = (ImageView) view.findViewById(R.id.iv_performance_unfold);

        ll_performance_data = (LinearLayout) view.findViewById(R.id.ll_performance_data);
        dashboardView = (DashboardView) view.findViewById(R.id.dashboardView);
        tv_performance_unit = (TextView) view.findViewById(R.id.tv_performance_unit);

        ll_no_performance_permission = (LinearLayout) view.findViewById(R.id.ll_no_performance_permission);
        ll_no_performance_data = (LinearLayout) view.findViewById(R.id.ll_no_performance_data);

        tv_contract_performance_last_refresh_time = (TextView) view.findViewById(R.id.tv_contract_performance_last_refresh_time);
        final ImageView iv_contract_performance_refreshing = (ImageView) view.findViewById(R.id.iv_contract_performance_refreshing);

        ll_performance_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With "0" the picker offers month, quarter and year under
                // PERFORMANCE_REQUEST_CODE; with "1" it offers quarter and year under
                // PERFORMANCE_REQUEST_SEASON_CODE, and the result lands in the matching position
                // field.
                if ("0".equals(forecastTime)) {
                    Intent intent = new Intent(getContext(), HomeBriefingSelectActivity.class);
                    intent.putExtra("module", "contract_performance");
                    intent.putExtra("timeSelected", tv_performance_time.getText().toString());

                    startActivityForResult(intent, PERFORMANCE_REQUEST_CODE);
                } else {
                    Intent intent = new Intent(getContext(), HomeBriefingSelectActivity.class);
                    intent.putExtra("module", "contract_performance_season");
                    intent.putExtra("timeSelected", tv_performance_time.getText().toString());

                    startActivityForResult(intent, PERFORMANCE_REQUEST_SEASON_CODE);
                }

            }
        });
        iv_contract_performance_refreshing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                iv_contract_performance_refreshing.startAnimation(animation);
                // Forces isCahce "true"; requestContractPerformanceDataFromNet reads this flag but
                // does not clear it.
                isPerformanceRefresh = "1";
                requestForecastPeriod();
            }
        });
        if (view != null) {
            llModuleContainer.addView(view, params);
        }
        requestForecastPeriod();
    }

	/**
	 * Inflates the forecast card with placeholder scales of 1, 0.5 and 0.25 and a marker at 0.75,
	 * so the chart draws before data arrives. Picker results come back with FORECAST_REQUEST_CODE.
	 */
	public void addForecastModule() {
		view = LayoutInflater.from(mContext).inflate(R.layout.module_forecast,
				null);
		LinearLayout llForecastTime = (LinearLayout) view.findViewById(R.id.ll_forecast_time);
		tv_forecast_time = (TextView) view.findViewById(R.id.tv_forecast_time);
		ImageView iv_forecast_unfold = (ImageView) view.findViewById(R.id.iv_forecast_unfold);

		ll_forecast_data = (LinearLayout) view.findViewById(R.id.ll_forecast_data);
		tv_left_days = (TextView) view.findViewById(R.id.tv_left_days);
		tv_completion_rate = (TextView) view.findViewById(R.id.tv_completion_rate);

		forecastView = (ForecastView) view.findViewById(R.id.forecast_view);

		tv_target_amount = (TextView) view.findViewById(R.id.tv_target_amount);
		tv_target_amount_margin = (TextView) view.findViewById(R.id.tv_target_amount_margin);
		tv_signed_bill_amount = (TextView) view.findViewById(R.id.tv_signed_bill_amount);
		tv_ordinary_performance = (TextView) view.findViewById(R.id.tv_ordinary_performance);
		tv_commit_amount = (TextView) view.findViewById(R.id.tv_commit_amount);

		ll_no_forecast_data = (LinearLayout) view.findViewById(R.id.ll_no_forecast_data);
		ll_no_forecast_permission = (LinearLayout) view.findViewById(R.id.ll_no_forecast_permission);
		ll_forecast_disabled = (LinearLayout) view.findViewById(R.id.ll_forecast_disabled);

		tv_forecast_last_refresh_time = (TextView) view.findViewById(R.id.tv_forecast_last_refresh_time);
		final ImageView iv_forecast_refreshing = (ImageView) view.findViewById(R.id.iv_forecast_refreshing);
		forecastView.setScales(new double[]{1d, 0.5, 0.25});
		forecastView.setPercent(0.75);
		llForecastTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent1 = new Intent(getContext(), HomeBriefingSelectActivity.class);
				intent1.putExtra("module", "forecast");
				intent1.putExtra("timeSelected", tv_forecast_time.getText().toString());
				startActivityForResult(intent1, FORECAST_REQUEST_CODE);
			}
		});
		iv_forecast_refreshing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				iv_forecast_refreshing.startAnimation(animation);
				// Forces isCahce "true" on the next forecast request; requestForecastDataFromNet
				// does not reset it.
				isForecastRefresh = "1";
				requestForecastData();
			}
		});

		if (view != null) {
			llModuleContainer.addView(view, params);
		}
		requestForecastData();
	}

	/**
	 * Forecast data is always taken from the network; the cached copy is only written by the
	 * reply.
	 */
	private void requestForecastData() {
		requestForecastDataFromNet();
	}

	private void requestForecastDataFromDb() throws DbException {
		// Month data lives in pagedata11 and season data in pagedata12 of the single
		// "zentario_mobile_001_home" row, which is the same row the network callback writes.
		if (db.isHaveObject("zentario_mobile_001_home")) {
			// Positions other than 0 and 1 read nothing from the cache.
			if (mForecastPosition == 0) {
				String pagedata11 = db.queryData(
						"zentario_mobile_001_home").getPagedata11();

				if (pagedata11 != null) {
					showForecastData(pagedata11);
				}
			} else if (mForecastPosition == 1) {
				String pagedata12 = db.queryData(
						"zentario_mobile_001_home").getPagedata12();
				if (pagedata12 != null) {
					showForecastData(pagedata12);
				}
			}
		}
	}

	/**
	 * 销售预测-请求网络
	 */
	private void requestForecastDataFromNet() {
		// Requests the forecast for the current position: 0 sends period "month" and any other
		// value "season". The reply is stored in slot 11 or 12 according to mForecastPosition as
		// it is when the reply arrives, then shown. A failure leaves the card as it was.
		Map<String, Object> map = new HashMap<>();
		map.put("binding", RunTimeManager.getInstance().getServerBinding());
		map.put("serviceName", "queryMainforcast");
		if ("1".equals(isForecastRefresh)) {
			map.put("isCahce", "true");
		} else {
			map.put("isCahce", "false");
		}
		//0表示本月，1表示本季
		if (mForecastPosition == 0) {
			map.put("period", "month");
		} else {
			map.put("period", "season");
		}

		CCData.INSTANCE.getCCWSService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
			@Override
			public void onResponse(
					Call<JsonObject<Object>> call,
					Response<JsonObject<Object>> response) {
				JsonObject<Object> body = response.body();
				if (body == null) {
					return;
				}
				if (mForecastPosition == 0) {
					table.setPagedata11(body.toString());
					//存入缓存数据库中
					db.saveOrUpdate(table,
							"zentario_mobile_001_home");
				} else {
					table.setPagedata12(body.toString());
					db.saveOrUpdate(table,
							"zentario_mobile_001_home");
				}
				String result = body.toString();
				showForecastData(result);
			}

			@Override
			public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
			}
		});
	}

	//解析数据渲染页面
	private void showForecastData(String result) {
		// Chooses one of four panels (data, no data, no permission, disabled) and fills the data
		// panel. A returnCode other than "1", or no data, shows the no-data panel. In the month
		// view an empty month list also falls back to no data; in the season view an "Essential"
		// versionType first selects the permission panel, but an empty season list then switches
		// to no data.
		HomeForecastEntity forecastEntity = new Gson().fromJson(result,
				HomeForecastEntity.class);
		if (!"1".equals(forecastEntity.returnCode)) {
			ll_forecast_data.setVisibility(View.GONE);
			ll_no_forecast_permission.setVisibility(View.GONE);
			ll_forecast_disabled.setVisibility(View.GONE);
			ll_no_forecast_data.setVisibility(View.VISIBLE);
		} else {
			if (forecastEntity.data == null) {
				ll_forecast_data.setVisibility(View.GONE);
				ll_no_forecast_permission.setVisibility(View.GONE);
				ll_forecast_disabled.setVisibility(View.GONE);
				ll_no_forecast_data.setVisibility(View.VISIBLE);
			} else {
				ll_no_forecast_permission.setVisibility(View.GONE);
				ll_no_forecast_data.setVisibility(View.GONE);
				ll_forecast_disabled.setVisibility(View.GONE);
				ll_forecast_data.setVisibility(View.VISIBLE);

				if (forecastEntity.data.json != null && forecastEntity.data.json.size() > 0) {
					// The refresh time comes from the first json entry and is set before the
					// period branch, even when that branch then finds no figures.
					tv_forecast_last_refresh_time.setText(mContext.getResources().getString(
							R.string.home_last_refreshed_time)
							+ forecastEntity.data.json.get(0).refreshtime);
				}


				if (mForecastPosition == 0) {
					if (forecastEntity.data.json == null || forecastEntity.data.json.size() <= 0
							|| forecastEntity.data.json.get(0).month == null
							|| forecastEntity.data.json.get(0).month.size() == 0) {
						ll_forecast_data.setVisibility(View.GONE);
						ll_no_forecast_data.setVisibility(View.VISIBLE);
						ll_forecast_disabled.setVisibility(View.GONE);
						ll_no_forecast_permission.setVisibility(View.GONE);
					} else {
						HomeForecastEntity.DataBean.JsonBean.MonthBean month = forecastEntity.data.json.get(0).month.get(0);
						tv_left_days.setText("en".equals(mEns) ? AboutDateUtils.getLeftDays() + " days left in this period" : "离本月结束还剩" + AboutDateUtils.getLeftDays() +"天");
						// A zero quota shows "0%" and avoids a division by zero. Otherwise the
						// rate is closeds times 100 over quotas, so 30 closed against a quota of
						// 120 shows 25%.
						tv_completion_rate.setText(month.quotas == 0 ? "0%" : MoneyFormatUtil.addComma(String.valueOf(month.closeds*100/month.quotas)) + "%");
						// With bests at zero each ratio would divide by zero, so the rates fall
						// back to 0 and the margin marker to 1, the end of the scale.
						if (month.bests != 0) {
							commitRate = month.commits  / month.bests;
							signRate = month.closeds  / month.bests;
							// The margin marker is quotas over bests, capped at 1, so a quota
							// larger than the best case draws at the end of the scale.
							marginRate = month.quotas  / month.bests > 1 ? 1 : month.quotas  / month.bests;
						} else {
							commitRate = 0;
							signRate = 0;
							marginRate = 1;
						}
						forecastView.setScales(month);
						forecastView.setPercent(marginRate);
						tv_target_amount.setText(mContext.getResources().getString(R.string.home_target_amount) + " " + MoneyFormatUtil.convertToCurrencySymbol(forecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(""+ month.quotas));
						// English puts the remaining amount before "remaining"; other languages
						// put a fixed Chinese prefix before it. The amount shown is quotas minus
						// closeds.
						tv_target_amount_margin.setText("en".equals(mEns) ? MoneyFormatUtil.convertToCurrencySymbol(forecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(month.quotas - month.closeds) + " remaining" : "离目标金额还差" + MoneyFormatUtil.convertToCurrencySymbol(forecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(month.quotas - month.closeds));
						tv_signed_bill_amount.setText(MoneyFormatUtil.convertToCurrencySymbol(forecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(month.closeds));
						tv_commit_amount.setText(MoneyFormatUtil.convertToCurrencySymbol(forecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(month.commits));
						tv_ordinary_performance.setText(MoneyFormatUtil.convertToCurrencySymbol(forecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(month.bests));
					}

				} else if (mForecastPosition == 1) {
					// A versionType of "Essential" selects the no-permission panel for the quarter
					// view; the data check that follows can still switch to the no-data panel.
					if (forecastEntity.data.versionType != null && "Essential".equals(forecastEntity.data.versionType)) {
						ll_forecast_data.setVisibility(View.GONE);
						ll_no_forecast_data.setVisibility(View.GONE);
						ll_forecast_disabled.setVisibility(View.GONE);
						ll_no_forecast_permission.setVisibility(View.VISIBLE);
					} else {
						ll_forecast_data.setVisibility(View.VISIBLE);
						ll_no_forecast_data.setVisibility(View.GONE);
						ll_forecast_disabled.setVisibility(View.GONE);
						ll_no_forecast_permission.setVisibility(View.GONE);
					}
					if (forecastEntity.data.json == null || forecastEntity.data.json.size() <= 0
							|| forecastEntity.data.json.get(0).season == null || forecastEntity.data.json.get(0).season.size() <= 0) {
						ll_forecast_data.setVisibility(View.GONE);
						ll_no_forecast_data.setVisibility(View.VISIBLE);
						ll_forecast_disabled.setVisibility(View.GONE);
						ll_no_forecast_permission.setVisibility(View.GONE);
					}else {
						HomeForecastEntity.DataBean.JsonBean.SeasonBean season = forecastEntity.data.json.get(0).season.get(0);
						tv_left_days.setText("en".equals(mEns) ? AboutDateUtils.getLeftDaysOffSeason() + " days left in this period" : "离本季结束还剩" + AboutDateUtils.getLeftDaysOffSeason() +"天");
						tv_completion_rate.setText(season.quotas == 0 ? "0%" : MoneyFormatUtil.addComma(String.valueOf(season.closeds*100/season.quotas)) + "%");
						if (season.bests != 0) {
							commitRate = season.commits  / season.quotas;
							signRate = season.closeds  / season.quotas;
							marginRate = season.quotas  / season.bests > 1 ? 1 : season.quotas  / season.bests;
						} else {
							commitRate = 0;
							signRate = 0;
							marginRate = 1;
						}
						forecastView.setScales(season);
						forecastView.setPercent(marginRate);
						tv_target_amount.setText(mContext.getResources().getString(R.string.home_target_amount) + " " + MoneyFormatUtil.convertToCurrencySymbol(forecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(""+ season.quotas));
						tv_target_amount_margin.setText("en".equals(mEns) ? MoneyFormatUtil.convertToCurrencySymbol(forecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(season.quotas - season.closeds) + " remaining" : "离目标金额还差" + MoneyFormatUtil.convertToCurrencySymbol(forecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(season.quotas - season.closeds));
						tv_signed_bill_amount.setText(MoneyFormatUtil.convertToCurrencySymbol(forecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(season.closeds));
						tv_commit_amount.setText(MoneyFormatUtil.convertToCurrencySymbol(forecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(season.commits));
						tv_ordinary_performance.setText(MoneyFormatUtil.convertToCurrencySymbol(forecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(season.bests));
					}
				}
			}
		}
	}

	/**
	 * Inflates the upcoming-opportunity card, binds mChanceUpcomingAdapter to it and requests its
	 * data. The refresh icon sets isUpcomingRefresh so the next request sends isCahce "true".
	 */
	public void addUpcomingChanceModule() {
		view = LayoutInflater.from(mContext).inflate(
				R.layout.module_chances_upcoming, null);

		lv_chances_upcoming = (ListView) view.findViewById(R.id.lv_chances_upcoming);
		tv_no_chances_upcoming = (TextView) view.findViewById(R.id.tv_no_chances_upcoming);
		tv_chances_upcoming_last_refresh_time = (TextView) view
				.findViewById(R.id.tv_chances_upcoming_last_refresh_time);
		final ImageView iv_chances_upcoming_refreshing = (ImageView) view.
				findViewById(R.id.iv_chances_upcoming_refreshing);

		lv_chances_upcoming.setAdapter(mChanceUpcomingAdapter);

		iv_chances_upcoming_refreshing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				iv_chances_upcoming_refreshing.startAnimation(animation);
				isUpcomingRefresh = "1";
				requestUpcomingChances();
			}
		});

		if (view != null) {
			llModuleContainer.addView(view, params);
		}
		requestUpcomingChances();
	}

	/**
	 * Overdue counterpart of addUpcomingChanceModule, using mChanceOverdueAdapter,
	 * isOverdueRefresh and requestOverdueChances.
	 */
	public void addOverdueChanceModule() {
		view = LayoutInflater.from(mContext).inflate(
				R.layout.module_chances_overdue, null);

		lv_chances_overdue = (ListView) view.findViewById(R.id.lv_chances_overdue);
		tv_no_chances_overdue = (TextView) view.findViewById(R.id.tv_no_chances_overdue);
		tv_chances_overdue_last_refresh_time = (TextView) view
				.findViewById(R.id.tv_chances_overdue_last_refresh_time);
		final ImageView iv_chances_overdue_refreshing = (ImageView) view.
				findViewById(R.id.iv_chances_overdue_refreshing);

		lv_chances_overdue.setAdapter(mChanceOverdueAdapter);

		iv_chances_overdue_refreshing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				iv_chances_overdue_refreshing.startAnimation(animation);
				isOverdueRefresh = "1";
				requestOverdueChances();
			}
		});

		if (view != null) {
			llModuleContainer.addView(view, params);
		}
		requestOverdueChances();
	}
	//----------------------首页新闻begin----------------------------/

	public void addNewsModule() {
		// Inflates the news card. The more icon opens NewsListActivity with the full list from the
		// last reply. Tapping the first story stores its link in AppContext.urlString before
		// opening WebActivtiy, so the link travels through that static field rather than the
		// intent.
		view = LayoutInflater.from(mContext).inflate(R.layout.home_news,
				null);
		//加载类控件Id
		moreLayout = (LinearLayout) view.findViewById(R.id.home_news_more_layout);
		newsbody = (LinearLayout) view.findViewById(R.id.beauinfo_news_layout);
		NoDataTv = (TextView) view.findViewById(R.id.home_news_no_data);

		newsTitle = (TextView) view.findViewById(R.id.beauinfo_news_title);
		newsName = (TextView) view.findViewById(R.id.beauinfo_news_kehu_name);
		newsDate = (TextView) view.findViewById(R.id.beauinfo_news_formdate);
		newsContent = (TextView) view.findViewById(R.id.beauinfo_news_content);

		newsImage = (ImageView) view.findViewById(R.id.beauinfo_news_img);
		moreImage = (ImageView) view.findViewById(R.id.home_news_more_image);//显示更多新闻按钮图

		moreImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//封装一个集合将集合传给下一个跳转
				Intent i = new Intent(mContext, NewsListActivity.class);
				i.putExtra("NEWS", (Serializable) lists);
				startActivity(i);
			}
		});
		newsbody.setOnClickListener( new View.OnClickListener (){
			@Override
			public void onClick(View view) {
				AppContext.urlString =newsLink;
				Intent intent = new Intent(mContext, WebActivtiy.class);
				startActivity(intent);
			}});


		if (view != null) {
			llModuleContainer.addView(view, params);
		}
		// configHomepage adds this card only for a known country code other than "CN"; requestNews
		// checks the same condition again on reply.
		requestNews();
	}

    /**
     * Inflates the recent-records card, binds myRecordsAdapter and requests the first ten recent
     * items.
     */
    public void addRecordModule() {
        view = LayoutInflater.from(mContext).inflate(R.layout.module_records, null);
        lv_my_records = (ListView) view.findViewById(R.id.lv_my_records);
        tv_my_record_null = (TextView) view.findViewById(R.id.tv_my_record_null);
        lv_my_records.setAdapter(myRecordsAdapter);
        if (view != null) {
            llModuleContainer.addView(view, params);
        }
        requestMyRecords();
    }

    /**
     * Inflates the events card, binds eventAdapter and requests today's events. The more link
     * posts the shared navigation bean with the events obj_id.
     */
    public void addEventModule() {
        view = LayoutInflater.from(mContext).inflate(R.layout.module_events, null);
        TextView tv_my_event_more = (TextView) view.findViewById(R.id.tv_my_event_more);
        lv_my_events = (ListView) view.findViewById(R.id.lv_my_events);
        tv_my_event_null = (TextView) view.findViewById(R.id.tv_my_event_null);
        tv_my_event_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toOtherFragment.setObj_id("zentario_mobile_011");
                EventEngine.post(toOtherFragment);
            }
        });
        lv_my_events.setAdapter(eventAdapter);
        if (view != null) {
            if (llModuleContainer != null)
                llModuleContainer.addView(view, params);
        }
        requestMyEvents();
    }

    /**
     * Reapplies the look of the currently selected tab (blue count, underline, highlighted badge
     * image and heading) and refills the list through setTaskModule. It stops when the task card
     * is not inflated, because jijiang_line is null then. task_type keeps its value; each branch
     * only assigns it the value it already had.
     */
    public void getJiaoD() {
        if ("future_task".equals(task_type)) {
            if (jijiang_line == null) {
                return;
            }
            jijiang_line.setVisibility(View.VISIBLE);
            weichuli_line.setVisibility(View.INVISIBLE);
            yuqi_line.setVisibility(View.INVISIBLE);
            task_line.setVisibility(View.INVISIBLE);
            jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));
            weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            jijiang_99.setImageResource(R.drawable.filter_add);
            weichuli_99.setImageResource(R.drawable.jintian_nocheck);
            yuqi_99.setImageResource(R.drawable.jintian_nocheck);
            task_99.setImageResource(R.drawable.jintian_nocheck);
            text_intent.setText(R.string.quanbu_jijiang);
            task_type = "future_task";
            setTaskModule(task_type);
        } else if ("postunsolve_task".equals(task_type)) {
            if (jijiang_line == null) {
                return;
            }
            jijiang_line.setVisibility(View.INVISIBLE);
            weichuli_line.setVisibility(View.INVISIBLE);
            yuqi_line.setVisibility(View.VISIBLE);
            task_line.setVisibility(View.INVISIBLE);
            jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));
            task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            jijiang_99.setImageResource(R.drawable.jintian_nocheck);
            weichuli_99.setImageResource(R.drawable.jintian_nocheck);
            yuqi_99.setImageResource(R.drawable.filter_add);
            task_99.setImageResource(R.drawable.jintian_nocheck);
            text_intent.setText(R.string.quanbu_yuqi);
            task_type = "postunsolve_task";
            setTaskModule(task_type);
        } else if ("unsolve_task".equals(task_type)) {
            if (jijiang_line == null) {
                return;
            }
            jijiang_line.setVisibility(View.INVISIBLE);
            weichuli_line.setVisibility(View.VISIBLE);
            yuqi_line.setVisibility(View.INVISIBLE);
            task_line.setVisibility(View.INVISIBLE);
            jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));
            yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            jijiang_99.setImageResource(R.drawable.jintian_nocheck);
            weichuli_99.setImageResource(R.drawable.filter_add);
            yuqi_99.setImageResource(R.drawable.jintian_nocheck);
            task_99.setImageResource(R.drawable.jintian_nocheck);
            text_intent.setText(R.string.quanbu_weichuli);
            task_type = "unsolve_task";
            setTaskModule(task_type);
        } else if ("todayStart_event".equals(task_type)) {
            if (jijiang_line == null) {
                return;
            }
            jijiang_line.setVisibility(View.INVISIBLE);
            weichuli_line.setVisibility(View.INVISIBLE);
            yuqi_line.setVisibility(View.INVISIBLE);
            task_line.setVisibility(View.VISIBLE);
            jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));
            jijiang_99.setImageResource(R.drawable.jintian_nocheck);
            weichuli_99.setImageResource(R.drawable.jintian_nocheck);
            yuqi_99.setImageResource(R.drawable.jintian_nocheck);
            task_99.setImageResource(R.drawable.filter_add);
            task_type = "todayStart_event";
            text_intent.setText(R.string.quanbu_task);
            setTaskModule(task_type);
        }
    }

    /**
     * Inflates the task card with four tabs. If no category has been loaded yet it requests all
     * four in one call; otherwise it redraws the selected tab from the lists already held, as
     * happens when the card is rebuilt after a configuration change. The heading opens the
     * matching full list, and the more link opens TaskTypeActivity with request 333.
     */
    public void addTaskModule() {

        view = LayoutInflater.from(mContext).inflate(R.layout.module_tasks, null);
        TextView tv_my_tasks_more = (TextView) view.findViewById(R.id.tv_my_tasks_more);
        text_intent = (TextView) view.findViewById(R.id.text_intent);
        jijiang_num = (TextView) view.findViewById(R.id.jijiang_num);
        weichuli_num = (TextView) view.findViewById(R.id.weichuli_num);
        yuqi_num = (TextView) view.findViewById(R.id.yuqi_num);
        task_num = (TextView) view.findViewById(R.id.task_num);
        jijiang_99 = (ImageView) view.findViewById(R.id.jijing_99jia);
        weichuli_99 = (ImageView) view.findViewById(R.id.weichuuli_99jia);
        yuqi_99 = (ImageView) view.findViewById(R.id.yuqi_99jia);
        task_99 = (ImageView) view.findViewById(R.id.task_99jia);
        jijiang_line = (TextView) view.findViewById(R.id.jijiang_line);
        weichuli_line = (TextView) view.findViewById(R.id.weichuli_line);
        yuqi_line = (TextView) view.findViewById(R.id.yuqi_line);
        task_line = (TextView) view.findViewById(R.id.task_line);
        jijiang_ll = (LinearLayout) view.findViewById(R.id.jijiang_ll);
        yuqi_ll = (LinearLayout) view.findViewById(R.id.yuqi_ll);
        weichuli_ll = (LinearLayout) view.findViewById(R.id.weichuli_ll);
        task_ll = (LinearLayout) view.findViewById(R.id.task_ll);
        lv_my_tasks = (ListView) view.findViewById(R.id.lv_my_tasks);
        tv_my_tasks_null = (TextView) view.findViewById(R.id.tv_my_tasks_null);
        // Nothing loaded yet: fetch all task categories at once, otherwise just refresh the selected tab
        if (ListUtils.isEmpty(listweichuli) && ListUtils.isEmpty(listjijiang) && ListUtils.isEmpty(listyuqi) && ListUtils.isEmpty(listevent)) {
            requestMyTasks("future_task,postunsolve_task,unsolve_task,todayStart_event");
        } else {
            getJiaoD();
        }
        tv_my_tasks_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TaskTypeActivity.class);
                // TaskTypeActivity returning result 111 makes onActivityResult call LookLLTask,
                // which reapplies which tabs are shown.
                startActivityForResult(intent, 333);
            }
        });

        text_intent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps the tab to the type string posted with obj_id zentario_mobile_010.
                // unsolve_task maps to mytasklist, future_task to future, and postunsolve_task to
                // before; any other value leaves it empty. The todayStart_event branch posts
                // zentario_mobile_005 and sets no type.
                if (!"todayStart_event".equals(task_type)) {
                    String type = "";
                    if ("unsolve_task".equals(task_type)) {
                        type = "mytasklist";
                    } else if ("future_task".equals(task_type)) {
                        type = "future";
                    } else if ("postunsolve_task".equals(task_type)) {
                        type = "before";
                    }
                    toOtherFragment.setObj_id("zentario_mobile_010");
                    toOtherFragment.setType(type);
                    CApplication.isFromHome = true;
                    CApplication.taskType = type;
                    EventEngine.post(toOtherFragment);
                } else {
                    //打开今日活动
                    toOtherFragment.setObj_id("zentario_mobile_005");
                    CApplication.isFromHome = true;
                    EventEngine.post(toOtherFragment);
                }
            }
        });

        // Each tab click highlights its own count, underline and badge image, dims the other
        // three, updates the heading and then shows that tab's list. This one is the future_task
        // tab.
        jijiang_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jijiang_line.setVisibility(View.VISIBLE);
                weichuli_line.setVisibility(View.INVISIBLE);
                yuqi_line.setVisibility(View.INVISIBLE);
                task_line.setVisibility(View.INVISIBLE);
                jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));
                weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                jijiang_99.setImageResource(R.drawable.filter_add);
                weichuli_99.setImageResource(R.drawable.jintian_nocheck);
                yuqi_99.setImageResource(R.drawable.jintian_nocheck);
                task_99.setImageResource(R.drawable.jintian_nocheck);
                text_intent.setText(R.string.quanbu_jijiang);
                task_type = "future_task";
                setTaskModule(task_type);
            }
        });

        // The postunsolve_task tab, following the same pattern.
        yuqi_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jijiang_line.setVisibility(View.INVISIBLE);
                weichuli_line.setVisibility(View.INVISIBLE);
                yuqi_line.setVisibility(View.VISIBLE);
                task_line.setVisibility(View.INVISIBLE);
                jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));
                task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                jijiang_99.setImageResource(R.drawable.jintian_nocheck);
                weichuli_99.setImageResource(R.drawable.jintian_nocheck);
                yuqi_99.setImageResource(R.drawable.filter_add);
                task_99.setImageResource(R.drawable.jintian_nocheck);
                text_intent.setText(R.string.quanbu_yuqi);
                task_type = "postunsolve_task";
                setTaskModule(task_type);
            }
        });

        // The unsolve_task tab, following the same pattern.
        weichuli_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jijiang_line.setVisibility(View.INVISIBLE);
                weichuli_line.setVisibility(View.VISIBLE);
                yuqi_line.setVisibility(View.INVISIBLE);
                task_line.setVisibility(View.INVISIBLE);
                jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));
                yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                jijiang_99.setImageResource(R.drawable.jintian_nocheck);
                weichuli_99.setImageResource(R.drawable.filter_add);
                yuqi_99.setImageResource(R.drawable.jintian_nocheck);
                task_99.setImageResource(R.drawable.jintian_nocheck);
                text_intent.setText(R.string.quanbu_weichuli);
                task_type = "unsolve_task";
                setTaskModule(task_type);
            }
        });

        // The todayStart_event tab; its heading opens the activity tab instead of a task list.
        task_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jijiang_line.setVisibility(View.INVISIBLE);
                weichuli_line.setVisibility(View.INVISIBLE);
                yuqi_line.setVisibility(View.INVISIBLE);
                task_line.setVisibility(View.VISIBLE);
                jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));
                jijiang_99.setImageResource(R.drawable.jintian_nocheck);
                weichuli_99.setImageResource(R.drawable.jintian_nocheck);
                yuqi_99.setImageResource(R.drawable.jintian_nocheck);
                task_99.setImageResource(R.drawable.filter_add);
                task_type = "todayStart_event";
                text_intent.setText(R.string.quanbu_task);
                setTaskModule(task_type);
            }
        });
        lv_my_tasks.setAdapter(tasksAdapter);
        if (llModuleContainer != null) {
            if (view != null) {
                llModuleContainer.addView(view, params);
            }
        }
    }

    /**
     * 我的任务
     */
    public void setTaskModule(String type) {
        // Copies the chosen category into mTaskList and shows it, or shows that category's empty
        // text. Example: with listyuqi holding two tasks and type postunsolve_task, the list shows
        // two rows and the yuqi count shows postunsolve_task_totalCount when it is set, otherwise
        // 2. The early returns cover a card that has not been inflated.
        List<MyTaskBean> taskList = new ArrayList<>();
        if ("unsolve_task".equals(type)) {
            if (listweichuli != null) {
                taskList.addAll(listweichuli);
            }
            text_intent.setText(R.string.quanbu_weichuli);
        } else if ("future_task".equals(type)) {
            if (listjijiang != null) {
                taskList.addAll(listjijiang);
            }
            text_intent.setText(R.string.quanbu_jijiang);
        } else if ("postunsolve_task".equals(type)) {
            if (listyuqi != null) {
                taskList.addAll(listyuqi);
            }
            text_intent.setText(R.string.quanbu_yuqi);

        } else if ("todayStart_event".equals(type)) {
            if (listevent != null) {
                taskList.addAll(listevent);
            }
            text_intent.setText(R.string.quanbu_task);
        }
        // Empty category: the list is hidden and the category's own empty message shown; mTaskList
        // keeps its old rows but they are not visible.
        if (taskList.size() <= 0) {
            if (lv_my_tasks == null) {
                return;
            }
            lv_my_tasks.setVisibility(View.GONE);
            text_intent.setVisibility(View.VISIBLE);
            tv_my_tasks_null.setVisibility(View.VISIBLE);
            if ("future_task".equals(type)) {
                tv_my_tasks_null.setText(R.string.zanwu_jijiang);
            } else if ("unsolve_task".equals(type)) {
                tv_my_tasks_null.setText(R.string.zanwu_weichuli);
            } else if ("postunsolve_task".equals(type)) {
                tv_my_tasks_null.setText(R.string.zanwu_yuqi);
            } else if ("todayStart_event".equals(type)) {
                tv_my_tasks_null.setText(R.string.zanwu_event);
            }
        } else {
            if (tv_my_tasks_null == null) {
                return;
            }
            mTaskList.clear();
            mTaskList.addAll(taskList);
            tasksAdapter.notifyDataSetChanged();
            tv_my_tasks_null.setVisibility(View.GONE);
            lv_my_tasks.setVisibility(View.VISIBLE);
            text_intent.setVisibility(View.VISIBLE);
            // The list sits inside a scroll view, so its height is set to the sum of its rows to
            // show all of them.
            ListViewUtil.setListViewHeightBasedOnChildren(lv_my_tasks);
            if ("future_task".equals(type)) {
                if ((jijiang_num != null) || (jijiang_99 != null)) {
                    // Without a server total, the count falls back to the number of loaded rows,
                    // which is at most the request's page size of 5.
                    if (TextUtils.isEmpty(future_task_totalCount)) {
                        jijiang_num.setText("" + listjijiang.size());
                    } else {
                        jijiang_num.setText(future_task_totalCount);
                        if (future_task_num > 99) {
                            jijiang_99.setVisibility(View.VISIBLE);
                        } else {
                            jijiang_99.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            } else if ("unsolve_task".equals(type)) {
                if ((weichuli_num != null) || (weichuli_99 != null)) {
                    if (TextUtils.isEmpty(unsolve_task_totalCount)) {
                        weichuli_num.setText("" + listweichuli.size());
                    } else {
                        weichuli_num.setText(unsolve_task_totalCount);
                        if (unsolve_task_num > 99) {
                            weichuli_99.setVisibility(View.VISIBLE);
                        } else {
                            weichuli_99.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            } else if ("postunsolve_task".equals(type)) {
                if ((yuqi_num != null) || (yuqi_99 != null)) {
                    if (TextUtils.isEmpty(postunsolve_task_totalCount)) {
                        yuqi_num.setText("" + listyuqi.size());
                    } else {
                        yuqi_num.setText(postunsolve_task_totalCount);
                        if (postunsolve_task_num > 99) {
                            yuqi_99.setVisibility(View.VISIBLE);
                        } else {
                            yuqi_99.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            } else if ("todayStart_event".equals(type)) {
                if ((task_num != null) || (task_99 != null)) {
                    if (TextUtils.isEmpty(todayStart_event_totalCount)) {
                        task_num.setText("" + listevent.size());
                    } else {
                        task_num.setText(todayStart_event_totalCount);
                        if (todayStart_event_num > 99) {
                            task_99.setVisibility(View.VISIBLE);
                        } else {
                            task_99.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        }
    }


    /**
     * 快速创建
     */

    public void addCreateModule() {
        // Inflates the quick-create card. Both settings links open StandardObjectsSettingActivity
        // with request 900, and a result of 909 reloads the grid. Items are laid out four per row,
        // and nested scrolling is off so the grid grows inside the page's scroll view instead of
        // scrolling on its own.
        view = LayoutInflater.from(mContext).inflate(R.layout.module_create, null);
        TextView tv_create_setting = (TextView) view.findViewById(R.id.tv_create_setting);
        rv_create_objects = (RecyclerView) view.findViewById(R.id.rv_create_objects);

        ll_no_access = (LinearLayout) view.findViewById(R.id.ll_no_access);
        TextView tv_goto_setting = (TextView) view.findViewById(R.id.tv_goto_setting);
        /**设置*/
        tv_create_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //标准对象设置
                Intent intent = new Intent(mContext, StandardObjectsSettingActivity.class);
                startActivityForResult(intent, 900);
            }
        });
        tv_goto_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //标准对象设置
                Intent intent = new Intent(mContext, StandardObjectsSettingActivity.class);
                startActivityForResult(intent, 900);
            }
        });

        rv_create_objects.setAdapter(mCreateObjectsAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        layoutManager.setAutoMeasureEnabled(true);
        rv_create_objects.setLayoutManager(layoutManager);
        rv_create_objects.setNestedScrollingEnabled(false);

        if (view != null) {
            llModuleContainer.addView(view, params);
        }

        requestQuickCreateObjects();
    }

    /**
     * 简报
     */


    public void AddBriefingModule() {


        // Inflates the briefing card with four sections, of which only the selected one is
        // visible. Each count cell opens a drill-down for the current period, the period row opens
        // the picker with BRIEFING_REQUEST_CODE, and the refresh icon forces isCahce "true" for
        // one request.
        view = LayoutInflater.from(mContext).inflate(R.layout.module_briefing, null);

        LinearLayout ll_briefing_time = (LinearLayout) view.findViewById(R.id.ll_briefing_time);
        tv_briefing_time = (TextView) view.findViewById(R.id.tv_briefing_time);
        ll_add_follow_deal_chance = (LinearLayout) view.findViewById(R.id.ll_add_follow_deal_chance);
        final TextView tv_add = (TextView) view.findViewById(R.id.tv_add);
        final TextView tv_follow = (TextView) view.findViewById(R.id.tv_follow);
        final TextView tv_deal = (TextView) view.findViewById(R.id.tv_deal);
        final TextView tv_chance = (TextView) view.findViewById(R.id.tv_chance);


        //添加部分
        ll_briefing_add = (LinearLayout) view.findViewById(R.id.ll_briefing_add);
        tv_add_potential_num = (TextView) view.findViewById(R.id.tv_add_potential_num);
        tv_add_customer_num = (TextView) view.findViewById(R.id.tv_add_customer_num);
        tv_add_opportunity_num = (TextView) view.findViewById(R.id.tv_add_opportunity_num);
        LinearLayout qianzaokeidian = (LinearLayout) view.findViewById(R.id.qianzaokehu);//添加潜在客户点击
        LinearLayout kehudian = (LinearLayout) view.findViewById(R.id.kehu);//添加客户点击
        LinearLayout yewujihuidian = (LinearLayout) view.findViewById(R.id.yewujihui);//添加业务机会点击
        // Each drill-down cell gets a fixed type key; the period is read from mBriefingPosition
        // when the cell is tapped, not at this point.
        JianBaoTouChuan(qianzaokeidian, "lead_new");//简报投穿潜在客户
        JianBaoTouChuan(kehudian, "account_new");//简报投穿客户
        JianBaoTouChuan(yewujihuidian, "opportunity_new");//简报投穿业务机会

        //跟进部分
        ll_briefing_follow = (LinearLayout) view.findViewById(R.id.ll_briefing_follow);
        tv_follow_phone_num = (TextView) view.findViewById(R.id.tv_follow_phone_num);
        tv_follow_email_num = (TextView) view.findViewById(R.id.tv_follow_email_num);
        tv_follow_visit_num = (TextView) view.findViewById(R.id.tv_follow_visit_num);
        GenJinTouChuan(tv_follow_phone_num, "event_phone");//简报投穿电话
        GenJinTouChuan(tv_follow_email_num, "event_email");//简报投穿邮件
        GenJinTouChuan(tv_follow_visit_num, "event_qdbf");//简报投穿上门拜访

        //成交部分
        ll_briefing_deal = (LinearLayout) view.findViewById(R.id.ll_briefing_deal);
        tv_deal_contract_num = (TextView) view.findViewById(R.id.tv_deal_contract_num);
        tv_deal_contract_money_unit = (TextView) view.findViewById(R.id.tv_deal_contract_money_unit);
        tv_deal_contract_money = (TextView) view.findViewById(R.id.tv_deal_contract_money);
        tv_deal_payment_money_unit = (TextView) view.findViewById(R.id.tv_deal_payment_money_unit);
        tv_deal_payment_money = (TextView) view.findViewById(R.id.tv_deal_payment_money);
        LinearLayout hetongsum = (LinearLayout) view.findViewById(R.id.hetongshu);//合同数投穿
        LinearLayout hetongjine = (LinearLayout) view.findViewById(R.id.hetongjine);//合同金额投穿
        LinearLayout huikuanjine = (LinearLayout) view.findViewById(R.id.huikuanjine);//回款金额投穿
        JianBaoTouChuan(hetongsum, "contract");//简报投穿合同数
        JianBaoTouChuan(hetongjine, "contract_amount");//简报投穿合同金额
        JianBaoTouChuan(huikuanjine, "hkje");//简报投穿回款金额

        //机会部分
        ll_briefing_chance = (LinearLayout) view.findViewById(R.id.ll_briefing_chance);
        tv_chance_total_num = (TextView) view.findViewById(R.id.tv_chance_total_num);
        tv_chance_lose_num = (TextView) view.findViewById(R.id.tv_chance_lose_num);
        tv_chance_win_num = (TextView) view.findViewById(R.id.tv_chance_win_num);

        tv_briefing_no_data = view.findViewById(R.id.tv_briefing_no_data);
        tvBriefingLastRefreshTime = (TextView) view.findViewById(R.id.tv_briefing_last_refresh_time);

        LinearLayout jihuizongshu = (LinearLayout) view.findViewById(R.id.jihuizongshu);//机会总数投穿
        LinearLayout duidanjihuishu = (LinearLayout) view.findViewById(R.id.duidanjihuishu);//丢单机会数投穿
        LinearLayout yingdanjihuishu = (LinearLayout) view.findViewById(R.id.yingdanjihuishu);//赢单机会数投穿
        JianBaoTouChuan(jihuizongshu, "opportunity_total");//简报投穿机会总数
        JianBaoTouChuan(duidanjihuishu, "opportunity_diu");//简报投穿丢单机会数
        JianBaoTouChuan(yingdanjihuishu, "opportunity_ying");//简报投穿赢单机会数
        final ImageView iv_briefing_refreshing = (ImageView) view.findViewById(R.id.iv_briefing_refreshing);
        // The first section's tab starts selected.
        tv_add.setSelected(true);

        // Labels the period row from the remembered index. -1 is skipped because it is the default
        // onActivityResult stores when the picker returns no index.
        if ((mBriefingPosition != -1) && !ListUtils.isEmpty(mBriefingTimeList)) {
            tv_briefing_time.setText(mBriefingTimeList.get(mBriefingPosition).Time);
        }

        ll_briefing_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(getContext(), HomeBriefingSelectActivity.class);
                intent1.putExtra("module", "briefing");
                intent1.putExtra("timeSelected", tv_briefing_time.getText().toString());
                startActivityForResult(intent1, BRIEFING_REQUEST_CODE);
            }
        });
        //简报增删改查选中
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_add.setSelected(true);
                tv_follow.setSelected(false);
                tv_deal.setSelected(false);
                tv_chance.setSelected(false);
                ll_briefing_add.setVisibility(View.VISIBLE);
                ll_briefing_follow.setVisibility(View.GONE);
                ll_briefing_deal.setVisibility(View.GONE);
                ll_briefing_chance.setVisibility(View.GONE);
                // Switching tabs hides the no-data text that showBriefingData may have shown.
                tv_briefing_no_data.setVisibility(View.GONE);
            }
        });
        tv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_add.setSelected(false);
                tv_follow.setSelected(true);
                tv_deal.setSelected(false);
                tv_chance.setSelected(false);
                ll_briefing_add.setVisibility(View.GONE);
                ll_briefing_follow.setVisibility(View.VISIBLE);
                ll_briefing_deal.setVisibility(View.GONE);
                ll_briefing_chance.setVisibility(View.GONE);
                tv_briefing_no_data.setVisibility(View.GONE);
            }
        });
        tv_deal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_add.setSelected(false);
                tv_follow.setSelected(false);
                tv_deal.setSelected(true);
                tv_chance.setSelected(false);
                ll_briefing_add.setVisibility(View.GONE);
                ll_briefing_follow.setVisibility(View.GONE);
                ll_briefing_deal.setVisibility(View.VISIBLE);
                ll_briefing_chance.setVisibility(View.GONE);
                tv_briefing_no_data.setVisibility(View.GONE);
            }
        });
        tv_chance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_add.setSelected(false);
                tv_follow.setSelected(false);
                tv_deal.setSelected(false);
                tv_chance.setSelected(true);
                ll_briefing_add.setVisibility(View.GONE);
                ll_briefing_follow.setVisibility(View.GONE);
                ll_briefing_deal.setVisibility(View.GONE);
                ll_briefing_chance.setVisibility(View.VISIBLE);
                tv_briefing_no_data.setVisibility(View.GONE);
            }
        });

        //简报刷新按钮点击

        iv_briefing_refreshing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_briefing_refreshing.startAnimation(animation);
                isBriefingRefresh = "1";
                requestBriefingData();
            }
        });


        if (view != null) {
            llModuleContainer.addView(view, params);
        }

        requestBriefingData();
    }

    /**
     * 简报投穿（添加、成交和业务机会）
     */
    public void JianBaoTouChuan(LinearLayout ll, final String briefType) {
        // Opens the report drill-down for one count. Briefing index 0 to 3 becomes the period
        // "thisweek", "lastweek", "thismonth" or "lastmonth"; any other index sends no period.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TouChuanBaoBiaoActivity.class);
                if (mBriefingPosition == 0) {//本周
                    intent.putExtra("period", "thisweek");
                } else if (mBriefingPosition == 1) {//上周
                    intent.putExtra("period", "lastweek");
                } else if (mBriefingPosition == 2) {//本月
                    intent.putExtra("period", "thismonth");
                } else if (mBriefingPosition == 3) {//上月
                    intent.putExtra("period", "lastmonth");
                }
                intent.putExtra("briefType", briefType);
                startActivity(intent);
            }
        });

    }


    /**
     * 简报投穿（事件跟进单）
     */
    private void GenJinTouChuan(TextView tv, final String briefType) {
        // Follow-up counts open the event drill-down, which receives the raw briefing index as
        // checkpost instead of a period string.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TouChuanEventActivity.class);
                intent.putExtra("briefType", briefType);
                intent.putExtra("checkpost", mBriefingPosition);
                startActivity(intent);
            }
        });
    }


    /**
     * 请求简报数据
     */
    private void requestBriefingData() {
        // Always goes to the network; the cached slots are only written by the reply.
        requestBriefingDataFromNet();
    }

    /**
     * 从本地数据库获取数据
     */
    private void requestBriefingDataFromDb() throws DbException {
        // Cache layout for the briefing: slots 7 to 10 hold the replies for indices 0 to 3.
        if (db.isHaveObject("zentario_mobile_001_home")) {
            if (mBriefingPosition == 0) {
                String response = db.queryData("zentario_mobile_001_home").getPagedata7();
                if (response != null) {
                    showBriefingData(response);
                }
            } else if (mBriefingPosition == 1) {
                String response = db.queryData("zentario_mobile_001_home").getPagedata8();
                if (response != null) {
                    showBriefingData(response);
                }
            } else if (mBriefingPosition == 2) {
                String response = db.queryData("zentario_mobile_001_home").getPagedata9();
                if (response != null) {
                    showBriefingData(response);
                }
            } else if (mBriefingPosition == 3) {
                String response = db.queryData("zentario_mobile_001_home").getPagedata10();
                if (response != null) {
                    showBriefingData(response);
                }
            }
        }
    }

    /**
     * 查询日工作简报数据-网络请求
     */
    private void requestBriefingDataFromNet() {
        // Requests the briefing for the selected period. The refresh flag is consumed here: it
        // decides isCahce and is reset to "0" before the call, so only one request per tap asks
        // with "true". The reply is saved in the slot for mBriefingPosition as it is when the
        // reply arrives, and then shown.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("binding", RunTimeManager.getInstance().getServerBinding());
        paramsMap.put("serviceName", "querySalesReport");
        if ("1".equals(isBriefingRefresh)) {
            paramsMap.put("isCahce", "true");
        } else {
            paramsMap.put("isCahce", "false");
        }
        isBriefingRefresh = "0";
        if (mBriefingPosition == 0) {
            //本周
            paramsMap.put("period", "thisweek");
        } else if (mBriefingPosition == 1) {
            //上周
            paramsMap.put("period", "lastweek");
        } else if (mBriefingPosition == 2) {
            //本月
            paramsMap.put("period", "thismonth");
        } else if (mBriefingPosition == 3) {
            //上月
            paramsMap.put("period", "lastmonth");
        }
        CCData.INSTANCE.getCCWSService().getFilter(paramsMap).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                final JsonObject<Object> body = response.body();
                if (body == null) {
                    return;
                }
                // Because the slot follows mBriefingPosition at reply time, a picker change made
                // during the request files the reply under the newly picked period.
                if (mBriefingPosition == 0) {
                    //本周
                    table.setPagedata7(body.toString());
                } else if (mBriefingPosition == 1) {
                    //上周
                    table.setPagedata8(body.toString());
                } else if (mBriefingPosition == 2) {
                    //本月
                    table.setPagedata9(body.toString());
                } else if (mBriefingPosition == 3) {
                    //上月
                    table.setPagedata10(body.toString());
                }
                // The shared table row is written back under "zentario_mobile_001_home", the same
                // key requestContractPerformanceDataFromDb reads, before the data is shown.
                db.saveOrUpdate(table, "zentario_mobile_001_home");
                String jsonStr = body.toString();
                showBriefingData(jsonStr);
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    /**
     * 日工作简报 - 更新数据
     */
    private void showBriefingData(String jsonStr) {
        // Fills the four sections from the entry for the selected period. Any missing count shows
        // "0", and money amounts go through changeAbbreviationToSymbol. A returnCode other than
        // "1", no data, or an empty json list hides all sections and the tab row and shows the
        // no-data text. The currency code is appended in brackets to the two money labels.
        HomeBriefingEntity entity = new Gson().fromJson(jsonStr, HomeBriefingEntity.class);
        if (("1").equals(entity.returnCode)) {
            if (entity.data != null) {
                if (entity.data.json != null && entity.data.json.size() > 0) {
                    //日工作简报 - 最后刷新时间
                    tvBriefingLastRefreshTime.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + entity.data.json.get(0).refreshtime);
                    if (entity.data.currencyCode != null) {
                        tv_deal_contract_money_unit.setText(mContext.getResources().getString(R.string.home_daily_contract_money) + "(" + entity.data.currencyCode + ")");
                        tv_deal_payment_money_unit.setText(mContext.getResources().getString(R.string.home_daily_payment_money) + "(" + entity.data.currencyCode + ")");
                    }
                    // Each period has its own bean type with the same fields. A null bean for the
                    // selected period leaves the previous numbers on screen.
                    if (mBriefingPosition == 0) {
                        //本周
                        if (entity.data.json.get(0).thisweek != null) {
                            HomeBriefingEntity.DataBean.JsonBean.ThisweekBean thisweek = entity.data.json.get(0).thisweek;
                            tv_add_potential_num.setText(thisweek.lead_new_num == null ? "0" : thisweek.lead_new_num);
                            tv_add_customer_num.setText(thisweek.account_new_num == null ? "0" : thisweek.account_new_num);
                            tv_add_opportunity_num.setText(thisweek.opportunity_new_num == null ? "0" : thisweek.opportunity_new_num);
                            tv_follow_phone_num.setText(thisweek.event_phone_num == null ? "0" : thisweek.event_phone_num);
                            tv_follow_email_num.setText(thisweek.event_email_num == null ? "0" : thisweek.event_email_num);
                            tv_follow_visit_num.setText(thisweek.event_qdbf_num == null ? "0" : thisweek.event_qdbf_num);
                            tv_deal_contract_num.setText(thisweek.contract_num == null ? "0" : thisweek.contract_num);
                            tv_deal_contract_money.setText(thisweek.htje == null ? "0" : MoneyFormatUtil.changeAbbreviationToSymbol(thisweek.htje));
                            tv_deal_payment_money.setText(thisweek.hkje == null ? "0" : MoneyFormatUtil.changeAbbreviationToSymbol(thisweek.hkje));
                            tv_chance_total_num.setText(thisweek.opportunity_total_num == null ? "0" : thisweek.opportunity_total_num);
                            tv_chance_lose_num.setText(thisweek.opportunity_diu_num == null ? "0" : thisweek.opportunity_diu_num);
                            tv_chance_win_num.setText(thisweek.opportunity_ying_num == null ? "0" : thisweek.opportunity_ying_num);
                        }
                    } else if (mBriefingPosition == 1) {
                        //上周
                        if (entity.data.json.get(0).lastweek != null) {
                            HomeBriefingEntity.DataBean.JsonBean.LastweekBean lastweek = entity.data.json.get(0).lastweek;
                            tv_add_potential_num.setText(lastweek.lead_new_num == null ? "0" : lastweek.lead_new_num);
                            tv_add_customer_num.setText(lastweek.account_new_num == null ? "0" : lastweek.account_new_num);
                            tv_add_opportunity_num.setText(lastweek.opportunity_new_num == null ? "0" : lastweek.opportunity_new_num);
                            tv_follow_phone_num.setText(lastweek.event_phone_num == null ? "0" : lastweek.event_phone_num);
                            tv_follow_email_num.setText(lastweek.event_email_num == null ? "0" : lastweek.event_email_num);
                            tv_follow_visit_num.setText(lastweek.event_qdbf_num == null ? "0" : lastweek.event_qdbf_num);
                            tv_deal_contract_num.setText(lastweek.contract_num == null ? "0" : lastweek.contract_num);
                            tv_deal_contract_money.setText(lastweek.htje == null ? "0" : MoneyFormatUtil.changeAbbreviationToSymbol(lastweek.htje));
                            tv_deal_payment_money.setText(lastweek.hkje == null ? "0" : MoneyFormatUtil.changeAbbreviationToSymbol(lastweek.hkje));
                            tv_chance_total_num.setText(lastweek.opportunity_total_num == null ? "0" : lastweek.opportunity_total_num);
                            tv_chance_lose_num.setText(lastweek.opportunity_diu_num == null ? "0" : lastweek.opportunity_diu_num);
                            tv_chance_win_num.setText(lastweek.opportunity_ying_num == null ? "0" : lastweek.opportunity_ying_num);
                        }
                    } else if (mBriefingPosition == 2) {
                        //本月
                        if (entity.data.json.get(0).thismonth != null) {
                            HomeBriefingEntity.DataBean.JsonBean.ThismonthBean thismonth = entity.data.json.get(0).thismonth;
                            tv_add_potential_num.setText(thismonth.lead_new_num == null ? "0" : thismonth.lead_new_num);
                            tv_add_customer_num.setText(thismonth.account_new_num == null ? "0" : thismonth.account_new_num);
                            tv_add_opportunity_num.setText(thismonth.opportunity_new_num == null ? "0" : thismonth.opportunity_new_num);
                            tv_follow_phone_num.setText(thismonth.event_phone_num == null ? "0" : thismonth.event_phone_num);
                            tv_follow_email_num.setText(thismonth.event_email_num == null ? "0" : thismonth.event_email_num);
                            tv_follow_visit_num.setText(thismonth.event_qdbf_num == null ? "0" : thismonth.event_qdbf_num);
                            tv_deal_contract_num.setText(thismonth.contract_num == null ? "0" : thismonth.contract_num);
                            tv_deal_contract_money.setText(thismonth.htje == null ? "0" : MoneyFormatUtil.changeAbbreviationToSymbol(thismonth.htje));
                            tv_deal_payment_money.setText(thismonth.hkje == null ? "0" : MoneyFormatUtil.changeAbbreviationToSymbol(thismonth.hkje));
                            tv_chance_total_num.setText(thismonth.opportunity_total_num == null ? "0" : thismonth.opportunity_total_num);
                            tv_chance_lose_num.setText(thismonth.opportunity_diu_num == null ? "0" : thismonth.opportunity_diu_num);
                            tv_chance_win_num.setText(thismonth.opportunity_ying_num == null ? "0" : thismonth.opportunity_ying_num);
                        }
                    } else if (mBriefingPosition == 3) {
                        //上月
                        if (entity.data.json.get(0).lastmonth != null) {
                            HomeBriefingEntity.DataBean.JsonBean.LastmonthBean lastmonth = entity.data.json.get(0).lastmonth;
                            tv_add_potential_num.setText(lastmonth.lead_new_num == null ? "0" : lastmonth.lead_new_num);
                            tv_add_customer_num.setText(lastmonth.account_new_num == null ? "0" : lastmonth.account_new_num);
                            tv_add_opportunity_num.setText(lastmonth.opportunity_new_num == null ? "0" : lastmonth.opportunity_new_num);
                            tv_follow_phone_num.setText(lastmonth.event_phone_num == null ? "0" : lastmonth.event_phone_num);
                            tv_follow_email_num.setText(lastmonth.event_email_num == null ? "0" : lastmonth.event_email_num);
                            tv_follow_visit_num.setText(lastmonth.event_qdbf_num == null ? "0" : lastmonth.event_qdbf_num);
                            tv_deal_contract_num.setText(lastmonth.contract_num == null ? "0" : lastmonth.contract_num);
                            tv_deal_contract_money.setText(lastmonth.htje == null ? "0" : MoneyFormatUtil.changeAbbreviationToSymbol(lastmonth.htje));
                            tv_deal_payment_money.setText(lastmonth.hkje == null ? "0" : MoneyFormatUtil.changeAbbreviationToSymbol(lastmonth.hkje));
                            tv_chance_total_num.setText(lastmonth.opportunity_total_num == null ? "0" : lastmonth.opportunity_total_num);
                            tv_chance_lose_num.setText(lastmonth.opportunity_diu_num == null ? "0" : lastmonth.opportunity_diu_num);
                            tv_chance_win_num.setText(lastmonth.opportunity_ying_num == null ? "0" : lastmonth.opportunity_ying_num);
                        }
                    }
                } else {
                    //日工作简报 - 无数据
                    ll_briefing_add.setVisibility(View.GONE);
                    ll_briefing_follow.setVisibility(View.GONE);
                    ll_briefing_deal.setVisibility(View.GONE);
                    ll_briefing_chance.setVisibility(View.GONE);
                    ll_add_follow_deal_chance.setVisibility(View.GONE);
                    tv_briefing_no_data.setVisibility(View.VISIBLE);
                }
            } else {
                //日工作简报 - 无数据
                ll_briefing_add.setVisibility(View.GONE);
                ll_briefing_follow.setVisibility(View.GONE);
                ll_briefing_deal.setVisibility(View.GONE);
                ll_briefing_chance.setVisibility(View.GONE);
                ll_add_follow_deal_chance.setVisibility(View.GONE);
                tv_briefing_no_data.setVisibility(View.VISIBLE);
            }
        } else {
            //日工作简报 - 无数据
            ll_briefing_add.setVisibility(View.GONE);
            ll_briefing_follow.setVisibility(View.GONE);
            ll_briefing_deal.setVisibility(View.GONE);
            ll_briefing_chance.setVisibility(View.GONE);
            ll_add_follow_deal_chance.setVisibility(View.GONE);
            tv_briefing_no_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 查询合同业绩、预测数据
     */
    private void requestContractPerformanceData() {
        // Always goes to the network; the cached slots are only written by the reply.
        requestContractPerformanceDataFromNet();
    }

    /**
     * 查询合同业绩、预测数据-本地数据库
     */
    private void requestContractPerformanceDataFromDb() throws DbException {
        // Slots 13, 14 and 15 hold the month, season and year replies; this reader only looks at
        // mPerformancePosition.
        if (db.isHaveObject("zentario_mobile_001_home")) {
            if (mPerformancePosition == 0) {
                //月度、月度
                FirstPageTable table = db.queryData("zentario_mobile_001_home");
                String pagedata13 = table.getPagedata13();
                if (pagedata13 != null) {
                    showContractPerformanceData(pagedata13);
                }
            } else if (mPerformancePosition == 1) {
                //季度、季度
                FirstPageTable table = db.queryData("zentario_mobile_001_home");
                String pagedata14 = table.getPagedata14();
                if (pagedata14 != null) {
                    showContractPerformanceData(pagedata14);
                }
            } else if (mPerformancePosition == 2) {
                //年度、年度
                FirstPageTable table = db.queryData("zentario_mobile_001_home");
                String pagedata15 = table.getPagedata15();
                if (pagedata15 != null) {
                    showContractPerformanceData(pagedata15);
                }
            }
        }
    }

    /**
     * 查询合同业绩、预测数据-网络请求
     */
    private void requestContractPerformanceDataFromNet() {
        // Resets the dial before the request. With forecastTime "0", mPerformancePosition 0 to 2
        // sends month, season or year; with "1", mPerformanceSeasonPosition 0 or 1 sends season or
        // year. The reply is saved in slot 13 for month, 14 for season and 15 for year in both
        // modes, so the two modes share the season and year slots.
        dashboardView.initAttr();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("binding", RunTimeManager.getInstance().getServerBinding());
        paramsMap.put("serviceName", "queryMainContractPerform");
        if ("0".equals(forecastTime)) {
            //合同业绩、预测 - 1-切换月度季度年度数据
            if (mPerformancePosition == 0) {
                paramsMap.put("period", "month");//月
            } else if (mPerformancePosition == 1) {
                paramsMap.put("period", "season");//季度
            } else if (mPerformancePosition == 2) {
                paramsMap.put("period", "year");//年
            }
        } else {
            //合同业绩、预测 - 2-切换季度、年度数据
            if (mPerformanceSeasonPosition == 0) {
                paramsMap.put("period", "season");
            } else if (mPerformanceSeasonPosition == 1) {
                paramsMap.put("period", "year");
            }
        }
        // isPerformanceRefresh is read here but not reset; the refresh icon sets it to "1".
        if ("1".equals(isPerformanceRefresh)) {
            paramsMap.put("isCahce", "true");
        } else {
            paramsMap.put("isCahce", "false");
        }
        CCData.INSTANCE.getCCWSService().getFilter(paramsMap).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                final JsonObject<Object> body = response.body();
                if (body == null) {
                    return;
                }
                if ("0".equals(forecastTime)) {
                    //合同业绩、预测 - 1-切换月度季度年度数据
                    if (mPerformancePosition == 0) {
                        table.setPagedata13(body.toString());
                    } else if (mPerformancePosition == 1) {
                        table.setPagedata14(body.toString());
                    } else if (mPerformancePosition == 2) {
                        table.setPagedata15(body.toString());
                    }
                } else {
                    //合同业绩、预测 - 2-切换季度、年度数据
                    if (mPerformanceSeasonPosition == 0) {
                        table.setPagedata14(body.toString());
                    } else if (mPerformanceSeasonPosition == 1) {
                        table.setPagedata15(body.toString());
                    }
                }
                db.saveOrUpdate(table, "zentario_mobile_001_home");
                String jsonStr = body.toString();
                showContractPerformanceData(jsonStr);
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

	/****************************
	 * 合同业绩
	 *******************************/
	/**
	 * 显示合同业绩内容
	 */
	private void showContractPerformanceData(String result) {
		// Draws the performance dial from the entry for the active mode and position. With a
		// target string that is present and not "0" or "0.0", the rate is amount times 100 over
		// target: 4500 against 6000 gives 75, and 9000 gives 150 with the dial capped at 100 while
		// the label shows 150%. Otherwise a zero target with a positive amount counts as 100, and
		// anything else sets the dial to 0 and leaves performanceRate unchanged.
		HomeContractPerformanceEntity home = new Gson().fromJson(result,
				HomeContractPerformanceEntity.class);
		if ("1".equals(home.returnCode)) {
			if (home.data == null) {
				ll_performance_data.setVisibility(View.GONE);
				ll_no_performance_data.setVisibility(View.VISIBLE);
			} else {
				tv_performance_unit.setText(mContext.getResources().getString(
						R.string.home_performance_unit)
						+ MoneyFormatUtil.DanWei(home.data.currencyCode));
				if (home.data.json != null && home.data.json.size() > 0) {
					tv_contract_performance_last_refresh_time
							.setText(mContext
									.getResources()
									.getString(R.string.home_last_refreshed_time)
									+ home.data.json.get(0).refreshtime);// 刷新时间
				}
				if ("0".equals(forecastTime)) {

					if (mPerformancePosition == 0) {

						if (home.data.json != null && home.data.json.size() > 0 && home.data.json.get(0).month!=null) {
							HomeContractPerformanceEntity.DataBean.PerformanceBean.MonthBean monthBean = home.data.json
									.get(0).month;
							if (!TextUtils.isEmpty(monthBean.htjeStr)
									&& monthBean.mubiaoStr != null
									&& !"0".equals(monthBean.mubiaoStr)
									&& !"0.0".equals(monthBean.mubiaoStr)) {
								performanceRate = (Double
										.parseDouble(monthBean.htjeStr) * 100 / Double
										.parseDouble(monthBean.mubiaoStr));
								if (performanceRate > 100) {
									performancePercent = 100;
								} else {
									performancePercent = performanceRate;
								}

							} else {
								if (monthBean.mubiao == 0
										&& monthBean.htje > 0) {
									performanceRate = 100;
									performancePercent = 100;
								} else {
									performancePercent = 0;
								}
							}
							// The dial takes an int, so a rate of 75.6 is truncated to 75.
							dashboardView.setPercent((int) performancePercent);
							dashboardView.initAttr();
							dashboardView
									.setText(
											mContext.getResources()
													.getString(
															R.string.home_performance_finished),
											MoneyFormatUtil
													.convertToCurrencySymbol(home.data.currencyCode)
													+ MoneyFormatUtil
															.addComma(monthBean.htjeStr != null ? monthBean.htjeStr
																	: "0"),
											mContext.getResources()
													.getString(
															R.string.home_performance_finished_rate),
											MoneyFormatUtil
													.addComma(performanceRate)
													+ "%");
							// Label sizes are converted from 11 sp and 20 sp to pixels for the
							// current display.
							dashboardView
									.setTextSize(PxUtils.spToPx(11, mContext));
							dashboardView
									.setTextSize2(PxUtils.spToPx(20, mContext));
						} else {
							ll_performance_data.setVisibility(View.GONE);
							ll_no_performance_data.setVisibility(View.VISIBLE);
						}

					} else if (mPerformancePosition == 1) {

						// Quarter view with forecastTime "0": the same computation applied to the
						// season entry.
						if (home.data.json != null && home.data.json.size() > 0 && home.data.json.get(0).season!=null) {
							HomeContractPerformanceEntity.DataBean.PerformanceBean.SeasonBean seasonBean = home.data.json
									.get(0).season;
							if (seasonBean.mubiaoStr != null
									&& !"0".equals(seasonBean.mubiaoStr)
									&& !"0.0".equals(seasonBean.mubiaoStr)) {
								performanceRate = (Double
										.parseDouble(seasonBean.htjeStr) * 100 / Double
										.parseDouble(seasonBean.mubiaoStr));
								if (performanceRate > 100) {
									performancePercent = 100;
								} else {
									performancePercent = performanceRate;
								}
							} else {
								if (seasonBean.mubiao == 0
										&& seasonBean.htje > 0) {
									performanceRate = 100;
									performancePercent = 100;
								} else {
									performancePercent = 0;
								}
							}
							dashboardView.setPercent((int) performancePercent);
							dashboardView.initAttr();
							dashboardView
									.setText(
											mContext.getResources()
													.getString(
															R.string.home_performance_finished),
											MoneyFormatUtil
													.convertToCurrencySymbol(home.data.currencyCode)
													+ MoneyFormatUtil
															.addComma(seasonBean.htjeStr != null ? seasonBean.htjeStr
																	: "0"),
											mContext.getResources()
													.getString(
															R.string.home_performance_finished_rate),
											MoneyFormatUtil
													.addComma(performanceRate)
													+ "%");

							dashboardView
									.setTextSize(PxUtils.spToPx(11, mContext));
							dashboardView
									.setTextSize2(PxUtils.spToPx(20, mContext));
						} else {
							ll_performance_data.setVisibility(View.GONE);
							ll_no_performance_data.setVisibility(View.VISIBLE);
						}


					} else if (mPerformancePosition == 2) {

						// Year view with forecastTime "0": the same computation applied to the
						// year entry.
						if (home.data.json != null && home.data.json.size() > 0 && home.data.json.get(0).year!=null) {
							HomeContractPerformanceEntity.DataBean.PerformanceBean.YearBean yearBean = home.data.json
									.get(0).year;
							if (yearBean.mubiaoStr != null
									&& !"0".equals(yearBean.mubiaoStr)
									&& !"0.0".equals(yearBean.mubiaoStr)) {
								performanceRate = (Double
										.parseDouble(yearBean.htjeStr) * 100 / Double
										.parseDouble(yearBean.mubiaoStr));
								if (performanceRate > 100) {
									performancePercent = 100;
								} else {
									performancePercent = performanceRate;
								}
							} else {
								if (yearBean.mubiao == 0 && yearBean.htje > 0) {
									performanceRate = 100;
									performancePercent = 100;
								} else {
									performancePercent = 0;
								}
							}
							dashboardView.setPercent((int) performancePercent);
							dashboardView.initAttr();
							dashboardView
									.setText(
											mContext.getResources()
													.getString(
															R.string.home_performance_finished),
											MoneyFormatUtil
													.convertToCurrencySymbol(home.data.currencyCode)
													+ MoneyFormatUtil
															.addComma(yearBean.htjeStr != null ? yearBean.htjeStr
																	: "0"),
											mContext.getResources()
													.getString(
															R.string.home_performance_finished_rate),
											MoneyFormatUtil
													.addComma(performanceRate)
													+ "%");

							dashboardView
									.setTextSize(PxUtils.spToPx(11, mContext));
							dashboardView
									.setTextSize2(PxUtils.spToPx(20, mContext));
						} else {
							ll_performance_data.setVisibility(View.GONE);
							ll_no_performance_data.setVisibility(View.VISIBLE);
						}
					}

				} else {
					// forecastTime "1": index 0 of the season list reads the season entry, as
					// mPerformancePosition 1 does in the other mode.
					if (mPerformanceSeasonPosition == 0) {
						if (home.data.json != null && home.data.json.size() > 0 && home.data.json.get(0).season!=null) {
							HomeContractPerformanceEntity.DataBean.PerformanceBean.SeasonBean seasonBean = home.data.json
									.get(0).season;
							if (seasonBean.mubiaoStr != null
									&& !"0".equals(seasonBean.mubiaoStr)
									&& !"0.0".equals(seasonBean.mubiaoStr)) {
								performanceRate = (Double
										.parseDouble(seasonBean.htjeStr) * 100 / Double
										.parseDouble(seasonBean.mubiaoStr));
								if (performanceRate > 100) {
									performancePercent = 100;
								} else {
									performancePercent = performanceRate;
								}
							} else {
								if (seasonBean.mubiao == 0
										&& seasonBean.htje > 0) {
									performanceRate = 100;
									performancePercent = 100;
								} else {
									performancePercent = 0;
								}
							}
							dashboardView.setPercent((int) performancePercent);
							dashboardView.initAttr();
							dashboardView
									.setText(
											mContext.getResources()
													.getString(
															R.string.home_performance_finished),
											MoneyFormatUtil
													.convertToCurrencySymbol(home.data.currencyCode)
													+ MoneyFormatUtil
															.addComma(seasonBean.htjeStr != null ? seasonBean.htjeStr
																	: "0"),
											mContext.getResources()
													.getString(
															R.string.home_performance_finished_rate),
											MoneyFormatUtil
													.addComma(performanceRate)
													+ "%");

							dashboardView
									.setTextSize(PxUtils.spToPx(11, mContext));
							dashboardView
									.setTextSize2(PxUtils.spToPx(20, mContext));
						} else {
							ll_performance_data.setVisibility(View.GONE);
							ll_no_performance_data.setVisibility(View.VISIBLE);
						}

					} else if (mPerformanceSeasonPosition == 1) {
						// forecastTime "1", index 1: the year entry.
						if (home.data.json != null && home.data.json.size() > 0 && home.data.json.get(0).year!=null) {
							HomeContractPerformanceEntity.DataBean.PerformanceBean.YearBean yearBean = home.data.json
									.get(0).year;
							if (yearBean.mubiaoStr != null
									&& !"0".equals(yearBean.mubiaoStr)
									&& !"0.0".equals(yearBean.mubiaoStr)) {
								performanceRate = (Double
										.parseDouble(yearBean.htjeStr) * 100 / Double
										.parseDouble(yearBean.mubiaoStr));
								if (performanceRate > 100) {
									performancePercent = 100;
								} else {
									performancePercent = performanceRate;
								}
							} else {
								if (yearBean.mubiao == 0 && yearBean.htje > 0) {
									performanceRate = 100;
									performancePercent = 100;
								} else {
									performancePercent = 0;
								}
							}
							dashboardView.setPercent((int) performancePercent);
							dashboardView.initAttr();
							dashboardView
									.setText(
											mContext.getResources()
													.getString(
															R.string.home_performance_finished),
											MoneyFormatUtil
													.convertToCurrencySymbol(home.data.currencyCode)
													+ MoneyFormatUtil
															.addComma(yearBean.htjeStr != null ? yearBean.htjeStr
																	: "0"),
											mContext.getResources()
													.getString(
															R.string.home_performance_finished_rate),
											MoneyFormatUtil
													.addComma(performanceRate)
													+ "%");

							dashboardView
									.setTextSize(PxUtils.spToPx(11, mContext));
							dashboardView
									.setTextSize2(PxUtils.spToPx(20, mContext));
						} else {
							ll_performance_data.setVisibility(View.GONE);
							ll_no_performance_data.setVisibility(View.VISIBLE);
						}
					}
				}

			}
		} else {
			// A returnCode other than "1" hides the dial and shows the no-data panel.
			ll_performance_data.setVisibility(View.GONE);
			ll_no_performance_data.setVisibility(View.VISIBLE);
		}
	}


	/**************************************
	 * 即将到来的业务机会
	 **************************************/
	/**
	 * 请求即将到来的机会
	 */
	private void requestUpcomingChances() {
		// Always loads from the network; the cached reply is only written.
		requestUpcomingChancesFromNet();
	}

	/**
	 * 从数据库中查询即将到来的机会
	 * 
	 * @throws DbException
	 */
	private void requestUpcomingChancesFromDb() throws DbException {
		// 从数据库取得签约日期<30天的业务机会数据
		if (db.isHaveObject("zentario_mobile_001_home")) {
			// Slot 6 holds the raw upcoming-opportunity reply. A false result or an empty list
			// shows the empty text; otherwise the list is refilled and resized to its rows.
			String result = db.queryData("zentario_mobile_001_home").getPagedata6();
			if (result != null) {

				HomeBusinessChanceEntity chance = new Gson().fromJson(result,
						HomeBusinessChanceEntity.class);
				if (!chance.result) {
					lv_chances_upcoming.setVisibility(View.GONE);
					tv_no_chances_upcoming.setVisibility(View.VISIBLE);
				} else if (chance.data != null && chance.data.data != null
						&& chance.data.data.size() > 0) {
					tv_no_chances_upcoming.setVisibility(View.GONE);
					lv_chances_upcoming.setVisibility(View.VISIBLE);
					if (chance != null && chance.data != null
							&& chance.data.refreshTime != null) {
						tv_chances_upcoming_last_refresh_time.setText(mContext
								.getResources().getString(
										R.string.home_last_refreshed_time)
								+ chance.data.refreshTime);
					}
					mChanceUpcomingList.clear();
					mChanceUpcomingList.addAll(chance.data.data);
					mChanceUpcomingAdapter.notifyDataSetChanged();
					ListViewUtil.setListViewHeightBasedOnChildren(lv_chances_upcoming);
				} else {
					lv_chances_upcoming.setVisibility(View.GONE);
					tv_no_chances_upcoming.setVisibility(View.VISIBLE);
					if("en".equals(mEns)) {
						tv_no_chances_upcoming.setText("No opportunities that are expected to signed within 30 days");
					} else {
						tv_no_chances_upcoming.setText("暂无预计签约日期<30天的业务机会");
					}
					if (chance != null && chance.data != null
							&& chance.data.refreshTime != null) {

						tv_chances_upcoming_last_refresh_time.setText(mContext
								.getResources().getString(
										R.string.home_last_refreshed_time)
								+ chance.data.refreshTime);
					}

				}
			}
		}

	}

	/**
	 * 从网络加载
	 */
	private void requestUpcomingChancesFromNet() {
		// Requests opportunities due within 30 days. The reply is cached in slot 6 before it is
		// examined, so even an empty reply overwrites the cached list. The four outcomes (no data
		// object, no list, empty list, rows) differ only in whether the refresh time can be shown
		// and whether rows are listed.
		LogUtils.d("request", UrlManager.getInterfaceUrl() + "?binding="
				+ RunTimeManager.getInstance().getServerBinding()
				+ "&serviceName=queryMainNearOpp" + "&isCahce="
				+ ("1".equals(isOverdueRefresh) ? "true" : "false"));
		Map<String, Object> map = new HashMap<>();
		map.put("binding", RunTimeManager.getInstance().getServerBinding());
		map.put("serviceName", "queryMainNearOpp");
		if ("1".equals(isUpcomingRefresh)) {
			map.put("isCahce", "true");
		} else {
			map.put("isCahce", "false");
		}
		// The refresh flag is consumed before the call, so the next automatic reload sends isCahce
		// "false" again.
		isUpcomingRefresh = "0";
		CCData.INSTANCE.getCCWSService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
			@Override
			public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
				JsonObject<Object> body = response.body();
				if(body==null) return;
				HomeBusinessChanceEntity baseEntity = JsonUtil.fromJson(body,HomeBusinessChanceEntity.class);
				HomeBusinessChanceEntity.DataBean chance = baseEntity.data;
				table.setPagedata6(body.toString());
				db.saveOrUpdate(table, "zentario_mobile_001_home");
				if(chance==null) {
					lv_chances_upcoming.setVisibility(View.GONE);
					tv_no_chances_upcoming.setVisibility(View.VISIBLE);
					if("en".equals(mEns)) {
						tv_no_chances_upcoming.setText("No opportunities that are expected to signed within 30 days");
					} else {
						tv_no_chances_upcoming.setText("暂无预计签约日期<30天的业务机会");
					}
				}else if (chance.data == null) {
					lv_chances_upcoming.setVisibility(View.GONE);
					tv_no_chances_upcoming.setVisibility(View.VISIBLE);
					if("en".equals(mEns)) {
						tv_no_chances_upcoming.setText("No opportunities that are expected to signed within 30 days");
					} else {
						tv_no_chances_upcoming.setText("暂无预计签约日期<30天的业务机会");
					}
					if (chance.refreshTime != null) {

						tv_chances_upcoming_last_refresh_time.setText(mContext
								.getResources().getString(
										R.string.home_last_refreshed_time)
								+ chance.refreshTime);
					}
				} else if (chance.data.size() <= 0) {
					lv_chances_upcoming.setVisibility(View.GONE);
					tv_no_chances_upcoming.setVisibility(View.VISIBLE);
					if("en".equals(mEns)) {
						tv_no_chances_upcoming.setText("No opportunities that are expected to signed within 30 days");
					} else {
						tv_no_chances_upcoming.setText("暂无预计签约日期<30天的业务机会");
					}
					if (chance.refreshTime != null) {

						tv_chances_upcoming_last_refresh_time.setText(mContext
								.getResources().getString(
										R.string.home_last_refreshed_time)
								+ chance.refreshTime);
					}
				} else {
					tv_no_chances_upcoming.setVisibility(View.GONE);
					lv_chances_upcoming.setVisibility(View.VISIBLE);
					if (chance.refreshTime != null) {

						tv_chances_upcoming_last_refresh_time.setText(mContext
								.getResources().getString(
										R.string.home_last_refreshed_time)
								+ chance.refreshTime);
					}
					mChanceUpcomingList.clear();
					mChanceUpcomingList.addAll(chance.data);
					mChanceUpcomingAdapter.notifyDataSetChanged();
					ListViewUtil.setListViewHeightBasedOnChildren(lv_chances_upcoming);
				}
			}

			@Override
			public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
				// A failure may arrive after the card was removed, hence the null checks. It shows
				// the empty text without changing its wording.
				if (lv_chances_upcoming!=null) {
					lv_chances_upcoming
							.setVisibility(View.GONE);
				}
				if (tv_no_chances_upcoming!=null) {
					tv_no_chances_upcoming.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**************************
	 * 即将流失的业务机会
	 **********************/

	/**
	 * 请求即将流失的机会
	 */
	private void requestOverdueChances() {
		// Always loads from the network; the cached reply is only written.
		requestOverdueChancesFromNet();
	}


    /**
     * 从缓存中读取逾期商机数据
     */
    private void requestOverdueChancesFromDb() throws DbException {
        // Slot 5 holds the raw overdue-opportunity reply. The refresh time is shown whenever the
        // cached reply carries one, with or without rows.
        if (db.isHaveObject("zentario_mobile_001_home")) {

            String pagedata5 = db.queryData("zentario_mobile_001_home").getPagedata5();
            if (pagedata5 != null) {
                Gson gson = new Gson();
                HomeBusinessChanceEntity entity = gson.fromJson(pagedata5, HomeBusinessChanceEntity.class);
                if (!entity.result) {
                    lv_chances_overdue.setVisibility(View.GONE);
                    tv_no_chances_overdue.setVisibility(View.VISIBLE);
                } else {

                    if (entity.data.data != null && entity.data.data.size() > 0) {
                        tv_no_chances_overdue.setVisibility(View.GONE);
                        lv_chances_overdue.setVisibility(View.VISIBLE);
                        if (entity != null && entity.data != null && entity.data.refreshTime != null) {
                            tv_chances_overdue_last_refresh_time.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + entity.data.refreshTime);
                        }
                        mChanceOverdueList.clear();
                        mChanceOverdueList.addAll(entity.data.data);
                        mChanceOverdueAdapter.notifyDataSetChanged();

                        ListViewUtil.setListViewHeightBasedOnChildren(lv_chances_overdue);
                    } else {
                        lv_chances_overdue.setVisibility(View.GONE);
                        tv_no_chances_overdue.setVisibility(View.VISIBLE);
                        if (entity != null && entity.data != null && entity.data.refreshTime != null) {
                            tv_chances_overdue_last_refresh_time.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + entity.data.refreshTime);
                        }
                    }
                }
            }
        }

    }

    /**
     * Requests the news list. For a known country code other than "CN", an empty list shows
     * no_news, while a non-empty one shows its first story, with the image when summaryImg is set
     * and the summary text otherwise; the full list is kept for the more screen. With an empty or
     * "CN" code the card shows cant_news.
     */
    public void requestNews() {
        Map<String, Object> params2 = new HashMap<>();
        params2.put("binding", RunTimeManager.getInstance().getServerBinding());
        params2.put("serviceName", "queryMainpageNews");

        CCData.INSTANCE.getCCWSService().getFilter(params2).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> body = response.body();
                if (body == null) {
                    return;
                }

                newsBueainfoListBean bueainfoListBean = JsonUtil.fromJson(body, newsBueainfoListBean.class);

                newsBueainfoListBean.allNewsBean data = bueainfoListBean.data;

                // The country test repeats configHomepage's condition on every reply, so a change
                // of country code after the card was added switches the card to cant_news.
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())&&!"CN".equals(RunTimeManager.getInstance().getCountryCode())) {
                    if (data == null || data.data == null || data.data.size() == 0) {
                        moreImage.setVisibility(View.GONE);
                        NoDataTv.setVisibility(View.VISIBLE);
                        newsbody.setVisibility(View.GONE);
                        NoDataTv.setText(no_news);
                    } else {
                        lists = data.data;
                        moreImage.setVisibility(View.VISIBLE);
                        NoDataTv.setVisibility(View.GONE);
                        newsbody.setVisibility(View.VISIBLE);

                        newsBueainfoListBean.newsBean bean = data.data.get(0);
                        newsLink = bean.link;
                        newsTitle.setText(bean.title);
                        // The name line is cleared and the author is written into the date line.
                        newsName.setText("");
                        newsDate.setText(bean.author);

                        if (TextUtils.isEmpty(bean.summaryImg)) {
                            newsImage.setVisibility(View.GONE);
                            newsContent.setVisibility(View.VISIBLE);
                            newsContent.setText(bean.summary);
                        } else {
                            newsContent.setVisibility(View.GONE);
                            newsImage.setVisibility(View.VISIBLE);

                            // Loads the summary image asynchronously with the circle loader's
                            // display options.
                            ImageLoader.getInstance().displayImage(bean.summaryImg, newsImage, ImageLoaderUtils_circle.GuanJImg());

                        }
                    }
                } else {
                    moreImage.setVisibility(View.GONE);
                    NoDataTv.setVisibility(View.VISIBLE);
                    newsbody.setVisibility(View.GONE);
                    NoDataTv.setText(cant_news);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // A failure shows no_news for a known country other than "CN" and cant_news
                // otherwise, matching the success path's country test.
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())&&!"CN".equals(RunTimeManager.getInstance().getCountryCode())) {
                    moreImage.setVisibility(View.GONE);
                    NoDataTv.setVisibility(View.VISIBLE);
                    newsbody.setVisibility(View.GONE);
                    NoDataTv.setText(no_news);
                } else {
                    moreImage.setVisibility(View.GONE);
                    NoDataTv.setVisibility(View.VISIBLE);
                    newsbody.setVisibility(View.GONE);
                    NoDataTv.setText(cant_news);
                }
            }
        });

    }

    /**
     * 请求逾期商机数据
     */
    private void requestOverdueChancesFromNet() {
        // Requests the overdue opportunities, consuming isOverdueRefresh like the upcoming request
        // does, and caches the reply in slot 5 before rendering. After parsing it stops when the
        // fragment has no context, so nothing is cached in that case.
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "queryMainUnfinishOpp");

        if ("1".equals(isOverdueRefresh)) {
            params.put("isCahce", "true");

        } else {
            params.put("isCahce", "false");
        }
        LogUtils.d("request", UrlManager.getInterfaceUrl() + "?binding=" + RunTimeManager.getInstance().getServerBinding() + "&serviceName=queryMainUnfinishOpp&isCahce=" + ("1".equals(isOverdueRefresh) ? "true" : "false"));

        // Reset after the log line, which also reads the flag.
        isOverdueRefresh = "0";
        CCData.INSTANCE.getCCWSService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> body = response.body();
                if (body == null) {
                    return;
                }
                HomeBusinessChanceEntity allHomeDatas = JsonUtil.fromJson(body, HomeBusinessChanceEntity.class);
                HomeBusinessChanceEntity.DataBean data = allHomeDatas.data;

                if (mContext == null) {
                    return;
                }
                table.setPagedata5(body.toString());
                db.saveOrUpdate(table, "zentario_mobile_001_home");

                if (data != null) {
                    if (data.data == null) {
                        lv_chances_overdue.setVisibility(View.GONE);
                        tv_no_chances_overdue.setVisibility(View.VISIBLE);
                        if (data != null && data.refreshTime != null) {
                            tv_chances_overdue_last_refresh_time.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + data.refreshTime);
                        }
                    } else {
                        if (data.data.size() <= 0) {
                            lv_chances_overdue.setVisibility(View.GONE);
                            tv_no_chances_overdue.setVisibility(View.VISIBLE);
                            if (data != null && data.refreshTime != null) {
                                tv_chances_overdue_last_refresh_time.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + data.refreshTime);
                            }
                        } else {

                            tv_no_chances_overdue.setVisibility(View.GONE);
                            lv_chances_overdue.setVisibility(View.VISIBLE);

                            if (data != null && data.refreshTime != null) {
                                tv_chances_overdue_last_refresh_time.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + data.refreshTime);
                            }

                            mChanceOverdueList.clear();
                            mChanceOverdueList.addAll(data.data);

                            mChanceOverdueAdapter.notifyDataSetChanged();

                            ListViewUtil.setListViewHeightBasedOnChildren(lv_chances_overdue);
                        }
                    }
                } else {
                    lv_chances_overdue.setVisibility(View.GONE);
                    tv_no_chances_overdue.setVisibility(View.VISIBLE);


                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                lv_chances_overdue.setVisibility(View.GONE);
                tv_no_chances_overdue.setVisibility(View.VISIBLE);
            }

        });
    }

    /**
     * Always loads from the network; the cached reply is only written.
     */
    private void requestMyRecords() {
        requestMyRecordsFromNet();
    }

    /**
     * 从数据缓存中读取“我的最近浏览”数据
     */
    private void requestMyRecordsFromDb() throws DbException {
        // Slot 3 holds the raw recent-records reply.
        if (db.isHaveObject("zentario_mobile_001_home")) {

            String pagedata3 = db.queryData("zentario_mobile_001_home").getPagedata3();

            if (pagedata3 != null) {

                Gson gson = new Gson();
                MyRecentRecords sucData = gson.fromJson(pagedata3, MyRecentRecords.class);


                if (!sucData.result) {
                    lv_my_records.setVisibility(View.GONE);
                    tv_my_record_null.setVisibility(View.VISIBLE);
                } else {
                    if (sucData.data != null && sucData.data.size() > 0) {
                        tv_my_record_null.setVisibility(View.GONE);
                        lv_my_records.setVisibility(View.VISIBLE);

                        mRecordList.clear();
                        mRecordList.addAll(sucData.data);

                        myRecordsAdapter.notifyDataSetChanged();
                        ListViewUtil.setListViewHeightBasedOnChildren(lv_my_records);

                    } else {
                        lv_my_records.setVisibility(View.GONE);
                        tv_my_record_null.setVisibility(View.VISIBLE);
                    }
                }

            }


        }


    }

    /**
     * 请求“我的最近浏览”数据
     */
    private void requestMyRecordsFromNet() {
        // Requests the first page of ten recent items and caches the reply in slot 3. A non-empty
        // list refills the card; otherwise the empty text shows. Exceptions while updating the
        // views are swallowed, so a reply that arrives after the card was removed changes nothing
        // visible.
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "queryRecentItems");
        params.put("pageNum", "1");
        params.put("pageSize", "10");

        CCData.INSTANCE.getCCWSService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> body = response.body();
                if (body == null) {
                    return;
                }

                MyRecentRecords sucData = JsonUtil.fromJson(body, MyRecentRecords.class);
                List<MyRecentRecords.MyRecord> es = sucData.data;

                table.setPagedata3(body.toString());
                db.saveOrUpdate(table, "zentario_mobile_001_home");

                try {
                    if (es != null && es.size() > 0) {

                        tv_my_record_null.setVisibility(View.GONE);
                        lv_my_records.setVisibility(View.VISIBLE);

                        mRecordList.clear();
                        mRecordList.addAll(es);

                        myRecordsAdapter.notifyDataSetChanged();
                        ListViewUtil.setListViewHeightBasedOnChildren(lv_my_records);

                    } else {
                        lv_my_records.setVisibility(View.GONE);
                        tv_my_record_null.setVisibility(View.VISIBLE);

                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }

        });
    }

    /**
     * Always loads from the network; the cached reply is only written.
     */
    private void requestMyEvents() {
        requestMyEventsFromNet();

    }

    /**
     * 从数据缓存中读取“我的最近事件”数据
     */
    private void requestMyEventsFromDb() throws DbException {
        // Slot 2 holds the raw events reply.
        if (db.isHaveObject("zentario_mobile_001_home")) {

            String pagedata2 = db.queryData("zentario_mobile_001_home").getPagedata2();

            if (pagedata2 != null) {

                Gson gson = new Gson();
                MyEvent sucData = gson.fromJson(pagedata2, MyEvent.class);


                if (!sucData.result) {
                    lv_my_events.setVisibility(View.GONE);
                    tv_my_event_null.setVisibility(View.VISIBLE);
                } else {
                    if (sucData.data != null && sucData.data.size() > 0) {
                        tv_my_event_null.setVisibility(View.GONE);
                        lv_my_events.setVisibility(View.VISIBLE);
                        mEventList.clear();
                        mEventList.addAll(sucData.data);
                        eventAdapter.notifyDataSetChanged();
                        ListViewUtil.setListViewHeightBasedOnChildren(lv_my_events);

                    } else {
                        lv_my_events.setVisibility(View.GONE);
                        tv_my_event_null.setVisibility(View.VISIBLE);
                    }
                }

            }


        }


    }


    /**
     * 请求“我的最近事件”数据
     */
    private void requestMyEventsFromNet() {
        // Requests today's events (timeline "today", first page of 5, isrelated "true") and caches
        // the reply in slot 2. Rows replace the list; an empty reply or a failure shows the empty
        // text.
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "queryEvents");
        params.put("timeline", "today");
        params.put("pageNum", "1");
        params.put("pageSize", "5");
        params.put("isrelated", "true");


        CCData.INSTANCE.getCCWSService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {

            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> body = response.body();
                if (body == null) {
                    return;
                }

                MyEvent sucData = JsonUtil.fromJson(body, MyEvent.class);

                List<MyEvent.EventBean> es = sucData.data;

                table.setPagedata2(body.toString());
                db.saveOrUpdate(table, "zentario_mobile_001_home");
                if (es != null && es.size() > 0) {
                    tv_my_event_null.setVisibility(View.GONE);
                    lv_my_events.setVisibility(View.VISIBLE);
                    mEventList.clear();
                    mEventList.addAll(es);
                    eventAdapter.notifyDataSetChanged();
                    ListViewUtil.setListViewHeightBasedOnChildren(lv_my_events);

                } else {
                    lv_my_events.setVisibility(View.GONE);
                    tv_my_event_null.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                if (lv_my_events != null) {
                    lv_my_events.setVisibility(View.GONE);
                }

                if (tv_my_event_null != null) {
                    tv_my_event_null.setVisibility(View.VISIBLE);
                }

            }

        });
    }

    /**
     * Always loads from the network. mTaskType is a comma-separated list of the categories to
     * fetch.
     */
    private void requestMyTasks(String mTaskType) {
        requestMyTasksFromNet(mTaskType);
    }

    /**
     * 从数据缓存中读取“我的待办任务”数据
     */
    private void requestMyTasksFromDb(String mTaskType) throws DbException {
        // Slot 1 holds the raw task reply. Here the tab counts are plain list sizes because the
        // totals are not re-read, and a cached text that fails to parse is ignored.
        if (db.isHaveObject("zentario_mobile_001_home")) {

            String pagedata1 = db.queryData("zentario_mobile_001_home").getPagedata1();

            if (pagedata1 != null) {

                Gson gson = new Gson();
                MyTaskTypeBean myTasks = null;
                try {
                    myTasks = gson.fromJson(pagedata1, MyTaskTypeBean.class);
                } catch (Exception e) {
                    return;
                }

                // The cached lists replace the in-memory ones even when some are null;
                // setTaskModule skips null lists.
                listweichuli = myTasks.unsolve_task;
                listjijiang = myTasks.future_task;
                listyuqi = myTasks.postunsolve_task;
                listevent = myTasks.todayStart_event;

                if (listjijiang != null) {
                    jijiang_num.setText(listjijiang.size() + "");
                }
                if (listweichuli != null) {
                    weichuli_num.setText(listweichuli.size() + "");
                }
                if (listyuqi != null) {
                    yuqi_num.setText(listyuqi.size() + "");
                }

                if (listevent != null) {
                    task_num.setText(listevent.size() + "");
                }
                LookLLTask();
            } else {
                if (lv_my_tasks != null) {
                    lv_my_tasks.setVisibility(View.GONE);
                }
                if (tv_my_tasks_null != null) {
                    tv_my_tasks_null.setVisibility(View.VISIBLE);
                }
            }

        }


    }
    /**
     * Requests the given categories with page size 5 and isShowTotalCount "true". The whole reply
     * is cached in slot 1, the four lists are replaced, and each total is parsed: above 99 the
     * shown total becomes "99" and the badge image appears. Each tab then shows its total, or its
     * list size when no total came back, and LookLLTask reapplies tab visibility and selection.
     */
    private void requestMyTasksFromNet(final String prefix) {
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryTodayActivity");
        map.put("types", prefix);
        map.put("pageNum", 1+ "");
        map.put("pageSize", 5 + "");
        map.put("isShowTotalCount", "true");

        Call<JsonObject<Object>> call = CCData.INSTANCE.getCCWSService().getFilter(map);
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> object = response.body();
                if (object != null) {
                    Object data = object.getData();
                    if (data != null) {
                        // Only the data part of the reply is parsed, while the full reply text
                        // goes to the cache.
                        MyTaskTypeBean myTaskTypeBean = (MyTaskTypeBean) JsonUtil.fromJson(object.getData(), MyTaskTypeBean.class);
                        LogUtils.d("requestData", object.toString() +  "'");
                        table.setPagedata1(object.toString());
                        db.saveOrUpdate(table, "zentario_mobile_001_home");
                        listweichuli = myTaskTypeBean.unsolve_task;
                        listjijiang = myTaskTypeBean.future_task;
                        listyuqi = myTaskTypeBean.postunsolve_task;
                        listevent = myTaskTypeBean.todayStart_event;

                        future_task_totalCount = myTaskTypeBean.future_task_totalCount;

                        // The total is parsed only when the badge view exists, so before the task
                        // card is inflated the stored total stays as the server sent it, without
                        // the clamp to "99".
                        if (!TextUtils.isEmpty(myTaskTypeBean.future_task_totalCount)&&jijiang_99!=null) {
                            future_task_num = Integer.parseInt(myTaskTypeBean.future_task_totalCount);
                            if (future_task_num > 99) {
                                future_task_totalCount = "99";
                                jijiang_99.setVisibility(View.VISIBLE);
                            } else {
                                jijiang_99.setVisibility(View.INVISIBLE);
                            }
                        }
                        todayStart_event_totalCount = myTaskTypeBean.todayStart_event_totalCount;
                        if (!TextUtils.isEmpty(myTaskTypeBean.todayStart_event_totalCount)&&task_99!=null) {
                            todayStart_event_num = Integer.parseInt(myTaskTypeBean.todayStart_event_totalCount);
                            if (todayStart_event_num > 99) {
                                todayStart_event_totalCount = "99";
                                task_99.setVisibility(View.VISIBLE);
                            } else {
                                task_99.setVisibility(View.INVISIBLE);
                            }
                        }
                        postunsolve_task_totalCount = myTaskTypeBean.postunsolve_task_totalCount;
                        if (!TextUtils.isEmpty(myTaskTypeBean.postunsolve_task_totalCount)&&yuqi_99!=null) {
                            postunsolve_task_num = Integer.parseInt(myTaskTypeBean.postunsolve_task_totalCount);
                            if (postunsolve_task_num > 99) {
                                postunsolve_task_totalCount = "99";
                                yuqi_99.setVisibility(View.VISIBLE);
                            } else {
                                yuqi_99.setVisibility(View.INVISIBLE);
                            }

                        }
                        unsolve_task_totalCount = myTaskTypeBean.unsolve_task_totalCount;
                        if (!TextUtils.isEmpty(myTaskTypeBean.unsolve_task_totalCount)&&weichuli_99!=null) {
                            unsolve_task_num = Integer.parseInt(myTaskTypeBean.unsolve_task_totalCount);
                            if (unsolve_task_num > 99) {
                                unsolve_task_totalCount = "99";
                                weichuli_99.setVisibility(View.VISIBLE);
                            } else {
                                weichuli_99.setVisibility(View.INVISIBLE);
                            }
                        }
                        if (jijiang_num != null) {
                            if (TextUtils.isEmpty(future_task_totalCount)) {
                                if (listjijiang != null) {
                                    jijiang_num.setText(listjijiang.size() + "");
                                }
                            } else {
                                jijiang_num.setText(future_task_totalCount);
                            }
                        }
                        if (weichuli_num != null) {
                            if (TextUtils.isEmpty(unsolve_task_totalCount)) {
                                if (listweichuli != null) {
                                    weichuli_num.setText(listweichuli.size() + "");
                                }
                            } else {
                                weichuli_num.setText(unsolve_task_totalCount);
                            }
                        }
                        if (yuqi_num != null) {
                            if (TextUtils.isEmpty(postunsolve_task_totalCount)) {
                                if (listyuqi != null) {
                                    yuqi_num.setText(listyuqi.size() + "");
                                }
                            } else {
                                yuqi_num.setText(postunsolve_task_totalCount);
                            }
                        }
                        if (task_num != null) {
                            if (TextUtils.isEmpty(todayStart_event_totalCount)) {
                                if (listevent != null) {
                                    task_num.setText(listevent.size() + "");
                                }
                            } else {
                                task_num.setText(todayStart_event_totalCount);
                            }
                        }
                        // Tab visibility comes from preferences set on the task type screen;
                        // LookLLTask also redraws the selected tab's list.
                        LookLLTask();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                if (lv_my_tasks != null) {
                    lv_my_tasks.setVisibility(View.GONE);
                }
                if (tv_my_tasks_null != null) {
                    tv_my_tasks_null.setVisibility(View.VISIBLE);
                }

            }
        });
    }


    /**
     * Always loads from the network; the cached reply is only written.
     */
    private void requestQuickCreateObjects() {
        requestQuickCreateObjectsFromNet();
    }

    /**
     * Slot 4 holds the raw quick-create reply. The same warm-up calls as on the network path run
     * for each item.
     */
    private void requestQuickCreateObjectsFromDb() throws DbException {
        if (db.isHaveObject("zentario_mobile_001_home")) {
            String pagedata4 = db.queryData("zentario_mobile_001_home").getPagedata4();
            if (pagedata4 != null) {
                Gson gson = new Gson();
                DefaultCreateObjectsEntity defaultCreateObjectsEntity = gson.fromJson(pagedata4, DefaultCreateObjectsEntity.class);
                boolean result = defaultCreateObjectsEntity.result;
                if (!result){
                    rv_create_objects.setVisibility(View.GONE);
                    ll_no_access.setVisibility(View.VISIBLE);
                    return;
                }
                List<DefaultCreateObjectsEntity.DefaultCreateObjects> list = defaultCreateObjectsEntity.data;
                if (list == null || list.size() <= 0) {
                    rv_create_objects.setVisibility(View.GONE);
                    ll_no_access.setVisibility(View.VISIBLE);
                } else {
                    ll_no_access.setVisibility(View.GONE);
                    rv_create_objects.setVisibility(View.VISIBLE);
                    mCreateObjectsList.clear();
                    mCreateObjectsList.addAll(list);
                    mCreateObjectsAdapter.notifyDataSetChanged();
                    for (int i = 0; i < mCreateObjectsList.size(); i++) {
                        try {
                            if (ListUtils.isEmpty(mCreateObjectsList)) {
                                return;
                            }
                            DefaultCreateObjectsEntity.DefaultCreateObjects defaultCreateObjects = mCreateObjectsList.get(i);
                            if ("task".equals(defaultCreateObjects.objid)) {
                                setCreateTaskOrEventByAppDB("rw");
                                setHttpDB("bfa");
                            } else if ("event".equals(defaultCreateObjects.objid)) {
                                setCreateTaskOrEventByAppDB("sj");
                                setHttpDB("bef");
                            } else if ("contact".equals(defaultCreateObjects.objid)) {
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
                }
            }

        }

    }

    /**
     * Requests the quick-create objects and caches the reply in slot 4. For each item it warms
     * caches for later offline creation: task and event items store the checkIsApp reply and fetch
     * record types for fixed prefixes, contact and lead items fetch record types and permissions,
     * and every other item fetches record types for its prefix. A failure or an empty list shows
     * the no-access panel.
     */
    private void requestQuickCreateObjectsFromNet() {
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryQuickCreateObj");
        Call<JsonObject<Object>> call = CCData.INSTANCE.getCCWSService().getFilter(map);
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> object = response.body();
                if (object == null) {
                    return;
                }
                DefaultCreateObjectsEntity myTaskTypeBean = (DefaultCreateObjectsEntity) JsonUtil.fromJson(object, DefaultCreateObjectsEntity.class);
                List<DefaultCreateObjectsEntity.DefaultCreateObjects> list = myTaskTypeBean.data;
                table.setPagedata4(object.toString());
                db.saveOrUpdate(table, "zentario_mobile_001_home");
                if (list != null && list.size() > 0) {
                    ll_no_access.setVisibility(View.GONE);
                    rv_create_objects.setVisibility(View.VISIBLE);
                    mCreateObjectsList.clear();
                    mCreateObjectsList.addAll(list);
                    mCreateObjectsAdapter.notifyDataSetChanged();
                    for (int i = 0; i < mCreateObjectsList.size(); i++) {
                        try {
                            // A failure for one item is caught and printed, so the remaining items
                            // still run their warm-up calls.
                            if (ListUtils.isEmpty(mCreateObjectsList)) {
                                return;
                            }
                            DefaultCreateObjectsEntity.DefaultCreateObjects defaultCreateObjects = mCreateObjectsList.get(i);
                            if ("task".equals(defaultCreateObjects.objid)) {
                                setCreateTaskOrEventByAppDB("rw");
                                setHttpDB("bfa");
                            } else if ("event".equals(defaultCreateObjects.objid)) {
                                setCreateTaskOrEventByAppDB("sj");
                                setHttpDB("bef");
                            } else if ("contact".equals(defaultCreateObjects.objid)) {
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
                    rv_create_objects.setVisibility(View.GONE);
                    ll_no_access.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                if (rv_create_objects != null) {
                    rv_create_objects.setVisibility(View.GONE);
                }
                if (ll_no_access != null) {
                    ll_no_access.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    /**
     * Handles quick-create taps by objid. Task and event go through checkIsApp; contact and lead
     * go through a permission check guarded by iscanNew; signTab and attendance post navigation
     * beans; chat opens the timeline post screen; appointment opens its own screen; any other
     * object opens a create flow for its prefix.
     */
    private void initCreatingModuleItemListener() {
        mCreateObjectsAdapter.setOnItemClickLitener(new DefaultCreateObjectsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    if (ListUtils.isEmpty(mCreateObjectsList)) {
                        return;
                    }
                    DefaultCreateObjectsEntity.DefaultCreateObjects defaultCreateObjects = mCreateObjectsList.get(position);

                    if ("task".equals(defaultCreateObjects.objid)) {
                        createTask();
                    } else if ("event".equals(defaultCreateObjects.objid)) {
                        createEvent();
                    } else if ("contact".equals(defaultCreateObjects.objid)) {
                        // A tap while the previous contact or lead check is still pending is
                        // dropped.
                        if (!iscanNew) {
                            return;
                        }
                        iscanNew = false;
                        lastClickTime = System.currentTimeMillis();
                        createContact(defaultCreateObjects.prefix);
                    } else if ("lead".equals(defaultCreateObjects.objid)) {
                        if (!iscanNew) {
                            return;
                        }
                        iscanNew = false;
                        lastClickTime = System.currentTimeMillis();
                        createCustomer(defaultCreateObjects.prefix);
                    } else if ("signTab".equals(defaultCreateObjects.objid)) {
                        qiandao();

                    } else if ("chat".equals(defaultCreateObjects.objid)) {
                        sendYuntie();
                    } else if ("attendance".equals(defaultCreateObjects.objid)) {
                        kaoqin();
                    } else if("appointment".equals(defaultCreateObjects.objid)){
                        Intent intent = new Intent(mContext, YuyueActivity.class);
                        startActivity(intent);
                    }else {
                        // Web mode stores the root url plus newurl for the web screen and looks up
                        // record types for the prefix cut from the url, for example "a01" from
                        // "...?obj=a01&x=1", only when newurl is non-empty. App mode uses the
                        // item's prefix directly.
                        if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                            AppContext.urlString =  UrlManager.getRootUrl() + defaultCreateObjects.newurl;
                            // the three-character object prefix follows "obj=" in the url
                            if (StringUtils.isNotEmpty(defaultCreateObjects.newurl))
                            setHttp(defaultCreateObjects.newurl.substring(defaultCreateObjects.newurl.indexOf("obj=")+4, defaultCreateObjects.newurl.indexOf("obj=")+7));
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
    /**
     * Posts the sign-in tab id on the bus through the shared navigation bean.
     */
    private void qiandao() {
        toOtherFragment.setObj_id("zentario_mobile_009");
        EventEngine.post(toOtherFragment);
    }
    /**
     * Posts "attendance" as the obj_id through the shared navigation bean.
     */
    private void kaoqin() {
        toOtherFragment.setObj_id("attendance");
        EventEngine.post(toOtherFragment);
    }
    /**
     * Opens the timeline post screen.
     */
    private void sendYuntie() {
        Intent intent = new Intent(mContext, SendTimeLineActivity.class);
        startActivity(intent);
    }
    /**
     * mNewUrl is set first because createContactOrCustomer reads it. setHttp only refreshes the
     * record types when the prefix is 003 or 004; for other prefixes it also opens the create
     * screen itself.
     */
    private void createCustomer(String prefix) {
        mNewUrl = UrlManager.getManager().getNewRecordUrl("004");
        setHttp(prefix);
        createContactOrCustomer(prefix);
    }
    /**
     * Contact counterpart of createCustomer, using the new-record url for 003.
     */
    private void createContact(String prefix) {
        mNewUrl = UrlManager.getManager().getNewRecordUrl("003");
        setHttp(prefix);
        createContactOrCustomer(prefix);
    }
    /**
     * A new event goes through the same checkIsApp decision as a task, with "sj" selecting the
     * event branches.
     */
    private void createEvent() {
        setCreateTaskOrEventByApp("sj");
    }
    /**
     * Caches the raw checkIsApp reply in SpUtil, so setCreateTaskOrEventByApp can still decide
     * when its own request fails.
     */
    public void setCreateTaskOrEventByAppDB(String str) {
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "checkIsApp");
        Call<JsonObject<Object>> call = CCData.INSTANCE.getCCWSService().getFilter(map);
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> object = response.body();
                if (object == null) {
                    return;
                }
                SpUtil.putString(mContext, "taskoreventcheckIsApp", object.toString());
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }
    private void createTask() {
        setCreateTaskOrEventByApp("rw");
    }
    /**
     * Formats the current time for the refresh labels: month/day/year on a 12-hour clock with AM
     * or PM when the country code is "USA", otherwise year-month-day on a 24-hour clock.
     */
    private String getTime() {
        SimpleDateFormat renqi;
        long renqinyr = System.currentTimeMillis();
        if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {
            renqi = new SimpleDateFormat("MM/dd/yyyy hh:mm aa");
        } else {
            renqi = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }
        return renqi.format(renqinyr);
    }

    /**
     * Fetches the record types of a prefix during warm-up. With caching on and a network
     * connection the raw reply is stored for the prefix, where setHttp's failure path reads it
     * back. The types are then kept in DataBean_x and jilusize, and setCreatData warms the
     * create-page cache for each of them.
     */
    public void setHttpDB(final String prefix){
        //独立的发送
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getObjRecordTypeList");

        map.put("prefix", prefix);
        CCData.INSTANCE.getCCWSService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                String httpData = null;
                JsonObject<Object> object = response.body();
                if (object == null) {
                    return;
                }
                BeauRecordTypeEntity rtListEntity = JsonUtil.fromJson(object, BeauRecordTypeEntity.class);
                List<BeauRecordTypeEntity.DataBean> data = rtListEntity.getData();

                httpData = object.toString();

                // Saving needs a reply, a network connection and the host activity's cache option
                // set to "true".
                if (httpData != null && NetStateUtils.isNetworkConnected(mContext)&&"true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                    db.savePagedata2(prefix, httpData);
                }
                try {


                    jilusize = data.size();
                    DataBean_x = data;
                    setCreatData(prefix,DataBean_x);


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
     * 缓存获取用户权限
     */


    private void requestJurisdictionDB(final String prefix) {
        //独立的发送
        Map<String, Object> map = new HashMap<String, Object>();
        // Fetches the object permissions of a prefix and, with caching on, stores the raw reply
        // under one shared SpUtil key that requestJurisdiction's failure path reads. The prefix
        // fetched last overwrites the others.
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getObjectPermissionByPrefix");

        map.put("prefix", prefix);
        CCData.INSTANCE.getCCWSService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> object = response.body();
                if (object == null) {
                    return;
                }
                //缓存权限用的
                if("true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                    SpUtil.putString(mContext, "getObjectPermissionByPrefix", object.toString());
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    /**
     * Warms the create-page cache with one newPageForMobile request per record type; each reply is
     * saved under its record-type id and prefix when there is a network connection and caching is
     * on. Without record types, a single request with an empty record type is made and saved under
     * the empty id.
     */
    private void setCreatData(final String prefix, final List<BeauRecordTypeEntity.DataBean> DataBean_x){

        if (DataBean_x != null && DataBean_x.size() > 0){

        for (int i = 0;i < DataBean_x.size();i++){
            // index is captured so each callback saves its reply under the record type it asked
            // for, whatever order the replies arrive in.
            final int index = i;
            //独立的发送
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("binding", RunTimeManager.getInstance().getServerBinding());
            map.put("serviceName", "newPageForMobile");

            map.put("obj", prefix);
            map.put("recordType", DataBean_x.get(i).getId());
            CCData.INSTANCE.getCCWSService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
                @Override
                public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                    JsonObject<Object> object = response.body();
                    if (object == null) {
                        return;
                    }
                    if (object.toString() != null && !"".equals(object.toString())) {
                        if (NetStateUtils.isNetworkConnected(mContext)){
                            if("true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                        createtable.setRecordtypeid(DataBean_x.get(index).getId());
                        createtable.setCreatdata(object.toString());
                        createtable.setObjectid(prefix);
                            newDB.saveOrUpdate(createtable, DataBean_x.get(index).getId(), prefix);
                            }
                        }
                    }
                }

                   @Override
                   public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                   }
            });


        }
        }else {
            //独立的发送
            // 日志里不输出会话 binding
            String UuL = UrlManager.getInterfaceUrl() + "?binding=***" +
                    "&serviceName=newPageForMobile&obj=" + prefix + "&recordType=";
            LogUtils.d("列表值url--------recordid--recordType-留一个--------------", UuL);

            Map<String, Object> map = new HashMap<String, Object>();
            map.put("binding", RunTimeManager.getInstance().getServerBinding());
            map.put("serviceName", "newPageForMobile");

            map.put("obj", prefix);
            map.put("recordType","" );
            CCData.INSTANCE.getCCWSService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
                @Override
                public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                    JsonObject<Object> object = response.body();
                    if (object == null) {
                        return;
                    }
                    if (object.toString() != null && !"".equals(object.toString())) {
                        if (NetStateUtils.isNetworkConnected(mContext)){
                            if("true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                            createtable.setRecordtypeid("");
                            createtable.setCreatdata(object.toString());
                            createtable.setObjectid(prefix);
                            newDB.saveOrUpdate(createtable, "", prefix);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                }
            });
        }

    }




    /**
     * 检测新建任务或事件是走原生页面还是网页
     */
    public void setCreateTaskOrEventByApp(final String prefix) {
        //独立的发送
        Map<String, Object> map = new HashMap<String, Object>();
        // Decides how a new task or event opens. istask true opens the native screen; otherwise
        // web mode opens the web form and app mode looks up record types for the fixed prefix
        // "bef" (event) or "bfa" (task). On failure the cached checkIsApp reply decides, and
        // without one nothing opens; that cached path opens the web form without checking the
        // mode.
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "checkIsApp");
        CCData.INSTANCE.getCCWSService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> object = response.body();
                if (object == null) {
                    return;
                }
                IsWebBean isWebBean = JsonUtil.fromJson(object, IsWebBean.class);
                if (isWebBean.data.istask) {
                    if ("sj".equals(prefix)) {
                        setIntentEvent();
                    } else {
                        setIntentTask();
                    }
                } else {
                    if ("sj".equals(prefix)) {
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
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                //缓存用的
                String datta = SpUtil.getString(mContext, "taskoreventcheckIsApp");
                Gson gson = new Gson();
                IsWebBean isWebBean = gson.fromJson(datta, IsWebBean.class);
                if (isWebBean == null) {
                    return;
                }
                if (isWebBean.data.istask) {
                    if ("sj".equals(prefix)) {
                        setIntentEvent();
                    } else {
                        setIntentTask();
                    }
                } else {
                    if ("sj".equals(prefix)) {
                        setWebEvent();
                    } else {
                        setWebTask();
                    }
                }
            }
        });
    }


    /**
     * Opens the native task screen with comeFrom 1.
     */
    public void setIntentTask() {
        Intent intent = new Intent(mContext, NewTaskActivity.class);
        Date date = new Date();
        String strDate = DateUtils.dateToString(date, "yyyy-MM-dd");
        intent.putExtra("comeFrom", 1);
        startActivity(intent);
    }

    /**
     * Opens the native event screen with the current time as clickTime in yyyy-MM-dd HH:mm:ss and
     * comeFrom 1.
     */
    public void setIntentEvent() {
        Intent intent = new Intent(mContext, NewEventActivity.class);
        Date date = new Date();
        String strDate = DateUtils.dateToString(date, "yyyy-MM-dd HH:mm:ss");
        intent.putExtra("clickTime", strDate);
        intent.putExtra("comeFrom", 1);
        startActivity(intent);
    }

    /**
     * Opens the web form for a new event dated today, with a return url added.
     */
    public void setWebEvent() {
        newEvery(UrlManager.getManager().addReturnUrl(UrlManager.getManager().getNewTaskOrSchedule(false, new Date())));
    }

    /**
     * Opens the web form for a new task dated today, with a return url added.
     */
    public void setWebTask() {
        newEvery(UrlManager.getManager().addReturnUrl(UrlManager.getManager().getNewTaskOrSchedule(true, new Date())));
    }

    /**
     * Opens the url in the app's web view together with a sync proxy built on the schedule refresh
     * action, watching page urls for "m=save" and "m=query".
     */
    public void newEvery(String url) {
        WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 2);

        Intent intent = new Intent(mContext, CloudWebViewActivity.class);
        intent.putExtra("callback",
                WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh.schedule")
                        .addMonitorParam(param)
                        .addHomeMonitor());
        intent.putExtra("extra.url", url);
        startActivity(intent);
    }

    /**
     * 创建界面需要用到
     */
    public void setHttp(final String prefix) {

        //独立的发送
        Map<String, Object> map = new HashMap<String, Object>();
        // Fetches the record types of a prefix for a create action and keeps them in DataBean_x
        // and jilusize; for prefixes other than 003 and 004 createOtherObjects then opens the
        // create screen. On failure without a network connection the types cached by setHttpDB for
        // that prefix are used instead; with a connection, or without a cached copy, nothing
        // opens.
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getObjRecordTypeList");

        map.put("prefix", prefix);
        CCData.INSTANCE.getCCWSService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> object = response.body();
                if (object == null) {
                    return;
                }
                BeauRecordTypeEntity rtListEntity = JsonUtil.fromJson(object, BeauRecordTypeEntity.class);
                List<BeauRecordTypeEntity.DataBean> data = rtListEntity.getData();


                try {


                    jilusize = data.size();
                    DataBean_x = data;
                    //当前页的跳转
                    if (!prefix.equals("003") && !prefix.equals("004")) {
                        createOtherObjects(prefix);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

           @Override
           public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
               try {
                   String pagedata2 = null;
                   if (!NetStateUtils.isNetworkConnected(mContext)) {
                       //在缓存里取值，缓存数据也是通过http回调一次存的.
                       if (db.queryData(prefix)==null){
                           return;
                       }
                       pagedata2 = db.queryData(prefix).getPagedata2();
                   }
                   if (pagedata2 == null) {
                       return;
                   }
                   Gson gson = new Gson();
                   BeauRecordTypeEntity beauRecordTypeEntity = gson.fromJson(pagedata2, BeauRecordTypeEntity.class);

                   try {
                       List<BeauRecordTypeEntity.DataBean> DataBean_x = beauRecordTypeEntity.getData();
                       jilusize = DataBean_x.size();
                       HomeFragment.this.DataBean_x = DataBean_x;
                       if (!prefix.equals("003") && !prefix.equals("004")) {
                           createOtherObjects(prefix);
                       }

                   } catch (Exception e1) {
                       e1.printStackTrace();
                   }


               } catch (DbException e) {
                   e.printStackTrace();
               }

           }
       });
    }

    /**
     * Opens the record-type picker when there are at least two types, passing them with the
     * new-record url; otherwise it opens the create screen directly, with the first type's id when
     * one exists. Example: types [A, B] open the picker, [A] opens the screen with A's id, and no
     * types open it without an id.
     */
    private void createOtherObjects(final String prefix) {

        if (DataBean_x != null && DataBean_x.size() >= 2) {
            //跳转记录类型页
            Intent intent = new Intent(mContext, RecordtypeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
            bundle.putString("MURL", UrlManager.getManager().getNewRecordUrl(prefix));
            bundle.putString("prefix", prefix);
            // Single-top keeps a repeated tap from stacking another copy when the screen is
            // already on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtras(bundle);
            startActivity(intent);

        } else {
            //跳转详细信息页
            Intent intent = new Intent(mContext, MasterSalveActivity.class);
            intent.putExtra("prefix", prefix);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            List<BeauRecordTypeEntity.DataBean> recordTypes = DataBean_x;
            if (recordTypes != null && recordTypes.size() > 0) {
                intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
            }
            startActivity(intent);
        }
    }


    /**
     * Acts only for urls that target 003 or 004: an open popup is dismissed, otherwise the
     * permission check starts.
     */
    private void createContactOrCustomer(String prefix) {
        if (mNewUrl.contains("obj=003") || mNewUrl.contains("obj=004")) {
            if (mCreatepop != null) {
                mCreatepop.dismiss();
                mCreatepop = null;
            } else {
                getJurisdiction(prefix);
            }
        }
    }

    /**
     * Maps the url's obj part to the permission prefix to request.
     */
    private void getJurisdiction(final String prefix) {

        if (mNewUrl.contains("obj=003")) {
            requestJurisdiction("003");
        }
        if (mNewUrl.contains("obj=004")) {
            requestJurisdiction("004");
        }
    }

    /**
     * Asks for the prefix's permissions. With query and add allowed, a two-item dialog offers
     * import from contacts (item 0) or a blank form (item 1), and the 003 prefix uses a different
     * second label. iscanNew is set back to true at the end so the item can be tapped again. On
     * failure the cached permission reply decides the same way.
     */
    private void requestJurisdiction(final String prefix) {


        //独立的发送
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getObjectPermissionByPrefix");

        map.put("prefix", prefix);
        CCData.INSTANCE.getCCWSService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> object = response.body();
                if (object == null) {
                    iscanNew = true;
                    return;
                }
                UserJurisdictionEntity userJurisdictionEntity = JsonUtil.fromJson(object, UserJurisdictionEntity.class);
                UserJurisdictionEntity.JurisdictionBean jurisdictionBean = userJurisdictionEntity.data;
                if (jurisdictionBean.query) {
                    if (jurisdictionBean.add) {
                        String[] items = null;
                        if ("003".equals(prefix)) {
                            items = new String[]{mContext.getString(R.string.ctxldr_blft), mContext.getString(R.string.ptxj_blft_lian)};
                        } else {
                            items = new String[]{mContext.getString(R.string.ctxldr_blft), mContext.getString(R.string.ptxj_blft)};
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        clickImportFromContactBook(prefix);
                                        break;
                                    case 1:
                                        clickNewContact(prefix);
                                        break;
                                    default:
                                        return;
                                }
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        // The dialog is resized after show, when its window exists, to 800 by 360
                        // pixels.
                        WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes();  //获取对话框当前的参数值
                        p.width = 800;
                        p.height = 360;
                        alertDialog.getWindow().setAttributes(p);     //设置生效

                    }


                }

                // A null body sets iscanNew back to true before it returns.
                iscanNew = true;
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                //缓存权限用的
                String datta = SpUtil.getString(mContext, "getObjectPermissionByPrefix");
                if (datta == null || "".equals(datta)) {
                    iscanNew = true;
                    return;
                }
                Gson gson = new Gson();
                UserJurisdictionEntity outsizeBean = gson.fromJson(datta, UserJurisdictionEntity.class);

                // A cached reply with result false is treated as no permission, and the item is
                // released for another tap.
                if (!outsizeBean.result) {
                    iscanNew = true;
                    return;
                }
                if (outsizeBean.data.query) {
                    if (outsizeBean.data.add) {
                        String[] items = {mContext.getString(R.string.ctxldr_blft), mContext.getString(R.string.ptxj_blft)};
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        clickImportFromContactBook(prefix);
                                        break;
                                    case 1:
                                        clickNewContact(prefix);
                                        break;
                                    default:
                                        return;
                                }
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes();  //获取对话框当前的参数值
                        p.width = 800;
                        p.height = 360;
                        alertDialog.getWindow().setAttributes(p);     //设置生效
                    } else {
                        if (mNewUrl.contains("obj=003")) {
                        }
                        if (mNewUrl.contains("obj=004")) {
                        }
                    }

                }

                iscanNew = true;
            }
        });
    }


    /**
     * selectData runs first to test contact access. With access, fewer than two record types pick
     * a contact with request 666, which onActivityResult handles; two or more open the record-type
     * picker in import mode.
     */
    private void clickImportFromContactBook(String prefix) {
        selectData();
        if (lxrqx) {
            //权限
            centerDialog.show();
        } else {
            if (jilusize < 2) {

                Uri uri = ContactsContract.Contacts.CONTENT_URI;
                Intent intent = new Intent(Intent.ACTION_PICK, uri);
                startActivityForResult(intent, 666);
            } else {
                Intent intent = new Intent(mContext, RecordtypeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("JLLX", (Serializable) DataBean_x);
                bundle.putString("prefix", prefix);
                bundle.putString("drlxr", "drlxr");
                bundle.putString("MURL", mNewUrl);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    /**
     * Opens a blank create form directly for fewer than two record types, or the record-type
     * picker otherwise.
     */
    private void clickNewContact(String prefix) {
        if (jilusize < 2) {
            Intent intent = new Intent(mContext, MasterSalveActivity.class);
            intent.putExtra("prefix", prefix);
            List<BeauRecordTypeEntity.DataBean> recordTypes = DataBean_x;
            if (recordTypes != null && recordTypes.size() > 0) {
                intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
            }
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, RecordtypeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("prefix", prefix);
            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
            bundle.putString("MURL", mNewUrl);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Handles every result of this fragment. Request 666 turns a picked contact into a create
     * form; 900 with 909 reloads quick-create; 333 with 111 reapplies the task tabs; codes 1 to 4
     * with result 100 store the returned index, relabel and reload their card; 1024, 1048, 2048,
     * 3048 and 4080 with data update the ranking and funnel cards.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK
                && (mNewUrl.contains("obj=003") || mNewUrl
                .contains("obj=004")) && requestCode == 666) {

            // The contact row gives the name and id; a second query on the same resolver gives
            // that contact's phone numbers.
            ContentResolver reContentResolverol = this.mContext.getContentResolver();
            Uri contactData = data.getData();
            cursor = this.mContext.getContentResolver().query(contactData, null, null, null, null);
            if (cursor == null)
                return;
            // Only the first row of the picked contact is read.
            cursor.moveToFirst();
            // Spaces are stripped from the name, which is URL-encoded into the query string.
            username = cursor.getString(cursor.getColumnIndex("display_name")).replaceAll(" ", "");

            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));  // 得到id
            phone = reContentResolverol.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
            usernumber = null;
            // When the contact has several numbers, the last one read is the one used.
            while (phone.moveToNext()) {
                usernumber = phone.getString(
                        phone.getColumnIndex("data1"))
                        .replaceAll(" ", "");
            }
            phone.close();
            cursor.close();

            if (usernumber == null) {
                usernumber = "";
            }
            // An 11-digit number is sent as shouji and any other length as dianhua; for example a
            // 13-digit number goes as dianhua.
            if (usernumber.length() == 11) {
                drlxrurl = UrlManager.getManager().addReturnUrl(mNewUrl) + "&name=" + Uri.encode(username) + "&shouji=" + Uri.encode(usernumber);
            } else {
                drlxrurl = UrlManager.getManager().addReturnUrl(mNewUrl) + "&name=" + Uri.encode(username) + "&dianhua=" + Uri.encode(usernumber);
            }
            // Web mode opens the form with the prefilled url; app mode opens the native form with
            // the prefix cut from mNewUrl (the three characters after "obj="), the name, the
            // number and the first record type.
            if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                Intent intent = new Intent(mContext, CloudWebViewActivity.class);
                intent.putExtra("extra.url", drlxrurl);
                intent.putExtra("daoruurl", mNewUrl);

                WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(
                        new String[]{"m=save"},
                        1,
                        new String[]{"m=query"},
                        true,
                        3);
                intent.putExtra("callback", WebSyncDefaultProxy.
                                creatDefaultProxy("com.zentario.mobile.refresh")
                        .addMonitorParam(param)
                        .addHomeMonitor());
                startActivity(intent);
            } else {
                String objClass = mNewUrl.substring(mNewUrl.indexOf("obj=") + 4, (mNewUrl.indexOf("obj=") + 7));
                Intent intent = new Intent(mContext, MasterSalveActivity.class);
                intent.putExtra("prefix", objClass);//对象前缀
                intent.putExtra("name", username);
                intent.putExtra("dianhua", usernumber);
                if (DataBean_x != null && DataBean_x.size() > 0) {
                    intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
                }
                startActivity(intent);
            }
        }
        if (requestCode == 900 && resultCode == 909) {
            requestQuickCreateObjects();
        }
        if (requestCode == 333 && resultCode == 111) { //请求自定义显示
            LookLLTask();
        }
        if (requestCode == BRIEFING_REQUEST_CODE && resultCode == 100) {
            // The index is stored before the label and the request, so both use the newly picked
            // period.
            mBriefingPosition = data.getIntExtra("index", -1);
            tv_briefing_time.setText(mBriefingTimeList.get(mBriefingPosition).Time);
            requestBriefingData();

        } else if (requestCode == PERFORMANCE_REQUEST_CODE && resultCode == 100) {
            mPerformancePosition = data.getIntExtra("index", -1);
            tv_performance_time.setText(mPerformanceTimeList.get(mPerformancePosition).Time);
            requestContractPerformanceData();

        } else if (requestCode == FORECAST_REQUEST_CODE && resultCode == 100) {
            mForecastPosition = data.getIntExtra("index", -1);
            tv_forecast_time.setText(mForecastTimeList.get(mForecastPosition).Time);
            // For the quarter view the forecast period is checked again first: the card shows
            // disabled unless the server reports period "1", in which case the forecast data is
            // loaded.
            if (mForecastPosition == 1) {
                requestForecastPeriodForForecast();
            } else {
                requestForecastData();
            }
        } else if (requestCode == PERFORMANCE_REQUEST_SEASON_CODE && resultCode == 100) {
            mPerformanceSeasonPosition = data.getIntExtra("index", -1);
            tv_performance_time.setText(mPerformanceSeasonTimeList.get(mPerformanceSeasonPosition).Time);
            requestContractPerformanceData();
        }
        // These codes come from the ranking and funnel pickers and are handled without checking
        // resultCode; any returned intent counts.
        if (requestCode == 1024 && data != null) {
            louDoutype.setText(data.getStringExtra("name"));
        } else if (requestCode == 1048 && data != null) {
            timeLineCon.setText(data.getStringExtra("name"));
            int position = data.getIntExtra("position", 0);
            // Position 0 is month, 1 season and anything else year; for example position 2 sets
            // "year".
            if (position == 0) {
                timeLineSample = "month";
            } else if (1 == position) {
                timeLineSample = "season";
            } else {
                timeLineSample = "year";
            }
            isCahceContracts = "false";
            getContractsData();
        } else if (requestCode == 2048 && data != null) {
            moneyText.setText(data.getStringExtra("name"));
            int position = data.getIntExtra("position", 0);
            if (position == 0) {
                timeLineMoney = "month";
            } else if (1 == position) {
                timeLineMoney = "season";
            } else {
                timeLineMoney = "year";
            }
            isCahceMoney = "false";
            getMoneyHttp();
        } else if (requestCode == 3048 && data != null) {
            louDoutype.setText(data.getStringExtra("name"));
            louType = data.getStringExtra("id");
            isCahceLoudou = "false";
            getLouDouData();
        } else if (requestCode == 4080 && data != null) {
            louText.setText(data.getStringExtra("name"));
            int position = data.getIntExtra("position", 0);
            if (position == 0) {
                timeSampleLoudou = "month";
            } else if (1 == position) {
                timeSampleLoudou = "season";
            } else {
                timeSampleLoudou = "year";
            }
            isCahceLoudou = "false";
            getLouDouData();
        }
    }

    /**
     * Tests contact access by reading the first raw contact. Its id, name and newline-joined phone
     * numbers go into the returned list, and lxrqx is set when no row comes back, which also
     * happens with an empty contact book.
     */
    private List<Map<String, String>> selectData() {
        lxrqx = false;
        contentResolver = mContext.getContentResolver();
        Cursor cursor = contentResolver.query(Uri.parse(uri_raw), new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME},
                null, null, null);
        List<Map<String, String>> list = new ArrayList<>();
        if (cursor != null && cursor.moveToNext()) {
            String name_id = cursor.getString(0);
            String display_Name = cursor.getString(1);
            Map<String, String> map = new HashMap<>();
            map.put("_id", name_id);
            map.put("display_Name", display_Name);
            Cursor phoneCursor = contentResolver.query(Uri.parse(uri_phone), new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                    ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID + "=?", new String[]{name_id}, null);
            StringBuffer phoneCache = new StringBuffer();
            while (phoneCursor != null && phoneCursor.moveToNext()) {
                String data21 = phoneCursor.getString(0);
                phoneCache.append(data21 + "\n");
            }
            if (phoneCursor != null) {
                phoneCursor.close();
            }
            map.put("data1", phoneCache.toString());
            list.add(map);
        } else {
            lxrqx = true;
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * Selects the first task tab enabled in preferences, in the order future_task, unsolve_task,
     * postunsolve_task and todayStart_event; each preference defaults to enabled. LookLLTask calls
     * it when the selected tab has just been hidden.
     */
    public void jujiaoFirst() {
        if (SharedPreferencesHelper.getBoolean(mContext, "isjijiangSelect", true)) {
            if (jijiang_line == null) return;
            jijiang_line.setVisibility(View.VISIBLE);
            weichuli_line.setVisibility(View.INVISIBLE);
            yuqi_line.setVisibility(View.INVISIBLE);
            task_line.setVisibility(View.INVISIBLE);

            jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));
            weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            jijiang_99.setImageResource(R.drawable.filter_add);
            weichuli_99.setImageResource(R.drawable.jintian_nocheck);
            yuqi_99.setImageResource(R.drawable.jintian_nocheck);
            task_99.setImageResource(R.drawable.jintian_nocheck);
            task_type = "future_task";
            text_intent.setText(R.string.quanbu_jijiang);
            setTaskModule(task_type);
        } else if (SharedPreferencesHelper.getBoolean(mContext, "isweichuliSelect", true)) {
            if (jijiang_line == null) return;
            jijiang_line.setVisibility(View.INVISIBLE);
            weichuli_line.setVisibility(View.VISIBLE);
            yuqi_line.setVisibility(View.INVISIBLE);
            task_line.setVisibility(View.INVISIBLE);

            jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));
            yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            jijiang_99.setImageResource(R.drawable.jintian_nocheck);
            weichuli_99.setImageResource(R.drawable.filter_add);
            yuqi_99.setImageResource(R.drawable.jintian_nocheck);
            task_99.setImageResource(R.drawable.jintian_nocheck);
            task_type = "unsolve_task";
            text_intent.setText(R.string.quanbu_weichuli);
            setTaskModule(task_type);
        } else if (SharedPreferencesHelper.getBoolean(mContext, "isyuqiSelect", true)) {
            if (jijiang_line == null) return;
            jijiang_line.setVisibility(View.INVISIBLE);
            weichuli_line.setVisibility(View.INVISIBLE);
            yuqi_line.setVisibility(View.VISIBLE);
            task_line.setVisibility(View.INVISIBLE);

            jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));
            task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            jijiang_99.setImageResource(R.drawable.jintian_nocheck);
            weichuli_99.setImageResource(R.drawable.jintian_nocheck);
            yuqi_99.setImageResource(R.drawable.filter_add);
            task_99.setImageResource(R.drawable.jintian_nocheck);

            task_type = "postunsolve_task";
            text_intent.setText(R.string.quanbu_yuqi);
            setTaskModule(task_type);
        } else if (SharedPreferencesHelper.getBoolean(mContext, "istaskSelect", true)) {
            if (jijiang_line == null) return;
            jijiang_line.setVisibility(View.INVISIBLE);
            weichuli_line.setVisibility(View.INVISIBLE);
            yuqi_line.setVisibility(View.INVISIBLE);
            task_line.setVisibility(View.VISIBLE);

            jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));
            jijiang_99.setImageResource(R.drawable.jintian_nocheck);
            weichuli_99.setImageResource(R.drawable.jintian_nocheck);
            yuqi_99.setImageResource(R.drawable.jintian_nocheck);
            task_99.setImageResource(R.drawable.filter_add);

            task_type = "todayStart_event";
            text_intent.setText(R.string.quanbu_task);
            setTaskModule(task_type);
        }
    }

    /**
     * Applies the tab visibility preferences. An enabled tab is shown and, if it is selected,
     * redrawn; a disabled tab is hidden and, if it was selected, the selection moves to the first
     * enabled tab through jujiaoFirst.
     */
    private void LookLLTask() {//进来显示
        if (SharedPreferencesHelper.getBoolean(mContext, "isweichuliSelect", true)) {
            if (weichuli_ll != null) {
                weichuli_ll.setVisibility(View.VISIBLE);
                if ("unsolve_task".equals(task_type)) {
                    getJiaoD();
                }
            }
        } else {
            if (weichuli_ll != null) {
                weichuli_ll.setVisibility(View.GONE);
                if ("unsolve_task".equals(task_type)) {
                    jujiaoFirst();
                }
            }
        }
        if (SharedPreferencesHelper.getBoolean(mContext, "isjijiangSelect", true)) {
            if (jijiang_ll != null) {
                jijiang_ll.setVisibility(View.VISIBLE);
                if ("future_task".equals(task_type)) {
                    getJiaoD();
                }
            }
        } else {
            if (jijiang_ll != null) {
                jijiang_ll.setVisibility(View.GONE);
                if ("future_task".equals(task_type)) {
                    jujiaoFirst();
                }
            }
        }
        if (SharedPreferencesHelper.getBoolean(mContext, "isyuqiSelect", true)) {
            if (yuqi_ll != null) {
                yuqi_ll.setVisibility(View.VISIBLE);
                if ("postunsolve_task".equals(task_type)) {
                    getJiaoD();
                }
            }
        } else {
            if (yuqi_ll != null) {
                yuqi_ll.setVisibility(View.GONE);
                if ("postunsolve_task".equals(task_type)) {
                    jujiaoFirst();
                }
            }
        }
        if (SharedPreferencesHelper.getBoolean(mContext, "istaskSelect", true)) {
            if (task_ll != null) {
                task_ll.setVisibility(View.VISIBLE);
                if ("todayStart_event".equals(task_type)) {
                    getJiaoD();
                }
            }
        } else {
            if (task_ll != null) {
                task_ll.setVisibility(View.GONE);
                if ("todayStart_event".equals(task_type)) {
                    jujiaoFirst();
                }
            }
        }
    }

    /**
     * Bus callback for message-count changes; it updates the header badge.
     */
    public void onEventMainThread(MessageNumX messageNumX) {
        MessageSetNCL();
    }

    /**
     * Shows the unread count on the header: 0 hides both badge views, 1 to 99 show the first view
     * through setTzView(1), and above 99 only the second view through setNumView(1). The text is
     * always the raw count.
     */
    public void MessageSetNCL() {
        long nx = RunTimeManager.getInstance().getMessageNx();
        if (headerbar != null) {
            headerbar.setTzText(nx + "");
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
    }

    // 获取待审批数量
    public void requestApprovalPendingNum() {
        // Fetches the pending-approval count and hands it to the shortcut adapter.
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "getApprovalPendingSize");

        CCData.INSTANCE.getCCWSService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> resp = response.body();
                if (resp == null) return;

                mydaishenpi approvalPendingSize = (mydaishenpi) JsonUtil.fromJson(resp, mydaishenpi.class);
                try {
                    // The reply may arrive before the shortcut grid exists, in which case the
                    // count is dropped.
                    if (topAdapter != null && approvalPendingSize != null && approvalPendingSize.data != null) {
                        topAdapter.setNum(approvalPendingSize.data.aprvpendingsize);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    /**
     * Opens the home configuration screen and raises the config flag, so fragresume rebuilds the
     * cards on return.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_configure_homepage:
                RunTimeManager.setIsToConfigPage("1");
                Intent intent = new Intent(mContext, ChangeHoneActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Saves a refresh time per card type in the refreshTime preferences, using commit so it is
     * written at once.
     */
    private void saveRefreshTime(String type, String time) {
        SharedPreferences sp = mContext.getSharedPreferences("refreshTime", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(type, time);
        editor.commit();
    }

    /**
     * Returns the stored refresh time for a card type, or an empty string when none was saved.
     */
    private String readLastRefreshTime(String type) {
        SharedPreferences sp = mContext.getSharedPreferences("refreshTime", Context.MODE_PRIVATE);
        String success = sp.getString(type, "");
        if (success == null) {
            success = "2018年6月6日";
        }
        return success;
    }

    /**
     * Callback from the save manager: shows the saving-to-drafts toast when both the toast view
     * and the context exist.
     */
    @Override
    public void saveDataMain() {
        if (savingDraft != null && mContext != null) {
            savingDraft.setTextTitle(mContext.getResources().getString(R.string.saving_to_draft_box));
            AnimViewUtils.getInstance().appearToast2(savingDraft);
        }
    }


    /**
     * 首页引导页
     */
    public void showHomeGuidePage(){
        // Shows the two-step guide until it has been completed once: the refresh hint first, then
        // the configuration hint, whose tap hides the guide and stores guideHome as true.
        if(SharedPreferencesHelper.getBoolean(mContext, "guideHome",false)){
            flGuideHome.setVisibility(View.GONE);
        }else{
            flGuideHome.setVisibility(View.VISIBLE);
            rlGuideModuleRefresh.setVisibility(View.VISIBLE);
        }
        rlGuideModuleRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlGuideModuleRefresh.setVisibility(View.GONE);
                rlGuideConfigHomepage.setVisibility(View.VISIBLE);
            }
        });
        rlGuideConfigHomepage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlGuideConfigHomepage.setVisibility(View.GONE);
                flGuideHome.setVisibility(View.GONE);
                SharedPreferencesHelper.putBoolean(mContext, "guideHome", true);
            }
        });

    }

    /**
     * Pull-down is allowed only when svHome is scrolled to its top.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, svHome, header);
    }


    /**
     * Reloads the configuration, which rebuilds the cards, and the list cards whose exist flags
     * are "1", then ends the pull straight away; the data arrives after the spinner stops.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if(headerbar==null){
            return;
        }
        flHomeRefresh.setEnabled(false);
        //刷新时单个模块也刷新
        initAllViewModules();
        // The flags still describe the previous configuration, because the new one arrives later.
        if ("0".equals(isCreateExist) && "0".equals(isTaskExist) && "0".equals(isEventExist) && "0".equals(isRecordExist)) {
            isRefreshCompleted();
        } else {
            //快速创建
            if ("1".equals(isCreateExist)) {
                requestQuickCreateObjects();
            }
            //我的任务
            if ("1".equals(isTaskExist)) {
                requestMyTasks("future_task,postunsolve_task,unsolve_task,todayStart_event");
            }
            //我的事件
            if ("1".equals(isEventExist)) {
                requestMyEvents();
            }
            //我的跟进记录
            if ("1".equals(isRecordExist)) {
                requestMyRecords();
            }
            isRefreshCompleted();
        }

    }

    /**
     * 下拉刷新结束方法
     */
    public void isRefreshCompleted(){
        // Ends the pull, scrolls to the top, re-enables pulling, hides the first-load spinner,
        // reveals the page and moves focus to the top line.
        if(flHomeRefresh==null){
            return;
        }
        flHomeRefresh.refreshComplete();
        svHome.fullScroll(ScrollView.FOCUS_UP);
        flHomeRefresh.setEnabled(true);
        ivHomeLoading.setVisibility(View.GONE);
        flHomeRefresh.setVisibility(View.VISIBLE);

        comeToTopLine();
    }

    /**
     * 获得焦点
     */
    private void comeToTopLine() {
        tvTopLine.setFocusable(true);
        tvTopLine.setFocusableInTouchMode(true);
        tvTopLine.requestFocus();
    }


    /**
     * 请求首页合同榜单数据列表，并给ListView赋值
     */
    public void getContractsData() {
        // Requests the contract ranking for timeLineSample. The raw reply is stored in SpUtil
        // under the period and in the ranking table, then parsed: names from xarray and amounts
        // from yarray, with empty or "0" amounts dropped together with their names. The user's own
        // entry is appended when missing from the list, and the first amount without its decimals
        // sets the bar maximum.
        LogUtils.d("request", UrlManager.getInterfaceUrl() + "?binding=" + RunTimeManager.getInstance().getServerBinding()
                + "&serviceName=queryContractList&period=" + timeLineSample+"&isCahce="+true);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryContractList");
        map.put("period", timeLineSample);
        map.put("isCahce", isCahceContracts);

        // Reset right after building the request, so a refresh asks with "true" only once.
        isCahceContracts = "false";

        CCData
                .INSTANCE
                .getCCWSService()
                .getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> object = response.body();
                if (object == null) {
                    //数据错误
                    return;
                }


                SpUtil.putString(mContext,timeLineSample,object.toString());
                bangTable.setUserdata1(object.toString());
                bangTable.setUserId(timeLineSample);

                // 添加一条数据
                try {
                    bangDb.addData(bangTable);
                } catch (DbException e) {
                    e.printStackTrace();
                }

                getTime();
                String danwei = "";

                try
                {
                    JSONObject object1 = new JSONObject(object.toString());
                    JSONObject jsonData = object1.getJSONObject("data");

                    String time = jsonData.getString("refreshTime");
                    danwei = jsonData.getString("currencyCode");
                    contractbangdan.setText(mContext.getResources().getString(R.string.home_performance_unit)+ MoneyFormatUtil.DanWei(danwei));

                    JSONObject object2 = jsonData.getJSONObject("data");
                    JSONArray jsonArr1 = object2.getJSONArray("xarray");
                    String myName = object2.optString("myName");
                    String myData = object2.optString("myData");
                    String myIndex = object2.optString("myIndex");

                    conRefreshTime.setText(mContext.getResources().getString(R.string.home_last_refreshed_time)+time);

                    if (object2 == null) {
                        String versionType = jsonData.getString("versionType");
                        if ("Essential".equals(versionType)) {
                            stContractsView(2);
                        }
                        return;
                    } else {
                        if (jsonArr1 == null || jsonArr1.length() == 0) {
                            stContractsView(0);
                            return;
                        } else {
                            stContractsView(1);
                        }
                    }

                    JSONArray jsonArr2 = object2.getJSONArray("yarray");

                    nameList.clear();
                    moneyList.clear();

                    // Example: xarray [A, B, C] with yarray ["500", "0", "300"] ends as names [A,
                    // C] and amounts ["500", "300"] after the filter below.
                    for (int i = 0; i < jsonArr1.length(); i++) {
                        // A JSON null comes back from getString as the text "null", which is why
                        // that text is replaced by a blank name.
                        if (jsonArr1.getString(i) != null && !"null".equals(jsonArr1.getString(i))) {
                            nameList.add(jsonArr1.getString(i));
                        } else {
                            nameList.add(" ");
                        }
                    }

                    for (int i = 0; i < jsonArr2.length(); i++) {
                        // Amounts that are empty or "0" all become "0" here, so the next loop can
                        // drop them with their names.
                        if (jsonArr2.getString(i) != null && !"".equals(jsonArr2.getString(i)) && !"0".equals(jsonArr2.getString(i))) {
                            moneyList.add(jsonArr2.getString(i));
                        } else {
                            moneyList.add("0");
                        }
                    }

                    //过滤掉值为 "0" 的数据
                    for (int i = 0; i < moneyList.size(); i++) {
                        // i steps back after each removal so the element that moved into position
                        // i is checked too; two zeros in a row are therefore both removed.
                        if ("0".equals(moneyList.get(i))) {
                            nameList.remove(i);
                            moneyList.remove(i);
                            i--;
                        }
                    }

                    if (moneyList.size() <= 0) {
                        stContractsView(0);
                        return;
                    } else {
                        stContractsView(1);
                    }


                    // When the user already appears in the ranking, myIndex is cleared and nothing
                    // is appended; otherwise the user's name and amount are added at the end.
                    if (nameList.contains(myName)) {
                        myIndex = "";
                    } else {
                        if (!("".equals(myName))) {
                            nameList.add(myName);
                            moneyList.add(myData);
                        }
                    }

                    mAdapter = new HomeContractsAdapters(mContext, nameList, moneyList, myIndex);

                    mAdapter.setCurrencyCode(danwei);
                    if (moneyList != null || moneyList.size() != 0) {
                        // The first amount, cut before its last dot, sets the bar maximum:
                        // "500.75" becomes "500".
                        String s = moneyList.get(0);
                        if (s.contains(".")) {
                            s = s.substring(0, s.lastIndexOf("."));
                        }
                        mAdapter.setMaxProgress(s);
                        preContractList.setAdapter(mAdapter);
                        HomeFragment.setListViewHeight(preContractList);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    stContractsView(0);
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                stContractsView(0);
            }
        });
    }


    /**
     * 合同榜单数据初始化控制
     * @param tag 0 暂无数据，1 显示数据，2 版本不对
     */
    public void stContractsView(int tag){
        // 0 shows the no-records text, 1 shows the list, and 2 shows the home_hetong_bang message.
        if(0 == tag){
            noDataContract.setVisibility(View.VISIBLE);
            preContractList.setVisibility(View.GONE);
            noDataContract.setText(mContext.getString(R.string.zwjl_tv));
        }else if(1 == tag){
            noDataContract.setVisibility(View.GONE);
            preContractList.setVisibility(View.VISIBLE);
        }else if(2 == tag){
            noDataContract.setVisibility(View.VISIBLE);
            preContractList.setVisibility(View.GONE);
            noDataContract.setText(R.string.home_hetong_bang);
        }
    }

    /**
     * 请求首页回款业绩数据列表，并给ListView赋值
     */
    public void getMoneyHttp() {

        // Payment counterpart of getContractsData, with the same parsing and filtering, stored
        // under MONEYCACHE plus the period. It differs in that a name that reads "null" is kept as
        // given, the refresh time is set only after filtering, and a failure leaves the card
        // unchanged.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryMainReturnPerform");
        map.put("period", timeLineMoney);
        map.put("isCahce", isCahceMoney);
        isCahceMoney = "false";

        CCData
                .INSTANCE
                .getCCWSService()
                .getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> object = response.body();
                if (object == null) {
                    //数据错误
                    return;
                }

                // 添加一条数据
                SpUtil.putString(mContext,MONEYCACHE + timeLineMoney,object.toString());
                bangTable.setUserdata1(object.toString());
                bangTable.setUserId(MONEYCACHE + timeLineMoney);
                try {
                    bangDb.addData(bangTable);
                } catch (DbException e) {
                    e.printStackTrace();
                }

                String danwei = "";
                try
                {
                    JSONObject object1 = new JSONObject(object.toString());
                    JSONObject jsonData = object1.getJSONObject("data");
                    danwei = jsonData.getString("currencyCode");
                    textMoney.setText(mContext.getResources().getString(R.string.home_performance_unit) + MoneyFormatUtil.DanWei(danwei));
                    String time = jsonData.getString("refreshTime");
                    JSONObject object2 = jsonData.getJSONObject("data");
                    String myName = object2.optString("myName");
                    String myData = object2.optString("myData");
                    String myIndex = object2.optString("myIndex");

                    if (object2 == null) {
                        String versionType = jsonData.getString("versionType");
                        if ("Essential".equals(versionType)) {
                            setMoneyView(2);
                        }
                        return;
                    }

                    JSONArray jsonArr1 = object2.getJSONArray("xarray");
                    JSONArray jsonArr2 = object2.getJSONArray("yarray");

                    if (jsonArr1 == null || jsonArr1.length() == 0) {
                        setMoneyView(0);
                        return;
                    } else {
                        setMoneyView(1);
                    }

                    nameMList.clear();
                    moneyMList.clear();

                    for (int i = 0; i < jsonArr1.length(); i++) {
                        if (jsonArr1.getString(i) != null) {
                            nameMList.add(jsonArr1.getString(i));
                        } else {
                            nameMList.add(" ");
                        }
                    }

                    for (int i = 0; i < jsonArr2.length(); i++) {
                        if (jsonArr2.getString(i) != null && !"".equals(jsonArr2.getString(i)) && !"0".equals(jsonArr2.getString(i))) {
                            moneyMList.add(jsonArr2.getString(i));
                        } else {
                            moneyMList.add("0");
                        }
                    }

                    for (int i = 0; i < moneyMList.size(); i++) {
                        if ("0".equals(moneyMList.get(i))) {
                            nameMList.remove(i);
                            moneyMList.remove(i);
                            i--;
                        }
                    }
                    moneyRefreshTime.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + time);
                    if (moneyMList.size() <= 0) {
                        setMoneyView(0);
                        return;
                    } else {
                        setMoneyView(1);
                    }



                    if (nameMList.contains(myName)) {
                        myIndex = "";
                    } else {
                        if (!("".equals(myName))) {
                            nameMList.add(myName);
                            moneyMList.add(myData);
                        }
                    }

                    mMoneyAdapter = new HomeMoneysAdapters(mContext, nameMList, moneyMList, myIndex);

                    mMoneyAdapter.setCurrencyCode(danwei);

                    if (moneyMList != null || moneyMList.size() != 0) {
                        String s = moneyMList.get(0);
                        if (s.contains(".")) {
                            s = s.substring(0, s.lastIndexOf("."));
                        }
                        mMoneyAdapter.setMaxProgress(s);
                        preMoneytList.setAdapter(mMoneyAdapter);
                        HomeFragment.setListViewHeight(preMoneytList);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    setMoneyView(0);

                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    /**
     * 0 shows the no-data text, 1 shows the list, and 2 shows the home_contracts message.
     */
    private void setMoneyView(int tag) {
        if (0 == tag) {
            preMoneytList.setVisibility(View.GONE);
            moneyNodata.setVisibility(View.VISIBLE);
            moneyNodata.setText(R.string.caogaoshuju);
        } else if (1 == tag) {
            preMoneytList.setVisibility(View.VISIBLE);
            moneyNodata.setVisibility(View.GONE);
        } else if (2 == tag) {
            preMoneytList.setVisibility(View.GONE);
            moneyNodata.setVisibility(View.VISIBLE);
            moneyNodata.setText(R.string.home_contracts);
        }

    }

	/**
	 * Always loads from the network; the cached reply is only written.
	 */
	private void requestForecastPeriod() {
		requestForecastPeriodFromNet();
	}

	/**
	 * Does nothing unless the home row exists. Reads the same raw response the network request
	 * stores in pagedata16. Only the first entry is read; an empty data list counts as "0".
	 */
	private void requestForecastPeriodFromDb() throws DbException {
		String pagedata16 = "";
		if(db.isHaveObject("zentario_mobile_001_home")){
			pagedata16 = db.queryData("zentario_mobile_001_home").getPagedata16();
			if(pagedata16 != null){
				Gson gson = new Gson();
				ForecastCycle forecastCycle = gson.fromJson(pagedata16, ForecastCycle.class);
				List<ForecastCycle.DataBean> data = forecastCycle.data;
				if(data != null && !data.isEmpty() && "1".equals(data.get(0).forecastPeriod)){
					forecastTime = "1";
					if("en".equals(mEns)){
						tv_performance_time.setText("This Quarter");
					}else{
						tv_performance_time.setText("本季度");
					}
				}else{
					forecastTime = "0";
				}
				requestContractPerformanceData();
			}else{
				forecastTime = "0";
				requestContractPerformanceData();
			}
		}
	}

	//请求预测周期
	public void requestForecastPeriodFromNet() {

		// Asks for the forecast period, caches it in slot 16, and sets forecastTime to "1" only
		// when the first entry's forecastPeriod is "1", relabelling the performance period as this
		// quarter; any other reply sets "0". The performance data is requested afterwards, so it
		// uses the new mode. On failure forecastTime becomes "0" and no performance request is
		// made.
		Map<String, Object> map = new HashMap<>();
		map.put("binding", RunTimeManager.getInstance().getServerBinding());
		map.put("serviceName", "queryForecastPeriod");
		CCData.INSTANCE.getCCWSService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
			@Override
			public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
				JsonObject<Object> body = response.body();
				if(body==null)
					return;

				ForecastCycle forecastCycle = JsonUtil.fromJson(body, ForecastCycle.class);
				List<ForecastCycle.DataBean> data = forecastCycle.data;
				table.setPagedata16(body.toString());
				db.saveOrUpdate(table,"zentario_mobile_001_home");

				if(null!=data && !data.isEmpty()){
					if("1".equals(data.get(0).forecastPeriod)){
						forecastTime = "1";
						if("en".equals(mEns)){
							tv_performance_time.setText("This Quarter");
						}else{
							tv_performance_time.setText("本季度");
						}
					}else{
						forecastTime = "0";
					}
				}else{
					forecastTime = "0";
				}
				requestContractPerformanceData();//去请求业绩预测
			}

			@Override
			public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
				forecastTime = "0";
			}
		});
	}

	/**
	 * Requests the funnel for the selected period and record type, caches it under those two keys,
	 * rebuilds the record-type choices and draws the series named period_type. The series text is
	 * wrapped into a loudou array with its last character dropped: for example {"n":1}, becomes
	 * {"loudou":[{"n":1}]}. An empty series shows no data; an "Essential" versionType shows the
	 * homeloudou message instead of the chart.
	 */
	public void getLouDouData() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("binding", RunTimeManager.getInstance().getServerBinding());
		map.put("serviceName", "queryMainDashbord");
		map.put("period", timeSampleLoudou);
		map.put("isCahce", isCahceLoudou);
		map.put("recordtypeId", louType);
		Call<JsonObject<Object>> filter = CCData.INSTANCE.getCCWSService().getFilter(map);
		filter.enqueue(new Callback<JsonObject<Object>>() {

			@Override
			public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

				JsonObject<Object> body = response.body();
				if(body==null)
					return;

				// Stops when the fragment has lost its context, before anything is cached.
				if(mContext == null){
					return;
				}
				louTable.setShituId(timeSampleLoudou);
				louTable.setPage(louType);
				louTable.setCcchatData(body.toString());
				louDB.saveOrUpdate(louTable,timeSampleLoudou,louType);

				//获取集合
				louBeanlist = new ArrayList<>();
				louBeanlist.clear();

				Gson gson = new Gson();
				String louDouData2 = "";
				getTime();
				try {
					JSONObject bodyJson = new JSONObject(body.toString());
					JSONObject jsonobj = bodyJson.getJSONObject("data");
					String currencyCode = "";
					if(jsonobj.has("currencyCode")){
						currencyCode = jsonobj.getString("currencyCode");
					}
					String versionType = "";
					if(jsonobj.has("versionType")){
						versionType = jsonobj.getString("versionType");
					}

					JSONArray jsonarray = jsonobj.getJSONArray("json");
					if(jsonarray != null || jsonarray.length() != 0){
						JSONObject jo = (JSONObject) jsonarray.get(0);
						JSONArray recordtypelistJ = jo.getJSONArray("recordtypelist");
						for(int i = 0; i < recordtypelistJ.length(); i++){
							String id = recordtypelistJ.getJSONObject(i).getString("id");
							String name = recordtypelistJ.getJSONObject(i).getString("name");
							louBeanlist.add(new HomeLoudou(name,id));
						}
						String refreshtime = jo.getString("refreshtime");
                        louDouTime.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + refreshtime);

						// The series key joins the current period and type, for example
						// "season_all"; a missing key throws JSONException, which the catch turns
						// into the no-data view.
						String data = jo.getString(timeSampleLoudou + "_" + louType);
						louDouData2 = "{" + "\"loudou\":[" + data;
						louDouData2 = louDouData2.substring(0, louDouData2.length() - 1);
						louDouData2 = louDouData2 + "]}";
						if(data == null || "".equals(data)){
							setLouDouisShow(0);
							return;
						}else{
							setLouDouisShow(1);
							louDouData = gson.fromJson(louDouData2, HomeLouDoubean.class);
							louList = louDouData.loudou;
							louDou.setDates(louList,currencyCode);
						}
					}
					// The versionType check runs after drawing, so it replaces a chart just drawn
					// with the message.
					if("Essential".equals(versionType)){
						setLouDouisShow();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					setLouDouisShow(0);
				}

			}

			@Override
			public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

			}
		});
		// The log line shows a fixed query, not the parameters actually sent.
		LogUtils.d("request", UrlManager.getInterfaceUrl()
				+ "?binding=***"
				+ "&" + "serviceName=queryMainDashbord"
				+ "&period=month&isCahce=ture&recordtypeId=all");
	}

	/**
	 * Message panel: hides the chart and shows the homeloudou text.
	 */
	public void setLouDouisShow() {
		louNoData.setVisibility(View.VISIBLE);
		louNoData.setText(mContext.getString(R.string.homeloudou));
		louNodatatop.setVisibility(View.VISIBLE);
		louDou.setVisibility(View.GONE);
	}
	/**
	 * 1 shows the chart; any other value hides it and shows the no-records text.
	 */
	public void setLouDouisShow(int state) {
		if(state == 1){
			louNoData.setVisibility(View.GONE);
			louNodatatop.setVisibility(View.VISIBLE);
			louDou.setVisibility(View.VISIBLE);
		}else{
			louNoData.setVisibility(View.VISIBLE);
			louNoData.setText(mContext.getString(R.string.zwjl_tv));
			louNodatatop.setVisibility(View.VISIBLE);
			louDou.setVisibility(View.GONE);
		}

	}
	//漏斗缓存
	public void setCacheLouDou(String timeSampleLoudous,String louTypes) {
		// Redraws the funnel from the cached reply for the given period and type. Unlike the
		// network path it labels the refresh time with the local clock, needs currencyCode and
		// versionType to be present, and picks the series using the current fields rather than the
		// arguments.
		String ccchatData = "";
		try {
            ccchatData = louDB.queryData(timeSampleLoudous, "" + louTypes).getCcchatData();
        } catch (DbException e) {
            e.printStackTrace();
        }

		//获取集合
		louBeanlist = new ArrayList<>();
		louBeanlist.clear();

		Gson gson = new Gson();
		String louDouData2 = "";
		String louDouValues = "";
		String time = getTime();
        try {
            JSONObject bodyJson = new JSONObject(ccchatData);
            JSONObject jsonobj = bodyJson.getJSONObject("data");
            String currencyCode = jsonobj.getString("currencyCode");
            String versionType = jsonobj.getString("versionType");

            JSONArray jsonarray = jsonobj.getJSONArray("json");
            louDouTime.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + time);
            if(jsonarray != null || jsonarray.length() != 0){
                JSONObject jo = (JSONObject) jsonarray.get(0);
                JSONArray recordtypelistJ = jo.getJSONArray("recordtypelist");
                for(int i = 0; i < recordtypelistJ.length(); i++){
                    String id = recordtypelistJ.getJSONObject(i).getString("id");
                    String name = recordtypelistJ.getJSONObject(i).getString("name");
                    louBeanlist.add(new HomeLoudou(name,id));
                }
                String data = jo.getString(timeSampleLoudou + "_" + louType);
                louDouValues = data;
                jo.getString("refreshtime");
                louDouData2 = "{" + "\"loudou\":[" + data;
                louDouData2 = louDouData2.substring(0, louDouData2.length() - 1);
                louDouData2 = louDouData2 + "]}";
                if(louDouValues == null || "".equals(louDouValues)){
                    setLouDouisShow(0);
                    return;
                }else{
                    setLouDouisShow(1);
                    louDouData = gson.fromJson(louDouData2, HomeLouDoubean.class);
                    louList = louDouData.loudou;
                    louDou.setDates(louList,currencyCode);
                }
            }
            if("Essential".equals(versionType)){
                setLouDouisShow();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            setLouDouisShow(0);
        }
	}

	//合同排行
	public void setCacheContracts(){
		// Redraws the contract ranking from the SpUtil copy for timeLineSample, with the same
		// filtering and appending as getContractsData; the table lookup before it only runs the
		// query.
		try {
            bangDb.queryData(timeLineSample).getUserdata1();
        } catch (DbException e) {
            e.printStackTrace();
        }
		getTime();
        try {
            JSONObject bodyJson = new JSONObject(SpUtil.getString(mContext,timeLineSample));
            JSONObject jsonobj = bodyJson.getJSONObject("data");

            String refreshTime  = jsonobj.getString("refreshTime");
            final String currencyCode = jsonobj.getString("currencyCode");
            contractbangdan.setText(mContext.getResources().getString(R.string.home_performance_unit) +  MoneyFormatUtil.DanWei(currencyCode));
            JSONObject dataJson = jsonobj.getJSONObject("data");
            JSONArray xarray = dataJson.getJSONArray("xarray");

            final String myName = dataJson.optString("myName");
            final String myData = dataJson.optString("myData");
            String myIndex = dataJson.optString("myIndex");
            conRefreshTime.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + refreshTime);
            if(dataJson == null){
                if ("Essential".equals(jsonobj.getString("versionType"))){
                    stContractsView(2);
                    return;
                }
            }else if(xarray == null || xarray.length() == 0){
                stContractsView(0);
                return;
            }else{
                stContractsView(1);
            }
            final JSONArray yarray = dataJson.getJSONArray("yarray");
            nameList.clear();
            moneyList.clear();
            for(int i = 0; i < xarray.length(); i++){
                if (xarray.getString(i) == null || "null".equals(xarray.getString(i))){
                    nameList.add(" ");
                }else {
                    nameList.add(xarray.getString(i));
                }
            }
            for(int i = 0; i < yarray.length(); i++){
                if(yarray.getString(i) == null || "".equals(yarray.getString(i)) || "0".equals(yarray.getString(i))){
                    moneyList.add("0");
                }else {
                    moneyList.add(yarray.getString(i));
                }
            }

            for(int i = 0; i < moneyList.size(); i++){
                if("0".equals(moneyList.get(i))){
                    nameList.remove(i);
                    moneyList.remove(i);
                    i -- ;
                }
            }

            if(moneyList.size() <= 0){
                stContractsView(0);
                return;
            }else{
                stContractsView(1);
            }

            if(nameList.contains(myName)){
                myIndex = "";
            }else if(!"".equals(myName)){
                nameList.add(myName);
                moneyList.add(myData);
            }

            mAdapter = new HomeContractsAdapters(mContext,nameList,moneyList,myIndex);
            mAdapter.setCurrencyCode(currencyCode);

            if(moneyList != null){

            }else{
                return;
            }

            if(moneyList.size() != 0){
                String bab = moneyList.get(0);
                if(bab.contains(".")){
                    bab = bab.substring(0,bab.lastIndexOf("."));
                }
                mAdapter.setMaxProgress(bab);
                preContractList.setAdapter(mAdapter);
                setListViewHeight(preContractList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            stContractsView(0);
        }
	}
	//合同回款
	public void setCacheMoney(){
		// Payment counterpart of setCacheContracts, reading the SpUtil copy under MONEYCACHE plus
		// timeLineMoney.
		try {
            bangDb.queryData(MONEYCACHE + timeLineMoney).getUserdata1();
        } catch (DbException e) {
            e.printStackTrace();
        }
        try {
            JSONObject bodyJson = new JSONObject(SpUtil.getString(mContext,MONEYCACHE + timeLineMoney));
            JSONObject jsonobj = bodyJson.getJSONObject("data");

            final String currencyCode = jsonobj.getString("currencyCode");

            textMoney.setText(mContext.getResources().getString(R.string.home_performance_unit) +  MoneyFormatUtil.DanWei(currencyCode));

            String refreshTime  = jsonobj.getString("refreshTime");

            JSONObject dataJson = jsonobj.getJSONObject("data");
            final String myName = dataJson.optString("myName");
            final String myData = dataJson.optString("myData");
            String myIndex = dataJson.optString("myIndex");
            moneyRefreshTime.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + refreshTime);

            if(dataJson == null){
                if ("Essential".equals(jsonobj.getString("versionType"))){
                    setMoneyView(2);
                }return;
            }
            JSONArray xarray = dataJson.getJSONArray("xarray");
            final JSONArray yarray = dataJson.getJSONArray("yarray");
            if(xarray == null || xarray.length() == 0){
                setMoneyView(0);
                return;
            }else{
                setMoneyView(1);
            }
            nameMList.clear();
            moneyMList.clear();
            for(int i = 0; i < xarray.length(); i++){
                if (xarray.getString(i) == null || "null".equals(xarray.getString(i))){
                    nameMList.add(" ");
                }else {
                    nameMList.add(xarray.getString(i));
                }
            }
            for(int i = 0; i < yarray.length(); i++){
                if(yarray.getString(i) == null || "".equals(yarray.getString(i)) || "0".equals(yarray.getString(i))){
                    moneyMList.add("0");
                }else {
                    moneyMList.add(yarray.getString(i));
                }
            }

            for(int i = 0; i < moneyMList.size(); i++){
                if("0".equals(moneyMList.get(i))){
                    nameMList.remove(i);
                    moneyMList.remove(i);
                    i -- ;
                }
            }

            if(moneyMList.size() <= 0){
                setMoneyView(0);
                return;
            }else{
                setMoneyView(1);
            }

            if(nameMList.contains(myName)){
                myIndex = "";
            }else if(!"".equals(myName)){
                nameMList.add(myName);
                moneyMList.add(myData);
            }

            mMoneyAdapter = new HomeMoneysAdapters(mContext,nameMList,moneyMList,myIndex);
            mMoneyAdapter.setCurrencyCode(currencyCode);

            if(moneyMList != null){

            }else{
                return;
            }

            if(moneyMList.size() != 0){
                String bab = moneyMList.get(0);
                if(bab.contains(".")){
                    bab = bab.substring(0,bab.lastIndexOf("."));
                }
                mMoneyAdapter.setMaxProgress(bab);
                preMoneytList.setAdapter(mMoneyAdapter);
                setListViewHeight(preMoneytList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            setMoneyView(0);
        }
	}

	/**
	 * Sets a ListView inside a scroll view to the full height of its rows: each row is measured
	 * unconstrained, 14 pixels are added, then one divider per gap. Example: three rows of 60 px
	 * with 2 px dividers give 180 + 14 + 4 = 198 px.
	 */
	public static void setListViewHeight(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			// getView without a convertView builds a fresh row each time, so measuring costs one
			// row creation per item.
			View listViewItem = listAdapter.getView(i, null, listView);
			listViewItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listViewItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		totalHeight+=14;

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

    /**
     * 获取预测周期
     */
    public void requestForecastPeriodForForecast() {
        // Checks the forecast period for the quarter view. An empty reply or a period other than
        // "1" shows the disabled panel, while "1" loads the forecast data. Nothing is cached here.
        Map<String, Object> args = new HashMap<>();
        args.put("binding", RunTimeManager.getInstance().getServerBinding());
        args.put("serviceName", "queryForecastPeriod");
        CCData.INSTANCE.getCCWSService().getFilter(args).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> body = response.body();
                if (body == null) return;
                ForecastCycle forecastCycle = JsonUtil.fromJson(body, ForecastCycle.class);
                List<ForecastCycle.DataBean> data = forecastCycle.data;
                if (data == null || data.isEmpty()){
                    ll_forecast_data.setVisibility(View.GONE);
                    ll_no_forecast_data.setVisibility(View.GONE);
                    ll_no_forecast_permission.setVisibility(View.GONE);
                    ll_forecast_disabled.setVisibility(View.VISIBLE);

                } else {
                    String forecastPeriod = data.get(0).forecastPeriod;
                    if ("1".equals(forecastPeriod)) {
                        //预测启用
                        requestForecastData();
                    } else {
                        //预测未启用
                        ll_forecast_data.setVisibility(View.GONE);
                        ll_no_forecast_data.setVisibility(View.GONE);
                        ll_no_forecast_permission.setVisibility(View.GONE);
                        ll_forecast_disabled.setVisibility(View.VISIBLE);

                    }
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                forecastTime = "0";
            }
        });
    }

    /**
     * The create button opens the list of creatable objects.
     */
    @Override
    public void onClickCreate(View v) {
        Intent in = new Intent(mContext, NewCreateListActivity.class);
        startActivity(in);
    }

    /**
     * Shortcut taps pass three guards: a 500 ms debounce, a valid position, and no event already
     * queued for the same obj_id. A shortcut whose isshow is "true" copies its fields into the
     * shared navigation bean and posts it from a main-thread handler, clearing lastProcessedObjId
     * once posted; any other shortcut shows the no-permission toast. Unexpected errors show their
     * message as a toast.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            long currentTime = System.currentTimeMillis();
            // 防抖时间默认 500 毫秒
            if (currentTime - lastClickTime1 < 500) {
                return;
            }
            lastClickTime1 = currentTime;
            if (topGridData == null) {
                return;
            }

            // 检查 position 是否在有效范围内
            if (position < 0 || position >= topGridData.size()) {
                return;
            }

            if (topGridData.get(position) == null) return;
            if ("true".equals(topGridData.get(position).getIsshow())) {
                if (toOtherFragment == null) return;

                String currentObjId = topGridData.get(position).getObj_id();

                // 在开始处理前，先进行重复点击检查
                if (currentObjId != null && currentObjId.equals(lastProcessedObjId)) {
                    return;
                }

                lastProcessedObjId = currentObjId;

                try {
                    toOtherFragment.setObj_id(currentObjId);
                    toOtherFragment.setUrl(topGridData.get(position).getUrl());
                    toOtherFragment.setId(topGridData.get(position).getId());
                    toOtherFragment.setTab_name(topGridData.get(position).getTab_name());
                    toOtherFragment.setTable_style(topGridData.get(position).getTab_style());
                    CApplication.isFromHome = false;

                    // 使用主线程 Handler 来发送事件
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                EventEngine.post(toOtherFragment);
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // 事件发送后重置防重复变量
                                (HomeFragment.this).lastProcessedObjId = null;
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // 出错时立即重置
                    lastProcessedObjId = null;
                }
            } else {
                // 该入口不可用时给出提示
                toast_crying();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Callback from the shared info set: reloads all four task categories, unless the views are
     * not bound yet.
     */
    @Override
    public void refTask() {
        if (headerbar == null) return;
        //刷新任务数量
        requestMyTasks("future_task,postunsolve_task,unsolve_task,todayStart_event");

    }//跟进内容

    /**
     * Bus callback: a record posted on the bus starts the call flow for it.
     */
    public void onEventMainThread(MyRecentRecords.MyRecord myrecent) {
        callPhone(myrecent);
    }

    /**
     * @param myRecord 含电话列表的记录
     */
    public void callPhone(final MyRecentRecords.MyRecord myRecord) {
        // Starts a call for a record. With no numbers it shows the no-phone dialog. With one
        // number the confirm dialog opens at once; with several, the chooser toggles open or
        // closed and picking a number opens the confirm dialog. After dialing, a second dialog
        // either opens the editor prefilled with the last call's time and duration, or logs the
        // call as a completed task at the current location.
        if (makeDialog == null) {
            makeDialog = new MakeTureDialog(mContext, R.style.DialogLoadingTheme);
        }
        mEntityId = myRecord.id;
        nametitle = myRecord.name;
        if (myRecord.allphone == null || myRecord.allphone.size() == 0) {
            new MakeTureDialog(mContext, R.style.DialogLoadingTheme);
            makeDialog.show();
            makeDialog.setTitle(mContext.getString(R.string.beau_info_fragment_no_phone));
        } else {
             callDialog = new BackTrueDialog(mContext, R.style.DialogLoadingTheme, new BackTrueDialog.BackTrue() {
                @Override
                public void rightBt() {
                    // 拨打选中的号码
                    if (StringUtils.isNotBlank(numbers)) {
                        // Dials, closes the confirm dialog, then asks whether to record the call.
                        SystemUtils.sendCall(mContext, numbers);
                        callDialog.dismiss();
                        jiludianhuaDialog = new TongYongDialog(mContext, R.style.DialogLoadingTheme, new TongYongDialog.BackTrue() {
                            @Override
                            public void rightBt() {
                                final String[] logPresion = {""};//记录通话信息
                                /*记录通话的权限*/
                                if (PermissionX.isGranted(getContext(), Manifest.permission.READ_CALL_LOG)) {
                                    logPresion[0] = getCallLog();
                                    String s = mContext.getResources().getString(R.string.jiludianhua) + logPresion[0];
                                    eventContent = s;
                                    toEdit(s);
                                } else {
                                    ToastCompat toast = ToastCompat.makeTipToast(getString(R.string.permission_call_log), -1);
                                    PermissionX.init(getActivity())
                                            .permissions(Manifest.permission.READ_CALL_LOG)
                                            .onBeforeRequestExplain((scope, deniedList) -> {
                                                toast.show();
                                                scope.showRequestAgain(deniedList);
                                            })
                                            .onForwardToSettings((scope, forwardList) ->
                                                    scope.showForwardToSettingsDialog(forwardList,
                                                            getString(R.string.permission_from_setting),
                                                            getString(R.string.permission_ok),
                                                            getString(R.string.permission_cancel)
                                                    )
                                            )
                                            .request((allGranted, grantedList, deniedList) -> {
                                                toast.cancel();
                                                if (allGranted) {
                                                    logPresion[0] = getCallLog();
                                                    String s = mContext.getResources().getString(R.string.jiludianhua) + logPresion[0];
                                                    eventContent = s;
                                                    toEdit(s);
                                                } else {
                                                    eventContent = "";
                                                    toEdit(eventContent);
                                                }
                                            });
                                }
                            }

                            @Override
                            public void leftBt() {
                                String logPresion;
                                // Left-button path: tries to read the last call, then logs the
                                // call as a task once a location result arrives.
                                logPresion = getCallLogPresion();
                                if (!TextUtils.isEmpty(logPresion)) {
                                    logPresion = getResources().getString(R.string.jiludianhua) + logPresion;
                                    eventContent = logPresion;
                                }
                                initLocation();
                                jiludianhuaDialog.dismiss();
                                callPhoneLayout.setVisibility(View.GONE);
                            }
                        });
                        jiludianhuaDialog.show();
                        jiludianhuaDialog.SetLeftText(mContext.getString(R.string.hulue), R.color.call_log_dialog_bt_color);
                        jiludianhuaDialog.SetRightText(mContext.getString(R.string.qujilu), R.color.call_log_dialog_bt_color);
                        jiludianhuaDialog.setTextValue(mContext.getString(R.string.isjiluphone));
                        jiludianhuaDialog.SetDialogBack(R.drawable.shape_corner12_ffffff);
                        jiludianhuaDialog.setTextTitleGone();
                    } else {
                        makeDialog.show();
                        makeDialog.setTitle(mContext.getString(R.string.beau_info_fragment_no_phone));
                    }
                }

                @Override
                public void leftBt() {
                    isShowCallView = true;
                    callPhoneLayout.setVisibility(View.GONE);
                }
            });
            //选中拨打的那个号码
            //有多个手机号码的时候 弹框里 显示多个选择按钮 点哪个就给哪个号码打电话
            if (myRecord.allphone.size() > 1) {
                // Several numbers: the chooser's item click stores the picked number before
                // opening the confirm dialog.
                callPhoneListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        numbers = myRecord.allphone.get(position).phoneNum;

                        callDialog.show();
                        callDialog.setTextTitle(numbers);
                        callDialog.SetTureText(mContext.getString(R.string.call2));
                        callDialog.setNoTitle();
                    }
                });
                calladapter.changeData(myRecord.allphone);
                // Each call request for a multi-number record flips the chooser: the first request
                // shows it and the next hides it.
                if (isShowCallView) {
                    callPhoneLayout.setVisibility(View.VISIBLE);
                    isShowCallView = false;
                } else {
                    callPhoneLayout.setVisibility(View.GONE);
                    isShowCallView = true;
                }
            }
            /**
             * 有一个电话无需弹框选择，直接弹计划拨打提示框
             */
            else {
                numbers = myRecord.allphone.get(0).phoneNum;

                callDialog.show();
                callDialog.setTextTitle(numbers);
                callDialog.SetTureText(mContext.getString(R.string.call2));
                callDialog.setNoTitle();
            }
            SaveTemporaryData.mSmart = "";
        }
    }

    /**
     * Opens the editor to record the call against mEntityId, passing the record name and the text
     * s as content, then closes the record-call dialog. reuevantType is put twice, so the record
     * name is the value that arrives.
     */
    private void toEdit(String s) {
        Intent intent = new Intent(mContext, EditorActivity.class);
        intent.putExtra("urlId", mEntityId);
        intent.putExtra("beauinfo", "beau");
        intent.putExtra("name", mContext.getResources().getString(R.string.jiludianhua));
        intent.putExtra("id", mEntityId);
        intent.putExtra("caename", nametitle);
        intent.putExtra("CustomerActivity", mContext.getResources().getString(R.string.jiludianhua));
        intent.putExtra("reuevantType", mContext.getResources().getString(R.string.jiludianhua));
        intent.putExtra("isSet", "true");
        intent.putExtra("from", "map");
        intent.putExtra("reuevantType", nametitle);
        intent.putExtra("khmcID", KhmcIDs);
        intent.putExtra("key", "2");
        intent.putExtra("Content", s);
        startActivity(intent);
        jiludianhuaDialog.dismiss();
    }

    /**
     * Returns the last call's text when the permission is already granted. Otherwise it starts the
     * permission request and returns the empty text at once, because the result arrives later and
     * only fills the local array.
     */
    private String getCallLogPresion() {
        final String[] logPresion = {""};
        /*记录通话的权限*/
        if (PermissionX.isGranted(getContext(), Manifest.permission.READ_CALL_LOG)) {
            logPresion[0] = getCallLog();
        } else {
            ToastCompat toast = ToastCompat.makeTipToast(getString(R.string.permission_call_log), -1);
            PermissionX.init(this)
                    .permissions(Manifest.permission.READ_CALL_LOG)
                    .onBeforeRequestExplain((scope, deniedList) -> {
                        toast.show();
                        scope.showRequestAgain(deniedList);
                    })
                    .onForwardToSettings((scope, forwardList) ->
                            scope.showForwardToSettingsDialog(forwardList,
                                    getString(R.string.permission_from_setting),
                                    getString(R.string.permission_ok),
                                    getString(R.string.permission_cancel)))
                    .request((allGranted, grantedList, deniedList) -> {
                        toast.cancel();
                        if (allGranted) {
                            logPresion[0] = getCallLog();
                        }
                    });
        }
        return logPresion[0];
    }


    /**
     * Reads only the newest call-log row, since callsCount stops the loop after one, and returns
     * its time and its duration in seconds when its number equals the dialed number; otherwise it
     * returns an empty string. Example: a 42-second last call to the dialed number gives the time
     * line followed by "42S".
     */
    private String getCallLog() {


        ContentResolver cr = mContext.getContentResolver();
        //查询通话详单
        Cursor cursor = cr.query(CallLog.Calls.CONTENT_URI, new String[]{
                        CallLog.Calls.CACHED_NAME
                        , CallLog.Calls.NUMBER
                        , CallLog.Calls.DATE
                        , CallLog.Calls.DURATION
                        , CallLog.Calls.TYPE},
                null,
                null,
                CallLog.Calls.DEFAULT_SORT_ORDER);// 'date DESC' 按时间降序排列

        if (cursor == null) return "";
        int callsCount = 0; //通话计数器,控制了详单的条目。

        String logPresion = "";
        while (cursor.moveToNext() && callsCount < 1) {
            String num = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER)); //电话号码
            long timeMls = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE)); //通话时间,long类型
            String time = null;
            try {
                time = DateUtils.longToString(timeMls, "yyyy-MM-dd HH:mm:ss");
            } catch (ParseException e) {
                e.printStackTrace();
            }//转换为字符串
            long dateTimeS = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.DURATION)); //通话时长
            // numbers holds the number dialed in callPhone.
            if (numbers.equals(num)) {
                logPresion = "\n" + mContext.getString(R.string.tonghuashijian) + time + "\n" +
                        mContext.getString(R.string.tonghuashichang) + dateTimeS + "S";
            }
            callsCount++;
        }
        cursor.close();

        return logPresion;
    }

    /**
     * Requests a location for the call log. Success builds a MapLocation with its address parts
     * and submits the task; failure keeps the last known location, shows the error code, and
     * submits nothing.
     */
    private void initLocation() {

        LocationManager.getInstance().startLocation(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {

                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    lastDBLocation = aMapLocation;
                    MapLocation lastLocation = new MapLocation();
                    lastLocation.setAddress(LocationManager.getDetailAddr(aMapLocation, false));
                    lastLocation.setLatitude(aMapLocation.getLatitude());
                    lastLocation.setLongitude(aMapLocation.getLongitude());
                    lastLocation.setGuojia(aMapLocation.getCountry());
                    lastLocation.setSheng(aMapLocation.getProvince());
                    lastLocation.setShi(aMapLocation.getCity());
                    lastLocation.setQu(aMapLocation.getDistrict());
                    lastLocation.setMoreAddress(aMapLocation.getStreet());
                    lastLocation.setName(LocationManager.getDetailAddr(aMapLocation, false));

                    tijiaoBtn(lastLocation);
                } else {
                    lastDBLocation = LocationManager.getInstance().getLastKnownLocation();
                    showToast(getString(R.string.dingweishibai) + aMapLocation.getErrorCode());
                }
            }
        });
    }


    /*
     *
     * 提交事件或是任务的方法
     */
    private void tijiaoBtn(MapLocation mlocation) {
        // Builds and sends a completed task for the call, owned by and assigned to the current
        // user and due today. The first three characters of mEntityId choose the link: "003" or
        // "004" make it the whoid, with KhmcIDs as the related record; any other prefix makes it
        // the related record. The subject is the call label followed by the record name in
        // brackets.
        if (mContext == null) {
            return;
        }
        EventOrTaskPresenter eventOrTaskPresenter = new EventOrTaskPresenter();


        AppContext.isSelectedNum = 0;
        EventTaskEntity eventTaskEntity = new EventTaskEntity();

        eventTaskEntity.setBelongtoid(UserManager.getManager().getUser().userId);
        eventTaskEntity.setBelongtoidccname(UserManager.getManager().getUser().userName);//被分配者ccname
        eventTaskEntity.setOwnerid(UserManager.getManager().getUser().userId);
        eventTaskEntity.setIstask(String.valueOf(1));
        eventTaskEntity.setExpiredate(DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd", new Date(System.currentTimeMillis())));
        if (StringUtils.isNotBlank(mEntityId)) {
            String tempStr = StringUtils.substring(mEntityId, 0, 3);
            String referType = StringUtils.substring(KhmcIDs, 0, 3);
            if (TextUtils.equals("003", tempStr) || TextUtils.equals("004", tempStr)) {
                eventTaskEntity.setWhoid(mEntityId);
                eventTaskEntity.setWhoobj(tempStr);

                eventTaskEntity.setRelateid(KhmcIDs);
                eventTaskEntity.setRelateobj(referType);
            } else {
                eventTaskEntity.setRelateid(mEntityId);
                eventTaskEntity.setRelateobj(tempStr);
            }
        }
        eventTaskEntity.setRemark(eventContent);

        eventTaskEntity.setSubject(mContext.getResources().getString(R.string.jiludianhua) + "[" + nametitle + "]");//记录电话+名字
        eventTaskEntity.setIsemailnotification(String.valueOf(true));
        eventTaskEntity.setIsremider(String.valueOf(true));
        eventTaskEntity.setType(mContext.getResources().getString(R.string.jiludianhua));
        eventTaskEntity.setName(mContext.getResources().getString(R.string.jiludianhua));
        eventTaskEntity.setIscompleted(String.valueOf(1));
        eventTaskEntity.setStatus(mContext.getString(R.string.yijieshu));

        // The address is set as the position only when a location with a non-empty address exists.
        if (mlocation != null && !TextUtils.isEmpty(mlocation.getAddress())) {
            eventTaskEntity.setPosition(mlocation.getAddress());
        }
        eventOrTaskPresenter.sendEventAndInsertTimeLine(eventTaskEntity, mlocation, null, "Task","");


    }

    /**
     * Layout inflated for this fragment.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }
}
