/*
 * Hosts a pull-to-refresh WebView that starts at AppContext.urlString and keeps its load state in
 * the static AppContext flags isError and isFirst. The WebViewClient shows and hides a progress
 * dialog for each page, finishes the activity when navigation reaches the index URL or the weixin
 * index URL, and broadcasts when the login URL starts. After a failed load it swaps the web view
 * for the network panel. The WebChromeClient routes JavaScript confirms to DialogUtils and sends
 * file-chooser requests through a storage permission request. The file the user picks returns
 * through onActivityResult under PINK_RESULT to the pending mUploadMessage.
 */
package com.zentario.mobile.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.util.DialogUtils;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.toast.ToastCompat;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.weight.CustomProgressDialog;
import com.zentario.mobile.weight.ui.PullToRefreshBase;
import com.zentario.mobile.weight.ui.PullToRefreshWebView;
import com.permissionx.guolindev.PermissionX;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WebActivtiy extends BaseActivity  {

	private PullToRefreshWebView weixinview;
	private WebView weixin;
	private CustomProgressDialog progressDialog;
	
	private LinearLayout network;
	private RelativeLayout caozuo;
	private ImageView fanhui, shuaxin, menubtn;
	private  String urlString ;
	/**
	 * Pattern for the pull-to-refresh "last updated" label, which setLastUpdateTime formats with
	 * Locale.CHINA.
	 */
	private final static String  DATE_FORMAT_STR="yyyy年MM月dd日 HH:mm";
	private Context context;
	/**
	 * Non-null while a file choice is pending; openFileChooser ignores new requests until it is
	 * cleared by a permission denial or by onActivityResult.
	 */
	private ValueCallback<Uri> mUploadMessage;
	private final int PINK_RESULT = 2;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires window features before content is added, so this runs ahead of
		// super.onCreate.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		// Exceptions from view setup go to Tools.handle instead of ending onCreate.
		try {
			context = WebActivtiy.this;
			setView();

			addListener();
		} catch (Exception e) {
			Tools.handle(e);
		}
	}

	private void setView() {

		weixinview = (PullToRefreshWebView) findViewById(R.id.weixin);
		weixin = weixinview.getRefreshableView();
		fanhui = (ImageView) findViewById(R.id.fanhui);
		shuaxin = (ImageView) findViewById(R.id.shuaxin);
		menubtn = (ImageView) findViewById(R.id.webview_menubtn);
		caozuo = (RelativeLayout) findViewById(R.id.caozuo);
		caozuo.setVisibility(View.GONE);
		network = (LinearLayout) findViewById(R.id.network_bad);
		caozuo.setVisibility(View.GONE);
		// The web view stays hidden until the first onPageFinished without an error makes it
		// visible.
		weixin.setVisibility(View.GONE);
		// This first dialog is used as created; later ones come from startProgressDialog, which
		// also sets the cancel options.
		progressDialog = CustomProgressDialog.createDialog(context);

		webview();
		setLastUpdateTime();
	}
	public void webview() {
		weixin.requestFocus();
		weixin.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		weixin.loadUrl(AppContext.urlString );
		WebSettings websettings = weixin.getSettings();
		websettings.setJavaScriptEnabled(true);
		websettings.setAllowFileAccess(false);
		websettings.setSavePassword(false);
		websettings.setSupportZoom(true);
		websettings.setJavaScriptCanOpenWindowsAutomatically(true);
		weixin.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				LogUtils.d("webview", "加载开始" + url);
				urlString = url;
				startProgressDialog();
				// Reaching the index URL closes this screen. The dialog just started is stopped,
				// loading is halted, and the return skips the login broadcast and super.
				if (url.equals(AppContext.indexUrl)) {
					stopProgressDialog();
					finish();
					weixin.stopLoading();
					return;
				}
				if (url.equals(UrlTools.loginurl)) {
					// The login URL string itself serves as the broadcast action.
					Intent intent = new Intent(UrlTools.loginurl);
					context.sendBroadcast(intent);
				}
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				LogUtils.d("webview", "加载完成" + url);
				stopProgressDialog();
				setLastUpdateTime();
				// isError comes from onReceivedError. With isFirst true, a first failed finish
				// shows the network panel, keeps isError and sets isFirst to false. The next
				// finish still shows the panel and then clears isError. A clean finish sets
				// isFirst back to true and shows the web view.
				if (AppContext.isError) {
					weixin.setVisibility(View.GONE);
					caozuo.setVisibility(View.GONE);
					network.setVisibility(View.VISIBLE);
					if (!AppContext.isFirst) {
						AppContext.isError = false;
					}
					AppContext.isFirst = false;
				} else {
					AppContext.isFirst = true;
					weixin.setVisibility(View.VISIBLE);
					caozuo.setVisibility(View.GONE);
					network.setVisibility(View.GONE);
				}
				super.onPageFinished(view, url);
			}
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				LogUtils.d("webview", "跳转开始" + url);
				// The weixin index URL closes the activity. Every other URL is loaded into this
				// same WebView, and true is returned in both cases so no outside app handles the
				// link.
				if (url.equals(UrlTools.weixinUrl + UrlTools.wxIndexUrl)  ) {
					finish();
					return true;
				}
					view.loadUrl(url);
					return true;
			}
			
			@Override
			public void onReceivedSslError(WebView view,
					final SslErrorHandler handler, SslError error) {
				// The load is cancelled at once; the dialog only informs the user, and its button
				// cancels again.
				handler.cancel();
				AlertDialog.Builder builder = new AlertDialog.Builder(
						WebActivtiy.this);
				builder.setMessage(R.string.notification_error_ssl_cert_invalid);
				builder.setNegativeButton("cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								handler.cancel();
							}
						});
				final AlertDialog dialog = builder.create();
				dialog.show();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				AppContext.isError = true;
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

		});
		
		weixin.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsConfirm(WebView view, String url, String message,
					final JsResult result) {
				DialogUtils dialog = new DialogUtils(context);
				dialog.showUpdateDialog(context, "网页提示", message);
				dialog.setOnDoClicktListener(new DialogUtils.OnDoClickListener() {
					@Override
					public void confirm() {
						result.confirm();
					}

					@Override
					public void cancel() {
						result.cancel();
					}
				});
				// Returning true makes the page wait until the DialogUtils listener calls confirm
				// or cancel on result.
				return true;
			}

			// These openFileChooser methods override nothing in the public API; older WebView
			// versions call them by signature. acceptType is not read.
			public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {

				if (mUploadMessage != null) {
					return;
				}
				mUploadMessage = valueCallback;

				// The tip toast appears only while the request explanation is shown and is
				// cancelled when the request completes.
				final ToastCompat compat = ToastCompat.makeTipToast(getString(R.string.permission_write),
						-1);
				PermissionX.init(WebActivtiy.this)
						.permissions(Manifest.permission.READ_EXTERNAL_STORAGE,
								Manifest.permission.WRITE_EXTERNAL_STORAGE)
						.onBeforeRequestExplain((scope, deniedList) -> {
							compat.show();
							scope.showRequestAgain(deniedList);
						})
						.onForwardToSettings((scope, deniedList) -> {
							scope.showForwardToSettingsDialog(deniedList
									, getString(R.string.permission_from_setting),
									getString(R.string.permission_ok),
									getString(R.string.permission_cancel));
						})
						.request((allGranted, grantedList, deniedList) -> {
							compat.cancel();
							if (allGranted) {
								Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
								intent.addCategory(Intent.CATEGORY_OPENABLE);
								intent.setType("*/*");
								startActivityForResult(Intent.createChooser(intent, getString(R.string.file_select_file)), PINK_RESULT);
							} else if (mUploadMessage != null) {
								mUploadMessage.onReceiveValue(null);
								mUploadMessage = null;
							}
						});
			}

			// Both shorter overloads forward here, so the same permission flow and
			// pending-callback check run for every variant.
			public void openFileChooser(ValueCallback<Uri> valueCallback, String s, String s1) {
				openFileChooser(valueCallback, s);
			}

			public void openFileChooser(ValueCallback<Uri> valueCallback) {
				openFileChooser(valueCallback, "");
			}

		});
		
	}

	
	protected void setLastUpdateTime() {
		// Called once at setup and again on every onPageFinished, so the label shows the time of
		// the last finished load.
		weixinview.setLastUpdatedLabel(new SimpleDateFormat(DATE_FORMAT_STR, Locale.CHINA).format(new Date()));
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {


		if (requestCode == PINK_RESULT) {
			if (null == mUploadMessage) {
				return;
			}
			// A null intent or a result other than RESULT_OK, as when the user leaves the chooser,
			// is delivered as null, so the page always gets an answer.
			Uri result = intent == null || resultCode != RESULT_OK ? null : intent
					.getData();
			mUploadMessage.onReceiveValue(result);
			mUploadMessage = null;
		}

	}
	/**
	 * Recreates the dialog when stopProgressDialog has nulled it, so each page after the first
	 * gets a fresh, cancelable one.
	 */
	private void startProgressDialog(){
		if (progressDialog == null){
			progressDialog = CustomProgressDialog.createDialog(context);
			progressDialog.setCancelable(true);
			progressDialog.setCanceledOnTouchOutside(false);
		}
		progressDialog.show();
	}
	private void stopProgressDialog(){
		if (progressDialog != null){
			progressDialog.dismiss();
			// Nulling here makes the next startProgressDialog build a new dialog rather than
			// reshow this one.
			progressDialog = null;
		}
	}
	private void addListener() {
		weixinview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WebView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
				weixin.reload();
				// The refresh indicator is closed right after reload starts, not when the page
				// finishes.
				weixinview.onPullDownRefreshComplete();

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {

			}
		});
		network.setOnClickListener(new View.OnClickListener() {
	
			@Override
			public void onClick(View v) {
				weixin.reload();
				// The flags are reset to the fresh state so the retried load is judged as a first
				// attempt in onPageFinished.
				AppContext.isFirst = true;
				AppContext.isError = false;
			}
		});
		
        menubtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
        fanhui.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// On the menu page the back button reloads instead of navigating back.
				if((UrlTools.weixinUrl + UrlTools.menuurl).equals(urlString)){
					weixin.reload();
				}else{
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
	public int getLayoutId() {
		// Supplies the webview2 layout for BaseActivity; setView looks up its views by id.
		return R.layout.webview2;
	}

}
