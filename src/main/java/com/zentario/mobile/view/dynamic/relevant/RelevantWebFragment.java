/*
 * Hosts a pull-to-refresh WebView that shows the URL handed over by the hosting RelevantActivtiy,
 * and steers both the page and the surrounding app. MyWebClient decides what every link does,
 * shows or hides a progress dialog through the handler, reads record ids out of finished query
 * URLs, and switches between the page and a network-error panel using flags kept in AppContext.
 * MyWebChromeClient swallows alerts, routes confirms to an app dialog and runs file uploads behind
 * a storage-permission request. Page titles reach AppContext through InJavaScriptLocalObj, both
 * from the title callback and from a script injected after each load. init must run first, since
 * it reads mUrl before the WebView is configured and loaded.
 */
package com.zentario.mobile.view.dynamic.relevant;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.JavascriptInterface;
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
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.DialogUtils;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.RevlevantDialogUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.toast.ToastCompat;
import com.zentario.mobile.view.activity.BindActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.dynamic.RelevantActivtiy;
import com.zentario.mobile.view.login.LoginNewActivity;
import com.zentario.mobile.view.web.NewWebView;
import com.zentario.mobile.view.web.WebViewActivtiy;
import com.zentario.mobile.weight.CustomProgressDialog;
import com.zentario.mobile.weight.ui.PullToRefreshBase;
import com.zentario.mobile.weight.ui.PullToRefreshWebView;
import com.permissionx.guolindev.PermissionX;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RelevantWebFragment extends BaseFragment {

	private PullToRefreshWebView weixinview;
	private ImageView menubtn;//菜单按钮
	private ImageView fanhui;//返回按钮
	private ImageView shuaxin;//刷新按钮
	private RelativeLayout caozuo;
	private LinearLayout network;
	
	/**
	 * URL of the last page whose load started, other than the index URL. The back button compares
	 * it with the menu page to choose between reload and goBack.
	 */
	private String urlString;
	private SharedPreferences preferences;
	private WebView mWebView;
	private CustomProgressDialog progressDialog;
	private static final String DATE_FORMAT_STR = "yyyy年MM月dd日 HH:mm";
	/**
	 * Request code that ties the file chooser started in openFileChooser to the result handled in
	 * onActivityResult.
	 */
	private final int PINK_RESULT = 2; // 选择文件 请求标识
	/**
	 * Pending upload callback. It is non-null while a chooser or permission request is
	 * outstanding, and openFileChooser ignores new requests until it is cleared.
	 */
	private ValueCallback<Uri> mUploadMessage;
	/**
	 * Starts true and is set false by the first pull-down refresh. No shown code sets it back, so
	 * after any refresh the rule in shouldOverrideUrlLoading that closes the activity when mUrl is
	 * reopened no longer applies.
	 */
	private boolean isNoShuaXin=true;//是否不是刷新调用系统返回键
	/**
	 * Becomes true when the first page finishes and stays true, which arms that same close-on-mUrl
	 * rule.
	 */
	private boolean isNoFirst = false;//是否已加载完过页面
	private String mUrl = "";
	

	@Override
	public void init() {
		super.init();
		// The cast requires the fragment to be attached to a RelevantActivtiy. mUrl must be read
		// here because setView loads it at once.
		mUrl = ((RelevantActivtiy) getActivity()).mUrl;
		setView();
		addListener();
	}
	private void setView() {
		weixinview = (PullToRefreshWebView) convertView.findViewById(R.id.weixin);
		mWebView = weixinview.getRefreshableView();
		fanhui = (ImageView)convertView.findViewById(R.id.fanhui);
		shuaxin = (ImageView)convertView.findViewById(R.id.shuaxin);
		menubtn = (ImageView)convertView.findViewById(R.id.webview_menubtn);
		caozuo = (RelativeLayout)convertView.findViewById(R.id.caozuo);
		caozuo.setVisibility(View.GONE);
		network = (LinearLayout)convertView.findViewById(R.id.network_bad);
		caozuo.setVisibility(View.GONE);
		// This first instance is shown without the cancelable settings that startProgressDialog
		// applies. Once stopProgressDialog nulls it, later shows use a freshly built dialog that
		// has those settings.
		progressDialog = CustomProgressDialog.createDialog(mContext);
		webview();
		setLastUpdateTime();
	}
	
     public void webview() {
     	LogUtils.d("webview","网页路径："+mUrl);
         WebSettings wSet = mWebView.getSettings();
         // JavaScript has to stay on, because both the local_obj bridge and the scripts injected
         // in onPageFinished depend on it.
         mWebView.getSettings().setJavaScriptEnabled(true);
         // Exposes InJavaScriptLocalObj to page scripts as window.local_obj. Registering it before
         // loadUrl lets the first page reach it.
         mWebView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
         wSet.setAllowFileAccess(false);
         wSet.setSupportZoom(true);
         wSet.setSavePassword(false);
         wSet.setJavaScriptCanOpenWindowsAutomatically(false);
         wSet.setCacheMode(WebSettings.LOAD_DEFAULT);// 读取缓存
         wSet.setBlockNetworkImage(false);
         mWebView.setWebViewClient(new MyWebClient());
         mWebView.setWebChromeClient(new MyWebChromeClient());
         // Loading starts only after both clients are installed, so every callback of the first
         // page goes through them.
         mWebView.loadUrl(mUrl);
         
 	}
     
     /**
      * 上次刷新时间
      */
     protected void setLastUpdateTime() {
 		// Runs at setup and after every finished page, so the pull-to-refresh header shows when
 		// the page last completed, in the DATE_FORMAT_STR pattern.
 		SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT_STR, Locale.CHINA);
 		weixinview.setLastUpdatedLabel(format.format(new Date()));
 	}
     
     @Override
 	public void onActivityResult(int requestCode, int resultCode, Intent data) {
 		if (requestCode == PINK_RESULT) {
 			if (null == mUploadMessage)
 				return;
 			// A cancelled picker or a null Intent yields null, which tells the page that no file
 			// was chosen.
 			Uri result = data == null || resultCode != getActivity().RESULT_OK ? null : data.getData();
 			mUploadMessage.onReceiveValue(result);
 			// Clearing the slot lets openFileChooser accept the next upload.
 			mUploadMessage = null;
 		}
 	}
     
     private class MyWebChromeClient extends WebChromeClient {

         @Override
         public void onProgressChanged(WebView view, int newProgress) {
             super.onProgressChanged(view, newProgress);
         }

         @Override
         public boolean onJsAlert(WebView view, String url, String message,
                 JsResult result) {
             // 屏蔽网页的alert弹框
             result.confirm();
             return true;
         }

         @Override
         public boolean onJsConfirm(WebView view, String url, String message,
                 final JsResult result) {

             // Returning true keeps the page's confirm() waiting until the dialog's confirm or
             // cancel callback settles result. That becomes true or false in the page script.
             DialogUtils sure = new DialogUtils(mContext);
             sure.showUpdateDialog(mContext, "网页提示", message);
             sure.setOnDoClicktListener(new DialogUtils.OnDoClickListener() {
             	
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

         // 扩展浏览器上传文件
         public void openFileChooser(ValueCallback<Uri> uploadMsg,
                 String acceptType) {
             // Only one upload can be pending at a time, and the slot is freed in
             // onActivityResult, or at once when the permission is denied.
             if (mUploadMessage != null)
                 return;
             mUploadMessage = uploadMsg;
             
             // The tip toast is shown only while the rationale is explained, and it is cancelled
             // once the request ends either way.
             ToastCompat denyTip = ToastCompat.makeTipToast(getString(R.string.permission_write), -1);
             // If storage access is refused at first, the library explains and asks again; if it
             // was refused for good, it offers to open the app settings. The chooser always asks
             // for any file type and returns through PINK_RESULT.
             PermissionX.init(RelevantWebFragment.this).permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                     .onBeforeRequestExplain((scope, deniedList) -> {
                         denyTip.show();
                         scope.showRequestAgain(deniedList);
                     }).onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting),
                     getString(R.string.permission_ok), getString(R.string.permission_cancel))).request((allGranted, grantedList, deniedList) -> {
                 denyTip.cancel();
                 if (allGranted) {
                     Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                     i.addCategory(Intent.CATEGORY_OPENABLE);
                     i.setType("*/*");
                     startActivityForResult(Intent.createChooser(i, getString(R.string.file_select_file)), PINK_RESULT);
                 } else if (mUploadMessage != null) {
                     mUploadMessage.onReceiveValue(null);
                     mUploadMessage = null;
                 }
             });
         }

         /**
          * Both other overloads funnel into the two-argument form, so the pending-upload check and
          * the permission flow apply to each of them.
          */
         public void openFileChooser(ValueCallback<Uri> uploadMsg) {
             openFileChooser(uploadMsg, "");
         }

         public void openFileChooser(ValueCallback<Uri> uploadMsg,
                 String acceptType, String capture) {
             openFileChooser(uploadMsg, acceptType);

         }


         /**
          * 从网页上的title 里面变量值
          */
         @Override
         public void onReceivedTitle(WebView view, String title) {
         	super.onReceivedTitle(view, title);
         	// Calls the bridge method directly with the title the WebView reports, the same method
         	// the script injected in onPageFinished reaches from the page side.
         	final InJavaScriptLocalObj me=new InJavaScriptLocalObj();  
         	me.showSource(title);
         }
    }
 	
     private class MyWebClient extends WebViewClient {

         @Override
         public void onPageStarted(WebView view, String url, Bitmap favicon) {
         	LogUtils.d("webview","start:"+url);
            super.onPageStarted(view, url, favicon);
             // The index page is never shown here. The menu toggle is posted and loading stops,
             // with no progress dialog and no update of urlString.
             if(url.equals(AppContext.indexUrl)){
                 EventEngine.post(new MenuToggleEvent(false,false));
                 mWebView.stopLoading();
             }else{
                 handler.sendEmptyMessage(1);
                 // A start on the login page also broadcasts an Intent whose action is that login
                 // URL.
                 if(url.equals(UrlTools.loginurl))
                      {
                        Intent intent= new Intent(UrlTools.loginurl);
                        mContext.sendBroadcast(intent);
                 }
                 urlString = url;
             }
         }

         @Override
         public void onPageFinished(WebView view, String url) {
         	LogUtils.d("webview","finished:"+url);
             super.onPageFinished(view, url);
             try {
             // Extracts the record id from query pages and broadcasts "record_changed_shuaxin".
             // URLs containing '#' are cut at the positions Tools.getCharacterPosition returns for
             // counts 4 and 3 instead of 2 and 1.
             if(url.contains("/weiquery.action?id="))
             {
                 if(url.indexOf("#")!=-1)
                 {
                     String isquery = url.substring(Tools.getCharacterPosition(url, "=", 4)+1, url.length());
                     if(isquery.equals("query"))
                     {
                         // The id runs from just past that position to eight characters before the
                         // end. For a URL ending in an 8-character tail such as "&m=query", that
                         // tail is cut off.
                         String id = url.substring(Tools.getCharacterPosition(url, "=", 3)+1, url.length()-8);
                         AppContext.record_id = id;
                         Intent intent = new Intent("record_changed_shuaxin");
                         mContext.sendBroadcast(intent);
                     }
                 }else
                 {
                     String isquery = url.substring(Tools.getCharacterPosition(url, "=", 2)+1, url.length());
                     if(isquery.equals("query"))
                     {
                         String id = url.substring(Tools.getCharacterPosition(url, "=", 1)+1, url.length()-8);
                         AppContext.record_id = id;
                         Intent intent = new Intent("record_changed_shuaxin");
                         mContext.sendBroadcast(intent);
                     }
                 }
                
             }else if(url.contains("wx_taskquery.action?id="))
             {
                 String isquery = url.substring(Tools.getCharacterPosition(url, "=", 2)+1, url.length());
                 if(isquery.equals("query"))
                 {
                     String id = url.substring(Tools.getCharacterPosition(url, "=", 1)+1, url.length()-8);
                     AppContext.record_id = id;
                     Intent intent = new Intent("record_changed_shuaxin");
                     mContext.sendBroadcast(intent);
                 }
             }
             }catch (Exception e)
             {
                 // A URL too short for these substrings throws, the exception goes to
                 // Tools.handle, and the rest of onPageFinished still runs.
                 Tools.handle(e);
             }
             // Message 2 dismisses the progress dialog opened by message 1 in onPageStarted.
             handler.sendEmptyMessage(2);
         	setLastUpdateTime();
         	// onReceivedError sets isError. After a good load isFirst is true, so the first failed
         	// finish shows the network panel, keeps isError and clears isFirst. The next finish
         	// with isError still set clears it, so a later load can show the page again.
         	if(AppContext.isError)
         	{
         		mWebView.setVisibility(View.GONE);
 			caozuo.setVisibility(View.GONE);
 			network.setVisibility(View.VISIBLE);
 			if(!AppContext.isFirst){
 				AppContext.isError=false;
 			}
 			AppContext.isFirst=false;
         	}else {
         		AppContext.isFirst = true;
         		mWebView.setVisibility(View.VISIBLE);
         		caozuo.setVisibility(View.GONE);
         		network.setVisibility(View.GONE);
             }
             
             // Reads the page's first title element through the bridge, replacing what
             // onReceivedTitle stored.
             view.loadUrl("javascript:window.local_obj.showSource( document.getElementsByTagName('title')[0].innerHTML);");
             isNoFirst = true;
             // isFirst shows the one-time intro dialog after the first finished page.
             isFirst();
            
             // Static views on RelevantActivtiy are made visible after every finished load.
             RelevantActivtiy.relevant_bottom.setVisibility(View.VISIBLE);
             RelevantActivtiy.group.setVisibility(View.VISIBLE);
            
            //设置title样式等样式
             mWebView.loadUrl("javascript:$('.le-title').css('font-size','18px');$('.le-title').css('margin-top','9px');" +
				"$('.le-header,.header-bg').css('height','44px');$('.le-header').css('border','0px');$('.header-left').css('top','9px');" +
				"$('.header-left').hover().css('margin-top','-2.5px');$('.header-right-option').css('top','-2px');" +	
				"$('.header-right-option').hover().css('background-color','transparent');$('.header-right-option').hover().css('color','white');" +
				"$('.reply,#wei-tie,#status-point,#home-button').hide();$('#swipe').width($(window).width());" +
				"$('#content-detail').width($(window).width());$('#content-detail').css('border','0px');$('#swipe-wrapper').css('overflow','scroll');");
 		

         }//onPageFinished end

         // 使WebViewClient能解析处理URL
         // 当打开页面中 任然有链接时。触发解析URL
         @Override
         public boolean shouldOverrideUrlLoading(WebView view, String url) {
                     // Every branch ends by returning true, so WebView never navigates on its own,
                     // and pages meant to open here are loaded explicitly with view.loadUrl. Phone
                     // links are checked first and handed to the system.
                     if (url.startsWith("tel:")) {
                     Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                     startActivity(intent);
                     return true;
                 }
                 LogUtils.d("webview","relevantWE:跳转："+url);
                 // Wap login pages open BindActivity instead, and the outcome arrives later as a
                 // StartWebEvent.
                 if(UrlManager.isWapLogin(url)){
                     // Registers for StartWebEvent. onEventMainThread unregisters on either result,
                     // and finishes the activity on error.
                     EventEngine.register(RelevantWebFragment.this);
                     Intent intent = new Intent(getActivity(), BindActivity.class);
                     getActivity().startActivity(intent);
                     return true;
                 }

                 // "m=newpage" task-query links restart WebViewActivtiy through its static
                 // instance, with a fixed URL in AppContext.urlString. Other newpage links load in
                 // place.
                 if(url.contains("m=newpage")){
                     if(url.contains("wx_taskquery.action")){
                    	 AppContext.urlString = UrlManager.getRootUrl()+"/wx_taskquery.action?m=newpage&obj=bef";
                         WebViewActivtiy.instance.finish();
         				Intent intent = new Intent(getActivity(), WebViewActivtiy.class);
         				mWebView.stopLoading();
         				startActivity(intent);
                     }else{
                         view.loadUrl(url);
                     }
                     return true;
                 }else if(StringUtils.contains(url, "objid=event") || StringUtils.contains(url, "objid=task")){
                    	getActivity().finish();
                    	return true;
                     
                 }else if(StringUtils.contains(url, "wx_taskquery.action?m=list")){
                     getActivity().finish();
                     return true;
                 }else if(StringUtils.contains(url, "wx_lookAtRecent.action") && !url.contains("m=delete") ){
                	   WebViewActivtiy.instance.finish();
         			   Intent intent = new Intent(mContext, WebViewActivtiy.class);
                       startActivity(intent);
                       getActivity().finish();
                       return true;
                 }else if(UrlManager.isHome(url)){
                     getActivity().finish();
                     mWebView.stopLoading();
                     return true;
                 }else
                 // 注销
                 if(url.equals(UrlTools.weixinUrl+"/weiLogout.action")){
                 	Intent intent1 = new Intent(mContext, LoginNewActivity.class);
                 	startActivity(intent1);
                 	return true;
                 }else
                 // 从任务进入我的工作台
                 if(url.contains("m=mywork")){
                     Intent intent = new Intent(getActivity(), NewWebView.class);
                     AppContext.urlString = UrlManager.getRootUrl()+"/wx_taskquery.action?m=mywork";
                     getActivity().finish();
                     startActivity(intent);
                     return true;
                 }else if(isNoFirst&&isNoShuaXin){
                	   if(url.equals(mUrl)){
                		   getActivity().finish();
                		   mWebView.stopLoading();
                		   return true;
                	   }else{
                		   view.loadUrl(url);
                	   }
                 }else{
                     view.loadUrl(url);
                 }

             return true;

         }

         @Override
		public void onReceivedSslError(WebView view, final SslErrorHandler sslErrorHandler, SslError error) {
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setMessage(R.string.notification_error_ssl_cert_invalid);
				builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						sslErrorHandler.cancel();
					}
				});
				builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						sslErrorHandler.cancel();
					}
				});
				final AlertDialog dialog = builder.create();
				dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialogInterface) {
						sslErrorHandler.cancel();
					}
				});
				dialog.show();
			}
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				
				// Only records the failure; onPageFinished reads this flag to decide whether to
				// show the network panel.
				AppContext.isError=true;
			}
     }
	private void addListener() {
		weixinview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WebView>() {
			@Override
			public void onPullDownToRefresh( PullToRefreshBase<WebView> refreshView) {
				// 下拉刷新调用方法...
	        	mWebView.reload();
	        	// Marks that a refresh has happened; see isNoShuaXin.
	        	isNoShuaXin = false;
				// Ends the pull gesture at once rather than waiting for the reload to finish.
				weixinview.onPullDownRefreshComplete();;
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {
				// 上拉加载调用方法...
			}
		});
		network.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retrying resets both flags, so the next finish is treated as following a good
				// load.
				mWebView.reload();
				AppContext.isFirst=true;
				AppContext.isError=false;
			}
		});
		menubtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventEngine.post(new MenuToggleEvent(false,false));
			}
		});
		fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// On the menu page, back reloads instead of stepping back in history.
				if ((UrlTools.weixinUrl+UrlTools.menuurl).equals(urlString))
				{
					mWebView.reload();
				}else {
					mWebView.goBack();
				}
			}
		});
		shuaxin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mWebView.reload();
			}
		});
	}
	
	private void startProgressDialog() {
		// Rebuilt here when stopProgressDialog has discarded the previous instance.
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createDialog(mContext);
			progressDialog.setCancelable(true);
			progressDialog.setCanceledOnTouchOutside(false);
		}
		progressDialog.show();
	}
	private void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	/**
	 * Created without a Looper argument, so the handler binds to the thread that constructs the
	 * fragment. Messages 1 and 2 from MyWebClient open and close the progress dialog; other values
	 * are ignored.
	 */
	Handler handler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				//开始
				startProgressDialog();
				break;
			case 2:
				//结束
				stopProgressDialog();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	private void isFirst() {
		preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		// The default of true means a fresh install shows the dialog. commit writes the flag
		// synchronously before the dialog opens, so later page loads skip it.
		if (preferences.getBoolean("firs_time", true)) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("firs_time", false);
			editor.commit();
			RevlevantDialogUtils.isFirstDialog( mContext);
		}
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.relevant_web;
	}

	@Override
	public void onDestroy() {
		// Also drops the registration made for a wap login if the fragment goes away before a
		// StartWebEvent arrives.
		EventEngine.uregister(this);
		super.onDestroy();
	}
	
	/**
	 * Receives the outcome of BindActivity: on error the hosting activity closes, otherwise the
	 * starting URL loads again. Both paths unregister, so each registration handles only one
	 * event.
	 */
	public void onEventMainThread (StartWebEvent event){
		if(event.isError()){
			EventEngine.uregister(this);
			getActivity().finish();
		}else{
			mWebView.loadUrl(mUrl);
			EventEngine.uregister(this);
		}
	}
	
	/**
	 * 与HTML页面交互的类
	 */
	final class InJavaScriptLocalObj {

		@JavascriptInterface
		public void showSource(String html) { 
			// Keeps the text after the first ':' as AppContext.relevantName, so "Task:Report"
			// gives "Report". A title without ':' is kept whole, since indexOf returns -1 and the
			// cut starts at 0.
			AppContext.relevantName=html.substring(html.indexOf(":")+1,html.length());
		}
	}
}
