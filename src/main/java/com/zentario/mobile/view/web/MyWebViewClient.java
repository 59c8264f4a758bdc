package com.zentario.mobile.view.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zentario.mobile.AppContext;

/**
 * Web client of the menu pages: a page that fails to load sets AppContext.isError, which the page
 * screens read when the load finishes to hide the web view.
 */
public class MyWebViewClient extends WebViewClient {

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        AppContext.isError = true;// 加载错误
    }
}
