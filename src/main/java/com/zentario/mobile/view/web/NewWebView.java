/*
 * Shows the address held in AppContext.urlString in a software-rendered WebView with JavaScript
 * and DOM storage enabled, and steers link navigation through the WebViewClient built in
 * setListener. Page starts and finishes show and dismiss a loading dialog, load errors swap in a
 * bundled error page, and certificate errors cancel the load after a dialog.
 * shouldOverrideUrlLoading tests each URL against an ordered chain of patterns, so the order
 * decides which branch wins: matches open native detail, bind or report screens or close this one,
 * mailto, geo, tel and smsto links go to the system, and most others load in place. The last URL
 * loaded in place is reloaded after a configuration change.
 */
package com.zentario.mobile.view.web;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.BindActivity;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.dynamic.RelevantActivtiy;
import com.zentario.mobile.widget.ZentaRioTitleBar;

/**
 * 新的webView
 *
 */
public class NewWebView extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    private boolean _isVisible;
    public static NewWebView instance;
    private WebView webview;
    /**
     * Read once when the activity object is constructed; onReceivedError compares it with "en" to
     * pick the error page.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    protected String mUrl = "";
    protected CallLogLoadingDialog mProgress;
    /**
     * Set by the fallback branch of shouldOverrideUrlLoading and loaded again by
     * onConfigurationChanged when it is not empty.
     */
    public String newurl;
    int ispingmu = 1;
    /**
     * Read only by the report branch of shouldOverrideUrlLoading; nothing in this class sets it to
     * false.
     */
    private boolean isjiazai = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.newworkwebview;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        instance = this;
        mProgress = new CallLogLoadingDialog(this,
                R.style.DialogLoadingTheme);
        webview = (WebView) findViewById(R.id.newworkweb);
        webview.requestFocus();
        // 使用软件渲染
        webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // AppContext.urlString is shared state: the report branch of shouldOverrideUrlLoading
        // overwrites it with the report URL just after starting Newwebview1.
        mUrl = AppContext.urlString;
        webview.loadUrl(mUrl);

        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true); // 支持js
        settings.setAllowFileAccess(false); // 禁止访问文件数据
        settings.setSupportZoom(true); // 支持缩放
        settings.setSavePassword(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setBlockNetworkImage(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // Web SQL databases are stored under the app's cache directory.
        String databaePath = this.getApplicationContext().getCacheDir().getAbsolutePath();
        settings.setDatabasePath(databaePath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists from API 21; compatibility mode lets a secure page load
            // some insecure subresources, such as images, instead of blocking all of them.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        setListener();
    }

    @Override
    public void onPause() {
        // The flag only gates showProgress; stopProgress still dismisses while paused, so a page
        // that finishes in the background clears the dialog.
        _isVisible = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        _isVisible = true;
        super.onResume();
    }

    protected void showProgress() {
        if (_isVisible) {
            // A dialog released by stopProgress is rebuilt and given the loading text; a reused
            // dialog keeps whatever text it already had.
            if (mProgress == null) {
                mProgress = new CallLogLoadingDialog(this,
                        R.style.DialogLoadingTheme);
                mProgress.show();
                mProgress.settext(getString(R.string.loading));
            }
            if (mProgress != null) {
                mProgress.setCancelable(true);
                mProgress.setCanceledOnTouchOutside(false);
                mProgress.show();
            }
        }
    }

    protected void stopProgress() {
        if (mProgress != null) {
            try {
                mProgress.dismiss();
                mProgress = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置事件监听
     */
    public void setListener() {
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view,
                                           final SslErrorHandler handler, SslError error) {
                // The load waits until the user answers; both buttons and a cancel by back press
                // all call handler.cancel, so a page with a certificate error is never shown.
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        NewWebView.this);
                builder.setMessage(R.string.notification_error_ssl_cert_invalid);
                builder.setPositiveButton("continue",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                handler.cancel();
                            }
                        });
                builder.setNegativeButton("cancel",
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                                int which) {
                                handler.cancel();
                            }
                        });
                final AlertDialog dialog = builder.create();
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        handler.cancel();
                    }
                });
                dialog.show();
            }

            @Override
            public void onPageStarted(final WebView view, String url,
                                      Bitmap favicon) {
                LogUtils.d("webview", "开始加载url" + url);
                showProgress();
                // The progress dialog appears for every URL, but the index page skips the base
                // call; the login URL also sends a broadcast whose action string is that URL
                // itself.
                if (url.equals(AppContext.indexUrl)) {// 特定的首页
                } else {
                    if (url.equals(UrlTools.loginurl)) {// 登录地址时发送广播
                        Intent intent = new Intent(UrlTools.loginurl);
                        sendBroadcast(intent);
                    }
                    super.onPageStarted(view, url, favicon);
                }

            }

            @Override
            public void onPageFinished(final WebView view, String url) {
                LogUtils.d("webview", "加载完成url" + url);
                // Every finished load sets the shared isFirst flag, makes the WebView visible and
                // dismisses the progress dialog.
                AppContext.isFirst = true;
                webview.setVisibility(View.VISIBLE);
                stopProgress();
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.d("webview", "跳转：" + url);
                if (UrlManager.isWapLogin(url)) {
                    Intent intent = new Intent(NewWebView.this, BindActivity.class);
                    startActivity(intent);
                    return true;
                } else if (url.contains("/wx_taskquery.action?m=query&id=")) {//Android的任务列表跳详情
                    // The id is cut between the positions Tools reports for the second "=" and the
                    // second "&" (or the end); ids starting with bef or bfa use getObjectUrl_z and
                    // add from=newwebview.
                    String parseId = url.substring(Tools.getCharacterPosition(
                            url, "=", 2) + 1, Tools.getCharacterPositionOrEnd(url, "&", 2));
                    Intent intent = new Intent(NewWebView.this,
                            BeauInfoActivity.class);
                    intent.putExtra("web", parseId);
                    if (parseId.startsWith("bef") || parseId.startsWith("bfa")) {
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(parseId));
                        intent.putExtra("from", "newwebview");
                    } else {
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(parseId));
                    }
                    startActivity(intent);
                    return true;
                } else if ((url.contains("/weiquery.action") || url.contains("query.action")) && url.contains("m=query")) {

                    // For host/query.action?id=abc&m=query, "id=" comes before "m=query", so the
                    // id runs up to "&m=query" and is "abc"; for host/query.action?m=query&id=bfa9
                    // it is the rest of the URL, "bfa9", which takes getObjectUrl_z. Without "id="
                    // the URL falls through to the scheme check and loads in place. Any
                    // wx_taskquery URL with m=query that the branch above did not catch also lands
                    // here.
                    if (url.contains("id=")) {
                        int charlength = 3;
                        int charlocation = url.indexOf("id=") + charlength;
                        String parseId = "";
                        if (url.indexOf("id=") > url.indexOf("m=query")) {
                            parseId = url.substring(charlocation);
                        } else {
                            parseId = url.substring(charlocation, url.indexOf("&m=query"));
                        }
                        Intent intent = new Intent(NewWebView.this, BeauInfoActivity.class);
                        intent.putExtra("web", parseId);

                        if (parseId.startsWith("bef") || parseId.startsWith("bfa")) {
                            intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(parseId));
                        } else {

                            intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(parseId));
                        }
                        startActivity(intent);
                        return true;
                    }
                } else if (url.contains("/weiquery.action?id=")) {
                    String str = url.substring(
                            Tools.getCharacterPosition(url, "=", 2) + 1,
                            url.length());
                    Tools.i("followService", str);
                    if (str.equals("query")) {
                        String parseId = url.substring(
                                Tools.getCharacterPosition(url, "=", 1) + 1,
                                url.length() - 8);
                        Tools.i("followService", parseId);
                        Intent intent = new Intent(NewWebView.this, RelevantActivtiy.class);
                        intent.putExtra("web", parseId);
                        intent.putExtra("web.url", UrlManager.APP_UR + UrlTools.getObjectUrl(parseId));
                        startActivity(intent);
                        return true;
                    }
                } else if (url.contains("wx_taskquery.action?id=")) {
                    // 任务跳详情
                    String parseId = url.substring(
                            Tools.getCharacterPosition(url, "=", 1) + 1,
                            Tools.getCharacterPositionOrEnd(url, "&", 1));
                    // The id lies between the first "=" and the first "&", or the end; unlike the
                    // other detail branches, this one also stops the current load.
                    Intent intent = new Intent(NewWebView.this,
                            BeauInfoActivity.class);
                    intent.putExtra("web", parseId);
                    if (parseId.startsWith("bef") || parseId.startsWith("bfa")) {
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(parseId));
                    } else {
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(parseId));
                    }
                    startActivity(intent);
                    webview.stopLoading();
                    return true;
                } else if (url
                        .contains("weixinlistRunReport.action?reportId=") && isjiazai) {
                    // No return here: after Newwebview1 starts and AppContext.urlString takes this
                    // URL, control reaches the scheme check, so the report URL also loads in this
                    // view unless UrlManager.isHome matches it.
                    Intent intent = new Intent(NewWebView.this,
                            Newwebview1.class);
                    startActivity(intent);
                    AppContext.urlString = url;

                } else if (url.contains("weidashboardList")
                        || url.contains("weixinreportlist")) {// 跳回列表
                    // finish only schedules closing; the method goes on and may still load the
                    // list URL before the screen closes.
                    finish();
                } else {
                    newurl = url;
                    // Any other URL is remembered for onConfigurationChanged and locks the screen
                    // to portrait.
                    NewWebView.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                // 以下是本地处理邮件，拨号，发短信等
                if (!url.startsWith("mailto:") && !url.startsWith("geo:")
                        && !url.startsWith("tel:")
                        && !url.startsWith("smsto:")) {
                    url.contains("WeiXin_getUserTabList.action?appId");
                    // A home URL is swallowed without loading anything.
                    if (UrlManager.isHome(url)) {
                        return true;
                    } else {
                        view.loadUrl(url);
                    }
                } else {// 邮件，拨号等本地处理
                    // mailto, geo, tel and smsto links go to whichever app handles ACTION_VIEW; if
                    // none exists, the exception is caught and nothing opens.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }

                return true;
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(final WebView view, int errorCode,
                                        String description, String failingUrl) {

                // Sets the shared isError flag and replaces the failed page with a bundled error
                // page, in English when the stored language is "en".
                AppContext.isError = true;
                if ("en".equals(mEns)) {
                    view.loadUrl("file:///android_asset/html/en_error.html");
                } else {
                    view.loadUrl("file:///android_asset/html/error.html");
                }
            }

        });
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reloads the last URL that took the fallback branch; nothing happens if no URL has.
        if (newurl != null && !"".equals(newurl)) {
            webview.loadUrl(newurl);
        }
    }

    @Override
    public void onClickLeft(View v) {
        // The left title-bar button closes the screen; the right one does nothing.
        finish();
    }

    @Override
    public void onClickRight(View v) {

    }
}
