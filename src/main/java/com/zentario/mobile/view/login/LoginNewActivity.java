/*
 * Collects credentials in one of three input modes, checks the agreement tick, and then picks one
 * of two login paths: loginSyy for mode 0 when CApplication.isSiyouyun is set, and loginSite
 * otherwise. Both paths fill the static URL and token holders in UrlManager, UrlTools and
 * RunTimeManager. Each then either opens ResetPasswordActivity when the password has expired or
 * passes the user to loginCallBack. loginCallBack copies the user's fields into RunTimeManager,
 * saves account history for mode 0, and enters the main screen once the getImUser call ends,
 * whether it succeeds or fails. The fields userName, password and loginMode carry the attempt
 * through these steps and through the reset-password round trip.
 */
package com.zentario.mobile.view.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import checkauto.camera.com.util.SharedPreferencesHelper;

import com.cc.lib_http.cache.CacheHelper;
import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.model.UserModel;
import com.zentario.cloudframe.net.model.LoginRequestModel;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.LoginHistoryAdapter;
import com.zentario.mobile.entity.LoginDBModel;
import com.zentario.mobile.entity.login.LoginInfo;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.manager.ContactsManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.model.LoginIm;
import com.zentario.mobile.presenter.LoginPresenter;
import com.zentario.mobile.util.SpUtil;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UIUtils;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.SettingUrlActivity;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.test.PasswordStepActivity;
import com.zentario.mobile.view.test.ResetPasswordActivity;

import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录页：用户名+密码，或手机号+密码 / 手机号+验证码。
 * 私有云走 distributor.action 的 clogin，公有云走 api/app/login；成功后与欢迎页一样进入主界面。
 */
public class LoginNewActivity extends BaseActivity {

    LinearLayout linearlayout;
    CheckBox loginAuto;
    CheckBox rememberMima;
    LinearLayout ll_yinsi;
    Button loginBtn;
    EditText etGroupName;
    TextView settingUrl;
    ImageView imgCountry;
    TextView tvCountry;
    TextView tvName;
    View viewOneGray;
    View viewOneRed;
    TextView tvErrorOne;
    View viewTwoGray;
    View viewTwoRed;
    TextView tvErrorTwo;
    TextView tvMobileLogin;
    TextView tvForgetPassword;
    ImageView imgWx;
    TextView tvPassName;
    LinearLayout llUsername;
    EditText etName;
    ImageView imgClearOne;
    ImageView openDrop;
    LinearLayout llPhone;
    EditText etPhone;
    ImageView imgClearOnePhone;
    LinearLayout llPassword;
    EditText tvPassword;
    ImageView imgEye;
    ImageView imgCloseTwo;
    LinearLayout llCode;
    EditText etCode;
    ImageView imgCloseTwoCode;
    TextView tvGetCode;
    LinearLayout llPasswordMobile;
    EditText etPasswordMobile;
    ImageView imgEyeMobile;
    ImageView imgCloseMobile;
    ImageView imgCheck;
    ImageView imgCheck2;
    TextView tvCheck;
    RelativeLayout rlGyy;
    TextView tvNum;
    ImageView imgDown;
    LinearLayout llCountry;
    TextView tvBack;
    TextView tvLoginCode;

    /** 从体验流程进入登录页时为 1，此时显示返回 */
    private static int sFrom = 0;

    private final LoginPresenter loginPresenter = new LoginPresenter();
    /** 0 用户名+密码，1 手机号+密码，2 手机号+验证码 */
    private int loginMode = 0;
    /**
     * Starts false on every new instance and is not restored from history, so btnLogin refuses to
     * log in until one of the two check images is tapped.
     */
    private boolean isAgree = false;
    /**
     * Filled by btnLogin from the phone field or the name field and kept for the whole attempt:
     * resetPassword sends it as both userName and mobile, and loginCallBack stores it in history.
     */
    private String userName;
    /**
     * In mode 2 this holds the verification code rather than a password; onActivityResult replaces
     * it with the new password before the login is retried.
     */
    private String password;

    /** 重新进入体验流程 */
    public static void setInt() {
        // sFrom is static, so the value outlives this instance: the next login screen shows tvBack
        // until enterAPP resets it to 0.
        sFrom = 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_new;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Prefills the name from the most recent history entry; the password is decrypted into its
        // field only when that entry was saved with remember on and has a non-empty stored value.
        LoginDBModel last = loginPresenter.getLastLogin();
        etName.setText(last.userName);
        if (last.isRememberUser && !TextUtils.isEmpty(last.password)) {
            tvPassword.setText(last.getDecrypt());
        }
        rememberMima.setChecked(last.isRememberUser);
        loginAuto.setChecked(last.isAutoLogin);
        tvBack.setVisibility(sFrom == 1 ? View.VISIBLE : View.GONE);
        tvBack.setOnClickListener(v -> finish());
        settingUrl.setOnClickListener(v -> startActivity(new Intent(this, SettingUrlActivity.class)));
        imgClearOne.setOnClickListener(v -> etName.setText(""));
        imgClearOnePhone.setOnClickListener(v -> etPhone.setText(""));
        imgCloseTwo.setOnClickListener(v -> tvPassword.setText(""));
        imgCloseTwoCode.setOnClickListener(v -> etCode.setText(""));
        imgCloseMobile.setOnClickListener(v -> etPasswordMobile.setText(""));
        imgEye.setOnClickListener(v -> togglePassword(tvPassword));
        imgEyeMobile.setOnClickListener(v -> togglePassword(etPasswordMobile));
        // One listener is shared by both check images and both read the single isAgree flag, so
        // the two images always show the same selected state.
        View.OnClickListener agree = v -> {
            isAgree = !isAgree;
            imgCheck.setSelected(isAgree);
            imgCheck2.setSelected(isAgree);
        };
        imgCheck.setOnClickListener(agree);
        imgCheck2.setOnClickListener(agree);
        // Mode switches traced: tvMobileLogin goes from mode 0 to mode 1 and from mode 1 or 2 back
        // to mode 0; tvLoginCode goes from mode 2 to mode 1 and from mode 0 or 1 to mode 2.
        tvMobileLogin.setOnClickListener(v -> showMode(loginMode == 0 ? 1 : 0));
        tvLoginCode.setOnClickListener(v -> showMode(loginMode == 2 ? 1 : 2));
        tvGetCode.setOnClickListener(v -> sendCode());
        tvForgetPassword.setOnClickListener(v -> startActivity(new Intent(this, PasswordStepActivity.class)));
        // The screen always opens in username mode, whatever mode was used last time.
        showMode(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The address is read again on every resume, so an address changed in SettingUrlActivity
        // takes effect as soon as the user comes back to this screen.
        readServer();
    }

    /** 与欢迎页同样从 settingurl 读服务器地址，并判断私有云/公有云 */
    private void readServer() {
        SharedPreferences preferences = getSharedPreferences("settingurl", MODE_PRIVATE);
        UrlManager.SERVER = preferences.getString("SETTINGURL", System.getProperty("crm.default.url", "https://login.acme.example"));
        settingUrl.setText(UrlManager.SERVER);
        // When SERVER contains either of the two string resources, isSiyouyun is cleared and
        // isguoneigongyouyun records whether the first one matched. Otherwise isSiyouyun is set
        // and isguoneigongyouyun keeps whatever value it had before.
        if (UrlManager.SERVER.contains(getString(R.string.gongyouyun)) || UrlManager.SERVER.contains(getString(R.string.gongyouyunGuoWai))) {
            CApplication.isguoneigongyouyun = UrlManager.SERVER.contains(getString(R.string.gongyouyun));
            CApplication.isSiyouyun = false;
        } else {
            CApplication.isSiyouyun = true;
        }
    }

    private void togglePassword(EditText editText) {
        // The field counts as hidden while it has a PasswordTransformationMethod, and a tap flips
        // it: hidden becomes plain text through HideReturnsTransformationMethod, and anything else
        // becomes hidden.
        boolean isHide = !(editText.getTransformationMethod() instanceof PasswordTransformationMethod);
        editText.setTransformationMethod(isHide ? PasswordTransformationMethod.getInstance()
                : HideReturnsTransformationMethod.getInstance());
    }

    /**
     * Only mode 0 shows the username and password rows. Modes 1 and 2 share the phone and country
     * rows and differ only in showing the password row or the code row. Every switch clears both
     * error lines.
     */
    private void showMode(int mode) {
        loginMode = mode;
        llUsername.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        llPassword.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        llPhone.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
        llCountry.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
        llPasswordMobile.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        llCode.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
        tvMobileLogin.setText(mode == 0 ? R.string.login_new_mobile : R.string.login_new_account);
        showError(null, null);
    }

    /** 两行提示：第一行账号，第二行密码/验证码；null 表示无错 */
    private void showError(String one, String two) {
        // Passing null for a line hides its error text and red underline and shows the gray
        // underline; a non-null text does the opposite, so each line is always in exactly one of
        // the two states.
        tvErrorOne.setText(one);
        tvErrorOne.setVisibility(one == null ? View.GONE : View.VISIBLE);
        viewOneRed.setVisibility(one == null ? View.GONE : View.VISIBLE);
        viewOneGray.setVisibility(one == null ? View.VISIBLE : View.GONE);
        tvErrorTwo.setText(two);
        tvErrorTwo.setVisibility(two == null ? View.GONE : View.VISIBLE);
        viewTwoRed.setVisibility(two == null ? View.GONE : View.VISIBLE);
        viewTwoGray.setVisibility(two == null ? View.VISIBLE : View.GONE);
    }

    public void clickedShowHistory() {
        // Nothing opens when there is no saved login, so an empty popup is never shown.
        List<LoginDBModel> logins = loginPresenter.getAllLogins();
        if (logins == null || logins.isEmpty()) {
            return;
        }
        // A new popup and adapter are built on every call, and the listener keeps references to
        // both, so deletes refresh the list of the popup that is open.
        final ListPopupWindow popup = new ListPopupWindow(this);
        final LoginHistoryAdapter adapter = new LoginHistoryAdapter(this);
        adapter.setData(logins);
        adapter.setOnClickListener(new LoginHistoryAdapter.OnHistoryItemClickListener() {
            @Override
            public void onSelectedLogin(LoginDBModel login, int postion) {
                // Picking an entry fills the name, and fills the password only if that entry
                // remembered it; otherwise any typed password is cleared. The login mode is not
                // switched.
                etName.setText(login.userName);
                tvPassword.setText(login.isRememberUser ? login.getDecrypt() : "");
                popup.dismiss();
            }

            @Override
            public void onClickDeleteLogin(LoginDBModel login, int postion) {
                // Deleting one entry reloads the whole list from the presenter and keeps the popup
                // open; deleting all entries closes it.
                loginPresenter.delLogin(login.userName);
                adapter.setData(loginPresenter.getAllLogins());
            }

            @Override
            public void onClickDeleteLoginAll() {
                loginPresenter.delLoginAll();
                popup.dismiss();
            }
        });
        popup.setAnchorView(llUsername);
        popup.setAdapter(adapter);
        popup.show();
    }

    private void sendCode() {
        // An empty number puts the error on the first line and sends no request.
        String mobile = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showError(getString(R.string.meg_user_error_null), null);
            return;
        }
        // 与找回密码发送验证码一致：请求体为 JSON（手机号、区号）
        String record = "{\"mobile\":\"" + mobile + "\",\"countryCode\":\"" + tvNum.getText().toString().replace("+", "") + "\"}";
        loginPresenter.sendMessageForLogin(record, new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> body = response.body();
                // The result goes to the second line: success clears it, a missing body shows
                // meg_net_error, and any other reply shows the server's returnInfo.
                showError(null, body != null && body.isSuccess() ? null : body == null ? getString(R.string.meg_net_error) : body.getReturnInfo());
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                showError(null, getString(R.string.meg_net_error));
            }
        });
    }

    public void btnLogin() {
        // Modes 1 and 2 read the phone field. The second value comes from tvPassword in mode 0,
        // etPasswordMobile in mode 1 and etCode in mode 2.
        boolean phone = loginMode != 0;
        userName = (phone ? etPhone : etName).getText().toString().trim();
        password = (loginMode == 0 ? tvPassword : loginMode == 1 ? etPasswordMobile : etCode).getText().toString().trim();
        // Each empty field gets meg_user_error_null on its own line, so both lines can show an
        // error at once.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            showError(TextUtils.isEmpty(userName) ? getString(R.string.meg_user_error_null) : null,
                    TextUtils.isEmpty(password) ? getString(R.string.meg_user_error_null) : null);
            return;
        }
        if (!isAgree) {
            showError(null, getString(R.string.login_new_agree_first));
            return;
        }
        showError(null, null);
        // The server is read again so that the branch below uses the current isSiyouyun. Only
        // username mode with isSiyouyun set goes to loginSyy, so the phone modes always use
        // loginSite.
        readServer();
        if (CApplication.isSiyouyun && loginMode == 0) {
            // A slash is added only for UrlTools.url: a SERVER ending in 'crm' gives a
            // UrlTools.url ending in 'crm/', while APP_UR and the others keep the value without
            // the slash. The APP_UR_LIFGHT set here stays in place if the response carries no
            // gatewayURL.
            UrlTools.url = UrlManager.SERVER.endsWith("/") ? UrlManager.SERVER : UrlManager.SERVER + "/";
            UrlManager.APP_UR = UrlManager.SERVER;
            UrlTools.weixinUrl = UrlManager.SERVER;
            UrlManager.APP_UR_LIFGHT = UrlManager.SERVER;
            loginSyy();
        } else {
            loginSite();
        }
    }

    // 私有云使用密码登录
    private void loginSyy() {
        // Both callbacks close the waiting dialog before doing anything else, so it is already
        // gone when resetPassword or loginCallBack runs.
        showWainting().show();
        loginPresenter.login(userName, password, new Callback<LoginRequestModel>() {
            @Override
            public void onResponse(Call<LoginRequestModel> call, Response<LoginRequestModel> response) {
                dismissWainting();
                LoginRequestModel body = response.body();
                // The login time is recorded whenever a response arrives, even when the body
                // reports a failure.
                RunTimeManager.getInstance().setLoginTime(SystemClock.elapsedRealtime());
                // Success needs returnCode '1' and a non-empty binding. Any other reply, including
                // a null body, shows returnInfo on the second line, or login_new_failed when
                // returnInfo is empty.
                if (body != null && "1".equals(body.returnCode) && !TextUtils.isEmpty(body.binding)) {
                    RunTimeManager.setAppBinding(body.binding);
                    // WEB_UR_LIFGHT is overwritten even when the value is empty, while the token
                    // and the gateway URL replace the current values only when they are present.
                    UrlManager.WEB_UR_LIFGHT = body.lightningWebUrl;
                    if (!TextUtils.isEmpty(body.token)) {
                        UrlManager.ASSTOKEN = body.token;
                    }
                    if (!TextUtils.isEmpty(body.gatewayURL)) {
                        UrlManager.APP_UR_LIFGHT = body.gatewayURL;
                    }
                    // An expired password goes to resetPassword with type userPassWordSyy instead
                    // of finishing the login. A null userInfo counts as not expired and reaches
                    // loginCallBack as null.
                    if (body.userInfo != null && body.userInfo.passwordExpire) {
                        resetPassword("userPassWordSyy", body.userInfo.lang);
                    } else {
                        loginCallBack(body.userInfo);
                    }
                } else {
                    showError(null, body == null || TextUtils.isEmpty(body.returnInfo)
                            ? getString(R.string.login_new_failed) : body.returnInfo);
                }
            }

            @Override
            public void onFailure(Call<LoginRequestModel> call, Throwable t) {
                dismissWainting();
                showError(null, getString(R.string.meg_net_error));
            }
        });
    }

    // 公有云：用户名、手机号+密码、手机号+验证码
    private void loginSite() {
        showWainting().show();
        // The app version is sent with each of the three requests in this path.
        String version = Tools.getAppVersion(this);
        // Code login differs from the other two modes: its response data is untyped and is parsed
        // into LoginInfo with JsonUtil only when the flag equals 'SUCCESS', instead of through
        // isSuccess.
        if (loginMode == 2) {
            loginPresenter.loginPhoneCode(userName, password, version, new Callback<JsonObject<Object>>() {
                @Override
                public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                    JsonObject<Object> jsonObject = response.body();
                    onSiteLogin(jsonObject, jsonObject != null && TextUtils.equals("SUCCESS", jsonObject.getFlag())
                            ? JsonUtil.fromJson(jsonObject.getData(), LoginInfo.class) : null);
                    // This runs after onSiteLogin has returned and only checks whether a
                    // freshToken is present, not whether the login succeeded. onSiteLogin leaves
                    // these keys alone in mode 2, so the values saved here are kept.
                    if (jsonObject != null && !TextUtils.isEmpty(jsonObject.getFreshToken())) {
                        // 与欢迎页一致：保存 freshToken，下次启动用它自动登录
                        SpUtil.putString(mContext, "FRESH_TOKEN", jsonObject.getFreshToken());
                        SpUtil.putString(mContext, "PHONE_LOGIN", userName);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                    dismissWainting();
                    showError(null, getString(R.string.meg_net_error));
                }
            });
            return;
        }
        Callback<JsonObject<LoginInfo>> callback = new Callback<JsonObject<LoginInfo>>() {
            @Override
            public void onResponse(Call<JsonObject<LoginInfo>> call, Response<JsonObject<LoginInfo>> response) {
                JsonObject<LoginInfo> jsonObject = response.body();
                onSiteLogin(jsonObject, jsonObject != null && jsonObject.isSuccess() ? jsonObject.getData() : null);
            }

            @Override
            public void onFailure(Call<JsonObject<LoginInfo>> call, Throwable t) {
                dismissWainting();
                showError(null, getString(R.string.meg_net_error));
            }
        };
        // Modes 0 and 1 share one callback and differ only in which presenter method they call.
        if (loginMode == 0) {
            loginPresenter.loginWithUpdateInfo(userName, password, version, callback);
        } else {
            loginPresenter.loginPhonePassword(userName, password, version, callback);
        }
    }

    /**
     * Shared end of the three loginSite requests. info is null whenever the caller judged the
     * reply a failure, and the message then falls back to login_new_failed when returnInfo is
     * empty.
     */
    private void onSiteLogin(JsonObject<?> jsonObject, LoginInfo info) {
        dismissWainting();
        RunTimeManager.getInstance().setLoginTime(SystemClock.elapsedRealtime());
        if (info == null) {
            showError(null, jsonObject == null || TextUtils.isEmpty(jsonObject.getReturnInfo())
                    ? getString(R.string.login_new_failed) : jsonObject.getReturnInfo());
            return;
        }
        // The domain URL gets a slash appended for UrlTools.url and is used unchanged everywhere
        // else, the same split btnLogin makes for loginSyy.
        UrlTools.url = info.getDomainURL() + "/";
        UrlManager.APP_UR = info.getDomainURL();
        UrlTools.weixinUrl = info.getDomainURL();
        UrlManager.APP_UR_LIFGHT = info.getGatewayURL();
        UrlManager.WEB_UR_LIFGHT = info.getLightningWebUrl();
        UrlManager.ASSTOKEN = info.getToken();
        RunTimeManager.setAppBinding(info.getBinding());
        UserModel userModel = info.getUserInfo();
        if (userModel != null) {
            // Loginname is set before the expiry check, so it is filled even when the login stops
            // at password reset.
            UrlManager.Loginname = userModel.loginName;
        }
        if (userModel != null && userModel.passwordExpire) {
            // The reset type names the mode: userPassWord, phonePassWord or phoneCode for modes 0,
            // 1 and 2.
            resetPassword(loginMode == 0 ? "userPassWord" : loginMode == 1 ? "phonePassWord" : "phoneCode", userModel.lang);
            return;
        }
        // The language and the UserId are saved only when the password has not expired.
        if (userModel != null) {
            SpUtil.putString(mContext, "language", userModel.lang);
            SharedPreferencesHelper.putString(mContext, "UserId", userModel.userId);
        }
        // Modes 0 and 1 clear both saved keys, so only a code login leaves them set.
        if (loginMode != 2) {
            SpUtil.putString(mContext, "FRESH_TOKEN", "");
            SpUtil.putString(mContext, "PHONE_LOGIN", "");
        }
        loginCallBack(userModel);
    }

    /** 密码过期：先切换语言，再打开重置密码页；重置后用新密码再登录 */
    private void resetPassword(String type, String lang) {
        // The language is applied before the reset screen opens so that screen uses it. Request
        // code 101 is the one onActivityResult checks for.
        RunTimeManager.setAppLanguage(lang);
        setLocale(lang);
        Intent intent = new Intent(this, ResetPasswordActivity.class);
        intent.putExtra("userName", userName);
        // userName goes under both keys because it holds either a login name or a phone number,
        // depending on the mode.
        intent.putExtra("mobile", userName);
        intent.putExtra("password", password);
        intent.putExtra("type", type);
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result carrying 'passWord' starts a retry; returning no data leaves the screen as
        // it is. The retry picks its path with the same test btnLogin uses, and it keeps the
        // current mode and userName.
        if (requestCode == 101 && data != null && data.getStringExtra("passWord") != null) {
            password = data.getStringExtra("passWord");
            if (CApplication.isSiyouyun && loginMode == 0) {
                loginSyy();
            } else {
                loginSite();
            }
        }
    }

    //登录回调
    private void loginCallBack(UserModel user) {
        // History is written only for username logins. The password is encrypted and stored only
        // when remember is checked, otherwise an empty string is saved, and the states of both
        // checkboxes are saved with it.
        if (loginMode == 0) {
            String pwd = rememberMima.isChecked() ? LoginDBModel.encryptPassword(password) : "";
            loginPresenter.saveLoginToHistory(userName, pwd, false, loginAuto.isChecked(), rememberMima.isChecked());
        }
        // A null user skips all runtime settings and the locale change, yet the contact sync and
        // the main screen still follow.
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
            RunTimeManager.setBingMobile(user.isBindMobile);
            RunTimeManager.setUserName(user.userName);
            RunTimeManager.setIsUsingGotpFlag(user.isUsingGotpFlag);
            RunTimeManager.setIsBoundMfa(user.isBoundMfa);
            RunTimeManager.setIsdisablum(user.isdisablum);
            RunTimeManager.setuserLicenceType(user.userLicenceType);
            UserManager.getManager().saveUser(user);
            setLocale(user.lang);
        }
        // The contact sync is started before the getImUser request is queued.
        ContactsManager.getInstance().syncContactes();
        // 获取环信账号；无论成败都进入主界面
        CCData.INSTANCE.getCCWSService().getImUser().enqueue(new Callback<JsonObject<LoginIm>>() {
            @Override
            public void onResponse(Call<JsonObject<LoginIm>> call, Response<JsonObject<LoginIm>> response) {
                enterAPP();
            }

            @Override
            public void onFailure(Call<JsonObject<LoginIm>> call, Throwable t) {
                enterAPP();
            }
        });
    }

    /** 只有 en 为英文，其余为简体中文 */
    private void setLocale(String lang) {
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        // A null lang or any value other than 'en', such as 'zh' or 'fr', gives simplified
        // Chinese.
        config.locale = "en".equals(lang) ? Locale.ENGLISH : Locale.SIMPLIFIED_CHINESE;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    private void enterAPP() {
        // The static flags are reset so that a later login screen starts without the back button
        // and with isFenXiang cleared. finish then closes this screen, so back does not return to
        // it.
        AppContext.isFenXiang = false;
        sFrom = 0;
        UIUtils.enterMainUI(mContext);
        finish();
    }
}
