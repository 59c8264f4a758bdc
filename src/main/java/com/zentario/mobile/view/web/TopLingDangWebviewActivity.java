/*
 * Shows a web page whose address comes from the launching intent, with a title bar, back button,
 * message badge and right-side sliding menu. init wires the views, loads the address and installs
 * two clients. The view client routes every navigation and closes the screen on home or list
 * pages, while the chrome client handles location prompts and file requests. A file request parks
 * its callback in a field and asks for storage permission; the callback is then answered with null
 * on denial, or from onActivityResult. The badge count is read from the runtime manager at start
 * and refreshed by bus events.
 */
package com.zentario.mobile.view.web;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.toast.ToastCompat;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.Watermark;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.permissionx.guolindev.PermissionX;

/**
 * @describe 顶级界面webview
 */
public class TopLingDangWebviewActivity extends BaseWebActivity implements View.OnClickListener,ZentaRioTitleBar.OnTitleBarClickListener {

    /**
     * Request code used both to launch the image chooser and to recognise its result in
     * onActivityResult.
     */
    public static final int FILECHOOSER_RESULTCODE = 10000;
    @InjectView(R.id.backcowor)
    ImageView backcowor;
    @InjectView(R.id.message_right)
    ImageView messageRight;
    @InjectView(R.id.message_num_tz)
    TextView messageNumTz;
    @InjectView(R.id.message_num_99)
    TextView messageNum99;

    @InjectView(R.id.newwebview_topbar)
    RelativeLayout newwebviewTopbar;

    @InjectView(R.id.webview_top_lingdang)
    WebView webview;

    @InjectView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    /**
     * Address from the intent's URL extra. onClickLeft checks it to decide whether back closes the
     * screen.
     */
    private String urls;
    private SlidingMenu menu_R;
    /**
     * Address of the last page that finished loading. It stays null until the first
     * onPageFinished, which is why onClickLeft null-checks it.
     */
    private String urlsTag;
    /**
     * Pending callback for the Uri[] file-chooser path. It is set when the page asks for files and
     * cleared right after it is answered, so each callback receives exactly one value.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;

    @Override
    public void init(Bundle savedInstanceState) {
        // The launching intent must carry a URL extra, because onClickLeft calls contains on this
        // value without a null check.
        urls = getIntent().getStringExtra("URL");
        // The menu is built before the click listeners are attached, since onClick and
        // onClickRight call showMenu on menu_R.
        initMenu();
        // Seeds the badge from the stored count, so the screen shows a number before any bus event
        // arrives.
        MessageSetNCL();
        headerbar.setOnTitleBarClickListener(this);
        backcowor.setOnClickListener(this);
        messageRight.setOnClickListener(this);
        webview.requestFocus();
        webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webview.loadUrl(urls);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setSupportZoom(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setBlockNetworkImage(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSavePassword(false);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDatabasePath(getApplicationContext().getCacheDir().getAbsolutePath());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some plain HTTP subresources, as the
            // platform defines that mode.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 水印
        if (CApplication.isshuiyin) {
            // An empty or null department becomes an empty string. The watermark then reads name,
            // two spaces, department, and the user id on a second line; for example, name A with
            // no department gives "A  " over the id.
            String userSection = TextUtils.isEmpty(RunTimeManager.getInstance().getDepartment()) ? "" : RunTimeManager.getInstance().getDepartment();
            String userId = RunTimeManager.getInstance().getUserName() + "  " + userSection + "\n" + RunTimeManager.getInstance().getUserId();
            Watermark.getInstance()
                    .setText(userId)
                    .setTextColor(0xff404040)
                    .setTextSize(13)
                    .show(this);
        }
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // Each button, and cancelling the dialog, answers the callback exactly once. The
                // last argument false means the decision is not remembered for later requests from
                // this origin.
                AlertDialog.Builder builder = new AlertDialog.Builder(TopLingDangWebviewActivity.this);
                builder.setMessage(origin + " wants to use your location");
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
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                        callback.invoke(origin, false, false);
                    }
                });
                final AlertDialog dialog = builder.create();

                dialog.show();
            }
            // For Lollipop 5.0+ Devices
            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true means this activity owns the callback and must answer it, which
                // openImageChooserActivity does on denial and onActivityResult does after a pick.
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();

                return true;
            }

            //For Android 4.1 only
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                // These two overloads are not part of the public WebChromeClient API, so they
                // carry no @Override. They fill mUploadMessage, the single-Uri callback that
                // onActivityResult answers.
                mUploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                openImageChooserActivity();
            }

        });
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(TopLingDangWebviewActivity.this);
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
            public void onPageFinished(WebView view, String mUrl) {
                super.onPageFinished(view, mUrl);
                // The activity's mUrl is assigned through TopLingDangWebviewActivity.this because
                // the parameter of the same name shadows it. urlsTag keeps the same value for
                // onClickLeft.
                TopLingDangWebviewActivity.this.mUrl = mUrl;
                urlsTag = mUrl;
                stopProgress();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning true in every branch means the WebView never navigates on its own.
                // Dashboard or report list pages and the home page close this screen. Anything
                // else is loaded here with the progress indicator shown until onPageFinished stops
                // it.
                if (url.contains(UrlManager.APP_UR + "/weidashboardList.action") || url.contains(UrlManager.APP_UR + "/weixinreportlist.action")) {
                    finish();
                } else if (UrlManager.isHome(url)) {
                    finish();
                } else {
                    showProgress();
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The global error flag is set before the bundled error page replaces the failed
                // one; the failing address is not kept.
                AppContext.isError = true;
                view.loadUrl("file:///android_asset/html/error.html");
            }
        });

    }


    /**
     * 上传图片
     */
    private void openImageChooserActivity() {
        // The tip toast is created once, shown only when the permission rationale appears, and
        // cancelled when the request completes, whatever the outcome.
        ToastCompat tip = ToastCompat.makeTipToast(getString(R.string.permission_write), -1);
        PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onBeforeRequestExplain((scope, deniedList) -> {
                    tip.show();
                    scope.showRequestAgain(deniedList);
                })
                .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList,
                        getString(R.string.permission_from_setting), getString(R.string.permission_ok),
                        getString(R.string.permission_cancel)))
                .request((allGranted, grantedList, deniedList) -> {
                    tip.cancel();
                    if (allGranted) {
                        // Only images are offered, and only from sources that can be opened as a
                        // stream.
                        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                        i.addCategory(Intent.CATEGORY_OPENABLE);
                        i.setType("image/*");
                        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILECHOOSER_RESULTCODE);

                    } else {
                        // On denial, both pending callbacks get null and are cleared. This ends
                        // the page's file request instead of leaving it waiting for a pick that
                        // will never come.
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
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // With no pending callback there is nothing to answer, so a chooser result arriving
            // here is ignored.
            if (mUploadMessage == null && uploadMessageAboveL == null)
                return;
            Uri result = null;
            // A cancelled chooser or a missing intent leaves result null, which tells the
            // single-Uri callback that nothing was picked.
            if (intent != null && resultCode == RESULT_OK) {
                result = intent.getData();
            }
            // The Uri[] callback takes precedence and is answered from the intent by its own
            // method; result is used only for the single-Uri callback.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Returns early unless this is the chooser's result and a Uri[] callback is still pending.
        if (requestCode != FILECHOOSER_RESULTCODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Clip data yields one Uri per item. A non-null data string then sets the result
                // to that single parsed Uri.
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
        // results stays null for a cancelled pick or an empty intent. The callback is answered and
        // cleared on every path that passes the guard.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }


    private void initMenu() {
        // The menu slides in from the right and cannot be opened by swiping over the content, so
        // only the showMenu calls in the click handlers open it.
        menu_R = new SlidingMenu(this);
        menu_R.setMode(SlidingMenu.RIGHT);
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu_R.setOffsetFadeDegree(0.40f);
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        // The menu view is inflated without a parent, and setMenu places it into the sliding menu.
        View view = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(view);

    }

    /**
     * EventBus更新消息数
     */
    public void onEventMainThread(final MessageNumX event) {
        // The name follows EventBus's main-thread delivery convention, so the badge views can be
        // changed directly here.
        showMessageBadge(event.messageNumX);
    }

    /**
     *消息提示
     */
    private void MessageSetNCL() {
        showMessageBadge(RunTimeManager.getInstance().getMessageNx());
    }

    private void showMessageBadge(long count) {
        // For example, 5 shows "5" in the number view, and 99 still shows the number. 150 sets
        // "150" but hides that view and shows the 99 view instead. 0 or any negative count hides
        // both views.
        messageNumTz.setText(count + "");
        if (count > 0) {
            messageNumTz.setVisibility(View.VISIBLE);
            messageNum99.setVisibility(View.INVISIBLE);
            if (count > 99) {
                messageNumTz.setVisibility(View.INVISIBLE);
                messageNum99.setVisibility(View.VISIBLE);
            }
        } else {
            messageNumTz.setVisibility(View.INVISIBLE);
            messageNum99.setVisibility(View.INVISIBLE);
        }
    }



    @Override
    public void onClick(View v) {
        // On each tap, the stored message state is cleared and a new MenuRightFragment replaces
        // whatever sits in the menu frame; onClickRight does the same.
        if (v == messageRight) {
            menu_R.showMenu();
            MenuRightFragment.clearMessage();
            MenuRightFragment rightFragment = new MenuRightFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, rightFragment).commit();

        } else if (v == backcowor) {
            finish();
        }
    }

    @Override
    public void onClickLeft(View view) {
        // 社交平台页面直接退出
        if (urls.contains("twitter") || urls.contains("facebook")|| urls.contains("linkedin")) {
            finish();
        } else if (urlsTag != null && urlsTag.contains("weistudycentre")) {
            finish();
        } else if (urlsTag != null && urlsTag.contains("weiviewDashboardDetail.action?dashboardId=") && !urlsTag.contains("weixinlistRunReport.action?reportId")) {
            // 图表详情界面--不返回下一界面
            finish();
        } else {
            webview.goBack();
        }

    }
    @Override
    public void onClickRight(View view) {
        menu_R.showMenu();
        MenuRightFragment.clearMessage();
        MenuRightFragment rightFragment = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, rightFragment).commit();
    }
    @Override
    public int getLayoutId() {
        // Layout id handed to the base activity. It must contain every id the view binder
        // requires, or binding fails.
        return R.layout.webview_toplingdang_activity;
    }


}
