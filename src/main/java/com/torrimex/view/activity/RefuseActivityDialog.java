/*
 * Dialog-style screen that collects a comment and sends a rejection for one work item to the
 * interface URL. onCreate reads the work item, the "isRequired" flag and the "weizhi" extra from
 * the launching Intent. onClick validates the text and picks one of two request forms by that
 * extra. Both request methods share progressDialog and the mSure label with refused(), which
 * reverts the button when the server answers result false. On a network failure, or a rejection
 * the server accepts, the code opens TaskManagementActivty, broadcasts "finish" and closes this
 * screen.
 */
package com.torrimex.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zentario.mobile.R;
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

public class RefuseActivityDialog extends Activity implements
		android.view.View.OnClickListener {
	private Button mCancel;
	private Button mSure;
	private EditText mContent;
	private RelativeLayout mLayout;
	Context context;

	/**
	 * Sent with both request forms; in setDataNetWorkNew its length also decides which extra the
	 * success path passes on.
	 */
	private String workItemId;
	/**
	 * Filled by onClick before any request, because createJson reads this field and not the method
	 * parameter.
	 */
	private String content;
	private CustomProgressDialog progressDialog;
	/**
	 * Both defaults are overwritten in onCreate by getStringExtra, which yields null for an absent
	 * extra. The constant-first equals checks therefore treat null as not "true" and not
	 * "xiangqing".
	 */
	private String isNew = "";
	private String isRequired = "false";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.refuse_activity_dialog);
		// Created up front so onClick can call setCanceledOnTouchOutside before
		// startProgressDialog. Once stopProgressDialog clears it, startProgressDialog builds a new
		// one.
		progressDialog = CustomProgressDialog.createDialog(this);

		Intent intent = getIntent();
		workItemId = intent.getStringExtra("workItemId");
		isRequired = intent.getStringExtra("isRequired");
		isNew = intent.getStringExtra("weizhi");
		initViews();
		initListener();
	}

	/**
	 * Reuses the current dialog when there is one. Otherwise it builds one that can be cancelled
	 * but not by touching outside, then shows it.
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
	 * Dismisses the dialog and drops the reference, so the next start creates a fresh dialog
	 * instead of reusing a dismissed one.
	 */
	private void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	private void initViews() {
		mContent = (EditText) this.findViewById(R.id.editTextContent);
		mCancel = (Button) this.findViewById(R.id.quxiaocanle);
		mSure = (Button) this.findViewById(R.id.quedingsure);
		mLayout = (RelativeLayout) this.findViewById(R.id.layoutLine);
		// The confirm button is relabelled to the reject text here; refused() restores the same
		// label after a failed attempt.
		mLayout.setVisibility(View.VISIBLE);
		mSure.setText("拒绝");
	}

	private void initListener() {
		mCancel.setOnClickListener(this);
		mSure.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.quxiaocanle:
			this.finish();
			break;
		case R.id.quedingsure:
			// The text is trimmed before the checks, so whitespace only counts as empty. An empty
			// comment is refused only when isRequired is exactly "true". The 500-character cap
			// always applies: a 501-character text shows a toast and sends nothing.
			content = mContent.getText().toString().trim();
			if ("true".equals(isRequired) && content.length() <= 0) {
				Toast.makeText(RefuseActivityDialog.this, getResources()
						.getString(R.string.bbixueizhu), Toast.LENGTH_SHORT)
						.show();
				return;
			}
			if (content.length() > 500) {
				Toast.makeText(RefuseActivityDialog.this, "不可以超过500字",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// Without a network only a toast is shown. No request is made and the button keeps its
			// label.
			if (!NetworkDetector.detect(this)) {
				Toast.makeText(RefuseActivityDialog.this, "当前网络不可用....",
						Toast.LENGTH_SHORT).show();
			}
			else {

				// Only "xiangqing" sends through setDataNetWork, the doRejected service with JSON
				// data. Any other value, null included, goes through setDataNetWorkNew. In both
				// branches the request is started first and the progress dialog shown right after.
				if (!"xiangqing".equals(isNew)) {
					mSure.setText("处理中");
					setDataNetWorkNew(content);
					progressDialog.setCanceledOnTouchOutside(false);
					startProgressDialog();
				} else {
					mSure.setText("处理中");
					setDataNetWork(content);
					progressDialog.setCanceledOnTouchOutside(false);
					startProgressDialog();
				}

			}
			break;
		default:
			break;
		}
	}

	/**
	 * Posts the binding, serviceName doRejected and a JSON "data" field built by createJson. A
	 * transport failure sends the user back to TaskManagementActivty with the chongxinshibai
	 * extra. A reply that refused() does not stop broadcasts "taskfinish", finishes the open task
	 * screens and starts a new TaskManagementActivty with taskfinish set to xiangqingpizhun.
	 */
	public void setDataNetWork(final String content) {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("binding", RunTimeManager.getInstance()
				.getServerBinding());
		params.addBodyParameter("serviceName", "doRejected");
		params.addBodyParameter("data", createJson());
		Log.d("-------------------------", "//workItemId=" + workItemId
				+ "//" + "Approved=Approved" + "//content=" + content);
		http.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(),
				params, new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error,
							String paramString) {
						stopProgressDialog();
						Intent intent = new Intent(RefuseActivityDialog.this,
								TaskManagementActivty.class);
						intent.putExtra("chongxinshibai", "chongxin");
						startActivity(intent);
						sendBroadcast(new Intent().setAction("finish"));
						RefuseActivityDialog.this.finish();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String str = responseInfo.result;
						JSONObject jsonObject = new JSONObject();
						Log.d("-------------------------", "获取数据成功" + str);
						if (refused(str)) {
							return;
						}
						sendBroadcast(new Intent().setAction("taskfinish"));
						stopProgressDialog();
						Intent intent = new Intent(RefuseActivityDialog.this,
								TaskManagementActivty.class);
						// In this method only the ApprovalPendingActivity finish is inside a try,
						// so only an exception from that call is printed and skipped.
						TaskManagementActivty.instance.finish();
						try {
							ApprovalPendingActivity.instance.finish();
						} catch (Exception e) {
							e.printStackTrace();
						}
						intent.putExtra("taskfinish", "xiangqingpizhun");
						startActivity(intent);
						sendBroadcast(new Intent().setAction("finish"));
						RefuseActivityDialog.this.finish();
					}
				});
	}

	/**
	 * Builds an object with the keys workItemId and comments from the fields. Android's
	 * JSONObject.put removes the key when the value is null, so a null workItemId leaves that key
	 * out of the string.
	 */
	public String createJson() {
		JSONObject object = new JSONObject();
		try {
			object.put("workItemId", workItemId);
			object.put("comments", content);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object.toString();
	}

	/**
	 * Sends the same rejection as separate body fields: userId, binding, serviceName
	 * ajaxProcessMassThread, workItemId, actionType Rejected and comments. Its failure handling
	 * matches setDataNetWork.
	 */
	public void setDataNetWorkNew(final String content) {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", UserManager.getManager().getUser().userId);
		params.addBodyParameter("binding", RunTimeManager.getInstance()
				.getServerBinding());
		params.addBodyParameter("serviceName", "ajaxProcessMassThread");
		params.addBodyParameter("workItemId", workItemId);
		params.addBodyParameter("actionType", "Rejected");
		params.addBodyParameter("comments", content);
		Log.d("-------------------------", "//workItemId=" + workItemId
				+ "//" + "Approved=Approved" + "//content=" + content);
		http.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(),
				params, new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error,
										  String paramString) {
						stopProgressDialog();
						Intent intent = new Intent(RefuseActivityDialog.this,
								TaskManagementActivty.class);
						intent.putExtra("chongxinshibai", "chongxin");
						startActivity(intent);
						sendBroadcast(new Intent().setAction("finish"));
						RefuseActivityDialog.this.finish();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String str = responseInfo.result;
						JSONObject jsonObject = new JSONObject();
						Log.d("-------------------------", "获取数据成功" + str);
						if (refused(str)) {
							return;
						}
						sendBroadcast(new Intent().setAction("taskfinish"));
						stopProgressDialog();
						Intent intent = new Intent(RefuseActivityDialog.this,
								TaskManagementActivty.class);
						// In this method the guard sits on the TaskManagementActivty finish, and
						// the ApprovalPendingActivity finish runs without one.
						try {
							TaskManagementActivty.instance.finish();
						} catch (Exception e) {
							e.printStackTrace();
						}
						ApprovalPendingActivity.instance.finish();
						// A work item id longer than 30 characters passes zhuangtai=jujue to the
						// task screen; a 32-character id takes this branch. Shorter ids pass
						// taskfinish=taskfinish instead.
						if (workItemId.length() > 30) {
							intent.putExtra("zhuangtai", "jujue");
						} else {
							intent.putExtra("taskfinish", "taskfinish");
						}
						startActivity(intent);
						sendBroadcast(new Intent().setAction("finish"));
						RefuseActivityDialog.this.finish();
					}
				});
	}

	/**
	 * A reply with result false is a refused rejection: the server's reason is shown and the dialog
	 * stays, its button reset. A reply that is not JSON counts as done. Returns whether it was refused.
	 */
	private boolean refused(String str) {
		try {
			JSONObject jsonObject = new JSONObject(str);
			// optBoolean returns false when "result" is missing or not a boolean. Such a reply is
			// therefore handled as refused. For example, a reply with "result" false and an empty
			// returnInfo shows the fallback text.
			if (!jsonObject.optBoolean("result")) {
				// The dialog is dismissed but the field is kept, so a retry's startProgressDialog
				// shows the same dialog again.
				progressDialog.dismiss();
				mSure.setText("拒绝");
				Toast.makeText(RefuseActivityDialog.this, jsonObject.optString("returnInfo").length() > 0 ? jsonObject.optString("returnInfo") : "处理失败", Toast.LENGTH_SHORT).show();
				return true;
			}
		} catch (JSONException e) {
		}
		return false;
	}

}
