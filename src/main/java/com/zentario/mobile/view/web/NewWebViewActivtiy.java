/*
 * Shows the address held in AppContext.urlString in a WebView wrapped by a pull-to-refresh frame.
 * The frame drives loading: an automatic refresh shortly after initUI and every later pull reload
 * mUrl, and the client resets the frame when a page finishes. The client also keeps mUrl on the
 * last page that finished, other than the error page, and replaces failed loads with a bundled
 * error page. Links go to BindActivity, to finish() or to an in-place load.
 */
package com.zentario.mobile.view.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.activity.BindActivity;

@SuppressLint("SetJavaScriptEnabled")
public class NewWebViewActivtiy extends BaseWebActivity {

    private PtrClassicFrameLayout mptrframe;
    private String mEns = RunTimeManager.getInstance().getlanguage();

    @Override
    protected void initUI() {
        super.initUI();
        mWebView = (WebView) findViewById(R.id.new_webview);
        mptrframe = (PtrClassicFrameLayout) findViewById(R.id.new_webview_loadmore);
        mptrframe.setLastUpdateTimeRelateObject(this);
        // A refresh is allowed only while the WebView cannot scroll further up, and each refresh
        // reloads mUrl.
        mptrframe.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mWebView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mWebView.loadUrl(mUrl);
            }
        });
        // The pull must reach 1.2 header heights and is acted on at release because
        // setPullToRefresh is false. The header stays shown during a refresh, and the loading
        // state lasts at least 1000 ms.
        mptrframe.setLoadingMinTime(1000);
        mptrframe.setDurationToClose(200);
        mptrframe.setDurationToCloseHeader(1000);
        mptrframe.setResistance(1.7f);
        mptrframe.setRatioOfHeaderHeightToRefresh(1.2f);
        mptrframe.setPullToRefresh(false);
        mptrframe.setKeepHeaderWhenRefresh(true);
        // The first load comes from this auto-refresh 150 ms later through onRefreshBegin;
        // initSetting does not load any page itself.
        mptrframe.postDelayed(new Runnable() {
            @Override
            public void run() {
                mptrframe.autoRefresh();
            }
        }, 150);
    }

    @Override
    protected void initSetting() {
        super.initSetting();
        mWebView.requestFocus();
        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The address comes from the shared AppContext.urlString, not from the intent.
        mUrl = AppContext.urlString;
        WebSettings webstting = mWebView.getSettings();
        webstting.setJavaScriptEnabled(true);
        webstting.setAllowFileAccess(true);
        webstting.setSupportZoom(true);
        webstting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webstting.setBlockNetworkImage(false);
        webstting.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.newwebview;
    }

    @Override
    protected void initClient() {
        super.initClient();
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Skipping the error page keeps mUrl on the last real page, so pulling to refresh
                // after an error retries that page rather than the error page.
                if (!"file:///android_asset/html/error.html".equals(url)) {
                    mUrl = url;
                }
                // Ends both the pull header and the progress display, whatever page finished.
                mptrframe.refreshComplete();
                stopProgress();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Progress is shown for every intercepted URL, including ones that lead to
                // BindActivity or to finish().
                showProgress();
                if (UrlManager.isWapLogin(url)) {
                    EventEngine.register(NewWebViewActivtiy.this);
                    Intent intent = new Intent(mContext, BindActivity.class);
                    startActivity(intent);
                } else {
                    // Home URLs close this screen instead of being loaded.
                    if (UrlManager.isHome(url)) {
                        finish();
                    } else {
                        view.loadUrl(url);
                    }
                }
                // Always true, so every followed link is loaded here through view.loadUrl.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // Sets the shared error flag that MenuWebViewActivity reads and loads the bundled
                // error page; when that page finishes, mUrl is left unchanged.
                AppContext.isError = true;
                view.loadUrl("file:///android_asset/html/error.html");
            }
        });
    }
}
