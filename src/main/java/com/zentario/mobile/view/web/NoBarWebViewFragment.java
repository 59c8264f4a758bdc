/*
 * Hosts a WebView inside a BaseFragment, loads a given URL and intercepts navigation so that
 * recognised server URLs open native screens instead of web pages. init finds the views, applies
 * WebSettings, installs the chrome client and the 'zentario' bridge through initClient, adds the
 * 'android' bridge, and finally installs the navigation client and long-press handler through
 * setListener. Page loads drive one shared loading dialog kept in mProgress, which the show
 * methods only display while the _isVisible flag is true. Web file inputs are answered through two
 * pending callback fields that the chooser dialog, permission requests and onActivityResult hand
 * along and clear. Long-pressed images are fetched with Glide, copied into the cache directory and
 * inserted into the media store.
 */
package com.zentario.mobile.view.web;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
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
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.os.EnvironmentCompat;

import checkauto.camera.com.util.SharedPreferencesHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.model.MenuModel;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.search.SearchActivity;
import com.zentario.mobile.util.ApiUpgradeUtil;
import com.zentario.mobile.util.DialogUtils;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.toast.ToastCompat;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.BindActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.dynamic.RelevantActivtiy;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.main.newmainui.MainMoreEntity;
import com.zentario.mobile.weight.webview.ZentarioWebChromeClient;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.permissionx.guolindev.PermissionX;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NoBarWebViewFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener {
    /**
     * Read once, when the fragment object is constructed; onReceivedError uses it to choose the
     * English or the default error page, so a later language change is not seen by this instance.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    WebView webview;
    /**
     * Initial page loaded by init; it stays empty when the no-argument constructor is used, which
     * is also the constructor Android calls when it re-creates a fragment from saved state.
     */
    protected String mUrl = "";
    ZentaRioTitleBar headerbar;
    public int isTitleLine = 0;//为0是有导航栏  为1是没有导航栏
    int ispingmu = 1;//是否加载title
    /**
     * Only the fallback branch of shouldOverrideUrlLoading assigns it, so the initial mUrl and
     * pages reached through native screens are not reloaded by onConfigurationChanged.
     */
    public String newurl;  //切换屏幕时，重新加载方向

    /**
     * Private and never reassigned, so it stays true; it gates the report-URL branch of
     * shouldOverrideUrlLoading.
     */
    private boolean isjiazai = true;

    /**
     * Latest load percentage from onProgressChanged, in the 0 to 100 range WebChromeClient
     * reports; protected so subclasses can read it.
     */
    protected int loadProgress = 0;

    /**
     * Static reference set in init, so with several of these fragments alive it points at the one
     * initialised last.
     */
    public static NoBarWebViewFragment instance;
    /**
     * Pending callback of the older single-file chooser path; while it is non-null,
     * openFileChooser drops new requests until onActivityResult answers and clears it.
     */
    ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback from onShowFileChooser; every route that ends a pick calls onReceiveValue
     * once and sets it to null, since the WebView waits for exactly one answer per request.
     */
    ValueCallback<Uri[]> mUploadCallbackAboveL;
    private String mCameraPhotoPath = null;
    /**
     * Request code of the legacy chooser, which separates its result from the camera (4000) and
     * the album pick (1) in onActivityResult.
     */
    private final int PINK_RESULT=2;
    private long size = 0;
    /**
     * Absolute path of the file the camera was told to write; set before the camera starts and
     * read for request code 4000, because a camera writing to EXTRA_OUTPUT need not return the
     * image in the result Intent.
     */
    private String mCurrentPhotoPath = "";
    /**
     * URL that onPageStarted treats as the index page: a start on it returns before the login
     * check and before super is called.
     */
    private String indexUrl;

    /**
     * Shared loading dialog; stopProgress and stopmProgress set it to null after dismissing, and
     * showProgress or startmProgress build a new one on the next load.
     */
    protected CallLogLoadingDialog mProgress;

    /**
     * isTitleLine is only stored; init hides the header bar whatever its value.
     */
    public NoBarWebViewFragment(String mUrl, String indexUrl, int isTitleLine) {
        this.mUrl = mUrl;
        this.indexUrl = indexUrl;
        this.isTitleLine = isTitleLine;
    }

    /**
     * Leaves isTitleLine at its default of 0.
     */
    public NoBarWebViewFragment(String mUrl, String indexUrl) {
        this.mUrl = mUrl;
        this.indexUrl = indexUrl;
    }

    /**
     * Leaves indexUrl null, so the index check in onPageStarted never matches, as url.equals(null)
     * is false.
     */
    public NoBarWebViewFragment(String mUrl, int isTitleLine) {
        this.mUrl = mUrl;
        this.isTitleLine = isTitleLine;
    }

    /**
     * Required for re-creation by the framework; leaves mUrl empty and indexUrl null.
     */
    public NoBarWebViewFragment() {
    }


    /**
     * Registration on the event bus here is paired with EventEngine.uregister in onDestroy, so
     * onEventMainThread receives MessageNumX only between the two.
     */
    @Override
    public void init() {
        super.init();
        EventEngine.register(this);
        instance = this;

        // Built here but not shown; the first onPageStarted shows it.
        mProgress =new CallLogLoadingDialog(getActivity(), R.style.DialogLoadingTheme);
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        // The bar is hidden, yet setHeader still wires this fragment as its click and search
        // listener and onEventMainThread still updates its badge.
        headerbar.setVisibility(View.GONE);
        setHeader(headerbar, this);
        webview = (WebView) findViewById(R.id.newworkweb);
        webview.requestFocus();
        webview.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        webview.loadUrl(mUrl);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setBlockNetworkImage(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setSavePassword(false);
        settings.setDatabasePath(getActivity().getApplicationContext()
                .getCacheDir().getAbsolutePath());
        // Must run before setListener only in the sense of the listed order; it adds the
        // 'zentario' bridge and the chrome client, while the WebViewClient comes from setListener.
        initClient();
        webview.addJavascriptInterface(new AddPaymentInfo(), "android");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        setListener();

    }

    private boolean _isVisible;
    //onPause执行状态设置为false
    @Override
    public void onPause() {
        _isVisible =false;
        super.onPause();
    }
    @Override
    public void onResume() {
        _isVisible =true;
        super.onResume();
    }

    /**
     * Does nothing while paused, so loads started in the background never show the dialog. A null
     * dialog is rebuilt and given the loading text; the second block then sets the cancel rules
     * and calls show, which returns at once if the dialog is already up.
     */
    protected void showProgress() {
        if ( _isVisible){
        if (mProgress == null){
            mProgress = new CallLogLoadingDialog(getActivity(), R.style.DialogLoadingTheme);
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

    /**
     * Unlike stopmProgress it runs while paused too, so a load that finishes in the background
     * still dismisses the dialog; if dismiss throws, the exception is printed and mProgress keeps
     * its reference.
     */
    protected void stopProgress() {
        if (mProgress != null) {
            try {
                mProgress.dismiss();
                mProgress = null;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setListener() {
        // Navigation client of the main view: loading dialog around each load, native screens for
        // recognised URLs, and a bundled error page on failure.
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
                final AlertDialog dialog = builder.create();
                // Closing the dialog with the back key also reaches the handler, so every way out
                // of the dialog gives the handler an answer.
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        handler.cancel();
                    }
                });
                dialog.show();
            }

            //开始加载
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtils.d("webview","开始加载url"+url);
                // Shown before the index check, so the index page also shows the dialog and relies
                // on onPageFinished to close it.
                showProgress();
                Intent intent;
                // The index page returns early without calling super; every other URL reaches
                // super.onPageStarted.
                if (url.equals(indexUrl)) {
                    return;
                } else if (url.equals(UrlTools.loginurl)) {
                    // The login URL itself is used as the broadcast action, so only receivers
                    // registered for that exact action string are told that the page reached it.
                    intent = new Intent(UrlTools.loginurl);
                    getActivity().sendBroadcast(intent);
                }
                super.onPageStarted(view, url, favicon);
            }

            //加载完成
            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtils.d("webview","加载完成url"+url);
                // Set on every finished load, including the bundled error pages loaded by
                // onReceivedError.
                AppContext.isFirst = true;
                webview.setVisibility(View.VISIBLE);
                stopProgress();
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
                LogUtils.d("webview", "跳转：" + urlString);
                Intent intent;

                // URLs that UrlManager.isWapLogin accepts open BindActivity instead of the web
                // page.
                if (UrlManager.isWapLogin(urlString)) {
                    intent = new Intent(getActivity(), BindActivity.class);
                    startActivity(intent);
                    stopProgress();
                    return true;
                } else if (urlString.contains("/wx_taskquery.action?m=query&id=")) {    //任务
                    // Task id is cut from one past the '=' position Tools.getCharacterPosition
                    // gives for count 2, up to the '&' position getCharacterPositionOrEnd gives
                    // for count 2; the id is passed to BeauInfoActivity as 'web'.
                    String task = urlString.substring(Tools.getCharacterPosition(urlString, "=", 2) + 1,
                            Tools.getCharacterPositionOrEnd(urlString, "&", 2));
                    intent = new Intent(getActivity(), BeauInfoActivity.class);
                    intent.putExtra("web", task);
                    // Ids beginning with 'bef' or 'bfa' are turned into a URL by getObjectUrl_z,
                    // all others by getObjectUrl; both results are prefixed with the root URL.
                    if (task.startsWith("bef") || task.startsWith("bfa")) {
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(task));
                    } else {
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(task));
                    }

                    // 'rtnURL=list' only sets the 'from' flag; any other rtnURL value is decoded
                    // and also sent as 'tiaozhuan'.
                    if (urlString.contains("rtnURL=list")) {
                        intent.putExtra("from", "trnList");
                    } else if (urlString.contains("rtnURL")) {
                        // lastIndexOf plus 7 skips 'rtnURL=' (six letters and the '='), and only
                        // %2F, %3F and %3D are decoded; for '...&rtnURL=a%2Fb%3Fx%3D1' the extra
                        // becomes 'a/b?x=1'.
                        String rtrnURL = urlString.substring(urlString.lastIndexOf("rtnURL") + 7, urlString.length());
                        rtrnURL = rtrnURL.replaceAll("%2F", "/");
                        rtrnURL = rtrnURL.replaceAll("%3F", "?");
                        rtrnURL = rtrnURL.replaceAll("%3D", "=");
                        intent.putExtra("from", "trnOtherList");
                        intent.putExtra("tiaozhuan", rtrnURL);
                    }
                    // The dialog is closed here because returning true means the WebView will not
                    // finish a load for this URL.
                    stopProgress();
                    startActivity(intent);
                    return true;
                } else if ((urlString.contains("/weiquery.action") || urlString.contains("query.action")) && urlString.contains("m=query")) {
                    if (urlString.contains("id=")) {
                        int i = urlString.indexOf("id=");
                        String appWebId = "";
                        // For 'a/query.action?m=query&id=bfa12' the 'id=' comes later, giving
                        // 'bfa12'; for 'a/query.action?id=x9&m=query' it comes first, giving 'x9'.
                        // An empty id skips the rest of the chain and reaches the scheme check.
                        if (urlString.indexOf("id=") > urlString.indexOf("m=query")) {
                            appWebId = urlString.substring(i + 3);
                        } else {
                            appWebId = urlString.substring(i + 3, urlString.indexOf("&m=query"));
                        }
                        if (!TextUtils.isEmpty(appWebId)) {
                            intent = new Intent(getActivity(), BeauInfoActivity.class);
                            intent.putExtra("web", appWebId);
                            if (appWebId.startsWith("bef") || appWebId.startsWith("bfa")) {
                                intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(appWebId));
                            } else {
                                intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(appWebId));
                            }
                            if (urlString.contains("rtnURL=list")) {
                                intent.putExtra("from", "trnList");
                            } else if (urlString.contains("rtnURL")) {
                                String rtrnURL = urlString.substring(urlString.lastIndexOf("rtnURL") + 7, urlString.length());
                                rtrnURL = rtrnURL.replaceAll("%2F", "/");
                                rtrnURL = rtrnURL.replaceAll("%3F", "?");
                                rtrnURL = rtrnURL.replaceAll("%3D", "=");
                                intent.putExtra("from", "trnOtherList");
                                intent.putExtra("tiaozhuan", rtrnURL);
                            }
                            stopProgress();
                            startActivity(intent);
                            return true;
                        }
                    }
                } else if (urlString.contains("/weiquery.action?id=")) {        //动态
                    // Opens RelevantActivtiy only when the text after the '=' that Tools reports
                    // for count 2 is exactly 'query'; otherwise control reaches the scheme check
                    // below.
                    String follow = urlString.substring(Tools.getCharacterPosition(urlString, "=", 2) + 1, urlString.length());
                    Tools.i("followService", follow);
                    if (follow.equals("query")) {
                        // The id runs from after the first '=' to the end minus eight characters,
                        // the length of '&m=query'; its URL is built on UrlManager.APP_UR, not
                        // getRootUrl.
                        follow = urlString.substring(Tools.getCharacterPosition(urlString, "=", 1) + 1, urlString.length() - 8);
                        Tools.i("followService", follow);
                        intent = new Intent(getActivity(), RelevantActivtiy.class);
                        intent.putExtra("web", follow);
                        intent.putExtra("web.url", UrlManager.APP_UR + UrlTools.getObjectUrl(follow));
                        stopProgress();
                        startActivity(intent);
                        return true;
                    }
                } else if (urlString.contains("wx_taskquery.action?id=")) {
                    // Same handling as the first task branch, but the id is cut using count 1 for
                    // both the '=' and the '&' positions.
                    String task = urlString.substring(Tools.getCharacterPosition(urlString, "=", 1) + 1,
                            Tools.getCharacterPositionOrEnd(urlString, "&", 1));
                    intent = new Intent(getActivity(), BeauInfoActivity.class);
                    intent.putExtra("web", task);
                    if (task.startsWith("bef") || task.startsWith("bfa")) {
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(task));
                    } else {
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(task));
                    }
                    if (urlString.contains("rtnURL=list")) {
                        intent.putExtra("from", "trnList");
                    } else if (urlString.contains("rtnURL")) {
                        String rtrnURL = urlString.substring(urlString.lastIndexOf("rtnURL") + 7, urlString.length());
                        rtrnURL = rtrnURL.replaceAll("%2F", "/");
                        rtrnURL = rtrnURL.replaceAll("%3F", "?");
                        rtrnURL = rtrnURL.replaceAll("%3D", "=");
                        intent.putExtra("from", "trnOtherList");
                        intent.putExtra("tiaozhuan", rtrnURL);
                    }
                    stopProgress();
                    startActivity(intent);
                    return true;
                } else if (urlString.contains("weixinlistRunReport.action?reportId=") && isjiazai) {
                    intent = new Intent(getActivity(), Newwebview1.class);
                    stopProgress();
                    startActivity(intent);
                    AppContext.urlString = urlString;
                    return true;
                } else if ((urlString.contains("/weiquery.action") || urlString.contains("query.action")) && urlString.contains("m=list") &&
                        urlString.contains("obj=") && urlString.contains("viewId=")) {
                    // moduleId is exactly the three characters after 'obj=' and viewId everything
                    // after 'viewId=' to the end; for '...query.action?m=list&obj=abc7&viewId=55'
                    // they are 'abc' and '55', so viewId must be the last parameter to arrive
                    // alone.
                    String moduleId = urlString.substring(urlString.indexOf("obj=") + 4, urlString.indexOf("obj=") + 7);
                    String viewId = urlString.substring(urlString.indexOf("viewId=") + 7, urlString.length());
                    // IntentMainUI may find no matching entry; the URL is consumed either way and
                    // the page stays where it was.
                    IntentMainUI(moduleId, viewId);
                    stopProgress();
                    return true;
                } else {
                    // Only this fallback records newurl and forces portrait, so
                    // onConfigurationChanged reloads the last page that reached this branch.
                    newurl = urlString;
                    if (getActivity() != null)
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                // mailto, geo, tel and smsto are handed to an external app; with no app to handle
                // them the exception is caught and the current page stays shown.
                if (urlString.startsWith("mailto:") || urlString.startsWith("geo:") || urlString.startsWith("tel:")
                        || urlString.startsWith("smsto:")) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
                    stopProgress();
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A URL that UrlManager.isHome accepts is swallowed, leaving the current page
                    // in place.
                    if (UrlManager.isHome(urlString)) {
                        stopProgress();
                        return true;
                    }
                    view.loadUrl(urlString);
                    return true;
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                AppContext.isError = true;
                if ("en".equals(mEns)) {
                    webView.loadUrl("file:///android_asset/html/en_error.html");
                } else {
                    webView.loadUrl("file:///android_asset/html/error.html");
                }
            }
        });

        webview.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {

                final WebView.HitTestResult hitTestResult = webview.getHitTestResult();

                // Only image hits are handled; returning false for anything else lets the
                // WebView's own long-press behaviour run.
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    AlertDialog dialog = new AlertDialog.Builder(getActivity()).setItems(new String[]{"保存图片"},
                            (dialog1, which) -> {
                                String iamgeUrl = hitTestResult.getExtra();
                                // Glide downloads the image into its own cache file;
                                // onResourceReady receives that file, which is copied out under a
                                // millisecond-timestamp name and then inserted into the gallery.
                                Glide.with(getContext())
                                        .applyDefaultRequestOptions(RequestOptions.priorityOf(Priority.HIGH))
                                        .downloadOnly()
                                        .load(iamgeUrl).into(new SimpleTarget<File>() {
                                    @Override
                                    public void onResourceReady(File resource, Transition<? super File> transition) {
                                        String iamgeName = System.currentTimeMillis() + ".jpg";
                                        File dest = new File(NoBarWebViewFragment.this.getContext().getCacheDir(), iamgeName);
                                        copy(resource, dest);
                                        saveImage(NoBarWebViewFragment.this.getContext(), dest);
                                    }
                                });
                            })
                            .show();
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Streams source to dest in 1024-byte chunks until read returns -1; read cannot return 0 here
     * because the buffer is never empty. On any exception the partial dest is deleted, and both
     * streams are closed in finally either way.
     */
    public void copy(File source, File dest) {
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
            dest.delete();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * insertImage copies the file into the shared image collection, then the scan broadcast and
     * the success toast follow. Only FileNotFoundException is caught, which insertImage raises
     * when the path cannot be opened.
     */
    public static void saveImage(Context context, File file) {
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), "");
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
            Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 横竖屏切换时，重新加载网络
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Called only when the host declares the orientation change in configChanges; otherwise
        // the activity is re-created instead. Reloading newurl restarts that page, so its scroll
        // and form state are lost.
        super.onConfigurationChanged(newConfig);
        if (newurl != null && !"".equals(newurl)) {
            webview.loadUrl(newurl);
        }
    }

    @Override
    public void onDestroy() {
        // Balances EventEngine.register in init.
        EventEngine.uregister(this);
        super.onDestroy();
    }

    /**
     * The count text is always set; a count of 5 shows the tz view only, 120 shows the number view
     * only, and 0 or below hides both.
     */
    public void onEventMainThread(MessageNumX mx) {
        headerbar.setTzText(mx.messageNumX + "");
        if (mx.messageNumX > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (mx.messageNumX > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    @Override
    public void onClickLeft(View v) {

    }

    /**
     * Asks bus listeners to toggle the side menu through MenuToggleEvent.
     */
    @Override
    public void onClickRight(View v) {
        EventEngine.post(new MenuToggleEvent(false, true));
    }

    @Override
    public int getLayoutId() {
        return R.layout.newworkwebview;
    }

    /**
     * Looks up the cached JSON stored under 'appMoreList' for the menu tab whose URL contains
     * moduleId and opens MainUIActivity with it; if nothing matches, nothing opens.
     */
    private void IntentMainUI(String moduleId, String viewId) {
        String result = SharedPreferencesHelper.getString(mContext, "appMoreList", null);
        MainMoreEntity moreEntity;

        // A missing or empty cached string means there is nothing to search.
        if (result != null && !TextUtils.isEmpty(result)) {
            Gson gson = new Gson();
            moreEntity = gson.fromJson(result, MainMoreEntity.class);

            if (moreEntity == null) {
                return;
            }
            // Only a response with result true and return code '1' is searched.
            if (moreEntity.isResult() && "1".equals(moreEntity.getReturnCode())) {
                if (moreEntity.getData() != null && !ListUtils.isEmpty(moreEntity.getData().getCommonList())) {
                    for (MainMoreEntity.DataBean.CommonListBean list : moreEntity.getData().getCommonList()) {
                        if (!ListUtils.isEmpty(list.getTab())) {
                            for (MainMoreEntity.DataBean.TopListBean topListBean : list.getTab()) {
                                // Matching is by substring, so the first tab whose URL contains
                                // the three-character moduleId wins, scanning commonList in order
                                // and each tab list in order.
                                if (!TextUtils.isEmpty(topListBean.getUrl()) && topListBean.getUrl().contains(moduleId)) {
                                    Intent intent;
                                    intent = new Intent(mContext, MainUIActivity.class);
                                    // The bean goes in as an Intent extra, so its type must be
                                    // Serializable or Parcelable for this putExtra call to
                                    // compile.
                                    intent.putExtra("moreDataBean", topListBean);
                                    intent.putExtra("viewId", viewId);
                                    startActivity(intent);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Exposed to page scripts as 'zentario' by initClient; WebView calls these methods on a
     * background thread, not on the UI thread.
     */
    public class JsInteration {
        @JavascriptInterface
        public void back() {
            // Casts mContext to Activity, so the host context must be one; finishing it closes the
            // whole host screen, not just this page.
            Activity activit = (Activity) mContext;
            activit.finish();
        }

        @JavascriptInterface
        public void home() {
            DialogUtils.Exit(mContext);
        }
        @JavascriptInterface
        public void refresh() {
            // reload has to run on the WebView's own thread, so the call is posted from the bridge
            // thread.
            webview.post(() -> webview.reload());
        }
    }

    /**
     * Exposed to page scripts as 'android' in init; takePhoto only shows the value it receives in
     * a toast.
     */
    private class AddPaymentInfo {
        @JavascriptInterface
        public void takePhoto(String orderId) {
            Toast.makeText(getActivity(), "数据是：" + orderId, Toast.LENGTH_SHORT).show();
        }
    }

    protected void initClient() {
        webview.addJavascriptInterface(new JsInteration(), "zentario");
        webview.setWebChromeClient(new ZentarioWebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // When the page asks for a new window, a child WebView is added inside the main
                // one and handed back through the WebViewTransport in resultMsg; sendToTarget
                // completes the hand-off, and returning true reports that a window was created.
                WebView childView = new WebView(getActivity());
                view.addView(childView);
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(childView);
                resultMsg.sendToTarget();
                // The child repeats only the task and query branches of the main client; anything
                // else loads inside the child itself, and every URL returns true.
                childView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if (url.contains("/wx_taskquery.action?m=query&id=")) {
                            String task = url.substring(Tools.getCharacterPosition(url, "=", 2) + 1,
                                    Tools.getCharacterPositionOrEnd(url, "&", 2));
                            Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                            intent.putExtra("web", task);
                            if (task.startsWith("bef") || task.startsWith("bfa")) {
                                intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(task));
                            } else {
                                intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(task));
                            }

                            if (url.contains("rtnURL=list")) {
                                intent.putExtra("from", "trnList");
                            } else if (url.contains("rtnURL")) {
                                String rtrnURL = url.substring(url.lastIndexOf("rtnURL") + 7, url.length());
                                rtrnURL = rtrnURL.replaceAll("%2F", "/");
                                rtrnURL = rtrnURL.replaceAll("%3F", "?");
                                rtrnURL = rtrnURL.replaceAll("%3D", "=");
                                intent.putExtra("from", "trnOtherList");
                                intent.putExtra("tiaozhuan", rtrnURL);
                            }
                            stopProgress();
                            startActivity(intent);
                            return true;

                        } else if ((url.contains("/weiquery.action") || url.contains("query.action")) && url.contains("m=query")) {
                            if (url.contains("id=")) {
                                int i = url.indexOf("id=");
                                String appWebId = "";
                                if (url.indexOf("id=") > url.indexOf("m=query")) {
                                    appWebId = url.substring(i + 3);
                                } else {
                                    appWebId = url.substring(i + 3, url.indexOf("&m=query"));
                                }
                                if (!TextUtils.isEmpty(appWebId)) {
                                    Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                                    intent.putExtra("web", appWebId);
                                    if (appWebId.startsWith("bef") || appWebId.startsWith("bfa")) {
                                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(appWebId));
                                    } else {
                                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(appWebId));
                                    }
                                    if (url.contains("rtnURL=list")) {
                                        intent.putExtra("from", "trnList");
                                    } else if (url.contains("rtnURL")) {
                                        String rtrnURL = url.substring(url.lastIndexOf("rtnURL") + 7, url.length());
                                        rtrnURL = rtrnURL.replaceAll("%2F", "/");
                                        rtrnURL = rtrnURL.replaceAll("%3F", "?");
                                        rtrnURL = rtrnURL.replaceAll("%3D", "=");
                                        intent.putExtra("from", "trnOtherList");
                                        intent.putExtra("tiaozhuan", rtrnURL);
                                    }
                                    stopProgress();
                                    startActivity(intent);
                                    return true;
                                }
                            }
                        } else if (url.contains("wx_taskquery.action?id=")) {

                            String task = url.substring(Tools.getCharacterPosition(url, "=", 1) + 1,
                                    Tools.getCharacterPositionOrEnd(url, "&", 1));
                            Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                            intent.putExtra("web", task);
                            if (task.startsWith("bef") || task.startsWith("bfa")) {
                                intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(task));
                            } else {
                                intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(task));
                            }
                            if (url.contains("rtnURL=list")) {
                                intent.putExtra("from", "trnList");
                            } else if (url.contains("rtnURL")) {
                                String rtrnURL = url.substring(url.lastIndexOf("rtnURL") + 7, url.length());
                                rtrnURL = rtrnURL.replaceAll("%2F", "/");
                                rtrnURL = rtrnURL.replaceAll("%3F", "?");
                                rtrnURL = rtrnURL.replaceAll("%3D", "=");
                                intent.putExtra("from", "trnOtherList");
                                intent.putExtra("tiaozhuan", rtrnURL);
                            }
                            stopProgress();
                            startActivity(intent);
                            return true;
                        } else {
                            view.loadUrl(url);
                        }
                        return true;
                    }
                });
                return true;
            }

            //            加载进度条
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                loadProgress = newProgress;
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]>
                    filePathCallback,
                                             FileChooserParams fileChooserParams) {

                // An older pending single-file request is answered with null first, so it is not
                // left waiting behind the new chooser.
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);

                }
                // Kept in the field because the permission result arrives later in a lambda;
                // returning true below tells the WebView this callback will be answered.
                mUploadCallbackAboveL = filePathCallback;
                // The tip toast is shown only during the explain step and cancelled as soon as the
                // permission result arrives.
                ToastCompat toastCompat = ToastCompat.makeTipToast(getString(R.string.permission_write), -1);
                PermissionX.init(NoBarWebViewFragment.this)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .onBeforeRequestExplain((scope, deniedList) -> {
                            toastCompat.show();
                            scope.showRequestAgain(deniedList);
                        })
                        .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList,
                                getString(R.string.permission_from_setting), getString(R.string.permission_ok),
                                getString(R.string.permission_cancel)))
                        .request((allGranted, grantedList, deniedList) -> {
                            toastCompat.cancel();
                            // Granted opens the camera-or-album dialog; denied answers the page
                            // with null so its file input can be used again.
                            if (allGranted) {
                                openFileChooserImplForAndroid5(mUploadCallbackAboveL);
                            } else if (mUploadCallbackAboveL != null) {
                                mUploadCallbackAboveL.onReceiveValue(null);
                                mUploadCallbackAboveL = null;
                            }
                        });


                return true;
            }

            //        5.0以下
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                // Older WebView versions call these overloads by name; a request made while
                // another is pending is dropped, and the result comes back through
                // onActivityResult under PINK_RESULT. acceptType is not used: the picker is opened
                // for any type.
                if (mUploadMessage != null) {
                    return;
                }
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "选择文件"), PINK_RESULT);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                openFileChooser(uploadMsg, "");
            }

            // Three-argument form declared by ZentarioWebChromeClient; it forwards to the
            // two-argument one and discards capture.
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsgs, String acceptType, String capture) {
                openFileChooser(uploadMsgs, acceptType);

            }


            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // With no activity to host a dialog the request is refused at once; otherwise
                // allow, deny and cancel each call invoke with retain false, so the choice applies
                // only to this request.
                if (getActivity() == null) {
                    callback.invoke(origin, false, false);
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(origin + " 请求获取您的位置信息");
                builder.setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, false);
                    }
                });
                builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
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
        });
        //下载监听
        webview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String
                    mimetype, long contentLength) {
                // Downloads are not handled in-app: the URL goes to whatever app handles
                // ACTION_VIEW for it, and stopmProgress then closes the dialog only if the
                // fragment is visible.
                Uri uri = Uri.parse(url);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(i);
                stopmProgress();
            }
        });

    }

    //    5.0以上后版本
    String[] items = new String[]{"拍照", "相册"};

    /**
     * Camera goes to dispatchTakePictureIntent, whose result uses request code 4000; album asks
     * for storage permission again and starts ACTION_GET_CONTENT with request code 1, which
     * onActivityResult handles in its generic branch.
     */
    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        mUploadCallbackAboveL = uploadMsg;

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (items[which].equals(items[0])) {
                            dispatchTakePictureIntent();
                        } else if (items[which].equals(items[1])) {
                            ToastCompat toastCompat = ToastCompat.makeTipToast(getString(R.string.permission_write), -1);
                            PermissionX.init(NoBarWebViewFragment.this)
                                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .onBeforeRequestExplain((scope, deniedList) -> {
                                        toastCompat.show();
                                        scope.showRequestAgain(deniedList);
                                    }).onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList,
                                    getString(R.string.permission_from_setting), getString(R.string.permission_ok),
                                    getString(R.string.permission_cancel)))
                                    .request((allGranted, grantedList, deniedList) -> {
                                        toastCompat.cancel();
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
                        }
                        // Dismissed right away; the permission and picker flows go on without the
                        // dialog.
                        dialog.dismiss();
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling the dialog answers with an empty array, unlike the null sent
                        // on denial and on a cancelled activity.
                        mUploadCallbackAboveL.onReceiveValue(new Uri[]{});
                        mUploadCallbackAboveL = null;
                        dialog.dismiss();
                    }
                }).show();

    }

    /**
     * 开启照相
     */
    private void dispatchTakePictureIntent() {

        // Asks for camera and write permission, then targets a file in the app's external
        // Downloads directory under CApplication.SAVE_PHOTO_PATH, created if absent and named by
        // Tools.getTimeName plus '.jpg'.
        ToastCompat toastCompat = ToastCompat.makeTipToast(getString(R.string.permission_camera_write), -1);
        PermissionX.init(NoBarWebViewFragment.this)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onBeforeRequestExplain((scope1, deniedList) -> {
                    toastCompat.show();
                    scope1.showRequestAgain(deniedList);
                }).onForwardToSettings((scope1, deniedList) -> scope1.showForwardToSettingsDialog(deniedList,
                getString(R.string.permission_from_setting), getString(R.string.permission_ok),
                getString(R.string.permission_cancel)))
                .request((allGranted, grantedList, deniedList) -> {
                    toastCompat.cancel();
                    if (allGranted) {
                        File absolutePath = getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                        // The subpath is joined as plain text to the directory path, so
                        // SAVE_PHOTO_PATH has to carry its own leading separator.
                        absolutePath = new File(absolutePath + CApplication.SAVE_PHOTO_PATH);
                        if (!absolutePath.exists()) {
                            absolutePath.mkdirs();
                        }
                        String photoName = Tools.getTimeName(System.currentTimeMillis()) + ".jpg";
                        File photoFile = new File(absolutePath, photoName);

                        // Recorded before the camera starts so onActivityResult can build the
                        // returned Uri from it.
                        mCurrentPhotoPath = photoFile.getAbsolutePath();
                        startCamera(getActivity(), 4000, photoFile);

                    }
                });
    }


    /**
     * activity only supplies context for the Uri and the message; startActivityForResult is the
     * fragment's own, so the result comes back to this fragment's onActivityResult. Without
     * external storage only the no_sdcord message is shown.
     */
    public void startCamera(Activity activity, int requestCode, File outFile) {
        if (ApiUpgradeUtil.hasSdcard()) {

            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);

            Uri uri = ApiUpgradeUtil.getFileUri(activity, outFile);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, requestCode);
        } else {
            ApiUpgradeUtil.showMsg(activity, activity.getString(R.string.no_sdcord));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 取消回调 resultCode == 0
        if (resultCode == Activity.RESULT_CANCELED) {
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
            }
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
        } else if (resultCode == Activity.RESULT_OK) { // 成功回调 resultCode == -1
            // PINK_RESULT belongs to the legacy path; with no pending legacy callback the result
            // is dropped.
            if (requestCode == PINK_RESULT) {

                if (null == mUploadMessage)
                    return;

                Uri result = null;
                if (intent != null && resultCode == Activity.RESULT_OK) {
                    result = intent.getData();
                }
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            } else if (mUploadCallbackAboveL != null) {
                // 4000 is the camera: the image is the file at mCurrentPhotoPath, passed back as a
                // file Uri.
                if (requestCode == 4000) {
                    Uri localUri = Uri.fromFile(new File(mCurrentPhotoPath));
                    Uri[] uris = {localUri};
                    mUploadCallbackAboveL.onReceiveValue(uris);
                    mUploadCallbackAboveL = null;
                } else {
                    // Any other request code with a pending callback, such as the album pick with
                    // code 1, returns the picked Uri; with no Intent and no mCameraPhotoPath the
                    // page receives null.
                    Uri[] results = null;
                    if (intent != null) {
                        // 以防万一，null判断，防止crash
                        results = new Uri[]{intent.getData()};
                    } else if (null != mCameraPhotoPath) {
                        results = new Uri[]{Uri.fromFile(new File(mCameraPhotoPath))};
                    }
                    mUploadCallbackAboveL.onReceiveValue(results);
                    mUploadCallbackAboveL = null;
                }
            } else {
                // Results for other request codes, with nothing pending, go to the base class.
                super.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }
    //    开始拍照加载进度
    protected void startmProgress(){
        // Unlike showProgress it calls show only when the dialog is not already showing, and it
        // catches exceptions thrown by show.
        if (_isVisible) {
            if (mProgress == null) {
                mProgress = new CallLogLoadingDialog(getActivity(), R.style.DialogLoadingTheme);
                mProgress.setCancelable(true);
                mProgress.setCanceledOnTouchOutside(false);
                mProgress.show();
                mProgress.settext(getString(R.string.loading));
            }

            if (!mProgress.isShowing()) {
                try {
                    mProgress.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //    关闭拍照加载进度
    protected void stopmProgress(){
        // Acts only while visible; a dialog still open when the fragment paused stays in mProgress
        // until a later stop call.
        if (_isVisible){
        if (mProgress != null) {
            try {
                mProgress.dismiss();
                mProgress = null;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        }
    }

    /**
     * Builds a file name of 'JPEG_' plus a timestamp to the second, placed under the external
     * Pictures directory and SAVE_PHOTO_PATH when that is non-empty, or in the cache directory
     * when that storage is not mounted. Only the File object is made; nothing is written.
     */
    private File createImageFile() {
        String imageFileName;
        // 选择文件时，防止重复或覆盖使用时间命名
        Date date = new Date();
        imageFileName = String.format("JPEG_%s.jpg", new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(date));

        File publicDirectory = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        String subDir = CApplication.SAVE_PHOTO_PATH;
        if (!TextUtils.isEmpty(subDir)) {
            publicDirectory = new File(publicDirectory, subDir);
            if (!publicDirectory.exists()) {
                publicDirectory.mkdirs();
            }
        }

        File file = new File(publicDirectory, imageFileName);


        if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(file))) {
            file = new File(getContext().getCacheDir(), imageFileName);
        }

        return file;
    }


    /**
     * The host must be MainUIActivity; its menu list is passed to SearchActivity as the extra
     * 'sort.filter', cast to Serializable, which the runtime list type has to support.
     */
    @Override
    public void onClickSearch(View v) {
        List<MenuModel> sort = new ArrayList<MenuModel>();
        sort = ((MainUIActivity) getActivity()).getSendmenus();
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("sort.filter", (Serializable) sort);
        intent.putExtras(bundle);
        startActivity(intent);

    }

}
