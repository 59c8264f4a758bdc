/*
 * Hosts a report web page in a WebView and turns selected in-page links into native detail
 * screens. onCreate picks the start URL, configures the WebView and calls setListener. The chrome
 * client drives the progress strip, the geolocation prompt and file picking. The view client shows
 * the error panel, toggles the title bar and routes every navigation. A file pick flows from the
 * chrome client through openImageChooserActivity and onActivityResult back to a stored callback,
 * and isfileReturn is shared along that path so shouldOverrideUrlLoading skips loading one URL.
 * The activity subscribes to EventEngine in onCreate and unsubscribes in onDestroy.
 */
package com.zentario.mobile.view.web;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.toast.ToastCompat;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.BindActivity;
import com.zentario.mobile.view.base.BaseSlidingRightActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.Watermark;
import com.permissionx.guolindev.PermissionX;

public class BaoBiaoWebActivity extends BaseSlidingRightActivity implements ZentaRioTitleBar.OnTitleBarClickListener, IEventLife {
    private String mEns = RunTimeManager.getInstance().getlanguage();//语言
    private WebView webview;//里面的webview
    private String webname;//中间的标题
    ZentaRioTitleBar headerbar;
    /**
     * Set to the newest instance in onCreate.
     */
    public static BaoBiaoWebActivity instance = null;
    /**
     * Start URL. It is AppContext.urlString unless the launching intent carries a non-empty "url"
     * extra.
     */
    protected String mUrl = "";
    /**
     * Loading dialog. stopProgress sets it to null, after which showProgress builds a new one.
     */
    protected CallLogLoadingDialog mProgress; //加载提示
    /**
     * Raised by the file chooser callbacks and by the Uri[] result path. shouldOverrideUrlLoading
     * clears it and then does not load that one URL itself.
     */
    private boolean isfileReturn = false;//是否只有文件一种返回
    /**
     * True only between onResume and onPause. showProgress does nothing while it is false.
     */
    private boolean _isVisible;//是否可见
    /**
     * URL of the last finished page, set in onPageFinished and checked by onClickLeft.
     */
    public String remeberUrl;//每次加载保存的url
    /**
     * Holds the orientation last requested by onClickRight, not the actual one. It starts as
     * portrait.
     */
    private boolean isPortrait = true;

    /**
     * Together with headerbar, these fields are filled by BaoBiaoWebActivity$$ViewBinder.bind and
     * cleared by its unbind.
     */
    RelativeLayout errortishiall;
    TextView againload;
    ProgressBar pbFileLoading;
    LinearLayout llFileLoading;

    @Override
    public int getLayoutId() {
        return R.layout.baobiaoweb;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes to EventEngine so onEventMainThread receives MenuToggleEventR; onDestroy
        // undoes this.
        instance = this;
        register();

        mProgress = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        webview = findViewById(R.id.newworkweb);
        webview.requestFocus();
        webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mUrl = AppContext.urlString;
        webname = getIntent().getStringExtra("webname");
        headerbar.setOnTitleBarClickListener(BaoBiaoWebActivity.this);
        if (webname != null) {
            headerbar.setTitle(webname);
        }
        String urlstrng = getIntent().getStringExtra("url");
        // The extra replaces the default and gets "&isapp=true" appended, e.g. "a.action?id=7"
        // becomes "a.action?id=7&isapp=true". The default URL is loaded unchanged.
        if (urlstrng != null && !TextUtils.isEmpty(urlstrng)) {
            mUrl = urlstrng + "&isapp=true";
        }
        webview.loadUrl(mUrl);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setBlockNetworkImage(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setBuiltInZoomControls(true);

        //设置数据库路径
        settings.setDatabaseEnabled(true);
        // Private app directory named "database", used only as the geolocation database path.
        String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        //启动地理位置支持
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(dir);
        settings.setDomStorageEnabled(true);
        settings.setSavePassword(false);

        //设置存储路径
        settings.setDatabasePath(getApplicationContext().getCacheDir().getAbsolutePath());

        // 添加与js交互的支持
        webview.addJavascriptInterface(new AndroidJsInterface(),"android");
        setListener();
        // The watermark appears only when CApplication.isshuiyin is set and a user id exists. Its
        // text is name, two spaces, department (empty when missing), a newline, then the user id,
        // e.g. "NAME  DEPT\nID".
        if (CApplication.isshuiyin) {
            String times = null;
            if (TextUtils.isEmpty(RunTimeManager.getInstance().getDepartment())) {
                times = "";
            } else {
                times = RunTimeManager.getInstance().getDepartment();
            }
            String text = RunTimeManager.getInstance().getUserName() + "  " + times + "\n" + RunTimeManager.getInstance().getUserId();
            if (!TextUtils.isEmpty(RunTimeManager.getInstance().getUserId())) {
                Watermark.getInstance().setText(text).setTextColor(0xff404040).setTextSize(13).show(BaoBiaoWebActivity.this);
            }
        }
    }

    @Override
    protected void onPause() {
        _isVisible = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        _isVisible = true;
        super.onResume();
    }

    /*在界面中显示弹出框*/
    protected void showProgress() {
        // Runs only while the screen is visible. If stopProgress dropped the dialog, a new one is
        // built and labelled with R.string.loading. In both cases the dialog can be cancelled with
        // back but not by touching outside it.
        if (_isVisible) {
            if (mProgress == null) {
                mProgress = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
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

    /*在界面中关闭弹出框*/
    protected void stopProgress() {
        // Dismisses the dialog and then nulls it, so the next showProgress recreates it. A failing
        // dismiss is only logged and leaves the reference set.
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
     * Installs both WebView clients; called once from onCreate after the settings are applied.
     */
    private void setListener() {
        webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                pbFileLoading.setProgress(newProgress);
                // The loading strip is hidden only at exactly 100 and shown again for any lower
                // value, so a new navigation brings it back.
                if (newProgress == 100) {
                    llFileLoading.setVisibility(View.GONE);
                } else {
                    llFileLoading.setVisibility(View.VISIBLE);
                    pbFileLoading.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                AlertDialog.Builder builder = new AlertDialog.Builder(BaoBiaoWebActivity.this);
                builder.setMessage(origin);
                builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {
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
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.invoke(origin, false, false);
                    }
                });
                builder.create().show();

                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            // Hidden overloads called by older WebView versions. They keep the single-Uri callback
            // in mUploadMessage and mark a file return as pending.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                isfileReturn = true;
                BaoBiaoWebActivity.this.mUploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                isfileReturn = true;
                BaoBiaoWebActivity.this.mUploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            // Lollipop and later path. It keeps the Uri[] callback and returns true, which tells
            // WebView the result will come through that callback.
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {
                isfileReturn = true;
                BaoBiaoWebActivity.this.uploadMessageAboveL = filePathCallback;

                openImageChooserActivity();
                return true;
            }

        });

        webview.setWebViewClient(new WebViewClient() {
            /*webview加载错误*/
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Every button, and dismissing the dialog, calls handler.cancel(), so the page
                // with the certificate error is not loaded.
                AlertDialog.Builder builder = new AlertDialog.Builder(BaoBiaoWebActivity.this);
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
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                LogUtils.d("webview", "开始加载url" + url);
                // Each new page first hides the error panel. Reaching AppContext.indexUrl closes
                // this screen instead. The login URL is broadcast with the URL itself as the
                // intent action.
                errortishiall.setVisibility(View.GONE);
                if (url.equals(AppContext.indexUrl)) {
                    finish();
                    return;
                }
                if (url.equals(UrlTools.loginurl)) {
                    Intent intent = new Intent(UrlTools.loginurl);
                    sendBroadcast(intent);
                }
                //判断是否是报表筛选页面，如果是，加上参数并隐藏标题栏
                if (url.contains("weiXinListRunReportFilters.action?")) {
                    url = url + "&isapp=true";
                    headerbar.setVisibility(View.GONE);
                } else {
                    headerbar.setVisibility(View.VISIBLE);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtils.d("webview", "加载完成url" + url);
                // Saved for onClickLeft, which finishes instead of going back from a
                // weixinlistRunReport.action?reportId page.
                remeberUrl = url;
                AppContext.isFirst = true;
                webview.setVisibility(View.VISIBLE);
                super.onPageFinished(view, url);
            }


            @Override
            public void onReceivedError(final WebView view, int errorCode, String description, final String failingUrl) {
                // Sets AppContext.isError and shows the error panel. The retry listener is
                // replaced on each error, so it always hides the panel and reloads the latest
                // failing URL.
                AppContext.isError = true;
                errortishiall.setVisibility(View.VISIBLE);
                //从新加载网页点击事件
                againload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        errortishiall.setVisibility(View.GONE);
                        view.loadUrl(failingUrl);
                    }
                });
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.d("webview", "跳转：" + url);

                if (UrlManager.isWapLogin(url)) {
                    EventEngine.register(BaoBiaoWebActivity.this);
                    Intent intent = new Intent(BaoBiaoWebActivity.this, BindActivity.class);
                    startActivity(intent);
                    return true;
                }


                // Filter links get "&isapp=true" and the title bar is hidden, matching
                // onPageStarted.
                if (url.contains("weiXinListRunReportFilters.action?")) {
                    //点击筛选时候，增加一个参数
                    String urlNew = url + "&isapp=true";
                    view.loadUrl(urlNew);
                    headerbar.setVisibility(View.GONE);
                    return true;

                } else if (url.contains("/wx_taskquery.action?m=query&id=")) {
                    headerbar.setVisibility(View.VISIBLE);
                    int temp = Tools.getCharacterPosition(url, "=", 2);
                    String id = url.substring(temp + 1, Tools.getCharacterPositionOrEnd(url, "&", 2));
                    Intent intentId = new Intent(BaoBiaoWebActivity.this, BeauInfoActivity.class);
                    intentId.putExtra("web", id);
                    if (id.startsWith("bef") || id.startsWith("bfa")) {
                        String t_url = UrlTools.getObjectUrl_z(id);
                        intentId.putExtra("web.url", UrlManager.getRootUrl() + t_url);
                        intentId.putExtra("from", "newwebview");
                    } else {
                        String t_url = UrlTools.getObjectUrl(id);
                        intentId.putExtra("web.url", UrlManager.getRootUrl() + t_url);
                    }
                    startActivity(intentId);
                    return true;

                } else if (url.contains("/weiquery.action?m=query&id=")) {
                    headerbar.setVisibility(View.VISIBLE);
                    int temp = Tools.getCharacterPosition(url, "=", 2);
                    String id = url.substring(temp + 1, url.length());
                    Intent intentId = new Intent(BaoBiaoWebActivity.this, BeauInfoActivity.class);
                    intentId.putExtra("web", id);
                    if (id.startsWith("bef") || id.startsWith("bfa")) {
                        String t_url = UrlTools.getObjectUrl_z(id);
                        intentId.putExtra("web.url", UrlManager.getRootUrl() + t_url);
                    } else {

                        String t_url = UrlTools.getObjectUrl(id);
                        intentId.putExtra("web.url", UrlManager.getRootUrl() + t_url);
                    }

                    startActivity(intentId);
                    return true;
                } else if (url.contains("/weiquery.action?id=") && url.contains("m=query")) {
                    headerbar.setVisibility(View.VISIBLE);
                    int last = Tools.getCharacterPosition(url, "=", 1);
                    String need = url.substring(last + 1, Tools.getCharacterPosition(url, "&", 1));
                    Tools.i("followService", need);
                    Intent intentId = new Intent(BaoBiaoWebActivity.this, BeauInfoActivity.class);
                    intentId.putExtra("web", need);
                    intentId.putExtra("web.url", UrlManager.APP_UR + UrlTools.getObjectUrl(need));
                    startActivity(intentId);
                    return true;

                } else if (url.contains("wx_taskquery.action?id=")) {
                    headerbar.setVisibility(View.VISIBLE);
                    int temp = Tools.getCharacterPosition(url, "=", 1);
                    String id = url.substring(temp + 1, Tools.getCharacterPositionOrEnd(url, "&", 1));
                    Intent intentId = new Intent(BaoBiaoWebActivity.this, BeauInfoActivity.class);
                    intentId.putExtra("web", id);
                    if (id.startsWith("bef") || id.startsWith("bfa")) {
                        String t_url = UrlTools.getObjectUrl_z(id);
                        intentId.putExtra("web.url", UrlManager.getRootUrl() + t_url);
                    } else {
                        String t_url = UrlTools.getObjectUrl(id);
                        intentId.putExtra("web.url", UrlManager.getRootUrl() + t_url);
                    }
                    startActivity(intentId);
                    webview.stopLoading();
                    return true;
                } else if (url.contains("/commonObjects/detail/")) {
                    headerbar.setVisibility(View.VISIBLE);
                    int temp = Tools.getCharacterPosition(url, "/detail/", 1);
                    String id = url.substring(temp + 7, Tools.getCharacterPosition(url, "/DETAIL", 1));
                    Intent intentId = new Intent(BaoBiaoWebActivity.this, BeauInfoActivity.class);
                    intentId.putExtra("web", id);
                    if (id.startsWith("bef") || id.startsWith("bfa")) {
                        String t_url = UrlTools.getObjectUrl_z(id);
                        intentId.putExtra("web.url", UrlManager.getRootUrl() + t_url);
                    } else {
                        String t_url = UrlTools.getObjectUrl(id);
                        intentId.putExtra("web.url", UrlManager.getRootUrl() + t_url);
                    }
                    startActivity(intentId);
                    webview.stopLoading();
                    return true;
                } else if (url.contains("weixinreportlist.action")) {//首页报表跳转时销毁
                    finish();
                } else if (url.contains("weiviewDashboard.action?dashboardId")) {//打开仪表板时销毁当前页面
                    finish();
                }


                // Home URLs close this screen without being loaded.
                if (UrlManager.isHome(url)) {
                    finish();
                    return true;
                }
                // A pending file return uses up this one navigation: the flag is cleared and the
                // URL is not loaded. Otherwise the URL is loaded here with the title bar shown.
                if (isfileReturn == true) {
                    isfileReturn = false;
                } else {
                    headerbar.setVisibility(View.VISIBLE);
                    view.loadUrl(url);

                }
                return true;
            }
        });
    }


    /**
     * Legacy single-Uri callback, answered in onActivityResult.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Request code shared by startActivityForResult and onActivityResult.
     */
    public static final int FILECHOOSER_RESULTCODE = 10000;
    /**
     * Uri[] callback for Lollipop and later, answered by onActivityResultAboveL.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;

    private void openImageChooserActivity() {
        // Requests storage read and write permissions through PermissionX before opening a picker.
        // The tip toast shown while explaining is cancelled once the request settles.
        final ToastCompat compat = ToastCompat.makeTipToast(getString(R.string.permission_write), -1);
        PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onBeforeRequestExplain((scope, effectList) -> {
                    compat.show();
                    scope.showRequestAgain(effectList);
                })
                .onForwardToSettings((scope, effectList) -> {
                    scope.showForwardToSettingsDialog(
                            effectList,
                            getString(R.string.permission_from_setting),
                            getString(R.string.permission_ok),
                            getString(R.string.permission_cancel)
                    );
                })
                .request((b, effectList, list1) -> {
                    compat.cancel();
                    if (b) {
                        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                        i.addCategory(Intent.CATEGORY_OPENABLE);
                        i.setType("image/*");
                        startActivityForResult(
                                Intent.createChooser(i, "Image Chooser"),
                                FILECHOOSER_RESULTCODE);
                    } else {
                        // When denied, both callbacks receive null and are cleared, which ends the
                        // page's pending file request. The pending file return flag is dropped as
                        // well.
                        isfileReturn = false;
                        if (uploadMessageAboveL != null) {
                            uploadMessageAboveL.onReceiveValue(null);
                            uploadMessageAboveL = null;
                        }
                        if (mUploadMessage != null) {
                            mUploadMessage.onReceiveValue(null);
                            mUploadMessage = null;
                        }
                    }
                });
    }

    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);

        // Results are ignored when no callback is waiting, and a cancelled pick or null intent
        // yields null. The Uri[] callback takes precedence and raises isfileReturn so the next
        // intercepted navigation is not loaded. Otherwise the legacy callback receives the single
        // Uri and is cleared.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage && null == uploadMessageAboveL) return;
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            if (uploadMessageAboveL != null) {
                isfileReturn = true;
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode,
                                        Intent intent) {
        // Builds the Uri[] result. ClipData items fill the array, but a non-null data string then
        // replaces it with a single element, e.g. three clip items plus a data string deliver one
        // Uri. A non-OK result or null intent delivers null. The callback is cleared afterwards so
        // it fires only once.
        if (requestCode != FILECHOOSER_RESULTCODE
                || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onClickLeft(View v) {
        // Back steps through WebView history. It closes the screen instead on a
        // weixinlistRunReport.action?reportId page, judged by remeberUrl, or when there is no
        // history.
        if (webview.canGoBack()) {
            if (remeberUrl != null && remeberUrl.contains("weixinlistRunReport.action?reportId")) {
                finish();
            } else {
                webview.goBack();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onClickRight(View v) {
        // The right button alternates between requesting landscape and portrait.
        if (isPortrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        isPortrait = !isPortrait;
    }

    public void actionKey(final int keycode) {
        // Injects a key down/up pair on a new thread, because Instrumentation.sendKeyDownUpSync
        // must not run on the main thread. Failures are only logged.
        new Thread() {
            @Override
            public void run() {
                try {
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(keycode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void onEventMainThread(MenuToggleEventR event) {
        // menu_R comes from the base class and may be null. Only an event with isToggle set and
        // open false toggles it and calls initRequestDataTz.
        if (menu_R == null)
            return;
        if (event.isToggle && !event.open) {
            menu_R.toggle();
            initRequestDataTz();
        }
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
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, pairing the register call in onCreate.
        unRegister();
    }

    /**
     * Reached from page scripts as android.setAppLightningId. It opens the detail screen with the
     * same bef/bfa URL choice as the task links, without the "from" extra, and then stops the
     * current load.
     */
    class AndroidJsInterface {
        @JavascriptInterface
        public void setAppLightningId(String id) {
            headerbar.setVisibility(View.VISIBLE);
            Intent intentId = new Intent(BaoBiaoWebActivity.this, BeauInfoActivity.class);
            intentId.putExtra("web", id);
            if (id.startsWith("bef") || id.startsWith("bfa")) {
                String t_url = UrlTools.getObjectUrl_z(id);
                intentId.putExtra("web.url", UrlManager.getRootUrl() + t_url);
            } else {
                String t_url = UrlTools.getObjectUrl(id);
                intentId.putExtra("web.url", UrlManager.getRootUrl() + t_url);
            }
            startActivity(intentId);
            webview.stopLoading();

        }
    }
}
