/*
 * Screen for handing a work item to another person. The submit button stays disabled until a
 * person is picked in ChosePerson; then a single POST sends the work item, the comments and the
 * chosen user ID. On success it posts an approval card message to each group named in the reply,
 * broadcasts taskfinish, posts a result event and closes both itself and the pending-approval
 * screen. On failure it posts the chongxin event and closes. Intent extras and the pick result are
 * stored in fields that createJson reads when the request is built.
 */
package com.zentario.mobile.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.SendData;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.model.DataForApprovalBean;
import com.zentario.mobile.util.SendMessageUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ChosePeopleActivity extends Activity {
    public TextView tijiao;
    public TextView xuanze;
    public String personId;
    public String workItemId;
    public String content;
    private ImageView bar_back;
    private String servicename = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_people);
        tijiao = findViewById(R.id.bar_right);
        xuanze = findViewById(R.id.btnApprovalPerson);
        bar_back = findViewById(R.id.bar_back);
        // Nothing can be submitted before a person is chosen.
        tijiao.setEnabled(false);
        workItemId = getIntent().getStringExtra("workItemId");
        content = getIntent().getStringExtra("comments");
        servicename = getIntent().getStringExtra("serviceName");
        addlistener();
    }

    private void addlistener() {
        tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled and relabelled at once, so a second tap cannot resend while the request
                // runs.
                tijiao.setEnabled(false);
                tijiao.setText(getResources().getString(R.string.chulizhong));
                netWorkOld();
            }
        });
        xuanze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ChosePeopleActivity.this, ChosePerson.class);
                // Uses request code 0, which onActivityResult does not check; it reads the name
                // and userId extras.
                startActivityForResult(intent, 0);
            }
        });
        bar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            String name = data.getStringExtra("name");
            personId = data.getStringExtra("userId");
            // A non-empty ID shows the chosen name and switches the submit button to its enabled
            // style; an empty one restores the unselected styles and keeps submit disabled.
            if (personId.length() > 0) {
                xuanze.setText(name);
                xuanze.setBackgroundColor(0);
                xuanze.setTextColor(getResources().getColor(R.color.shenpiren));
                tijiao.setBackground(getResources().getDrawable(R.drawable.biankuang_tijiao));
                tijiao.setTextColor(getResources().getColor(R.color.dingbu_color));
                tijiao.setEnabled(true);
            } else {
                tijiao.setTextColor(getResources().getColor(R.color.tijiao));
                tijiao.setBackground(getResources().getDrawable(R.drawable.biankuang_tijiaoan));
                tijiao.setEnabled(false);
                xuanze.setBackgroundColor(getResources().getColor(R.color.dingbu_color));
                xuanze.setTextColor(getResources().getColor(R.color.shenpiren));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    public void netWorkOld() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        // Only a missing extra, which arrives as null, falls back to doReassign; an empty string
        // is sent as given.
        if (servicename == null) {
            params.addBodyParameter("serviceName", "doReassign");
        } else {
            params.addBodyParameter("serviceName", servicename);
        }
        params.addBodyParameter("data", createJson());
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                // A network failure posts the chongxin event and closes without retrying here.
                SendData chongxin = new SendData();
                chongxin.data = "chongxin";
                EventEngine.post(chongxin);
                finish();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                DataForApprovalBean dataForApprovalBean = null;
                try {
                    // An unparseable body leaves the bean null; the cards are then skipped, but
                    // the finishing steps below still run.
                    dataForApprovalBean = gson.fromJson(responseInfo.result, DataForApprovalBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (dataForApprovalBean != null && dataForApprovalBean.data != null && !ListUtils.isEmpty(dataForApprovalBean.data.cardList)) {
                    for (int i = 0; i < dataForApprovalBean.data.cardList.size(); i++) {
                        // Cards without a group ID get no message. The text is the operator name
                        // plus the phrase for approved, rejected or reassign, and the reassign
                        // text also adds the reassigned names; any other type sends an empty text.
                        if (!TextUtils.isEmpty(dataForApprovalBean.data.cardList.get(i).groupId)) {
                            String contentstr = "";
                            if (!TextUtils.isEmpty(dataForApprovalBean.data.cardList.get(i).approvalType)) {
                                if ("approved".equals(dataForApprovalBean.data.cardList.get(i).approvalType)) {
                                    contentstr = dataForApprovalBean.data.cardList.get(i).operatorName + getString(R.string.tongguo_shenpi);
                                }
                                if ("rejected".equals(dataForApprovalBean.data.cardList.get(i).approvalType)) {
                                    contentstr = dataForApprovalBean.data.cardList.get(i).operatorName + getString(R.string.jujue_shenpi);
                                }
                                if ("reassign".equals(dataForApprovalBean.data.cardList.get(i).approvalType)) {
                                    contentstr = dataForApprovalBean.data.cardList.get(i).operatorName + getString(R.string.chongxinfenpei_shenpi) + dataForApprovalBean.data.cardList.get(i).reassignUserNames;
                                }
                            }
                            new SendMessageUtils(getString(R.string.shenpi_message), dataForApprovalBean.data.cardList.get(i).groupId,
                                    contentstr, "APPROVAL_CARD", null, dataForApprovalBean.data.cardList.get(i).id).requestToken();
                        }
                    }
                }
                sendBroadcast(new Intent().setAction("taskfinish"));
                SendData xiangqing = new SendData();
                xiangqing.data = "xiangqingpizhun";
                if (dataForApprovalBean != null) {
                    xiangqing.message = dataForApprovalBean.returnInfo;
                }
                EventEngine.post(xiangqing);
                // The pending-approval screen is closed through its static instance; any
                // exception, such as one from a null instance, is caught and logged.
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
     * Builds the data field. org.json drops a key whose value is null, so a missing personId or
     * comments leaves that key out instead of sending null.
     */
    public String createJson() {
        JSONObject allDate = new JSONObject();
        try {
            allDate.put("workItemId", workItemId);
            allDate.put("comments", content);
            allDate.put("fprId", personId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return allDate.toString();
    }
}
