/*
 * Shows a web page in a WebView and opens certain in-page links in native screens instead.
 * onCreate first lets setView react to a push-notification extra. That step may delete local task,
 * approval or event records and rewrite the shared AppContext.urlString. Only then is that URL
 * read and loaded, so the order matters. The WebViewClient from setListener drives a loading
 * dialog through showProgress and stopProgress. It closes the activity at the index or WeChat home
 * URL, and opens BindActivity or BeauInfoActivity for login and task-query links.
 */
package com.zentario.mobile.view.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.util.SharePreferece;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.db.ApprovalDB;
import com.zentario.mobile.db.EventDB;
import com.zentario.mobile.db.TaskDB;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.util.NotificationUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.BindActivity;
import com.lidroid.xutils.exception.DbException;

/**
 * webview页面，用来显示打开的网页
 *
 */
public class NewWebViewActivity extends Activity {
	private String mEns = RunTimeManager.getInstance().getlanguage();
	protected CallLogLoadingDialog mProgress;
	private WebView webview;
	private TaskDB db3;
	private ApprovalDB db4;
	private EventDB db5;
	private SharePreferece share;
	protected String mUrl = "";
	private NetWork net;
	/**
	 * Points to the most recently created activity; onCreate assigns it and nothing in this class
	 * resets it.
	 */
	public static NewWebViewActivity instance = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.newworkwebview);
		// Created up front; stopProgress nulls it after dismissal, and showProgress then builds a
		// new one.
		mProgress = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
		// setView must run before mUrl is read below, because a push extra makes it replace
		// AppContext.urlString with the task, approval or event page. A DbException from opening
		// the stores is only printed, and the URL stays unchanged.
		try {
			setView();
		} catch (DbException e) {
			e.printStackTrace();
		}
		webview = (WebView) findViewById(R.id.newworkweb);

		webview.requestFocus();
		webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		mUrl = AppContext.urlString;
		webview.loadUrl(mUrl);

		WebSettings ws = webview.getSettings();
		ws.setJavaScriptEnabled(false);
		ws.setAllowFileAccess(true);
		ws.setSupportZoom(true);
		ws.setCacheMode(ws.LOAD_DEFAULT);
		ws.setBlockNetworkImage(false);
		ws.setJavaScriptCanOpenWindowsAutomatically(true);
		ws.setSavePassword(false);
		ws.setDomStorageEnabled(true);
		ws.setDatabaseEnabled(true);
		// Web SQL storage for pages goes under the app's cache directory.
		ws.setDatabasePath(getApplicationContext().getCacheDir()
				.getAbsolutePath());
		setListener();
	}

	/**
	 * Opens the three per-user stores, each named by the user id plus "chat", then handles the
	 * "MyPushMessageReceiver" extra. Each of "task", "approval" and "event" clears its own
	 * notification and deletes every stored record of that kind. It also points
	 * AppContext.urlString at the matching list page and broadcasts an action named "task_num",
	 * "daishenpi_num" or "event_num". A missing, blank or literal "null" extra, or any other
	 * value, leaves everything untouched.
	 */
	private void setView() throws DbException {

		db3 = new TaskDB(this, UserManager.getManager().getUser().userId + "chat");
		db4 = new ApprovalDB(this, UserManager.getManager().getUser().userId + "chat");
		db5 = new EventDB(this, UserManager.getManager().getUser().userId + "chat");
		share = new SharePreferece(this);
		net = new NetWork();
		Intent intent = getIntent();
		String pusharty = intent.getStringExtra("MyPushMessageReceiver");
		if (pusharty != null && !pusharty.trim().equals("") && !pusharty.trim().equals("null")) {
			if (pusharty.equals("task")) {
				NotificationUtils.clearNotification(this, 2001);
				db3.deleteTaskAll();
				AppContext.urlString = UrlTools.weixinUrl + UrlTools.TaskUrl;
				Intent message_i = new Intent("task_num");
				sendBroadcast(message_i);
			} else if (pusharty.equals("approval")) {
				NotificationUtils.clearNotification(this, 2002);
				db4.deleteApprovalAll();
				AppContext.urlString = UrlTools.weixinUrl
						+ UrlTools.ApprovalUrl;
				Intent message_a = new Intent("daishenpi_num");
				sendBroadcast(message_a);
			} else if (pusharty.equals("event")) {
				NotificationUtils.clearNotification(this, 2003);
				db5.deleteEventAll();
				AppContext.urlString = UrlTools.weixinUrl + UrlTools.EventUrl;
				Intent message_e = new Intent("event_num");
				sendBroadcast(message_e);

			}
		}

	}
	/**
	 * True between onResume and onPause; showProgress checks it so no dialog appears while the
	 * activity is not in the foreground.
	 */
	private boolean _isVisible;

	@Override
	protected void onPause() {
		_isVisible = false;
		super.onPause();
	}

	@Override
	protected void onResume() {
		_isVisible = true;
		super.onResume();
	}

	/**
	 * Shows the loading dialog only while resumed. If stopProgress has nulled the dialog, a new
	 * one is created, shown and given the loading text. The second block then makes it cancelable
	 * by back press but not by outside touches, and shows it again.
	 */
	protected void showProgress() {
		if (_isVisible == false) {
			return;
		}
		if (mProgress == null) {
			mProgress = new CallLogLoadingDialog(this,
					R.style.DialogLoadingTheme);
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
	 * Dismisses and drops the dialog so the next showProgress builds a fresh one; if dismissing
	 * throws, the error is printed and the reference is kept.
	 */
	protected void stopProgress() {
	if(null != mProgress)
	{
		try{
			mProgress.dismiss();
			mProgress=null;
		}catch (Exception e)
		{
			e.printStackTrace();
		}

	}
	}

	private void setListener() {

		webview.setWebViewClient(new WebViewClient() {

			@Override
			public void onReceivedSslError(WebView view,
					final SslErrorHandler handler, SslError error) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						NewWebViewActivity.this);
				builder.setMessage(R.string.notification_error_ssl_cert_invalid);
				builder.setPositiveButton("continue",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								handler.cancel();
							}
						});
				builder.setNegativeButton("cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								handler.cancel();
							}
						});
				final AlertDialog dialog = builder.create();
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
				LogUtils.d("webview", "开始加载url" + url);

				showProgress();
				if (url.equals(AppContext.indexUrl)) {
					stopProgress();
					finish();
					return;
				}
				if (url.equals(UrlTools.loginurl)) {
					Intent i = new Intent(UrlTools.loginurl);
					sendBroadcast(i);
				}
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				LogUtils.d("webview", "加载完成url" + url);
				// Records in shared AppContext state that a page has finished loading, then
				// reveals the WebView.
				AppContext.isFirst = true;
				webview.setVisibility(View.VISIBLE);

				stopProgress();
				super.onPageFinished(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (UrlManager.isWapLogin(url)) {
					EventEngine.register(NewWebViewActivity.this);
					Intent toLogin = new Intent(NewWebViewActivity.this,
							BindActivity.class);
					startActivity(toLogin);
					return true;

				} else if (url.equals(UrlTools.weixinUrl + UrlTools.wxIndexUrl)) {
					finish();
					return true;
				} else if (StringUtils.contains(url,
						"/wx_taskquery.action?m=query&id=")) {
					int begStr = Tools.getCharacterPosition(url, "=", 2);
					int endStr = Tools.getCharacterPositionOrEnd(url, "&", 2);
					// The id runs from one past the index Tools.getCharacterPosition reports for
					// "=" with count 2 up to getCharacterPositionOrEnd's index for "&". Ids
					// starting "bef" or "bfa" use getObjectUrl_z and get a "from" or "matters"
					// extra; others use getObjectUrl. This activity stays open.
					String webjson = url.substring(begStr + 1, endStr);
					Intent i = new Intent(NewWebViewActivity.this,
							BeauInfoActivity.class);
					i.putExtra("web", webjson);
					if (webjson.startsWith("bef")) {
						i.putExtra("web.url", UrlManager.getRootUrl()+UrlTools.getObjectUrl_z(webjson));
						i.putExtra("from", "webview");
					} else if (webjson.startsWith("bfa")) {
						i.putExtra("web.url", UrlManager.getRootUrl()+UrlTools.getObjectUrl_z(webjson));
						i.putExtra("matters", "matter");
					}else {
						i.putExtra("web.url",UrlManager.getRootUrl()+ UrlTools.getObjectUrl(webjson));
					}
					startActivity(i);
					return true;
				} else if (StringUtils.contains(url,
						"wx_taskquery.action?id")) {
					int begStr = Tools.getCharacterPosition(url, "id=", 1);
					int endStr = Tools.getCharacterPositionOrEnd(url, "&", 1);
					// The offset of 3 matches the length of the "id=" search string, where the
					// branch above adds 1 for "=". Unlike that branch, this one also finishes the
					// activity after starting BeauInfoActivity.
					String webjson = url.substring(begStr + 3, endStr);
					Intent i = new Intent(NewWebViewActivity.this,
							BeauInfoActivity.class);
					i.putExtra("web", webjson);
					if (webjson.startsWith("bef")) {
						i.putExtra("web.url", UrlManager.getRootUrl()+UrlTools.getObjectUrl_z(webjson));
						i.putExtra("from", "webview");
					} else if (webjson.startsWith("bfa")) {
						i.putExtra("web.url", UrlManager.getRootUrl()+UrlTools.getObjectUrl_z(webjson));
						i.putExtra("matters", "matter");
					}else {
						i.putExtra("web.url",UrlManager.getRootUrl()+ UrlTools.getObjectUrl(webjson));
					}
					startActivity(i);
					NewWebViewActivity.this.finish();
					return true;
				}

				view.loadUrl(url);
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// Flags the failure in shared AppContext state and replaces the page with the
				// bundled error page.
				AppContext.isError = true;
				view.loadUrl("file:///android_asset/html/error.html");
				return;
			}

		});
	}


}
