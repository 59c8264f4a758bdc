/*
 * Collects a rejection reason and posts a work-item rejection to the interface URL, then tells the
 * rest of the app how it went. onClick checks the text and connectivity, shows the loading dialog
 * and hands off to setDataNetWork, which sends a JSON payload built by createJson, or to
 * setDataNetWorkNew, which sends flat form fields. Both callbacks share the loading dialog and the
 * confirm button label. On a false result they restore the label and keep the screen open;
 * otherwise they broadcast "taskfinish", post an EventEngine message, close
 * ApprovalPendingActivity.instance and finish. The content field must be set in onClick before
 * createJson runs, because createJson reads the field and not a parameter.
 */
package com.zentario.mobile.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.SendData;
import com.zentario.cloudframe.util.NumberUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.NetworkDetector;
import com.zentario.mobile.util.ToastUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dialog-styled activity that collects a rejection reason and submits a rejection for workItemId.
 * The "weizhi" extra picks one of two service calls. Either way, the dialog closes itself once the
 * request returns, unless the server refuses the rejection.
 */
public class RefuseActivityDialog extends Activity implements View.OnClickListener {

	private RelativeLayout mLayout;// 顶级布局
	/**
	 * Holds the "weizhi" extra. Only the value "xiangqing" selects setDataNetWork; anything else,
	 * including null when the extra is absent, selects setDataNetWorkNew.
	 */
	private String isNew = "";
	private EditText mContent;// 填写原因
	private Button mCancel;// 取消按钮
	private Button mSure;// 确定按钮
	Context context;
	private String workItemId;
	/**
	 * Trimmed reason from the last confirm tap; createJson reads this field, so it must be
	 * assigned before setDataNetWork is called.
	 */
	private String content;
	/**
	 * Starts as "false" but onCreate overwrites it with the extra, which is null when absent;
	 * onClick compares with "true".equals, so null behaves like not required.
	 */
	private String isRequired = "false";
	CallLogLoadingDialog callLogLoadingDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.refuse_activity_dialog);
		// Taps outside the window do not dismiss it, so the screen closes only through cancel,
		// back or a request callback.
		setFinishOnTouchOutside(false);
		Intent intent = getIntent();
		workItemId = intent.getStringExtra("workItemId");
		isRequired = intent.getStringExtra("isRequired");
		isNew = intent.getStringExtra("weizhi");
		initViews();
		initListener();
	}

	private void initViews() {
		// Created before any click because both request callbacks dismiss it.
		callLogLoadingDialog=new CallLogLoadingDialog(this);
		mContent = (EditText) findViewById(R.id.editTextContent);
		mCancel = (Button) findViewById(R.id.quxiaocanle);
		mSure = (Button) findViewById(R.id.quedingsure);
		mLayout = (RelativeLayout) findViewById(R.id.layoutLine);
		mLayout.setVisibility(View.VISIBLE);
		mSure.setText(getResources().getString(R.string.jujue));
		mContent.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Reads the field's whole text rather than s. While the length is 500 or more,
				// every further change shows the warning toast again for 3000 ms; this watcher
				// does not alter the text.
				if (mContent.getText().length() >= 500) {
					View view = LayoutInflater.from(RefuseActivityDialog.this)
							.inflate(
									R.layout.toast_white_crying_face_child,
									null);
					TextView white_crying_face_titles = (TextView) view
							.findViewById(R.id.white_crying_face_titles);
					white_crying_face_titles.setText(RefuseActivityDialog.this
							.getResources().getString(R.string.beizhuzishu));
					ToastUtil toastCrying = new ToastUtil(
							RefuseActivityDialog.this, view,
							Toast.LENGTH_SHORT);
					toastCrying.Indefinite(RefuseActivityDialog.this, "", 3000)
							.show();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * 初始化Listener
	 */
	private void initListener() {
		mCancel.setOnClickListener(this);
		mSure.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.quxiaocanle:
			finish();
			break;
		case R.id.quedingsure:
			content = mContent.getText().toString().trim();
			// An empty reason blocks submission only when isRequired is exactly "true"; the user
			// then sees a red hint and no request is sent. Otherwise an empty string is sent as
			// the comments.
			if ("true".equals(isRequired) && content.length() <= 0) {
				mContent.setHint(getResources().getString(R.string.tianxiebeizhu));
				mContent.setHintTextColor(getResources().getColor(R.color.red));
			} else {
				// Without a network the button label and loading dialog are left untouched, so the
				// user can tap again.
				if (!NetworkDetector.detect(RefuseActivityDialog.this)) {
					Toast.makeText(RefuseActivityDialog.this,
							"当前网络不可用....", Toast.LENGTH_SHORT).show();
				} else {
					if (!"xiangqing".equals(isNew)) {
						// The label stays "处理中" until a callback either finishes the activity or
						// restores the jujue text.
						mSure.setText("处理中");
						setDataNetWorkNew(content);
						// The request callback is delivered later on the main thread, so showing
						// the loader after queuing the request still comes before the callback's
						// dismiss.
						callLogLoadingDialog.show();
						callLogLoadingDialog.settext(getString(R.string.chulidian));
					} else {
						mSure.setText("处理中");
						setDataNetWork(content);
						callLogLoadingDialog.show();
						callLogLoadingDialog.settext(getString(R.string.chulidian));
					}
				}
			}
			break;
		}
	}

	/**
	 * Calls the doRejected service with binding, serviceName and a data field holding createJson's
	 * string.
	 */
	public void setDataNetWork(String content) {
		HttpUtils mHttpUtils = new HttpUtils();
		RequestParams mRequestParams = new RequestParams();
		mRequestParams.addBodyParameter("binding", RunTimeManager.getInstance()
				.getServerBinding());
		mRequestParams.addBodyParameter("serviceName", "doRejected");
		mRequestParams.addBodyParameter("data", createJson());
		mHttpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(),
				mRequestParams, new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						// A transport failure still closes the screen and posts "finish" to
						// EventEngine, without showing an error.
						callLogLoadingDialog.dismiss();
						SendData mSendData = new SendData();
						mSendData.data = "finish";
						EventEngine.post(mSendData);
						finish();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String mString = responseInfo.result;
						JsonParser mParser = new JsonParser();
						JSONObject mObject;
						// stats starts false and returnInfo empty. If the body is not valid JSON,
						// the exception is swallowed before the !stats check, so control falls
						// through to the success path with an empty message.
						boolean stats=false;
						int returnCode=-1000;
						String returnInfo="";
						try {
							mObject = new JSONObject(mString);
							JsonObject jsonObject = mParser.parse(mString)
									.getAsJsonObject();
							stats=mObject.optBoolean("result");
							returnCode=NumberUtils.toInt(mObject.optString("returnCode"),-1000);
							returnInfo=mObject.optString("returnInfo");
							// A result of false keeps the dialog open; a missing key counts as
							// false because optBoolean returns false. The loader closes, the
							// button label is restored, and the server's returnInfo or a generic
							// text is shown.
							if (!stats) {
								callLogLoadingDialog.dismiss();
								mSure.setText(RefuseActivityDialog.this.getResources().getString(R.string.jujue));
								Toast.makeText(RefuseActivityDialog.this,
										returnInfo.length() > 0 ? returnInfo : "处理失败",
										Toast.LENGTH_SHORT).show();
								return;
							}

						} catch (Exception e) {

						}
						LogUtils.d("-------------------------", "获取数据成功"
								+ mString);
						// The "taskfinish" broadcast goes out on HTTP success unless the parsed
						// result flag is false.
						Intent i=new Intent();
						i.setAction("taskfinish");
						RefuseActivityDialog.this.sendBroadcast(i);
						callLogLoadingDialog
								.dismiss();
						SendData mSendData = new SendData();
						// Listeners on EventEngine receive "xiangqingpizhun", with the server's
						// returnInfo as the message.
						mSendData.data = "xiangqingpizhun";
						mSendData.message = returnInfo;
						EventEngine.post(mSendData);
						// A null ApprovalPendingActivity.instance throws here and is caught, so
						// this dialog still finishes.
						try {
							ApprovalPendingActivity.instance
									.finish();
						} catch (Exception e) {
                             e.printStackTrace();
						}
						finish();
					}
				});
	}

	/**
	 * Builds {"workItemId":…, "comments":…} from the fields. JSONObject.put removes the key when
	 * the value is null, so a missing workItemId extra leaves that key out.
	 */
	public String createJson() {
		JSONObject mObject = new JSONObject();
		try {
			mObject.put("workItemId", workItemId);
			mObject.put("comments", content);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return mObject.toString();
	}

	/**
	 * Calls ajaxProcessMassThread with actionType "Rejected", sending the user id, work item and
	 * reason as separate form fields; it uses the content parameter directly.
	 */
	public void setDataNetWorkNew(String content) {
		HttpUtils mHttpUtils = new HttpUtils();
		RequestParams mRequestParams = new RequestParams();
		mRequestParams.addBodyParameter("userId",UserManager.getManager().getUser().userId);
		mRequestParams.addBodyParameter("binding", RunTimeManager.getInstance()
				.getServerBinding());
		mRequestParams.addBodyParameter("serviceName", "ajaxProcessMassThread");
		mRequestParams.addBodyParameter("workItemId", workItemId);
		mRequestParams.addBodyParameter("actionType", "Rejected");
		mRequestParams.addBodyParameter("comments", content);
		mHttpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(),
				mRequestParams, new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						callLogLoadingDialog.dismiss();
						SendData mSendData = new SendData();
						// On transport failure, listeners get "chongxin" rather than "finish", and
						// the dialog still closes.
						mSendData.data = "chongxin";
						EventEngine.post(mSendData);
						finish();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String mString = responseInfo.result;
						LogUtils.d("-------------------------", "获取数据成功"
								+ mString);
						try {
							// A refused rejection shows the server's reason and the dialog stays, as in setDataNetWork.
							JSONObject reply = new JSONObject(mString);
							if (!reply.optBoolean("result")) {
								callLogLoadingDialog.dismiss();
								mSure.setText(RefuseActivityDialog.this.getResources().getString(R.string.jujue));
								Toast.makeText(RefuseActivityDialog.this,
										reply.optString("returnInfo").length() > 0 ? reply.optString("returnInfo") : "处理失败",
										Toast.LENGTH_SHORT).show();
								return;
							}
						} catch (JSONException e) {
						}
						// Reached when result is true or the body is not valid JSON. In the latter
						// case the JSONObject below also throws, and the catch skips the event
						// post and the ApprovalPendingActivity close, but finish still runs.
						Intent i=new Intent();
						i.setAction("taskfinish");
						RefuseActivityDialog.this.sendBroadcast(i);
						callLogLoadingDialog.dismiss();
						JSONObject mObject;
						try {
							SendData mSendData = new SendData();
							mSendData.data = "taskfinish";
							mObject = new JSONObject(mString);
							mSendData.message=mObject.optString("returnInfo");
							EventEngine.post(mSendData);
							// Unlike setDataNetWork, a null instance is checked explicitly here
							// instead of relying on the catch.
							if (ApprovalPendingActivity.instance != null) {
								ApprovalPendingActivity.instance.finish();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						finish();
					}
				});
	}
}
