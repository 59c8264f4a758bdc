/*
 * Hosts a WebView inside a fragment, drives its loading dialogs and header bar, and routes page
 * navigation either to native screens or back into the same WebView. init sets up the view and
 * settings, then calls initClient (which installs the JavaScript bridge, chrome client and
 * download listener) and setListener (which installs the WebViewClient that inspects every URL).
 * Two loading dialogs share the _isVisible flag: mProgress follows page start and finish, while
 * progressDialog follows the load percentage. File picks pass through mUploadCallbackAboveL or
 * mUploadMessage until onActivityResult delivers the result. The header's message badge is
 * refreshed from RunTimeManager at init and on each posted MessageNumX event.
 */
package com.zentario.mobile.view.web;

import android.Manifest;
import android.app.Activity;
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
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.os.EnvironmentCompat;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.model.MenuModel;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.search.SearchActivity;
import com.zentario.mobile.util.DialogUtils;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.toast.ToastCompat;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.BindActivity;
import com.zentario.mobile.view.activity.TaoYijiFragActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.dynamic.RelevantActivtiy;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.weight.webview.ZentarioWebChromeClient;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class YYWebView extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener {

    /**
     * Created in init from R.id.newworkweb; every method that touches it assumes init has already
     * run.
     */
    private WebView webview;
    /**
     * Language code read once when the fragment is built; onReceivedError compares it with "en" to
     * pick the English or default error page.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * Start page, loaded in init and loaded again in onResume while the WebView has no URL; it
     * stays empty with the no-argument constructor.
     */
    protected String mUrl = "";
    /**
     * progressDialog follows onProgressChanged and mProgress follows page start and finish; each
     * is set to null when dismissed, so the next show builds a new one.
     */
    protected CallLogLoadingDialog progressDialog, mProgress;

    ZentaRioTitleBar headerbar;
    /**
     * Chooses the header title in init: 1, 2 and 3 each set a different string, and any other
     * value, including the default 0, leaves the title as it is.
     */
    public int isTitleLine = 0;
    int ispingmu = 1;
    private boolean isjiazai = true;

    /**
     * Set in onResume and cleared in onPause; showProgress, startProgressDialog and
     * stopProgressDialog do nothing while it is false.
     */
    private boolean _isVisible;

    /**
     * Static reference to the most recently initialised fragment, assigned in init.
     */
    public static YYWebView instance = null;

    /**
     * Last percentage reported by onProgressChanged; 100 closes progressDialog and any other value
     * opens it.
     */
    protected int loadProgress = 0;

    private String mCameraPhotoPath = null;
    /**
     * Pending callback for the older openFileChooser path, answered in onActivityResult for
     * request code 2.
     */
    ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback from onShowFileChooser, answered in onActivityResult or with null when
     * permission is refused.
     */
    ValueCallback<Uri[]> mUploadCallbackAboveL;
    private final int PINK_RESULT = 2;
    private SlidingMenu menu_R;
    private long size = 0L;

    public YYWebView() {
    }

    /**
     * Leaves indexUrl null, so the url.equals(indexUrl) check in onPageStarted never matches.
     */
    public YYWebView(String url, int isTitleLine) {
        this.mUrl = url;
        this.isTitleLine = isTitleLine;
    }

    /**
     * Last URL that shouldOverrideUrlLoading let through to the general branch;
     * onConfigurationChanged loads it again.
     */
    public String newurl;

    /**
     * The only constructor that sets the start page, the early-return URL for onPageStarted and
     * the title choice together.
     */
    public YYWebView(String url, String indexUrl, int isTitleLine) {
        this.mUrl = url;
        this.indexUrl = indexUrl;
        this.isTitleLine = isTitleLine;
    }

    @Override
    public void init() {
        // EventEngine.register here pairs with uregister in onDestroy, so MessageNumX events reach
        // onEventMainThread only between those two calls.
        super.init();
        EventEngine.register(this);
        instance = this;
        mProgress = new CallLogLoadingDialog(getActivity(), R.style.DialogLoadingTheme);
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        headerbar.setVisibility(View.VISIBLE);
        headerbar.setOnTitleBarClickListener(this);
        //返回
        headerbar.setLeftImageGone();
        setHeader(headerbar, this);
        // Example: isTitleLine 2 shows R.string.home_xiaoshoukanban; the (url, indexUrl)
        // constructor leaves it at 0, so no case runs.
        switch (isTitleLine) {
            case 1:
                headerbar.setTitle(getString(R.string.manger_sales_funnel));
                break;
            case 2:
                headerbar.setTitle(getString(R.string.home_xiaoshoukanban));
                break;
            case 3:
                headerbar.setTitle(getString(R.string.yingyongshichang));
                break;
        }

        webview = (WebView) findViewById(R.id.newworkweb);
        /** 指定焦点到view。  */
        webview.requestFocus();
        // Forces software rendering for this WebView only.
        webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Settings and clients are applied after this call within the same init pass. onResume
        // loads mUrl again only while the WebView reports no URL.
        webview.loadUrl(mUrl);
        WebSettings webSettings = webview.getSettings();
        // 设置支持JAVASCRIPT
        webSettings.setJavaScriptEnabled(true);
        // 启用或禁用 WebView 访问文件数据
        webSettings.setAllowFileAccess(false);
        webSettings.setSupportZoom(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        /** 是否不从网络加载图片 false是，true不是 */
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSavePassword(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Points the WebView database storage at the app's cache directory.
        webSettings.setDatabasePath(getActivity().getApplicationContext().getCacheDir().getAbsolutePath());
        // initClient runs before setListener, so the JavaScript bridge and chrome client are in
        // place before the WebViewClient is set; setListener replaces any client set earlier.
        initClient();
        // Mixed-content mode exists only from Lollipop on, so older devices keep the WebView
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Fills the message badge once at start-up; later changes arrive through
        // onEventMainThread.
        MessageSetNCL();
        setListener();

    }

    @Override
    public void onPause() {
        // Clearing the flag before super.onPause keeps the loading dialogs from being shown or
        // dismissed while the fragment is hidden.
        _isVisible = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        _isVisible = true;
        super.onResume();
        if (webview != null && webview.getUrl() == null) {
            // Resume loads mUrl only while the WebView has no page yet, so the page the user had
            // moved to is kept.
            webview.loadUrl(mUrl);
        }
    }

    /**
     * Shows the page-load dialog only while the fragment is visible. stopProgress sets mProgress
     * to null after each finished page, so the first branch builds a fresh dialog with the loading
     * text before it is shown.
     */
    protected void showProgress() {
        if (_isVisible) {
            if (null == mProgress) {
                mProgress = new CallLogLoadingDialog(getActivity(), R.style.DialogLoadingTheme);
                mProgress.show();
                mProgress.settext(getString(R.string.loading));
            }
            if (null != mProgress) {

                mProgress.setCancelable(true);
                mProgress.setCanceledOnTouchOutside(false);

                mProgress.show();
            }
        }
    }

    /**
     * 加载完毕，停止进度条
     */
    protected void stopProgress() {
        // Unlike stopProgressDialog this does not check _isVisible, so onPageFinished closes the
        // dialog even after onPause; a failed dismiss is only logged and mProgress then keeps its
        // old reference.
        if (null != mProgress) {
            try {
                mProgress.dismiss();
                mProgress = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.newworkwebview;
    }

    @Override
    public void setListener() {
        // Replaces any earlier WebViewClient; every link and page event of this WebView passes
        // through the client below.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(R.string.notification_error_ssl_cert_invalid);
                builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        handler.cancel();
                    }
                });
                builder.create().show();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                LogUtils.d("webview", "开始加载url" + url);
                // The dialog opens before the indexUrl check, so the index page also shows it;
                // onPageFinished closes it.
                showProgress();
                // On the index page the method returns before super.onPageStarted and sends no
                // broadcast.
                if (url.equals(indexUrl)) {
                    return;
                } else if (url.equals(UrlTools.loginurl)) {
                    // Broadcasts an Intent whose action string is the login URL itself, so only
                    // receivers registered for that exact string get it.
                    Intent rollintent = new Intent(UrlTools.loginurl);
                    getActivity().sendBroadcast(rollintent);
                }
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtils.d("webview", "加载完成url" + url);

                // Marks in AppContext that a page has completed loading and makes the WebView
                // visible in case a caller hid it.
                AppContext.isFirst = true;
                webview.setVisibility(View.VISIBLE);
                stopProgress();
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {

                LogUtils.d("webview", "跳转：" + url);
                // A login URL opens BindActivity instead of loading in the page, and nothing below
                // runs.
                if (UrlManager.isWapLogin(url)) {
                    Intent tz = new Intent(getActivity(), BindActivity.class);
                    startActivity(tz);
                    return true;
                }
                // The header is hidden only while a URL containing "m=preAdd" is being opened and
                // shown again for any other URL that reaches this line.
                if (url.contains("m=preAdd")) {
                    headerbar.setVisibility(View.GONE);
                } else {
                    headerbar.setVisibility(View.VISIBLE);
                }
                if (url.contains("/wx_taskquery.action?m=query&id=")) {
                    // The id is the text between the positions Tools.getCharacterPosition reports
                    // for the second '=' and the second '&', or the end when there is none.
                    String str4 = url.substring(Tools.getCharacterPosition(url,
                            "=", 2) + 1, Tools.getCharacterPositionOrEnd(url, "&", 2));
                    Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                    intent.putExtra("web", str4);
                    // Ids starting with "bef" or "bfa" use UrlTools.getObjectUrl_z and add
                    // from=newwebview; other ids use UrlTools.getObjectUrl.
                    if (str4.startsWith("bef") || str4.startsWith("bfa")) {
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(str4));
                        intent.putExtra("from", "newwebview");
                    } else {
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(str4));
                    }
                    startActivity(intent);
                    return true;
                }

                // Runs only when the URL holds both a query.action path and "m=query"; if it has
                // no "id=" or the id comes out empty, control falls through to the scheme and home
                // checks below.
                if ((url.contains("/weiquery.action") || url.contains("query.action")) && url.contains("m=query")) {
                    String str3;
                    if (url.contains("id=")) {
                        int indexid = url.indexOf("id=");
                        int indexmquery = url.indexOf("m=query");
                        // Example: "…/query.action?m=query&id=bef12" has id= after m=query, so
                        // everything after "id=" gives "bef12"; "…/query.action?id=77&m=query"
                        // takes the text between "id=" and "&m=query", giving "77".
                        if (indexid > indexmquery) {
                            str3 = url.substring(url.indexOf("id=") + 3);
                        } else {
                            str3 = url.substring(url.indexOf("id=") + 3, url.indexOf("&m=query"));
                        }
                        // 把url给的存储地址拆分
                        if (url.lastIndexOf("&rtnURL") > url.indexOf("&id=") && url.indexOf("&id=") != -1) {
                            String a = url.substring(
                                    url.indexOf("&id=") + 1,
                                    url.lastIndexOf("&rtnURL"));
                            String replace = a.replace("id=", "");
                            str3 = replace;
                        }

                        if (!TextUtils.isEmpty(str3)) {
                            Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                            intent.putExtra("web", str3);
                            // Same prefix rule as the task-query branch, but without the "from"
                            // extra.
                            if (str3.startsWith("bef") || str3.startsWith("bfa")) {
                                intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(str3));
                            } else {
                                intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(str3));
                            }
                            startActivity(intent);
                            return true;
                        }
                    }
                } else if (url.contains("/weiquery.action?id=")) {

                    String id = url.substring(Tools.getCharacterPosition(url,
                            "=", 2) + 1, url.length());
                    Tools.i("followService", id);
                    // Taking Tools.getCharacterPosition as the index of the nth '=',
                    // "…/weiquery.action?id=42&t=query" gives id "query"; str3 then runs from
                    // after the first '=' and drops the last eight characters ("&t=query"), giving
                    // "42", which opens RelevantActivtiy on UrlManager.APP_UR.
                    if (id.equals("query")) {
                        String str3 = url.substring(Tools.getCharacterPosition(url,
                                "=", 1) + 1, url.length() - 8);
                        Tools.i("followService", str3);

                        Intent intent = new Intent(getActivity(), RelevantActivtiy.class);
                        intent.putExtra("web", str3);
                        intent.putExtra("web.url", UrlManager.APP_UR + UrlTools.getObjectUrl(str3));
                        startActivity(intent);
                        return true;
                    }
                } else {
                    // Takes the id between the first '=' and the first '&' (or the end), opens
                    // BeauInfoActivity with the same prefix rule as above, and stops any load
                    // already running in the WebView.
                    if (url.contains("wx_taskquery.action?id=")) {
                        String str3 = url.substring(Tools.getCharacterPosition(url,
                                "=", 1) + 1, Tools.getCharacterPositionOrEnd(url, "&", 1));
                        Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                        intent.putExtra("web", str3);
                        if (str3.startsWith("bef") || str3.startsWith("bfa")) {
                            intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(str3));
                        } else {
                            intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(str3));
                        }


                        startActivity(intent);
                        webview.stopLoading();
                        return true;
                    }
                    // The report URL opens Newwebview1 and stores the URL in AppContext.urlString;
                    // there is no return here, so the same URL still goes through the checks below
                    // and is loaded in this WebView unless UrlManager.isHome matches.
                    if (url.contains("weixinlistRunReport.action?reportId=") && isjiazai == true) {
                        Intent intent = new Intent(getActivity(), Newwebview1.class);
                        startActivity(intent);
                        AppContext.urlString = url;
                    } else {
                        // Kept so onConfigurationChanged can load it again; the activity is also
                        // locked to portrait before the load.
                        newurl = url;
                        //设为竖屏
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                    }
                }

                // These schemes go to another app through ACTION_VIEW; when no app handles them
                // the exception is only logged and the WebView still does not load the URL.
                if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:") || url.startsWith("smsto:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }

                // The home URL is not loaded here.
                if (UrlManager.isHome(url)) {
                    return true;
                }

                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // Sets the shared AppContext.isError flag and replaces the failed page with a
                // bundled error page chosen by mEns.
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
        // Loads the last URL recorded by shouldOverrideUrlLoading again after a configuration
        // change; nothing is loaded while newurl is null or empty.
        if (newurl != null && !"".equals(newurl))
            webview.loadUrl(newurl);
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no more MessageNumX events reach a destroyed
        // fragment.
        EventEngine.uregister(this);
        super.onDestroy();
    }

    /**
     * Called with each MessageNumX posted through EventEngine while registered; the event itself
     * is not read, the count is fetched again from RunTimeManager.
     */
    public void onEventMainThread(MessageNumX r) {

        MessageSetNCL();
    }

    /**
     * Writes the unread count as text and picks which badge view shows: 1 to 99 turns on TzView
     * only, above 99 turns on NumView only, and 0 or less hides both. Example: 150 sets text
     * "150", TzView 0 and NumView 1. Does nothing before init has found headerbar.
     */
    public void MessageSetNCL() {

        long num = RunTimeManager.getInstance().getMessageNx();
        if (null != headerbar) {
            headerbar.setTzText(num + "");
            if (num > 0) {
                headerbar.setTzView(1);
                headerbar.setNumView(0);
                if (num > 99) {
                    headerbar.setTzView(0);
                    headerbar.setNumView(1);
                }
            } else {
                headerbar.setTzView(0);
                headerbar.setNumView(0);
            }
        }
    }

    /**
     * Compared in onPageStarted; null unless a constructor taking indexUrl was used.
     */
    private String indexUrl;

    public YYWebView(String url, String indexUrl) {
        this.mUrl = url;
        this.indexUrl = indexUrl;
    }

    @Override
    public void onClickRight(View v) {
        // Posts a MenuToggleEvent with arguments false and true for whichever subscriber toggles
        // the menu.
        EventEngine.post(new MenuToggleEvent(false, true));
    }

    @Override
    public void onClickLeft(View v) {
        // Opens TaoYijiFragActivity with the fixed code "zentario_mobile_004".
        TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_004");
    }


    protected void initClient() {
        // Pages reach JsInteration as the JavaScript object "zentario".
        webview.addJavascriptInterface(new JsInteration(), "zentario");
        webview.setWebChromeClient(new ZentarioWebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Stored before super is called, so the 100 test below uses the value just
                // reported.
                loadProgress = newProgress;
                super.onProgressChanged(view, newProgress);
                if (loadProgress == 100) {
                    stopProgressDialog();
                } else {
                    startProgressDialog();
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                }
                mUploadCallbackAboveL = filePathCallback;

                ToastCompat compat = ToastCompat.makeTipToast(getContext().getString(R.string.permission_write), -1);
                PermissionX.init(YYWebView.this)
                    .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .onBeforeRequestExplain((ExplainScope scope, List<String> deniedList) -> {
                        compat.show();
                        scope.showRequestAgain(deniedList);
                    }).onForwardToSettings((ForwardScope forwardScope, List<String> deniedList) -> {
                        forwardScope.showForwardToSettingsDialog(deniedList,
                            getContext().getString(R.string.permission_from_setting),
                            getContext().getString(R.string.permission_ok),
                            getContext().getString(R.string.permission_cancel));
                    }).request((allGranted, grantedList, deniedList) -> {
                        compat.cancel();
                        if (allGranted) {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("*/*");
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            startActivityForResult(intent, 1);
                        } else if (mUploadCallbackAboveL != null) {
                            mUploadCallbackAboveL.onReceiveValue(null);
                            mUploadCallbackAboveL = null;
                        }
                    });

                return true;
            }

            // Older file-chooser entry point: a request that arrives while mUploadMessage is still
            // pending is ignored, and the picker result comes back under request code 2.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                if (mUploadMessage != null) {
                    return;
                }
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "选择文件"), 2);

            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType, String capture) {
                openFileChooser(uploadMsg, AcceptType);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsgs) {
                openFileChooser(uploadMsgs, "");
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                Activity activity = getActivity();
                if (activity == null || activity.isFinishing()) {
                    callback.invoke(origin, false, false);
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(origin + " wants to use your location");
                builder.setCancelable(false);
                builder.setPositiveButton("allow", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, false);
                    }
                });
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                });
                builder.create().show();
            }
        });
        // Downloads are not saved by the WebView; the download URL is handed to another app
        // through ACTION_VIEW and the progress dialog is closed.
        webview.setDownloadListener(new DownloadListener() {
            /**
             * s 表示文档的下载地址
             */
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                Uri uri = Uri.parse(s);
                Intent download = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(download);
                stopProgressDialog();

            }

        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_CANCELED) {
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
            }
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2) {
                if (null == mUploadMessage)
                    return;
                Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
                    : intent.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
            if (null == mUploadCallbackAboveL) {
                super.onActivityResult(requestCode, resultCode, intent);
                return;
            }
            Uri[] result = null;
            if (intent != null) {
                result = new Uri[]{intent.getData()};
            } else {
                if (mCameraPhotoPath != null)
                    result = new Uri[]{Uri.fromFile(new File(mCameraPhotoPath))};
            }
            mUploadCallbackAboveL.onReceiveValue(result);
            mUploadCallbackAboveL = null;
        }
    }

    public class JsInteration {

        /**
         * Casts mContext to Activity and finishes it.
         */
        @JavascriptInterface
        public void back() {
            ((Activity) mContext).finish();
        }

        @JavascriptInterface
        public void home() {
            DialogUtils.Exit(mContext);
        }

        @JavascriptInterface
        public void refresh() {
            // JavaScript interface calls arrive on a WebView background thread, so the reload is
            // posted to run on the WebView's own thread.
            webview.post(() -> webview.reload());
        }
    }

    /**
     * Builds the dialog on first use and shows it; a dialog that exists but is hidden is shown
     * again, and a failing show is only logged.
     */
    protected void startProgressDialog() {
        if (_isVisible) {
            if (progressDialog == null) {
                progressDialog = new CallLogLoadingDialog(getActivity(), R.style.DialogLoadingTheme);
                progressDialog.setCancelable(true);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                progressDialog.settext(getString(R.string.loading));
            }
            if (!progressDialog.isShowing()) {
                try {
                    progressDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 加载完毕，停止进度条
     */
    protected void stopProgressDialog() {
        // Does nothing while the fragment is hidden, so a dialog still open at onPause stays until
        // a later call after onResume.
        if (_isVisible) {
            if (null != progressDialog) {
                try {
                    progressDialog.dismiss();
                    progressDialog = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Names the file JPEG_ plus the current local time as yyyyMMdd_HHmmss with .jpg, in the app's
     * external Pictures folder or a CApplication.SAVE_PHOTO_PATH subfolder created on demand. When
     * that storage is not mounted, the same name is used in the internal cache directory.
     */
    private File createImageFile() {
        // Create an image file name
        Date now = new Date();
        String imageFileName = String.format("JPEG_%s.jpg", new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(now));
        File storageDir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!TextUtils.isEmpty(CApplication.SAVE_PHOTO_PATH)) {
            storageDir = new File(storageDir, CApplication.SAVE_PHOTO_PATH);
            if (!storageDir.exists()) storageDir.mkdirs();
        }
        File imageFile = new File(storageDir, imageFileName);
        if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(imageFile))) {
            imageFile = new File(getContext().getCacheDir(), imageFileName);
        }
        return imageFile;
    }

    // 点击搜索
    @Override
    public void onClickSearch(View v) {
        // The cast assumes the fragment sits in MainUIActivity; any other host activity throws
        // ClassCastException here.
        MainUIActivity activity = (MainUIActivity) getActivity();
        List<MenuModel> menuList = new ArrayList<>();
        List<MenuModel> sendmenus = activity.getSendmenus();

        Intent intent;
        intent = new Intent(getActivity(), SearchActivity.class);
        Bundle b = new Bundle();
        // Passes the activity's menu list to SearchActivity under "sort.filter"; the cast needs
        // the list object itself to be Serializable.
        b.putSerializable("sort.filter", (Serializable) sendmenus);
        intent.putExtras(b);
        startActivity(intent);
    }
}
