package com.zentario.mobile.view.base;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.dialog.BackTrueDialog;
import com.zentario.mobile.dialog.CallLogLoadingDialog;

/**
 * Fragment 基类 for web pages: init finds the web view and the contact-import bar, lets the
 * subclass settle its URL (onPreInitWebView), sets the web view up (initClient, with the client
 * of getWebViewClient) and loads mUrl when one is set. A subclass that loads its page itself
 * leaves mUrl empty.
 */
public class BaseWebViewFragment extends BaseFragment {
    protected String mUrl = "";
    protected WebView mWebView;
    /** 导入联系人 bar: shown by subclasses on contact pages */
    protected LinearLayout daoru_lay;
    protected TextView daoru_lian;
    protected ImageView daoru_lian_im;
    protected EditText et_mobile;
    protected String daoruurl;
    /** name and phone of a contact to create */
    protected String cjlxrna;
    protected String cjlxrph;
    /** where the page was opened from, e.g. "calllog" */
    protected String form;
    protected String username;
    /** offered when a page fails to load: back or reload */
    protected BackTrueDialog backDialog;
    /** 0..100, the progress of the page being loaded */
    protected int loadProgress = 0;
    private CallLogLoadingDialog mProgressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_webview;
    }

    @Override
    public void init() {
        super.init();
        mWebView = (WebView) findViewById(R.id.base_webview);
        daoru_lay = (LinearLayout) findViewById(R.id.daoru_lay);
        daoru_lian = (TextView) findViewById(R.id.daoru_lian);
        daoru_lian_im = (ImageView) findViewById(R.id.daoru_lian_im);
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        backDialog = new BackTrueDialog(mContext, R.style.DialogLoadingTheme);
        onPreInitWebView();
        initClient();
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        }
    }

    /**
     * Runs before the web view is set up; subclasses read their URL here.
     */
    protected void onPreInitWebView() {
    }

    /**
     * Page scripts reach JsInteration under the name "zentario".
     */
    protected void initClient() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSavePassword(false);
        mWebView.addJavascriptInterface(new JsInteration(), "zentario");
        mWebView.setWebViewClient(getWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                loadProgress = newProgress;
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    public WebViewClient getWebViewClient() {
        return new BaseWebViewClient();
    }

    protected void startProgressDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new CallLogLoadingDialog(mContext, R.style.DialogLoadingTheme);
        }
        mProgressDialog.show();
        mProgressDialog.settext(getString(R.string.loading));
    }

    protected void stopProgressDialog() {
        if (mProgressDialog != null) {
            try {
                mProgressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mProgressDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        stopProgressDialog();
        super.onDestroy();
    }

    /**
     * Shows the loading dialog while a page loads.
     */
    public class BaseWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            startProgressDialog();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            stopProgressDialog();
        }
    }

    public class JsInteration {

        @JavascriptInterface
        public void back() {// 返回
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }

        @JavascriptInterface
        public void refresh() {// 刷新
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.reload();
                }
            });
        }
    }
}
