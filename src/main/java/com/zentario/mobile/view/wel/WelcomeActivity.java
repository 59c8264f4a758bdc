/*
 * Runs the launch screen: it shows consent dialogs on first run, starts the X5 web kernel, sets
 * the server-type flags, and then either opens a guide screen or tries an automatic login from the
 * last saved login record. Automatic login takes one of three paths: password login against a
 * private server, refresh-token phone login, or password login against the public cloud. Each path
 * fills the shared static URL and token fields in UrlManager, UrlTools and RunTimeManager before
 * passing the user model to loginCallBack. loginCallBack stores the user's details, switches the
 * resource locale, requests instant-messaging credentials and syncs contacts, and the IM answer
 * opens the main UI unless the static smart flag blocks it. A password-expired reply opens
 * ResetPasswordActivity with request code 101, 102 or 104, and onActivityResult retries the
 * matching login; a failed or rejected request ends on LoginNewActivity, sometimes after a dialog.
 */
package com.zentario.mobile.view.wel;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import checkauto.camera.com.util.SharedPreferencesHelper;

import com.cc.lib_http.cache.CacheHelper;
import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.PushHelper;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.model.UserModel;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.net.model.LoginRequestModel;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.dialog.MakeTureDialog;
import com.zentario.mobile.dialog.WelcomeDialog;
import com.zentario.mobile.dialog.WelcomeDialog2;
import com.zentario.mobile.entity.LoginDBModel;
import com.zentario.mobile.entity.login.LoginInfo;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.im_huanxin.DemoHelper;
import com.zentario.mobile.im_huanxin.utils.PreferenceManager;
import com.zentario.mobile.manager.ContactsManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.model.LoginIm;
import com.zentario.mobile.model.VersionEntity;
import com.zentario.mobile.presenter.LoginPresenter;
import com.zentario.mobile.util.AESUtils;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.SpUtil;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UIUtils;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.login.LoginNewActivity;
import com.zentario.mobile.view.test.ResetPasswordActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.litesuits.android.log.Log;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.smtt.sdk.TbsListener;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.xutils.http.RequestParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WelcomeActivity extends Activity {
    private boolean islogining = true;
    protected Context mContext;
    /**
     * Last saved login record, read in onCreate. initDatas checks it for null and isAutoLogin
     * before any automatic login, and the login methods read its userName and encrypted password.
     */
    LoginDBModel login;
    //用于接入 登录模块 参数
    private String userName;
    private LoginPresenter loginPresenter = new LoginPresenter();
    /**
     * Static gate read by requestIM: only the value "enter" lets the IM answer open the main UI.
     * onResume puts "enter" back, and setIntWeclome sets "NoEnter". Being static, it is shared by
     * every instance of this screen.
     */
    public static String smart = "enter";
    TextView cloudccqishi;
    /**
     * Private preferences file that holds the isFirstIn flag; init writes false into it on the
     * first run.
     */
    SharedPreferences pref;
    /**
     * Read once in onCreate and true when the key is absent. It chooses between the consent
     * dialogs and initview in onCreate, and between the guide screen and automatic login in init.
     */
    Boolean isFirstIn = false;
    /**
     * 去系统设置页面获取权限的请求码
     */
    public static int REQUEST_CODE_WRITE_SETTINGS = 1125;

    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(   //设置全屏
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must run before setContentView, or Android throws, so the window is
        // set up before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.welcome);
        cloudccqishi = findViewById(R.id.cloudccqishi);
        CApplication.positionSetting=0;
        // The end year of the notice comes from the device clock, so the text always shows the
        // current year.
        cloudccqishi.setText("copyright ◎ 2008-"+(Calendar.getInstance().get(Calendar.YEAR))+" acme \n All rights reserved by Acme");
        pref = mContext.getSharedPreferences("myActivityName", Activity.MODE_PRIVATE);
        isFirstIn = pref.getBoolean("isFirstIn", true);
        // Paired with EventEngine.uregister in onDestroy; onEventMainThread is the handler this
        // registration serves.
        EventEngine.register(this);
        // Loaded before the dialogs so that initDatas can decide on automatic login later. It may
        // be null when nobody has logged in before.
        login = loginPresenter.getLastLogin();
        // Sets CApplication.language from the device locale before any request is built.
        initLanunage();
        RunTimeManager.getInstance().setGoHome(false);
        // On first launch the consent dialog has to be accepted before initview runs; later
        // launches go straight to initview.
        if(isFirstIn){
            firstdialog();
        }else{
            initview();
        }

    }

    private void initview() {
        init();
        //  判断是 APP激活启动 还是 其他APP跳转启动
        //通过intent判断，是不是全新启动（点击图标启动）
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // When the launcher only brought an existing task to the front, this extra welcome
            // instance closes; init has already run by this point.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventEngine.uregister(this);
    }

    // 检测x5内核初始化
    public void init() {
        // Lets the X5 kernel download over mobile data as well as Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        // These TBS settings are passed before initX5Environment so they apply to the kernel load
        // that follows.
        QbSdk.initTbsSettings(map);

        // The callbacks arrive later and do not hold up the server setup and login flow further
        // down in this method.
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5内核加载失败时重置并重新下载
                if (arg0 != true) {
                    QbSdk.reset(WelcomeActivity.this);
                    TbsDownloader.startDownload(WelcomeActivity.this);
                }
            }

            @Override
            public void onCoreInitFinished() {

            }
        });

        // The listener bodies are empty, so download and install progress are ignored.
        QbSdk.setTbsListener(new TbsListener() {

            @Override
            public void onInstallFinish(int i) {

            }

            @Override
            public void onDownloadProgress(int i) {
            }

            @Override
            public void onDownloadFinish(int i) {
            }
        });
        //域名设置
        SharedPreferences preferences = mContext.getSharedPreferences("settingurl", mContext.MODE_PRIVATE);
        // A server URL saved in preferences wins. Without one, the crm.default.url system property
        // is used, and without that the built-in default host.
        UrlManager.SERVER = preferences.getString("SETTINGURL", System.getProperty("crm.default.url", "https://login.acme.example"));
        // The server URL sets the cloud flags. A URL containing either public-cloud string clears
        // isSiyouyun, and isguoneigongyouyun is true only for the domestic one. Any other URL
        // counts as a private server, which makes initDatas choose loginSyy.
        if (UrlManager.SERVER.contains(getString(R.string.gongyouyun)) || UrlManager.SERVER.contains(getString(R.string.gongyouyunGuoWai))) {
            //如果是国内的公有云
            if (UrlManager.SERVER.contains(getString(R.string.gongyouyun))) {
                CApplication.isguoneigongyouyun = true;
            } else {
                CApplication.isguoneigongyouyun = false;
            }
            CApplication.isSiyouyun = false;
        } else {
            CApplication.isSiyouyun = true;
        }

        // First run: the flag is saved with commit, which writes synchronously, before leaving for
        // the guide. No automatic login happens on this run, and the consent dialog is not shown
        // on the next launch.
        if (isFirstIn) {
            CApplication.isfirstyunxin = true;
            //记录已不是首次启动
            pref = mContext.getSharedPreferences("myActivityName", Activity.MODE_PRIVATE);
            SharedPreferences.Editor s = pref.edit();
            s.putBoolean("isFirstIn", false);
            s.commit();
            enterGuide();
        } else {
            CApplication.isfirstyunxin = false;
            initDatas();
        }
    }


    private void firstdialog() {
        // Consent dialog chain: accepting either dialog starts push and continues to initview.
        // Declining the first dialog shows a second one, and declining that one closes the
        // activity.
        new WelcomeDialog(this, R.style.DialogLoadingTheme, new WelcomeDialog.WelcomeListener() {
            @Override
            public void tongyi() {
                PushHelper.init(getApplicationContext());
                initview();
            }

            @Override
            public void butongyi() {
                twodialog();
            }
        }).show();
    }

    private void twodialog() {
        new WelcomeDialog2(this, R.style.DialogLoadingTheme, new WelcomeDialog2.WelcomeListener() {
            @Override
            public void tongyi() {
                PushHelper.init(getApplicationContext());
                initview();
            }

            @Override
            public void butongyi() {
                finish();
            }
        }).show();
    }


    /**
     * Update level: -1 means none, 0 optional and 1 forced. getAppVersionNet sets it and passes it
     * to LoginNewActivity. Only 1 or 0 are ever written back, so a value set in one call stays for
     * later calls.
     */
    int updatePriority = -1;

    // 检查版本更新
    public void getAppVersionNet() {
        // A local variable hides the field here. It is read without a null check, so this method
        // expects a saved login.
        LoginDBModel login = loginPresenter.getLastLogin();
        RequestParams params=new RequestParams("https://site.acme.example/api/app/checkUpgrade");
        params.addBodyParameter("language", RunTimeManager.getInstance().getlanguage());
        params.addBodyParameter("mobiletype", "android");
        params.addBodyParameter("username", login.userName);
        params.addBodyParameter("version", Tools.getAppVersion(this));
        // Any outcome other than a detected update goes on to initDatas: a failure, an exception
        // or matching versions.
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<VersionEntity.DataBean>(VersionEntity.DataBean.class) {
            @Override
            public void handleSuccess(VersionEntity.DataBean response, String method) {

                try {
                    String localVersion = Tools.getAppVersion(WelcomeActivity.this);
                    String serviceVersion = response.appVersion;
                    String[] serviceString = new String[0];
                    String[] localVersionString = new String[0];//这是截取的本地的版本号
                    if (serviceVersion != null) {
                        // The -1 limit keeps trailing empty segments, so "3.2." splits into three
                        // parts. A non-numeric part makes Integer.valueOf throw, and the catch
                        // below then calls initDatas.
                        serviceString = serviceVersion.split("\\.", -1);// 这里是截取的服务器版本号
                    }
                    if (localVersion != null) {
                        localVersionString = localVersion.split("\\.", -1);
                    }
                    if (serviceString.length != 0 && localVersionString.length != 0) {

                        if (serviceString.length <= localVersionString.length) {
                            for (int i = 0; i < serviceString.length; i++) {
                                if (serviceString[i].equals(localVersionString[i])) {
                                } else {
                                    // Among the first three segments, the first difference decides
                                    // on its own. Server 3.3 against local 3.2.1 sets 1 at index
                                    // 1, while server 3.1 leaves -1; either way the loop stops.
                                    if (i < 3) {
                                        if (Integer.valueOf(serviceString[i]) >
                                                Integer.valueOf(localVersionString[i])) {
                                            // 说明不符合当前版本号  要更新
                                            updatePriority = 1;
                                        }
                                        break;
                                    }

                                    if (serviceString.length > 3 && localVersionString.length > 3) {
                                        if (Integer.valueOf(serviceString[3]) - Integer.valueOf(localVersionString[3]) > 5) {
                                            // 差5个版本以上,提示强更
                                            updatePriority = 1;
                                            break;
                                        } else if (Integer.valueOf(serviceString[3]) - Integer.valueOf(localVersionString[3]) > 0) {
                                            // 差5个版本以内,提示非强制更新
                                            updatePriority = 0;
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    // When an update is found, LoginNewActivity gets the response and the
                    // priority, and this screen closes without trying automatic login.
                    if (updatePriority != -1) {
                        // 有更新时交给登录页提示更新,否则直接登录
                        Intent intent = new Intent(WelcomeActivity.this, LoginNewActivity.class);
                        intent.putExtra("versiondata", response);
                        intent.putExtra("updatePriority", updatePriority);
                        intent.putExtra("isshow", true);
                        startActivity(intent);
                        finish();
                    } else {
                        initDatas();
                    }

                } catch (Exception e) {
                    initDatas();
                }

            }

            @Override
            public void handleFailure(String msgs) {
                initDatas();
            }


        });
    }


    private void initDatas() {
        // 自动登录
        if (login != null && login.isAutoLogin) {

            //判断是 私有云还是 公有云
            if (CApplication.isSiyouyun) {
                //密码解密
                String password = AESUtils.getDePassword(login.password);
                // An empty decryption result means the stored password can't be used, so the user
                // has to log in by hand.
                if (TextUtils.isEmpty(password)){
                    enterLogin();
                    return;
                }
                // UrlTools.url gets a trailing "/" when the saved server URL lacks one, while the
                // other base URLs below keep the raw value.
                if (UrlManager.SERVER != null) {
                    if (UrlManager.SERVER.endsWith("/")) {
                        UrlTools.url = UrlManager.SERVER;
                    } else {
                        UrlTools.url = UrlManager.SERVER + "/";
                    }
                }
                UrlManager.APP_UR = UrlManager.SERVER;
                UrlTools.weixinUrl = UrlManager.SERVER;
                UrlManager.APP_UR_LIFGHT = UrlManager.SERVER;
                loginSyy(password.trim());
            } else {
                // On the public cloud, the saved user name and decrypted password are used when no
                // refresh token is stored. When one is stored, the phone-code login with that
                // token is tried instead.
                if (TextUtils.isEmpty(SpUtil.getString(this, "FRESH_TOKEN"))) {
                    //密码解密
                    String password = AESUtils.getDePassword(login.password);
                    if (TextUtils.isEmpty(password)){
                        enterLogin();
                        return;
                    }
                    // Kept in the field because loginIserPassWord, and its retry through
                    // onActivityResult for request 101, read the user name from there.
                    userName = login.userName.trim();
                    loginIserPassWord(password.trim());
                } else {
                    loginIserPhoneCode();
                }
            }

        } else {
            //没有已经登录过的情况，进入登录页
            UserManager.getManager().enterLoginActiv(this);
        }
    }

    // 私有云使用密码登录
    private void loginSyy(String token) {
        
        // The token argument is the plain password. It comes from initDatas, or from the reset
        // screen's result for request 104.
        loginPresenter.login(login.userName.trim(), token, new Callback<LoginRequestModel>() {
            @Override
            public void onResponse(Call<LoginRequestModel> call, Response<LoginRequestModel> response) {
                Log.d("列表值接口失败-----登录-------------", response.code());

                // The login time is recorded for any response that arrives, including a rejected
                // one.
                LoginRequestModel body = response.body();
                //请求成功存储登录开始时间
                RunTimeManager.getInstance().setLoginTime(SystemClock.elapsedRealtime());
                // Success needs a body, returnCode "1" and a non-empty binding. Anything else goes
                // to the supportApp check below.
                if (body != null && "1".equals(body.returnCode) && !TextUtils.isEmpty(body.binding)) {
                    //密码过期需重置
                    if (body.userInfo.passwordExpire) {
                        // When the password has expired, the binding, tokens and locale are set
                        // first so the reset screen opens in the user's language. loginCallBack is
                        // not called here; onActivityResult retries with the new password under
                        // request 104.
                        RunTimeManager.setAppBinding(body.binding);
                        RunTimeManager.setAppLanguage(body.userInfo.lang);
                        if (!TextUtils.isEmpty(body.token)) {
                            UrlManager.ASSTOKEN = body.token;
                        }
                        if (!TextUtils.isEmpty(body.gatewayURL)) {
                            UrlManager.APP_UR_LIFGHT = body.gatewayURL;
                        }
                        UrlManager.WEB_UR_LIFGHT = body.lightningWebUrl;

                        // Any language other than "en" falls back to simplified Chinese.
                        if ("en".equals(body.userInfo.lang)) {
                            Resources resources = getResources();
                            DisplayMetrics metrics = resources.getDisplayMetrics();
                            //获取相关配置信息
                            Configuration config = resources.getConfiguration();
                            //修改配置信息中的语言
                            config.locale = Locale.ENGLISH;
                            //将配置信息更新
                            resources.updateConfiguration(config, metrics);
                        } else {
                            Resources resources = getResources();
                            DisplayMetrics metrics = resources.getDisplayMetrics();
                            //获取相关配置信息
                            Configuration config = resources.getConfiguration();
                            //修改配置信息中的语言
                            config.locale = Locale.SIMPLIFIED_CHINESE;
                            //将配置信息更新
                            resources.updateConfiguration(config, metrics);
                        }
                        Intent intent = new Intent(WelcomeActivity.this, ResetPasswordActivity.class);
                        intent.putExtra("password", token);
                        intent.putExtra("userName", login.userName.trim());
                        intent.putExtra("type", "userPassWordSyy");
                        startActivityForResult(intent, 104);
                    }  else {
                        // Normal success: the binding, web URL, token and gateway are stored
                        // before loginCallBack continues to IM and contacts.
                        RunTimeManager.setAppBinding(body.binding);
                        UrlManager.WEB_UR_LIFGHT = body.lightningWebUrl;
                        if (!TextUtils.isEmpty(body.token)) {
                            UrlManager.ASSTOKEN = body.token;
                        }
                        if (!TextUtils.isEmpty(body.gatewayURL)) {
                            UrlManager.APP_UR_LIFGHT = body.gatewayURL;
                        }
                        loginCallBack(body.userInfo);
                    }
                } else {

                    // When supportApp lacks "mcrm", a dialog names the other app the account
                    // supports, and its button leads to the login screen. Otherwise the login
                    // screen opens straight away.
                    if (body!=null && !body.supportApp.contains("mcrm")) {
                        if (body.supportApp.contains("msales")) {
                            MakeTureDialog dialog1 = new MakeTureDialog(WelcomeActivity.this, R.style.DialogLoadingTheme);
                            dialog1.show();
                            dialog1.setTitleAndBt(getResources().getString(R.string.download_app, " Acme Sales "), getResources().getString(R.string.zhidaole));
                            dialog1.setClick(() -> enterLogin());
                        } else if (body.supportApp.contains("mservice")) {
                            MakeTureDialog dialog1 = new MakeTureDialog(WelcomeActivity.this, R.style.DialogLoadingTheme);
                            dialog1.show();
                            dialog1.setTitleAndBt(getResources().getString(R.string.download_app, " Acme Service "), getResources().getString(R.string.zhidaole));
                            dialog1.setClick(()->  enterLogin()
                            );
                        } else {
                            enterLogin();
                        }
                    } else {
                        enterLogin();
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginRequestModel> call, Throwable t) {
                // A transport failure leads to the login screen.
                Log.d("列表值接口失败-----登录-------------", t.getMessage());
                enterLogin();
            }
        });
    }

    private void loginIserPhoneCode() {
        String mobile = SpUtil.getString(this, "PHONE_LOGIN");
        String freshToken = SpUtil.getString(this, "FRESH_TOKEN");
        // The phone number and the refresh token must both be stored. This check also guards the
        // retry for request 102.
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(freshToken)) {
            enterLogin();
            return;
        }
        // Sends the stored refresh token, the app version and the language instead of a password.
        loginPresenter.loginMobileCode(mobile, freshToken, Tools.getAppVersion(this), RunTimeManager.getInstance().getlanguage(), new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // HTTP errors and empty bodies go to the login screen.
                if (!response.isSuccessful()) {
                    enterLogin();
                    return;
                }
                JsonObject<Object> jsonObject = response.body();
                if (jsonObject == null) {
                    enterLogin();
                    return;
                }
                // Only the flag "SUCCESS" counts. The data is converted to LoginInfo by JsonUtil,
                // and a result without user info goes to the login screen.
                if (TextUtils.equals("SUCCESS", jsonObject.getFlag())) {
                    LoginInfo info = JsonUtil.fromJson(jsonObject.getData(), LoginInfo.class);
                    if (info != null && info.getUserInfo() != null) {
                        // The base URLs, the token and the binding are all taken from the server's
                        // answer here, before the expiry check.
                        UrlTools.url = info.getDomainURL() + "/";
                        UrlManager.APP_UR = info.getDomainURL();
                        UrlManager.APP_UR_LIFGHT = info.getGatewayURL();
                        UrlTools.weixinUrl = info.getDomainURL();
                        UrlManager.ASSTOKEN = info.getToken();

                        RunTimeManager.setAppBinding(info.getBinding());

                        // When the password has expired, no refresh token is saved. The reset
                        // screen returns through request 102, which runs this phone login again.
                        if (info.getUserInfo().passwordExpire) {
                            //密码过期需重置
                            RunTimeManager.setAppLanguage(info.getUserInfo().lang);
                            if ("en".equals(info.getUserInfo().lang)) {
                                Resources resources = getResources();
                                DisplayMetrics metrics = resources.getDisplayMetrics();
                                //获取相关配置信息
                                Configuration config = resources.getConfiguration();
                                //修改配置信息中的语言
                                config.locale = Locale.ENGLISH;
                                //将配置信息更新
                                resources.updateConfiguration(config, metrics);
                            } else {
                                Resources resources = getResources();
                                DisplayMetrics metrics = resources.getDisplayMetrics();
                                //获取相关配置信息
                                Configuration config = resources.getConfiguration();
                                //修改配置信息中的语言
                                config.locale = Locale.SIMPLIFIED_CHINESE;
                                //将配置信息更新
                                resources.updateConfiguration(config, metrics);
                            }
                            Intent intent = new Intent(WelcomeActivity.this, ResetPasswordActivity.class);
                            intent.putExtra("mobile", SpUtil.getString(WelcomeActivity.this, "PHONE_LOGIN"));
                            intent.putExtra("type", "phoneCode");
                            startActivityForResult(intent, 102);
                        } else {
                            //保存 fresh token
                            savePhoneCodeFreshToken(jsonObject, info);
                            loginCallBack(info.getUserInfo());
                        }
                    } else {
                        enterLogin();
                    }
                } else {
                    // A rejected login gets the same supportApp dialogs as loginSyy, but here an
                    // empty value goes straight to the login screen.
                    String app = jsonObject.getSupportApp();
                    if (!TextUtils.isEmpty(app) && !app.contains("mcrm")) {
                        if (app.contains("msales")) {
                            MakeTureDialog dialog1 = new MakeTureDialog(WelcomeActivity.this, R.style.DialogLoadingTheme);
                            dialog1.show();
                            dialog1.setTitleAndBt(getResources().getString(R.string.download_app, " Acme Sales "), getResources().getString(R.string.zhidaole));
                            dialog1.setClick(() -> enterLogin());
                        } else if (app.contains("mservice")) {
                            MakeTureDialog dialog1 = new MakeTureDialog(WelcomeActivity.this, R.style.DialogLoadingTheme);
                            dialog1.show();
                            dialog1.setTitleAndBt(getResources().getString(R.string.download_app, " Acme Service "), getResources().getString(R.string.zhidaole));
                            dialog1.setClick(()->  enterLogin()
                            );
                        } else {
                            enterLogin();
                        }
                    } else {
                        // Return code 10056 also shows the server's message as a toast before the
                        // login screen opens.
                        if (TextUtils.equals(jsonObject.getReturnCode(),"10056")){
                            Toast.makeText(WelcomeActivity.this, response.body().getReturnInfo(), Toast.LENGTH_SHORT).show();
                        }
                        enterLogin();
                    }
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                enterLogin();
            }
        });
    }


    //存储fresh_Token
    private void savePhoneCodeFreshToken(JsonObject<Object> jsonObject, LoginInfo info) {
        // The refresh token at the top level of the response comes first; the copy inside
        // LoginInfo is used only when that one is empty. An empty result leaves the stored token
        // unchanged.
        String token = "";
        if (jsonObject == null) {
            token = "";
        } else {
            token = jsonObject.getFreshToken();
        }
        if (TextUtils.isEmpty(token)) {
            if (info != null) {
                token = info.getFreshToken();
            }
        }
        if (!TextUtils.isEmpty(token)) {
            SpUtil.putString(mContext, "FRESH_TOKEN", token);
        }
    }

    private void loginIserPassWord(String password) {
        // Public-cloud password login that also sends the app version. userName comes from the
        // field set in initDatas.
        loginPresenter.loginWithUpdateInfo(userName, password, Tools.getAppVersion(this),  new Callback<JsonObject<LoginInfo>>() {
            @Override
            public void onResponse(Call<JsonObject<LoginInfo>> call, Response<JsonObject<LoginInfo>> response) {
                JsonObject<LoginInfo> jsonObject = response.body();
                RunTimeManager.getInstance().setLoginTime(SystemClock.elapsedRealtime());
                // Success needs a body with data and isSuccess true; otherwise the login screen
                // opens.
                if (jsonObject != null && jsonObject.getData() != null&&jsonObject.isSuccess()) {
                    LoginInfo info = jsonObject.getData();
                    if (info != null) {
                        UrlTools.url = info.getDomainURL() + "/";
                        UrlManager.APP_UR = info.getDomainURL();
                        UrlTools.weixinUrl = info.getDomainURL();
                        UrlManager.APP_UR_LIFGHT = info.getGatewayURL();
                        UrlManager.WEB_UR_LIFGHT = info.getLightningWebUrl();
                        UrlManager.ASSTOKEN = info.getToken();
                        RunTimeManager.setAppBinding(info.getBinding());
                   
                        UserModel userModel = info.getUserInfo();
                        if (info.getUserInfo() != null) {
                            UrlManager.Loginname = info.getUserInfo().loginName;
                        }
                        // When the password has expired, the reset screen receives the current
                        // credentials and returns through request 101 with a new password.
                        if (info.getUserInfo().passwordExpire) {
                            RunTimeManager.setAppLanguage(info.getUserInfo().lang);
                            //密码过期需重置
                            if ("en".equals(info.getUserInfo().lang)) {
                                Resources resources = getResources();
                                DisplayMetrics metrics = resources.getDisplayMetrics();
                                //获取相关配置信息
                                Configuration config = resources.getConfiguration();
                                //修改配置信息中的语言
                                config.locale = Locale.ENGLISH;
                                //将配置信息更新
                                resources.updateConfiguration(config, metrics);
                            } else {
                                Resources resources = getResources();
                                DisplayMetrics metrics = resources.getDisplayMetrics();
                                //获取相关配置信息
                                Configuration config = resources.getConfiguration();
                                //修改配置信息中的语言
                                config.locale = Locale.SIMPLIFIED_CHINESE;
                                //将配置信息更新
                                resources.updateConfiguration(config, metrics);
                            }
                            Intent intent = new Intent(WelcomeActivity.this, ResetPasswordActivity.class);
                            intent.putExtra("userName", userName);
                            intent.putExtra("password", password);
                            intent.putExtra("type", "userPassWord");
                            startActivityForResult(intent, 101);
                        }else {
                            if (userModel != null) {
                                // 缓存语言标识
                                SpUtil.putString(mContext, "language", userModel.lang);
                                // The language goes to SpUtil under "language" and the user id to
                                // SharedPreferencesHelper, two separate stores.
                                SharedPreferencesHelper.putString(mContext, "UserId", userModel.userId);
                            }
                            //清空token 信息
                            SpUtil.putString(mContext, "FRESH_TOKEN", "");
                            // Clearing both this value and FRESH_TOKEN makes initDatas choose
                            // password login on the next launch instead of the phone-code path.
                            SpUtil.putString(mContext, "PHONE_LOGIN", "");
                            loginCallBack(userModel);
                        }
                    }
                }else {
                    enterLogin();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<LoginInfo>> call, Throwable t) {
                enterLogin();
            }
        });
    }


    //登录回调
    private void loginCallBack(UserModel user) {
        // A null user skips storing the details and changing the locale, but still continues to IM
        // and contacts.
        if (user != null) {
            RunTimeManager.setAppLanguage(user.lang);
            RunTimeManager.setJuese(user.roleName);
            RunTimeManager.setJiandang(user.profileName);
            RunTimeManager.setCountryCode(user.countryCode);
            RunTimeManager.setLoginname(user.loginName);
            RunTimeManager.setId(user.orgId);
            RunTimeManager.setProfileId(user.profileId);
            RunTimeManager.setUserId(user.userId);
            CacheHelper.Companion.uniqueId(user.userId);
            RunTimeManager.setVersion(user.version);
            RunTimeManager.setTongshi(user.showColleague);
            RunTimeManager.setmobilePhone(user.mobilePhone);
            RunTimeManager.setorgId(user.orgId);
            //         是否绑定手机
            RunTimeManager.setBingMobile(user.isBindMobile);
            RunTimeManager.setUserName(user.userName);
            //app双因子
            RunTimeManager.setIsUsingGotpFlag(user.isUsingGotpFlag);
            RunTimeManager.setIsBoundMfa(user.isBoundMfa);
            RunTimeManager.setIsdisablum(user.isdisablum);
            RunTimeManager.setuserLicenceType(user.userLicenceType);
            UserManager.getManager().saveUser(user);

            // The locale is applied to this activity's resources after the user's data is stored;
            // any value other than "en" selects simplified Chinese.
            if ("en".equals(user.lang)) {
                Resources resources = getResources();
                DisplayMetrics metrics = resources.getDisplayMetrics();
                //获取相关配置信息
                Configuration config = resources.getConfiguration();
                //修改配置信息中的语言
                config.locale = Locale.ENGLISH;
                //将配置信息更新
                resources.updateConfiguration(config, metrics);
            } else {
                Resources resources = getResources();
                DisplayMetrics metrics = resources.getDisplayMetrics();
                //获取相关配置信息
                Configuration config = resources.getConfiguration();
                //修改配置信息中的语言
                config.locale = Locale.SIMPLIFIED_CHINESE;
                //将配置信息更新
                resources.updateConfiguration(config, metrics);
            }
        }
        //获取环信账号并进入主界面
        requestIM();
        //同步通讯录
        tongbuTongshiList();

    }

    // 获取系统的语言
    private void initLanunage() {
        Locale locale = null;
        // From Android N on, the first entry of the user's locale list is used; before that, the
        // default locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        String language = locale.getLanguage();
        // Only zh and en set CApplication.language, for example "zh" on a Chinese device. Any
        // other language leaves the earlier value, while languages always gets the raw code.
        if (language.contains("zh")) {
            CApplication.language = "zh";
        } else if (language.contains("en")) {
            CApplication.language = "en";
        }
        CApplication.languages = language;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Putting "enter" back each time the screen is shown lets a pending IM answer open the
        // main UI again, undoing an earlier setIntWeclome.
        smart = "enter";
    }

    // 阻止获取环信账号后进入主界面
    public static void setIntWeclome() {
        // Static, so it can be called without an instance; it stops requestIM from opening the
        // main UI until the next onResume.
        smart = "NoEnter";
    }

    public static final void openGPS(Context context) {
        // Sends a broadcast to the system settings widget provider through a PendingIntent; a
        // cancelled PendingIntent is only logged.
        Intent intent = new Intent();
        intent.setClassName("com.android.settings",
                "com.android.settings.widget.SettingsAppWidgetProvider");
        intent.addCategory("android.intent.category.ALTERNATIVE");
        intent.setData(Uri.parse("custom:3"));
        try {
            PendingIntent.getBroadcast(context, 0, intent, 0).send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    public static final boolean isOPen(final Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 判断GPS模块是否开启
        boolean gps = locationManager
                .isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        // 判断网络定位是否开启
        boolean network = locationManager
                .isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
        // Location counts as on when either the GPS provider or the network provider is enabled.
        if (gps || network) {
            return true;
        }
        return false;
    }

    private void enterGuide() {
        // Like enterLogin and enterAPP, it finishes this activity after starting the next screen,
        // so back navigation does not return here.
        Intent it = new Intent(this, GuideViewActivity.class);
        startActivity(it);
        finish();
    }

    private void enterLogin() {
        Intent it = new Intent(this, LoginNewActivity.class);
        startActivity(it);
        finish();
    }

    private void enterAPP() {
        // isFenXiang is cleared before the main UI opens.
        AppContext.isFenXiang = false;
        UIUtils.enterMainUI(mContext);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 with result 9 opens the main UI. Requests 101, 102 and 104 are the returns
        // from the password-reset screen for the three login paths, and each retries its own
        // login. For 101 and 104, a return without data does nothing.
        if (requestCode == 1 && resultCode == 9) {
            enterAPP();
        } else if (requestCode == 101){
            //用户密码登录
            if (data!=null){
              // The new password from the reset screen replaces the old one, while userName is
              // still the field set earlier.
              loginIserPassWord(data.getStringExtra("passWord"));
            }
        }else if(requestCode == 102){
            //手机号短信登录
            loginIserPhoneCode();
        } else if (requestCode == 104){
            //私有云密码登录
            if (data!=null){
                loginSyy(data.getStringExtra("passWord"));
            }
        }
    }

    // 获取环信账号
    public void requestIM() {
        // IM login runs only on a successful answer, but the main UI opens whenever smart is
        // "enter", even after a failure.
        CCData.INSTANCE.getCCWSService().getImUser().enqueue(new Callback<JsonObject<LoginIm>>() {
            @Override
            public void onResponse(Call<JsonObject<LoginIm>> call, Response<JsonObject<LoginIm>> response) {
                JsonObject<LoginIm> jsonObject = response.body();
                if (jsonObject != null && jsonObject.getData() != null&&jsonObject.isSuccess()) {
                    LoginIm loginIM = jsonObject.getData();
                    loginIM(loginIM.imUserId, loginIM.imUserPwd);
                }
                if ("enter".equals(smart)) {
                    enterAPP();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<LoginIm>> call, Throwable t) {
                if ("enter".equals(smart)) {
                    enterAPP();
                }
            }
        });
    }

    private void loginIM(final String imUser, final String password) {

        LogUtils.d("imchat", "登录帐号:" + imUser);
        // An empty IM user id skips IM login; requestIM still opens the main UI.
        if (imUser == null || TextUtils.isEmpty(imUser)) {
            return;
        }
        // When the same IM user is already logged in, only the data is reloaded and a second login
        // is avoided.
        if (DemoHelper.getInstance().isLoggedIn() && StringUtils.equals(DemoHelper.getInstance().getCurrentUsernName(), imUser)) {
            // ** manually load all local groups and conversations

            LogUtils.d("imchat", "已经登录了。。");
            loadIMData(imUser, password);
            return;
        }
        // The stored current-user info is cleared before logging in as a different user.
        PreferenceManager.getInstance().removeCurrentUserInfo();
        // onError and onProgress are empty, so a failed IM login changes nothing in the app flow.
        EMClient.getInstance().login(imUser, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.d("imchat", "登录成功。。");
                // ** 第一次登录或者之前登录失败的状态下加载数据

                DemoHelper.getInstance().setCurrentUserName(imUser);

                // 注册群组和联系人监听
                DemoHelper.getInstance().registerGroupAndContactListener();

                loadIMData(imUser, password);
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String error) {

            }
        });

    }

    private void loadIMData(String imUser, String password) {
        LogUtils.d("imchat", "开始loading。。");
        // Loads all groups and conversations, then enables offline push; a HyphenateException from
        // push is only printed.
        EMClient.getInstance().groupManager().loadAllGroups();
        EMClient.getInstance().chatManager().loadAllConversations();
        try {
            EMClient.getInstance().pushManager().enableOfflinePush();
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    private void tongbuTongshiList() {
        // loginCallBack calls this right after sending requestIM, so the sync does not wait for
        // the IM answer.
        ContactsManager.getInstance().syncContactes();
    }

    /**
     * Handler for LoginEvent, received through the registration in onCreate; its body is empty, so
     * the event has no effect here.
     */
    public void onEventMainThread(EventList.LoginEvent e) {

    }

}
