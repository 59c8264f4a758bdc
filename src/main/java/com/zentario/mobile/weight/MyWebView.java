/*
 * WebView with fixed settings that reports page loading to an optional OnLoadCallBack. The
 * constructor configures rendering, scrollbars and WebSettings. It installs an inner WebViewClient
 * and WebChromeClient, both of which read onLoadCallBack from the outer view. Every loadUrl arms
 * the client so that the next onPageFinished reports exactly one outcome, either error or success.
 * Later finish events are ignored until loadUrl runs again, while progress updates are forwarded
 * without that gating.
 */
package com.zentario.mobile.weight;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zentario.mobile.R;

/**
 * 加载网络页面
 */
public class MyWebView extends WebView {
    private OnLoadCallBack onLoadCallBack;
    private MyWebViewClient client;

    public void setOnLoadListener(OnLoadCallBack onLoadCallBack) {
        this.onLoadCallBack = onLoadCallBack;
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setLayerType is called inside a try block. On a platform that lacks the method, the
        // NoSuchMethodError is swallowed and construction continues.
        try {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } catch (NoSuchMethodError e) {

        }
        cancelLongPress();
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);


        WebSettings webSettings = getSettings();
        if (webSettings != null) {
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSavePassword(false);
        }
        client = new MyWebViewClient();
        setWebViewClient(client);
        setWebChromeClient(new MyWebChromeClient());

    }

    @Override
    public void loadUrl(String url) {
        // start() must run before super.loadUrl so the flags are reset before the page begins.
        // Without it, an earlier error would suppress onPageStarted and mark the new page as
        // failed.
        client.start();
        super.loadUrl(url);
    }

    private class MyWebViewClient extends WebViewClient {
        /**
         * isError is set by any onReceivedError and cleared only by start(). isLoad makes the
         * finish report fire once per loadUrl.
         */
        private boolean isError = false;
        private boolean isLoad = false;

        public void start() {
            isError = false;
            isLoad = true;
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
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
            // Dismissing the dialog with the back key also answers the handler, so the request is
            // not left pending.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    handler.cancel();
                }
            });
            dialog.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any URL that does not begin with "javascript" is loaded in this view instead of
            // being handed elsewhere. Here view is this MyWebView, so the call goes through the
            // overridden loadUrl and re-arms the flags for the new page.
            if (url != null && url.indexOf("javascript") != 0) {
                view.loadUrl(url);
                return true;
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // For example, loadUrl, then onReceivedError, then onPageFinished produces one
            // onReceivedError callback. A second onPageFinished without a new loadUrl reports
            // nothing.
            if (onLoadCallBack != null && isLoad) {
                if (isError) {
                    onLoadCallBack.onReceivedError();
                } else {
                    onLoadCallBack.onPageFinished(view, url);
                }
                isLoad = false;
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            isError = true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Not forwarded while an error is recorded, which lasts until the next loadUrl.
            if (onLoadCallBack != null && !isError) {
                onLoadCallBack.onPageStarted(view, url, favicon);
            }
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (onLoadCallBack != null) {
                onLoadCallBack.onProgressChanged(newProgress);
            }
        }
    }

    /**
     * A concrete class with empty methods rather than an interface, so callers override only the
     * events they care about.
     */
    public static class OnLoadCallBack {


        public void onPageFinished(WebView view, String url) {
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        public void onReceivedError() {
        }

        public void onProgressChanged(int newProgress) {
        }

    }
}
