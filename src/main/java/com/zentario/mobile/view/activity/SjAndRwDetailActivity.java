/*
 * Shows the detail screen for one calendar event or task record. The "CODE" intent extra picks the
 * layout: 1 means event, anything else means task. init registers this instance on EventEngine,
 * builds the tab pager, listeners, pull-to-refresh and a broadcast receiver, and then initData
 * asks BeauPresenter for the header data and the record details. The replies arrive on the
 * onEventMainThread overloads, which fill the cached field strings, the header views, the extra
 * tabs and the bottom button bar. Edit and completion actions first request a permission reply
 * through CallLogDao, and the flags isclickBianji, isClickCheck and ischangeCheck decide what that
 * reply does.
 */
package com.zentario.mobile.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.bus.RefreshEvent;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.net.async.JsonObjectRequest;
import com.zentario.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.zentario.cloudframe.ui.viewgroup.HeaderViewPager;
import com.zentario.cloudframe.ui.viewgroup.NoHorizontalViewpager;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.RecycleButtomAdapter;
import com.zentario.mobile.bean.BindEmailBean;
import com.zentario.mobile.bean.IsWebBean;
import com.zentario.mobile.bean.WorkDetailButtomButtonBean;
import com.zentario.mobile.dao.BeauInfoWeiTieDao;
import com.zentario.mobile.dao.CallLogDao;
import com.zentario.mobile.dao.impl.BeauInfoShareSet;
import com.zentario.mobile.dao.impl.CallLogDaoImpl;
import com.zentario.mobile.dao.impl.ChatterEngineImpl;
import com.zentario.mobile.db.beauDetailDB;
import com.zentario.mobile.dialog.BackTrueDialog;
import com.zentario.mobile.dialog.BeauInfoFastRecordDialog;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.dialog.DaoHangAddressDialog;
import com.zentario.mobile.dialog.DetailButtomButtonDialog;
import com.zentario.mobile.dialog.MakeTureDialog;
import com.zentario.mobile.dialog.ReCallApprovalDialog;
import com.zentario.mobile.entity.BeauDetailTable;
import com.zentario.mobile.entity.PermissionEntity;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.entity.beau.XiangGuanHeadEntity;
import com.zentario.mobile.entity.chatter.ChatterEventType;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.event.refresh.RefreshEntiityListEvent;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.manager.CacheManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.presenter.BeauPresenter;
import com.zentario.mobile.presenter.OtherPresenter;
import com.zentario.mobile.util.AnimViewUtils;
import com.zentario.mobile.util.DialogUtils;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.NewTaskOrEventUtil;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.SystemUtils;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.util.ViewUtils;
import com.zentario.mobile.util.toast.ToastCompat;
import com.zentario.mobile.view.activity.beautMore.ChangePersonActivity;
import com.zentario.mobile.view.activity.beautMore.ChangeRecordActivity;
import com.zentario.mobile.view.activity.editpicture.PictureUtils;
import com.zentario.mobile.view.activity.picutils.DrawAct;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.dynamic.SendTimeLineActivity;
import com.zentario.mobile.view.dynamic.dynamic.DynamicFragment;
import com.zentario.mobile.view.fragment.BeauFollowHistoryFragment;
import com.zentario.mobile.view.fragment.BeauInfoDynamicFragment;
import com.zentario.mobile.view.fragment.BeauinfoTwo.BeanXuanTingData;
import com.zentario.mobile.view.fragment.BeauinfoTwo.BeauHeightLightBean;
import com.zentario.mobile.view.fragment.BeauinfoTwo.BeauInfoRequestInterface;
import com.zentario.mobile.view.fragment.BeauinfoTwo.BeauinfoHttpRequest;
import com.zentario.mobile.view.fragment.BeauinfoTwo.BusinChangeFragment;
import com.zentario.mobile.view.fragment.BeauinfoTwo.EmailListFragment;
import com.zentario.mobile.view.fragment.BeauinfoTwo.NameAboutFragment;
import com.zentario.mobile.view.fragment.BeauinfoTwo.NewContactFragment;
import com.zentario.mobile.view.fragment.BeauinfoTwo.PagerSlidingNewTabStripForAllData;
import com.zentario.mobile.view.fragment.BeauinfoTwo.RelevantChatAdatperForTwo;
import com.zentario.mobile.view.fragment.BeauinfoTwo.TaskManagementHistoryFragment;
import com.zentario.mobile.view.fragment.BeauinfoTwo.UniversalRelatedFragment;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.schedule.NewEventActivity;
import com.zentario.mobile.view.schedule.NewTaskActivity;
import com.zentario.mobile.view.schedule.ScheduleMainActivity;
import com.zentario.mobile.view.schedule.ScheduleMainFragment;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;
import com.zentario.mobile.weight.WeakPromptToast;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 详细页面  activity fragment合一
 */
public class SjAndRwDetailActivity extends BaseActivity implements IEventLife, PtrHandler, ZentaRioTitleBar.OnTitleBarClickListener, BeauInfoShareSet.BeauInfoGenggaiJilu, BeauInfoRequestInterface.BeauInfoHeightRequest {
    ZentaRioTitleBar headerbar;
    FrameLayout dibull;
    CallLogLoadingDialog callLogLoadingDialog;
    LinearLayout shijianDetailTopLayout;
    TextView shijianDetailTopTitle;
    TextView shijianDetailTopFubiao;
    RelativeLayout renwuDetailTopLayout;
    TextView renwuDetailTopTitle;
    TextView renwuDetailTopDate;
    TextView renwuDetailTopXiangguan;
    CheckBox renwuDetailTopCheck;
    /**
     * Static reference set in initView, separate from instance, which register sets; both point at
     * the most recently initialized screen of this class.
     */
    public static SjAndRwDetailActivity inatance;
    public static SjAndRwDetailActivity instance;
    ImageView renwuimg;
    ImageView shijianimg;
    ImageView taskupdate;
    TextView shijian_jieshu_data;
    TextView shijian_kaishi_data;
    LinearLayout jieshu_ll;
    LinearLayout kaishi_ll;
    RelativeLayout daiqi_ll;
    HeaderViewPager scrollableLayout;
    NoHorizontalViewpager viewpager;
    RecycleButtomAdapter RecycleButtomadapter;
    GridLayoutManager gridLayoutManager;
    RecyclerView footview_recycle;
    PagerSlidingNewTabStripForAllData changeTabs;
    LinearLayout gengduo;
    LinearLayout tianjiahuodong;
    LinearLayout bianji;
    LinearLayout beauFenxiang;
    ImageView beauEdit;
    ImageView beauEdit2;
    LinearLayout loadLayout;
    LinearLayout beau_list;
    LinearLayout ll_ownername;
    TextView tv_beau_value;
    RelativeLayout tuandui;
    TextView tuandui_2;
    TextView tuandui_3;
    LinearLayout kuaisujilu;
    TextView tuandui_4;
    TextView diandiandian;
    TextView bianji_text;
    ImageView bianji_image;
    LinearLayout menu_foot;
    TextView messageNum99;
    TextView messageNumTz;
    PtrClassicFrameLayout mRefreshLayoutx;
    protected WebView mmebView;
    public BeauInfoFastRecordDialog dialog;
    DetailButtomButtonDialog dialogHuoDong;
    DetailButtomButtonDialog dialogMore;
    WeakPromptToast weakPromptToast;
    private SlidingMenu menu_R;
    /**
     * Whether the current user may change the owner; computed in HeightRequest and passed to
     * TeamShareActivity when the owner row is tapped.
     */
    private boolean canEditOwner = false;
    private RelevantChatAdatperForTwo viewPagerAdapter;
    private MyReceiver mDynamicRefreshReceiver;
    private DynamicFragment mDynamicFragment;
    private BeauinfoDetailActivity mDetailFragment;
    private NameAboutFragment mXiangGuanFragment;
    /**
     * Tab titles; entry i labels the fragment at index i of views, so both lists have to be
     * appended together, as initXiangGuanAdapter, the related-records handler and fillRelation do.
     */
    List<BeanXuanTingData> listtitle = new ArrayList<>();
    ArrayList<Fragment> views = new ArrayList<Fragment>();
    private String origin = "";
    /**
     * 1 selects the event layout and event permissions, any other value the task layout; it stays
     * 1 when the intent carries no "CODE" extra.
     */
    private int code = 1;
    private BeauPresenter mBeauPresenter = new BeauPresenter();
    private int webType = 1;
    private String mPname, mEntityId, ObjId;
    private boolean isSign;//签到==true
    /**
     * Whether the user follows this record; flipped after a successful followEntity call and
     * overwritten by RefreshEntiityListEvent, and initButton reads it to show a Follow or an
     * Unfollow entry.
     */
    private boolean isMeFollow = false;
    private String mPersionName;
    private String mEntityNameID;
    private String mPersionNameIds;
    private XiangGuanHeadEntity xGHead;
    private String namesTitle;
    private String caeDate;
    private String customUrls;
    /**
     * When true, a checkbox change counts as a user tap that needs a permission check; code that
     * calls setChecked itself sets this to false first, and the checkbox listener sets it back to
     * true after skipping the check.
     */
    private boolean ischangeCheck = true;
    private String title;
    private boolean isBianji = true;
    /**
     * Set while a user tap on the task checkbox waits for its permission reply.
     */
    private boolean isClickCheck = false;
    /**
     * Set while an edit button waits for its permission reply.
     */
    private boolean isclickBianji = false;
    /**
     * Last state reported by the checkbox listener; the failure paths restore the box to the
     * opposite of this value.
     */
    private boolean ischeck;
    private String OwnerId;
    private String iscompleted;
    private String begintimes;
    private String endtimes;
    private String relateids;
    private String relateobjs;
    private String remarks;
    private String relateidccnames;
    private String subjects;
    private String remindertimes;
    private String owneridccname;
    private String belongtoidccnames;
    private String whoids;
    private String belongtoids;
    private String whoobjccnames;
    private String relateobjccnames;
    private String statuss;
    private String whoidccnames;
    private String isremiders;
    private String CCObjectAPIs;
    private String whoobjs;
    private String types;
    private String expiredates;
    private String isemailnotifications;
    private String followmes;
    private String tabstyles;
    /**
     * Comma-separated field names sent with every getBeauInfo request: from initData, from
     * pull-to-refresh and after a successful status update.
     */
    public static String tiaojians = "name," + "relateid," + "begintime," + "endtime," + "expiredate," + "iscompleted," + "subject," + "belongtoid," + "begintime," + "endtime," + "recordtype," +
            "remark," + "whoid," + "whoobj," + "relateobj," + "isremider," +
            "isemailnotification," + "remindertime," + "status," + "type";
    private List<BeauInfoEntity.ObjRelation> relationList;
    private int guanzhuOrcustom = 0;
    /**
     * Set to 2 when the "more" screen is opened, so that onResume reloads the detail fragment once
     * on return; reset to 0 on every resume.
     */
    private int positon = 0;
    /**
     * Cache row reused for this record: the detail payload is stored in userdata2 and the second
     * payload in userdata3, both saved under mEntityId through db.
     */
    BeauDetailTable table = new BeauDetailTable();
    beauDetailDB db;
    /**
     * Detail payload from BeauInfoEvent; supplies the header fields, the tab labels and the
     * quick-record dialog data.
     */
    private BeauInfoEntity mBeauInfo1;
    /**
     * Payload from BeauInfoEventnew; supplies the relation tabs, the bottom buttons, detailButton
     * and the bottom bar mode.
     */
    private BeauInfoEntity mBeauInfo2;
    /**
     * Activity types for the activity dialog, filled when the "Activity" button first builds that
     * dialog.
     */
    List<WorkDetailButtomButtonBean.DataBean> listbuttomHuoDong = new ArrayList<>();
    /**
     * Bottom bar entries: the first four buttons, plus a "morebutton" entry when there are more
     * than four.
     */
    List<WorkDetailButtomButtonBean.DataBean> listbuttomfive = new ArrayList<>();
    /**
     * Buttons after the first four, shown in the overflow dialog.
     */
    List<WorkDetailButtomButtonBean.DataBean> listbuttomTop = new ArrayList<>();
    /**
     * Event types from CacheManager, replaced when refreshEventTypes succeeds; read by
     * fillEventTypes and by the activity dialog.
     */
    private List<ChatterEventType> mTypes;
    private CallLogDao dao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_renwu_and_shijian_detail;
    }


    /**
     * The order matters. db must exist before the event handlers write to the cache, and register
     * runs before any request goes out so that replies posted on EventEngine reach this instance.
     * initMenu uses headerbar for the badge, and initView reads the intent and builds the first
     * two tabs. initData comes last because it starts the header and detail requests, whose
     * handlers expect the views, dialog, adapter and event types to be ready.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        db = new beauDetailDB(mContext);
        register();
        initMenu();
        initView();
        initListener();
        initRefresh();
        initChatterEventTypes();
        registerDynamicRefreshReceiver();
        initData();
    }

    /**
     * Builds a new loading dialog on every call and keeps it in callLogLoadingDialog so
     * dismissWainting can close it.
     */
    protected void showDialogTy(String s) {
        callLogLoadingDialog = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        callLogLoadingDialog.show();
        callLogLoadingDialog.settext(s);
    }

    /**
     * Dismisses the loading dialog and clears the reference. Several reply handlers call this, so
     * the first one closes the dialog and later calls find null and do nothing.
     */
    @Override
    protected void dismissWainting() {
        if (callLogLoadingDialog != null) {
            callLogLoadingDialog.dismiss();
            callLogLoadingDialog = null;
        }
    }

    /**
     * The minimum loading time of 1000 ms keeps the header visible for at least a second even when
     * replies are fast. The classic header is added both as the header view and as a UI handler so
     * it receives pull progress. refreshComplete is called in the BeauInfoEvent handler.
     */
    private void initRefresh() {

        mRefreshLayoutx.setLoadingMinTime(1000);
        mRefreshLayoutx.setPtrHandler(this);
        PtrClassicDefaultHeader ptrHeader = new PtrClassicDefaultHeader(mContext);
        ptrHeader.setLastUpdateTimeKey("refreshdownseven");
        mRefreshLayoutx.setHeaderView(ptrHeader);
        mRefreshLayoutx.addPtrUIHandler(ptrHeader);
    }


    /**
     * Lets other screens set webType to 2, as bianjiH5 and changeLei also do.
     */
    public void setWebType() {
        webType = 2;
    }

    /**
     * Reads the record id and options from the intent, registers callbacks on the shared
     * BeauInfoShareSet and BeauInfoRequestInterface singletons, and switches the header between
     * the event and task layouts. It also sends the initial "query" permission check. That reply
     * reaches the PermissionEvent handler with neither action flag set, so it only has an effect
     * when permission is missing.
     */
    private void initView() {
        headerbar.setOnTitleBarClickListener(this);
        inatance = this;
        dao = new CallLogDaoImpl();
        BeauInfoShareSet.getInstance().addBeauInfoChange(this);
        code = getIntent().getIntExtra("CODE", 1);
        mEntityId = getIntent().getStringExtra("mRecordId");
        // "huncundata" and "origin" are optional extras. StartSjAndRw sets neither, so caeDate and
        // origin stay null there and the header overrides in the BeauInfoEvent handler are
        // skipped.
        caeDate = getIntent().getStringExtra("huncundata");
        isSign = getIntent().getBooleanExtra("SIGN", false);
        origin = getIntent().getStringExtra("origin");

        BeauEventList.PermissionEvent permissionEvent = new BeauEventList.PermissionEvent();
        BeauInfoShareSet.getInstance().setBackData(new BeauInfoShareSet.GetBackDataForPhone() {
            @Override
            public void BackData(List<BeauInfoEntity.TallPhone> phones) {
            }
        });
        // Called by other screens after related counts change; it rebuilds the tabs and asks again
        // for related data.
        BeauInfoRequestInterface.getInstance().addBeauInfoRefNum(new BeauInfoRequestInterface.BeauInfoRefNum() {
            @Override
            public void NumRef() {
                initXiangGuanAdapter();
                mBeauPresenter.getBeauInfoXG(mEntityId, mEntityNameID);
            }
        });
        // A team refresh requests the head list with this activity as listener, so the result
        // comes back through HeightRequest.
        BeauInfoRequestInterface.getInstance().addBeauInfoTeam(new BeauInfoRequestInterface.BeauInfoTeam() {
            @Override
            public void TeamRef() {
                BeauinfoHttpRequest.getInstance(SjAndRwDetailActivity.this).requestDataForHeadList(mEntityId, SjAndRwDetailActivity.this);
            }
        });

        // Lets other screens show a message in this activity's prompt toast.
        BeauInfoRequestInterface.getInstance().addBeauInfoToast(new BeauInfoRequestInterface.BeauInfoToast() {
            @Override
            public void toastrefrence(String msg) {
                AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                if (weakPromptToast != null) {
                    weakPromptToast.setTextTitle(msg);
                }
            }
        });
        if (code == 1) {
            mEntityNameID = "event";
            shijianDetailTopLayout.setVisibility(View.VISIBLE);
            renwuDetailTopLayout.setVisibility(View.GONE);
            renwuimg.setVisibility(View.GONE);
            shijianimg.setVisibility(View.VISIBLE);

            // For events the query permission check is sent even offline; for tasks it is sent
            // only with a network connection.
            dao.getPermission("Event", "query", null, permissionEvent);
            // SaveTemporaryData holds static flags that other screens read to learn whether the
            // open record is an event or a task.
            SaveTemporaryData.isTaskOrEvent = "event";
            SaveTemporaryData.isJiLuLeiLing = true;
        } else {
            mEntityNameID = "task";
            shijianDetailTopLayout.setVisibility(View.GONE);
            renwuDetailTopLayout.setVisibility(View.VISIBLE);
            renwuimg.setVisibility(View.VISIBLE);
            shijianimg.setVisibility(View.GONE);
            if (NetStateUtils.isNetworkConnected(mContext)) {
                dao.getPermission("Task", "query", null, permissionEvent);
            }
            SaveTemporaryData.isTaskOrEvent = "task";
            SaveTemporaryData.isJiLuLeiLing = true;
        }

        // Created once here and reused by the quick-record button and the "Post" bottom button,
        // both of which call setdata after show.
        dialog = new BeauInfoFastRecordDialog(this, R.style.DialogLoadingTheme);
        // Builds the dynamic and detail tabs before any data has arrived, so the pager has its
        // first two pages while loading.
        initXiangGuanAdapter();
    }

    /**
     * A new intent delivered to this running instance closes it and starts a fresh one. The new
     * record then loads through the full init path instead of reusing the old record's fields.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        finish();
        startActivity(intent);
    }

    /**
     * positon is 2 only after the "more" button opened NewMoreActivity, and then the detail
     * fragment reloads. The reset means other resumes do not reload it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (positon == 2) {
            mDetailFragment.initdata();
        }
        positon = 0;

    }

    /**
     * Checks scrollableLayout rather than the passed content view, so the pull starts only when
     * the header pager itself can no longer scroll up.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, scrollableLayout, header);
    }

    /**
     * Rebuilds the tabs and sends the header and detail requests again. The spinner stops when the
     * BeauInfoEvent reply arrives, whether it carries an error or data.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        initXiangGuanAdapter();
        mBeauPresenter.getBeauInfoXGHead(mEntityId);
        mBeauPresenter.getBeauInfo(mEntityId, mEntityNameID, tiaojians);
    }

    /**
     * Offline, the pager and the bottom area are hidden and a timeout toast is shown, with no
     * request sent. Online, a loading dialog opens and two requests go out, and their replies
     * dismiss it.
     */
    private void initData() {
        if (NetStateUtils.isNetworkConnected(mContext) == false) {
            if (code == 1) {
                shijianimg.setVisibility(View.VISIBLE);
                renwuimg.setVisibility(View.GONE);
            } else {
                shijianimg.setVisibility(View.GONE);
                renwuimg.setVisibility(View.VISIBLE);
            }
            scrollableLayout.setVisibility(View.GONE);
            dibull.setVisibility(View.GONE);
            toast_cryingNet();
        } else {
            dibull.setVisibility(View.VISIBLE);
            if (code == 1) {
                shijianimg.setVisibility(View.VISIBLE);
                renwuimg.setVisibility(View.GONE);
            } else {
                shijianimg.setVisibility(View.GONE);
                renwuimg.setVisibility(View.VISIBLE);
            }
            showDialogTy(getString(R.string.msg_load_ing));
            scrollableLayout.setVisibility(View.VISIBLE);
            // 获取顶部基础信息
            mBeauPresenter.getBeauInfoXGHead(mEntityId);
            // 获取详情
            mBeauPresenter.getBeauInfo(mEntityId, mEntityNameID, tiaojians);
        }
    }

    /**
     * Touch mode none means the right menu cannot be opened by swiping, only through onClickRight.
     * The badge starts from the message count held by RunTimeManager and is updated later by
     * MessageNumX events.
     */
    private void initMenu() {
        menu_R = new SlidingMenu(this);
        menu_R.setMode(SlidingMenu.RIGHT);
        // 设置触摸屏幕的模式
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        // 设置slidingmenu滑动时的渐变程度
        menu_R.setOffsetFadeDegree(0.4f);
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT); // 使SlidingMenu附加在Activity上
        View rightMenu = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);

        menu_R.setMenu(rightMenu);
        MessageSetNCL((int) RunTimeManager.getInstance().getMessageNx());
    }


    private void initListener() {
        // Switches to the dynamic tab, opens the quick-record dialog with the detail payload and
        // sets a shared SaveTemporaryData flag to "No".
        kuaisujilu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRadioBtnb();
                dialog.show();
                dialog.setdata(mBeauInfo1, mEntityId);
                SaveTemporaryData.mBeauInfoTui = "No";


            }
        });
        // Moves to the dynamic tab and opens NewSelectActivity with the merged list from
        // fillEventTypes, plus the record id, the entity type and the names.
        tianjiahuodong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRadioBtnb();
                if (viewpager.getCurrentItem() != 0) {
                    viewpager.setCurrentItem(0);
                }
                List<String> Leftlist = fillEventTypes();
                Intent intent = new Intent(mContext, NewSelectActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("Leftlist", (Serializable) Leftlist);
                bundle.putString("mRecordId", mEntityId);
                bundle.putString("mEntityNameID", mEntityNameID);
                bundle.putString("jsonname", jsonname);
                bundle.putString("caename", namesTitle);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        // Goes through isBindEmail, which opens the email composer or posts an EmailDialogEvent.
        bianji.setOnClickListener(new View.OnClickListener() {//编辑
            @Override
            public void onClick(View v) {
                isBindEmail();
            }
        });
        // Sets isclickBianji and asks for edit permission on this record. When the PermissionEvent
        // reply says "true", setCreteHttp decides which editor opens; beauEdit2 below does the
        // same.
        beauEdit.setOnClickListener(new View.OnClickListener() {//编辑
            @Override
            public void onClick(View v) {
                isclickBianji = true;
                BeauEventList.PermissionEvent permissionEvent1 = new BeauEventList.PermissionEvent();
                if (code == 1) {
                    dao.getPermission("Event", "edit", mEntityId, permissionEvent1);
                } else {
                    dao.getPermission("Task", "edit", mEntityId, permissionEvent1);
                }

            }
        });
        beauEdit2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isclickBianji = true;
                BeauEventList.PermissionEvent permissionEvent1 = new BeauEventList.PermissionEvent();
                if (code == 1) {
                    dao.getPermission("Event", "edit", mEntityId, permissionEvent1);
                } else {
                    dao.getPermission("Task", "edit", mEntityId, permissionEvent1);
                }

            }
        });
        // Moves to the detail tab, because the share image is taken from the detail fragment, and
        // then fetches the share permission.
        beauFenxiang.setOnClickListener(new View.OnClickListener() {//分享

            @Override
            public void onClick(View v) {
                setRadioBtna();

                if (viewpager.getCurrentItem() != 1) {
                    viewpager.setCurrentItem(1);
                }
                if (null != mmebView) {
                    setShare();
                } else {
                    setShare();
                }
            }
        });
        // Sets positon so that onResume reloads the details on return, then hands names, ids and
        // the follow state to NewMoreActivity. The serializable button and tab lists are added
        // only once the matching payload has arrived.
        gengduo.setOnClickListener(new View.OnClickListener() {//更多
            @Override
            public void onClick(View v) {
                positon = 2;
                Intent intent = new Intent(mContext, NewMoreActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("mPersionName", mPersionName);
                bundle.putString("mPersionNameIds", mPersionNameIds);
                bundle.putString("mObjId", mEntityNameID);
                bundle.putString("mPname", mPname);
                bundle.putString("mRecordId", mEntityId);
                bundle.putString("mEntityNameID", mEntityNameID);
                bundle.putBoolean("beau.ismefollow", isMeFollow);
                bundle.putString("jsonname", jsonname);
                bundle.putInt("guanzhuOrcustom", guanzhuOrcustom);
                bundle.putString("caeid", mPersionNameIds);
                if (null != mBeauInfo2) {
                    bundle.putSerializable("mBeauInfo.relationCreateUrl", (Serializable) mBeauInfo2.relationCreateUrl);
                    bundle.putSerializable("mBeauInfo.recordIdButton", (Serializable) mBeauInfo2.recordIdButton);
                }
                if (null != mBeauInfo2) {
                    bundle.putSerializable("mBeauInfo.detailButton", mBeauInfo2.detailButton);
                }
                if (null != mBeauInfo1) {
                    bundle.putSerializable("mBeauInfo.tabLabel", (Serializable) mBeauInfo1.tabLabel);
                }
                intent.putExtras(bundle);
                mContext.startActivity(intent);

            }
        });
        // Opens the team share screen, passing the owner-edit flag computed in HeightRequest.
        ll_ownername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SjAndRwDetailActivity.this, TeamShareActivity.class);
                intent.putExtra("mRecordId", mEntityId);
                intent.putExtra("canEditOwner", canEditOwner);
                startActivity(intent);
            }
        });
        // Worked trace: a user checks the box, so b is true and ischeck becomes true. Since
        // ischangeCheck is true, isClickCheck is set and a Task edit permission request goes out.
        // If permission is refused, the handler sets ischangeCheck to false and calls
        // setChecked(false). That call re-enters here with b false, skips the request, sets
        // ischangeCheck back to true and removes the strike-through. The strike-through itself is
        // applied at once, before the server answers.
        renwuDetailTopCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean b) {
                ischeck = b;
                if (ischangeCheck) {
                    isClickCheck = true;
                    BeauEventList.PermissionEvent permissionEvent1 = new BeauEventList.PermissionEvent();
                    dao.getPermission("Task", "edit", mEntityId, permissionEvent1);
                } else {
                    ischangeCheck = true;
                }

                if (ischeck) {
                    renwuDetailTopTitle.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    renwuDetailTopTitle.getPaint().setFlags(0);
                }
            }
        });
    }

    /**
     * Asks the server for the record's email settings, sending the service name and the session
     * binding. When relatedActiveMailSetting is true, the composer opens with the returned address
     * and signature. Otherwise, including a null bean, an EmailDialogEvent with ok set is posted
     * for another subscriber to handle. Failures are ignored.
     */
    private void isBindEmail() {
        final RequestParams paramst = new RequestParams(UrlManager.getInterfaceUrl());
        paramst.addBodyParameter("serviceName", "getEmailPageInfo");
        paramst.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        paramst.addBodyParameter("recordId", mEntityId);
        HttpXutil.getHttp(paramst, new ZentarioXutilCallBack<BindEmailBean>(BindEmailBean.class) {
            @Override
            public void handleSuccess(BindEmailBean bean, String s) {
                if (bean != null && bean.relatedActiveMailSetting) {
                    EmailSendActivity.startEmailSendActivity(SjAndRwDetailActivity.this, bean.email, null, "", null, mEntityId, bean.signContent);
                } else {
                    BeauEventList.EmailDialogEvent event = new BeauEventList.EmailDialogEvent();
                    event.setOk(true);
                    EventEngine.post(event);
                }

            }

            @Override
            public void handleFailure(String errorInfo) {

            }
        });

    }

    /**
     * Opens the native editor, filled from the field strings cached by the BeauInfoEvent handler.
     * The email flag comes from Boolean.valueOf, so only a case-insensitive "true" gives true;
     * null and the literal "null" skip the parse and stay false. Events pass the begin time, end
     * time and type. Tasks pass the due date as "clickTime" and the status as "editType".
     */
    private void bianjiyuan() {
        boolean mIsRemindEmails = false;
        if (isemailnotifications != null && !isemailnotifications.equals("null")) {
            mIsRemindEmails = Boolean.valueOf(isemailnotifications);
        }
        if (code == 1) {
            Intent intent = new Intent(SjAndRwDetailActivity.this, NewEventActivity.class);
            intent.putExtra("editTheme", subjects);
            intent.putExtra("editFenpeirenName", belongtoidccnames);
            intent.putExtra("editFenpeirenId", belongtoids);
            intent.putExtra("editStartTime", begintimes);
            intent.putExtra("editEndTime", endtimes);
            intent.putExtra("editType", types);
            intent.putExtra("editMingChengName", whoidccnames);
            intent.putExtra("editMingChengId", whoids);
            intent.putExtra("editXiangGuanName", relateidccnames);
            intent.putExtra("editXiangGuanId", relateids);
            intent.putExtra("editContent", remarks);
            intent.putExtra("editRemindTime", remindertimes);
            intent.putExtra("editRemindEmail", mIsRemindEmails);
            intent.putExtra("editId", mEntityId);
            intent.putExtra("relateobj", relateobjs);
            intent.putExtra("relateobjccname", relateobjccnames);
            intent.putExtra("whoobj", whoobjs);
            SjAndRwDetailActivity.this.startActivity(intent);
        } else {
            Intent intent = new Intent(SjAndRwDetailActivity.this, NewTaskActivity.class);
            intent.putExtra("editTheme", subjects);
            intent.putExtra("editFenpeirenName", belongtoidccnames);
            intent.putExtra("editFenpeirenId", belongtoids);
            intent.putExtra("clickTime", expiredates);
            intent.putExtra("editType", statuss);
            intent.putExtra("editMingChengName", whoidccnames);
            intent.putExtra("editMingChengId", whoids);
            intent.putExtra("editXiangGuanName", relateidccnames);
            intent.putExtra("editXiangGuanId", relateids);
            intent.putExtra("editContent", remarks);
            intent.putExtra("editRemindTime", remindertimes);
            intent.putExtra("editRemindEmail", mIsRemindEmails);
            intent.putExtra("editId", mEntityId);
            intent.putExtra("relateobj", relateobjs);
            intent.putExtra("relateobjccname", relateobjccnames);
            intent.putExtra("whoobj", whoobjs);
            SjAndRwDetailActivity.this.startActivity(intent);
        }
    }

    /**
     * When RunTimeManager reports H5 mode, the edit page opens in CloudWebViewActivity with a sync
     * proxy built from the listed URL fragments. Otherwise MasterSalveActivity opens with the
     * record id and an "Event" or "Task" prefix taken from code.
     */
    private void bianjiH5() {
        if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
            webType = 2;
            Intent intent = new Intent(mContext, CloudWebViewActivity.class);
            WebSyncDefaultProxy.MonitorParam param1 = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save", "m=edit"}, 1, new String[]{"/WeiXin_index.action"}, true, 2);
            intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(param1).addHomeMonitor());

            // The "attachement" entity type uses the alternative edit URL builder; both URLs get a
            // return URL appended.
            if (StringUtils.equalsIgnoreCase(mEntityNameID, "attachement")) {
                intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager().getEntityDetailEditUrl1(mEntityId)));
                startActivity(intent);
            } else {
                intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager().getEntityDetailEditUrl(mEntityId)));
                startActivity(intent);
            }
        } else {
            webType = 2;
            String prefix1 = "";
            if (code == 1) {
                prefix1 = "Event";
            } else {
                prefix1 = "Task";
            }
            Intent intent = new Intent(mContext, MasterSalveActivity.class);
            intent.putExtra("recordID", mEntityId);
            intent.putExtra("prefix", prefix1);
            startActivity(intent);

        }
    }

    /**
     * Starts this screen for a record: code 1 shows the event layout and any other value the task
     * layout. Only the code and the record id are set, so the optional extras read in initView
     * keep their defaults.
     */
    public static void StartSjAndRw(Context context, int code, String recordID) {
        Intent intent = new Intent(context, SjAndRwDetailActivity.class);
        intent.putExtra("CODE", code);
        intent.putExtra("mRecordId", recordID);
        context.startActivity(intent);
    }

    //左侧快速记录的类型，合并新建活动选中
    private List<String> fillEventTypes() {
        // Builds the list passed to NewSelectActivity: the non-blank event type values, then a
        // call-logging entry if no type already equals it, then the new-task and new-event
        // entries. English literals are used when the language is "en". Example in English: the
        // types "Meeting", a blank one and "log a call" give Meeting, log a call, New Task, New
        // Event. The match is exact and case-sensitive, so "Log a call" would not count and the
        // literal would be added as well.
        if ("en".equals(mEns)) {
            List<String> typeList = new ArrayList<>();
            if (!ListUtils.isEmpty(mTypes)) {
                for (ChatterEventType type : mTypes) {
                    if (StringUtils.isBlank(type.codevalue)) {
                        continue;
                    }
                    typeList.add(type.codevalue);
                }
            }
            boolean b = false;

            for (int i = 0; i < typeList.size(); i++) {
                b = typeList.get(i).equals("log a call");
                if (b) {
                    break;
                }
            }
            if (!b) {
                typeList.add("log a call");
            }
            typeList.add("New Task");
            typeList.add("New Event");

            return typeList;
        } else {
            List<String> typeList = new ArrayList<>();
            if (!ListUtils.isEmpty(mTypes)) {
                for (ChatterEventType type : mTypes) {
                    if (StringUtils.isBlank(type.codevalue)) {
                        continue;
                    }
                    typeList.add(type.codevalue);
                }
            }
            boolean b = false;
            for (int i = 0; i < typeList.size(); i++) {
                b = typeList.get(i).equals("记录电话");
                if (b) {
                    break;
                }
            }
            if (!b) {
                typeList.add("记录电话");
            }
            typeList.add("新建任务");
            typeList.add("新建事件");

            return typeList;
        }
    }

    /**
     * Removes the old adapter's pages, clears the two parallel lists, and recreates the dynamic
     * page at index 0 and the detail page at index 1. Later replies append the related-records tab
     * and the relation tabs to the same lists and call changeData. Each fragment in views is cast
     * to HeaderScrollHelper.ScrollableContainer when its page is selected, so a page type that
     * does not implement it would throw a ClassCastException.
     */
    public void initXiangGuanAdapter() {
        if (viewPagerAdapter != null) {
            viewPagerAdapter.clear(viewpager);
        }
        scrollableLayout.setVisibility(View.VISIBLE);
        listtitle.clear();
        views.clear();

        //滑动布局
        BeanXuanTingData bean1 = new BeanXuanTingData();
        bean1.title = getString(R.string.dynamic);
        bean1.imgId = R.drawable.check_img;
        // The dynamic fragment starts loading its feed at once instead of waiting for its page to
        // be shown.
        mDynamicFragment = new BeauInfoDynamicFragment(mEntityId);
        mDynamicFragment.requestData();//请求数据
        views.add(mDynamicFragment);

        BeanXuanTingData bean2 = new BeanXuanTingData();
        bean2.title = getString(R.string.xiangqing);
        bean2.imgId = R.drawable.check_img;
        mDetailFragment = BeauinfoDetailActivity.getbeauinfodetail(mEntityId, table, caeDate, "", origin);
        views.add(mDetailFragment);

        listtitle.add(bean1);
        listtitle.add(bean2);
        // The header pager scrolls together with the current page's container; index 0 matches the
        // page shown first.
        scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) views.get(0));
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) views.get(position));
            }
        });
        viewPagerAdapter = new RelevantChatAdatperForTwo(getSupportFragmentManager(), views, this);
        viewpager.setAdapter(viewPagerAdapter);
        changeTabs.setViewPager(viewpager, listtitle);
        if (mDetailFragment != null) {
            mDetailFragment.GetColor();
        }
        // Reloads the dynamic feed when BeauInfoWeiTieDao reports success, and returns early while
        // weakPromptToast is null.
        BeauInfoWeiTieDao.getInstance().addBeauInfoweiTie(new BeauInfoWeiTieDao.BeauInfoWeiTie() {
            @Override
            public void WeiTieSuccess() {
                if (weakPromptToast == null) {
                    return;
                }
                mDynamicFragment.requestData();
            }
        });

    }
    /**
     * 动态
     */
    public void setRadioBtnb() {
        // Index 0 is the dynamic page created in initXiangGuanAdapter.
        viewpager.setCurrentItem(0);
    }

    /**
     * 详细
     */
    public void setRadioBtna() {
        // Index 1 is the detail page, which also supplies the share image.
        viewpager.setCurrentItem(1);
    }

    /**
     * 显示底部菜单
     */
    private void setShare() {
        // Asks the server whether sharing to outside apps is allowed and passes the "isshare" flag
        // from the response's "data" object to showDialog. A response without "data" throws a
        // JSONException, which is caught, so no sheet appears; a failed request also shows
        // nothing.
        final RequestParams paramst = new RequestParams(UrlManager.getInterfaceUrl());
        paramst.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        paramst.addBodyParameter("serviceName", "getSharePermission");
        HttpXutil.postHttp(paramst, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String s, String message) {
                Boolean bool = false;
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    if (jsonObject1 == null) {
                        return;
                    }
                    bool = jsonObject1.optBoolean("isshare");
                    showDialog(bool);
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
     * Shows the share sheet at the bottom of the screen: y is set to the display height, the width
     * matches the parent, and the attributes are applied with onWindowAttributesChanged.
     * setShareListener runs before show, so button visibility is settled before the sheet appears.
     */
    private void showDialog(boolean bool) {
        View view = getLayoutInflater().inflate(R.layout.sharepop, null);
        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.transparentFrameWindowStyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        setShareListener(bool, view, dialog);
        dialog.show();
    }

    /**
     * Sends the current follow state so the presenter knows which way to switch. On success the
     * flag flips, a toast in the user's language reports it, and initButton rebuilds the bottom
     * bar so the Follow entry becomes Unfollow or the reverse. On error the server message is
     * shown and the flag is left unchanged.
     */
    private void followEntity() {
        new OtherPresenter().followRecord(mEntityId, isMeFollow, new RequestListener() {
            @Override
            public void onSuccess(Object obj) {
                isMeFollow = !isMeFollow;
                if ("en".equals(mEns)) {
                    Toast.makeText(mContext, isMeFollow ? "Concerned about success" : "Cancel attention to success", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, isMeFollow ? "关注成功" : "取消关注成功", Toast.LENGTH_SHORT).show();
                }
                initButton(mBeauInfo2.mobiledetailButton);
            }

            @Override
            public void onFailure(ErrorInfo error) {
                String errorMsg = error.getErrorMessage();
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Language code read when the activity object is created; "en" selects the English literals
     * used in toasts, fillEventTypes and updateState.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    /**
     * values[1] carries the follow state as text, and Boolean.parseBoolean turns anything but a
     * case-insensitive "true" into false. The edit label is swapped only when isBianji is false
     * and the detail buttons have no custom entries, which needs detailButton to be loaded
     * already.
     */
    public void onEventMainThread(RefreshEntiityListEvent event) {
        if (!event.isOk()) {
            return;
        }
        String[] values = event.getData();
        isMeFollow = Boolean.parseBoolean(values[1]);
        if (!isBianji && detailButton.customButton.size() == 0) {
            if (isMeFollow) {
                bianji_text.setText(R.string.quxiao_guanzhu);
            } else {
                bianji_text.setText(R.string.guanzhu_jilu);
            }
        }
    }


    /**
     * Returns before wiring anything when external storage is not mounted. Otherwise it asks the
     * detail fragment to render its picture. Each outside-app button then stores the fragment's
     * bitmap through PictureUtils and opens DrawAct with a target key, the title, the record id,
     * the object id and the record name. bool shows or hides the five outside-app buttons; the
     * timeline and cancel buttons keep their layout visibility.
     */
    public void setShareListener(boolean bool, View view, final Dialog dialog) {
        if (!createFile()) {
            return;
        }
        mDetailFragment.getPicture();

        TextView btnQq = (TextView) view.findViewById(R.id.btnQq);
        TextView btnZone = (TextView) view.findViewById(R.id.btnqZone);
        TextView btnWeixin = (TextView) view.findViewById(R.id.btnWeixin);
        TextView btnWeixinQuan = (TextView) view.findViewById(R.id.btnWeixinQuan);
        TextView btnSina = (TextView) view.findViewById(R.id.btnSina);
        TextView yunxin = (TextView) view.findViewById(R.id.btnYunXin);
        TextView cancle = (TextView) view.findViewById(R.id.text_cancle);
        if (bool) {
            btnQq.setVisibility(View.VISIBLE);
            btnZone.setVisibility(View.VISIBLE);
            btnWeixin.setVisibility(View.VISIBLE);
            btnWeixinQuan.setVisibility(View.VISIBLE);
            btnSina.setVisibility(View.VISIBLE);
        } else {
            btnQq.setVisibility(View.GONE);
            btnZone.setVisibility(View.GONE);
            btnWeixin.setVisibility(View.GONE);
            btnWeixinQuan.setVisibility(View.GONE);
            btnSina.setVisibility(View.GONE);
        }
        btnQq.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PictureUtils.setScrollView(SjAndRwDetailActivity.this, mDetailFragment.getBitmap());
                Intent intent = new Intent(SjAndRwDetailActivity.this, DrawAct.class);
                intent.putExtra("share", "qq");
                intent.putExtra("Objame", title);
                intent.putExtra("mRecordId", mEntityId);
                intent.putExtra("mEntityNameID", ObjId);
                intent.putExtra("mJiLuName", namesTitle);
                // Only this first target checks that its client app is installed, showing a toast
                // instead when it is not; the sheet closes in both cases.
                if (SjAndRwDetailActivity.isQQClientAvailable(mContext)) {
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, "您没有安装QQ，请您下载QQ进行分享", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });

        btnZone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PictureUtils.setScrollView(SjAndRwDetailActivity.this, mDetailFragment.getBitmap());
                Intent intent = new Intent();
                intent.setClass(SjAndRwDetailActivity.this, DrawAct.class);
                intent.putExtra("share", "zone");
                intent.putExtra("Objame", title);
                intent.putExtra("mRecordId", mEntityId);
                intent.putExtra("mEntityNameID", ObjId);
                intent.putExtra("mJiLuName", namesTitle);
                startActivity(intent);

                dialog.dismiss();
            }
        });
        btnWeixin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PictureUtils.setScrollView(SjAndRwDetailActivity.this, mDetailFragment.getBitmap());
                Intent intent = new Intent();
                intent.setClass(SjAndRwDetailActivity.this, DrawAct.class);
                intent.putExtra("share", "wechat");
                intent.putExtra("Objame", title);
                intent.putExtra("mRecordId", mEntityId);
                intent.putExtra("mEntityNameID", ObjId);
                intent.putExtra("mJiLuName", namesTitle);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        btnWeixinQuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureUtils.setScrollView(SjAndRwDetailActivity.this, mDetailFragment.getBitmap());
                Intent intent = new Intent();
                intent.setClass(SjAndRwDetailActivity.this, DrawAct.class);
                intent.putExtra("share", "pengyouquan");
                intent.putExtra("Objame", title);
                intent.putExtra("mRecordId", mEntityId);
                intent.putExtra("mEntityNameID", ObjId);
                intent.putExtra("mJiLuName", namesTitle);
                startActivity(intent);
                dialog.dismiss();

            }
        });
        btnSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureUtils.setScrollView(SjAndRwDetailActivity.this, mDetailFragment.getBitmap());
                Intent intent = new Intent();
                intent.setClass(SjAndRwDetailActivity.this, DrawAct.class);
                intent.putExtra("share", "sina");
                intent.putExtra("Objame", title);
                intent.putExtra("mRecordId", mEntityId);
                intent.putExtra("mEntityNameID", ObjId);
                intent.putExtra("mJiLuName", namesTitle);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        // Shares inside the app by opening SendTimeLineActivity with the record id and name,
        // without capturing a bitmap.
        yunxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SendTimeLineActivity.class);
                intent.putExtra("recordid", mEntityId);
                intent.putExtra("recordname", namesTitle);
                intent.putExtra("isfenxiang", "true");
                SjAndRwDetailActivity.this.startActivity(intent);
                dialog.dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Walks the installed packages and returns true on the first exact package name match; a null
     * package list returns false.
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Creates nothing; it only checks that external storage is mounted, showing a toast and
     * returning false when it is not.
     */
    private boolean createFile() {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// sd card unavailable
            Toast.makeText(this, "SD卡不可用", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    /**
     * Starts from the cached types, so lists built before the server replies have the cached
     * values, and then refreshes them.
     */
    private void initChatterEventTypes() {
        mTypes = CacheManager.getInstance().getEventTypes();
        refreshEventTypes();//刷新事件类型
    }

    /**
     * 刷新查询事件类型
     */
    private void refreshEventTypes() {
        // On success the new list replaces mTypes and is written to the cache; on failure mTypes
        // is reloaded from the cache.
        ChatterEngineImpl chatterEngine = new ChatterEngineImpl();
        chatterEngine.getChatterEventTypes(new ResultCallBack<List<ChatterEventType>>() {
            @Override
            public void onSuccess(List<ChatterEventType> response) {
                mTypes = response;
                CacheManager.getInstance().cacheEventTypes(response);
            }

            @Override
            public void onFailure(ErrorInfo error) {
                mTypes = CacheManager.getInstance().getEventTypes();
            }
        });
    }


    private BeauInfoEntity.DetailBt detailButton;

    /**
     * Sets isBianji to true when a standard button is named exactly "edit" (case-sensitive); this
     * method does not set it to false.
     */
    private void changeBianji() {
        List<BeauInfoEntity.Standard> standardButtons = detailButton.standardButton;
        List<BeauInfoEntity.Custom> customButtons = detailButton.customButton;
        for (BeauInfoEntity.Standard standardButton : standardButtons) {
            if (standardButton.buttonname.equals("edit")) {
                isBianji = true;
            }
        }
    }

    /**
     * Stops the pull spinner, closes the loading dialog and shows the bottom area before the error
     * check, so a failed reload does not leave the screen stuck in its loading state. With the
     * cache option "true", an online reply is saved as userdata2 for this record. An offline reply
     * instead has its message parsed into a BeauInfoEntity that replaces the event's data. The
     * fields are then read from the first entry of recordInformationList, which has to exist.
     */
    public void onEventMainThread(BeauEventList.BeauInfoEvent event) {

        mRefreshLayoutx.refreshComplete();
        dismissWainting();
        dibull.setVisibility(View.VISIBLE);
        if (event.isError()) {
            return;
        }
        // queryIsOpenCache is read through MainUIActivity's static instance, so that screen has to
        // have set it.
        String openCache = MainUIActivity.instance.queryIsOpenCache();
        if ("true".equals(openCache)) {
            if (event.getMessage() != null && NetStateUtils.isNetworkConnected(mContext)) {
                table.setEntityid(mEntityId);
                table.setUserdata2(event.getMessage());
                db.saveOrUpdate(table, mEntityId);
            } else if (!NetStateUtils.isNetworkConnected(mContext)) {
                Gson gson = new Gson();
                BeauInfoEntity mBeauInfo = gson.fromJson(event.getMessage(), BeauInfoEntity.class);
                event.setData(mBeauInfo);
            }
        }
        mBeauInfo1 = event.getData();
        // The modify value is kept in PermissionContact and passed to the relation fragments that
        // fillRelation builds.
        PermissionContact = mBeauInfo1.modify;
        JsonObject fisrt = mBeauInfo1.recordInformationList.get(0);
        mPersionName = GsonUtil.getStringByJson("name", fisrt);
        mPersionNameIds = GsonUtil.getStringByJson("id", fisrt);
        List<BeauInfoEntity.TabLabel> tabLabels = mBeauInfo1.tabLabel;
        // The screen title depends on the object id of the first tab label: "event" gives the
        // event name from CApplication, and anything else gives the task name. ObjId comes from
        // the same label and is later passed to the share and change-owner screens.
        if (tabLabels != null && tabLabels.size() != 0) {
            if ("event".equals(tabLabels.get(0).objectid)) {
                title = CApplication.eventNameForPc;
            } else {
                title = CApplication.taskNameForPc;
            }
            ObjId = tabLabels.get(0).objectid;
        }
        mPname = GsonUtil.getStringByJson("owneridccname", fisrt);
        OwnerId = GsonUtil.getStringByJson("ownerid", fisrt);
        begintimes = GsonUtil.getStringByJson("begintime", fisrt);
        expiredates = GsonUtil.getStringByJson("expiredate", fisrt);
        endtimes = GsonUtil.getStringByJson("endtime", fisrt);
        relateids = GsonUtil.getStringByJson("relateid", fisrt);
        iscompleted = GsonUtil.getStringByJson("iscompleted", fisrt);
        relateobjs = GsonUtil.getStringByJson("relateobj", fisrt);
        remarks = GsonUtil.getStringByJson("remark", fisrt);
        relateidccnames = GsonUtil.getStringByJson("relateidccname", fisrt);
        subjects = GsonUtil.getStringByJson("subject", fisrt);
        remindertimes = GsonUtil.getStringByJson("remindertime", fisrt);
        followmes = GsonUtil.getStringByJson("followme", fisrt);
        isemailnotifications = GsonUtil.getStringByJson("isemailnotification", fisrt);
        tabstyles = GsonUtil.getStringByJson("tabstyle", fisrt);
        belongtoidccnames = GsonUtil.getStringByJson("belongtoidccname", fisrt);
        whoids = GsonUtil.getStringByJson("whoid", fisrt);
        belongtoids = GsonUtil.getStringByJson("belongtoid", fisrt);
        whoobjccnames = GsonUtil.getStringByJson("whoobjccname", fisrt);
        relateobjccnames = GsonUtil.getStringByJson("relateobjccname", fisrt);
        statuss = GsonUtil.getStringByJson("status", fisrt);
        whoidccnames = GsonUtil.getStringByJson("whoidccname", fisrt);
        isremiders = GsonUtil.getStringByJson("isremider", fisrt);
        CCObjectAPIs = GsonUtil.getStringByJson("CCObjectAPI", fisrt);
        whoobjs = GsonUtil.getStringByJson("whoobj", fisrt);
        types = GsonUtil.getStringByJson("type", fisrt);
        namesTitle = GsonUtil.getStringByJson("name", fisrt);
        // A record with an empty name falls back to its subject for the header and the toasts.
        if (StringUtils.isEmpty(namesTitle)) {
            namesTitle = GsonUtil.getStringByJson("subject", fisrt);
        }
        headerbar.setTitle(title);
        if (code == 1) {
            ViewUtils.setText(shijianDetailTopTitle, namesTitle);
            // An empty start or end time hides its row. The subtitle joins both with " · ", so an
            // empty end string gives, for example, "09:00 · ".
            if (TextUtils.isEmpty(endtimes)) {
                jieshu_ll.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(begintimes)) {
                kaishi_ll.setVisibility(View.GONE);
            }
            ViewUtils.setText(shijian_jieshu_data, endtimes);
            ViewUtils.setText(shijian_kaishi_data, begintimes);
            ViewUtils.setText(shijianDetailTopFubiao, begintimes + " · " + endtimes);
            // When the intent carried "huncundata" as a JSON array, its first element's name
            // overrides the header title. A string that is not an array throws a JSONException,
            // which is caught, and the title from the reply stays.
            if (null != caeDate && !"".equals(caeDate)) {
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(caeDate);
                    String titles = jsonArray.optJSONObject(0).optString("name");
                    if (!"".equals(titles) && titles != null) {
                        shijianDetailTopTitle.setText(titles);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The same array also overwrites begintimes and endtimes, which bianjiyuan later
            // passes to the editor. Example:
            // [{"name":"Review","begintime":"09:00","endtime":"10:00"}] shows "Review" with the
            // subtitle "09:00 · 10:00". optString returns "" for missing keys, so when both keys
            // are missing the subtitle from the reply stays.
            if (null != caeDate && !"".equals(caeDate)) {
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(caeDate);
                    begintimes = jsonArray.optJSONObject(0).optString("begintime");
                    endtimes = jsonArray.optJSONObject(0).optString("endtime");
                    if (!"".equals(begintimes + endtimes) && begintimes + endtimes != null) {
                        ViewUtils.setText(shijianDetailTopFubiao, begintimes + " · " + endtimes);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else {
            ViewUtils.setText(renwuDetailTopTitle, namesTitle);
            if (null != caeDate && !"".equals(caeDate)) {
                try {
                    JSONArray jsonArray = null;
                    jsonArray = new JSONArray(caeDate);
                    String titles = jsonArray.optJSONObject(0).optString("name");
                    if (!"".equals(titles) && titles != null) {
                        renwuDetailTopTitle.setText(titles);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            ViewUtils.setText(renwuDetailTopXiangguan, relateidccnames);
            // The due date row is shown only for a non-empty expiredate.
            if (!TextUtils.isEmpty(expiredates)) {
                daiqi_ll.setVisibility(View.VISIBLE);
                renwuDetailTopDate.setText(expiredates);
            } else {
                daiqi_ll.setVisibility(View.GONE);
            }
            // setChecked fires the listener only when the state really changes, so ischangeCheck
            // is cleared only when the box is currently unchecked. Clearing it for a box that is
            // already checked would leave the flag false and swallow the user's next tap.
            if (iscompleted.equals("1")) {
                if (!ischeck) {
                    ischangeCheck = false;
                }
                renwuDetailTopCheck.setChecked(true);
                renwuDetailTopTitle.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
        // Same value as the "name" read above; kept for the NewSelectActivity and NewMoreActivity
        // extras.
        jsonname = GsonUtil.getStringByJson("name", mBeauInfo1.recordInformationList.get(0));
    }

    private String jsonname;

    /**
     * Handles the second payload with the same caching rule as BeauInfoEvent, but stores it as
     * userdata3. It then builds the relation tabs and the bottom bar, stores detailButton and
     * updates isBianji. RefreshEntiityListEvent reads detailButton, so this reply has to have set
     * it first.
     */
    public void onEventMainThread(BeauEventList.BeauInfoEventnew event) {
        dismissWainting();
        dibull.setVisibility(View.VISIBLE);
        if (event.isError()) {
            return;
        }
        String openCache = MainUIActivity.instance.queryIsOpenCache();
        if ("true".equals(openCache)) {
            if (event.getMessage() != null && NetStateUtils.isNetworkConnected(mContext)) {
                table.setEntityid(mEntityId);
                table.setUserdata3(event.getMessage());
                db.saveOrUpdate(table, mEntityId);
            } else if (!NetStateUtils.isNetworkConnected(mContext)) {
                Gson gson = new Gson();
                BeauInfoEntity mBeauInfo = gson.fromJson(event.getMessage(), BeauInfoEntity.class);
                event.setData(mBeauInfo);
            }
        }
        mBeauInfo2 = event.getData();
        fillDetails(true);
        initButton(mBeauInfo2.mobiledetailButton);
        detailButton = mBeauInfo2.detailButton;
        changeBianji();
    }

    /**
     * With mobilebottomstatus "1", the grid footer replaces the fixed footer and the separate edit
     * icon, and the grid itself is hidden when there are no buttons. Other values show the fixed
     * footer and the edit icon and hide the grid. The passed list is filtered in place, so the
     * list stored in mBeauInfo2 changes too.
     */
    public void initButton(List<WorkDetailButtomButtonBean.DataBean> mobiledetailButton) {
        if ("1".equals(mBeauInfo2.mobilebottomstatus)) {

            if (!ListUtils.isEmpty(mobiledetailButton)) {
                footview_recycle.setVisibility(View.VISIBLE);
            } else {
                footview_recycle.setVisibility(View.GONE);
            }
            beauEdit.setVisibility(View.GONE);
            menu_foot.setVisibility(View.GONE);
        } else {
            footview_recycle.setVisibility(View.GONE);
            menu_foot.setVisibility(View.VISIBLE);
            beauEdit.setVisibility(View.VISIBLE);
        }
        listbuttomHuoDong.clear();
        listbuttomfive.clear();
        listbuttomTop.clear();
        // An empty or null list returns here, before any new adapter is built.
        if (ListUtils.isEmpty(mobiledetailButton)) {
            return;
        }
        if (!ListUtils.isEmpty(mobiledetailButton)) {
            // Iterating from the end lets remove(i) drop the listed buttons without shifting
            // entries not yet visited. Follow and Unfollow are both replaced by a fresh entry that
            // matches isMeFollow, which is how followEntity swaps the label on a second pass over
            // the same list.
            for (int i = mobiledetailButton.size() - 1; i >= 0; i--) {
                if ("Allocation".equals(mobiledetailButton.get(i).getName()) || "Clone".equals(mobiledetailButton.get(i).getName()) || "Share".equals(mobiledetailButton.get(i).getName()) || "Dispatch".equals(mobiledetailButton.get(i).getName()) || "transferOrder".equals(mobiledetailButton.get(i).getName())
                        || "GenerateReport".equals(mobiledetailButton.get(i).getName()) || "ViewKnowledge".equals(mobiledetailButton.get(i).getName()) || "AbortClose".equals(mobiledetailButton.get(i).getName()) || "CompleteClose".equals(mobiledetailButton.get(i).getName()) || "finishWork".equals(mobiledetailButton.get(i).getName())
                        || "Arrive".equals(mobiledetailButton.get(i).getName()) || "Setout".equals(mobiledetailButton.get(i).getName()) || "StartWork".equals(mobiledetailButton.get(i).getName())) {
                    mobiledetailButton.remove(i);
                } else if ("Follow".equals(mobiledetailButton.get(i).getName()) || "Unfollow".equals(mobiledetailButton.get(i).getName())) {
                    if (isMeFollow) {
                        WorkDetailButtomButtonBean.DataBean dataBean = new WorkDetailButtomButtonBean.DataBean();
                        dataBean.setLabel(getString(R.string.quxiaoguanzhu));
                        dataBean.setName("Unfollow");
                        mobiledetailButton.set(i, dataBean);
                    } else {
                        WorkDetailButtomButtonBean.DataBean dataBean = new WorkDetailButtomButtonBean.DataBean();
                        dataBean.setLabel(getString(R.string.guanzhu));
                        dataBean.setName("Follow");
                        mobiledetailButton.set(i, dataBean);
                    }
                }
            }
        }

        // Example: six buttons left after filtering put the first four in listbuttomfive plus a
        // "morebutton" entry, five in all, and the other two in listbuttomTop. Exactly four
        // buttons add no "morebutton".
        if (!ListUtils.isEmpty(mobiledetailButton)) {
            for (int i = 0; i < mobiledetailButton.size(); i++) {
                if (i < 4) {
                    listbuttomfive.add(mobiledetailButton.get(i));
                } else {
                    listbuttomTop.add(mobiledetailButton.get(i));
                }
            }
            if (mobiledetailButton.size() > 4) {
                WorkDetailButtomButtonBean.DataBean dataBean = new WorkDetailButtomButtonBean.DataBean();

                dataBean.setLabel("更多");
                dataBean.setName("morebutton");
                listbuttomfive.add(dataBean);
            }
        }
        RecycleButtomadapter = new RecycleButtomAdapter(this, listbuttomfive);
        // The column count equals the number of bottom entries, from 1 to 5, so each entry gets an
        // equal share of the width.
        gridLayoutManager = new GridLayoutManager(this, 5);
        if (listbuttomfive.size() == 1) {
            gridLayoutManager = new GridLayoutManager(this, 1);
        } else if (listbuttomfive.size() == 2) {
            gridLayoutManager = new GridLayoutManager(this, 2);
        } else if (listbuttomfive.size() == 3) {
            gridLayoutManager = new GridLayoutManager(this, 3);
        } else if (listbuttomfive.size() == 4) {
            gridLayoutManager = new GridLayoutManager(this, 4);
        } else if (listbuttomfive.size() == 5) {
            gridLayoutManager = new GridLayoutManager(this, 5);
        }
        footview_recycle.setLayoutManager(gridLayoutManager);
        footview_recycle.setAdapter(RecycleButtomadapter);
        // "morebutton" opens an overflow dialog, built fresh on each tap, whose callback indexes
        // listbuttomfive or listbuttomTop depending on the reported source. Any other entry runs
        // its action directly.
        RecycleButtomadapter.setOnItemClickListener(new RecycleButtomAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int postion) {
                if ("morebutton".equals(listbuttomfive.get(postion).getName())) {
                    dialogMore = new DetailButtomButtonDialog(SjAndRwDetailActivity.this, "false", listbuttomTop, listbuttomfive, listbuttomHuoDong, new DetailButtomButtonDialog.onItemClick() {
                        @Override
                        public void itemclick(int potion, String from) {
                            if ("buttom".equals(from)) {
                                initlistenerForButtom(listbuttomfive.get(potion), "");
                            } else if ("top".equals(from)) {
                                initlistenerForButtom(listbuttomTop.get(potion), "");
                            }
                        }
                    }, R.style.DialogLoadingTheme);
                    // The dialog window fills the width without decor padding and sits at the
                    // bottom of the screen.
                    Window dialogWindow = dialogMore.getWindow();
                    dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams p = dialogWindow.getAttributes();
                    p.width = WindowManager.LayoutParams.MATCH_PARENT;
                    p.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    dialogWindow.setAttributes(p);
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    dialogMore.setCanceledOnTouchOutside(true);
                    dialogMore.show();
                } else {
                    initlistenerForButtom(listbuttomfive.get(postion), "");
                }
            }
        });
    }

    /**
     * Opens the billing email screen with this record id as the invoice id and the bound address.
     */
    public void setIntentZhifu(String email) {
        Intent intent = new Intent(this, EmailSendBillActivity.class);
        intent.putExtra("invoiceid", mEntityId);
        intent.putExtra("email", email);

        startActivity(intent);
    }


    /**
     * Looks up the bound email through the Retrofit service for the "Request Pay Online" button.
     * Responses that carry a "cache_header" header, unsuccessful bodies and failures are ignored.
     * A successful reply with a non-empty address opens setIntentZhifu; otherwise a toast with the
     * bind-email tip is shown.
     */
    private void bindEmail() {

        final Map<String, Object> map = new HashMap<>();

        map.put("serviceName", "getEmailPageInfo");
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("recordId", mEntityId);
        CCData.INSTANCE.getCCWSService().getFilter(map).enqueue(new Callback<com.zentario.mobile.http.JsonObject<Object>>() {
            @Override
            public void onResponse(Call<com.zentario.mobile.http.JsonObject<Object>> call, Response<com.zentario.mobile.http.JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.headers().get("cache_header") == null) {
                    if (response.body().isSuccess()) {
                        BindEmailBean bindEmailBean = JsonUtil.fromJson(response.body().getData(), BindEmailBean.class);
                        if (bindEmailBean != null && !TextUtils.isEmpty(bindEmailBean.email)) {
                            setIntentZhifu(bindEmailBean.email);
                        } else {
                            ToastCompat.makeText(SjAndRwDetailActivity.this.getString(R.string.bind_email_tips)).show();
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<com.zentario.mobile.http.JsonObject<Object>> call, Throwable t) {

            }

        });

    }

    /**
     * Routes a button by its name, except the call-logging and activity-type entries, which are
     * matched by label. Entries built for the activity dialog get only a label and arrive with
     * typeString "activity", so they pass the name checks and land in that branch. Anything else
     * opens its URL in CloudWebViewActivity with a sync proxy.
     */
    public void initlistenerForButtom(WorkDetailButtomButtonBean.DataBean dataBean, String typeString) {
        if ("Request Pay Online".equals(dataBean.getName())) {
            bindEmail();
        } else if ("记录电话".equals(dataBean.getLabel()) ||
                "Log a Call".equals(dataBean.getLabel())) {
            // CApplication holds static permission flags; without the task permission a toast is
            // shown and nothing opens.
            if (!CApplication.TaskPermission) {
                Utils.setFaceToast(SjAndRwDetailActivity.this, getString(R.string.nopermission_task));
                return;
            }
            Intent intent = new Intent(SjAndRwDetailActivity.this, EditorActivity.class);
            intent.putExtra("urlId", mEntityId);
            intent.putExtra("key", "2");
            intent.putExtra("CustomerActivity", dataBean.getLabel());
            intent.putExtra("reuevantType", dataBean.getLabel());
            intent.putExtra("name", dataBean.getLabel());
            intent.putExtra("caename", mPersionName);
            intent.putExtra("from", "web");
            startActivity(intent);
        } else if ("Email".equals(dataBean.getName())) {
            isBindEmail();
        } else if ("New Event".equals(dataBean.getName())) {
            NewTaskOrEventUtil mEventOrTask = new NewTaskOrEventUtil();
            mEventOrTask.getinstance(SjAndRwDetailActivity.this, mEntityId, mPersionName);
            mEventOrTask.setEventOrTask("Event");
        } else if ("New Task".equals(dataBean.getName())) {
            NewTaskOrEventUtil mEventOrTask = new NewTaskOrEventUtil();
            mEventOrTask.getinstance(SjAndRwDetailActivity.this, mEntityId, mPersionName);
            mEventOrTask.setEventOrTask("Task");
        } else if ("Unfollow".equals(dataBean.getName())) {
            followEntity();
        } else if ("Follow".equals(dataBean.getName())) {
            followEntity();
        } else if ("Have A Share In".equals(dataBean.getName())) {
            setRadioBtna();
            if (viewpager.getCurrentItem() != 1) {
                viewpager.setCurrentItem(1);
            }
            setShare();
        } else if ("Return Pool".equals(dataBean.getName())) {

        } else if ("Activity".equals(dataBean.getName())) {
            setRadioBtnb();
            if (viewpager.getCurrentItem() != 0) {
                viewpager.setCurrentItem(0);
            }
            // Closes the overflow dialog first, since this button can be picked from it. The
            // activity-type dialog is built on the first tap from the non-blank types in mTypes
            // and reused after that.
            if (dialogMore != null) {
                dialogMore.dismiss();
            }
            //第一次点击才加载
            if (dialogHuoDong != null) {
                dialogHuoDong.show();
            } else {
                if (!ListUtils.isEmpty(mTypes)) {
                    for (ChatterEventType type : mTypes) {
                        if (StringUtils.isBlank(type.codevalue)) {
                            continue;
                        }
                        WorkDetailButtomButtonBean.DataBean dataBean1 = new WorkDetailButtomButtonBean.DataBean();
                        dataBean1.setLabel(type.codevalue);

                        listbuttomHuoDong.add(dataBean1);
                    }
                }
                // The callback passes "activity" as typeString, so the chosen type reaches the
                // activity branch of this method.
                dialogHuoDong = new DetailButtomButtonDialog(SjAndRwDetailActivity.this, "true", listbuttomTop, listbuttomfive, listbuttomHuoDong, new DetailButtomButtonDialog.onItemClick() {
                    @Override
                    public void itemclick(int potion, String from) {
                        initlistenerForButtom(listbuttomHuoDong.get(potion), "activity");
                    }
                }, R.style.DialogLoadingTheme);
                Window dialogWindow = dialogHuoDong.getWindow();
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams p = dialogWindow.getAttributes();
                p.width = WindowManager.LayoutParams.MATCH_PARENT;
                p.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(p);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogHuoDong.setCanceledOnTouchOutside(true);
                dialogHuoDong.show();
            }
        } else if ("Lead_Convers".equals(dataBean.getName())) {

        } else if ("Edit".equals(dataBean.getName())) {
            // Same permission path as the edit icons.
            isclickBianji = true;
            BeauEventList.PermissionEvent permissionEvent1 = new BeauEventList.PermissionEvent();
            if (code == 1) {
                dao.getPermission("Event", "edit", mEntityId, permissionEvent1);
            } else {
                dao.getPermission("Task", "edit", mEntityId, permissionEvent1);
            }
        } else if ("Submit".equals(dataBean.getName())) {
            // ishenpizhong blocks a second submission while one is outstanding.
            if (ishenpizhong) {
                return;
            }
            ishenpizhong = true;
            tijiaoshenpi(mEntityId);
        } else if ("Recall".equals(dataBean.getName())) {
            ReCallApprovalDialog approvalDialog = new ReCallApprovalDialog();
            Bundle bundle = new Bundle();
            bundle.putString("isRequired", "false");
            bundle.putString("ids", mEntityId);
            bundle.putInt("type", 3);
            approvalDialog.setArguments(bundle);
            approvalDialog.show(getFragmentManager(), "ReCallApprovalDialog");
        } else if ("morebutton".equals(dataBean.getName())) {

        } else if ("Post".equals(dataBean.getName())) {
            setRadioBtnb();
            dialog.show();
            dialog.setdata(mBeauInfo1, mEntityId);
            SaveTemporaryData.mBeauInfoTui = "No";
        } else if ("Change Owner".equals(dataBean.getName())) {
            Intent intent = new Intent(this, ChangePersonActivity.class);
            intent.putExtra("mPersionName", mPersionName);
            intent.putExtra("mPersionNameIds", mPersionNameIds);
            intent.putExtra("OwerName", mPname);
            intent.putExtra("OwerNameID", OwnerId);
            intent.putExtra("mObjId", ObjId);
            intent.putExtra("mEntityNameIDs", mEntityNameID);
            startActivity(intent);
        } else if ("Delete".equals(dataBean.getName())) {
            deleteDialog();
        } else if ("Change Record Type".equals(dataBean.getName())) {
            // Runs only when the grid footer is in use ("1"), passing the button's default record
            // type and its list of record types.
            if ("1".equals(mBeauInfo2.mobilebottomstatus)) {
                Intent intent = new Intent(SjAndRwDetailActivity.this, ChangeRecordActivity.class);
                intent.putExtra("mRecordId", mEntityId);
                intent.putExtra("mType", dataBean.getRecordDefault());
                intent.putExtra("LIST", (Serializable) dataBean.getRecordList());
                startActivity(intent);
            }
        } else if ("activity".equals(typeString)) {
            // Sign-in entries open EditorActivity in map mode and need the event permission flag.
            if ("签到".equals(dataBean.getLabel()) ||
                    "Sign In".equals(dataBean.getLabel())) {
                if (!CApplication.eventPermission) {
                    Utils.setFaceToast(SjAndRwDetailActivity.this, getString(R.string.nopermission_event));
                    return;
                }
                Intent intent = new Intent(SjAndRwDetailActivity.this, EditorActivity.class);
                intent.putExtra("urlId", mEntityId);
                intent.putExtra("beauinfo", "beau");
                intent.putExtra("name", dataBean.getLabel());
                intent.putExtra("id", mEntityId);
                intent.putExtra("caename", mPersionName);
                intent.putExtra("CustomerActivity", dataBean.getLabel());
                intent.putExtra("reuevantType", dataBean.getLabel());
                intent.putExtra("isSet", "true");
                intent.putExtra("from", "map");
                intent.putExtra("reuevantType", dataBean.getLabel());
                startActivity(intent);
            } else if ("记录电话".equals(dataBean.getLabel()) ||
                    "Log a\u00a0Call".equals(dataBean.getLabel())) {
                if (!CApplication.TaskPermission) {
                    Utils.setFaceToast(SjAndRwDetailActivity.this, getString(R.string.nopermission_task));
                    return;
                }
                Intent intent = new Intent(SjAndRwDetailActivity.this, EditorActivity.class);
                intent.putExtra("urlId", mEntityId);
                intent.putExtra("key", "2");
                intent.putExtra("CustomerActivity", dataBean.getLabel());
                intent.putExtra("reuevantType", dataBean.getLabel());
                intent.putExtra("name", dataBean.getLabel());
                intent.putExtra("caename", mPersionName);
                intent.putExtra("from", "web");
                startActivity(intent);
            } else if ("签到拜访".equals(dataBean.getLabel()) ||
                    "Sign In".equals(dataBean.getLabel())) {
                if (!CApplication.eventPermission) {
                    Utils.setFaceToast(SjAndRwDetailActivity.this, getString(R.string.nopermission_event));
                    return;
                }
                Intent intent = new Intent(SjAndRwDetailActivity.this, EditorActivity.class);
                intent.putExtra("urlId", mEntityId);
                intent.putExtra("key", "1");
                intent.putExtra("CustomerActivity", dataBean.getLabel());
                intent.putExtra("reuevantType", dataBean.getLabel());
                intent.putExtra("name", dataBean.getLabel());
                intent.putExtra("caename", mPersionName);
                intent.putExtra("from", "web");
                intent.putExtra("isSet", "true");
                startActivity(intent);
            } else {
                // Any other activity type opens EditorActivity with key "1" and needs the event
                // permission flag.
                if (!CApplication.eventPermission) {
                    Utils.setFaceToast(SjAndRwDetailActivity.this, getString(R.string.nopermission_event));
                    return;
                }
                Intent intent = new Intent(SjAndRwDetailActivity.this, EditorActivity.class);
                intent.putExtra("urlId", mEntityId);
                intent.putExtra("key", "1");
                intent.putExtra("CustomerActivity", dataBean.getLabel());
                intent.putExtra("reuevantType", dataBean.getLabel());
                intent.putExtra("name", dataBean.getLabel());
                intent.putExtra("caename", mPersionName);
                intent.putExtra("from", "web");
                startActivity(intent);
            }
        } else {
            // A button without a URL is ignored.
            if (dataBean.getUrl() == null) {
                return;
            }
            Intent intent = new Intent(SjAndRwDetailActivity.this, CloudWebViewActivity.class);
            intent.putExtra("extra.url", dataBean.getUrl().toString());
            WebSyncDefaultProxy.MonitorParam param1 = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save", "m=query", "type=remark"}, 1, new String[]{"/WeiXin_index.action", "m=query"}, true, 2);
            intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(param1).addHomeMonitor());
            startActivity(intent);
        }
    }

    /**
     * Submission guard: cleared when the reply has no body, when manual approval is needed, on a
     * JSON error and on a network failure.
     */
    boolean ishenpizhong = false;//提交审批

    /**
     * Posts {"relatedId": recordId, "comments": ""} as JSON, with its own loading dialog that
     * closes on any reply. A true "result" reloads the related data. A "Manual" returnInfo opens
     * the approval screen and closes this one; any other answer shows returnInfo through
     * faildToast.
     */
    private void tijiaoshenpi(String recordId) {
        final CallLogLoadingDialog callLogLoadingDialogShenPi = new CallLogLoadingDialog(SjAndRwDetailActivity.this, R.style.DialogLoadingTheme);
        callLogLoadingDialogShenPi.show();
        final Map<String, String> map = new HashMap<>();
        map.put("relatedId", recordId);
        map.put("comments", "");

        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), JsonUtil.toJson(map));

        CCData.INSTANCE.getCCWSService().postSubmitApproval(body).enqueue(new Callback<com.zentario.mobile.http.JsonObject<Object>>() {
            @Override
            public void onResponse(Call<com.zentario.mobile.http.JsonObject<Object>> call, Response<com.zentario.mobile.http.JsonObject<Object>> response) {
                callLogLoadingDialogShenPi.dismiss();
                if (response.body() == null) {
                    ishenpizhong = false;
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    boolean result = jsonObject.optBoolean("result");
                    if (result) {
                        mBeauPresenter.getBeauInfoXG(mEntityId, mEntityNameID);
                    } else {
                        if ("Manual".equals(jsonObject.optString("returnInfo"))) {
                            tiaozhuanshenpi(SjAndRwDetailActivity.this);
                            ishenpizhong = false;
                        } else {
                            faildToast(jsonObject.optString("returnInfo"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ishenpizhong = false;
                }

            }

            @Override
            public void onFailure(Call<com.zentario.mobile.http.JsonObject<Object>> call, Throwable t) {
                callLogLoadingDialogShenPi.dismiss();
                ishenpizhong = false;
            }
        });
    }

    /**
     * An empty message falls back to the R.string.myqingqiu text. The toast uses the centered
     * layout, with 3000 passed to ToastUtil.Indefinite.
     */
    public void faildToast(String myqingqiu) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_center, null);
        TextView titles = (TextView) view.findViewById(R.id.white_crying_face_titles);
        if (TextUtils.isEmpty(myqingqiu)) {
            titles.setText(mContext.getResources().getString(R.string.myqingqiu));
        } else {
            titles.setText(myqingqiu);
        }
        new ToastUtil(mContext, view, Toast.LENGTH_SHORT).Indefinite(mContext, "", 3000).show();
    }

    /**
     * Opens MyApproval for this record with TYPE 2, then finishes the passed activity; the one
     * caller passes this screen.
     */
    private void tiaozhuanshenpi(Activity activity) {
        Intent intent = new Intent(SjAndRwDetailActivity.this, MyApproval.class);
        intent.putExtra("workItemId", mEntityId);
        intent.putExtra("TYPE", 2);
        startActivity(intent);
        activity.finish();
    }

    /**
     * Asks for confirmation; only the right button deletes.
     */
    private void deleteDialog() {
        final BackTrueDialog dialog = new BackTrueDialog(SjAndRwDetailActivity.this, R.style.DialogLoadingTheme);
        dialog.show();
        dialog.SetTureText(getString(R.string.queding));
        dialog.setTextTitle(getString(R.string.quedingdeletedata));

        dialog.setLeftClick(new BackTrueDialog.BackTrue() {
            @Override
            public void rightBt() {
                dialog.dismiss();
                deleteEntity();
            }

            @Override
            public void leftBt() {
                dialog.dismiss();
            }
        });
    }

    /**
     * The screen closes whether the deletion succeeds or fails; on failure the server message is
     * shown first.
     */
    private void deleteEntity() {
        BeauPresenter presenter = new BeauPresenter();
        presenter.deleteEntity(mEntityId, mEntityNameID, new RequestListener() {
            @Override
            public void onSuccess(Object obj) {
                try {
                    finish();
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(ErrorInfo error) {
                Toast.makeText(SjAndRwDetailActivity.this, error.getErrorMessage(), Toast.LENGTH_SHORT).show();
                SjAndRwDetailActivity.this.finish();
            }
        });
    }

    /**
     * Adds a related-records tab when the first name entry or the first related entry has a
     * display value. Its count is "2" when both first entries have ids, and "1" otherwise. Because
     * tabs are appended, its position depends on whether fillRelation has already added the
     * relation tabs. A reply without an error then requests the related data for this record.
     */
    public void onEventMainThread(BeauEventList.BeauInfoXiangGuanHead event) {
        if (event.isError()) {//失败
            return;
        }
        xGHead = event.getData();
        if (xGHead != null) {
            if (!ListUtils.isEmpty(xGHead.nameinfo) || !ListUtils.isEmpty(xGHead.relateinfo)) {
                if ((!ListUtils.isEmpty(xGHead.nameinfo) && !TextUtils.isEmpty(xGHead.nameinfo.get(0).whoname_value)) || (!ListUtils.isEmpty(xGHead.relateinfo) && !TextUtils.isEmpty(xGHead.relateinfo.get(0).relateinfo_value))) {
                    BeanXuanTingData bean4 = new BeanXuanTingData();
                    bean4.title = getString(R.string.guanlianjilu);
                    if (!ListUtils.isEmpty(xGHead.nameinfo) && !ListUtils.isEmpty(xGHead.relateinfo) && !TextUtils.isEmpty(xGHead.nameinfo.get(0).whoname_id) && !TextUtils.isEmpty(xGHead.relateinfo.get(0).relateinfo_id)) {
                        bean4.num = "2";
                    } else {
                        bean4.num = "1";
                    }
                    mXiangGuanFragment = new NameAboutFragment(xGHead);
                    views.add(mXiangGuanFragment);
                    listtitle.add(bean4);
                    if (viewPagerAdapter != null) {
                        viewPagerAdapter.changeData(views);
                    }
                }
            }
        }
        mBeauPresenter.getBeauInfoXG(mEntityId, mEntityNameID);
    }

    /**
     * Keeps the header badge in step with the global unread count.
     */
    public void onEventMainThread(MessageNumX event) {
        MessageSetNCL(event.messageNumX);
    }

    /**
     * One handler serves every permission reply: the query check from initView and the edit checks
     * from edit buttons and the checkbox. isclickBianji takes priority and opens the editor.
     * isClickCheck otherwise goes on to the status update. isClickCheck is set by a user tap on
     * the checkbox and is cleared once a reply has handled it.
     */
    public void onEventMainThread(BeauEventList.PermissionEvent event) {
        if (event.isError()) {
            // The box is put back only for user taps. ischangeCheck is cleared first so the
            // listener sends no new permission request for this programmatic change.
            if (isClickCheck) {
                ischangeCheck = false;
                renwuDetailTopCheck.setChecked(!ischeck);
            }
            toast_crying();
            return;
        }
        PermissionEntity data = event.getData();
        // A permission value other than the exact string "true" is treated as a refusal, the same
        // as a missing value.
        if (data != null && !TextUtils.isEmpty(data.permission)) {
            if (data.permission.equals("true")) {
                if (isclickBianji) {
                    isclickBianji = false;
                    setCreteHttp();
                } else if (isClickCheck) {
                    isClickCheck = false;
                    chengboxClick();
                }
            } else {
                if (isClickCheck) {
                    ischangeCheck = false;
                    renwuDetailTopCheck.setChecked(!ischeck);
                }
                toast_crying();
            }

        } else {
            if (isClickCheck) {
                ischangeCheck = false;
                renwuDetailTopCheck.setChecked(!ischeck);
            }
            toast_crying();
        }
    }

    /**
     * A checked box shows the progress icon and sends the completed status at once; an unchecked
     * box opens a dialog to choose the new status. ischangeCheck is normally true here because the
     * listener already reset it; if it is false, it is reset and nothing is updated.
     */
    private void chengboxClick() {
        if (ischangeCheck) {
            if (ischeck) {
                taskupdate.setVisibility(View.VISIBLE);
                updateState(mEntityId, "已结束");
            } else {
                changeState();
            }
        } else {
            ischangeCheck = true;
        }
    }

    /**
     * Asks the server which editor to use: a true istask in the reply opens the native editor
     * through bianjiyuan, and false goes to bianjiH5. Failures do nothing.
     */
    public void setCreteHttp() {
        final RequestParams paramst = new RequestParams(UrlManager.getInterfaceUrl());
        paramst.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        paramst.addBodyParameter("serviceName", "checkIsApp");
        HttpXutil.postHttp(paramst, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String s, String message) {
                Gson gson = new Gson();
                IsWebBean.Datasa isWebBean = gson.fromJson(s, IsWebBean.Datasa.class);
                if (isWebBean.istask) {
                    bianjiyuan();
                } else {
                    bianjiH5();
                }
            }

            @Override
            public void handleFailure(String errorInfo) {
            }
        });
    }

    private void toast_crying() {
        // The message depends on which action asked. Edit and checkbox requests get the no-update
        // text, and the initial check gets the no-view text. isclickBianji and isClickCheck are
        // reset so the next reply is not taken as an edit or a checkbox change.
        View view = LayoutInflater.from(this).inflate(R.layout.toast_white_crying_face, null);
        TextView titles = (TextView) view.findViewById(R.id.white_crying_face_titles);
        if (isclickBianji || isClickCheck) {
            titles.setText(getString(R.string.no_permission_update));
        } else {
            titles.setText(getString(R.string.no_permission_look));
        }
        new ToastUtil(SjAndRwDetailActivity.this, view, Toast.LENGTH_SHORT).Indefinite(SjAndRwDetailActivity.this, "", 3000).show();
        isclickBianji = false;
        isClickCheck = false;
    }

    /**
     * Shows the connection-timeout toast used when the screen opens offline, and clears the edit
     * flag.
     */
    private void toast_cryingNet() {
        View view = LayoutInflater.from(this).inflate(R.layout.toast_white_crying_face, null);
        TextView titles = (TextView) view.findViewById(R.id.white_crying_face_titles);
        titles.setText(getString(R.string.connection_timeout));
        new ToastUtil(SjAndRwDetailActivity.this, view, Toast.LENGTH_SHORT).Indefinite(SjAndRwDetailActivity.this, "", 3000).show();
        isclickBianji = false;
    }

    /**
     * Example: 5 sets the tz view to 1 and the num view to 0. 120 does the same and then switches
     * to tz 0 and num 1. 0 or a negative count sets both to 0. The count text is set in every
     * case.
     */
    private void MessageSetNCL(int tzNum) {
        headerbar.setTzText(tzNum + "");
        if (tzNum > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (tzNum > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    /**
     * Reached when the box was unchecked; the chosen value becomes the new status, and the dialog
     * closes once the request has been sent.
     */
    private void changeState() {
        DialogUtils dialog = new DialogUtils(this);
        dialog.showTaskDialog(this);
        dialog.setOnTaskClickListener(new DialogUtils.OnTaskClickListener() {
            @Override
            public void confirm(String titles, Dialog dialog, String values) {
                updateState(mEntityId, values);
                dialog.dismiss();
            }
        });
    }

    /**
     * Example: str "已结束" with mEns "en" sends iscompleted "1", status "Completed" and the id. A
     * value such as "In Progress" sends iscompleted "0" with that status, and an empty str counts
     * as completed. The table name is fixed to "Task" because only the task checkbox reaches this
     * method. The object is wrapped in brackets so UpdateObjects receives a one-element array.
     */
    private void updateState(String id, String str) {
        org.json.JSONObject job = new org.json.JSONObject();
        try {
            if (!TextUtils.isEmpty(str) && !str.equals("已结束") && !"Completed".equals(str)) {
                iscompleted = "0";
                job.put("iscompleted", iscompleted);
            } else {
                iscompleted = "1";
                job.put("iscompleted", iscompleted);
            }
            if ("en".equals(mEns) && (str.equals("已结束") || "Completed".equals(str))) {
                job.put("status", "Completed");
            } else {
                job.put("status", str);
            }
            job.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        listener listener = new listener();
        JsonObjectRequest mJsonObjectRequestquery = new JsonObjectRequest();
        mJsonObjectRequestquery.setRequestListener(listener);
        String tableName = "Task";
        dao.UpdateObjects(tableName, "[" + job.toString() + "]", mJsonObjectRequestquery);
    }

    /**
     * Handles the status update reply. A true "result" reloads the details, shows a success prompt
     * and brings the strike-through and the checkbox in line with iscompleted. A false result or a
     * failed request shows the failure prompt and flips the box back, with ischangeCheck cleared
     * so no new permission request follows.
     */
    private class listener implements RequestListener {

        @Override
        public void onSuccess(Object obj) {
            try {
                taskupdate.setVisibility(View.GONE);
                org.json.JSONObject ret = new org.json.JSONObject(obj.toString());
                if (ret.optBoolean("result")) {
                    mBeauPresenter.getBeauInfo(mEntityId, mEntityNameID, tiaojians);
                    weakPromptToast.setTextTitle(getString(R.string.rtask) + "“" + namesTitle + "”" + getString(R.string.stateupdate));
                    weakPromptToast.setAllBg(R.drawable.toast_hint_beau);
                    AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                    // As in the BeauInfoEvent handler, ischangeCheck is cleared only when
                    // setChecked(true) will actually change the box.
                    if (iscompleted.equals("1")) {
                        renwuDetailTopTitle.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        if (!ischeck) {
                            ischangeCheck = false;
                        }
                        renwuDetailTopCheck.setChecked(true);
                        mDetailFragment.initdata();
                    } else {
                        renwuDetailTopTitle.getPaint().setFlags(0);
                    }
                    mDetailFragment.initdata();
                } else {
                    weakPromptToast.setTextTitle(getString(R.string.rtask) + "“" + namesTitle + "”" + getString(R.string.rfailupdata));
                    weakPromptToast.setAllBg(R.drawable.toast_hint);
                    AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                    ischangeCheck = false;
                    renwuDetailTopCheck.setChecked(ischeck ? false : true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(ErrorInfo error) {
            taskupdate.setVisibility(View.GONE);
            weakPromptToast.setTextTitle(getString(R.string.rtask) + "“" + namesTitle + "”" + getString(R.string.rfailupdata));
            weakPromptToast.setAllBg(R.drawable.toast_hint);
            AnimViewUtils.getInstance().appearToast2(weakPromptToast);
            ischangeCheck = false;
            renwuDetailTopCheck.setChecked(!ischeck);
        }
    }


    /**
     * Before closing, calls ScheduleMainFragment.setFenPei when the schedule screen's static
     * instance exists.
     */
    @Override
    public void onClickLeft(View view) {
        if (null != ScheduleMainActivity.instance) {
            ScheduleMainFragment.setFenPei();
        }
        finish();
    }

    /**
     * Opens the right menu and clears its stored messages, then replaces its frame with a new
     * MenuRightFragment on each tap.
     */
    @Override
    public void onClickRight(View view) {
        menu_R.showMenu();
        MenuRightFragment.clearMessage();
        Fragment menu_fg = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, menu_fg).commit();
    }


    /**
     * A "ChangeJILU" notice sets webType to 2.
     */
    @Override
    public void changeLei(String type) {
        if (type.equals("ChangeJILU")) {
            webType = 2;
        }
    }

    /**
     * Called with the head list result. canEditOwner is true when the record owner is the current
     * user or when the profile id equals a fixed value. The share-group row shows the initials of
     * the groups at indices 1 to 3: two groups show one extra initial, four show three, and five
     * also show the ellipsis. Lists longer than five leave these views as they were. The highlight
     * fields are rebuilt as rows, and the loading dialog closes at the end.
     */
    @Override
    public void HeightRequest(BeauHeightLightBean.DataBean body) {
        if (body != null && body.getOwnerid() != null) {
            canEditOwner = body.getOwnerid().equals(RunTimeManager.getInstance().getUserId()) || "aaa000001".equals(RunTimeManager.getInstance().getProfileId());
        }
        if (body != null) {
            if (!ListUtils.isEmpty(body.getShareGroupList())) {
                if (body.getShareGroupList().size() == 1) {
                    tv_beau_value.setVisibility(View.VISIBLE);
                    tuandui_2.setVisibility(View.GONE);
                    tuandui_3.setVisibility(View.GONE);
                    tuandui_4.setVisibility(View.GONE);
                    diandiandian.setVisibility(View.GONE);

                } else if (body.getShareGroupList().size() == 2) {
                    tuandui_2.setVisibility(View.VISIBLE);
                    // substring(0, 1) takes the first character, so each group name has to be
                    // non-empty.
                    String name2 = body.getShareGroupList().get(1).getName().substring(0, 1);
                    tuandui_2.setText(name2);
                    tuandui_3.setVisibility(View.GONE);
                    tuandui_4.setVisibility(View.GONE);
                    diandiandian.setVisibility(View.GONE);
                } else if (body.getShareGroupList().size() == 3) {
                    tuandui_2.setVisibility(View.VISIBLE);
                    tuandui_3.setVisibility(View.VISIBLE);
                    String name2 = body.getShareGroupList().get(1).getName().substring(0, 1);
                    String name3 = body.getShareGroupList().get(2).getName().substring(0, 1);
                    tuandui_2.setText(name2);
                    tuandui_3.setText(name3);
                    tuandui_4.setVisibility(View.GONE);
                    diandiandian.setVisibility(View.GONE);
                } else if (body.getShareGroupList().size() == 4) {
                    tuandui_2.setVisibility(View.VISIBLE);
                    tuandui_3.setVisibility(View.VISIBLE);
                    tuandui_4.setVisibility(View.VISIBLE);
                    String name2 = body.getShareGroupList().get(1).getName().substring(0, 1);
                    String name3 = body.getShareGroupList().get(2).getName().substring(0, 1);
                    String name4 = body.getShareGroupList().get(3).getName().substring(0, 1);
                    tuandui_2.setText(name2);
                    tuandui_3.setText(name3);
                    tuandui_4.setText(name4);
                    diandiandian.setVisibility(View.GONE);
                } else if (body.getShareGroupList().size() == 5) {
                    tuandui_2.setVisibility(View.VISIBLE);
                    tuandui_3.setVisibility(View.VISIBLE);
                    tuandui_4.setVisibility(View.VISIBLE);
                    diandiandian.setVisibility(View.VISIBLE);
                    String name2 = body.getShareGroupList().get(1).getName().substring(0, 1);
                    String name3 = body.getShareGroupList().get(2).getName().substring(0, 1);
                    String name4 = body.getShareGroupList().get(3).getName().substring(0, 1);
                    tuandui_2.setText(name2);
                    tuandui_3.setText(name3);
                    tuandui_4.setText(name4);
                }
            }
            if (null != beau_list) {
                if (!ListUtils.isEmpty(body.getHeigthLight())) {
                    beau_list.setVisibility(View.VISIBLE);
                    beau_list.removeAllViews();
                    List<BeauHeightLightBean.DataBean.HeigthLightBean> heigthLight = body.getHeigthLight();
                    for (int i = 0; i < heigthLight.size(); i++) {
                        View item_fubiaoti = View.inflate(mContext, R.layout.beau_fubiaoti_item, null);
                        TextView tv_beau_name = item_fubiaoti.findViewById(R.id.tv_beau_name);
                        final TextView textViewValue = item_fubiaoti.findViewById(R.id.tv_beau_value);
                        CheckBox guanjianvalue = item_fubiaoti.findViewById(R.id.guanjianvalue);
                        tv_beau_name.setText(heigthLight.get(i).getFieldLabel());
                        textViewValue.setText(heigthLight.get(i).getFieldValue());
                        final int finalI = i;
                        beau_list.addView(item_fubiaoti);
                        // Type "B" rows show a checkbox instead of text, checked only when the
                        // value is "true".
                        if ("B".equals(heigthLight.get(i).getFieldType())) {
                            guanjianvalue.setVisibility(View.VISIBLE);
                            textViewValue.setVisibility(View.GONE);
                            guanjianvalue.setChecked("true".equals(heigthLight.get(i).getFieldValue()) ? true : false);
                        } else {
                            guanjianvalue.setVisibility(View.GONE);
                            textViewValue.setText(heigthLight.get(i).getFieldValue());
                            textViewValue.setVisibility(View.VISIBLE);
                        }

                        // The owner field and the types "U", "Y", "M", "AD" and "H" become blue
                        // links. The owner opens Myinformation, "U" goes to UrlChuli, "Y" and "M"
                        // open BeauInfoActivity with the value id, "AD" opens the address dialog,
                        // and "H" goes to callPhoneOne.
                        if ("ownerid".equals(heigthLight.get(i).getFieldName()) || "U".equals(heigthLight.get(i).getFieldType())
                                || "Y".equals(heigthLight.get(i).getFieldType()) || "M".equals(heigthLight.get(i).getFieldType())
                                || "AD".equals(heigthLight.get(i).getFieldType()) || "H".equals(heigthLight.get(i).getFieldType())) {
                            // continue skips the link styling and also the long-press copy
                            // listener below. It applies to rows whose lookup object is
                            // "marketsea" and to owner rows whose value id does not start with
                            // "005".
                            if ("marketsea".equals(heigthLight.get(i).getLookupObj()) ||
                                    (null != heigthLight.get(i).getFieldValueId() && "ownerid".equals(heigthLight.get(i).getFieldName())
                                            && !heigthLight.get(i).getFieldValueId().startsWith("005"))) {
                                continue;
                            }
                            textViewValue.setTextColor(mContext.getResources().getColor(R.color.color_cloudccblue));
                            textViewValue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //所有人
                                    if ("ownerid".equals(heigthLight.get(finalI).getFieldName())) {
                                        Intent intent = new Intent(mContext, Myinformation.class);
                                        intent.putExtra("userId", heigthLight.get(finalI).getFieldValueId());
                                        intent.putExtra("name", heigthLight.get(finalI).getFieldValue());
                                        mContext.startActivity(intent);
                                        //URL
                                    } else if ("U".equals(heigthLight.get(finalI).getFieldType())) {
                                        UrlChuli(heigthLight.get(finalI).getFieldValue());
                                        //查找相关记录
                                    } else if ("Y".equals(heigthLight.get(finalI).getFieldType()) || "M".equals(heigthLight.get(finalI).getFieldType())) {
                                        Intent intent = new Intent(mContext, BeauInfoActivity.class);
                                        intent.putExtra("web", heigthLight.get(finalI).getFieldValueId());
                                        mContext.startActivity(intent);
                                        //地理位置
                                    } else if ("AD".equals(heigthLight.get(finalI).getFieldType())) {

                                        DaoHangAddressDialog daoHangAddressDialog = new DaoHangAddressDialog(mContext, R.style.DialogLoadingTheme, heigthLight.get(finalI).getFieldValue(), heigthLight.get(finalI).getFieldValue(), mEntityId, (AMapLocation) null);
                                        daoHangAddressDialog.show();
                                        //电话
                                    } else if ("H".equals(heigthLight.get(finalI).getFieldType())) {
                                        callPhoneOne(heigthLight.get(finalI).getFieldValue());
                                    }

                                }
                            });
                        }
                        // A long press copies the shown text to the clipboard; returning false
                        // leaves the event unconsumed.
                        textViewValue.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(textViewValue.getText());
                                Toast.makeText(mContext, "已复制", Toast.LENGTH_SHORT).show();
                                return false;
                            }
                        });
                    }
                }

            }
            if (null != tuandui) {
                tuandui.setVisibility(View.VISIBLE);
            }
            // The owner initial is set only for names longer than one character; a one-character
            // name keeps whatever tv_beau_value showed before.
            if (!TextUtils.isEmpty(body.getOwneridccname())) {
                ll_ownername.setVisibility(View.VISIBLE);
                if (body.getOwneridccname().length() > 1) {
                    tv_beau_value.setVisibility(View.VISIBLE);
                    String name1 = body.getOwneridccname().substring(0, 1);
                    tv_beau_value.setText(name1);
                }
            } else {
                ll_ownername.setVisibility(View.INVISIBLE);
            }
        } else {
            // A null body hides the highlight list and the team row.
            if (null != beau_list) {
                beau_list.setVisibility(View.GONE);
            }
            if (null != tuandui) {
                tuandui.setVisibility(View.GONE);
            }
        }
        dismissWainting();
    }

    /**
     * Opens UrlSeleteActivity with the URL and two choices: copy it or open it in a browser.
     */
    private void UrlChuli(String values) {

        List<String> stringList = new ArrayList<>();
        stringList.add(getString(R.string.copyurl));
        stringList.add(getString(R.string.open_url_liulanqi));
        Intent intent = new Intent(this, UrlSeleteActivity.class);
        intent.putStringArrayListExtra("data", (ArrayList<String>) stringList);
        intent.putExtra("URL", values);
        startActivity(intent);
    }

    private BackTrueDialog callBackTrueDialog;

    /**
     * The confirm dialog is kept in a field because its callback, built inside the constructor
     * call, has to dismiss it. The right button dials a non-blank number; a blank one shows a
     * second dialog with the no-phone message instead. The left button does nothing here.
     */
    public void callPhoneOne(final String numbers) {
        final MakeTureDialog makeDialog = new MakeTureDialog(SjAndRwDetailActivity.this, R.style.DialogLoadingTheme);
        callBackTrueDialog = new BackTrueDialog(SjAndRwDetailActivity.this, R.style.DialogLoadingTheme, new BackTrueDialog.BackTrue() {
            @Override
            public void rightBt() {//拨打电话
                if (StringUtils.isNotBlank(numbers)) {
                    SystemUtils.sendCall(SjAndRwDetailActivity.this, numbers);
                    callBackTrueDialog.dismiss();

                } else {
                    makeDialog.show();
                    makeDialog.setTitle(getString(R.string.beau_info_fragment_no_phone));

                }
            }

            @Override
            public void leftBt() {//左侧按钮

            }
        });
        callBackTrueDialog.show();
        callBackTrueDialog.setTextTitle(numbers);
        callBackTrueDialog.SetTureText(getString(R.string.call2));
        callBackTrueDialog.setNoTitle();
    }


    /**
     * Sets the static instance and subscribes to EventEngine; the onEventMainThread overloads
     * receive the posted events.
     */
    @Override
    public void register() {
        instance = this;
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    /**
     * Undoes register and registerDynamicRefreshReceiver.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegister();
        if (null != mDynamicRefreshReceiver) {
            mContext.unregisterReceiver(mDynamicRefreshReceiver);
        }
    }

    /**
     * With no relation list the detail tab is selected straight away; otherwise fillRelation adds
     * the tabs and selects it.
     */
    private void fillDetails(boolean isdetails) {

        if (mBeauInfo2 == null) {
            return;
        }
        if (!ListUtils.isEmpty(mBeauInfo2.relationList)) {
            fillRelation();
        } else {
            changeTabs.setselectedPosition(1);
            setRadioBtna();//详细
        }

    }

    /**
     * The modify flag from the detail payload. Relation fragments get whatever value it holds when
     * fillRelation runs, which is null if the detail reply has not arrived yet.
     */
    private String PermissionContact;

    /**
     * Appends one tab per relation, with the count in the title, and picks the fragment class by
     * the relation's prefix. Other prefixes get UniversalRelatedFragment with the create menu
     * entries whose relatedlistId matches. For prefix "bda" with an attachementType, the entry's
     * attachementType must match as well. The adapter is then told about the longer list, and the
     * detail tab is selected.
     */
    private void fillRelation() {
        if (mBeauInfo2 == null || ListUtils.isEmpty(mBeauInfo2.relationList)) {
            return;
        }
        relationList = mBeauInfo2.relationList;
        for (int i = 0; i < relationList.size(); i++) {
            BeanXuanTingData bean = new BeanXuanTingData();
            bean.title = relationList.get(i).relationName;
            bean.num = relationList.get(i).relationSize + "";
            listtitle.add(bean);
            if (StringUtils.equals("025", relationList.get(i).prefix)) {//邮件记录
                EmailListFragment fg = new EmailListFragment(mEntityId);
                views.add(fg);
            } else if (StringUtils.equals("bde", relationList.get(i).prefix)) {//关注历史
                BeauFollowHistoryFragment fg = new BeauFollowHistoryFragment(mEntityId, relationList.get(i).layoutId, relationList.get(i).relatedlistId);
                views.add(fg);
            } else if (StringUtils.equals("abe", relationList.get(i).prefix)) {//任务管理历史
                TaskManagementHistoryFragment fg = new TaskManagementHistoryFragment(mEntityId, relationList.get(i).relatedlistId);
                views.add(fg);
            } else if (StringUtils.equals("opt", relationList.get(i).prefix)) {//业务更改
                BusinChangeFragment fg = new BusinChangeFragment(relationList.get(i).layoutId, mEntityId, relationList.get(i).relatedlistId, PermissionContact, namesTitle);
                views.add(fg);
            } else if (StringUtils.equals("ocr", relationList.get(i).prefix)) {//联系人角色
                NewContactFragment fg = new NewContactFragment(relationList.get(i).layoutId, mEntityId, relationList.get(i).relatedlistId, PermissionContact);
                views.add(fg);
            } else {//其他相关列表
                List<BeauInfoEntity.ObjMenu> objMenuList = new ArrayList<>();
                for (int j = 0; j < mBeauInfo2.relationCreateUrl.size(); j++) {
                    BeauInfoEntity.ObjMenu objj = mBeauInfo2.relationCreateUrl.get(j);
                    if (relationList.get(i).relatedlistId.equals(objj.relatedlistId)) {
                        if ("bda".equals(relationList.get(i).prefix)) {
                            if (relationList.get(i).attachementType != null) {
                                if (relationList.get(i).attachementType.equals(objj.attachementType)) {
                                    objMenuList.add(objj);
                                }
                            } else {
                                objMenuList.add(objj);
                            }
                        } else {
                            objMenuList.add(objj);
                        }
                    }
                }
                UniversalRelatedFragment universalRelatedFragment = UniversalRelatedFragment.getUniversalFragment(mEntityNameID, namesTitle, mEntityId, relationList.get(i), objMenuList);
                views.add(universalRelatedFragment);
            }
        }
        if (viewPagerAdapter != null) {
            viewPagerAdapter.changeData(views);
        }
        changeTabs.setselectedPosition(1);
        setRadioBtna();//详细
    }

    /**
     * Refreshes the dynamic feed for either refresh action, but only while that fragment is
     * resumed.
     */
    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ((action.equals("index_shuaxin") || action.equals("record_changed_shuaxin"))
                    && mDynamicFragment != null && mDynamicFragment.isResumed()) {
                mDynamicFragment.onRefreshData();
            }
        }
    }


    /**
     * Registered on mContext; onDestroy unregisters it.
     */
    private void registerDynamicRefreshReceiver() {
        mDynamicRefreshReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("index_shuaxin");
        filter.addAction("record_changed_shuaxin");
        mContext.registerReceiver(mDynamicRefreshReceiver, filter);
    }

    /**
     * Lets other screens show a message with the success background.
     */
    public void setToastString(String toast) {
        weakPromptToast.setTextTitle(toast);
        weakPromptToast.setAllBg(R.drawable.toast_hint_beau);
        AnimViewUtils.getInstance().appearToast2(weakPromptToast);
    }

    /**
     * A "xiangguanxiang" refresh event starts the pull-to-refresh, which leads to onRefreshBegin.
     */
    public void onEventMainThread(RefreshEvent event) {
        if ("xiangguanxiang".equals(event.from)) {
            if (null != mRefreshLayoutx) {
                mRefreshLayoutx.autoRefresh(true);
            }
        }
    }
}
