/*
 * Collects a new password twice for an account whose other registration details arrive as intent
 * extras, submits the registration and, if it is accepted, logs straight in. initListener wires
 * the fields so the submit button is enabled only while both fields hold text; the click handler
 * validates the input and then calls registerData. registerData posts the form, and an accepted
 * reply triggers a login through loginPresenter whose result goes to loginCallback or loginFailed.
 * loginCallback copies server URLs, token and user settings into global managers and switches the
 * app locale, then enterAPP opens the main screen. Server rejections, request errors and failed
 * logins each show a message in tishiMima and re-enable the button.
 */
package com.zentario.mobile.view.activity.picutils;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import checkauto.camera.com.util.SharedPreferencesHelper;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.model.UserModel;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.LoginDBModel;
import com.zentario.mobile.entity.login.LoginInfo;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.LoginPresenter;
import com.zentario.mobile.util.SpUtil;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UIUtils;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.RegisterActivity;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.lidroid.xutils.HttpUtils;
import com.litesuits.common.utils.HexUtil;
import com.litesuits.common.utils.MD5Util;

import java.util.Locale;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

import retrofit2.Call;
import retrofit2.Response;

public class NewPasswordActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener, IEventLife {

    /**
     * These view fields are filled through NewPasswordActivity$$ViewBinder in onCreate, so they
     * are null before binding.
     */
    EditText password;

    EditText two_password;

    TextView loginBtn;

    ZentaRioTitleBar headerbar;

    TextView tishiMima;

    private LoginPresenter loginPresenter = new LoginPresenter();
    /**
     * Set by the two text watchers: each is true while its field (the first one, then the
     * confirmation) is non-empty, and together they decide whether the button is enabled.
     */
    public boolean ispassword = false;
    public boolean isConpassword = false;
    /**
     * Registration details copied from intent extras in initdata; each is null when the starting
     * intent lacks that extra, and registerData sends them as they are.
     */
    public String name, company, email, phone, province, country, inputJob, Language, bt_scrollchoose;
    /**
     * Most recent saved login, read once in initdata; loginCallback saves the new login to history
     * only when this exists and has a non-blank encrypted password.
     */
    private LoginDBModel mLoginModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_password;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        headerbar.setRightImageGone();
        headerbar.setTitle(getString(R.string.settingpassword));
        headerbar.setOnTitleBarClickListener(this);
        // Registers with EventEngine here; onDestroy unregisters, so the two calls must stay
        // paired.
        this.register();
        initdata();
        initListener();
    }

    private void initdata() {
        mLoginModel = loginPresenter.getLastLogin();
          name = getIntent().getStringExtra("name");
          company = getIntent().getStringExtra("company");
          email = getIntent().getStringExtra("email");
          phone = getIntent().getStringExtra("phone");
          province = getIntent().getStringExtra("province");
          country = getIntent().getStringExtra("country");
          inputJob = getIntent().getStringExtra("inputJob");
          Language = getIntent().getStringExtra("Language");
          bt_scrollchoose = getIntent().getStringExtra("bt_scrollchoose");
    }

    private void initListener() {
        password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus hides the hint; losing focus leaves it as it is.
                if (hasFocus) {
                    tishiMima.setVisibility(View.INVISIBLE);
                }
            }
        });
        two_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tishiMima.setVisibility(View.INVISIBLE);
                }
            }
        });

        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes the button state from both flags after each edit. For example, typing
                // "abc" here while the confirmation is empty leaves isConpassword false, so the
                // button stays grey and disabled.
                if (s.toString().length() > 0) {
                    ispassword = true;
                }else {
                    ispassword = false;
                }
                if (ispassword&&isConpassword){
                    //设置 button 绿色
                    loginBtn.setBackground(getResources().getDrawable(R.drawable.zhuce_login_pass));
                    loginBtn.setEnabled(true);
                }else {
                    loginBtn.setBackground(getResources().getDrawable(R.drawable.zhuce_login_no));
                    loginBtn.setEnabled(false);
                }
            }
        });

        two_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the first watcher for the confirmation field; both watchers must update
                // the shared flags for the button to switch on.
                if (s.toString().length() > 0) {
                    isConpassword = true;
                }else {
                    isConpassword = false;
                }
                if (ispassword&&isConpassword){
                    //设置 button 绿色
                    loginBtn.setBackground(getResources().getDrawable(R.drawable.zhuce_login_pass));
                    loginBtn.setEnabled(true);
                }else {
                    loginBtn.setBackground(getResources().getDrawable(R.drawable.zhuce_login_no));
                    loginBtn.setEnabled(false);
                }
            }
        });


        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order (empty password, empty confirmation, then mismatch), and
                // each shows its own hint and stops.
                if (TextUtils.isEmpty(password.getText().toString())) {
                    tishiMima.setVisibility(View.VISIBLE);
                    tishiMima.setText("请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(two_password.getText().toString())) {
                    tishiMima.setVisibility(View.VISIBLE);
                    tishiMima.setText("请再次输入密码");
                    return;
                }
                if (!password.getText().toString().equals(two_password.getText().toString())) {
                    tishiMima.setVisibility(View.VISIBLE);
                    tishiMima.setText(getString(R.string.mima_diff));
                    // Clearing focus means the next tap into either field counts as gaining focus,
                    // which fires the focus listeners and hides the mismatch hint.
                    two_password.clearFocus();
                    password.clearFocus();
                    return;
                }
                // Disabled before the request so it cannot be submitted again while registration
                // is in flight; the failure paths in registerData turn it back on.
                loginBtn.setBackground(getResources().getDrawable(R.drawable.zhuce_login_no));
                loginBtn.setEnabled(false);
                registerData();
            }
        });
    }
//注册
    public void registerData() {
        new HttpUtils();
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrlHaiWai());
        params.addBodyParameter("qzkhly", "qzkhlys");
        params.addBodyParameter("name", name);
        params.addBodyParameter("company", company);
        params.addBodyParameter("email", email);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("qzkhly", "移动端");
        String email1 = email;
        params.addBodyParameter("zdkhxxfsyx", email1);
        params.addBodyParameter("isMobileRegister", String.valueOf(1));
        params.addBodyParameter("version", "Enterprise");
        /***md5加密****/
        String m = password.getText().toString().trim();
        // The password is trimmed, MD5-hashed and sent as a hex string, so the server receives the
        // digest, not the typed text; the login after registration sends the trimmed text itself.
        params.addBodyParameter("password", HexUtil.encodeHexStr(MD5Util.md5(m)));
        params.addBodyParameter("State", province);
        params.addBodyParameter("Country", country);
        params.addBodyParameter("countryCode", "USA");
        params.addBodyParameter("zhiwu", inputJob);
        // Only the exact value "English" maps to "en"; any other value, including a missing extra,
        // sends "zh".
        if ("English".equals(Language)) {
            params.addBodyParameter("Language", "en");
        } else {
            params.addBodyParameter("Language", "zh");
        }
        params.addBodyParameter("Employees", bt_scrollchoose);


        HttpXutil.postHttp(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String results) {

                try {
                    // getString and getBoolean throw when "message" or "success" is missing or of
                    // the wrong type, which lands in the catch below and shows the exception text.
                    JSONObject json = new JSONObject(results);
                    // This local shadows the email field and holds the server message, which is
                    // why the login call below uses NewPasswordActivity.this.email.
                    String email = json.getString("message");
                    Boolean succsee = json.getBoolean("success");
                    if (succsee) {
                        // Registration accepted: logs in with the registered email and the same
                        // trimmed password. A response whose body and data are both present goes
                        // to loginCallback; a null body, null data or a transport failure goes to
                        // loginFailed.
                        loginPresenter.loginWithUpdateInfo(NewPasswordActivity.this.email, password.getText().toString().trim(),
                                Tools.getAppVersion(NewPasswordActivity.this), new retrofit2.Callback<JsonObject<LoginInfo>>() {
                            @Override
                            public void onResponse(Call<JsonObject<LoginInfo>> call, Response<JsonObject<LoginInfo>> response) {
                                JsonObject<LoginInfo> body = response.body();
                                if (body != null && body.getData() != null) {
                                    LoginInfo data = body.getData();
                                    loginCallback(data);
                                } else {
                                    loginFailed();
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject<LoginInfo>> call, Throwable t) {
                                loginFailed();
                            }
                        });
                    } else {
                        // Server rejected the registration: its message is shown and the button
                        // re-enabled for another attempt.
                        tishiMima.setVisibility(View.VISIBLE);
                        tishiMima.setText(email);
                        loginBtn.setBackground(getResources().getDrawable(R.drawable.zhuce_login_pass));
                        loginBtn.setEnabled(true);
                    }
                } catch (Exception e) {
                    tishiMima.setVisibility(View.VISIBLE);
                    tishiMima.setText(e.getMessage());
                    loginBtn.setBackground(getResources().getDrawable(R.drawable.zhuce_login_pass));
                    loginBtn.setEnabled(true);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Request or callback failure: shows the throwable's message and re-enables the
                // button.
                tishiMima.setVisibility(View.VISIBLE);
                tishiMima.setText(ex.getMessage());
                loginBtn.setBackground(getResources().getDrawable(R.drawable.zhuce_login_pass));
                loginBtn.setEnabled(true);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });

    }

    // 注册成功但登录失败时提示，并可再次提交
    private void loginFailed() {
        tishiMima.setVisibility(View.VISIBLE);
        tishiMima.setText("登录失败");
        loginBtn.setBackground(getResources().getDrawable(R.drawable.zhuce_login_pass));
        loginBtn.setEnabled(true);
    }

    private void loginCallback(LoginInfo body) {
        dismissWainting();

        //关闭上一界面
        if (RegisterActivity.instance != null) {
            // Finishes the registration screen through its static instance when one exists, then
            // records the login time from SystemClock.elapsedRealtime, which counts from boot and
            // ignores wall-clock changes.
            RegisterActivity.instance.finish();
        }
        //记录登录时间
        RunTimeManager.getInstance().setLoginTime(SystemClock.elapsedRealtime());
        //保存登录到历史记录
        String pwdEncrypt = LoginDBModel.encryptPassword(password.getText().toString());
        // The stored form comes from LoginDBModel.encryptPassword applied to the field text as
        // typed, and it is saved only when an earlier login with a non-blank encrypted password
        // exists.
        if (mLoginModel != null && StringUtils.isNotBlank(mLoginModel.getPasswordEncrypt())) {
            loginPresenter.saveLoginToHistory(email, pwdEncrypt, false, true, true);
        }

        // Server-supplied addresses and the token overwrite static fields in UrlTools and
        // UrlManager; UrlTools.url gets a trailing slash, so a domain value D is stored as D
        // followed by "/".
        UrlTools.url = body.getDomainURL() + "/";
        UrlManager.APP_UR = body.getDomainURL();
        UrlTools.weixinUrl = body.getDomainURL();
        UrlManager.APP_UR_LIFGHT = body.getGatewayURL();
        UrlManager.WEB_UR_LIFGHT = body.getLightningWebUrl();
        UrlManager.ASSTOKEN = body.getToken();
        //是否绑定
        RunTimeManager.setAppBinding(body.getBinding());
        UserModel user = body.getUserInfo();

        // Per-user settings are copied only when the response carries user info; enterAPP still
        // runs when it is null.
        if (user != null) {
            RunTimeManager.setAppLanguage(user.lang);
            RunTimeManager.setId(user.orgId);
            RunTimeManager.setUserId(user.userId);//记录用户id
            RunTimeManager.setCountryCode(user.countryCode);
            RunTimeManager.setmobilePhone(user.mobilePhone);
            RunTimeManager.setorgId(user.orgId);//记录登录orgId
            RunTimeManager.setBingMobile(user.isBindMobile);
            RunTimeManager.setJuese(user.roleName);
            RunTimeManager.setJiandang(user.profileName);
            RunTimeManager.setLoginname(user.loginName);
            RunTimeManager.setVersion(user.version);
            RunTimeManager.setTongshi(user.showColleague);//是否展现同事圈
            RunTimeManager.setUserName(user.userName);
            RunTimeManager.setIsdisablum(user.isdisablum);//是否允许操作相册
            RunTimeManager.setTimeZone(user.timeZone);
            //放到sharedpreferences里面
            SharedPreferencesHelper.putString(mContext,"UserId",user.userId);
            // userId and lang are also written through SharedPreferencesHelper and SpUtil, besides
            // the RunTimeManager setters above.
            SpUtil.putString(mContext, "language", user.lang);
            // Only "en" selects English; any other value, including null, sets Simplified Chinese
            // on the app's resources configuration.
            if ("en".equals(user.lang)) {
                Resources resources = getResources();//获得res资源对象
                DisplayMetrics dm = resources.getDisplayMetrics();//获得屏幕参数：主要是分辨率，像素等。
                Configuration config = resources.getConfiguration();//获得设置对象
                config.locale = Locale.ENGLISH; // 英语
                resources.updateConfiguration(config, dm);
            } else {
                Resources resources = getResources();//获得res资源对象
                DisplayMetrics dm = resources.getDisplayMetrics();//获得屏幕参数：主要是分辨率，像素等。
                Configuration config = resources.getConfiguration();//获得设置对象
                config.locale = Locale.SIMPLIFIED_CHINESE; // 中文
                resources.updateConfiguration(config, dm);

            }
            //存储用户的信息
            UserManager.getManager().saveUser(user);
        }

        enterAPP();
    }

    private void enterAPP() {
        // Clears the AppContext.isFenXiang flag before opening the main UI, then finishes so this
        // screen is not left in the back stack.
        AppContext.isFenXiang = false;
        UIUtils.enterMainUI(mContext);
        this.finish();
    }

    @Override
    public void onClickLeft(View v) {
        // The title bar's left action closes the screen without registering.
        finish();
    }

    @Override
    public void onClickRight(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs right after the base onCreate, which fills the view fields through
        // NewPasswordActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in init so EventEngine stops holding this activity once it is
        // destroyed.
        unRegister();
    }
}
