/*
 * Shows a web page under a title bar, taking the title and address from the launching Intent's
 * extras, and swaps the page for an error panel when loading fails. initUI reads the extras and
 * hooks up the retry button, initSetting loads the address and configures the WebView, and
 * initClient installs a client that drives a progress spinner, routes login and home addresses
 * elsewhere and reveals the error views. The url field is shared by the first load and every
 * retry. The view fields are filled in onCreate by the generated binder.
 */
package com.zentario.mobile.view.web;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.BindActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class WebviewFive extends BaseWebActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    ZentaRioTitleBar headerbar;
    WebView mWebView;
    TextView errorText;
    LinearLayout errorLl;
    TextView tishi_error;

    /**
     * Set only from the "extra.url" extra in initUI; the retry click reloads this starting
     * address, not whatever page the user had navigated to.
     */
    public String url;
    @Override
    protected void initUI() {
        super.initUI();
        // Error views start hidden; the client's error callbacks show them and the retry click
        // hides them again.
        errorLl.setVisibility(View.GONE);
        tishi_error.setVisibility(View.GONE);
        headerbar.setOnTitleBarClickListener(this);
        String title = getIntent().getStringExtra("extra.name");
        headerbar.setTitle(title);
        // May be null when the extra is absent; it is loaded without any check.
        url = getIntent().getStringExtra("extra.url");
        addListener();
    }

    @Override
    protected void initSetting() {
        super.initSetting();
        mWebView.requestFocus();
        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mWebView.loadUrl(url);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // File access is turned off and passwords are not saved, while JavaScript may open windows
        // on its own.
        webSettings.setAllowFileAccess(false);
        webSettings.setSupportZoom(true);
        webSettings.setSavePassword(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); // 设置 缓存模式
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    }


    @Override
    protected void initClient() {
        mWebView.setWebViewClient(new WebViewClient() {
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(WebviewFive.this);
                builder.setMessage(R.string.notification_error_ssl_cert_invalid);
                builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                final android.app.AlertDialog dialog = builder.create();
                // Dismissing the dialog with back or outside touch also cancels the handler, so
                // the request is not left waiting for an answer.
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        handler.cancel();
                    }
                });
                dialog.show();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showProgress();
                LogUtils.d("webview", "开始加载url" + url);
                // Reaching indexUrl closes this screen instead of showing the page; the early
                // return skips super, and the spinner started above is stopped first.
                if (url.equals(AppContext.indexUrl)) {
                    stopProgress();
                    WebviewFive.this.finish();
                    mWebView.stopLoading();
                    return;
                }else if (url.equals(UrlTools.loginurl)){
                    Intent intent = new Intent(UrlTools.loginurl);
                    WebviewFive.this.sendBroadcast(intent);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Pairs with showProgress in onPageStarted to hide the spinner once the page is
                // done.
                LogUtils.d("webview", "加载完成url" + url);
                stopProgress();
                super.onPageFinished(view, url);
            }

            // Returns true on every path, so the WebView never navigates by itself: wap-login
            // addresses register this activity on the event bus and open BindActivity, home
            // addresses close the screen, and any other address is loaded explicitly into the same
            // view.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.d("webview", "跳转：" + url);
                if (UrlManager.isWapLogin(url)) {
                    EventEngine.register(WebviewFive.this);
                    Intent intent = new Intent(WebviewFive.this, BindActivity.class);
                    startActivity(intent);
                    return true;
                }
                if (UrlManager.isHome(url)) {
                    finish();
                    return true;
                }
                view.loadUrl(url);
                return true;
            }

            // Shows the panel for any load error and enables retry, but unlike the HTTP-error path
            // it leaves the WebView visible and keeps errorText's background as it is.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                errorLl.setVisibility(View.VISIBLE);
                tishi_error.setVisibility(View.VISIBLE);
                errorText.setEnabled(true);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // This callback fires for subresources too, so only main-frame responses hide the
                // whole page.
                int code = errorResponse.getStatusCode();
                System.out.println("onReceivedHttpError code = " + code);
                // Example: a main-frame 404 or 500 hides the page behind the error panel, while a
                // 404 on an image or a 503 on the page is only printed.
                if (request.isForMainFrame() && (404 == code || 500 == code)) {
                    // 处理404或500的情况
                        errorText.setBackground(getDrawable(R.drawable.shape_corner18_f9c400));
                        errorLl.setVisibility(View.VISIBLE);
                        tishi_error.setVisibility(View.VISIBLE);
                        mWebView.setVisibility(View.GONE);
                        errorText.setEnabled(true);
                }
            }
        });
    }

    /**
     * Retry restores the page view, hides the error panel and reloads url; errorText stays
     * disabled until an error callback enables it again, which blocks repeated taps during the
     * reload.
     */
    private void addListener() {
        errorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorText.setBackground(getDrawable(R.drawable.shape_corner18_d8aa00));
                errorLl.setVisibility(View.GONE);
                tishi_error.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
                mWebView.loadUrl(url);
                errorText.setEnabled(false);
            }
        });
    }

    /**
     * ButterKnife.bind fills the five view fields through WebviewFive$$ViewBinder; they are null
     * until it runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The title bar's left button closes the screen.
     */
    @Override
    public void onClickLeft(View view) {
        finish();
    }

    /**
     * The right title-bar button has no action on this screen.
     */
    @Override
    public void onClickRight(View view) {

    }

    /**
     * This layout must contain all five ids the binder requires, or binding fails.
     */
    @Override
    public int getLayoutId() {
        return R.layout.webview_activity;
    }

}
