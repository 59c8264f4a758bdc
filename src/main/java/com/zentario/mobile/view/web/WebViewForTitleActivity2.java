/*
 * A standalone variant of WebViewForTitleActivity built on plain Activity. onCreate inflates the
 * layout, binds headerbar and then calls init. init takes the start URL from AppContext.urlString,
 * sets the title from the TYPE extra, loads the page, applies the WebView settings and installs
 * the client from setListener. Its client does no link routing: navigation follows the
 * WebViewClient default, a finished page dismisses the loading dialog, load errors swap in a
 * bundled error page, and certificate errors raise a dialog that cancels the load. The static
 * instance exposes the live activity until it is destroyed.
 */
package com.zentario.mobile.view.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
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
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class WebViewForTitleActivity2 extends Activity implements ZentaRioTitleBar.OnTitleBarClickListener {
    ZentaRioTitleBar headerbar;

    private WebView webview;
    /**
     * Captured once at construction; onReceivedError picks the English error page when it equals
     * 'en'.
     */
    private  String mEns =RunTimeManager.getInstance().getlanguage();
    /**
     * Cleared in onDestroy only if it still points here, so destroying an older copy leaves a
     * newer one's reference intact.
     */
    public static WebViewForTitleActivity2 instance;
    protected String mUrl = "";
    public String  newurl;
    protected CallLogLoadingDialog mProgress;
    int ispingmu=1;
    private boolean isjiazai=true;

    /**
     * Not a lifecycle override. onCreate calls it after ButterKnife.bind, because it uses
     * headerbar right away.
     */
    public void init(Bundle savedInstanceState) {
        headerbar.setVisibility(View.VISIBLE);
        headerbar.setRightImageGone();
        instance = this;
        headerbar.setOnTitleBarClickListener(this);
        mProgress=new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);

        webview=(WebView) findViewById(R.id.newworkweb);
        webview.requestFocus();
        webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        mUrl= AppContext.urlString;
        // A missing TYPE defaults to 1; values other than 1 or 2 leave the title unchanged.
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

        // setMixedContentMode exists only from API 21, hence the check; compatibility mode lets
        // HTTPS pages load some HTTP sub-resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        setListener();
    }

    /**
     * True only between onResume and onPause, and false before the first onResume; while it is
     * false, showProgress returns without showing anything.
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


    protected void showProgress() {
        /**判断Activity是否处于显示状态**/
        if (!_isVisible)
            return;

        // A null mProgress means stopProgress already ran, so a fresh labelled dialog is built
        // before the cancel rules are applied and it is shown.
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
     * Setting the field to null after dismiss makes the next showProgress build a new dialog; any
     * exception from dismiss is printed and ignored.
     */
    protected void stopProgress() {
        if (mProgress != null) {
            try {
                mProgress.dismiss();
                mProgress = null;}catch (Exception e){e.printStackTrace();}
        }
    }
    public void setListener(){
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                AlertDialog.Builder builder =
                        new AlertDialog.Builder(WebViewForTitleActivity2.this);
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
                // A back-key cancel also cancels the handler, so the pending SSL decision is
                // answered on every way out of the dialog.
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
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtils.d("webview", "加载完成url" + url);
                // Makes the WebView visible and dismisses the dialog that init created, on every
                // finished load, error pages included.
                webview.setVisibility(View.VISIBLE);
                stopProgress();

                super.onPageFinished(view, url);

            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Unlike WebViewForTitleActivity, this does not set AppContext.isError; it only
                // swaps in the bundled error page chosen by mEns.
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
        super.onConfigurationChanged(newConfig);
        // Runs only on a configuration change the activity handles itself; with a null or empty
        // newurl nothing is reloaded.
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
        EventEngine.post(new MenuToggleEventR(false,true));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newworkwebview);
        ButterKnife.bind(this);
        init(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
