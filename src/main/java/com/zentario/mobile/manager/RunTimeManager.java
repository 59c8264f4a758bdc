/*
 * Gives the app one place to read and write session values such as the binding, user and
 * organisation ids, language, time zone and assorted flags. Static setters write CApplication's
 * static fields directly, so they work before the singleton exists. Instance getters read the same
 * fields through the CApplication held by the singleton. Most String getters turn a blank value
 * into "", while a few return the field as is, which may be null. The dynamic type and test-mode
 * flag live in a preference file through PreferenceUtils instead, and clearUserCache resets that
 * file together with the binding.
 */
package com.zentario.mobile.manager;

import android.content.Context;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.bean.NewTaskBean;
import com.zentario.mobile.entity.DeleteBean;
import com.zentario.mobile.util.PreferenceUtils;

import java.util.List;

/**
 * 存储应用运行期间的参数
 */

public class RunTimeManager {

    /**
     * Name of the preference file that holds the dynamic type and the test-mode flag;
     * clearUserCache clears the same name, written there as a literal.
     */
    private final String XML = "zentario_app";
    /**
     * Preference key for the test-mode flag, read by isTestModel and written by setTestModel.
     */
    private static final String MODEL_USER = "model.test";
    /**
     * Set once by the constructor; instance getters and preference calls go through it, except the
     * login-time pair, which call CApplication.getApp themselves.
     */
    private CApplication app;
    /**
     * Preference key under which setDynamicType stores one of the DynamicType values.
     */
    private static final String DYNAMIC_TYPE = "dynamic.type";

    private static RunTimeManager instance;

    /**
     * Lazily builds the single instance and is synchronized, so concurrent first calls cannot
     * create two. The constructor casts the context, so CApplication.getApp must return a
     * CApplication or a ClassCastException is thrown.
     */
    public static synchronized RunTimeManager getInstance() {
        if (instance == null) {
            Context context = CApplication.getApp();
            instance = new RunTimeManager(context);
        }
        return instance;
    }

    private RunTimeManager(Context context) {
        this.app = (CApplication) context;
    }

    public boolean getGoHome() {
        return app.goHome;
    }

    /**
     * Returns the value just assigned, because a Java assignment is itself an expression.
     */
    public boolean setGoHome(boolean goHome) {
        return app.goHome = goHome;
    }

    public Boolean getCaeIsH5OrAPP() {
        return app.caeish5orapp;
    }

    public void setcaeIsH5OrAPP(boolean caeish5orapp) {
        app.caeish5orapp = caeish5orapp;
    }

    /**
     * A blank binding comes back as "", and UrlManager appends this value to the logo and
     * team-photo URLs.
     */
    public String getServerBinding() {
        return StringUtils.isBlank(app.binding) ? "" : app.binding;
    }

    public String getDaiNum() {
        return StringUtils.isBlank(app.num) ? "" : app.num;
    }

    /**
     * Unlike most String getters here, this returns the field as is, so callers may receive null.
     */
    public String getDepartment() {
        return app.department;
    }

    public boolean getIsBaocun() {
        return app.isbaocun;
    }

    public boolean getIsXinjian() {
        return app.isxinjian;
    }

    public boolean getIsQunLiao() {
        return app.isqunliao;
    }

    public boolean getIsxitongtiyan() {
        return app.isxitongtiyan;
    }

    public boolean getIsRefreshx() {
        return app.IsRefreshx;
    }

    public String getTongshi() {
        return app.isTongshi;
    }

    public String getBindMobile() {
        return app.isBingMobile;
    }

    public String getOrgId() {
        return StringUtils.isBlank(app.orgid) ? "" : app.orgid;
    }

    public boolean getIsrem() {
        return app.isrem;
    }

    public long getMessageNx() {
        return app.messagenumxtz;
    }

    public boolean getisdengLu() {
        return app.isdenglu;
    }

    /**
     * Writes through CApplication.getApp rather than the cached app field; getLastLoginTime reads
     * the value back the same way.
     */
    public void setLoginTime(long time) {
        CApplication context = (CApplication) CApplication.getApp();
        context.lastLoginTime = time;
    }

    public long getLastLoginTime() {
        CApplication context = (CApplication) CApplication.getApp();
        return context.lastLoginTime;
    }

    /**
     * Static, so callers can set the binding without getInstance; clearUserCache calls it with ""
     * to drop the session binding.
     */
    public static void setAppBinding(String binding) {
        CApplication.binding = binding;
    }

    public static void setDaiNum(String number) {
        CApplication.num = number;
    }

    public static void setmobilePhone(String phone) {
        CApplication.mobilePhone = phone;
    }

    public static void setIsrem(Boolean isrem) {
        CApplication.isrem = isrem;
    }

    public static void setIsdenglu(Boolean isdenglu) {
        CApplication.isdenglu = isdenglu;
    }

    /**
     * Writes the same CApplication.Id field as setId; getId reads it and turns a blank value into
     * "".
     */
    public static void setAppId(String id) {
        CApplication.Id = id;
    }

    public static void setIsbaocun(boolean isbaocun) {
        CApplication.isbaocun = isbaocun;
    }

    public static void setIsXinjian(boolean isxinjian) {
        CApplication.isxinjian = isxinjian;
    }

    public static void setMessageNx(long messagenumxtz) {
        CApplication.messagenumxtz = messagenumxtz;
    }

    public static void setIsQunLiao(boolean isqunliao) {
        CApplication.isqunliao = isqunliao;
    }

    public static void setIsRefreshx(boolean isRefreshx) {
        CApplication.IsRefreshx = isRefreshx;
    }

    public static void setAppLanguage(String language) {
        CApplication.language = language;
    }

    /**
     * Stored in the CApplication field named bools, which getIsUsingGotpFlag returns.
     */
    public static void setIsUsingGotpFlag(boolean bools) {
        CApplication.bools = bools;
    }

    public static void setIsBoundMfa(boolean isBound) {
        CApplication.isBound = isBound;
    }

    public static void setIsdisablum(String isdisablum) {
        CApplication.isdisablum = isdisablum;
    }

    /** 牛场业务最后一次提交的类型（gnmd 门店、xunjian 巡检、jilu 记录） */
    private static String gongniu;

    public static void setGongniu(String type) {
        gongniu = type;
    }

    public static void setTimeZone(String timeZone) {
        CApplication.timeZone = timeZone;
    }

    public String getTimeZone() {
        return StringUtils.isBlank(app.timeZone) ? "" : app.timeZone;
    }

    public static void setTaskStatic(List<NewTaskBean.mDlist> list) {
        CApplication.taskStaticList = list;
    }


    /**
     * Appends to the shared list instead of replacing it, so calling twice with the same items
     * leaves duplicates. DelectList must already exist, because addAll is called on it directly.
     */
    public static void setDelectList(List<DeleteBean> list) {
        CApplication.DelectList.addAll(list);
    }

    /**
     * Returns the live shared list, or null when there is none; changes a caller makes to it are
     * seen by every later caller.
     */
    public static List<DeleteBean> getDelectList() {
        if (CApplication.DelectList == null) {
            return null;
        } else {
            return CApplication.DelectList;
        }
    }

    public static void setJuese(String juese) {
        CApplication.juese = juese;
    }

    public static void setDepartment(String juese) {
        CApplication.department = juese;
    }

    public static void setId(String juese) {
        CApplication.Id = juese;
    }

    public static void setUserId(String juese) {
        CApplication.userId = juese;
    }

    public static void setCountryCode(String countryCode) {
        CApplication.countryCode = countryCode;
    }

    public static void setUserName(String juese) {
        CApplication.userName = juese;
    }

    public static void setuserLicenceType(String juese) {
        CApplication.userLicenceType = juese;
    }

    public static void setorgId(String juese) {
        CApplication.orgid = juese;
    }

    public static void setBingMobile(String juese) {
        CApplication.isBingMobile = juese;
    }

    public static void setProfileId(String juese) {
        CApplication.profileId = juese;
    }

    public String getProfileId() {
        return StringUtils.isBlank(app.profileId) ? "" : app.profileId;
    }

    public static void setTongshi(String juese) {
        CApplication.isTongshi = juese;
    }

    public static void setJiandang(String juese) {
        CApplication.jiandang = juese;

    }

    public static void setLoginname(String juese) {
        CApplication.loginname = juese;

    }

    public static void setIsxitongtiyan(boolean isxitongtiyan) {
        CApplication.isxitongtiyan = isxitongtiyan;
    }

    public static void setVersion(String version) {
        CApplication.version = version;
    }

    public static void setIsOpenCache(String isOpenCache) {
        CApplication.isOpenCache = isOpenCache;
    }

    /**
     * These page flags are kept as Strings, and their getters return "" when the value is blank.
     */
    public static void setIsSelectingEndingStage(String isSelect) {
        CApplication.isSelect = isSelect;
    }

    public static void setIsToConfigPage(String isConfig) {
        CApplication.isConfig = isConfig;
    }

    public static void setIsToRecordPage(String isRecord) {
        CApplication.isRecord = isRecord;
    }

    public String getServerjiandang() {
        return StringUtils.isBlank(app.jiandang) ? "" : app.jiandang;
    }

    public String getServerjuese() {
        return StringUtils.isBlank(app.juese) ? "" : app.juese;
    }

    public String getServerloginname() {
        return StringUtils.isBlank(app.loginname) ? "" : app.loginname;
    }

    public String getId() {
        return StringUtils.isBlank(app.Id) ? "" : app.Id;
    }

    public String getUserId() {
        return StringUtils.isBlank(app.userId) ? "" : app.userId;
    }

    public String getCountryCode() {
        return StringUtils.isBlank(app.countryCode) ? "" : app.countryCode;
    }

    public String getUserName() {
        return StringUtils.isBlank(app.userName) ? "" : app.userName;
    }

    public String getMobilePhone() {
        return StringUtils.isBlank(app.mobilePhone) ? "" : app.mobilePhone;
    }

    public String getuserLicenceType() {
        return StringUtils.isBlank(app.userLicenceType) ? "" : app.userLicenceType;
    }

    public String getVersion() {
        return StringUtils.isBlank(app.version) ? "" : app.version;
    }

    public String getIsOpenCache() {
        return StringUtils.isBlank(app.isOpenCache) ? "" : app.isOpenCache;
    }

    public String getIsSelectingEndingStage() {
        return StringUtils.isBlank(app.isSelect) ? "" : app.isSelect;
    }

    public String getIsToConfigPage() {
        return StringUtils.isBlank(app.isConfig) ? "" : app.isConfig;
    }

    public String getIsToRecordPage() {
        return StringUtils.isBlank(app.isRecord) ? "" : app.isRecord;
    }

    /**
     * Returns the exact list stored by setTaskStatic, or null when none was set.
     */
    public List<NewTaskBean.mDlist> getTaskStatic() {
        return app.taskStaticList == null ? null : app.taskStaticList;
    }

    /**
     * 保存要展示的动态类型
     */
    public void setDynamicType(String type) {
        // Stored in the XML preference file rather than on CApplication, so clearUserCache erases
        // it.
        PreferenceUtils.commitString(app, XML, DYNAMIC_TYPE, type);
    }

    /**
     * 获取动态类型
     */
    public String getDynamicType() {
        // Falls back to DynamicType.COMPANY ("company") when nothing is stored, for example right
        // after clearUserCache.
        return PreferenceUtils.getString(app, XML, DYNAMIC_TYPE, DynamicType.COMPANY);
    }

    /**
     * 是否是测试模式
     */
    public boolean isTestModel() {
        // Defaults to false when the key is absent, so an empty or cleared file means the test
        // mode is off.
        return PreferenceUtils.getBoolean(app, XML, MODEL_USER, false);
    }

    /**
     * 设置是否是测试模型
     */
    public void setTestModel(boolean isTest) {
        PreferenceUtils.commitBoolean(app, XML, MODEL_USER, isTest);
    }

    /**
     * Clears the in-memory binding, then wipes both preference files. Because XML is
     * "zentario_app", this also resets the dynamic type and the test-mode flag. The other
     * CApplication fields keep their values until set again.
     */
    public void clearUserCache() {
        // Resetting the binding first means getLogoUrl and getQunCeUrl stop carrying the old
        // session's binding.
        setAppBinding("");
        PreferenceUtils.clear(app, "zentario_var");
        PreferenceUtils.clear(app, "zentario_app");
    }

    public String getlanguage() {
        return StringUtils.isBlank(app.language) ? "" : app.language;

    }

    public boolean getIsUsingGotpFlag() {
        return app.bools;

    }

    public boolean getIsBoundMfa() {
        return app.isBound;
    }

    public String getIsdisablum() {
        return app.isdisablum;
    }

    /**
     * These are the values setDynamicType expects. MYAT is stored as the text "group", so
     * comparisons must use the constant and not its name.
     */
    public interface DynamicType {
        String COMPANY = "company";
        String FOLLOW = "follow";
        String MARK = "mark";
        String ME = "me";
        String MYAT = "group";
    }

}
