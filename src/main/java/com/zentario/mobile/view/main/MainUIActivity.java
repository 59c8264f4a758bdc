package com.zentario.mobile.view.main;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import checkauto.camera.com.util.SharedPreferencesHelper;

import com.amap.api.location.AMapLocation;
import com.cc.lib_http.cache.CacheHelper;
import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.PushHelper;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.bus.Guideevent;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.bus.NewslcClick;
import com.zentario.cloudframe.model.MenuModel;
import com.zentario.cloudframe.model.MenuTabModel;
import com.zentario.cloudframe.model.UserModel;
import com.zentario.cloudframe.net.async.AsyncClient;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilHuanXinCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilListCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.net.model.LoginRequestModel;
import com.zentario.cloudframe.net.model.MenuPopj;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.cloudframe.util.DateUtils;
import com.zentario.cloudframe.util.GPSCountryLocation;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.AppManager;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.MainBottomTabAdapter;
import com.zentario.mobile.adapter.MyMenuAdapter;
import com.zentario.mobile.bean.GenerationFlagBean;
import com.zentario.mobile.bean.NewTaskBean;
import com.zentario.mobile.bean.ScanBean;
import com.zentario.mobile.bean.ShuiYinBean;
import com.zentario.mobile.dao.CallLogDao;
import com.zentario.mobile.dao.impl.CallLogDaoImpl;
import com.zentario.mobile.dao.impl.TongzhiImpl;
import com.zentario.mobile.db.ApprovalDB;
import com.zentario.mobile.db.ChatMessageDB;
import com.zentario.mobile.db.DraftBoxDB;
import com.zentario.mobile.db.EventDB;
import com.zentario.mobile.db.MessageDB;
import com.zentario.mobile.db.NearClickDB;
import com.zentario.mobile.db.TaskDB;
import com.zentario.mobile.dialog.AllImgLoadingDialog;
import com.zentario.mobile.dialog.BackTrueDialog;
import com.zentario.mobile.entity.JurisdictionEntity;
import com.zentario.mobile.entity.LoginDBModel;
import com.zentario.mobile.entity.NearClickEntity;
import com.zentario.mobile.entity.Qxbeau;
import com.zentario.mobile.entity.beau.BottomTabEntity;
import com.zentario.mobile.entity.home.AppMainPageEntity;
import com.zentario.mobile.entity.login.LoginInfo;
import com.zentario.mobile.entity.setting.OfflineSettingEntity;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.im_huanxin.DemoHelper;
import com.zentario.mobile.im_huanxin.domain.DaishenAndRiliBean;
import com.zentario.mobile.im_huanxin.model.EaseZhidingManager;
import com.zentario.mobile.im_huanxin.ui.ConversationListFragment;
import com.zentario.mobile.manager.CacheManager;
import com.zentario.mobile.manager.ZentaRioPushManager;
import com.zentario.mobile.manager.ConfigManager;
import com.zentario.mobile.manager.ContactsManager;
import com.zentario.mobile.manager.LocationManager;
import com.zentario.mobile.manager.MenuManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.LoginPresenter;
import com.zentario.mobile.presenter.MainUIPresenter;
import com.zentario.mobile.presenter.UserPresenter;
import com.zentario.mobile.search.SearchActivity;
import com.zentario.mobile.service.DingWeiService;
import com.zentario.mobile.util.AESUtils;
import com.zentario.mobile.util.AppShortCutUtil;
import com.zentario.mobile.util.CacheViewUtil;
import com.zentario.mobile.util.DialogUtils;
import com.zentario.mobile.util.FileUtil;
import com.zentario.mobile.util.ImageUtils;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.SpUtil;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.UserUtils;
import com.zentario.mobile.util.offlinecache.CacheSettingUtil;
import com.zentario.mobile.view.activity.ApprovalFragment;
import com.zentario.mobile.view.activity.BindPhoneActivity;
import com.zentario.mobile.view.activity.BusinesscardScanningActivity;
import com.zentario.mobile.view.activity.CallLogActivity;
import com.zentario.mobile.view.activity.EventListActivity;
import com.zentario.mobile.view.activity.MapaGoogleActivity;
import com.zentario.mobile.view.activity.MapsActivity2;
import com.zentario.mobile.view.activity.TaoYijiFragActivity;
import com.zentario.mobile.view.activity.Myinformation;
import com.zentario.mobile.view.activity.SelectPictureActivity;
import com.zentario.mobile.view.activity.TaskListActivity;
import com.zentario.mobile.view.activity.YiBiaoBanListActivity;
import com.zentario.mobile.view.attendance.AttendanceMainFragment;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.dynamic.SendTimeLineActivity;
import com.zentario.mobile.view.dynamic.dynamic.DynamicMainFragment;
import com.zentario.mobile.view.fragment.BaobiaoDetailActivity;
import com.zentario.mobile.view.fragment.BeauListFragmentType;
import com.zentario.mobile.view.fragment.CustomerHighSeasPoolFragment;
import com.zentario.mobile.view.fragment.FileListFragment;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import com.zentario.mobile.view.fragment.TaskListFragmentType;
import com.zentario.mobile.view.login.LoginNewActivity;
import com.zentario.mobile.view.main.fragment.DashboardFragment;
import com.zentario.mobile.view.main.fragment.HomeFragment;
import com.zentario.mobile.view.main.fragment.MainUIFragment;
import com.zentario.mobile.view.main.fragment.ManagerFragment;
import com.zentario.mobile.view.main.fragment.MineFragment;
import com.zentario.mobile.view.main.fragment.NewCoworkerListFragment;
import com.zentario.mobile.view.main.fragment.SalesmanFragment;
import com.zentario.mobile.view.main.fragment.TransitionFragment;
import com.zentario.mobile.view.main.fragment.WorkFragment;
import com.zentario.mobile.view.main.newmainui.MainMoreEntity;
import com.zentario.mobile.view.main.newmainui.MoreAppHuoBanActivity;
import com.zentario.mobile.view.main.newmainui.PageSettingActivity;
import com.zentario.mobile.view.nearby.NearByGoogleMapActivity;
import com.zentario.mobile.view.nearby.NearByMapActivity;
import com.zentario.mobile.view.schedule.ScheduleMainActivity;
import com.zentario.mobile.view.schedule.ScheduleMainFragment;
import com.zentario.mobile.view.schedule.ScheduleMainServiceFragment;
import com.zentario.mobile.view.web.NewWebView;
import com.zentario.mobile.view.web.NoBarWebViewFragment;
import com.zentario.mobile.view.web.YYWebView;
import com.zentario.mobile.weight.DialogUtilsZhuXiao;
import com.zentario.mobile.weight.MyExpandableListView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.litesuits.android.log.Log;
import com.permissionx.guolindev.PermissionX;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainUIActivity extends BaseActivity implements
        ExpandableListView.OnChildClickListener, IEventLife, View.OnClickListener, PtrHandler, OnProfileChangedListener,
        EMMessageListener {
    private View view;
    private TextView tvUserName, tvUserNamenet, tvCompanyName, phototext, tvCompanyNamenet,
            qiandaotext, zhuye_text, me_Text, xiaoxi_Text, contaxt_text, footer_cooperation_text, drop, drop99;

    private LinearLayout aboutPersion, aboutPersionnet;
    private LinearLayout sm_sousuo_kuang, shichang, menuri, qiandaolla, menuHome, contaxt, me, xiaoxi, zhuye, fujin, shijian, menuSetting, renwu, mean_dai, callLog, footer_cooperation_container;
    public LinearLayout menu_foot;
    private ImageView me_image, contaxt_image, xiaoxi_image, index_image,footer_cooperation_icon;
    private ImageView locationImg;
    private ImageView menuUserLogo, menuUserLogonet, photoimag;
    MyExpandableListView module_list;
    private SlidingMenu menu;
    private PinnedSectionListView pinnedlistview;
    public Bitmap photo;
    public static Bitmap imgphoto;
    private String urlString;
    private String indexUrl;
    public static MainUIActivity instance,instances;
    private CallLogDao callLogDao;
    private WebView webview;
    public PtrClassicFrameLayout loadmore;
    public  static  boolean isRightRefresh;
    private RelativeLayout mainui_guide_1,yibiaoban_yindao,guide_list1,guide_list2;
    private boolean isExceptionDialogShow;
    private CacheSettingUtil cacheSettingUtil;
    private String cacheObjListData = "cacheObjListData";
    private String tag = "cacheSetting";
    private String tongshiShow = RunTimeManager.getInstance().getTongshi();
    private int jurisdiction = 1;
    private FrameLayout guide_defaultfragment;
    private RecyclerView bottom_tab;
    ToastUtil toast;
    private ArrayList<OfflineSettingEntity.DataBean.CacheObjectBean> mOfflineObjList;
    private int mActivityFrom;
    private int appMainPage;
    private Context context;
    private int currentTabIndex;
    class MyMessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String flag = intent.getAction();
                if (flag.equals("MESSAGE_SYSTEM") || flag.equals("message_chat")
                        || flag.equals("MESSAGE_DAISHENPI") || flag.equals("MESSAGE_DAIBANRENWU")
                        || flag.equals("message_richeng_event") || flag.equals("task_num")
                        || flag.equals("event_num") || flag.equals("caogao_num")
                        || flag.equals("daishenpi_num") || flag.equals("chat_num")
                        || flag.equals("MESSAGE_SYSTEM_NUM")) {
                    try {
                        setMessageNum();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                } else if (flag.equals("update_user_icon")) {
                    menuUserLogo.setImageBitmap(AppContext.topicon);
                    menuUserLogonet.setImageBitmap(AppContext.topicon);
                } else if (flag.equals("open_file")) {

                    File file = new File(AppContext.filePath);
                    FileUtil.openFile(context, file);
                } else if (flag.equals("web_to_menu")) {
                    tabSelect(0);
                    menu_foot.setVisibility(View.VISIBLE);
                    menuHome.setSelected(true);
                    menuSetting.setSelected(false);
                    module_list.setItemChecked(mGroupPosition + mChildPosition + 1, false);
                    mGroupPosition = -1;

                }
            } catch (Exception e) {

                Tools.handle(e);
            }

        }
    }

    private MyMessageReceiver receiver;

    List<MenuModel> menusend = null;



    public static String qxyuntie;
    private int lingNumber, moreNumber, allNumbers;
    public static String tokenx;
    SharedPreferences pref;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);


        requestIMpermission();

        pref = mContext.getSharedPreferences("MainUiActivity", Context.MODE_PRIVATE);
        instances=this;
        RunTimeManager.getInstance().getServerBinding();
        if (!NetStateUtils.isNetworkConnected(mContext)) {
            homeType = SharedPreferencesHelper.getInt(mContext,"homeType",1);

        }
        guide_defaultfragment= findViewById(R.id.guide_defaultfragment);
        mainui_guide_1= findViewById(R.id.mainui_guide_1);
        yibiaoban_yindao=  findViewById(R.id.yibiaoban_yindao);
        guide_list1=  findViewById(R.id.guide_list1);
        guide_list2=  findViewById(R.id.guide_list2);
        ccchat_guide=  findViewById(R.id.ccchat_guide);
        guide_create_87=  findViewById(R.id.guide_create_87);
        guide_create_87.setOnClickListener(this);
        yibiaoban_yindao.setOnClickListener(this);
        ccchat_guide.setOnClickListener(this);
        guide_defaultfragment.setVisibility(View.GONE);
        mainui_guide_1.setVisibility(View.GONE);

        rl_guide_module_refresh= findViewById(R.id.rl_guide_module_refresh);
        rl_guide_config_homepage=  findViewById(R.id.rl_guide_config_homepage);
        rl_guide_module_refresh.setOnClickListener(this);
        rl_guide_config_homepage.setOnClickListener(this);
        bottom_tab= findViewById(R.id.bottom_tab);
        try{
            loadingDialog = new AllImgLoadingDialog(this,R.style.Dialog_Fullscreen);
            loadingDialog.show();
        }catch (Exception e){

        }
        testTime();
        instance = this;
        toast = new ToastUtil(getApplicationContext());
        initMessage();
        register();
        initMessageNum();
        getShuiYin();
        cacheSettingUtil= new CacheSettingUtil(this,cacheObjListData);
        mOfflineObjList = new ArrayList<>();
        mActivityFrom = getIntent().getIntExtra("activity.from",-1);
        mFrom = getIntent().getIntExtra("froms",-1);

        try {
            initCoverManager();
        } catch (Exception e) {

        }



        try{
            initMenu();
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            setMessageNum();
            configManager = ConfigManager.getInstance();
            if(configManager.isAllowPush()){
                ZentaRioPushManager.getInstance().resumePushWork();
            }else{
                ZentaRioPushManager.getInstance().stopPushWork();
            }
        } catch (Exception e) {
            Tools.handle(e);
        }
        try{
            initPage();
        }catch (Exception e){
            e.printStackTrace();
        }
        if(mActivityFrom == 2){
            loginWebView();
        }

        registerBroadcastReceiver();


        EaseZhidingManager.getInstance().getZhiding();
        tongbuTongshiList();
        UserManager.getManager().saveFrist(false);
        regist();
        initUpdate();
        initRefresh();
        setHttpMoreList();

        if (NetStateUtils.isNetworkConnected(mContext)) {
            new CacheViewUtil(this).saveViewData(this);
        }
        requestRwAndSjName();
        getTaskOrEventPermission("Task");
        getTaskOrEventPermission("Event");
        Map<String,String> type = new HashMap<>();
        type.put("type","attachment");
        CCData.INSTANCE.getUpLoadFileService()
                .queryLimit(RequestBody.create(CCData.INSTANCE.getMediaType(), JsonUtil.toJson(type)))
                .enqueue(new Callback<JsonObject<String>>() {
                    @Override
                    public void onResponse(Call<JsonObject<String>> call, Response<JsonObject<String>> response) {
                        if (response.body()!=null && response.body().isSuccess()){
                            String data = response.body().getData();
                            SharedPreferencesHelper.putString(MainUIActivity.this,"queryLimit",data);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<String>> call, Throwable t) {

                    }
                });
    }
    public void getTaskOrEventPermission(String taskorevent) {
        String interfaceUrl = UrlManager.getInterfaceUrl();
        RequestParams params = new RequestParams(interfaceUrl);
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getPermission");
        params.addBodyParameter("objectApiName", taskorevent);
        params.addBodyParameter("operationType","add");

        HttpXutil.postHttp(params,
                new ZentarioXutilCallBack<String>(String.class) {
                    @Override
                    public void handleSuccess(String result, String json) {
                        try {
                            JSONObject jsonObject=new JSONObject(json);
                            JSONObject data=jsonObject.getJSONObject("data");
                            Boolean permission = Boolean.valueOf(data.getString("permission"));
                            if(permission){
                                if("Task".equals(taskorevent)){
                                    CApplication.TaskPermission= true;
                                }
                                if("Event".equals(taskorevent)){
                                    CApplication.eventPermission= true;
                                }

                            }else{
                                if("Task".equals(taskorevent)){
                                    CApplication.TaskPermission= false;
                                }
                                if("Event".equals(taskorevent)){
                                    CApplication.eventPermission= false;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    @Override
                    public void handleFailure(String errorMsg) {

                    }
                });


    }
    private void requestIMpermission() {

        RequestParams params = new RequestParams(UrlManager.getRootUrl() + "/api/easemobim/getGroupSwitch");
        params.addHeader("Content-Type", "application/json");
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        HttpXutil.postHttp(params, new ZentarioXutilHuanXinCallBack() {

            @Override
            public void handleSuccess(String result) {
               try {
                   JSONObject jsonObject=new JSONObject(result);
                   String data = jsonObject.optString("data");
                   if("true".equals(data)){
                       CApplication.IMSELECT=true;
                   }else{
                       CApplication.IMSELECT=false;
                   }
               }catch (Exception e){
                   e.printStackTrace();
               }

            }

            @Override
            public void handleFailure(String errorMsg) {


            }
        });

    }
    private void regist() {
        PushHelper.registerBind();
        initUpdate();
        initRefresh();
        if (NetStateUtils.isNetworkConnected(mContext)) {
            new CacheViewUtil(this).saveViewData(this);
        }

    }
private String logcats;
    public void setHttpMoreList() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams param = new RequestParams();
        param.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        param.addBodyParameter("serviceName", "queryBottomBtnMore");
        String url = UrlManager.getInterfaceUrl() + "?binding=" + RunTimeManager.getInstance().getServerBinding() + "&serviceName=queryBottomBtnMore";
        // logged without the session binding
        final String logcat = UrlManager.getInterfaceUrl() + "?serviceName=queryBottomBtnMore";
        LogUtils.d("request", logcat);
        logcats = logcats + "请求时间: " + DateUtils.getNow(null) + "   请求接口：" + logcat + "\n";
        httpUtils.send(HttpRequest.HttpMethod.POST, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> result) {
                LogUtils.d("列表值接口成功3-------------------------", result.result);
                MainMoreEntity more = null;
                try {
                    more = new Gson().fromJson(result.result, MainMoreEntity.class);
                } catch (JsonSyntaxException e) {
                }
                if (more != null && more.isResult() && "1".equals(more.getReturnCode())) {
                    SharedPreferencesHelper.putString(mContext,"appMoreList",result.result.toString());
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
            }

        });
    }

    private void testTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        Date curDate = new Date();
        try {
            Date date = formatter.parse(formatter.format(curDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void getJurisdiction(){
        callLogDao = new CallLogDaoImpl();
        BeauEventList.JurisdictionEvent event = new BeauEventList.JurisdictionEvent();
        callLogDao.getJurisdiction("003",event);
    }
    public void onEventMainThread(BeauEventList.JurisdictionEvent event) {
        if (event.isError()) {
            return;
        }
        JurisdictionEntity list = event.getData();
        if(list.query){
            if(list.add){
                jurisdiction = 1;
            }else{
                jurisdiction = 2;
            }
        }else{
            jurisdiction = 3;
        }
        if(jurisdiction==3){
            callLog.setVisibility(View.GONE);
        }
    }
    private void fillUser() {
        tvCompanyName.setText(UserManager.getManager().getUser().email);
        tvCompanyNamenet.setText(UserManager.getManager().getUser().email);
        String userId = UserManager.getManager().getUser().userId;
        String topimageid = UrlTools.getTopImage(userId);
        UserUtils.setLogoRound_z(topimageid, menuUserLogo,
                UserUtils.getBackGroudColorByUserIdHash(userId,mContext), UserUtils.getNickRowName(UserManager
                        .getManager().getUser().userName),mContext);
        UserUtils.setLogoRound_z(topimageid, menuUserLogonet,
                UserUtils.getBackGroudColorByUserIdHash(userId,mContext), UserUtils.getNickRowName(UserManager
                        .getManager().getUser().userName),mContext);
    }

    public void onEventMainThread(MenuToggleEvent event) {
        if (menu == null) {
            return;
        }

        if (event.isToggle) {
            menu.showSecondaryMenu();
            String from = event.from;
            Fragment fragment = new MenuRightFragment();
            if (!TextUtils.isEmpty(from)) {
                Bundle bundle = new Bundle();
                bundle.putString("from", from);
                fragment.setArguments(bundle);
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, fragment).commitAllowingStateLoss();

            boolean isOpen = event.open;
        } else {

            if (menu.isSecondaryMenuShowing()) {
                menu.toggle();
                initRequestData();
                module_list.expandGroup(slidingtag);
            }

        }
    }

    public void onEventMainThread(NewslcClick newslcClick) {

        if (menu == null) {
            return;
        }
        if ("search".equals(newslcClick.isClick)) {
            onClick(sm_sousuo_kuang);
        } else if ("home".equals(newslcClick.isClick)) {
            onClick(menuHome);
        } else if ("renwu".equals(newslcClick.isClick)) {
            onClick(renwu);
        } else if ("shijian".equals(newslcClick.isClick)) {
            onClick(shijian);
        } else if ("scan".equals(newslcClick.isClick)) {
            onClick(shijian);
        } else if ("pading".equals(newslcClick.isClick)) {
            onClick(mean_dai);
        } else if ("nearby".equals(newslcClick.isClick)) {
            onClick(fujin);
        } else if ("qiandao".equals(newslcClick.isClick)) {
            onClick(qiandaotext);
        } else if ("tonghua".equals(newslcClick.isClick)) {
            onClick(callLog);
        } else if ("yingyongshic".equals(newslcClick.isClick)) {
            onClick(shichang);
        } else if ("setting".equals(newslcClick.isClick)) {
            onClick(menuSetting);
        } else if ("logOut".equals(newslcClick.isClick)) {
            menu.toggle();
            showClearLogin(null);
        } else if ("schedulesTab".equals(newslcClick.isClick)) {
            onClick(menuri);
        }
    }

    public void onEventMainThread(MessageNumX newslcClick) {
        CApplication.appCutNumber=CApplication.appCutNumber-CApplication.LingdangNumber+newslcClick.messageNumX;
        CApplication.LingdangNumber=newslcClick.messageNumX;
        AppShortCutUtil.setCount(CApplication.appCutNumber, CApplication.mInstance);
    }

    private void isFenxiang() {
        if (AppContext.isFenXiang) {
            Intent intent = new Intent(this, SendTimeLineActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
    }

    private void sign_intent() {
        // 签到地图是Fragment，由TaoYijiFragActivity（zentario_mobile_016）按位置选择并承载
        TaoYijiFragActivity.startYiJiActivity(this, "zentario_mobile_016");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 70) {
            picPath = data.getStringExtra("photo_path");
            startPhotoZoom(Uri.fromFile(new File(picPath)));
        } else if (resultCode == RESULT_OK && requestCode == 3) {
            menuUserLogo.setImageBitmap(null);
            menuUserLogonet.setImageBitmap(null);
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    photo = extras.getParcelable("data");

                    imgphoto = ImageUtils.toRoundBitmap(photo);
                    menuUserLogo.setImageBitmap(imgphoto);
                    menuUserLogonet.setImageBitmap(imgphoto);
                    UserManager.getManager().saveLogo(photo);
                    userPresenter.UpdateLogo(photo, UserManager.getManager()
                            .getUser());
                }
            }
            else {
                photo = ImageUtils.loadBitmap(
                        ImageUtils.readSdcard(picPath), 100, 100);
                imgphoto = ImageUtils.toRoundBitmap(photo);
                menuUserLogo.setImageBitmap(imgphoto);
                menuUserLogonet.setImageBitmap(imgphoto);
                userPresenter.UpdateLogo(photo, UserManager.getManager()
                        .getUser());
            }
        }
    }


    private void initMenu() {
        menu = new SlidingMenu(this);

        menu.setMode(SlidingMenu.LEFT_RIGHT);
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu.setOffsetFadeDegree(0.4f);
        menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

        view = LayoutInflater.from(this).inflate(R.layout.menu_item_new, null);

        menu.setMenu(view);
        View rightMenuView = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
        menu.setSecondaryMenu(rightMenuView);

        menu.setOnClosedListener(new SlidingMenu.OnClosedListener() {
            @Override
            public void onClosed() {

                if (tongzhiImpl != null) {
                    BeauEventList.BeauTongzhiNumEvent event = new BeauEventList.BeauTongzhiNumEvent();
                    tongzhiImpl.clearUnRead(event);
                }
            }
        });
        mean_dai = (LinearLayout) view.findViewById(R.id.mean_dai);
        fujin = (LinearLayout) view.findViewById(R.id.fujin);
        menuri = (LinearLayout) view.findViewById(R.id.menu_ri);
        sm_sousuo_kuang = (LinearLayout) view
                .findViewById(R.id.sm_sousuo_kuang);
        menuUserLogo = (ImageView) view.findViewById(R.id.userimg);
        menuUserLogonet = (ImageView) view.findViewById(R.id.userimg);
        aboutPersion = (LinearLayout) view.findViewById(R.id.userinfo);
        aboutPersionnet = (LinearLayout) view.findViewById(R.id.userinfo);
        intentAbout();
        tvUserName = (TextView) view.findViewById(R.id.name);
        tvUserNamenet = (TextView) view.findViewById(R.id.name);
        tvCompanyName = (TextView) view.findViewById(R.id.menu_gongsi);
        tvCompanyNamenet = (TextView) view.findViewById(R.id.menu_gongsi);
        phototext = (TextView) view.findViewById(R.id.phototext);
        qiandaolla = (LinearLayout) view.findViewById(R.id.qiandaoll);
        callLog = (LinearLayout) view.findViewById(R.id.call_log);
        renwu = (LinearLayout) view.findViewById(R.id.menu_renwu);
        shijian = (LinearLayout) view.findViewById(R.id.menu_shijian);
        shichang = (LinearLayout) view.findViewById(R.id.menu_shichang);
        pinnedlistview = (PinnedSectionListView) view.findViewById(R.id.pinnedlistview);
        phototext.setOnClickListener(this);
        qiandaotext = (TextView) view.findViewById(R.id.qiandaotext);
        tvCompanyName = (TextView) view.findViewById(R.id.menu_gongsi);
        photoimag = (ImageView) view.findViewById(R.id.titleimag);
        locationImg = (ImageView) view.findViewById(R.id.locationImg);



        menuHome = (LinearLayout) view.findViewById(R.id.shouye_menu);
        menuHome.setOnClickListener(this);
        menuSetting = (LinearLayout) view.findViewById(R.id.shezhi_menu);
        menuSetting.setOnClickListener(this);



        module_list = (MyExpandableListView) view.findViewById(R.id.module_list);
        loadmore = (PtrClassicFrameLayout) view.findViewById(R.id.load_more_listeft);
        qiandaotext.setOnClickListener(this);
        qiandaolla.setOnClickListener(this);
        callLog.setOnClickListener(this);
        renwu.setOnClickListener(this);
        fujin.setOnClickListener(this);
        shijian.setOnClickListener(this);
        shichang.setOnClickListener(this);
        mean_dai.setOnClickListener(this);
        sm_sousuo_kuang.setOnClickListener(this);
        menuri.setOnClickListener(this);
        photoimag.setOnClickListener(this);
        locationImg.setOnClickListener(this);

        guide_list1.setOnClickListener(this);
        guide_list2.setOnClickListener(this);

        if(jurisdiction==3){
            callLog.setVisibility(View.GONE);
        }
        fillUser();
        requestFromCache();
        requestFromNet();
    }
    private void requestFromCache() {

        List<MenuModel> cachemenus = CacheManager.getInstance().getMenu();
        if (!ListUtils.isEmpty(cachemenus)) {
            fillMenu(false, cachemenus);
        }
    }

    private void requestFromNet() {
        mPresenter.getMenus();

    }




    int bindingtag = 0;

    private boolean isHaveHome = false;
    private boolean homeis0 = true;
    @Override
    protected void onNewIntent(Intent intent) {
        getMoreData = (MainMoreEntity.DataBean.TopListBean) intent.getSerializableExtra("moreDataBean");
        viewId = intent.getStringExtra("viewId");
        if (getMoreData != null) {
            if ("zentario_mobile_001".equals(getMoreData.getObj_id()) && !isHaveHome) {
                removeFragment(bottomlistDate.size() - 1);
                homeType = 1;
                defoaltHome();
                getAppMainPage();
            } else initFragment();
            getMoreData = null;
        }
        setIntent(intent);
    }

    public String viewId;
    public String getViewId() {
        return viewId;
    }
    public void clearViewId() {
        viewId = null;
    }
    public void getFromFragment(MainMoreEntity.DataBean.TopListBean getMoreData) {
        if (getMoreData != null) {
            this.getMoreData = getMoreData;
            initFragment();
            this.getMoreData = null;
        }
    }



    private void initPage() {
        zhuye = findViewById(R.id.chat_zhuye);
        contaxt = findViewById(R.id.chat_contaxt);
        if("true".equals(tongshiShow)){
            contaxt.setVisibility(View.VISIBLE);
        }else{
            contaxt.setVisibility(View.GONE);
        }
        xiaoxi = findViewById(R.id.chat_xiaoxi);
        footer_cooperation_container= findViewById(R.id.footer_cooperation_container);
        me = findViewById(R.id.chat_me);
        menu_foot= findViewById(R.id.menu_foot);
        index_image= findViewById(R.id.index_image);
        footer_cooperation_icon= findViewById(R.id.footer_cooperation_icon);
        contaxt_image= findViewById(R.id.contaxt_image);
        xiaoxi_image= findViewById(R.id.xiaoxi_image);
        me_image= findViewById(R.id.me_image);
        drop= findViewById(R.id.drop);
        drop99=  findViewById(R.id.drop99);
        zhuye_text= findViewById(R.id.index_text);
        xiaoxi_Text= findViewById(R.id.xiaoxi_Text);
        me_Text= findViewById(R.id.me_Text);
        contaxt_text=  findViewById(R.id.contaxt_text);
        footer_cooperation_text=  findViewById(R.id.footer_cooperation_text);
        xiaoxi.setVisibility(View.GONE);
        if(RunTimeManager.getInstance().getOrgId().toString().equals("cc2016082668512dceVM")){
           footer_cooperation_container.setVisibility(View.GONE);
            contaxt.setVisibility(View.GONE);
        }
        if(RunTimeManager.getInstance().getOrgId().toString().equals("cc201506240qbuYv624")){
            footer_cooperation_container.setVisibility(View.GONE);
            contaxt.setVisibility(View.GONE);
        }
        zhuye.setOnClickListener(new MyOnClickListener(0));
       xiaoxi.setOnClickListener(new MyOnClickListener(1));
        footer_cooperation_container.setOnClickListener(new MyOnClickListener(2));
        contaxt.setOnClickListener(new MyOnClickListener(3));
        me.setOnClickListener(new MyOnClickListener(4));
        index_image.setOnClickListener(new MyOnClickListener(0));
       xiaoxi_image.setOnClickListener(new MyOnClickListener(1));
        footer_cooperation_icon.setOnClickListener(new MyOnClickListener(2));
        contaxt_image.setOnClickListener(new MyOnClickListener(3));
        me_image.setOnClickListener(new MyOnClickListener(4));
        zhuye_text.setOnClickListener(new MyOnClickListener(0));
        xiaoxi_Text.setOnClickListener(new MyOnClickListener(1));
        footer_cooperation_text.setOnClickListener(new MyOnClickListener(2));
        contaxt_text.setOnClickListener(new MyOnClickListener(3));
        me_Text.setOnClickListener(new MyOnClickListener(4));

        receiver = new MyMessageReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("MESSAGE_DAISHENPI");
        intentFilter.addAction("MESSAGE_DAIBANRENWU");
        intentFilter.addAction("message_richeng_event");
        intentFilter.addAction("message_chat");
        intentFilter.addAction("MESSAGE_SYSTEM");
        intentFilter.addAction("update_user_icon");
        intentFilter.addAction("MESSAGE_SYSTEM_NUM");
        intentFilter.addAction("task_num");
        intentFilter.addAction("daishenpi_num");
        intentFilter.addAction("caogao_num");
        intentFilter.addAction("event_num");
        intentFilter.addAction("chat_num");
        intentFilter.addAction("open_file");
        intentFilter.addAction("web_to_menu");
        intentFilter.addAction("getweixinlogin");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);

        try {
            setMessageNum();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private long num;

    private void setMessageNum() throws DbException {
        long sum1 = 0, sum2 = 0, sum3 = 0, sum4 = 0, sum5 = 0, sum6 = 0;
        MessageDB messageDB = new MessageDB(mContext, UserManager.getManager().getUser().userId + "message");
        sum1 = messageDB.getNewMessageNum();
        DraftBoxDB draftBoxDB = new DraftBoxDB(mContext, UserManager.getManager().getUser().userId + "box.db");
        sum2 = draftBoxDB.getNewDraftBoxNum();
        TaskDB taskDB = new TaskDB(mContext, UserManager.getManager().getUser().userId + "chat");
        sum3 = taskDB.getNewTaskNum();
        ApprovalDB dbapp = new ApprovalDB(mContext, UserManager.getManager().getUser().userId + "chat");
        sum4 = dbapp.getNewApprovalNum();
        EventDB eventDB = new EventDB(mContext, UserManager.getManager().getUser().userId + "chat");
        sum5 = eventDB.getNewEventNum();
        ChatMessageDB dbchat = new ChatMessageDB(mContext, UserManager.getManager().getUser().userId + "chat");
        sum6 = dbchat.getNewChatMessageNum();
        AppContext.dspnum = (int) sum4;
        AppContext.rwnum = (int) sum3;
        AppContext.mesnum = (int) sum1;
        AppContext.eventnum = (int) sum5;
        AppContext.atnum = (int) sum6;
        num = sum1 + sum2 + sum3 + sum4 + sum5 + sum6;
    }

    public void getTaskStatic() {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("serviceName", "getPickListValue");
        String data = "{objectApiName:\"Task\",fieldApi:\"status\"}";
        params.addBodyParameter("data", data);
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());

        HttpXutil.postHttp(params,
                new ZentarioXutilListCallBack(NewTaskBean.mDlist.class) {
                    @Override
                    public void handleSuccess(List result, String json) {
                        LogUtils.d("列表值接口成功-------------------------", json);
                        RunTimeManager.getInstance().setTaskStatic(result);
                    }

                    @Override
                    public void handleFailure(String errorMsg) {
                        LogUtils.d("列表值接口失败-------------------------", errorMsg);
                    }
                });

    }


    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, pinnedlistview,
                header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        initMessageNum();
    }

    private List<Fragment> fragments = new ArrayList<>();
    private int currentTab = -1;
    private int mGroupPosition = -101;
    private int mChildPosition = -102;

    public boolean tabSelectForAdd(String getViewId, int index, String getExtraKey, String getExtraValue) {
        if (index >= fragments.size() || index < 0)
            return false;
        Fragment fragment = fragments.get(index);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (lastObjId == null || !lastObjId.equals(getViewId)) {
            return false;
        }
        if (!TextUtils.isEmpty(getExtraKey)) {
            Bundle bundle = new Bundle();
            bundle.putString(getExtraKey,getExtraValue);
            fragment.setArguments(bundle);
        }
        fragment.onResume();

        ft.commitAllowingStateLoss();

        showTab(index);
        return true;
    }

    public boolean tabFragmentForNo4(String getViewId) {
        if (ListUtils.isEmpty(bottomlistDate))
            return false;
        for(int index=0;index<bottomlistDate.size();index++){
            if((!TextUtils.isEmpty(bottomlistDate.get(index).getObj_id()))
                    &&bottomlistDate.get(index).getObj_id().equals(getViewId)
                ){
                return true;
            }
        }
        return false;
    }

    public void tabSelect(int index) {
        if (index >= fragments.size())
            return;
        Fragment fragment = fragments.get(index);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if(!TextUtils.isEmpty(fragment.getTag()) && fragment.getTag().equals(fragmentType.getTag())){
            fragment = new BeauListFragmentType(getMoreData);
        }
        if (fragment.isAdded()) {
            fragment.onResume();
        } else {
            ft.add(R.id.frame, fragment);
        }
        ft.commitAllowingStateLoss();

        showTab(index);
    }

    private void showTab(int idx) {
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.frag_slide_in_left, R.anim.frag_slide_out_right);
            getSupportFragmentManager().beginTransaction()
                    .addToBackStack(null);
            if (idx == i) {

                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
            ft.commitAllowingStateLoss();
        }
        invalidateOptionsMenu();

    }

    public void setSelect(int i) {

        switch (i) {
            case 0:
                xiaoxi_Text.setTextColor(getResources().getColor(R.color.hui));
                xiaoxi_image.setImageResource(R.drawable.chater_index_message_transp);
                me_Text.setTextColor(getResources().getColor(R.color.hui));
                me_image.setImageResource(R.drawable.chatter_index_aboutme_transp);
                footer_cooperation_icon.setImageResource(R.drawable.footer_tab_cooperation_nor);
                footer_cooperation_text.setTextColor(getResources().getColor(R.color.hui));
                contaxt_text.setTextColor(getResources().getColor(R.color.hui));
                contaxt_image.setImageResource(R.drawable.chatter_index_tongshi_transp);
                zhuye_text.setTextColor(getResources().getColor(R.color.bottom_text_color_p));
                index_image.setImageResource(R.drawable.chatter_index_zhuye);
                break;
            case 1:
                zhuye_text.setTextColor(getResources().getColor(R.color.hui));
                index_image.setImageResource(R.drawable.chatter_index_zhuye_transp);
                me_Text.setTextColor(getResources().getColor(R.color.hui));
                me_image.setImageResource(R.drawable.chatter_index_aboutme_transp);
                footer_cooperation_icon.setImageResource(R.drawable.footer_tab_cooperation_nor);
                footer_cooperation_text.setTextColor(getResources().getColor(R.color.hui));
                contaxt_text.setTextColor(getResources().getColor(R.color.hui));
                contaxt_image.setImageResource(R.drawable.chatter_index_tongshi_transp);
                xiaoxi_Text.setTextColor(getResources().getColor(R.color.bottom_text_color_p));
                xiaoxi_image.setImageResource(R.drawable.chater_index_message);
                break;
            case 2:
                zhuye_text.setTextColor(getResources().getColor(R.color.hui));
                index_image.setImageResource(R.drawable.chatter_index_zhuye_transp);
                me_Text.setTextColor(getResources().getColor(R.color.hui));
                me_image.setImageResource(R.drawable.chatter_index_aboutme_transp);
                contaxt_text.setTextColor(getResources().getColor(R.color.hui));
                contaxt_image.setImageResource(R.drawable.chatter_index_tongshi_transp);
                xiaoxi_Text.setTextColor(getResources().getColor(R.color.hui));
                xiaoxi_image.setImageResource(R.drawable.chater_index_message_transp);
                footer_cooperation_icon.setImageResource(R.drawable.footer_tab_cooperation_hover);
                footer_cooperation_text.setTextColor(getResources().getColor(R.color.bottom_text_color_p));
                break;
            case 3:
                zhuye_text.setTextColor(getResources().getColor(R.color.hui));
                index_image.setImageResource(R.drawable.chatter_index_zhuye_transp);
                xiaoxi_Text.setTextColor(getResources().getColor(R.color.hui));
                xiaoxi_image.setImageResource(R.drawable.chater_index_message_transp);
                footer_cooperation_icon.setImageResource(R.drawable.footer_tab_cooperation_nor);
                footer_cooperation_text.setTextColor(getResources().getColor(R.color.hui));
                me_Text.setTextColor(getResources().getColor(R.color.hui));
                me_image.setImageResource(R.drawable.chatter_index_aboutme_transp);
                contaxt_text.setTextColor(getResources().getColor(R.color.bottom_text_color_p));
                contaxt_image.setImageResource(R.drawable.chatter_index_tongshi);
                break;
            case 4:
                zhuye_text.setTextColor(getResources().getColor(R.color.hui));
                index_image.setImageResource(R.drawable.chatter_index_zhuye_transp);
                xiaoxi_Text.setTextColor(getResources().getColor(R.color.hui));
                xiaoxi_image.setImageResource(R.drawable.chater_index_message_transp);
                footer_cooperation_icon.setImageResource(R.drawable.footer_tab_cooperation_nor);
                footer_cooperation_text.setTextColor(getResources().getColor(R.color.hui));
                contaxt_text.setTextColor(getResources().getColor(R.color.hui));
                contaxt_image.setImageResource(R.drawable.chatter_index_tongshi_transp);
                me_Text.setTextColor(getResources().getColor(R.color.bottom_text_color_p));
                me_image.setImageResource(R.drawable.chatter_index_aboutme);

                break;
        }
    }

    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {

        }
    }

    ConfigManager configManager;

    @Override
    public void onBackPressed() {
        DialogUtils.Exit(mContext);
    }


    public void initPushAndLocat() {
        if(configManager.isAllowLocation()){
            if (PermissionX.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Intent intent = new Intent(this, DingWeiService.class);
                stopService(intent);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
            }
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        menuHome.setSelected(false);
        menuSetting.setSelected(false);
        menu_foot.setVisibility(View.VISIBLE);
        AppContext.iscomeMenu = true;
        MenuModel group = mMenuAdapter.getGroup(groupPosition);
        MenuTabModel model = mMenuAdapter.getChild(
                groupPosition, childPosition);
        AppContext.indexUrl = UrlManager.getRootUrl() + UrlTools.getModuleUrl(group.id, group.label);
        AppContext.urlString = UrlManager.getRootUrl() + UrlTools.getTabsUrl(model, group);



        menuHome.setSelected(true);
        menuSetting.setSelected(false);
        module_list.setItemChecked(mGroupPosition + mChildPosition + 1, false);
        mGroupPosition = -1;
        MenuManager.getInstance().enterMenuDetailOrList(model, this);
        return true;

    }

    public void onEventMainThread(EventList.MenuFillEvent event) {
        if (event.isError()) {
            return;
        }
        menusend = new ArrayList<>();
        MenuPopj moduleMenu = event.getData();
        List<MenuModel> menus = moduleMenu.data;
        MenuManager.getInstance().filterMenus(menus);
        for (int i = 0; i < menus.size(); i++) {
            menus.get(i);

        }
        CacheManager.getInstance().cacheMenu(menus);
        menusend = menus;
        fillMenu(true, menus);

    }
    private static MenuModel ccMenu;

    private void fillMenu(boolean needRefresh, List<MenuModel> menus) {
        if (ListUtils.isEmpty(menus)) {
            return;
        }
        ccMenu = menus.get(0);
        int selTag = 0;
        for (int i = 0; i < menus.size(); i++) {
            MenuModel menu = menus.get(i);
            if (StringUtils.equals(menu.state, "1")) {
                ccMenu = menu;
                selTag = i;
                slidingtag = i;
            }
        }
        if (needRefresh || mMenuAdapter == null) {
            mMenuAdapter = new MyMenuAdapter(menus, this);
        }
        module_list.setAdapter(mMenuAdapter);
        module_list.setGroupIndicator(null);
        module_list.setOnChildClickListener(this);
        module_list.setOnGroupClickListener(groupListener);
        module_list.expandGroup(selTag);

        Fragment mainFragment = null;
        try {
            mainFragment = fragments.get(0);
        } catch (Exception e) {

        }
        if( mainFragment != null && mainFragment instanceof  MainUIFragment && mainFragment.isResumed()){
            if(needRefresh){
                ccMenu.isshuaxin=true;
                ((MainUIFragment) mainFragment).initData();
            }
        }
    }

    private ExpandableListView.OnGroupClickListener groupListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            if (sign == -1) {
                module_list.expandGroup(groupPosition);
                sign = groupPosition;
            } else if (sign == groupPosition) {
                module_list.collapseGroup(sign);
                sign = -1;
            } else {
                module_list.expandGroup(groupPosition);
                sign = groupPosition;
            }
            return true;
        }
    };

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_main;
    }

    @Override
    protected void onDestroy() {
        CApplication.isxian = false;
        instances=null;
        EventEngine.uregister(this);
        EMClient.getInstance().chatManager().removeMessageListener(this);
        DemoHelper.getInstance().popActivity(this);
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
            HttpXutil.cancleHttp();
        } catch (Exception e) {
            Tools.handle(e);
        }
        super.onDestroy();
        try {
            if (RunTimeManager
                    .getInstance().isTestModel()) {
                AppManager.getInstance().clearTestModel();
            }
        } catch (Exception e) {
            Tools.handle(e);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qiandaoll:

                sign_intent();
                break;
            case R.id.qiandaotext:

                sign_intent();
                break;
            case R.id.locationImg:
                sign_intent();
                break;
            case R.id.sm_sousuo_kuang:

                Intent searchintent = new Intent(mContext, SearchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("sort.filter",(Serializable)menusend);
                searchintent.putExtras(bundle);
                startActivity(searchintent);
                break;
            case R.id.mean_dai:
                AppContext.urlString = UrlManager.getRootUrl() + "/WeiXin_getmangeAllAppRequest.action";
                break;
            case R.id.fujin:
                AMapLocation lastDBLocation = LocationManager.getInstance().getLastKnownLocation();
                if (lastDBLocation != null && lastDBLocation.getLatitude() != 0 && lastDBLocation.getLatitude() != Double.MIN_VALUE) {
                    boolean isBaidu = GPSCountryLocation.shareInstance().isInChina(lastDBLocation.getLatitude(), lastDBLocation.getLongitude());
                    Intent fujinintent;
                    if (isBaidu)
                        fujinintent = new Intent(mContext, NearByMapActivity.class);
                    else {
                        if (Tools.isGooglePlayServiceAvailable(this)) {
                            fujinintent = new Intent(mContext, NearByGoogleMapActivity.class);
                        } else {
                            fujinintent = new Intent(mContext, NearByMapActivity.class);
                        }
                    }
                    startActivity(fujinintent);
                } else {
                    Intent fujinintent = new Intent(mContext, NearByMapActivity.class);
                    startActivity(fujinintent);
                }
                break;
            case R.id.menu_shichang:
                Intent intent = new Intent(this, NewWebView.class);
                AppContext.urlString = "http://appstore.example/language/?language=" + getString(R.string.zhongwenshangcheng);
                startActivity(intent);
                break;
            case R.id.menu_ri:
                startActivity(new Intent(mContext, ScheduleMainActivity.class));
                break;
            case R.id.titleimag:
                startActivityForResult(new Intent(this, SelectPictureActivity.class), 70);
                break;

            case R.id.phototext:
                showSelectImg();
                break;
            case R.id.shouye_menu:
                if(homeType==6){
                    tabSelect(6);
                }
                else if(homeType==7){
                    tabSelect(7);
                }
                else{
                    tabSelect(0);
                }
                menu_foot.setVisibility(View.VISIBLE);
                menu.toggle();

                menuHome.setSelected(true);
                menuSetting.setSelected(false);
                int mGroupCount = 0;
                for (int i = 0; i < mGroupPosition; i++) {
                    if (module_list.isGroupExpanded(i))
                        mGroupCount += mMenuAdapter.getChildrenCount(i);
                }
                module_list.setItemChecked(mGroupPosition + mChildPosition + mGroupCount + 1, false);
                mGroupPosition = -1;
                break;
            case R.id.shezhi_menu:
                menu_foot.setVisibility(View.GONE);
                SharedPreferences settings = getSharedPreferences("jump", MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.clear();
                editor.putString("lyjs","nObacks");
                editor.commit();

                tabSelect(5);
                menuHome.setSelected(false);
                menuSetting.setSelected(true);
                int mGroupCount1 = 0;
                for (int i = 0; i < mGroupPosition; i++) {
                    if (module_list.isGroupExpanded(i))
                        mGroupCount1 += mMenuAdapter.getChildrenCount(i);
                }
                module_list.setItemChecked(mGroupPosition + mChildPosition + mGroupCount1 + 1, false);
                menu.toggle();
                mGroupPosition = -1;

                break;
            case R.id.rl_guide_module_refresh:
                rl_guide_module_refresh.setVisibility(View.GONE);
                rl_guide_config_homepage.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_guide_config_homepage:
                SharedPreferencesHelper.putBoolean(mContext,"homeGuide",true);
                rl_guide_config_homepage.setVisibility(View.GONE);
                guide_create_87.setVisibility(View.VISIBLE);
                break;
            case R.id.guide_create_87:
                guide_create_87.setVisibility(View.GONE);
                guide_defaultfragment.setVisibility(View.GONE);
                break;
            case R.id.guide_list1:
               guide_list1.setVisibility(View.GONE);
               guide_list2.setVisibility(View.VISIBLE);
                break;
            case R.id.guide_list2:
                guide_list2.setVisibility(View.GONE);
                guide_defaultfragment.setVisibility(View.GONE);
                SharedPreferencesHelper.putBoolean(mContext,"defaultLIstGuide",true);
                break;
            case R.id.ccchat_guide:
                SharedPreferencesHelper.putBoolean(mContext,"ccchatLIstGuide",true);
                ccchat_guide.setVisibility(View.GONE);
                guide_defaultfragment.setVisibility(View.GONE);
                break;
            case R.id.yibiaoban_yindao:
                guide_defaultfragment.setVisibility(View.GONE);
                yibiaoban_yindao.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
    private RelativeLayout ccchat_guide,guide_create_87, rl_guide_config_homepage,rl_guide_module_refresh;
    private void loginWebView() {

        webview = (WebView) findViewById(R.id.loginwebview);
        WebSettings settings = webview.getSettings();
        settings.setAllowFileAccess(false);
        settings.setJavaScriptEnabled(false);
        settings.setSavePassword(false);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                String url_temp;
                int index = url.indexOf(";");

                if (index != -1) {
                    url_temp = url.substring(0, index);
                } else {
                    url_temp = url;
                }

                if (url_temp.equals(UrlTools.weixinUrl + UrlTools.loginWeb) ||
                        url_temp.equals(UrlTools.weixinUrl + "/main.action") ||
                        url_temp.equals(UrlTools.weixinUrl + "/WeiXin_index.action")) {
                    AppContext.islogining = true;
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
        });

        String loginUrl = UrlManager.getBindingUrl() + RunTimeManager.getInstance().getServerBinding();
        webview.loadUrl(loginUrl);

    }

    private String picPath;
    private AllImgLoadingDialog loadingDialog;

    private void showSelectImg() {
        startActivityForResult(new Intent(this, SelectPictureActivity.class), 70);
    }

    private void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }


    @Override
    protected void onResume() {

        super.onResume();
        isRightRefresh=false;
        tvUserName.setText(UserManager.getManager().getUser().userName);
        tvUserNamenet.setText(UserManager.getManager().getUser().userName);
        tvCompanyName.setText(UserManager.getManager().getUser().email);
        tvCompanyNamenet.setText(UserManager.getManager().getUser().email);
        String userId = UserManager.getManager().getUser().userId;
        String topimageid = UrlTools.getTopImage(userId);
        UserUtils.setLogoRound_z(topimageid, menuUserLogo,
                UserUtils.getBackGroudColorByUserIdHash(userId,mContext), UserUtils.getNickRowName(UserManager
                        .getManager().getUser().userName),mContext);
        UserUtils.setLogoRound_z(topimageid, menuUserLogonet,
                UserUtils.getBackGroudColorByUserIdHash(userId,mContext), UserUtils.getNickRowName(UserManager
                        .getManager().getUser().userName),mContext);
        DemoHelper.getInstance().pushActivity(this);
        EMClient.getInstance().chatManager().addMessageListener(this);
        try {
            setMessageNum();
        }catch (Exception e){

        }
        initMessageNum();
        initRequestData();
        showExceptionDialogFromIntent(getIntent());
    }

    @Override
    protected void onPause() {
        super.onPause();
        isRightRefresh=true;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public static MenuModel getCCMenuItems() {
        return ccMenu;
    }

    public List<MenuModel> getSendmenus() {
        return menusend;
    }


    public void showClearLogin(final Context context) {
        RunTimeManager.getInstance().getlanguage();
        String gonggao = getString(R.string.zhuxiaozhanghao);
        String pushgonggao = getString(R.string.shifouzhuxiao);
        DialogUtilsZhuXiao.showWarn(mContext, gonggao, pushgonggao,
                new DialogUtilsZhuXiao.DialogOnClickListeners() {

                    @Override
                    public void onClickPositive(Dialog myDialog) {
                        DemoHelper.getInstance().logout(false,  new EMCallBack(){


                            @Override
                            public void onSuccess() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loginOut();
                                    }
                                });
                            }

                            @Override
                            public void onError(int code, String message) {
                                myDialog.cancel();
                            }

                            @Override
                            public void onProgress(int progress, String status) {

                            }
                        });

                    }

                    @Override
                    public void onClickNegative(Dialog myDialog) {
                        myDialog.cancel();
                    }

                });
    }

    private void loginOut() {
        CacheManager.getInstance().clear();
        UserManager.getManager().clearUser();
        RunTimeManager.getInstance().clearUserCache();
        ContactsManager.getInstance().clearContactCache();
        AsyncClient.getInstance().clear(mContext);
        UserManager.getManager().savezhuxiao(true);
        LoginDBModel lastLogin = loginPresenter.getLastLogin();
        lastLogin.isAutoLogin = false;
        loginPresenter.updateLogin(lastLogin);

        Intent intent = new Intent(mContext, LoginNewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
        this.finish();
        AppManager.getInstance().clearTestModel();
    }

    public int setInt() {

        return mFrom;
    }








    public void setHttp(final BottomTabEntity bean) {

        HttpUtils httpUtils = new HttpUtils(30000);
        RequestParams param = new RequestParams(UrlManager.getInterfaceUrl());
        param.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        param.addBodyParameter("serviceName", "getChatterSetup");
        // logged without the session binding
        String url = UrlManager.getInterfaceUrl() + "?serviceName=getChatterSetup";
        LogUtils.d("列表值url-------------------------", url);
        HttpXutil.postHttp(param, new ZentarioXutilCallBack<String>(String.class) {

            @Override
            public void handleSuccess(String url, String result) {
                LogUtils.d("列表值接口成功1-------------------------", result);
                try {
                    Qxbeau qxbeau = new Gson().fromJson(result, Qxbeau.class);
                    MainUIActivity.qxyuntie = qxbeau.getData().getChattersetup();
                    bottomlistDate.clear();
                    setBottomTab(bean);
                } catch (Exception e) {
                    bottomlistDate.clear();
                    setBottomTab(bean);
                }
            }

            @Override
            public void handleFailure(String errorMsg) {
                LogUtils.d("列表值接口失败1-------------------------", errorMsg);
                bottomlistDate.clear();
                setBottomTab(bean);
            }
        });
    }

    private void getGenerationFlag(){
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), "");
        CCData.INSTANCE.getLightServiceNew().getGenerationFlag(requestBody).enqueue(
                new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        CApplication.isgenerationFlag=false;
                        JsonObject<Object> body = response.body();
                        if (body == null)
                            return;
                        Object dataObject = body.getData();
                        if (dataObject == null)
                            return;
                        GenerationFlagBean bean = new Gson().fromJson(body.toString(), GenerationFlagBean.class);
                        if (bean == null)
                            return;
                        if (bean.isResult() && bean.getData() != null && "1".equals(bean.getData().getGenerationFlag())){
                            CApplication.isgenerationFlag=true;
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                    }
                }
        );
    }


    public void getShuiYin(){
        RequestParams param = new RequestParams(UrlManager.getInterfaceUrl());
        param.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        param.addBodyParameter("serviceName", "getIsEnableWaterMark");
        HttpXutil.getHttp(param, new ZentarioXutilCallBack<String>(String.class) {

            @Override
            public void handleSuccess(String url, String result) {
                try {
                    Log.d("IsEnableWaterMark",result);
                    ShuiYinBean data=new Gson().fromJson(result,ShuiYinBean.class);
                    CApplication.isshuiyin=data.getData().isEnableWaterMark();
                    CApplication.isNecessaryToLocateWhenRecordCall=data.getData().getIsNecessaryToLocateWhenRecordCall();
                    String isdingwei = data.getData().getEmployeePositioningSwitch();
                    if(!TextUtils.isEmpty(isdingwei) && "false".equals(isdingwei)){
                        CApplication.isdingwei=false;
                    }else{
                        CApplication.isdingwei=true;
                    }
                    String isRecordCallDetails = data.getData().getIsRecordCallDetails();
                    if(!TextUtils.isEmpty(isRecordCallDetails) && "false".equals(isRecordCallDetails)){
                        CApplication.isRecordCallDetails=false;
                    }else{
                        CApplication.isRecordCallDetails=true;
                    }
                    String isModifyCallDetails = data.getData().getIsModifyCallDetails();
                    if(!TextUtils.isEmpty(isModifyCallDetails) && "true".equals(isModifyCallDetails)){
                        CApplication.isModifyCallDetails=true;
                    }else{
                        CApplication.isModifyCallDetails=false;
                    }
                    initPushAndLocat();
                    String serviceVersion=data.getData().getProgramVersionNum();
                    if(!TextUtils.isEmpty(serviceVersion)){
                        CApplication.serviceVersion=serviceVersion;
                        String[] split = serviceVersion.split("\\.",-1);
                        if(split.length>2){
                            int i1 = Integer.parseInt(split[0]);
                            int i2 = Integer.parseInt(split[1]);
                            int i3 = 0;
                            if(i1 <= 13){
                                i3 = Integer.parseInt(split[2]);
                            }
                            if(i1<=9 && (i1!=9||i2<=7)){
                                CApplication.is98=false;
                            }else{
                                CApplication.is98=true;
                            }
                            if(i1<=9 && (i1!=9||i2<=8)){
                                CApplication.is99more=false;
                            }else{
                                CApplication.is99more=true;
                            }
                            if(i1<=9 && (i1!=9||i2<=9) && (i1!=9||i2!=9||i3<2675)){
                                CApplication.is99=false;
                            }else{
                                CApplication.is99=true;
                            }
                            if(i1>13){
                                CApplication.is13=true;
                                CApplication.is131=true;
                                CApplication.is132=true;
                                CApplication.is133=true;
                                CApplication.is134=true;
                            }else if(i1==13){
                                CApplication.is13=true;
                                if ((i2==0 && i3 >= 6416) || i2 > 0) {
                                    CApplication.is134 = true;
                                }else{
                                    CApplication.is134 = false;
                                }
                                if ((i2==0 && i3 >= 6620) || i2 > 0) {
                                    CApplication.is133 = true;
                                }else{
                                    CApplication.is133 = false;
                                }
                                if ((i2==0 && i3 >= 6002) || i2 > 0) {
                                    CApplication.is132 = true;
                                }else{
                                    CApplication.is132 = false;
                                }
                                if ((i2==0 && i3 >= 2708) || i2 > 0) {
                                    CApplication.is131 = true;
                                }else{
                                    CApplication.is131 = false;
                                }
                            }else{
                                CApplication.is13=false;
                                CApplication.is131=false;
                                CApplication.is132=false;
                                CApplication.is133=false;
                                CApplication.is134=false;
                            }
                        }else{
                            CApplication.is98=false;
                            CApplication.is99more=false;
                            CApplication.is99=false;
                            CApplication.is13=false;
                            CApplication.is131=false;
                            CApplication.is132=false;
                            CApplication.is133=false;
                            CApplication.is134=false;
                        }
                    }else{
                        CApplication.is98=false;
                        CApplication.is99more=false;
                        CApplication.is99=false;
                        CApplication.is13=false;
                        CApplication.is131=false;
                        CApplication.is132=false;
                        CApplication.is133=false;
                        CApplication.is134=false;
                    }
                    if(CApplication.is131){
                        getGenerationFlag();
                    }
                }catch (Exception e){
                    CApplication.is98=false;
                    CApplication.is99more=false;
                    CApplication.is99=false;
                    CApplication.is13=false;
                    CApplication.is131=false;
                    CApplication.is132=false;
                    CApplication.is133=false;
                    CApplication.is134=false;
                }
                setHttpBottom();
                bindphonedialog();
            }

            @Override
            public void handleFailure(String errorMsg) {
                Log.d("IsEnableWaterMark",errorMsg);
                CApplication.isshuiyin=false;
                CApplication.is98=false;
                CApplication.is99more=false;
                CApplication.is99=false;
                CApplication.is13=false;
                CApplication.is131=false;
                setHttpBottom();
                bindphonedialog();
            }
        });
    }
    private BackTrueDialog callDialog;
    private void bindphonedialog() {
        if ("0".equals(RunTimeManager.getInstance().getBindMobile()) && CApplication.isguoneigongyouyun &&CApplication.is13) {
            if (!SharedPreferencesHelper.getBoolean(mContext, "isBindPhone"+ RunTimeManager.getInstance().getUserId(), false)) {
                callDialog = new BackTrueDialog(MainUIActivity.this, R.style.DialogLoadingTheme, new BackTrueDialog.BackTrue() {
                    @Override
                    public void rightBt() {
                        callDialog.dismiss();
                        Intent intent = new Intent(MainUIActivity.this, BindPhoneActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void leftBt() {
                        callDialog.dismiss();
                    }
                });
                callDialog.show();
                callDialog.setTextTitle(getString(R.string.gonggao));
                callDialog.setTitleAndBt(getString(R.string.bangdingshouji), getString(R.string.hulue), getString(R.string.qubangding));
                callDialog.setNoLine();
                SharedPreferencesHelper.putBoolean(mContext, "isBindPhone"+RunTimeManager.getInstance().getUserId(), true);
            }
        }
    }

    private void intentAbout() {
        aboutPersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.toggle(false);
                Intent p_intent = new Intent(MainUIActivity.this, Myinformation.class);
                SaveTemporaryData.mSmart = "";
                p_intent.putExtra("userId", RunTimeManager.getInstance().getUserId());
                p_intent.putExtra("isme", "shouye");
                p_intent.putExtra("name", UserManager
                        .getManager().getUser().userName);
                startActivity(p_intent);
            }
        });
        aboutPersionnet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.toggle(false);
                Intent p_intent = new Intent(MainUIActivity.this, Myinformation.class);
                SaveTemporaryData.mSmart = "";
                p_intent.putExtra("userId", RunTimeManager.getInstance().getUserId());
                p_intent.putExtra("isme", "shouye");
                p_intent.putExtra("name", UserManager
                        .getManager().getUser().userName);
                startActivity(p_intent);
            }

        });
    }

    private BeauEventList.BeauTongzhiNumEvent event;

    private void initMessage() {
        event = new BeauEventList.BeauTongzhiNumEvent();
        tongzhiImpl.queryUnRead(event);
    }
    public void onEventMainThread(BeauEventList.BeauTongzhiNumEvent event) {
        if (event.isError()){
            MenuRightFragment.clearMessage();
            EventEngine.post(new MessageNumX(0));
            return;
        }
        lingNumber = event.getData().size();
        lingNumber=(lingNumber>20)?20:lingNumber;
        RunTimeManager.getInstance().setMessageNx(lingNumber);
        EventEngine.post(new MessageNumX(lingNumber));
        CApplication.LingdangNumber=lingNumber;
        CApplication.appCutNumber=lingNumber+allNumbers;
        AppShortCutUtil.setCount(CApplication.appCutNumber, CApplication.mInstance);
    }

    private TongzhiImpl tongzhiImpl = new TongzhiImpl();
    private List<NearClickEntity> nearclick = new ArrayList<NearClickEntity>();
    private void initMessageNum() {
        try {
            NearClickDB db = new NearClickDB(mContext, UserManager.getManager().getUser().userId + "nearClick");
            if (db.isExit()) {
                nearclick = db.findAllNearClickDB(NearClickEntity.class);
                try {
                    Collections.reverse(nearclick);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    private void initRequestData() {
        loadmore.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadmore.autoRefresh(true);
            }
        }, 150);
    }

    private void initRefresh() {
        loadmore.setLoadingMinTime(1000);
        loadmore.setPtrHandler(this);
        PtrClassicDefaultHeader ptrHeader = new PtrClassicDefaultHeader(mContext);
        ptrHeader.setLastUpdateTimeKey("refreshdown4");
        getResources().getIntArray(R.array.google_colors);
        loadmore.setHeaderView(ptrHeader);
        loadmore.addPtrUIHandler(ptrHeader);
    }





    private void getAppMainPage(){

        String url = UrlManager.getInterfaceUrl();
        HttpUtils httpUtils =new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.GET, url + "?serviceName=queryAppMainPage&binding=" + RunTimeManager.getInstance().getServerBinding(),
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> objectResponseInfo) {
                        AppMainPageEntity bean = new Gson().fromJson(objectResponseInfo.result, AppMainPageEntity.class);
                        if(bean.result){
                            if (bean.data != null && bean.data.size() > 0) {
                                if(bean.data.get(0).mainPageType==null || bean.data.get(0).mainPageType.equals("")){
                                    if(homeType==1){
                                        return;
                                    }
                                    homeType=1;
                                }
                                else if(bean.data.get(0).mainPageType.equals("CEO")){
                                    if(homeType==6){
                                        return;
                                    }
                                    homeType=6;
                                }
                                else if(bean.data.get(0).mainPageType.equals("commonSaler")){
                                    if(homeType==7){
                                        return;
                                    }
                                    homeType=7;
                                }
                                else{
                                    if(homeType==1){
                                        return;
                                    }
                                    homeType=1;
                                }
                                SharedPreferencesHelper.putInt(mContext,"homeType",homeType);
                                isMainFragmentRefresh = true;
                                MainMoreEntity.DataBean.TopListBean moreDataBean = new MainMoreEntity.DataBean.TopListBean();
                                moreDataBean.setObj_id("zentario_mobile_001");
                                moreDataBean.setId("zentario_mobile_001");
                                getMoreData = moreDataBean;
                                initFragment();
                                getMoreData = null;
                                homeis0 = false;
                                isMainFragmentRefresh = false;
                            }else{
                                defoaltHome();
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        defoaltHome();
                    }
                });

    }

    private void defoaltHome(){
        homeType = SharedPreferencesHelper.getInt(mContext,"homeType",1);

        isMainFragmentRefresh = true;
        MainMoreEntity.DataBean.TopListBean moreDataBean = new MainMoreEntity.DataBean.TopListBean();
        moreDataBean.setObj_id("zentario_mobile_001");
        moreDataBean.setId("zentario_mobile_001");
        getMoreData = moreDataBean;
        initFragment();
        getMoreData = null;
        homeis0 = false;
        isMainFragmentRefresh = false;
    }

    @Override
    public void onProfileChanged() {
        getAppMainPage();
    }

    int queryBottomButton = 0;
    public void setHttpBottom() {
        if(queryBottomButton > 1){
            Toast.makeText(this,"queryBottomButton接口binding失效，重新登陆失败",Toast.LENGTH_SHORT).show();
            return;
        }
        queryBottomButton++;
        logcats = "登录测试：主页请求底部菜单\n";
        FileUtil.write("/storage/emulated/0/1/ZentarioLogcat.txt", logcats, true);

        HttpUtils httpUtils = new HttpUtils(30000);
        RequestParams param = new RequestParams();
        param.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        param.addBodyParameter("serviceName", "queryBottomButton");
        String url = UrlManager.getInterfaceUrl() + "?binding=" + RunTimeManager.getInstance().getServerBinding() + "&serviceName=queryBottomButton";
        // logged without the session binding
        final String logcat = UrlManager.getInterfaceUrl() + "?serviceName=queryBottomButton";
        Log.d("request-------------------------", logcat);
        logcats = "登录测试：主页请求底部链接：" + logcat + "\n";
        FileUtil.write("/storage/emulated/0/1/ZentarioLogcat.txt", logcats, true);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                Log.d("列表值接口失败-----queryBottomButton-------------", arg1);
                logcats = "登录测试：主页请求底部成功返回：" + arg1 + "\n";
                FileUtil.write("/storage/emulated/0/1/ZentarioLogcat.txt", logcats, true);
                final String text = arg1;
                if(text != null && text.contains("timed out")){
                    Toast.makeText(MainUIActivity.this,getString(R.string.lianjiechaoshi),Toast.LENGTH_SHORT).show();
                }
                BottomBendi();

            }
            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                Log.d("列表值接口成功-----queryBottomButton-------------", arg0.result);
                logcats = "登录测试：主页请求底部失败返回\n";
                FileUtil.write("/storage/emulated/0/1/ZentarioLogcat.txt", logcats, true);
                Gson gson = new Gson();
                BottomTabEntity bean = null;
                try {
                    bean = gson.fromJson(arg0.result.toString(), BottomTabEntity.class);

                } catch (Exception e) {
                    BottomBendi();
                }
                if (bean == null || (bean != null && "-2".equals(bean.getReturnCode()))) {
                    LogUtils.d("isnologin", "bind失效重新登陆1");
                    bindingtag++;
                    isBinding = false;
                    LoginDBModel lastLogin = loginPresenter.getLastLogin();
                    String dePass = AESUtils.getDePassword(lastLogin.password);

                    if (!CApplication.isSiyouyun){
                        loginPresenter.loginWithUpdateInfo(
                                lastLogin.userName.trim(), dePass.trim(),
                                Tools.getAppVersion(mContext), new Callback<JsonObject<LoginInfo>>() {
                                    @Override
                                    public void onResponse(Call<JsonObject<LoginInfo>> call, Response<JsonObject<LoginInfo>> response) {

                                        JsonObject<LoginInfo> body = response.body();
                                        RunTimeManager.getInstance().setLoginTime(SystemClock.elapsedRealtime());

                                        if (body != null && body.getData() != null && body.isSuccess()) {
                                            LoginInfo loginInfo = body.getData();
                                            UrlTools.url = loginInfo.getDomainURL() + "/";
                                            String domainURL = loginInfo.getDomainURL();
                                            UrlManager.APP_UR = domainURL;
                                            UrlTools.weixinUrl = domainURL;
                                            UserModel user = loginInfo.getUserInfo();

                                            UrlManager.APP_UR_LIFGHT = loginInfo.getGatewayURL();
                                            UrlManager.WEB_UR_LIFGHT = loginInfo.getLightningWebUrl();
                                            UrlManager.ASSTOKEN = loginInfo.getToken();

                                            if (user != null) {
                                                SpUtil.putString(mContext, "language", user.lang);
                                                SharedPreferencesHelper.putString(mContext, "UserId", user.userId);
                                            }
                                            RunTimeManager.setAppBinding(loginInfo.getBinding());
                                            loginCallBack(user);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<JsonObject<LoginInfo>> call, Throwable t) {
                                        enterLogin();
                                    }
                                });

                    }else{
                        UrlTools.url = UrlManager.SERVER + "/";
                        UrlManager.APP_UR = UrlManager.SERVER;
                        UrlTools.weixinUrl = UrlManager.SERVER;
                        loginPresenter.login(
                                lastLogin.userName.trim(), dePass.trim(),
                                new Callback<LoginRequestModel>() {
                                    @Override
                                    public void onResponse(Call<LoginRequestModel> call,
                                                           Response<LoginRequestModel> response) {
                                        LoginRequestModel bean = response.body();
                                        RunTimeManager.getInstance().setLoginTime(SystemClock.elapsedRealtime());
                                        if (bean != null && "1".equals(bean.returnCode) && !TextUtils.isEmpty(bean.binding)) {
                                            RunTimeManager.setAppBinding(bean.binding);
                                            if (!TextUtils.isEmpty(bean.token)) {
                                                UrlManager.ASSTOKEN = bean.token;
                                            }
                                            UrlManager.WEB_UR_LIFGHT = bean.lightningWebUrl;
                                            if (!TextUtils.isEmpty(bean.gatewayURL)) {
                                                UrlManager.APP_UR_LIFGHT = bean.gatewayURL;
                                            }
                                            loginCallBack(bean.userInfo);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<LoginRequestModel> call, Throwable t) {
                                        enterLogin();
                                    }
                                });
                    }
                } else {
                    isBinding = true;
                }

                if(isBinding){
                    getTaskStatic();
                    requestOfflineObjectsFromNet();
                    getJurisdiction();
                    getisH5OrYuan();
                }

                if (bean != null && bean.getData() != null && !ListUtils.isEmpty(bean.getData().getButtonList())) {
                    SharedPreferencesHelper.putString(mContext, "BottomTab", arg0.result);
                    List<MainMoreEntity.DataBean.TopListBean> dataList = bean.getData().getButtonList();
                    for (int i=0;i<dataList.size();i++){
                        if (dataList.get(i).getId().equals("zentario_mobile_001")){
                            dataList.get(i).setTable_style("hometab_norm");
                        }else if (dataList.get(i).getId().equals("zentario_mobile_002")){
                            dataList.get(i).setTable_style("cloudtab2_norm");
                        }else if (dataList.get(i).getId().equals("zentario_mobile_003")){
                            dataList.get(i).setTable_style("cloudtab3_norm");
                        }else if (dataList.get(i).getId().equals("zentario_mobile_004")){
                            dataList.get(i).setTable_style("cloudtab4_norm");
                        }else if (dataList.get(i).getId().equals("zentario_mobile_005")){
                            dataList.get(i).setTable_style("cloudtab8_norm");
                        }else if (dataList.get(i).getId().equals("zentario_mobile_006")){
                            dataList.get(i).setTable_style("cloudtab48_norm");
                        }else if (dataList.get(i).getId().equals("zentario_mobile_007")){
                            dataList.get(i).setTable_style("cloudtab9_norm");
                        }else if (dataList.get(i).getId().equals("zentario_mobile_008")){
                            dataList.get(i).setTable_style("cloudtab7_norm");
                        }else if (dataList.get(i).getId().equals("zentario_mobile_009")){
                            dataList.get(i).setTable_style("cloudtab17_norm");
                        }else if (dataList.get(i).getId().equals("zentario_mobile_016")){
                            dataList.get(i).setTable_style("cloudtab17_norm");
                        }else if (dataList.get(i).getId().equals("zentario_mobile_010")){
                            dataList.get(i).setTable_style("cloudtab18_norm");
                        }else if (dataList.get(i).getId().equals("zentario_mobile_011")){
                            dataList.get(i).setTable_style("cloudtab19_norm");
                        }else if (dataList.get(i).getId().equals("zentario_mobile_012")){
                            bean.getData().getButtonList().remove(i);
                            i--;
                        }else if (dataList.get(i).getId().equals("zentario_mobile_013")){
                            dataList.get(i).setTable_style("cloudtab24_norm");
                        }else if (dataList.get(i).getId().equals("zentario_mobile_014")) {
                            dataList.get(i).setTable_style("cloudtab29_norm");
                        }
                    }
                    setHttp(bean);
                }else{
                    BottomBendi();
                }
            }
        });
    }
    private void BottomBendi(){
        String bottom = SharedPreferencesHelper.getString(mContext, "BottomTab", null);
        if (bottom != null && !bottom.equals("")){

            Gson gson = new Gson();

            BottomTabEntity bean = gson.fromJson(bottom.toString(), BottomTabEntity.class);
            if (bean != null && bean.getData() != null && bean.getData().getButtonList()!= null){
                setHttp(bean);
            }
        }
    }
    private void loginCallBack(UserModel user) {
        isBinding = true;
        if (user != null) {
            RunTimeManager.setAppLanguage(user.lang);
            RunTimeManager.setJuese(user.roleName);
            RunTimeManager.setJiandang(user.profileName);
            RunTimeManager.setLoginname(user.loginName);
            RunTimeManager.setCountryCode(user.countryCode);
            RunTimeManager.setId(user.orgId);
            RunTimeManager.setProfileId(user.profileId);
            RunTimeManager.setUserId(user.userId);
            CacheHelper.Companion.uniqueId(user.userId);
            RunTimeManager.setVersion(user.version);
            RunTimeManager.setTongshi(user.showColleague);
            RunTimeManager.setmobilePhone(user.mobilePhone);
            RunTimeManager.setorgId(user.orgId);
            RunTimeManager.setBingMobile(user.isBindMobile);
            RunTimeManager.setUserName(user.userName);
            RunTimeManager.setIsUsingGotpFlag(user.isUsingGotpFlag);
            RunTimeManager.setIsBoundMfa(user.isBoundMfa);
            RunTimeManager.setIsdisablum(user.isdisablum);
            RunTimeManager.setuserLicenceType(user.userLicenceType);



            UserManager.getManager().saveUser(user);
            RunTimeManager.setTimeZone(user.timeZone);
            if ("en".equals(user.lang)) {
                Resources resources = this.getResources();
                DisplayMetrics dm = resources.getDisplayMetrics();
                Configuration config = resources.getConfiguration();
                config.locale = Locale.ENGLISH;
                resources.updateConfiguration(config, dm);
            } else {
                Resources resources = this.getResources();
                DisplayMetrics dm = resources.getDisplayMetrics();
                Configuration config = resources.getConfiguration();
                config.locale = Locale.SIMPLIFIED_CHINESE;
                resources.updateConfiguration(config, dm);
            }

        }

        setHttpBottom();
    }


    private void enterLogin() {
        Intent i = new Intent(this, LoginNewActivity.class);
        startActivity(i);
        finish();
    }
    boolean isBinding = false;



    private void setBottomTab(BottomTabEntity bean) {
        if(RunTimeManager.getInstance().getOrgId().toString().equals("cc2016082668512dceVM")|| RunTimeManager.getInstance().getOrgId().toString().equals("cc201506240qbuYv624")){
            for (int i = 0; i < bean.getData().getButtonList().size(); i++) {
                if ("zentario_mobile_002".equals(bean.getData().getButtonList().get(i).getId())
                        ||"zentario_mobile_003".equals(bean.getData().getButtonList().get(i).getId())) {
                    bean.getData().getButtonList().remove(i);
                    i--;
                }
            }
        }
        if (!NetStateUtils.isNetworkConnected(this)){
            qxyuntie = SharedPreferencesHelper.getString(mContext,"qxyuntie","true");
            tongshiShow = SharedPreferencesHelper.getString(mContext,"tongshiShow","true");
        }
        for (int i = 0; i < bean.getData().getButtonList().size(); i++) {
            if ("false".equals(qxyuntie)&&"zentario_mobile_002".equals(bean.getData().getButtonList().get(i).getId())){
                bean.getData().getButtonList().remove(i);
                SharedPreferencesHelper.putString(mContext,"qxyuntie","false");
                break;
            }else{
                SharedPreferencesHelper.putString(mContext,"qxyuntie","true");
            }
        }
        for (int i = 0; i < bean.getData().getButtonList().size(); i++) {
            if (!"true".equals(tongshiShow)&&"zentario_mobile_003".equals(bean.getData().getButtonList().get(i).getId())){
                bean.getData().getButtonList().remove(i);
                SharedPreferencesHelper.putString(mContext,"tongshiShow","false");
                break;
            }else{
                SharedPreferencesHelper.putString(mContext,"tongshiShow","true");
            }
        }


        if (bean.getData().getButtonList().size() > 4) {

            this.bottomlistDate.addAll(bean.getData().getButtonList().subList(0, 4));
        } else {
            this.bottomlistDate = bean.getData().getButtonList();
        }
        MainMoreEntity.DataBean.TopListBean more = new MainMoreEntity.DataBean.TopListBean();
        more.setId("More_list_bottom");
        more.setSortorder("5");
        more.setTab_name(getString(R.string.gengduo));
        more.setTable_style("more");
        this.bottomlistDate.add(more);
        initFragment();
        tabAdapter = new MainBottomTabAdapter(mContext);

        isHaveHome = false;
        for (int i = 0; i < bottomlistDate.size(); i++) {
            if ("zentario_mobile_001".equals(bottomlistDate.get(i).getId())) {
                if(i==0)
                    homeis0 = true;
                else
                    homeis0 = false;

                getAppMainPage();
                isHaveHome = true;
            }
        }


        bottom_tab.setLayoutManager(new GridLayoutManager(mContext, bottomlistDate.size()));
        bottomlistDate.get(0).setIsClick("true");
        tabAdapter.setOnItemClickLitener(new MainBottomTabAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

                removeFragment(bottomlistDate.size());
                if ("More_list_bottom".equals(bottomlistDate.get(position).getId())){
                    if ("1".equals(RunTimeManager.getInstance().getuserLicenceType())){
                        Intent intent = new Intent(mContext, MoreAppHuoBanActivity.class);
                        intent.putExtra("CHATNO", allNumbers);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(mContext, PageSettingActivity.class);
                        intent.putExtra("CHATNO", allNumbers);
                        startActivity(intent);
                    }

                }else{
                    tabSelect(position);
                    bottomState(position);
                }

                tabAdapter.setData(bottomlistDate);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        bottom_tab.setAdapter(tabAdapter);
        tabAdapter.setData(bottomlistDate);
        requestApprovalPendingNum();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

    }

    public void requestApprovalPendingNum() {

        RequestParams requestParams = new RequestParams(UrlManager.getIMUrl("getApprolPendingSizeAndCalendarSize"));
        requestParams.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.addHeader("Content-Type", "application/json");
        HttpXutil.postHttp(requestParams,
                new ZentarioXutilCallBack<DaishenAndRiliBean>(DaishenAndRiliBean.class) {

                    @Override
                    public void handleSuccess(DaishenAndRiliBean bean, String json) {
                        try {
                            daishenpiNO = Integer.parseInt(bean.approlPendingSize);
                            riliNO = Integer.parseInt(bean.calendarSize);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        updateUnreadLabel();
                    }

                    @Override
                    public void handleFailure(String errorMsg) {
                        updateUnreadLabel();
                    }
                });
    }

    private MainBottomTabAdapter tabAdapter;
    private int homeType = 1;
    private int haveMore = -12;
    private int mFrom;
    private String lastObjId;
    private List<MainMoreEntity.DataBean.TopListBean> bottomlistDate = new ArrayList<>();

    private void initFragment() {

        addMoreTo();
        if (getMoreData != null) {
            if (haveMore >= 0) {

                if(isMainFragmentRefresh){
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    if(fragments.get(haveMore).isAdded()) {
                        fragmentTransaction.remove(fragments.get(haveMore)).commitAllowingStateLoss();
                    }
                    addFragment(getMoreData, haveMore);
                }
                if(homeis0 && "zentario_mobile_001".equals(getMoreData.getObj_id())) {
                    this.tabSelect(0);
                    bottomState(0);
                }else {
                    this.tabSelect(haveMore);
                    bottomState(haveMore);

                }

                haveMore = -8;
            } else {
                boolean bSelect = tabSelectForAdd(getMoreData.getObj_id(), fragments.size() - 1, getMoreData.getExtraKey(), getMoreData.getExtraValue());
                lastObjId = getMoreData.getObj_id();
                if (!bSelect) {
                    removeFragment(bottomlistDate.size() - 1);
                    if ("zentario_mobile_001".equals(getMoreData.getObj_id())) {
                        addFragment(getMoreData, fragments.size() - 1);
                    }else{
                        addFragment(getMoreData, -123);
                    }
                    tabSelect(fragments.size() - 1);
                }
                bottomState(bottomlistDate.size() - 1);
            }
            tabAdapter.setData(bottomlistDate);
        }else{
            removeFragment(bottomlistDate.size() - 1);
            for (int i = 0; i < bottomlistDate.size() - 1; i++) {
                addFragment(bottomlistDate.get(i), i);
            }

            this.tabSelect(0);
        }
    }

    private void addMoreTo() {
        if(getMoreData != null) {
            for(int i = 0; i< bottomlistDate.size();i++){
                if(!TextUtils.isEmpty(bottomlistDate.get(i).getObj_id()) && !TextUtils.isEmpty(getMoreData.getObj_id())) {
                    if (bottomlistDate.get(i).getObj_id().equals(getMoreData.getObj_id())) {
                        haveMore = i;
                    }
                } else if(!TextUtils.isEmpty(bottomlistDate.get(i).getId()) && !TextUtils.isEmpty(getMoreData.getId())) {
                    if(bottomlistDate.get(i).getId().equals(getMoreData.getId()))
                        haveMore = i;
                }
            }
        }
    }

    private boolean isMainFragmentRefresh = false;
    private BeauListFragmentType fragmentType;
    private MainMoreEntity.DataBean.TopListBean getMoreData;


    private void addFragment(MainMoreEntity.DataBean.TopListBean bean, int canInt) {
        if ("zentario_mobile_001".equals(bean.getObj_id())) {
            if(isMainFragmentRefresh && isHaveHome) {
                if(homeType==6){
                    fragments.set(canInt, new ManagerFragment());
                } else if(homeType==7){
                    fragments.set(canInt, new SalesmanFragment());
                }
                else if(homeType==1){
                    fragments.set(canInt, new HomeFragment());
                } else {
                    fragments.set(canInt, new TransitionFragment());
                }

            } else {
                if(homeType==6){
                    fragments.add(new ManagerFragment());
                } else if(homeType==7){
                    fragments.add(new SalesmanFragment());
                }
                else if(homeType==1){
                    fragments.add(new HomeFragment());
                } else {
                    fragments.add(new TransitionFragment());
                }

            }
        } else if ("zentario_mobile_002".equals(bean.getObj_id())) {
            fragments.add(new DynamicMainFragment());
        } else if ("zentario_mobile_003".equals(bean.getObj_id())) {
            fragments.add(new NewCoworkerListFragment());
        } else if ("zentario_mobile_004".equals(bean.getObj_id())) {
            fragments.add(MineFragment.newInstance(false));
        } else if ("zentario_mobile_018".equals(bean.getObj_id())){
            fragments.add(new ScheduleMainServiceFragment());
        } else if ("zentario_mobile_005".equals(bean.getObj_id())) {

            fragments.add(new ScheduleMainFragment());
        } else if ("zentario_mobile_006".equals(bean.getObj_id())) {
            fragments.add(new ApprovalFragment());
        } else if ("zentario_mobile_007".equals(bean.getObj_id())) {
            fragments.add(BusinesscardScanningActivity.newInstance(false));
        } else if ("zentario_mobile_008".equals(bean.getObj_id())) {
            indexUrl = UrlManager.getRootUrl() + UrlTools.getModuleUrl(bean.getId(), bean.getTab_name());
            if (TextUtils.isEmpty(bean.getRemark()))
                urlString = UrlManager.getRootUrl() + "/weistdashbord.action?m=weixsld&isapp=true";
            else
                urlString = UrlManager.getRootUrl() + "/weistdashbord.action?m=weixsld&period=" + bean.getRemark() + "&isapp=true";
            fragments.add(new YYWebView(urlString, indexUrl, 1));
        } else if ("zentario_mobile_016".equals(bean.getObj_id())) {
            signIsCN();
        }else if ("zentario_mobile_010".equals(bean.getObj_id())) {
            if(CApplication.is133) {
                getMoreData = new MainMoreEntity.DataBean.TopListBean();
                getMoreData.setId("task");
                getMoreData.setObj_id("task");
                fragments.add(new TaskListFragmentType(getMoreData));
            }else{
                fragments.add(new TaskListActivity());
            }
        }
        else if ("zentario_mobile_011".equals(bean.getObj_id())) {
            fragments.add(new EventListActivity());
        } else if ("zentario_mobile_009".equals(bean.getObj_id())) {
            signIsCN();
        } else if ("zentario_mobile_012".equals(bean.getObj_id())) {
            // this tab gets no fragment
        } else if ("zentario_mobile_013".equals(bean.getObj_id())) {
            fragments.add(new CallLogActivity());
        } else if ("zentario_mobile_017".equals(bean.getObj_id())) {
            fragments.add(new WorkFragment());
        } else if("zentario_mobile_075".equals(bean.getObj_id())) {
            conversationListFragment = new ConversationListFragment();
            conversationListFragment.setInstances(instances);
            fragments.add(conversationListFragment);
        } else if ("attendance".equals(bean.getObj_id()) || "考勤".equals(bean.getTab_name())) {
            final AttendanceMainFragment fragment = new AttendanceMainFragment();
            fragments.add(fragment);
        } else if ("zentario_mobile_014".equals(bean.getObj_id())) {
            fragments.add(new YYWebView("http://appstore.example", 3));
        } else if ("zentario_mobile_015".equals(bean.getObj_id())) {
            fragments.add(new FileListFragment());
        } else if ("acf100009".equals(bean.getId())) {
            if (CApplication.is98)
                fragments.add(new DashboardFragment());
            else
                fragments.add(new YiBiaoBanListActivity(bean,false));
        } else if (MenuManager.isEntityMenuTab(bean.getUrl())) {
            if ((bean.getObj_id() == null ? "" : bean.getObj_id()).startsWith("android:mywork")){
                    indexUrl = UrlManager.getRootUrl() + UrlTools.getModuleUrl(bean.getId(), bean.getTab_name());
                    urlString = UrlManager.getRootUrl() + "/wx_taskquery.action?m=mywork";
                    fragments.add(new NoBarWebViewFragment(urlString, indexUrl));
            } else if ((bean.getObj_id() == null ? "" : bean.getObj_id()).startsWith("android:newOpp")) {
                    indexUrl = UrlManager.getRootUrl() + UrlTools.getModuleUrl(bean.getId(), bean.getTab_name());
                    urlString = UrlManager.getRootUrl() + "/newlead.action?m=newOpp";
                    fragments.add(new NoBarWebViewFragment(urlString, indexUrl));
            } else if ((bean.getObj_id() == null ? "" : bean.getObj_id()).startsWith("android:keyProjects")) {
                    indexUrl = UrlManager.getRootUrl() + UrlTools.getModuleUrl(bean.getId(), bean.getTab_name());
                    urlString = UrlManager.getRootUrl() + "/opportunity.action?m=keyProjects";
                    fragments.add(new NoBarWebViewFragment(urlString, indexUrl));
            } else if ((bean.getObj_id() == null ? "" : bean.getObj_id()).startsWith("android:myyj")) {
                    indexUrl = UrlManager.getRootUrl() + UrlTools.getModuleUrl(bean.getId(), bean.getTab_name());
                    urlString = UrlManager.getRootUrl() + "/salesCloudDashboard.action?m=myyj";
                    fragments.add(new NoBarWebViewFragment(urlString, indexUrl));
            } else {
                if(canInt == -123){
                    fragmentType = (new BeauListFragmentType(getMoreData));
                    fragments.add(fragmentType);
                }else{
                    fragmentType = (new BeauListFragmentType(bean));
                    fragments.add(fragmentType);
                }
            }
        }  else if (bean.getUrl().contains("viewDashboard")) {
            if (CApplication.is98)
                fragments.add(new DashboardFragment());
            else
                fragments.add(new YiBiaoBanListActivity(bean,false));
        } else if ("acf100000".equals(bean.getId())) {
            if(canInt == -123){
                fragments.add(new BaobiaoDetailActivity(bean,false));
            }else{
                fragments.add(new BaobiaoDetailActivity(bean,false));
            }
        } else if ("acf20171206fileUjdys".equals(bean.getId())) {
            fragments.add(new FileListFragment());
        }  else if ("acf2015030630xsld".equals(bean.getId())) {
            indexUrl = UrlManager.getRootUrl() + UrlTools.getModuleUrl(bean.getId(), bean.getTab_name());
            urlString = UrlManager.getRootUrl() + "/weistdashbord.action?m=weixsld&isapp=true";
            fragments.add(new YYWebView(urlString, indexUrl, 1));

        } else if("acf100011".equals(bean.getId())){
            indexUrl = UrlManager.getRootUrl() + UrlTools.getModuleUrl(bean.getId(), bean.getTab_name());
            urlString = UrlManager.getRootUrl() + "/weisalesCloudDashboard.action?m=query&isapp=true";
            fragments.add(new YYWebView(urlString, indexUrl, 2));
        } else if("acf202011accmksea".equals(bean.getId())){
            fragments.add(CustomerHighSeasPoolFragment.newInstance("account"));
        }else if("acf202011leadmksea".equals(bean.getId())){
            fragments.add(CustomerHighSeasPoolFragment.newInstance("lead"));
        } else {
            indexUrl = UrlManager.getRootUrl() + UrlTools.getModuleUrl(bean.getId(), bean.getTab_name());
            urlString = UrlManager.getRootUrl() + UrlTools.getTopListUrl(bean);
            fragments.add(new NoBarWebViewFragment(urlString, indexUrl));

        }
    }



    private void removeFragment(int remove){
        if(fragments.size() > remove && remove > -1){
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(fragments.get(remove));
            fragments.remove(remove);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    private void bottomState(int canInt){
        for(int i =0; i<bottomlistDate.size(); i++){
            if(i==canInt){
                bottomlistDate.get(i).setIsClick("true");
            }else{
                bottomlistDate.get(i).setIsClick("fals");
            }
        }
    }


    private void signIsCN() {
        AMapLocation lastDBLocation = LocationManager.getInstance().getLastKnownLocation();
        if(lastDBLocation != null) {
            boolean isBaidu = GPSCountryLocation.shareInstance().isInChina(lastDBLocation.getLatitude(), lastDBLocation.getLongitude());
            if (isBaidu)
                fragments.add(new MapsActivity2());
            else {
                if (Tools.isGooglePlayServiceAvailable(this)) {
                    fragments.add(new MapaGoogleActivity());
                } else {
                    fragments.add(new MapsActivity2());
                }
            }
        }else {
            fragments.add(new MapsActivity2());
        }
    }

    private ConversationListFragment conversationListFragment;
    public void onEventMainThread(MainMoreEntity.DataBean.TopListBean event) {
        getFromFragment(event);
    }
    public void onEventMainThread(Guideevent event) {
            if("ccchat".equals(event.whofragment)){
                if(SharedPreferencesHelper.getBoolean(mContext,"ccchatLIstGuide",false)){
                    guide_defaultfragment.setVisibility(View.GONE);
                    ccchat_guide.setVisibility(View.GONE);
                }else{
                    guide_defaultfragment.setVisibility(View.VISIBLE);
                    mainui_guide_1.setVisibility(View.GONE);
                    ccchat_guide.setVisibility(View.VISIBLE);
                }
            } else if("home".equals(event.whofragment)){
                if(SharedPreferencesHelper.getBoolean(mContext,"homeGuide",false)){
                    guide_defaultfragment.setVisibility(View.GONE);
                    rl_guide_module_refresh.setVisibility(View.GONE);
                }else{
                    guide_defaultfragment.setVisibility(View.VISIBLE);
                    rl_guide_module_refresh.setVisibility(View.VISIBLE);
                }
            }else if("yibiaoban".equals(event.whofragment)){
                mainui_guide_1.setVisibility(View.GONE);
                guide_defaultfragment.setVisibility(View.VISIBLE);
                yibiaoban_yindao.setVisibility(View.VISIBLE);
            }
    }


    public void setButtonIsGoneorShow(Boolean flag){
        if(flag){
            bottom_tab.setVisibility(View.GONE);
        }else{
            bottom_tab.setVisibility(View.VISIBLE);
        }
    }

    private void requestOfflineObjectsFromNet() {

        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "queryOfflineObj");

        HttpXutil.postHttp(params, new ZentarioXutilCallBack<OfflineSettingEntity.DataBean>(OfflineSettingEntity.DataBean.class) {

            @Override
            public void handleSuccess(OfflineSettingEntity.DataBean data, String json) {

                OfflineSettingEntity bean = new Gson().fromJson(json, OfflineSettingEntity.class);

                if (bean.result) {
                    saveIsOpenCache((bean.data.mobileCacheStep!=null&&!"false".equals(bean.data.mobileCacheStep))?"true":"false");
                    if(bean.data.cacheObjList!=null&&bean.data.cacheObjList.size()>0) {
                        mOfflineObjList.addAll(bean.data.cacheObjList);
                        Collections.sort(mOfflineObjList);
                        cacheSettingUtil.setCacheSettingData(tag, mOfflineObjList);
                    }
                }
            }

            @Override
            public void handleFailure(String errorMsg) {

            }
        });
    }
    private void getisH5OrYuan() {
        HttpUtils httpUtils = new HttpUtils(30000);
        String logcat = UrlManager.getInterfaceUrl() + "?binding=" + RunTimeManager.getInstance().getServerBinding() + "&serviceName=isEnableH5NewAndEdit";
        // logged without the session binding
        LogUtils.d("request-------------------------", UrlManager.getInterfaceUrl() + "?serviceName=isEnableH5NewAndEdit");
        httpUtils.send(HttpRequest.HttpMethod.GET, logcat, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                if (arg0.result != null&& !TextUtils.isEmpty(arg0.result)){
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(arg0.result);
                        if (jsonObject.optBoolean("result")){
                            JSONObject jsonObject2 = jsonObject.optJSONObject("data");
                            if (jsonObject2 != null) {
                                String isEnableH5NewAndEdit = jsonObject2.optString("isEnableH5NewAndEdit");
                                if (isEnableH5NewAndEdit != null && isEnableH5NewAndEdit.equals("true")){
                                    RunTimeManager.getInstance().setcaeIsH5OrAPP(true);
                                }else{
                                    RunTimeManager.getInstance().setcaeIsH5OrAPP(false);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        });
    }

    private void saveIsOpenCache(String isOpen) {
        userId = UserManager.getManager().getUser().userId;
        SharedPreferences preferences = getSharedPreferences(tag, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("isOpenCache", isOpen);
        editor.commit();
    }
    private String userId;
    private String readIsOpenCache() {
        SharedPreferences preferences = getSharedPreferences(tag, MODE_PRIVATE);
        String isOpenCache = preferences.getString("isOpenCache", "");
        if(isOpenCache == null) isOpenCache = "false";
        return isOpenCache;
    }

    private void removeUpdateSetting() {
        userId = UserManager.getManager().getUser().userId;
        SharedPreferences preferences = getSharedPreferences(userId + tag, MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.remove("isOpenCache");
        edit.commit();
    }


    public String queryIsOpenCache(){
        return readIsOpenCache();
    }

    public boolean querySomeObjectIsSettingCache(String tid){
        boolean isHaveObject = false;
        List<OfflineSettingEntity.DataBean.CacheObjectBean> list = cacheSettingUtil.getCacheSettingData(tag);
        for (OfflineSettingEntity.DataBean.CacheObjectBean b : list){
            if(tid!=null && tid.equals(b.tid)){
                if("true".equals(b.cacheflag))
                    isHaveObject = true;
            }
        }
        return isHaveObject;
    }

    public static void pushFCMNotification(){

        final String firebase_server_key = "YOUR_FCM_SERVER_KEY";
        String google_api_url = "https://fcm.googleapis.com/fcm/send";
        HttpURLConnection connection = null;
        OutputStreamWriter wr = null;
        BufferedReader reader = null;
        try {
            URL url = new URL(google_api_url);
            connection = (HttpURLConnection) url.openConnection();
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);

            connection.setRequestMethod("POST");
            connection.setRequestProperty("Sender", "YOUR_FCM_SENDER_ID");
            connection.setRequestProperty("Authorization", "key="+firebase_server_key);
            connection.setRequestProperty("Content-Type", "application/json");

            JSONObject json = new JSONObject();

            json.put("to", tokenx);
            JSONObject info = new JSONObject();
            info.put("title", "Notification Tilte");
            info.put("body", "Hello Test notification");
            info.put("icon", "myicon");


            json.put("notification", info);

            connection.connect();

            wr = new OutputStreamWriter(connection.getOutputStream());
            wr.write(json.toString());
            wr.flush();


            String line = null;

            reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));

            while((line = reader.readLine()) != null)
            {
                System.out.println(line);
            }

            wr.close();
            reader.close();
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (wr != null) wr.close();
            } catch (Exception ignored) {
            }
            try {
                if (reader != null) reader.close();
            } catch (Exception ignored) {
            }
            if (connection != null) connection.disconnect();
        }
    }

    private BroadcastReceiver broadcastReceiver;
    private void registerBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_contact_changed");
        intentFilter.addAction("action_group_changed");
        broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (conversationListFragment != null) {
                    conversationListFragment.refresh();
                }
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver,intentFilter);
    }

    private void showExceptionDialogFromIntent(Intent intent) {
        if (!isExceptionDialogShow && intent.getBooleanExtra("conflict", false)) {
            showConflictDialog("conflict");
        } else if (!isExceptionDialogShow && intent.getBooleanExtra("account_removed", false)) {
            showConflictDialog("account_removed");
        } else if (!isExceptionDialogShow && intent.getBooleanExtra("user_forbidden", false)) {
            showConflictDialog("user_forbidden");
        } else if(intent.getBooleanExtra("kicked_by_change_password", false) ||
                intent.getBooleanExtra("kicked_by_another_device", false)){
            finish();
            startActivity(new Intent(this, LoginNewActivity.class));
        }
    }

    private AlertDialog.Builder conflictBuilder;
    private void showConflictDialog(String exceptionType) {
        isExceptionDialogShow = true;
        DemoHelper.getInstance().logout(false,null);
        String st = getResources().getString(R.string.Logoff_notification);
        if (!MainUIActivity.this.isFinishing()) {
            try {
                if (conflictBuilder == null)
                    conflictBuilder = new AlertDialog.Builder(MainUIActivity.this);
                conflictBuilder.setTitle(st);
                conflictBuilder.setMessage(R.string.connect_conflict);
                conflictBuilder.setPositiveButton(R.string.oko, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        conflictBuilder = null;
                        finish();
                        startActivity(new Intent(MainUIActivity.this, LoginNewActivity.class));
                    }
                });
                conflictBuilder.setCancelable(false);
                conflictBuilder.create().show();
            } catch (Exception e) {
            }
        }
    }

    private void refreshUIWithMessage() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateUnreadLabel();
                if(conversationListFragment!=null) {
                    conversationListFragment.refresh();
                }
            }
        });
    }
 public void GoupdateUnreadLabel(int daishenpiNO,int riliNO){
     this.daishenpiNO=daishenpiNO;
     this.riliNO=riliNO;
     updateUnreadLabel();
 }
 private int daishenpiNO,riliNO;
    public void updateUnreadLabel() {
        allNumbers = getUnreadMsgCountTotal();
        String key= "SHENPITIXING"+RunTimeManager.getInstance().getUserId();
        shenpiTixing=SharedPreferencesHelper.getBoolean(this,key,false);
        riliTixing=SharedPreferencesHelper.getBoolean(this,"RILITIXING"+RunTimeManager.getInstance().getUserId(),false);
        if(!shenpiTixing){
            allNumbers=allNumbers+daishenpiNO;
        }
        if(!riliTixing){
            allNumbers=allNumbers+riliNO;
        }
        if(conversationListFragment!=null&&tabFragmentForNo4("zentario_mobile_075")) {
            if(tabAdapter!=null&&CApplication.IMSELECT)
                tabAdapter.setNumbers(allNumbers);
        }else{
            if(tabAdapter!=null&&CApplication.IMSELECT){
                tabAdapter.setNumbers(allNumbers);
                tabAdapter.setMoreHongdian(true);
            }

        }

        CApplication.appCutNumber=lingNumber+allNumbers;
        AppShortCutUtil.setCount(CApplication.appCutNumber, CApplication.mInstance);
    }
    boolean shenpiTixing;
    boolean riliTixing;

    int slidingtag = 0;
    private MyMenuAdapter mMenuAdapter;
    private LoginPresenter loginPresenter = new LoginPresenter();
    private MainUIPresenter mPresenter = new MainUIPresenter();
    private UserPresenter userPresenter = new UserPresenter();
    private int sign = -1;
    public int getUnreadMsgCountTotal() {
        return EMClient.getInstance().chatManager().getUnreadMessageCount();
    }
    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            DemoHelper.getInstance().getNotifier().vibrateAndPlayTone(message);
        }
        refreshUIWithMessage();
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) message.getBody();
            String action = cmdMsgBody.action();
            String groupId = message.getTo();
            if("ChangeGroupName".equals(action)){
                DemoHelper.getInstance().updateGroupMessage(groupId);
            }
        }
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
    }

    @Override
    public void onMessageDelivered(List<EMMessage> message) {
    }
    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
        refreshUIWithMessage();
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {

    }
    private String mEns = RunTimeManager.getInstance().getlanguage();

    private void tongbuTongshiList() {
        ContactsManager.getInstance().syncContactes();
    }


    private void requestRwAndSjName() {

        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getScanMenuName");
        params.addBodyParameter("recordIds", "bfa,bef,023");

        // logged without the session binding
        final String logcat = UrlManager.getInterfaceUrl() + "?serviceName=getScanMenuName&recordIds=001,003,004";
        LogUtils.d("request", logcat);

        HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {

            @Override
            public void handleSuccess(String url, String result) {
                Gson gson = new Gson();
                ScanBean scanBean = gson.fromJson(result, ScanBean.class);
                List<ScanBean.DataBean> list = scanBean.getData();

                if (list == null) {
                    CApplication.eventNameForPc = getString(R.string.sevent);
                    CApplication.taskNameForPc = getString(R.string.rtask);
                    CApplication.scheduleNameForPc = getString(R.string.myricheng);
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    if ("bfa".equals(list.get(i).getRecordid())) {
                        if(TextUtils.isEmpty(list.get(i).getTabname())){
                            CApplication.taskNameForPc = list.get(i).getLabel();
                        }else{
                            CApplication.taskNameForPc = list.get(i).getTabname();
                        }
                    } else if ("bef".equals(list.get(i).getRecordid())) {
                        if(TextUtils.isEmpty(list.get(i).getTabname())){
                            CApplication.eventNameForPc = list.get(i).getLabel();
                        }else{
                            CApplication.eventNameForPc = list.get(i).getTabname();
                        }
                    } else if ("023".equals(list.get(i).getRecordid())) {
                        if(TextUtils.isEmpty(list.get(i).getTabname())){
                            CApplication.scheduleNameForPc = list.get(i).getLabel();
                        }else{
                            CApplication.scheduleNameForPc = list.get(i).getTabname();
                        }
                    }
                }
            }

            @Override
            public void handleFailure(String errorMsg) {
                CApplication.eventNameForPc = getString(R.string.sevent);
                CApplication.taskNameForPc = getString(R.string.rtask);
                CApplication.scheduleNameForPc = getString(R.string.myricheng);
            }
        });
    }

    private void initCoverManager() {


    }


    private void initUpdate() {

    }

}
