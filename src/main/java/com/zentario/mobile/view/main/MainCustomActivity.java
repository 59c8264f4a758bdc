/*
 * Shows a web page in a fragment and switches to the native main screen once the page signals it.
 * The activity stores itself in the static mainCustomActivity so the nested CustomFragment and its
 * JavaScript bridge can finish it. CustomFragment picks a start URL from the "from.type" argument
 * and keeps the web view hidden behind a progress dialog until the configured custom page finishes
 * loading. It redirects login URLs to that custom page, and it turns go-app URLs or a script call
 * to home() into UIUtils.enterMainUI followed by finishing the activity.
 */
package com.zentario.mobile.view.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.UIUtils;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.base.BaseFragmentActivity;
import com.zentario.mobile.view.base.BaseWebViewFragment;

public class MainCustomActivity extends BaseFragmentActivity {
    public static MainCustomActivity mainCustomActivity;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mainCustomActivity = this;
        if (savedInstanceState == null) {
            Fragment fragment = new CustomFragment();
            // All launch extras, including "from.type", are handed to the fragment as its
            // arguments.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(getContainerId(), fragment).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared only when it still points at this instance, so a newer activity
        // that has already replaced it keeps its reference.
        if (mainCustomActivity == this)
            mainCustomActivity = null;
    }

    public static class CustomFragment extends BaseWebViewFragment {

        private boolean isLoadingCustomPage;

        @Override
        public void init() {
            Bundle bundle = getArguments();
            if (bundle == null)
                return;
            // Type 2 opens the binding URL followed by the server binding. Any other value,
            // including a missing key (default 1), opens the root URL plus the user's appMainPage.
            int type = bundle.getInt("from.type", 1);
            // mCustomPage is computed in both cases because the page-visibility check and the
            // login redirect compare against it.
            mCustomPage =  UrlManager.getHeaderUrl(UserManager.getManager().getUser().appMainPage);
            if (type==2)
                mUrl = UrlManager.getBindingUrl() +RunTimeManager.getInstance().getServerBinding();
            else
                mUrl = UrlManager.getRootUrl() + mCustomPage;
            // Reached only after mUrl and mCustomPage are assigned. With no arguments the method
            // returns before this point and skips the base init too.
            super.init();
        }

        /**
         * 等待url确定以后处理自己的逻辑
         **/
        @Override
        protected void onPreInitWebView() {
            mWebView.setVisibility(View.INVISIBLE);
        }

        @Override
        protected void initClient() {
            super.initClient();
            // Page scripts reach the Myjs methods under the name "zentario", for example
            // zentario.home().
            mWebView.addJavascriptInterface(new Myjs(), "zentario");
        }

        private String mCustomPage = "";


        @Override
        public WebViewClient getWebViewClient() {
            return new WebViewClient() {

                @Override
                public void onReceivedSslError(WebView view, final SslErrorHandler handler,
                                               SslError error) {
                    // The default WebViewClient handling cancels the request, so the dialog only
                    // informs the user, and its cancel button just dismisses it.
                    super.onReceivedSslError(view, handler, error);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(R.string.notification_error_ssl_cert_invalid);
                    builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    final AlertDialog dialog = builder.create();
                    dialog.show();
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    LogUtils.d("webview", "开始加载:" + url);
                    startProgressDialog();
                    // Pages other than the custom page are kept invisible while they load.
                    // isLoadingCustomPage is never reset in this class, so once set it stays true.
                    if (isCustomPage(url)) {
                        isLoadingCustomPage = true;
                    } else {
                        mWebView.setVisibility(View.INVISIBLE);
                    }
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    LogUtils.d("webview", "加载完成:" + url);
                    // The web view is revealed and the dialog stopped only when the custom page
                    // has been seen and the base class reports progress of 100.
                    if (isLoadingCustomPage && loadProgress == 100) {
                        mWebView.setVisibility(View.VISIBLE);
                        stopProgressDialog();
                    }
                }

                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // After a login URL, the custom page is loaded; the goApp check below still
                    // runs when the same URL is a go-app URL.
                    if (isLoginSuccess(url)) {
                        view.loadUrl(UrlManager.getRootUrl() + mCustomPage);
                        if (!isGoAppUrl(url))
                            return true;
                    }
                    if (isGoAppUrl(url)) {
                        goApp();
                        return true;
                    }
                    // Returning true above stops the WebView from navigating to url itself. Every
                    // other URL falls through to the base handling.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            };
        }

        private boolean isCustomPage(String url) {
            // An empty mCustomPage never counts as a match.
            return !TextUtils.isEmpty(mCustomPage)
                    && StringUtils.contains(url, mCustomPage);
        }

        private void goApp() {
            UIUtils.enterMainUI(mContext, 1);
            mainCustomActivity.finish();
        }

        private boolean isGoAppUrl(String url) {
            return StringUtils.contains(url, "/goMobileHome.action");
        }

        private boolean isLoginSuccess(String url) {
            // Everything from the first ';' onward, such as a ;jsessionid=... suffix, is dropped
            // before comparing, so a URL carrying a session suffix still matches the login or main
            // URL.
            int jsessionEndIndex = url.indexOf(";");
            String url2 = url;
            if (jsessionEndIndex != -1)
                url2 = url.substring(0, jsessionEndIndex);

            // A match also sets AppContext.islogining as a side effect. isHome is checked against
            // the unstripped URL.
            if (url2.equals(UrlTools.weixinUrl + UrlTools.loginWeb)
                    || url2.equals(UrlTools.weixinUrl + "/main.action") || UrlManager.getManager().isHome(url)) {
                AppContext.islogining = true;
                return true;
            }
            return false;
        }

        public class Myjs extends JsInteration {
            /**
             * Called by page script through the "zentario" interface; it only shows a toast.
             */
            @JavascriptInterface
            public void back() {
                Toast.makeText(mContext, "进入乐盟", Toast.LENGTH_SHORT).show();
            }

            /**
             * Lets page script leave the web flow the same way a go-app URL does.
             */
            @JavascriptInterface
            public void home() {
                UIUtils.enterMainUI(mContext, 1);
                mainCustomActivity.finish();
            }
        }

    }
}
