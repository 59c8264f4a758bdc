/*
 * Shows the page named by the "web.url" intent extra in a pull-to-refresh WebView with back,
 * refresh and close buttons. initUI binds the views and starts with the WebView hidden,
 * initSetting loads the page, and initClient installs a client that records the current URL, sets
 * visibility from the shared AppContext error flags and takes over every navigation. Login URLs
 * open BindActivity, several fixed return URLs built from UrlTools close the screen, and other
 * URLs load in place.
 */
package com.zentario.mobile.view.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.util.LogUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.BindActivity;
import com.zentario.mobile.weight.ui.PullToRefreshBase;
import com.zentario.mobile.weight.ui.PullToRefreshWebView;

public class MenuWebViewActivity extends BaseWebActivity {
    private ImageView menu;
    /**
     * Start address from the "web.url" extra; it is loaded once, in initSetting.
     */
    private String mUrl;
    /**
     * False until the first onPageFinished; while it is false, every started URL is copied into
     * isFirstUrl, so isFirstUrl ends up as the last URL started before the first page finished.
     */
    private boolean isComeFirst;
    private String isFirstUrl;

    /**
     * URL of the most recently started page; the back button compares it with the menu URL.
     */
    private String urlString;

    /**
     * Value of the "obj" extra, passed to UrlTools.getFanhuiUrl to build one of the return URLs
     * that close the screen.
     */
    private String obj;

    @Override
    protected void initUI() {
        super.initUI();
        mUrl = getIntent().getStringExtra("web.url");
        obj = getIntent().getStringExtra("obj");
        mRefresh = (PullToRefreshWebView) findViewById(R.id.weixin);
        mWebView = mRefresh.getRefreshableView();

        back = (ImageView) findViewById(R.id.fanhui);
        refresh = (ImageView) findViewById(R.id.shuaxin);
        menu = (ImageView) findViewById(R.id.webview_menubtn);
        menu.setImageResource(R.drawable.fujin_back);

        ctrl_container = (RelativeLayout) findViewById(R.id.caozuo);
        // Both the WebView and the control bar start hidden; onPageFinished reveals only the
        // WebView, and only when AppContext.isError is false.
        ctrl_container.setVisibility(View.GONE);
        mWebView.setVisibility(View.GONE);
        addListener();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initSetting() {
        super.initSetting();
        // Uses the mWebView and mUrl set in initUI, so initUI must have run first.
        mWebView.requestFocus();
        mWebView.loadUrl(mUrl);
        mWebView.reload();
        // JavaScript, file access, zoom and script-opened windows are enabled for every page this
        // WebView shows.
        WebSettings webstting = mWebView.getSettings();
        webstting.setJavaScriptEnabled(true);
        webstting.setAllowFileAccess(true);
        webstting.setSupportZoom(true);
        webstting.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    @Override
    protected void initClient() {
        super.initClient();
        mWebView.setWebViewClient(new MyWebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (!isComeFirst) {
                    isFirstUrl = url;
                }
                urlString = url;
                showProgress();
                // Starting the login URL is also announced by a broadcast whose action string is
                // that same URL.
                if (url.equals(UrlTools.loginurl)) {
                    Intent intent = new Intent(UrlTools.loginurl);
                    mContext.sendBroadcast(intent);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                stopProgress();
                isComeFirst = true;
                // AppContext.isError and isFirst are shared across screens. With isError and
                // isFirst both true, the first errored finish keeps the WebView hidden, leaves
                // isError set and clears isFirst. A second errored finish in a row clears isError.
                // Any error-free finish sets isFirst back to true and shows the WebView.
                if (AppContext.isError) {
                    mWebView.setVisibility(View.GONE);
                    ctrl_container.setVisibility(View.GONE);
                    if (AppContext.isFirst) {
                    } else {
                        AppContext.isError = false;
                    }
                    AppContext.isFirst = false;
                } else {
                    AppContext.isFirst = true;
                    mWebView.setVisibility(View.VISIBLE);
                    ctrl_container.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.d("webview", "menu webview+跳转：" + url);
                // Login URLs are not loaded: the activity registers itself with EventEngine and
                // opens BindActivity instead.
                if (UrlManager.isWapLogin(url)) {
                    EventEngine.register(MenuWebViewActivity.this);
                    Intent intent = new Intent(mContext, BindActivity.class);
                    startActivity(intent);
                } else {
                    // Any of three return URLs, weixinUrl plus the obj-specific, task or event
                    // suffix, closes the screen without loading it.
                    if (url.equals(UrlTools.weixinUrl
                            + UrlTools.getFanhuiUrl(obj))
                            || url.equals(UrlTools.weixinUrl
                            + UrlTools.FanhuiTask)
                            || url
                            .equals(UrlTools.weixinUrl
                                    + UrlTools.FanhuiEvent)) {
                        finish();
                    } else {
                        if (url.equals(UrlTools.weixinUrl
                                + UrlTools.wxIndexUrl)) {
                            // The index URL also closes the screen, but first sets the shared
                            // AppContext.isCloseAdd flag.
                            AppContext.isCloseAdd = true;
                            finish();
                        } else {
                            view.loadUrl(url);
                        }
                    }
                }
                // Every branch returns true, so the WebView never navigates by itself; each URL
                // that does not close the screen is loaded explicitly through view.loadUrl.
                return true;
            }
        });
    }

    private void addListener() {
        mRefresh
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WebView>() {

                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
                        // Pull-down reloads the page and ends the refresh animation at once,
                        // without waiting for the load to finish.
                        mWebView.reload();
                        mRefresh.onPullDownRefreshComplete();
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {

                    }
                });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the menu page, back reloads that page instead of stepping back through
                // history.
                if (urlString
                        .equals(UrlTools.weixinUrl + UrlTools.menuurl)) {
                    mWebView.reload();
                } else {
                    mWebView.goBack();
                }
            }
        });
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebView.reload();
            }
        });
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
