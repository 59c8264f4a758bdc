/*
 * Collects a password twice to finish a registration started on an earlier screen, then posts the
 * registration and logs the new account in. init registers for bus events, copies the earlier
 * screen's intent extras into public fields and wires the listeners. Two text watchers share the
 * ispassword and isConpassword flags so the button is enabled only while both fields hold text. A
 * click validates the fields, disables the button and calls registerData. A successful response
 * triggers loginWithUpdateInfo, whose LoginWithUpdateEvent arrives in onEventMainThread; that
 * method stores the session data and opens the main UI. Every failure path shows text in tishiMima
 * and re-enables the button.
 */
package com.torrimex.view.activity.picutils;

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

import butterknife.Bind;
import butterknife.ButterKnife;

import checkauto.camera.com.util.SharedPreferencesHelper;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.model.UserModel;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.LoginDBModel;
import com.zentario.mobile.entity.home.LoginInfoEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.LoginPresenter;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UIUtils;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.litesuits.common.utils.HexUtil;
import com.litesuits.common.utils.MD5Util;
import com.zentario.mobile.util.SpUtil;
import com.torrimex.view.activity.RegisterActivity;

import java.util.Locale;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 注册新建密码的界面
 */
public class NewPasswordActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener, IEventLife {
    /**
     * Filled by NewPasswordActivity$$ViewBinder when ButterKnife.bind(this) runs, and cleared by
     * its unbind.
     */
    @Bind(R.id.password)
    EditText password;
    @Bind(R.id.two_password)
    EditText two_password;
    @Bind(R.id.login_btn)
    TextView loginBtn;
    @Bind(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @Bind(R.id.tishi_mima)
    TextView tishiMima;

    /**
     * Shared by three steps: reading the last login in initdata, logging in after registration,
     * and saving login history after the login event.
     */
    private LoginPresenter loginPresenter = new LoginPresenter();
    //数据库登陆信息
    private LoginDBModel mLoginModel;

    /**
     * Copied from intent extras in initdata and sent by registerData. A missing extra leaves the
     * field null.
     */
    public String name;
    public String company;
    public String email;
    public String phone;
    public String province;
    public String country;
    public String inputJob;
    public String Language;
    public String bt_scrollchoose;
    /**
     * Each flag records whether its field currently holds at least one character. The login button
     * is enabled only when both are true.
     */
    public boolean ispassword = false;
    public boolean isConpassword = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain all five ids the binder looks up, otherwise binding fails.
        return R.layout.activity_new_password;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        headerbar.setRightImageGone();
        headerbar.setTitle(getString(R.string.settingpassword));
        headerbar.setOnTitleBarClickListener(this);

        // Registers with EventEngine so that onEventMainThread receives the login result. It is
        // paired with unRegister in onDestroy.
        register();

        initdata();

        initListener();
    }

    /**
     * 初始化接收界面传递过来的数据
     */
    private void initdata() {
        // Kept only to decide, after login, whether the local login history should be updated.
        mLoginModel = loginPresenter.getLastLogin();

        //取值，拿到上一步填写的注册信息
        name = getIntent().getStringExtra("name");
        company = getIntent().getStringExtra("company");
        email = getIntent().getStringExtra("email");
        phone = getIntent().getStringExtra("phone");
        province = getIntent().getStringExtra("province");
        country = getIntent().getStringExtra("country");
        inputJob = getIntent().getStringExtra("inputJob");
        Language = getIntent().getStringExtra("Language");
        // Language is later reduced to "en" or "zh", and bt_scrollchoose is sent as the Employees
        // parameter.
        bt_scrollchoose = getIntent().getStringExtra("bt_scrollchoose");
    }

    private void initListener() {
        //首次输入密码的Edit点击时，隐藏提示
        password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // INVISIBLE rather than GONE keeps the message's layout space, so the fields do
                // not shift when it hides.
                if (hasFocus) {
                    tishiMima.setVisibility(View.INVISIBLE);
                }
            }
        });

        //再次输入密码的Edit点击时，隐藏提示
        two_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tishiMima.setVisibility(View.INVISIBLE);
                }
            }
        });

        //输入密码的变化监听
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, typing "a" in password while the confirm field is empty sets
                // ispassword true but leaves isConpassword false. The button therefore stays
                // disabled with the zhuce_login_no background.
                if (s.toString().length() > 0) {
                    ispassword = true;
                } else {
                    ispassword = false;
                }
                // The same check sits in both watchers, so whichever field changed last decides
                // the button state.
                if (ispassword && isConpassword) {
                    loginBtn.setBackground(getResources().getDrawable(R.drawable.zhuce_login_pass));
                    loginBtn.setEnabled(true);
                } else {
                    loginBtn.setBackground(getResources().getDrawable(R.drawable.zhuce_login_no));
                    loginBtn.setEnabled(false);
                }
            }
        });

        //确认密码的变化监听
        two_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    isConpassword = true;
                } else {
                    isConpassword = false;
                }
                if (ispassword && isConpassword) {
                    loginBtn.setBackground(getResources().getDrawable(R.drawable.zhuce_login_pass));
                    loginBtn.setEnabled(true);
                } else {
                    loginBtn.setBackground(getResources().getDrawable(R.drawable.zhuce_login_no));
                    loginBtn.setEnabled(false);
                }
            }
        });

        loginBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checks run in order: empty password, empty confirmation, then mismatch. For
                // example, "abc" and "abd" fail the third check and show mima_diff.
                if (TextUtils.isEmpty(password.getText().toString())) {
                    tishiMima.setVisibility(View.VISIBLE);
                    tishiMima.setText("请输入密码");
                    return;
                } else if (TextUtils.isEmpty(two_password.getText().toString())) {
                    tishiMima.setVisibility(View.VISIBLE);
                    tishiMima.setText("请再次输入密码");
                    return;
                } else if (!password.getText().toString().equals(two_password.getText().toString())) {
                    tishiMima.setVisibility(View.VISIBLE);
                    tishiMima.setText(getString(R.string.mima_diff));
                    // Clearing focus makes the next tap on either field a fresh focus gain. That
                    // fires the focus listener, which hides the mismatch message.
                    two_password.clearFocus();
                    password.clearFocus();
                    return;
                } else {
                    // The button is disabled before the request so repeated taps cannot post the
                    // registration again while it is pending. The error and failure paths enable
                    // it again.
                    loginBtn.setBackground(getResources().getDrawable(R.drawable.zhuce_login_no));
                    loginBtn.setEnabled(false);
                    registerData();
                }
            }
        });
    }

    /**
     * 新注册接口
     */
    public void registerData() {
        new HttpUtils();
        // All values go as body parameters of a POST to the address from
        // UrlManager.getInterfaceUrlHaiWai().
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrlHaiWai());
        params.addBodyParameter("qzkhly", "qzkhlys");
        params.addBodyParameter("name", name);
        params.addBodyParameter("company", company);
        params.addBodyParameter("email", email);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("qzkhly", "移动端");
        params.addBodyParameter("zdkhxxfsyx", email);
        params.addBodyParameter("isMobileRegister", String.valueOf(1));
        params.addBodyParameter("version", "Enterprise");

        //密码做MD5后以十六进制字符串上传
        byte[] md5 = MD5Util.md5(password.getText().toString().trim());
        String encodeHexStr = HexUtil.encodeHexStr(md5);
        params.addBodyParameter("password", encodeHexStr);

        params.addBodyParameter("State", province);
        params.addBodyParameter("Country", country);
        params.addBodyParameter("countryCode", "USA");
        params.addBodyParameter("zhiwu", inputJob);
        // Only the exact value "English" maps to "en". Anything else, including null, sends "zh".
        if ("English".equals(Language)) {
            params.addBodyParameter("Language", "en");
        } else {
            params.addBodyParameter("Language", "zh");
        }

        params.addBodyParameter("Employees", bt_scrollchoose);
        // onSuccess expects JSON with a "message" string and a "success" boolean. A missing key or
        // invalid JSON throws and lands in the catch below.
        HttpXutil.postHttp(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    String toast = object.getString("message");
                    boolean success = object.getBoolean("success");
                    // On success it logs in with the email and the same trimmed plain password.
                    // The result returns asynchronously as a LoginWithUpdateEvent.
                    if (success) {
                        //调用登录接口
                        loginPresenter.loginWithUpdateInfo(email, password.getText().toString().trim(), Tools.getAppVersion(NewPasswordActivity.this));
                    } else {
                        tishiMima.setVisibility(View.VISIBLE);
                        tishiMima.setText(toast);
                        loginBtn.setBackground(getResources().getDrawable(R.drawable.zhuce_login_pass));
                        loginBtn.setEnabled(true);
                    }
                } catch (Exception e) {
                    // The exception's own message is shown, and the button is enabled so the user
                    // can retry.
                    tishiMima.setVisibility(View.VISIBLE);
                    tishiMima.setText(e.getMessage());
                    loginBtn.setBackground(getResources().getDrawable(R.drawable.zhuce_login_pass));
                    loginBtn.setEnabled(true);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or server errors show the throwable's message and re-enable the button,
                // like the failure branch above.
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

    /**
     * 登录成功后的通知
     */
    public void onEventMainThread(EventList.LoginWithUpdateEvent event) {
        // dismissWainting runs before the branch, so it applies to both success and error.
        dismissWainting();
        if (!event.isError()) {
            //告别登录注册界面
            if (RegisterActivity.instance != null) {
                RegisterActivity.instance.finish();
            }
            //记录登录时间
            RunTimeManager.getInstance().setLoginTime(SystemClock.elapsedRealtime());

            //密码加密后存到本地数据库
            String encryptPassword = LoginDBModel.encryptPassword(password.getText().toString());

            //如果上次登录记录中存有密码，则更新本地登录历史
            if (mLoginModel != null && StringUtils.isNotBlank(mLoginModel.getPasswordEncrypt())) {
                loginPresenter.saveLoginToHistory(email, encryptPassword, false, true, true);
            }

            //企业域名
            UrlTools.url = ((LoginInfoEntity) event.getData()).data.domainURL + "/";
            UrlManager.APP_UR = ((LoginInfoEntity) event.getData()).data.domainURL;
            //微信域名
            UrlTools.weixinUrl = ((LoginInfoEntity) event.getData()).data.domainURL;
            RunTimeManager.setAppBinding(((LoginInfoEntity) event.getData()).data.binding);
            //记录下语言，方便下次启动
            RunTimeManager.setAppLanguage(((LoginInfoEntity) event.getData()).data.userInfo.lang);
            //记录下本地组织id
            RunTimeManager.setId(((LoginInfoEntity) event.getData()).data.userInfo.orgId);
            //记录下用户id
            RunTimeManager.setUserId(((LoginInfoEntity) event.getData()).data.userInfo.userId);
            RunTimeManager.setCountryCode(((LoginInfoEntity) event.getData()).data.userInfo.countryCode);
            //保存用户信息
            RunTimeManager.setorgId(((LoginInfoEntity) event.getData()).data.userInfo.orgId);
            RunTimeManager.setJuese(((LoginInfoEntity) event.getData()).data.userInfo.roleName);
            RunTimeManager.setJiandang(((LoginInfoEntity) event.getData()).data.userInfo.profileName);
            RunTimeManager.setLoginname(((LoginInfoEntity) event.getData()).data.userInfo.loginName);
            RunTimeManager.setVersion(((LoginInfoEntity) event.getData()).data.userInfo.version);
            RunTimeManager.setTongshi(((LoginInfoEntity) event.getData()).data.userInfo.showColleague);
            RunTimeManager.setUserName(((LoginInfoEntity) event.getData()).data.userInfo.userName);
            RunTimeManager.setIsdisablum(((LoginInfoEntity) event.getData()).data.userInfo.isdisablum);
            RunTimeManager.setTimeZone(((LoginInfoEntity) event.getData()).data.userInfo.timeZone);
            // The user id and language are also persisted under the keys "UserId" and "language".
            // The whole event is stored as Gson JSON under "LoginWithUpdateEvent".
            SharedPreferencesHelper.putString(mContext, "UserId", ((LoginInfoEntity) event.getData()).data.userInfo.userId);
            SpUtil.putString(mContext, "language", ((LoginInfoEntity) event.getData()).data.userInfo.lang);
            Gson gson = new Gson();
            String jsonString = gson.toJson(event);
            SpUtil.putString(mContext, "LoginWithUpdateEvent", jsonString);

            //保存用户信息
            final UserModel user = ((LoginInfoEntity) event.getData()).data.userInfo;
            // "en" selects Locale.ENGLISH. Any other value, including null, selects
            // SIMPLIFIED_CHINESE. updateConfiguration applies the choice to this activity's
            // Resources.
            if ("en".equals(((LoginInfoEntity) event.getData()).data.userInfo.lang)) {
                Resources resources = getResources();//获得res资源对象
                DisplayMetrics dm = resources.getDisplayMetrics();//获得设置对象
                Configuration config = resources.getConfiguration();//获得配置对象
                config.locale = Locale.ENGLISH;//英文
                resources.updateConfiguration(config, dm);//更新配置
            } else {
                Resources resources = getResources();//获得res资源对象
                DisplayMetrics dm = resources.getDisplayMetrics();//获得设置对象
                Configuration config = resources.getConfiguration();//获得配置对象
                config.locale = Locale.SIMPLIFIED_CHINESE;//简体中文
                resources.updateConfiguration(config, dm);//更新配置
            }
            // The user is saved before enterAPP, which finishes this screen.
            UserManager.getManager().saveUser(user);
            enterAPP();
        } else {
            // A failed login after a successful registration shows a message here and re-enables
            // the button for another attempt.
            tishiMima.setVisibility(View.VISIBLE);
            tishiMima.setText("登录失败");
            loginBtn.setBackground(getResources().getDrawable(R.drawable.zhuce_login_pass));
            loginBtn.setEnabled(true);
        }
    }

    private void enterAPP() {
        // The isFenXiang flag is reset before the main UI opens.
        AppContext.isFenXiang = false;

        //进入app主界面
        UIUtils.enterMainUI(mContext);

        //关闭本界面
        finish();
    }

    @Override
    public void onClickLeft(View v) {
        // The left title-bar button closes this screen without sending anything.
        finish();
    }

    @Override
    public void onClickRight(View v) {

    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        // uregister is EventEngine's own method name.
        EventEngine.uregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery to this destroyed activity.
        unRegister();
    }
}
