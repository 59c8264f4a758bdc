/*
 * Application class that holds process-wide state in static fields: the login session, server type
 * and version flags, feature switches, and UI and page-to-page state. In onCreate it stores the
 * instance and sets up the notification manager, the screen size, the activity delegate, xUtils,
 * ImageLoader and the Retrofit response cache. None of these statics are saved by this class, so
 * they hold their defaults again whenever the process restarts.
 */
package com.zentario.cloudframe;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.cc.lib_http.cache.CacheHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zentario.mobile.bean.NewTaskBean;
import com.zentario.mobile.entity.DeleteBean;
import com.zentario.mobile.http.RetrofitCacheGlobal;
import com.zentario.mobile.util.toast.ActivityDelegate;

import org.xutils.x;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用基类：保存进程内的运行期参数（登录会话、服务器版本开关、权限标记等），
 * 并在进程启动时初始化网络与图片加载。
 */
public class CApplication extends Application {

    /** 当前应用实例 */
    public static CApplication mInstance;

    /**
     * Set in onCreate; it is null before that.
     */
    public NotificationManager mNotificationManager;

    /** 照片、文件的保存目录（相对于存储根目录） */
    public static final String SAVE_PHOTO_PATH = "/zentario/photo/";
    /**
     * Both paths start and end with "/", so callers prefix the storage root and append a file
     * name.
     */
    public static final String SAVE_FILE_PATH = "/zentario/file/";

    /** Retrofit 响应缓存的大小 */
    private static final long HTTP_CACHE_SIZE = 50 * 1024 * 1024;

    /*********************** 登录会话 ***********************/
    public static String binding;
    /**
     * Like the other session fields, this is null or false until the login code assigns it.
     */
    public static String tokens;
    public static String num;
    public static String mobilePhone;
    public static String Id;
    public static String userId;
    public static String userName;
    public static String loginname;
    public static String juese;
    public static String department;
    public static String jiandang;
    public static String orgid;
    public static String profileId;
    public static String countryCode;
    public static String userLicenceType;
    public static String isBingMobile;
    public static String isTongshi;
    public static String isdisablum;
    public static String timeZone;
    public static String version;
    public static String isOpenCache;
    public static String isSelect;
    public static String isConfig;
    public static String isRecord;
    public static String language;
    public static String languages;
    public static boolean isrem;
    public static boolean isdenglu;
    public static boolean isbaocun;
    public static boolean isxinjian;
    public static boolean isqunliao;
    public static boolean isxitongtiyan;
    public static boolean IsRefreshx;
    /** 是否启用了MFA（isUsingGotpFlag） */
    public static boolean bools;
    /** MFA是否已绑定 */
    public static boolean isBound;
    /**
     * Stays 0 until set; nothing in this class counts messages.
     */
    public static long messagenumxtz;
    public static List<NewTaskBean.mDlist> taskStaticList;
    /**
     * This is the only list here created up front; taskStaticList is null until it is assigned.
     */
    public static List<DeleteBean> DelectList = new ArrayList<>();

    /** 选人页面中已勾选的联系人（key 为联系人 id 或列表位置） */
    public final Map<Object, Integer> contactmap = new HashMap<>();

    /**
     * Instance fields, unlike the statics around them, are reached through mInstance or getApp.
     */
    public boolean goHome;
    public boolean caeish5orapp;
    public long lastLoginTime;

    /*********************** 服务器类型与版本 ***********************/
    /** 私有云（服务器地址不是公有云地址） */
    public static boolean isSiyouyun;
    /** 国内公有云 */
    public static boolean isguoneigongyouyun;
    /**
     * The version text and the is13 to is99more flags are all unset at start; this class never
     * derives the flags from the text.
     */
    public static String serviceVersion;
    public static boolean is13;
    public static boolean is131;
    public static boolean is132;
    public static boolean is133;
    public static boolean is134;
    public static boolean is98;
    public static boolean is99;
    public static boolean is99more;
    public static boolean isgenerationFlag;

    /*********************** 功能开关 ***********************/
    public static boolean isshuiyin;
    public static boolean isxian;
    public static boolean isdingwei;
    public static boolean isRecordCallDetails;
    public static boolean isModifyCallDetails;
    /**
     * This switch is a String, not a boolean, so it needs an equals test rather than a truth
     * check.
     */
    public static String isNecessaryToLocateWhenRecordCall;
    public static boolean TaskPermission;
    public static boolean eventPermission;
    public static String taskNameForPc;
    public static String eventNameForPc;
    public static String scheduleNameForPc;

    /*********************** 界面状态 ***********************/
    public static boolean EMLOGIN;
    public static boolean IMSELECT;
    public static boolean isfirstyunxin;
    public static boolean isMainui;
    public static boolean isFromHome;
    public static String taskType;
    public static String eventOrTaskid;
    public static int positionSetting;
    public static int Markerposition;
    /**
     * approNum starts at 1, while the other counters start at 0.
     */
    public static int approNum = 1;
    public static int appCutNumber;
    public static int LingdangNumber;
    /**
     * These are filled once in onCreate, in pixels for the orientation at process start, and are
     * not updated on rotation.
     */
    public static int screenHeight;
    public static int screenW;
    public static int screenH;

    /*********************** 微贴（动态）与页面间共享的状态 ***********************/
    /** 当前发送的微贴类型（serviceName），如 addMicroPostF、addMicroPostDMany */
    public static String ADDMICROPOST = "";
    /** 发表评论的 serviceName */
    public static final String ADDMICCOMMENT = "addMicroComment";
    /**
     * These strings start as "" rather than null, so they can be compared or appended without a
     * null check until something assigns null.
     */
    public static String urlString = "";
    public static String indexUrl = "";
    public static String QueryType = "";
    public static String relevantName = "";
    public static String record_id = "";
    public static String shoucang = "";
    public static String iszan = "";
    public static String time = "";
    public static String filePath = "";
    public static boolean isError;
    public static boolean isFirst;
    public static boolean isFenXiang;
    public static boolean isStopLocation;
    public static boolean isStopService;
    public static boolean islogining;
    public static boolean iscomeMenu;
    public static boolean isCloseAdd;
    public static boolean islike;
    public static boolean isshoucang;
    public static int isclieck;
    public static int isSelectedNum;
    public static int choiceposition;
    public static int mesnum;
    public static int rwnum;
    public static int dspnum;
    public static int eventnum;
    public static int atnum;
    /** 定位上报间隔（毫秒），0 表示使用保存的设置 */
    public static long locationtime;
    /** 当前用户头像 */
    public static Bitmap topicon;
    /** 从其它应用分享进来的内容 */
    public static Bundle isBundle;

    @Override
    public void onCreate() {
        super.onCreate();
        // This is assigned first in onCreate, so from this point getApp returns a non-null context
        // for the rest of the process.
        mInstance = this;
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        screenW = getResources().getDisplayMetrics().widthPixels;
        // screenH repeats screenHeight, so both names read the same value.
        screenH = screenHeight;
        ActivityDelegate.register(this);
        x.Ext.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Responses are cached in the okhttp folder under the app's cache directory, capped at 50
        // * 1024 * 1024 = 52,428,800 bytes; the system may clear that directory.
        RetrofitCacheGlobal.init(new CacheHelper(new File(getCacheDir(), "okhttp"), HTTP_CACHE_SIZE));
    }

    public static Context getApp() {
        // Returns null if called before onCreate has run, for example from a content provider,
        // whose onCreate runs before the Application's.
        return mInstance;
    }
}
