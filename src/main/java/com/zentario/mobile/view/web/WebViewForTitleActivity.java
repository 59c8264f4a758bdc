/*
 * Shows a web page in a WebView under a title bar and routes the links tapped inside it. init
 * reads the start URL from the shared AppContext.urlString, picks a title from the TYPE extra,
 * loads the page and installs the WebViewClient from setListener. That client drives the loading
 * dialog through showProgress and stopProgress, hands certain query and report links to native
 * activities, and opens mail, map, phone and SMS links in other apps. Most other links load in
 * place. The last link loaded that way is kept in newurl so onConfigurationChanged can reload it,
 * and the static instance exposes the live activity.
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

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.MenuToggleEventR;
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
import com.zentario.mobile.view.base.BaseFragmentActivity;
import com.zentario.mobile.view.dynamic.RelevantActivtiy;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class WebViewForTitleActivity extends BaseFragmentActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    /**
     * Filled by WebViewForTitleActivity$$ViewBinder when onCreate calls ButterKnife.bind, and null
     * before that, so init can only run after the bind.
     */
    ZentaRioTitleBar headerbar;

    private WebView webview;
    /**
     * Read once when the activity object is constructed; onReceivedError uses it to choose the
     * English or the default error page, so a later language change is not seen by this instance.
     */
    private  String mEns =RunTimeManager.getInstance().getlanguage();
    /**
     * Set in init and cleared in onDestroy only if it still points at this activity, so destroying
     * an older copy does not clear the reference to a newer one.
     */
    public static WebViewForTitleActivity instance;
    protected String mUrl = "";
    /**
     * Holds the last link that reached the final else branch of shouldOverrideUrlLoading;
     * onConfigurationChanged reloads it.
     */
    public String  newurl;
    protected CallLogLoadingDialog mProgress;
    int ispingmu=1;
    private boolean isjiazai=true;
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        headerbar.setVisibility(View.VISIBLE);
        headerbar.setRightImageGone();
        instance = this;
        headerbar.setOnTitleBarClickListener(this);
        // Created here but shown only by showProgress; once stopProgress dismisses it and sets it
        // to null, the next showProgress builds a fresh dialog.
        mProgress=new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);

        webview=(WebView) findViewById(R.id.newworkweb);
        webview.requestFocus();
        webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        mUrl= AppContext.urlString;
        // TYPE defaults to 1, so a missing extra gets the first title; any value other than 1 or 2
        // leaves the title bar's title unchanged.
        int type = getIntent().getIntExtra("TYPE",1);
        if(type==1){
            headerbar.setTitle(getString(R.string.yinsixiangqing));
        }else if(type==2){
            headerbar.setTitle(getString(R.string.fuwuxiangqing));
        }

        webview.loadUrl(mUrl);

        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setSupportZoom(true);
        webSettings.setSavePassword(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setUseWideViewPort(true);// 设置此属性，可任意比例缩放
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setSupportZoom(true); // 支持缩放
        webview.getSettings().setBuiltInZoomControls(true); // 设置出现缩放工具
        webview.getSettings().setDisplayZoomControls(false);// 不显示webview缩放按钮
        webSettings.setDomStorageEnabled(true);//开启DOM Storage功能
        webSettings.setDatabaseEnabled(true);//开启Datebase storage API功能
        webSettings.setDatabasePath(getApplicationContext().getCacheDir().getAbsolutePath());//设置数据库目录

        // setMixedContentMode exists only from API 21, hence the version check; compatibility mode
        // lets an HTTPS page load some HTTP sub-resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        setListener();
    }

    /**
     * True only between onResume and onPause, and false until the first onResume, so showProgress
     * does nothing while the activity is not in the foreground.
     */
    private boolean _isVisible;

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

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        // The layout used here must contain both R.id.newworkweb, looked up in init, and
        // R.id.headerbar, which the ViewBinder requires.
        return R.layout.newworkwebview;
    }

    /**
     * A null mProgress means stopProgress has already dismissed the previous dialog, so a new one
     * is built and labelled. The second block then applies the cancel rules, back key yes and
     * outside touch no, and shows the dialog.
     */
    protected void showProgress() {
        /**判断Activity是否处于显示状态**/
        if (!_isVisible)
            return;

        if (mProgress == null) {
            mProgress =new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
            mProgress.show();
            mProgress.settext(getString(R.string.loading));

        }

        if (mProgress != null) {
            mProgress.setCancelable(true);
            mProgress.setCanceledOnTouchOutside(false);
            mProgress.show();
        }
    }

    /**
     * Setting the field to null after dismiss makes the next showProgress create a new dialog; any
     * exception from dismiss is printed and ignored.
     */
    protected void stopProgress() {
        if (mProgress != null) {
           try {
            mProgress.dismiss();
            mProgress = null;}catch (Exception e){e.printStackTrace();}
        }
    }
    /**
     * Installs the WebViewClient that holds all link routing. It reads and writes this activity's
     * newurl and mProgress, as well as the shared AppContext fields.
     */
    public void setListener(){
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                AlertDialog.Builder builder =
                        new AlertDialog.Builder(WebViewForTitleActivity.this);
                builder.setMessage(R.string.notification_error_ssl_cert_invalid);
                builder.setPositiveButton("continue",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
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
                // A back-key cancel also cancels the handler, so the pending SSL decision gets an
                // answer on every way out of the dialog.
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
                LogUtils.d("webview", "开始加载url"+url);
                // showProgress runs before the URL checks, so the dialog also appears for the
                // index URL, which returns early.
                showProgress();
                // For AppContext.indexUrl the method returns before super.onPageStarted. For
                // UrlTools.loginurl it broadcasts an Intent whose action is that URL string, which
                // notifies receivers registered for that action.
                if(url .equals(AppContext.indexUrl) ){
                    return;
                }else if(url.equals(UrlTools.loginurl)){
                    Intent intent = new Intent(UrlTools.loginurl);
                    sendBroadcast(intent);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtils.d("webview", "加载完成url" + url);
                // Set after every finished load, including the asset error pages that
                // onReceivedError loads.
                AppContext.isFirst=true;
                webview.setVisibility(View.VISIBLE);
                stopProgress();

                super.onPageFinished(view, url);

            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
                LogUtils.d("webview", "跳转："+urlString);
                if (UrlManager.isWapLogin(urlString)){
                    Intent intent = new Intent(WebViewForTitleActivity.this, BindActivity.class);
                    startActivity(intent);
                    return true;
                }
                else if (urlString.contains("/wx_taskquery.action?m=query&id=")) {
                    // The id runs from just past the position Tools.getCharacterPosition gives for
                    // '=' (argument 2) up to the position Tools.getCharacterPositionOrEnd gives
                    // for '&'. A bef or bfa prefix selects getObjectUrl_z and adds
                    // from=newwebview.
                    String id = urlString.substring(Tools.getCharacterPosition(urlString, "=",
                            2) + 1, Tools.getCharacterPositionOrEnd(urlString, "&", 2));
                    Intent intent = new Intent(WebViewForTitleActivity.this, BeauInfoActivity.class);
                    intent.putExtra("web", id);
                    if(id.startsWith("bef")||id.startsWith("bfa")){
                        intent.putExtra("web.url", UrlManager.getRootUrl()+UrlTools.getObjectUrl_z(id));
                        intent.putExtra("from", "newwebview");
                    }else{
                        intent.putExtra("web.url", UrlManager.getRootUrl()+UrlTools.getObjectUrl(id));
                    }
                    startActivity(intent);
                    return true;
                    //查看详情
                } else if ((urlString.contains("/weiquery.action") ||
                        urlString.contains("query.action")) && urlString.contains("m=query")) {
                    // Example: '/weiquery.action?m=query&id=bef12' has id= after m=query, so id is
                    // everything after it, 'bef12'. '/weiquery.action?id=abc&m=query' is cut
                    // between id= and &m=query, giving 'abc'. Without id= nothing returns and the
                    // URL falls through.
                    String id;
                    if (urlString.contains("id=")) {
                        if (urlString.indexOf("id=") > urlString.indexOf("m=query")) {
                            id = urlString.substring(urlString.indexOf("id=") + 3);
                        } else {
                            id = urlString.substring(urlString.indexOf("id=") + 3, urlString.indexOf("&m=query"));
                        }
                        Intent intent = new Intent(WebViewForTitleActivity.this, BeauInfoActivity.class);
                        intent.putExtra("web", id);
                        if (id.startsWith("bef") || id.startsWith("bfa")) {
                            intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(id));
                        } else {
                            intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(id));
                        }
                        startActivity(intent);
                        return true;
                        //查看详情
                    }
                }else  if (urlString.contains("/weiquery.action?id=")) {
                    // The id starts just past the position for the second '='. When that id equals
                    // 'query', targetId is cut from just past the first '=' position and drops the
                    // last 8 characters, and RelevantActivtiy opens with UrlManager.APP_UR as the
                    // base.
                    String id = urlString.substring(Tools.getCharacterPosition(urlString, "=",
                            2) + 1, urlString.length());
                    Tools.i("followService",id);
                    if (id.equals("query")) {
                        String targetId = urlString.substring(Tools.getCharacterPosition(urlString, "=",
                                1) + 1, urlString.length()-8);
                        Tools.i("followService",targetId);
                        Intent intent = new Intent(WebViewForTitleActivity.this, RelevantActivtiy.class);
                        intent.putExtra("web", targetId);
                        intent.putExtra("web.url", UrlManager.APP_UR + UrlTools.getObjectUrl(targetId));
                        startActivity(intent);
                        return true;
                    }
                } else if (urlString.contains("wx_taskquery.action?id=")) {
                    String id = urlString.substring(Tools.getCharacterPosition(urlString, "=", 1) + 1,
                            Tools.getCharacterPositionOrEnd(urlString, "&", 1));
                    Intent intent = new Intent(WebViewForTitleActivity.this, BeauInfoActivity.class);
                    intent.putExtra("web", id);

                    if (id.startsWith("bef") || id.startsWith("bfa")) {
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(id));
                    } else {
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(id));
                    }
                    startActivity(intent);
                    // Unlike the other detail branches, this one also stops the current load
                    // before returning.
                    webview.stopLoading();
                    return true;
                }else if(urlString.contains("weixinlistRunReport.action?reportId=") && isjiazai){
                    // Opens Newwebview1 and stores the link in AppContext.urlString, the same
                    // shared slot that init reads its start URL from. There is no return here, so
                    // the link also reaches the loadUrl below.
                    Intent intent = new Intent(WebViewForTitleActivity.this, Newwebview1.class);
                    startActivity(intent);
                    AppContext.urlString=urlString;
                }else if(urlString.contains("weidashboardList") || urlString.contains("weixinreportlist")){

                    // Links to these dashboard or report lists close this screen.
                    finish();
                }else{
                    // Every link not matched above is remembered for onConfigurationChanged and
                    // locks the screen to portrait.
                    newurl=urlString;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏

                }
                // These schemes go to whatever app handles ACTION_VIEW; if none is installed the
                // exception is printed, and the link is still consumed by returning true.
                if (urlString.startsWith("mailto:") || urlString.startsWith("geo:") || urlString.startsWith("tel:")
                        || urlString.startsWith("smsto:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                if (urlString.contains("WeiXin_getUserTabList.action?appId")) {
                }
                // Both cases return true, so the WebView never navigates on its own: home links
                // are dropped and every other link is loaded explicitly with view.loadUrl.
                if (UrlManager.isHome(urlString)) {
                    return true;
                } else {
                    view.loadUrl(urlString);
                    return true;
                }
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Flags the failure in the shared AppContext and replaces the failed page with a
                // bundled asset page, in English when mEns is 'en'.
                AppContext.isError = true;

                if("en".equals(mEns)){
                    view.loadUrl("file:///android_asset/html/en_error.html");
                }else{
                    view.loadUrl("file:///android_asset/html/error.html");
                }
            }

        });
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Runs only when the activity handles configuration changes itself instead of being
        // recreated. It reloads newurl and does nothing while newurl is null or empty.
        super.onConfigurationChanged(newConfig);

        if (newurl != null && !"".equals(newurl)){
            webview.loadUrl(newurl);
        }
    }

    @Override
    public void onClickLeft(View view) {
        finish();
    }

    @Override
    public void onClickRight(View view) {
        // Posts MenuToggleEventR(false, true) on the EventEngine bus for any subscriber that
        // handles it.
        EventEngine.post(new MenuToggleEventR(false,true));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind fills headerbar through the ViewBinder, and init dereferences
        // headerbar, so init has to run after this bind.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
