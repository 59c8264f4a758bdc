/*
 * Runs a salesperson's home screen. It shows achievement and receivables for a month, season or
 * year, the first page of tasks, today's events and recent records, and offers shortcuts to create
 * contacts, customers, tasks and events. Online, each block is fetched with an HTTP post and its
 * raw response is written into one shared cache row; offline, the blocks are rebuilt from that row
 * with Gson. A pull-to-refresh ends once the task, event and record loads have each set their
 * flag. Before opening a native or web create screen, the shortcuts ask the server for record
 * types, permissions or the app-or-web setting, and event-bus messages update the unread badge and
 * the creation permissions.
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
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.zentario.mobile.adapter.MyDefaultRecordsAdapter;
import com.zentario.mobile.adapter.MyEventsAdapter;
import com.zentario.mobile.adapter.MyTasksAdapter;
import com.zentario.mobile.bean.IsWebBean;
import com.zentario.mobile.dao.CallLogDao;
import com.zentario.mobile.dao.impl.NewCreateSaveIml;
import com.zentario.mobile.db.NewCreatDB;
import com.zentario.mobile.db.firstPageDB;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.dialog.CreatePopwindow;
import com.zentario.mobile.entity.FirstPageTable;
import com.zentario.mobile.entity.MoreJurisdictionEntity;
import com.zentario.mobile.entity.NewCreatTable;
import com.zentario.mobile.entity.UserJurisdictionEntity;
import com.zentario.mobile.entity.beau.BeauRecordTypeEntity;
import com.zentario.mobile.entity.home.Achievements;
import com.zentario.mobile.entity.home.CreateJurisdictionEntity;
import com.zentario.mobile.entity.home.ForecastCycle;
import com.zentario.mobile.entity.home.MyEvent;
import com.zentario.mobile.entity.home.MyRecentRecords;
import com.zentario.mobile.entity.home.MyTaskBean;
import com.zentario.mobile.entity.home.MyTasks;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.search.SearchActivity;
import com.zentario.mobile.util.AnimViewUtils;
import com.zentario.mobile.util.CenterDialog;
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
import com.zentario.mobile.weight.WeakPromptToast;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.DbException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * The fragment is its own event-bus subscriber, pull-to-refresh handler, settings-dialog listener,
 * title-bar listener and draft-save receiver. init registers it with EventEngine and
 * NewCreateSaveIml, and onDestroy unregisters it from EventEngine.
 */
public class SalesmanFragment extends BaseFragment implements IEventLife, PtrHandler, CenterDialog.OnCenterItemClickListener, ZentaRioTitleBar.OnTitleBarSearchClickListener,ZentaRioTitleBar.OnTitleBarClickListener,NewCreateSaveIml.NewCreateSaveMain {

    @BindView(R.id.header_bar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.tv_my_records_more)
    TextView tvMyRecordsMore;
    @BindView(R.id.lv_my_events)
    ListView lvMyEvents;
    @BindView(R.id.sousuoKuang)
    RelativeLayout sousuoKuang;
    @BindView(R.id.ll_top_container)
    LinearLayout llTopContainer;
    @BindView(R.id.rb_this_month)
    RadioButton rbThisMonth;
    @BindView(R.id.rb_this_season)
    RadioButton rbThisSeason;
    @BindView(R.id.rb_this_year)
    RadioButton rbThisYear;
    @BindView(R.id.home_tab_group)
    RadioGroup homeTabGroup;
    @BindView(R.id.tv_achievement_title)
    TextView tvAchievementTitle;
    @BindView(R.id.pb_achievement)
    ProgressBar pbAchievement;
    @BindView(R.id.tv_achievement)
    TextView tvAchievement;
    @BindView(R.id.tv_achievement_difference)
    TextView tvAchievementDifference;
    @BindView(R.id.tv_payment_title)
    TextView tvPaymentTitle;
    @BindView(R.id.pb_payment)
    ProgressBar pbPayment;
    @BindView(R.id.tv_payment)
    TextView tvPayment;
    @BindView(R.id.tv_payment_difference)
    TextView tvPaymentDifference;
    @BindView(R.id.message99)
    TextView messageNum99;
    @BindView(R.id.messageTZ)
    TextView messageNumTz;
    @BindView(R.id.tishi)
    FrameLayout tishi;

    @BindView(R.id.lv_my_tasks)
    ListView lvMyTasks;
    @BindView(R.id.tv_my_tasks_more)
    TextView tvMyTasksMore;
    @BindView(R.id.tv_my_tasks_null)
    TextView tvMyTasksNull;
    @BindView(R.id.tv_my_event_more)
    TextView tvMyEventMore;
    @BindView(R.id.tv_my_event_null)
    TextView tvMyEventNull;
    @BindView(R.id.lv_my_records)
    ListView lvMyRecords;
    @BindView(R.id.tv_my_records_null)
    TextView tvMyRecordNull;
    @BindView(R.id.fl_refresh)
    PtrClassicFrameLayout flRefresh;
    @BindView(R.id.sv_salesman)
    ScrollView svSalesman;
    @BindView(R.id.ll_new_customer)
    LinearLayout llNewCustomer;
    @BindView(R.id.ll_new_contact)
    LinearLayout llNewContact;
    @BindView(R.id.ll_new_task)
    LinearLayout llNewTask;
    @BindView(R.id.ll_new_event)
    LinearLayout llNewEvent;
    @BindView(R.id.iv_new_customer)
    ImageView ivNewCustomer;
    @BindView(R.id.iv_new_contact)
    ImageView ivNewContact;
    @BindView(R.id.iv_new_task)
    ImageView ivNewTask;
    @BindView(R.id.iv_new_event)
    ImageView ivNewEvent;
    @BindView(R.id.iv_salesman_loading)
    ImageView ivSalesmanLoading;
    //拿到盛放新建的view
    @BindView(R.id.new_create_toast)
    SavingNoNetworkToast savingDraft;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.iv_message_notice)
    ImageView ivNotice;
    @BindView(R.id.vp_ach)
    NoScrollViewPager vpSales;
    /**
     * Handed to MyTasksAdapter in initData together with the task list.
     */
    @BindView(R.id.toast_update)
    WeakPromptToast toastUpdate;
    /**
     * Selected achievement tab: 0 is month, 1 is season and any other value is year. refreshData
     * and resetMyAchievement read it so that a refresh reloads and re-selects the same period.
     */
    private int currentpage = 0;
    /**
     * isfirst replaces this with the per-user isFirstIn preference, which defaults to true.
     */
    Boolean isFirstIn = true;
    /**
     * Each of these three flags is set once its block (tasks, events, records) has finished a
     * cache-or-network load, failures included. isRefreshCompleted ends the pull-to-refresh only
     * when all three are true, then clears them for the next round.
     */
    private boolean isTask = false;
    private boolean isEvent = false;
    private boolean isRecord = false;
    MyTasksAdapter tasksAdapter;
    MyEventsAdapter eventAdapter;
    private MyDefaultRecordsAdapter myRecordsAdapter;
    /**
     * The host activity, captured in onAttach. refreshData calls it at the end of every
     * pull-to-refresh.
     */
    private OnProfileChangedListener mListener;
    /**
     * These lists are the backing data given to the adapters in initData. They are only cleared
     * and refilled in place and are never reassigned, so the adapters keep seeing the current
     * contents.
     */
    ArrayList<MyTaskBean> mTaskList;
    ArrayList<MyEvent.EventBean> mEventList;
    ArrayList<MyRecentRecords.MyRecord> mRecordList;
    /**
     * Scratch list that holds every record but the last when six or more arrive. It is cleared
     * before each use and then copied into mRecordList.
     */
    ArrayList<MyRecentRecords.MyRecord> mTempRecordList;
    /**
     * When this is non-null, setHttp dismisses it and clears it instead of going on to the
     * permission check for contacts and customers.
     */
    private PopupWindow mCreatepop;
    private CreatePopwindow popwindow;
    private String language;//切换中英文
    /**
     * New-record URL of the last contact or customer shortcut tapped. getJurisdiction, the import
     * and new-contact paths and onActivityResult test it for "obj=003" or "obj=004" and pass it on
     * to the web page.
     */
    private String mNewUrl;
    /**
     * Filled in onActivityResult from the contact picked in the address book, and used to build
     * drlxrurl.
     */
    protected String username;
    protected String usernumber;
    /**
     * Cache for the home-page blocks and for the record-type lists of each prefix, created in
     * onCreateView.
     */
    private firstPageDB db;
    /**
     * Stores new-record page responses keyed by record type id and object prefix; setCreatData
     * writes to it.
     */
    NewCreatDB newDB;
    /**
     * A single row object reused for every cache write. Each write sets one pagedata column and
     * then saves the whole object under the fixed key, so any columns already set on this instance
     * are saved again with it.
     */
    private FirstPageTable table;
    /**
     * Reused for every new-page save; setCreatData sets all of its fields right before each
     * saveOrUpdate.
     */
    NewCreatTable createtable = new NewCreatTable();
    /**
     * Raw-contacts table and its phone rows, read by selectData to test whether the address book
     * can be read.
     */
    private String uri_raw = "content://com.android.contacts/raw_contacts";
    private String uri_phone = "content://com.android.contacts/data/phones";
    /**
     * Web create URL with the picked contact's name and number appended, built in
     * onActivityResult.
     */
    private String drlxrurl;
    private Cursor cursor;
    private Cursor phone;
    private ContentResolver contentResolver;
    /**
     * Set by selectData. It is true when the raw-contacts query returns no row or a null cursor,
     * and it makes clickImportFromContactBook show centerDialog instead of importing.
     */
    private boolean lxrqx;
    private FrameLayout frameLayout;
    /**
     * Its sure button opens the system settings and finishes the host activity; see
     * OnCenterItemClick.
     */
    private CenterDialog centerDialog;
    private BeauEventList.JurisdictionEvent event;
    /**
     * Number of record types in the latest getObjRecordTypeList response that was handled. Below
     * 2, the import and new-contact paths skip the record-type picker.
     */
    private int jilusize;
    /**
     * Record types from the latest getObjRecordTypeList response that was handled, whatever prefix
     * asked for it. setLeiXing and setHttp both overwrite it, so it holds whichever response
     * arrived last.
     */
    public List<BeauRecordTypeEntity.DataBean> DataBean_x;
    /**
     * Language read once when the fragment is constructed. In showMydata, "en" selects the English
     * texts and any other value selects the Chinese ones.
     */
    String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * Value returned by MainUIActivity.setInt, stored in isfirst.
     */
    public int mF;
    //中英文判断字段
    private String contentRcvEn, contentDstEn;//中英文回款转化
    /**
     * These hold the last period wording that showMydata built for each language and figure.
     */
    private String contentRcvZh, contentDstZh;
    /**
     * Holds whichever cached achievement column was read last, not only column 4.
     * requestTeamAchievementsFromDb fills it for month, season or year.
     */
    private String pagedata4;
    private ArrayList<Fragment> mAchievementFragments = new ArrayList<>();
    /**
     * Entries from the last MoreJurisdictionEvent without an error, scanned in onEventMainThread.
     */
    private List<MoreJurisdictionEntity> listJuris;
    private CallLogDao callLogDao;
    /**
     * Both flags start true, so the task and event shortcuts work until getTaskPermission and
     * getEventPermission answer. A failed permission request leaves them true.
     */
    private boolean canNewTask = true;
    private boolean canNewEvent = true;
    private CallLogLoadingDialog dialogLoading;
    /**
     * Menus taken from MainUIActivity and passed to SearchActivity under "sort.filter".
     */
    private List<MenuModel> menusend;
    /**
     * One reused object whose obj_id is rewritten before each post to the event bus.
     */
    private MainMoreEntity.DataBean.TopListBean toOtherFragment = new MainMoreEntity.DataBean.TopListBean();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_salesman;
    }

    /**
     * Wires the listeners, adapters and refresh layout, then starts the home-page requests. The
     * month tab is loaded for display, while season and year are fetched only into the cache so
     * that an offline tab switch has data. Permission and record-type requests are fired without
     * waiting for one another and update the shortcuts when they answer. When caching is on, the
     * check-is-app reply and the record types for bef and bfa are also prefetched; record types
     * for 003 and 004 are requested in every case.
     */
    @Override
    public void init() {
        //注册展示右边全部状态
        EventEngine.register(this);
        //注册新建状态
        NewCreateSaveIml.getInstance().addSaveDataMain(this);

        //清除EditText焦点
        llTopContainer.setFocusable(true);
        llTopContainer.setFocusableInTouchMode(true);
        llTopContainer.requestFocus();

        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmOnTitleBarSearchClickListener(this);
        headerbar.setTitle(getString(R.string.home));
        headerbar.setSearchGoneView(1);
        headerbar.setLeftImageGone();
        // Marks the user as logged in within the islogin preferences.
        isLogin();
        // Both prefixes go out in one request as "003,004"; the callback reads the first result as
        // 003 and the second as 004.
        getUserJurisdiction("003,004");

        // initRefresh and initData have to run before the requests below. The offline path fills
        // the adapters synchronously, and every load ends by touching the refresh layout.
        initRefresh();
        initData();
        getTaskPermission();
        getEventPermission();

        // Only the month result is displayed; the season and year calls write their columns and
        // show nothing.
        requestForecastPeriod("month");
        requestForecastPeriodForCache("season");
        requestForecastPeriodForCache("year");
        requestMyTasks();
        requestMyEvents();
        requestMyRecords();
        // Built here for clickImportFromContactBook, which shows it when the address book cannot
        // be read.
        centerDialog = new CenterDialog(mContext, R.layout.dialog_layout, new int[]{R.id.dialog_cancel, R.id.dialog_sure});
        centerDialog.setOnCenterItemClickListener(this);
        super.init();
        // The cache switch is read from the static MainUIActivity instance; only the exact string
        // "true" turns on the prefetch.
        if ("true".equals(MainUIActivity.instance.queryIsOpenCache())){
             setNewData();
             setLeiXing("bef");
             setLeiXing("bfa");
        }
        setLeiXing("003");
        setLeiXing("004");



    }

    /**
     * Fetches the record types for a prefix. The raw list is cached under that prefix when online
     * with caching on, and the count and list are stored in jilusize and DataBean_x. setCreatData
     * then prefetches a new-record page for each type. A null list throws inside the try and is
     * printed, so nothing is prefetched, and a failed request is ignored.
     */
    private void setLeiXing(final String prefix) {
        RequestParams requestParams = new RequestParams(UrlManager.getInterfaceUrl());
        requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.addBodyParameter("serviceName", "getObjRecordTypeList");
        requestParams.addBodyParameter("prefix", prefix);
        HttpXutil.postHttp(requestParams, new ZentarioXutilListCallBack<BeauRecordTypeEntity.DataBean>(BeauRecordTypeEntity.DataBean.class) {
            @Override
            public void handleSuccess(List<BeauRecordTypeEntity.DataBean> data, String string) {
                // Cached only when the raw reply exists, the device is online and caching is on.
                // savePagedata2 keys the row by prefix, and setHttp's offline fallback reads that
                // row back.
                if (string!=null&&NetStateUtils.isNetworkConnected(mContext)&&"true".equals(MainUIActivity.instance.queryIsOpenCache())){
                    db.savePagedata2(prefix, string);
                }




                try {


                    jilusize = data.size();
                    DataBean_x=data;
                    // Passes the list itself, not the field, so the callbacks in setCreatData keep
                    // this response's types even after another response overwrites DataBean_x.
                    setCreatData(prefix, DataBean_x);


                } catch (Exception e) {

                    e.printStackTrace();

                }

            }

            @Override
            public void handleFailure(String string) {

            }
        });
    }

    /**
     * With one or more types, sends one newPageForMobile request per type id. With a null or empty
     * list, sends a single request with an empty recordType. Each reply is saved only when it is
     * non-empty, the device is online and caching is on.
     */
    private void setCreatData(final String prefix, final List<BeauRecordTypeEntity.DataBean> DataBean_x) {
        if (DataBean_x!=null&&DataBean_x.size()>0) {
            for (int i = 0; i < DataBean_x.size(); i++) {
                // The index is captured for the callback, and the list parameter is final, so each
                // reply is saved under the id of the type it asked for.
                final int finalI = i;
                RequestParams requestParams = new RequestParams(UrlManager.getInterfaceUrl());

                requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
                requestParams.addBodyParameter("serviceName", "newPageForMobile");
                requestParams.addBodyParameter("obj", prefix);
                requestParams.addBodyParameter("recordType", DataBean_x.get(i).getId());

                // The logged URL shows the binding as *** and leaves recordType blank.
                LogUtils.d("列表值url--------recordid--recordType-留一个--------------", UrlManager.getInterfaceUrl() + "?binding=***" + "&serviceName=newPageForMobile&obj=" + prefix + "&recordType=");
                HttpXutil.postHttp(requestParams, new ZentarioXutilCallBack<String>(String.class) {
                    @Override
                    public void handleSuccess(String f, String string_list) {
                        if (string_list != null && !"".equals(string_list) && NetStateUtils.isNetworkConnected(mContext) && "true".equals(MainUIActivity.instance.queryIsOpenCache())) {

                            // All three fields of the shared createtable are set immediately
                            // before saving, so the row written matches this reply.
                            createtable.setRecordtypeid(DataBean_x.get(finalI).getId());
                            createtable.setCreatdata(string_list);
                            createtable.setObjectid(prefix);
                            newDB.saveOrUpdate(createtable, DataBean_x.get(finalI).getId(), prefix);




                        }
                    }

                    @Override
                    public void handleFailure(String e) {

                    }
                });

            }
        }else {
            // No record types: the page is requested for the object as a whole.
            RequestParams requestParams = new RequestParams(UrlManager.getInterfaceUrl());
            requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
            requestParams.addBodyParameter("serviceName", "newPageForMobile");
            requestParams.addBodyParameter("obj", prefix);
            requestParams.addBodyParameter("recordType", "");


            LogUtils.d("列表值url--------recordid--recordType-留一个--------------", UrlManager.getInterfaceUrl() + "?binding=***" + "&serviceName=newPageForMobile&obj=" + prefix + "&recordType=");
            HttpXutil.postHttp(requestParams, new ZentarioXutilCallBack<String>(String.class) {
                @Override
                public void handleSuccess(String f, String string_list) {
                    if (string_list != null && !"".equals(string_list) && NetStateUtils.isNetworkConnected(mContext) && "true".equals(MainUIActivity.instance.queryIsOpenCache())) {

                        // Saved with an empty record type id, matching the empty recordType that
                        // was sent.
                        createtable.setRecordtypeid("");
                        createtable.setCreatdata(string_list);
                        createtable.setObjectid(prefix);
                        newDB.saveOrUpdate(createtable, "", prefix);




                    }
                }

                @Override
                public void handleFailure(String e) {

                }
            });

        }
    }

    /**
     * Prefetches the checkIsApp reply into preferences under taskoreventcheckIsApp.
     * setCreateTaskOrEventByApp falls back to that key when its own request fails. Failures leave
     * any earlier value in place.
     */
    private void setNewData() {
        RequestParams requestParams=new RequestParams(UrlManager.getInterfaceUrl());
        requestParams.addBodyParameter("binding",RunTimeManager.getInstance().getServerBinding());
        requestParams.addBodyParameter("serviceName","checkIsApp");
        HttpXutil.postHttp(requestParams, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String d, String string) {
                SpUtil.putString(mContext,"taskoreventcheckIsApp",string);
            }

            @Override
            public void handleFailure(String e) {

            }
        });
    }


    /**
     * Creates the three adapters over lists that the load methods later clear and refill.
     * rbThisMonth starts selected to match currentpage 0.
     */
    private void initData() {
        rbThisMonth.setSelected(true);


        mTaskList = new ArrayList<>();
        tasksAdapter = new MyTasksAdapter(mTaskList,toastUpdate,getActivity());
        lvMyTasks.setAdapter(tasksAdapter);

        mEventList = new ArrayList<>();
        eventAdapter = new MyEventsAdapter(mEventList,getActivity());
        lvMyEvents.setAdapter(eventAdapter);

        mRecordList = new ArrayList<>();
        mTempRecordList = new ArrayList<>();
        myRecordsAdapter = new MyDefaultRecordsAdapter(mRecordList,getActivity());
        lvMyRecords.setAdapter(myRecordsAdapter);

    }

    /**
     * Offline reads the cached row, and a database error is logged, leaving the list as it
     * was.
     */
    private void requestMyTasks() {
        // Reachability is checked once per call. Offline reads the cached row, online posts
        // queryTasks.
        if (!NetStateUtils.isNetworkConnected(getContext())) {
            try {
                requestMyTasksFromDb();
            } catch (DbException e) {
                e.printStackTrace();
                // The flag is set even after a database error, so that isRefreshCompleted can
                // still finish a pending pull-to-refresh.
                isTask = true;
                isRefreshCompleted();
            }
        } else {
            requestMyTasksFromNet();
        }
    }


    /**
     * Same cache-or-network choice as requestMyTasks, for events and the isEvent flag.
     */
    private void requestMyEvents() {
        if (!NetStateUtils.isNetworkConnected(getContext())) {
            try {
                requestMyEventsFromDb();
            } catch (DbException e) {
                e.printStackTrace();
                isEvent = true;
                isRefreshCompleted();
            }
        } else {
            requestMyEventsFromNet();
        }
    }

    /**
     * Same cache-or-network choice as requestMyTasks, for recent records and the isRecord flag.
     */
    private void requestMyRecords() {
        if (!NetStateUtils.isNetworkConnected(getContext())) {
            try {
                requestMyRecordsFromDb();
            } catch (DbException e) {
                e.printStackTrace();
                isRecord = true;
                isRefreshCompleted();
            }
        } else {
            requestMyRecordsFromNet();
        }
    }

    /**
     * Achievements set no completion flag, so they never hold up or end a pull-to-refresh.
     * Offline, the cached column for the period is shown; online, the current forecast period is
     * looked up first.
     */
    private void requestForecastPeriod(String period) {
        if (!NetStateUtils.isNetworkConnected(getContext())) {
            try {
                requestTeamAchievementsFromDb(period);
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else {
            requestForecastPeriodFromNet(period);
        }
    }


    private void requestMyTasksFromDb() throws DbException {
        // With no cached row this leaves the views as they are and still sets the isTask flag.
        if (db.isHaveObject("zentario_mobile_001_salesman")) {
            // Tasks are kept in pagedata3 as the raw queryTasks reply and parsed here as MyTasks.
            // A null parse or a false result shows the empty text instead of the list.
            String data = db.queryData("zentario_mobile_001_salesman").getPagedata3();
            Gson gson = new Gson();
            MyTasks myTasks = gson.fromJson(data, MyTasks.class);
            if (myTasks == null || !myTasks.result) {
                lvMyTasks.setVisibility(View.GONE);
                tvMyTasksNull.setVisibility(View.VISIBLE);
            } else {

                if (myTasks.data != null && myTasks.data.size() > 0) {
                    mTaskList.clear();
                    mTaskList.addAll(myTasks.data);
                    tasksAdapter.notifyDataSetChanged();

                    tvMyTasksNull.setVisibility(View.GONE);
                    lvMyTasks.setVisibility(View.VISIBLE);
                    // Runs after the list has been refilled, so the height is measured from the
                    // new rows.
                    ListViewUtil.setListViewHeightBasedOnChildren(lvMyTasks);
                } else {
                    lvMyTasks.setVisibility(View.GONE);
                    tvMyTasksNull.setVisibility(View.VISIBLE);
                }
            }


        }
        isTask = true;
        isRefreshCompleted();
    }

    private void requestMyEventsFromDb() throws DbException {
        if (db.isHaveObject("zentario_mobile_001_salesman")) {
            // Events are cached in pagedata1 and read back with the same empty and failure
            // handling as tasks.
            String data = db.queryData("zentario_mobile_001_salesman").getPagedata1();
            Gson gson = new Gson();
            MyEvent myEvent = gson.fromJson(data, MyEvent.class);
            if (myEvent == null || !myEvent.result) {
                lvMyEvents.setVisibility(View.GONE);
                tvMyEventNull.setVisibility(View.VISIBLE);
            } else {

                if (myEvent.data != null && myEvent.data.size() > 0) {
                    tvMyEventNull.setVisibility(View.GONE);
                    lvMyEvents.setVisibility(View.VISIBLE);
                    mEventList.clear();
                    mEventList.addAll(myEvent.data);
                    eventAdapter.notifyDataSetChanged();
                    ListViewUtil.setListViewHeightBasedOnChildren(lvMyEvents);
                } else {
                    lvMyEvents.setVisibility(View.GONE);
                    tvMyEventNull.setVisibility(View.VISIBLE);
                }
            }

        }
        isEvent = true;
        isRefreshCompleted();
    }

    private void requestMyRecordsFromDb() throws DbException {
        if (db.isHaveObject("zentario_mobile_001_salesman")) {
            // Recent records are cached in pagedata2.
            String data = db.queryData("zentario_mobile_001_salesman").getPagedata2();
            Gson gson = new Gson();
            MyRecentRecords myRecentRecords = gson.fromJson(data, MyRecentRecords.class);
            if (myRecentRecords == null || !myRecentRecords.result) {
                lvMyRecords.setVisibility(View.GONE);
                tvMyRecordNull.setVisibility(View.VISIBLE);
            } else {

                if (myRecentRecords.data != null && myRecentRecords.data.size() > 0) {

                    tvMyRecordNull.setVisibility(View.GONE);
                    lvMyRecords.setVisibility(View.VISIBLE);
                    mRecordList.clear();
                    mTempRecordList.clear();
                    // Six or more cached records show all but the last and reveal the more link: 6
                    // records give 5 rows. Fewer than six show every record and hide the link.
                    if (myRecentRecords.data.size() >= 6) {
                        for (int i = 0; i < myRecentRecords.data.size() - 1; i++) {
                            mTempRecordList.add(myRecentRecords.data.get(i));
                        }
                        mRecordList.addAll(mTempRecordList);
                        tvMyRecordsMore.setVisibility(View.VISIBLE);
                    } else {
                        mRecordList.addAll(myRecentRecords.data);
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
        isRecord = true;
        isRefreshCompleted();
    }

    /**
     * Month reads pagedata4, season pagedata5, and any other period pagedata6. A missing row, an
     * empty column or an empty data list shows nothing, so the previous figures stay on screen.
     */
    private void requestTeamAchievementsFromDb(String period) throws DbException {
        if (db.isHaveObject("zentario_mobile_001_salesman")) {
            if ("month".equals(period)) {
                pagedata4 = db.queryData("zentario_mobile_001_salesman").getPagedata4();
            } else if ("season".equals(period)) {
                pagedata4 = db.queryData("zentario_mobile_001_salesman").getPagedata5();
            } else {
                pagedata4 = db.queryData("zentario_mobile_001_salesman").getPagedata6();
            }
            Gson gson = new Gson();
            // Gson returns null for a null column, which the check below catches.
            Achievements data = gson.fromJson(pagedata4, Achievements.class);
            if (data != null) {
                if (data.data != null && data.data.size() > 0) {
                    showMydata(data.data, period);
                }
            }
        }
    }




    /**
     * The host activity must implement OnProfileChangedListener, because refreshData calls it
     * after each pull-to-refresh. Any other activity fails here with a ClassCastException that
     * names it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnProfileChangedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnProfileChangedListener");
        }
    }

    /**
     * Requests page 1 of five tasks on the mytaskmain timeline. The raw reply replaces the cached
     * tasks column even when its list is empty, and both success and failure set isTask so the
     * refresh can end.
     */
    private void requestMyTasksFromNet() {
        RequestParams requestParams = new RequestParams(UrlManager.getInterfaceUrl());
        requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.addBodyParameter("serviceName", "queryTasks");
        requestParams.addBodyParameter("timeline", "mytaskmain");
        requestParams.addBodyParameter("pageNum", "1");
        requestParams.addBodyParameter("pageSize", "5");
        HttpXutil.postHttp(requestParams, new ZentarioXutilListCallBack<MyTaskBean>(MyTaskBean.class) {
            @Override
            public void handleSuccess(List<MyTaskBean> data, String string) {

                // Saves the whole shared table, so columns set on it earlier are written again
                // along with pagedata3.
                table.setPagedata3(string);
                db.saveOrUpdate(table, "zentario_mobile_001_salesman");

                if (data != null && data.size() > 0) {
                    mTaskList.clear();
                    mTaskList.addAll(data);
                    tasksAdapter.notifyDataSetChanged();

                    tvMyTasksNull.setVisibility(View.GONE);
                    lvMyTasks.setVisibility(View.VISIBLE);
                    ListViewUtil.setListViewHeightBasedOnChildren(lvMyTasks);
                } else {
                    lvMyTasks.setVisibility(View.GONE);
                    tvMyTasksNull.setVisibility(View.VISIBLE);
                }
                isTask = true;
                isRefreshCompleted();
            }

            @Override
            public void handleFailure(String f) {

                // A failed request hides the list even when it was showing earlier results.
                lvMyTasks.setVisibility(View.GONE);
                tvMyTasksNull.setVisibility(View.VISIBLE);
                isTask = true;
                isRefreshCompleted();

            }
        });
    }

    /**
     * Requests page 1 of five events on the today timeline with isrelated set to true. The reply
     * is cached in pagedata1 and both outcomes set isEvent.
     */
    private void requestMyEventsFromNet() {
        RequestParams requestParams = new RequestParams(UrlManager.getInterfaceUrl());
        requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.addBodyParameter("serviceName", "queryEvents");
        requestParams.addBodyParameter("timeline", "today");
        requestParams.addBodyParameter("pageNum", "1");
        requestParams.addBodyParameter("pageSize", "5");
        requestParams.addBodyParameter("isrelated", "true");
        HttpXutil.postHttp(requestParams, new ZentarioXutilListCallBack<MyEvent.EventBean>(MyEvent.EventBean.class) {
            @Override
            public void handleSuccess(List<MyEvent.EventBean> data, String string) {
                table.setPagedata1(string);
                db.saveOrUpdate(table, "zentario_mobile_001_salesman");

                if (data != null && data.size() > 0) {
                    tvMyEventNull.setVisibility(View.GONE);
                    lvMyEvents.setVisibility(View.VISIBLE);
                    mEventList.clear();
                    mEventList.addAll(data);
                    eventAdapter.notifyDataSetChanged();
                    ListViewUtil.setListViewHeightBasedOnChildren(lvMyEvents);
                } else {
                    lvMyEvents.setVisibility(View.GONE);
                    tvMyEventNull.setVisibility(View.VISIBLE);
                }

                isEvent = true;
                isRefreshCompleted();
            }

            @Override
            public void handleFailure(String f) {

                lvMyEvents.setVisibility(View.GONE);
                tvMyEventNull.setVisibility(View.VISIBLE);
                isEvent = true;
                isRefreshCompleted();

            }
        });
    }

    /**
     * Asks for six recent records although at most five are shown: when six come back, five are
     * listed and the sixth only switches on the more link. The reply is cached in pagedata2 and
     * both outcomes set isRecord.
     */
    private void requestMyRecordsFromNet() {
        RequestParams requestParams = new RequestParams(UrlManager.getInterfaceUrl());
        requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.addBodyParameter("serviceName", "queryRecentItems");
        requestParams.addBodyParameter("pageNum", "1");
        requestParams.addBodyParameter("pageSize", "6");
        HttpXutil.postHttp(requestParams, new ZentarioXutilListCallBack<MyRecentRecords.MyRecord>(MyRecentRecords.MyRecord.class) {
            @Override
            public void handleSuccess(List<MyRecentRecords.MyRecord> data, String string) {
                table.setPagedata2(string);
                db.saveOrUpdate(table, "zentario_mobile_001_salesman");

                if (data != null && data.size() > 0) {
                    tvMyRecordNull.setVisibility(View.GONE);
                    lvMyRecords.setVisibility(View.VISIBLE);
                    mRecordList.clear();
                    mTempRecordList.clear();
                    // For example, 6 records loop over indices 0 to 4, so 5 rows show and the more
                    // link appears; 4 records are all shown and the link is hidden.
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

                isRecord = true;
                isRefreshCompleted();
            }

            @Override
            public void handleFailure(String f) {


                lvMyRecords.setVisibility(View.GONE);
                tvMyRecordNull.setVisibility(View.VISIBLE);
                isRecord = true;
                isRefreshCompleted();

            }
        });
    }

    /**
     * Refreshes the unread badge and reloads tasks, events and records from the network without
     * writing the cache or touching the refresh flags.
     */
    @Override
    public void onResume() {
        super.onResume();
        //显示未读消息
        MessageSetNCL();
        refreshDataOnResume();
    }

    /**
     * Posts a menu toggle with its second flag false; the message-notice icon and the title bar's
     * right button post it with true.
     */
    @OnClick(R.id.iv_menu)
    public void onClickSlide() {
        EventEngine.post(new MenuToggleEvent(false, false));
    }

    @OnClick(R.id.iv_message_notice)
    public void onClickRight() {
        EventEngine.post(new MenuToggleEvent(false, true));
    }

    /**
     * Binds the views and creates both databases and the shared cache row object with its fixed
     * key. Everything that reads or writes db, newDB or table depends on this having run first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        db = new firstPageDB(getActivity());
        newDB=new NewCreatDB(getActivity());
        table = new FirstPageTable();
        // All home-page blocks share one cache row keyed "zentario_mobile_001_salesman". pagedata1
        // holds events, pagedata2 recent records, pagedata3 tasks, and pagedata4, 5 and 6 hold
        // month, season and year achievements.
        table.setObjectId("zentario_mobile_001_salesman");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //判断是否已经登录
    public void isLogin() {
        Boolean m = false;
        // The islogin preference is written on every init, and commit writes it synchronously.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("islogin",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("islogin", true);
        edit.commit();

    }

    //第一次的判断时候用户是第一次进入的程序
    public void isfirst() {
        // The cast requires the host to be a MainUIActivity. The preferences file is named after
        // the user id; isFirstIn defaults to true and language to "zh".
        mF = ((MainUIActivity) getActivity()).setInt();
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(RunTimeManager.getInstance().getUserId(),
                Context.MODE_PRIVATE);

        isFirstIn = sharedPreferences.getBoolean("isFirstIn", true);

        language = sharedPreferences.getString("language", "zh");
        frameLayout = (FrameLayout) findViewById(R.id.tishi);
    }


    /**
     * Part of IEventLife, re-registering with EventEngine.
     */
    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    /**
     * Routes every shortcut, tab and more link on the page. The tab cases store currentpage before
     * loading, which later refreshes depend on.
     */
    @OnClick({R.id.ll_new_customer, R.id.ll_new_contact, R.id.ll_new_task, R.id.ll_new_event, R.id.tv_my_tasks_more,
            R.id.tv_my_event_more, R.id.tv_my_records_more, R.id.rb_this_month, R.id.rb_this_season, R.id.rb_this_year,
            R.id.rl_salesman_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Customer and contact taps store the new-record URL first, because setHttp and the
            // later permission and import steps read mNewUrl.
            case R.id.ll_new_customer:
                mNewUrl = UrlManager.getManager().getNewRecordUrl("004");
                setHttp("004");
                break;
            case R.id.ll_new_contact:
                mNewUrl = UrlManager.getManager().getNewRecordUrl("003");
                setHttp("003");
                break;
            // Does nothing while the permission reply has turned canNewTask off; the image is made
            // unclickable at the same time. The event case works the same way with canNewEvent.
            case R.id.ll_new_task:
                if (canNewTask) {
                    setCreateTaskOrEventByApp("rw");
                }
                break;
            case R.id.ll_new_event:
                if (canNewEvent) {
                    setCreateTaskOrEventByApp("sj");
                }

                break;
            // Each tab clears the other selections, marks itself and loads its period through the
            // cache-or-network path.
            case R.id.rb_this_month:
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
            // The menus from MainUIActivity are cast to Serializable so they can travel in the
            // bundle under "sort.filter".
            case R.id.rl_salesman_search:
                menusend = new ArrayList<>();
                menusend = ((MainUIActivity) getActivity()).getSendmenus();
                Intent intent = new Intent(mContext, SearchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("sort.filter", (Serializable) menusend);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_my_tasks_more:
                // Posting the object id asks the main screen to switch to the full task list;
                // zentario_mobile_011 does the same for events.
                toOtherFragment.setObj_id("zentario_mobile_010");
                EventEngine.post(toOtherFragment);
                break;
            case R.id.tv_my_event_more:
                toOtherFragment.setObj_id("zentario_mobile_011");
                EventEngine.post(toOtherFragment);
                break;
            // Unlike tasks and events, the full records list opens as its own activity instead of
            // through the event bus.
            case R.id.tv_my_records_more:
                startActivity(new Intent(getActivity(), MyRecordsActivity.class));
                break;
        }
    }

    /**
     * Opens the native create screen for a contact or customer. When record types exist the first
     * id is passed, so with several types the first is used without asking.
     */
    private void createContactOrCustomer(String prefix) {
        Intent intent = new Intent(mContext, MasterSalveActivity.class);
        intent.putExtra("prefix", prefix);
        if (DataBean_x!=null&&DataBean_x.size()>0){
            intent.putExtra("RecordTypeID",DataBean_x.get(0).getId());
        }


        startActivity(intent);
    }

    /**
     * Clears all three tabs; callers then select the one that matches currentpage.
     */
    private void resetRadioButtonStatus() {
        rbThisMonth.setSelected(false);
        rbThisSeason.setSelected(false);
        rbThisYear.setSelected(false);
    }

    /**
     * Keeps the refresh indicator up for at least 1000 ms. The header stores its last-update time
     * under refreshdownfive.
     */
    private void initRefresh() {
        flRefresh.setLoadingMinTime(1000);
        flRefresh.setPtrHandler(this);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        header.setLastUpdateTimeKey("refreshdownfive");
        int[] mColors = getResources().getIntArray(R.array.google_colors);
        flRefresh.setHeaderView(header);
        flRefresh.addPtrUIHandler(header);

    }


    /**
     * Tests svSalesman instead of the passed content view, so a pull starts only when the scroll
     * view is at its top.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, svSalesman, view1);
    }

    /**
     * Disabling the layout blocks another pull until isRefreshCompleted re-enables it.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        flRefresh.setEnabled(false);
        refreshData();
    }

    /**
     * On resume only the tab selection is restored; the achievement figures are not reloaded.
     */
    private void refreshDataOnResume() {
        resetMyAchievement();
        requestMyTasksOnResume();
        requestMyEventsOnResume();
        requestMyRecordsOnResume();
    }

    /**
     * Reloads the selected period and the three lists through the cache-or-network path, whose
     * flags end the refresh, then tells the host activity that the profile changed.
     */
    private void refreshData() {
        resetMyAchievement();
        if (currentpage == 0) {
            requestForecastPeriod("month");
        } else if (currentpage == 1) {
            requestForecastPeriod("season");
        } else {
            requestForecastPeriod("year");
        }
        requestMyTasks();
        requestMyEvents();
        requestMyRecords();
        mListener.onProfileChanged();
    }

    /**
     * Re-selects the tab for currentpage; 0 is month, 1 is season and anything else is year.
     */
    private void resetMyAchievement() {
        resetRadioButtonStatus();
        if (currentpage == 0) {
            rbThisMonth.setSelected(true);
        } else if (currentpage == 1) {
            rbThisSeason.setSelected(true);
        } else {
            rbThisYear.setSelected(true);
        }
    }

    /**
     * Called after each task, event and record load on the cache-or-network path. Only the call
     * that finds all three flags set finishes the refresh, scrolls to the top and re-enables
     * pulling. That call also clears the flags for the next round and replaces the loading image
     * with the content.
     */
    public void isRefreshCompleted() {
        if (isTask && isEvent && isRecord) {
            flRefresh.refreshComplete();
            svSalesman.fullScroll(ScrollView.FOCUS_UP);
            flRefresh.setEnabled(true);

            isTask = false;
            isEvent = false;
            isRecord = false;
            ivSalesmanLoading.setVisibility(View.GONE);
            flRefresh.setVisibility(View.VISIBLE);
        }
    }

    /**
     * mNewUrl is matched by substring; a URL containing neither marker requests nothing.
     */
    private void getJurisdiction() {
        if (mNewUrl.contains("obj=003")) {
            requestJurisdiction("003");
        }
        if (mNewUrl.contains("obj=004")) {
            requestJurisdiction("004");
        }
    }

    //创建添加联系人/客户
    private void createpop() {
        // Shows the create popup over svSalesman, sized to the width and height of the contact
        // tile.
        WindowManager windowManager = getActivity().getWindowManager();
        popwindow.showPopupWindow(svSalesman,llNewContact.getWidth(),llNewContact.getHeight());

    }


    /**
     * Title-bar right button, posting the same toggle as the message-notice icon.
     */
    @Override
    public void onClickRight(View rightmenu) {
        EventEngine.post(new MenuToggleEvent(false, true));
    }

    /**
     * Title-bar search, with the same behaviour as tapping the search box on the page.
     */
    @Override
    public void onClickSearch(View searchview) {
        menusend = new ArrayList<>();
        menusend = ((MainUIActivity) getActivity()).getSendmenus();
        Intent intent = new Intent(mContext, SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("sort.filter", (Serializable) menusend);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Only the sure button does anything: it opens the system settings and finishes the host
     * activity.
     */
    @Override
    public void OnCenterItemClick(CenterDialog dialog, View view) {
        if (view.getId() == R.id.dialog_sure) {
            startActivity(new Intent(Settings.ACTION_SETTINGS));
            getActivity().finish();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventEngine.uregister(this);

    }

    /**
     * Offers import from the address book (index 0) or a new record (index 1). The window is
     * resized to 800 by 360 pixels after show(), because the dialog window's attributes are
     * changed only once it is displayed.
     */
    private void selectImportOrCreate() {
        final String[] mes = {getString(R.string.ctxldr_blft), getString(R.string.ptxj_blft)};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(mes, new DialogInterface.OnClickListener() {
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
        AlertDialog dialog1 = builder.create();
        dialog1.show();
        WindowManager.LayoutParams params = dialog1.getWindow().getAttributes();
        params.width=800;
        params.height=360;
        dialog1.getWindow().setAttributes(params);
    }

    /**
     * Checks the query and add permissions for the prefix. With both, a two-item dialog opens
     * whose second label depends on whether the prefix is 003, and choosing the second item calls
     * clickNewContact. With query but not add, the matching shortcut image is made unclickable;
     * without query, nothing happens.
     */
    private void requestJurisdiction(String prefix) {
        RequestParams requestParams = new RequestParams(UrlManager.getInterfaceUrl());
        requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.addBodyParameter("serviceName", "getObjectPermissionByPrefix");
        requestParams.addBodyParameter("prefix", prefix);
        HttpXutil.postHttp(requestParams, new ZentarioXutilCallBack<UserJurisdictionEntity.JurisdictionBean>(UserJurisdictionEntity.JurisdictionBean.class) {
            @Override
            public void handleSuccess(UserJurisdictionEntity.JurisdictionBean data, String string) {
                if (data.query) {
                    if (data.add) {
                        final String[] mes;
                        if ("003".equals(prefix)) {
                            mes = new String[]{getString(R.string.ctxldr_blft), getString(R.string.ptxj_blft_lian)};
                        } else {
                            mes = new String[]{getString(R.string.ctxldr_blft), getString(R.string.ptxj_blft)};
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setItems(mes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        break;
                                    case 1:
                                        clickNewContact();
                                        break;
                                }
                            }
                        });
                        AlertDialog dialog1 = builder.create();
                        dialog1.show();
                        WindowManager.LayoutParams params = dialog1.getWindow().getAttributes();
                        params.width=800;
                        params.height=360;
                        dialog1.getWindow().setAttributes(params);
                    } else {
                        // The image to disable is chosen from mNewUrl rather than from the prefix
                        // parameter.
                        if (mNewUrl.contains("obj=003")) {
                            ivNewContact.setClickable(false);
                        }
                        if (mNewUrl.contains("obj=004")) {
                            ivNewCustomer.setClickable(false);
                        }
                    }
                }
            }

            @Override
            public void handleFailure(String f) {

            }
        });
    }

    /**
     * Probes the address book with selectData first, and shows the settings dialog when it cannot
     * be read. Otherwise, fewer than two record types open the system contact picker with request
     * code 666, handled in onActivityResult. Two or more types open RecordtypeActivity with the
     * types, mNewUrl and the drlxr marker.
     */
    private void clickImportFromContactBook() {
        selectData();
        if (lxrqx) {
            centerDialog.show();
        } else {
            Intent intent = new Intent(mContext, CloudWebViewActivity.class);
            intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(mNewUrl));
            intent.putExtra("daoruurl", mNewUrl);
            WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 3);
            intent.putExtra("callback",
                    WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(monitorParam)
                            .addHomeMonitor()
            );
            // jilusize comes from the last record-type response handled: for example, 0 or 1 type
            // goes straight to the picker, and 3 types go to the chooser.
            if (jilusize < 2) {
                Uri uri = ContactsContract.Contacts.CONTENT_URI;
                Intent intent1 = new Intent(Intent.ACTION_PICK, uri);
                startActivityForResult(intent1, 666);
            } else {
                Intent intent1 = new Intent(mContext, RecordtypeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("JLLX", (Serializable) DataBean_x);
                bundle.putString("mRecordId", "");
                bundle.putString("drlxr", "drlxr");
                bundle.putString("MURL", mNewUrl);
                intent1.putExtras(bundle);

                startActivity(intent1);
            }
        }
    }

    /**
     * Below two record types, the web create page for mNewUrl opens directly with a save/query
     * monitor on the com.zentario.mobile.refresh action. Otherwise RecordtypeActivity lets the
     * user choose a type first, with mNewUrl passed as MURL.
     */
    private void clickNewContact() {

        if (jilusize < 2) {

            Intent intent = new Intent(mContext, CloudWebViewActivity.class);

            intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(mNewUrl));
            intent.putExtra("daoruurl", mNewUrl);
            WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 3);
            intent.putExtra("callback",
                    WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(monitorParam)
                            .addHomeMonitor()
            );

            startActivity(intent);

        } else {
            Intent intent = new Intent(mContext, RecordtypeActivity.class);

            Bundle bundle = new Bundle();
            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
            bundle.putString("mRecordId", "");
            bundle.putString("MURL", mNewUrl);
            intent.putExtras(bundle);

            startActivity(intent);
        }
    }

    /**
     * 从通信录中获取联系人信息
     * 结果为电话号码 + 名字
     */
    private List<Map<String, String>> selectData() {
        // Reads at most the first raw contact row and collects its phone numbers, each followed by
        // a newline.
        List<Map<String, String>> contactList = null;
        lxrqx = false;

        contentResolver = getActivity().getContentResolver();

        Cursor cursor = contentResolver.query(Uri.parse(uri_raw), new String[]{"_id", "display_name"}, null, null, null);
        contactList = new ArrayList<Map<String, String>>();

        // A first row is enough to prove the address book can be read.
        if (cursor != null && cursor.moveToNext()) {

            String id = cursor.getString(0);
            String name = cursor.getString(1);
            Map<String, String> map = new HashMap<String, String>();

                map.put("_id", id);
                map.put("display_Name", name);


            Cursor phoneCursor = contentResolver.query(Uri.parse(uri_phone), new String[]{"data1"}, "raw_contact_id" + "=?", new String[]{id}, null);//如果是比较全等可以用"="和具体值
            StringBuffer phone = new StringBuffer();

            while ((phoneCursor != null) && (phoneCursor.moveToNext())) {
                String phonestring = phoneCursor.getString(0);
                phone.append(phonestring + "\n");

            }
            if (phoneCursor != null) {
                phoneCursor.close();
            }

                map.put("data1", phone.toString());
                contactList.add(map);
        }else {
            // A null cursor or no rows marks the address book as unreadable; the caller responds
            // by showing the settings dialog.
            lxrqx = true;
        }
        if (cursor != null) {
            cursor.close();
        }

        return contactList;
    }


    /**
     * Fetches the record types for the prefix, caches them as setLeiXing does, then opens a create
     * screen. When getCaeIsH5OrAPP is true, a contact or customer URL leads to the permission
     * check, or only closes an open popup, and any other URL opens the web page. When it is false,
     * 003 and 004 go to createContactOrCustomer and other prefixes to createOtherObjects.
     */
    public void setHttp(final String prefix) {

        RequestParams requestParams = new RequestParams(UrlManager.getInterfaceUrl());
        requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.addBodyParameter("serviceName", "getObjRecordTypeList");
        requestParams.addBodyParameter("prefix", prefix);
        HttpXutil.postHttp(requestParams, new ZentarioXutilListCallBack<BeauRecordTypeEntity.DataBean>(BeauRecordTypeEntity.DataBean.class) {
            @Override
            public void handleSuccess(List<BeauRecordTypeEntity.DataBean> data, String string) {
                if (string!=null&&NetStateUtils.isNetworkConnected(mContext)&&"true".equals(MainUIActivity.instance.queryIsOpenCache())){
                    db.savePagedata2(prefix, string);
                }




                try {


                    // A null list throws here and is caught, so no screen opens.
                    jilusize = data.size();
                    DataBean_x=data;
                    if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                        Intent intent = new Intent(mContext, CloudWebViewActivity.class);
                        intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(mNewUrl));
                        intent.putExtra("daoruurl", mNewUrl);
                        WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 3);
                        intent.putExtra("callback",
                                WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(monitorParam)
                                        .addHomeMonitor()
                        );
                        if (mNewUrl.contains("obj=003") || mNewUrl.contains("obj=004")) {
                            if (mCreatepop != null) {
                                mCreatepop.dismiss();
                                mCreatepop = null;
                            } else {
                                getJurisdiction();
                            }
                        } else {
                            startActivity(intent);
                        }
                    } else {
                        if (prefix.equals("003") || prefix.equals("004")) {
                            createContactOrCustomer(prefix);
                        } else {
                            createOtherObjects(prefix);
                        }

                    }

                } catch (Exception e) {

                    e.printStackTrace();

                }

            }

            @Override
            public void handleFailure(String f) {
                // Online, the failure text itself is tried as the record-type JSON. Offline it is
                // replaced by the column that savePagedata2 stored for this prefix, and a missing
                // row ends the call. Parse errors are printed and open nothing.
                String string = f;
                if (!NetStateUtils.isNetworkConnected(mContext)){
                    try {
                        if (db.queryData(prefix)==null){
                            return;
                        }
                        string=db.queryData(prefix).getPagedata2();
                    } catch (DbException e) {
                        e.printStackTrace();
                        return;
                    }
                }

                if (string==null) {
                    return;
                }
                Gson gson=new Gson();
                try {
                    BeauRecordTypeEntity beauRecordTypeEntity=gson.fromJson(string.toString(),BeauRecordTypeEntity.class);


                    jilusize = beauRecordTypeEntity.getData().size();
                    DataBean_x=beauRecordTypeEntity.getData();


                    if (prefix.equals("003") || prefix.equals("004")) {
                        createContactOrCustomer(prefix);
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
     * Two or more types open RecordtypeActivity to pick one. Zero or one opens MasterSalveActivity
     * directly, passing the single type's id when there is one.
     */
    private void createOtherObjects(String prefix) {
        if (DataBean_x!=null&&DataBean_x.size()>=2){
            Intent intent = new Intent(mContext, RecordtypeActivity.class);

            Bundle bundle = new Bundle();
            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
            bundle.putString("prefix", prefix);
            intent.putExtras(bundle);

            startActivity(intent);
        }else {
            Intent intent = new Intent(mContext, MasterSalveActivity.class);
            intent.putExtra("prefix", prefix);
            if (DataBean_x!=null&&DataBean_x.size()>0){
                intent.putExtra("RecordTypeID",DataBean_x.get(0).getId());
            }
            startActivity(intent);
        }


    }

    /**
     * Sends a comma-separated list of prefixes and reads the answer by position: element 0 is
     * checked for 003 and element 1 for 004. An object whose objstatus is "true" but whose add
     * permission is off gets an unclickable image with the disabled drawable. Only the
     * MoreJurisdictionEvent handler turns a shortcut back on.
     */
    private void getUserJurisdiction(String prefix) {
        // 获取用户有权限的对象名
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getObjectPermissionByPrefixs");
        params.addBodyParameter("prefixs", prefix);

        HttpXutil.postHttp(params, new ZentarioXutilListCallBack<CreateJurisdictionEntity.JurisBean>(CreateJurisdictionEntity.JurisBean.class) {
            @Override
            public void handleSuccess(List<CreateJurisdictionEntity.JurisBean> data, String string) {
                if (data != null) {
                    if (data.size() > 0) {
                        if (data.get(0).objPrefix.equals("003") && data.get(0).objstatus.equals("true")) {
                            if (!data.get(0).permMap.add) {
                                ivNewContact.setClickable(false);
                                ivNewContact.setImageResource(R.drawable.new_contact_disabled);
                            }
                        }
                        if (data.get(1).objPrefix.equals("004") && data.get(1).objstatus.equals("true")) {
                            if (!data.get(1).permMap.add) {
                                ivNewCustomer.setClickable(false);
                                ivNewCustomer.setImageResource(R.drawable.new_customers_disabled);
                            }
                        }




                    }
                }
            }

            @Override
            public void handleFailure(String f) {

            }
        });
    }

    /**
     * Unlike getUserJurisdiction, this scans every entry in any order and can turn a shortcut on
     * as well as off. Error events are ignored, and entries whose objstatus is not "true" leave
     * their shortcut as it is.
     */
    public void onEventMainThread(BeauEventList.MoreJurisdictionEvent event) {
        if (event.isError()) {
            return;
        } else {

            listJuris = (List) event.getData();
            for (MoreJurisdictionEntity entity : listJuris) {
                if (entity.objPrefix.equals("003") && entity.objstatus.equals("true")) {
                    if (entity.permMap.add) {
                        ivNewContact.setClickable(true);
                        ivNewContact.setImageResource(R.drawable.selector_new_contact);
                    }
                    else {
                        ivNewContact.setClickable(false);
                        ivNewContact.setImageResource(R.drawable.new_contact_disabled);
                    }
                }
                if (entity.objPrefix.equals("004") && entity.objstatus.equals("true")) {
                    if (entity.permMap.add) {
                        ivNewCustomer.setClickable(true);
                        ivNewCustomer.setImageResource(R.drawable.selector_new_customers);
                    }
                    else {
                        ivNewCustomer.setClickable(false);
                        ivNewCustomer.setImageResource(R.drawable.new_customers_disabled);
                    }

                }
            }
        }
    }

    //未读消息设置
    public void onEventMainThread(MessageNumX messageNumX) {
        // The event only signals a change; MessageSetNCL reads the count itself from
        // RunTimeManager.
        MessageSetNCL();

    }

    /**
     * Writes the count as text and chooses which badge is visible: 1 to 99 shows the tz view,
     * above 99 the num view, and 0 or less neither. For example, 5 gives tz 1 and num 0, while 150
     * gives tz 0 and num 1.
     */
    public void MessageSetNCL() {
        long messageNx = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(messageNx + "");
        if (messageNx > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (messageNx > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);

        }
    }



    /**
     * Asks whether the user may add Task records and reads data.permission as a string. Any other
     * value disables the task shortcut and its image. A JSON error or a failed request leaves
     * canNewTask unchanged.
     */
    public void getTaskPermission() {

        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getPermission");
        params.addBodyParameter("objectApiName", "Task");
        params.addBodyParameter("operationType", "add");

        HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String d, String string) {
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    JSONObject data = jsonObject.getJSONObject("data");
                    String permission = data.getString("permission");
                    // Boolean.valueOf is true only for "true" in any letter case; "1" or "yes"
                    // count as false.
                    if (Boolean.valueOf(permission)) {
                        canNewTask = true;
                    } else {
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
            public void handleFailure(String s) {

            }
        });
    }

    /**
     * Same check as getTaskPermission with objectApiName Event, controlling canNewEvent and the
     * event image.
     */
    public void getEventPermission() {

        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getPermission");
        params.addBodyParameter("objectApiName", "Event");
        params.addBodyParameter("operationType", "add");

        HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String d, String string) {
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    JSONObject data = jsonObject.getJSONObject("data");
                    String permission = data.getString("permission");
                    if (Boolean.valueOf(permission)) {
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
            public void handleFailure(String s) {

            }
        });
    }

    /**
     * A merk of "sj" leads to event screens, and any other value, such as the "rw" from the task
     * shortcut, leads to task screens. The raw reply is cached under taskoreventcheckIsApp before
     * it is used. When istask is true, the native create activities open; otherwise
     * getCaeIsH5OrAPP chooses between the web page and setHttp with "bef" for events or "bfa" for
     * tasks.
     */
    public void setCreateTaskOrEventByApp(final String merk) {
        RequestParams requestParams = new RequestParams(UrlManager.getInterfaceUrl());
        requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.addBodyParameter("serviceName", "checkIsApp");
        HttpXutil.postHttp(requestParams, new ZentarioXutilCallBack<IsWebBean.Datasa>(IsWebBean.Datasa.class) {
            @Override
            public void handleSuccess(IsWebBean.Datasa data, String string) {
                SpUtil.putString(mContext, "taskoreventcheckIsApp", string);
                if (data.istask) {

                    if ("sj".equals(merk)) {
                        setIntentEvent();
                    } else {
                        setIntentTask();
                    }
                } else {
                    if ("sj".equals(merk)) {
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
            public void handleFailure(String f) {
                // Falls back to the last cached reply, parsed as a whole IsWebBean so that istask
                // sits under data. This path skips the getCaeIsH5OrAPP check and goes straight to
                // setHttp when istask is false. With no cached reply, nothing opens.
                String string = SpUtil.getString(mContext, "taskoreventcheckIsApp");
                if (string != null && !"".equals(string)) {
                    Gson gsons = new Gson();
                    IsWebBean isWebBean = gsons.fromJson(string, IsWebBean.class);
                    if (isWebBean.data.istask) {
                        if ("sj".equals(merk)) {
                            setIntentEvent();
                        } else {
                            setIntentTask();
                        }
                    } else {
                        if ("sj".equals(merk)) {

                            setHttp("bef");

                        } else {

                            setHttp("bfa");

                        }

                    }
                }


            }
        });
    }

    //设置任务
    public void setIntentTask() {
        // comeFrom 1 is the only extra passed to the task screen.
        Intent intent = new Intent(getActivity(), NewTaskActivity.class);
        DateUtils.dateToString(new Date(), "yyyy-MM-dd");
        intent.putExtra("comeFrom", 1);
        startActivity(intent);
    }

    //设置事件
    public void setIntentEvent() {
        // The event screen receives the current time as clickTime, formatted yyyy-MM-dd HH:mm:ss,
        // and comeFrom 1.
        Intent intent2 = new Intent(getActivity(), NewEventActivity.class);
        intent2.putExtra("clickTime", DateUtils.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
        intent2.putExtra("comeFrom", 1);
        startActivity(intent2);
    }

    /**
     * setWebEvent passes false and setWebTask passes true to getNewTaskOrSchedule for the current
     * date; both append the return URL and open through newEvery.
     */
    public void setWebEvent() {
        String url = UrlManager.getManager().addReturnUrl(UrlManager.getManager().getNewTaskOrSchedule(false, new Date()));
        newEvery(url);
    }

    public void setWebTask() {
        String url = UrlManager.getManager().addReturnUrl(UrlManager.getManager().getNewTaskOrSchedule(true, new Date()));
        newEvery(url);
    }

    /**
     * Opens a web create page for a task or event. It uses the schedule refresh action, unlike the
     * contact and customer pages, which use "com.zentario.mobile.refresh".
     */
    public void newEvery(final String url) {
        WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(
                new String[]{"m=save"}, 1,
                new String[]{"m=query"}, true, 2);

        Intent intent = new Intent(mContext, CloudWebViewActivity.class);
        intent.putExtra("callback",
                WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh.schedule")
                        .addMonitorParam(monitorParam)
                        .addHomeMonitor()
        );
        intent.putExtra("extra.url", url);
        startActivity(intent);
    }

    /**
     * Same request as requestMyTasksFromNet, but the reply is not cached and isTask is not set, so
     * a resume reload never completes or holds up a pull-to-refresh. It also runs offline, where a
     * failure hides the list.
     */
    private void requestMyTasksOnResume() {
        RequestParams requestParams = new RequestParams(UrlManager.getInterfaceUrl());
        requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.addBodyParameter("serviceName", "queryTasks");
        requestParams.addBodyParameter("timeline", "mytaskmain");
        requestParams.addBodyParameter("pageNum", "1");
        requestParams.addBodyParameter("pageSize", "5");
        HttpXutil.postHttp(requestParams, new ZentarioXutilListCallBack<MyTaskBean>(MyTaskBean.class) {
            @Override
            public void handleSuccess(List<MyTaskBean> data, String string) {
                if (data != null && data.size() > 0) {
                    mTaskList.clear();
                    mTaskList.addAll(data);
                    tasksAdapter.notifyDataSetChanged();
                    tvMyTasksNull.setVisibility(View.GONE);
                    lvMyTasks.setVisibility(View.VISIBLE);
                    ListViewUtil.setListViewHeightBasedOnChildren(lvMyTasks);
                } else {
                    lvMyTasks.setVisibility(View.GONE);
                    tvMyTasksNull.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void handleFailure(String f) {
                lvMyTasks.setVisibility(View.GONE);
                tvMyTasksNull.setVisibility(View.VISIBLE);
            }


        });
    }


    /**
     * Resume reload of today's events, uncached and without the isEvent flag.
     */
    private void requestMyEventsOnResume() {
        RequestParams requestParams = new RequestParams(UrlManager.getInterfaceUrl());
        requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.addBodyParameter("serviceName", "queryEvents");
        requestParams.addBodyParameter("timeline", "today");
        requestParams.addBodyParameter("pageNum", "1");
        requestParams.addBodyParameter("pageSize", "5");
        requestParams.addBodyParameter("isrelated", "true");
        HttpXutil.postHttp(requestParams, new ZentarioXutilListCallBack<MyEvent.EventBean>(MyEvent.EventBean.class) {
            @Override
            public void handleSuccess(List<MyEvent.EventBean> data, String string) {
                if (data != null && data.size() > 0) {
                    tvMyEventNull.setVisibility(View.GONE);
                    lvMyEvents.setVisibility(View.VISIBLE);
                    mEventList.clear();
                    mEventList.addAll(data);
                    eventAdapter.notifyDataSetChanged();
                    ListViewUtil.setListViewHeightBasedOnChildren(lvMyEvents);
                } else {
                    lvMyEvents.setVisibility(View.GONE);
                    tvMyEventNull.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void handleFailure(String f) {
                lvMyEvents.setVisibility(View.GONE);
                tvMyEventNull.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Resume reload of recent records, uncached and without the isRecord flag, with the same
     * six-to-five trimming as the other record loads.
     */
    private void requestMyRecordsOnResume() {
        RequestParams requestParams = new RequestParams(UrlManager.getInterfaceUrl());
        requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.addBodyParameter("serviceName", "queryRecentItems");
        requestParams.addBodyParameter("pageNum", "1");
        requestParams.addBodyParameter("pageSize", "6");
        HttpXutil.postHttp(requestParams, new ZentarioXutilListCallBack<MyRecentRecords.MyRecord>(MyRecentRecords.MyRecord.class) {
            @Override
            public void handleSuccess(List<MyRecentRecords.MyRecord> data, String d) {
                if (data != null && data.size() > 0) {
                    tvMyRecordNull.setVisibility(View.GONE);
                    lvMyRecords.setVisibility(View.VISIBLE);
                    mRecordList.clear();
                    mTempRecordList.clear();
                    // For example, 6 records show indices 0 to 4, and the more link appears.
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
            public void handleFailure(String f) {

                lvMyRecords.setVisibility(View.GONE);
                tvMyRecordNull.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Acts only on RESULT_OK for request 666, and only while mNewUrl points at a contact or
     * customer page. The picked contact's name has every space removed. Of its phone numbers, the
     * last one read is kept, also without spaces.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {


            if (mNewUrl.contains("obj=003") || mNewUrl.contains("obj=004")) {


                switch (requestCode) {
                    case 666:
                        ContentResolver reContentResolverol = getActivity().getContentResolver();
                        Uri contactData = data.getData();
                        cursor = getActivity().getContentResolver().query(contactData, null, null, null, null);
                        if (cursor == null) {

                            return;
                        }
                        cursor.moveToFirst();
                        // Looks up the display name and contact id of the picked row; the id
                        // filters the phone query below.
                        username = cursor.getString(cursor.getColumnIndex("display_name")).replaceAll(" ", "");
                        String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                        // 将获取到的联系人 ID 作为过滤关键字传入，就能查询到这个联系人在 Phone 表对应的电话数据
                        phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID +
                                " = " + contactId, null, null);

                        /*phone为 手机中联系人手机号*/
                        usernumber = null;
                        while (phone.moveToNext()) {
                            usernumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replaceAll(" ", "");
                        }
                        phone.close();
                        cursor.close();
                        // Defaulting to the empty string lets the length check below run for a
                        // contact with no phone.
                        if (usernumber == null) {
                            usernumber = "";
                        }
                        //判断是固定电话，还是手机号
                        if (usernumber.length() == 11) {

                            // An 11-character number goes into the shouji parameter; any other
                            // length, including empty, goes into dianhua. For example, "123 4567
                            // 8901" becomes 12345678901, which is 11 characters. Both values are
                            // URI-encoded.
                            drlxrurl = UrlManager.getManager().addReturnUrl(mNewUrl) + "&name=" + Uri.encode(username) + "&shouji=" + Uri.encode(usernumber);
                        } else {
                            drlxrurl = UrlManager.getManager().addReturnUrl(mNewUrl) + "&name=" + Uri.encode(username) + "&dianhua=" + Uri.encode(usernumber);
                        }
                        Intent intent = new Intent(mContext, CloudWebViewActivity.class);
                        intent.putExtra("extra.url", drlxrurl);
                        intent.putExtra("daoruurl", mNewUrl);
                        WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 3);
                        intent.putExtra("callback",
                                WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(monitorParam)
                                        .addHomeMonitor()
                        );
                        startActivity(intent);
                        break;
                }
            }
        }
    }

    /**
     * Looks up the current forecast period, then fetches the achievements for the cycle only in
     * order to store them; nothing is shown. init uses it for season and year so that
     * requestTeamAchievementsFromDb has those columns offline.
     */
    private void requestForecastPeriodForCache(final String cycle) {
        RequestParams requestParams = new RequestParams(UrlManager.getInterfaceUrl());
        requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.addBodyParameter("serviceName", "queryForecastPeriod");
        HttpXutil.postHttp(requestParams, new ZentarioXutilListCallBack<ForecastCycle.DataBean>(ForecastCycle.DataBean.class) {
            @Override
            public void handleSuccess(List<ForecastCycle.DataBean> data, String string) {
                if (data != null && data.size() > 0) {
                    // Only the first returned period is used; an empty or failed lookup stops the
                    // chain.
                    String forecastPeriod = data.get(0).forecastPeriod;
                    requestMyAchievementsForCache(cycle, forecastPeriod);
                }
            }

            @Override
            public void handleFailure(String f) {

            }
        });
    }

    /**
     * Stores the raw queryYeji reply in the cycle's column: month in 4, season in 5, anything else
     * in 6.
     */
    private void requestMyAchievementsForCache(final String cycle, String forecastPeriod) {
        RequestParams requestParams = new RequestParams(UrlManager.getInterfaceUrl());
        requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.addBodyParameter("serviceName", "queryYeji");
        requestParams.addBodyParameter("period", cycle + "");
        requestParams.addBodyParameter("isgroup", "false");
        requestParams.addBodyParameter("forecastPeriod", forecastPeriod + "");
        HttpXutil.postHttp(requestParams, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String i, String string) {
                if ("month".equals(cycle)) {
                    table.setPagedata4(string);
                    db.saveOrUpdate(table, "zentario_mobile_001_salesman");
                } else if ("season".equals(cycle)) {
                    table.setPagedata5(string);
                    db.saveOrUpdate(table, "zentario_mobile_001_salesman");
                } else {
                    table.setPagedata6(string);
                    db.saveOrUpdate(table, "zentario_mobile_001_salesman");
                }

            }

            @Override
            public void handleFailure(String f) {

            }
        });
    }


    /**
     * Same two-step chain as the cache variant, except that the second step also displays the
     * result. A failure or an empty period list leaves the current figures on screen.
     */
    private void requestForecastPeriodFromNet(final String cycle) {
        RequestParams requestParams = new RequestParams(UrlManager.getInterfaceUrl());
        requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.addBodyParameter("serviceName", "queryForecastPeriod");
        HttpXutil.postHttp(requestParams, new ZentarioXutilListCallBack<ForecastCycle.DataBean>(ForecastCycle.DataBean.class) {
            @Override
            public void handleSuccess(List<ForecastCycle.DataBean> data, String string) {
                if (data != null && data.size() > 0) {
                    String forecastPeriod = data.get(0).forecastPeriod;
                    requestMyAchievements(cycle, forecastPeriod);
                }
            }

            @Override
            public void handleFailure(String f) {

            }
        });
    }


    /**
     * The raw reply is cached before display even when its list is empty.
     */
    private void requestMyAchievements(final String cycle, String forecastPeriod) {
        RequestParams requestParams = new RequestParams(UrlManager.getInterfaceUrl());
        requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.addBodyParameter("serviceName", "queryYeji");
        requestParams.addBodyParameter("period", cycle + "");
        requestParams.addBodyParameter("isgroup", "false");
        requestParams.addBodyParameter("forecastPeriod", forecastPeriod + "");
        HttpXutil.postHttp(requestParams, new ZentarioXutilListCallBack<Achievements.AchieveBean>(Achievements.AchieveBean.class) {
            @Override
            public void handleSuccess(List<Achievements.AchieveBean> data, String string) {

                if ("month".equals(cycle)) {
                    table.setPagedata4(string);
                    db.saveOrUpdate(table, "zentario_mobile_001_salesman");
                } else if ("season".equals(cycle)) {
                    table.setPagedata5(string);
                    db.saveOrUpdate(table, "zentario_mobile_001_salesman");
                } else {
                    table.setPagedata6(string);
                    db.saveOrUpdate(table, "zentario_mobile_001_salesman");
                }

                // Only a non-empty list reaches showMydata, which reads element 0 without
                // checking.
                if (data != null && data.size() > 0) {
                    showMydata(data, cycle);
                }
            }

            @Override
            public void handleFailure(String f) {

            }
        });
    }

    //显示我的业绩

    /**
     * @param forecastCycle 周期：month、season 或 year
     */
    private void showMydata(List<Achievements.AchieveBean> beans, String forecastCycle) {
        // Only the first bean is used. The titles carry its currency code in brackets, in English
        // when mEns is "en" and in Chinese otherwise.
        if ("en".equals(mEns)) {
            tvAchievementTitle.setText("Achievement" + " (" + beans.get(0).currencyCode + ")");//业绩
            tvPaymentTitle.setText("Receivables" + " (" + beans.get(0).currencyCode + ")");//回款
        } else {
            tvAchievementTitle.setText("业绩" + " (" + beans.get(0).currencyCode + ")");//业绩
            tvPaymentTitle.setText("回款" + " (" + beans.get(0).currencyCode + ")");//回款
        }
        // A null yeji or huikuan shows as empty text; any other value is formatted with
        // MoneyFormatUtil.addComma.
        tvAchievement.setText(beans.get(0).yeji == null ? "" : MoneyFormatUtil.addComma(beans.get(0).yeji));// 业绩
        tvPayment.setText(beans.get(0).huikuan == null ? "" : MoneyFormatUtil.addComma(beans.get(0).huikuan));// 回款


        // Progress is the truncated percentage of the target: yeji 2500 against yejimubiao 10000
        // gives 2500*100/10000 = 25. Only null and the exact strings "0" and "0.0" skip the
        // division. A zero target makes the quotient infinite, and the int cast turns that into
        // Integer.MAX_VALUE.
        if (beans.get(0).yeji == null || beans.get(0).yeji.equals("0.0") || beans.get(0).yeji.equals("0")) {
            pbAchievement.setProgress(0);
        } else {
            int yeji = (int) (Double.parseDouble(beans.get(0).yeji) * 100 / Double.parseDouble(beans.get(0).yejimubiao));
            pbAchievement.setProgress(yeji);
        }
        // Receivables progress uses the same rule with huikuan against huikuanmubiao.
        if (beans.get(0).huikuan == null || beans.get(0).huikuan.equals("0.0") || beans.get(0).huikuan.equals("0")) {
            pbPayment.setProgress(0);
        } else {
            int huikuan = (int) (Double.parseDouble(beans.get(0).huikuan) * 100 / Double.parseDouble(beans.get(0).huikuanmubiao));
            pbPayment.setProgress(huikuan);
        }
        if ("en".equals(mEns)) {
            // A difference containing a minus sign counts as over target. Its first character is
            // dropped, so "-1200" becomes "1200", and the result is appended after the English
            // prefix.
            if (beans.get(0).yejicha == null) {
                tvAchievementDifference.setText("");
            } else if (beans.get(0).yejicha.contains("-")) {
                //已超过目标。离目标金额
                String substring = beans.get(0).yejicha.substring(1);
                String s = MoneyFormatUtil.addComma(substring);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("Cool! Your target achieved, exceeding");
                builder.append(s);
                // The prefix "Cool! Your target achieved, exceeding" is 37 characters long, so the
                // colour span starts exactly at the amount.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")), 37, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAchievementDifference.setText(builder);
            } else {
                // Under target, the amount comes first and is coloured from 0 to its length,
                // followed by a period suffix: Month, Q for season, and Year for anything else.
                if ("month".equals(forecastCycle)) {
                    contentDstEn = " less than commitment this Month";// 离本月目标金额还差
                } else if ("season".equals(forecastCycle)) {
                    contentDstEn = " less than commitment this Q";// 离本季目标金额还差
                } else {
                    contentDstEn = " less than commitment this Year";// 离本年目标金额还差
                }
                String s = MoneyFormatUtil.addComma(beans.get(0).yejicha);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(s);
                builder.append(contentDstEn);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")), 0,
                        s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAchievementDifference.setText(builder);
            }

            // Receivables follow the same English rules with huikuancha and the receivables
            // wording.
            if (beans.get(0).huikuancha == null) {
                tvPaymentDifference.setText("");
            } else if (beans.get(0).huikuancha.contains("-")) {
                //已超过目标。离目标金额
                String substring = beans.get(0).huikuancha.substring(1);
                String s = MoneyFormatUtil.addComma(substring);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("Cool! Your target achieved, exceeding");
                builder.append(s);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")), 37, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPaymentDifference.setText(builder);
            } else {
                if ("month".equals(forecastCycle)) {
                    contentRcvEn = " less than total receivables this Month";// 离本月回款金额还差
                } else if ("season".equals(forecastCycle)) {
                    contentRcvEn = " less than total receivables this Q";// 离本季回款金额还差
                } else {
                    contentRcvEn = " less than total receivables this Year";// 离本年回款金额还差
                }
                String s = MoneyFormatUtil.addComma(beans.get(0).huikuancha);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(s);
                builder.append(contentRcvEn);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")), 0,
                        s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPaymentDifference.setText(builder);
            }


        } else {
            // Chinese branch: same null and minus-sign rules, with different text placement.
            if (beans.get(0).yejicha == null) {
                tvAchievementDifference.setText("");
            } else if (beans.get(0).yejicha.contains("-")) {
                //已超过目标。离目标金额
                String substring = beans.get(0).yejicha.substring(1);
                String s = MoneyFormatUtil.addComma(substring);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("已完成目标，超出金额");
                builder.append(s);
                // The Chinese over-target prefix is 10 characters long, so a span starting at 10
                // colours only the amount.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")), 10, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAchievementDifference.setText(builder);
            } else {
                // In Chinese the period text comes first and the amount after it, so the span
                // starts at the prefix length rather than at 0.
                if ("month".equals(forecastCycle)) {
                    contentDstZh = "离本月目标金额还差";
                } else if ("season".equals(forecastCycle)) {
                    contentDstZh = "离本季目标金额还差";
                } else {
                    contentDstZh = "离本年目标金额还差";
                }
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(contentDstZh);
                builder.append(MoneyFormatUtil.addComma(beans.get(0).yejicha));
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")), contentDstZh.length(),
                        builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAchievementDifference.setText(builder);
            }
            // Chinese receivables mirror the achievement difference, using huikuancha and the
            // receivables wording.
            if (beans.get(0).huikuancha == null) {
                tvPaymentDifference.setText("");
            } else if (beans.get(0).huikuancha.contains("-")) {
                //已超过目标。离目标金额
                String substring = beans.get(0).huikuancha.substring(1);
                String s = MoneyFormatUtil.addComma(substring);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("已完成目标，超出金额");
                builder.append(s);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")), 10, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPaymentDifference.setText(builder);
            } else {
                if ("month".equals(forecastCycle)) {
                    contentRcvZh = "离本月回款额还差";
                } else if ("season".equals(forecastCycle)) {
                    contentRcvZh = "离本季回款额还差";
                } else {
                    contentRcvZh = "离本年回款额还差";
                }
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(contentRcvZh);
                builder.append(MoneyFormatUtil.addComma(beans.get(0).huikuancha));
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")), contentRcvZh.length(),
                        builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPaymentDifference.setText(builder);
            }
        }
    }


    /**
     * Called through NewCreateSaveIml, with which init registered this fragment; it shows the
     * saving-to-draft text on savingDraft through AnimViewUtils.
     */
    @Override
    public void saveDataMain() {
        savingDraft.setTextTitle(getResources().getString(R.string.saving_to_draft_box));
        AnimViewUtils.getInstance().appearToast2(savingDraft);

    }

    /**
     * Left title-bar clicks are ignored; init hides the left image.
     */
    @Override
    public void onClickLeft(View leftview) {
    }
}
