/*
 * Shows one record, keyed by the id in mEntityId, as a header with action buttons above a
 * three-page pager (dynamic feed, details, related items). From that screen it drives calls,
 * sharing, following, editing, group chat and field-service sign-in. init wires the views, reads
 * the fragment arguments, registers on the event bus and two broadcast receivers, then asks the
 * server whether the record may be viewed; the pager is built and the tab setup and record data
 * are loaded only inside that reply. Loaded data reaches the onEventMainThread handlers for
 * BeauInfoTabEvent, BeauInfoEvent and BeauInfoEventnew, which also write it to the beauDetailDB
 * cache; offline, the same events are posted here from that cache instead. The three-character
 * prefix of mEntityId picks subtitle fields, visible buttons and the service bar, so most paths
 * need it set first.
 */
package com.zentario.mobile.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.CallLog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import checkauto.camera.com.util.SharedPreferencesHelper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.model.ServiceModel;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.cloudframe.net.async.ZentarioXtuilListCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilNoRecodeCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.zentario.cloudframe.ui.viewgroup.HeaderViewPager;
import com.zentario.cloudframe.ui.viewgroup.NoHorizontalViewpager;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.cloudframe.util.DateUtils;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.CallPhoneAdapter;
import com.zentario.mobile.adapter.MuBanAdapter;
import com.zentario.mobile.adapter.RelevantChatAdatper;
import com.zentario.mobile.dao.BeauInfoWeiTieDao;
import com.zentario.mobile.dao.impl.BeauInfoShareSet;
import com.zentario.mobile.dao.impl.ChatterEngineImpl;
import com.zentario.mobile.db.beauDetailDB;
import com.zentario.mobile.dialog.BackTrueDialog;
import com.zentario.mobile.dialog.BeauInfoFastRecordDialog;
import com.zentario.mobile.dialog.MakeTureDialog;
import com.zentario.mobile.dialog.ServiceChooseMuBanDialog;
import com.zentario.mobile.dialog.TongYongDialog;
import com.zentario.mobile.entity.BeauDetailTable;
import com.zentario.mobile.entity.EventTaskEntity;
import com.zentario.mobile.entity.UserJurisdictionEntity;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.entity.beau.BeauInfoTabEntity;
import com.zentario.mobile.entity.beau.BeauRecordTypeEntity;
import com.zentario.mobile.entity.beau.PermissionEntity;
import com.zentario.mobile.entity.chatter.ChatterEventType;
import com.zentario.mobile.entity.map.MapLocation;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.event.refresh.RefreshEntiityListEvent;
import com.zentario.mobile.im_huanxin.conference.EaseAddQunCeDialog;
import com.zentario.mobile.im_huanxin.ui.ChatActivity;
import com.zentario.mobile.manager.CacheManager;
import com.zentario.mobile.manager.ContactsManager;
import com.zentario.mobile.manager.EaseForPcRequestMangager;
import com.zentario.mobile.manager.LocationManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.model.PostShare;
import com.zentario.mobile.presenter.BeauPresenter;
import com.zentario.mobile.presenter.EventOrTaskPresenter;
import com.zentario.mobile.presenter.OtherPresenter;
import com.zentario.mobile.util.AnimViewUtils;
import com.zentario.mobile.util.DateChangeUtil;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.PopuWindowUtils;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.SystemUtils;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.util.ViewUtils;
import com.zentario.mobile.util.VoiceMediaManager;
import com.zentario.mobile.util.toast.ToastCompat;
import com.zentario.mobile.view.activity.BeauinfoDetailActivity;
import com.zentario.mobile.view.activity.EditorActivity;
import com.zentario.mobile.view.activity.MasterSalveActivity;
import com.zentario.mobile.view.activity.NewMoreActivity;
import com.zentario.mobile.view.activity.NewSelectActivity;
import com.zentario.mobile.view.activity.RecordtypeActivity;
import com.zentario.mobile.view.activity.SelectActivity;
import com.zentario.mobile.view.activity.ServiceAppointActivity;
import com.zentario.mobile.view.activity.YuyueActivity;
import com.zentario.mobile.view.activity.beautMore.ConvertCustomersActivity;
import com.zentario.mobile.view.activity.editpicture.PictureUtils;
import com.zentario.mobile.view.activity.picutils.DrawAct;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.dynamic.SendTimeLineActivity;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.main.newmainui.MainMoreEntity;
import com.zentario.mobile.view.market.MarketActivityInfoActivity;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.NewWebView;
import com.zentario.mobile.view.web.NewWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;
import com.zentario.mobile.weight.WeakPromptToast;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.PagerSlidingNewTabStrip;
import com.zentario.mobile.widget.Watermark;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.lidroid.xutils.exception.DbException;
import com.permissionx.guolindev.PermissionX;
import com.zbar.lib.CaptureActivity;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * The implemented interfaces are how other parts of the app call back into this fragment: the
 * title bar reports search, create, left and right taps, EaseForPcRequestMangager answers group
 * lookups through requestback, BeauInfoShareSet triggers share and changeLei, and the
 * pull-to-refresh frame asks checkCanDoRefresh and onRefreshBegin.
 */
public class BeauInfoFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener,
        ZentaRioTitleBar.OnTitleBarCreateClickListener, EaseForPcRequestMangager.requestGroupBack,ZentaRioTitleBar.OnTitleBarClickListener, BeauInfoShareSet.BeauInfoShareDao, BeauInfoShareSet.BeauInfoGenggaiJilu,PtrHandler {

    @Bind(R.id.call_phone_listview)
    ListView callPhoneListview;
    @Bind(R.id.call_phone_dis_view)
    View callPhoneDisview;
    @Bind(R.id.call_phone_layout)
    LinearLayout callPhoneLayout;
    @Bind(R.id.toast_hint_content)
    TextView toastHintContent;
    @Bind(R.id.img_deletess)
    ImageView imgDeletess;
    @Bind(R.id.layout_top)
    FrameLayout layoutTop;
    /**
     * Read by changeLei, which hides it and then passes it to AnimViewUtils.appearToast when a
     * banner message arrives.
     */
    RelativeLayout layoutBack;
    public static String caename;
    public static String caeid;
    /**
     * Quick-record dialog, created once in initViews and shown from the kuaisujilu button with the
     * loaded record info and id.
     */
    public BeauInfoFastRecordDialog dialog;
    @Bind(R.id.beau_info_allLayout)
            RelativeLayout beauInfoAllLayout;
    @Bind(R.id.beau_name)
    TextView beau_name;
    @Bind(R.id.beau_name_sub)
    TextView beau_name_sub;
    @Bind(R.id.beau_zhuanhuan)
    LinearLayout beau_zhuanhuan;
    @Bind(R.id.tianjiahuodong)
    LinearLayout tianjiahuodong;
    @Bind(R.id.kuaisujilu)
    LinearLayout kuaisujilu;
    @Bind(R.id.arrival_xianchang)
    TextView arrival_xianchang;
    @Bind(R.id.goaway_xianchang)
    TextView goaway_xianchang;
    @Bind(R.id.return_jidi)
    TextView return_jidi;
    @Bind(R.id.goaway_jidi)
    TextView goaway_jidi;
    @Bind(R.id.beau_callll)
    LinearLayout beau_callll;
    @Bind(R.id.beau_fenxiang)
    LinearLayout beau_fenxiang;
    @Bind(R.id.beau_info_edit_web)
    RelativeLayout beau_info_edit_web;
    @Bind(R.id.main_pager)
    NoHorizontalViewpager mViewPager;
    @Bind(R.id.changette_pager)
    PagerSlidingNewTabStrip changeTabs;
    @Bind(R.id.bianji)
    LinearLayout bianji;
    @Bind(R.id.bianji_text)
    TextView bianji_text;
    @Bind(R.id.bianji_image)
    ImageView bianji_image;
    @Bind(R.id.gengduo)
    LinearLayout gengduo;
    @Bind(R.id.menu_foot)
    LinearLayout menu_foot;
    @Bind(R.id.ll_service)
    LinearLayout ll_service;
    @Bind(R.id.beausaveimg)
    ImageView beausaveimg;
    TextView message_num_tz;
    TextView message_num_99;
    /**
     * WeiTieSuccess returns early while this is null, so the collect callback only reloads the
     * feed once a prompt view is set.
     */
    WeakPromptToast weakPromptToast;
    /**
     * Both branches that test this for null call setShare, so its value does not change which
     * share path runs.
     */
    protected WebView mmebView;
    private AlphaAnimation appearAnimator;
    private AlphaAnimation appearAnimator2;
    private AlphaAnimation disappearAnimator;
    private AlphaAnimation disappearAnimator2;
    private CallPhoneAdapter adapter;
    @Bind(R.id.headerbar)
    ZentaRioTitleBar headerbar;

    /**
     * A third of the screen width in pixels, computed in initViews; the division is on ints, so
     * 1080 gives 360 and 1081 also gives 360.
     */
    private float lineWidth;
    private Handler handler;

    @Bind(R.id.main_content)
            RelativeLayout mContainer;
    @Bind(R.id.load_layout)
            LinearLayout loadLayout;
    @Bind(R.id.dibull_all)
            FrameLayout dibull;
    @Bind(R.id.refresh_layoutx)
            PtrClassicFrameLayout mRefreshLayoutx;

    /**
     * Id of the first tab label of the loaded record; every share intent passes it as
     * "mEntityNameID" to DrawAct.
     */
    public String ObjId;
    public String jsonname;
    /**
     * Set by the DynaRef callback; once true, every later onResume asks the dynamic feed to
     * reload.
     */
    public boolean isDynaRef = false;
    /**
     * Origin of the screen taken from the "from" argument; onClickLeft branches on values such as
     * "webview", "newwebview", "trnList" and "trnOtherList".
     */
    public String from = "iss";
    /**
     * Non-empty when the screen was opened from a call-log flow; "addphone" makes initHeader open
     * the editor at once and forces the first pager page when the tab setup arrives.
     */
    public String callLog = null;
    public String names = null;
    public String mShiJian = "isa";
    /**
     * Set to 2 just before the edit or more screens are started; onResume then recolors the
     * details page once and resets it to 0.
     */
    private int positon = 0;
    /**
     * Captured once when the fragment is constructed; fillEventTypes builds the English list only
     * when this equals "en".
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    private String mObjId;
    private String mObjName;
    /**
     * Filled from the first record of the loaded info: mPersionName and mJiLuName hold its name,
     * mPersionNameIds its id, and mPname ends up holding the last subtitle value read.
     */
    public String mData, mName, mPname, mTiles, mPersionName, mJiLuName, mPersionNameIds;
    public String mIsShow;
    public String chatter;
    public String tiaozhuan;
    /**
     * Declared here, while SavestatusService reads its own local of the same name from each
     * response.
     */
    public String returnCode;
    public String voiceId;
    private String title;
    private String prefix;
    private String caeDate;
    private String issave;
    private String ImageID;
    private String customUrls;
    private String OwnerId;
    private String infoname;
    private String searchNewsName;
    private String KhmcIDs;
    /**
     * Record info from BeauInfoEvent; callPhone and the quick-record dialog read it, so both need
     * the first load to have finished.
     */
    private BeauInfoEntity mBeauInfo1;
    /**
     * mBeauInfo2 and mBeauInfo4 both point to the same object from BeauInfoEventnew, carrying
     * relation lists, create menus and record buttons.
     */
    private BeauInfoEntity mBeauInfo2;
    /**
     * Tab setup from BeauInfoTabEvent; only its defaultTabId is used, to pick the opening page.
     */
    private BeauInfoTabEntity mBeauInfo3;
    private BeauInfoEntity mBeauInfo4;
    private BeauInfoEntity.DetailBt detailButton;
    private BeauPresenter mBeauPresenter = new BeauPresenter();
    private String mEntityId;
    private String mEntityNameID;
    /**
     * The details page of the pager, built in initViewPager; refreshInfoData loads online only
     * once it exists, and sharing reads its picture and bitmap.
     */
    private BeauinfoDetailActivity mDetailFragment;
    public String isShowTitle = "";
    String whoid = "";
    String whoobj = "";
    String relateid = "";
    String relateobj = "";
    /**
     * Maps a three-character record id prefix to the field names requested for that kind of
     * record, with "other" as the fallback; filled by initEntityMap before any load.
     */
    private Map<String, String[]> mEntityTypes;
    private boolean isMeFollow = false;
    private PopupWindow mRightMenu;
    String service_url;
    /**
     * Key into mEntityTypes chosen by refreshInfoData; it starts at "other" and keeps its last
     * match between calls.
     */
    private String requestKey = "other";
    /**
     * groupId, isjoin and isexit are stored by requestback and read by addQunCe when the group
     * dialog returns.
     */
    private String groupId;
    private String isjoin;
    private String isexit;
    private String nametitle;
    private String atname;
    /**
     * The record's "modify" value from the loaded info, handed to the related-items page so it can
     * gate edits there.
     */
    private String PermissionContact;
    private String origin = "";
    private BackTrueDialog callDialog;
    /**
     * The phone number chosen for the call dialog; getCallLog compares the newest call-log entry
     * against it.
     */
    private String numbers;
    /**
     * Toggle for the multi-number panel: true means the next callPhone shows it, false means the
     * next call hides it again.
     */
    public boolean isShowCallView = true;
    /**
     * Record types of the scanned service object, loaded by setHttp; their count decides which
     * screen createOtherObjects opens.
     */
    private List<BeauRecordTypeEntity.DataBean> DataBean_x;
    private TongYongDialog jiludianhuaDialog;
    private Dialog loadingDialog;
    private MyReceiver mDynamicRefreshReceiver;
    private SyncReceiver mSyncReceiver;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the annotated fields against the view from the base class; initAppear must come
        // after this because it uses the bound list and panel views.
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        // Closes a RecordtypeActivity still referenced through its static field, so that chooser
        // does not stay under this screen.
        if (RecordtypeActivity.instance != null) {
            RecordtypeActivity.instance.finish();
        }
        // Cleared so that onResume does not start a call from a value left by another screen; the
        // lead branch of the record handler may set it to "add" later.
        SaveTemporaryData.mSmart = "";
        initAppear();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void initAppear() {
        // The adapter holds the phone list shown when a record has several numbers; tapping the
        // dim area behind it hides the panel and re-arms isShowCallView.
        adapter = new CallPhoneAdapter(getActivity());
        callPhoneListview.setAdapter(adapter);
        callPhoneDisview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhoneLayout.setVisibility(View.GONE);
                isShowCallView = true;
            }
        });

        // Only the parent directory is created when du.jpg is missing; the image file itself is
        // not written here.
        String path = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";
        File mImageFile = new File(path, "du.jpg");
        if (!mImageFile.exists()) {
            mImageFile.getParentFile().mkdirs();
        }
        // Durations come from ts (3000 ms) and ats (3300 ms); instance field initializers run at
        // construction, so these values are set even though the fields are declared further down.
        appearAnimator = new AlphaAnimation(0, 1);
        appearAnimator.setDuration(ts);
        appearAnimator2 = new AlphaAnimation(0, 1);
        appearAnimator2.setDuration(ts);
        disappearAnimator = new AlphaAnimation(1, 0);
        disappearAnimator.setDuration(ts);
        disappearAnimator2 = new AlphaAnimation(1, 0);
        disappearAnimator2.setDuration(ats);
    }

    public void imgDeletess() {
        layoutTop.setVisibility(View.GONE);
    }

    @Override
    public void init() {

        // The cache is opened first because the tab and info loads started from requestPermission
        // read it when offline.
        db = new beauDetailDB(mContext);
        // initViews must run before initHeader and the loads, since it creates the handler and the
        // quick-record dialog and registers the share callbacks.
        initViews();
        initListener();
        // initHeader reads the arguments that set mEntityId, which requestPermission below sends
        // to the server.
        initHeader();
        // Must run before refreshInfoData, which looks up field names in this map and would find
        // it null otherwise.
        initEntityMap();
        // Registered before the permission request, because its reply starts the loads whose
        // results arrive as bus events.
        EventEngine.register(this);
        initContainer();
        registerDynamicRefreshReceiver();
        initReceiver();
        requestPermission();
    }

    private void requestPermission() {
        // Clears the resume flag so the first onResume after this load does not reload again;
        // onResume sets it back to true, and only later resumes can refresh.
        RunTimeManager.getInstance().setIsrem(false);
        // POSTs the JSON body {"id": mEntityId}; the binding header identifies the session to the
        // server.
        RequestParams requestParams = new RequestParams(UrlManager.getBeauPermission("object/getRecordPermissions"));
        requestParams.addHeader("Content-Type", "application/json");
        requestParams.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.setAsJsonContent(true);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", mEntityId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestParams.setBodyContent(jsonObject.toString());

        HttpXutil.postHttp(requestParams, new ZentarioXutilCallBack<PermissionEntity>(PermissionEntity.class) {
            @Override
            public void handleSuccess(PermissionEntity entity, String requestData) {
                LogUtils.d("requestdata", requestData + "");
                // Access is refused only when an entity came back and its query is not "true": a
                // toast is shown and the host activity is closed. A null entity, like a failed
                // request, falls through to the normal load.
                if (entity != null && !"true".equals(entity.query)) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face, null);
                    TextView titles = (TextView) view.findViewById(R.id.white_crying_face_titles);
                    titles.setText(R.string.quanxian_contact);
                    titles.setMaxEms(10);
                    new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                } else {
                    initRefresh();
                    initViewPager();
                    // An intent extra "position" of "0" jumps straight to the first page and skips
                    // the tab-setup request; any other value lets selectTab pick the default tab.
                    if (getActivity().getIntent().getStringExtra("position") != null && "0".equals(getActivity().getIntent().getStringExtra("position"))) {
                        setRadioBtnb();
                    } else {
                        selectTab();
                    }
                    refreshInfoData();
                }
            }

            @Override
            public void handleFailure(String message) {
                // A failed permission request still builds the pager and loads the record, so a
                // network error here does not block the screen.
                initRefresh();
                initViewPager();
                if (getActivity().getIntent().getStringExtra("position") != null && "0".equals(getActivity().getIntent().getStringExtra("position"))) {
                    setRadioBtnb();
                } else {
                    selectTab();
                }
                refreshInfoData();
            }
        });
    }

    /**
     * Offline, replays the cached tab JSON (userdata1) as a BeauInfoTabEvent; when nothing is
     * cached, or the cached text is empty, nothing is posted and the pager stays where it is.
     * Online, the presenter loads the tab setup.
     */
    public void selectTab() {
        try {
            if (!NetStateUtils.isNetworkConnected(mContext)) {
                if (db.queryData(mEntityId) == null || "".equals(db.queryData(mEntityId))) {

                } else {
                    BeauEventList.BeauInfoTabEvent event = new BeauEventList.BeauInfoTabEvent();
                    event.setOk(true);
                    String userdata1 = db.queryData(mEntityId).getUserdata1();
                    if (userdata1 == null || "".equals(userdata1)) {

                    } else {
                        event.setMessage(userdata1);

                        EventEngine.post(event);
                    }
                }

            } else {
                mBeauPresenter.getBeauTabInfo(mEntityId, mEntityNameID);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private void initRefresh() {
        // The header stays visible for at least 1000 ms per refresh; the time key stores the last
        // update time shown in the header.
        mRefreshLayoutx.setLoadingMinTime(1000);
        mRefreshLayoutx.setPtrHandler(this);
        PtrClassicDefaultHeader headerx = new PtrClassicDefaultHeader(mContext);
        headerx.setLastUpdateTimeKey("refreshdownseven");
        mRefreshLayoutx.setHeaderView(headerx);
        mRefreshLayoutx.addPtrUIHandler(headerx);
    }

    public void initViews() {

        // The watermark is drawn only when watermarking is on and a user id exists; its text is
        // the user name, two spaces, the department (empty when none), a newline and the user id.
        if (CApplication.isshuiyin) {
            String department = TextUtils.isEmpty(RunTimeManager.getInstance().getDepartment()) ? "" : RunTimeManager.getInstance().getDepartment();
            String content = RunTimeManager.getInstance().getUserName() + "  " + department + "\n" + RunTimeManager.getInstance().getUserId();
            if (!TextUtils.isEmpty(RunTimeManager.getInstance().getUserId())) {
                Watermark.getInstance()
                        .setText(content)
                        .setTextColor(0xff404040)
                        .setTextSize(13)
                        .show(getActivity());
            }
        }
        handler = new Handler();
        // Registers this fragment with BeauInfoShareSet, which calls share and changeLei from
        // elsewhere in the app.
        BeauInfoShareSet.getInstance().addBeauInfoShare(this);
        BeauInfoShareSet.getInstance().addBeauInfoChange(this);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        lineWidth = dm.widthPixels / 3;
        dialog = new BeauInfoFastRecordDialog(getActivity(), R.style.DialogLoadingTheme);

        // The edit web area starts hidden; nothing in this fragment shows it again.
        beau_info_edit_web.setVisibility(View.GONE);
    }

    /**
     * Greys all four service buttons and disables only the arrival button; callers then enable and
     * color each one again from the server flags.
     */
    public void ResetServiceSignIn() {
        arrival_xianchang.setEnabled(false);
        goaway_jidi.setBackgroundResource(R.drawable.shape_corner16_dedcda);
        goaway_jidi.setTextColor(getResources().getColor(R.color.color_888888));
        arrival_xianchang.setBackgroundResource(R.drawable.shape_corner16_dedcda);
        arrival_xianchang.setTextColor(getResources().getColor(R.color.color_888888));
        goaway_xianchang.setBackgroundResource(R.drawable.shape_corner16_dedcda);
        goaway_xianchang.setTextColor(getResources().getColor(R.color.color_888888));
        return_jidi.setBackgroundResource(R.drawable.shape_corner16_dedcda);
        return_jidi.setTextColor(getResources().getColor(R.color.color_888888));
    }

    /**
     * Each key is a button name, which gives the orange highlight and white text, or that name
     * plus "no", which gives the grey style. An unknown key changes nothing, and enabled state is
     * left to the caller.
     */
    public void SelectService(String msg) {
        switch (msg) {

            case "goaway_jidi":
                goaway_jidi.setBackgroundResource(R.drawable.shape_corner16_e5851a);
                goaway_jidi.setTextColor(getResources().getColor(R.color.white));
                break;
            case "goaway_jidino":
                goaway_jidi.setBackgroundResource(R.drawable.shape_corner16_dedcda);
                goaway_jidi.setTextColor(getResources().getColor(R.color.color_888888));
                break;
            case "arrival_xianchang":
                arrival_xianchang.setBackgroundResource(R.drawable.shape_corner16_e5851a);
                arrival_xianchang.setTextColor(getResources().getColor(R.color.white));
                break;
            case "arrival_xianchangno":
                arrival_xianchang.setBackgroundResource(R.drawable.shape_corner16_dedcda);
                arrival_xianchang.setTextColor(getResources().getColor(R.color.color_888888));
                break;
            case "goaway_xianchang":
                goaway_xianchang.setBackgroundResource(R.drawable.shape_corner16_e5851a);
                goaway_xianchang.setTextColor(getResources().getColor(R.color.white));
                break;
            case "goaway_xianchangno":
                goaway_xianchang.setBackgroundResource(R.drawable.shape_corner16_dedcda);
                goaway_xianchang.setTextColor(getResources().getColor(R.color.color_888888));
                break;
            case "return_jidi":
                return_jidi.setBackgroundResource(R.drawable.shape_corner16_e5851a);
                return_jidi.setTextColor(getResources().getColor(R.color.white));
                break;
            case "return_jidino":
                return_jidi.setBackgroundResource(R.drawable.shape_corner16_dedcda);
                return_jidi.setTextColor(getResources().getColor(R.color.color_888888));
                break;
        }

    }

    /**
     * Fetches the four work-status flags for this record and redraws the service bar from them; it
     * runs from initHeader only for ids starting with s41 or s26.
     */
    public void statusService() {
        RequestParams requestParams = new RequestParams(UrlManager.getRootUrl() + "/api/fieldServiceForMobile/getMyServiceResourcesWorkInformation");
        requestParams.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.addHeader("Content-Type", "application/json");
        requestParams.setAsJsonContent(true);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", mEntityId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestParams.setBodyContent(jsonObject.toString());
        HttpXutil.postHttp(requestParams, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String entity, String requestData) {
                try {
                    LogUtils.d("request----", "Success:     " + requestData);
                    // The bar is reset before the body is parsed, so a response without "data" (a
                    // caught JSONException) leaves every button grey and arrival disabled.
                    ResetServiceSignIn();
                    JSONObject jsonObject1 = new JSONObject(requestData);
                    JSONObject jsonObject = jsonObject1.getJSONObject("data");
                    String arrival = jsonObject.optString("arrival");
                    String leave = jsonObject.optString("leave");
                    String backtothebase = jsonObject.optString("backtothebase");
                    String departure = jsonObject.optString("departure");
                    // for s41 records the report may only be created after arriving on site
                    if ((!TextUtils.isEmpty(mEntityId)) && mEntityId.startsWith("s41")) {
                        if ("true".equals(arrival)) {
                            isnoqiandao = true;
                        } else {
                            isnoqiandao = false;
                        }
                    } else {
                        // For every prefix other than s41 the report path is open as soon as this
                        // status call succeeds.
                        isnoqiandao = true;
                    }

                    // Each flag maps to one button: arrival to arrival_xianchang, leave to
                    // goaway_xianchang, backtothebase to return_jidi, departure to goaway_jidi.
                    // Only the exact text "true" enables and highlights; anything else, including
                    // a missing key read as "", disables and greys.
                    if (!TextUtils.isEmpty(arrival) && "true".equals(arrival)) {
                        arrival_xianchang.setEnabled(true);
                        SelectService("arrival_xianchang");
                    } else {
                        arrival_xianchang.setEnabled(false);
                        SelectService("arrival_xianchangno");
                    }
                    if (!TextUtils.isEmpty(leave) && "true".equals(leave)) {
                        goaway_xianchang.setEnabled(true);
                        SelectService("goaway_xianchang");
                    } else {
                        goaway_xianchang.setEnabled(false);
                        SelectService("goaway_xianchangno");
                    }
                    if (!TextUtils.isEmpty(backtothebase) && "true".equals(backtothebase)) {
                        return_jidi.setEnabled(true);
                        SelectService("return_jidi");
                    } else {
                        return_jidi.setEnabled(false);
                        SelectService("return_jidino");
                    }
                    if (!TextUtils.isEmpty(departure) && "true".equals(departure)) {
                        goaway_jidi.setEnabled(true);
                        SelectService("goaway_jidi");
                    } else {
                        goaway_jidi.setEnabled(false);
                        SelectService("goaway_jidino");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleFailure(String message) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                TextView titles = (TextView) view.findViewById(R.id.white_crying_face_titles);
                titles.setText("接口请求失败，请稍后再试");
                new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT)
                        .Indefinite(getActivity(), "", 3000).show();
            }
        });
    }

    /**
     * Posts one sign-in step of the given type with the location from currentLoc; that field holds
     * the last fix stored by initLocation, or a fresh MapLocation when none has been stored.
     */
    public void SavestatusService(String msg) {
        RequestParams requestParams = new RequestParams(UrlManager.getRootUrl() + "/api/fieldServiceForMobile/saveMyServiceResourcesWorkInformation");
        requestParams.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.addHeader("Content-Type", "application/json");
        requestParams.setAsJsonContent(true);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", mEntityId);
            jsonObject.put("type", msg);
            jsonObject.put("latitude", currentLoc.getLatitude());
            jsonObject.put("longitude", currentLoc.getLongitude());
            jsonObject.put("adress00", currentLoc.getGuojia());
            jsonObject.put("adress01", currentLoc.getSheng());
            jsonObject.put("adress02", currentLoc.getShi());
            jsonObject.put("adress04", currentLoc.getQu());
            // The body is set inside the try, so a JSONException from any put sends the request
            // without this body.
            requestParams.setBodyContent(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpXutil.postHttp(requestParams, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String entity, String requestData) {
                try {
                    LogUtils.d("request----", "Success:     " + requestData);

                    JSONObject jsonObject1 = new JSONObject(requestData);
                    boolean result = jsonObject1.optBoolean("result", false);
                    String returnCode = jsonObject1.optString("returnCode");
                    // Success needs both result true and returnCode "1"; then a success toast is
                    // shown and the bar is redrawn from the returned flags. Unlike statusService,
                    // this path does not change isnoqiandao.
                    if (result == true && "1".equals(returnCode)) {
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_near_by_company, null);
                        TextView titles = (TextView) view.findViewById(R.id.black_face_tv);
                        ImageView face_img = (ImageView) view.findViewById(R.id.face_img);
                        face_img.setImageResource(R.drawable.smile_face);
                        titles.setText(R.string.qiandaosuccess);
                        new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT)
                                .Indefinite(getActivity(), "", 3000).show();
                        ResetServiceSignIn();
                        JSONObject jsonObject = jsonObject1.getJSONObject("data");
                        String arrival = jsonObject.optString("arrival");
                        String leave = jsonObject.optString("leave");
                        String backtothebase = jsonObject.optString("backtothebase");
                        String departure = jsonObject.optString("departure");
                        if (!TextUtils.isEmpty(arrival) && "true".equals(arrival)) {
                            arrival_xianchang.setEnabled(true);
                            SelectService("arrival_xianchang");
                        } else {
                            arrival_xianchang.setEnabled(false);
                            SelectService("arrival_xianchangno");
                        }
                        if (!TextUtils.isEmpty(leave) && "true".equals(leave)) {
                            goaway_xianchang.setEnabled(true);
                            SelectService("goaway_xianchang");
                        } else {
                            goaway_xianchang.setEnabled(false);
                            SelectService("goaway_xianchangno");
                        }
                        if (!TextUtils.isEmpty(backtothebase) && "true".equals(backtothebase)) {
                            return_jidi.setEnabled(true);
                            SelectService("return_jidi");
                        } else {
                            return_jidi.setEnabled(false);
                            SelectService("return_jidino");
                        }
                        if (!TextUtils.isEmpty(departure) && "true".equals(departure)) {
                            goaway_jidi.setEnabled(true);
                            SelectService("goaway_jidi");
                        } else {
                            goaway_jidi.setEnabled(false);
                            SelectService("goaway_jidino");
                        }

                    } else {
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                        TextView titles = (TextView) view.findViewById(R.id.white_crying_face_titles);
                        titles.setText("接口请求失败，请稍后再试");
                        new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT)
                                .Indefinite(getActivity(), "", 3000).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleFailure(String message) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                TextView titles = (TextView) view.findViewById(R.id.white_crying_face_titles);
                titles.setText("接口请求失败，请稍后再试");
                new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT)
                        .Indefinite(getActivity(), "", 3000).show();
            }
        });
    }


    public void initListener() {
        // Each service button posts its own step type: goaway_jidi sends "departure",
        // arrival_xianchang "arrival", goaway_xianchang "leave" and return_jidi "backtothebase".
        goaway_jidi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SavestatusService("departure");
            }
        });
        arrival_xianchang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SavestatusService("arrival");
            }
        });
        goaway_xianchang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SavestatusService("leave");
            }
        });
        return_jidi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SavestatusService("backtothebase");
            }
        });

        // Quick record: hides the phone panel, moves to the first page and opens the dialog with
        // mBeauInfo1, which is still null if the record has not loaded yet.
        kuaisujilu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhoneLayout.setVisibility(View.GONE);
                setRadioBtnb();
                dialog.show();
                dialog.setdata(mBeauInfo1, mEntityId);
                SaveTemporaryData.mBeauInfoTui = "No";
            }
        });
        // Add activity: the type list comes from fillEventTypes, whose server types are only
        // fetched after the record info has loaded, so an early tap gets just the built-in
        // entries.
        tianjiahuodong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhoneLayout.setVisibility(View.GONE);
                setRadioBtnb();
                if (mViewPager.getCurrentItem() != 0) {
                    mViewPager.setCurrentItem(0);
                }

                List<String> data = fillEventTypes();
                Intent intent = new Intent(mContext, NewSelectActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("Leftlist", (Serializable) data);
                bundle.putString("mRecordId", mEntityId);
                bundle.putString("mEntityNameID", mEntityNameID);
                bundle.putString("khmcID", KhmcIDs);
                bundle.putString("caename", nametitle);
                bundle.putString("caeid", mPersionNameIds);
                bundle.putString("email", emails);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        // The button has three modes chosen by changeBianji: edit when the record offers a
        // standard "edit" button, follow toggle when guanzhuOrcustom is 1, and the first custom
        // button's web page when it is 2 and a URL was read.
        bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhoneLayout.setVisibility(View.GONE);
                if (isBianji) {
                    positon = 2;
                    // Ids starting with "023" are edited in YuyueActivity; other records use the
                    // web editor or the native MasterSalveActivity, depending on the runtime
                    // H5-or-app setting.
                    if (mEntityId.startsWith("023")) {
                        Intent intent = new Intent(mContext, YuyueActivity.class);
                        intent.putExtra("recordID", mEntityId);
                        intent.putExtra("BINAJI", true);
                        startActivity(intent);
                    } else {
                        if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {

                            Intent intent = new Intent(mContext, CloudWebViewActivity.class);
                            // The proxy is created with the same action string that SyncReceiver
                            // listens for, which is how a save in the web page leads to a feed
                            // reload here.
                            WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save", "m=edit"}, 1, new String[]{"/WeiXin_index.action"}, true, 2);
                            intent.putExtra("callback",
                                    WebSyncDefaultProxy.creatDefaultProxy
                                            ("com.zentario.mobile.refresh").addMonitorParam(param).addHomeMonitor());
                            // Records whose entity name matches "attachement", ignoring case, use
                            // the alternate edit URL builder.
                            if (StringUtils.equalsIgnoreCase(mEntityNameID, "attachement")) {

                                intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager().getEntityDetailEditUrl1(mEntityId)));
                                startActivity(intent);
                            } else {
                                intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager().getEntityDetailEditUrl(mEntityId)));
                                startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(mContext, MasterSalveActivity.class);
                            intent.putExtra("recordID", mEntityId);
                            intent.putExtra("prefix", prefix);
                            startActivity(intent);
                        }
                    }
                } else if ((guanzhuOrcustom == 1)) {
                    followEntity();
                } else if (guanzhuOrcustom == 2 && customUrls != null) {
                    Intent intent = new Intent(mContext, CloudWebViewActivity.class);
                    // replace swaps every slash, not just the first: "/controller.action?x=1"
                    // becomes "/weixincontroller.action?x=1", and "a/controller.action" becomes
                    // "a/weixincontroller.action". This branch also skips addReturnUrl.
                    if (customUrls.contains("/controller.action")) {
                        String url = customUrls.replace("/", "/weixin");
                        intent.putExtra("extra.url", UrlManager.getManager().getUrlByRoot(url));
                    } else {
                        intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager().getUrlByRoot(customUrls)));
                    }
                    WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save", "m=query", "type=remark"}, 1, new String[]{"/WeiXin_index.action", "m=query"}, true, 2);
                    intent.putExtra("callback",
                            WebSyncDefaultProxy.creatDefaultProxy
                                    ("com.zentario.mobile.refresh").addMonitorParam(param).addHomeMonitor());
                    mContext.startActivity(intent);
                }
            }
        });
        beau_fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhoneLayout.setVisibility(View.GONE);

                // Sharing works on the details page, because setShareListener reads that page's
                // picture and bitmap.
                setRadioBtna();
                if (mViewPager.getCurrentItem() != 1) {
                    mViewPager.setCurrentItem(1);
                }
                if (mmebView != null) {
                    setShare();
                } else {
                    setShare();
                }

            }
        });
        // More: passes the record context and whichever of mBeauInfo1, mBeauInfo2 and mBeauInfo4
        // have loaded; a missing one simply leaves its bundle key out.
        gengduo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                positon = 2;
                callPhoneLayout.setVisibility(View.GONE);
                Intent intent = new Intent(mContext, NewMoreActivity.class);
                // Reset before NewMoreActivity starts, so that screen begins with this flag false.
                SaveTemporaryData.isJiLuLeiLing = false;
                Bundle bundle = new Bundle();
                bundle.putString("mPersionName", mPersionName);
                bundle.putString("mPersionNameIds", mPersionNameIds);
                bundle.putString("mPname", mPname);
                bundle.putString("mObjId", mObjId);
                bundle.putString("mObjName", mObjName);
                bundle.putString("mRecordId", mEntityId);
                bundle.putString("mEntityNameID", mEntityNameID);
                bundle.putBoolean("beau.ismefollow", isMeFollow);
                bundle.putString("mShiJian", mShiJian);
                bundle.putString("from", from);
                bundle.putString("jsonname", jsonname);
                bundle.putString("caeid", mPersionNameIds);
                bundle.putString("caename",nametitle);
                bundle.putInt("guanzhuOrcustom", guanzhuOrcustom);
                if (mBeauInfo2 != null) {
                    bundle.putSerializable("mBeauInfo.relationCreateUrl", (Serializable) mBeauInfo2.relationCreateUrl);
                }
                if (mBeauInfo2 != null) {
                    bundle.putSerializable("mBeauInfo.detailButton", mBeauInfo2.detailButton);
                }
                if (mBeauInfo4 != null) {
                    bundle.putSerializable("mBeauInfo.recordIdButton", (Serializable) mBeauInfo4.recordIdButton);
                }

                if (mBeauInfo1 != null) {
                    bundle.putSerializable("mBeauInfo.tabLabel", (Serializable) mBeauInfo1.tabLabel);
                }
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Called through BeauInfoShareSet; the null check covers calls that arrive while the views are
     * unbound.
     */
    @Override
    public void share() {
        if (mViewPager != null && mViewPager.getCurrentItem() != 1) {
            mViewPager.setCurrentItem(1);
        }
        if (mmebView != null) {
            setShare();
        } else {
            setShare();
        }
    }

    /**
     * Banner messages sent through BeauInfoShareSet: "ChangeJILU", the empty string and one fixed
     * message are ignored, and any other text is shown in the top banner.
     */
    @Override
    public void changeLei(String message) {
        if (message.equals("ChangeJILU")) {
            return;
        }
        if ("".equals(message)) {

        } else if ("保存成功".equals(message)) {

        } else {
            // The null check skips the banner when the callback arrives after the views have been
            // unbound.
            if (layoutTop != null) {
                layoutTop.setVisibility(View.VISIBLE);
                layoutBack.setVisibility(View.GONE);
                toastHintContent.setText(message);
                new AnimViewUtils().appearToast(layoutBack);
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; later callbacks must not touch them, which is why changeLei
        // checks layoutTop first.
        ButterKnife.unbind(this);
    }

    private void initEntityMap() {

        // Each key is a record id prefix such as "003" or "001", read from mEntityId.substring(0,
        // 3); prefixes not listed fall back to the "other" list.
        mEntityTypes = new HashMap<>();
        String[] strsContact = mContext.getResources().getStringArray(R.array.entity_type_contact);
        String[] strsOpportu = mContext.getResources().getStringArray(R.array.entity_type_opportunity);
        String[] strsLead = mContext.getResources().getStringArray(R.array.entity_type_lead);
        String[] strsCustom = mContext.getResources().getStringArray(R.array.entity_type_account);
        String[] strscsData = mContext.getResources().getStringArray(R.array.entity_type_shichang);
        String[] hetongarr = mContext.getResources().getStringArray(R.array.entity_type_hetong);
        String[] yuyue = mContext.getResources().getStringArray(R.array.entity_type_yuyue);

        String[] strsOthers = mContext.getResources().getStringArray(R.array.entity_type_other);
        mEntityTypes.put("003", strsContact);
        mEntityTypes.put("002", strsOpportu);
        mEntityTypes.put("004", strsLead);
        mEntityTypes.put("001", strsCustom);
        mEntityTypes.put("other", strsOthers);
        mEntityTypes.put("006", strscsData);
        mEntityTypes.put("007", hetongarr);
        mEntityTypes.put("023", yuyue);
    }

    private void initHeader() {

        // The title shown in the header until the loaded tab name replaces it.
        title = getArguments().getString("beau.name", "");

        mObjId = getArguments().getString("OBJID");
        mObjName = getArguments().getString("OBJNAME");
        mTiles = title;
        isShowTitle = getArguments().getString("titleShow", "");
        // The record id comes from the "web" argument and falls back to "beau.id" further down.
        mEntityId = getArguments().getString("web", "");

        prefix = getArguments().getString("prefix", "");
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmOnTitleBarSearchClickListener(this);
        headerbar.setRightImageResource(R.drawable.title_bar_lingdang);
        headerbar.completeProgress();
        // The prefix tests here see only the "web" argument, since the "beau.id" fallback is
        // applied afterwards. s41/s26 show the service bar and a service icon and fetch the
        // sign-in state; s42 shows a scan icon without the bar; every other id hides search and
        // create.
        if (!TextUtils.isEmpty(mEntityId) && (mEntityId.startsWith("s41") || mEntityId.startsWith("s26"))) {
            ll_service.setVisibility(View.VISIBLE);
            headerbar.setSearchGoneView(1);
            headerbar.setSearchImgNew(R.drawable.service_three);
            statusService();
        } else if (!TextUtils.isEmpty(mEntityId) && mEntityId.startsWith("s42")) {
            ll_service.setVisibility(View.GONE);
            headerbar.setSearchGoneView(1);
            headerbar.setSearchImgNew(R.drawable.saoyisao_ic);
        } else {
            ll_service.setVisibility(View.GONE);
            headerbar.setCreateGoneView(0);
            headerbar.setSearchGoneView(0);
        }
        caeDate = getArguments().getString("huncundata", "");

        issave = getArguments().getString("issave","");
        // Only the value "updata" shows the save marker image.
        if ("updata".equals(issave)){
            beausaveimg.setVisibility(View.VISIBLE);
        }
        if ("".equals(mEntityId)) {
            mEntityId = getArguments().getString("beau.id", "");
        }

        try {
            from = getArguments().getString("from", "");
            tiaozhuan = getArguments().getString("tiaozhuan", "");
            callLog = getArguments().getString("callLog", "");
            mShiJian = getArguments().getString("matters", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        chatter = getArguments().getString("chatter", "");
        mEntityNameID = getArguments().getString("beau.nameid", "");
        names = getArguments().getString("beau.name", "");
        ImageID = getArguments().getString("beau.imageid", "");
        isMeFollow = getArguments().getBoolean("beau.ismefollow", false);
        origin = getArguments().getString("origin", "");
        // The argument "titleShow" set to "no" keeps the header title blank, here and when the
        // loaded tab name arrives.
        if (!("no".equals(isShowTitle))) {
            headerbar.setTitle(title);
        }

        // An "addphone" call log opens the phone-activity editor at once, using the start and end
        // times from the arguments and the record name followed by a fixed phone suffix.
        if (callLog != null && callLog.length() != 0) {
            if (callLog.equals("addphone")) {
                String mStartTime = getArguments().getString("startTime", "");
                String mEndTime = getArguments().getString("endTime", "");
                String mEventName = names;
                try {
                    mEventName = names + getString(R.string.beau_info_fragment_phone);
                    AppContext.relevantName = names;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent(getActivity(), EditorActivity.class);
                intent.putExtra("urlId", mEntityId);
                intent.putExtra("key", "1");
                intent.putExtra("CustomerActivity", mEventName);
                intent.putExtra("reuevantType", getString(R.string.beau_info_fragment_phone_activity));
                intent.putExtra("name", names);
                intent.putExtra("startTime", mStartTime);
                intent.putExtra("endTime", mEndTime);
                intent.putExtra("from", "calllog");
                intent.putExtra("caename", names);
                startActivity(intent);
            }
        }

    }

    /**
     * The receiver is registered on mContext and unregistered in onDestroy; it reloads the feed
     * only while that page is resumed.
     */
    private void registerDynamicRefreshReceiver() {
        mDynamicRefreshReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("index_shuaxin");
        filter.addAction("record_changed_shuaxin");
        mContext.registerReceiver(mDynamicRefreshReceiver, filter);
    }

    private BeauInfoDynamicFragment mDynamicFragment;
    private AboutFragment aboutEvent;


    private RelevantChatAdatper viewPagerAdapter;
    @Bind(R.id.scrollable_layout)
    HeaderViewPager scrollableLayout;


    /**
     * Page order is fixed: 0 dynamic feed, 1 details, 2 related items; setRadioBtnb, setRadioBtna
     * and setRadioBtnc and the tab ids "0001", "0002" and "0003" refer to these indices.
     */
    private void initViewPager() {
        mDynamicFragment = new BeauInfoDynamicFragment(mEntityId);
        aboutEvent = new AboutFragment(mEntityId, mContext, isMeFollow, PermissionContact);
        mDetailFragment = BeauinfoDetailActivity.getbeauinfodetail(mEntityId, table, caeDate, "", origin);
        // The feed starts loading here, before the pager attaches the page.
        mDynamicFragment.requestData();

        final ArrayList<Fragment> views = new ArrayList<>();
        views.add(mDynamicFragment);
        views.add(mDetailFragment);
        views.add(aboutEvent);
        // The scrolling header must follow the list of the visible page, so the container is set
        // for page 0 and reset on every page change; each page must implement ScrollableContainer
        // or the cast throws.
        scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) views.get(0));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) views.get(position));
            }
        });
        // The adapter and tab strip are created only the first time; an offscreen limit of 2 keeps
        // all three pages alive while switching.
        if (viewPagerAdapter == null) {
            viewPagerAdapter = new RelevantChatAdatper(getActivity().getSupportFragmentManager(), views, getActivity());
            mViewPager.setAdapter(viewPagerAdapter);
            mViewPager.setOffscreenPageLimit(2);
            changeTabs.setViewPager(mViewPager);
        }

        // Callbacks held by the BeauInfoWeiTieDao singleton: a successful collect reloads the
        // feed, DynaRef flags a reload for the next resume, and the prompt callback shows a
        // collected or uncollected message from mDynamicFragment.oldCollect.
        BeauInfoWeiTieDao.getInstance().addBeauInfoweiTie(new BeauInfoWeiTieDao.BeauInfoWeiTie() {
            @Override
            public void WeiTieSuccess() {
                if (weakPromptToast == null) {
                    return;
                }
                mDynamicFragment.requestData();
            }
        });
        BeauInfoWeiTieDao.getInstance().addBeauInfoTieRef(new BeauInfoWeiTieDao.BeauInfoTieRef() {
            @Override
            public void DynaRef() {
                isDynaRef = true;
            }
        });
        BeauInfoWeiTieDao.getInstance().addBeauInfoweiTieTiShi(new BeauInfoWeiTieDao.BeauInfoTiShi() {
            @Override
            public void WeiTieTishi() {
                AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                if (mDynamicFragment.oldCollect) {
                    weakPromptToast.setTextTitle(getString(R.string.shoucang_success));
                } else {
                    weakPromptToast.setTextTitle(getString(R.string.quxiao_shoucang));
                }
            }
        });

    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-down is allowed only when the scrolling header layout is itself at its top, not
        // just the inner content.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, scrollableLayout, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Offline, the cached tab JSON is replayed before refreshInfoData replays the cached
        // record; online, only the record is reloaded. The spinner stops in the BeauInfoEvent
        // handler through refreshComplete.
        try {
            if (!NetStateUtils.isNetworkConnected(mContext)) {
                if (db.queryData(mEntityId) == null || "".equals(db.queryData(mEntityId))) {

                } else {
                    BeauEventList.BeauInfoTabEvent event = new BeauEventList.BeauInfoTabEvent();
                    event.setOk(true);
                    event.setMessage(db.queryData(mEntityId).getUserdata1());
                    EventEngine.post(event);
                }
                refreshInfoData();
            } else {
                refreshInfoData();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    private void initContainer() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.beau_info_layout;
    }

    /**
     * Answer to requestGroupForRecordID; the flags are kept for addQunCe, which runs once the
     * dialog opened here returns RESULT_OK under code 666.
     */
    @Override
    public void requestback(String isjoin, String isexit, String groupId) {
        this.isjoin = isjoin;
        this.isexit = isexit;
        this.groupId = groupId;
        Intent intent = new Intent(getActivity(), EaseAddQunCeDialog.class);
        // "iskehu" is "true" for account and "false" for opportunity; any other object leaves the
        // extra unset.
        if ("opportunity".equals(mObjId)) {
            intent.putExtra("iskehu", "false");
        } else if ("account".equals(mObjId)) {
            intent.putExtra("iskehu", "true");
        }
        startActivityForResult(intent, 666);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 666 returns from the group dialog; 10003 returns a scanned string from the capture
        // screen; 10004 returns from SelectActivity to create a service report.
        if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            addQunCe();
        }
        if (requestCode == 10003 && resultCode == Activity.RESULT_OK) {
            // The scan result becomes service_url, which createOtherObjects passes on as "weburl"
            // after the record types of "s60" are loaded.
            service_url = data.getStringExtra("result");
            setHttp("s60");
        }
        if (requestCode == 10004 && resultCode == Activity.RESULT_OK) {
            // The report needs isnoqiandao: it is true for non-s41 records once statusService has
            // run, and for s41 only after arrival is flagged "true". Otherwise a sign-in-first
            // toast is shown.
            if (!isnoqiandao){
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                TextView titles = (TextView) view.findViewById(R.id.white_crying_face_titles);
                titles.setText(R.string.qingxianqiandao);
                new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT)
                        .Indefinite(getActivity(), "", 3000).show();
            }else {
                requestPDF();
            }
        }
    }

    /**
     * Asks the server for this record's report; the reply either lists templates to choose from or
     * carries a ready PDF.
     */
    private void requestPDF() {
        RequestParams requestParams = new RequestParams(UrlManager.getRootUrl() + "/api/reporttemplate/getTemplatePdf");
        requestParams.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.addHeader("Content-Type", "application/json");
        requestParams.setAsJsonContent(true);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("recordId", mEntityId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestParams.setBodyContent(jsonObject.toString());
        HttpXutil.postHttp(requestParams, new ZentarioXutilNoRecodeCallBack() {

            @Override
            public void handleSuccess(String jsonData) {
                ServiceModel sData = new Gson().fromJson(jsonData, ServiceModel.class);
                if (sData != null) {
                    // For "reportTemplateList", the template whose id equals defaultTemId labels
                    // the spinner and sets mubanid. If the spinner text is still empty after the
                    // loop, the first template is used: list [A(id1), B(id2)] with default id2
                    // gives B and id2; with default id9 it gives A and id1.
                    if (sData.getData() != null && sData.getData().getType() != null && "reportTemplateList".equals(sData.getData().getType())) {
                        mServiceChooseMuBanDialog = new ServiceChooseMuBanDialog(getActivity(), R.style.DialogLoadingTheme);
                        mServiceChooseMuBanDialog.show();
                        if (!ListUtils.isEmpty(sData.getData().getReportTemplateList())) {
                            for (int i = 0; i < sData.getData().getReportTemplateList().size(); i++) {
                                if (sData.getData().getDefaultTemId() != null && sData.getData().getDefaultTemId().equals(sData.getData().getReportTemplateList().get(i).getId())) {
                                    mServiceChooseMuBanDialog.setSpinnerText(sData.getData().getReportTemplateList().get(i).getName());
                                    mubanid = sData.getData().getDefaultTemId();
                                }
                            }
                            if ("".equals(mServiceChooseMuBanDialog.getSpinnerText())) {
                                mServiceChooseMuBanDialog.setSpinnerText(sData.getData().getReportTemplateList().get(0).getName());
                                mubanid = sData.getData().getReportTemplateList().get(0).getId();
                            }
                        }
                        // CreatPDF opens the report screen with the chosen mubanid; SelectOption
                        // shows a dropdown as wide as the spinner, and picking an entry updates
                        // the spinner text and mubanid and closes it.
                        mServiceChooseMuBanDialog.setChooseService(new ServiceChooseMuBanDialog.ChooseService() {
                            @Override
                            public void CreatPDF() {
                                Intent intent = new Intent(getActivity(), ServiceAppointActivity.class);
                                intent.putExtra("recordID", mEntityId);
                                intent.putExtra("mubanID", mubanid);
                                startActivity(intent);
                            }

                            @Override
                            public void SelectOption(final TextView spinner) {
                                spinner.setVisibility(View.VISIBLE);
                                final View popView = LayoutInflater.from(mContext).inflate(R.layout.muban_layout, null);
                                ListView mListView = (ListView) popView.findViewById(R.id.listview);
                                MuBanAdapter mAdapert = new MuBanAdapter(mContext, mubanid);
                                mAdapert.addData(sData.getData().getReportTemplateList());
                                mListView.setAdapter(mAdapert);
                                mListView.setDividerHeight(0);
                                pWindow = new PopupWindow(popView, spinner.getWidth() , ViewGroup.LayoutParams.WRAP_CONTENT);
                                pWindow.setFocusable(true);
                                pWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                    }
                                });
                                pWindow.setOutsideTouchable(true);
                                pWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
                                pWindow.showAsDropDown(spinner);


                                mAdapert.setOnClickListener(new MuBanAdapter.OnHistoryItemClickListener() {
                                    @Override
                                    public void onSelected(ServiceModel.DataBean.ReportTemplateListBean textBean, int pos) {
                                        spinner.setText(textBean.getName());
                                        mubanid = textBean.getId();
                                        pWindow.dismiss();

                                    }
                                });
                            }
                        });
                    } else if (sData.getData() != null && sData.getData().getType() != null && "templatePdf".equals(sData.getData().getType())) {
                        Intent intent = new Intent(getActivity(), ServiceAppointActivity.class);
                        intent.putExtra("DATA", sData.getData().getTemplatePdf());
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void handleFailure(String message) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                TextView titles = (TextView) view.findViewById(R.id.white_crying_face_titles);
                titles.setText("接口请求失败，请稍后再试");
                new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT)
                        .Indefinite(getActivity(), "", 3000).show();
            }
        });
    }

    /**
     * Dropdown of report templates, kept in a field so the item click listener can close it.
     */
    private PopupWindow pWindow;
    /**
     * Id of the report template chosen in the dialog, sent as "mubanID" when the report is
     * created.
     */
    public String mubanid;
    private ServiceChooseMuBanDialog mServiceChooseMuBanDialog;

    /**
     * isexit "true" means a group already exists for the record: the user joins it unless isjoin
     * is "true", in which case nothing happens. Otherwise a new group is created. Both paths end
     * in the group chat and close this screen.
     */
    public void addQunCe() {
        if ("true".equals(isexit)) {

            if (!("true".equals(isjoin))) {
                // The group calls block on the network, so they run on a new thread and return to
                // the UI thread for the message, the chat screen and the toasts.
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            EMClient.getInstance().groupManager().joinGroup(groupId);
                            EaseForPcRequestMangager.getInstance().requestJoinQunCE(groupId, RunTimeManager.getInstance().getUserId(), "member");
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    JSONArray joinid = new JSONArray();
                                    joinid.put(ContactsManager.getInstance().getUserEaseId());
                                    // A text message announcing the join is sent to the group,
                                    // carrying the user's IM id in a "JOIN" JSON array attribute.
                                    EMMessage message = EMMessage.createTxtSendMessage("“" + RunTimeManager.getInstance().getUserName() + "”" + getString(R.string.joinqunce), groupId);
                                    message.setChatType(EMMessage.ChatType.GroupChat);
                                    message.setAttribute("JOIN", joinid);
                                    message.setStatus(EMMessage.Status.SUCCESS);
                                    EMClient.getInstance().chatManager().sendMessage(message);


                                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                                    intent.putExtra("chatType", 2);

                                    intent.putExtra("userId", groupId);
                                    intent.putExtra("recordId", mEntityId);
                                    intent.putExtra("recordName", mPersionName);
                                    startActivityForResult(intent, 0 );
                                    getActivity().finish();
                                }
                            });
                        } catch (final HyphenateException e) {
                            e.printStackTrace();
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast.makeText(getActivity(), getString(R.string.myqingqiu), Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }

                }).start();
            }
        } else {


            // Creates a public open-join group of at most 200 members, named after the record,
            // with the current user's encoded IM id as the only member, then registers it with the
            // server under this record id.
            new Thread(new Runnable() {
                public void run() {
                    try {
                        String eID = ContactsManager.getInstance().encodeHXuserName(RunTimeManager.getInstance().getUserId());
                        String[] members = new String[]{eID};
                        EMGroupOptions option = new EMGroupOptions();
                        option.maxUsers = 200;
                        option.style = EMGroupManager.EMGroupStyle.EMGroupStylePublicOpenJoin;
                        final EMGroup group = EMClient.getInstance().groupManager().createGroup(nametitle, "", members, "", option);

                        EaseForPcRequestMangager.getInstance().requestCreatChatForPC(group.getGroupId(), eID, nametitle, mEntityId, "true");
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                Intent intent = new Intent(getActivity(), ChatActivity.class);
                                intent.putExtra("chatType", 2);

                                intent.putExtra("userId", group.getGroupId());
                                intent.putExtra("recordId", mEntityId);
                                intent.putExtra("recordName", mPersionName);
                                startActivityForResult(intent, 0 );
                                getActivity().finish();
                            }
                        });
                    } catch (final Exception e) {
                        e.printStackTrace();
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                String st1 = getResources().getString(R.string.Failed_to_create_chat_room);
                                Toast.makeText(getActivity(), st1 + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                            }
                        });

                    }
                }
            }).start();
        }
    }

    @Override
    public void onClickSearch(View view) {
        // For s42 records the scanner opens only after the permission check; for other records a
        // selection screen opens and returns under 10004.
        if (!TextUtils.isEmpty(mEntityId)&&mEntityId.startsWith("s42")){
            requestJurisdiction();
        }else {
            Intent intent = new Intent(getActivity(), SelectActivity.class);
            startActivityForResult(intent, 10004);
        }
    }

    /**
     * Checks the current user's rights on the "s60" object: query and add both true open the
     * scanner; query true without add shows a no-permission toast; query false shows nothing.
     */
    private void requestJurisdiction() {
        String service_url = UrlManager.getInterfaceUrl();
        RequestParams requestParams = new RequestParams(service_url);
        requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.addBodyParameter("serviceName", "getObjectPermissionByPrefix");
        requestParams.addBodyParameter("prefix", "s60");
        HttpXutil.postHttp(requestParams, new ZentarioXutilCallBack<UserJurisdictionEntity.JurisdictionBean>(UserJurisdictionEntity.JurisdictionBean.class) {
            @Override
            public void handleSuccess(UserJurisdictionEntity.JurisdictionBean jurisdictionBean, String requestData) {
                if (jurisdictionBean.query){
                    if (jurisdictionBean.add){
                        Intent intent = new Intent(getActivity(), CaptureActivity.class);
                        startActivityForResult(intent, 10003);
                    }else{
                        android.view.View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_center, null);
                        TextView titles = (TextView) view.findViewById(R.id.white_crying_face_titles);
                        titles.setText(mContext.getResources().getString(R.string.quanxian_contact));
                        new ToastUtil(mContext, view, Toast.LENGTH_SHORT)
                                .Indefinite(mContext, "", 3000).show();
                    }
                }
            }

            @Override
            public void handleFailure(String message) {
                android.view.View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_center, null);
                TextView titles = (TextView) view.findViewById(R.id.white_crying_face_titles);
                titles.setText(getActivity().getResources().getString(R.string.myqingqiu));
                new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT)
                        .Indefinite(getActivity(), "", 3000).show();
            }
        });
    }

    /**
     * Opens a URL in the web view with a proxy that broadcasts the schedule refresh action.
     */
    public void newEvery(String url) {

        WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 2);
        Intent intent = new Intent(getActivity(), CloudWebViewActivity.class);
        intent.putExtra("callback",
                WebSyncDefaultProxy.creatDefaultProxy
                        ("com.zentario.mobile.refresh.schedule").addMonitorParam(param).addHomeMonitor());
        intent.putExtra("extra.url", url);
        startActivity(intent);
    }

    private List<BeauInfoEntity.ObjRelation> relationList;

    /**
     * Loads the record types of the given object prefix; the raw response is parsed again as
     * BeauRecordTypeEntity, and any exception during that step or in createOtherObjects is only
     * printed.
     */
    public void setHttp(final String prefix){

        String service_url = UrlManager.getInterfaceUrl();
        RequestParams requestParams = new RequestParams(service_url);
        requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.addBodyParameter("serviceName", "getObjRecordTypeList");
        requestParams.addBodyParameter("prefix", prefix);
        HttpXutil.postHttp(requestParams, new ZentarioXtuilListCallBack<BeauRecordTypeEntity.DataBean>(BeauRecordTypeEntity.DataBean.class) {
            @Override
            public void handleSuccess(List<BeauRecordTypeEntity.DataBean> entity, String resultData) {
                BeauRecordTypeEntity entitys = new Gson().fromJson(resultData, BeauRecordTypeEntity.class);
                try {
                    DataBean_x = entitys.getData();
                    createOtherObjects(prefix);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleFailure(String message) {
                android.view.View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_center, null);
                TextView titles = (TextView) view.findViewById(R.id.white_crying_face_titles);
                titles.setText(mContext.getResources().getString(R.string.myqingqiu));
                new ToastUtil(mContext, view, Toast.LENGTH_SHORT)
                        .Indefinite(mContext, "", 3000).show();
            }
        });
    }

    /**
     * Zero or one record type goes straight to MasterSalveActivity, with that type's id when there
     * is one; two or more open RecordtypeActivity to choose. For example, one type "T1" sends
     * RecordTypeID T1, and three types send the whole list as "JLLX".
     */
    private void createOtherObjects(String prefix) {

        if (DataBean_x == null || DataBean_x.size() < 2) {
            Intent intent = new Intent(getActivity(), MasterSalveActivity.class);
            intent.putExtra("prefix", prefix);
            intent.putExtra("weburl", service_url);
            intent.putExtra("caename",nametitle);
            intent.putExtra("caeid",mPersionNameIds);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (DataBean_x != null && DataBean_x.size() > 0) {
                intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
            }
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), RecordtypeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            bundle.putString("prefix", prefix);
            bundle.putString("weburl", service_url);
            bundle.putString("caename",nametitle);
            bundle.putString("caeid",mPersionNameIds);
            intent.putExtras(bundle);
            startActivity(intent);
        }


    }

    /**
     * The create button opens the scanner under request code 10003, which onActivityResult turns
     * into a new "s60" record.
     */
    @Override
    public void onClickCreate(View view) {
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        startActivityForResult(intent, 10003);
    }

    /**
     * Activity types for the add-activity list: read from the cache first, then replaced by the
     * server list when refreshEventTypes succeeds.
     */
    private List<ChatterEventType> mTypes;

    /**
     * The cached list is available at once; the fetch that follows replaces it and refreshes the
     * cache, and on failure the cache is read again.
     */
    private void initChatterEventTypes() {
        mTypes = CacheManager.getInstance().getEventTypes();
        refreshEventTypes();
    }

    private void refreshEventTypes() {
        ChatterEngineImpl chatterEngine = new ChatterEngineImpl();
        chatterEngine.getChatterEventTypes(new ResultCallBack<List<ChatterEventType>>() {

            @Override
            public void onSuccess(List<ChatterEventType> resultData) {
                mTypes = resultData;
                CacheManager.getInstance().cacheEventTypes(resultData);
            }

            @Override
            public void onFailure(ErrorInfo error) {
                mTypes = CacheManager.getInstance().getEventTypes();
            }
        });
    }

    /**
     * Non-blank server type names come first. The built-in call entry is added only when no server
     * name equals the language's fixed call label; then the task, event and email entries follow.
     * For example, "en" with ["Meeting", "log a call"] gives Meeting, log a call, task, new +
     * event name, email.
     */
    private List<String> fillEventTypes() {
        if ("en".equals(mEns)) {
            List<String> types = new ArrayList<>();
            if (!ListUtils.isEmpty(mTypes)) {
                for (ChatterEventType type : mTypes) {
                    if (StringUtils.isBlank(type.codevalue)) {
                        continue;
                    }
                    types.add(type.codevalue);
                }
            }
            boolean bool_call_log = false;
            for (int i = 0; i < types.size(); i++) {
                if (types.get(i).equals("log a call")) {
                    bool_call_log = true;
                }
            }
            if (bool_call_log) {
            } else {
                types.add(getString(R.string.dianhua_xiangqing));
            }
            types.add(getString(R.string.new_task_beauinfo));
            types.add(getString(R.string.xinjian) + CApplication.eventNameForPc);
            types.add(getString(R.string.edit_email));
            return types;
        } else {
            List<String> types = new ArrayList<>();
            if (!ListUtils.isEmpty(mTypes)) {
                for (ChatterEventType type : mTypes) {
                    if (StringUtils.isBlank(type.codevalue)) {
                        continue;
                    }
                    types.add(type.codevalue);
                }
            }
            boolean bool_call_log = false;
            for (int i = 0; i < types.size(); i++) {
                if (types.get(i).equals("记录电话")) {
                    bool_call_log = true;
                }
            }
            if (bool_call_log) {
            } else {
                types.add(getString(R.string.dianhua_xiangqing));
            }
            types.add(getString(R.string.new_task_beauinfo));
            types.add(getString(R.string.new_event_beauinfo));
            types.add(getString(R.string.edit_email));
            return types;
        }
    }

    public MakeTureDialog makeDialog;

    private void refreshInfoData() {
        // Ids shorter than three characters are ignored, because the prefix below is read with
        // substring(0, 3).
        if (mEntityId == null || mEntityId.length() < 3) {
            return;
        }
        // Matching ignores case; when no key matches, requestKey keeps its value from earlier
        // calls, which is "other" on first use.
        for (Map.Entry<String, String[]> entry : mEntityTypes.entrySet()) {
            if (StringUtils.equalsIgnoreCase(mEntityId.substring(0, 3), entry.getKey())) {
                requestKey = entry.getKey();
            }
        }
        String[] typeNames = mEntityTypes.get(requestKey);
        // Field names are trimmed and joined with commas, and the last comma is dropped when sent:
        // [" name", "email "] becomes "name,email".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < typeNames.length; i++) {
            builder.append(typeNames[i].trim());
            builder.append(",");
        }
        headerbar.beginProgress();
        try {
            // Offline, the cached record (userdata2) is replayed as BeauInfoEvent and the cached
            // relations (userdata3) as BeauInfoEventnew. The loading layout or content shown at
            // the end follows the userdata3 check, since it runs last.
            if (!NetStateUtils.isNetworkConnected(mContext)) {
                if (db.queryData(mEntityId) == null || "".equals(db.queryData(mEntityId))) {
                    loadLayout.setVisibility(View.VISIBLE);
                    dibull.setVisibility(View.GONE);
                } else {
                    BeauEventList.BeauInfoEvent event = new BeauEventList.BeauInfoEvent();
                    event.setOk(true);
                    String userdata2 = db.queryData(mEntityId).getUserdata2();
                    if (userdata2 == null || "".equals(userdata2)) {
                        dibull.setVisibility(View.GONE);
                        loadLayout.setVisibility(View.VISIBLE);
                    } else {
                        loadLayout.setVisibility(View.GONE);
                        dibull.setVisibility(View.VISIBLE);
                        event.biaoshiid = mEntityId;
                        event.setMessage(userdata2);
                        EventEngine.post(event);
                    }
                    BeauEventList.BeauInfoEventnew eventnew = new BeauEventList.BeauInfoEventnew();
                    String userdata3 = db.queryData(mEntityId).getUserdata3();
                    if (userdata3 == null || "".equals(userdata3)) {
                        dibull.setVisibility(View.GONE);
                        loadLayout.setVisibility(View.VISIBLE);
                    } else {
                        loadLayout.setVisibility(View.GONE);
                        dibull.setVisibility(View.VISIBLE);
                        eventnew.setOk(true);
                        eventnew.biaoshiid = mEntityId;
                        eventnew.setMessage(userdata3);
                        EventEngine.post(eventnew);
                    }
                }

            } else {
                // Online loading waits for the details page from initViewPager; before that, this
                // call only starts the header progress.
                if (mDetailFragment != null) {
                    mDetailFragment.GetColor();
                    mBeauPresenter.getBeauInfo(mEntityId, mEntityNameID, builder.toString().substring(0, builder.length() - 1));
                }
            }
        } catch (DbException e) {
            loadLayout.setVisibility(View.VISIBLE);
            dibull.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Id of the first tab of the loaded record; the cache writes for userdata2, userdata3 and
     * userdata5 ask whether caching is enabled for this object.
     */
    private String IsHuanCunID;
    beauDetailDB db;
    /**
     * One table object is reused for every cache write of this record, so it still carries the
     * fields set by earlier writes when userdata1, 2, 3 or 5 are saved.
     */
    public BeauDetailTable table = new BeauDetailTable();
    private String customId;
    private String customName;
    private String OwnerName;

    /**
     * Receives the record info, whether it was loaded or replayed from the cache. The loading
     * layout is hidden before the id check, which drops events meant for other records.
     */
    public void onEventMainThread(BeauEventList.BeauInfoEvent event) {

        loadLayout.setVisibility(View.GONE);
        if (!(mEntityId.equals(event.biaoshiid))) {
            return;
        }
        headerbar.completeProgress();
        dibull.setVisibility(View.VISIBLE);
        scrollableLayout.setVisibility(View.VISIBLE);
        mRefreshLayoutx.refreshComplete();
        // An error event shows its message, or a generic refresh error when the message is empty,
        // and closes the host activity.
        if (event.isError()) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face, null);
            TextView titles = (TextView) view.findViewById(R.id.white_crying_face_titles);
            if (TextUtils.isEmpty(event.getMessage())) {
                titles.setText(getResources().getString(R.string.refresh_error));
            } else {
                titles.setText(event.getMessage());
            }
            new ToastUtil(mContext, view, Toast.LENGTH_SHORT)
                    .Indefinite(mContext, "", 3000).show();
            getActivity().finish();
            return;
        }

        if (NetStateUtils.isNetworkConnected(mContext)) {
            // Online, the first tab id of the loaded data decides whether this object is cached;
            // offline, the cached JSON in the message is parsed into the event's data instead.
            IsHuanCunID = event.getData().tabLabel.get(0).id;
        }
        if ((event.getMessage() != null) && NetStateUtils.isNetworkConnected(mContext)) {
            if ("true".equals(MainUIActivity.instance.queryIsOpenCache()) && MainUIActivity.instance.querySomeObjectIsSettingCache(IsHuanCunID)) {
                table.setEntityid(mEntityId);
                table.setUserdata2(event.getMessage());
                db.saveOrUpdate(table, mEntityId);
            }
        } else if ((event.getMessage() != null) && !NetStateUtils.isNetworkConnected(mContext)) {
            Gson gson = new Gson();
            BeauInfoEntity events = gson.fromJson(event.getMessage(), BeauInfoEntity.class);
            event.setData(events);
        }
        mBeauInfo1 = event.getData();
        // A record list that is missing or empty shows a data-failure toast and skips all header
        // setup below.
        if ((mBeauInfo1.recordInformationList == null || mBeauInfo1.recordInformationList.size() <= 0)) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face, null);
            TextView titles = (TextView) view.findViewById(R.id.white_crying_face_titles);
            titles.setText(getResources().getString(R.string.datafaild));
            new ToastUtil(mContext, view, Toast.LENGTH_SHORT)
                    .Indefinite(mContext, "", 3000).show();

        } else {
            PermissionContact = mBeauInfo1.modify;
            if (aboutEvent != null) {
                aboutEvent.SetPermission(PermissionContact);
            }

            JsonObject object = mBeauInfo1.recordInformationList.get(0);
            ViewUtils.setText(beau_name, GsonUtil.getStringByJson("name", object));
            infoname = GsonUtil.getStringByJson("name", object);
            // caeDate, when given, is a JSON array whose first object can override the displayed
            // name; a non-empty "name" there replaces the loaded one.
            if (caeDate != null && !"".equals(caeDate)) {
                try {
                    JSONArray jsonArray = new JSONArray(caeDate);
                    JSONObject jsonObject = jsonArray.optJSONObject(0);
                    atname = jsonObject.optString("name");
                    if (!"".equals(atname) && (atname != null)) {
                        beau_name.setText(atname);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            emails = GsonUtil.getStringByJson("email", object);
            customName = GsonUtil.getStringByJson("company", object);
            customId = GsonUtil.getStringByJson("id", object);
            mIsShow = GsonUtil.getStringByJson("isconvert", object);
            OwnerName = GsonUtil.getStringByJson("owneridccname", object);
            OwnerId =  GsonUtil.getStringByJson("ownerid", object);
            // "true" in isconvert stores "hintCall", while "false" or an empty value stores
            // "showCall"; any other value leaves the shared value unchanged.
            if ("true".equals(mIsShow)) {
                SaveTemporaryData.mBeauInfoTui = "hintCall";

            } else if ("".equals(mIsShow)) {
                SaveTemporaryData.mBeauInfoTui = "showCall";

            } else if ("false".equals(mIsShow)) {
                SaveTemporaryData.mBeauInfoTui = "showCall";

            }
            mPersionName = GsonUtil.getStringByJson("name", object);
            mJiLuName = GsonUtil.getStringByJson("name", object);
            nametitle = GsonUtil.getStringByJson("name",object);
            mPersionNameIds = GsonUtil.getStringByJson("id",object);
            List<MapKeyObj> mapObj = new ArrayList<>();

            // The prefix picks the subtitle fields and the buttons shown: contacts, accounts and
            // leads can call, opportunities and most others can share, and leads show the convert
            // button until isconvert becomes "true".
            if (mEntityId.substring(0, 3).equals("003")) {
                searchNewsName = GsonUtil.getStringByJson("khmcccname", object);
                KhmcIDs = GsonUtil.getStringByJson("khmc", object);
                mapObj.add(new MapKeyObj("email", ""));
                mapObj.add(new MapKeyObj("khmcccname", ""));
                mapObj.add(new MapKeyObj("owneridccname", ""));
                beau_callll.setVisibility(View.VISIBLE);
                isCall = true;
                SaveTemporaryData.isCalling = false;
                beau_fenxiang.setVisibility(View.GONE);
            } else if (mEntityId.substring(0, 3).equals("002")) {
                mapObj.add(new MapKeyObj("khmcccname", ""));
                mapObj.add(new MapKeyObj("jsrq", ""));
                mapObj.add(new MapKeyObj("jine", ""));
                mapObj.add(new MapKeyObj("knx", ""));
                mapObj.add(new MapKeyObj("forecasttype", ""));
                beau_callll.setVisibility(View.GONE);
                isCall = false;
                SaveTemporaryData.isCalling = false;
                beau_fenxiang.setVisibility(View.VISIBLE);
            } else if (mEntityId.substring(0, 3).equals("004")) {
                searchNewsName = GsonUtil.getStringByJson("company", object);
                mapObj.add(new MapKeyObj("company", ""));
                mapObj.add(new MapKeyObj("zhiwu", ""));
                mapObj.add(new MapKeyObj("dianhua", ""));
                beau_zhuanhuan.setVisibility(View.VISIBLE);
                beau_callll.setVisibility(View.GONE);
                if ("true".equals(mIsShow)) {
                    beau_zhuanhuan.setVisibility(View.GONE);
                    beau_callll.setVisibility(View.VISIBLE);
                    SaveTemporaryData.mBeauInfoTui = "hintCall";

                } else if ("".equals(mIsShow)) {
                    SaveTemporaryData.mBeauInfoTui = "showCall";
                    beau_zhuanhuan.setVisibility(View.VISIBLE);
                    beau_callll.setVisibility(View.GONE);
                    SaveTemporaryData.mSmart = "add";
                } else if ("false".equals(mIsShow)) {
                    SaveTemporaryData.mBeauInfoTui = "showCall";
                    beau_zhuanhuan.setVisibility(View.VISIBLE);
                    beau_callll.setVisibility(View.GONE);
                    SaveTemporaryData.mSmart = "add";
                }

                isCall = true;
                SaveTemporaryData.isCalling = true;
                beau_fenxiang.setVisibility(View.GONE);
            } else if (mEntityId.substring(0, 3).equals("001")) {
                searchNewsName = GsonUtil.getStringByJson("name", object);
                mapObj.add(new MapKeyObj("dianhua", ""));
                if (GsonUtil.getStringByJson("kddz", object) == null || "".equals(GsonUtil.getStringByJson("kddz", object))) {
                    mapObj.add(new MapKeyObj("fhdz", ""));
                } else {
                    mapObj.add(new MapKeyObj("kddz", ""));
                }
                beau_callll.setVisibility(View.VISIBLE);
                isCall = true;
                SaveTemporaryData.isCalling = false;
                beau_fenxiang.setVisibility(View.GONE);
            } else if (mEntityId.substring(0, 3).equals("006")) {
                mapObj.add(new MapKeyObj("leixing", ""));
                mapObj.add(new MapKeyObj("zhuangtai", ""));
                mapObj.add(new MapKeyObj("ksrq", ""));
                beau_callll.setVisibility(View.GONE);
                isCall = true;
                SaveTemporaryData.isCalling = false;
                beau_fenxiang.setVisibility(View.VISIBLE);
            } else if (mEntityId.substring(0, 3).equals("007")) {
                mapObj.add(new MapKeyObj("khmcccname", ""));
                mapObj.add(new MapKeyObj("zhuangtai", ""));
                mapObj.add(new MapKeyObj("htksrq", ""));
                beau_callll.setVisibility(View.GONE);
                isCall = true;
                SaveTemporaryData.isCalling = false;
                beau_fenxiang.setVisibility(View.VISIBLE);
            } else if (mEntityId.substring(0, 3).equals("023")) {
                mapObj.add(new MapKeyObj("fromdate", ""));
                mapObj.add(new MapKeyObj("enddate", ""));
                beau_callll.setVisibility(View.GONE);
                isCall = true;
                SaveTemporaryData.isCalling = false;
                beau_fenxiang.setVisibility(View.VISIBLE);
            } else {
                mapObj.add(new MapKeyObj("owneridccname", ""));
                beau_callll.setVisibility(View.GONE);
                isCall = false;
                SaveTemporaryData.isCalling = false;
                beau_fenxiang.setVisibility(View.VISIBLE);
            }

            // Each subtitle value is read from the record, then replaced by the same key from
            // caeDate when that is given; optString yields "" for a missing key, which drops that
            // part from the subtitle.
            for (MapKeyObj obj : mapObj) {
                obj.value = mPname = GsonUtil.getStringByJson(obj.key, object);
                if (caeDate != null && !"".equals(caeDate)) {
                    try {
                        JSONArray jsonArray = new JSONArray(caeDate);
                        JSONObject jsonObject = jsonArray.optJSONObject(0);
                        obj.value = jsonObject.optString(obj.key);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Non-empty values are joined with " · ", with no separator after the last index:
            // ["a", "", "c"] gives "a · c".
            final StringBuilder mSubTitles = new StringBuilder();
            for (int i = 0; i < mapObj.size(); i++) {
                MapKeyObj subTiles = mapObj.get(i);
                if (!TextUtils.isEmpty(subTiles.value)) {
                    mSubTitles.append(subTiles.value);
                    if (i != mapObj.size() - 1) {
                        mSubTitles.append(" · ");
                    }
                }

            }

            if (!TextUtils.isEmpty(mSubTitles.toString())) {
                ViewUtils.setText(beau_name_sub, mSubTitles.toString());
            }

            // The first tab label supplies the header title, ObjId, the lowercase entity name used
            // by later requests, and mObjId, which drives the group-chat icon below.
            List<BeauInfoEntity.TabLabel> tabLabels = mBeauInfo1.tabLabel;
            title = tabLabels.get(0).tabName;
            ObjId = tabLabels.get(0).id;
            if (!("no".equals(isShowTitle))) {
                headerbar.setTitle(title);
            }
            mEntityNameID = tabLabels.get(0).objectapiname.toLowerCase();
            mObjId = tabLabels.get(0).objectid;
            JsonObject jsonObject = mBeauInfo1.recordInformationList.get(0);
            // With IM enabled and logged in, account and opportunity records get a group icon
            // beside the name; tapping it asks for the record's group, and requestback handles the
            // answer.
            if (CApplication.IMSELECT && CApplication.EMLOGIN) {
                if ("account".equals(mObjId)) {
                    Drawable drawable = getResources().getDrawable(R.drawable.qunce_kehu);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    beau_name.setCompoundDrawables(null, null, drawable, null);
                    beau_name.setCompoundDrawablePadding(5);
                    beau_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EaseForPcRequestMangager.getInstance().setRequestGroupBack(BeauInfoFragment.this);
                            EaseForPcRequestMangager.getInstance().requestGroupForRecordID(mEntityId, title);
                        }
                    });
                } else if ("opportunity".equals(mObjId)) {
                    Drawable drawable = getResources().getDrawable(R.drawable.qunce_kehu);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    beau_name.setCompoundDrawables(null, null, drawable, null);
                    beau_name.setCompoundDrawablePadding(5);
                    beau_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EaseForPcRequestMangager.getInstance().setRequestGroupBack(BeauInfoFragment.this);
                            EaseForPcRequestMangager.getInstance().requestGroupForRecordID(mEntityId, title);
                        }
                    });
                }
            }


            jsonname = GsonUtil.getStringByJson("name", jsonObject);
            // After the header is filled, the relations are requested, the activity types are
            // loaded, the edit page is cached and the related page gets the record names.
            mBeauPresenter.getBeauInfoXG(mEntityId, mEntityNameID);
            initChatterEventTypes();
            saveEditData();
            aboutEvent.setdata(title, mPersionName, mEntityNameID, nametitle,mPersionNameIds);
        }
    }

    /**
     * isBianji becomes true when any standard button is named "edit" and is never set back to
     * false here. Without edit, an empty custom list selects follow mode, with the icon showing
     * isMeFollow; otherwise the first custom button's name and URL are used.
     */
    private void changeBianji() {
        List<BeauInfoEntity.Standard> standard = detailButton.standardButton;
        List<BeauInfoEntity.Custom> custom = detailButton.customButton;
        for (BeauInfoEntity.Standard standard1 : standard) {
            if (standard1.buttonname.equals("edit")) {
                isBianji = true;
            }
        }
        if (!isBianji) {
            if (custom == null || custom.size() == 0) {
                guanzhuOrcustom = 1;
                if (isMeFollow) {
                    bianji_image.setImageResource(R.drawable.quxiaoguanzhu);
                    bianji_text.setText(R.string.quxiao_guanzhu);
                } else {
                    bianji_image.setImageResource(R.drawable.guanzhu);
                    bianji_text.setText(R.string.guanzhu_jilu);
                }
            } else {
                guanzhuOrcustom = 2;
                bianji_text.setText(custom.get(0).relationName);
                bianji_image.setImageResource(R.drawable.tu0);
                try {
                    // A missing relationUrl throws here and is ignored, leaving customUrls null,
                    // so the button's custom branch does nothing.
                    customUrls = custom.get(0).relationUrl.toString();
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Receives relations and buttons; the content is made visible even when the event is an error,
     * before the early return.
     */
    public void onEventMainThread(BeauEventList.BeauInfoEventnew event) {
        if (!(mEntityId.equals(event.biaoshiid))) {
            return;
        }
        headerbar.completeProgress();
        loadLayout.setVisibility(View.GONE);
        dibull.setVisibility(View.VISIBLE);
        scrollableLayout.setVisibility(View.VISIBLE);


        if (event.isError()) {
            return;
        }
        // Online, the message is cached as userdata3 under the same two cache switches as the
        // record info; offline, the cached JSON becomes the event's data.
        if ((event.getMessage() != null) && NetStateUtils.isNetworkConnected(mContext)) {
            if ("true".equals(MainUIActivity.instance.queryIsOpenCache()) && MainUIActivity.instance.querySomeObjectIsSettingCache(IsHuanCunID)) {
                table.setEntityid(mEntityId);
                table.setUserdata3(event.getMessage());
                db.saveOrUpdate(table, mEntityId);
            }
        } else if ((event.getMessage() != null) && !NetStateUtils.isNetworkConnected(mContext)) {
            Gson gson = new Gson();
            BeauInfoEntity events = gson.fromJson(event.getMessage(), BeauInfoEntity.class);
            event.setData(events);
        }

        // One object serves as both mBeauInfo2 and mBeauInfo4; its detail buttons set the edit or
        // follow mode before the related page is filled.
        mBeauInfo2 = event.getData();
        mBeauInfo4 = event.getData();
        detailButton = mBeauInfo2.detailButton;
        changeBianji();
        fillDetails(true);

    }

    /**
     * Shown when the bus reports the email-link notice: a dialog with a fixed title, body and
     * acknowledgment button.
     */
    public void onEventMainThread(BeauEventList.EmailDialogEvent event) {

        MakeTureDialog dialogs = new MakeTureDialog(getActivity(), R.style.DialogLoadingTheme);
        dialogs.show();
        dialogs.setTitleAndBt(getString(R.string.guanlian_emailt_title), getString(R.string.guanlian_email_content), getString(R.string.zhidaole));
    }

    /**
     * Unlike the other two loaders, this handler does not compare record ids, and caching needs
     * only the global cache switch.
     */
    public void onEventMainThread(BeauEventList.BeauInfoTabEvent event) {
        headerbar.completeProgress();

        if (event.isError()) {
            return;
        }

        if ((event.getMessage() != null) && NetStateUtils.isNetworkConnected(mContext)) {
            if ("true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                table.setEntityid(mEntityId);
                table.setUserdata1(event.getMessage());
                db.saveOrUpdate(table, mEntityId);
            }
        } else if ((event.getMessage() != null) && !NetStateUtils.isNetworkConnected(mContext)) {


            // Offline, the cached text is parsed into a JsonObject and mapped to
            // BeauInfoTabEntity, which becomes the event's data.
            JsonParser parser = new JsonParser();
            JsonObject je = parser.parse(event.getMessage()).getAsJsonObject();
            Gson gson = new Gson();
            BeauInfoTabEntity events = gson.fromJson(je, BeauInfoTabEntity.class);
            String id = events.defaultTabId;
            event.setData(events);
        }
        mBeauInfo3 = event.getData();

        checkviewpager = mBeauInfo3.defaultTabId;
        // An "addphone" call log always opens the first page, whatever default the server set.
        if (callLog != null && callLog.length() != 0) {
            if (callLog.equals("addphone")) {
                checkviewpager = "0001";
            }
        }
        setItemJudge();
    }

    /**
     * "0001" selects page 0, "0002" page 1 and "0003" page 2; any other id leaves the current
     * page.
     */
    private void setItemJudge() {
        if (checkviewpager.equals("0001")) {
            setRadioBtnb();
        }
        if (checkviewpager.equals("0002")) {
            setRadioBtna();
        }
        if (checkviewpager.equals("0003")) {
            setRadioBtnc();
        }

    }



    /**
     * isBianji says whether the record offers edit; guanzhuOrcustom is 0 until set, 1 for follow
     * mode and 2 for the first custom button.
     */
    private boolean isBianji = false;
    private int guanzhuOrcustom = 0;

    /**
     * Forwards to fillRelation only when the relation list has entries, so an empty list leaves
     * the related page as it was.
     */
    private void fillDetails(boolean isInDetails) {
        if (mBeauInfo2 == null) {
            return;
        }
        if (!ListUtils.isEmpty(mBeauInfo2.relationList)) {
            fillRelation();
        }
    }

    /**
     * Id of the page to open, from the tab setup; it starts at "0001", the first page.
     */
    private String checkviewpager = "0001";


    /**
     * Hands the relations, the shared button data and the search name read from the record to the
     * related page.
     */
    private void fillRelation() {
        if (mBeauInfo2 == null || ListUtils.isEmpty(mBeauInfo2.relationList)) {
            return;
        }
        relationList = mBeauInfo2.relationList;
        aboutEvent.loadview(relationList, mBeauInfo2, searchNewsName);

    }

    public void clickPhone() {

        callPhone();

    }

    /**
     * Converts the record using its record buttons and owner and company data from the last load;
     * nothing happens before the relations have loaded.
     */
    public void zhuanhuan() {
        if (mBeauInfo4 == null) {
            return;
        }
        Intent intent = new Intent(mContext, ConvertCustomersActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("mBeauInfo.recordIdButton", (Serializable) mBeauInfo4.recordIdButton);
        bundle.putString("mEntityNameID", mEntityNameID);
        bundle.putString("mRecordId", mEntityId);
        bundle.putString("oppName", title);
        intent.putExtra("OwnerName",OwnerName);
        intent.putExtra("OwnerId",OwnerId);
        intent.putExtra("customName",customName);
        intent.putExtra("customId",customId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Returns true when any part is absent: no mBeauInfo1, an empty record list, a null first
     * record, or no tab labels.
     */
    private boolean hasBeauInfoData() {
        return mBeauInfo1 == null ||
                ListUtils.isEmpty(mBeauInfo1.recordInformationList) ||
                mBeauInfo1.recordInformationList.get(0) == null ||
                ListUtils.isEmpty(mBeauInfo1.tabLabel);
    }

    @Override
    public void onDestroy() {
        // Both receivers were registered on mContext, so they are unregistered there, before the
        // bus registration is dropped.
        if (mDynamicRefreshReceiver != null) {
            mContext.unregisterReceiver(mDynamicRefreshReceiver);
        }
        if (mSyncReceiver != null) {
            mContext.unregisterReceiver(mSyncReceiver);
        }
        EventEngine.uregister(this);
        super.onDestroy();
        VoiceMediaManager.release();
    }

    /**
     * Handles taps in the right popup: with n relation menus, positions 0 to n-1 open a create
     * menu, n toggles following, n+1 only closes the popup, and n+2 expands it.
     */
    private class MyMenuClick implements View.OnClickListener {

        private int mPosition;

        public MyMenuClick(int i) {
            mPosition = i;
        }

        @Override
        public void onClick(View v) {
            if (mPosition < ListUtils.getSize(mBeauInfo2.relationCreateUrl)) {
                PopuWindowUtils.dissmiss(mRightMenu);
                BeauInfoEntity.ObjMenu menu = mBeauInfo2.relationCreateUrl.get(mPosition);
                if (menu.relationUrl == null) {
                    return;
                }
                // A fixed marker value for the URL opens the marketing activity screen with the
                // record name and id, instead of a web page.
                if (StringUtils.equals(menu.relationUrl.toString(), "www.campaign.com")) {
                    String jsonname = GsonUtil.getStringByJson("name", mBeauInfo2.recordInformationList.get(0));
                    Intent intent = new Intent(mContext, MarketActivityInfoActivity.class);
                    intent.putExtra("extra.name", jsonname);
                    intent.putExtra("extra.id", mEntityId);
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(mContext, CloudWebViewActivity.class);
                    intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager().getUrlByRoot(menu.relationUrl.toString())));
                    WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save", "m=query", "type=remark"}, 1, new String[]{"/WeiXin_index.action", "m=query"}, true, 2);

                    intent.putExtra("callback",
                            WebSyncDefaultProxy.creatDefaultProxy
                                    ("com.zentario.mobile.refresh").addMonitorParam(param).addHomeMonitor());
                    startActivity(intent);
                }

            } else if (mPosition == ListUtils.getSize(mBeauInfo2.relationCreateUrl)) {
                PopuWindowUtils.dissmiss(mRightMenu);
                followEntity();

            } else if (mPosition == ListUtils.getSize(mBeauInfo2.relationCreateUrl) + 1) {
                PopuWindowUtils.dissmiss(mRightMenu);

            } else if (mPosition == ListUtils.getSize(mBeauInfo2.relationCreateUrl) + 2) {
                showRightPopu(true);
            }

        }

    }


    /**
     * Back navigation depends on where the screen came from. Setting mShiJian to "p" in the first
     * two branches stops the "matter" branch from also running, and from becomes "o" after it.
     */
    @Override
    public void onClickLeft(View view) {
        if ("webview".equals(from)) {
            NewWebViewActivity.instance.finish();
            Intent intent = new Intent(mContext, NewWebViewActivity.class);
            intent.putExtra("MyPushMessageReceiver", "event");
            mShiJian = "p";
            startActivity(intent);
        } else if ("newwebview".equals(from)) {
            AppContext.urlString = UrlManager.getRootUrl() + "/wx_taskquery.action?m=mywork";
            Intent intent = new Intent(mContext, NewWebView.class);
            mShiJian = "p";
            startActivity(intent);
        }
        if ("matter".equals(mShiJian)) {
            NewWebViewActivity.instance.finish();
            Intent intent = new Intent(mContext, NewWebViewActivity.class);
            intent.putExtra("MyPushMessageReceiver", "task");
            from = "o";
            startActivity(intent);
        }
        if ("trnList".equals(from)) {
            IntentMainUI();
        }
        if ("trnOtherList".equals(from)) {
            IntentOtherMainUI();
        }
        // Any non-empty call-log value returns to the main screen, clearing the activities above
        // it.
        if (callLog != null && callLog.length() != 0) {
            Intent intent = new Intent(mContext, MainUIActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // The refresh broadcast is sent both locally and app-wide before this screen and any
        // record-type chooser close.
        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
        intent.putExtra("data", "refresh");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        getActivity().sendBroadcast(intent);
        if (RecordtypeActivity.instance != null) {
            RecordtypeActivity.instance.finish();
        }

        getActivity().finish();
    }

    /**
     * Reads the cached "appMoreList" JSON and starts the main screen once for every tab whose
     * object id equals mObjId; nothing starts when the cache is missing or its result is not
     * valid.
     */
    private void IntentMainUI() {
        String json = SharedPreferencesHelper.getString(mContext, "appMoreList", null);
        if (json != null && !TextUtils.isEmpty(json)) {
            MainMoreEntity mainMoreEntity = new Gson().fromJson(json, MainMoreEntity.class);
            if (mainMoreEntity != null && mainMoreEntity.isResult() && "1".equals(mainMoreEntity.getReturnCode()) && mainMoreEntity.getData() != null && !ListUtils.isEmpty(mainMoreEntity.getData().getCommonList())) {
                for (MainMoreEntity.DataBean.CommonListBean commonListBean : mainMoreEntity.getData().getCommonList()) {
                    if (!ListUtils.isEmpty(commonListBean.getTab())) {
                        for (MainMoreEntity.DataBean.TopListBean topListBean : commonListBean.getTab()) {
                            if (mObjId.equals(topListBean.getObj_id())) {
                                Intent intent = new Intent(mContext, MainUIActivity.class);
                                intent.putExtra("moreDataBean", topListBean);
                                startActivity(intent);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Matches tiaozhuan against each tab URL and against the same URL's UTF-8 bytes read back as
     * GBK, so either form of the text finds the tab.
     */
    private void IntentOtherMainUI() {
        String json = SharedPreferencesHelper.getString(mContext, "appMoreList", null);
        if (json != null && !TextUtils.isEmpty(json)) {
            MainMoreEntity mainMoreEntity = new Gson().fromJson(json, MainMoreEntity.class);
            if (mainMoreEntity != null && mainMoreEntity.isResult() && "1".equals(mainMoreEntity.getReturnCode()) && mainMoreEntity.getData() != null && !ListUtils.isEmpty(mainMoreEntity.getData().getCommonList())) {
                for (MainMoreEntity.DataBean.CommonListBean commonListBean : mainMoreEntity.getData().getCommonList()) {
                    if (!ListUtils.isEmpty(commonListBean.getTab())) {
                        for (MainMoreEntity.DataBean.TopListBean topListBean : commonListBean.getTab()) {
                            String tabTiele1 = "";
                            try {
                                tabTiele1 = new String(topListBean.getUrl().getBytes("utf-8"), "gbk");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (tiaozhuan.equals(topListBean.getUrl()) || tiaozhuan.equals(tabTiele1)) {
                                Intent intent = new Intent(mContext, MainUIActivity.class);
                                intent.putExtra("moreDataBean", topListBean);
                                startActivity(intent);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClickRight(View view) {
        // Only posts a right-menu toggle event; the listener for it lives outside this fragment.
        EventEngine.post(new MenuToggleEventR(false, true));
    }

    private void showRightPopu(boolean update) {
        if (mBeauInfo2 == null) {
            return;
        }

        // Update mode for an open popup: every row except the last becomes visible, and the popup
        // is resized to two fifths of the screen width and a height of min(half the screen, sum of
        // row heights). For example, 1200 px of rows on a 1920 px screen gives 960.
        if (mRightMenu != null && mRightMenu.isShowing() && update) {
            LinearLayout lv = (LinearLayout) mRightMenu.getContentView().findViewById(R.id.pop_holder);
            int childCount = lv.getChildCount();
            int totalHeight = 0;
            for (int i = 0; i < childCount; i++) {
                View childView = lv.getChildAt(i);
                childView.setVisibility(i < childCount - 1 ? View.VISIBLE : View.GONE);
                totalHeight += ViewUtils.getViewMeasuredHeight(childView);
            }

            mRightMenu.update(AppContext.screenW * 2 / 5, Math.min(AppContext.screenH / 2, totalHeight));
        } else {
            PopuWindowUtils.dissmiss(mRightMenu);


            View container = View.inflate(mContext, R.layout.layout_popu_container, null);
            TextView shareView = (TextView) container.findViewById(R.id.textShareBtn);
            shareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRadioBtnb();
                    if (mViewPager.getCurrentItem() != 0) {
                        mViewPager.setCurrentItem(0);
                    }
                    if (mmebView != null) {
                        PopuWindowUtils.dissmiss(mRightMenu);
                        setShare();
                    } else {
                        setShare();
                    }
                    PopuWindowUtils.dissmiss(mRightMenu);
                }
            });
            LinearLayout holder = (LinearLayout) container.findViewById(R.id.pop_holder);
            // Builds n+3 rows: the n create menus, then follow or unfollow, delete and "more".
            // With fewer than 4 menus only "more" is hidden. Otherwise rows after index 3 are
            // hidden except "more". With n=6, rows 0-3 and 8 show, and "more" then reveals the
            // rest through update mode.
            for (int i = 0; i < ListUtils.getSize(mBeauInfo2.relationCreateUrl) + 3; i++) {
                String str_quxiao = getString(R.string.quxiao_beauinfo);
                String str_guanzhu = getString(R.string.guanzhu_beauinfo);
                String str_delete = getString(R.string.delete_beauinfo);
                String str_gengduo = getString(R.string.gengduo_beauinfo);

                View v = View.inflate(mContext, R.layout.layout_pop_item, null);
                ImageView image = (ImageView) v.findViewById(R.id.pop_item_image);
                image.setVisibility(View.GONE);
                TextView text = (TextView) v.findViewById(R.id.pop_item_text);
                ImageView image_line = (ImageView) v.findViewById(R.id.item_line);
                if (i < ListUtils.getSize(mBeauInfo2.relationCreateUrl)) {
                    image.setImageResource(R.drawable.entity_right_menu);
                    text.setText(mBeauInfo2.relationCreateUrl.get(i).relationName);
                } else if (i == ListUtils.getSize(mBeauInfo2.relationCreateUrl)) {
                    image.setImageResource(R.drawable.entity_right_menu);
                    text.setText(isMeFollow ? str_quxiao : str_guanzhu);
                } else if (i == ListUtils.getSize(mBeauInfo2.relationCreateUrl) + 1) {
                    image.setImageResource(R.drawable.entity_right_menu);
                    text.setText(str_delete);
                } else if (i == ListUtils.getSize(mBeauInfo2.relationCreateUrl) + 2) {
                    image.setImageResource(R.drawable.entity_right_menu);
                    text.setText(str_gengduo);
                }
                if (ListUtils.getSize(mBeauInfo2.relationCreateUrl) < 4) {
                    if (i == ListUtils.getSize(mBeauInfo2.relationCreateUrl) + 2) {
                        v.setVisibility(View.GONE);
                    }
                } else if (i > 3) {
                    if (i != ListUtils.getSize(mBeauInfo2.relationCreateUrl) + 2) {
                        v.setVisibility(View.GONE);
                    }
                }
                v.setOnClickListener(new MyMenuClick(i));
                holder.addView(v);
            }
            mRightMenu = new PopupWindow(container, AppContext.screenW * 2 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
            mRightMenu.setBackgroundDrawable(new ColorDrawable(0));
            mRightMenu.setFocusable(true);
            mRightMenu.showAsDropDown(headerbar.getRightLayout());
        }

    }

    /**
     * Same web editor path as the edit button uses when the runtime setting selects H5.
     */
    public void clickEdit() {
        Intent intent = new Intent(mContext, CloudWebViewActivity.class);
        WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save", "m=edit"}, 1, new String[]{"/WeiXin_index.action"}, true, 2);
        intent.putExtra("callback",
                WebSyncDefaultProxy.creatDefaultProxy
                        ("com.zentario.mobile.refresh").addMonitorParam(param).addHomeMonitor());
        if (StringUtils.equalsIgnoreCase(mEntityNameID, "attachement")) {

            intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager().getEntityDetailEditUrl1(mEntityId)));
            startActivity(intent);
        } else {
            intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager().getEntityDetailEditUrl(mEntityId)));
            startActivity(intent);
        }
    }

    /**
     * SyncReceiver reloads the feed for both actions, whether or not that page is resumed.
     */
    private void initReceiver() {
        mSyncReceiver = new SyncReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zentario.mobile.syncWeb");
        filter.addAction("com.zentario.mobile.refresh");
        mContext.registerReceiver(mSyncReceiver, filter);
    }

    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context cont, Intent it) {
            String action = it.getAction();
            // Both actions reload the feed, but only while that page is resumed.
            if (action.equals("index_shuaxin") || action.equals("record_changed_shuaxin")) {
                if (mDynamicFragment != null && mDynamicFragment.isResumed())
                    mDynamicFragment.onRefreshData();
            }
        }
    }

    private class SyncReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (mDynamicFragment != null)
                mDynamicFragment.onRefreshData();
        }
    }

    /**
     * Last fix written by initLocation, read by the sign-in request and the auto-logged call task;
     * lastDBLocation keeps the raw or last known fix.
     */
    public MapLocation currentLoc = new MapLocation();
    private AMapLocation lastDBLocation;
    public boolean isresum = false;

    private int currentIndex = 0;

    @Override
    public void onResume() {
        super.onResume();

        // DynaRef leaves isDynaRef true, so from then on each resume reloads the feed.
        if (isDynaRef) {
            if (mDynamicFragment != null) {
                mDynamicFragment.requestData();
            }
        }
        // Trace: init clears the flag, so the first resume finds false and sets it true; a later
        // resume finds true and reloads the record, but only while the ending-stage value is "0".
        isresum = RunTimeManager.getInstance().getIsrem();
        if (isresum && "0".equals(RunTimeManager.getInstance().getIsSelectingEndingStage())) {
            refreshInfoData();
        } else {
            RunTimeManager.getInstance().setIsrem(true);
        }
        VoiceMediaManager.resume();
        // A "call" request left in the shared data by another screen starts the call flow on
        // return.
        if ("call".equals(SaveTemporaryData.mSmart)) {
            callPhone();

        }
        // Clears the shared web-save message only when it holds the one fixed value compared here.
        if ("保存成功".equals(SaveTemporaryData.saveWebView)) {
            SaveTemporaryData.saveWebView = "";
        }
        if (mDetailFragment != null) {
            // Returning from edit or more recolors the details page once; positon is then reset so
            // plain resumes do not.
            if (positon == 2) {
                mDetailFragment.GetColor();
            }
        }
        positon = 0;


        if (mDetailFragment != null) {
            // Screens opened from a call log recolor the details page on every resume.
            if (callLog != null && callLog.length() != 0) {
                mDetailFragment.GetColor();
            }
        }
        MessageSetNCL();
    }


    private String emails;

    /**
     * Whether the record type supports calling, set by prefix in the record handler.
     */
    public boolean isCall = false;

    /**
     * Needs mBeauInfo1 to have loaded. With no numbers, a notice dialog shows; with one number,
     * the confirm dialog opens at once; with several, the number list panel toggles and a tapped
     * number opens the confirm dialog.
     */
    public void callPhone() {
        if (makeDialog == null) {
            makeDialog = new MakeTureDialog(getActivity(), R.style.DialogLoadingTheme);
        }
        if (mBeauInfo1.allphone == null || mBeauInfo1.allphone.size() == 0) {
            makeDialog.show();
            makeDialog.setTitle(getString(R.string.beau_info_fragment_no_phone));
            return;
        }

        callDialog = new BackTrueDialog(getActivity(), R.style.DialogLoadingTheme, new BackTrueDialog.BackTrue() {
            @Override
            public void rightBt() {
                // After dialing, the user is asked whether to log the call: logging opens the
                // editor with the newest matching call-log entry, and ignoring records a finished
                // call task in the background after a location fix.
                if (StringUtils.isNotBlank(numbers)) {
                    SystemUtils.sendCall(mContext, numbers);
                    callDialog.dismiss();
                    jiludianhuaDialog = new TongYongDialog(getActivity(), R.style.DialogLoadingTheme, new TongYongDialog.BackTrue() {
                        @Override
                        public void rightBt() {
                            // The one-slot array lets the permission lambdas below write the
                            // call-log text, since a captured local must be effectively final.
                            String[] sdf = {""};
                            if (PermissionX.isGranted(getContext(), Manifest.permission.READ_CALL_LOG)) {
                                sdf[0] = getCallLog();
                                String contentd = mContext.getResources().getString(R.string.jiludianhua) + sdf[0];
                                eventContent = contentd;
                                toEdit(contentd);
                            } else {
                                ToastCompat toast = ToastCompat.makeTipToast(getString(R.string.permission_call_log), -1);
                                // Asked only when the call-log permission is missing: granted
                                // opens the editor with the log text, and denied opens it with
                                // empty content.
                                PermissionX.init(getActivity())
                                        .permissions(Manifest.permission.READ_CALL_LOG)
                                        .onBeforeRequestExplain((scope, permissions) -> {
                                            toast.show();
                                            scope.showRequestAgain(permissions);
                                        })
                                        .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel)))
                                        .request((allGranted, grantedList, deniedList) -> {
                                            toast.cancel();
                                            if (allGranted) {
                                                sdf[0] = getCallLog();
                                                String contents = mContext.getResources().getString(R.string.jiludianhua) + sdf[0];
                                                eventContent = contents;
                                                toEdit(contents);
                                            } else {
                                                eventContent = "";
                                                toEdit(eventContent);
                                            }
                                        });
                            }
                        }

                        @Override
                        public void leftBt() {
                            // The returned text is used only when permission was already granted;
                            // otherwise eventContent may be set later by the permission callback.
                            if (!TextUtils.isEmpty(getCallLogPresion())){
                                eventContent = getResources().getString(R.string.jiludianhua) + getCallLogPresion();
                            }
                            initLocation();
                            jiludianhuaDialog.dismiss();
                            callPhoneLayout.setVisibility(View.GONE);
                        }
                    });
                    jiludianhuaDialog.show();
                    jiludianhuaDialog.SetLeftText(getString(R.string.hulue),R.color.call_log_dialog_bt_color);
                    jiludianhuaDialog.SetRightText(getString(R.string.qujilu),R.color.call_log_dialog_bt_color);
                    jiludianhuaDialog.setTextValue(getString(R.string.isjiluphone));
                    jiludianhuaDialog.SetDialogBack(R.drawable.shape_corner12_ffffff);
                    jiludianhuaDialog.setTextTitleGone();
                } else {
                    makeDialog.show();
                    makeDialog.setTitle(getString(R.string.beau_info_fragment_no_phone));
                }
            }

            @Override
            public void leftBt() {
                isShowCallView = true;
                callPhoneLayout.setVisibility(View.GONE);
            }


        });
        // Several numbers: the list picks the number first. The listener is set again on each
        // call, replacing the previous one.
        if (mBeauInfo1.allphone.size() > 1) {
            callPhoneListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {

                    numbers = mBeauInfo1.allphone.get(position).phoneNum;
                    callDialog.show();
                    callDialog.setTextTitle(numbers);
                    callDialog.SetTureText(getString(R.string.call2));
                    callDialog.setNoTitle();

                }
            });
            adapter.changeData(mBeauInfo1.allphone);
            if (isShowCallView) {
                callPhoneLayout.setVisibility(View.VISIBLE);
                isShowCallView = false;
            } else {
                callPhoneLayout.setVisibility(View.GONE);
                isShowCallView = true;
            }

        } else {
            numbers = mBeauInfo1.allphone.get(0).phoneNum;

            callDialog.show();
            callDialog.setTextTitle(numbers);
            callDialog.SetTureText(getString(R.string.call2));
            callDialog.setNoTitle();

        }

    }

    /**
     * Opens the editor for a call activity with the given content. "reuevantType" is put twice, so
     * the later value, the record name, is the one stored. The logging dialog is dismissed after
     * the editor starts.
     */
    private void toEdit(String content) {
        Intent intent = new Intent(getActivity(), EditorActivity.class);
        intent.putExtra("urlId", mEntityId);
        intent.putExtra("beauinfo", "beau");
        intent.putExtra("name", getResources().getString(R.string.jiludianhua));
        intent.putExtra("id", mEntityId);
        intent.putExtra("caename", nametitle);
        intent.putExtra("CustomerActivity", getResources().getString(R.string.jiludianhua));
        intent.putExtra("reuevantType", getResources().getString(R.string.jiludianhua));
        intent.putExtra("isSet", "true");
        intent.putExtra("from", "map");
        intent.putExtra("reuevantType", nametitle);
        intent.putExtra("khmcID", KhmcIDs);
        intent.putExtra("key", "2");
        intent.putExtra("Content", content);
        startActivity(intent);
        jiludianhuaDialog.dismiss();
    }

    /**
     * Remark text for the call task, built from the fixed call label and the newest call-log
     * entry.
     */
    private String eventContent;

    /**
     * On success, location type 167 submits the task with currentLoc as it is; other types first
     * store the address and coordinates. On failure, the last known fix is kept, a toast shows the
     * error code, and no task is sent.
     */
    private void initLocation() {
        LocationManager.getInstance().startLocation(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {

                if (amapLocation.getErrorCode() == 0) {

                    if (167 == amapLocation.getLocationType()) {
                        tijiaoBtn();
                    } else {
                        lastDBLocation = amapLocation;
                        currentLoc = new MapLocation();
                        currentLoc.setAddress(LocationManager.getDetailAddr(amapLocation, false));
                        currentLoc.setLatitude(amapLocation.getLatitude());
                        currentLoc.setLongitude(amapLocation.getLongitude());
                        currentLoc.setGuojia(amapLocation.getCountry());
                        currentLoc.setSheng(amapLocation.getProvince());
                        currentLoc.setShi(amapLocation.getCity());
                        currentLoc.setQu(amapLocation.getDistrict());
                        currentLoc.setMoreAddress(amapLocation.getStreet());
                        currentLoc.setName(LocationManager.getDetailAddr(amapLocation, false));

                        tijiaoBtn();
                    }
                } else {
                    lastDBLocation = LocationManager.getInstance().getLastKnownLocation();
                    showToast(getString(R.string.dingweishibai) + amapLocation.getErrorCode());
                }
            }
        });
    }


    /**
     * A full-width sheet placed at the bottom by setting its y to the display height; tapping
     * outside closes it.
     */
    private void showDialog(boolean isOpen) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.sharepop, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.transparentFrameWindowStyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        final Display d = getActivity().getWindowManager().getDefaultDisplay();
        wl.y = d.getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        setShareListener(isOpen, view, dialog);
        dialog.show();
    }

    public void setShareListener(boolean isOpen, View view, final Dialog dialog) {
        // Returns before wiring any button when external storage is not mounted; otherwise the
        // details page is asked for its picture first.
        if (!createFile()) {
            return;
        }
        mDetailFragment.getPicture();
        TextView btnQq = (TextView) view.findViewById(R.id.btnQq);
        TextView btnqZone = (TextView) view.findViewById(R.id.btnqZone);
        TextView btnWeixin = (TextView) view.findViewById(R.id.btnWeixin);
        TextView btnWeixinQuan = (TextView) view.findViewById(R.id.btnWeixinQuan);
        TextView btnSina = (TextView) view.findViewById(R.id.btnSina);
        TextView textCancle = (TextView) view.findViewById(R.id.text_cancle);
        // isOpen comes from the server's share permission and shows or hides the five external
        // share buttons; the in-app share and cancel buttons are always wired.
        if (isOpen) {
            btnQq.setVisibility(View.VISIBLE);
            btnqZone.setVisibility(View.VISIBLE);
            btnWeixin.setVisibility(View.VISIBLE);
            btnWeixinQuan.setVisibility(View.VISIBLE);
            btnSina.setVisibility(View.VISIBLE);
        } else {
            btnQq.setVisibility(View.GONE);
            btnqZone.setVisibility(View.GONE);
            btnWeixin.setVisibility(View.GONE);
            btnWeixinQuan.setVisibility(View.GONE);
            btnSina.setVisibility(View.GONE);
        }


        btnQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastCompat toast = ToastCompat.makeTipToast(getString(R.string.permission_write), -1);
                // The permission request is asynchronous, and the bitmap is captured in its
                // callback; the intent below is built and started right after the request is
                // issued, but only when the package check passes.
                PermissionX.init(BeauInfoFragment.this)
                        .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .onBeforeRequestExplain((scope, permissions) -> {
                            toast.show();
                            scope.showRequestAgain(permissions);
                        })
                        .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel)))
                        .request((allGranted, grantedList, deniedList) -> {
                            toast.cancel();
                            if (allGranted)
                                PictureUtils.setScrollView(getActivity(), mDetailFragment.getBitmap());
                        });

                Intent intent = new Intent(getActivity(), DrawAct.class);
                intent.putExtra("share", "qq");
                intent.putExtra("Objame", title);
                intent.putExtra("mRecordId", mEntityId);
                intent.putExtra("mEntityNameID", ObjId);
                intent.putExtra("mJiLuName", mJiLuName);
                if (isQQClientAvailable(mContext)) {
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, "您没有安装QQ，请您下载QQ进行分享", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });

        btnqZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each external share captures the details bitmap, then opens DrawAct with a share
                // key, the tab name, the record id, the tab id and the record name.
                PictureUtils.setScrollView(getActivity(), mDetailFragment.getBitmap());
                Intent intent = new Intent();
                intent.setClass(getActivity(), DrawAct.class);
                intent.putExtra("share", "zone");
                intent.putExtra("Objame", title);
                intent.putExtra("mRecordId", mEntityId);
                intent.putExtra("mEntityNameID", ObjId);
                intent.putExtra("mJiLuName", mJiLuName);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        btnWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureUtils.setScrollView(getActivity(), mDetailFragment.getBitmap());
                Intent intent = new Intent();
                intent.setClass(getActivity(), DrawAct.class);
                intent.putExtra("share", "wechat");
                intent.putExtra("Objame", title);
                intent.putExtra("mRecordId", mEntityId);
                intent.putExtra("mEntityNameID", ObjId);
                intent.putExtra("mJiLuName", mJiLuName);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        btnWeixinQuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureUtils.setScrollView(getActivity(), mDetailFragment.getBitmap());
                Intent intent = new Intent();
                intent.setClass(getActivity(), DrawAct.class);
                intent.putExtra("share", "pengyouquan");
                intent.putExtra("Objame", title);
                intent.putExtra("mRecordId", mEntityId);
                intent.putExtra("mEntityNameID", ObjId);
                intent.putExtra("mJiLuName", mJiLuName);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        btnSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureUtils.setScrollView(getActivity(), mDetailFragment.getBitmap());
                Intent intent = new Intent();
                intent.setClass(getActivity(), DrawAct.class);
                intent.putExtra("share", "sina");
                intent.putExtra("Objame", title);
                intent.putExtra("mRecordId", mEntityId);
                intent.putExtra("mEntityNameID", ObjId);
                intent.putExtra("mJiLuName", mJiLuName);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        TextView btnYunXin = (TextView) view.findViewById(R.id.btnYunXin);
        // In-app share opens the timeline composer tied to this record's id and name, marked as a
        // share.
        btnYunXin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SendTimeLineActivity.class);
                intent.putExtra("recordid", mEntityId);
                intent.putExtra("recordname", infoname);
                intent.putExtra("isfenxiang", "true");
                startActivity(intent);
                dialog.dismiss();
            }
        });

        textCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void setRadioBtnc() {
        mViewPager.setCurrentItem(2);
    }

    public void setRadioBtnb() {
        mViewPager.setCurrentItem(0);
    }

    private void setShare() {
        // Asks the server whether external sharing is allowed; data.isshare, which optBoolean
        // reads as false when missing, decides the buttons in the sheet. A failure shows nothing.
        RequestParams requestParams = new RequestParams(UrlManager.getInterfaceUrl());
        requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.addBodyParameter("serviceName", "getSharePermission");
        LogUtils.d("request----", "分享权限 url   " + UrlManager.getInterfaceUrl() + "?serviceName=getSharePermission");
        HttpXutil.postHttp(requestParams, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String entity, String requestData) {
                try {
                    LogUtils.d("request----", "分享权限Success:     " + requestData);
                    JSONObject jsonObject1 = new JSONObject(requestData);
                    JSONObject jsonObject = jsonObject1.getJSONObject("data");
                    boolean isshare = jsonObject.optBoolean("isshare");

                    showDialog(isshare);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleFailure(String message) {

            }
        });
    }

    public void setRadioBtna() {
        mViewPager.setCurrentItem(1);
    }



    private File photoFile;

    // prepares the target file for the shared picture on external storage
    private boolean createFile() {
        // Only MEDIA_MOUNTED passes; the directory is created when missing, photoFile is pointed
        // at a fixed name, and the file itself is not written here.
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(getActivity(), "SD卡不可用", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            String storageDirectory = Environment.getExternalStorageDirectory()
                    .getPath() + "/example/";

            File file = new File(storageDirectory);
            if (!file.exists()) {
                file.mkdirs();
            }
            file = new File(storageDirectory + "demouser.jpg");
            photoFile = file;
        }
        return true;
    }


    /**
     * Sign-in gate for the service report; it stays false unless statusService has succeeded, as
     * described where it is set.
     */
    private boolean isnoqiandao = false;

    /**
     * Scans every installed package for one fixed package name and returns true on the first
     * match, false when none match or the list is null.
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = null;
                try {
                    pn = pinfo.get(i).packageName;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Animation durations in milliseconds used by initAppear: 3000 for three animations and 3300
     * for the second fade-out.
     */
    public int ts = 3000;
    public int ats = 3300;
    public boolean Booappear = true;


    /**
     * Any existing loading dialog is dismissed first, so at most one is held at a time.
     */
    public void onShowLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        loadingDialog = Utils.createLoadingDialog(mContext,
                getResources().getString(R.string.waiting_hint));
        loadingDialog.show();
    }

    public void onDismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    private void followEntity() {
        // Sends the current follow state; on success the flag flips, a toast shows the new state,
        // and a RefreshEntiityListEvent carries [id, "true" or "false"], which this fragment's own
        // handler also receives.
        new OtherPresenter().followRecord(mEntityId, isMeFollow, new RequestListener() {
            @Override
            public void onSuccess(Object result) {
                isMeFollow = !isMeFollow;
                Toast.makeText(mContext, isMeFollow ? getString(R.string.guanzhuchenggong)
                        : getString(R.string.quxiaoguanzhuchenggong), Toast.LENGTH_SHORT).show();
                RefreshEntiityListEvent entiityListEvent = new RefreshEntiityListEvent();
                entiityListEvent.setOk(true);
                entiityListEvent.setData(new String[]{mEntityId, String.valueOf(isMeFollow)});
                EventEngine.post(entiityListEvent);
            }

            @Override
            public void onFailure(ErrorInfo error) {
                String errorMessage = error.getErrorMessage();
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void onEventMainThread(RefreshEntiityListEvent event) {
        if (!event.isOk()) {
            return;
        }
        // Reads only data[1]; the icon and text change only in follow mode, that is, without edit
        // and with no custom buttons.
        isMeFollow = Boolean.parseBoolean(event.getData()[1]);
        if (!isBianji) {
            if (detailButton.customButton == null || detailButton.customButton.size() == 0) {
                if (isMeFollow) {
                    bianji_image.setImageResource(R.drawable.quxiaoguanzhu);
                    bianji_text.setText(R.string.quxiao_guanzhu);
                } else {
                    bianji_image.setImageResource(R.drawable.guanzhu);
                    bianji_text.setText(R.string.guanzhu_jilu);
                }
            }
        }
    }

    /**
     * When the share event allows it, returns to the first page and runs the share permission
     * request.
     */
    public void nEventMainThread(PostShare share) {

        if (share.isshare) {
            setRadioBtnb();
            if (mViewPager.getCurrentItem() != 0) {
                mViewPager.setCurrentItem(0);
            }
            if (mmebView != null) {
                setShare();
            } else {
                setShare();
            }
        }
    }

    /**
     * Badge from the stored unread count: 1 to 99 shows the number, above 99 shows the 99 view
     * instead (150 shows it), and 0 or less hides both.
     */
    private void MessageSetNCL() {
        long messageNx = RunTimeManager.getInstance().getMessageNx();
        message_num_tz.setText(messageNx + "");
        if (messageNx > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
            if (messageNx > 99) {
                message_num_tz.setVisibility(View.INVISIBLE);
                message_num_99.setVisibility(View.VISIBLE);
            }
        } else {
            message_num_tz.setVisibility(View.INVISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same badge rule as MessageSetNCL, using the number pushed on the bus.
     */
    public void onEventMainThread(MessageNumX messageNumX) {
        message_num_tz.setText(messageNumX.messageNumX + "");
        if (messageNumX.messageNumX > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
            if (messageNumX.messageNumX > 99) {
                message_num_tz.setVisibility(View.INVISIBLE);
                message_num_99.setVisibility(View.VISIBLE);
            }
        } else {
            message_num_tz.setVisibility(View.INVISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Fetches the new-page form of this record and caches it as userdata5 when online and caching
     * is on for this object; failures are ignored.
     */
    public void saveEditData() {
        RequestParams requestParams = new RequestParams(UrlManager.getInterfaceUrl());
        requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.addBodyParameter("serviceName", "newPageForMobile");
        requestParams.addBodyParameter("obj", prefix);
        requestParams.addBodyParameter("recordid", mEntityId);
        LogUtils.d("列表值url--------recordid--recordType-留一个--------------", UrlManager.getInterfaceUrl() + "?serviceName=newPageForMobile&obj=" + prefix + "&recordid" + mEntityId);
        HttpXutil.postHttp(requestParams, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String acLists, String requestData) {

                if (requestData != null && NetStateUtils.isNetworkConnected(mContext)) {
                    if ("true".equals(MainUIActivity.instance.queryIsOpenCache()) && MainUIActivity.instance.querySomeObjectIsSettingCache(IsHuanCunID)) {
                        table.setEntityid(mEntityId);
                        table.setUserdata5(requestData);
                        db.saveOrUpdate(table, mEntityId);
                    }
                }
            }

            @Override
            public void handleFailure(String message) {
            }
        });
    }

    /**
     * A field key paired with its value from the record, used to build the subtitle.
     */
    private static class MapKeyObj {
        public String key;
        public String value;

        public MapKeyObj(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * With location and call-log permission already granted, returns the newest call-log text.
     * Otherwise it asks for the permissions and returns "" at once; the callback may then set
     * eventContent.
     */
    private String getCallLogPresion(){
        String[] callLogs = {""};
        if (PermissionX.isGranted(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) && PermissionX.isGranted(getContext(), Manifest.permission.READ_CALL_LOG)) {
            callLogs[0] = getCallLog();
        } else {
            ToastCompat toast = ToastCompat.makeTipToast(getString(R.string.permission_location), -1);
            PermissionX.init(this)
                    .permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CALL_LOG)
                    .onBeforeRequestExplain((scope, permissions) -> {
                        toast.show();
                        scope.showRequestAgain(permissions);
                    })
                    .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel)))
                    .request((allGranted, grantedList, deniedList) -> {
                        toast.cancel();
                        if (allGranted) {
                            callLogs[0] = getCallLog();
                            if (!TextUtils.isEmpty(callLogs[0])) {
                                eventContent = getResources().getString(R.string.jiludianhua) + callLogs[0];
                            }
                        }
                    });
        }
        return callLogs[0];
    }

    // reads only the most recent call log entry
    private String getCallLog() {
        // Default sort order puts the newest call first, and count < 1 stops after that row, so
        // older calls are never read.
        StringBuilder builder = new StringBuilder();
        Cursor cursor = getActivity().getContentResolver()
                .query(CallLog.Calls.CONTENT_URI,
                        new String[]{CallLog.Calls.CACHED_NAME,
                                CallLog.Calls.NUMBER,
                                CallLog.Calls.DATE,
                                CallLog.Calls.DURATION,
                                CallLog.Calls.TYPE}, null, null,
                        CallLog.Calls.DEFAULT_SORT_ORDER);
        if (cursor == null) {
            return "";
        }

        int count = 0;
        while (cursor.moveToNext() && count < 1) {
            String number = cursor.getString(cursor
                    .getColumnIndex(CallLog.Calls.NUMBER));
            long date = cursor.getLong(cursor
                    .getColumnIndex(CallLog.Calls.DATE));

            String date2 = null;
            try {
                date2 = DateUtils.longToString(date, "yyyy-MM-dd HH:mm:ss");
            } catch (ParseException e) {
                e.printStackTrace();
            }

            int duration = cursor.getInt(cursor
                    .getColumnIndex(CallLog.Calls.DURATION));
            // Text is added only when the newest call matches the dialed number, giving "\n<time
            // label>yyyy-MM-dd HH:mm:ss\n<duration label>65S" for 65 seconds; otherwise the result
            // is empty.
            if (numbers.equals(number) ) {
                builder.append("\n" + getString(R.string.tonghuashijian) + date2 + "\n"
                        + getString(R.string.tonghuashichang) + duration + "S");
            }
            count++;
        }
        cursor.close();
        return builder.toString();
    }
    /**
     * The null check covers a location callback that arrives after the fragment has left its
     * activity.
     */
    private void tijiaoBtn() {
        if (getActivity() == null) {
            return;
        }
        EventOrTaskPresenter mEventOrTaskPresenter = new EventOrTaskPresenter();
        AppContext.isSelectedNum = 0;
        EventTaskEntity entity = new EventTaskEntity();
        entity.setBelongtoid(UserManager.getManager().getUser().userId);
        entity.setBelongtoidccname(UserManager.getManager().getUser().userName);
        entity.setOwnerid(UserManager.getManager().getUser().userId);
        entity.setIstask(String.valueOf(1));
        String expiredate = DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd", new Date(System.currentTimeMillis()));
        entity.setExpiredate(expiredate);
        // Contacts and leads ("003", "004") become the who of the task and KhmcIDs the related
        // record; any other id is the related record itself. For example, "003abc" with "001xyz"
        // gives whoobj "003" and relateobj "001".
        String whoObjPrefix = "";
        String relateObjPrefix = "";
        if (StringUtils.isNotBlank(mEntityId)) {
            whoObjPrefix = StringUtils.substring(mEntityId, 0, 3);
            relateObjPrefix = StringUtils.substring(KhmcIDs, 0, 3);
            if (TextUtils.equals(whoObjPrefix, "003") || TextUtils.equals(whoObjPrefix, "004")) {
                entity.setWhoid(mEntityId);
                entity.setWhoobj(whoObjPrefix);
                entity.setRelateid(KhmcIDs);
                entity.setRelateobj(relateObjPrefix);
            } else {
                entity.setRelateid(mEntityId);
                entity.setRelateobj(whoObjPrefix);
            }
        }
        entity.setRemark(eventContent);
        entity.setSubject(getResources().getString(R.string.jiludianhua) + "[" + nametitle + "]");
        entity.setIsemailnotification(String.valueOf(true));
        entity.setIsremider(String.valueOf(true));
        entity.setType(getResources().getString(R.string.jiludianhua));
        entity.setName(getResources().getString(R.string.jiludianhua));
        // The task is stored as already finished, marked completed with the finished status and
        // due today, so it records a call that has happened.
        entity.setIscompleted(String.valueOf(1));
        entity.setStatus(getString(R.string.yijieshu));
        if (currentLoc != null && !TextUtils.isEmpty(currentLoc.getAddress())) {
            entity.setPosition(currentLoc.getAddress());
        }

        // Sent as a "Task" together with currentLoc, whose address was also copied into the
        // position field when present.
        mEventOrTaskPresenter.sendEventAndInsertTimeLine(entity, currentLoc, null, "Task", "");
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
