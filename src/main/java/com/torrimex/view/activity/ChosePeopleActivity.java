/*
 * Lets the user pick a person to reassign a work item to, then sends that reassignment to the
 * server. onCreate reads workItemId, comments and serviceName from the launching intent and keeps
 * the submit view disabled. Tapping the choose view starts ChosePerson for a result, and
 * onActivityResult stores the returned userId, enabling submit only when that id is non-empty.
 * Submitting calls netWorkOld, which POSTs the binding, a service name and the JSON from
 * createJson. Either reply posts a SendData event on EventEngine and finishes this screen.
 */
package com.torrimex.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.SendData;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.activity.ChosePerson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.litesuits.android.async.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ChosePeopleActivity extends Activity {
    private ImageView bar_back;
    public TextView tijiao;
    public TextView xuanze;
    public String workItemId;//工作标记id
    public String  personId;//重新指定人的id
    public String  content;//内容
    /**
     * Stays null when the caller passes no serviceName extra; netWorkOld then sends doReassign
     * instead.
     */
    private String servicename = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_people);
        tijiao= (TextView) findViewById(R.id.bar_right);
        xuanze= (TextView) findViewById(R.id.btnApprovalPerson);
        bar_back= (ImageView) findViewById(R.id.bar_back);
        // Submit stays off until onActivityResult receives a non-empty userId, so the submit tap
        // cannot run before a person has been chosen.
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
                // Disabled before the request so repeated taps cannot send it twice; it is not
                // re-enabled, because both callbacks finish the activity.
                tijiao.setEnabled(false);
                tijiao.setText(getResources().getString(R.string.chulizhong));
                netWorkOld();

            }
        });
        xuanze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(ChosePeopleActivity.this,ChosePerson.class);
                // Request code 0 is not checked on return: onActivityResult acts on any RESULT_OK.
                startActivityForResult(intent,0);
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
        // Only RESULT_OK changes state; a cancelled pick leaves the previous person and button
        // state as they were.
        switch (resultCode){
            case Activity.RESULT_OK:
                String name=data.getStringExtra("name");
                personId = data.getStringExtra("userId");
                Log.d("AAAAAAAAAAAAAAAAAA",name);
                // An empty userId restores the disabled submit styling, so submit can be switched
                // off again after an earlier pick.
                if (personId.length()>0){
                    xuanze.setText(name);
                    xuanze.setBackgroundColor(0x00000000);
                    xuanze.setTextColor(getResources().getColor(R.color.shenpiren));
                    tijiao.setBackground(getResources().getDrawable(R.drawable.biankuang_tijiao));
                    tijiao.setTextColor(getResources().getColor(R.color.dingbu_color));
                    tijiao.setEnabled(true);
                }else {
                    tijiao.setTextColor(getResources().getColor(R.color.tijiao));
                    tijiao.setBackground(getResources().getDrawable(R.drawable.biankuang_tijiaoan));
                    tijiao.setEnabled(false);
                    xuanze.setBackgroundColor(getResources().getColor(R.color.dingbu_color));
                    xuanze.setTextColor(getResources().getColor(R.color.shenpiren));
                }

                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void netWorkOld(){
        HttpUtils httpUtils=new HttpUtils();
        RequestParams params=new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        if (servicename == null) {
            params.addBodyParameter("serviceName", "doReassign");
        }else {
            params.addBodyParameter("serviceName", servicename);
        }
        params.addBodyParameter("data",createJson());
        // Both callbacks finish this screen, so the disabled button and its in-progress text are
        // never reset.
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                SendData sendData=new SendData();
                // Failure still finishes the screen; EventEngine listeners receive this marker
                // instead of the success one.
                sendData.data="chongxin";
                EventEngine.post(sendData);
                ChosePeopleActivity.this.finish();
            }
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.d("-------------------------","张三"+responseInfo);
                // On success the taskfinish broadcast and the SendData event both go out before
                // the activity finishes.
                ChosePeopleActivity.this.sendBroadcast(new Intent().setAction("taskfinish"));
                SendData sendData=new SendData();
                sendData.data="xiangqingpizhun";
                EventEngine.post(sendData);
                try {
                    // ApprovalPendingActivity.instance is a static reference; if it is null, the
                    // resulting NullPointerException is caught here so this screen still finishes.
                    ApprovalPendingActivity.instance.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ChosePeopleActivity.this.finish();
            }
        });
    }

    /**
     * Builds the data body from the three fields; org.json leaves out any key whose value is null,
     * so an absent comments extra simply does not appear.
     */
    public String createJson(){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("workItemId",workItemId);
            jsonObject.put("comments",content);
            jsonObject.put("fprId",personId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
