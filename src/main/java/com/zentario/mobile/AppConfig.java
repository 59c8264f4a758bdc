/*
 * Holds app-wide constant settings with no behaviour of their own: timing intervals in
 * milliseconds, local notification switches, names of config and cache stores, the login database
 * name and a few mode flags. The two intervals work out to 1000 × 60 × 90 = 5,400,000 ms (90
 * minutes) for the schedule refresh and 1000 × 60 × 60 = 3,600,000 ms (one hour) for automatic
 * location.
 */
package com.zentario.mobile;

/**
 * 应用程序相关参数配置
 */
public interface AppConfig {
    // 日程定时刷新周期
    public static final int REFRESHBINDINGDURING = (1000 * 60 * 90);


    String FRESH_TOKEN = "FRESH_TOKEN";

    //自动定位时间间隔设置
    public static final int LOCATION_TIME = 1000 * 60 * 60;

    // 本地应用的展示模式是否为测试展示
    public static final boolean DEVELOPER_MODE = false;

    /**
     * 本地通知开关(默认打开)
     */
    public static final boolean PUSH_ISPUSH = true;
    /**
     * Sound and vibration defaults for local notifications, next to the on switch above.
     */
    public static final boolean PUSH_SOUND = true;
    public static final boolean PUSH_VIBRATE = true;

    public static final String PHONE_LOGIN = "PHONE_LOGIN";

    /**
     * Config文件名
     */
    public static final String XML_CONFIG = "zentario_config";
    /**
     * Further store names, one per data area, each a distinct string so no two areas share a name.
     */
    public static final String XML_PUSH = "zentario_push";
    public static final String XML_APP = "zentario_app";
    public static final String XML_LOGIN = "zentario_login";
    public static final String XML_USER = "zentario_user";
    public static final String XML_CACHE = "zentario_cache";
    public static final String XML_PRIVATE = "zentario_cache_private";

    public static final String XML_VAR = "zentario_var";
    public static final String XML_SCHEDRLE = "schedule_service_data";

    /**
     * Page numbering starts at 1, not 0.
     */
    public static final int DEFAULTPAGE = 1;//默认第一页

    /**
     * 数据库名称
     */
    public static final String DB_LOGIN = "zentario_login.db";


    /**
     * 一级模块名称
     */
    public static final String DYNAMIC_TYPE = "company";

    /** 用户个人图片临时缓存 */
    public static final String PATH_CACHE_IMAGE = "/zentario.iamge/";
    /**
     * Location控制
     */
    public static final boolean LOACL_ISLOACL = false;
}
