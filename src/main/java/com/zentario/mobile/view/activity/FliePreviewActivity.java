/*
 * Shows one file to the user, either as a web preview page or by downloading it to local storage
 * and opening it in place. init reads the file's ids, title, type and URLs from the launching
 * intent. When type is 2 it loads a preview URL, asking the server for one if none was passed, and
 * falls back to downFlie if that fails. downFlie builds the local file name and download URL,
 * shows images through Glide and hands other files to TbsReaderView, downloading them first if
 * absent. The title bar's right button opens either a dialog activity, whose result starts a
 * download hand-off or a permission-checked delete, or the sliding right menu.
 */
package com.zentario.mobile.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.im_huanxin.model.EaseCompat;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.huawei.hms.support.api.client.ResultCallback;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Also acts as the reader view's callback, the title bar's click listener and an event-bus
 * subscriber; the reader callback itself does nothing.
 */
public class FliePreviewActivity extends BaseActivity implements TbsReaderView.ReaderCallback, ZentaRioTitleBar.OnTitleBarClickListener, IEventLife
{
	/**
	 * Compared only with the strings "true" and "false"; it decides whether the right title-bar
	 * image is hidden and is forwarded unchanged to the dialog activity.
	 */
	String iscreat;
	/**
	 * The view fields are package-private because the generated view binder assigns them directly.
	 */
	ZentaRioTitleBar headerbar;
	RelativeLayout rootRl;
	ImageView ivFilePic;
	/**
	 * Created in init in both modes and added to rootRl; onDestroy stops it and sets it to null,
	 * which is why the display paths check it before use.
	 */
	TbsReaderView mTbsReaderView;
	/**
	 * 侧边栏
	 */
	public SlidingMenu menu_R;
	WebView fileWeb;
	
	/**
	 * 文件id
	 */
	private String FlieId;
	/**
	 * 我也不知道这个id是什么玩意，但是删除的时候用这个id
	 */
	private String fujianid;
	/**
	 * 文件标题
	 */
	private String titles;
	/**
	 * 文件原路径
	 */
	private String mFileUrl;
	/**
	 * 本地SD卡路径
	 */
	private String path = Tools.getImagePath(CApplication.SAVE_FILE_PATH);
	/**
	 * 选中的文件路径(包括SD卡路径)
	 */
	private String pathsnew;
	/**
	 * Built in downFlie from the id and the dot-less suffix, e.g. id 42 with type ".pdf" gives
	 * "42.pdf".
	 */
	private String mFileName;
	private CallLogLoadingDialog loadingDialog;
	/**
	 * 文件类型(去掉点的后缀)
	 */
	private String contentType;
	/**
	 * When present it is preferred as the id sent to the dialog activity, and as the permission id
	 * when fujianid is empty.
	 */
	private String fileContentId;
	private String previewurl;
	/**
	 * Read from the "type" extra with a default of 0; besides the preview mode it also decides
	 * what the right title-bar button does.
	 */
	private int type;
	private String fileType;
	private String fileSize;
	/**
	 * Stands in for FlieId wherever FlieId is empty, in file names and in both server URLs.
	 */
	private String downAttachementID;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Assigns headerbar, rootRl, ivFilePic and fileWeb through the generated binder for this
		// class.
		ButterKnife.bind(this);
	}
	
	@Override
	public int getLayoutId()
	{
		return R.layout.activity_flie_preview;
	}
	
	@Override
	public void init(Bundle bundle)
	{
		super.init(bundle);
		// Subscribes to the event bus so onEventMainThread receives unread counts; onDestroy
		// undoes this.
		register();
		FlieId = getIntent().getStringExtra("ID");
		downAttachementID = getIntent().getStringExtra("downAttachementID");
		String types = getIntent().getStringExtra("TYPE");
		titles = getIntent().getStringExtra("TITLE");
		// Falls back to the "name" extra when no "TITLE" extra was passed.
		if (TextUtils.isEmpty(titles))
		{
			titles = getIntent().getStringExtra("name");
		}
		mFileUrl = getIntent().getStringExtra("URL");
		fileContentId = getIntent().getStringExtra("fileContentId");
		previewurl = getIntent().getStringExtra("previewurl");
		//type 为2时使用网页预览
		type = getIntent().getIntExtra("type", 0);
		fileType = getIntent().getStringExtra("fileType");
		fileSize = getIntent().getStringExtra("fileSize");
		// Without a "fileType" extra the "TYPE" value is used; that same value is what every
		// downFlie call receives as the suffix.
		if (TextUtils.isEmpty(fileType))
		{
			fileType= types;
		}
		fujianid = getIntent().getStringExtra("fujianid");
		iscreat = getIntent().getStringExtra("iscreat");
		//iscreat 为 true，或为 false 且没有 fileContentId 时，不显示右上角三个点

		if ("true".equals(iscreat))
		{
			headerbar.setRightImageGone();
		}
		else if ("false".equals(iscreat) && TextUtils.isEmpty(fileContentId) )
		{
			headerbar.setRightImageGone();
		}
		
		// The reader view is built even in web mode so that the fallback paths can make it
		// visible.
		mTbsReaderView = new TbsReaderView(this, this);
		rootRl.addView(mTbsReaderView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		//网页预览
		if (type == 2)
		{
			
			ivFilePic.setVisibility(View.GONE);
			mTbsReaderView.setVisibility(View.GONE);
			fileWeb.setVisibility(View.VISIBLE);
			// In web mode the listener and title are set here, because downFlie, which sets them
			// otherwise, runs only if the preview lookup falls back.
			headerbar.setRightImage(getDrawable(R.drawable.threepoint));
			headerbar.setOnTitleBarClickListener(this);
			headerbar.setTitle(titles);
			WebSettings webSettings = fileWeb.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setAllowFileAccess(true);
			webSettings.setSupportZoom(true);
			webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
			webSettings.setBlockNetworkImage(false);
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			webSettings.setSavePassword(false);
			webSettings.setTextZoom(100);
			webSettings.setDomStorageEnabled(true);
			webSettings.setDatabaseEnabled(true);
			webSettings.setDatabasePath(mContext.getApplicationContext().getCacheDir().getAbsolutePath());
			webSettings.setGeolocationEnabled(true);
			// 设置自动调整网页内容到适合WebView宽度的状态
			webSettings.setUseWideViewPort(true);
			// 设置WebView的网页内容是否自动适应屏幕的大小显示。如果设置为false，则该WebView不会进行缩放至适合屏幕的大小显示
			webSettings.setLoadWithOverviewMode(true);
			// 设置WebView使用内置的放大和缩小功能
			webSettings.setBuiltInZoomControls(true);
			// 隐藏原生的缩放控件
			webSettings.setDisplayZoomControls(false);
			// Mixed-content mode is available only from API 21, hence the version check.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			{
				webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			}
			fileWeb.setWebViewClient(new WebViewClient()
			{
				@Override
				public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error)
				{//证书错误时不继续加载，对话框只提示用户
					// Both buttons and a dialog cancel call handler.cancel, so the load stops
					// whichever way the dialog is closed.
					AlertDialog.Builder builder = new AlertDialog.Builder(FliePreviewActivity.this);
					builder.setMessage(R.string.notification_error_ssl_cert_invalid);
					builder.setPositiveButton("continue", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							handler.cancel();
						}
					});
					builder.setNegativeButton("cancel", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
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
				public void onPageStarted(WebView view, String url, Bitmap favicon)
				{
					// For the app's index URL nothing runs, not even the super call; for the login
					// URL an intent whose action is that URL is broadcast before continuing.
					if (url.equals(AppContext.indexUrl))
					{
						return;
					}
					if (url.equals(UrlTools.loginurl))
					{
						// 发送登录广播
						Intent intent = new Intent(UrlTools.loginurl);
						sendBroadcast(intent);
					}
					super.onPageStarted(view, url, favicon);
				}
				
				@Override
				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
				{
				}
				
				@Override
				public void onPageFinished(WebView view, String url)
				{
					super.onPageFinished(view, url);
				}
				
				//点击链接跳转
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url)
				{
					// Every clicked link is loaded into this same web view, and returning true
					// tells the WebView the navigation was handled here.
					view.loadUrl(url);
					return true;
				}
			});
			//有预览地址时直接加载
			if (!TextUtils.isEmpty(previewurl))
			{
				fileWeb.loadUrl(previewurl);
			}
			else//否则请求预览地址
			{
				HttpUtils httpUtils = new HttpUtils();
				// The id parameter uses downAttachementID when FlieId is empty, and the runtime
				// server binding is added as the binding query parameter.
				String serverUrl = UrlManager.getInterfaceUrl() + "?binding=" + RunTimeManager.getInstance().getServerBinding() + "&serviceName=filePreview&isSocialStr=true&id=" + (TextUtils.isEmpty(FlieId) ? downAttachementID : FlieId);
				httpUtils.send(HttpRequest.HttpMethod.GET, serverUrl, null, new RequestCallBack<String>()
				{
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo)
					{
						// A null response, unparsable JSON, a false result or missing preview
						// fields all end in downFlie, showing the file in the reader view instead.
						if(responseInfo == null){
							mTbsReaderView.setVisibility(View.VISIBLE);
							downFlie(types);
							return;
						}
						JSONObject jsonObject;
						try
						{
							jsonObject = new JSONObject(responseInfo.result);
						}
						catch (JSONException e)
						{
							e.printStackTrace();
							downFlie(types);
							mTbsReaderView.setVisibility(View.VISIBLE);
							return;
						}
						if (jsonObject.optBoolean("result") && jsonObject.optJSONObject("data") != null)
						{
							try
							{
								JSONObject optJSONObject = jsonObject.optJSONObject("data");
								// The returned URL is used only when data.plugIns and data.flage
								// are both the string "true" and data.previewurl is non-empty;
								// e.g. {"result":true,"data":{"plugIns":"true","flage":"false"}}
								// falls through to downFlie.
								if (optJSONObject != null && "true".equals(optJSONObject.optString("plugIns")) && "true".equals(optJSONObject.optString("flage")) && !TextUtils.isEmpty(optJSONObject.optString("previewurl")))
								{
									{
										mTbsReaderView.setVisibility(View.GONE);
										fileWeb.loadUrl(optJSONObject.optString("previewurl"));
										return;
									}
								}
							}
							catch(Exception e){
								e.printStackTrace();
								downFlie(types);
								return;
							}
						}
						
						downFlie(types);
						mTbsReaderView.setVisibility(View.VISIBLE);
					}
					
					@Override
					public void onFailure(HttpException error, String msg)
					{
						mTbsReaderView.setVisibility(View.VISIBLE);
						downFlie(types);
					}
				});
			}
		}
		else
		{
			// Outside web mode the file goes straight to the download path, the unread badge is
			// filled and the sliding menu used by the right button is built.
			downFlie(types);
			MessageSetNCL();
			initMenu();
		}
	}
	
	/**
	 * Derives mFileName and contentType from the suffix: ".docx" with id 7 gives "7.docx" and
	 * contentType "docx", while an empty suffix leaves the bare id and contentType "notu", which
	 * isPicType rejects. Images load straight from mFileUrl; other files open from local storage
	 * if already present, else are downloaded first.
	 */
	public void downFlie(String typess)
	{
		if (!TextUtils.isEmpty(typess))
		{
			// Every dot is removed, not only a leading one, so "a.b" becomes "ab".
			typess = typess.replace(".", "");
			mFileName = (TextUtils.isEmpty(FlieId) ? downAttachementID : FlieId) + "." + typess;
			contentType = typess;
		}
		else
		{
			mFileName = TextUtils.isEmpty(FlieId) ? downAttachementID : FlieId;
			contentType = "notu";
		}
		// A passed-in URL is kept as is; otherwise it is built from downAttachementID, or from
		// FlieId via FilePreviewDialog.assembleDownloadUrl.
		if (TextUtils.isEmpty(mFileUrl))
		{
			headerbar.setTitle(titles);
			if (TextUtils.isEmpty(FlieId))
			{
				mFileUrl = UrlTools.url + UrlTools.FuJianFile + downAttachementID + "&binding=" + AppContext.binding;
			}
			else
			{
				mFileUrl = FilePreviewDialog.assembleDownloadUrl(FlieId);
			}
		}
		// A new loading dialog is made on each call; download relies on it being set before it
		// runs.
		loadingDialog = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
		headerbar.setOnTitleBarClickListener(this);
		File file = new File(path + "/" + mFileName);
		
		if (isPicType(contentType))
		{
			rootRl.setVisibility(View.GONE);
			ivFilePic.setVisibility(View.VISIBLE);
			showPic();
		}
		else
		{
			rootRl.setVisibility(View.VISIBLE);
			ivFilePic.setVisibility(View.GONE);
			// An existing file with the same name is reused as it is, without comparing its
			// contents.
			if (!file.exists())
			{
				download();
			}
			else
			{
				pathsnew = path + "/" + mFileName;
				if (mTbsReaderView != null)
				{
					displayFile();
				}
			}
		}
	}
	
	@Override
	public void onCallBackAction(Integer actionId, Object sender, Object parameterArrays)
	{
	
	}
	
	/**
	 * Called only outside web mode, so menu_R stays null when type is 2; onClickRight touches it
	 * only in the other branch.
	 */
	private void initMenu() {
		menu_R = new SlidingMenu(this);
		// 右侧菜单
		menu_R.setMode(SlidingMenu.RIGHT);
		//关闭上层触摸滑动
		menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		//设置右菜单预留宽度
		menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		//设置渐变效果
		menu_R.setOffsetFadeDegree(0.40f);
		//依附到activity
		menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		//右view
		View right = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
		menu_R.setMenu(right);
	}
	
	/**
	 * Count 0 hides both badges, 1 to 99 shows the Tz view, and above 99, e.g. 150, shows the Num
	 * view instead; the text is set to the count in every case.
	 */
	private void MessageSetNCL()
	{//消息标记
		long messageNx = RunTimeManager.getInstance().getMessageNx();
		headerbar.setTzText(messageNx + "");
		if (messageNx > 0L)
		{
			headerbar.setTzView(1);
			headerbar.setNumView(0);
			if (messageNx > 99L)
			{
				headerbar.setTzView(0);
				headerbar.setNumView(1);
			}
		}
		else
		{
			headerbar.setTzView(0);
			headerbar.setNumView(0);
		}
	}
	
	/**
	 * Matching is by substring, so "xjpg" and "tiff" both count as images; upper-case forms are
	 * checked only for JPG and PNG, so "JPEG" or "Jpg" do not match.
	 */
	private boolean isPicType(String fileType)
	{
		if (fileType == null || TextUtils.isEmpty(fileType))
		{
			return false;
		}
		else
		{
			//通过定义文件后缀的定义 判别文件类型
			if (fileType.contains("jpg") || fileType.contains("JPG") || fileType.contains("png") || fileType.contains("PNG")
					|| fileType.contains("jpeg") || fileType.contains("bmp") || fileType.contains("gif") || fileType.contains("heic")
					|| fileType.contains("heif") || fileType.contains("hevc") || fileType.contains("tif") || fileType.contains("tiff"))
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Loads the remote mFileUrl directly without saving it; the overload below takes a path that
	 * download has already written.
	 */
	private void showPic()
	{
		RequestOptions requestOptions = new RequestOptions();
		requestOptions.placeholder(R.drawable.guanjianzhanwei);
		Glide.with(this).load(mFileUrl).apply(requestOptions).into(ivFilePic);
	}
	
	private void showPic(String filePath)
	{
		Glide.with(this).load(filePath).apply(RequestOptions.placeholderOf(R.drawable.guanjianzhanwei)).into(ivFilePic);
	}
	
	/**
	 * Applies the same badge rules as MessageSetNCL to counts pushed through the event bus, e.g.
	 * 100 shows the Num view.
	 */
	public void onEventMainThread(MessageNumX eventCenter)
	{
		headerbar.setTzText(eventCenter.messageNumX + "");
		if (eventCenter.messageNumX > 0)
		{
			headerbar.setTzView(1);
			headerbar.setNumView(0);
			if (eventCenter.messageNumX > 99)
			{
				headerbar.setTzView(0);
				headerbar.setNumView(1);
			}
		}
		else
		{
			headerbar.setTzView(0);
			headerbar.setNumView(0);
		}
	}
	
	/**
	 * preOpen asks the reader whether it can show contentType; if it cannot, an existing file is
	 * handed to EaseCompat.openFile and the error toast is shown in either case.
	 */
	private void displayFile()
	{
		
		Bundle mBundle = new Bundle();
		mBundle.putString("filePath", pathsnew);
		mBundle.putString("tempPath", Environment.getExternalStorageDirectory().getPath());
		boolean result = mTbsReaderView.preOpen(contentType, false);
		if (result)
		{
			mTbsReaderView.openFile(mBundle);
		}
		else
		{
			File file = new File(pathsnew);
			if (file.exists())
			{
				EaseCompat.openFile(file, this);
			}
			showErrorDialog();
		}
		
	}
	
	/**
	 * Shows a custom toast view carrying the look-file-error text through ToastUtil, not a dialog.
	 */
	private void showErrorDialog()
	{
		View tosatview = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face, null);
		TextView titles = tosatview.findViewById(R.id.white_crying_face_titles);
		titles.setText(getResources().getString(R.string.look_file_error));
		ToastUtil toastUtil = new ToastUtil(mContext, tosatview, Toast.LENGTH_SHORT);
		toastUtil.Indefinite(mContext, "", 3000).show();
		
	}
	
	/**
	 * Saves mFileUrl to pathsnew with xUtils, keeping the loading dialog up until success or
	 * error; on success the file is shown as an image or in the reader.
	 */
	private void download()
	{
		pathsnew = path + "/" + mFileName;
		new HttpUtils();
		loadingDialog.show();
		loadingDialog.settext(getString(R.string.loading));
		RequestParams params1 = new RequestParams(mFileUrl);
		params1.setSaveFilePath(pathsnew);
		HttpXutil.getHttp(params1, new Callback.CommonCallback<File>()
		{
			@Override
			public void onSuccess(File result)
			{
				loadingDialog.dismiss();
				if (isPicType(contentType))
				{
					rootRl.setVisibility(View.GONE);
					ivFilePic.setVisibility(View.VISIBLE);
					showPic(pathsnew);
				}
				else
				{
					// The reader may already be null if the activity was destroyed before the
					// download ended.
					if (mTbsReaderView != null)
					{
						displayFile();
					}
				}
			}
			
			@Override
			public void onError(Throwable ex, boolean isOnCallback)
			{
				loadingDialog.dismiss();
			}
			
			@Override
			public void onCancelled(Callback.CancelledException cex)
			{
			
			}
			
			@Override
			public void onFinished()
			{
			
			}
		});
	}
	
	/**
	 * Clearing the reader lets late download callbacks skip displayFile; unregistering pairs with
	 * the register call in init.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (mTbsReaderView != null)
		{
			mTbsReaderView.onStop();
			mTbsReaderView = null;
		}
		unRegister();
	}
	
	@Override
	public void register()
	{
		EventEngine.register(this);
	}
	
	@Override
	public void unRegister()
	{
		EventEngine.uregister(this);
	}
	
	@Override
	public void onClickLeft(View v)
	{
		finish();
	}
	
	/**
	 * In web mode the dialog activity opens, otherwise the sliding menu opens with a fresh
	 * MenuRightFragment after clearing its messages.
	 */
	@Override
	public void onClickRight(View v)
	{
		if (type == 2)
		{

			//点击右上角的三个点
			Intent intent = new Intent(this, FilePreviewDialog.class);
			// The dialog's id is chosen by priority: fileContentId, then FlieId, and only
			// otherwise downAttachementID under a different extra key.
			if (!TextUtils.isEmpty(fileContentId))
			{
				intent.putExtra("downloadid", fileContentId);
			}
			else if (!TextUtils.isEmpty(FlieId))
			{
				intent.putExtra("downloadid", FlieId);
			}
			else
			{
				intent.putExtra("downAttachementid", downAttachementID);
			}

			intent.putExtra("name", titles);
			intent.putExtra("fileType", fileType);
			intent.putExtra("iscreat", iscreat);
			// Request code 10001 is what onActivityResult matches to handle the dialog's answer.
			startActivityForResult(intent, 10001);
		}
		else
		{
			menu_R.showMenu();
			MenuRightFragment.clearMessage();
			MenuRightFragment menuRightFragment = new MenuRightFragment();
			getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, menuRightFragment).commit();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result is handled; "down" true passes the returned URL and path to loadFile,
		// and anything else is taken as a delete request.
		if (requestCode == 10001 && resultCode == RESULT_OK)
		{
			final String mFileUrl1 = data.getStringExtra("mFileUrl");
			final String loadFilePath = data.getStringExtra("loadFilePath");
			boolean down = data.getBooleanExtra("down", false);
			if (down)
			{
				loadFile(mFileUrl1, loadFilePath);
			}
			else
			{
				deleteFujin();
			}
			
		}
	}
	
	/**
	 * 权限判断根据id判断.type:delete,download
	 *
	 * @param id
	 * @param type
	 * @param callback
	 */
	private void checkPermission(String id, final String type, final ResultCallback<Boolean> callback)
	{
		// Posts {"id":…,"type":…} as JSON; a successful body whose data reads "true" calls back
		// with true, while an unsuccessful body shows its returnInfo as a toast and never calls
		// back.
		Map<String, String> map = new HashMap<>();
		map.put("id", id);
		map.put("type", type);
		RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), JsonUtil.toJson(map));
		CCData.INSTANCE.getUpLoadFileService().attachmentPermissions(requestBody)
				.enqueue(new retrofit2.Callback<JsonObject<Object>>()
				{
					@Override
					public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response)
					{
						if (callback != null)
						{
							if (response.body() != null)
							{
								if (response.body().isSuccess() && "true".equals(String.valueOf(response.body().getData())))
								{
									callback.onResult(true);
								}
								else
								{
									showCenterToast(response.body().getReturnInfo());
								}
							}
							else
							{
								callback.onResult(true);
							}
							
						}
					}
					
					@Override
					public void onFailure(Call<JsonObject<Object>> call, Throwable t)
					{
						if (callback != null)
						{
							callback.onResult(true);
						}
					}
				});
	}
	
	/**
	 * The id sent to the download screen is fujianid if set, else fileContentId, else FlieId.
	 */
	private void loadFile(final String mFileUrl1, final String loadFilePath)
	{
		String quanxianid;
		if(!TextUtils.isEmpty(fujianid)){
			quanxianid = fujianid;
		}else{
			if (!TextUtils.isEmpty(fileContentId))
			{
				quanxianid = fileContentId;
			}
			else
			{
				quanxianid = FlieId;
			}
		}

		// With no fujianid and some other id the download screen opens at once; when
		// CApplication.is134 is set, the launch instead waits for a download permission check on
		// fujianid, and otherwise it opens without a check.
		if (TextUtils.isEmpty(fujianid) && !TextUtils.isEmpty(quanxianid))
		{
			Intent intent = new Intent(this, FileDownLoadActivity.class);
			intent.putExtra("title", titles);
			intent.putExtra("id", quanxianid);
			intent.putExtra("fileSuffix", fileType);//作为文件的后缀
			intent.putExtra("mFileUrl", mFileUrl1);
			intent.putExtra("size", fileSize);
			intent.putExtra("isfujian", !TextUtils.isEmpty(fujianid));
			startActivity(intent);
		}
		else if (CApplication.is134)
		{
			// The chosen id is copied into a final local so the anonymous callback can read it.
			final String finalQuanxianid = quanxianid;
			checkPermission(fujianid, "download", new ResultCallback<Boolean>()
			{
				@Override
				public void onResult(Boolean result)
				{
					Intent intent = new Intent(FliePreviewActivity.this, FileDownLoadActivity.class);
					intent.putExtra("title", titles);
					intent.putExtra("id", finalQuanxianid);
					intent.putExtra("mFileUrl", mFileUrl1);
					intent.putExtra("fileSuffix", fileType);
					intent.putExtra("size", fileSize);
					startActivity(intent);
				}
			});
		}
		else
		{
			Intent intent = new Intent(this, FileDownLoadActivity.class);
			intent.putExtra("title", titles);
			intent.putExtra("id", quanxianid);
			intent.putExtra("mFileUrl", mFileUrl1);
			intent.putExtra("fileSuffix", fileType);
			intent.putExtra("size", fileSize);
			startActivity(intent);
		}
		
	}
	
	/**
	 * delete runs only once the permission check calls back.
	 */
	private void deleteFujin()
	{
		checkPermission(fujianid, "delete", new ResultCallback<Boolean>()
		{
			@Override
			public void onResult(Boolean result)
			{
				delete();
			}
		});
	}
	
	/**
	 * Sends fujianid for deletion; a true result shows a toast, sets RESULT_OK and finishes after
	 * 1000 ms, while a false result shows returnInfo if there is one.
	 */
	private void delete()
	{
		RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), getAddJsonData());
		CCData.INSTANCE.getLightServiceNew().getDeleteFujian(requestBody).enqueue(new retrofit2.Callback<JsonObject<Object>>()
		{
			@Override
			public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response)
			{
				final Object body = response.body();
				if (body == null)
				{
					return;
				}
				try
				{
					// The body is parsed from its string form; a body that is not JSON text is
					// only logged.
					JSONObject jsonObject = new JSONObject(body + "");
					if (jsonObject.optBoolean("result"))
					{
						showCenterToast(getString(R.string.filedelete));
						setResult(RESULT_OK);
						new Handler().postDelayed(new Runnable()
						{
							@Override
							public void run()
							{
								finish();
							}
						}, 1000);
					}
					else if (!TextUtils.isEmpty(jsonObject.optString("returnInfo")))
					{
						showCenterToast(jsonObject.optString("returnInfo"));
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				
			}
			
			@Override
			public void onFailure(Call<JsonObject<Object>> call, Throwable t)
			{
			
			}
		});
	}
	
	/**
	 * Builds {"id": fujianid, "objectApi": "Attachement"} and returns an empty string if building
	 * the JSON throws.
	 */
	private String getAddJsonData()
	{
		JSONObject jsonObject = new JSONObject();
		try
		{
			jsonObject.put("id", fujianid);
			jsonObject.put("objectApi", "Attachement");

			return jsonObject.toString();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return "";
	}
	
}
