/*
 * Shows a web page in a pull-to-refresh WebView whose address comes from the shared
 * AppContext.urlString, after an optional push-notification extra has first cleared one category's
 * notification and stored records. init calls setView, which picks the URL and calls webview to
 * apply settings, attach the clients and load the page; addListener then wires the buttons and
 * pull-down refresh. The WebViewClient sends some URLs to native activities, and load errors set
 * AppContext.isError and isFirst so that onPageFinished shows either the page or a network-failure
 * panel that reloads when tapped. A static instance refers to the live activity, and a rightward
 * swipe longer than half the screen width finishes it.
 */
package com.zentario.mobile.view.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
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

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.bus.StartWebEvent;
import com.zentario.cloudframe.util.DensityUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.db.ApprovalDB;
import com.zentario.mobile.db.EventDB;
import com.zentario.mobile.db.TaskDB;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.util.ApiUpgradeUtil;
import com.zentario.mobile.util.DialogUtils;
import com.zentario.mobile.util.NotificationUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.weight.CustomProgressDialog;
import com.zentario.mobile.weight.ui.PullToRefreshBase;
import com.zentario.mobile.weight.ui.PullToRefreshWebView;
import com.lidroid.xutils.exception.DbException;

/**
 * 加载页面
 */
@SuppressLint("JavascriptInterface")
public class WebViewActivity extends BaseActivity{

	/**
	 * Set in init and cleared in onDestroy only if it still refers to this activity, so a newer
	 * instance created before an older one is destroyed keeps its reference.
	 */
	public static WebViewActivity instance = null;
	private ImageView fanhui;
	private ImageView menu;
	private PullToRefreshWebView weixinview;
	private TaskDB taskDB;
	private ApprovalDB approvalDB;
	private EventDB eventDB;
	public WebView weixin;
	private ImageView shuaxin;
	private RelativeLayout caozuo;
	private LinearLayout network;
	private CustomProgressDialog progressDialog;
	private String urlString;
	/**
	 * X positions of the last ACTION_DOWN and ACTION_UP, compared in dispatchTouchEvent to detect
	 * a swipe.
	 */
	private float dx,ux;
	/**
	 * True between onResume and onPause; showProgress shows nothing while it is false, for example
	 * for a page that starts loading in the background.
	 */
	private boolean _isVisible;
	/**
	 * Callback from the page's file chooser; while it is non-null a gallery pick is pending and
	 * further openFileChooser calls are ignored until onActivityResult delivers a result.
	 */
	private ValueCallback<Uri> mUploadMessage;
	/**
	 * Request code passed to the gallery picker and matched again in onActivityResult.
	 */
	private final int PINK_RESULT = 2;
	protected CustomProgressDialog mProgress;
	/**
	 * Creates the dialog lazily, so it works whether or not stopProgress has nulled it; if
	 * createDialog returns null nothing is shown.
	 */
	protected void showProgress() {
		if(_isVisible){
			if (mProgress == null) {
				mProgress = CustomProgressDialog.createDialog(this);
			}
			if(mProgress != null){
				mProgress.setCancelable(true);
				mProgress.setCanceledOnTouchOutside(false);
				mProgress.show();
			}
		}
	}

	/**
	 * Nulling the field after dismiss makes the next showProgress build a fresh dialog; if dismiss
	 * throws, the trace is printed and the old reference is kept.
	 */
	protected void stopProgress() {
		if(mProgress != null){
			try{
				mProgress.dismiss();
				mProgress = null;
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	protected void onPause() {
		_isVisible = false;
		super.onPause();
	}
	
	protected void onResume() {
		_isVisible = true;
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
	/**
	 * URL last loaded by webview, loaded again by onEventMainThread once a StartWebEvent reports
	 * success.
	 */
	protected String mUrl = "";
	public void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		mProgress = CustomProgressDialog.createDialog(this);
		instance = this;
		try {
			// Any exception here goes to Tools.handle; if setView throws, addListener is skipped
			// and no listeners are wired.
			setView();
			addListener();
		} catch (Exception e) {
			Tools.handle(e);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			dx = event.getX();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			ux = event.getX();
			// Example: on a screen 1080 wide the threshold is 540; a press at x=100 and a release
			// at x=700 give difx=600, so the activity finishes with a left-to-right animation.
			// Leftward swipes give a negative difx and never pass the threshold. The event is
			// still passed to super in every case.
			int difx=(int)(ux-dx);
			int jl=DensityUtils.getScreenWidth(mContext)/2;
			float moveDis =difx;
			if (moveDis>jl) {
				if (ux > dx) {
					this.finish();
					this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
				}
			}
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * 功能：初始化视图并加载网页
	 */
	private void setView() throws DbException {
		// Each database is named by the current user's id followed by "chat", so a user must
		// already be set.
		taskDB = new TaskDB(mContext, UserManager.getManager().getUser().userId+"chat");
		approvalDB = new ApprovalDB(mContext, UserManager.getManager().getUser().userId+"chat");
		eventDB = new EventDB(mContext, UserManager.getManager().getUser().userId+"chat");
		weixinview = (PullToRefreshWebView) findViewById(R.id.weixin);
		weixin = weixinview.getRefreshableView();
		fanhui = (ImageView) findViewById(R.id.fanhui);
		weixin.setVisibility(View.GONE);
		shuaxin = (ImageView) findViewById(R.id.shuaxin);
		menu = (ImageView) findViewById(R.id.webview_menubtn);
		menu.setImageResource(R.drawable.fujin_back);
		caozuo = (RelativeLayout) findViewById(R.id.caozuo);
		network = (LinearLayout) findViewById(R.id.network_bad);
		caozuo.setVisibility(View.GONE);
		progressDialog = CustomProgressDialog.createDialog(mContext);
		// An absent, blank or "null" extra leaves AppContext.urlString unchanged. The values task,
		// approval and event each clear one notification, delete every stored row of that kind,
		// point urlString at the matching page and broadcast an intent with a matching action.
		String k = getIntent().getStringExtra("MyPushMessageReceiver");
		if (k != null && !k.trim().equals("") && !k.trim().equals("null")) {
			if (k.equals("task")){
				NotificationUtils.clearNotification(mContext, 2001);
				taskDB.deleteTaskAll();
				AppContext.urlString = UrlTools.weixinUrl+UrlTools.TaskUrl ;
				Intent intent = new Intent("task_num");
				sendBroadcast(intent);
			} else if (k.equals("approval")){
				NotificationUtils.clearNotification(mContext, 2002);
				approvalDB.deleteApprovalAll();
				AppContext.urlString = UrlTools.weixinUrl+UrlTools.ApprovalUrl ;
				Intent intent = new Intent("daishenpi_num");
				sendBroadcast(intent);
			} else if (k.equals("event")){
				NotificationUtils.clearNotification(mContext, 2003);
				eventDB.deleteEventAll();
				AppContext.urlString = UrlTools.weixinUrl+UrlTools.EventUrl ;
				Intent intent = new Intent("event_num");
				sendBroadcast(intent);
			}
		}
		webview();
	}

	public void webview() {
		weixin.requestFocus();
		weixin.loadUrl(AppContext.urlString);
		mUrl = AppContext.urlString;
		WebSettings webSettings = weixin.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSavePassword(false);
		webSettings.setAllowFileAccess(false);
		webSettings.setSupportZoom(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		weixin.setWebViewClient(new WebViewClient() {
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Latest started URL, compared by the back button's click handler.
				urlString = url;
				showProgress();
				// Starting the login page broadcasts an intent whose action is that URL.
				if (url.equals(UrlTools.loginurl)) {
					Intent intent = new Intent(UrlTools.loginurl);
					mContext.sendBroadcast(intent);
				}
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// Trace: isError set with isFirst true shows the panel, keeps isError true and
				// sets isFirst false. The next finish shows the panel again and resets isError to
				// false. Only a finish with isError false shows the page and sets isFirst back to
				// true.
				if (AppContext.isError) {
					weixin.setVisibility(View.GONE);
					caozuo.setVisibility(View.GONE);
					network.setVisibility(View.VISIBLE);
					if (AppContext.isFirst == false) {
						AppContext.isError = false;
					} else {
						AppContext.isError = true;
					}
					AppContext.isFirst = false;
				} else {
					AppContext.isFirst = true;
					weixin.setVisibility(View.VISIBLE);
					caozuo.setVisibility(View.GONE);
					network.setVisibility(View.GONE);
				}
				stopProgress();
				super.onPageFinished(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String urk) {
				// Registers on EventEngine so onEventMainThread receives the StartWebEvent that
				// follows; only the success branch there unregisters.
				if (UrlManager.isWapLogin(urk)) {
					EventEngine.register(WebViewActivity.this);
					Intent in = new Intent(mContext, BindActivity.class);
					WebViewActivity.this.startActivity(in);
					return true;
				}
				// Reaching the index page closes this activity instead of loading it.
				if (urk.equals(UrlTools.weixinUrl+UrlTools.wxIndexUrl)) {
					WebViewActivity.this.finish();
					return true;
				}
				if (StringUtils.contains(urk,"/wx_taskquery.action?m=query&id=")) {
					// The id is the text after the position Tools.getCharacterPosition gives for
					// the second '=' and before the second '&', or to the end when there is none.
					String id = urk.substring(Tools.getCharacterPosition(urk, "=", 2) + 1,Tools.getCharacterPositionOrEnd(urk, "&", 2));
					Intent intent = new Intent(WebViewActivity.this, BeauInfoActivity.class);
					intent.putExtra("web", id);
					// Ids starting with bef or bfa use getObjectUrl_z, with the extra from or
					// matters respectively; any other id uses getObjectUrl. This activity stays
					// open.
					if (id.startsWith("bef")) {
						intent.putExtra("web.url",UrlManager.getRootUrl()+UrlTools.getObjectUrl_z(id));
						intent.putExtra("from", "webview");
					}else if(id.startsWith("bfa")){
						intent.putExtra("web.url",UrlManager.getRootUrl()+UrlTools.getObjectUrl_z(id));
						intent.putExtra("matters", "matter");
					} else {
						intent.putExtra("web.url",UrlManager.getRootUrl()+UrlTools.getObjectUrl(id));
					}
					WebViewActivity.this.startActivity(intent);
					return true;
				} 
				// Picks the detail URL by the same prefix rule but adds no extras, and finishes
				// this activity after starting the detail screen.
				if (StringUtils.contains(urk, "wx_taskquery.action?id")) {
					String id = urk.substring(Tools.getCharacterPosition(urk, "=", 2) + 1,Tools.getCharacterPosition(urk, "&", 2));
					Intent intent = new Intent(WebViewActivity.this, BeauInfoActivity.class);
					intent.putExtra("web", id);
					if (id.startsWith("bef") || id.startsWith("bfa")) {
						intent.putExtra("web.url",UrlManager.getRootUrl()+UrlTools.getObjectUrl_z(id));
					} else {
						intent.putExtra("web.url",UrlManager.getRootUrl()+UrlTools.getObjectUrl(id));
					}
					WebViewActivity.this.startActivity(intent);
					WebViewActivity.this.finish();
					return true;
				} else {
					// Every other URL is loaded in this same WebView, and returning true stops the
					// WebView from also handling it.
					view.loadUrl(urk);
					return true;
				}
			}

			public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
				// The default implementation cancels the load; the dialog only informs the user,
				// and its single button dismisses it.
				super.onReceivedSslError(view, handler, error);
				AlertDialog.Builder alert = new AlertDialog.Builder(WebViewActivity.this); 
				alert.setMessage(R.string.notification_error_ssl_cert_invalid);
				alert.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				});
				AlertDialog ssl = alert.create(); 
				ssl.show();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// Only sets the flag; onPageFinished then shows the network panel.
				AppContext.isError = true;
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
		});
		weixin.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsConfirm(WebView view, String url, String message,
					final JsResult result) {
				// Returning true makes the WebView wait until the dialog calls confirm or cancel
				// on the JsResult.
				DialogUtils builder = new DialogUtils(mContext);
				builder.showUpdateDialog(mContext, "网页提示", message);
				builder.setOnDoClicktListener(new DialogUtils.OnDoClickListener() {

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

			@Override
			public boolean onJsAlert(WebView view, String url,
					String message, JsResult result) {
				// Alerts are confirmed at once without showing anything.
				result.confirm();
				return true;
			}

			// Each of the three overloads ends here, so every chooser request opens the gallery
			// with the same request code.
			public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
				if (mUploadMessage != null)
					return;
				mUploadMessage = uploadMsg;
				ApiUpgradeUtil.openGallery(WebViewActivity.this, PINK_RESULT, false);
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
				openFileChooser(uploadMsg, acceptType);
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg) {
				openFileChooser(uploadMsg, "");
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == PINK_RESULT) {
			if (null == mUploadMessage) {
				return;
			}
			// A cancelled pick or missing data delivers null, so the page's callback always gets a
			// value before the field is cleared.
			Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
			mUploadMessage.onReceiveValue(result);
			mUploadMessage = null;
		}
	};

	/**
	 * Rebuilt on the application context when stopProgressDialog has nulled it.
	 */
	private void startProgressDialog() {
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createDialog(AppContext.getInstance());
			progressDialog.setCancelable(true);
			progressDialog.setCanceledOnTouchOutside(false);
		}
		progressDialog.show();
	}

	/**
	 * 功能：隐藏进度框
	 */
	private void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.webview2;
	}

	private void addListener() {
		weixinview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WebView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
				// The refresh indicator completes at once instead of waiting for the reload to
				// finish.
				weixin.reload();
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
				// Resets both flags to their success state so the next finished load shows the
				// page unless a new error arrives.
				AppContext.isFirst = true;
				AppContext.isError = false;
			}
		});
		fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// On the menu page the button reloads instead of going back in history.
				if ((UrlTools.weixinUrl + UrlTools.menuurl).equals(urlString)) {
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
		menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WebViewActivity.this.finish();
			}
		});
	}
	/**
	 * On error the menu is toggled through EventEngine and the activity finishes; on success the
	 * saved mUrl is loaded again and this activity unregisters.
	 */
	public void onEventMainThread(StartWebEvent e){
		if(e.isError()){
			EventEngine.post(new MenuToggleEvent(false, false));
			this.finish();
		}else{
			weixin.loadUrl(mUrl);
			EventEngine.uregister(this);
		}
	}

}
