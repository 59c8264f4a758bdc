/*
 * Shows a single web page in a pull-to-refresh web view, taking its address and title from the
 * launching intent's web.url and web.name extras. init reads the extras, setView takes the inner
 * WebView and trims the title, and webview loads the page and installs the clients; addListener
 * then wires the reload and back controls. Load state lives in the static AppContext.isFirst and
 * isError flags: onReceivedError sets isError, and onPageFinished uses both flags to switch
 * between the page and the network-check panel. File picks from the page request storage
 * permission and are completed in onActivityResult. A long rightward swipe closes the screen.
 */
package com.zentario.mobile.view.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentario.cloudframe.util.DensityUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.util.DialogUtils;
import com.zentario.mobile.util.toast.ToastCompat;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.web.IWebView;
import com.zentario.mobile.weight.CustomProgressDialog;
import com.zentario.mobile.weight.ui.PullToRefreshBase;
import com.zentario.mobile.weight.ui.PullToRefreshWebView;
import com.permissionx.guolindev.PermissionX;

public class MyWebActivity extends BaseActivity implements IWebView {

  public static final String ARG_PLANET_NUMBER = "planet_number";
  TextView name;
  LinearLayout netcheck;
  ImageView fanhuibtn;
  PullToRefreshWebView weixinview;
  RelativeLayout caozuo;
  ImageView shuaxin;
  public WebView weixin;
  /**
   * X positions of the last touch down and touch up, compared in dispatchTouchEvent.
   */
  private float dx;
  private float ux;
  private CustomProgressDialog progressDialog;

  //--文件上传
  private ValueCallback<Uri> mUploadMessage;
  /**
   * Request code for the file chooser; onActivityResult acts only on this code.
   */
  private final int PINK_RESULT = 2;

  private String mUrl = "";
  private String mTitle = "";

  @Override
  public int getLayoutId() {
    return R.layout.myweb;
  }

  @Override
  public void init(Bundle savedInstanceState) {
    super.init(savedInstanceState);
    mUrl = getIntent().getStringExtra("web.url");
    mTitle = getIntent().getStringExtra("web.name");
    setView();
    addListener();
  }

  private void setView() {
    weixin = weixinview.getRefreshableView();
    // Expects the web.name extra to be present. A title longer than 12 characters is cut to its
    // first 12, so a 20-character title shows characters 0 to 11.
    name.setText(mTitle.length() > 12 ? mTitle.substring(0, 12) : mTitle);
    caozuo.setVisibility(View.GONE);
    // stopProgressDialog nulls this field, and startProgressDialog then builds a new dialog for
    // the next page.
    progressDialog = CustomProgressDialog.createDialog(mContext);
    webview();
  }

  public void webview() {
    // Marks the coming load as a first, error-free attempt, so onPageFinished starts from a clean
    // state.
    AppContext.isFirst = true;
    AppContext.isError = false;
    weixin.requestFocus();
    weixin.loadUrl(mUrl);

    WebSettings settings = weixin.getSettings();
    settings.setJavaScriptEnabled(false);
    settings.setAllowFileAccess(false); // 禁用文件系统
    settings.setSupportZoom(true);
    settings.setSavePassword(false);
    settings.setBuiltInZoomControls(true);
    settings.setJavaScriptCanOpenWindowsAutomatically(true);

    weixin.setWebViewClient(new WebViewClient() {

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        startProgressDialog();
        super.onPageStarted(view, url, favicon);
      }

      // While isError is set, the page is hidden and the network-check panel is shown. After a
      // first failure isFirst becomes false and isError stays set; the next finish with isError
      // still set clears it. A finish without an error shows the page and resets both flags.
      @Override
      public void onPageFinished(WebView view, String url) {
        stopProgressDialog();
        if (AppContext.isError) {
          weixin.setVisibility(View.GONE);
          caozuo.setVisibility(View.GONE);
          netcheck.setVisibility(View.VISIBLE);
          if (AppContext.isFirst) {//第一次错误

          } else {//第2次错误
            AppContext.isError = false;
          }
          AppContext.isFirst = false;
        } else {
          weixin.setVisibility(View.VISIBLE);
          caozuo.setVisibility(View.GONE);
          netcheck.setVisibility(View.GONE);
          AppContext.isFirst = true;
          AppContext.isError = false;
        }
        super.onPageFinished(view, url);
      }

      @Override
      public void onReceivedError(WebView view, int errorCode,
                                  String description, String failingUrl) {
        AppContext.isError = true;// 加载错误
        super.onReceivedError(view, errorCode, description, failingUrl);
      }

      // Returning true tells the WebView the link is handled, so it does not navigate; the current
      // page stays.
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return true;
      }
    });


    weixin.setWebChromeClient(new WebChromeClient() {

      @Override
      public boolean onJsAlert(WebView view, String url, String message,
                               JsResult result) {
        // The alert is accepted straight away without showing anything, so the page's alert()
        // returns at once.
        result.confirm();
        return true;
      }

      // Shows the message in the app's dialog and holds the JsResult until the user picks; confirm
      // or cancel then answers the page's confirm() call. Returning true tells the WebView the
      // dialog is handled here.
      @Override
      public boolean onJsConfirm(WebView view, String url, String message,
                                 final JsResult result) {
        DialogUtils dialogUtils;
        dialogUtils = new DialogUtils(mContext);
        dialogUtils.showUpdateDialog(
                mContext,
                "\u7f51\u9875\u63d0\u793a"
                , message);
        dialogUtils.setOnDoClicktListener(new DialogUtils.OnDoClickListener() {
          @Override
          public void confirm() {
            result.confirm();
          }

          @Override
          public void cancel() {
            result.cancel();
          }
        });

        return true;
      }

      // A request while another is pending is ignored, since mUploadMessage is still set. With
      // both storage permissions granted, a chooser for any openable file opens under PINK_RESULT.
      // Otherwise the callback gets null and is cleared, so the page is not left waiting.
      public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {

        if (mUploadMessage != null) {
          return;
        }

        mUploadMessage = uploadMsg;
        ToastCompat message = ToastCompat.makeTipToast(MyWebActivity.this.getString(R.string.permission_write), -1);
        PermissionX.init(MyWebActivity.this)
            .permissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .onBeforeRequestExplain((scope, deniedList) -> {
              // The tip toast shows before the permission is asked again and is cancelled when the
              // result comes back.
              message.show();
              scope.showRequestAgain(deniedList);
            }).onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel))).request((allGranted, grantedList, deniedList) -> {
          message.cancel();
          if (allGranted) {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, MyWebActivity.this.getString(R.string.file_select_file)), PINK_RESULT);
          } else if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
          }
        });

      }

      // These overloads pass through to the two-argument form; capture is dropped, and a missing
      // type becomes empty.
      public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        this.openFileChooser(uploadMsg, acceptType);
      }

      public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        this.openFileChooser(uploadMsg, "");
      }
    });
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == PINK_RESULT) {
      if (null == mUploadMessage) {
        return;
      }
      // A cancelled pick or a missing intent delivers null, so the page's callback always gets an
      // answer.
      Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
      mUploadMessage.onReceiveValue(result);
      // Cleared so that a later openFileChooser call is accepted.
      mUploadMessage = null;
    }
  }


  /**
   * A recreated dialog can be cancelled with back but not by touching outside it.
   */
  private void startProgressDialog() {
    if (progressDialog == null) {
      progressDialog = CustomProgressDialog.createDialog(mContext);
      progressDialog.setCancelable(true);
      progressDialog.setCanceledOnTouchOutside(false);
    }
    progressDialog.show();
  }

  /**
   * Dropping the reference makes each page start build a fresh dialog.
   */
  private void stopProgressDialog() {
    if (progressDialog != null) {
      progressDialog.dismiss();
      progressDialog = null;
    }
  }

  public void back() {
    finish();
  }


  private void addListener() {

    weixinview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WebView>() {

      @Override
      public void onPullDownToRefresh(
              PullToRefreshBase<WebView> refreshView) {
        weixin.reload();
        // The pull indicator is ended right after reload is called, without waiting for the page
        // to finish.
        weixinview.onPullDownRefreshComplete();
      }

      @Override
      public void onPullUpToRefresh(
              PullToRefreshBase<WebView> refreshView) {
      }
    });

    netcheck.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        weixin.reload();
        // The flags are reset right after reload is called; the load runs later, so its callbacks
        // see a fresh first attempt.
        AppContext.isFirst = true;
        AppContext.isError = false;
      }
    });
    fanhuibtn.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // With an empty address this reloads; otherwise it steps back in the WebView history.
        if (StringUtils.equals("", mUrl)) {
          weixin.reload();
        } else {
          weixin.goBack();
        }
      }
    });

    shuaxin.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        weixin.reload();
      }
    });

  }

  @Override
  protected void onDestroy() {
    // Passing true also clears the cache files on disk, not only those in memory.
    weixin.clearCache(true);
    super.onDestroy();
  }

  /**
   * A swipe counts when the finger moves right by more than half the screen width. On a 1080-pixel
   * screen, going from x=100 to x=700 gives 600, which is more than 540, so the screen closes with
   * a slide-to-right animation. Every event is still passed to super, so child views receive it.
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      dx = ev.getX();
    } else if (ev.getAction() == MotionEvent.ACTION_UP) {
      ux = ev.getX();
      int width = DensityUtils.getScreenWidth(mContext);
      int distance = (int) (ux - dx);
      if (distance > (width / 2f) && ux > dx) {
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
      }
    }
    return super.dispatchTouchEvent(ev);
  }
}
