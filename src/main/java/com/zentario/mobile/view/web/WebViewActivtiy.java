/*
 * Hosts a pull-to-refresh WebView that opens the url held in AppContext.urlString and routes
 * navigation to native screens. initUI binds the views and keeps the WebView hidden until a page
 * finishes. initSetting loads the url and configures WebSettings. initClient installs a chrome
 * client for geolocation prompts and a WebViewClient. That client closes the activity on certain
 * urls, opens detail activities for query urls, hands mail, map, phone and SMS links to other
 * apps, and shows a bundled error page on load errors. urlString records the last started url, and
 * the back button uses it to choose between reload and going back.
 */
package com.zentario.mobile.view.web;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.BindActivity;
import com.zentario.mobile.view.dynamic.RelevantActivtiy;
import com.zentario.mobile.weight.ui.PullToRefreshBase;
import com.zentario.mobile.weight.ui.PullToRefreshWebView;
import com.zentario.mobile.weight.webview.ZentarioWebChromeClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WebViewActivtiy extends BaseWebActivity {
    private Uri uri;

    private String urlString;
    private ImageView menubtn;
    private String mEns = RunTimeManager.getInstance().getlanguage();

    @Override
    protected void initUI() {
        super.initUI();
        // The static field holds the most recently initialized instance of this activity.
        instance = this;
        mRefresh = (PullToRefreshWebView) findViewById(R.id.weixin);

        mWebView = mRefresh.getRefreshableView();

        back = (ImageView) findViewById(R.id.fanhui);
        refresh = (ImageView) findViewById(R.id.shuaxin);
        menubtn = (ImageView) findViewById(R.id.webview_menubtn);
        ctrl_container = (RelativeLayout) findViewById(R.id.caozuo);
        ctrl_container.setVisibility(View.GONE);
        ctrl_container.setVisibility(View.GONE);
        // Hidden here and made visible in onPageFinished, so nothing is shown before some page has
        // finished loading.
        mWebView.setVisibility(View.GONE);
        setLastUpdateTime();
        addListener();
    }

    private static final String DATE_FORMAT_STR = "yyyy年MM月dd日 HH:mm";

    /**
     * Puts the current time in the pull-to-refresh "last updated" label, with the locale fixed to
     * Locale.CHINA so the output does not depend on the device locale; called at startup and after
     * every finished page.
     */
    protected void setLastUpdateTime() {
        mRefresh.setLastUpdatedLabel(new SimpleDateFormat(DATE_FORMAT_STR, Locale.CHINA)
                .format(new Date()));
    }

    @Override
    protected void initSetting() {
        super.initSetting();
        mWebView.requestFocus();

        // Turns off hardware acceleration for this view only.
        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // The url is read from a static field of AppContext, so the caller must set it before
        // starting this activity.
        mUrl = AppContext.urlString;

        mWebView.loadUrl(mUrl);

        WebSettings webSettings = mWebView.getSettings();

        //如果访问的页面中要与Javascript交互，则webview必须设置支持  
        webSettings.setJavaScriptEnabled(true);
        //支持缩放
        webSettings.setSupportZoom(true);

        //允许访问文件
        webSettings.setAllowFileAccess(true);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);// 设置WebView的缓存模式
        webSettings.setBlockNetworkImage(false);// 允许网络载入图片
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持js打开新的窗口
        webSettings.setSavePassword(false);
        webSettings.setTextZoom(100);
        webSettings.setDomStorageEnabled(true);// 打开本地DOM存储

        webSettings.setDatabaseEnabled(true);//启用数据库

        String databsePath = mContext.getApplicationContext().getCacheDir().getAbsolutePath();//数据库存储路径

        webSettings.setDatabasePath(databsePath);

        webSettings.setGeolocationEnabled(true);//启用地理定位

    }

    @Override
    protected void initClient() {

        super.initClient();
        mWebView.setWebChromeClient(new ZentarioWebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(
                    final String origin,
                    final GeolocationPermissions.Callback callback) {
                // Asks the user once per prompt; allow and deny both call invoke with retain
                // false, so the choice is not remembered and the prompt can return for the same
                // origin, and setCancelable(false) forces one of the two buttons.
                AlertDialog.Builder geoBuilder = new AlertDialog.Builder(
                        WebViewActivtiy.this);
                geoBuilder.setMessage(origin);
                geoBuilder.setPositiveButton("allow",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        });
                geoBuilder.setNegativeButton("deny",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        });
                geoBuilder.setCancelable(false);
                geoBuilder.create().show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view,
                                           final SslErrorHandler handler, SslError error) {

                AlertDialog.Builder builder = new AlertDialog.Builder(
                        WebViewActivtiy.this);
                // Every way out of this dialog, including the button labelled continue and
                // dismissal through the cancel listener, calls handler.cancel, so a page with a
                // certificate error is never loaded.
                builder.setMessage(R.string.notification_error_ssl_cert_invalid);
                builder.setPositiveButton("continue",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // SSL证书错误时不继续加载网页
                                handler.cancel();
                            }
                        });
                builder.setNegativeButton("cancel",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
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

                return;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // 这里可以开始进度指示


                showProgress();
                LogUtils.d("webview", "开始加载url" + url);
                // Kept for the back button, which compares it with the menu url.
                urlString = url;

                if (url.contains("WeiXin_index.action")) {

                    // finish only schedules closing, so this load goes on and super.onPageStarted
                    // is still called.
                    finish();
                }

                // The index url closes the activity and stops its load, and the early return skips
                // super.onPageStarted.
                if (url.equals(AppContext.indexUrl)) {
                    stopProgress();
                    finish();
                    mWebView.stopLoading();
                    return;
                }
                if (url.equals(UrlTools.loginurl)) {
                    // The broadcast's action string is the login url itself.
                    Intent intent = new Intent(UrlTools.loginurl);
                    mContext.sendBroadcast(intent);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                LogUtils.d("webview", "加载完成url" + url);
                stopProgress();
                setLastUpdateTime();
                // Set after every finished page, the error page included.
                AppContext.isFirst = true;
                mWebView.setVisibility(View.VISIBLE);
                ctrl_container.setVisibility(View.GONE);

                if (url.contains("WeiXin_index.action")) {

                    finish();
                }

                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // 这里表示WebView截获该连接，进行单独处理  
                // 这里我们把所有url分为普通url和特殊url  
                LogUtils.d("webview", "跳转：" + url);
                // 如果是登录页，跳转到绑定页
                if (UrlManager.isWapLogin(url)) {
                    // Registers this activity with EventEngine before opening BindActivity, and
                    // returning true keeps the login page from loading here.
                    Intent localintent = new Intent(mContext, BindActivity.class);
                    EventEngine.register(WebViewActivtiy.this);
                    startActivity(localintent);
                    return true;
                }


                // 这里根据特殊的url来分发请求  
                if (url.contains("/wx_taskquery.action?m=query")) {

                    // The object code is cut from just after the position Tools reports for '='
                    // with index 2, up to the position the OrEnd helper reports for '&' with index
                    // 2.
                    String mp = url.substring(
                            Tools.getCharacterPosition(url, "=", 2) + 1,
                            Tools.getCharacterPositionOrEnd(url, "&", 2));

                    Intent intent = new Intent(mContext, BeauInfoActivity.class);
                    intent.putExtra("web", mp);
                    // Codes starting with "bef" or "bfa" get their detail path from getObjectUrl_z
                    // and all others from getObjectUrl, both prefixed with getRootUrl.
                    if (mp.startsWith("bef") || mp.startsWith("bfa")) {
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(mp));

                    } else {
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(mp));
                    }


                    startActivity(intent);
                    return true;
                } else if (url.contains("/weiquery.action?m=query")) {
                    String mp = url.substring(
                            Tools.getCharacterPosition(url, "=", 2) + 1,
                            Tools.getCharacterPositionOrEnd(url, "&", 2));
                    Tools.i("followService", mp);
                    Intent intent = new Intent(mContext, BeauInfoActivity.class);
                    intent.putExtra("web", mp);
                    // Unlike the task query branch, this one prefixes UrlManager.APP_UR and has no
                    // bef/bfa case.
                    intent.putExtra("web.url", UrlManager.APP_UR + UrlTools.getObjectUrl(mp));
                    startActivity(intent);
                    return true;

                } else if (url.contains("/weiquery.action?id=")) {

                    // Text from after the second '=' position to the end; only the exact value
                    // "query" is handled here, and other urls of this form fall through to the
                    // scheme and home checks below.
                    String queryCount = url.substring(Tools.getCharacterPosition(url, "=", 2) + 1, url.length());

                    Tools.i("followService", queryCount);

                    if (queryCount.equals("query")) {
                        // For a url ending in "&m=query", dropping the last 8 characters removes
                        // exactly that suffix, e.g. "...?id=abc&m=query" yields "abc".
                        String mp = url.substring(Tools.getCharacterPosition(url, "=", 1) + 1, url.length() - 8);

                        Tools.i("followService", mp);

                        // CLEAR_TOP reuses an existing RelevantActivtiy in the task and closes the
                        // activities above it instead of stacking another copy.
                        Intent intent = new Intent(mContext, RelevantActivtiy.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        intent.putExtra("web", mp);
                        intent.putExtra("web.url", UrlManager.APP_UR + UrlTools.getObjectUrl(mp));

                        startActivity(intent);

                        return true;
                    }
                }

                if (url.startsWith("mailto:") // mailto: 启动邮件发送程序
                        || url.startsWith("geo:") || url.startsWith("tel:")
                        || url.startsWith("smsto:")) {
                    // 启动的程序  
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // 此处可能会因为无法处理问题而抛出异常  
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LogUtils.d("webview", "无法处理：" + url);
                    }
                    // Returns true even when no app can handle the link, so the WebView never
                    // tries to load these schemes itself.
                    return true;
                } else if (!UrlManager.isHome(url)) {
                    // Every other non-home url loads in this same WebView, while the home url
                    // closes the activity instead.
                    view.loadUrl(url);
                    return true;
                } else {
                    WebViewActivtiy.this.finish();
                    return true;
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {

                // Sets a global flag, then replaces the failed page with the bundled error page;
                // that page's own onPageFinished also makes the WebView visible.
                AppContext.isError = true;

                view.loadUrl("file:///android_asset/html/error.html");

            }
        });

    }

    public static WebViewActivtiy instance;

    @Override
    public int getLayoutId() {
        return R.layout.webview_activity;
    }

    private void addListener() {
        mRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WebView>() {
            //下拉

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
                //刷新动作（网络请求）
                mWebView.reload();
                // Completion is reported right after reload is requested, so the pull indicator
                // closes without waiting for the page.
                mRefresh.onPullDownRefreshComplete();
                //刷新完成

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {

            }
        });
        menubtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // On the menu page, formed as weixinUrl plus menuurl, the back button reloads; on
                // any other url it steps back in the WebView history.
                if ((UrlTools.weixinUrl + UrlTools.menuurl).equals(urlString)) {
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

    }



}
