/*
 * Lets the user choose a new assignee for a work item, add a comment and send a reassignment
 * request to the server. onCreate reads the item id and a mode flag from the launching intent.
 * onActivityResult stores the person returned by ChosePerson and enables the submit button. The
 * submit click reads the comment and sends one of two POST forms. One carries flat body fields;
 * the other carries createJson's JSON under "data". A success that refuses reassignment keeps this
 * screen open. Any other success, and any failure, opens TaskManagementActivty, broadcasts
 * "finish" and closes this activity.
 */
package com.torrimex.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.view.activity.ChosePerson;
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

public class MyApproval extends Activity implements View.OnClickListener {

	Context context;
	private ImageView mBack;
	private TextView mAlerdyAppPerson, mApprovalPerson;

	private TextView titleRight;
	private EditText edit;
	private TextView textView;

	private TextView title;
	private CustomProgressDialog progressDialog;
	/**
	 * workItemId and personname come from the intent; content is refilled from the edit box on
	 * every submit tap and read later by createJson, so it must be set before netWorkOld runs.
	 */
	private String workItemId, personname, content;

	/**
	 * Set only in onActivityResult from ChosePerson's "userId" extra, and sent as fprId by both
	 * request forms.
	 */
	private String personId;

	/**
	 * Replaced in onCreate by the "weizhi" extra, which can be null; the "xiangqing".equals(isNew)
	 * test treats null like any other non-matching value.
	 */
	private String isNew = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_approval);
		workItemId = this.getIntent().getStringExtra("workItemId");
		personname = this.getIntent().getStringExtra("personname");
		isNew = this.getIntent().getStringExtra("weizhi");
		// Created up front so the first submit tap has a dialog to configure and show.
		progressDialog = CustomProgressDialog.createDialog(this);
		initViews();
		initListener();
	}

	/**
	 * Reuses the current dialog; otherwise builds one that the back key can cancel but a touch
	 * outside cannot.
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
	 * Dropping the reference makes the next startProgressDialog build a fresh dialog.
	 */
	private void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	private void initViews() {
		mBack = (ImageView) findViewById(R.id.bar_back);
		mAlerdyAppPerson = (TextView) findViewById(R.id.textViewAdmin);
		mApprovalPerson = (TextView) findViewById(R.id.btnApprovalPerson);
		edit = (EditText) findViewById(R.id.descEditText);
		textView = (TextView) findViewById(R.id.desTextView);
		title = (TextView) findViewById(R.id.bar_title_textchongxin);
		titleRight = (TextView) findViewById(R.id.bar_right);
		title.setText("重新分配");
		RunTimeManager.getInstance().getUserName();
		mAlerdyAppPerson.setText(RunTimeManager.getInstance().getUserName());
		// Submit stays disabled until onActivityResult receives a non-empty userId.
		titleRight.setEnabled(false);
	}

	private void initListener() {
		mBack.setOnClickListener(this);
		mApprovalPerson.setOnClickListener(this);
		titleRight.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.btnApprovalPerson:

			Intent intent = new Intent();
			intent.setClass(this, ChosePerson.class);
			// Request code 0 is not checked on return, because onActivityResult switches only on
			// resultCode.
			this.startActivityForResult(intent, 0);
			break;

		case R.id.bar_right:
			// The label changes to the in-progress text before the network check runs.
			titleRight.setText(getResources().getString(R.string.chulizhong));
			content = edit.getText().toString().trim();
			boolean net = NetworkDetector.detect(this);
			// With no network a toast is shown and the break leaves the switch, so no request is
			// sent and no dialog appears.
			if (net == false) {
				Toast.makeText(this, "当前网络不可用....", Toast.LENGTH_SHORT).show();
				break;
			} else {
				// The value "xiangqing" selects the JSON form in netWorkOld; any other value, null
				// included, selects netWork.
				if ("xiangqing".equals(isNew)) {
					netWorkOld(content);
				} else {
					netWork(content);
				}
			}
			progressDialog.setCanceledOnTouchOutside(false);
			// Shown after the request is queued; both callbacks dismiss it through
			// stopProgressDialog, except a refusal, which keeps the field for the next tap.
			startProgressDialog();
			break;

		case R.id.bar_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 回调方法。接收ChosePerson返回的选择的人员
	 */

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled; a cancelled pick leaves personId and the button state as they
		// were.
		switch (resultCode) {
		case RESULT_OK:
			String name = data.getStringExtra("name");
			personId = data.getStringExtra("userId");
			Log.d("AAAAAAAAAAAAAAAAAA", name);
			// 选中人员时启用提交按钮，否则禁用
			if (personId.length() > 0) {
				mApprovalPerson.setText(name);
				mApprovalPerson.setBackgroundColor(0);
				mApprovalPerson
						.setTextColor(getResources().getColor(R.color.shenpiren));

				titleRight.setBackground(getResources().getDrawable(
						R.drawable.biankuang_tijiao));
				titleRight.setTextColor(getResources().getColor(
						R.color.dingbu_color));
				titleRight.setEnabled(true);

			} else {
				titleRight.setTextColor(getResources()
						.getColor(R.color.tijiao));
				titleRight.setBackground(getResources().getDrawable(
						R.drawable.biankuang_tijiaoan));
				titleRight.setEnabled(false);

				mApprovalPerson.setBackgroundColor(getResources().getColor(
						R.color.dingbu_color));
				mApprovalPerson
						.setTextColor(getResources().getColor(R.color.shenpiren));
			}

			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 重新分配的网络请求
	 */
	public void netWork(String content) {
		// 网络请求重新分配
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();

		// The flat form sends user id, binding, service "ajaxProcessMassThread", actionType
		// "Reassign", the comment and fprId taken from personId.
		params.addBodyParameter("userId", UserManager.getManager().getUser().userId);
		params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
		params.addBodyParameter("serviceName", "ajaxProcessMassThread");
		params.addBodyParameter("workItemId", workItemId);
		params.addBodyParameter("actionType", "Reassign");
		params.addBodyParameter("comments", content);
		params.addBodyParameter("fprId", personId);

		Log.d("-------------------------", "//workItemId=" + workItemId
				+ "//Approved=Approved//content=" + content + "//personId="
				+ personId);

		Log.d("hahahha", (UrlManager.getInterfaceUrl() + params.toString()));
		// send returns before the reply arrives; onClick shows the dialog right after this call
		// returns.
		utils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// A transport failure still leaves this screen: it opens the task list
						// with the chongxinshibai extra and broadcasts "finish".
						stopProgressDialog();
						Intent intent = new Intent(MyApproval.this,
								TaskManagementActivty.class);
						intent.putExtra("chongxinshibai", "chongxin");
						startActivity(intent);
						sendBroadcast(new Intent().setAction("finish"));
						finish();
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						Log.d("-------------------------", "王小明" + arg0);
						// A refused reply stops here, so none of the navigation below runs and the
						// user can tap submit again.
						if (refused(arg0.result)) {
							return;
						}
						// The task list and pending-approval screens are closed through their
						// static instance fields, and then a fresh task list is started.
						sendBroadcast(new Intent().setAction("taskfinish"));
						stopProgressDialog();
						Intent intent = new Intent(MyApproval.this,
								TaskManagementActivty.class);
						TaskManagementActivty.instance.finish();
						try {
							// If this call throws, the catch prints the trace and the flow goes on
							// to start the new list screen.
							ApprovalPendingActivity.instance.finish();
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Either branch puts taskfinish=taskfinish, so the new list screen gets
						// the same flag whatever the workItemId length.
						if (workItemId.length() > 30)
							intent.putExtra("taskfinish", "taskfinish");
						else
							intent.putExtra("taskfinish", "taskfinish");
						startActivity(intent);
						sendBroadcast(new Intent().setAction("finish"));
						finish();
					}
				});

	}

	/**
	 * Sends only binding, service "doReassign" and the JSON from createJson; createJson reads the
	 * content field, which onClick set to the same value it passes here.
	 */
	public void netWorkOld(String content) {
		// 网络请求重新分配
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
		params.addBodyParameter("serviceName", "doReassign");
		params.addBodyParameter("data", createJson());

		Log.d("-------------------------", "//workItemId=" + workItemId
				+ "//Approved=Approved//content=" + content + "//personId="
				+ personId);

		Log.d("hahahha", (UrlManager.getInterfaceUrl() + params.toString()));
		utils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						stopProgressDialog();
						Intent intent = new Intent(MyApproval.this,
								TaskManagementActivty.class);
						intent.putExtra("chongxinshibai", "chongxin");
						startActivity(intent);
						sendBroadcast(new Intent().setAction("finish"));
						finish();
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						Log.d("-------------------------", "王小明" + arg0);
						if (refused(arg0.result)) {
							return;
						}
						sendBroadcast(new Intent().setAction("taskfinish"));
						stopProgressDialog();
						Intent intent = new Intent(MyApproval.this,
								TaskManagementActivty.class);
						TaskManagementActivty.instance.finish();
						try {
							ApprovalPendingActivity.instance.finish();
						} catch (Exception e) {
							e.printStackTrace();
						}

						// The value xiangqingpizhun marks this path for the list screen, while
						// netWork sends taskfinish.
						intent.putExtra("taskfinish", "xiangqingpizhun");
						startActivity(intent);
						sendBroadcast(new Intent().setAction("finish"));
						finish();
					}
				});

	}

	/**
	 * A reply with result false is a refused reassignment: the server's reason is shown and this
	 * screen stays, its button reset. A reply that is not JSON counts as done. Returns whether it
	 * was refused.
	 */
	private boolean refused(String result) {
		try {
			JSONObject reply = new JSONObject(result);
			// optBoolean yields false when "result" is missing, so {"returnInfo":"x"} counts as
			// refused and shows "x", while {"result":true} returns false.
			if (!reply.optBoolean("result")) {
				progressDialog.dismiss();
				titleRight.setText(getResources().getString(R.string.tijiao));
				// A missing or empty returnInfo falls back to the fixed failure text.
				Toast.makeText(MyApproval.this, reply.optString("returnInfo").length() > 0 ? reply.optString("returnInfo") : "处理失败", Toast.LENGTH_SHORT).show();
				return true;
			}
		} catch (JSONException e) {
		}
		return false;
	}

	/**
	 * Builds {"workItemId","comments","fprId"}. org.json removes a key when it is put with null,
	 * so a null personId leaves fprId out.
	 */
	public String createJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("workItemId", workItemId);
			json.put("comments", content);
			json.put("fprId", personId);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
