/*
 * Loads the page held in AppContext.urlString in a WebView, after first letting a
 * push-notification extra on the activity's intent clear local records and repoint that URL. init
 * builds the loading dialog, runs setView, loads the page, then configures WebSettings and
 * installs a WebViewClient through setListener. That client shows and hides the loading dialog
 * around page loads, finishes the activity on the index pages, and routes task-query links to
 * BeauInfoActivity instead of loading them. A static instance field points at the latest
 * initialised fragment.
 */
package com.zentario.mobile.view.web;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.util.LogUtils;
import com.zentario.cloudframe.util.SharePreferece;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.db.ApprovalDB;
import com.zentario.mobile.db.EventDB;
import com.zentario.mobile.db.TaskDB;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.util.NotificationUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.BindActivity;
import com.zentario.mobile.view.base.BaseWebViewFragment;
import com.lidroid.xutils.exception.DbException;
import com.litesuits.android.log.Log;

public class NewTaskWebFragment extends BaseWebViewFragment {


    protected CallLogLoadingDialog mProgress;
    /**
     * Copied from AppContext.urlString in init, after setView may have changed it; setListener
     * only logs it.
     */
    protected String mUrl = "";
    /**
     * Opened in setView on stores named after the current user's id plus "chat"; each one backs
     * one push type.
     */
    private TaskDB db3;
    private ApprovalDB db4;
    private EventDB db5;
    private SharePreferece share;
    private NetWork net;
    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * Set to the latest fragment in init(). It is static, so it keeps that fragment until another
     * init() replaces it or that fragment is destroyed.
     */
    public static NewTaskWebFragment instance = null;

    @Override
    public void init() {
        super.init();
        // Set before anything else in init, so instance already points here even if a later step
        // throws.
        instance = this;
        mProgress = new CallLogLoadingDialog(getActivity(),
                R.style.DialogLoadingTheme);
        try {
            // Must run before mUrl is read below, because a push extra makes setView rewrite
            // AppContext.urlString to the matching page.
            setView();
        } catch (DbException e) {
            e.printStackTrace();
        }
        mWebView.requestFocus();//获取焦点
        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        mUrl = AppContext.urlString;
        mWebView.loadUrl(mUrl);
        mWebView.reload();

        WebSettings webstting = mWebView.getSettings();
        webstting.setJavaScriptEnabled(true);// 设置JS支持
        webstting.setAllowFileAccess(true);
        webstting.setSupportZoom(true);
        webstting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webstting.setBlockNetworkImage(false);
        webstting.setJavaScriptCanOpenWindowsAutomatically(true);// 自动打开
        webstting.setDomStorageEnabled(true);
        webstting.setDatabaseEnabled(true);
        // Web database storage is kept in the app's cache directory.
        webstting.setDatabasePath(getActivity().getApplicationContext().getCacheDir()
                .getAbsolutePath());
        setListener();
    }

    private void setView() throws DbException {
        db3 = new TaskDB(getActivity(), UserManager.getManager().getUser().userId+ "chat");
        db4 = new ApprovalDB(getActivity(), UserManager.getManager().getUser().userId + "chat");
        db5 = new EventDB(getActivity(), UserManager.getManager().getUser().userId + "chat");
        share = new SharePreferece(getActivity());
        net = new NetWork();
        String action = getActivity().getIntent().getStringExtra("MyPushMessageReceiver");
        // Ignores a missing extra, a blank one and the literal text "null"; any other unrecognised
        // value also does nothing.
        if (null != action && !action.trim().equals("") && !action.trim().equals("null")) {
            // Each recognised type clears its notification, empties its local table, points
            // AppContext.urlString at its page and broadcasts a refresh action ("task_num",
            // "daishenpi_num" or "event_num").
            if (action.equals("task")) {
                NotificationUtils.clearNotification(getActivity(), 2001);
                db3.deleteTaskAll();
                AppContext.urlString = UrlTools.weixinUrl + UrlTools.TaskUrl;
                Intent intent = new Intent("task_num");
                getActivity().sendBroadcast(intent);
            } else if (action.equals("approval")) {
                NotificationUtils.clearNotification(getActivity(), 2002);
                db4.deleteApprovalAll();
                AppContext.urlString = UrlTools.weixinUrl + UrlTools.ApprovalUrl;
                Intent intent = new Intent("daishenpi_num");
                getActivity().sendBroadcast(intent);
            } else if (action.equals("event")) {
                NotificationUtils.clearNotification(getActivity(), 2003);
                db5.deleteEventAll();
                AppContext.urlString = UrlTools.weixinUrl + UrlTools.EventUrl;
                Intent intent = new Intent("event_num");
                getActivity().sendBroadcast(intent);
            }
        }
    }


    /**
     * Tracks resume and pause so the loading dialog is only shown while the fragment is in the
     * foreground.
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
        // Clears the static only while it still points here, so destroying an older fragment
        // leaves a newer one's reference in place.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Does nothing while paused. A missing dialog is created, shown and given the loading text; an
     * existing one, such as the one init makes, is only shown. Either way it ends up cancelable by
     * back but not by touching outside.
     */
    protected void showProgress() {
        if (_isVisible) {
            if (mProgress == null) {
                mProgress = new CallLogLoadingDialog(getActivity(),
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

    /**
     * mProgress is cleared after dismiss, so the next showProgress() builds a fresh dialog.
     */
    protected void stopProgress() {
        if (mProgress != null) {
            try {
                mProgress.dismiss();
                mProgress = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void setListener() {

        Log.d("webview", "webview" + mUrl);

        mWebView.setWebViewClient(new WebViewClient() {

            // The load is always cancelled, so a page with a certificate error never opens; the
            // dialog only informs, and its button just dismisses it.
            @Override
            public void onReceivedSslError(WebView view,
                                           final SslErrorHandler handler, SslError error) {
                // handler进行ssl证书的取消
                handler.cancel();
                // 这是一个SSL登录证书有误的提示
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        getActivity());
                // 设置弹出框的message
                builder.setMessage(R.string.notification_error_ssl_cert_invalid);
                // 设置弹出框的Cancel按钮
                builder.setNegativeButton("cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog dialog = builder.create();
                dialog.show();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtils.d("webview", "开始加载url"+url);
                // Progress is shown first and, on the index URL, stopped again at once because the
                // activity is closing.
                showProgress();

                // super.onPageStarted is skipped here, so reaching the index page closes the
                // screen instead of showing it.
                if (url.equals(AppContext.indexUrl)) {
                    stopProgress();
                    getActivity().finish();
                } else {
                    if (url.equals(UrlTools.loginurl)) {
                        // The broadcast action string is the login URL itself, so receivers must
                        // register for that exact value.
                        Intent intent = new Intent(UrlTools.loginurl);
                        getActivity().sendBroadcast(intent);
                    }
                    super.onPageStarted(view, url, favicon);
                }
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtils.d("webview", "加载完成url"+url);

                // Runs for every finished page, including the bundled error page, so isFirst
                // becomes true after any load.
                AppContext.isFirst = true;
                mWebView.setVisibility(View.VISIBLE);
                stopProgress();
                super.onPageFinished(view, url);
            }

            // Returns true for every URL, so the WebView never navigates on its own; ordinary
            // links are loaded explicitly by the last branch.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (UrlManager.isWapLogin(url)) {
                    // The fragment registers with EventEngine before BindActivity opens, and the
                    // WebView does not load the login URL.
                    EventEngine.register(NewTaskWebFragment.this);

                    Intent intent = new Intent(getActivity(),BindActivity.class);
                    startActivity(intent);
                } else if (url.equals(UrlTools.weixinUrl + UrlTools.wxIndexUrl)) {
                    getActivity().finish();
                } else if (StringUtils.contains(url, "/wx_taskquery.action?m=query&id=")) {
                    // The id starts just past the second '=', the one after "id" since "m=" holds
                    // the first, and ends at the second '&' as located by
                    // Tools.getCharacterPositionOrEnd; for "?m=query&id=abc&x=1" the second '='
                    // precedes abc and the second '&' follows it.
                    String id = url.substring(Tools.getCharacterPosition(url, "=", 2) + 1, Tools.getCharacterPositionOrEnd(url, "&", 2));
                    Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                    intent.putExtra("web", id);
                    // The id prefix picks the detail URL: "bef" and "bfa" use getObjectUrl_z, each
                    // with its own marker extra, while anything else uses getObjectUrl.
                    if (id.startsWith("bef")) {
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(id));
                        intent.putExtra("from", "webview");
                    } else if (id.startsWith("bfa")) {
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(id));
                        intent.putExtra("matters", "matter");
                    } else {
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(id));
                    }
                    startActivity(intent);
                } else if (StringUtils.contains(url, "wx_taskquery.action?id")) {
                    // Here the id starts three characters past the first "id=", which skips
                    // exactly those three characters.
                    String id = url.substring(Tools.getCharacterPosition(url, "id=", 1) + 3, Tools.getCharacterPositionOrEnd(url, "&", 1));
                    Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                    intent.putExtra("web", id);
                    if (id.startsWith("bef")) {
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(id));
                        intent.putExtra("from", "webview");
                    } else if (id.startsWith("bfa")) {
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(id));
                        intent.putExtra("matters", "matter");
                    } else {
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(id));
                    }
                    startActivity(intent);
                    // Unlike the m=query branch above, this one also closes the web screen after
                    // opening the detail.
                    getActivity().finish();
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            // Any load error sets AppContext.isError and swaps in the bundled error page, which
            // onPageFinished then treats like any other page.
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {

                AppContext.isError = true;
                view.loadUrl("file:///android_asset/html/error.html");
            }

        });
    }
}
