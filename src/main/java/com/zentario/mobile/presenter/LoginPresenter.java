/*
 * Presenter behind login, the saved-login history and the periodic app-binding refresh. Some
 * logins go through the shared UserEngine, which is handed an EventList event to report on. Others
 * build a parameter map or a JSON request body and enqueue a Retrofit call from CCData with the
 * caller's Callback. The site calls pick getSiteService or getSiteGuoWaiService by whether
 * UrlManager.SERVER contains the gongyouyun string. The history methods save LoginDBModel rows
 * through the same engine, and getDecryptedLogin reads the first stored row back. refreshBinding
 * checks shouldRefreshBinding, then starts a TaskExecutor task that calls refreshBindingImpl up to
 * twice; each call logs in again synchronously and stores the new binding and login time in
 * RunTimeManager.
 */
package com.zentario.mobile.presenter;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import checkauto.camera.com.util.SharedPreferencesHelper;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.async.AppLoginRequest;
import com.zentario.cloudframe.net.model.LoginRequestModel;
import com.zentario.cloudframe.net.model.LoginRequestModel2;
import com.zentario.cloudframe.net.model.LoginRequestModel3;
import com.zentario.cloudframe.net.model.LoginRequestModel4;
import com.zentario.cloudframe.plugin.MessageManager;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.AppManager;
import com.zentario.mobile.R;
import com.zentario.mobile.dao.UserEngine;
import com.zentario.mobile.dao.impl.UserEngineImpl;
import com.zentario.mobile.entity.LoginDBModel;
import com.zentario.mobile.entity.home.LoginInfoEntity;
import com.zentario.mobile.entity.login.LoginInfo;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.AESUtils;
import com.zentario.mobile.view.main.MainUIActivity;
import com.litesuits.android.async.TaskExecutor;
import com.litesuits.common.utils.HexUtil;
import com.litesuits.common.utils.MD5Util;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.zcolin.frame.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Callback;

import org.apache.http.Header;

/**
 * 类描述：登入
 */
public class LoginPresenter extends BasePresenter {

    /**
     * One UserEngine from UserEngineImpl.getInstance with the application context; the app URL
     * lookup, the engine-backed logins and all the login-history methods go through it.
     */
    private final UserEngine mService = UserEngineImpl.getInstance(AppContext.getApp());

    public void getAppUrl(String company) {
        EventList.ServerUrlEvent mLoginEvent = new EventList.ServerUrlEvent();
        // When checkNoNet returns true the method stops before the company is even examined;
        // loginAgin and logintiyan instead reject empty input before their network check.
        if (checkNoNet(mLoginEvent)) {
            return;
        }

        // An empty company posts a failed ServerUrlEvent carrying the meg_user_error_null text,
        // and no request is made.
        if (TextUtils.isEmpty(company)) {
            mLoginEvent.setOk(false);
            mLoginEvent.setMessage(MessageManager.getInstance().
                    getString(R.string.meg_user_error_null));
            EventEngine.post(mLoginEvent);
            return;
        }
        mService.getAppUrl_w(company, mLoginEvent);
    }

    public void login(String name, String password,Callback<LoginRequestModel> callback) {


        // Empty input never reaches the network: after the toast, onFailure runs at once on the
        // calling thread with a null Call, so a callback passed here must not use its Call
        // argument on that path.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
            ToastUtil.toastShort(R.string.meg_user_error_null);
            // 不发请求，但让调用方收到失败，以便关闭等待框或进入登录页
            callback.onFailure(null, new IllegalArgumentException("empty user name or password"));
            return;
        }
        // The password is MD5-hashed and hex-encoded before sending, which matches the isMD5 true
        // entry below; the raw password is not put into the request map.
        String realPass = HexUtil.encodeHexStr(MD5Util.md5(password));
        Map<String,Object> one = new HashMap<>();
        one.put("serviceName","clogin");
        one.put("mobiletype","android");
        one.put("userName",name);
        one.put("password",realPass);
        one.put("language", RunTimeManager.getInstance().getlanguage());
        one.put("isMD5",true);
        one.put("loginSource","mcrm");
         // enqueue returns immediately and the outcome reaches the caller only through the
         // callback; this path uses getCCWSService rather than the site services chosen by the
         // other login methods.
         CCData.INSTANCE.getCCWSService().login(one).enqueue(callback);
    }

    public void loginAgin(String name, String password,String type) {
        EventList.LoginAginEvent mLoginEvent = new EventList.LoginAginEvent();

        // Empty input is rejected before the network check, and the password goes to the engine's
        // loginAgin unhashed, together with type.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
            mLoginEvent.setOk(false);
            mLoginEvent.setMessage(MessageManager.getInstance().
                    getString(R.string.meg_user_error_null));

            EventEngine.post(mLoginEvent);
            return;
        }
        if (checkNoNet(mLoginEvent)) {
            return;
        }
        mService.loginAgin(name, password,type, mLoginEvent);
    }

    public void logintiyan(String name, String password) {

        EventList.LoginEvent mLoginEvent = new EventList.LoginEvent();

        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
            mLoginEvent.setOk(false);
            mLoginEvent.setMessage(MessageManager.getInstance().
                    getString(R.string.meg_user_error_null));

            EventEngine.post(mLoginEvent);
            return;
        }
        if (checkNoNet(mLoginEvent)) {
            return;
        }
        // 密码使用MD5加密
        String realPass = HexUtil.encodeHexStr(MD5Util.md5(password));
        // Sends the hashed password to login_w with false as its third argument; the outcome is
        // reported through the LoginEvent handed to the engine.
        mService.login_w(name, realPass, false, mLoginEvent);
    }

    /**
     * 将输入的账号密码保存到登录历史，lastLogin为当前时间
     */
    public void saveLoginToHistory(String user, String pass, boolean isMD5,
                                   boolean isAuto, boolean isRememberUser) {

        // The password is stored exactly as passed in, and isMD5 records which form it is in for
        // whoever reads the row back.
        LoginDBModel login = new LoginDBModel();
        login.userName = user;
        login.password = pass;
        login.isMD5 = isMD5;
        login.lastLogin = System.currentTimeMillis();
        login.isAutoLogin = isAuto;
        login.isRememberUser = isRememberUser;

        mService.insertOrUpdate(login);
    }

    public List<LoginDBModel> getAllLogins() {
        return mService.getAll();
    }

    /**
     * With no stored rows (null or empty list) it returns a new model whose userName and password
     * are empty strings rather than null; otherwise it returns whatever getAll lists first.
     */
    public LoginDBModel getLastLogin() {
        LoginDBModel logins = null;
        List<LoginDBModel> l = mService.getAll();
        if (l == null || l.size() == 0) {
            logins = new LoginDBModel();
            logins.userName = "";
            logins.password = "";
        } else {
            logins = l.get(0);
        }
        return logins;
    }

    /**
     * Returns a three-element array: index 0 is "true" or "false", index 1 the user name, index 2
     * the decrypted password. Example: an empty history gives {"false", "", ""}, and so does a
     * stored row whose password decrypts to an empty string.
     */
    public String[] getDecryptedLogin() {
        String[] resultStr = new String[]{
                String.valueOf(false), "", ""};
        LoginDBModel lastLogin = getLastLogin();
        if (StringUtils.isBlank(lastLogin.userName) || StringUtils.isBlank(lastLogin.password)) {
            return resultStr;
        }
        // The stored password is passed through AESUtils.getDePassword, so only rows saved in that
        // encrypted form yield usable credentials here.
        String decryptedStr = AESUtils.getDePassword(lastLogin.password);
        if (TextUtils.isEmpty(decryptedStr)) {
            return resultStr;
        }
        resultStr[0] = String.valueOf(true);
        resultStr[1] = String.valueOf(lastLogin.userName);
        resultStr[2] = String.valueOf(decryptedStr);
        return resultStr;
    }

    /**
     * Both delete methods return the engine's boolean result unchanged.
     */
    public boolean delLogin(String user) {
        return mService.delete(user);
    }

    public boolean delLoginAll() {
        return mService.deleteAll();
    }


//    *******************以下方法为判断appBinding逻辑************************************


    /**
     * 已开启MainUIActivity并且登录90分钟以上
     *
     * @return boolean
     * @desc 用于判断是否需要刷新appBinding值
     */
    public boolean shouldRefreshBinding() {
        // Uses elapsedRealtime, which keeps counting through device sleep and ignores wall-clock
        // changes; the subtraction is only meaningful if the stored login time was set from the
        // same clock, as refreshBindingImpl does.
        long lastLoginTime = SystemClock.elapsedRealtime() - RunTimeManager.getInstance()
                .getLastLoginTime();
        boolean loged = false;
        // Scans the whole activity stack; any non-null MainUIActivity instance sets the flag, and
        // the loop does not stop at the first match.
        for (Activity activityItem : AppManager.getInstance().getActivityStack()) {
            if (activityItem != null) {
                if (activityItem instanceof MainUIActivity) {
                    loged = true;
                }
            }
        }
        // 90 * 60 * 1000 = 5,400,000 ms. For example, 5,400,001 ms since login with a
        // MainUIActivity in the stack returns true, while exactly 5,400,000 ms returns false.
        return (lastLoginTime > 90 * 60 * 1000) && loged;
    }

    /**
     * 具体实现位置
     *
     * @return boolean true:刷新binding成功  false:刷新binding失败
     */
    private boolean refreshBindingImpl() {
        // When CApplication.isSiyouyun is false, no request is made and success is reported, so
        // refreshBinding's loop ends after one pass.
        if (!CApplication.isSiyouyun) {
            return true;
        } else {
            LoginPresenter logPresenter = new LoginPresenter();
            // Credentials come from the saved login history; if nothing decryptable is stored, the
            // refresh fails without sending a request.
            String[] loginParams = logPresenter.getDecryptedLogin();
            if (!Boolean.parseBoolean(loginParams[0])) {
                return false;
            }
            String url = UrlManager.SERVER + "/api/app/login";
            RequestParams params = new RequestParams();
            params.put("version", "800");
            params.put("username", loginParams[1]);
            params.put("password", loginParams[2]);
            params.put("language", "zh");
            params.put("mobiletype", "android");
            // A one-element array lets the anonymous callback write the outcome. It starts as
            // true, and only onFailure(ErrorInfo) sets it to false.
            final String[] loginResult = {String.valueOf(true)};
            // SyncHttpClient performs the post on the current thread and runs the callbacks before
            // post returns, which is why loginResult can be read right afterwards; refreshBinding
            // calls this from a TaskExecutor task.
            SyncHttpClient client = new SyncHttpClient(80, 443);
            client.post(url, params, new AppLoginRequest<LoginInfoEntity>(LoginInfoEntity.class, null) {
                @Override
                public void onSuccess(LoginInfoEntity loginInfoEntity) {
                    // Stores the new binding and resets the login time to now, which restarts the
                    // 90-minute window that shouldRefreshBinding measures.
                    RunTimeManager.setAppBinding(loginInfoEntity.data.binding);
                    RunTimeManager.getInstance().setLoginTime(SystemClock.elapsedRealtime());
                    loginResult[0] = String.valueOf(true);
                }

                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    super.onFailure(i, headers, s, throwable);
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    super.onFailure(i, headers, bytes, throwable);
                }

                @Override
                public void onFailure(ErrorInfo error) {
                    loginResult[0] = String.valueOf(false);
                }
            });

            return Boolean.parseBoolean(loginResult[0]);
        }
    }

    /**
     * 首先判断用户是否需要刷新binding值，需要的话，则登录并获取需要的信息。
     * 最多尝试登录两次，如果登录成功，则跳出循环，
     * 从服务器返回的json中解析出binding值，然后存入RunTimeManager中。
     */

    public void refreshBinding() {
        // Both refresh conditions are evaluated on the calling thread; the background task is
        // started only when they hold.
        if (!shouldRefreshBinding()) {
            return;
        }
        TaskExecutor.start(new Runnable() {
            private int retryNum = 0;

            @Override
            public void run() {
                // On success retryNum is set to 3 only to fail the while test. Two failures take
                // it from 0 to 1 to 2, which also ends the loop, and there is no delay between
                // attempts.
                while (retryNum < 2) {
                    if (refreshBindingImpl()) {
                        retryNum = 3;
                    } else {
                        ++retryNum;
                    }
                }
            }
        });

    }
    /**
     * 联系更新信息登入，可以与下面的整合成一个方法
     * @param username 输入的用户名称
     * @param password 输入的密码
     * @param versioncode 版本号
     * @param callback
     */
    public void loginWithUpdateInfo(String username,
                                    String password, String versioncode, Callback<JsonObject<LoginInfo>> callback){
        SharedPreferencesHelper.getBoolean(AppContext.getApp(),
                "isGuoNei", true);
        // Same empty-input handling as login: a toast, then onFailure with a null Call on the
        // calling thread.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            ToastUtil.toastShort(R.string.meg_user_error_null);
            // 不发请求，但让调用方收到失败，以便关闭等待框或进入登录页
            callback.onFailure(null, new IllegalArgumentException("empty user name or password"));
            return;
        }
        // Unlike login, the password is put into the map exactly as received, with no MD5 step,
        // under lowercase username and password keys along with the version code.
        Map<String,Object> one = new HashMap<>();
        one.put("username",username);
        one.put("password",password);
        one.put("version",versioncode);
        one.put("mobiletype","android");
        one.put("language", RunTimeManager.getInstance().getlanguage());
        one.put("loginSource","mcrm");
        // Whether UrlManager.SERVER contains the gongyouyun resource text picks getSiteService;
        // otherwise getSiteGuoWaiService is used. Every site method below repeats this routing.
        if(UrlManager.SERVER.contains(MessageManager.getInstance().getString(R.string.gongyouyun))) {
            CCData.INSTANCE.getSiteService().login(one).enqueue(callback);
        }else {
            CCData.INSTANCE.getSiteGuoWaiService().login(one).enqueue(callback);
        }
    }
    /**
     * 手机验证码登入
     * @param callback
     */
    public void loginMobileCode(String mobile,String mobileVerificationCode ,String version, String language,
                                Callback<JsonObject<Object>> callback){
        SharedPreferencesHelper.getBoolean(AppContext.getApp(),
                "isGuoNei", true);
        // There is no empty-input check here; the code is sent under the freshToken key and the
        // language comes from the caller.
        Map<String,Object> one = new HashMap<>();
        one.put("serviceName","mobileVerificationCodeLogin");
        one.put("mobile",mobile);
        one.put("freshToken",mobileVerificationCode);
        one.put("mobiletype","android");
        one.put("version",version);
        one.put("language", language);
        one.put("loginSource","mcrm");
        if(UrlManager.SERVER.contains(MessageManager.getInstance().getString(R.string.gongyouyun))) {
            CCData.INSTANCE.getSiteService().loginMobileCode(one).enqueue(callback);
        }else {
            CCData.INSTANCE.getSiteGuoWaiService().loginMobileCode(one).enqueue(callback);
        }
    }
    /**
     * 获取手机短信验证码
     *
     * @param record
     * @param callback
     */
    public void sendMessageForLogin(String record, Callback<JsonObject<Object>> callback){
        // The record string is sent verbatim as the body, typed with CCData's media type; nothing
        // is added or checked here. The methods down to getPasswordPolicy follow this pattern and
        // differ only in the service method called and the reply type.
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), record);
        SharedPreferencesHelper.getBoolean(AppContext.getApp(),
                "isGuoNei", true);
if(UrlManager.SERVER.contains(MessageManager.getInstance().getString(R.string.gongyouyun))) {
    CCData.INSTANCE.getSiteService().sendMessageForLogin(requestBody).enqueue(callback);
}else {
    CCData.INSTANCE.getSiteGuoWaiService().sendMessageForLogin(requestBody).enqueue(callback);
}
    }
    /**
     * Same body and routing as sendMessageForLogin, calling sendMessageForChangePassword.
     */
    public void sendMessageForChangePassword(String record,
                                             Callback<JsonObject<Object>> callback){
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), record);
        SharedPreferencesHelper.getBoolean(AppContext.getApp(),
                "isGuoNei", true);
        if(UrlManager.SERVER.contains(MessageManager.getInstance().getString(R.string.gongyouyun))) {
            CCData.INSTANCE.getSiteService().sendMessageForChangePassword(requestBody).enqueue(callback);
        }else {
            CCData.INSTANCE.getSiteGuoWaiService().sendMessageForChangePassword(requestBody).enqueue(callback);
        }
    }
    /**
     * Same shape as sendMessageForChangePassword but calls sendEmailForChangePassword.
     */
    public void sendEmailForChangePassword(String record,
                                           Callback<JsonObject<Object>> callback){
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), record);
        SharedPreferencesHelper.getBoolean(AppContext.getApp(),
                "isGuoNei", true);
        if(UrlManager.SERVER.contains(MessageManager.getInstance().getString(R.string.gongyouyun))) {
            CCData.INSTANCE.getSiteService().sendEmailForChangePassword(requestBody).enqueue(callback);
        }else {
            CCData.INSTANCE.getSiteGuoWaiService().sendEmailForChangePassword(requestBody).enqueue(callback);
        }
    }
    /**
     * Replies are parsed into LoginRequestModel2, the same type used by isChangePasswordByEmail.
     */
    public void isChangePasswordByVerificationCode(String record,
                                                   Callback<JsonObject<LoginRequestModel2>> callback){
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), record);
        SharedPreferencesHelper.getBoolean(AppContext.getApp(),
                "isGuoNei", true);
        if(UrlManager.SERVER.contains(MessageManager.getInstance().getString(R.string.gongyouyun))) {
            CCData.INSTANCE.getSiteService().isChangePasswordByVerificationCode(requestBody).enqueue(callback);
        }else {
            CCData.INSTANCE.getSiteGuoWaiService().isChangePasswordByVerificationCode(requestBody).enqueue(callback);
        }
    }
    public void isChangePasswordByEmail(String record,
                                         Callback<JsonObject<LoginRequestModel2>> callback){
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), record);
        SharedPreferencesHelper.getBoolean(AppContext.getApp(),
                "isGuoNei", true);
        if(UrlManager.SERVER.contains(MessageManager.getInstance().getString(R.string.gongyouyun))) {
            CCData.INSTANCE.getSiteService().isChangePasswordByEmail(requestBody).enqueue(callback);
        }else {
            CCData.INSTANCE.getSiteGuoWaiService().isChangePasswordByEmail(requestBody).enqueue(callback);
        }
    }
    /**
     * Replies are parsed into LoginRequestModel3.
     */
    public void userPwModify(String record,
                                        Callback<JsonObject<LoginRequestModel3>> callback){
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), record);
        SharedPreferencesHelper.getBoolean(AppContext.getApp(),
                "isGuoNei", true);
        if(UrlManager.SERVER.contains(MessageManager.getInstance().getString(R.string.gongyouyun))) {
            CCData.INSTANCE.getSiteService().userPwModify(requestBody).enqueue(callback);
        }else {
            CCData.INSTANCE.getSiteGuoWaiService().userPwModify(requestBody).enqueue(callback);
        }
    }
    /**
     * Replies are parsed into LoginRequestModel4.
     */
    public void getPasswordPolicy(String record,
                                 Callback<JsonObject<LoginRequestModel4>> callback){
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), record);
        SharedPreferencesHelper.getBoolean(AppContext.getApp(),
                "isGuoNei", true);
        if(UrlManager.SERVER.contains(MessageManager.getInstance().getString(R.string.gongyouyun))) {
            CCData.INSTANCE.getSiteService().getPasswordPolicy(requestBody).enqueue(callback);
        }else {
            CCData.INSTANCE.getSiteGuoWaiService().getPasswordPolicy(requestBody).enqueue(callback);
        }
    }
    /**
     * 使用手机密码登入
     * @param changjia 手机号
     * @param password 手机密码
     * @param version 版本号
     * @param callback
     */
    public void loginPhonePassword(String changjia,
                                   String password,String version,
                                   Callback<JsonObject<LoginInfo>> callback){
        SharedPreferencesHelper.getBoolean(AppContext.getApp(),
                "isGuoNei", true);
        // Uses the same login endpoint as loginWithUpdateInfo, but with serviceName
        // mobilePasswordLogin and the number under the mobile key; the password is sent unhashed.
        Map<String,Object> one = new HashMap<>();
        one.put("serviceName","mobilePasswordLogin");
        one.put("mobile",changjia);
        one.put("password",password);
        one.put("version",version);
        one.put("mobiletype","android");
        one.put("language", RunTimeManager.getInstance().getlanguage());
        one.put("loginSource","mcrm");
        if(UrlManager.SERVER.contains(MessageManager.getInstance().getString(R.string.gongyouyun))) {
            CCData.INSTANCE.getSiteService().login(one).enqueue(callback);
        }else {
            CCData.INSTANCE.getSiteGuoWaiService().login(one).enqueue(callback);
        }
    }
    /**
     * 短信验证码登入
     * @param changjia 手机号
     * @param passCode 短信验证码
     * @param version 版本号
     * @param callback
     */
    public void loginPhoneCode(String changjia, String passCode, String version,
                               Callback<JsonObject<Object>> callback){
        SharedPreferencesHelper.getBoolean(AppContext.getApp(),
                "isGuoNei", true);
        // Uses the loginMobileCode endpoint like loginMobileCode above, but puts the code under
        // verificationCode and takes the language from RunTimeManager instead of from a parameter.
        Map<String,Object> one = new HashMap<>();
        one.put("serviceName","mobileVerificationCodeLogin");
        one.put("mobile",changjia);
        one.put("verificationCode",passCode);
        one.put("mobiletype","android");
        one.put("version",version);
        one.put("language", RunTimeManager.getInstance().getlanguage());
        one.put("loginSource","mcrm");
        if(UrlManager.SERVER.contains(MessageManager.getInstance().getString(R.string.gongyouyun))) {
            CCData.INSTANCE.getSiteService().loginMobileCode(one).enqueue(callback);
        }else {
            CCData.INSTANCE.getSiteGuoWaiService().loginMobileCode(one).enqueue(callback);
        }
    }
    /**
     * Same as the five-argument overload but also stores groupname; both stamp lastLogin with the
     * current time and pass the row to insertOrUpdate.
     */
    public void saveLoginToHistory(String user, String pass,String groupname ,boolean isMD5,
                                   boolean isAuto, boolean isRememberUser) {

        LoginDBModel login = new LoginDBModel();
        login.userName = user;
        login.password = pass;
        login.isMD5 = isMD5;
        login.lastLogin = System.currentTimeMillis();
        login.isAutoLogin = isAuto;
        login.isRememberUser = isRememberUser;
        login.groupname = groupname;
        mService.insertOrUpdate(login);
    }
    /**
     * Writes the caller's model unchanged; unlike saveLoginToHistory, lastLogin is not refreshed
     * here.
     */
    public void updateLogin(LoginDBModel login) {
        mService.insertOrUpdate(login);
    }

}
