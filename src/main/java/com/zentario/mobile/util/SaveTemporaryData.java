/*
 * Process-wide mutable static fields that screens use to hand values to one another. Nothing is
 * persisted, so everything returns to these initial values when the process restarts, and any
 * screen can overwrite a field another screen reads. The language code is fixed once, when the
 * class loads: "zw" for any Chinese default locale, otherwise "en".
 */
package com.zentario.mobile.util;

import java.util.Locale;

/**
 * 页面之间临时传递的状态（进程内有效）
 */
public class SaveTemporaryData {
    /** 界面语言："zw" 为中文 */
    public static String lanuage = Locale.getDefault().getLanguage().startsWith("zh") ? "zw" : "en";
    /**
     * The String fields start as "" so callers can compare them without null checks; mToastStr,
     * which starts null, is the only exception.
     */
    public static String mSmart = "";
    public static String mToastStr;
    public static String mBeauInfoTui = "";
    public static String mIsnet = "";
    public static String mUserName = "";
    public static String detailDyamic = "";
    public static String detailType = "";
    public static String converDetail = "";
    public static String ID = "";
    public static String ChuShiTime = "";
    public static String DraftBoxPosition = "";
    public static String Generall = "";
    public static String aboutEmail = "";
    public static String aboutMobile = "";
    public static String aboutNumber = "";
    public static String beizhu = "";
    public static String ccchatfile = "";
    public static String cloudfile = "";
    public static String suoYouRen = "";
    public static String saveWebView = "";
    public static String isSchedule = "";
    public static String isTaskOrEvent = "";
    /**
     * The booleans start false and the ints start at 0 until some screen sets them.
     */
    public static boolean General;
    public static boolean GeneralOne;
    public static boolean isCalling;
    public static boolean isEventAndTask;
    public static boolean isJiLuLeiLing;
    public static boolean isShowFootView;
    public static boolean isToday;
    public static int NUMBER;
    public static int intTongShiIn;
    public static int isTiaozhuan;
    public static int isViewShow;
    public static int isViewShowTwo;
    public static int numberEmail;
}
