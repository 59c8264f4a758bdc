/*
 * Drives a home screen that shows team achievement and receivables figures for a month, season or
 * year, today's events, recently viewed records and a pending-approval count, and starts the
 * creation of new tasks or events. init wires up the title bar, pull-to-refresh and list adapters,
 * then posts HTTP requests whose callbacks fill the views. While offline, the figures, events and
 * records come instead from a firstPageDB row, which each successful network reply overwrites
 * through the shared table object. The events and records loads each set a completion flag, and
 * isRefreshCompleted ends the refresh and shows the content only once both flags are set. Creating
 * a task or event first asks the server whether to open a native screen, a web page or a
 * record-type flow, and falls back to the last saved answer when that request fails.
 */
package com.zentario.mobile.view.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.AchievementFragmentAdapter;
import com.zentario.mobile.adapter.MyDefaultRecordsAdapter;
import com.zentario.mobile.adapter.MyEventsAdapter;
import com.zentario.mobile.bean.IsWebBean;
import com.zentario.mobile.bean.daiShenPin;
import com.zentario.mobile.dao.impl.NewCreateSaveIml;
import com.zentario.mobile.db.NewCreatDB;
import com.zentario.mobile.db.firstPageDB;
import com.zentario.mobile.entity.FirstPageTable;
import com.zentario.mobile.entity.NewCreatTable;
import com.zentario.mobile.entity.beau.BeauRecordTypeEntity;
import com.zentario.mobile.entity.home.Achievements;
import com.zentario.mobile.entity.home.ForecastCycle;
import com.zentario.mobile.entity.home.MyEvent;
import com.zentario.mobile.entity.home.MyRecentRecords;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.search.SearchActivity;
import com.zentario.mobile.util.AnimViewUtils;
import com.zentario.mobile.util.DensityUtils;
import com.zentario.mobile.util.ListViewUtil;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.MoneyFormatUtil;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.SpUtil;
import com.zentario.mobile.view.activity.MasterSalveActivity;
import com.zentario.mobile.view.activity.MyRecordsActivity;
import com.zentario.mobile.view.activity.RecordtypeActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.fragment.NoScrollViewPager;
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
import com.lidroid.xutils.exception.DbException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 老板或者经理
 */
public class ManagerFragment extends BaseFragment implements IEventLife,
        PtrHandler, Serializable, ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener, NewCreateSaveIml.NewCreateSaveMain {
    /**
     * Set in onAttach from the host activity. refreshData calls it at the end of each
     * pull-to-refresh, so it must be non-null by then.
     */
    private OnProfileChangedListener mListener;
    TextView messageNumTz;
    TextView messageNum99;
    LinearLayout llNewTask;
    LinearLayout llNewEvent;
    LinearLayout llApprovalPending;
    LinearLayout llSalesFunnel;
    RadioButton rbThisMonth;
    RadioButton rbThisSeason;
    RadioButton rbThisYear;
    RadioGroup homeTabGroup;
    NoScrollViewPager vpSales;
    TextView tvMyEventMore;
    TextView tvMyEventNull;
    TextView tvMyRecordsMore;
    TextView tvMyRecordNull;
    FrameLayout tishi;
    ListView lvMyEvent;
    ListView lvMyRecords;
    ScrollView svManager;
    PtrClassicFrameLayout flManagerRefresh;
    LinearLayout llTopContainer;//最顶部(电池栏+ actionbar)
    TextView tvTeamAchi;//团队业绩
    TextView tvApprovalNumTz;//待审批
    TextView tvApprovalNum99;//待审批
    TextView tvTop;

    ImageView ivNewTask;//新建任务
    ImageView ivNewEvent;//新建事件


    /**
     * Index of the selected period: 0 for month, 1 for season, 2 for year. refreshData and
     * resetTeamAchievement treat any value other than 0 or 1 as year.
     */
    private int currentpage = 0;
    /**
     * Filled only by isfirst, from the host activity.
     */
    public int mF;
    private String language;
    ZentaRioTitleBar headerbar;

    TextView tvAchievementTitle;
    TextView tvAchievement;
    ProgressBar pbAchievement;
    TextView tvAchievementDifference;
    TextView tvPaymentTitle;
    TextView tvPayment;
    ProgressBar pbPayment;
    TextView tvPaymentDifference;

    /**
     * Completion flags for the events load and the records load of one refresh cycle. Each load
     * path sets its own flag on success or failure, and isRefreshCompleted clears both once both
     * are true. The OnResume loads leave these flags untouched.
     */
    private boolean isEventCompleted = false;
    private boolean isRecordCompleted = false;

    private MyDefaultRecordsAdapter myRecordsAdapter;
    MyEventsAdapter adapter;

    /**
     * Read from the user's preferences in isfirst; it defaults to true there.
     */
    Boolean isFirstIn = true;
    private FrameLayout frameLayout;
    private List<MenuModel> menusend;
    private String approvalNum;
    //跳转到其他模块
    private MainMoreEntity.DataBean.TopListBean toOtherFragment = new MainMoreEntity.DataBean.TopListBean();

    ImageView ivCeoLoading;
    /**
     * 终端业绩 月
     */
    private TeamAchievementMonthFragment teamMonthFragment;
    /**
     * 终端业绩 季
     */
    private TeamAchievementSeasonFragment teamSeasonFragment;
    /**
     * 终端业绩 年
     */
    private TeamAchievementYearFragment teamYearFragment;
    private AchievementFragmentAdapter achievementAdapter;
    private ArrayList<Fragment> mTeamAchiFragments = new ArrayList<>();
    /**
     * Both default to true, so taps on new task or new event go through until the permission reply
     * arrives. getTaskPermission and getEventPermission update them.
     */
    private boolean canNewTask = true;
    private boolean canNewEvent = true;

    /* 我的事件*/
    ArrayList<MyEvent.EventBean> mEventList;

    /* 最近浏览 */
    ArrayList<MyRecentRecords.MyRecord> mRecordList;
    /* 记录最近浏览的临时变量 */
    ArrayList<MyRecentRecords.MyRecord> mTempRecordList;

    /**
     * Lead-in or suffix texts for the difference lines. showMydata chooses them per period and
     * computes the coloured span ranges from their lengths.
     */
    private String contentRcvZh;
    private String contentRcvEn;
    private String contentDstZh;
    private String contentDstEn;

    /**
     * Cache of the home page's JSON replies, created in onCreateView. Its rows are found by
     * objectId, which is either the fixed manager key or a record-type prefix.
     */
    private firstPageDB db;
    /**
     * One instance is reused for every cache write. Each write sets only its own field and saves
     * the whole object, so fields set earlier, and the objectId last set, go along with later
     * saves. It starts with objectId zentario_mobile_001_manager from onCreateView, and setHttp
     * sets it to a prefix.
     */
    private FirstPageTable table;
    /**
     * Holds the cached achievement JSON for whichever period requestTeamAchievementsFromDb read
     * last.
     */
    private String pagedata3;
    /**
     * Record types from the latest getObjRecordTypeList reply. setLeiXing and setHttp both write
     * this one field, and setCreatData and createOtherObjects read it, so the list they see is
     * whichever reply arrived last.
     */
    public List<BeauRecordTypeEntity.DataBean> DataBean_x;
    private int jilusize;
    /**
     * Read once when the fragment is constructed. "en" selects the English texts in
     * initInternational and showMydata; any other value selects Chinese.
     */
    String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * Stores the newPageForMobile replies by record type and prefix. It is created in
     * onCreateView.
     */
    NewCreatDB newDB;
    /**
     * Reused by every setCreatData callback. Each callback sets the record type id, the data and
     * the object id before it saves, so no field from an earlier save is carried over.
     */
    NewCreatTable createtable = new NewCreatTable();
    SavingNoNetworkToast savingDraft;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_manager;
    }

    /**
     * Sets up the screen and starts every initial load. It needs the bound views and the db, newDB
     * and table objects from onCreateView, because the offline branches read db at once and the
     * reply handlers write table.
     */
    @Override
    public void init() {
        // Registers this fragment so that saveDataMain is called when a draft save is reported.
        NewCreateSaveIml.getInstance().addSaveDataMain(this);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmOnTitleBarSearchClickListener(this);
        headerbar.setTitle(getString(R.string.home));

        headerbar.setSearchGoneView(1);
        headerbar.setLeftImageGone();
        setOpenImage();//设置侧划菜单打开的图片
        EventEngine.register(this);
        isLogin();
        initInternational();
        initRefresh();
        // Creates the lists and adapters. It must run before requestMyRecords and requestMyEvents,
        // because their offline branches fill those lists immediately.
        initData();

        //请求业绩数据
        requestForecastPeriod("month");
        // Only the month figures are shown at start. The year and season figures are fetched
        // solely to fill the pagedata5 and pagedata4 cache columns, which the offline path reads
        // later.
        requestForecastPeriodForCache("year");
        requestForecastPeriodForCache("season");

        //判断新建事件、任务的权限
        getTaskPermission();
        getEventPermission();

        //我的记录
        requestMyRecords();
        //我的事件
        requestMyEvents();
        //回到顶部
        comeToTop();
        /* 开启缓存才请求列表布局数据，并做数据缓存 */
        if ("true".equals(MainUIActivity.instance.queryIsOpenCache())) {
            //判断是否是web端配置页面
            setNewData();
            // With caching on, the record-type lists and new-record page data for these two
            // prefixes are fetched ahead of time. setHttp's offline path later looks up a row by
            // the same prefix.
            setLeiXing("bef");
            setLeiXing("bfa");
        }


    }

    /**
     * Requests the newPageForMobile layout once for each record type in DataBean_x. If the list is
     * null or empty, it sends a single request with an empty recordType instead. Each non-empty
     * reply is stored in newDB under its type id and the prefix, but only while connected and with
     * caching on. Failures are ignored. For example, a DataBean_x holding three types leads to
     * three posts and up to three saveOrUpdate calls, each with its own id.
     */
    private void setCreatData(final String biaoshi) {
        if (DataBean_x != null && DataBean_x.size() > 0) {
            for (int i = 0; i < DataBean_x.size(); i++) {
                RequestParams rp = new RequestParams(UrlManager.getInterfaceUrl());
                rp.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
                rp.addBodyParameter("serviceName", "newPageForMobile");
                rp.addBodyParameter("obj", biaoshi);
                rp.addBodyParameter("recordType", DataBean_x.get(i).getId());
                LogUtils.d("列表值url--------recordid--recordType-留一个--------------",
                        UrlManager.getInterfaceUrl() + "?binding=" + RunTimeManager.getInstance().getServerBinding()
                                + "&serviceName=newPageForMobile&obj=" + biaoshi + "&recordType=");

                // This is a copy of the type id for the callback, taken when the request is built,
                // so a later change to DataBean_x does not affect it.
                final String finalId = DataBean_x.get(i).getId();
                HttpXutil.postHttp(rp, new ZentarioXutilCallBack<String>(String.class) {
                    @Override
                    public void handleSuccess(String baseModel, String json) {
                        if (json != null && !"".equals(json)) {
                            // The connection is checked again when the reply arrives, and the
                            // result is dropped if the device is now offline, so the cache is
                            // written only from replies received while connected.
                            if (NetStateUtils.isNetworkConnected(mContext)) {
                                /* 只在网络开启的情况下做数据缓存 */
                            } else {
                                return;
                            }

                            /* 开启缓存才请求列表布局数据，并做数据缓存 */
                            if ("true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                                // These calls run in whichever order the replies arrive. The
                                // shared createtable is filled completely just before each save.
                                createtable.setRecordtypeid(finalId);
                                createtable.setCreatdata(json);
                                createtable.setObjectid(biaoshi);
                                newDB.saveOrUpdate(createtable, finalId, biaoshi);
                            }
                        }
                    }

                    @Override
                    public void handleFailure(String result) {

                    }
                });
            }
        } else {
            // Fallback request with no record type, for when no list has been loaded.
            RequestParams rp = new RequestParams(UrlManager.getInterfaceUrl());
            rp.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
            rp.addBodyParameter("serviceName", "newPageForMobile");
            rp.addBodyParameter("obj", biaoshi);
            rp.addBodyParameter("recordType", "");
            LogUtils.d("列表值url--------recordid--recordType-留一个--------------",
                    UrlManager.getInterfaceUrl() + "?binding=" + RunTimeManager.getInstance().getServerBinding()
                            + "&serviceName=newPageForMobile&obj=" + biaoshi + "&recordType=");
            HttpXutil.postHttp(rp, new ZentarioXutilCallBack<String>(String.class) {
                @Override
                public void handleSuccess(String baseModel, String json) {
                    if (json != null && !"".equals(json)) {
                        if (NetStateUtils.isNetworkConnected(mContext)) {
                            /* 只在网络开启的情况下做数据缓存 */
                        } else {
                            return;
                        }

                        if (json != null && !"".equals(json)) {
                            if (NetStateUtils.isNetworkConnected(mContext)) {
                                /* 只在网络开启的情况下做数据缓存 */
                            } else {
                                return;
                            }

                            /* 开启缓存才请求列表布局数据，并做数据缓存 */
                            if ("true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                                createtable.setRecordtypeid("");
                                createtable.setCreatdata(json);
                                createtable.setObjectid(biaoshi);
                                newDB.saveOrUpdate(createtable, "", biaoshi);
                            }
                        }
                    }
                }

                @Override
                public void handleFailure(String result) {

                }
            });
        }

    }


    /**
     * Posts getObjRecordTypeList for the prefix and caches the raw reply under that prefix when
     * connected and caching is on. It then stores the parsed list in DataBean_x and chains into
     * setCreatData with the same prefix.
     */
    private void setLeiXing(final String mess) {

        //获取对象的记录类型列表
        String url = UrlManager.getInterfaceUrl();
        RequestParams rp = new RequestParams(url);
        rp.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        rp.addBodyParameter("serviceName", "getObjRecordTypeList");
        rp.addBodyParameter("prefix", mess);
        HttpXutil.postHttp(rp, new ZentarioXutilListCallBack<BeauRecordTypeEntity.DataBean>(BeauRecordTypeEntity.DataBean.class) {
            @Override
            public void handleSuccess(List<BeauRecordTypeEntity.DataBean> datas, String json) {
                /* 只在网络开启的情况下做数据缓存 */
                if (json != null && NetStateUtils.isNetworkConnected(mContext)) {
                    /* 开启缓存才请求列表布局数据，并做数据缓存 */
                    if ("true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                        db.savePagedata2(mess, json);
                    }
                }
                try {
                    // A null list throws here and the exception is caught, so DataBean_x and
                    // setCreatData are left alone in that case.
                    jilusize = datas.size();//请求的列表几条值
                    DataBean_x = datas;
                    setCreatData(mess);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleFailure(String result) {
            }
        });
    }

    /* 查询checkIsApp结果并保存到本地 */
    private void setNewData() {
        // Saves the raw checkIsApp reply under the preference key taskoreventcheckIsApp.
        // setCreateTaskOrEventByApp parses that saved text when its own request fails.
        RequestParams rp = new RequestParams(UrlManager.getInterfaceUrl());
        rp.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        rp.addBodyParameter("serviceName", "checkIsApp");
        HttpXutil.postHttp(rp, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String json, String result) {
                SpUtil.putString(mContext, "taskoreventcheckIsApp", result);
            }

            @Override
            public void handleFailure(String result) {
            }
        });
    }

    /**
     * 请求某一个业绩周期数据
     *
     * @param period
     */
    private void requestForecastPeriod(String period) {
        // Offline, the period's figures come from the cached row, and nothing changes on screen
        // when no row is stored. Online, the forecast period is looked up first and the figures
        // are fetched with it.
        if (!NetStateUtils.isNetworkConnected(getContext())) {
            try {
                //去请求缓存数据
                requestTeamAchievementsFromDb(period);
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else {
            //请求网络数据
            requestForecastPeriodFromNet(period);
        }
    }

    //我的记录
    private void requestMyRecords() {
        // A DbException still marks records as done, so a pending pull-to-refresh can end. On
        // success, requestMyRecordsFromDb sets the flag itself.
        if (!NetStateUtils.isNetworkConnected(getContext())) {
            try {
                //去请求缓存数据
                requestMyRecordsFromDb();
            } catch (DbException e) {
                e.printStackTrace();
                isRecordCompleted = true;
                isRefreshCompleted();
            }
        } else {
            //请求网络数据
            requestMyRecordsFromNet();
        }
    }

    //我的事件
    private void requestMyEvents() {
        // Same handling for events: a DbException sets isEventCompleted before isRefreshCompleted
        // is checked.
        if (!NetStateUtils.isNetworkConnected(getContext())) {
            try {
                //去请求缓存数据
                requestMyEventsFromDb();
            } catch (DbException e) {
                e.printStackTrace();
                isEventCompleted = true;
                isRefreshCompleted();
            }
        } else {
            //请求网络数据
            requestMyEventsFromNet();
        }
    }

    //业绩(缓存)
    private void requestTeamAchievementsFromDb(String period) throws DbException {
        /* 判断表是否有 zentario_mobile_001_manager 主键 */
        if (db.isHaveObject("zentario_mobile_001_manager")) {
            // Month reads pagedata3, season reads pagedata4, and any other period reads pagedata5.
            // These are the same columns that requestMyAchievements and
            // requestMyAchievementsForCache write.
            if ("month".equals(period)) {
                pagedata3 = db.queryData("zentario_mobile_001_manager").getPagedata3();
            } else if ("season".equals(period)) {
                pagedata3 = db.queryData("zentario_mobile_001_manager").getPagedata4();
            } else {
                pagedata3 = db.queryData("zentario_mobile_001_manager").getPagedata5();
            }
            // Only a non-empty data list is shown. Otherwise the views keep whatever figures they
            // showed before.
            if (pagedata3 != null) {
                Gson gson = new Gson();
                Achievements achievements = gson.fromJson(pagedata3, Achievements.class);
                if (achievements.data != null && achievements.data.size() > 0) {
                    showMydata(achievements.data, period);
                }
            }
        }
    }

    //我的事件(缓存)
    private void requestMyEventsFromDb() throws DbException {
        /* 判断表是否有 zentario_mobile_001_manager 主键 */
        if (db.isHaveObject("zentario_mobile_001_manager")) {
            // pagedata1 holds the raw queryEvents reply written by requestMyEventsFromNet.
            String json = db.queryData("zentario_mobile_001_manager").getPagedata1();
            Gson gson = new Gson();
            MyEvent j_data = gson.fromJson(json, MyEvent.class);

            // A false result, a missing cache row or a missing events field still sets
            // isEventCompleted below, so this path reaches isRefreshCompleted.
            if (j_data == null || !j_data.result) {
                lvMyEvent.setVisibility(View.GONE);
                tvMyEventNull.setVisibility(View.VISIBLE);
            } else {
                if (j_data.data != null && j_data.data.size() > 0) {
                    tvMyEventNull.setVisibility(View.GONE);
                    lvMyEvent.setVisibility(View.VISIBLE);
                    // The list is cleared and refilled in place because the adapter holds this
                    // same list instance. Assigning a new list would leave the adapter on the old
                    // one.
                    mEventList.clear();
                    mEventList.addAll(j_data.data);
                    adapter.notifyDataSetChanged();
                    // The list's height is recomputed from its rows after the data change.
                    ListViewUtil.setListViewHeightBasedOnChildren(lvMyEvent);
                } else {
                    lvMyEvent.setVisibility(View.GONE);
                    tvMyEventNull.setVisibility(View.VISIBLE);
                }
            }
        }
        isEventCompleted = true;
        isRefreshCompleted();
    }

    //我的记录(缓存)
    private void requestMyRecordsFromDb() throws DbException {
        /* 判断表是否有 zentario_mobile_001_manager 主键 */
        if (db.isHaveObject("zentario_mobile_001_manager")) {
            // pagedata2 holds the raw queryRecentItems reply written by requestMyRecordsFromNet.
            String json1 = db.queryData("zentario_mobile_001_manager").getPagedata2();
            Gson gson = new Gson();
            MyRecentRecords j_data = gson.fromJson(json1, MyRecentRecords.class);

            // The same holds for records: a false result still sets isRecordCompleted.
            if (j_data == null || !j_data.result) {
                lvMyRecords.setVisibility(View.GONE);
                tvMyRecordNull.setVisibility(View.VISIBLE);
            } else {
                if (j_data.data != null && j_data.data.size() > 0) {
                    tvMyRecordNull.setVisibility(View.GONE);
                    lvMyRecords.setVisibility(View.VISIBLE);
                    mRecordList.clear();
                    mTempRecordList.clear();
                    // The network request asks for six items, and a reply of six or more is
                    // treated as overflow: all but the last item are listed and the more link
                    // appears. For example, 6 items list the first 5 and show tvMyRecordsMore,
                    // while 4 items list all 4 and hide the link.
                    if (j_data.data.size() >= 6) {
                        for (int i = 0; i < j_data.data.size() - 1; i++) {
                            mTempRecordList.add(j_data.data.get(i));
                        }
                        mRecordList.addAll(mTempRecordList);
                        tvMyRecordsMore.setVisibility(View.VISIBLE);
                    } else {
                        mRecordList.addAll(j_data.data);
                        tvMyRecordsMore.setVisibility(View.GONE);
                    }
                    myRecordsAdapter.notifyDataSetChanged();

                    ListViewUtil.setListViewHeightBasedOnChildren(lvMyRecords);
                } else {
                    lvMyRecords.setVisibility(View.GONE);
                    tvMyRecordNull.setVisibility(View.VISIBLE);
                }
            }
        }
        isRecordCompleted = true;
        isRefreshCompleted();
    }

    //让顶部控件获取焦点，回到顶部
    private void comeToTop() {
        // Focusing tvTop, including in touch mode, is how the page returns to the top after a
        // load, since a scroll container moves a focused child into view.
        tvTop.setFocusable(true);
        tvTop.setFocusableInTouchMode(true);
        tvTop.requestFocus();
    }

    private void initInternational() {
        // Only "en" gets the English title at 17 px; every other language gets the Chinese title
        // at 18 px. Both sizes are converted to sp with px2sp.
        if ("en".equals(mEns)) {
            tvTeamAchi.setText("Team Achievement");
            tvTeamAchi.setTextSize(DensityUtils.px2sp(getActivity(), 17));
        } else {
            tvTeamAchi.setText("团队业绩");
            tvTeamAchi.setTextSize(DensityUtils.px2sp(getActivity(), 18));
        }
    }

    private void initData() {
        // Matches the default currentpage of 0, so the month button starts out selected.
        rbThisMonth.setSelected(true);

        /* 我的事件 */
        mEventList = new ArrayList<>();
        adapter = new MyEventsAdapter(mEventList, getActivity());
        lvMyEvent.setAdapter(adapter);

        /* 我的记录 */
        mRecordList = new ArrayList<>();
        mTempRecordList = new ArrayList<>();
        myRecordsAdapter = new MyDefaultRecordsAdapter(mRecordList, getActivity());
        lvMyRecords.setAdapter(myRecordsAdapter);
    }

    /**
     * Requires the host activity to implement OnProfileChangedListener. Any other host fails here
     * with a ClassCastException naming the activity, rather than later in refreshData.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnProfileChangedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnProfileChangedListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // MessageSetNCL also ends with requestApprovalPendingNum, so each resume posts that
        // request twice. The events and records are then reloaded without touching the refresh
        // flags.
        requestApprovalPendingNum();

        MessageSetNCL();

        //刷新
        refreshDataOnResume();
    }

    //请求最近记录
    private void requestMyRecordsFromNet() {
        // Fetches up to six recent items. Both the success and failure outcomes mark records done
        // for isRefreshCompleted.
        String url = UrlManager.getInterfaceUrl();
        RequestParams rp = new RequestParams(url);
        rp.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        rp.addBodyParameter("serviceName", "queryRecentItems");
        rp.addBodyParameter("pageNum", "1");
        rp.addBodyParameter("pageSize", "6");
        HttpXutil.postHttp(rp, new ZentarioXutilListCallBack<MyRecentRecords.MyRecord>(MyRecentRecords.MyRecord.class) {
            @Override
            public void handleSuccess(List<MyRecentRecords.MyRecord> data, String json) {
                // The raw reply is written into table.pagedata2 and saved before the list is
                // checked, so even an empty reply replaces the cached one.
                table.setPagedata2(json);
                db.saveOrUpdate(table, "zentario_mobile_001_manager");
                if (data != null && data.size() > 0) {
                    tvMyRecordNull.setVisibility(View.GONE);
                    lvMyRecords.setVisibility(View.VISIBLE);
                    mRecordList.clear();
                    mTempRecordList.clear();
                    if (data.size() >= 6) {
                        for (int i = 0; i < data.size() - 1; i++) {
                            mTempRecordList.add(data.get(i));
                        }
                        mRecordList.addAll(mTempRecordList);
                        tvMyRecordsMore.setVisibility(View.VISIBLE);
                    } else {
                        mRecordList.addAll(data);
                        tvMyRecordsMore.setVisibility(View.GONE);
                    }
                    myRecordsAdapter.notifyDataSetChanged();
                    ListViewUtil.setListViewHeightBasedOnChildren(lvMyRecords);
                } else {
                    lvMyRecords.setVisibility(View.GONE);
                    tvMyRecordNull.setVisibility(View.VISIBLE);
                }
                isRecordCompleted = true;
                isRefreshCompleted();
            }

            @Override
            public void handleFailure(String result) {
                lvMyRecords.setVisibility(View.GONE);
                tvMyRecordNull.setVisibility(View.VISIBLE);
                isRecordCompleted = true;
                isRefreshCompleted();
            }
        });
    }

    //请求每日事件
    private void requestMyEventsFromNet() {
        // Fetches up to five of today's related events. The raw reply is cached in pagedata1
        // before it is displayed, and both outcomes mark events done.
        String url = UrlManager.getInterfaceUrl();
        RequestParams rp = new RequestParams(url);
        rp.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        rp.addBodyParameter("serviceName", "queryEvents");
        rp.addBodyParameter("timeline", "today");
        rp.addBodyParameter("pageNum", "1");
        rp.addBodyParameter("pageSize", "5");
        rp.addBodyParameter("isrelated", "true");
        HttpXutil.postHttp(rp, new ZentarioXutilListCallBack<MyEvent.EventBean>(MyEvent.EventBean.class) {
            @Override
            public void handleSuccess(List<MyEvent.EventBean> data, String json) {
                table.setPagedata1(json);
                db.saveOrUpdate(table, "zentario_mobile_001_manager");
                if (data != null && data.size() > 0) {
                    tvMyEventNull.setVisibility(View.GONE);
                    lvMyEvent.setVisibility(View.VISIBLE);
                    mEventList.clear();
                    mEventList.addAll(data);
                    adapter.notifyDataSetChanged();
                    ListViewUtil.setListViewHeightBasedOnChildren(lvMyEvent);
                } else {
                    lvMyEvent.setVisibility(View.GONE);
                    tvMyEventNull.setVisibility(View.VISIBLE);
                }
                isEventCompleted = true;
                isRefreshCompleted();
            }

            @Override
            public void handleFailure(String result) {
                lvMyEvent.setVisibility(View.GONE);
                tvMyEventNull.setVisibility(View.VISIBLE);
                isEventCompleted = true;
                isRefreshCompleted();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding here fills the view fields on the view the base class returns, before any other
        // method uses them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        // db, newDB and table are created again each time the view is created. table starts with
        // the fixed manager objectId.
        db = new firstPageDB(getActivity());
        newDB = new NewCreatDB(getActivity());
        table = new FirstPageTable();
        table.setObjectId("zentario_mobile_001_manager");

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the EventEngine registration made in init.
        EventEngine.uregister(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_new_task:
                // Ignored when the permission reply said no. Before any reply arrives, canNewTask
                // is still true.
                if (canNewTask) {
                    setCreateTaskOrEventByApp("rw");
                }

                break;
            case R.id.ll_new_event:
                if (canNewEvent) {
                    setCreateTaskOrEventByApp("sj");
                }
                break;
            case R.id.ll_approval_pending:
                //接下来点击跳转到待审批界面
                toOtherFragment.setObj_id("zentario_mobile_006");
                EventEngine.post(
                        toOtherFragment
                );
                break;
            case R.id.ll_sales_funnel:
                toOtherFragment.setObj_id("zentario_mobile_008");
                EventEngine.post(
                        toOtherFragment
                );
                break;
            case R.id.rb_this_month:
                // currentpage is set before requestForecastPeriod, so a later pull-to-refresh
                // reloads the same period. All three buttons are cleared and the tapped one is
                // selected by hand.
                currentpage = 0;
                resetRadioButtonStatus();
                rbThisMonth.setSelected(true);
                requestForecastPeriod("month");
                break;
            case R.id.rb_this_season:
                currentpage = 1;
                resetRadioButtonStatus();
                rbThisSeason.setSelected(true);
                requestForecastPeriod("season");
                break;
            case R.id.rb_this_year:
                currentpage = 2;
                resetRadioButtonStatus();
                rbThisYear.setSelected(true);
                requestForecastPeriod("year");
                break;
            case R.id.tv_my_event_more:
                toOtherFragment.setObj_id("zentario_mobile_011");
                EventEngine.post(
                        toOtherFragment
                );
                break;
            case R.id.tv_my_records_more:
                // Opens the full list of recent records.
                startActivity(new Intent(getActivity(), MyRecordsActivity.class));
                break;
        }
    }

    private void resetRadioButtonStatus() {
        rbThisMonth.setSelected(false);
        rbThisSeason.setSelected(false);
        rbThisYear.setSelected(false);
    }

    public void isLogin() {
        Boolean islogin = false;
        // Writes islogin=true to the "islogin" preferences file. commit writes synchronously.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("islogin", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("islogin", true);
        editor.commit();
    }

    public void isfirst() {
        // The host must be a MainUIActivity or the cast fails. The preferences file read below is
        // named by the current user id.
        mF = ((MainUIActivity) getActivity()).setInt();
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(RunTimeManager.getInstance().getUserId(), Context.MODE_PRIVATE);
        isFirstIn = sharedPreferences.getBoolean("isFirstIn", true);
        language = sharedPreferences.getString("language", "zh");
        frameLayout = (FrameLayout) this.findViewById(R.id.tishi);
    }

    private void initRefresh() {
        // A refresh stays visible for at least 1000 ms even when the replies come back sooner. The
        // header records its last update time under the key "refreshdowntwo".
        flManagerRefresh.setLoadingMinTime(1000);
        flManagerRefresh.setPtrHandler(this);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        header.setLastUpdateTimeKey("refreshdowntwo");
        int[] colors = getResources().getIntArray(R.array.google_colors);
        flManagerRefresh.setHeaderView(header);
        flManagerRefresh.addPtrUIHandler(header);
    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    /**
     * Tests svManager rather than the content view passed in, so a pull starts only when the
     * scroll view is at its top.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, svManager, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The layout stays disabled until isRefreshCompleted re-enables it, so a new pull cannot
        // start a second cycle while the first cycle's flags are still pending.
        flManagerRefresh.setEnabled(false);
        refreshData();
    }

    /**
     * 页面onResume调用
     * <p/>
     * 不请求业绩接口，只请求事件、记录
     */
    private void refreshDataOnResume() {
        //刷新我的事件
        requestMyEventsOnResume();
        //刷新我的记录
        requestMyRecordsOnResume();
    }

    /**
     * Reloads the selected period's figures, the events and the records. Only the events and
     * records loads count toward ending the refresh; the figures load is not tracked.
     */
    private void refreshData() {
        //刷新当前周期的团队业绩
        if (currentpage == 0) {
            requestForecastPeriod("month");
        } else if (currentpage == 1) {
            requestForecastPeriod("season");
        } else {
            requestForecastPeriod("year");
        }

        resetTeamAchievement();

        requestMyEvents();
        requestMyRecords();

        // Runs right after the requests are posted, not after their replies arrive.
        mListener.onProfileChanged();
    }

    /**
     * Re-applies the selection from currentpage; for example, 1 selects rbThisSeason.
     */
    private void resetTeamAchievement() {
        resetRadioButtonStatus();
        //选中当前周期
        if (currentpage == 0) {
            rbThisMonth.setSelected(true);
        } else if (currentpage == 1) {
            rbThisSeason.setSelected(true);
        } else {
            rbThisYear.setSelected(true);
        }
    }

    /**
     * Runs after each events or records load. If events finish first, this call sees only
     * isEventCompleted and returns. The records callback then finds both flags true, ends the
     * refresh, clears both flags for the next cycle and swaps the loading image for the refresh
     * layout.
     */
    public void isRefreshCompleted() {
        if (isEventCompleted && isRecordCompleted) {
            flManagerRefresh.refreshComplete();
            // fullScroll and comeToTop both bring the page to the top once the lists have their
            // new heights.
            svManager.fullScroll(ScrollView.FOCUS_UP);
            //让refresh能够被点击
            flManagerRefresh.setEnabled(true);
            //重置状态
            isEventCompleted = false;
            isRecordCompleted = false;
            comeToTop();

            ivCeoLoading.setVisibility(View.GONE);
            flManagerRefresh.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs for each MessageNumX posted on EventEngine. It updates the message badge and the
     * approval count.
     */
    public void onEventMainThread(MessageNumX key) {
        MessageSetNCL();
        //页面刷新消息数
        requestApprovalPendingNum();
    }

    public void MessageSetNCL() {
        // Badge rule: 0 or less hides both views, 1 to 99 shows the Tz view, and above 99 shows
        // the Num view instead. For example, 150 first turns on the Tz view, then the inner check
        // switches to the Num view.
        long msgNum = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(msgNum + "");
        if (msgNum > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (msgNum > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
        requestApprovalPendingNum();
    }

    /* 获取消息待审批数量 */
    public void requestApprovalPendingNum() {
        // The count is stored in RunTimeManager before it is displayed, and setApprovalPendingNum
        // reads that stored value back to decide whether anything is pending.
        RequestParams rp = new RequestParams(UrlManager.getInterfaceUrl());
        rp.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        rp.addBodyParameter("serviceName", "getApprovalPendingSize");
        HttpXutil.postHttp(rp, new ZentarioXutilCallBack<daiShenPin>(daiShenPin.class) {
            @Override
            public void handleSuccess(daiShenPin bean, String json) {
                approvalNum = bean.aprvpendingsize;
                RunTimeManager.setDaiNum(approvalNum);
                setApprovalPendingNum(approvalNum);
            }

            @Override
            public void handleFailure(String result) {

            }
        });
    }

    /* 设置待审批数字 */
    private void setApprovalPendingNum(String approvalNum) {
        /* 判断是否有待审批 */
        if (approvalNum != null && !"0".equals(RunTimeManager.getInstance().getDaiNum()) &&
                !"".equals(RunTimeManager.getInstance().getDaiNum())) {
            // Reached only when a count is given and the stored value is neither "0" nor empty.
            // Counts up to 99 show tvApprovalNumTz and higher counts show tvApprovalNum99; for
            // example, "120" shows the 99 view. INVISIBLE keeps both views' space in the layout.
            tvApprovalNumTz.setText(approvalNum);
            if (Long.valueOf(approvalNum) <= 99) {
                tvApprovalNumTz.setVisibility(View.VISIBLE);
                tvApprovalNum99.setVisibility(View.INVISIBLE);
            } else {
                tvApprovalNum99.setVisibility(View.VISIBLE);
                tvApprovalNumTz.setVisibility(View.INVISIBLE);
            }
        } else {
            tvApprovalNumTz.setVisibility(View.INVISIBLE);
            tvApprovalNum99.setVisibility(View.INVISIBLE);
        }
    }

    public void getTaskPermission() {
        // Asks getPermission whether a Task may be added. data.permission is a string, and
        // Boolean.valueOf yields true only for "true" in any letter case, so any other value
        // blocks creation.
        String url = UrlManager.getInterfaceUrl();
        RequestParams rq = new RequestParams(url);
        rq.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        rq.addBodyParameter("serviceName", "getPermission");
        rq.addBodyParameter("objectApiName", "Task");
        rq.addBodyParameter("operationType", "add");
        HttpXutil.postHttp(rq, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String baseModel, String json) {
                try {
                    JSONObject jobj = new JSONObject(json);
                    JSONObject datajson = jobj.getJSONObject("data");
                    if (Boolean.valueOf(datajson.getString("permission"))) {
                        canNewTask = true;
                    } else {
                        // Besides clearing the flag, this makes the icon unclickable and swaps its
                        // image. A later true reply sets only the flag and leaves the icon as it
                        // is. A JSONException leaves canNewTask unchanged.
                        canNewTask = false;
                        ivNewTask.setClickable(false);
                        ivNewTask.setEnabled(false);
                        ivNewTask.setImageResource(R.drawable.new_task_unclickable);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void handleFailure(String result) {
            }
        });
    }

    public void getEventPermission() {
        // Same check for Event, driving canNewEvent and ivNewEvent.
        String url = UrlManager.getInterfaceUrl();
        RequestParams rq = new RequestParams(url);
        rq.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        rq.addBodyParameter("serviceName", "getPermission");
        rq.addBodyParameter("objectApiName", "Event");
        rq.addBodyParameter("operationType", "add");
        HttpXutil.postHttp(rq, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String baseModel, String json) {
                try {
                    JSONObject jobj = new JSONObject(json);
                    JSONObject datajson = jobj.getJSONObject("data");
                    if (Boolean.valueOf(datajson.getString("permission"))) {
                        canNewEvent = true;
                    } else {
                        canNewEvent = false;
                        ivNewEvent.setClickable(false);
                        ivNewEvent.setEnabled(false);
                        ivNewEvent.setImageResource(R.drawable.new_event_unclickable);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void handleFailure(String result) {
            }
        });
    }

    //检查创建新的事件或任务是否是H5界面
    public void setCreateTaskOrEventByApp(final String biaoshi) {
        // Decides how creation opens. "sj" selects the event side and any other value the task
        // side. When istask is true, the native NewEventActivity or NewTaskActivity opens.
        // Otherwise getCaeIsH5OrAPP chooses the web form, or else setHttp with prefix "bef" for
        // events and "bfa" for tasks.
        RequestParams rp = new RequestParams(UrlManager.getInterfaceUrl());
        rp.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        rp.addBodyParameter("serviceName", "checkIsApp");
        HttpXutil.postHttp(rp, new ZentarioXutilCallBack<IsWebBean.Datasa>(IsWebBean.Datasa.class) {
            @Override
            public void handleSuccess(IsWebBean.Datasa json, String result) {
                // The raw reply is saved so that handleFailure can repeat this decision later.
                SpUtil.putString(mContext, "taskoreventcheckIsApp", result);

                if (json.istask) {
                    if ("sj".equals(biaoshi)) {
                        setIntentEvent();
                    } else {
                        setIntentTask();
                    }
                } else {
                    if ("sj".equals(biaoshi)) {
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
            public void handleFailure(String result) {
                // The saved text is the whole reply, so it is parsed as IsWebBean and its data
                // field is read, whereas the success path receives the inner Datasa directly. If
                // nothing was saved, nothing opens. This path skips the getCaeIsH5OrAPP check and
                // goes to setHttp whenever istask is false.
                String comeFrom = SpUtil.getString(mContext, "taskoreventcheckIsApp");

                boolean isFormatRight = false;
                if (comeFrom != null && !"".equals(comeFrom)) {
                    isFormatRight = true;
                } else {
                    isFormatRight = false;
                }

                if (!isFormatRight)
                    return;

                IsWebBean istaskorEvent = new Gson().fromJson(comeFrom, IsWebBean.class);
                if (istaskorEvent.data.istask) {
                    if ("sj".equals(biaoshi)) {
                        setIntentEvent();
                    } else {
                        setIntentTask();
                    }
                } else {
                    if ("sj".equals(biaoshi)) {
                        setHttp("bef");
                    } else {
                        setHttp("bfa");
                    }
                }
            }
        });
    }

    public void setWebEvent() {
        //事件
        Date date = new Date();
        // The date is the current time. false asks for the event form, while setWebTask passes
        // true.
        String url = UrlManager.getManager().addReturnUrl(UrlManager.getManager().
                getNewTaskOrSchedule(false, date));
        newEvery(url);
    }

    public void setWebTask() {
        //任务
        Date date = new Date();
        String url = UrlManager.getManager().addReturnUrl(UrlManager.getManager().
                getNewTaskOrSchedule(true, date));
        newEvery(url);
    }

    public void setHttp(final String biaoshi) {

        //获取对象的记录类型列表
        String url = UrlManager.getInterfaceUrl();
        // Same getObjRecordTypeList request as setLeiXing, but the reply leads to
        // createOtherObjects instead of setCreatData.
        RequestParams rp = new RequestParams(url);
        rp.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        rp.addBodyParameter("serviceName", "getObjRecordTypeList");
        rp.addBodyParameter("prefix", biaoshi);
        HttpXutil.postHttp(rp, new ZentarioXutilListCallBack<BeauRecordTypeEntity.DataBean>(BeauRecordTypeEntity.DataBean.class) {
            @Override
            public void handleSuccess(List<BeauRecordTypeEntity.DataBean> datas, String json) {
                /* 只在网络开启的情况下做数据缓存 */
                if (json != null && NetStateUtils.isNetworkConnected(mContext)) {
                    /* 开启缓存才请求列表布局数据，并做数据缓存 */
                    if ("true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                        db.savePagedata2(biaoshi, json);
                    }
                }
                try {
                    jilusize = datas.size();//请求的列表几条值
                    DataBean_x = datas;
                    // For prefixes "003" and "004", the reply only updates DataBean_x and opens
                    // nothing.
                    if (!(biaoshi.equals("003") || biaoshi.equals("004")))
                        createOtherObjects(biaoshi);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleFailure(String result) {
                // While connected, the failure text itself is parsed as the record-type response,
                // and its parse error is logged. Only offline is the cached pagedata2 for this
                // prefix used instead, and a missing row ends the call.
                String json = result;
                if (!NetStateUtils.isNetworkConnected(mContext)) {
                    try {
                        /* 判断表是否有objectId主键 */
                        if (db.queryData(biaoshi) == null) {
                            return;
                        } else {
                            json = db.queryData(biaoshi).getPagedata2();
                        }

                    } catch (DbException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                // Offline with a row whose pagedata2 is null, the call ends here.
                if (json == null) return;
                try {
                    BeauRecordTypeEntity ss = new Gson().fromJson(json.toString(), BeauRecordTypeEntity.class);
                    jilusize = ss.getData().size();//请求的列表几条值
                    DataBean_x = ss.getData();
                    if (!(biaoshi.equals("003") || biaoshi.equals("004")))
                        createOtherObjects(biaoshi);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 根据记录类型数量，跳转到选择记录类型页或新建页
     *
     * @param prefix
     */
    private void createOtherObjects(String prefix) {
        //prefix  对象的固定缩写值
        if (DataBean_x == null || DataBean_x.size() < 2) {

            // With zero or one record type, it goes straight to MasterSalveActivity and passes the
            // single type's id when there is one. Two or more types open RecordtypeActivity with
            // the whole list under "JLLX". For example, 0 types send only the prefix, 1 type adds
            // RecordTypeID, and 3 types open the chooser.
            Intent intent = new Intent(mContext, MasterSalveActivity.class);
            intent.putExtra("prefix", prefix);
            if (DataBean_x != null && DataBean_x.size() > 0)
                intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
            startActivity(intent);
        } else {

            Intent intent = new Intent(mContext, RecordtypeActivity.class);
            Bundle bundle = new Bundle();
            // putSerializable through this cast needs the runtime list to be Serializable.
            bundle.putSerializable("JLLX", (Serializable) (DataBean_x));
            bundle.putString("prefix", prefix);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    public void setIntentTask() {
        Intent intent = new Intent(getActivity(), NewTaskActivity.class);
        String s = DateUtils.dateToString(new Date(), "yyyy-MM-dd");
        intent.putExtra("comeFrom", 1);
        startActivity(intent);
    }

    public void setIntentEvent() {
        Intent intent = new Intent(getActivity(), NewEventActivity.class);
        // clickTime is the current time, formatted as "yyyy-MM-dd HH:mm:ss".
        String todayTime = DateUtils.dateToString((new Date()), "yyyy-MM-dd HH:mm:ss");
        intent.putExtra("clickTime", todayTime);
        intent.putExtra("comeFrom", 1);
        startActivity(intent);
    }

    //web 新建事件任务日程
    public void newEvery(String urlxx) {
        // The monitor and proxy go to CloudWebViewActivity under "callback", with the page address
        // under "extra.url".
        WebSyncDefaultProxy.MonitorParam createMonitor = new
                WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new
                String[]{"m=query"}, true, 2);
        Intent intent = new Intent(mContext, CloudWebViewActivity.class);
        WebSyncDefaultProxy htmlJs = WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh" +
                ".schedule").addMonitorParam(createMonitor).addHomeMonitor();
        intent.putExtra("callback", htmlJs);
        intent.putExtra("extra.url", urlxx);
        startActivity(intent);
    }

    private void requestMyRecordsOnResume() {
        // Same request as requestMyRecordsFromNet, but it neither writes the cache nor sets
        // isRecordCompleted, so it cannot end a pull-to-refresh.
        String url = UrlManager.getInterfaceUrl();
        RequestParams rp = new RequestParams(url);
        rp.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        rp.addBodyParameter("serviceName", "queryRecentItems");
        rp.addBodyParameter("pageNum", "1");
        rp.addBodyParameter("pageSize", "6");
        HttpXutil.postHttp(rp, new ZentarioXutilListCallBack<MyRecentRecords.MyRecord>(MyRecentRecords.MyRecord.class) {
            @Override
            public void handleSuccess(List<MyRecentRecords.MyRecord> data, String json) {
                if (data != null && data.size() > 0) {
                    tvMyRecordNull.setVisibility(View.GONE);
                    lvMyRecords.setVisibility(View.VISIBLE);
                    mRecordList.clear();
                    mTempRecordList.clear();
                    if (data.size() >= 6) {
                        for (int i = 0; i < data.size() - 1; i++) {
                            mTempRecordList.add(data.get(i));
                        }
                        mRecordList.addAll(mTempRecordList);
                        tvMyRecordsMore.setVisibility(View.VISIBLE);
                    } else {
                        mRecordList.addAll(data);
                        tvMyRecordsMore.setVisibility(View.GONE);
                    }
                    myRecordsAdapter.notifyDataSetChanged();
                    ListViewUtil.setListViewHeightBasedOnChildren(lvMyRecords);
                } else {
                    lvMyRecords.setVisibility(View.GONE);
                    tvMyRecordNull.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void handleFailure(String result) {
                lvMyRecords.setVisibility(View.GONE);
                tvMyRecordNull.setVisibility(View.VISIBLE);
            }
        });
    }

    private void requestMyEventsOnResume() {
        // Events counterpart of requestMyRecordsOnResume: no cache write and no completion flag.
        String url = UrlManager.getInterfaceUrl();
        RequestParams rp = new RequestParams(url);
        rp.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        rp.addBodyParameter("serviceName", "queryEvents");
        rp.addBodyParameter("timeline", "today");
        rp.addBodyParameter("pageNum", "1");
        rp.addBodyParameter("pageSize", "5");
        rp.addBodyParameter("isrelated", "true");
        HttpXutil.postHttp(rp, new ZentarioXutilListCallBack<MyEvent.EventBean>(MyEvent.EventBean.class) {
            @Override
            public void handleSuccess(List<MyEvent.EventBean> data, String json) {
                if (data != null && data.size() > 0) {
                    tvMyEventNull.setVisibility(View.GONE);
                    lvMyEvent.setVisibility(View.VISIBLE);
                    mEventList.clear();
                    mEventList.addAll(data);
                    adapter.notifyDataSetChanged();
                    ListViewUtil.setListViewHeightBasedOnChildren(lvMyEvent);
                } else {
                    lvMyEvent.setVisibility(View.GONE);
                    tvMyEventNull.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void handleFailure(String result) {
                lvMyEvent.setVisibility(View.GONE);
                tvMyEventNull.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 打开左侧滑页面
     *
     * @param v
     */
    @Override
    public void onClickLeft(View v) {
        EventEngine.post(new MenuToggleEvent(false, true));
    }

    public void setOpenImage() {
        headerbar.setLeftImage(getResources().getDrawable(R.drawable.delete_message_narmal));
    }

    @Override
    public void onClickRight(View v) {
        // Both title-bar side buttons post the same MenuToggleEvent.
        EventEngine.post(new MenuToggleEvent(false, true));
    }

    @Override
    public void onClickSearch(View v) {
        // The host must be a MainUIActivity. Its menu list is passed to SearchActivity under
        // "sort.filter".
        menusend = new ArrayList<>();
        menusend = ((MainUIActivity) getActivity()).getSendmenus();
        Intent intent = new Intent(mContext, SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("sort.filter", (Serializable) menusend);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //请求一个预测周期
    public void requestForecastPeriodForCache(final String period) {
        // Looks up the current forecast period and, when the list is non-empty, fetches that
        // period's figures with the first entry's forecastPeriod, only to fill the cache.
        String url = UrlManager.getInterfaceUrl();
        RequestParams rp = new RequestParams(url);
        rp.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        rp.addBodyParameter("serviceName", "queryForecastPeriod");
        HttpXutil.postHttp(rp, new ZentarioXutilListCallBack<ForecastCycle.DataBean>(ForecastCycle.DataBean.class) {
            @Override
            public void handleSuccess(List<ForecastCycle.DataBean> datas, String json) {
                if (datas.size() > 0) {
                    String forecastPeriod = datas.get(0).forecastPeriod;
                    requestMyAchievementsForCache(period, forecastPeriod);
                }
            }

            @Override
            public void handleFailure(String result) {
            }
        });
    }

    //业绩(缓存)
    private void requestMyAchievementsForCache(final String period, String forecastPeriod) {
        String url = UrlManager.getInterfaceUrl();
        RequestParams rp = new RequestParams(url);
        rp.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        rp.addBodyParameter("serviceName", "queryYeji");
        rp.addBodyParameter("period", "" + period);
        rp.addBodyParameter("isgroup", "true");
        rp.addBodyParameter("forecastPeriod", "" + forecastPeriod);
        HttpXutil.postHttp(rp, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String baseModel, String json) {
                // The reply is stored raw, by period, into the same columns
                // requestTeamAchievementsFromDb reads. Nothing is displayed, and failures are
                // ignored.
                if ("month".equals(period)) {
                    table.setPagedata3(json);
                    db.saveOrUpdate(table, "zentario_mobile_001_manager");
                } else if ("season".equals(period)) {
                    table.setPagedata4(json);
                    db.saveOrUpdate(table, "zentario_mobile_001_manager");
                } else {
                    table.setPagedata5(json);
                    db.saveOrUpdate(table, "zentario_mobile_001_manager");
                }
            }

            @Override
            public void handleFailure(String result) {

            }
        });
    }

    //请求一个预测周期
    public void requestForecastPeriodFromNet(final String period) {
        // Same lookup as requestForecastPeriodForCache, but the figures it leads to are also
        // displayed.
        String url = UrlManager.getInterfaceUrl();
        RequestParams rp = new RequestParams(url);
        rp.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        rp.addBodyParameter("serviceName", "queryForecastPeriod");
        HttpXutil.postHttp(rp, new ZentarioXutilListCallBack<ForecastCycle.DataBean>(ForecastCycle.DataBean.class) {
            @Override
            public void handleSuccess(List<ForecastCycle.DataBean> datas, String json) {
                // An empty period list ends the chain here, so the figures on screen stay as they
                // were.
                if (datas.size() > 0) {
                    String forecastPeriod = datas.get(0).forecastPeriod;
                    requestMyAchievements(period, forecastPeriod);
                }
            }

            @Override
            public void handleFailure(String result) {
            }
        });
    }

    //业绩
    private void requestMyAchievements(final String period, String forecastPeriod) {
        // Fetches the team figures for the period within the given forecast period.
        String url = UrlManager.getInterfaceUrl();
        RequestParams rp = new RequestParams(url);
        rp.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        rp.addBodyParameter("serviceName", "queryYeji");
        rp.addBodyParameter("period", "" + period);
        rp.addBodyParameter("isgroup", "true");
        rp.addBodyParameter("forecastPeriod", "" + forecastPeriod);
        HttpXutil.postHttp(rp, new ZentarioXutilListCallBack<Achievements.AchieveBean>(Achievements.AchieveBean.class) {
            @Override
            public void handleSuccess(List<Achievements.AchieveBean> datas, String json) {
                // The reply is cached before it is displayed, so the offline path can show the
                // latest figures.
                if ("month".equals(period)) {
                    table.setPagedata3(json);
                    db.saveOrUpdate(table, "zentario_mobile_001_manager");
                } else if ("season".equals(period)) {
                    table.setPagedata4(json);
                    db.saveOrUpdate(table, "zentario_mobile_001_manager");
                } else {
                    table.setPagedata5(json);
                    db.saveOrUpdate(table, "zentario_mobile_001_manager");
                }

                if (datas != null && datas.size() > 0) {
                    showMydata(datas, period);
                }
            }

            @Override
            public void handleFailure(String result) {

            }
        });
    }

    /**
     * 显示团队业绩 --数据为零时，布局要显示
     *
     * @param datas
     * @param period
     */
    private void showMydata(List<Achievements.AchieveBean> datas, String period) {
        // Only the first entry is shown, and its currencyCode labels both titles.
        if ("en".equals(mEns)) {
            tvAchievementTitle.setText("Achievement (" + datas.get(0).currencyCode + ")");
            tvPaymentTitle.setText("Receivables (" + datas.get(0).currencyCode + ")");
        } else {
            tvAchievementTitle.setText("业绩 (" + datas.get(0).currencyCode + ")");
            tvPaymentTitle.setText("回款 (" + datas.get(0).currencyCode + ")");
        }
        tvAchievement.setText(datas.get(0).yeji == null ? "" : MoneyFormatUtil.addComma(datas.get(0).yeji));
        tvPayment.setText(datas.get(0).huikuan == null ? "" : MoneyFormatUtil.addComma(datas.get(0).huikuan));
        if (datas.get(0).yeji != null && !(datas.get(0).yeji.equals("0.0") || datas.get(0).yeji.equals("0"))) {
            // Progress is a truncated percentage: yeji 2500 against yejimubiao 10000 gives 25. A
            // yeji of null, "0" or "0.0" sets the progress to 0 without dividing.
            int progress1 = (int) ((Double.parseDouble(datas.get(0).yeji) * 100) / (Double.parseDouble(datas.get(0).yejimubiao)));
            pbAchievement.setProgress(progress1);
        } else {
            pbAchievement.setProgress(0);
        }

        if (datas.get(0).huikuan != null && !(datas.get(0).huikuan.equals("0.0") || datas.get(0).huikuan.equals("0"))) {
            int progress2 = (int) ((Double.parseDouble(datas.get(0).huikuan) * 100) / (Double.parseDouble(datas.get(0).huikuanmubiao)));
            pbPayment.setProgress(progress2);
        } else {
            pbPayment.setProgress(0);
        }

        if ("en".equals(mEns)) {

            if (datas.get(0).yejicha == null) {
                tvAchievementDifference.setText("");
            } else if (datas.get(0).yejicha.contains("-")) {
                String content = MoneyFormatUtil.addComma(datas.get(0).yejicha.substring(1));

                SpannableStringBuilder spanText = new SpannableStringBuilder();
                spanText.append("Cool! Your target achieved, exceeding");
                spanText.append(content);
                // 37 is the length of the English lead-in, so only the appended amount is
                // coloured.
                spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")),
                        37, spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAchievementDifference.setText(spanText);
            } else {
                SpannableStringBuilder spanText = new SpannableStringBuilder();
                // Any period other than month or season uses the year wording.
                if ("month".equals(period)) {
                    contentDstEn = " less than commitment this Month";
                } else if ("season".equals(period)) {
                    contentDstEn = " less than commitment this Q";
                } else {
                    contentDstEn = " less than commitment this Year";
                }


                // In the shortfall case the amount comes first, and the colour covers everything
                // except the period suffix. For example, a 5-character amount text colours
                // characters 0 to 5.
                spanText.append(MoneyFormatUtil.addComma(datas.get(0).yejicha));
                spanText.append(contentDstEn);
                spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")),
                        0, spanText.length() - contentDstEn.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAchievementDifference.setText(spanText);
            }


            if (datas.get(0).huikuancha == null) {
                tvPaymentDifference.setText("");
            } else if (datas.get(0).huikuancha.contains("-")) {
                String content = MoneyFormatUtil.addComma(datas.get(0).huikuancha.substring(1));

                SpannableStringBuilder spanText = new SpannableStringBuilder();
                spanText.append("Cool! Your target achieved, exceeding");
                spanText.append(content);
                spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")),
                        37, spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPaymentDifference.setText(spanText);
            } else {
                SpannableStringBuilder spanText = new SpannableStringBuilder();
                if ("month".equals(period)) {
                    contentRcvEn = " less than total receivables this Month";
                } else if ("season".equals(period)) {
                    contentRcvEn = " less than total receivables this Q";
                } else {
                    contentRcvEn = " less than total receivables this Year";
                }

                spanText.append(MoneyFormatUtil.addComma(datas.get(0).huikuancha));
                spanText.append(contentRcvEn);
                spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")),
                        0, spanText.length() - contentRcvEn.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPaymentDifference.setText(spanText);
            }
        } else {
            if (datas.get(0).yejicha == null) {
                tvAchievementDifference.setText("");
            } else if (datas.get(0).yejicha.contains("-")) {
                String content = MoneyFormatUtil.addComma(datas.get(0).yejicha.substring(1));

                SpannableStringBuilder spanText = new SpannableStringBuilder();
                spanText.append("已完成目标，超出金额");
                spanText.append(content);
                // 10 is the length of the Chinese lead-in, so again only the amount is coloured.
                spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")),
                        10, spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAchievementDifference.setText(spanText);
            } else {
                SpannableStringBuilder spanText = new SpannableStringBuilder();
                if ("month".equals(period)) {
                    contentDstZh = "离本月目标金额还差";
                } else if ("season".equals(period)) {
                    contentDstZh = "离本季目标金额还差";
                } else {
                    contentDstZh = "离本年目标金额还差";
                }
                // In Chinese the period text comes first, so the colour starts at that text's
                // length.
                spanText.append(contentDstZh);
                spanText.append(MoneyFormatUtil.addComma(datas.get(0).yejicha));
                spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")),
                        contentDstZh.length(), spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAchievementDifference.setText(spanText);
            }


            if (datas.get(0).huikuancha == null) {
                tvPaymentDifference.setText("");
            } else if (datas.get(0).huikuancha.contains("-")) {
                String content = MoneyFormatUtil.addComma(datas.get(0).huikuancha.substring(1));

                SpannableStringBuilder spanText = new SpannableStringBuilder();
                spanText.append("已完成目标，超出金额");
                spanText.append(content);
                spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")),
                        10, spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPaymentDifference.setText(spanText);
            } else {
                SpannableStringBuilder spanText = new SpannableStringBuilder();
                if ("month".equals(period)) {
                    contentRcvZh = "离本月回款额还差";
                } else if ("season".equals(period)) {
                    contentRcvZh = "离本季回款额还差";
                } else {
                    contentRcvZh = "离本年回款额还差";
                }
                spanText.append(contentRcvZh);
                spanText.append(MoneyFormatUtil.addComma(datas.get(0).huikuancha));
                spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")),
                        contentRcvZh.length(), spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPaymentDifference.setText(spanText);
            }
        }

    }

    @Override
    public void saveDataMain() {
        // Called through NewCreateSaveIml after init registered this fragment. It shows the
        // saving-to-draft message in savingDraft through AnimViewUtils.
        savingDraft.setTextTitle(getResources().getString(R.string.saving_to_draft_box));
        AnimViewUtils.getInstance().appearToast2(savingDraft);
    }
}
