/*
 * Hosts a pull-to-refresh WebView that loads the address held in AppContext.urlString. While a
 * page loads it shows a progress dialog, and it swaps the page for a network-error panel when a
 * load error was flagged. The WebViewClient checks each navigation: some query links open
 * RelevantActivtiy with an id cut from the link, a login link opens BindActivity, and other links
 * load in place. Static flags in AppContext (iscomeMenu, isFirst, isError) carry state between
 * onResume and the client callbacks. Page start and finish post messages 1 and 2 to a Handler,
 * which opens and closes the dialog.
 */
package com.zentario.mobile.view.main.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zentario.cloudframe.util.LogUtils;
import com.zentario.cloudframe.util.SharePreferece;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.DialogUtils;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.BindActivity;
import com.zentario.mobile.view.dynamic.RelevantActivtiy;
import com.zentario.mobile.weight.CustomProgressDialog;
import com.zentario.mobile.weight.ui.PullToRefreshBase;
import com.zentario.mobile.weight.ui.PullToRefreshWebView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WebFragment extends Fragment {


	public static final String ARG_PLANET_NUMBER = "planet_number";


	private View view;
	private final int OPEN_RESULT = 1;
	private final int PINK_RESULT = 2;
	private WebView weixin;
	private PullToRefreshWebView weixinview;
	private ImageView fanhui;
	private ImageView shuaxin;
	private ImageView menubtn;
	private RelativeLayout webview;
	private LinearLayout network;
	private RelativeLayout caozuo;
	private String urlString;
	private static final String DATE_FORMAT_STR = "yyyy年MM月dd日 HH:mm";
	private SharePreferece share;
	/**
	 * Pending upload callback from the file chooser. While it is non-null, another chooser cannot
	 * open. onActivityResult clears it.
	 */
	private ValueCallback<Uri> mUploadMessage;
	private Uri uri;
	private Context context;
	private String filePath;
	private boolean isFrist = true;
	/**
	 * 网络判断
	 */
	private NetWork net;
	/**
	 * 加载画面
	 */
	private CustomProgressDialog progressDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		try {
			// The inflated view is cached, so inflating, setView and addListener run once per
			// fragment instance and the WebView keeps its page across view re-creation.
			if (view == null) {
				view =  inflater.inflate(R.layout.webview2, null);
				context = getActivity();
				setView(view);
				addListener();
			}

			// The cached view may still be attached to an earlier container, and Android throws
			// when a child that already has a parent is added again, so it is detached first.
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view);
			}
		} catch (Exception e) {
			Tools.handle(e);
		}



		return view;
	}

	@Override
	public void onResume() {
		// When iscomeMenu is set, the flags are reset so the next load counts as a first attempt
		// with no error, and the current AppContext.urlString is loaded.
		if(AppContext.iscomeMenu){
			AppContext.iscomeMenu=false;
			AppContext.isFirst=true;
			AppContext.isError=false;
			weixin.loadUrl(AppContext.urlString);
		}
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// shouldOverrideUrlLoading may have registered this fragment on the bus for the login
		// flow.
		EventEngine.uregister(this);
		super.onDestroy();
	}

	/**
	 *
	 *
	 *
	 * 功能描述:加载组件并初始化 类型:private
	 *
	 */

	private void setView(View view) {


		weixinview = (PullToRefreshWebView) view.findViewById(R.id.weixin);
		weixin = weixinview.getRefreshableView();
		fanhui = (ImageView) view.findViewById(R.id.fanhui);
		shuaxin = (ImageView) view.findViewById(R.id.shuaxin);
		menubtn = (ImageView) view.findViewById(R.id.webview_menubtn);
		caozuo = (RelativeLayout) view.findViewById(R.id.caozuo);
		caozuo.setVisibility(View.GONE);
		webview = (RelativeLayout) view.findViewById(R.id.webview_yemian);
		// 这里的id是layout中定义的id ,详见 layout 里面的 xml
		network = (LinearLayout) view.findViewById(R.id.network_bad);

		share = new SharePreferece(context);
		caozuo.setVisibility(View.GONE);
		// Kept hidden until onPageFinished runs without a flagged error.
		weixin.setVisibility(View.GONE);
		// stopProgressDialog nulls this field, so later loads get a dialog recreated by
		// startProgressDialog.
		progressDialog = CustomProgressDialog.createDialog(context);
		webview();
		setLastUpdateTime();
	}

	/**
	 *
	 *
	 *
	 * 功能描述:加载web数据 类型:void
	 *
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public void webview() {
		weixin.requestFocus();

		//关闭硬件加速
		weixin.setLayerType(View.LAYER_TYPE_SOFTWARE,null);


		weixin.loadUrl(AppContext.urlString);
		weixin.reload();

		WebSettings webstting = weixin.getSettings();
		webstting.setJavaScriptEnabled(true);
		webstting.setAllowFileAccess(true);

		webstting.setSupportZoom(true);

		webstting.setJavaScriptCanOpenWindowsAutomatically(true);

		// Each load is fetched from the network, never from the WebView cache.
		webstting.setCacheMode(WebSettings.LOAD_NO_CACHE);

		weixin.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// The index address is not shown here: the menu is toggled through the bus and
				// loading stops, so urlString and the dialog are left untouched.
				if (url.equals(AppContext.indexUrl)) {
					EventEngine.post(new MenuToggleEvent(false, false));
					weixin.stopLoading();
				} else {
					urlString = url;
					// Message 1 makes the Handler show the progress dialog.
					handler.sendEmptyMessage(1);
					// Reaching the login address is announced by a broadcast whose action string
					// is that address.
					if (url.equals(UrlTools.loginurl)) {
						Intent intent = new Intent(UrlTools.loginurl);
						context.sendBroadcast(intent);
					}
					super.onPageStarted(view, url, favicon);

				}

			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// Message 2 closes the dialog. This also runs for the index page that
				// onPageStarted stopped.
				handler.sendEmptyMessage(2);
				setLastUpdateTime();
				// Trace of the flags: the first failed finish keeps isError true and sets isFirst
				// false, so the error panel shows. A second failed finish clears isError. A
				// successful finish sets isFirst back to true.
				if (AppContext.isError) {
					weixin.setVisibility(View.GONE);
					caozuo.setVisibility(View.GONE);
					network.setVisibility(View.VISIBLE);
					if(!AppContext.isFirst){
						AppContext.isError=false;
					}
					AppContext.isFirst=false;

				} else {
					AppContext.isFirst=true;
					weixin.setVisibility(View.VISIBLE);
					caozuo.setVisibility(View.GONE);
					network.setVisibility(View.GONE);
				}

				super.onPageFinished(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				LogUtils.d("webview","webfragment+跳转："+url);
				// Registering here lets a later StartWebEvent reach onEventMainThread after
				// binding.
				if (UrlManager.isWapLogin(url)) {
					EventEngine.register(WebFragment.this);
					Intent intent = new Intent(getActivity(), BindActivity.class);
					getActivity().startActivity(intent);

				} else if (url.contains("/wx_taskquery.action?m=query&id=")) {
					// The id is the text between the positions Tools.getCharacterPosition gives
					// for the second '=' and the second '&'. For "...?m=query&id=42&x=1" those are
					// the nth occurrences, giving "42".
					String id = url.substring(
							Tools.getCharacterPosition(url, "=", 2) + 1,
							Tools.getCharacterPosition(url, "&", 2));
					Intent intent = new Intent(getActivity(),
							RelevantActivtiy.class);
					intent.putExtra("web", id);
					intent.putExtra("web.url", UrlManager.APP_UR
							+ UrlTools.getObjectUrl(id));
					startActivity(intent);
				} else if (url.contains("/weiquery.action?m=query&id=")) {
					// Here the id runs from after the second '=' to the end of the link.
					String id = url.substring(
							Tools.getCharacterPosition(url, "=", 2) + 1,
							url.length());
					Tools.i("followService", id);
					Intent intent = new Intent(getActivity(),
							RelevantActivtiy.class);
					intent.putExtra("web", id);
					intent.putExtra("web.url", UrlManager.APP_UR
							+ UrlTools.getObjectUrl(id));
					Tools.i("followService", AppContext.urlString);
					startActivity(intent);
				} else {
					if (url.contains("/weiquery.action?id=")) {
						String id1 = url.substring(
								Tools.getCharacterPosition(url, "=", 2) + 1,
								url.length());
						Tools.i("followService", id1);

						// For "...?id=7&m=query" the text after the second '=' is "query". The id
						// is then taken from after the first '=' up to 8 characters before the
						// end, the length of "&m=query", giving "7".
						if (id1.equals("query")) {

							String id = url.substring(Tools.getCharacterPosition(
									url, "=", 1) + 1, url.length() - 8);
							Tools.i("followService", id);
							Intent intent = new Intent(getActivity(),
									RelevantActivtiy.class);
							intent.putExtra("web", id);
							intent.putExtra("web.url", UrlManager.APP_UR
									+ UrlTools.getObjectUrl(id));
							Tools.i("followService", AppContext.urlString);
							startActivity(intent);
							// Returns early so the generic handling below does not also load this
							// link.
							return true;
						}
					}
					// The WeiXin index page is not loaded; a "web_to_menu" broadcast is sent
					// instead.
					if((UrlTools.weixinUrl+"/WeiXin_index.action").equals(url)){
						Intent i=new Intent("web_to_menu");
						getActivity().sendBroadcast(i);
					}else{
					view.loadUrl(url);
					}
				}
				// true is returned for every link, so the WebView never navigates on its own; each
				// load goes through the branches above.
				return true;

			}
			
			@Override
				public void onReceivedSslError(WebView view,
						SslErrorHandler handler, SslError error) {
					// Cancelling means a page with a certificate error is not loaded.
					handler.cancel();
				}
			
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// Only sets the flag; onPageFinished reads it to choose between page and error
				// panel.
				AppContext.isError=true; 
			}

		});

		weixin.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					final JsResult result) {



				// Alerts are confirmed at once and never shown to the user.
				result.confirm();
				return true;
			}

			@Override
			public boolean onJsConfirm(WebView view, String url,
					String message, final JsResult result) {

				DialogUtils dialogutils=new DialogUtils(context);
				dialogutils.showUpdateDialog(context, "网页提示", message);
				dialogutils.setOnDoClicktListener(new DialogUtils.OnDoClickListener() {

					@Override
					public void confirm() {
						 result.confirm();
					}

					@Override
					public void cancel() {
						result.cancel();
					}
				});

				// Returning true tells the WebView the app answers the confirm; the page waits
				// until a dialog button calls confirm or cancel.
				return true;
			}



		   public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
		        if (mUploadMessage == null) {

		            mUploadMessage = uploadMsg;
		            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		            i.addCategory(Intent.CATEGORY_OPENABLE);
		            i.setType("*/*");
		            // Request code 2 is the one onActivityResult checks to deliver the chosen
		            // file.
		            startActivityForResult( Intent.createChooser( i, "选择文件" ), 2 );
		        }
		    }

		   public void openFileChooser( ValueCallback<Uri> uploadMsg, String acceptType, String capture){
		       openFileChooser(uploadMsg, acceptType);
		   }

		   public void openFileChooser(ValueCallback<Uri> uploadMsg){
		       // Every overload ends in the two-argument form, so the single-pending-callback rule
		       // covers all of them.
		       openFileChooser(uploadMsg, "");
		   }


		});



	}

	/**
	 * An error result only toggles the menu and keeps the registration. Success reloads the page
	 * and unregisters, so the subscription lasts until one successful event.
	 */
	public void onEventMainThread(StartWebEvent event) {
		if(event.isError()){
			EventEngine.post(new MenuToggleEvent(false,false));
		}else{
		weixin.loadUrl(AppContext.urlString);
		EventEngine.uregister(this);
		}
	}

	protected void setLastUpdateTime() {
		// Stamps the pull header with the current time in DATE_FORMAT_STR, formatted with
		// Locale.CHINA.
		weixinview.setLastUpdatedLabel(new SimpleDateFormat(DATE_FORMAT_STR, Locale.CHINA)
				.format(new Date()));
	}

    @SuppressLint("SdCardPath")
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
      if(requestCode==2) {
          if(null==mUploadMessage)
              return;
          // A null intent or a result other than RESULT_OK passes null, so the page receives no
          // file. Clearing the callback afterwards lets a new chooser open.
          Uri result = intent == null || resultCode != getActivity().RESULT_OK ? null
                  : intent.getData();
          mUploadMessage.onReceiveValue(result);
          mUploadMessage = null;
      }
    }

	/**
	 * @Description:控制加载框的显示与关闭
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Only 1 and 2 are handled; other message codes are ignored.
			switch (msg.what) {
			case 1:
				startProgressDialog();
				break;
			case 2:
				stopProgressDialog();
				break;
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * @Description:开启加载
	 */
	private void startProgressDialog() {
		// This is recreated because stopProgressDialog nulls the field. It can be cancelled with
		// back but not by touching outside. The first dialog, from setView, does not get these two
		// settings.
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createDialog(context);
			progressDialog.setCancelable(true);
			progressDialog.setCanceledOnTouchOutside(false);
		}
		progressDialog.show();

	}

	/**
	 * @Description:关闭滚动条
	 */
	private void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}

	}

	private void addListener() {

		weixinview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WebView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
				weixin.reload();
				// The refresh header is closed right after reload starts, without waiting for the
				// page to finish.
				weixinview.onPullDownRefreshComplete();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {

			}
		});

		network.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Retrying from the error panel reloads the page. If it still fails,
				// onReceivedError sets isError again.
				weixin.reload();

			}
		});

		menubtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		// 页面后退
		fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// urlString is the address last started in onPageStarted. On the menu page, back
				// reloads instead of leaving history.
				if (urlString.equals(UrlTools.weixinUrl + UrlTools.menuurl)) {
					weixin.reload();
				} else {
					weixin.goBack();
				}

			}
		});

		// 页面刷新
		shuaxin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				weixin.reload();

			}
		});


	}

}
