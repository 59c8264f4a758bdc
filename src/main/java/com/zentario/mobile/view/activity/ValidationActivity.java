/*
 * Shows a screen where the user types a security code and posts it, with the server binding from
 * RunTimeManager and the service name "mfaVerification", to the interface URL. A positive reply
 * opens MainUIActivity with "activity.from" set to 2; any other reply only shows the server's
 * returnInfo. The title, the empty-code toast and the loading text switch between English and
 * Chinese on mEns. onCreate builds showDialog before it wires the listeners, because sendHttp
 * shows and dismisses that dialog.
 */
package com.zentario.mobile.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.SafteCodeBean;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.UtilsShowDialog;
import com.zentario.mobile.view.main.MainUIActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.xutils.http.RequestParams;

public class ValidationActivity extends Activity {
    public View mBtnBack;
    public EditText etScode;
    Button safteySubmat;
    public TextView bar_title_text;
    /**
     * Read once, when the activity instance is constructed, so a language change made later is not
     * seen by this screen.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    private UtilsShowDialog showDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.validation_activity);
        showDialog = new UtilsShowDialog(this);
        initView();
        initListener();
    }

    private void initView(){
        mBtnBack = findViewById(R.id.mBtnBack);
        etScode = (EditText) findViewById(R.id.etScode);
        safteySubmat = (Button) findViewById(R.id.safteySubmat);
        bar_title_text = (TextView) findViewById(R.id.bar_title_text);
        if("en".equals(mEns)){
            bar_title_text.setText("Bind device binding device");
        }else{
            bar_title_text.setText("绑定设备");
        }
    }

    private void initListener(){
        mBtnBack.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                ValidationActivity.this.finish();
            }
        });

        safteySubmat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Trimming makes input of only spaces count as empty: "  " becomes "" and sendHttp
               // shows the toast without sending a request.
               String code = etScode.getText().toString().trim();
                sendHttp(code);
            }
        });
    }

    public void sendHttp(String code){
        if("".equals(code)) {
            if ("en".equals(mEns)) {
                Toast.makeText(this, "The security code is empty", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(this, "安全码为空", Toast.LENGTH_SHORT).show();
            }
        }else{
            if("en".equals(mEns)){
            showDialog.onShowLoadingDialog("loading...");
            }else{
            showDialog.onShowLoadingDialog("正在加载...");
            }
        // The loading dialog is shown before the request and dismissed in both handleSuccess and
        // handleFailure.
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName","mfaVerification");
        params.addBodyParameter("verificationCode",code);
            // The callback is typed for Datasa, but the flag and message mJudge reads belong to
            // SafteCodeBean, so the raw sourceResult is parsed again as a whole SafteCodeBean.
            HttpXutil.postHttp(params, new ZentarioXutilCallBack<SafteCodeBean.Datasa>(SafteCodeBean.Datasa.class) {
                @Override
                public void handleSuccess(SafteCodeBean.Datasa data, String sourceResult) {
                    showDialog.onDismissLoadingDialog();
                   SafteCodeBean safteCodeBean;
                   try {
                       safteCodeBean = new Gson().fromJson(sourceResult, SafteCodeBean.class);
                   } catch (JsonParseException e) {
                       // On a parse failure only the dialog is dismissed; the user gets no message
                       // and the screen stays.
                       safteCodeBean = null;
                   }
                   if (safteCodeBean != null) {
                       mJudge(safteCodeBean);
                   }
                }

                @Override
                public void handleFailure(String strMsg) {
                    showDialog.onDismissLoadingDialog();
                    Toast.makeText(ValidationActivity.this,strMsg,Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public void mJudge(SafteCodeBean safteCodeBean){
        // This activity is not finished in either branch, so going back from the main screen
        // returns here.
        if(safteCodeBean.result){
            Intent intent = new Intent(this, MainUIActivity.class);
            intent.putExtra("activity.from", 2);
            startActivity(intent);
            Toast.makeText(this, safteCodeBean.returnInfo, Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(this, safteCodeBean.returnInfo, Toast.LENGTH_SHORT).show();
        }
    }
}
