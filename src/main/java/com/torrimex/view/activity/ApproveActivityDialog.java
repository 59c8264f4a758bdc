/*
 * An Android activity, shown as a dialog, collects an approval comment and an optionally picked
 * person, checks them, and posts an approval for one work item to the interface URL. The
 * workItemId, isRequired and weizhi intent extras set in onCreate fix which item is sent, whether
 * a comment is mandatory and which of the two request builders is used. The content and personId
 * fields are filled by the click and pick handlers and later read by the request builders. Every
 * server reply goes through refused; an accepted reply or a network failure closes this screen and
 * reopens TaskManagementActivty with result extras.
 */
package com.torrimex.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zentario.mobile.R;
import com.zentario.mobile.dao.impl.ApprovalEngineImpl;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.view.activity.TaskManagementActivty;
import com.zentario.mobile.weight.CustomProgressDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.litesuits.android.async.Log;
import com.zentario.mobile.util.NetworkDetector;

import org.json.JSONException;
import org.json.JSONObject;

public class ApproveActivityDialog extends Activity implements
		android.view.View.OnClickListener {

	private Button mCancel;
	private Button mSure;
	private Button mPerson;
	private EditText mContent;
	private ApprovalEngineImpl engine = new ApprovalEngineImpl();
	private CustomProgressDialog progressDialog;
	CallLogLoadingDialog callLogLoadingDialog;
	Context context;
	private String personId;
	private String workItemId;
	private String content;
	private String url = "www.baidu.com";
	private String isRequired = "false";
	private String isNew = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.approval_dialog);
		progressDialog = CustomProgressDialog.createDialog(this);
		// Taps outside the dialog-styled window must not close it while an approval may be in
		// flight.
		setFinishOnTouchOutside(false);
		Intent intent = getIntent();
		workItemId = intent.getStringExtra("workItemId");
		// A missing extra stores null here, replacing the "false" default; the checks in onClick
		// compare with "true".equals, so null counts as not required.
		isRequired = intent.getStringExtra("isRequired");
		isNew = intent.getStringExtra("weizhi");
		initViews();
		initListener();
	}

	/**
	 * Recreates the progress dialog when stopProgressDialog has cleared it, so a second submission
	 * after a refusal can show it again.
	 */
	private void startProgressDialog() {
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createDialog(context);
			progressDialog.setCancelable(true);
			progressDialog.setCanceledOnTouchOutside(false);
		}
		progressDialog.show();

	}

	/**
	 * 取消ProgressDialog
	 */
	private void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;

		}
	}

	private void initViews() {
		callLogLoadingDialog = new CallLogLoadingDialog(this);
		mCancel = (Button) findViewById(R.id.quxiaocanle);
		mSure = (Button) findViewById(R.id.quedingsure);
		mPerson = (Button) findViewById(R.id.btnSelectorPerson);
		mContent = (EditText) findViewById(R.id.editTextContent);
		// Fixes the confirm button's label in code; the same text is restored by refused after a
		// rejected reply.
		mSure.setText("批准");
	}

	private void initListener() {
		mCancel.setOnClickListener(this);
		mSure.setOnClickListener(this);
		mPerson.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// Opens the person picker; its answer arrives in onActivityResult, which stores personId
		// for the next submission.
		case R.id.btnSelectorPerson:// 选择人员
			intent = new Intent();
			intent.setClass(this, AtContaxtActivity_.class);
			startActivityForResult(intent, 0);
			break;
		case R.id.quxiaocanle:// 取消
			finish();
			break;
		case R.id.quedingsure:
			// The trimmed text is kept in the content field because createJson reads the field,
			// not the argument passed to netWor2.
			content = mContent.getText().toString().trim();
			// Checks run in order: a required but empty comment, then more than 500 characters,
			// then network availability. For example, 501 characters show the length toast and
			// nothing is sent.
			if ("true".equals(isRequired) && content.length() <= 0) {
				Toast.makeText(this, getResources().getString(R.string.bbixueizhu), Toast.LENGTH_SHORT).show();
			} else if (content.length() > 500) {
				Toast.makeText(this, "不可以超过500字", Toast.LENGTH_SHORT).show();
			} else if (NetworkDetector.detect(this)) {
				// A weizhi extra of "xiangqing" selects the doApproved request with a JSON data
				// body; any other value, including null, selects the flat-parameter request that
				// also sends userId and fprId.
				if ("xiangqing".equals(isNew)) {
					mSure.setText("处理中");
					netWor2(content, personId);
					progressDialog.setCanceledOnTouchOutside(false);
					startProgressDialog();
					callLogLoadingDialog.show();
					callLogLoadingDialog.settext("处理中...");
				} else {
					mSure.setText("处理中");
					netWor2New(content, personId);
					progressDialog.setCanceledOnTouchOutside(false);
					startProgressDialog();
					callLogLoadingDialog.show();
					callLogLoadingDialog.settext("处理中...");
				}
			} else {
				Toast.makeText(this,"当前网络不可用....", Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}

	}


	        /**
	         * Resends through netWor2 using whatever content and personId the fields hold; content
	         * stays null until the confirm button has been pressed once.
	         */
	        public void zidong(){
	        	netWor2(content, personId);
				startProgressDialog();
				callLogLoadingDialog.show();
				callLogLoadingDialog.settext("处理中...");
	        }
	

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled, and requestCode is not checked, so any approved result
		// updates the person.
		switch (resultCode) {
		case RESULT_OK:
			String name = data.getStringExtra("name");
			personId = data.getStringExtra("userId");
			Log.d("bbb", name);
			// Drops the last character of the returned name before showing it, so "abc" is shown
			// as "ab".
			mPerson.setText(name.substring(0, name.length() - 1));
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void netWor2(String content, String personId) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("binding", RunTimeManager.getInstance()
				.getServerBinding());
		params.addBodyParameter("serviceName", "doApproved");
		// The comment travels inside the JSON string from createJson rather than as its own
		// parameter.
		params.addBodyParameter("data", createJson());
		Log.d("hahahha", UrlManager.getInterfaceUrl() + params);

		utils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						stopProgressDialog();
						callLogLoadingDialog.dismiss();
						Intent intent = new Intent(ApproveActivityDialog.this,
								TaskManagementActivty.class);
						intent.putExtra("chongxinshibai", "chongxin");
						startActivity(intent);
						// Besides reopening the task list with the retry extra, broadcasts
						// "finish" so that any listening screens can close.
						sendBroadcast(new Intent().setAction("finish"));
						finish();
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						String result = arg0.result;
						Log.d("-------------------------", result);
						if (refused(result)) {
							return;
						}
						// Runs only after refused has accepted the reply, so the "taskfinish"
						// broadcast means the server reported success.
						sendBroadcast(new Intent().setAction("taskfinish"));
						callLogLoadingDialog.dismiss();
						stopProgressDialog();
						Intent intent = new Intent(ApproveActivityDialog.this,
								TaskManagementActivty.class);
						// Closes the task list through its static instance before a fresh one is
						// started with the result extra.
						TaskManagementActivty.instance.finish();//退出
						try{
							// Any exception while closing the pending-approval screen, such as
							// when no instance is held, is printed and the success path continues.
							ApprovalPendingActivity.instance.finish();
						}catch (Exception e) {
							e.printStackTrace();
							
						}
						
						intent.putExtra("taskfinish", "xiangqingpizhun");
						startActivity(intent);
						finish();

					}
				});
	}

	/**
	 * Builds the doApproved payload from the workItemId and content fields; a JSONException is
	 * only printed, so the object may be returned without every key.
	 */
	public String createJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("workItemId", workItemId);
			jsonObject.put("comments", content);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}

	public void netWor2New(String content, String personId) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", UserManager.getManager().getUser()
				.userId);
		params.addBodyParameter("binding", RunTimeManager.getInstance()
				.getServerBinding());
		params.addBodyParameter("serviceName", "ajaxProcessMassThread");

		// Unlike netWor2, the work item, action, comment and picked person go as separate body
		// parameters; fprId is null if no person was picked.
		params.addBodyParameter("workItemId", workItemId);
		params.addBodyParameter("actionType", "Approved");
		params.addBodyParameter("comments", content);
		params.addBodyParameter("fprId", personId);
		Log.d("hahahha", UrlManager.getInterfaceUrl() + params);

		utils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						stopProgressDialog();
						callLogLoadingDialog.dismiss();
						Intent intent = new Intent(ApproveActivityDialog.this,
								TaskManagementActivty.class);
						intent.putExtra("chongxinshibai", "chongxin");
						startActivity(intent);
						sendBroadcast(new Intent().setAction("finish"));
						finish();
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						String result = arg0.result;
						
						Log.d("-------------------------", result);
						if (refused(result)) {
							return;
						}
						sendBroadcast(new Intent().setAction("taskfinish"));
						callLogLoadingDialog.dismiss();
						stopProgressDialog();
						Intent intent = new Intent(ApproveActivityDialog.this,
								TaskManagementActivty.class);
						TaskManagementActivty.instance.finish();//退出
						try{
							ApprovalPendingActivity.instance.finish();
						}catch (Exception e) {
							e.printStackTrace();
						}
						// The work item id length picks the extra: a 36-character id sends
						// zhuangtai, while a 10-character id sends taskfinish.
						if(workItemId.length()>30){
							intent.putExtra("zhuangtai", "jujue");
						}else{
						intent.putExtra("taskfinish", "taskfinish");
						}
						startActivity(intent);
						finish();

					}
				});
	}

	/**
	 * A reply that is not JSON or has result false is a refused approval: the server's reason is
	 * shown and the dialog stays, its button reset. Returns whether it was refused.
	 */
	private boolean refused(String result) {
		// Starting from an empty object means a reply that fails to parse gives optBoolean false
		// and is treated as refused.
		JSONObject reply = new JSONObject();
		try {
			reply = new JSONObject(result);
		} catch (JSONException e) {
		}
		if (reply.optBoolean("result")) {
			return false;
		}
		callLogLoadingDialog.dismiss();
		progressDialog.dismiss();
		mSure.setText("批准");
		// Shows the server's returnInfo when it is non-empty, otherwise a generic failure text.
		Toast.makeText(ApproveActivityDialog.this, reply.optString("returnInfo").length() > 0 ? reply.optString("returnInfo") : "处理失败", Toast.LENGTH_SHORT).show();
		return true;
	}

}
