/*
 * Screen that sends a security code for device binding to the interface URL as the mfaVerification
 * service. When the server accepts the code it opens MainUIActivity with "activity.from" set to 2.
 * The language read from RunTimeManager selects English texts when it equals "en" and Chinese ones
 * otherwise. sendHttp checks the code, shows the loading dialog, posts the code, and hands a
 * parsed SafteCodeBean to mJudge. The dialog is dismissed in both callbacks.
 */
package com.torrimex.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.main.MainUIActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.litesuits.android.log.Log;
import com.torrimex.bean.SafteCodeBean;
import com.torrimex.utils.UtilsShowDialog;

public class ValidationActivity extends Activity {

	public Button mBtnBack; //返回按钮
	public EditText etScode; //安全码
	public Button safteySubmat; //安全码验证提交
	public TextView bar_title_text;
	private UtilsShowDialog showDialog; //dialog
	/**
	 * Read once when the instance is constructed, before onCreate; a later language change does
	 * not reach this screen.
	 */
	private String mEns = RunTimeManager.getInstance().getlanguage();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.validation_activity);
		showDialog = new UtilsShowDialog(this);
		initView();
		initListener();
	}
	
	private void initView() {
		mBtnBack = (Button) findViewById(R.id.mBtnBack);
		etScode = (EditText) findViewById(R.id.etScode);
		safteySubmat = (Button) findViewById(R.id.safteySubmat);
		bar_title_text = (TextView) findViewById(R.id.bar_title_text);
		
		if ("en".equals(mEns)) {
			bar_title_text.setText("Bind device binding device");
		} else {
			bar_title_text.setText("绑定设备");
		}
	}
	
	private void initListener() {
		mBtnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
			
		});
		
		safteySubmat.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Trimmed first, so a code of only spaces is reported as empty by sendHttp.
				String mCode = etScode.getText().toString().trim();
				sendHttp(mCode);
			}
			
		});
	}
	
	public void sendHttp(String mCode) {
		// An empty code only shows a toast in the current language; no dialog is shown and no
		// request is sent.
		if ("".equals(mCode)) {
			if ("en".equals(mEns)) {
				Toast.makeText(ValidationActivity.this, "The security code is empty", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(ValidationActivity.this, "安全码为空", Toast.LENGTH_SHORT).show();
			}
		} else {
			if ("en".equals(mEns)) {
				showDialog.onShowLoadingDialog("loading...");
			} else {
				showDialog.onShowLoadingDialog("正在加载...");
			}
			HttpUtils http = new HttpUtils();
			RequestParams params = new RequestParams();
			params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
			params.addBodyParameter("serviceName", "mfaVerification"); // 安全码验证接口名
			params.addBodyParameter("verificationCode", mCode); // 安全码
			http.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params,new RequestCallBack<String>() {

				@Override
				public void onFailure(HttpException error, String mMessage) {
					// On failure the dialog closes and the error is only logged, so the user gets
					// no message.
					showDialog.onDismissLoadingDialog();
					Log.d("发送安全码接口失败-------------------------", mMessage);
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					showDialog.onDismissLoadingDialog();
					Log.d("发送安全码接口成功-------------------------", responseInfo.result);
					SafteCodeBean mData;
					// A JsonParseException becomes null, and Gson also yields null for an empty
					// body. Both cases reach the log-only branch below.
					try {
						mData = new Gson().fromJson(responseInfo.result, SafteCodeBean.class);
					} catch (JsonParseException e) {
						mData = null;
					}
					if (mData != null) {
						mJudge(mData);
					} else {
						Log.d("发送安全码接口失败-------------------------", "" + responseInfo.result);
					}
				}
				
			});
		}
	}
	
	/**
	 * Both outcomes show the server's returnInfo. On success MainUIActivity is started, but this
	 * activity is not finished and stays on the back stack.
	 */
	public void mJudge(SafteCodeBean mData) {
		if (mData.result) {
			Intent intentShou = new Intent(ValidationActivity.this, MainUIActivity.class);
			intentShou.putExtra("activity.from", 2);
			startActivity(intentShou);
			Toast.makeText(ValidationActivity.this, mData.returnInfo, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(ValidationActivity.this, mData.returnInfo, Toast.LENGTH_SHORT).show();
		}
	}

}
