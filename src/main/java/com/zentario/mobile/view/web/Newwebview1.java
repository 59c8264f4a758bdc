/*
 * Shows a web page in a WebView, opens links it recognises in native screens, and supports
 * location prompts and image uploads. onCreate loads the "url" extra when present and non-empty,
 * otherwise the shared AppContext.urlString. setListener then installs a WebChromeClient and a
 * WebViewClient. The WebViewClient drives a loading dialog through showProgress and stopProgress.
 * For each link it opens BindActivity, BeauInfoActivity or RelevantActivtiy, closes the activity,
 * or loads the link in place. Uploads pass through openImageChooserActivity, which asks for
 * storage permission and launches an image picker; onActivityResult then answers whichever upload
 * callback field is pending.
 */
package com.zentario.mobile.view.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.zentario.cloudframe.bus.EventEngine;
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
import com.zentario.mobile.view.dynamic.RelevantActivtiy;
import com.permissionx.guolindev.PermissionX;

/**
 * webview页面，用来显示打开的网页
 *
 */
public class Newwebview1 extends FragmentActivity {
    /**
     * Language code read once when the activity object is built; onReceivedError compares it with
     * "en".
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    protected CallLogLoadingDialog mProgress;
    private WebView webview;
    protected String mUrl = "";
    /**
     * Set in onCreate. onDestroy clears it only while it still points at this activity, so an
     * older instance being destroyed never wipes a newer one's reference.
     */
    public static Newwebview1 instance = null;
    private String newurl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newworkwebview);
        instance = this;
        // Created up front; stopProgress nulls it after dismissal, and showProgress then builds a
        // new one.
        mProgress = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        webview = (WebView) findViewById(R.id.newworkweb);

        webview.requestFocus();
        webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        mUrl = AppContext.urlString;

        // A non-empty "url" extra takes priority over AppContext.urlString; a missing or empty
        // extra falls back to the shared value.
        String url = getIntent().getStringExtra("url");
        if (url != null && !TextUtils.isEmpty(url)) {
            mUrl = url;
        }
        webview.loadUrl(mUrl);

        WebSettings ws = webview.getSettings();
        ws.setJavaScriptEnabled(false);
        ws.setAllowFileAccess(true);
        ws.setSupportZoom(true);
        ws.setCacheMode(ws.LOAD_DEFAULT);
        ws.setBlockNetworkImage(false);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setDatabaseEnabled(true);

        // Geolocation permission data is kept in the app-private "database" directory that getDir
        // creates if needed.
        String dir = getApplicationContext().getDir("database",
                Context.MODE_PRIVATE).getPath();
        // 启用地理定位
        ws.setGeolocationEnabled(true);
        // 设置定位的数据库路径
        ws.setGeolocationDatabasePath(dir);

        ws.setDomStorageEnabled(true);

        ws.setSavePassword(false);

        // Web SQL storage lives in the cache directory, separate from the geolocation directory
        // above.
        ws.setDatabasePath(getApplicationContext().getCacheDir()
                .getAbsolutePath());
        setListener();
    }

    /**
     * True between onResume and onPause; showProgress checks it so no dialog appears while the
     * activity is not in the foreground.
     */
    private boolean _isVisible;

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

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Shows the loading dialog only while resumed. If the dialog was nulled by stopProgress, a new
     * one is created, shown and given the loading text. It is then made cancelable by back press
     * but not by outside touches, and shown again.
     */
    protected void showProgress() {
        if (_isVisible == false) {
            return;
        }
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

    /**
     * Dismisses and drops the dialog so the next showProgress builds a fresh one; if dismissing
     * throws, the error is printed and the reference is kept.
     */
    protected void stopProgress() {
        if (null != mProgress) {
            try {
                mProgress.dismiss();
                mProgress = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setListener() {

        // The chrome client handles location prompts and file choosers; onReceivedIcon only defers
        // to the default behaviour.
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }


            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin,
                                                           final GeolocationPermissions.Callback callback) {
                AlertDialog.Builder geoBuilder = new AlertDialog.Builder(
                        Newwebview1.this);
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

            // The openFileChooser overloads carry no @Override because the platform class does not
            // declare them publicly; they store a single-Uri callback. onShowFileChooser stores
            // the array callback instead. Either way openImageChooserActivity runs next, and
            // onActivityResult answers the stored callback.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                mUploadMessage = valueCallback;
                openImageChooserActivity();

            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                mUploadMessage = valueCallback;
                openImageChooserActivity();
            }

            // Returning true tells the WebView that this client will deliver the result through
            // filePathCallback.
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }

        });

        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view,
                                           final SslErrorHandler handler, SslError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        Newwebview1.this);
                builder.setMessage(R.string.notification_error_ssl_cert_invalid);
                builder.setPositiveButton("continue",
                        new DialogInterface.OnClickListener() {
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
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtils.d("webview", "开始加载url" + url);

                showProgress();
                if (url.equals(AppContext.indexUrl)) {
                    stopProgress();
                    finish();
                    return;
                }
                if (url.equals(UrlTools.loginurl)) {
                    Intent i = new Intent(UrlTools.loginurl);
                    sendBroadcast(i);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtils.d("webview", "加载完成url" + url);
                // Records in shared AppContext state that a page has finished loading, then
                // reveals the WebView.
                AppContext.isFirst = true;
                webview.setVisibility(View.VISIBLE);

                stopProgress();
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.d("webview", "跳转：" + url);
                if (UrlManager.isWapLogin(url)) {
                    EventEngine.register(Newwebview1.this);
                    Intent toLogin = new Intent(Newwebview1.this,
                            BindActivity.class);
                    startActivity(toLogin);
                    return true;

                } else if (url.contains("/wx_taskquery.action?m=query&id=")) {
                    int begStr = Tools.getCharacterPosition(url, "=", 2);
                    int endStr = Tools.getCharacterPositionOrEnd(url, "&", 2);
                    // The id runs from one past the index Tools.getCharacterPosition reports for
                    // "=" with count 2 up to getCharacterPositionOrEnd's index for "&". Ids
                    // starting "bef" or "bfa" use getObjectUrl_z and are tagged "from" =
                    // "newwebview"; others use getObjectUrl. The activity stays open.
                    String webjson = url.substring(begStr + 1, endStr);
                    Intent i = new Intent(Newwebview1.this,
                            BeauInfoActivity.class);
                    i.putExtra("web", webjson);
                    if (webjson.startsWith("bef") || webjson.startsWith("bfa")) {
                        i.putExtra("web.url", UrlManager.getRootUrl()+UrlTools.getObjectUrl_z(webjson));
                        i.putExtra("from", "newwebview");
                    } else {
                        i.putExtra("web.url",UrlManager.getRootUrl()+ UrlTools.getObjectUrl(webjson));
                    }
                    startActivity(i);
                    return true;
                } else if (url.contains("/weiquery.action?m=query&id=")) {
                    int begStr = Tools.getCharacterPosition(url, "=", 2);
                    // Here the id runs to the end of the URL rather than to an "&", so any later
                    // parameters become part of it; no "from" extra is added.
                    String webjson = url.substring(begStr + 1, url.length());
                    Intent i = new Intent(Newwebview1.this,
                            BeauInfoActivity.class);
                    i.putExtra("web", webjson);
                    if (webjson.startsWith("bef") || webjson.startsWith("bfa")) {
                        i.putExtra("web.url", UrlManager.getRootUrl()+UrlTools.getObjectUrl_z(webjson));
                    } else {
                        i.putExtra("web.url",UrlManager.getRootUrl()+ UrlTools.getObjectUrl(webjson));
                    }
                    startActivity(i);
                    return true;
                } else if (url.contains("/weiquery.action?id=")) {
                    int begStr = Tools.getCharacterPosition(url, "=", 2);
                    String webjson = url.substring(begStr + 1, url.length());
                    Tools.i("followService", webjson);
                    // When the text after that "=" is exactly "query", the id is taken from after
                    // the first "=" with the last 8 characters dropped. RelevantActivtiy then
                    // opens with a URL built on UrlManager.APP_UR rather than getRootUrl. Any
                    // other value leaves the branch without returning.
                    if (webjson.equals("query")) {
                        int begStr_z = Tools.getCharacterPosition(url, "=", 1);
                        String webjsonid = url.substring(begStr_z + 1,
                                url.length() - 8);
                        Tools.i("followService", webjsonid);
                        Intent i = new Intent(Newwebview1.this,
                                RelevantActivtiy.class);
                        i.putExtra("web", webjsonid);
                        i.putExtra("web.url", UrlManager.APP_UR
                                + UrlTools.getObjectUrl(webjsonid));
                        startActivity(i);
                        return true;
                    }
                } else if (url.contains("wx_taskquery.action?id=")) {
                    // Count 1 and offset 1 take the text after the first "=". The WebView's
                    // current load is stopped after BeauInfoActivity is started.
                    int begStr = Tools.getCharacterPosition(url, "=", 1);
                    int endStr = Tools.getCharacterPositionOrEnd(url, "&", 1);
                    String web = url.substring(begStr + 1, endStr);
                    Intent i = new Intent(Newwebview1.this,
                            BeauInfoActivity.class);
                    i.putExtra("web", web);
                    if (web.startsWith("bef") || web.startsWith("bfa")) {
                        i.putExtra("web.url", UrlManager.getRootUrl()+UrlTools.getObjectUrl_z(web));
                    } else {
                        i.putExtra("web.url", UrlManager.getRootUrl()+UrlTools.getObjectUrl(web));
                    }
                    startActivity(i);
                    webview.stopLoading();
                    return true;
                } else if (url.contains("weixinreportlist.action")) {
                    finish();
                } else if(url.contains("weiviewDashboard.action?dashboardId")){
                    finish();
                }

                // A home URL closes the activity without being loaded.
                if (UrlManager.isHome(url)) {
                    finish();
                    return true;
                }
                view.loadUrl(url);
                return true;

            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                AppContext.isError = true;
                // After the error is flagged in AppContext, both language branches load the same
                // bundled error page.
                if ("en".equals(mEns)) {
                    view.loadUrl("file:///android_asset/html/error.html");
                } else {
                    view.loadUrl("file:///android_asset/html/error.html");
                }
            }

        });
    }


    /**
     * Request code that ties the image chooser launch to onActivityResult.
     */
    public static final int FILECHOOSER_RESULTCODE = 10000;
    /**
     * Single-Uri callback set by openFileChooser. Each of the two callback fields is nulled once
     * answered, so no callback is answered twice.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;

    // 选择照片
    private void openImageChooserActivity() {
        // The explanation toast is shown while the permission rationale is displayed and is
        // cancelled when the request completes, whatever the outcome.
        ToastCompat mTip = ToastCompat.makeTipToast(getString(R.string.permission_write), -1);
        PermissionX.init(this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onBeforeRequestExplain((scope, deniedList) -> {
                    mTip.show();
                    scope.showRequestAgain(deniedList);

                })
                .onForwardToSettings((scope, deniedList) ->
                        scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel))
                )
                .request((allGranted, grantedList, deniedList) -> {
                    mTip.cancel();
                    // With both storage permissions granted, an image-only GET_CONTENT chooser
                    // starts under FILECHOOSER_RESULTCODE. On denial each pending callback
                    // receives null, so the page's upload request is closed rather than left
                    // waiting.
                    if (allGranted) {
                        Intent mIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        mIntent.addCategory(Intent.CATEGORY_OPENABLE);
                        mIntent.setType("image/*");
                        startActivityForResult(Intent.createChooser(mIntent, "Image Chooser"), FILECHOOSER_RESULTCODE);
                    } else {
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

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage && null == uploadMessageAboveL) return;
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (null != uploadMessageAboveL) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (null != mUploadMessage) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }

        }
    }

    @SuppressLint("NewApi")
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILECHOOSER_RESULTCODE || null == uploadMessageAboveL)
            return;
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (null == results) {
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
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
