/*
 * Lets the user choose a person and send a work item to them with an optional comment, either as a
 * reassignment (type 1) or as an approver choice (any other type). onCreate reads the type, work
 * item id and route marker from the launching intent. onActivityResult stores the person picked in
 * ChosePerson and enables the two submit controls. A submit reads the trimmed comment, checks the
 * network, and sends one of three requests. A refused reply shows its reason and keeps the screen;
 * other outcomes finish it, and accepted replies also post refresh events on EventEngine.
 */
package com.zentario.mobile.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.RefreshEvent;
import com.zentario.cloudframe.bus.SendData;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.model.DataForApprovalBean;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.NetworkDetector;
import com.zentario.mobile.util.SendMessageUtils;
import com.zentario.mobile.weight.CustomProgressDialog;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @description 重新分配
 */

public class MyApproval extends Activity implements View.OnClickListener,
        ZentaRioTitleBar.OnTitleBarClickListener {
    /**
     * Set to this activity in onCreate; used when the progress dialog has to be recreated.
     */
    Context context;
    private ZentaRioTitleBar headerbar;
    private TextView mAlerdyAppPerson;
    private ImageView mBack;
    private TextView mApprovalPerson;
    private String personname;
    private EditText edit;
    private TextView count;
    private TextView textView;
    private TextView title;
    private TextView titleRight;
    private TextView submit;
    private String content;
    /**
     * Filled from the "weizhi" extra and may be null when it is absent; only the value "xiangqing"
     * routes a reassignment to netWorkOld.
     */
    private String isNew = "";
    /**
     * Falls back to 1 when the launching intent has no TYPE extra, so the screen then behaves as a
     * reassignment.
     */
    private int type = 1;
    private String workItemId;
    private RelativeLayout fenpeilayout;
    /**
     * Shared by every request path. stopProgressDialog sets it to null, and startProgressDialog
     * builds a new one, so each submit after a stop gets a fresh dialog.
     */
    private CustomProgressDialog progressDialog;
    /**
     * Stays null until ChosePerson returns a user. Both submit controls stay disabled until then,
     * so every request is sent with a chosen id.
     */
    private String personId;
    /**
     * Set while postSubmitApproval is in flight and cleared on every outcome of its callback, so a
     * second tap cannot send a duplicate approver request.
     */
    private boolean ishenpizhong = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.my_approval);
        workItemId = getIntent().getStringExtra("workItemId");
        personname = getIntent().getStringExtra("personname");
        isNew = getIntent().getStringExtra("weizhi");
        type = getIntent().getIntExtra("TYPE", 1);
        progressDialog = CustomProgressDialog.createDialog(this);
        initViews();
        initListener();
    }

    /**
     * Only a dialog created here gets the cancel settings. The one built in onCreate does not,
     * which is why the click handlers set touch-outside cancelling themselves.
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
     * @description 关闭Dialog
     */
    private void stopProgressDialog() {
        // Clearing the reference lets the next startProgressDialog build a new dialog instead of
        // reshowing a dismissed one.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * A refused reassignment: the server's reason is shown and this screen stays, its buttons reset.
     */
    private void showRefusal(String returnInfo) {
        // Both submit and the title bar button are reset because either one may have started the
        // request. TextUtils.isEmpty also covers a null reason, so a missing returnInfo shows the
        // fixed fallback text.
        stopProgressDialog();
        submit.setText(getResources().getString(R.string.tijiao));
        titleRight.setText(getResources().getString(R.string.tijiao));
        Toast.makeText(MyApproval.this, !TextUtils.isEmpty(returnInfo) ? returnInfo : "处理失败", Toast.LENGTH_SHORT).show();
    }

    private void initViews() {
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        mBack = (ImageView) findViewById(R.id.bar_back);
        mAlerdyAppPerson = (TextView) findViewById(R.id.textViewAdmin);
        mApprovalPerson = (TextView) findViewById(R.id.btnApprovalPerson);
        edit = (EditText) findViewById(R.id.descEditText);
        count = (TextView) findViewById(R.id.count);
        textView = (TextView) findViewById(R.id.desTextView);
        title = (TextView) findViewById(R.id.bar_title_textchongxin);
        titleRight = (TextView) findViewById(R.id.bar_right);
        submit = (TextView) findViewById(R.id.submit);
        fenpeilayout = (RelativeLayout) findViewById(R.id.yifenpei_layout);
        // Only a reassignment shows the already-assigned block; the two modes also get different
        // titles.
        if (type == 1) {
            fenpeilayout.setVisibility(View.VISIBLE);
            headerbar.setTitle(getString(R.string.chongxin));
        } else {
            fenpeilayout.setVisibility(View.GONE);
            headerbar.setTitle(getString(R.string.checkshenpiren));
        }
        RunTimeManager.getInstance().getUserName();
        // Shows the current user as the person who holds the item now.
        mAlerdyAppPerson.setText(RunTimeManager.getInstance().getUserName());
        // Both submit controls start disabled; onActivityResult enables them once a non-empty user
        // id comes back.
        titleRight.setEnabled(false);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setRightImageGone();
        submit.setEnabled(false);
    }

    private void initListener() {
        mBack.setOnClickListener(this);
        mApprovalPerson.setOnClickListener(this);
        titleRight.setOnClickListener(this);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Counts against 500 characters; for example, 12 typed characters display
                // "12/500".
                int len = edit.getText().length();
                count.setText(String.format(Locale.getDefault(), "%d/500", len));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label switches to the processing text before the network check, and the next
                // lines restore it on the paths that keep the screen open.
                submit.setText(getResources().getString(R.string.chulizhong));
                content = edit.getText().toString().trim();
                if (!NetworkDetector.detect(MyApproval.this)) {
                    Toast.makeText(MyApproval.this,
                            "当前网络不可用....", Toast.LENGTH_SHORT)
                            .show();
                    // The label is restored here and on a refused reassignment. After any other
                    // answer, the activity finishes instead.
                    submit.setText(getResources().getString(R.string.tijiao));
                } else {
                    // Reassignments choose their endpoint by the route marker, and other types
                    // always use the approver endpoint.
                    if (type == 1) {
                        if ("xiangqing".equals(isNew)) {
                            netWorkOld(content);
                        } else {
                            netWork(content);
                        }
                    } else {
                        // When a request is already pending, the handler returns before the dialog
                        // is started, so only one postSubmitApproval runs at a time.
                        if (ishenpizhong) return;
                        ishenpizhong = true;
                        postSubmitApproval();
                    }
                    // The dialog created in onCreate skipped the setup in startProgressDialog, so
                    // touch-outside cancelling is turned off here as well.
                    if (progressDialog != null) {
                        progressDialog.setCanceledOnTouchOutside(false);
                    }
                    // The requests are sent asynchronously, so the dialog is shown before any of
                    // their callbacks can dismiss it.
                    startProgressDialog();
                }
            }
        });
    }

    @Override
    public void onClickLeft(View v) {
        // The title bar's left action simply closes the screen without setting a result.
        MyApproval.this.finish();
    }

    @Override
    public void onClickRight(View v) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_back:
                MyApproval.this.finish();
                break;
            case R.id.bar_right:
                // The title bar button repeats the submit flow, but it always takes the
                // reassignment routing whatever the type is.
                titleRight.setText(getResources().getString(R.string.chulizhong));
                content = edit.getText().toString().trim();
                if (!NetworkDetector.detect(MyApproval.this)) {
                    Toast.makeText(MyApproval.this,
                            "当前网络不可用....", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    if ("xiangqing".equals(isNew)) {
                        netWorkOld(content);
                    } else {
                        netWork(content);
                    }
                    if (progressDialog != null) {
                        progressDialog.setCanceledOnTouchOutside(false);
                    }
                    startProgressDialog();
                }
                break;
            case R.id.btnApprovalPerson:
                Intent intent = new Intent();
                intent.setClass(MyApproval.this, ChosePerson.class);
                // Request code 0. onActivityResult does not check the code and handles any
                // RESULT_OK reply as a chosen person.
                startActivityForResult(intent, 0);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick leaves the earlier selection and the enabled state unchanged.
        if (resultCode == RESULT_OK) {
            // ChosePerson is expected to return "name" for display and "userId" for the requests.
            String returnId = data.getStringExtra("name");
            personId = data.getStringExtra("userId");
            if (personId.length() > 0) {
                mApprovalPerson.setText(returnId);
                // Colour 0 is fully transparent, which removes the placeholder background once a
                // person is chosen.
                mApprovalPerson.setBackgroundColor(0);
                mApprovalPerson.setTextColor(getResources().getColor(
                        R.color.login_bg));
                titleRight.setBackground(getResources().getDrawable(
                        R.drawable.biankuang_tijiaoan));
                titleRight.setTextColor(getResources().getColor(
                        R.color.color_6294ff));
                submit.setEnabled(true);
                titleRight.setEnabled(true);
            } else {
                // An empty id restyles the controls as unselected and disables both submits. The
                // previously shown name stays in place.
                titleRight.setTextColor(getResources().getColor(
                        R.color.color_6294ff));
                titleRight.setBackground(getResources().getDrawable(
                        R.drawable.biankuang_tijiaoan));
                titleRight.setEnabled(false);
                mApprovalPerson.setBackgroundColor(getResources().getColor(
                        R.color.dingbu_color));
                mApprovalPerson.setTextColor(getResources().getColor(
                        R.color.shenpiren));
                submit.setEnabled(false);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reassigns through the "ajaxProcessMassThread" service as a form POST with actionType
     * "Reassign". The comment comes in as a parameter, and the target is the personId field.
     */
    public void netWork(String comments) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", UserManager.getManager().getUser().userId);
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "ajaxProcessMassThread");
        params.addBodyParameter("workItemId", workItemId);
        params.addBodyParameter("actionType", "Reassign");
        params.addBodyParameter("comments", comments);
        params.addBodyParameter("fprId", personId);
        LogUtils.d("hahahha", UrlManager.getInterfaceUrl() + params.toString());
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException httpException, String s) {
                stopProgressDialog();
                // Result code -2 tells the caller the request itself failed; the screen closes
                // without posting any events.
                setResult(-2);
                finish();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    // A refused reassignment shows the server's reason and this screen stays.
                    JSONObject reply = new JSONObject(responseInfo.result);
                    // optBoolean gives false when "result" is missing or not a boolean, so a reply
                    // without the key counts as a refusal too. An unparsable body is ignored here
                    // and falls through to the success path.
                    if (!reply.optBoolean("result")) {
                        showRefusal(reply.optString("returnInfo"));
                        return;
                    }
                } catch (JSONException e) {
                }
                try {
                    sendBroadcast(new Intent().setAction("taskfinish"));
                    stopProgressDialog();
                    SendData data = new SendData();
                    data.data = "taskfinish";
                    // Parsing the body again throws for a non-JSON reply. That skips the event
                    // posts, but the broadcast and the dialog stop have already run, and finish
                    // still closes the screen.
                    data.message = new JSONObject(responseInfo.result).optString("returnInfo");
                    EventEngine.post(data);
                    EventEngine.post(new RefreshEvent("xiangqingmore"));
                    // A null instance throws here, the catch below swallows it, and the screen
                    // still finishes.
                    ApprovalPendingActivity.instance.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
            }
        });
    }

    /**
     * Reassigns through the "doReassign" service, sending the fields as one JSON string built by
     * createJson under "data".
     */
    public void netWorkOld(String comments) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "doReassign");
        params.addBodyParameter("data", createJson());
        LogUtils.d("request", UrlManager.getInterfaceUrl() + params.toString());
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException httpException, String message) {
                stopProgressDialog();
                // On a transport failure, listeners get a SendData marked "chongxin" before the
                // screen closes.
                SendData data = new SendData();
                data.data = "chongxin";
                EventEngine.post(data);
                finish();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.d("request", responseInfo.result + "");

                DataForApprovalBean bean = null;
                try {
                    // A parse failure leaves bean null. That case is not treated as a refusal, so
                    // it continues as a success without card messages or returnInfo.
                    bean = new Gson().fromJson(responseInfo.result, DataForApprovalBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A refused reassignment shows the server's reason and this screen stays.
                if (bean != null && "false".equals(bean.result)) {
                    showRefusal(bean.returnInfo);
                    return;
                }
                if (bean != null && bean.data != null && !ListUtils.isEmpty(bean.data.cardList)) {

                    for (int i = 0; i < bean.data.cardList.size(); i++) {
                        // Cards without a groupId are skipped; each remaining card sends one
                        // message to its group.
                        if (!TextUtils.isEmpty(bean.data.cardList.get(i).groupId)) {
                            String sendmessage = "";
                            // The message is built from the operator name plus a phrase for the
                            // approval type, and a reassign also adds the new assignees. An empty
                            // or unknown type still sends the card with an empty text.
                            if (!TextUtils.isEmpty(bean.data.cardList.get(i).approvalType)) {
                                if ("approved".equals(bean.data.cardList.get(i).approvalType)) {
                                    sendmessage = bean.data.cardList.get(i).operatorName + getString(R.string.tongguo_shenpi);
                                }
                                if ("rejected".equals(bean.data.cardList.get(i).approvalType)) {
                                    //驳回审批
                                    sendmessage = bean.data.cardList.get(i).operatorName + getString(R.string.jujue_shenpi);
                                }
                                if ("reassign".equals(bean.data.cardList.get(i).approvalType)) {
                                    //重新分配审批
                                    sendmessage = bean.data.cardList.get(i).operatorName + getString(R.string.chongxinfenpei_shenpi) + bean.data.cardList.get(i).reassignUserNames;
                                }
                            }
                            // The card id goes along with the group id, and the message is typed
                            // "APPROVAL_CARD".
                            SendMessageUtils sendMessageUtils = new SendMessageUtils(getString(R.string.shenpi_message), bean.data.cardList.get(i).groupId,
                                    sendmessage, "APPROVAL_CARD",
                                    null, bean.data.cardList.get(i).id);
                            sendMessageUtils.requestToken();
                        }
                    }
                }
                sendBroadcast(new Intent().setAction("taskfinish"));
                stopProgressDialog();
                SendData data = new SendData();
                // This path marks its event "xiangqingpizhun", unlike netWork, and it carries the
                // server's returnInfo only when the reply parsed.
                data.data = "xiangqingpizhun";
                if (bean != null) {
                    data.message = bean.returnInfo;
                }
                EventEngine.post(data);
                EventEngine.post(new RefreshEvent("xiangqingmore"));
                try {
                    ApprovalPendingActivity.instance.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
            }
        });
    }

    /**
     * Reads the content field rather than taking a parameter, so the comment sent is the one
     * captured by the last click. A put failure is only logged, and a partial object is returned.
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

    /**
     * Sends the approver choice as a JSON body through the Retrofit service, with the work item
     * under "relatedId". Retrofit's enqueue delivers the reply to the callback below.
     */
    private void postSubmitApproval() {
        Map<String, Object> params = new HashMap<>();
        params.put("relatedId", workItemId);
        params.put("fprId", personId);
        params.put("comments", content);
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), JsonUtil.toJson(params));
        CCData.INSTANCE.getCCWSService()
                .postSubmitApproval(requestBody).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                stopProgressDialog();
                // Retrofit returns a null body for non-2xx responses, and that closes the screen
                // with no refresh event.
                if (response.body() == null) {
                    finish();
                    ishenpizhong = false;
                    return;
                }
                try {
                    // Parses the body's string form. If parsing fails, the error is only logged
                    // and the reply is handled as accepted.
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    if (!jsonObject.optBoolean("result")) {
                        // A refusal keeps the screen open and clears the in-flight flag so the
                        // user can submit again.
                        Toast.makeText(MyApproval.this, jsonObject.optString("returnInfo"), Toast.LENGTH_SHORT).show();
                        ishenpizhong = false;
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                EventEngine.post(new RefreshEvent("xiangqingmore"));
                finish();
                ishenpizhong = false;
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // A transport failure closes the screen without posting a refresh event.
                stopProgressDialog();
                finish();
                ishenpizhong = false;
            }
        });
    }

}
