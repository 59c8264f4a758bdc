/*
 * Opens the address passed under "normalurl" in a WebView with JavaScript, DOM storage and zoom
 * enabled, and copies each non-empty page title into the title bar. The hardware back key steps
 * back through the page history until none is left, then closes as usual; the title bar's left
 * button closes the screen at once.
 */
package com.zentario.mobile.view.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zentario.mobile.R;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;

/**
 * Plain web page for a link tapped in an e-mail: the address arrives under "normalurl" and the
 * page title becomes the screen title. Back goes back in the page history first.
 */
public class NormalWebviewActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    private ZentaRioTitleBar headerbar;
    private WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_normal_webview;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        headerbar = findViewById(R.id.headerbar);
        mWebView = findViewById(R.id.normal_webview);
        headerbar.setOnTitleBarClickListener(this);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // With a WebViewClient set, links followed in the page load inside this WebView instead of
        // being passed to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // An empty title keeps whatever title the bar already shows.
                if (!TextUtils.isEmpty(title)) {
                    headerbar.setTitle(title);
                }
            }
        });
        String url = getIntent().getStringExtra("normalurl");
        // A missing or empty address leaves the page blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the key only while there is history; on the first page the default back
        // handling closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView before the activity's own teardown.
        mWebView.destroy();
        super.onDestroy();
    }
}
