package com.zentario.mobile.weight.webview;

import android.webkit.WebChromeClient;

/**
 * The app's common WebChromeClient base; the web screens override what they handle
 * (progress, file choosing, location prompts, new windows).
 */
public class ZentarioWebChromeClient extends WebChromeClient {
}
