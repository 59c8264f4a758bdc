/*
 * Logs in again with the last saved credentials, then loads a binding page in a WebView and
 * reports the outcome by posting a StartWebEvent. init registers with the event bus before it
 * starts the login, so the LoginAginEvent reply reaches onEventMainThread. That handler either
 * sends the user to the login screen on error, or stores the session and opens the page. Finishing
 * one of three known URLs counts as success; a load error or the back key posts failure. onDestroy
 * unregisters from the bus and destroys the WebView.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.StartWebEvent;
import com.zentario.cloudframe.model.UserModel;
import com.zentario.cloudframe.net.async.AsyncClient;
import com.zentario.cloudframe.util.ConnectivityUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.LoginDBModel;
import com.zentario.mobile.entity.home.LoginInfoEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.LoginPresenter;
import com.zentario.mobile.util.AESUtils;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.login.LoginNewActivity;

public class BindActivity extends BaseActivity implements IEventLife {
    private boolean isBindingSuccess = false;
    /**
     * Package-visible so the view binder can assign it. loginWebView assumes it is already set.
     */
    WebView mWebView;
    private WebSettings webSettings;
    private LoginPresenter loginPresenter;

    @Override
    public void init(Bundle savedInstanceState) {
        // register must come before initLogin so that this activity is already listening when the
        // login reply is posted.
        super.init(savedInstanceState);
        register();
        initLogin();
    }

    private void initLogin() {
        // With no network the activity shows a message and closes without posting any
        // StartWebEvent.
        if (!ConnectivityUtils.hasInternet(mContext)) {
            Tools.showInfo(mContext, getString(R.string.meg_net_no));
            finish();
            return;
        }
        loginPresenter = new LoginPresenter();
        LoginDBModel loginDBModel = loginPresenter.getLastLogin();
        // Both the stored user name and the stored password must be non-blank; otherwise the
        // screen closes.
        if (StringUtils.isBlank(loginDBModel.userName) || StringUtils.isBlank(loginDBModel.password)) {
            LogUtils.d(TAG, "用户名密码空" + loginDBModel.userName);
            finish();
            return;
        }
        // The stored password is decrypted first, and an empty result is handled the same way as a
        // missing password.
        String password = AESUtils.getDePassword(loginDBModel.password);
        if (TextUtils.isEmpty(password)) {
            finish();
            return;
        }
        // When isSiyouyun is set, no login is sent, so no reply arrives and the screen stays open
        // until the user presses back.
        if (!CApplication.isSiyouyun) {
            String version = Tools.getAppVersion(this);
            loginPresenter.loginAgin(loginDBModel.userName, password, version);
        }
    }

    public void onEventMainThread(EventList.LoginAginEvent event) {
        LogUtils.d(TAG, "登录:" + event.isOk());
        if (event.isError()) {
            // On error, the async client is cleared and the login screen is started with
            // FLAG_ACTIVITY_CLEAR_TOP, which removes any activities above an existing instance of
            // it.
            AsyncClient.getInstance().clear(AppContext.getInstance());
            Intent intent = new Intent(this, LoginNewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return;
        }
        // Elapsed realtime is recorded rather than wall-clock time, so a change to the device
        // clock does not shift the stored login moment.
        RunTimeManager.getInstance().setLoginTime(SystemClock.elapsedRealtime());
        AppContext.binding = event.getData().data.binding;
        UserModel userModel = event.getData().data.userInfo;
        UserManager.getManager().saveUser(userModel);
        loginWebView();
    }

    private void loginWebView() {
        // One event instance is shared by the success and error callbacks; whichever callback
        // fires sets the ok flag and posts it.
        final StartWebEvent webEvent = new StartWebEvent();
        //打开javascript
        WebSettings settings = mWebView.getSettings();
        settings.setAllowFileAccess(false);//设置不可以访问文件
        settings.setJavaScriptEnabled(true);//设置支持javascript脚本
        settings.setSavePassword(false);//设置不保存用户名与密码
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Everything from the first semicolon onward is cut off, so ".../main.action;x=1"
                // is compared as ".../main.action".
                int novaId = url.indexOf(";");
                String pageUrl = url;
                if (novaId != -1) {
                    pageUrl = url.substring(0, novaId);
                }
                // This is exact string equality on the weixinUrl prefix plus a path, so a matching
                // path followed by a query string does not count as success.
                if (pageUrl.equals(UrlTools.weixinUrl + UrlTools.loginWeb)
                        || pageUrl.equals(UrlTools.weixinUrl + "/main.action")
                        || pageUrl.equals(UrlTools.weixinUrl + "/WeiXin_index.action")) {
                    isBindingSuccess = true;
                    AppContext.islogining = true;
                    webEvent.setOk(isBindingSuccess);
                    EventEngine.post(webEvent);
                    finish();
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                webEvent.setOk(false);
                EventEngine.post(webEvent);
                finish();
            }
        });
        // The server binding value is appended directly to the base URL, with no separator added
        // here.
        mWebView.loadUrl(UrlManager.getBindingUrl() + RunTimeManager.getInstance().getServerBinding());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here: it posts a failed event and closes, so it never steps back
        // through the WebView's history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            StartWebEvent webEvent = new StartWebEvent();
            webEvent.setOk(false);
            EventEngine.post(webEvent);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops a late login reply from reaching a closing activity; the
        // WebView is then stopped and destroyed.
        unRegister();
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.destroy();
        }
        super.onDestroy();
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
    public int getLayoutId() {
        return R.layout.act_bind;
    }
}
