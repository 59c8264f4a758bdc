package com.zentario.mobile.view.fragment.BeauinfoTwo;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.HeaderViewPager;
import com.zentario.cloudframe.ui.viewgroup.NoHorizontalViewpager;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.CallPhoneAdapter;
import com.zentario.mobile.adapter.RecycleButtomAdapter;
import com.zentario.mobile.bean.PermissionBean;
import com.zentario.mobile.bean.WorkDetailButtomButtonBean;
import com.zentario.mobile.dao.impl.BeauInfoShareSet;
import com.zentario.mobile.db.beauDetailDB;
import com.zentario.mobile.dialog.BackTrueDialog;
import com.zentario.mobile.dialog.BeauInfoFastRecordDialog;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.dialog.DetailButtomButtonDialog;
import com.zentario.mobile.dialog.MakeTureDialog;
import com.zentario.mobile.dialog.ServiceChooseMuBanDialog;
import com.zentario.mobile.dialog.TongYongDialog;
import com.zentario.mobile.entity.BeauDetailTable;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.entity.beau.BeauInfoTabEntity;
import com.zentario.mobile.entity.beau.BeauRecordTypeEntity;
import com.zentario.mobile.entity.chatter.ChatterEventType;
import com.zentario.mobile.entity.map.MapLocation;
import com.zentario.mobile.manager.EaseForPcRequestMangager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.SpUtil;
import com.zentario.mobile.view.activity.BeauinfoDetailActivity;
import com.zentario.mobile.view.activity.RecordtypeActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.fragment.AboutFragment;
import com.zentario.mobile.view.fragment.BeauInfoDynamicFragment;
import com.zentario.mobile.weight.WeakPromptToast;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * Record detail screen. It implements the title bar, permission, tab, header and call-back
 * interfaces so that the request helpers can report straight back to this fragment.
 */
public class BeauInfoTwoFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarCreateClickListener,
        EaseForPcRequestMangager.requestGroupBack, ZentaRioTitleBar.OnTitleBarClickListener,
        BeauInfoShareSet.BeauInfoShareDao, BeauInfoShareSet.BeauInfoGenggaiJilu, BeauInfoRequestInterface.BeauInfoPermissionRequest,
        BeauInfoRequestInterface.BeauInfoTabRequest, BeauInfoRequestInterface.BeauInfoHeaderRequest, BeauInfoRequestInterface.BeauInfoOtherRequest,
        BeauInfoRequestInterface.BeauInfoHeightRequest, BeauInfoShareSet.GetBackDataForPhone, PtrHandler {


    String service_url;

    private static final long UPDATE_THROTTLE_TIME = 300L; // 300ms
    public static String caeid;
    public static String caename;
    @Bind(R.id.dibull)
    FrameLayout dibull;
    @Bind(R.id.menu_foot)
    LinearLayout menu_foot;
    @Bind(R.id.view_pager)
    NoHorizontalViewpager mViewPager;
    @Bind(R.id.call_list)
    ListView callPhoneListview;
    @Bind(R.id.tabs)
    PagerSlidingNewTabStripForAllData changeTabs;
    @Bind(R.id.headerbar)
    ZentaRioTitleBar headerbar;

    @Bind(R.id.tv_beau_value)
    TextView tv_beau_value;
    @Bind(R.id.return_jidi)
    TextView return_jidi;
    @Bind(R.id.bianji_image)
    ImageView bianji_image;
    @Bind(R.id.bianji_text)
    TextView bianji_text;
    @Bind(R.id.goaway_jidi)
    TextView goaway_jidi;
    @Bind(R.id.goaway_xianchang)
    TextView goaway_xianchang;
    @Bind(R.id.arrival_xianchang)
    TextView arrival_xianchang;
    @Bind(R.id.scrollableLayout)
    HeaderViewPager scrollableLayout;
    @Bind(R.id.refresh_layout)
    PtrClassicFrameLayout mRefreshLayoutx;
    @Bind(R.id.ll_ownername)
    LinearLayout ll_ownername;
    @Bind(R.id.ll_qunce)
    LinearLayout ll_qunce;
    @Bind(R.id.load_layout)
    LinearLayout loadLayout;
    @Bind(R.id.ll_service)
    LinearLayout ll_service;
    @Bind(R.id.bianji)
    LinearLayout bianji;
    @Bind(R.id.beau_fenxiang)
    LinearLayout beau_fenxiang;
    @Bind(R.id.beau_list)
    LinearLayout beau_list;
    @Bind(R.id.call_phone_layout)
    LinearLayout callPhoneLayout;
    @Bind(R.id.kuaisujilu)
    LinearLayout kuaisujilu;
    @Bind(R.id.imgdeletess)
    ImageView imgDeletess;
    @Bind(R.id.sbiji)
    ImageView beauEdit;
    @Bind(R.id.saveImg)
    ImageView beausaveimg;
    @Bind(R.id.layout_back)
    RelativeLayout layoutBack;
    @Bind(R.id.tuandui)
    RelativeLayout tuandui;
    TextView tuandui_2;
    TextView tuandui_3;
    TextView tuandui_4;
    LinearLayout beau_callll;
    ImageView beau_suoding;

    @Bind(R.id.ll_information)
    RelativeLayout ll_information;
    public BeauInfoFastRecordDialog dialog;
    @Bind(R.id.message_num_tz)
    TextView message_num_tz;
    @Bind(R.id.message_num)
    TextView message_num_99;
    @Bind(R.id.tianjiahuodong)
    LinearLayout tianjiahuodong;
    @Bind(R.id.gengduo)
    LinearLayout gengduo;
    @Bind(R.id.diandiandian)
    TextView diandiandian;
    RecycleButtomAdapter RecycleButtomadapter;
    @Bind(R.id.footview_recycle)
    RecyclerView footview_recycle;
    GridLayoutManager gridLayoutManager;
    @Bind(R.id.layout_goaway_jidi)
    LinearLayout beau_zhuanhuan;
    @Bind(R.id.layout_top)
    FrameLayout layoutTop;
    @Bind(R.id.toast_hint_content)
    TextView toastHintContent;
    @Bind(R.id.beau_name_sub)
    TextView beau_name_sub;
    @Bind(R.id.beau_name)
    TextView beau_name;
    WeakPromptToast weakPromptToast;

    private AboutFragment aboutEvent;
    public String ObjId = null;
    public List<BeauInfoEntity.TallPhone> allphone;
    private PopupWindow pWindow;

    private CallPhoneAdapter adapter;
    private Dialog loadingDialog;

    beauDetailDB db;

    private BeauInfoDynamicFragment mDynamicFragment;
    private BeauinfoDetailActivity mDetailFragment;
    private AlphaAnimation appearAnimator;
    private AlphaAnimation appearAnimator2;
    private AlphaAnimation disappearAnimator;
    private AlphaAnimation disappearAnimator2;

    private List<BeauRecordTypeEntity.DataBean> DataBean_x;
    private BeauInfoTabEntity beauInfoTabEntity;

    private SyncReceiver mSyncReceiver;
    private String title, emails, numbers, nametitle;
    private ServiceChooseMuBanDialog mServiceChooseMuBanDialog;

    public boolean isDynaRef = false;
    private TongYongDialog jiludianhuaDialog;
    private BackTrueDialog backTruedialog;
    private BackTrueDialog callBackTrueDialog;
    private BackTrueDialog callDialog;
    public String callLog = null;
    public String names = null;
    public String mShiJian = "isa";

    public boolean isCanEdit = true;
    public boolean isLocked = false;

    private String checkviewpager = "0001";


    public int ts = 3000;
    public int ats = 3300;
    public boolean isCall = false;


    private boolean isBianji = false;

    private PopupWindow mRightMenu;
    private String infoname;
    public String jsonname;
    private MyReceiver mDynamicRefreshReceiver;

    public MakeTureDialog makeDialog;


    private String prefix;


    public String tiaozhuan;
    public String mIsShow;

    public String mubanid;

    private List<ChatterEventType> mTypes;
    private RelevantChatAdatperForTwo viewPagerAdapter;
    public String mJiLuName;
    public String mName;
    public String mPname;
    public String mPersionName;
    public String mPersionNameIds;
    private String mObjId;
    private String mObjName;
    private String mEntityNameID;
    private String mRecordId;
    private String IsHuanCunID;
    private String KhmcIDs;
    private String PermissionContact;
    private String searchNewsName;
    private String eventContent;

    public String mData;
    private String OwnerId, OwnerName;
    private Map<String, String[]> mEntityTypes;
    private String caeDate;
    private BeauInfoEntity.DetailBt detailButton;
    private List<BeauInfoEntity.ObjRelation> relationList;

    public String chatter;

    private String customId;
    private String customName;
    private String customUrls;

    private String isexit, isjoin, groupId;


    DetailButtomButtonDialog dialogMore;   //更多
    DetailButtomButtonDialog dialogHuoDong;   //活动
    private boolean isnoqiandao = false;

    private String issave;


    private Boolean isrefrse = false;

    Callback.Cancelable XiangGuanAndButtom = null;
    Callback.Cancelable PermissionHttp = null;

    BeauInfoEntity beauinfoBean, beauinfoOtherData;
    List<WorkDetailButtomButtonBean.DataBean> listbuttomHuoDong = new ArrayList<>();
    List<WorkDetailButtomButtonBean.DataBean> listbuttomfive = new ArrayList<>();
    List<WorkDetailButtomButtonBean.DataBean> listbuttomTop = new ArrayList<>();

    private int guanzhuOrcustom = 0;
    public BeauDetailTable table = new BeauDetailTable();
    public MapLocation currentLoc = new MapLocation();
    private boolean isMeFollow = false;
    ArrayList<Fragment> views = new ArrayList<>();
    List<BeanXuanTingData> listtitle = new ArrayList<>();
    private boolean canEditOwner = false;
    boolean ishenpizhong = false;
    public String isShowTitle = "";
    private String requestKey = "other";
    private String origin = "";
    boolean isUpdating = false;
    private long lastUpdateTime = 0L;
    public boolean isShowCallView = true;

    CallLogLoadingDialog callLogLoadingDialog;

    public String from;
    public String returnCode;
    public String voiceId;


    View callPhoneDisview;

    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            // Only refreshes while the dynamic tab is resumed, so these broadcasts are dropped
            // rather than queued when that tab is paused or not yet created.
            if (action.equals("index_shuaxin") || action.equals("record_changed_shuaxin")) {
                if (mDynamicFragment != null && mDynamicFragment.isResumed()) {
                    mDynamicFragment.onRefreshData();
                }
            }
        }
    }

    private class SyncReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unlike MyReceiver, this refreshes whether or not the dynamic tab is resumed; it
            // needs only that the tab has been created.
            if (mDynamicFragment != null) {
                mDynamicFragment.onRefreshData();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.util.Log.d("LayoutDebug", "onCreateView开始");
        // The base class inflates the layout, so ButterKnife binding has to follow it; before this
        // point every @Bind field is still null.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // A record type picker still open from creating this record is closed once its detail
        // screen is shown.
        if (RecordtypeActivity.instance != null) {
            RecordtypeActivity.instance.finish();
        }
        // Cleared on every view creation so that a value left by an earlier screen does not carry
        // into this record.
        SaveTemporaryData.mSmart = "";
        // 添加全局布局监听器
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 监听根布局变化
                android.util.Log.d("LayoutDebug", "根布局全局布局变化: width=" + view.getWidth() +
                        ", height=" + view.getHeight() +
                        ", visibility=" + (view.getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE"));

                // 监听 ll_information 的变化
                if (ll_information != null) {
                    // The null checks guard against a layout pass after ButterKnife has unbound
                    // the views.
                    android.util.Log.d("LayoutDebug", "头部信息布局变化: height=" + ll_information.getHeight() +
                            ", top=" + ll_information.getTop() +
                            ", visibility=" + (ll_information.getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE"));
                }

                // 监听 ScrollableLayout 的变化
                if (scrollableLayout != null) {
                    android.util.Log.d("LayoutDebug", "ScrollableLayout变化: height=" + scrollableLayout.getHeight() +
                            ", scrollY=" + scrollableLayout.getScrollY() +
                            ", top=" + scrollableLayout.getTop());
                }
            }
        });

        // Runs after binding because it sets the adapter on callPhoneListview and a listener on
        // callPhoneDisview.
        initAppear(); //动画初始化
        android.util.Log.d("LayoutDebug", "onCreateView结束");
        return view;
    }

    /**
     * 动画初始化
     */
    public void initAppear() {
        adapter = new CallPhoneAdapter(getActivity());
        callPhoneListview.setAdapter(adapter);
        callPhoneDisview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Tapping outside the call list closes the panel and sets isShowCallView back to
                // true, so the next open request shows it again.
                callPhoneLayout.setVisibility(View.GONE);
                isShowCallView = true;
            }
        });
        File dir1 = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera/");

        File file = new File(dir1, "lyj" + ".jpg");
        if (!file.exists()) {//如果该文件夹不存在，则进行创建
            file.mkdirs();//创建文件夹
        }
        // Fade durations come from ts and ats in milliseconds. Three animators run for 3000 ms;
        // disappearAnimator2 runs for 3300 ms, so it finishes 300 ms after the other fade-out.
        appearAnimator = new AlphaAnimation(0.0F, 1.0F);
        appearAnimator.setDuration(ts);

        appearAnimator2 = new AlphaAnimation(0.0F, 1.0F);
        appearAnimator2.setDuration(ts);

        disappearAnimator = new AlphaAnimation(1.0F, 0.0F);
        disappearAnimator.setDuration(ts);

        disappearAnimator2 = new AlphaAnimation(1.0F, 0.0F);
        disappearAnimator2.setDuration(ats);
    }

    public void imgDeletess() {
        layoutTop.setVisibility(View.GONE);
    }

    public void getPermissionHttp() {
        // The lock icon starts hidden and is shown again only when the server reports the record
        // as locked. On failure or an empty reply it stays hidden, and isCanEdit and isLocked keep
        // their earlier values.
        beau_suoding.setVisibility(View.GONE);
        RequestParams params = new RequestParams((UrlManager.getRootUrl() + "/api/object/objectInfo/getPermissionById"));
        params.addHeader("Content-Type", "application/j34dson");
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.setAsJsonContent(true);
        JSONObject body = null;
        try {
            // Sends {"id": mRecordId}. If building the JSON throws, no body content is set at all.
            body = new JSONObject().put("id", mRecordId);
            params.setBodyContent(body.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The handle is kept so the request can be cancelled, for example when the fragment is
        // torn down before the reply arrives.
        PermissionHttp = HttpXutil.postHttpForback(params, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String callbackKey, String json) {
                PermissionBean permissionBean = new Gson().fromJson(json, PermissionBean.class);
                // Flags change only when result is true and data is present. Otherwise isCanEdit
                // stays true and isLocked stays false.
                if (permissionBean != null && permissionBean.isResult() && permissionBean.getData() != null) {
                    isCanEdit = permissionBean.getData().isIsEdit();
                    isLocked = permissionBean.getData().isIsLocked();
                    if (permissionBean.getData().isIsLocked()) {
                        beau_suoding.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void handleFailure(String json) {

            }
        });
    }

    /**
     * 是否允许编辑：没有网络时从缓存获取权限，未保存时默认有编辑权限 true；有网络时请求线上权限。
     */
    private void requestPermission() {
        // 有网络时从网络获取数据，没有网络时从从本地获取
        if (!NetStateUtils.isNetworkConnected(mContext)) {

            // Offline, the cached flag is stored under the record id. A record whose flag was
            // never saved defaults to true and is treated as editable.
            if (SpUtil.getBoolean(getActivity(), mRecordId, true)) {
                // 有权限
                if (getActivity().getIntent().getStringExtra("position") != null && "0".equals(getActivity().getIntent().getStringExtra("position"))) {
                    setRadioBtnb();
                } else {
                    selectTab();
                }
                refreshInfoData();
            } else {
                faildToast("无权限");
            }
        } else {

            // Online, the tab selection and data refresh happen in this fragment's
            // BeauInfoPermissionRequest callback rather than here.
            BeauinfoHttpRequest.getInstance(getActivity()).requestPermission(mRecordId, this);
        }


    }


    @Override
    public void init() {
        android.util.Log.d("LayoutDebug", "Fragment init开始");
        db = new beauDetailDB(mContext);
        // The loading dialog is shown before any request starts, so the replies that follow have
        // something to dismiss.
        showDialogTy(getActivity().getString(R.string.msg_load_ing));
        // Views must be set up before listeners are attached and before the header and entity map
        // are filled.
        initViews();
        initListener();

        initHeader();
        initEntityMap();
        // Registered before any request is sent, so events raised by the replies are not missed.
        EventEngine.register(this);


        registerDynamicRefreshReceiver();  //动态

        initReceiver();

        initXiangGuanAdapter();


        // Both permission paths run: requestPermission drives tab selection and the data load,
        // while getPermissionHttp below always posts, even offline, and sets only the edit and
        // lock flags.
        requestPermission();

        MessageSetNCL();

        getPermissionHttp();

    }

    @Override
    protected void showDialogTy(String mes) {
        // Each call builds a new dialog and overwrites the field, so dismissWainting can only
        // close the most recent one.
        callLogLoadingDialog = new CallLogLoadingDialog(getActivity(), R.style.DialogLoadingTheme);
        callLogLoadingDialog.show();
        callLogLoadingDialog.settext(mes);
    }

    @Override
    protected void dismissWainting() {
        // The null check and reset make repeated calls harmless; a second call finds null and does
        // nothing.
        if (callLogLoadingDialog != null) {
            callLogLoadingDialog.dismiss();
            callLogLoadingDialog = null;
        }
    }
}
