/*
 * Shows one record's detail screen and routes the user's actions on it to other screens and server
 * calls. init() reads the fragment arguments, builds the first two pages (dynamic and detail) and
 * registers receivers and callbacks, then starts the permission check. A granted permission leads
 * to selectTab and refreshInfoData; their header responses reach HeadDataDeal and HeightRequest,
 * and HeadDataDeal then asks for related items, whose response OtherDataBack turns into
 * related-list tabs and the bottom button bar. The first three characters of mRecordId pick
 * per-kind behaviour all through the class. Header, tab and related data are cached in one
 * beauDetailDB row (userdata2, userdata1 and userdata3) and read back when offline.
 * Pull-to-refresh cancels every request in flight, rebuilds the pages and restarts the chain at
 * requestPermission.
 */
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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.bean.BindEmailBean;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.util.toast.ToastCompat;
import com.zentario.mobile.view.activity.EmailSendBillActivity;
import java.util.HashMap;
import retrofit2.Call;
import retrofit2.Response;
import android.widget.Toast;
import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.dialog.ReCallApprovalDialog;
import com.zentario.mobile.presenter.BeauPresenter;
import com.zentario.mobile.util.NewTaskOrEventUtil;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.view.activity.EditorActivity;
import com.zentario.mobile.view.activity.MasterSalveActivity;
import com.zentario.mobile.view.activity.YuyueActivity;
import com.zentario.mobile.view.activity.beautMore.ChangePersonActivity;
import com.zentario.mobile.view.activity.beautMore.ChangeRecordActivity;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;
import java.io.Serializable;
import android.app.Activity;
import android.util.DisplayMetrics;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.zentario.mobile.bean.my;
import com.zentario.mobile.dao.impl.ApprovalEngineImpl;
import com.zentario.mobile.model.ParseJson;
import com.zentario.mobile.util.AnimViewUtils;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.view.activity.ApprovalPendingActivity;
import com.zentario.mobile.view.activity.MyApproval;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.widget.Watermark;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.DbException;
import okhttp3.RequestBody;
import com.zentario.mobile.view.activity.NewMoreActivity;
import com.zentario.mobile.view.activity.NewSelectActivity;
import com.zentario.mobile.view.activity.TeamShareActivity;
import android.content.IntentFilter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.im_huanxin.conference.EaseAddQunCeDialog;
import com.zentario.mobile.manager.LocationManager;
import com.zentario.mobile.view.activity.EmailSendActivity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import com.zentario.cloudframe.model.ServiceModel;
import com.zentario.cloudframe.net.async.ZentarioXtuilListCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilNoRecodeCallBack;
import com.zentario.mobile.adapter.MuBanAdapter;
import com.zentario.mobile.entity.UserJurisdictionEntity;
import com.zentario.mobile.im_huanxin.ui.ChatActivity;
import com.zentario.mobile.manager.ContactsManager;
import com.zentario.mobile.view.activity.SelectActivity;
import com.zentario.mobile.view.activity.ServiceAppointActivity;
import com.google.zxing.integration.android.IntentIntegrator;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import org.json.JSONArray;
import android.content.ClipboardManager;
import android.widget.CheckBox;
import com.zentario.mobile.dialog.DaoHangAddressDialog;
import com.zentario.mobile.util.SystemUtils;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.Myinformation;
import com.zentario.mobile.view.activity.UrlSeleteActivity;
import com.zentario.cloudframe.bus.RefreshEvent;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.mobile.dao.impl.ChatterEngineImpl;
import com.zentario.mobile.entity.beau.BeauInfoAllHeaderEntity;
import com.zentario.mobile.manager.CacheManager;
import com.zentario.mobile.util.ViewUtils;
import androidx.viewpager.widget.ViewPager;
import com.zentario.cloudframe.bus.RefreshNumEvent;
import com.zentario.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.zentario.mobile.bean.BeauRelatedNum;
import com.zentario.mobile.dao.BeauInfoWeiTieDao;
import com.zentario.mobile.util.VoiceMediaManager;
import com.zentario.mobile.view.activity.beautMore.ConvertCustomersActivity;
import com.zentario.mobile.view.fragment.BeauFollowHistoryFragment;
import java.util.Objects;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import checkauto.camera.com.util.SharedPreferencesHelper;
import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.mobile.util.PopuWindowUtils;
import com.zentario.mobile.view.main.newmainui.MainMoreEntity;
import com.zentario.mobile.view.web.NewWebView;
import com.zentario.mobile.view.web.NewWebViewActivity;
import java.io.UnsupportedEncodingException;
import android.Manifest;
import android.widget.AdapterView;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.view.activity.editpicture.PictureUtils;
import com.zentario.mobile.view.activity.picutils.DrawAct;
import com.zentario.mobile.view.dynamic.SendTimeLineActivity;
import com.permissionx.guolindev.PermissionX;
import android.content.ContentResolver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.CallLog;
import androidx.core.app.ActivityCompat;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.util.DateUtils;
import com.zentario.mobile.bean.OpenSuodingBean;
import com.zentario.mobile.bean.TeamShareBean;
import com.zentario.mobile.entity.EventTaskEntity;
import com.zentario.mobile.event.refresh.RefreshEntiityListEvent;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.model.PostShare;
import com.zentario.mobile.presenter.EventOrTaskPresenter;
import com.zentario.mobile.presenter.OtherPresenter;
import com.zentario.mobile.util.DateChangeUtil;
import com.zentario.mobile.util.LocalLog;
import com.zentario.mobile.util.NetWork;
import java.text.ParseException;
import java.util.Date;

/**
 * The fragment passes itself as the listener to several singletons (BeauInfoShareSet,
 * BeauInfoRequestInterface, EaseForPcRequestMangager, BeauinfoHttpRequest), so most server results
 * come back through the interface methods implemented below rather than through local callbacks.
 * Besides the pull-to-refresh handler, it also handles the three title-bar click interfaces.
 */
public class BeauInfoTwoFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarCreateClickListener,
        EaseForPcRequestMangager.requestGroupBack, ZentaRioTitleBar.OnTitleBarClickListener,
        BeauInfoShareSet.BeauInfoShareDao, BeauInfoShareSet.BeauInfoGenggaiJilu, BeauInfoRequestInterface.BeauInfoPermissionRequest,
        BeauInfoRequestInterface.BeauInfoTabRequest, BeauInfoRequestInterface.BeauInfoHeaderRequest, BeauInfoRequestInterface.BeauInfoOtherRequest,
        BeauInfoRequestInterface.BeauInfoHeightRequest, BeauInfoShareSet.GetBackDataForPhone, PtrHandler {


    /**
     * Holds the text read from a QR scan in onActivityResult; createOtherObjects passes it as
     * "weburl" to whichever creation screen is opened for prefix s60.
     */
    String service_url;

    /**
     * A 300 ms interval; updateTabsAndPager throttles with the same 300 ms written as a literal.
     */
    private static final long UPDATE_THROTTLE_TIME = 300L; // 300ms
    public static String caeid;
    /**
     * Static, so it is shared by every instance of this fragment. HeadDataDeal sets it to the
     * record's name, and initlistenerForButtom passes it to the new task/event helper and to the
     * editor screens as "caename".
     */
    public static String caename;
    /**
     * Made visible once header or related data arrive and hidden when refreshInfoData throws.
     * HeadDataDeal stops early while it is null, which happens when the view is not bound.
     */
    @Bind(R.id.dibull)
    FrameLayout dibull;
    /**
     * The older fixed footer. initButton shows it only when the server's mobilebottomstatus is not
     * "1"; otherwise the RecyclerView footer replaces it.
     */
    @Bind(R.id.menu_foot)
    LinearLayout menu_foot;
    /**
     * Page 0 holds the dynamic feed and page 1 the detail fragment; related-list pages follow from
     * index 2. setRadioBtnb, setRadioBtna and setRadioBtnc jump to pages 0, 1 and 2.
     */
    @Bind(R.id.view_pager)
    NoHorizontalViewpager mViewPager;
    /**
     * Shows the record's phone numbers inside callPhoneLayout, and only when callPhone finds more
     * than one number.
     */
    @Bind(R.id.call_list)
    ListView callPhoneListview;
    /**
     * Tab strip bound to mViewPager with listtitle; its titles and counts are redrawn through
     * notifyDataSetChanged whenever listtitle entries change.
     */
    @Bind(R.id.tabs)
    PagerSlidingNewTabStripForAllData changeTabs;
    @Bind(R.id.headerbar)
    ZentaRioTitleBar headerbar;

    /**
     * Shows the first character of the owner's name; HeightRequest also makes it visible when the
     * share-group list has exactly one entry.
     */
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
    /**
     * Header-collapsing container. Its current scrollable container must be the fragment of the
     * page on screen, so every page switch re-points it (see initXiangGuanAdapter).
     */
    @Bind(R.id.scrollableLayout)
    HeaderViewPager scrollableLayout;
    /**
     * Pull-to-refresh wrapper. Its handler is attached only in initRefresh, which runs once
     * permission is granted, so pulling does nothing before that.
     */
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
    /**
     * Overlay holding the phone list. callPhone toggles it, and most other buttons hide it before
     * they open something else so that it does not stay over the next screen.
     */
    @Bind(R.id.call_phone_layout)
    LinearLayout callPhoneLayout;
    @Bind(R.id.kuaisujilu)
    LinearLayout kuaisujilu;
    @Bind(R.id.imgdeletess)
    ImageView imgDeletess;
    /**
     * Edit icon. initButton shows it only in the old-footer mode; in the RecyclerView mode editing
     * is reached through the "Edit" button instead.
     */
    @Bind(R.id.sbiji)
    ImageView beauEdit;
    /**
     * Shown only when the "issave" argument equals "updata".
     */
    @Bind(R.id.saveImg)
    ImageView beausaveimg;
    @Bind(R.id.layout_back)
    RelativeLayout layoutBack;
    @Bind(R.id.tuandui)
    RelativeLayout tuandui;
    /**
     * tuandui_2, tuandui_3 and tuandui_4 show the first character of share-group entries at
     * indexes 1, 2 and 3 (see HeightRequest).
     */
    TextView tuandui_2;
    TextView tuandui_3;
    TextView tuandui_4;
    LinearLayout beau_callll;
    /**
     * Lock badge. getPermissionHttp shows it when the server reports the record as locked, and
     * tapping it offers unlocking to one fixed profile id only.
     */
    ImageView beau_suoding;

    @Bind(R.id.ll_information)
    RelativeLayout ll_information;
    /**
     * Quick-record dialog created in initViews; the "Post" button and the kuaisujilu button fill
     * it with the header bean and record id before showing it.
     */
    public BeauInfoFastRecordDialog dialog;
    /**
     * Unread-message badge that shows the exact count; message_num_99 takes its place once the
     * count passes 99.
     */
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
    /**
     * Only null-checked in the shown code: the team toast callback and the WeiTieSuccess callback
     * do their work only while it is non-null.
     */
    WeakPromptToast weakPromptToast;

    /**
     * When set, HeadDataDeal hands it the record's "modify" permission string.
     */
    private AboutFragment aboutEvent;
    /**
     * Id of the first tab label from the header response; the share screens receive it as
     * "mEntityNameID".
     */
    public String ObjId = null;
    /**
     * Phone numbers delivered through BackData. callPhone reads it: none shows the no-phone
     * dialog, one goes straight to the dial confirmation, several open the list overlay.
     */
    public List<BeauInfoEntity.TallPhone> allphone;
    private PopupWindow pWindow;

    private CallPhoneAdapter adapter;
    private Dialog loadingDialog;

    /**
     * Local cache keyed by record id. The single table row holds the tab info in userdata1, the
     * header response in userdata2 and the related-items response in userdata3.
     */
    beauDetailDB db;

    /**
     * Page-0 fragment, created again by each initXiangGuanAdapter call. Both broadcast receivers
     * refresh it only while it exists.
     */
    private BeauInfoDynamicFragment mDynamicFragment;
    /**
     * Page-1 fragment, built by BeauinfoDetailActivity.getbeauinfodetail. HeadDataDeal gives it
     * the object API name, and the share code takes its picture and bitmap.
     */
    private BeauinfoDetailActivity mDetailFragment;
    private AlphaAnimation appearAnimator;
    private AlphaAnimation appearAnimator2;
    private AlphaAnimation disappearAnimator;
    private AlphaAnimation disappearAnimator2;

    /**
     * Record types returned for a prefix by setHttp; createOtherObjects opens a chooser when it
     * holds two or more.
     */
    private List<BeauRecordTypeEntity.DataBean> DataBean_x;
    /**
     * Holds the server's default tab id, which SelectTab copies into checkviewpager.
     */
    private BeauInfoTabEntity beauInfoTabEntity;

    private SyncReceiver mSyncReceiver;
    /**
     * numbers is the phone number the user chose to dial; getCallLog compares it with the newest
     * call-log entry. nametitle is the record name used in titles, chat group names and the call
     * task subject.
     */
    private String title, emails, numbers, nametitle;
    private ServiceChooseMuBanDialog mServiceChooseMuBanDialog;

    public boolean isDynaRef = false;
    /**
     * Prompt shown right after dialing that asks whether to log the call; toEdit and its left
     * button both dismiss it.
     */
    private TongYongDialog jiludianhuaDialog;
    private BackTrueDialog backTruedialog;
    /**
     * Confirmation dialog for phone numbers tapped in highlight rows; callDialog does the same job
     * for the record's own phone list.
     */
    private BackTrueDialog callBackTrueDialog;
    private BackTrueDialog callDialog;
    /**
     * Holds the "callLog" argument. The value "addphone" makes initHeader open the editor at once,
     * makes SelectTab force the dynamic tab, and makes onClickLeft return to the main screen.
     */
    public String callLog = null;
    public String names = null;
    /**
     * Set from the "matters" argument. The value "matter" makes the back button reopen the web
     * task list, and the value is also passed to the more screen.
     */
    public String mShiJian = "isa";

    /**
     * Starts true so editing is allowed until getPermissionHttp returns; a failed permission
     * request therefore leaves editing allowed.
     */
    public boolean isCanEdit = true;
    public boolean isLocked = false;

    /**
     * Default tab code used by setItemJudge: "0002" selects the detail page (1), and "0001" or any
     * other value selects the dynamic page (0).
     */
    private String checkviewpager = "0001";


    /**
     * Durations in milliseconds: initAppear gives three fade animations ts (3000) and the last
     * fade-out ats (3300).
     */
    public int ts = 3000;
    public int ats = 3300;
    public boolean isCall = false;


    /**
     * Becomes true when changeBianji finds a standard "edit" button; the follow-state event then
     * leaves the bianji icon unchanged.
     */
    private boolean isBianji = false;

    private PopupWindow mRightMenu;
    /**
     * Record name copied from the header; the timeline share sends it as "recordname".
     */
    private String infoname;
    public String jsonname;
    private MyReceiver mDynamicRefreshReceiver;

    /**
     * Created on first use by callPhone and reused to show the "no phone number" message.
     */
    public MakeTureDialog makeDialog;


    /**
     * Set from the "prefix" argument and passed to MasterSalveActivity when the record is edited
     * natively.
     */
    private String prefix;


    /**
     * Set from the "tiaozhuan" argument; IntentOtherMainUI compares it with the URLs of the cached
     * app menu entries.
     */
    public String tiaozhuan;
    /**
     * The record's "isconvert" value. For leads "true" hides the conversion button and shows the
     * call button; "" or "false" does the opposite.
     */
    public String mIsShow;

    /**
     * Report template id sent to ServiceAppointActivity: the server default if it is in the list,
     * otherwise the first template, and replaced by any pick in the dropdown.
     */
    public String mubanid;

    /**
     * Activity types. initChatterEventTypes fills it from the cache first and then replaces it
     * with the server list; it feeds the activity dialog and fillEventTypes.
     */
    private List<ChatterEventType> mTypes;
    private RelevantChatAdatperForTwo viewPagerAdapter;
    /**
     * Kept so that initXiangGuanAdapter can remove the previous listener before adding a new one;
     * without that, every refresh would stack one more listener pointing at an old views list.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;
    public String mJiLuName;
    public String mName;
    public String mPname;
    public String mPersionName;
    public String mPersionNameIds;
    /**
     * Starts as the "OBJID" argument and is replaced by the first tab label's objectid. The values
     * "account" and "opportunity" enable the group-chat button and pick the "iskehu" flag.
     */
    private String mObjId;
    private String mObjName;
    /**
     * Lower-cased objectapiname of the first tab label. The value "attachement" selects the
     * alternate web edit URL.
     */
    private String mEntityNameID;
    /**
     * The record being shown. Its first three characters pick contact (003), opportunity (002),
     * lead (004), account (001), 006, 007, 023 and the service prefixes s41, s26 and s42.
     */
    private String mRecordId;
    /**
     * Id of the first tab label. The cache writes ask MainUIActivity whether caching is switched
     * on for this object id.
     */
    private String IsHuanCunID;
    /**
     * Account id ("khmc") of a contact record; sent to the editors and used as the related record
     * when a call task is saved.
     */
    private String KhmcIDs;
    /**
     * The header's "modify" value, handed to the opportunity-history and contact related
     * fragments.
     */
    private String PermissionContact;
    private String searchNewsName;
    /**
     * Text of a call note: the call-log label followed by getCallLog's time and duration text.
     * tijiaoBtn saves it as the task remark.
     */
    private String eventContent;

    public String mData;
    private String OwnerId, OwnerName;
    /**
     * Maps a three-character record prefix, or "other", to a string array resource; filled in
     * initEntityMap.
     */
    private Map<String, String[]> mEntityTypes;
    /**
     * The "huncundata" argument, a JSON array. When present, the "name" of its first element
     * replaces the displayed record name.
     */
    private String caeDate;
    private BeauInfoEntity.DetailBt detailButton;
    private List<BeauInfoEntity.ObjRelation> relationList;

    public String chatter;

    private String customId;
    private String customName;
    private String customUrls;

    /**
     * Values returned by requestback: isexit "true" means a chat group already exists for the
     * record, and isjoin "true" means the user is already a member; addQunCe uses them to choose
     * join or create.
     */
    private String isexit, isjoin, groupId;


    /**
     * dialogMore is rebuilt on every tap of "more". dialogHuoDong is built once and then reused;
     * it shares the listbuttomHuoDong list instance, which initButton clears.
     */
    DetailButtomButtonDialog dialogMore;   //更多
    DetailButtomButtonDialog dialogHuoDong;   //活动
    /**
     * Gate for generating a service report (request 10004). statusService sets it from the arrival
     * state for s41 records and to true for every other case, including failures.
     */
    private boolean isnoqiandao = false;

    private String issave;


    /**
     * Set when the approval screen is opened; onResume then reloads the related items and buttons
     * once and clears it.
     */
    private Boolean isrefrse = false;

    /**
     * Handles of this fragment's own requests, kept so that onRefreshBegin and onDestroy can
     * cancel them.
     */
    Callback.Cancelable XiangGuanAndButtom = null;
    Callback.Cancelable PermissionHttp = null;

    /**
     * beauinfoBean is the header response (record fields, tab labels). beauinfoOtherData is the
     * related-items response (relations, create URLs, buttons).
     */
    BeauInfoEntity beauinfoBean, beauinfoOtherData;
    /**
     * listbuttomfive holds at most four server buttons plus a "more" entry; listbuttomTop holds
     * the overflow; listbuttomHuoDong holds the activity types shown in the activity dialog.
     */
    List<WorkDetailButtomButtonBean.DataBean> listbuttomHuoDong = new ArrayList<>();
    List<WorkDetailButtomButtonBean.DataBean> listbuttomfive = new ArrayList<>();
    List<WorkDetailButtomButtonBean.DataBean> listbuttomTop = new ArrayList<>();

    private int guanzhuOrcustom = 0;
    /**
     * One cache row reused for all three cache writes; each write sets its own userdata field and
     * saves the row under mRecordId.
     */
    public BeauDetailTable table = new BeauDetailTable();
    /**
     * Last known location. initLocation2 fills it for the sign-in buttons and initLocation fills
     * it before saving a call task; it starts as an empty MapLocation.
     */
    public MapLocation currentLoc = new MapLocation();
    /**
     * Starts from the "beau.ismefollow" argument and is flipped on each successful follow change;
     * initButton uses it to label the Follow/Unfollow button.
     */
    private boolean isMeFollow = false;
    /**
     * Page fragments in pager order; each index matches the entry of listtitle at the same index.
     */
    ArrayList<Fragment> views = new ArrayList<>();
    List<BeanXuanTingData> listtitle = new ArrayList<>();
    /**
     * True when HeightRequest finds the owner is the current user, the user has the fixed profile
     * id, or the server grants it; passed to the team share screen.
     */
    private boolean canEditOwner = false;
    /**
     * Blocks a second "Submit" while one approval submission is in flight; both outcomes of the
     * request clear it.
     */
    boolean ishenpizhong = false;
    /**
     * The "titleShow" argument; the value "no" keeps the title bar text empty.
     */
    public String isShowTitle = "";
    private String requestKey = "other";
    private String origin = "";
    /**
     * isUpdating and lastUpdateTime together throttle updateTabsAndPager.
     */
    boolean isUpdating = false;
    private long lastUpdateTime = 0L;
    /**
     * Toggle state of the phone-list overlay: true means the next callPhone with several numbers
     * shows it, false means the next one hides it.
     */
    public boolean isShowCallView = true;

    CallLogLoadingDialog callLogLoadingDialog;

    /**
     * Navigation source from the arguments; onClickLeft uses it to decide which screen to reopen
     * before the host closes.
     */
    public String from;
    public String returnCode;
    public String voiceId;


    View callPhoneDisview;

    /**
     * Refreshes the dynamic page for the two actions registered in registerDynamicRefreshReceiver,
     * and only while that page is resumed.
     */
    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            // The filter registers only these two actions, so any intent arriving here carries one
            // of them.
            if (action.equals("index_shuaxin") || action.equals("record_changed_shuaxin")) {
                if (mDynamicFragment != null && mDynamicFragment.isResumed()) {
                    mDynamicFragment.onRefreshData();
                }
            }
        }
    }

    /**
     * Refreshes the dynamic page for the web sync and refresh broadcasts registered in
     * initReceiver, whether or not that page is resumed.
     */
    private class SyncReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mDynamicFragment != null) {
                mDynamicFragment.onRefreshData();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.util.Log.d("LayoutDebug", "onCreateView开始");
        // The base class inflates getLayoutId's layout; binding must happen before initAppear
        // reaches for callPhoneListview.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // A record-type chooser left open from a previous create flow is closed as soon as the
        // detail screen appears.
        if (RecordtypeActivity.instance != null) {
            RecordtypeActivity.instance.finish();
        }
        // Clears the flag that HeadDataDeal sets to "add" for unconverted leads, so a previous
        // lead's value does not carry over.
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

        // Must follow binding, since it sets the adapter on the bound phone list.
        initAppear(); //动画初始化
        android.util.Log.d("LayoutDebug", "onCreateView结束");
        return view;
    }

    /**
     * 动画初始化
     */
    public void initAppear() {
        // The same adapter is reused by callPhone, which swaps in the phone list through
        // changeData.
        adapter = new CallPhoneAdapter(getActivity());
        callPhoneListview.setAdapter(adapter);
        callPhoneDisview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                callPhoneLayout.setVisibility(View.GONE);
                isShowCallView = true;
            }
        });
        // Only the parent directory is created when lyj.jpg is missing; the image file itself is
        // not written here.
        File dir1 = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera/");

        File file = new File(dir1, "lyj" + ".jpg");
        if (!file.exists()) {//如果该文件夹不存在，则进行创建
            file.getParentFile().mkdirs();//创建文件夹
        }
        // Each fade runs from fully transparent to opaque or back over ts milliseconds; the second
        // fade-out uses the longer ats.
        appearAnimator = new AlphaAnimation(0.0F, 1.0F);
        appearAnimator.setDuration(ts);

        appearAnimator2 = new AlphaAnimation(0.0F, 1.0F);
        appearAnimator2.setDuration(ts);

        disappearAnimator = new AlphaAnimation(1.0F, 0.0F);
        disappearAnimator.setDuration(ts);

        disappearAnimator2 = new AlphaAnimation(1.0F, 0.0F);
        disappearAnimator2.setDuration(ats);
    }

    /**
     * Hides the top hint banner that changeLei shows.
     */
    public void imgDeletess() {
        layoutTop.setVisibility(View.GONE);
    }

    /**
     * Hides the lock badge first so a lock shown for an earlier state does not stay up while the
     * new answer is pending. Sends {"id": mRecordId} as JSON. A successful answer sets isCanEdit
     * and isLocked and shows the badge when locked; a failure leaves the current flags untouched.
     */
    public void getPermissionHttp() {
        beau_suoding.setVisibility(View.GONE);
        RequestParams params = new RequestParams((UrlManager.getRootUrl() + "/api/object/objectInfo/getPermissionById"));
        params.addHeader("Content-Type", "application/json");
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.setAsJsonContent(true);
        JSONObject body = null;
        try {
            // put can only throw for this body if the value is invalid; in that case no body is
            // set and the request still goes out.
            body = new JSONObject().put("id", mRecordId);
            params.setBodyContent(body.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The handle is kept so that onRefreshBegin and onDestroy can cancel it.
        PermissionHttp = HttpXutil.postHttpForback(params, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String callbackKey, String json) {
                PermissionBean permissionBean = new Gson().fromJson(json, PermissionBean.class);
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

            BeauinfoHttpRequest.getInstance(getActivity()).requestPermission(mRecordId, this);
        }


    }


    /**
     * Order matters: the cache db must exist before any response is handled, and initHeader must
     * read mRecordId from the arguments before initXiangGuanAdapter builds pages for it and before
     * requestPermission sends it. EventEngine.register lets the onEventMainThread methods receive
     * events. getPermissionHttp runs alongside the main chain and only updates the edit and lock
     * flags.
     */
    @Override
    public void init() {
        android.util.Log.d("LayoutDebug", "Fragment init开始");
        db = new beauDetailDB(mContext);
        // The loading dialog stays up until HeightRequest, refreshInfoData's offline or error
        // path, or onDestroyView dismisses it.
        showDialogTy(getActivity().getString(R.string.msg_load_ing));
        initViews();
        initListener();

        initHeader();
        initEntityMap();
        EventEngine.register(this);


        registerDynamicRefreshReceiver();  //动态

        initReceiver();

        initXiangGuanAdapter();


        requestPermission();

        MessageSetNCL();

        getPermissionHttp();

    }

    @Override
    protected void showDialogTy(String mes) {
        callLogLoadingDialog = new CallLogLoadingDialog(getActivity(), R.style.DialogLoadingTheme);
        callLogLoadingDialog.show();
        callLogLoadingDialog.settext(mes);
    }

    @Override
    protected void dismissWainting() {
        // Nulling the field makes a second dismiss call do nothing.
        if (callLogLoadingDialog != null) {
            callLogLoadingDialog.dismiss();
            callLogLoadingDialog = null;
        }
    }



    /**
     * Builds the bottom button bar from the server's button list; the list is changed in place.
     * With mobilebottomstatus "1" the RecyclerView footer is used, otherwise the fixed footer and
     * the edit icon are shown. Server buttons are filtered, split into up to four visible buttons
     * plus "more", and the grid gets one column per visible entry. Callers must have set
     * beauinfoOtherData first: OtherDataBack checks it for null before calling, and followEntity
     * runs only after buttons exist.
     */
    public void initButton(List<WorkDetailButtomButtonBean.DataBean> list) {
        if ("1".equals(beauinfoOtherData.mobilebottomstatus)) {

            if (!ListUtils.isEmpty(list)) {
                footview_recycle.setVisibility(View.VISIBLE);
            } else {
                footview_recycle.setVisibility(View.GONE);
            }

            menu_foot.setVisibility(View.GONE);
            beauEdit.setVisibility(View.GONE);
        } else {
            beauEdit.setVisibility(View.VISIBLE);
            footview_recycle.setVisibility(View.GONE);
            menu_foot.setVisibility(View.VISIBLE);

        }
        // All three lists are cleared so that repeated calls, such as after a follow change, do
        // not add duplicates.
        listbuttomHuoDong.clear();
        listbuttomfive.clear();
        listbuttomTop.clear();
        if (!ListUtils.isEmpty(list)) {
            if (!ListUtils.isEmpty(list)) {
                // Iterates from the end so that removing index i never shifts the entries not yet
                // visited.
                for (int i = list.size() - 1; i >= 0; i--) {
                    // A custom button is kept only when its event is "URL"; every other custom
                    // button is dropped.
                    if ("CustomButton".equals(list.get(i).getCategory())) {
                        if (!"URL".equals(list.get(i).getEvent())) {
                            list.remove(i);
                        }
                    } else if ("Allocation".equals(list.get(i).getName()) ||
                            "Clone".equals(list.get(i).getName()) ||
                            "Share".equals(list.get(i).getName()) ||
                            "Dispatch".equals(list.get(i).getName()) ||
                            "transferOrder".equals(list.get(i).getName()) ||
                            "GenerateReport".equals(list.get(i).getName()) ||
                            "ViewKnowledge".equals(list.get(i).getName()) ||
                            "AbortClose".equals(list.get(i).getName()) ||
                            "CompleteClose".equals(list.get(i).getName()) ||
                            "finishWork".equals(list.get(i).getName()) ||
                            "Arrive".equals(list.get(i).getName()) ||
                            "Setout".equals(list.get(i).getName()) ||
                            "StartWork".equals(list.get(i).getName())) {
                        // Actions that are not offered on this screen are removed from the list.
                        list.remove(i);
                    } else if ("Follow".equals(list.get(i).getName())) {

                        if (isMeFollow) {
                            WorkDetailButtomButtonBean.DataBean dataBean3 = new WorkDetailButtomButtonBean.DataBean();
                            dataBean3.setLabel(getString(R.string.quxiaoguanzhu));
                            dataBean3.setName("Unfollow");

                            list.set(i, dataBean3);

                        } else {
                            WorkDetailButtomButtonBean.DataBean dataBean3 = new WorkDetailButtomButtonBean.DataBean();
                            dataBean3.setLabel(getString(R.string.guanzhu));
                            dataBean3.setName("Follow");
                            list.set(i, dataBean3);
                        }
                    }
                }

                // The first four remaining buttons go to the bar and the rest to the "more" sheet.
                // For example, seven buttons give four bar buttons plus "more" and three sheet
                // entries.
                for (int i = 0; i < list.size(); i++) {
                    if (i < 4) {
                        listbuttomfive.add(list.get(i));
                    } else {
                        listbuttomTop.add(list.get(i));

                    }
                }
                // The "more" entry is added only when something actually overflows, so the bar
                // never holds more than five entries.
                if (list.size() > 4) {
                    WorkDetailButtomButtonBean.DataBean dataBean3 = new WorkDetailButtomButtonBean.DataBean();
                    dataBean3.setLabel("更多");
                    dataBean3.setName("morebutton");
                    listbuttomfive.add(dataBean3);
                }


            }
            RecycleButtomadapter = new RecycleButtomAdapter(getActivity(), listbuttomfive);
            // The span count equals the number of bar entries, so 1 to 5 entries each fill the
            // width evenly; an empty list after filtering keeps the default of 5.
            gridLayoutManager = new GridLayoutManager(getActivity(), 5);

            if (listbuttomfive.size() == 1) {
                gridLayoutManager = new GridLayoutManager(getActivity(), 1);

            } else if (listbuttomfive.size() == 2) {
                gridLayoutManager = new GridLayoutManager(getActivity(), 2);

            } else if (listbuttomfive.size() == 3) {
                gridLayoutManager = new GridLayoutManager(getActivity(), 3);

            } else if (listbuttomfive.size() == 4) {
                gridLayoutManager = new GridLayoutManager(getActivity(), 4);

            } else if (listbuttomfive.size() == 5) {
                gridLayoutManager = new GridLayoutManager(getActivity(), 5);

            }
            footview_recycle.setLayoutManager(gridLayoutManager);
            footview_recycle.setAdapter(RecycleButtomadapter);


            RecycleButtomadapter.setOnItemClickListener(new RecycleButtomAdapter.OnItemClickListener() {
                @Override
                public void onItemClicked(View view, int pos) {
                    // "more" opens a bottom sheet listing both the overflow and the bar buttons;
                    // the bounds checks in its callback keep a stale position from indexing past
                    // either list.
                    if ("morebutton".equals(listbuttomfive.get(pos).getName())) {

                        dialogMore = new DetailButtomButtonDialog(getActivity(), "false", listbuttomTop, listbuttomfive, listbuttomHuoDong, new DetailButtomButtonDialog.onItemClick() {

                            @Override
                            public void itemclick(int position, String type) {
                                if ("buttom".equals(type)) {
                                    if (position >= 0 && position < listbuttomfive.size())
                                        initlistenerForButtom(listbuttomfive.get(position), "");
                                } else if ("top".equals(type)) {
                                    if (position >= 0 && position < listbuttomTop.size())
                                        initlistenerForButtom(listbuttomTop.get(position), "");
                                }

                            }
                        }, R.style.DialogLoadingTheme);
                        // Zero decor padding, full width and bottom gravity make the dialog a
                        // full-width bottom sheet.
                        Window window = dialogMore.getWindow();
                        window.getDecorView().setPadding(0, 0, 0, 0);
                        //获得window窗口的属性
                        WindowManager.LayoutParams lp = window.getAttributes();
                        //设置窗口宽度为充满全屏
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        //设置窗口高度为包裹内容
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        //将属性设置给窗口
                        window.setAttributes(lp);
                        window.setGravity(Gravity.BOTTOM);
                        dialogMore.setCanceledOnTouchOutside(true);
                        dialogMore.show();


                    } else {
                        initlistenerForButtom(listbuttomfive.get(pos), "");
                    }


                }


            });
        }

    }




    /**
     * Opens the bill email screen for this record with the email already bound to it.
     */
    public void setIntentZhifu(String mEmail) {
        android.content.Intent intent = new android.content.Intent(getActivity(), EmailSendBillActivity.class);
        intent.putExtra("invoiceid", mRecordId);
        intent.putExtra("email", mEmail);
        startActivity(intent);
    }

    /**
     * Asks the service for the record's email page info. Only a response without the
     * "cache_header" header is acted on: an empty or missing email shows the bind-email tip,
     * otherwise setIntentZhifu opens the bill email screen. Failures are silent.
     */
    private void bindEmail() {
        Map<String, Object> param = new HashMap<>();
        param.put("serviceName", "getEmailPageInfo");
        param.put("binding", RunTimeManager.getInstance().getServerBinding());
        param.put("recordId", mRecordId);
        CCData.INSTANCE.getCCWSService().getFilter(param)
                .enqueue(new retrofit2.Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

                        if (response.body() == null) {
                            return;
                        }

                        if (response.headers().get("cache_header") == null) {// 第一次请求返回
                            if (response.body().isSuccess()) {
                                BindEmailBean emailBean = JsonUtil.fromJson(response.body().getData(), BindEmailBean.class);
                                if (emailBean == null || TextUtils.isEmpty(emailBean.email)) {
                                    ToastCompat.makeText(getString(R.string.bind_email_tips)).show();
                                } else {
                                    setIntentZhifu(emailBean.email);

                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                    }
                });
    }


    /**
     * Runs the action of a bottom, overflow or activity-dialog button, chosen by its name and, for
     * activity types, by its label. Passing activity "activity" marks items that came from the
     * activity dialog; those reach the sign-in and call-log editors through the label checks
     * further down. Names with no matching branch fall through to the relation-URL web view, or to
     * a not-supported toast when there is no URL.
     */
    public void initlistenerForButtom(WorkDetailButtomButtonBean.DataBean dataBean, String activity) {
        if ("Request Pay Online".equals(dataBean.getName())) {//添加邮箱
            //绑定邮箱
            bindEmail();
        } else {
            if ("Email".equals(dataBean.getName())) {//发送邮件
                callPhoneLayout.setVisibility(View.GONE);
                isBindEmail();
            } else {
                // NewTaskOrEventUtil receives the static caename, so it uses the name of the
                // record whose header loaded last.
                if ("New Event".equals(dataBean.getName())) {//添加事件
                    NewTaskOrEventUtil newTaskOrEventUtil = new NewTaskOrEventUtil();
                    newTaskOrEventUtil.getinstance(getActivity(), mRecordId, caename);
                    newTaskOrEventUtil.setEventOrTask("Event");
                } else {
                    if ("New Task".equals(dataBean.getName())) {//添加任务
                        NewTaskOrEventUtil newTaskOrEventUtil = new NewTaskOrEventUtil();
                        newTaskOrEventUtil.getinstance(getActivity(), mRecordId, caename);
                        newTaskOrEventUtil.setEventOrTask("Task");
                    } else {
                        // followEntity's argument means "currently followed", so Unfollow passes
                        // true and Follow passes false.
                        if ("Unfollow".equals(dataBean.getName())) {//取消关注
                            followEntity(true);
                        } else {
                            if ("Follow".equals(dataBean.getName())) {//关注
                                followEntity(false);
                            } else {
                                // Switches to the detail page first; setShare then checks the
                                // share permission and opens the share dialog, which takes the
                                // detail page's picture.
                                if ("Have A Share In".equals(dataBean.getName())) {//共享设置
                                    callPhoneLayout.setVisibility(View.GONE);
                                    setRadioBtna();
                                    if (mViewPager.getCurrentItem() != 1) {
                                        mViewPager.setCurrentItem(1);
                                    }
                                    setShare();
                                } else {
                                    if ("Call".equals(dataBean.getName())) {//拨打电话
                                        callPhone();
                                    } else {
                                        if ("Return Pool".equals(dataBean.getName())) {//移入公海，不做处理
                                        } else {
                                            // The first tap builds the activity dialog from the
                                            // non-blank type values in mTypes; later taps reuse it
                                            // and return quietly when the shared list is empty.
                                            // With no types at all, a toast is shown and no dialog
                                            // is built.
                                            if ("Activity".equals(dataBean.getName())) {
                                                callPhoneLayout.setVisibility(View.GONE);
                                                if (dialogMore != null) dialogMore.dismiss();
                                                if (dialogHuoDong != null) {
                                                    //如果listhuodong没有数据则不显示dialog
                                                    if(ListUtils.isEmpty(listbuttomHuoDong))
                                                        return;
                                                    dialogHuoDong.show();
                                                } else {
                                                    if (!ListUtils.isEmpty(mTypes)) {

                                                        for (ChatterEventType type : mTypes) {
                                                            if(StringUtils.isBlank(type.codevalue))
                                                                continue;
                                                            WorkDetailButtomButtonBean.DataBean data = new WorkDetailButtomButtonBean.DataBean();
                                                            data.setLabel(type.codevalue);
                                                            listbuttomHuoDong.add(data);
                                                        }

                                                    }

                                                    //如果listhuodong为空则toast提示
                                                    if(ListUtils.isEmpty(listbuttomHuoDong)){
                                                        ToastCompat.makeIconText(getContext(),getString(R.string.tips_no_active)).show();
                                                        return;
                                                    }

                                                    // Bottom items picked in this dialog re-enter with
                                                    // an empty activity marker; top items are activity
                                                    // types and re-enter with "activity".
                                                    dialogHuoDong = new DetailButtomButtonDialog(
                                                            getActivity(), "true", listbuttomTop, listbuttomfive, listbuttomHuoDong
                                                            , new DetailButtomButtonDialog.onItemClick() {
                                                        @Override
                                                        public void itemclick(int po, String from) {

                                                            if ("buttom".equals(from)) {
                                                                if (!ListUtils.isEmpty(listbuttomfive)) {
                                                                    if (po >=0&& po <listbuttomfive.size()) {
                                                                        initlistenerForButtom(listbuttomfive.get(po), "");
                                                                    }

                                                                }


                                                            } else if ("top".equals(from)) {
                                                                if(ListUtils.isEmpty(listbuttomHuoDong))
                                                                    return;

                                                                if(po>=0&&po<listbuttomHuoDong.size())
                                                                    initlistenerForButtom(listbuttomHuoDong.get(po), "activity");
                                                            }
                                                        }
                                                    }, R.style.DialogLoadingTheme);
                                                    Window window = dialogHuoDong.getWindow();
                                                    window.getDecorView().setPadding(0, 0, 0, 0);
                                                    WindowManager.LayoutParams lp = window.getAttributes();
                                                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                                    window.setAttributes(lp);
                                                    window.setGravity(Gravity.BOTTOM);
                                                    dialogHuoDong.setCanceledOnTouchOutside(true);
                                                    dialogHuoDong.show();
                                                }
                                            } else {
                                                if("Lead_Convers".equals(dataBean.getName())){
                                                    zhuanhuan();
                                                }
                                                else {
                                                    if ("Edit".equals(dataBean.getName())) {//基本信息编辑
                                                        // Editing is refused while isCanEdit is false; it is
                                                        // true by default and getPermissionHttp can turn it
                                                        // off.
                                                        if(!isCanEdit){
                                                            faildToast(getString(R.string.no_edit_permission));
                                                            return;
                                                        }

                                                        // Records with prefix 023 are edited in
                                                        // YuyueActivity. The other kinds use the web editor
                                                        // or MasterSalveActivity, depending on the
                                                        // per-tenant H5 switch.
                                                        if (mRecordId.startsWith("023")) {
                                                            Intent intent = new Intent(mContext, YuyueActivity.class);
                                                            intent.putExtra("recordID", mRecordId);
                                                            intent.putExtra("BINAJI", true);
                                                            startActivity(intent);
                                                        } else {
                                                            if(RunTimeManager.getInstance().getCaeIsH5OrAPP()){
                                                                Intent intent = new Intent(mContext, CloudWebViewActivity.class);
                                                                // When the web page hits a save or edit URL and
                                                                // returns to the home page, the proxy sends
                                                                // "com.zentario.mobile.refresh", which SyncReceiver
                                                                // turns into a dynamic-page refresh.
                                                                WebSyncDefaultProxy.MonitorParam[] params = {
                                                                        new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save","m=edit"},1,new String[]{"/WeiXin_index.action"},true,2),//保存修改之后刷新列表
                                                                };
                                                                intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(params[0]).addHomeMonitor());
                                                                if (StringUtils.equalsIgnoreCase(mEntityNameID, "attachement")) {
                                                                    intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager().getEntityDetailEditUrl1(mRecordId)));
                                                                    startActivity(intent);
                                                                } else {
                                                                    intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager().getEntityDetailEditUrl(mRecordId)));
                                                                    startActivity(intent);
                                                                }
                                                            }else {
                                                                Intent intent = new Intent(mContext, MasterSalveActivity.class);
                                                                intent.putExtra("recordID", mRecordId);
                                                                intent.putExtra("prefix", prefix);
                                                                startActivity(intent);
                                                            }

                                                        }
                                                    } else {
                                                        if ("Submit".equals(dataBean.getName())) {//提交审批
                                                            if (ishenpizhong) {
                                                                return;
                                                            }
                                                            // Set before the request so a second tap during
                                                            // submission returns early; tijiaoshenpi clears it
                                                            // in both callbacks.
                                                            ishenpizhong = true;
                                                            tijiaoshenpi(mRecordId);
                                                        } else {
                                                            if ("Recall".equals(dataBean.getName())) {//撤回审批
                                                                ReCallApprovalDialog dialog = new ReCallApprovalDialog();

                                                                Bundle bundle = new Bundle();
                                                                bundle.putString("isRequired", "false");
                                                                bundle.putString("ids", mRecordId);  //当前对象的Id
                                                                // Type 3 tells the dialog to recall the approval of
                                                                // the record given in "ids".
                                                                bundle.putInt("type", 3);  //操作类型   3=撤回审批
                                                                dialog.setArguments(bundle);

                                                                dialog.show(getActivity().getFragmentManager(), "ReCallApprovalDialog");
                                                            } else {
                                                                if ("morebutton".equals(dataBean.getName())) {//查看更多，不做处理
                                                                } else {
                                                                    if ("Post".equals(dataBean.getName())) {//发布信息
                                                                        callPhoneLayout.setVisibility(View.GONE);
                                                                        setRadioBtnb();
                                                                        // The quick-record dialog opens on the dynamic page,
                                                                        // and the shared mBeauInfoTui flag is set to "No"
                                                                        // for the screens it opens.
                                                                        dialog.show();
                                                                        dialog.setdata(beauinfoBean, mRecordId);
                                                                        SaveTemporaryData.mBeauInfoTui = "No";
                                                                    } else {
                                                                        if ("Change Owner".equals(dataBean.getName())) {//变更拥有人
                                                                            Intent intent5 = new Intent(getActivity(), ChangePersonActivity.class);
                                                                            intent5.putExtra("mPersionName", mPersionName);//人员
                                                                            intent5.putExtra("mPersionNameIds", mPersionNameIds);//人员的IDs
                                                                            intent5.putExtra("OwerName", OwnerName);
                                                                            intent5.putExtra("OwerNameID", OwnerId);
                                                                            intent5.putExtra("mObjId", mObjId);//对象
                                                                            intent5.putExtra("mEntityNameIDs", mEntityNameID);
                                                                            startActivity(intent5);
                                                                        } else {
                                                                            if ("Delete".equals(dataBean.getName())) {//删除

                                                                                deleteDialog();
                                                                            } else {
                                                                                if ("Change Record Type".equals(dataBean.getName())) {//更改记录类型

                                                                                    // Changing the record type is offered only in the
                                                                                    // RecyclerView footer mode; in the other mode the
                                                                                    // button does nothing.
                                                                                    if ("1".equals(beauinfoOtherData.mobilebottomstatus)) {
                                                                                        Intent intent = new Intent(getActivity(), ChangeRecordActivity.class);
                                                                                        intent.putExtra("mRecordId", mRecordId);
                                                                                        intent.putExtra("mType", dataBean.getRecordDefault());
                                                                                        intent.putExtra("LIST", (Serializable) dataBean.getRecordList());

                                                                                        startActivity(intent);
                                                                                    }

                                                                                } else {

                                                                                    // The plain-space labels are handled here before the
                                                                                    // activity check, whatever the activity marker is,
                                                                                    // and open the task editor with key "2". A missing
                                                                                    // task permission stops with a toast.
                                                                                    if ("记录电话".equals(dataBean.getLabel()) || "Log a Call".equals(dataBean.getLabel())) {//记录电话

                                                                                        if (!CApplication.TaskPermission) {
                                                                                            Utils.setFaceToast(getActivity(), getString(R.string.nopermission_task));
                                                                                            return;
                                                                                        }
                                                                                        Intent intent = new Intent(getActivity(), EditorActivity.class);
                                                                                        intent.putExtra("urlId", mRecordId);
                                                                                        intent.putExtra("key", "2");
                                                                                        intent.putExtra("CustomerActivity",dataBean.getLabel());
                                                                                        intent.putExtra("reuevantType",dataBean.getLabel());
                                                                                        intent.putExtra("name", dataBean.getLabel());
                                                                                        intent.putExtra("caename", caename);
                                                                                        intent.putExtra("from", "web");
                                                                                        intent.putExtra("khmcID",KhmcIDs);
                                                                                        startActivity(intent);
                                                                                    } else if ("Review Approval".equals(dataBean.getName())) {//审批
                                                                                        JinXingShenpi();

                                                                                    } else if ("activity".equals(activity)) {
                                                                                        if ("签到".equals(dataBean.getLabel()) || "Sign In".equals(dataBean.getLabel()) ||
                                                                                                "记录电话".equals(dataBean.getLabel()) || "Log a\u00a0Call".equals(dataBean.getLabel())) {//签到//记录电话

                                                                                            if (!CApplication.eventPermission) {
                                                                                                Utils.setFaceToast(getActivity(), getString(R.string.nopermission_event));
                                                                                                return;
                                                                                            }
                                                                                            Intent intent = new Intent(getActivity(), EditorActivity.class);
                                                                                            intent.putExtra("urlId", mRecordId);//id
                                                                                            intent.putExtra("beauinfo", "beau");
                                                                                            intent.putExtra("name", dataBean.getLabel());
                                                                                            intent.putExtra("id", mRecordId);//id
                                                                                            intent.putExtra("caename", caename);
                                                                                            intent.putExtra("CustomerActivity",dataBean.getLabel());
                                                                                            intent.putExtra("reuevantType",dataBean.getLabel());
                                                                                            intent.putExtra("isSet", "true");
                                                                                            intent.putExtra("from", "map");
                                                                                            intent.putExtra("reuevantType",dataBean.getLabel());
                                                                                            startActivity(intent);
                                                                                        } else {
                                                                                            // The lower-case "log a call" label differs from
                                                                                            // both earlier forms, so it is handled here with the
                                                                                            // same task-editor setup as above.
                                                                                            if ("记录电话".equals(dataBean.getLabel()) || "log a call".equals(dataBean.getLabel())) {//记录电话
                                                                                                if (!CApplication.TaskPermission) {
                                                                                                    Utils.setFaceToast(getActivity(), getString(R.string.nopermission_task));
                                                                                                    return;
                                                                                                }
                                                                                                Intent intent = new Intent(getActivity(), EditorActivity.class);
                                                                                                intent.putExtra("urlId", mRecordId);
                                                                                                intent.putExtra("key", "2");
                                                                                                intent.putExtra("CustomerActivity", dataBean.getLabel());
                                                                                                intent.putExtra("reuevantType",dataBean.getLabel());
                                                                                                intent.putExtra("name", dataBean.getLabel());
                                                                                                intent.putExtra("caename", caename);
                                                                                                intent.putExtra("from", "web");
                                                                                                intent.putExtra("khmcID",KhmcIDs);
                                                                                                startActivity(intent);

                                                                                            } else {
                                                                                                // "Sign In" is already taken by the first activity
                                                                                                // branch, so in practice only the Chinese sign-in
                                                                                                // visit label gets here; it opens the event editor
                                                                                                // with key "1" and isSet.
                                                                                                if ("签到拜访".equals(dataBean.getLabel()) || "Sign In".equals(dataBean.getLabel())) {//签到拜访
                                                                                                    if (!CApplication.eventPermission) {
                                                                                                        Utils.setFaceToast(getActivity(), getString(R.string.nopermission_event));
                                                                                                        return;
                                                                                                    }
                                                                                                    Intent intent = new Intent(getActivity(), EditorActivity.class);
                                                                                                    intent.putExtra("urlId", mRecordId);
                                                                                                    intent.putExtra("key", "1");
                                                                                                    intent.putExtra("CustomerActivity", dataBean.getLabel());
                                                                                                    intent.putExtra("reuevantType",dataBean.getLabel());
                                                                                                    intent.putExtra("name", dataBean.getLabel());
                                                                                                    intent.putExtra("caename", caename);
                                                                                                    intent.putExtra("from", "web");
                                                                                                    intent.putExtra("isSet", "true");
                                                                                                    startActivity(intent);
                                                                                                } else {
                                                                                                    // Any other activity type opens the event editor
                                                                                                    // with key "1" and the type's label as the name,
                                                                                                    // still gated by the event permission.
                                                                                                    if (!CApplication.eventPermission) {
                                                                                                        Utils.setFaceToast(getActivity(), getString(R.string.nopermission_event));
                                                                                                        return;
                                                                                                    }
                                                                                                    Intent intent = new Intent(getActivity(), EditorActivity.class);
                                                                                                    intent.putExtra("urlId", mRecordId);
                                                                                                    intent.putExtra("key", "1");
                                                                                                    intent.putExtra("CustomerActivity", dataBean.getLabel());
                                                                                                    intent.putExtra("reuevantType",dataBean.getLabel());
                                                                                                    intent.putExtra("name", dataBean.getLabel());
                                                                                                    intent.putExtra("caename", caename);
                                                                                                    intent.putExtra("from", "web");
                                                                                                    startActivity(intent);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    } else if (!TextUtils.isEmpty(dataBean.getRelationUrl())) {

                                                                                        // Buttons that carry a relation URL open it in the
                                                                                        // web view, resolved against the root URL, with
                                                                                        // monitors that send the refresh broadcast after a
                                                                                        // save or query.
                                                                                        Intent intent = new Intent(getActivity(), CloudWebViewActivity.class);
                                                                                        intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager().getUrlByRoot(dataBean.getRelationUrl())));
                                                                                        WebSyncDefaultProxy.MonitorParam[] params = {
                                                                                                new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save","m=query","type=remark"},1,new String[]{"/WeiXin_index.action","m=query"},true,2),//保存记录之后刷新列表
                                                                                        };
                                                                                        intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(params[0]).addHomeMonitor());
                                                                                        startActivity(intent);
                                                                                    } else {
                                                                                        ToastCompat.makeIconText(getActivity(), getString(R.string.system_not_support), R.drawable.white_crying_face).show();
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }

                                                }
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks for confirmation; only the right button goes on to deleteEntity, and the left button
     * just closes the dialog.
     */
    private void deleteDialog() {
        BackTrueDialog dialog=new BackTrueDialog(getActivity(),R.style.DialogLoadingTheme);
        dialog.show();
        dialog.SetTureText(getString(R.string.queding));
        String quedining=getString(R.string.quedingdeletedata);
        dialog.setTextTitle(quedining);
        dialog.setLeftClick(new BackTrueDialog.BackTrue(){

            @Override
            public void rightBt() {
                deleteEntity();

            }

            @Override
            public void leftBt() {
                dialog.dismiss();

            }

        });

    }

    /**
     * Deletes through BeauPresenter. Success closes the host activity. Failure shows the error,
     * dismisses the quick-record dialog field (the confirmation dialog is local to deleteDialog)
     * and also closes the host.
     */
    private void deleteEntity() {

        BeauPresenter presenter = new BeauPresenter();
        presenter.deleteEntity(mRecordId, mEntityNameID,new RequestListener() {
            @Override
            public void onSuccess(Object object) {
                // getActivity() can be null once the fragment is detached; the catch absorbs that
                // case.
                try {
                    getActivity().finish();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(ErrorInfo error) {
                Toast.makeText(getActivity(), error.getErrorMessage(), Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                getActivity().finish();
            }
        });
    }

    /**
     * Submits the record for approval with empty comments and a loading dialog. On success the
     * related items and buttons are reloaded so the bar shows the new approval state. A returnInfo
     * of "Manual" opens the approval screen so the user can continue there, and any other failure
     * text is shown as a toast.
     */
    private void tijiaoshenpi(String relatedId){
        final CallLogLoadingDialog dialog = new CallLogLoadingDialog(getActivity(), R.style.DialogLoadingTheme);

        dialog.show();
            Map<String, Object> object = new HashMap<String, Object>();
        object.put("relatedId", relatedId);
        object.put("comments", "");
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), JsonUtil.toJson(object));
        CCData.INSTANCE.getCCWSService().postSubmitApproval(body).enqueue(new retrofit2.Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                dialog.dismiss();
                // Cleared before the body check so the guard opens again even when the body is
                // empty.
                ishenpizhong = false;
                if (response.body() == null) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response.body().toString());
                    if(json.optBoolean("result")){
                        requestDataForXiangGuanAndButtom(mRecordId,BeauInfoTwoFragment.this);
                    }else{
                        if("Manual".equals(json.optString("returnInfo"))){
                            tiaozhuanshenpi(getActivity());
                        }else {
                            faildToast(json.optString("returnInfo"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                dialog.dismiss();
                ishenpizhong = false;
            }
        });
    }

    /**
     * Opens the approval screen with TYPE 2 for this record and closes the given activity.
     */
    private void tiaozhuanshenpi(Activity activity) {
        Intent intent = new Intent(getActivity(), MyApproval.class);
        intent.putExtra("workItemId",mRecordId);
        intent.putExtra("TYPE",2);
        startActivity(intent);
        activity.finish();
    }

    /**
     * Loads the user's approval tasks for this record and opens the first item of the first group.
     * isrefrse is set so that, after the approval screen returns, onResume reloads the buttons.
     * Failures are ignored.
     */
    public void JinXingShenpi() {
        new ApprovalEngineImpl().GetManagementTask_z(RunTimeManager.getInstance().getUserId(),1,mRecordId, new ResultCallBack<com.google.gson.JsonObject>() {
            @Override
            public void onSuccess(com.google.gson.JsonObject obj) {
                Gson gson = new Gson();
                ParseJson jsonz = gson.fromJson(obj,ParseJson.class);
                List<my> list = new ArrayList<my>();
                List<ParseJson.Zu> resultList = jsonz.resultList;
                if(resultList!=null&&resultList.size()>0) {
                    // Assumes the first group has at least one item whenever resultList is
                    // non-empty.
                    my myApprovalItem = resultList.get(0).data.get(0);
                    isrefrse = true;
                    Intent intent = new Intent(getActivity(), ApprovalPendingActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("extra", myApprovalItem);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }

            @Override
            public void onFailure(ErrorInfo error) {

            }
        });
    }

    /**
     * An empty or null message falls back to the generic request-failed text; the toast is built
     * from a custom layout and given 3000 ms through Indefinite.
     */
    public void faildToast(String message) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_center, null);
        TextView white_crying_face_titles = view.findViewById(R.id.white_crying_face_titles);
        if(TextUtils.isEmpty(message)){
            white_crying_face_titles.setText(mContext.getResources().getString(R.string.myqingqiu));
        } else {
            white_crying_face_titles.setText(message);
        }
        new ToastUtil(mContext, view, Toast.LENGTH_SHORT).Indefinite(mContext, "", 3000).show();
    }

    //无网络时读取本地缓存，有网络时请求服务器
    public void selectTab() {
        try {
            if (!NetStateUtils.isNetworkConnected(mContext)) {
                BeauDetailTable row=db.queryData(mRecordId);
                if(row==null||"".equals(row))
                    return;
                String userdata1=row.getUserdata1();
                if(userdata1==null||"".equals(userdata1))
                    return;
                // Offline the entity argument is null and the cached string drives SelectTab.
                SelectTab(null, userdata1);
            } else {
                BeauinfoHttpRequest.getInstance(getActivity()).requestTable(mRecordId, this);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    /**
     * Chooses where beauInfoTabEntity comes from. Online with a raw string, the string is cached
     * in userdata1 when global caching is on and the given entity is kept. Offline with a string,
     * the string is parsed into the entity. Otherwise the given entity is used as is. The page
     * does not change here; setItemJudge later applies checkviewpager.
     */
    public void SelectTab(BeauInfoTabEntity beauInfoTabEntity1, String localdata) {
        if(headerbar!=null)
        headerbar.completeProgress();
        if (localdata != null && NetStateUtils.isNetworkConnected(mContext)) {
            // Relies on MainUIActivity.instance being alive to read the global cache switch.
            if ("true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                table.setEntityid(mRecordId);
                table.setUserdata1(localdata);
                db.saveOrUpdate(table, mRecordId);
            }
            beauInfoTabEntity = beauInfoTabEntity1;
        } else if (localdata != null && !NetStateUtils.isNetworkConnected(mContext)) {
            //离线时解析本地缓存的数据
            JsonParser jsonParser = new JsonParser();
            com.google.gson.JsonObject element1 = jsonParser.parse(localdata).getAsJsonObject();
            Gson gson = new Gson();
            beauInfoTabEntity = gson.fromJson(element1, BeauInfoTabEntity.class);
        } else {

            beauInfoTabEntity = beauInfoTabEntity1;
        }
        // A null entity keeps the previous checkviewpager.
        if (beauInfoTabEntity == null) return;
        checkviewpager = beauInfoTabEntity.defaultTabId;
        if (callLog != null) {
            // Screens opened from a call log always start on the dynamic tab, whatever default the
            // server sends.
            if (callLog.equals("addphone")) checkviewpager = "0001";
        }
    }

    /**
     * Attaches this fragment as the pull handler plus a classic header whose last-update time is
     * stored under its own key. Called from PermissionRequest, so it can run again on each
     * refresh.
     */
    private void initRefresh() {
        if (mRefreshLayoutx == null) {
            return;
        }
        mRefreshLayoutx.setPtrHandler(this);
        PtrClassicDefaultHeader header1 = new PtrClassicDefaultHeader(mContext);
        header1.setLastUpdateTimeKey("refreshdownseven");
        mRefreshLayoutx.setHeaderView(header1);
        mRefreshLayoutx.addPtrUIHandler(header1);
    }

    /**
     * Draws the optional user watermark, then registers this fragment for the share, change-log,
     * team-refresh, toast and phone-list callbacks. It also builds the quick-record dialog and
     * wires the group-chat button.
     */
    public void initViews() {
        if (CApplication.isshuiyin) {

            String department = TextUtils.isEmpty(RunTimeManager.getInstance().getDepartment()) ? "" : RunTimeManager.getInstance().getDepartment();
            String text = RunTimeManager.getInstance().getUserName() + "  " + department + "\n"
                    + RunTimeManager.getInstance().getUserId();
            // The watermark is skipped when there is no user id, even when the watermark setting
            // is on.
            if (!TextUtils.isEmpty(RunTimeManager.getInstance().getUserId())) {
                Watermark.getInstance()
                        .setText(text)
                        .setTextColor(0xff404040)
                        .setTextSize(13)
                        .show(getActivity());
            }
        }
        BeauInfoShareSet.getInstance().addBeauInfoShare(this);
        BeauInfoShareSet.getInstance().addBeauInfoChange(this);
        // A team change re-requests the header list, whose answer redraws the share groups and
        // highlights in HeightRequest.
        BeauInfoRequestInterface.getInstance().addBeauInfoTeam(new BeauInfoRequestInterface.BeauInfoTeam() {
            @Override
            public void TeamRef() {
                // 刷新
                BeauinfoHttpRequest.getInstance(getActivity()).requestDataForHeadList(mRecordId, BeauInfoTwoFragment.this);
            }
        });
        BeauInfoRequestInterface.getInstance().addBeauInfoToast(new BeauInfoRequestInterface.BeauInfoToast() {
            @Override
            public void toastrefrence(String message) {
                AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                if (weakPromptToast != null)
                    weakPromptToast.setTextTitle(message);
            }
        });
        BeauInfoShareSet.getInstance().setBackData(this);

        DisplayMetrics dm = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        dialog = new BeauInfoFastRecordDialog(getActivity(), R.style.DialogLoadingTheme);

        // Background alpha 50 out of 255 gives roughly 20 % opacity.
        ll_qunce.getBackground().setAlpha(50);

        ll_qunce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The manager calls back requestback with the group state, and that opens the
                // join-or-create dialog.
                EaseForPcRequestMangager.getInstance().setRequestGroupBack(BeauInfoTwoFragment.this);
                EaseForPcRequestMangager.getInstance().requestGroupForRecordID(mRecordId,title);
            }
        });
    }
    //重置服务资源的签到状态按钮
    public void ResetServiceSignIn() {
        arrival_xianchang.setEnabled(false);
        goaway_jidi.setBackgroundResource(R.drawable.shape_corner16_dedcda);  //未出发
        goaway_jidi.setTextColor(getResources().getColor(R.color.color_888888));
        arrival_xianchang.setBackgroundResource(R.drawable.shape_corner16_dedcda);
        arrival_xianchang.setTextColor(getResources().getColor(R.color.color_888888));  //已到站
        goaway_xianchang.setBackgroundResource(R.drawable.shape_corner16_dedcda);
        goaway_xianchang.setTextColor(getResources().getColor(R.color.color_888888));  //未离开
        return_jidi.setBackgroundResource(R.drawable.shape_corner16_dedcda);
        return_jidi.setTextColor(getResources().getColor(R.color.color_888888));  //未返回基地
    }
    //选中具体服务资源的签到状态按钮
    public void SelectService(String serviceStatus) {
        // A key without the "no" suffix paints its button orange with white text; the same key
        // with "no" paints it grey. Unknown keys change nothing.
        switch (serviceStatus) {
            case "goaway_jidi":
                goaway_jidi.setBackgroundResource(R.drawable.shape_corner16_e5851a);
                goaway_jidi.setTextColor(getResources().getColor(R.color.white));  //未出发
                break;
            case "goaway_jidino":
                goaway_jidi.setBackgroundResource(R.drawable.shape_corner16_dedcda);
                goaway_jidi.setTextColor(getResources().getColor(R.color.color_888888));  //未出发
                break;
            case "arrival_xianchang":
                arrival_xianchang.setBackgroundResource(R.drawable.shape_corner16_e5851a);
                arrival_xianchang.setTextColor(getResources().getColor(R.color.white));  //已到站
                break;
            case "arrival_xianchangno":
                arrival_xianchang.setBackgroundResource(R.drawable.shape_corner16_dedcda);
                arrival_xianchang.setTextColor(getResources().getColor(R.color.color_888888));  //已到站
                break;
            case "goaway_xianchang":
                goaway_xianchang.setBackgroundResource(R.drawable.shape_corner16_e5851a);
                goaway_xianchang.setTextColor(getResources().getColor(R.color.white));  //未离开
                break;
            case "goaway_xianchangno":
                goaway_xianchang.setBackgroundResource(R.drawable.shape_corner16_dedcda);
                goaway_xianchang.setTextColor(getResources().getColor(R.color.color_888888));  //未离开
                break;
            case "return_jidi":
                return_jidi.setBackgroundResource(R.drawable.shape_corner16_e5851a);
                return_jidi.setTextColor(getResources().getColor(R.color.white));  //未返回基地
                break;
            case "return_jidino":
                return_jidi.setBackgroundResource(R.drawable.shape_corner16_dedcda);
                return_jidi.setTextColor(getResources().getColor(R.color.color_888888));  //未返回基地
                break;
        }
    }

    /**
     * 刷新服务资源的签到状态按钮
     */
    public void statusService() {
        RequestParams params = new RequestParams(UrlManager.getRootUrl() + "/api/fieldServiceForMobile/getMyServiceResourcesWorkInformation");
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.addHeader("Content-Type", "application/json");
        params.setAsJsonContent(true);
        try {
            params.setBodyContent(new JSONObject().put("id", mRecordId).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String o, final String result) {
                try {
                    // Reset comes before parsing, so a response without "data" leaves every button
                    // grey and disabled.
                    ResetServiceSignIn();
                    JSONObject json = new JSONObject(result);
                    JSONObject data = json.getJSONObject("data");
                    String arrival = data.optString("arrival");
                    String leave = data.optString("leave");
                    String backToBase = data.optString("backtothebase");
                    String departure = data.optString("departure");

                    // For s41 records a report may be generated only after arrival: arrival "true"
                    // gives true, anything else false. Other prefixes, such as s26, never block.
                    if ( !TextUtils.isEmpty(mRecordId) && mRecordId.startsWith("s41")) {//s41开头的记录未到站时视为未签到
                        if ("true".equals(arrival)){
                            isnoqiandao = true;
                        } else {
                            isnoqiandao = false;
                        }
                    } else {
                        isnoqiandao = true;
                    }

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
                    if (!TextUtils.isEmpty(backToBase) && "true".equals(backToBase)) {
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
            public void handleFailure(String result) {
                // A failed status request must not block report generation.
                isnoqiandao = true;//失败了 就不限制
                final View layout = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                TextView layout_whitetv = (TextView) layout.findViewById(R.id.white_crying_face_titles);
                layout_whitetv.setText("接口请求失败，请稍后再试");
                new ToastUtil(getActivity(), layout, Toast.LENGTH_SHORT).Indefinite(getActivity(), "", 3000).show();
            }
        });
    }

    /**
     * Saves one sign-in step: status is "departure", "arrival", "leave" or "backtothebase", one
     * per button. The body carries currentLoc's coordinates and country, province, city and
     * district, which stay empty until initLocation2 gets its first fix. Success requires result
     * true and returnCode "1", then shows a smile toast naming the step and redraws the buttons
     * from the returned data.
     */
    public void SavestatusService(final String status) {
        RequestParams params = new RequestParams(UrlManager.getRootUrl()
                + "/api/fieldServiceForMobile/saveMyServiceResourcesWorkInformation");
        //设置Header
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.addHeader("Content-Type", "application/json");
        params.setAsJsonContent(true);
        //设置Body体里面的值
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("id", mRecordId).put("type", status)
                    .put("latitude", currentLoc.getLatitude()).put("longitude", currentLoc.getLongitude())
                    .put("adress00", currentLoc.getGuojia()).put("adress01", currentLoc.getSheng()).put("adress02", currentLoc.getShi())
                    .put("adress04", currentLoc.getQu());
            params.setBodyContent(jsonBody.toString());
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String what, String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    boolean aBoolean = object.optBoolean("result", false);
                    String stringcode = object.optString("returnCode");
                    // Any other reply, including result true with a different code, counts as a
                    // failed sign-in.
                    if (aBoolean && "1".equals(stringcode)) {
                        //服务日程签到成功
                        View toastView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_near_by_company, null);
                        TextView black_face_tv = (TextView) toastView.findViewById(R.id.black_face_tv);
                        ImageView faceImg = (ImageView) toastView.findViewById(R.id.face_img);
                        faceImg.setImageResource(R.drawable.smile_face);
                        // A successful sign-in also lifts the report block.
                        isnoqiandao = true;
                        if ("departure".equals(status)) {
                            black_face_tv.setText(getResources().getString(R.string.likaijidi) + getResources().getString(R.string
                                    .qiandaosuccess));
                        }
                        else if ("arrival".equals(status)) {
                            black_face_tv.setText(getResources().getString(R.string.arrive_xianchang) + getResources().getString(R
                                    .string.qiandaosuccess));
                        }
                        if ("leave".equals(status)) {
                            black_face_tv.setText(getResources().getString(R.string.away_xianchang) + getResources().getString(R.string
                                    .qiandaosuccess));

                        }
                        if ("backtothebase".equals(status)) {
                            black_face_tv.setText(getResources().getString(R.string.return_jidi) + getResources().getString(R.string
                                    .qiandaosuccess));
                        }
                        new ToastUtil(getActivity(), toastView, Toast.LENGTH_SHORT).Indefinite(getActivity(), "", 3000).show();
                        ResetServiceSignIn();
                        JSONObject data = object.getJSONObject("data");
                        String arrival = data.optString("arrival");
                        String leave = data.optString("leave");
                        String backtothebase = data.optString("backtothebase");
                        String departure = data.optString("departure");
                        if (!TextUtils.isEmpty(arrival) && "true".equals(arrival)) {
                            arrival_xianchang.setEnabled(true);
                            SelectService("arrival_xianchang");
                        }
                        else {
                            //不可以点击
                            arrival_xianchang.setEnabled(false);
                            SelectService("arrival_xianchangno");
                        }
                        if (!TextUtils.isEmpty(leave) && "true".equals(leave)) {
                            goaway_xianchang.setEnabled(true);
                            SelectService("goaway_xianchang");
                        }
                        else {
                            goaway_xianchang.setEnabled(false);
                            SelectService("goaway_xianchangno");
                        }
                        if (!TextUtils.isEmpty(backtothebase) && "true".equals(backtothebase)) {
                            return_jidi.setEnabled(true);
                            SelectService("return_jidi");
                        }
                        else {
                            return_jidi.setEnabled(false);
                            SelectService("return_jidino");
                        }
                        if (!TextUtils.isEmpty(departure) && "true".equals(departure)) {
                            goaway_jidi.setEnabled(true);
                            SelectService("goaway_jidi");
                        }
                        else {
                            goaway_jidi.setEnabled(false);
                            SelectService("goaway_jidino");
                        }

                    }
                    else {
                        // 签到失败
                        View toast = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                        TextView viewById = (TextView) toast.findViewById(R.id.white_crying_face_titles);
                        viewById.setText(R.string.signupfaild);
                        new ToastUtil(getActivity(), toast, Toast.LENGTH_SHORT).Indefinite(getActivity(), "", 3000).show();

                    }
                }
                catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void handleFailure(String msg) {
                View toast = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                TextView viewById = (TextView) toast.findViewById(R.id.white_crying_face_titles);
                viewById.setText(R.string.signupfaild);
                new ToastUtil(getActivity(), toast, Toast.LENGTH_SHORT).Indefinite(getActivity(), "", 3000).show();
            }
        });
    }


    /**
     * Wires the lock badge, the four sign-in buttons, quick record, add activity, email, edit,
     * share, more and owner buttons.
     */
    public void initListener() {
        beau_suoding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //仅对指定简档开放解除锁定
                if ("aaa000001".equals(RunTimeManager.getInstance().getProfileId())) {
                    backTruedialog = new BackTrueDialog(getActivity(), R.style.DialogLoadingTheme);
                    backTruedialog.show();
                    backTruedialog.SetTitle("解除锁定");
                    backTruedialog.setTitleAndBt("确定解除锁定", getString(R.string.cancel), getString(R.string.queding));
                    backTruedialog.setLeftClick(new BackTrueDialog.BackTrue() {
                        @Override
                        public void rightBt() {
                            OpenSuodingHttp();
                        }

                        @Override
                        public void leftBt() {
                            backTruedialog.dismiss();
                        }
                    });
                }
            }

        });
        goaway_jidi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //离开基地
                SavestatusService("departure");
            }
        });
        arrival_xianchang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //到达现场
                SavestatusService("arrival");
            }
        });

        goaway_xianchang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //离开现场
                SavestatusService("leave");

            }
        });
        return_jidi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //返回基地
                SavestatusService("backtothebase");

            }
        });
        // Hides the phone overlay, moves to the dynamic page and opens the quick-record dialog
        // with the header bean, which is still null before the header has loaded.
        kuaisujilu.setOnClickListener(new View.OnClickListener() {//快速添加记录
            @Override
            public void onClick(View view) {
                callPhoneLayout.setVisibility(View.GONE);
                setRadioBtnb();
                dialog.show();
                dialog.setdata(beauinfoBean, mRecordId);
                SaveTemporaryData.mBeauInfoTui = "No";
            }
        });

        // Builds the type list with fillEventTypes and opens the picker with the record's id,
        // entity, account id, name and email.
        tianjiahuodong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callPhoneLayout.setVisibility(View.GONE);
                setRadioBtnb();
                if (mViewPager.getCurrentItem() != 0) {
                    mViewPager.setCurrentItem(0);
                }
                List<String> leftlist = fillEventTypes();

                Intent intent = new Intent(mContext, NewSelectActivity.class);
                Bundle sl = new Bundle();
                sl.putSerializable("Leftlist", (Serializable) leftlist);
                sl.putString("mRecordId", mRecordId);
                sl.putString("mEntityNameID", mEntityNameID);
                sl.putString("khmcID", KhmcIDs);
                sl.putString("caename", nametitle);
                sl.putString("caeid", mPersionNameIds);
                sl.putString("email", emails);
                intent.putExtras(sl);
                mContext.startActivity(intent);
            }
        });
        bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callPhoneLayout.setVisibility(View.GONE);
                //点击发送邮件时首先判断手机中是否绑定邮箱
                isBindEmail();
            }
        });

        // Follows the same rules as the "Edit" bottom button: the permission check, YuyueActivity
        // for prefix 023, then the web or native editor.
        beauEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //选择编辑状态,跳转到编辑页面
                if (!isCanEdit) {
                    faildToast(getString(R.string.no_edit_permission));
                    return;
                }
                if (mRecordId.startsWith("023")) {//预约需要特殊处理下
                    Intent intent = new Intent(mContext, YuyueActivity.class);
                    intent.putExtra("recordID", mRecordId);
                    intent.putExtra("BINAJI", true);
                    startActivity(intent);
                }
                else {
                    if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                        Intent intent = new Intent(mContext, CloudWebViewActivity.class);//修改基本档案路由，跳转高级编辑

                        WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save", "m=edit"}, 1,
                                new String[]{"/WeiXin_index.action"}, true, 2);
                        intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario" +
                                ".mobile.refresh").addMonitorParam(param).addHomeMonitor());
                        if (StringUtils.equalsIgnoreCase(mEntityNameID, "attachement")) {//附件附加特殊处理
                            intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager()
                                    .getEntityDetailEditUrl1(mRecordId)));
                            startActivity(intent);
                        }
                        else {
                            intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager()
                                    .getEntityDetailEditUrl(mRecordId)));
                            startActivity(intent);
                        }
                    }
                    else {
                        Intent intent = new Intent(mContext, MasterSalveActivity.class);//修改基本档案路由，跳转高级编辑
                        intent.putExtra("recordID", mRecordId);
                        intent.putExtra("prefix", prefix);
                        startActivity(intent);
                    }
                }
            }
        });
        // Switches to the detail page before setShare, as the "Have A Share In" button does.
        beau_fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //显示分享二级页面
                callPhoneLayout.setVisibility(View.GONE);
                setRadioBtna();
                if (mViewPager.getCurrentItem() != 1) {
                    mViewPager.setCurrentItem(1);
                }
                setShare();
            }
        });
        // Opens the more screen with the record's ids, follow state, source and, when loaded, the
        // create URLs, buttons and tab labels. isJiLuLeiLing is reset to false first.
        gengduo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到更多模块
                callPhoneLayout.setVisibility(View.GONE);
                Intent intent = new Intent(mContext, NewMoreActivity.class);
                SaveTemporaryData.isJiLuLeiLing = false;
                Bundle sl = new Bundle();
                sl.putString("mPersionName", mPersionName);
                sl.putString("mPersionNameIds", mPersionNameIds);
                sl.putString("mPname", mPname);
                sl.putString("mObjId", mObjId);
                sl.putString("mObjName", mObjName);
                sl.putString("mRecordId", mRecordId);
                sl.putString("mEntityNameID", mEntityNameID);
                sl.putBoolean("beau.ismefollow", isMeFollow);
                sl.putString("mShiJian", mShiJian);
                sl.putString("from", from);
                sl.putString("jsonname", jsonname);
                sl.putString("caeid", mPersionNameIds);
                sl.putString("caename", nametitle);
                sl.putInt("guanzhuOrcustom", guanzhuOrcustom);
                if (beauinfoOtherData != null) {
                    sl.putSerializable("mBeauInfo.relationCreateUrl", (Serializable) beauinfoOtherData.relationCreateUrl);
                }
                if (beauinfoOtherData != null) {
                    sl.putSerializable("mBeauInfo.detailButton", beauinfoOtherData.detailButton);
                }
                if (beauinfoOtherData != null) {
                    sl.putSerializable("mBeauInfo.recordIdButton", (Serializable) beauinfoOtherData.recordIdButton);
                }
                if (beauinfoBean != null) {
                    sl.putSerializable("mBeauInfo.tabLabel", (Serializable) beauinfoBean.tabLabel);
                }
                intent.putExtras(sl);
                mContext.startActivity(intent);
            }
        });
        // The team share screen decides from canEditOwner whether the owner can be changed.
        ll_ownername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到团队分享
                Intent intent = new Intent(getActivity(), TeamShareActivity.class);
                intent.putExtra("mRecordId", mRecordId);
                intent.putExtra("canEditOwner", canEditOwner);
                startActivity(intent);
            }
        });
    }

    //send mail
    private void isBindEmail() {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("serviceName", "getEmailPageInfo");
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("recordId", mRecordId);
        HttpXutil.getHttp(params, new ZentarioXutilCallBack<BindEmailBean>(BindEmailBean.class) {
            @Override
            public void handleSuccess(BindEmailBean bean, String ds) {
                if (bean != null && bean.relatedActiveMailSetting) {
                    EmailSendActivity.startEmailSendActivity(getActivity(), bean.email, null, "", null, mRecordId, bean.signContent);
                } else {
                    BeauEventList.EmailDialogEvent event = new BeauEventList.EmailDialogEvent();
                    event.setOk(true);
                    EventEngine.post(event);
                }
            }

            @Override
            public void handleFailure(String errorMessage) {
            }
        });
    }

    @Override
    public void share() {
        if (mViewPager != null) {
            if (mViewPager.getCurrentItem() != 1) {
                mViewPager.setCurrentItem(1);
            }
        }
        setShare();
    }

    @Override
    public void changeLei(String str) {
        if (str.equals("ChangeJILU")) {
            return;
        }
        if (!TextUtils.isEmpty(str) && !"保存成功".equals(str)) {
            if (layoutTop != null) {
                layoutTop.setVisibility(View.VISIBLE);
                layoutBack.setVisibility(View.GONE);
                toastHintContent.setText(str);
                //出现
                AnimViewUtils animViewUtils = new AnimViewUtils();
                animViewUtils.appearToast(layoutBack);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissWainting();
    }
    /**
     * Maps each record prefix to its string array: 003, 002, 004, 001, 006, 007 and 023, plus
     * "other".
     */
    private void initEntityMap() {
        mEntityTypes = new HashMap<String, String[]>();
        String[] entityTypeContact = mContext.getResources().getStringArray(R.array.entity_type_contact);
        String[] entityTypeOpportunity = mContext.getResources().getStringArray(R.array.entity_type_opportunity);
        String[] entityTypeLead = mContext.getResources().getStringArray(R.array.entity_type_lead);
        String[] entityTypeAccount = mContext.getResources().getStringArray(R.array.entity_type_account);
        String[] entityTypeMaketActive = mContext.getResources().getStringArray(R.array.entity_type_shichang);
        String[] entityTypeHetong = mContext.getResources().getStringArray(R.array.entity_type_hetong);
        String[] entityTypeYuyue = mContext.getResources().getStringArray(R.array.entity_type_yuyue);
        String[] entityTypeOther = mContext.getResources().getStringArray(R.array.entity_type_other);

        mEntityTypes.put("003", entityTypeContact);
        mEntityTypes.put("002", entityTypeOpportunity);
        mEntityTypes.put("004", entityTypeLead);
        mEntityTypes.put("001", entityTypeAccount);
        mEntityTypes.put("other", entityTypeOther);
        mEntityTypes.put("006", entityTypeMaketActive);
        mEntityTypes.put("007", entityTypeHetong);

        mEntityTypes.put("023", entityTypeYuyue);

    }
    /**
     * Reads the arguments and sets up the title bar for the record kind. Service records (s41,
     * s26) start location tracking, show the sign-in panel and load the sign-in state; s42 records
     * show a scan icon; other records hide both the search and create icons. A "callLog" of
     * "addphone" opens the call editor right away.
     */
    private void initHeader() {
        title = getArguments().getString("beau.name", "");
        mObjId = getArguments().getString("OBJID");
        mObjName = getArguments().getString("OBJNAME");
        isShowTitle = getArguments().getString("titleShow", "");
        mRecordId = getArguments().getString("web", "");
        prefix = getArguments().getString("prefix", "");
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmOnTitleBarSearchClickListener(this);
        headerbar.setRightImageResource(R.drawable.title_bar_lingdang);
        if (headerbar == null) {
            return;
        }
        headerbar.completeProgress();


        caeDate = getArguments().getString("huncundata", "");
        issave = getArguments().getString("issave", "");
        if ("updata".equals(issave)) {
            beausaveimg.setVisibility(View.VISIBLE);
        }
        // The "beau.id" argument is used only when "web" is missing or empty.
        if ("".equals(mRecordId)) {
            mRecordId = getArguments().getString("beau.id", "");
        }
        // initLocation2 starts early so currentLoc may already hold a fix by the time a sign-in
        // button is tapped.
        if (!TextUtils.isEmpty(mRecordId) && (mRecordId.startsWith("s41") || mRecordId.startsWith("s26"))) {
            initLocation2();
            ll_service.setVisibility(View.VISIBLE);
            headerbar.setSearchGoneView(1);
            headerbar.setSearchImgNew(R.drawable.service_three);
            statusService();
        } else if (!TextUtils.isEmpty(mRecordId) && mRecordId.startsWith("s42")) {
            ll_service.setVisibility(View.GONE);
            headerbar.setSearchGoneView(1);
            headerbar.setSearchImgNew(R.drawable.saoyisao_ic);
        } else {
            ll_service.setVisibility(View.GONE);
            headerbar.setCreateGoneView(0);
            headerbar.setSearchGoneView(0);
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
        names = getArguments().getString("beau.name", "");

        isMeFollow = getArguments().getBoolean("beau.ismefollow", false);
        origin = getArguments().getString("origin", "");
        if (!"no".equals(isShowTitle)) {
            headerbar.setTitle(title);
        }
        // Opened from a call log: the editor gets the call's start and end times and the record
        // name followed by the phone suffix, and AppContext.relevantName is set to the name.
        if (callLog != null && callLog.length() != 0 && callLog.equals("addphone")) {
            String start_time = getArguments().getString("startTime", "");
            String end_time = getArguments().getString("endTime", "");
            String CustomerActivity = names;
            try {
                CustomerActivity += getString(R.string.beau_info_fragment_phone);
                AppContext.relevantName = names;
            } catch (Exception e) {
                e.printStackTrace();
            }
            String reuevantType = getString(R.string.beau_info_fragment_phone_activity);
            Intent intent = new Intent(getActivity(), EditorActivity.class);
            intent.putExtra("urlId", mRecordId);
            intent.putExtra("key", "1");
            intent.putExtra("CustomerActivity", CustomerActivity);
            intent.putExtra("reuevantType", reuevantType);
            intent.putExtra("name", names);
            intent.putExtra("startTime", start_time);
            intent.putExtra("endTime", end_time);
            intent.putExtra("from", "calllog");
            intent.putExtra("caename", names);
            startActivity(intent);
        }

    }


    /**
     * Used after the user chooses not to edit the call log. Each successful fix saves a completed
     * call task through tijiaoBtn. Location type 167 skips updating currentLoc but still saves
     * with the previous location; an error code shows a toast that includes it.
     */
    private void initLocation() {
        LocationManager.getInstance().startLocation(this, new AMapLocationListener() {
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation.getErrorCode() == 0) {
                    if (amapLocation.getLocationType() != 167) {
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
                    } else {
                        tijiaoBtn();
                    }
                } else {
                    showToast(getString(R.string.dingweishibai)  + amapLocation.getErrorCode());
                }
            }
        });
    }

    /**
     * Keeps currentLoc up to date for the sign-in requests and submits nothing; a location type of
     * 167 leaves currentLoc as it was.
     */
    private void initLocation2() {
        LocationManager.getInstance().startLocation(this, new AMapLocationListener() {
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation.getErrorCode() == 0) {
                    if (amapLocation.getLocationType() != 167) {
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
                    }
                } else {
                    showToast(getString(R.string.dingweishibai)  + amapLocation.getErrorCode());
                }
            }
        });
    }


    /**
     * Registered on mContext and unregistered in onDestroy.
     */
    private void registerDynamicRefreshReceiver() {
        mDynamicRefreshReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("index_shuaxin");
        filter.addAction("record_changed_shuaxin");
        mContext.registerReceiver(mDynamicRefreshReceiver, filter);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, scrollableLayout, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        //relevant
        initXiangGuanAdapter();
        if (BeauinfoHttpRequest.getInstance(getActivity()).XiangGuanNums != null) {
            BeauinfoHttpRequest.getInstance(getActivity()).XiangGuanNums.cancel();
        }
        if (BeauinfoHttpRequest.getInstance(getActivity()).cancelable_post_Permission != null) {
            BeauinfoHttpRequest.getInstance(getActivity()).cancelable_post_Permission.cancel();
        }
        if (BeauinfoHttpRequest.getInstance(getActivity()).cancelable_post_ForHead != null) {
            BeauinfoHttpRequest.getInstance(getActivity()).cancelable_post_ForHead.cancel();
        }
        if (BeauinfoHttpRequest.getInstance(getActivity()).cancelable_post_HeadList != null) {
            BeauinfoHttpRequest.getInstance(getActivity()).cancelable_post_HeadList.cancel();
        }
        if (BeauinfoHttpRequest.getInstance(getActivity()).cancelable_post_PageForMobile != null) {
            BeauinfoHttpRequest.getInstance(getActivity()).cancelable_post_PageForMobile.cancel();
        }
        if (BeauinfoHttpRequest.getInstance(getActivity()).cancelable_post_TabDisplayInfo != null) {
            BeauinfoHttpRequest.getInstance(getActivity()).cancelable_post_TabDisplayInfo.cancel();
        }
        if (XiangGuanAndButtom != null) {
            XiangGuanAndButtom.cancel();
        }
        if (PermissionHttp != null) {
            PermissionHttp.cancel();
        }

        requestPermission();
    }

    @Override
    public void requestback(String isjoin, String isexit, String groupId) {
        this.isjoin = isjoin;
        this.isexit = isexit;
        this.groupId = groupId;
        Intent intent = new Intent(getActivity(), EaseAddQunCeDialog.class);
        if ("opportunity".equals(mObjId)) {
            intent.putExtra("iskehu", "false");
        } else if ("account".equals(mObjId)) {
            intent.putExtra("iskehu", "true");
        }
        startActivityForResult(intent, 666);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            addQunCe();
        }
        // result of the QR code scan
        if (requestCode == 49374 && resultCode == Activity.RESULT_OK) {
            // A scanned code starts the create flow for prefix s60, with the scan text kept as its
            // web URL.
            service_url = data.getStringExtra("result");
            setHttp("s60");
        }
        if (requestCode == 10004 && resultCode == Activity.RESULT_OK) {
            // Report generation stays blocked until statusService or SavestatusService clears
            // isnoqiandao.
            if (isnoqiandao != true) {
                View child = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                TextView titles = (TextView) child.findViewById(R.id.white_crying_face_titles);
                titles.setText(R.string.qingxianqiandao);
                new ToastUtil(getActivity(), child,Toast.LENGTH_SHORT).Indefinite(getActivity(), "", 3000).show();
            } else {
                requestPDF();
            }
        } else if (requestCode == 10005 && resultCode == Activity.RESULT_OK) {
            // After a conversion the whole screen reloads through the pull-to-refresh path.
            mRefreshLayoutx.autoRefresh();
        }
    }

    /**
     * Asks for the record's report template. A "reportTemplateList" reply opens a chooser with a
     * preselected template; a "templatePdf" reply opens the report screen with that data directly.
     */
    private void requestPDF() {
        String url = UrlManager.getRootUrl() + "/api/reporttemplate/getTemplatePdf";
        RequestParams params = new RequestParams(url);
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.addHeader("Content-Type", "application/json");
        params.setAsJsonContent(true);
        JSONObject json = new JSONObject();
        try {
            json.put("recordId", mRecordId);
            params.setBodyContent(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpXutil.postHttp(params, new ZentarioXutilNoRecodeCallBack() {

            @Override
            public void handleSuccess(String str) {
                ServiceModel sData = new Gson().fromJson(str, ServiceModel.class);
                if (sData != null) {
                    if (sData.getData() != null && sData.getData().getType() != null && "reportTemplateList".equals(sData.getData().getType())) {
                        mServiceChooseMuBanDialog = new ServiceChooseMuBanDialog(getActivity(), R.style.DialogLoadingTheme);
                        mServiceChooseMuBanDialog.show();
                        if (!ListUtils.isEmpty(sData.getData().getReportTemplateList())) {
                            for (int i = 0; i < sData.getData().getReportTemplateList().size(); i++) {
                                // The server default is preselected only if its id appears in the
                                // list.
                                if (sData.getData().getDefaultTemId() != null && sData.getData().getDefaultTemId().equals(sData.getData().getReportTemplateList().get(i).getId())) {
                                    mServiceChooseMuBanDialog.setSpinnerText(sData.getData().getReportTemplateList().get(i).getName());
                                    mubanid = sData.getData().getDefaultTemId();
                                }
                            }
                            // An empty spinner text means no default matched, so the first
                            // template is chosen. For example, a default id missing from a
                            // three-template list selects the first entry.
                            if ("".equals(mServiceChooseMuBanDialog.getSpinnerText())) {
                                mServiceChooseMuBanDialog.setSpinnerText(sData.getData().getReportTemplateList().get(0).getName());
                                mubanid = sData.getData().getReportTemplateList().get(0).getId();
                            }
                        }
                        mServiceChooseMuBanDialog.setChooseService(new ServiceChooseMuBanDialog.ChooseService() {
                            @Override
                            public void CreatPDF() {
                                Intent intent = new Intent(getActivity(), ServiceAppointActivity.class);
                                intent.putExtra("recordID", mRecordId);
                                intent.putExtra("mubanID", mubanid);
                                startActivity(intent);
                            }

                            @Override
                            public void SelectOption(final TextView spinner) {
                                spinner.setVisibility(View.VISIBLE);
                                View inflate = LayoutInflater.from(mContext).inflate(R.layout.muban_layout, null);
                                final ListView listView = (ListView) inflate.findViewById(R.id.listview);
                                // The adapter gets the current mubanid so it can mark the selected
                                // row.
                                final MuBanAdapter mubanAdapter = new MuBanAdapter(mContext, mubanid);
                                mubanAdapter.addData(sData.getData().getReportTemplateList());
                                listView.setAdapter(mubanAdapter);

                                listView.setDividerHeight(0);
                                // The dropdown is as wide as the spinner text view and opens just
                                // below it.
                                pWindow = new PopupWindow(inflate, spinner.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                                pWindow.setFocusable(true);
                                pWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {

                                    }
                                });
                                pWindow.setOutsideTouchable(true); // 设置popupWindow外部可点击
                                pWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                                pWindow.showAsDropDown(spinner);
                                mubanAdapter.setOnClickListener(new MuBanAdapter.OnHistoryItemClickListener() {
                                    @Override
                                    public void onSelected(ServiceModel.DataBean.ReportTemplateListBean reportTemplateListBean, int i) {
                                        spinner.setText(reportTemplateListBean.getName());
                                        mubanid = reportTemplateListBean.getId();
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
            public void handleFailure(String ex) {
                ToastUtil footToast00 = null;
                View inflate1 = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                TextView wRuanTitlesname = (TextView) inflate1.findViewById(R.id.white_crying_face_titles);
                wRuanTitlesname.setText("接口请求失败，请稍后再试");
                footToast00 = new ToastUtil(getActivity(), inflate1, Toast.LENGTH_SHORT);
                footToast00.Indefinite(getActivity(), "", 3000).show();
            }
        });

    }

    /**
     * 查询用户权限
     */
    private void requestJurisdiction() {
        String requestUrl = UrlManager.getInterfaceUrl();
        RequestParams params = new RequestParams(requestUrl);
        params.addBodyParameter("serviceName", "getObjectPermissionByPrefix");
        params.addBodyParameter("prefix", "s60");
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<UserJurisdictionEntity.JurisdictionBean>(UserJurisdictionEntity.JurisdictionBean.class) {

            @Override
            public void handleSuccess(UserJurisdictionEntity.JurisdictionBean responseInfo, String rawJson) {
                UserJurisdictionEntity.JurisdictionBean jsonJurisdictionDate = responseInfo;
                boolean query = jsonJurisdictionDate.query;
                boolean create = jsonJurisdictionDate.add;
                if (query) {
                    if (create) {
                        IntentIntegrator.forSupportFragment(BeauInfoTwoFragment.this)
                                .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES)
                                .setPrompt("请对准二维码")
                                .setCameraId(0)
                                .setBeepEnabled(false)
                                .setBarcodeImageEnabled(true)
                                .initiateScan();
                    } else {
                        ToastUtil footToast = null;
                        View inflate1 = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_center, null);
                        TextView wRuanTitlesname = (TextView) inflate1.findViewById(R.id.white_crying_face_titles);
                        wRuanTitlesname.setText(mContext.getResources().getString(R.string.quanxian_contact));
                        footToast = new ToastUtil(mContext, inflate1, Toast.LENGTH_SHORT);
                        footToast.Indefinite(mContext, "", 3000).show();
                    }

                }
            }

            @Override
            public void handleFailure(String ex) {
                ToastUtil footToast = null;
                View inflate1 = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_center, null);
                TextView wRuanTitlesname = (TextView) inflate1.findViewById(R.id.white_crying_face_titles);
                wRuanTitlesname.setText(getActivity().getResources().getString(R.string.myqingqiu));
                footToast = new ToastUtil(getActivity(), inflate1, Toast.LENGTH_SHORT);
                footToast.Indefinite(getActivity(), "", 3000).show();
            }
        });
    }


    /**
     * Joins or creates the record's chat group. When a group exists and the user is not a member,
     * the user joins, the server is told, a join message is sent and the chat opens. When a group
     * exists and the user is a member, nothing happens. Without a group, a public open-join group
     * is created with the user as its only member.
     */
    public void addQunCe() {
        if ("true".equals(isexit)) {
            if (!"true".equals(isjoin)) {
                // The SDK group calls wait for the network and can throw HyphenateException, so
                // they run on a new thread and the UI work returns through runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            EMClient.getInstance().groupManager().joinGroup(groupId);
                            EaseForPcRequestMangager.getInstance().requestJoinQunCE(groupId, RunTimeManager.getInstance().getUserId(), "member");
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    JSONArray jsonArray = new JSONArray();
                                    jsonArray.put(ContactsManager.getInstance().getUserEaseId());
                                    // The message wraps the user's name in curly quotes; the JOIN
                                    // attribute lists the joining user's ease id.
                                    String s = "\u201C" + RunTimeManager.getInstance().getUserName() + "\u201D" + getString(R.string.joinqunce);
                                    EMMessage message = EMMessage.createTxtSendMessage(s, groupId);
                                    message.setChatType(EMMessage.ChatType.GroupChat);
                                    message.setAttribute("JOIN", jsonArray);
                                    message.setStatus(EMMessage.Status.SUCCESS);
                                    EMClient.getInstance().chatManager().sendMessage(message);
                                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                                    intent.putExtra("chatType", 2);
                                    intent.putExtra("userId", groupId);
                                    intent.putExtra("recordId", mRecordId);
                                    intent.putExtra("recordName", mPersionName);
                                    startActivityForResult(intent, 0);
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
            new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        String groupName = nametitle;
                        String u = ContactsManager.getInstance().encodeHXuserName(RunTimeManager.getInstance().getUserId());
                        final String desc = "";
                        String reason = "";
                        String[] members = new String[]{u};
                        EMGroupOptions option = new EMGroupOptions();
                        // The new group allows 200 members and lets anyone join without approval.
                        option.maxUsers = 200;
                        option.style = EMGroupManager.EMGroupStyle.EMGroupStylePublicOpenJoin;
                        final EMGroup group = EMClient.getInstance().groupManager().createGroup(groupName, desc, members, reason, option);
                        EaseForPcRequestMangager.getInstance().requestCreatChatForPC(group.getGroupId(), u, nametitle, mRecordId, "true");
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(getActivity(), ChatActivity.class);
                                intent.putExtra("chatType", 2);
                                intent.putExtra("userId", group.getGroupId());
                                intent.putExtra("recordId", mRecordId);
                                intent.putExtra("recordName", mPersionName);
                                startActivityForResult(intent, 0);
                                getActivity().finish();
                            }
                        });
                    } catch (Exception e) {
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
    public void onClickSearch(View v) {
        requestJurisdiction();
        if (TextUtils.isEmpty(mRecordId) || !mRecordId.startsWith("s42")) {
            startActivityForResult(new Intent(getActivity(), SelectActivity.class), 10004);
        }
    }

    /**
     * 新建
     */
    public void newEvery(String url) {
        WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"},
                1, new String[]{"m=query"}, true, 2);
        Intent startIntent = new Intent(getActivity(), CloudWebViewActivity.class);
        startIntent.putExtra(
                "callback",
                WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh.schedule").addMonitorParam(monitorParam)
                        .addHomeMonitor());
        startIntent.putExtra("extra.url", url);
        startActivity(startIntent);
    }

    /**
     * Loads the record types for a prefix and hands them to createOtherObjects; a failure shows
     * the generic request-failed toast.
     */
    public void setHttp(final String prefix) {
        String requestUrl = UrlManager.getInterfaceUrl();
        RequestParams params = new RequestParams(requestUrl);
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getObjRecordTypeList");
        params.addBodyParameter("prefix", prefix);
        HttpXutil.postHttp(params, new ZentarioXtuilListCallBack<BeauRecordTypeEntity.DataBean>(BeauRecordTypeEntity.DataBean.class) {

            @Override
            public void handleSuccess(List<BeauRecordTypeEntity.DataBean> responseInfo, String rawJson) {
                BeauRecordTypeEntity beauRecordTypeEntity = new Gson().fromJson(rawJson, BeauRecordTypeEntity.class);
                try {
                    DataBean_x = beauRecordTypeEntity.getData();
                    createOtherObjects(prefix);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleFailure(String ex) {
                ToastUtil footToast = null;
                View inflate1 = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_center, null);
                TextView wRuanTitlesname = (TextView) inflate1.findViewById(R.id.white_crying_face_titles);
                wRuanTitlesname.setText(mContext.getResources().getString(R.string.myqingqiu));
                footToast = new ToastUtil(mContext, inflate1, Toast.LENGTH_SHORT);
                footToast.Indefinite(mContext, "", 3000).show();
            }
        });
    }

    /**
     * Two or more record types open the chooser. Otherwise the master editor opens, with the type
     * id only when exactly one type exists. For example, one type passes its id as RecordTypeID,
     * and none passes no type.
     */
    private void createOtherObjects(String prefix) {
        if (!(DataBean_x == null || DataBean_x.size() < 2)) {
            Intent masterIntent = new Intent(getActivity(), RecordtypeActivity.class);
            Bundle maBundle = new Bundle();
            maBundle.putSerializable("JLLX", (Serializable) DataBean_x);
            masterIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            maBundle.putString("prefix", prefix);
            maBundle.putString("weburl", service_url);
            maBundle.putString("caename", nametitle);
            maBundle.putString("caeid", mPersionNameIds);
            masterIntent.putExtras(maBundle);
            startActivity(masterIntent);
        } else {
            Intent intent = new Intent(getActivity(), MasterSalveActivity.class);
            intent.putExtra("prefix", prefix);
            intent.putExtra("weburl", service_url);
            intent.putExtra("caename", nametitle);
            intent.putExtra("caeid", mPersionNameIds);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (DataBean_x != null && DataBean_x.size() > 0) {
                intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
            }
            startActivity(intent);
        }
    }

    @Override
    public void onClickCreate(View v) {
        // Opens the QR scanner directly, without the rights check done by onClickSearch.
        IntentIntegrator.forSupportFragment(this).setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES).setPrompt("请对准二维码").setCameraId(0).setBeepEnabled(false).setBarcodeImageEnabled(true).initiateScan();
    }

    @Override
    public void HeadRequest(BeauInfoEntity h, String s) {
        HeadDataDeal(h, s);
    }

    @Override
    public void OtherRequest(BeauInfoEntity h, String s) {
        OtherDataBack(h, s);
    }

    @Override
    public void PermissionRequest(boolean isOK) {
        if (isOK){//有权限
            //判断显示第一个还是第二个tab
            initRefresh();
            if (getActivity()!=null&&getActivity().getIntent()!=null&&getActivity().getIntent().getStringExtra("position")!=null&&"0".equals(getActivity().getIntent().getStringExtra("position"))){
                setRadioBtnb();
            }else{
                selectTab();
            }
            refreshInfoData();
        }else{
            getActivity().finish();
        }

    }

    @Override
    public void TabRequest(BeauInfoTabEntity beauPermissionEntity) {
        // A null tab answer leaves the default tab code unchanged.
        if (beauPermissionEntity == null) {
        } else {
            SelectTab(beauPermissionEntity, null);
        }
    }

    @Override
    public void HeightRequest(BeauHeightLightBean.DataBean dataBean) {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        if (dataBean != null&&"hide".equals(dataBean.getSharedButtonStatus())){
            tuandui.setVisibility(View.GONE);
        }else{
            tuandui.setVisibility(View.VISIBLE);
        }
        if (dataBean != null&&dataBean.getOwnerid()!=null) {
            // The profile id tested here is the same one that gates unlocking.
            this.canEditOwner = dataBean.getOwnerid().equals(RunTimeManager.getInstance().getUserId()) || "aaa000001".equals(RunTimeManager.getInstance().getProfileId())||dataBean.isCanEditOwner();
        }
        if (dataBean != null) {
            if (!ListUtils.isEmpty(dataBean.getShareGroupList())) {
                // Entry 0 is not drawn as a letter. Sizes 2 to 4 show one letter for each entry
                // from index 1, and five or more show entries 1 to 3 plus the ellipsis; for
                // example six groups show three letters and "…".
                if (dataBean.getShareGroupList().size() == 1) {
                    tv_beau_value.setVisibility(View.VISIBLE);

                    tuandui_2.setVisibility(View.GONE);
                    tuandui_3.setVisibility(View.GONE);
                    tuandui_4.setVisibility(View.GONE);
                    diandiandian.setVisibility(View.GONE);
                } else if (dataBean.getShareGroupList().size() == 2) {
                    tuandui_2.setVisibility(View.VISIBLE);
                    String s = "";
                    if (dataBean.getShareGroupList().get(1).getName() != null) {
                        // Only the first character is shown: a name "Sales" becomes "S", and a
                        // one-character name is shown as it is.
                        if (dataBean.getShareGroupList().get(1).getName().length() > 1) {
                            s = dataBean.getShareGroupList().get(1).getName().substring(0, 1);
                        } else {
                            s = dataBean.getShareGroupList().get(1).getName();
                        }
                    }
                    tuandui_2.setText(s);
                    tuandui_3.setVisibility(View.GONE);
                    tuandui_4.setVisibility(View.GONE);
                    diandiandian.setVisibility(View.GONE);
                } else if (dataBean.getShareGroupList().size() == 3) {
                    tuandui_2.setVisibility(View.VISIBLE);
                    tuandui_3.setVisibility(View.VISIBLE);

                    if (dataBean.getShareGroupList().get(1).getName() != null) {
                        String s = "";
                        if (dataBean.getShareGroupList().get(1).getName().length() > 1) {
                            s = dataBean.getShareGroupList().get(1).getName().substring(0, 1);
                        } else {
                            s = dataBean.getShareGroupList().get(1).getName();
                        }
                        tuandui_2.setText(s);
                    }
                    if (dataBean.getShareGroupList().get(2).getName() != null) {
                        String s = "";
                        if (dataBean.getShareGroupList().get(2).getName().length() > 1) {
                            s = dataBean.getShareGroupList().get(2).getName().substring(0, 1);
                        } else {
                            s = dataBean.getShareGroupList().get(2).getName();
                        }
                        tuandui_3.setText(s);
                    }
                    tuandui_4.setVisibility(View.GONE);
                    diandiandian.setVisibility(View.GONE);
                } else if (dataBean.getShareGroupList().size() == 4) {
                    tuandui_2.setVisibility(View.VISIBLE);
                    tuandui_3.setVisibility(View.VISIBLE);
                    tuandui_4.setVisibility(View.VISIBLE);
                    if (dataBean.getShareGroupList().get(1).getName() != null) {
                        String s = "";
                        if (dataBean.getShareGroupList().get(1).getName().length() > 1) {
                            s = dataBean.getShareGroupList().get(1).getName().substring(0, 1);
                        } else {
                            s = dataBean.getShareGroupList().get(1).getName();
                        }
                        tuandui_2.setText(s);
                    }
                    if (dataBean.getShareGroupList().get(2).getName() != null) {
                        String s = "";
                        if (dataBean.getShareGroupList().get(2).getName().length() > 1) {
                            s = dataBean.getShareGroupList().get(2).getName().substring(0, 1);
                        } else {
                            s = dataBean.getShareGroupList().get(2).getName();
                        }
                        tuandui_3.setText(s);
                    }
                    if (dataBean.getShareGroupList().get(3).getName() != null) {
                        String s = "";
                        if (dataBean.getShareGroupList().get(3).getName().length() > 1) {
                            s = dataBean.getShareGroupList().get(3).getName().substring(0, 1);
                        } else {
                            s = dataBean.getShareGroupList().get(3).getName();
                        }
                        tuandui_4.setText(s);
                    }
                    diandiandian.setVisibility(View.GONE);
                } else if (dataBean.getShareGroupList().size() >= 5) {
                    tuandui_2.setVisibility(View.VISIBLE);
                    tuandui_3.setVisibility(View.VISIBLE);
                    tuandui_4.setVisibility(View.VISIBLE);
                    diandiandian.setVisibility(View.VISIBLE);
                    if (dataBean.getShareGroupList().get(1).getName() != null) {
                        String s = "";
                        if (dataBean.getShareGroupList().get(1).getName().length() > 1) {
                            s = dataBean.getShareGroupList().get(1).getName().substring(0, 1);
                        } else {
                            s = dataBean.getShareGroupList().get(1).getName();
                        }
                        tuandui_2.setText(s);
                    }
                    if (dataBean.getShareGroupList().get(2).getName() != null) {
                        String s = "";
                        if (dataBean.getShareGroupList().get(2).getName().length() > 1) {
                            s = dataBean.getShareGroupList().get(2).getName().substring(0, 1);
                        } else {
                            s = dataBean.getShareGroupList().get(2).getName();
                        }
                        tuandui_3.setText(s);
                    }
                    if (dataBean.getShareGroupList().get(3).getName() != null) {
                        String s = "";
                        if (dataBean.getShareGroupList().get(3).getName().length() > 1) {
                            s = dataBean.getShareGroupList().get(3).getName().substring(0, 1);
                        } else {
                            s = dataBean.getShareGroupList().get(3).getName();
                        }
                        tuandui_4.setText(s);
                    }
                }

            }

            if (beau_list != null) {
                if (!ListUtils.isEmpty(dataBean.getHeigthLight())) {
                    //填写详细内容
                    beau_list.setVisibility(View.VISIBLE);
                    // Rows are removed before re-adding, so a repeated header-list answer does not
                    // duplicate them.
                    beau_list.removeAllViews();
                    List<BeauHeightLightBean.DataBean.HeigthLightBean> heigthLight = dataBean.getHeigthLight();
                    for (int i = 0; i < heigthLight.size(); i++) {
                        View view = View.inflate(mContext, R.layout.beau_fubiaoti_item, null);
                        TextView tvBeauName = (TextView) view.findViewById(R.id.tv_beau_name);
                        TextView textViewValue = (TextView) view.findViewById(R.id.tv_beau_value);
                        tvBeauName.setText(heigthLight.get(i).getFieldLabel());
                        textViewValue.setText(heigthLight.get(i).getFieldValue());
                        CheckBox box = (CheckBox) view.findViewById(R.id.guanjianvalue);
                        beau_list.addView(view);
                        // Type "B" rows show a checkbox ticked when the value is "true" instead of
                        // the text.
                        if ("B".equals(heigthLight.get(i).getFieldType())){//说明是复选框
                            box.setVisibility(View.VISIBLE);
                            textViewValue.setVisibility(View.GONE);
                            box.setChecked("true".equals(heigthLight.get(i).getFieldValue()));
                        }else{//说明是其他
                            box.setVisibility(View.GONE);
                            textViewValue.setText(heigthLight.get(i).getFieldValue());
                            textViewValue.setVisibility(View.VISIBLE);
                        }
                        // Owner, URL (U), lookup (Y, M), address (AD) and phone (H) rows become
                        // blue and clickable. Lookups into "marketsea" and owner values whose id
                        // does not start with "005" keep plain text.
                        if ("ownerid".equals(heigthLight.get(i).getFieldName())||"U".equals(heigthLight.get(i).getFieldType())||"Y".equals(heigthLight.get(i).getFieldType())||"M".equals(heigthLight.get(i).getFieldType())||"AD".equals(heigthLight.get(i).getFieldType())||"H".equals(heigthLight.get(i).getFieldType())){//是所有者或者超链接
                            if ("marketsea".equals(heigthLight.get(i).getLookupObj())){
                                continue;
                            }else if (heigthLight.get(i).getFieldValueId()!=null&&"ownerid".equals(heigthLight.get(i).getFieldName())&&!heigthLight.get(i).getFieldValueId().startsWith("005")){
                                continue;
                            }
                            textViewValue.setTextColor(mContext.getResources().getColor(R.color.color_cloudccblue));
                            // The index is copied into a final local so the click listener reads
                            // the row it was built for.
                            final int finalI = i;
                            textViewValue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    if ("ownerid".equals(heigthLight.get(finalI).getFieldName())){//是所有者
                                        Intent intent = new Intent(mContext, Myinformation.class);
                                        intent.putExtra("userId", heigthLight.get(finalI).getFieldValueId());
                                        intent.putExtra("name", heigthLight.get(finalI).getFieldValue());
                                        mContext.startActivity(intent);
                                    }else if ("U".equals(heigthLight.get(finalI).getFieldType())){//是链接
                                        UrlChuli(heigthLight.get(finalI).getFieldValue());
                                    }else if ("Y".equals(heigthLight.get(finalI).getFieldType())||"M".equals(heigthLight.get(finalI).getFieldType())){
                                        Intent intent = new Intent(mContext, BeauInfoActivity.class);

                                        intent.putExtra("web", heigthLight.get(finalI).getFieldValueId());
                                        mContext.startActivity(intent);
                                    }else if ("AD".equals(heigthLight.get(finalI).getFieldType())){

                                        //弹出导航地址选择框
                                        AMapLocation aMapLocation = LocationManager.getInstance().getLastKnownLocation();

                                        DaoHangAddressDialog daoHangAddressDialog = new DaoHangAddressDialog(mContext, R.style.DialogLoadingTheme,heigthLight.get(finalI).getFieldValue(),heigthLight.get(finalI).getFieldValue(),mRecordId,aMapLocation);
                                        daoHangAddressDialog .show();
                                    }else if ("H".equals(heigthLight.get(finalI).getFieldType())){
                                        callPhoneOne(heigthLight.get(finalI).getFieldValue());
                                    }
                                }
                            });
                        }
                        // Returning true consumes the long press, so a long press on a link row
                        // copies the text without also running the click action.
                        textViewValue.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                // 将TextView中的文本拷贝到剪贴板
                                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(textViewValue.getText());
                                Toast.makeText(mContext, "已复制", Toast.LENGTH_SHORT).show();
                                return true;
                            }
                        });
                    }
                }
            }
            if (!TextUtils.isEmpty(dataBean.getOwneridccname())) {
                ll_ownername.setVisibility(View.VISIBLE);
                OwnerName = dataBean.getOwneridccname();
                OwnerId = dataBean.getOwnerid();
                if (dataBean.getOwneridccname()!=null&&dataBean.getOwneridccname().length()>1){
                    tv_beau_value.setVisibility(View.VISIBLE);
                    String s = dataBean.getOwneridccname().substring(0, 1);
                    tv_beau_value.setText(s);
                }
            } else {
                ll_ownername.setVisibility(View.INVISIBLE);
            }
            if (beau_name!=null&&!TextUtils.isEmpty(dataBean.getName())) {
                beau_name.setText(dataBean.getName());
            }
        } else {
            if (beau_list != null) {
                beau_list.setVisibility(View.GONE);
            }
            if (tuandui!=null){
                tuandui.setVisibility(View.GONE);
            }

        }
        dismissWainting();
        mRefreshLayoutx.refreshComplete();
        if (ll_information != null) {
            ll_information.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Offers copying the URL or opening it in a browser through UrlSeleteActivity.
     */
    private void UrlChuli(String s) {
        List<String> chuli = new ArrayList<>();
        chuli.add(getString(R.string.copyurl));
        chuli.add(getString(R.string.open_url_liulanqi));
        Intent intent = new Intent(getContext(), UrlSeleteActivity.class);
        intent.putStringArrayListExtra("data", (ArrayList<String>) chuli);
        intent.putExtra("URL",s);
        startActivity(intent);
    }
    /**
     * Confirms before dialing a number taken from a highlight row; a blank number shows the
     * no-phone message instead. The makeDialog used here is a new local dialog, not the field.
     */
    public void callPhoneOne(final String numbers) {
        MakeTureDialog makeDialog = new MakeTureDialog(getContext(), R.style.DialogLoadingTheme);
        callBackTrueDialog = new BackTrueDialog(getContext(), R.style.DialogLoadingTheme, new BackTrueDialog.BackTrue() {

            @Override
            public void rightBt() {
                if (StringUtils.isNotBlank(numbers)) {
                    SystemUtils.sendCall(getContext(), numbers);
                    callBackTrueDialog.dismiss();
                } else {
                    makeDialog.show();
                    makeDialog.setTitle(getString(R.string.beau_info_fragment_no_phone));
                }
            }

            @Override
            public void leftBt() {
            }
        });
        callBackTrueDialog.show();
        callBackTrueDialog.setTextTitle(numbers);
        callBackTrueDialog.SetTureText(getString(R.string.call2));
        callBackTrueDialog.setNoTitle();
    }



	//接收电话列表
	@Override
	public void BackData(List<BeauInfoEntity.TallPhone> phone) {
		// Replaces the list's contents while keeping the same list object when it already exists.
		if(allphone!=null){
			allphone.clear();
			allphone.addAll(phone);
		}else{
			allphone=new ArrayList<BeauInfoEntity.TallPhone>();
			allphone.addAll(phone);
		}
	}

	/**
	 * Holds one field name with a default value; HeadDataDeal builds a list of these for each
	 * record kind.
	 */
	private  static class MapKeyObj {
		public String key;
		public String value;

		public MapKeyObj(String key, String value) {
			this.key = key;
			this.value = value;
		}
	}


	/**
	 * 获取企信类型数据
	 */
	private void initChatterEventTypes() {
		// Uses the cached types at once, then replaces them when the server answers; a failed
		// request keeps the cached list.
		mTypes = CacheManager.getInstance().getEventTypes();
		refreshEventTypes();
	}

	private void refreshEventTypes() {
		ChatterEngineImpl chatterEngine = new ChatterEngineImpl();
		chatterEngine.getChatterEventTypes(new ResultCallBack<List<ChatterEventType>>() {

			@Override
			public void onSuccess(List<ChatterEventType> chatterEvents) {
				mTypes = chatterEvents;
				CacheManager.getInstance().cacheEventTypes(mTypes);
			}

			@Override
			public void onFailure(ErrorInfo error) {
				mTypes = CacheManager.getInstance().getEventTypes();
			}
		});

	}

	/**
	 * Builds the activity picker list: new task, new event, the non-blank activity types, and a
	 * call-detail entry when none of the types is the call-log label. The English check looks for
	 * "log a call" and the Chinese one for "记录电话". For example, types ["Meeting"] in English give
	 * four entries, with the call-detail entry last.
	 */
	private List<String> fillEventTypes() {
		List<String> types = new ArrayList<String>();
		types.add(getString(R.string.xinjian) + CApplication.taskNameForPc);
		types.add(getString(R.string.xinjian) + CApplication.eventNameForPc);
		if ("en".equals(RunTimeManager.getInstance().getlanguage())) {
			if (!ListUtils.isEmpty(mTypes)) {
				for (ChatterEventType event : mTypes) {
					if (StringUtils.isBlank(event.codevalue))
						continue;
					types.add(event.codevalue);
				}
			}

			boolean hasCode = false;
			for (int i = 0; i < types.size(); i++)
				hasCode |= types.get(i).equals("log a call");
			if (!hasCode)
				types.add(getString(R.string.dianhua_xiangqing));
			return types;
		}

		if (!ListUtils.isEmpty(mTypes)) {
			for (ChatterEventType event : mTypes) {
				if (StringUtils.isBlank(event.codevalue))
					continue;
				types.add(event.codevalue);
			}
		}


		boolean hasCode = false;
		for (int i = 0; i < types.size(); i++)
			hasCode |= types.get(i).equals("记录电话");
		if (!hasCode)
			types.add(getString(R.string.dianhua_xiangqing));
		return types;
	}


	/**
	 * Needs at least three characters, since HeadDataDeal reads mRecordId.substring(0, 3). Offline
	 * it ends loading with a no-data toast. Online it requests both the header (answered in
	 * HeadRequest) and the header list (answered in HeightRequest).
	 */
	private void refreshInfoData() {
		if (mRecordId == null || mRecordId.length() < 3)
			return;
		try {
			if (!NetStateUtils.isNetworkConnected(mContext)) {
				dismissWainting();
				mRefreshLayoutx.refreshComplete();
				faildToast(getString(R.string.zanwus));
			} else {

				BeauinfoHttpRequest.getInstance(getActivity()).requestDataForHead(mRecordId, this);
				BeauinfoHttpRequest.getInstance(getActivity()).requestDataForHeadList(mRecordId, this);

			}

		} catch (Exception e) {
			dismissWainting();
			mRefreshLayoutx.refreshComplete();
			if(dibull!=null){
				dibull.setVisibility(View.GONE);
			}
			e.printStackTrace();
		}

	}

	/**
	 * Applies the header response. Online, IsHuanCunID comes from the first tab label, the raw
	 * response is cached in userdata2 when caching is on for this object, and the entity is used.
	 * Offline, the cached string is parsed instead. Fields of the first record then set the name,
	 * ids and owner; the record prefix chooses the call, share and conversion buttons and default
	 * fields; the first tab label sets the title and entity names. Finally the related items are
	 * requested, and their answer reaches OtherDataBack.
	 */
	public void HeadDataDeal(BeauInfoEntity entity,final String headCache) {
		if(headerbar!=null){
			headerbar.completeProgress();
		}

		if(dibull==null)
			return;

		dibull.setVisibility(View.VISIBLE);
		mRefreshLayoutx.refreshComplete();
		if (NetStateUtils.isNetworkConnected(mContext)) {
			// Online, entity must be non-null here, because its first tab label is read before any
			// null check.
			IsHuanCunID=entity.tabLabel.get(0).id;
		}
		if(headCache!=null&&NetStateUtils.isNetworkConnected(mContext)){
			if("true".equals(MainUIActivity.instance.queryIsOpenCache())){
				if(MainUIActivity.instance.querySomeObjectIsSettingCache(IsHuanCunID)){
					table.setEntityid(mRecordId);
					table.setUserdata2(headCache);
					db.saveOrUpdate(table,mRecordId);
				}
			}
			beauinfoBean=entity;
		}else if(headCache!=null&&!NetStateUtils.isNetworkConnected(mContext)){
			Gson gson=new Gson();
			BeauInfoAllHeaderEntity bean =gson.fromJson(headCache, BeauInfoAllHeaderEntity.class);
			beauinfoBean=bean.data;

		}else{
			beauinfoBean=entity;
		}
		// A header without records shows the data-failed toast and stops before anything uses the
		// record fields.
		if (beauinfoBean == null
				|| beauinfoBean.recordInformationList == null || beauinfoBean.recordInformationList.size() <= 0) {
			faildToast(getResources().getString(R.string.datafaild));
			return;
		}
		PermissionContact=beauinfoBean.modify;//编辑权限
		if(aboutEvent!=null){
			aboutEvent.SetPermission(PermissionContact);//编辑权限
		}
		com.google.gson.JsonObject obj = beauinfoBean.recordInformationList.get(0);
		ViewUtils.setText(beau_name, GsonUtil.getStringByJson("name", obj));
		infoname= GsonUtil.getStringByJson("name", obj);

		// The name from the "huncundata" argument is shown first, but the record name set a few
		// lines below replaces it whenever that name is non-empty.
		if(caeDate!=null&&!"".equals(caeDate)){
			try {
				JSONArray jsonArray = new JSONArray(caeDate);
				JSONObject ob1=jsonArray.optJSONObject(0);
				String naem=ob1.optString("name");
				if(!"".equals(naem)&&naem!=null){
					beau_name.setText(naem);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		emails= GsonUtil.getStringByJson("email", obj);
		customName= GsonUtil.getStringByJson("company", obj);
		customId= GsonUtil.getStringByJson("id", obj);
		mIsShow= GsonUtil.getStringByJson("isconvert", obj);
		OwnerName= GsonUtil.getStringByJson("owneridccname", obj);
		OwnerId= GsonUtil.getStringByJson("ownerid", obj);
		String mObjectAPIName = GsonUtil.getStringByJson("CCObjectAPI", obj);
		mDetailFragment.setObjApiName(mObjectAPIName);


		// Converted records set the shared flag to "hintCall"; an empty or "false" isconvert sets
		// "showCall".
		if("true".equals(mIsShow)){
			SaveTemporaryData.mBeauInfoTui="hintCall";
		}else if("".equals(mIsShow)){
			SaveTemporaryData.mBeauInfoTui="showCall";
		}else if("false".equals(mIsShow)){
			SaveTemporaryData.mBeauInfoTui="showCall";
		}
		mPersionName = GsonUtil.getStringByJson("name", obj);
		mJiLuName=GsonUtil.getStringByJson("name", obj);
		nametitle = GsonUtil.getStringByJson("name", obj);
		caename=nametitle;
		mPersionNameIds = GsonUtil.getStringByJson("id", obj);
		if(!"".equals(nametitle)&&nametitle!=null){
			beau_name.setText(nametitle);
		}
		List<MapKeyObj> defaultValues = new ArrayList<MapKeyObj>();
		if (mRecordId.substring(0,3).equals("003")) {//联系人
			searchNewsName = GsonUtil.getStringByJson("khmcccname", obj);
			KhmcIDs = GsonUtil.getStringByJson("khmc", obj);
			defaultValues.add(new MapKeyObj("email", ""));
			defaultValues.add(new MapKeyObj("khmcccname", ""));
			defaultValues.add(new MapKeyObj("owneridccname", ""));
			beau_callll.setVisibility(View.VISIBLE);
			isCall=true;
			SaveTemporaryData.isCalling=false;
			beau_fenxiang.setVisibility(View.GONE);
		}else if(mRecordId.substring(0, 3).equals("002")) {//商机
			defaultValues.add(new MapKeyObj("khmcccname", "")); //account Name
			defaultValues.add(new MapKeyObj("jsrq", "")); //CloseDate预计成交日期
			defaultValues.add(new MapKeyObj("jine", ""));
			defaultValues.add(new MapKeyObj("knx", ""));
			defaultValues.add(new MapKeyObj("forecasttype", ""));
			beau_callll.setVisibility(View.GONE);
			isCall=false;
			SaveTemporaryData.isCalling=false;
			beau_fenxiang.setVisibility(View.VISIBLE);
		} else if (mRecordId.substring(0, 3).equals("004")) {//线索
			searchNewsName = GsonUtil.getStringByJson("company", obj);
			defaultValues.add(new MapKeyObj("company", "")); //公司名称
			defaultValues.add(new MapKeyObj("zhiwu", "")); //职务
			defaultValues.add(new MapKeyObj("dianhua", "")); //电话
			beau_zhuanhuan.setVisibility(View.VISIBLE);
			beau_callll.setVisibility(View.GONE);
			if("true".equals(mIsShow)){
				beau_zhuanhuan.setVisibility(View.GONE);
				beau_callll.setVisibility(View.VISIBLE);
				SaveTemporaryData.mBeauInfoTui="hintCall";
			}else if("".equals(mIsShow)){
				SaveTemporaryData.mBeauInfoTui="showCall";
				beau_zhuanhuan.setVisibility(View.VISIBLE);
				beau_callll.setVisibility(View.GONE);
				SaveTemporaryData.mSmart="add";
			}else if("false".equals(mIsShow)){
				SaveTemporaryData.mBeauInfoTui="showCall";
				beau_zhuanhuan.setVisibility(View.VISIBLE);
				beau_callll.setVisibility(View.GONE);
				SaveTemporaryData.mSmart="add";
			}
			isCall=true;
			SaveTemporaryData.isCalling=true;
			beau_fenxiang.setVisibility(View.GONE);
			//点击打电话
			BeauInfoRequestInterface.getInstance().addBeauInfoPhone(new BeauInfoRequestInterface.BeauInfoPhone() {
				@Override
				public void ToastPhone() {
					callPhone();
				}
			});
		} else if (mRecordId.substring(0, 3).equals("001")) {//客户
			searchNewsName = GsonUtil.getStringByJson("name", obj);
			defaultValues.add(new MapKeyObj("dianhua", "")); //电话
			//地址
			if(GsonUtil.getStringByJson("kddz", obj)==null||"".equals(GsonUtil.getStringByJson("kddz", obj))){
				defaultValues.add(new MapKeyObj("fhdz", "")); //发货地址
			}else{
				defaultValues.add(new MapKeyObj("kddz", "")); //快递地址
			}
			beau_callll.setVisibility(View.VISIBLE);
			isCall=true;
			SaveTemporaryData.isCalling=false;
			beau_fenxiang.setVisibility(View.GONE);
		}else if(mRecordId.substring(0, 3).equals("006")){//活动
			defaultValues.add(new MapKeyObj("leixing", "")); //活动类型
			defaultValues.add(new MapKeyObj("zhuangtai", "")); //状态
			defaultValues.add(new MapKeyObj("ksrq", ""));
			beau_callll.setVisibility(View.GONE);
			isCall=true;
			SaveTemporaryData.isCalling=false;
			beau_fenxiang.setVisibility(View.VISIBLE);
		}else if(mRecordId.substring(0, 3).equals("007")){//合同
			defaultValues.add(new MapKeyObj("khmcccname", "")); //account Name
			defaultValues.add(new MapKeyObj("zhuangtai", "")); //状态
			defaultValues.add(new MapKeyObj("htksrq", "")); //合同开始日期
			beau_callll.setVisibility(View.GONE);
			isCall=true;
			SaveTemporaryData.isCalling=false;
			beau_fenxiang.setVisibility(View.VISIBLE);
		}else if(mRecordId.substring(0, 3).equals("023")){//预算

			defaultValues.add(new MapKeyObj("fromdate", "")); //开始时间
			defaultValues.add(new MapKeyObj("enddate", "")); //结束时间
			beau_callll.setVisibility(View.GONE);
			isCall=true;
			SaveTemporaryData.isCalling=false;
			beau_fenxiang.setVisibility(View.VISIBLE);
		}else {
			defaultValues.add(new MapKeyObj("owneridccname", "")); //负责人
			beau_callll.setVisibility(View.GONE);
			isCall=false;
			SaveTemporaryData.isCalling=false;
			beau_fenxiang.setVisibility(View.VISIBLE);

		}


		List<BeauInfoEntity.TabLabel> tabbool=beauinfoBean.tabLabel;
		title = tabbool.get(0).tabName;
		ObjId= tabbool.get(0).id;


		if (!"no".equals(isShowTitle)) {
			headerbar.setTitle(title);
		}
		mEntityNameID = tabbool.get(0).objectapiname.toLowerCase();
		mObjId = tabbool.get(0).objectid;
		// The group-chat button needs both the IM switches and an account or opportunity object.
		if(CApplication.IMSELECT&&CApplication.EMLOGIN){
			if ("account".equals(mObjId) || "opportunity".equals(mObjId)) {
				ll_qunce.setVisibility(View.VISIBLE);
			} else {
				ll_qunce.setVisibility(View.GONE);
			}
		}
		else {
			ll_qunce.setVisibility(View.GONE);
		}

		// INVISIBLE keeps the team area's space next to the group-chat button, GONE removes it;
		// HeightRequest later sets the final visibility.
		if (tuandui != null) {
			if (ll_qunce.getVisibility() == View.VISIBLE) {
				tuandui.setVisibility(View.INVISIBLE);
			} else {
				tuandui.setVisibility(View.GONE);
			}

		}

		initChatterEventTypes();

		// Asks the request helper to fetch and cache the edit data for this record under the same
		// cache row.
		BeauinfoHttpRequest.getInstance(getActivity()).RequestSaveEditData(mRecordId,db,table,IsHuanCunID);


		requestDataForXiangGuanAndButtom(mRecordId, this);

	}


	/**
	 * Sets isBianji when any standard button is named "edit". It returns early when either button
	 * list is null, so isBianji keeps its previous value.
	 */
	private void changeBianji() {
		List<BeauInfoEntity.Standard> standardButton=detailButton.standardButton;
		List<BeauInfoEntity.Custom> customButton=detailButton.customButton;

		if(standardButton==null||customButton==null){return;}

		//标准按钮
		for(BeauInfoEntity.Standard staButton:standardButton){
				if (staButton.buttonname.equals("edit")) {
					isBianji = true;
				}

		}
	}

	/**
	 * Applies the related-items response in the same way as HeadDataDeal, caching userdata3 when
	 * online and reading the cache when offline. A null result shows the generic failure toast.
	 * Otherwise the related tabs are filled first, then the bottom bar is built, and the standard
	 * buttons are scanned for "edit".
	 */
	public void OtherDataBack(BeauInfoEntity entity,final String otherCache) {
		if(headerbar!=null){
			headerbar.completeProgress();
		}

		dibull.setVisibility(View.VISIBLE);
		if (getActivity() == null || getActivity().isDestroyed())
			return;
		if(otherCache!=null&&NetStateUtils.isNetworkConnected(mContext)){
			if("true".equals(MainUIActivity.instance.queryIsOpenCache())){
				if(MainUIActivity.instance.querySomeObjectIsSettingCache(IsHuanCunID)){
					table.setEntityid(mRecordId);
					table.setUserdata3(otherCache);
					db.saveOrUpdate(table,mRecordId);
				}
			}
			beauinfoOtherData=entity;
		}else if(otherCache!=null&&!NetStateUtils.isNetworkConnected(mContext)){
			Gson gson=new Gson();
			beauinfoOtherData= gson.fromJson(otherCache, BeauInfoEntity.class);
		}else{
			beauinfoOtherData=entity;
		}
		if (beauinfoOtherData == null) {
			faildToast("");
			return;
		}

		fillDetails(true);
		detailButton=beauinfoOtherData.detailButton;
		initButton(beauinfoOtherData.mobiledetailButton);
		if (detailButton==null) {
			return;
		}
		changeBianji();

	}


	/**
	 * Shown when isBindEmail finds no active mail setting: a hint telling the user to link an
	 * email first.
	 */
	public void onEventMainThread(BeauEventList.EmailDialogEvent event) {
		MakeTureDialog makeTureDialog=new MakeTureDialog(getActivity(),R.style.DialogLoadingTheme);
		makeTureDialog.show();
		makeTureDialog.setTitleAndBt(getString(R.string.guanlian_emailt_title),getString(R.string.guanlian_email_content),getString(R.string.zhidaole));
	}


	/**
	 * Refresh requests from the related and more screens reload the whole page through the
	 * pull-to-refresh path.
	 */
	public void onEventMainThread(RefreshEvent event) {
		if ("xiangguanxiang".equals(event.from) || "xiangqingmore".equals(event.from))
			mRefreshLayoutx.autoRefresh();
	}



	/**判断ViewPage应该显示哪一个**/
	private void setItemJudge() {
		// Applies the tab code kept by SelectTab.
		if (checkviewpager.equals("0001")) {
			setRadioBtnb();
		} else if (checkviewpager.equals("0002")) {
			setRadioBtna();
		} else {
			setRadioBtnb();
		}
	}

    /**
     * Fills related tabs only when the response has relations; the flag argument is not read.
     */
    private void fillDetails(boolean b) {
         if(beauinfoOtherData==null){
             return;
         }
                if (!ListUtils.isEmpty(beauinfoOtherData.relationList)) {
                    Log.d("fillDetails", views.size() + "  " + beauinfoOtherData.relationList.size());
                    fillRelation();
                }


    }

    /**
     * Returns true when header data is absent or incomplete: no bean, no record rows, a null first
     * row or no tab labels.
     */
    private boolean hasBeauInfoData() {
        return beauinfoBean == null || ListUtils.isEmpty(beauinfoBean.recordInformationList) || beauinfoBean.recordInformationList.get(0) == null || ListUtils.isEmpty(beauinfoBean.tabLabel);
    }

    /**
     * 相关tab listview加载 以及删除tabs
     */
    public void initXiangGuanAdapter() {
        Log.d("LayoutDebug", "开始初始化ViewPager适配器");
        if (viewPagerAdapter != null) {
            Log.d("LayoutDebug", "清理旧的ViewPager适配器");
            viewPagerAdapter.clear(mViewPager);
        }
        scrollableLayout.setVisibility(View.VISIBLE);
        listtitle.clear();
        views.clear();
        Log.d("LayoutDebug", "添加动态Fragment");
        BeanXuanTingData bean1 = new BeanXuanTingData();
        bean1.title = getString(R.string.dynamic);
        bean1.imgId = R.drawable.check_img;
        mDynamicFragment = new BeauInfoDynamicFragment(mRecordId);
        mDynamicFragment.requestData();
        views.add(mDynamicFragment);
        Log.d("LayoutDebug", "添加详情Fragment");
        BeanXuanTingData bean2 = new BeanXuanTingData();
        bean2.title = getString(R.string.xiangqing);
        bean2.imgId = R.drawable.check_img;

        mDetailFragment = BeauinfoDetailActivity.getbeauinfodetail(mRecordId, table, caeDate, "", origin);
        views.add(mDetailFragment);
        listtitle.add(bean1);
        listtitle.add(bean2);
        Log.d("LayoutDebug", "设置滚动容器");
        // Every page fragment must implement ScrollableContainer for this cast and the one in the
        // page listener.
        scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) views.get(0));
        if (mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Log.d("LayoutDebug", "ViewPager页面切换到: " + position);
                scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) views.get(position));
            }
        };
        mViewPager.addOnPageChangeListener(mPageChangeListener);

        viewPagerAdapter = new RelevantChatAdatperForTwo(getChildFragmentManager(),views,getActivity());
        mViewPager.setAdapter(viewPagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so moving between the
        // first related tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(3);
        Log.d("LayoutDebug", "ViewPager初始化完成，设置预加载数量为3");
        changeTabs.setViewPager(mViewPager, listtitle);
        if (mDetailFragment != null) {
            mDetailFragment.GetColor();
        }
        setItemJudge();
        // After a post succeeds, the dynamic page reloads, but only while weakPromptToast is
        // non-null.
        BeauInfoWeiTieDao.getInstance().addBeauInfoweiTie(new BeauInfoWeiTieDao.BeauInfoWeiTie() {
            @Override
            public void WeiTieSuccess() {
                if (weakPromptToast == null) return;
                mDynamicFragment.requestData();
            }
        });
    }

    /**
     * 相关列表数量按每三个一组请求
     */
    public void getRelatedNums(List<BeauInfoEntity.ObjRelation> relations) {
        int k = 0;
        StringBuffer relatedlistIds = new StringBuffer();
        for (int i = 0; i < relations.size(); i++) {
            k++;
            String id = relations.get(i).layoutId;
            if (i == relations.size() - 1) {
                relatedlistIds.append(relations.get(i).relatedlistId + "");
            } else {
                relatedlistIds.append(relations.get(i).relatedlistId + ",");
            }
            if (k == 3) {
                Log.d("sadsadasda", mRecordId + "  " + id + "   " + relatedlistIds.toString());
                BeauinfoHttpRequest.getInstance(getActivity()).requestDataForXiangGuanNums(mRecordId, relatedlistIds.toString(), id);
                relatedlistIds.setLength(0);
                k = 0;
            } else {
                if ((relations.size() % 3) != 0) {
                    if (i == relations.size() - 1) {
                        Log.d("sadsadasda", mRecordId + "  " + id + "   " + relatedlistIds.toString());
                        BeauinfoHttpRequest.getInstance(getActivity()).requestDataForXiangGuanNums(mRecordId, relatedlistIds.toString(), id);
                    }

                }
            }

        }
    }
    /**
     * 相关tab数量填充
     */
    private void fillRelation() {
        if (beauinfoOtherData == null || ListUtils.isEmpty(beauinfoOtherData.relationList)) {
            return;
        }
        List<BeauInfoEntity.ObjRelation> tabLists = beauinfoOtherData.relationList;
        getRelatedNums(tabLists);
        // Each count answer updates every matching tab. An id match is enough for most prefixes;
        // "bda" tabs must also match the attachment type, remark or attachment.
        BeauInfoRequestInterface.getInstance().addBeauRelatedNumRequest(new BeauInfoRequestInterface.BeauInfoRelatedNumRequest() {
            @Override
            public void RelatedNum(List<BeauRelatedNum.DataBean.RelationListCountBean> relationListCount) {
                Log.d("RelatedNum", relationListCount.size() + "  " + listtitle.size());
                if (ListUtils.isEmpty(relationListCount)) {
                    return;
                }
                if (ListUtils.isEmpty(listtitle)) {
                    return;
                }
                for (int w = 0; w < listtitle.size(); w++) {
                    for (int j = 0; j < relationListCount.size(); j++) {
                        if (Objects.equals(listtitle.get(w).relatedlistId, relationListCount.get(j).getId())) {
                            if ("bda".equals(listtitle.get(w).prefix)) {
                                if ("remark".equals(listtitle.get(w).attachementType)) {
                                    if ("remark".equals(relationListCount.get(j).getAttachementType())) {
                                        if (0.0 == relationListCount.get(j).getRelationSize()) {
                                            listtitle.get(w).num = "0";
                                        } else {
                                            // Counts arrive as doubles and are shown as whole
                                            // numbers: 12.0 becomes "12".
                                            listtitle.get(w).num = Double.valueOf(relationListCount.get(j).getRelationSize()).intValue() + "";
                                        }
                                    }
                                } else {
                                    if ("attachment".equals(listtitle.get(w).attachementType)) {
                                        if ("attachment".equals(relationListCount.get(j).getAttachementType())) {
                                            if (0.0 == relationListCount.get(j).getRelationSize()) {
                                                listtitle.get(w).num = "0";
                                            } else {
                                                listtitle.get(w).num = Double.valueOf(relationListCount.get(j).getRelationSize()).intValue() + "";
                                            }
                                        }

                                    }
                                }

                            } else {
                                if (0.0 == relationListCount.get(j).getRelationSize()) {
                                    listtitle.get(w).num = "0";
                                } else {
                                    listtitle.get(w).num = Double.valueOf(relationListCount.get(j).getRelationSize()).intValue() + "";
                                }
                            }

                        }
                    }
                }
                Log.d("RelatedNum", "准备刷新Tabs");
                updateTabsAndPager();
            }
        });
        // After initXiangGuanAdapter the list holds exactly two pages, so related pages are added
        // once per rebuild; later related-item answers, such as after an approval submit, only
        // refresh counts.
        if (views.size() < 3) {
            Log.d("RelatedNum", "zoule1");
            for (int i = 0; i < tabLists.size(); i++) {
                Log.d("RelatedNum", "zoule2");
                BeanXuanTingData bean = new BeanXuanTingData();
                bean.title = tabLists.get(i).relationName;
                bean.relatedlistId = tabLists.get(i).relatedlistId;
                bean.prefix = tabLists.get(i).prefix;
                bean.attachementType = tabLists.get(i).attachementType;
                if (tabLists.get(i).relationSize != null) {
                    // The size comes as text: "0.0" becomes "0", and "3.0" becomes "3" through
                    // Double.valueOf(...).intValue().
                    if ("0.0".equals(tabLists.get(i).relationSize)) {
                        bean.num = "0";
                    } else {
                        bean.num = Double.valueOf(tabLists.get(i).relationSize).intValue() + "";
                    }

                } else {
                    bean.num = "0";
                }
                listtitle.add(bean);

                if (StringUtils.equals("025", tabLists.get(i).prefix)) {
                    Log.d("RelatedNum", "zoule3");
                    EmailListFragment emailListFragment = new EmailListFragment(mRecordId);
                    views.add(emailListFragment);
                } else if (StringUtils.equals("bde", tabLists.get(i).prefix)) {
                    Log.d("RelatedNum", "zoule4");
                    BeauFollowHistoryFragment jilu = new BeauFollowHistoryFragment(mRecordId, tabLists.get(i).layoutId, tabLists.get(i).relatedlistId);
                    views.add(jilu);
                } else if (StringUtils.equals("abe", tabLists.get(i).prefix)) {
                    Log.d("RelatedNum", "zoule5");
                    TaskManagementHistoryFragment fragment = new TaskManagementHistoryFragment(mRecordId, tabLists.get(i).relatedlistId);
                    views.add(fragment);
                } else if (StringUtils.equals("opt", tabLists.get(i).prefix)) {
                    Log.d("RelatedNum", "zoule6");
                    BusinChangeFragment historyNewFragment = new BusinChangeFragment(tabLists.get(i).layoutId, mRecordId, tabLists.get(i).relatedlistId, PermissionContact, nametitle);
                    views.add(historyNewFragment);
                } else if (StringUtils.equals("ocr", tabLists.get(i).prefix)) {
                    Log.d("RelatedNum", "zoule7");
                    NewContactFragment newContactFragment = new NewContactFragment(tabLists.get(i).layoutId, mRecordId, tabLists.get(i).relatedlistId, PermissionContact);
                    views.add(newContactFragment);
                } else {
                    Log.d("RelatedNum", "zoule8");
                    List<BeauInfoEntity.ObjMenu> menuList = new ArrayList<>();
                    // The generic page gets only the create menus of its own related list; for
                    // "bda" with an attachment type, the menu's type must match too.
                    for (int j = 0; j < beauinfoOtherData.relationCreateUrl.size(); j++) {
                        BeauInfoEntity.ObjMenu objMenu = beauinfoOtherData.relationCreateUrl.get(j);
                        if (tabLists.get(i).relatedlistId.equals(objMenu.relatedlistId)) {
                            if ("bda".equals(tabLists.get(i).prefix)) {
                                if (tabLists.get(i).attachementType != null) {
                                    if (tabLists.get(i).attachementType.equals(objMenu.attachementType)) {
                                        menuList.add(objMenu);
                                    }
                                } else {
                                    menuList.add(objMenu);
                                }
                            } else {
                                menuList.add(objMenu);
                            }
                        }
                    }

                    UniversalRelatedFragment fragment = UniversalRelatedFragment.getUniversalFragment(mEntityNameID, nametitle, mRecordId, tabLists.get(i), menuList);
                    views.add(fragment);
                }

            }
        }
        // Tabs are redrawn after the pages are added, and the stored default tab is applied again.
        updateTabsAndPager();

        setItemJudge();
    }

    /**
     * Updates the count of the first tab whose title matches the event and redraws the strip.
     */
    public void onEventMainThread(RefreshNumEvent event) {
        for (BeanXuanTingData data : listtitle) {
            if (Objects.equals(data.title, event.title)) {
                data.num = event.num;
                break;
            }
        }
        changeTabs.notifyDataSetChanged();
    }

    public void clickPhone() {
        callPhone();
    }


    /**
     * Opens lead conversion with the create buttons, owner and company; result 10005 triggers a
     * full refresh. Does nothing before the related items have loaded.
     */
    public void zhuanhuan() {
         if(beauinfoOtherData==null){
             return;
         }
                Intent i =new Intent(mContext, ConvertCustomersActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("mBeauInfo.recordIdButton",(Serializable)beauinfoOtherData.recordIdButton);
                mBundle.putString("mEntityNameID", mEntityNameID);
                mBundle.putString("mRecordId", mRecordId);
                mBundle.putString("oppName", title);
                i.putExtra("OwnerName",OwnerName);
                i.putExtra("OwnerId",OwnerId);
                i.putExtra("customName",customName);
                i.putExtra("customId",customId);

                i.putExtras(mBundle);
                startActivityForResult(i, 10005);

    }

    @Override
    public void onDestroy() {
        if (mDynamicRefreshReceiver != null) {
            mContext.unregisterReceiver(mDynamicRefreshReceiver);
        }
        if (mSyncReceiver != null) {
            mContext.unregisterReceiver(mSyncReceiver);
        }
        EventEngine.uregister(this);
        super.onDestroy();
        VoiceMediaManager.release();
        if (BeauinfoHttpRequest.getInstance(getActivity()).XiangGuanNums != null) {
            BeauinfoHttpRequest.getInstance(getActivity()).XiangGuanNums.cancel();
        }
        if (BeauinfoHttpRequest.getInstance(getActivity()).cancelable_post_Permission != null) {
            BeauinfoHttpRequest.getInstance(getActivity()).cancelable_post_Permission.cancel();
        }
        if (BeauinfoHttpRequest.getInstance(getActivity()).cancelable_post_ForHead != null) {
            BeauinfoHttpRequest.getInstance(getActivity()).cancelable_post_ForHead.cancel();
        }
        if (BeauinfoHttpRequest.getInstance(getActivity()).cancelable_post_HeadList != null) {
            BeauinfoHttpRequest.getInstance(getActivity()).cancelable_post_HeadList.cancel();
        }
        if (BeauinfoHttpRequest.getInstance(getActivity()).cancelable_post_PageForMobile != null) {
            BeauinfoHttpRequest.getInstance(getActivity()).cancelable_post_PageForMobile.cancel();
        }
        if (BeauinfoHttpRequest.getInstance(getActivity()).cancelable_post_TabDisplayInfo != null) {
            BeauinfoHttpRequest.getInstance(getActivity()).cancelable_post_TabDisplayInfo.cancel();
        }
        if (XiangGuanAndButtom != null) {
            XiangGuanAndButtom.cancel();
        }
        if (PermissionHttp != null) {
            PermissionHttp.cancel();
        }
    }

    @Override
    public void onClickLeft(View v) {

        // The back target depends on how the screen was opened. The web-view branches set mShiJian
        // to "p" so the "matter" branch below does not also run; the "matter" branch sets from to
        // "o" so the list branches that follow do not match.
        if ("webview".equals(from)) {
            NewWebViewActivity.instance.finish();
            Intent it = new Intent(mContext, NewWebViewActivity.class);
            it.putExtra("MyPushMessageReceiver", "event");
            mShiJian = "p";
            startActivity(it);
        } else if ("newwebview".equals(from)) {
            AppContext.urlString = UrlManager.getRootUrl() + "/wx_taskquery.action?m=mywork";
            Intent it = new Intent(mContext, NewWebView.class);
            mShiJian = "p";
            startActivity(it);
        }
        if ("matter".equals(mShiJian)) {
            NewWebViewActivity.instance.finish();
            Intent it = new Intent(mContext, NewWebViewActivity.class);
            it.putExtra("MyPushMessageReceiver", "task");
            from = "o";
            startActivity(it);
        }
        if ("trnList".equals(from)) {
            IntentMainUI();
        }
        if ("trnOtherList".equals(from)) {
            IntentOtherMainUI();
        }

        // Screens opened from a call log return to the main screen with CLEAR_TOP; an empty
        // callLog skips this.
        if (callLog == null || callLog.length() == 0) {

        } else {
            Intent intentcall = new Intent(mContext, MainUIActivity.class);
            intentcall.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intentcall);
        }

        // The refresh is sent both through LocalBroadcastManager and as a system broadcast, so
        // receivers registered either way get it.
        Intent intentCart = new Intent("android.intent.action.CART_BROADCAST");
        intentCart.putExtra("data", "refresh");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intentCart);
        getActivity().sendBroadcast(intentCart);


        // 销毁选择页面activity
        if (RecordtypeActivity.instance != null) {
            RecordtypeActivity.instance.finish();
        }
        getActivity().finish();
    }

    /**
     * Reads the cached app menu and, when its result is valid with returnCode "1", opens the main
     * screen on each tab whose obj_id equals mObjId.
     */
    private void IntentMainUI() {
        String appMoreString = SharedPreferencesHelper.getString(mContext, "appMoreList", null);
        if (appMoreString == null || TextUtils.isEmpty(appMoreString)) {

        } else {
            Gson gson = new Gson();
            MainMoreEntity entityBean = gson.fromJson(appMoreString, MainMoreEntity.class);
            if (entityBean != null && entityBean.isResult() && ("1").equals(entityBean.getReturnCode())) {
                if (entityBean.getData() == null || ListUtils.isEmpty(entityBean.getData().getCommonList())) {

                } else {
                    for (MainMoreEntity.DataBean.CommonListBean temp : entityBean.getData().getCommonList()) {
                        if (!ListUtils.isEmpty(temp.getTab())) {
                            for (MainMoreEntity.DataBean.TopListBean topBean : temp.getTab()) {
                                if (mObjId.equals(topBean.getObj_id())) {
                                    Intent intent = new Intent(mContext, MainUIActivity.class);
                                    intent.putExtra("moreDataBean", topBean);
                                    startActivity(intent);
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Like IntentMainUI, but matches tiaozhuan against each tab's URL, both as stored and after
     * re-reading its UTF-8 bytes as GBK.
     */
    private void IntentOtherMainUI() {
        String appMoreString = SharedPreferencesHelper.getString(mContext, "appMoreList", null);
        if (appMoreString == null || TextUtils.isEmpty(appMoreString)) {

        } else {
            Gson gson = new Gson();
            MainMoreEntity entityBean = gson.fromJson(appMoreString, MainMoreEntity.class);
            if (entityBean != null && entityBean.isResult() && ("1").equals(entityBean.getReturnCode())) {
                if (entityBean.getData() == null || ListUtils.isEmpty(entityBean.getData().getCommonList())) {

                } else {
                    for (MainMoreEntity.DataBean.CommonListBean temp : entityBean.getData().getCommonList()) {
                        String url = "";
                        if (!ListUtils.isEmpty(temp.getTab())) {
                            for (MainMoreEntity.DataBean.TopListBean topBean : temp.getTab()) {
                                try {
                                    url = (new String(topBean.getUrl().getBytes("utf-8"), "gbk"));
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                if (tiaozhuan.equals(topBean.getUrl()) || tiaozhuan.equals(url)) {
                                    Intent intent = new Intent(mContext, MainUIActivity.class);
                                    intent.putExtra("moreDataBean", topBean);
                                    startActivity(intent);
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    @Override
    public void onClickRight(View v) {
        // Posts a menu toggle event.
        EventEngine.post(new MenuToggleEventR(false, true));
    }

    /**
     * With flag set and the menu showing, the last row is hidden and the popup is resized to two
     * fifths of the screen width and at most half the screen height. Otherwise a new menu is
     * built: one row per create URL, then follow/unfollow, delete and more.
     */
    private void showRightPopu(boolean flag) {
        if (beauinfoOtherData == null) return;
        if (mRightMenu != null && mRightMenu.isShowing() && flag) {

            LinearLayout containerView = mRightMenu.getContentView().findViewById(R.id.pop_holder);
            int len = containerView.getChildCount();
            int heightMax = 0;

            for (int i = 0; i < len; i++) {
                View container = containerView.getChildAt(i);
                container.setVisibility(i < len - 1 ? View.VISIBLE : View.GONE);
                heightMax += ViewUtils.getViewMeasuredHeight(container);
            }
            mRightMenu.update(2 * AppContext.screenW / 5, Math.min(AppContext.screenH / 2, heightMax));
        } else {
            PopuWindowUtils.dissmiss(mRightMenu);
            View root = View.inflate(mContext, R.layout.layout_popu_container, null);
            TextView textViewShare = root.findViewById(R.id.textShareBtn);
            textViewShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRadioBtnb();
                    if (mViewPager.getCurrentItem() != 0) {
                        mViewPager.setCurrentItem(0);
                    }
                    setShare();
                    PopuWindowUtils.dissmiss(mRightMenu);
                }
            });
            LinearLayout containerView = root.findViewById(R.id.pop_holder);
            for (int i = 0; i < ListUtils.getSize(beauinfoOtherData.relationCreateUrl) + 3; i++) {

                String quxiao = getString(R.string.quxiao_beauinfo);
                String guanzhu = getString(R.string.guanzhu_beauinfo);
                String sc = getString(R.string.delete_beauinfo);
                String gd = getString(R.string.gengduo_beauinfo);

                View container = View.inflate(mContext, R.layout.layout_pop_item, null);
                ImageView leftImageView = container.findViewById(R.id.pop_item_image);
                leftImageView.setVisibility(View.GONE);
                TextView textView = container.findViewById(R.id.pop_item_text);
                ImageView lineView = container.findViewById(R.id.item_line);

                if (i < ListUtils.getSize(beauinfoOtherData.relationCreateUrl)) {
                    leftImageView.setImageResource(R.drawable.entity_right_menu);
                    textView.setText(beauinfoOtherData.relationCreateUrl.get(i).relationName);
                } else {
                    if (i == ListUtils.getSize(beauinfoOtherData.relationCreateUrl)) {
                        leftImageView.setImageResource(R.drawable.entity_right_menu);
                        textView.setText(isMeFollow ? quxiao : guanzhu);
                    } else if (i == ListUtils.getSize(beauinfoOtherData.relationCreateUrl) + 1) {
                        leftImageView.setImageResource(R.drawable.entity_right_menu);
                        textView.setText(sc);
                    } else if (i == ListUtils.getSize(beauinfoOtherData.relationCreateUrl) + 2) {

                        leftImageView.setImageResource(R.drawable.entity_right_menu);
                        textView.setText(gd);
                    }
                }

                // Under four create URLs every row except "more" is shown. Otherwise only rows 0
                // to 3 and "more" stay visible; for example six URLs show rows 0 to 3 and row 8
                // ("more").
                if (ListUtils.getSize(beauinfoOtherData.relationCreateUrl) < 4) {
                    if (i == ListUtils.getSize(beauinfoOtherData.relationCreateUrl) + 2) {
                        container.setVisibility(View.GONE);
                    }
                } else {
                    if (i > 3 && i != ListUtils.getSize(beauinfoOtherData.relationCreateUrl) + 2) {
                        container.setVisibility(View.GONE);
                    }
                }


                containerView.addView(container);
            }

            mRightMenu = new PopupWindow(root, 2 * AppContext.screenW / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
            mRightMenu.setBackgroundDrawable(new ColorDrawable(0x00000000));
            mRightMenu.setFocusable(true);
            mRightMenu.showAsDropDown(headerbar.getRightLayout());
        }
    }

    /**
     * 接收广播 更新页面
     */
    private void initReceiver() {
        // Web pages send these actions through WebSyncDefaultProxy after a save, and SyncReceiver
        // reloads the dynamic page.
        mSyncReceiver = new SyncReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zentario.mobile.syncWeb");
        intentFilter.addAction("com.zentario.mobile.refresh");// 刷新
        mContext.registerReceiver(mSyncReceiver, intentFilter);
    }

    /**
     * 更新Tabs和ViewPager的通用方法
     * 该方法会：
     * 1. 确保在UI线程中执行
     * 2. 更新ViewPager数据
     * 3. 更新Tabs显示
     * 4. 处理ScrollableLayout的状态
     */
    private void updateTabsAndPager() {
        // Calls within 300 ms of the last accepted call, or while an update is still running, are
        // dropped rather than queued, so a later update is needed to show their data.
        if (getActivity() == null || getActivity().isDestroyed()) {
            Log.e("TabsUpdate", "Activity已销毁或为null");
            return;
        }

        // 检查更新频率
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastUpdateTime < 300) { // 300ms内不重复更新
            Log.d("TabsUpdate", "更新太频繁，跳过本次更新");
            return;
        }
        lastUpdateTime = currentTime;

        if (isUpdating) {
            Log.d("TabsUpdate", "正在更新中，跳过本次更新");
            return; // 如果正在更新，直接返回
        }

        isUpdating = true;
        Log.d("TabsUpdate", "开始更新Tabs和ViewPager, views数量:" + views.size() + ", listtitle数量:" + listtitle.size());

        getActivity().runOnUiThread(() -> {
            try {
                // 先更新ViewPager
                if (viewPagerAdapter != null && views != null) {
                    Log.d("TabsUpdate", "更新ViewPager数据");
                    // The pager adapter gets the new pages first; the tab strip is updated in a
                    // posted step so the pager has finished its own update by then.
                    viewPagerAdapter.changeData(views);

                    // 等待ViewPager完成更新
                    mViewPager.post(() -> {
                        try {
                            // 更新Tabs
                            if (changeTabs != null && listtitle != null) {
                                Log.d("TabsUpdate", "更新Tabs数据");
                                changeTabs.notifyDataSetChanged();

                                // 确保滚动位置正确
                                if (scrollableLayout != null) {
                                    Log.d("TabsUpdate", "重置滚动位置");
                                    // The header is scrolled back to the top, because new tabs can
                                    // change the header's height.
                                    scrollableLayout.scrollTo(0, 0);

                                    scrollableLayout.postDelayed(() -> {
                                        // 确保在下一帧开始前视图已经完成布局
                                        scrollableLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                            @Override
                                            public void onGlobalLayout() {
                                                // 移除监听器避免重复调用
                                                scrollableLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                                // 重新测量和布局
                                                scrollableLayout.requestLayout();

                                                // 确保触摸拦截在下一个滚动操作前启用
                                                scrollableLayout.setNestedScrollingEnabled(false);
                                                scrollableLayout.setNestedScrollingEnabled(true);
                                            }
                                        });
                                    }, 100);
                                }
                            }
                            isUpdating = false;

                        } catch (Exception e) {
                            Log.e("TabsUpdate", "更新Tabs时发生错误", e);
                            isUpdating = false;
                        }
                    });
                }

            } catch (Exception e) {
                Log.e("TabsUpdate", "更新ViewPager时发生错误", e);
                isUpdating = false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // 检查布局关键点
        Log.d("LayoutDebug", "onResume开始");
        if (ll_information != null) {
            Log.d("LayoutDebug", "头部信息布局: height=" + ll_information.getHeight() +
                    ", visibility=" + (ll_information.getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE") +
                    ", measured=" + ll_information.getMeasuredHeight());
        } else {
            Log.d("LayoutDebug", "头部信息布局为null");
        }

        if (changeTabs != null) {
            Log.d("LayoutDebug", "Tabs布局: height=" + changeTabs.getHeight() +
                    ", visibility=" + (changeTabs.getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE") +
                    ", measured=" + changeTabs.getMeasuredHeight());
        } else {
            Log.d("LayoutDebug", "Tabs布局为null");
        }

        if (mViewPager != null) {
            Log.d("LayoutDebug", "ViewPager: height=" + mViewPager.getHeight() +
                    ", visibility=" + (mViewPager.getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE") +
                    ", childCount=" + mViewPager.getChildCount());
        } else {
            Log.d("LayoutDebug", "ViewPager为null");
        }

        if (scrollableLayout != null) {
            Log.d("LayoutDebug", "ScrollableLayout: height=" + scrollableLayout.getHeight() +
                    ", visibility=" + (scrollableLayout.getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE") +
                    ", scrollY=" + scrollableLayout.getScrollY());


            // 预先添加一个预处理监听
            scrollableLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself so it runs for a single frame only.
                    scrollableLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                    Log.d("LayoutDebug", "ScrollableLayout预绘制: height=" + scrollableLayout.getHeight() +
                            ", scrollY=" + scrollableLayout.getScrollY());
                    return true;
                }
            });

            // 添加一个延迟检查，看看布局变化
            scrollableLayout.post(() -> {
                Log.d("LayoutDebug", "ScrollableLayout post回调: height=" + scrollableLayout.getHeight() +
                        ", scrollY=" + scrollableLayout.getScrollY());

                // 如果滚动位置不为零，则重置它
                if (scrollableLayout.getScrollY() > 0) {
                    scrollableLayout.scrollTo(0, 0);
                    Log.d("LayoutDebug", "ScrollableLayout修正位置后: scrollY=" + scrollableLayout.getScrollY());
                }
            });
        } else {
            Log.d("LayoutDebug", "ScrollableLayout为null");
        }

        if (isrefrse) {
            Log.d("LayoutDebug", "需要刷新底部按钮");
            requestDataForXiangGuanAndButtom(mRecordId, this);
            isrefrse = false;
        }
        Log.d("LayoutDebug", "onResume结束");
    }// 判断callPhoneLayout 是否显示



  /**
   * With no numbers, the no-phone dialog is shown. Otherwise the dial confirmation is built: its
   * right button dials the chosen number and asks whether to log the call, and its left button
   * closes the overlay. With several numbers the list overlay toggles and a tap on a row picks the
   * number; with one number the confirmation opens at once.
   */
  public void callPhone() {
    if (makeDialog == null) {
      makeDialog = new MakeTureDialog(getActivity(), R.style.DialogLoadingTheme);
    }
    if (allphone == null || allphone.size() == 0) {
      MakeTureDialog dialog = new MakeTureDialog(getActivity(), R.style.DialogLoadingTheme);
      makeDialog.show();
      makeDialog.setTitle(getString(R.string.beau_info_fragment_no_phone));
    } else {

      callDialog = new BackTrueDialog(getActivity(), R.style.DialogLoadingTheme, new BackTrueDialog.BackTrue() {
        @Override
        public void rightBt() {
          if (StringUtils.isNotBlank(numbers)) {
            SystemUtils.sendCall(mContext, numbers);
            callDialog.dismiss();
            jiludianhuaDialog = new TongYongDialog(getActivity(), R.style.DialogLoadingTheme,
                    new TongYongDialog.BackTrue() {
                      @Override
                      public void rightBt() {
                        final String[] callContent = {""};
                        // Without READ_CALL_LOG the permission is requested first; a refusal still
                        // opens the editor, with empty content.
                        if (!PermissionX.isGranted(getContext(), Manifest.permission.READ_CALL_LOG)) {
                          final ToastCompat toast = ToastCompat.makeTipToast(getString(R.string.permission_call_log), -1);
                          PermissionX.init(getActivity())
                                  .permissions(Manifest.permission.READ_CALL_LOG)
                                  .onBeforeRequestExplain((scope, deniedList) -> {
                                    toast.show();
                                    scope.showRequestAgain(deniedList);
                                  })
                                  .onForwardToSettings((scope, deniedList) -> {
                                    scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel));
                                  })
                                  .request((allGranted, grantedList, deniedList) -> {
                                    toast.cancel();
                                    if (allGranted) {
                                      callContent[0] = getCallLog();
                                      eventContent = mContext.getResources().getString(R.string.jiludianhua) + callContent[0];
                                      toEdit(eventContent);
                                    } else {
                                      eventContent = "";
                                      toEdit(eventContent);
                                    }
                                  });
                        } else {
                          callContent[0] = getCallLog();
                          eventContent = mContext.getResources().getString(R.string.jiludianhua) + callContent[0];
                          toEdit(eventContent);
                        }


                      }

                      @Override
                      public void leftBt() {
                        // Skipping the editor still records the call: the call-log text is kept in
                        // eventContent and initLocation's first fix saves a completed call task
                        // through tijiaoBtn.
                        if (!TextUtils.isEmpty(getCallLogPresion())){
                          eventContent = getResources().getString(R.string.jiludianhua) + getCallLogPresion();
                        }
                        initLocation();
                        jiludianhuaDialog.dismiss();
                        callPhoneLayout.setVisibility(View.GONE);
                      }
                    });
            jiludianhuaDialog.show();
            jiludianhuaDialog.SetLeftText(getString(R.string.hulue), R.color.call_log_dialog_bt_color);
            jiludianhuaDialog.SetRightText(getString(R.string.qujilu), R.color.call_log_dialog_bt_color);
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
      // The overlay toggles on each call: the first call shows it, the next hides it, and so on.
      if (allphone.size() > 1) {
        callPhoneListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            numbers = allphone.get(position).phoneNum;

            callDialog.show();
            callDialog.setTextTitle(numbers);
            callDialog.SetTureText(getString(R.string.call2));
            callDialog.setNoTitle();
          }
        });
        adapter.changeData(allphone);
        if (isShowCallView) {
          callPhoneLayout.setVisibility(View.VISIBLE);
          isShowCallView = false;
        } else {
          callPhoneLayout.setVisibility(View.GONE);
          isShowCallView = true;
        }
      } else {
        numbers = allphone.get(0).phoneNum;
        callDialog.show();
        callDialog.setTextTitle(numbers);
        callDialog.SetTureText(getString(R.string.call2));
        callDialog.setNoTitle();
      }
    }
  }

  /**
   * Opens the event editor as a call log with the given note as content; key "2" matches the other
   * call-log entries.
   */
  private void toEdit(String content) {
    Intent intent = new Intent(getActivity(), EditorActivity.class);
    intent.putExtra("urlId", mRecordId);
    intent.putExtra("beauinfo", "beau");
    intent.putExtra("name", getResources().getString(R.string.jiludianhua));
    intent.putExtra("id", mRecordId);
    intent.putExtra("caename", nametitle);
    intent.putExtra("CustomerActivity", getResources().getString(R.string.jiludianhua));
    intent.putExtra("reuevantType", getResources().getString(R.string.jiludianhua)); // 通话记录的跟进类型
    intent.putExtra("isSet", "true");
    intent.putExtra("from", "map");
    intent.putExtra("khmcID", KhmcIDs);
    intent.putExtra("key", "2");
    intent.putExtra("Content", content);// 自定义content
    startActivity(intent);
    jiludianhuaDialog.dismiss();
  }

  /**
   * Full-width share sheet; setting the window's y to the screen height pushes it to the bottom
   * edge.
   */
  private void showDialog(boolean isShare) {
    LayoutInflater inflater = getActivity().getLayoutInflater();
    View dialogView = inflater.inflate(R.layout.sharepop, null);
    final Dialog dialog = new Dialog(getActivity(), R.style.transparentFrameWindowStyle);
    dialog.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
    Window window = dialog.getWindow();
    // 设置显示动画
    window.setWindowAnimations(R.style.transparentFrameWindowStyle);
    WindowManager.LayoutParams wl = window.getAttributes();
    wl.x = 0;
    wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();

    // 以下这两句是为了保证按钮可以水平满屏
    wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
    wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

    // 设置显示位置
    dialog.onWindowAttributesChanged(wl);
    // 设置点击外围解散
    dialog.setCanceledOnTouchOutside(true);
    setShareListener(isShare, dialogView, dialog);
    dialog.show();

  }


  /**
   * Wires the share buttons. The five third-party targets show only when isShare is true, and the
   * timeline share is always wired. Storage must be mounted, or nothing is wired. Each target
   * first stores the detail page's bitmap through PictureUtils, then opens DrawAct with the target
   * name.
   */
  public void setShareListener(boolean isShare, View dialogView, final Dialog dialog) {
    boolean flag = createFile();
    if (!flag) {
      return;
    }
    mDetailFragment.getPicture();
    TextView text_qq = (TextView) dialogView.findViewById(R.id.btnQq);
    TextView text_qzone = (TextView) dialogView.findViewById(R.id.btnqZone);
    TextView text_weixin = (TextView) dialogView.findViewById(R.id.btnWeixin);
    TextView text_pengyouquan = (TextView) dialogView.findViewById(R.id.btnWeixinQuan);
    TextView text_sina = (TextView) dialogView.findViewById(R.id.btnSina);
    TextView text_cancle = (TextView) dialogView.findViewById(R.id.text_cancle);
    /**
     *  分享的权限
     */
    if (isShare) {
      text_qq.setVisibility(View.VISIBLE);
      text_qzone.setVisibility(View.VISIBLE);
      text_weixin.setVisibility(View.VISIBLE);
      text_pengyouquan.setVisibility(View.VISIBLE);
      text_sina.setVisibility(View.VISIBLE);
    } else {
      text_qq.setVisibility(View.GONE);
      text_qzone.setVisibility(View.GONE);
      text_weixin.setVisibility(View.GONE);
      text_pengyouquan.setVisibility(View.GONE);
      text_sina.setVisibility(View.GONE);
    }

    /*   * 分享到qq好友   */
    text_qq.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View view) {
        final ToastCompat toast = ToastCompat.makeTipToast(getString(R.string.permission_write), -1);
        // The permission request finishes later. The DrawAct intent below starts at once when QQ
        // is installed, so the bitmap may be saved after DrawAct has opened.
        PermissionX.init(BeauInfoTwoFragment.this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onBeforeRequestExplain((scope, deniedList) -> {
                  toast.show();
                  scope.showRequestAgain(deniedList);
                })
                .onForwardToSettings((scope, deniedList) -> {
                  scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel));
                })
                .request((allGranted, grantedList, deniedList) -> {
                  toast.cancel();
                  if (allGranted) {
                    PictureUtils.setScrollView(getActivity(), mDetailFragment.getBitmap());
                  }
                });
        Intent intent = new Intent(getActivity(), DrawAct.class);
        intent.putExtra("share", "qq");
        intent.putExtra("Objame", title);// 对象y名字
        intent.putExtra("mRecordId", mRecordId);// 对象的 逐渐
        intent.putExtra("mEntityNameID", ObjId);// 实体

        intent.putExtra("mJiLuName", mJiLuName);// 纪录名称
        if (isQQClientAvailable(mContext)) {
          // 启动分享Activity
          startActivity(intent);
        } else {
          Toast.makeText(mContext, "您没有安装QQ，请您下载QQ进行分享", Toast.LENGTH_SHORT).show();
        }

        dialog.dismiss();
      }

    });///////////////////////////////////qq//////////////////////////////////

    /**
     * 分享到QQ空间
     */
    text_qzone.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View view) {

        PictureUtils.setScrollView(getActivity(), mDetailFragment.getBitmap());
        Intent intent = new Intent();
        intent.setClass(getActivity(), DrawAct.class);
        intent.putExtra("share", "zone");
        intent.putExtra("Objame", title);// 对象y名字
        intent.putExtra("mRecordId", mRecordId);// 对象的 逐渐
        intent.putExtra("mEntityNameID", ObjId);// 实体
        intent.putExtra("mJiLuName", mJiLuName);// 纪录名称

        startActivity(intent);

        dialog.dismiss();

      }

    });///////////////////////////// qq空间///////////////////////////////////////////////////

    // 分享到微信好友按钮点击事件
    text_weixin.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        PictureUtils.setScrollView(getActivity(), mDetailFragment.getBitmap());
        Intent intent = new Intent();
        intent.setClass(getActivity(), DrawAct.class);
        intent.putExtra("share", "wechat");
        intent.putExtra("Objame", title);// 对象y名字
        intent.putExtra("mRecordId", mRecordId);// 对象的 逐渐
        intent.putExtra("mEntityNameID", ObjId);// 实体

        intent.putExtra("mJiLuName", mJiLuName);// 纪录名称
        startActivity(intent);

        dialog.dismiss();
      }
    });
    // 分享到朋友圈
    text_pengyouquan.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        PictureUtils.setScrollView(getActivity(), mDetailFragment.getBitmap());
        Intent intent = new Intent();
        intent.setClass(getActivity(), DrawAct.class);
        intent.putExtra("share", "pengyouquan");
        intent.putExtra("Objame", title);// 对象y名字
        intent.putExtra("mRecordId", mRecordId);// 对象的 逐渐
        intent.putExtra("mEntityNameID", ObjId);// 实体

        intent.putExtra("mJiLuName", mJiLuName);// 纪录名称
        startActivity(intent);
        dialog.dismiss();
      }
    });
    // 分享到新浪微博
    text_sina.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        PictureUtils.setScrollView(getActivity(), mDetailFragment.getBitmap());
        Intent intent = new Intent();
        intent.setClass(getActivity(), DrawAct.class);
        intent.putExtra("share", "sina");
        intent.putExtra("Objame", title);// 对象y名字
        intent.putExtra("mRecordId", mRecordId);// 对象的 逐渐
        intent.putExtra("mEntityNameID", ObjId);// 实体

        intent.putExtra("mJiLuName", mJiLuName);// 纪录名称
        startActivity(intent);

        dialog.dismiss();
      }
    });

    // 取消按钮的点击事件
    text_cancle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
    TextView text_yunxin = (TextView) dialogView.findViewById(R.id.btnYunXin);
    text_yunxin.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        Intent intent = new Intent(getActivity(), SendTimeLineActivity.class);
        intent.putExtra("recordid", mRecordId);
        intent.putExtra("recordname", infoname);
        intent.putExtra("isfenxiang", "true");
        startActivity(intent);
        dialog.dismiss();
      }
    });// //////////////////////////////// 云信////////////////////////////////////////

  }

  /**
   * Page indexes: c is 2, b is 0 (dynamic) and a is 1 (detail).
   */
  public void setRadioBtnc() {
    mViewPager.setCurrentItem(2);
  }

  public void setRadioBtnb() {
    mViewPager.setCurrentItem(0);
  }

  /**
   * 是否是分享权限
   */
  private void setShare() {
    // Reads the "isshare" flag from the server and opens the share sheet with it; failures and bad
    // JSON show nothing.
    RequestParams requestParams = new RequestParams(UrlManager.getInterfaceUrl());
    requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
    requestParams.addBodyParameter("serviceName", "getSharePermission");
    LogUtils.d("request----", "分享权限 url   " + UrlManager.getInterfaceUrl() + "?serviceName=getSharePermission");

    HttpXutil.postHttp(requestParams, new ZentarioXutilCallBack<String>(String.class) {
      @Override
      public void handleSuccess(String result, String cc) {
        LogUtils.d("request----", "分享权限Success:     " + cc);
        try {
          JSONObject jsonObject = new JSONObject(cc);
          JSONObject data = jsonObject.getJSONObject("data");
          boolean isShare = data.optBoolean("isshare");
          showDialog(isShare);
        } catch (JSONException e) {
          e.printStackTrace();
        }

      }

      @Override
      public void handleFailure(String cc) {

      }
    });
  }



    /**
     * Returns true when external storage is mounted, after making sure the example directory
     * exists; the image file is not created on disk.
     */
    private boolean createFile() {

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String filepath = Environment.getExternalStorageDirectory().getPath() + "/example/";
            File file = new File(filepath);
            if (!file.exists()) {
                file.mkdirs();

            }
            String newfile = filepath + "liuyongjie.jpg";
            File makefile = new File(newfile);
            return true;
        } else {
            Toast.makeText(getActivity(), "SD卡不可用", Toast.LENGTH_SHORT).show();

            return false;

        }
    }

    /**
     * Any loading dialog already shown is closed before a new one is created, so at most one stays
     * on screen.
     */
    public void onShowLoadingDialog() {

        if (loadingDialog != null) {

            loadingDialog.dismiss();
            loadingDialog = null;

        }
        loadingDialog = Utils.createLoadingDialog(mContext, getResources().getString(R.string.waiting_hint));
        loadingDialog.show();

    }


    public void onDismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    // 关注或取消关注实体
    private void followEntity(final boolean isChecked) {
        // isChecked true means the record is followed now, so the call unfollows it. Success
        // toggles isMeFollow and rebuilds the button bar so Follow/Unfollow flips.
        new OtherPresenter().followRecord(mRecordId, isChecked, new RequestListener() {
            @Override
            public void onSuccess(Object result) {
                Toast.makeText(mContext, !isChecked ? getString(R.string.guanzhuchenggong) : getString(R.string.quxiaoguanzhuchenggong), Toast.LENGTH_SHORT).show();
                isMeFollow = !isMeFollow;
                initButton(beauinfoOtherData.mobiledetailButton);
            }

            @Override
            public void onFailure(ErrorInfo error) {
                String data = error.getErrorMessage();
                Toast.makeText(mContext, data, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /***********
     * 接收关注状态
     ********/
    public void onEventMainThread(RefreshEntiityListEvent event) {
        // The second data item holds the follow state as "true" or "false".
        if (!event.isOk()) {
            return;
        }
        isMeFollow = Boolean.parseBoolean(event.getData()[1]);

        // The icon is left alone when the edit button or any custom button is present; otherwise
        // detailButton must already be set.
        if (isBianji || detailButton.customButton != null && detailButton.customButton.size() != 0) {
            return;
        }
        if (isMeFollow) {
            bianji_image.setImageResource(R.drawable.quxiaoguanzhu);
            bianji_text.setText(R.string.quxiao_guanzhu);
        } else {
            bianji_image.setImageResource(R.drawable.guanzhu);
            bianji_text.setText(R.string.guanzhu_jilu);
        }

    }

    /**
     * A share request switches to the dynamic page and then checks the share permission.
     */
    public void onEventMainThread(PostShare postShare) {
        if (postShare.isshare) {
            setRadioBtnb();
            if (mViewPager.getCurrentItem() != 0)
                mViewPager.setCurrentItem(0);

            setShare();
        }
    }

    public void setRadioBtna() {
        mViewPager.setCurrentItem(1);
    }



    /**
     * Shows the exact count for 1 to 99 and the "99+" badge above 99; for example 120 shows only
     * the "99+" badge, and 0 hides both.
     */
    private void MessageSetNCL() {
        long temp = RunTimeManager.getInstance().getMessageNx();
        message_num_tz.setText(temp + "");
        if (temp > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
            if (temp > 99) {
                message_num_tz.setVisibility(View.INVISIBLE);
                message_num_99.setVisibility(View.VISIBLE);
            }
        } else {
            message_num_tz.setVisibility(View.INVISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 监听消息数变化的广播
     **/
    public void onEventMainThread(MessageNumX temp) {
        message_num_tz.setText(temp.messageNumX + "");
        if (temp.messageNumX > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
            if (temp.messageNumX > 99) {
                message_num_tz.setVisibility(View.INVISIBLE);
                message_num_99.setVisibility(View.VISIBLE);
            }
        } else {
            message_num_tz.setVisibility(View.INVISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Walks the installed packages looking for the QQ package name.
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
     * With the permission already granted, the newest call text is returned at once. Otherwise the
     * request finishes later and this returns "" now; the callback then writes eventContent
     * itself.
     */
    private String getCallLogPresion() {
        final String[] phoneLogStr = {""};
        if (PermissionX.isGranted(getContext(), Manifest.permission.READ_CALL_LOG)){
            phoneLogStr[0] = getCallLog();
        }else {
            ToastCompat toastCompat = ToastCompat.makeTipToast(getString(R.string.permission_call_log), -1);
            PermissionX.init(this)
                    .permissions(Manifest.permission.READ_CALL_LOG)
                    .onBeforeRequestExplain((scope, deniedList) -> {
                        toastCompat.show();
                        scope.showRequestAgain(deniedList);
                    })
                    .onForwardToSettings((scope, deniedList) -> {
                        scope.showForwardToSettingsDialog(deniedList,getString(R.string.permission_from_setting),getString(R.string.permission_ok),getString(R.string.permission_cancel));
                    })
                    .request((allGranted, grantedList, deniedList) -> {
                        toastCompat.cancel();
                        if (allGranted){
                            phoneLogStr[0] = getCallLog();
                            if (!TextUtils.isEmpty(phoneLogStr[0])) {
                                eventContent = getResources().getString(R.string.jiludianhua) + phoneLogStr[0];
                            }
                        }
                    });
        }
        return phoneLogStr[0];
    }

    /**
     * 查询具体的系统电话通讯信息
     */
    private String getCallLog() {
        String strNewPhone = "";
        ContentResolver cr = getActivity().getContentResolver();
        // 读取通话记录前检查是否已授予通话记录读取权限
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            return strNewPhone;
        }
        Cursor cursor = cr.query(CallLog.Calls.CONTENT_URI,
                new String[]{CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.TYPE}, null, null, CallLog.Calls.DEFAULT_SORT_ORDER); // 查询的列
        if (cursor == null) {
            return strNewPhone;}
        for (int i = 0; cursor.moveToNext()&&i<1; i++) {
            String number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER)); //电话号码
            long time = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE)); //拨打时间
            String queryTime = null;
            try {
                queryTime = DateUtils.longToString(time, "yyyy-MM-dd HH:mm:ss");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long duration = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.DURATION)); //通话时长
            if (numbers.equals(number)) {
                String IncomingStr = "\n" + getString(R.string.tonghuashijian) + queryTime + "\n" + getString(R.string.tonghuashichang) + duration + "S";
                strNewPhone = IncomingStr;
            }
        }
        cursor.close();
        return strNewPhone;
    }

    /**
     * Saves a completed call-log task for the current user, due today. Contacts (003) and leads
     * (004) become the "who" with their account as the related record; every other kind is itself
     * the related record. The remark is eventContent, and the current address is added when known.
     */
    private void tijiaoBtn() {
        if (getActivity() == null) {
            return;
        }
        EventOrTaskPresenter eventOrTaskPresenter = new EventOrTaskPresenter();
        AppContext.isSelectedNum = 0;
        EventTaskEntity taskEntity = new EventTaskEntity();
        taskEntity.setBelongtoid(UserManager.getManager().getUser().userId);
        taskEntity.setBelongtoidccname(UserManager.getManager().getUser().userName);
        taskEntity.setOwnerid(UserManager.getManager().getUser().userId);
        taskEntity.setIstask(String.valueOf(1));
        taskEntity.setExpiredate(DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd", new Date(System.currentTimeMillis())));
        if (StringUtils.isNotBlank(mRecordId)) {
            String recordIdPrefix = StringUtils.substring(mRecordId, 0, 3);
            String khmcIdPrefix = StringUtils.substring(KhmcIDs, 0, 3);
            if(TextUtils.equals(recordIdPrefix, "003") || TextUtils.equals(recordIdPrefix, "004")){
                taskEntity.setWhoid(mRecordId);
                taskEntity.setWhoobj(recordIdPrefix);
                taskEntity.setRelateid(KhmcIDs);
                taskEntity.setRelateobj(khmcIdPrefix);
            }
            else {
                taskEntity.setRelateid(mRecordId);
                taskEntity.setRelateobj(recordIdPrefix);
            }
        }
        taskEntity.setRemark(eventContent);
        String temp = getResources().getString(R.string.jiludianhua) + "[" + nametitle + "]";
        taskEntity.setSubject(temp);
        taskEntity.setIsemailnotification(String.valueOf(true));
        taskEntity.setIsremider(String.valueOf(true));
        taskEntity.setType(getResources().getString(R.string.jiludianhua));
        taskEntity.setName(getResources().getString(R.string.jiludianhua));
        taskEntity.setIscompleted(String.valueOf(1));
        taskEntity.setStatus(getString(R.string.yijieshu));
        MapLocation currentLoc = this.currentLoc;
        if (currentLoc != null && !TextUtils.isEmpty(currentLoc.getAddress())) {
            taskEntity.setPosition(this.currentLoc.getAddress());
        }
        eventOrTaskPresenter.sendEventAndInsertTimeLine(taskEntity, this.currentLoc, null, "Task", "");
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Loads the share rules for this record; without canEditOwner every row's rowcauseKey is set
     * to "gone" before the adapter is notified.
     */
    private void getList() {
        RequestParams params = new RequestParams(UrlManager.getRootUrl() + "/api/share/getShareRuleList");
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.addHeader("Content-Type", "application/json");
        params.setAsJsonContent(true);

        JSONObject params1 = new JSONObject();
        try {
            params1.put("id", mRecordId);
            params1.put("isMobileShare", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setBodyContent(params1.toString());
        HttpXutil.postHttp(params, new ZentarioXtuilListCallBack<TeamShareBean.DataBean>(TeamShareBean.DataBean.class) {

            @Override
            public void handleSuccess(List<TeamShareBean.DataBean> dataBeans, String response) {

                if (!canEditOwner) {//无权限改key为gone
                    for (int i = 0; i < dataBeans.size(); i++) {
                        dataBeans.get(i).setRowcauseKey("gone");
                    }

                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void handleFailure(String errorResult) {

            }


        });

    }


//请求解锁接口
    public void OpenSuodingHttp() {
        // Unlocks the record with the access token header. Success hides the lock badge; both
        // outcomes close the confirmation dialog.
        RequestParams params = new RequestParams(UrlManager.getRootUrl() + "/api/objectdetail/recordUnLocked");
        params.addHeader("Content-Type", "application/json");
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.addHeader("accessToken", UrlManager.ASSTOKEN);
        params.setAsJsonContent(true);
        try {
            JSONObject params1 = new JSONObject();
            params1.put("id",mRecordId);
            params.setBodyContent(params1.toString());
        } catch (JSONException e) {
        e.printStackTrace();
        }
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String s, String response) {
                if(backTruedialog!=null) {
                    backTruedialog.dismiss();
                }
                Gson gson = new Gson();
                OpenSuodingBean openSuodingBean = gson.fromJson(response, OpenSuodingBean.class);
                if (openSuodingBean!=null && openSuodingBean.getResult()){
                    beau_suoding.setVisibility(View.GONE);
                    Toast.makeText(getActivity(),"解锁成功",Toast.LENGTH_SHORT).show();

                }else {
                    Toast.makeText(getActivity(),"解锁失败",Toast.LENGTH_SHORT).show();
                }



            }

            @Override
            public void handleFailure(String errorResult) {
                if(backTruedialog!=null) {
                    backTruedialog.dismiss();
                }
                faildToast(errorResult);
            }
        });
    }// 相关

    /**
     * Requests the related items and button lists as form fields, without create buttons and with
     * countNumberList "3". A non-null result goes to the given callback, which for this fragment
     * is OtherRequest and so OtherDataBack. No network or a null result shows the generic failure
     * toast.
     */
    public void requestDataForXiangGuanAndButtom(String recordId, final BeauInfoRequestInterface.BeauInfoOtherRequest infoOtherRequest) {
        if (NetWork.detect(mContext)) {
            RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
            params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
            params.addBodyParameter("serviceName", "getDetailRelatedItems");
            params.addBodyParameter("recordId", recordId);
            params.addBodyParameter("isShowCreateButton", "false");
            params.addBodyParameter("countNumberList", "3");
            LocalLog.d("beauinfotwofragment","getDetailRelatedItems start:"+UrlManager.getInterfaceUrl()+"?serviceName=getDetailRelatedItems&binding="+RunTimeManager.getInstance().getServerBinding()+"&recordId="+recordId);
            // The handle is kept so that onRefreshBegin and onDestroy can cancel the request.
            XiangGuanAndButtom = HttpXutil.postHttpForback(params, new ZentarioXutilCallBack<BeauInfoEntity>(BeauInfoEntity.class) {
                @Override
                public void handleSuccess(BeauInfoEntity beauInfoEntity, String response) {
                    LocalLog.d("beauinfotwofragment","getDetailRelatedItems success:"+response);
                    if (null != beauInfoEntity) {
                        if (null != infoOtherRequest) {
                            infoOtherRequest.OtherRequest(beauInfoEntity, response);
                        }
                    } else {
                        faildToast("");
                    }
                }

                @Override
                public void handleFailure(String errorResult) {
                    LocalLog.d("beauinfotwofragment","getDetailRelatedItems faild:"+errorResult);
                    XiangGuanAndButtom.isCancelled();
                }
            });
        } else {
            faildToast("");
        }
    }

    @Override
    public int getLayoutId() {
        // The layout that the base class inflates in onCreateView.
        return R.layout.beau_info_layout_new;
    }
}
