/*
 * Shows an approval form as an activity: the user types a remark, may pick a next approver, and
 * confirms, which posts the approval to the interface URL through one of two server calls. The
 * call is chosen by isNew, which comes from the launching intent's "weizhi" extra and is set to
 * "xiangqing" after a person is picked. "xiangqing" sends doApproved with a JSON data body built
 * from the shared fields; anything else sends ajaxProcessMassThread with flat parameters. Each
 * callback either finishes the activity after an EventEngine post or, on a server refusal, keeps
 * the form open through showRefusal.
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
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.SendData;
import com.zentario.cloudframe.util.NumberUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.dao.impl.ApprovalEngineImpl;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.NetworkDetector;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.weight.CustomProgressDialog;
import com.google.gson.JsonParser;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ApproveActivityDialog extends Activity implements View.OnClickListener {
	Context context;
	private EditText mContent;
	private Button mCancel, mSure, mPerson;
	private ApprovalEngineImpl engine = new ApprovalEngineImpl();

	private String url = "www.baidu.com";
	private String isRequired="false";

	private CustomProgressDialog progressDialog;

	CallLogLoadingDialog callLogLoadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.approval_dialog);
		// Created here so that onClick can call setCanceledOnTouchOutside on it before
		// startProgressDialog runs.
		progressDialog = CustomProgressDialog.createDialog(this);
		// Keeps the dialog-styled activity open when the user taps outside it, so a remark in
		// progress is not lost.
		setFinishOnTouchOutside(false);
		Intent intent=getIntent();
		workItemId=intent.getStringExtra("workItemId");

		// Only the exact string "true" makes the remark mandatory, so a missing extra (null) or
		// any other value leaves it optional.
		isRequired=intent.getStringExtra("isRequired");

		// A null or unknown value here sends confirmations down the netWor2New path.
		isNew=intent.getStringExtra("weizhi");


		initViews();
		initListener();

	}


	/**
	 * A new dialog is built only after stopProgressDialog has nulled the field; showRefusal
	 * dismisses without nulling, so the next show reuses the same instance.
	 */
	private void startProgressDialog() {
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createDialog(context);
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



	@Override
	protected void onDestroy() {
		// Both dialogs are dismissed here because a dialog still showing when its activity is
		// destroyed leaks its window.
		stopProgressDialog();
		if (callLogLoadingDialog != null) {
			callLogLoadingDialog.dismiss();
		}
		super.onDestroy();
	}

	private void initViews() {
		callLogLoadingDialog=new CallLogLoadingDialog(this);

		mCancel = (Button) this.findViewById(R.id.quxiaocanle);
		mSure = (Button) this.findViewById(R.id.quedingsure);
		mPerson = (Button) this.findViewById(R.id.btnSelectorPerson);
		mContent = (EditText) this.findViewById(R.id.editTextContent);
		mSure.setText(getResources().getString(R.string.pizhun));

		// For English the layout's hint is cleared and the field starts blank.
		if("en".equals(RunTimeManager.getInstance().getlanguage())){
			mContent.setHint("");

		}


		mContent.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				// warn once the remark reaches the length limit
				if(mContent.getText().length()>=500){
					// This runs on every edit while the length is 500 or more, so typing from 499
					// to 500 and deleting from 501 to 500 both show the toast.
					View view=LayoutInflater.from(ApproveActivityDialog.this).inflate(R.layout.toast_white_crying_face_child, null);
					TextView titles=(TextView) view.findViewById(R.id.white_crying_face_titles);
					titles.setText(getResources().getString(R.string.beizhuzishu));
					ToastUtil toast=new ToastUtil(ApproveActivityDialog.this,view,Toast.LENGTH_SHORT);
					toast.Indefinite(ApproveActivityDialog.this, "", 3000).show();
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

	private void initListener() {
		mCancel.setOnClickListener(this);
		// This is the same view as mSure, so every tap reaches the quedingsure case in onClick.
		this.findViewById(R.id.quedingsure).setOnClickListener(this);
		;
		mPerson.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
			case R.id.quxiaocanle:
				finish();
				break;
			case R.id.quedingsure:
				// Stored in the field rather than kept local, because createJson and zidong read
				// content from the field.
				content= mContent.getText().toString().trim();

				// A required but blank remark only turns the hint red; no request is sent and the
				// activity stays open.
				if ("true".equals(isRequired)&&content.length()<=0) {
					mContent.setHint(getResources().getString(R.string.tianxiebeizhu));
					mContent.setHintTextColor(getResources().getColor(R.color.red));
				}else {

					if (!NetworkDetector.detect(this)) {
						Toast.makeText(ApproveActivityDialog.this,"当前网络不可用....", Toast.LENGTH_SHORT).show();
					} else {
						// Picking a person in onActivityResult forces this branch, whatever the
						// intent passed.
						if("xiangqing".equals(isNew)){
							mSure.setText("处理中");

							netWor2(content,personId);
							progressDialog.setCanceledOnTouchOutside(false);
							startProgressDialog();

							callLogLoadingDialog.show();
							callLogLoadingDialog.settext(getString(R.string.chulidian));
						}else {

							mSure.setText("处理中");
							netWor2New(content,personId);
							progressDialog.setCanceledOnTouchOutside(false);
							startProgressDialog();
							callLogLoadingDialog.show();
							callLogLoadingDialog.settext(getString(R.string.chulidian));
						}
					}

				}

				break;



			// 选择人员
			case R.id.btnSelectorPerson:
				Intent intent = new Intent();
				// The picked person comes back through onActivityResult, which does not check
				// request code 0.
				intent.setClass(ApproveActivityDialog.this, AtContaxtActivity_.class);
				startActivityForResult(intent, 0);
				break;

			default:
				break;
		}
	}


	/**
	 * Resends doApproved from the stored content and personId, skipping the required-remark and
	 * network checks and leaving the button text unchanged.
	 */
	public void zidong(){
		netWor2(content,personId);
		startProgressDialog();
		callLogLoadingDialog.show();
		callLogLoadingDialog.settext(getString(R.string.chulidian));


	}
	/**
	 * content, personId and workItemId are shared by onClick, createJson and both network
	 * callbacks.
	 */
	private String content;
	/**
	 * Stays null until a person is picked, so an approval without a pick carries no approver.
	 */
	private String personId;
	private String workItemId;

	private String isNew="";


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick leaves personId, the button label and isNew unchanged.
		if (resultCode == RESULT_OK) {
			String atContaxtName = data.getStringExtra("name");
			personId = data.getStringExtra("userId");
			// The last character of the returned name is dropped, so a 5-character name shows its
			// first 4; the name must be at least one character long.
			mPerson.setText(atContaxtName.substring(0, atContaxtName.length() - 1));
			// From now on confirming uses netWor2, the only path whose JSON body includes fprId
			// from personId.
			isNew="xiangqing";

		}

		super.onActivityResult(requestCode, resultCode, data);
	}



	/**
	 * The body is built by createJson from the fields, so approverId is not sent; content is used
	 * only as the comments extra for ChosePeopleActivity.
	 */
	public void netWor2(final String  content,final String approverId ) {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("binding",RunTimeManager.getInstance().getServerBinding());
		params.addBodyParameter("serviceName","doApproved");
		params.addBodyParameter("data", createJson());
		LogUtils.d("hahahha", UrlManager.getInterfaceUrl()+params);
		http.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(),
				params, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						String response = arg0.result;
						LogUtils.d("-------------------------", response);
						JsonParser parser = new JsonParser();
						Boolean result = false;
						String returnInfo="";
						// Stays -1000 when the response is not JSON or "returnCode" is not a
						// number; result then stays false, a failure with an empty returnInfo.
						int returnCode = -1000;


						// Both parsers must accept the body before any field is read, so an
						// exception from either leaves all three defaults in place.
						try {
							JSONObject object = new JSONObject(response);
							parser.parse(response).getAsJsonObject();
							result = object.optBoolean("result");
							returnCode =NumberUtils.toInt(object.optString("returnCode"),-1000);
							returnInfo = object.optString("returnInfo");
						} catch (Exception e) {
						}

						// the next approver has to be chosen manually
						if (returnCode==-1&&returnInfo.contains("Manual")) {
							// This is checked before result, so a reply with result false,
							// returnCode "-1" and "Manual" in returnInfo opens ChosePeopleActivity
							// instead of showing a refusal.
							Intent intent=new Intent(ApproveActivityDialog.this,ChosePeopleActivity.class);

							intent.putExtra("comments",content);
							intent.putExtra("workItemId",workItemId);
							intent.putExtra("serviceName","doApproved");
							startActivity(intent);
							callLogLoadingDialog.dismiss();
							stopProgressDialog();
							finish();
						} else if (!result) {
							// The activity stays open with its button reset, so the user can edit
							// the remark and confirm again.
							showRefusal(returnInfo);
						} else {

							callLogLoadingDialog.dismiss();
							stopProgressDialog();
							// This path signals completion twice: a "taskfinish" broadcast and an
							// EventEngine post tagged "xiangqingpizhun" that carries the server
							// message.
							Intent intent=new Intent().setAction("taskfinish");
							sendBroadcast(intent);
							SendData message=new SendData();
							message.data="xiangqingpizhun";
							message.message=returnInfo;
							EventEngine.post(message);

							try {
								// If no pending list is open, the null instance throws and the
								// exception is caught, so finish() below still runs.
								ApprovalPendingActivity.instance.finish();
							} catch (Exception e) {
								e.printStackTrace();
							}

							finish();

						}

					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// A transport failure closes the form with no toast; listeners learn of it
						// through the "chongxin" event.
						stopProgressDialog();
						callLogLoadingDialog.dismiss();
						SendData sendData = new SendData();
						sendData.data = "chongxin";
						EventEngine.post(sendData);

						finish();
					}
				});

	}

	/**
	 * Reads the fields, not the callers' arguments, so content and personId must already be set.
	 */
	public String createJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("workItemId", workItemId);
			json.put("comments", content);
			// Android's JSONObject.put drops the key when the value is null, so without a picked
			// person the body has no fprId.
			json.put("fprId",  personId);


		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}




	/**
	 * Unlike netWor2, this path sends the caller's arguments as separate POST fields and adds the
	 * current user's id.
	 */
	public void netWor2New(final String  content,final String approverId ) {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", UserManager.getManager().getUser().userId);
		params.addBodyParameter("binding",RunTimeManager.getInstance().getServerBinding());
		params.addBodyParameter("serviceName","ajaxProcessMassThread");
		params.addBodyParameter("workItemId", workItemId);
		params.addBodyParameter("actionType", "Approved");
		params.addBodyParameter("comments", content);
		params.addBodyParameter("fprId",  approverId);


		LogUtils.d("request", UrlManager.getInterfaceUrl()
				+ "serviceName=ajaxProcessMassThread&binding="+RunTimeManager.getInstance().getServerBinding()
				+"&userId="
				+UserManager.getManager().getUser().userId
				+ "&workItemId=" +workItemId
				+ "&actionType=Approved&comments=" + content + "&fprId=" + approverId);

		http.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(),
				params, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						String response = arg0.result;
						LogUtils.d("-------------------------", response);
						// The loading dialog closes on every reply, but the progress dialog stays
						// up until the result check below has passed.
						callLogLoadingDialog.dismiss();
						JSONObject reply = new JSONObject();
						try {
							reply = new JSONObject(response);
						} catch (JSONException e) {
						}
						// A body that is not JSON leaves reply empty, so result reads false and
						// showRefusal gets "", which shows the fallback text.
						if (!reply.optBoolean("result")) {
							showRefusal(reply.optString("returnInfo"));
							return;
						}
						stopProgressDialog();

						try {
							// The pending list is closed only when it is open; the dialog still
							// finishes.
							if (ApprovalPendingActivity.instance != null) {
								ApprovalPendingActivity.instance.finish();
							}
							JSONObject object = new JSONObject(response);
							SendData sendData=new SendData();
							// This path signals completion only through an EventEngine post tagged
							// "taskfinish" and sends no broadcast.
							sendData.data="taskfinish";
							sendData.message=object.optString("returnInfo");
							EventEngine.post(sendData);

						} catch (Exception e) {
							e.printStackTrace();
						}
						finish();
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {

						stopProgressDialog();
						callLogLoadingDialog.dismiss();
						SendData sendData = new SendData();
						sendData.data = "chongxin";
						EventEngine.post(sendData);

						finish();
					}
				});

	}

	/**
	 * The server refused the approval: its reason is shown and the dialog stays, its button reset.
	 */
	private void showRefusal(String returnInfo) {
		callLogLoadingDialog.dismiss();
		progressDialog.dismiss();
		mSure.setText(getResources().getString(R.string.pizhun));
		// An empty returnInfo is replaced by a fixed fallback message, so the toast is never
		// blank.
		Toast.makeText(ApproveActivityDialog.this, returnInfo.length() > 0 ? returnInfo : "处理失败", Toast.LENGTH_SHORT).show();
	}

}
