/*
 * Activity that hosts a WebView opened on the URL stored in AppContext.urlString and routes each
 * link the page tries to open. init sets up the view and its settings, then setListener installs a
 * WebViewClient that shows the loading dialog when a page starts, hides it when the page finishes,
 * and swaps in a bundled error page on failure. shouldOverrideUrlLoading matches URL patterns and
 * does one of several things: it opens BindActivity, BeauInfoActivity, RelevantActivtiy or
 * Newwebview1 with extras; finishes the activity; hands mail, map, phone and SMS links to the
 * system; or loads the URL in place. The static instance field and the AppContext flags it sets
 * are state visible outside this class.
 */
package com.zentario.mobile.view.web;

import android.content.ActivityNotFoundException;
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

import com.zentario.cloudframe.util.LogUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.BindActivity;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.dynamic.RelevantActivtiy;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.litesuits.android.log.Log;

public class LearnWebView extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    private WebView webview;

    /**
     * Read once when the activity is built; onReceivedError picks the English error page only when
     * this equals "en".
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    /**
     * Set from AppContext.urlString in init; after that it is only logged in setListener.
     */
    protected String mUrl = "";

    int ispingmu = 1;


    /**
     * Points at the most recently initialised LearnWebView.
     */
    public static LearnWebView instance = null;
    /**
     * True between onResume and onPause; showProgress does nothing while it is false.
     */
    private boolean _isVisible;
    /**
     * Created in init, set to null by stopProgress, and rebuilt by showProgress when null.
     */
    protected CallLogLoadingDialog mProgress;

    @Override
    public int getLayoutId() {
        return R.layout.newworkwebview;
    }


    @Override
    public void onPause() {
        _isVisible = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        _isVisible = true;
        super.onResume();
    }

    /**
     * A null dialog is rebuilt, shown and given the loading text. A dialog kept from init skips
     * that block, so it is shown without the settext call.
     */
    protected void showProgress() {
        if (_isVisible) {
            if (mProgress == null) {
                mProgress = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
                mProgress.show();
                mProgress.settext(getString(R.string.loading));
            }
            // Always non-null here after the block above, so every visible call ends by applying
            // the cancel rules and calling show().
            if (mProgress != null) {
                mProgress.setCancelable(true);//点击回退键可以取消加载框
                mProgress.setCanceledOnTouchOutside(false);//点击加载框以外的区域是否可以取消该加载框
                mProgress.show();
            }
        }
    }

    /**
     * Dismisses the dialog whether or not the activity is visible. Nulling mProgress
     * makes the next showProgress build a fresh dialog.
     */
    protected void stopProgress() {
        if (mProgress != null) {
            try {
                mProgress.dismiss();
                mProgress = null;
            } catch (Exception ex) {
                // If dismiss throws, mProgress still holds the old dialog, and the next
                // showProgress reuses it instead of building a new one.
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Publishes this activity through the static instance field.
        instance = this;
        // A dialog exists from the start, so the first showProgress skips its rebuild branch.
        mProgress = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);

        webview = (WebView) findViewById(R.id.newworkweb);
        webview.requestFocus();
        webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);//软件绘制
        mUrl = AppContext.urlString;//获取配置的url
        webview.loadUrl(mUrl);
        webview.reload();
        WebSettings webstting = webview.getSettings();
        webstting.setJavaScriptEnabled(true);// 支持JS
        webstting.setAllowFileAccess(true);
        webstting.setSupportZoom(true);
        webstting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webstting.setBlockNetworkImage(false);
        webstting.setJavaScriptCanOpenWindowsAutomatically(true);
        webstting.setDomStorageEnabled(true);
        webstting.setDatabaseEnabled(true);
        String dir = getApplicationContext().getCacheDir().getAbsolutePath();
        webstting.setDatabasePath(dir);
        // Mixed-content mode exists only from Lollipop on, which is why the SDK check is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webstting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Installs the WebViewClient that drives the progress dialog and the URL routing.
        setListener();
    }

    /**
     * Starts true and is never changed in this class, so the report-link branch depends only on
     * the URL.
     */
    private boolean isjiazai = true;


    /**
     * setWebViewClient replaces any earlier client, so after repeated calls only the last client
     * is active.
     */
    public void setListener() {
        Log.d("webview", "webview" + mUrl);
        webview.setWebViewClient(new WebViewClient() {
            /**
             * 接收到 ssl错误时调用，交由系统默认处理（取消加载）
             */
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                LogUtils.d("webview","开始加载url"+url);
                showProgress();
                // The index URL skips the superclass call. Every other URL reaches it, and an
                // exact match with UrlTools.loginurl first sends a broadcast whose action string
                // is that URL.
                if (url.equals(AppContext.indexUrl)) {

                } else {
                    if (url.equals(UrlTools.loginurl)) {
                        Intent intent = new Intent(UrlTools.loginurl);
                        sendBroadcast(intent);
                    }
                    super.onPageStarted(view, url, favicon);

                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtils.d("webview","加载完成url"+url);
                // Set on every finished page, including the bundled error page loaded by
                // onReceivedError.
                AppContext.isFirst=true;
                // 显示网页内容
                webview.setVisibility(View.VISIBLE);

                // 加载完成，取消显示加载进度条
                stopProgress();
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.d("webview","跳转："+url);
                //webview接收到sign值并跳转到登录页面
                if (UrlManager.isWapLogin(url)) {
                    // The URL itself is not loaded; the method goes straight to return true.
                    Intent intent = new Intent(LearnWebView.this, BindActivity.class);
                    startActivity(intent);
                } else if (url.contains("/wx_taskquery.action?m=query&id=")) {
                    Log.d("ceshiurl", "跳转之前：" + url);
                    // 将id捕获
                    // 跳转至详情界面
                    String id = url.substring(Tools.getCharacterPosition(url,
                            "=", 2) + 1, Tools.getCharacterPositionOrEnd(url, "&", 2));
                    Intent intent = new Intent(LearnWebView.this, BeauInfoActivity.class);// info跳转到详情界面
                    intent.putExtra("web", id);
                    // 判断id类型
                    if (id.startsWith("bef") || id.startsWith("bfa")) {
                        // 修改参数，为异步请求数据做准备
                        intent.putExtra("web.url", UrlManager.getRootUrl()
                                + UrlTools.getObjectUrl_z(id)); // 修改url地址，修改异步请求的url地址
                        // Only bef and bfa ids carry this from extra.
                        intent.putExtra("from", "newwebview");
                    } else {
                        intent.putExtra("web.url", UrlManager.getRootUrl()
                                + UrlTools.getObjectUrl(id)); // 修改url地址，修改异步请求的url地址
                    }
                    startActivity(intent);
                } else {
                    // Matches any query.action URL that contains m=query, which includes
                    // /weiquery.action. When such a URL has no id=, nothing opens here, control
                    // drops to the scheme check below, and the URL is loaded in place.
                    if ((url.contains("/weiquery.action") || url.contains("query.action")) && url.contains("m=query")) {
                        // 截取id
                        if (url.contains("id=")){
                            // subid is the index just past "id=". For
                            // .../weiquery.action?id=a01&m=query the id comes before m=query, so
                            // it is cut up to "&m=query", giving a01. For
                            // ...query.action?m=query&id=a01 it runs to the end, also giving a01.
                            int subid = url.indexOf("id=") + 3;
                            String id;
                            if (url.indexOf("id=") > url.indexOf("m=query")) {
                                id = url.substring(subid);
                            } else {
                                id = url.substring(subid, url.indexOf("&m=query"));
                            }
                            Intent intent = new Intent(LearnWebView.this, BeauInfoActivity.class);
                            intent.putExtra("web", id);
                            // 判断id类型，拼接URL
                            if (id.startsWith("bef") || id.startsWith("bfa")) {
                                intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(id));
                            } else {
                                intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(id));
                            }
                            startActivity(intent);
                            return true;
                        }
                    } else if (url.contains("/weiquery.action?id=")) {
                        String type = url.substring(Tools.getCharacterPosition(url, "=", 2)+1,url.length());
                        Tools.i("followService",type);
                        // Any other type falls through to the scheme check and is loaded in the
                        // WebView.
                        if (type.equals("query")){
                            // The id starts after the position Tools returns for the first '=' and
                            // stops eight characters before the end of the URL.
                            String id = url.substring(Tools.getCharacterPosition(url,"=",1)+1,url.length()-8);
                            Tools.i("followService",id);
                            Intent intent = new Intent(LearnWebView.this,RelevantActivtiy.class);
                            intent.putExtra("web",id);
                            // Built on UrlManager.APP_UR, while the BeauInfoActivity branches use
                            // UrlManager.getRootUrl().
                            intent.putExtra("web.url", UrlManager.APP_UR + UrlTools.getObjectUrl(id));
                            startActivity(intent);
                            return true;
                        }


                    } else {
                        // Unlike the other detail branches, this one also stops the current load
                        // before returning.
                        if (url.contains("wx_taskquery.action?id=")) {
                            String id = url.substring(Tools.getCharacterPosition(url, "=", 1) + 1, Tools.getCharacterPositionOrEnd(url, "&", 1));
                            Intent intent = new Intent(LearnWebView.this, BeauInfoActivity.class);// info跳转到详情界面
                            intent.putExtra("web", id);
                            if (id.startsWith("bef") || id.startsWith("bfa")){
                                intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(id));
                            }else{
                                intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(id));
                            }
                            startActivity(intent);
                            webview.stopLoading();
                            return true;
                        }
                        // Opens Newwebview1 with no extras and hands over the report URL through
                        // AppContext.urlString, the same static field this activity reads in init.
                        // No return follows, so the URL also reaches view.loadUrl below unless
                        // UrlManager.isHome matches.
                        if (url.contains("weixinlistRunReport.action?reportId=") && isjiazai) {
                            Intent intent = new Intent(LearnWebView.this, Newwebview1.class);
                            startActivity(intent);
                            AppContext.urlString = url;
                        } else if (url.contains("weidashboardList") || url.contains("weixinreportlist")) {//如果是返回到报表主界面，则完成当前界面

                            // finish() ends this screen, but the URL still goes on to the checks
                            // below and reaches view.loadUrl unless UrlManager.isHome matches.
                            LearnWebView.this.finish();

                        } else {
                            // Remembered so onConfigurationChanged can reload it; the screen is
                            // also locked to portrait.
                            newurl = url;
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                    }
                    // 电话、邮件、地图和短信交给系统处理
                    if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:") || url.startsWith("smsto:")) {

                        // If no app handles the scheme, the ActivityNotFoundException is only
                        // printed.
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (url.contains("WeiXin_getUserTabList.action?appId")) {

                        }
                        // Home URLs are neither loaded nor opened, so the WebView stays on its
                        // current page.
                        if (UrlManager.isHome(url)) {

                        } else {
                            view.loadUrl(url);
                        }
                    }
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Sets AppContext.isError, then replaces the failed page with a bundled asset
                // chosen by mEns.
                AppContext.isError = true;
                if ("en".equals(mEns)) {
                    view.loadUrl("file:///android_asset/html/en_error.html");
                } else {
                    view.loadUrl("file:///android_asset/html/error.html");
                }
            }
        });
    }

    /**
     * Last URL that reached the default branch of shouldOverrideUrlLoading.
     */
    public String newurl;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newurl != null && !"".equals(newurl)) {
            webview.loadUrl(newurl);
        }
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
