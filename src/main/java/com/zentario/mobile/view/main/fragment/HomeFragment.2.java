package com.zentario.mobile.view.main.fragment;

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
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import anet.channel.util.Utils;

import butterknife.ButterKnife;

import checkauto.camera.com.util.SharedPreferencesHelper;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.model.MenuModel;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.cloudframe.util.DateUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.CallPhoneAdapter;
import com.zentario.mobile.adapter.DefaultCreateObjectsAdapter;
import com.zentario.mobile.adapter.HomeChanceOverdueAdapter;
import com.zentario.mobile.adapter.HomeChanceUpcomingAdapter;
import com.zentario.mobile.adapter.HomeTopAdapter;
import com.zentario.mobile.adapter.MyDefaultRecordsAdapter;
import com.zentario.mobile.adapter.MyEventsAdapter;
import com.zentario.mobile.adapter.MyTasksAdapter;
import com.zentario.mobile.dao.impl.BeauInfoShareSet;
import com.zentario.mobile.dao.impl.NewCreateSaveIml;
import com.zentario.mobile.db.CCChatDB;
import com.zentario.mobile.db.NewCreatDB;
import com.zentario.mobile.db.firstPageDB;
import com.zentario.mobile.db.myInformationDB;
import com.zentario.mobile.entity.CCChatTable;
import com.zentario.mobile.entity.FirstPageTable;
import com.zentario.mobile.entity.MyInformationTable;
import com.zentario.mobile.entity.home.DefaultCreateObjectsEntity;
import com.zentario.mobile.entity.home.HomeBusinessChanceEntity;
import com.zentario.mobile.entity.home.HomepageConfigurationEntity;
import com.zentario.mobile.entity.home.MyEvent;
import com.zentario.mobile.entity.home.MyRecentRecords;
import com.zentario.mobile.entity.home.MyTaskBean;
import com.zentario.mobile.entity.home.TimeBean;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.search.SearchActivity;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.offlinecache.CacheSettingUtil;
import com.zentario.mobile.view.activity.TaoYijiFragActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.main.newmainui.MainTopEntity;
import com.zentario.mobile.weight.WeakPromptToast;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Home tab fragment. It acts as its own listener for pull-to-refresh, the title bar, the top grid
 * and save callbacks, and it removes itself from EventEngine in onDestroy.
 */
public class HomeFragment extends BaseFragment implements IEventLife, Serializable,
        PtrHandler, ZentaRioTitleBar.OnTitleBarSearchClickListener,
        ZentaRioTitleBar.OnTitleBarClickListener, NewCreateSaveIml.NewCreateSaveMain,
        ZentaRioTitleBar.OnTitleBarCreateClickListener, AdapterView.OnItemClickListener,
        BeauInfoShareSet.refTaskModel {

    PtrClassicFrameLayout flHomeRefresh;
    ZentaRioTitleBar headerbar;
    LinearLayout llModuleContainer;
    RelativeLayout ll_top_container1;
    LinearLayout callPhoneLayout;
    View callPhoneDisview;
    GridView home_top_gridview;
    ListView callPhoneListview;
    /**
     * 以集合的形式接收recently菜单集合
     */
    private List<MenuModel> menusend;
    /**
     * 按钮的显示界面
     */
    List<MainTopEntity.DataBean> topGridData = new ArrayList<>();
    private HomeTopAdapter topAdapter;
    WeakPromptToast toastUpdate;


    /**
     * Fills the top shortcut grid from fixed JSON. "en" gets English labels; any other value, null
     * included, gets Chinese labels. Both variants carry the same four ids in the same sort order.
     */
    private void topshipei() {
        String jsonData = "";
        if ("en".equals(mEns)) {
            jsonData = "{\"result\":true,\"returnInfo\":\"\",\"returnCode\":\"1\",\"data\":[{\"tabname\":\"Scan\",\"objId\":\"cloudcc_mobile_007\",\"obj_id\":\"cloudcc_mobile_007\",\"mobileimg\":\"\",\"name\":\"Scan\",\"tabStyle\":\"cloudtab9\",\"tab_style\":\"cloudtab9\"," + "\"remark\":null,\"sortorder\":\"1\",\"id\":\"cloudcc_mobile_007\",\"type\":\"preferfunctions\",\"url\":null,\"tab_name\":\"Scan\",\"isshow\":\"true\"}," + "{\"tabname\":\"Calendar\",\"objId\":\"cloudcc_mobile_005\",\"obj_id\":\"cloudcc_mobile_005\",\"mobileimg\":\"\",\"name\":\"Activities\",\"tabStyle\":\"cloudtab8\"," + "\"tab_style\":\"cloudtab8\",\"remark\":null,\"sortorder\":\"2\",\"id\":\"cloudcc_mobile_005\",\"type\":\"preferfunctions\",\"url\":null,\"tab_name\":\"Calendar\",\"isshow\":\"true\"}," + "{\"tabname\":\"Map\",\"objId\":\"cloudcc_mobile_016\",\"obj_id\":\"cloudcc_mobile_016\",\"mobileimg\":\"\",\"name\":\"Map\",\"tabStyle\":\"cloudtab18\",\"tab_style\":\"cloudtab18\"," + "\"remark\":null,\"sortorder\":\"3\",\"id\":\"cloudcc_mobile_016\",\"type\":\"preferfunctions\",\"url\":null,\"tab_name\":\"Map\",\"isshow\":\"true\"}," + "{\"tabname\":\"Approve\",\"objId\":\"cloudcc_mobile_006\",\"obj_id\":\"cloudcc_mobile_006\",\"mobileimg\":\"\",\"name\":\"Approvals\",\"tabStyle\":\"cloudtab10\",\"tab_style\":\"cloudtab10\"," + "\"remark\":null,\"sortorder\":\"4\",\"id\":\"cloudcc_mobile_006\",\"type\":\"preferfunctions\",\"url\":null,\"tab_name\":\"Approve\",\"isshow\":\"true\"}]}";
        } else {
            jsonData = "{\"result\":true,\"returnInfo\":\"\",\"returnCode\":\"1\",\"data\":[{\"tabname\":\"扫一扫\",\"objId\":\"cloudcc_mobile_007\",\"obj_id\":\"cloudcc_mobile_007\",\"mobileimg\":\"\",\"name\":\"Scan\",\"tabStyle\":\"cloudtab9\",\"tab_style\":\"cloudtab9\"," + "\"remark\":null,\"sortorder\":\"1\",\"id\":\"cloudcc_mobile_007\",\"type\":\"preferfunctions\",\"url\":null,\"tab_name\":\"扫一扫\",\"isshow\":\"true\"}," + "{\"tabname\":\"日历\",\"objId\":\"cloudcc_mobile_005\",\"obj_id\":\"cloudcc_mobile_005\",\"mobileimg\":\"\",\"name\":\"Activities\",\"tabStyle\":\"cloudtab8\"," + "\"tab_style\":\"cloudtab8\",\"remark\":null,\"sortorder\":\"2\",\"id\":\"cloudcc_mobile_005\",\"type\":\"preferfunctions\",\"url\":null,\"tab_name\":\"日历\",\"isshow\":\"true\"}," + "{\"tabname\":\"签到\",\"objId\":\"cloudcc_mobile_016\",\"obj_id\":\"cloudcc_mobile_016\",\"mobileimg\":\"\",\"name\":\"Map\",\"tabStyle\":\"cloudtab18\",\"tab_style\":\"cloudtab18\"," + "\"remark\":null,\"sortorder\":\"3\",\"id\":\"cloudcc_mobile_016\",\"type\":\"preferfunctions\",\"url\":null,\"tab_name\":\"签到\",\"isshow\":\"true\"}," + "{\"tabname\":\"审批\",\"objId\":\"cloudcc_mobile_006\",\"obj_id\":\"cloudcc_mobile_006\",\"mobileimg\":\"\",\"name\":\"Approvals\",\"tabStyle\":\"cloudtab10\",\"tab_style\":\"cloudtab10\"," + "\"remark\":null,\"sortorder\":\"4\",\"id\":\"cloudcc_mobile_006\",\"type\":\"preferfunctions\",\"url\":null,\"tab_name\":\"审批\",\"isshow\":\"true\"}]}";
        }
        MainTopEntity topEntity = new Gson().fromJson(jsonData, MainTopEntity.class);
        // The JSON is parsed first, but nothing is shown and the pending approval count is not
        // requested until the container view exists.
        if (ll_top_container1 == null) {
            return;
        }
        ll_top_container1.setVisibility(View.VISIBLE);
        topGridData = topEntity.getData();
        topAdapter = new HomeTopAdapter(mContext, topGridData);
        // One column per entry keeps every shortcut in a single row; the four entries give four
        // columns.
        home_top_gridview.setNumColumns(topGridData.size());
        home_top_gridview.setAdapter(topAdapter);
        home_top_gridview.setOnItemClickListener(this);
        // Runs only after the adapter and click listener are attached to the grid.
        requestApprovalPendingNum();
    }

    /**
     * 暂无权限提示性的悬浮样式
     */
    private void toast_crying() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face, null);
        TextView titles = inflate.findViewById(R.id.white_crying_face_titles);
        titles.setText(R.string.wuquanxian_shouye);
        // The hint stays visible for 3000 ms.
        new ToastUtil(mContext, inflate, 0).Indefinite(Utils.context, "", 3000).show();
    }


    /**
     * add布局需要的layoutparams
     */
    private ViewGroup.MarginLayoutParams params;

    /**
     * Changes the container's live layout params object, so the container itself gets the new
     * margins. The values are raw pixels, not dp. The cast needs the container's parent to supply
     * margin-capable params.
     */
    private void initAddViewParams() {
        params = (ViewGroup.MarginLayoutParams) llModuleContainer.getLayoutParams();
        params.setMargins(15, 15, 15, 15);
    }

    /**
     * Always stores true under "islogin". commit() writes synchronously, so the value is on disk
     * when this returns.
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
        flHomeRefresh.setLoadingMinTime(1000);
        flHomeRefresh.setPtrHandler(this);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        header.setLastUpdateTimeKey("refreshdowntwo");
        int[] arr = mContext.getResources().getIntArray(R.array.google_colors);
        flHomeRefresh.setHeaderView(header);
        flHomeRefresh.addPtrUIHandler(header);

        // Resets the refresh flags once per calendar day. With no stored "HOMERE" value, the 1000L
        // fallback, one second past the epoch, is compared instead.
        Boolean isLastTime = DateUtils.isToday(SharedPreferencesHelper.getLong(getActivity(), "HOMERE", 1000L));
        if (!isLastTime) {
            isBriefingRefresh = "1";
            isPerformanceRefresh = "1";
            isForecastRefresh = "1";
            isUpcomingRefresh = "1";
            isOverdueRefresh = "1";
            isCahceMoney = "true";
            isCahceContracts = "true";
            isCahceLoudou = "true";
            // Stored only after the flags are set, so later calls on the same day leave the flags
            // alone.
            SharedPreferencesHelper.putLong(getActivity(), "HOMERE", DateUtils.getLongNow());
        }


    }

    CallPhoneAdapter calladapter;

    //新建对象数据集合
    private ArrayList<DefaultCreateObjectsEntity.DefaultCreateObjects> mCreateObjectsList;
    private DefaultCreateObjectsAdapter mCreateObjectsAdapter;
    //I的任务数据集合
    ArrayList<MyTaskBean> mTaskList;
    MyTasksAdapter tasksAdapter;
    //I的日程
    ArrayList<MyEvent.EventBean> mEventList;
    MyEventsAdapter eventAdapter;
    //默认数据
    ArrayList<MyRecentRecords.MyRecord> mRecordList;
    private MyDefaultRecordsAdapter myRecordsAdapter;
    //逾期的商机
    ArrayList<HomeBusinessChanceEntity.DataBean.HomeChanceBean> mChanceOverdueList;
    private HomeChanceOverdueAdapter mChanceOverdueAdapter;
    //商机数据集合
    ArrayList<HomeBusinessChanceEntity.DataBean.HomeChanceBean> mChanceUpcomingList;
    private HomeChanceUpcomingAdapter mChanceUpcomingAdapter;

    /**
     * 初始化数据集合
     */
    private void initData() {

        // Needs the call views to be bound first. Tapping the dim area hides the call list and
        // sets isShowCallView back to true.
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
        // Module settings are cached under the "homeModuleData" key.
        homeModuleUtil = new CacheSettingUtil(getContext(), HOME_MODULE_DATA);
        initTimeRangeList();
        //新建对象数据集合
        mCreateObjectsList = new ArrayList<>();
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

    }

    /**
     * Read once when the fragment is constructed, so a language change after that is not seen by
     * topshipei or initTimeRangeList.
     */
    String mEns = RunTimeManager.getInstance().getlanguage();
    /*********************************************** 主页面模块设置数据 **************************************/
    private String HOME_MODULE_DATA = "homeModuleData";
    private ArrayList<HomepageConfigurationEntity.HomeModule> mHomeModuleList;
    private ArrayList<TimeBean> mBriefingTimeList;//我的动态的时间范围
    private ArrayList<TimeBean> mPerformanceTimeList;//我的业绩的时间范围
    private ArrayList<TimeBean> mPerformanceSeasonTimeList;//我的业绩的时间范围
    private ArrayList<TimeBean> mForecastTimeList;//销售预测的时间范围

    /**
     * 初始化图表数据集合
     */
    private void initTimeRangeList() {
        // Each call builds new lists. "en" gets English labels; anything else gets Chinese labels.
        // Both languages keep the same entry count and order per list. Every entry starts with the
        // flag "false".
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

    /************************************************ 数据刷新动画 **************************************/
    private Animation animation;
    private LinearInterpolator lin;

    private void initAnimation() {
        // One full turn about the view's centre. 500 ms per turn with 2 repeats makes 3 turns,
        // 1500 ms in total. fillAfter keeps the end angle, and the linear interpolator keeps the
        // speed constant.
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
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmOnTitleBarCreateClickListener(this);
        headerbar.setSearchGoneView(1);
        headerbar.setCreateGoneView(1);
        headerbar.setTitle(mContext.getString(R.string.home_page_title));
        setHeader(headerbar, this);
    }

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
        TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_004");
    }

    @Override
    public void onClickRight(View view) {
        EventEngine.post(new MenuToggleEvent(false, true));
    }

    @Override
    public void onClickSearch(View view) {
        menusend = new ArrayList<>();
        // The host activity must be MainUIActivity, or this cast throws. The list created just
        // above is replaced straight away.
        menusend = ((MainUIActivity) mContext).getSendmenus();
        Intent intent = new Intent(mContext, SearchActivity.class);
        Bundle bundle = new Bundle();
        // Throws ClassCastException if the returned list type is not Serializable; a null list
        // passes the cast.
        bundle.putSerializable("sort.filter", (Serializable) menusend);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Posts a local notification on channel "111". The builder and the channel must use the same
     * id, or the notification is dropped on Android 8.0 and later.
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
            NotificationChannel mChannel = new NotificationChannel("111", description, importance);
            mChannel.enableLights(false);
            mChannel.setShowBadge(false);
            // Hides the notification on a secure lock screen.
            mChannel.setLockscreenVisibility(NotificationCompat.VISIBILITY_SECRET);
            notificationManager.createNotificationChannel(mChannel);
        }
        // The fixed id 1000 makes each call replace the previous notification rather than add a
        // new one.
        notificationManager.notify(1000, builder.build());
    }

    NewCreatDB newDB;
    private FirstPageTable table;
    private firstPageDB db;//首页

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
        louTable = new CCChatTable();
        louDB = new CCChatDB(mContext);
        bangTable = new MyInformationTable();
        bangDb = new myInformationDB(mContext);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A null header means the view has not been created yet, so there is nothing to refresh.
        if (headerbar == null) {
            return;
        }
        // Refreshes only when the fragment is shown again, not when it is hidden.
        if (!hidden) {
            fragresume();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes each time the fragment becomes visible to the user in a pager.
        if (isVisibleToUser) {
            fragresume();
        }
    }

    private CCChatDB louDB;
    private CCChatTable louTable;
    private myInformationDB bangDb;
    private MyInformationTable bangTable;
    private CacheSettingUtil homeModuleUtil;
    /**
     * String flags: "0"/"1" here and "false"/"true" below. initRefresh switches them all to
     * "1"/"true" on the first call of a new day.
     */
    public String isBriefingRefresh = "0";
    public String isPerformanceRefresh = "0";
    public String isForecastRefresh = "0";
    public String isUpcomingRefresh = "0";
    public String isOverdueRefresh = "0";
    /**
     * True whenever the call list is hidden. The dim area click sets it back to true.
     */
    public boolean isShowCallView = true;

    public String isCahceContracts = "false";
    public String isCahceMoney = "false";
    public String isCahceLoudou = "false";

}
