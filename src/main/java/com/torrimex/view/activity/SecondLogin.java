/*
 * Confirmation screen for a login request: it gets a hostname, a uuid and a countdown in seconds
 * from the Intent and lets the user confirm or cancel. The hostname picks the route. A host
 * contained in UrlManager.getInterfaceYm() uses the interface URL, the fixed distributor host uses
 * its distributor.action endpoint and sets islogin, and any other host makes the buttons do
 * nothing. Confirming goes through web(), which in the distributor case chains a second
 * confirmLogin request; cancelling goes through webquxiao(). A Handler countdown on ceshi swaps
 * the buttons for a rescan button at zero, and that button returns result -2 to the caller.
 */
package com.torrimex.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.litesuits.android.log.Log;
import com.torrimex.model.PublicTwo;

public class SecondLogin extends Activity {

	public Button login;

	public Button unlogin;

	public Button btnsecond;

	public ImageView imageView;
	public TextView topLine;
	public TextView textView;

	public String uuid;
	public String hostname;
	public String time;
	/**
	 * Every click handler, and the back key, sets this before sending. web() reads it in the
	 * success callback and clears it before the chained request, so the chained reply is not
	 * chained again.
	 */
	public boolean islogin = false;// false表示为ck登录或交互界面登录，true表示为派单管理器登录
	/**
	 * Seconds left; onCreate replaces the initial 30 with the "time" extra.
	 */
	int ceshi = 30;

	Handler handler = new Handler();
	/**
	 * Runs once a second, reposting itself until ceshi reaches zero. At zero it shows the expired
	 * text, hides confirm and cancel, and shows the rescan button. With time "3" the ticks leave
	 * 2, 1 and then 0, so the screen expires after about three seconds.
	 */
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			ceshi--;
			if (ceshi == 0) {
				topLine.setVisibility(View.VISIBLE);
				topLine.setTextColor(Color.RED);
				topLine.setText(R.string.guoqierweima);
				login.setVisibility(View.GONE);
				unlogin.setVisibility(View.GONE);
				btnsecond.setVisibility(View.VISIBLE);
			}else {
				handler.postDelayed(this, 1000);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.secondlogin);
		login = (Button) findViewById(R.id.btnBtn);
		unlogin = (Button) findViewById(R.id.btnCancel);
		btnsecond = (Button) findViewById(R.id.btnSecond);
		topLine = (TextView)findViewById(R.id.topLine);
		imageView = (ImageView)findViewById(R.id.backuser);
		
		hostname = getIntent().getStringExtra("hostname");
		uuid = getIntent().getStringExtra("uuid");
		time = getIntent().getStringExtra("time");
		// The "time" extra must be a decimal integer; Integer.valueOf throws on null or
		// non-numeric text.
		ceshi = Integer.valueOf(time);

		// At zero or below the countdown never starts, and confirm and cancel are disabled
		// instead.
		if (ceshi > 0) {//先判断时间控制
			initTime();
		} else {
			login.setEnabled(false);
			unlogin.setEnabled(false);
		}
		addlistener();
	}

	private void initTime() {	
		handler.postDelayed(runnable, 1000);
	}

	@Override
	protected void onDestroy() {
		// Removing the pending tick keeps the runnable from touching views after the activity is
		// destroyed.
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}
	
	/**
	 * Only the back key sends cancelLogin before default handling, and only when hostname
	 * matches one of the two cases.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		String url = "";
		RequestParams params = new RequestParams();
		if (UrlManager.getInterfaceYm().contains(hostname)) {
			url = UrlManager.getInterfaceUrl();
			islogin = false;

		} else if ("203.0.113.10:9004".equals(hostname)) {
			url = new StringBuffer().append("http://").append(hostname)
					.append("/distributor.action").toString();
			islogin = true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
		params.addBodyParameter("serviceName", "cancelLogin");
		params.addBodyParameter("uuid", uuid);
		// The cancel request is fired without waiting for it, and default back handling still runs
		// below.
		webquxiao(params,url);
		return super.onKeyDown(keyCode, event);
	}

	private void addlistener() {
		
		// The rescan button reports result code -2 with replaySao "true" so the caller can start a
		// new scan.
		btnsecond.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				data.putExtra("replaySao", "true");
				setResult(-2, data);
				finish();
				
			}
		});
		
		// Uses the same routing and cancelLogin request as the cancel button and the back key; an
		// unknown host does nothing.
		imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String url = "";
				RequestParams params = new RequestParams();
				if (UrlManager.getInterfaceYm().contains(hostname)) {
					url = UrlManager.getInterfaceUrl();
					islogin = false;

				} else if ("203.0.113.10:9004".equals(hostname)) {
					url = new StringBuffer().append("http://").append(hostname)
							.append("/distributor.action").toString();
					islogin = true;
				} else {
					return;
				}
				params.addBodyParameter("serviceName", "cancelLogin");
				params.addBodyParameter("uuid", uuid);
				webquxiao(params,url);
			}
		});

		// The URL is always the interface URL, and uuid is added only for the interface host. For
		// the distributor host this first request carries just serviceName and binding. Its
		// success then triggers confirmLogin on the distributor endpoint.
		login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String url = UrlManager.getInterfaceUrl();
				RequestParams params = new RequestParams();
				if (UrlManager.getInterfaceYm().contains(hostname)) {
					params.addBodyParameter("uuid", uuid);
					islogin = false;
				} else if ("203.0.113.10:9004".equals(hostname)) {
					islogin = true;
				} else {
					return;
				}
				params.addBodyParameter("serviceName", "confirmAppLogin");
				params.addBodyParameter("binding", RunTimeManager.getInstance()
						.getServerBinding());
				web(params,url);
			}
		});

		unlogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String url = "";
				RequestParams params = new RequestParams();
				if (UrlManager.getInterfaceYm().contains(hostname)) {
					url = UrlManager.getInterfaceUrl();
					islogin = false;

				} else if ("203.0.113.10:9004".equals(hostname)) {
					url = new StringBuffer().append("http://").append(hostname)
							.append("/distributor.action").toString();
					islogin = true;
				} else {
					return;
				}
				params.addBodyParameter("serviceName", "cancelLogin");
				params.addBodyParameter("uuid", uuid);
				webquxiao(params,url);
			}
		});
	}

	/**
	 * Posts the params and parses the reply into PublicTwo. A transport failure shows a toast and
	 * closes the screen. Any exception while reading the reply, including a null parse result or a
	 * missing data object, is caught below and only shows a toast.
	 */
	public void web(final RequestParams params, final String url) {
		com.litesuits.android.log.Log.d("params", params.toString() + "");
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						Log.d("-------------------------", "Failure。。。"
								+ msg.toString());
						Toast.makeText(SecondLogin.this,
								getResources().getString(R.string.saounqingqiu),
								Toast.LENGTH_LONG).show();
						finish();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.d("-------------------------", "success。。。"
								+ responseInfo.result);
						try {
						Gson gson = new Gson();
						PublicTwo publicTwo = gson.fromJson(
								responseInfo.result, PublicTwo.class);
						// result is compared as the string "true".
						if ("true".equals(publicTwo.result)) {
							if (islogin) {
								RequestParams params = new RequestParams();
								params.addBodyParameter("serviceName",
										"confirmLogin");
								params.addBodyParameter("uuid", uuid);
								params.addBodyParameter("randomCode",
										publicTwo.data.randomCode);
								params.addBodyParameter("appUrl", UrlManager
										.getInterfaceSao().substring(7));
								params.addBodyParameter("loginName",
										publicTwo.data.userName);
								// Both log lines mask randomCode with asterisks.
								com.litesuits.android.log.Log
										.d("canshu", uuid + "::"
												+ "***"
												+ "::"
												+ UrlManager.getInterfaceSao()
														.substring(7) + "::"
												+ publicTwo.data.userName);
								String url = "http://203.0.113.10:9004/distributor.action";
								com.litesuits.android.log.Log
										.d("request",
												url
														+ "?"
														+ "serviceName=confirmLogin"
														+ "&uuid="
														+ uuid
														+ "&randomCode="
														+ "***"
														+ "&appUrl="
														+ UrlManager
																.getInterfaceSao()
																.substring(7)
														+ "&loginName="
														+ publicTwo.data.userName);
								// Cleared before the recursive call, so the distributor's reply
								// reaches the returnCode check rather than chaining again.
								islogin = false;
								web(params,url);
							} else if ("2".equals(publicTwo.returnCode)){
								finish();
							}
						}
						else {
							// returnCode "3" puts the screen into the same expired state as the
							// countdown reaching zero. Other failures show returnInfo and close.
							if ("3".equals(publicTwo.returnCode)) {
								topLine.setText(getResources().getString(R.string.saoshixiao));
								topLine.setTextColor(Color.RED);
								topLine.setVisibility(View.VISIBLE);
								login.setVisibility(View.GONE);
								unlogin.setVisibility(View.GONE);
								btnsecond.setVisibility(View.VISIBLE);
							} else {
								Toast.makeText(SecondLogin.this,
										publicTwo.returnInfo, Toast.LENGTH_LONG).show();
								finish();
							}
						}
						} catch (Exception e) {
							Toast.makeText(SecondLogin.this, "请求失败", Toast.LENGTH_LONG).show();
						}
					}
				});
	}

	/**
	 * Sends a cancelLogin. Every outcome except a reply that cannot be read closes the screen, and
	 * a non-"true" result shows returnInfo first.
	 */
	public void webquxiao(RequestParams params, String urlHead) {
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, urlHead, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						Log.d("-------------------------", "Failure。。。"
								+ msg.toString());
						Toast.makeText(SecondLogin.this,
								getResources().getString(R.string.saounqingqiu),
								Toast.LENGTH_LONG).show();
						finish();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.d("quxiaodenglu", "success。。。"
								+ responseInfo.result + "::"
								+ responseInfo.toString());
						// Here a parse error only shows a toast and keeps the screen open. The
						// response in web() has the same guard.
						try {
							Gson gson = new Gson();
							PublicTwo publicTwo = gson.fromJson(
									responseInfo.result, PublicTwo.class);
							if ("true".equals(publicTwo.result)) {
								finish();
							} else {
								Toast.makeText(SecondLogin.this,
										publicTwo.returnInfo, Toast.LENGTH_LONG).show();
								finish();
							}
						} catch (Exception e) {
							Toast.makeText(SecondLogin.this, "请求失败", Toast.LENGTH_LONG).show();
						}
					}
				});
	}

	
}
