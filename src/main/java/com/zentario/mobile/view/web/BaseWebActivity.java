/*
 * Provides shared WebView screen behaviour for subclasses: init creates the helpers, then runs the
 * initUI and initSetting hooks before initClient attaches the JavaScript bridge and chrome client
 * to the WebView a subclass stored in mWebView. A page's file upload goes from openFileChooser
 * through a storage permission request and the system picker to onActivityResult, with
 * mUploadMessage holding the one pending callback. Page script can close or reload the screen, and
 * a long rightward swipe also closes it. A visibility flag kept by onResume and onPause gates the
 * loading dialog.
 */
package com.zentario.mobile.view.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.bus.StartWebEvent;
import com.zentario.cloudframe.util.DensityUtils;
import com.zentario.cloudframe.util.SharePreferece;
import com.zentario.mobile.R;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.util.DialogUtils;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.util.toast.ToastCompat;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.weight.ui.PullToRefreshWebView;
import com.permissionx.guolindev.PermissionX;

/**
 * 类描述：供外部使用的WebActivity父类
 */
public class BaseWebActivity extends BaseActivity {
	public static final String	ARG_PLANET_NUMBER	= "planet_number";

	/** 文件选择回调 */
	protected ValueCallback<Uri>	mUploadMessage;
	public static final int			OPEN_RESULT		= 0x0001;
	public static final int			PINK_RESULT		= 0x0002;
	protected ImageView				back;
	protected String				mUrl			= "";
	protected RelativeLayout		ctrl_container;
	/**
	 * True between onResume and onPause; showProgress and stopProgress act only while it is true.
	 */
	private boolean					_isVisible;
	protected SharePreferece		mShare;
	protected CallLogLoadingDialog	mProgress;
	protected PullToRefreshWebView	mRefresh;
	/**
	 * Stays null unless a subclass assigns it in initUI; initClient skips its setup when it is
	 * null, while refresh and onEventMainThread use it directly.
	 */
	protected WebView				mWebView;
	protected ImageView				refresh;
	protected NetWork				mNetWork;

	@Override
	public int getLayoutId() {
		return R.layout.webview2;
	}

	@Override
	public void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		mProgress = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
		mShare = new SharePreferece(mContext);
		mNetWork = new NetWork();
		// The hooks run in this order so that initClient sees the WebView a subclass created in
		// initUI; calling initClient first would leave the page without the bridge.
		initUI();
		initSetting();
		initClient();
	}

	protected void initUI() {
	}

	protected void initSetting() {
	}

	/**
	 * Nothing is attached unless a subclass set mWebView in initUI. Page script reaches
	 * JsInteration under the name "zentario".
	 */
	protected void initClient() {
		if (mWebView != null) {
			mWebView.getSettings().setSavePassword(false);
			mWebView.addJavascriptInterface(new JsInteration(), "zentario");
			mWebView.setWebChromeClient(new MyWebChromeClient());
		}
	}

	/**
	 * 文件选择结果回传给网页
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Only the picker request is answered: a cancelled pick or a null intent sends null to the
		// page, and clearing mUploadMessage afterwards lets the next chooser request through.
		if (requestCode == PINK_RESULT) {
			if (null == mUploadMessage) {
				return;
			}
			Uri result = intent == null || resultCode != RESULT_OK ? null
					: intent.getData();
			mUploadMessage.onReceiveValue(result);
			mUploadMessage = null;
		}
	}

	protected class MyWebChromeClient extends WebChromeClient {
		/**
		 * acceptType is not used, and the picker always asks for any MIME type. The callback is
		 * stored before the permission request so the asynchronous PermissionX result can answer
		 * it.
		 */
		public void openFileChooser(ValueCallback<Uri> uploadMsg,
				String acceptType) {
			// While a previous callback is pending, new chooser requests are ignored. The pending
			// callback is released in onActivityResult, or at once when the permission is denied.
			if (mUploadMessage != null) {
				return;
			}
			mUploadMessage = uploadMsg;
			ToastCompat toast = ToastCompat.makeTipToast(getString(R.string.permission_write), -1);
			// PermissionX shows the toast and asks again when an explanation is due, offers the
			// settings dialog for permissions that can no longer be requested, and reports the
			// outcome to the request callback.
			PermissionX.init(BaseWebActivity.this)
					.permissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
					.onBeforeRequestExplain((scope, deniedList) -> {
						toast.show();
						scope.showRequestAgain(deniedList);
					})
					.onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel)))
					.request((allGranted, grantedList, deniedList) -> {
						// On full grant the picker's result comes back through onActivityResult
						// with PINK_RESULT; on any denial the page receives null at once and the
						// slot is freed.
						toast.cancel();
						if (allGranted) {
							Intent i = new Intent(
									Intent.ACTION_GET_CONTENT);
							i.addCategory(Intent.CATEGORY_OPENABLE);
							i.setType("*/*");
							BaseWebActivity.this
									.startActivityForResult(
											Intent.createChooser(i,getString(R.string.file_select_file)),
											PINK_RESULT);
						} else if (mUploadMessage != null) {
							mUploadMessage.onReceiveValue(null);
							mUploadMessage = null;
						}
					});
		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg,
				String acceptType, String capture) {
			openFileChooser(uploadMsg, acceptType);
		}

		@SuppressWarnings({ "unused" })
		public void openFileChooser(ValueCallback<Uri> uploadMsg) {
			openFileChooser(uploadMsg, "");
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			// Alerts are confirmed immediately without showing the message, so script waiting on
			// alert() resumes at once.
			result.confirm();
			return true;
		};
		@Override
		public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
			// Returning true tells the WebView this code will settle the JsResult; the dialog's
			// confirm and cancel buttons map to result.confirm and result.cancel.
			DialogUtils dialog = new DialogUtils(mContext);
			dialog.showUpdateDialog(mContext, "网页提示", message);
			dialog.setOnDoClicktListener(new DialogUtils.OnDoClickListener() {
				
				@Override
				public void cancel() {
					result.cancel();
				}
				
				@Override
				public void confirm() {
					result.confirm();
				}
			});
			return true;
		}
	}

	public class JsInteration {

		@JavascriptInterface
		public void back() {// 返回
			((Activity) mContext).finish();
		}

		@JavascriptInterface
		public void home() {// 退出
			DialogUtils.Exit(mContext);
		}

		@JavascriptInterface
		public void refresh() {// 刷新
			mWebView.post(() -> mWebView.reload());
		}
	}

	private float	downX;
	private float	upX;

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// A rightward swipe longer than half the screen width closes the screen: on a
		// 1080-pixel-wide screen, down at x=100 and up at x=700 gives 600 > 540, so it finishes.
		// The event is still passed to super either way.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			upX = event.getX();
			int moveDistance = (int) (upX - downX);// 滑动距离
			if (moveDistance > DensityUtils.getScreenWidth(mContext) / 2.0F
					&& upX > downX) {
				finish();
				overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);
			}
		}
		return super.dispatchTouchEvent(event);
	}

	protected void showProgress() {
		// A dialog released by stopProgress is rebuilt; on every visible call the dialog ends up
		// cancelable by back but not by an outside touch, with the loading text set.
		if (isVisible()) {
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
				mProgress.settext(getString(R.string.loading));
			}
		}
		for (int i = 0; i < 500000; i++) {
			int c = i / 2;
		}
	}

	protected void stopProgress() {
		// A call made while the screen is paused leaves the dialog in place; otherwise the dialog
		// is dismissed and dropped, so the next showProgress builds a fresh one.
		if (isVisible()) {
			if (mProgress != null) {
				try {
					mProgress.dismiss();
					mProgress = null;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public boolean isVisible() {
		return _isVisible;
	}

	@Override
	protected void onPause() {
		_isVisible = false;
		hideWaitDialog();
		super.onPause();
	}

	@Override
	protected void onResume() {
		_isVisible = true;
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		EventEngine.uregister(this);
		super.onDestroy();
	}

	/**
	 * 加载到网页的通知监听
	 * 
	 * @param event
	 */
	public void onEventMainThread(StartWebEvent event) {
		// On error the menu toggle event is posted and the screen closes, leaving unregistration
		// to onDestroy; on success mUrl is loaded and the listener unregisters so later events are
		// ignored.
		if (event.isError()) {
			EventEngine.post(new MenuToggleEvent(false, false));
			finish();
			return;
		} else {
			mWebView.loadUrl(mUrl);
			EventEngine.uregister(this);
		}
	}
}
