/*
 * Confirms or cancels a pending login session. The launching intent supplies a host name, a
 * session uuid and a validity time in seconds. A countdown on the main-thread Handler ticks once
 * per second, and at zero it hides confirm and cancel and shows an expiry notice with a rescan
 * button. Confirm posts confirmAppLogin to the app's interface URL. Cancel, the back key and the
 * back image post cancelLogin, either to that URL or to a fixed host whose path depends on
 * CApplication.is131. Each host branch also sets islogin, which web reads to decide whether a
 * successful confirmation is forwarded to the fixed host as a second request.
 */
package com.zentario.mobile.view.activity;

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

import com.zentario.cloudframe.CApplication;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.model.PublicTwo;
import com.zentario.mobile.util.LogUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class SecondLogin extends Activity {
	public Button login, unlogin,btnsecond;
	public ImageView imageView;
	/**
	 * Read from the launching intent in onCreate. hostname selects the server for every request,
	 * and uuid identifies the session in every request except confirm for the fixed host.
	 */
	public String uuid,time,hostname;
	public TextView topLine;
	/**
	 * Set by each host branch before a request, and read by web on success. It is reset to false
	 * before the forwarded request, so the second reply is never forwarded again.
	 */
	public boolean islogin = false;
	/**
	 * Seconds left; onCreate replaces the initial 30 with the "time" extra before any tick runs.
	 */
	int ceshi = 30;
	Handler handler = new Handler();
	// counts down once per second; at zero the QR code is shown as expired
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			// Decrements before checking, so a start value of 30 reaches zero on the 30th tick,
			// about 30 seconds in; reposting only while the count is nonzero stops the loop at
			// zero.
			ceshi--;
			if (ceshi == 0) {
				topLine.setVisibility(View.VISIBLE);
				topLine.setTextColor(Color.RED);
				topLine.setText(R.string.guoqierweima);
				login.setVisibility(View.GONE);
				unlogin.setVisibility(View.GONE);
				btnsecond.setVisibility(View.VISIBLE);
			}else{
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
				topLine = (TextView) findViewById(R.id.topLine);
				imageView = (ImageView) findViewById(R.id.backuser);

				hostname = getIntent().getStringExtra("hostname");
				uuid = getIntent().getStringExtra("uuid");
				time = getIntent().getStringExtra("time");
				// time must be a decimal integer string, since a null or non-numeric extra makes
				// valueOf throw. A value of zero or less starts no countdown and only disables
				// confirm and cancel.
				ceshi= Integer.valueOf(time);
		if (ceshi>0) {
			initTime();
		}else{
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
		// Removes a pending tick so the runnable cannot touch the views of a destroyed activity.
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}

	// only the back key cancels the pending login
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		RequestParams params = new RequestParams();
		String url = "";
		// The same three-way host choice recurs in the image and cancel handlers. A host contained
		// in getInterfaceYm uses the interface URL, the fixed host uses one of two paths chosen by
		// is131, and any other host sends nothing.
		if (UrlManager.getInterfaceYm().contains(hostname)) {
			url = UrlManager.getInterfaceUrl();
			islogin = false;
		} else if ("203.0.113.10:9004".equals(hostname)) {
			if(CApplication.is131){
				url = "http://203.0.113.10:9004/mobileInterface.action";
			}else{
				url = "http://203.0.113.10:9004/distributor.action";
			}
			islogin = true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
		params.addBodyParameter("serviceName", "cancelLogin");
		params.addBodyParameter("uuid", uuid);
		// The request runs asynchronously and the key still goes to the default handling; the
		// response callback later shows a toast or calls finish.
		webquxiao(params, url);

		return super.onKeyDown(keyCode, event);
	}

	private void addlistener() {
		btnsecond.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("replaySao", "true");
                // Returns result code -2 with the replaySao extra to the caller, without sending
                // any request.
                setResult(-2, intent);
                finish();
            }
		});
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				RequestParams params = new RequestParams();
				String url = "";
				if (UrlManager.getInterfaceYm().contains(hostname)) {
					url = UrlManager.getInterfaceUrl();
					islogin = false;
				} else if ("203.0.113.10:9004".equals(hostname)) {
					if(CApplication.is131){
						url = "http://203.0.113.10:9004/mobileInterface.action";
					}else{
						url = "http://203.0.113.10:9004/distributor.action";
					}
					islogin = true;
				} else {
					return;
				}
				params.addBodyParameter("serviceName", "cancelLogin");
				params.addBodyParameter("uuid", uuid);
				webquxiao(params, url);
			}
		});

		login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Confirmation goes to the interface URL for both accepted hosts. Only the
				// getInterfaceYm branch adds the uuid, and the fixed-host branch sets islogin so
				// web forwards the result.
				String url = UrlManager.getInterfaceUrl();
				RequestParams params = new RequestParams();
				if (UrlManager.getInterfaceYm().contains(hostname)) {
					params.addBodyParameter("uuid", uuid);
					islogin=false;
				} else if ("203.0.113.10:9004".equals(hostname)) {
					islogin=true;
				} else {
					return;
				}
				params.addBodyParameter("serviceName", "confirmAppLogin");
				params.addBodyParameter("binding", RunTimeManager
						.getInstance().getServerBinding());
				web(params, url);
			}
		});
		unlogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				RequestParams params = new RequestParams();
				String url = "";
				if (UrlManager.getInterfaceYm().contains(hostname)) {
					url = UrlManager.getInterfaceUrl();
					islogin = false;
				} else if ("203.0.113.10:9004".equals(hostname)) {
					if(CApplication.is131){
						url = "http://203.0.113.10:9004/mobileInterface.action";
					}else{
						url = "http://203.0.113.10:9004/distributor.action";
					}
					islogin = true;
				} else {
					return;
				}
				params.addBodyParameter("serviceName", "cancelLogin");
				params.addBodyParameter("uuid", uuid);
				webquxiao(params, url);
			}

		});
	}

	/**
	 * Posts params to url and parses the reply as a PublicTwo JSON object. When islogin is true,
	 * it calls itself once more to forward the confirmation.
	 */
	public void web(RequestParams params, String url) {
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.d("-------------------------", "success。。。"
								+ responseInfo.result);
						try {
						PublicTwo publicTwo = new Gson().fromJson(
								responseInfo.result, PublicTwo.class);
						// On result "true" with islogin set, the reply's randomCode and userName
						// are forwarded. Without islogin, returnCode "2" closes the screen and any
						// other code leaves it open.
						if ("true".equals(publicTwo.result)) {
							if (islogin) {
								// forward the confirmation to the second server
								RequestParams params1 = new RequestParams();
								params1.addBodyParameter("serviceName",
										"confirmLogin");
								params1.addBodyParameter("uuid", uuid);
								params1.addBodyParameter("randomCode",
										publicTwo.data.randomCode);
								params1.addBodyParameter("appUrl",
										UrlManager.getInterfaceSao().substring(7));
								params1.addBodyParameter("loginName",
										publicTwo.data.userName);
								String address = "";
								if(CApplication.is131){
									address = "http://203.0.113.10:9004/mobileInterface.action";
								}else{
									address = "http://203.0.113.10:9004/distributor.action";
								}
								LogUtils.d("request", address + "?serviceName="
										+ "confirmLogin" + "&uuid=" + uuid
										+ "&randomCode=***"
										+ "&appUrl="
										+ UrlManager.getInterfaceSao().substring(7)
										+ "&loginName=" + publicTwo.data.userName);
								// Cleared before recursing so the forwarded reply takes the else
								// branch, where returnCode "2" finishes and other codes keep the
								// screen.
								islogin=false;
								web(params1, address);
							} else {
								if("2".equals(publicTwo.returnCode)){
									finish();
								}
							}
						} else {
							// returnCode "3" keeps the screen and switches it to the same expired
							// state as the countdown does; any other failure toasts returnInfo and
							// closes.
							if ("3".equals(publicTwo.returnCode)) {
								topLine.setText(getResources().getString(R.string.saoshixiao));
								topLine.setTextColor(Color.RED);
								topLine.setVisibility(View.VISIBLE);
								login.setVisibility(View.GONE);
								unlogin.setVisibility(View.GONE);
								btnsecond.setVisibility(View.VISIBLE);
							} else {
								Toast.makeText(SecondLogin.this,
										publicTwo.returnInfo, Toast.LENGTH_LONG)
										.show();
								finish();
							}
						}
						}catch (Exception e){
							// A reply that fails to parse, or a forwarded reply lacking data, ends
							// here with a toast, and the screen stays open.
							Toast.makeText(SecondLogin.this, "请求失败", Toast.LENGTH_LONG)
									.show();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.d("-------------------------", "Failure。。。" + msg.toString());
						Toast.makeText(SecondLogin.this,getResources().getString(R.string.saounqingqiu) , Toast.LENGTH_LONG)
								.show();
						// A network failure shows a toast and closes the screen.
						finish();
					}
				});
	}

	/**
	 * Sends a cancel request. A parsed reply closes the screen, first toasting returnInfo unless
	 * result is "true".
	 */
	public void webquxiao(RequestParams params, String url) {
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							PublicTwo publicTwo = new Gson().fromJson(
									responseInfo.result, PublicTwo.class);
							if ("true".equals(publicTwo.result)) {
								finish();
							} else {
								Toast.makeText(SecondLogin.this,
										publicTwo.returnInfo, Toast.LENGTH_LONG)
										.show();
								finish();
							}
						}catch (Exception e){
							// An unparsable reply only shows a toast and leaves the screen open.
							Toast.makeText(SecondLogin.this, "请求失败", Toast.LENGTH_LONG)
									.show();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.d("-------------------------", "Failure。。。" + msg.toString());
						Toast.makeText(SecondLogin.this,getResources().getString(R.string.saounqingqiu) , Toast.LENGTH_LONG)  .show();
						finish();

					}
				});
	}

}
