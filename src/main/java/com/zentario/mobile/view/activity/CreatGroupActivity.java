/*
 * Collects a new chat group's name, description, access type and status, posts them to the server,
 * and on success opens the member-picking screen for the new group. Access type and status are
 * chosen in GuanJStateActivity, which receives a two-option list and the current text; request
 * codes 1111 and 2222 route its returned "guanjianname" back to the right field. The option labels
 * are fixed from the runtime language, and createJson maps those same label strings back to server
 * values, so the two must stay identical. Saving first checks the three required fields and sends
 * the request only when all have text.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.mobile.R;
import com.zentario.mobile.asr.AsrRecognizerService;
import com.zentario.mobile.bean.NewTaskBean;
import com.zentario.mobile.dao.impl.NewCreateSaveIml;
import com.zentario.mobile.dialog.SpeechToTextDialog;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.model.Data;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.widget.ZentaRioTitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

//沟通——创建群组第一界面
public class CreatGroupActivity extends FragmentActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    private ZentaRioTitleBar headerbar;
    private EditText zuname, beizhuvalue;
    private TextView fangwenvalue, zhuangtaivalue;
    private LinearLayout container;
    private ImageView asrVoice;
    private TextView tvNum;
    /**
     * Read once when the activity instance is created, so a later language change does not relabel
     * the options until the activity is recreated.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * These four labels are both shown to the user and compared in createJson; they are set only
     * in initLanguage, so that must run before any picker opens or a save happens.
     */
    private String mGongYong;
    private String mZhuanYong;
    private String mQiYong;
    private String mGuiDnag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_group);
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setRightText(getResources().getString(R.string.baocun));
        headerbar.setmLeftText(getResources().getString(R.string.quxiaonew));
        zuname = (EditText) findViewById(R.id.zuname);
        beizhuvalue = (EditText) findViewById(R.id.beizhuvalue);
        fangwenvalue = (TextView) findViewById(R.id.fangwenvalue);
        zhuangtaivalue = (TextView) findViewById(R.id.zhuangtaivalue);
        container = findViewById(R.id.container);
        asrVoice = findViewById(R.id.asr_voice);
        tvNum = findViewById(R.id.tvNum);
        initLanguage();
        initlistener();
    }

    private void initLanguage() {
        // Only the exact value "en" selects English; any other value, including null, gives the
        // Chinese labels.
        if ("en".equals(mEns)) {
            mGongYong = "Public";
            mZhuanYong = "Private";
            mQiYong = "Activity";
            mGuiDnag = "Archive";
        } else {
            mGongYong = "公用";
            mZhuanYong = "专用";
            mQiYong = "启用";
            mGuiDnag = "归档";
        }
    }

    private void initlistener() {
        fangwenvalue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // label, value and deflangval all carry the same display text, so whichever field
                // the picker hands back matches a label createJson recognises.
                List<NewTaskBean.mDlist> pList = new ArrayList<NewTaskBean.mDlist>();
                NewTaskBean.mDlist mDlist = new NewTaskBean.mDlist();
                mDlist.label = mGongYong;
                mDlist.value = mGongYong;
                mDlist.deflangval = mGongYong;
                NewTaskBean.mDlist TwomDlist = new NewTaskBean.mDlist();
                TwomDlist.label = mZhuanYong;
                TwomDlist.value = mZhuanYong;
                TwomDlist.deflangval = mZhuanYong;

                pList.add(mDlist);
                pList.add(TwomDlist);
                Intent intent = new Intent(CreatGroupActivity.this, GuanJStateActivity.class);
                intent.putExtra("guanjian", (Serializable) pList);
                intent.putExtra("content", fangwenvalue.getText().toString());
                // Code 1111 is the one onActivityResult checks to send the result to the access
                // field.
                startActivityForResult(intent, 1111);
            }
        });
        zhuangtaivalue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                List<NewTaskBean.mDlist> pList = new ArrayList<NewTaskBean.mDlist>();
                NewTaskBean.mDlist mDlist = new NewTaskBean.mDlist();
                mDlist.label = mQiYong;
                mDlist.value = mQiYong;
                mDlist.deflangval = mQiYong;
                NewTaskBean.mDlist TwomDlist = new NewTaskBean.mDlist();
                TwomDlist.label = mGuiDnag;
                TwomDlist.value = mGuiDnag;
                TwomDlist.deflangval = mGuiDnag;

                pList.add(mDlist);
                pList.add(TwomDlist);
                Intent intent = new Intent(CreatGroupActivity.this, GuanJStateActivity.class);
                intent.putExtra("guanjian", (Serializable) pList);
                intent.putExtra("content", zhuangtaivalue.getText().toString());
                // onActivityResult has no explicit check for 2222; it sends every OK result that
                // is not 1111 to the status field.
                startActivityForResult(intent, 2222);

            }
        });

        asrVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remaining room under the 255-character limit is passed to the voice dialog; for
                // example, a 200-character description leaves 55.
                int asrNumCanFill = 255 - beizhuvalue.getText().length();
                AsrRecognizerService.Companion.openAsrDialog(CreatGroupActivity.this, asrNumCanFill,
                        new SpeechToTextDialog.SpeechTextListener() {
                    @Override
                    public void onResult(CharSequence text) {
                        // Recognised text is inserted at the cursor rather than appended, and the
                        // cursor is then moved to the end.
                        int selectionStart = beizhuvalue.getSelectionStart();
                        beizhuvalue.getText().insert(selectionStart, text);
                        beizhuvalue.setSelection(beizhuvalue.getText().length());
                    }
                });
            }
        });
        beizhuvalue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows typed count and remaining room, e.g. 250 characters gives "250/5"; at 255
                // or more the remainder is zero or less, so the microphone is greyed out and
                // disabled.
                int asrNumCanFill = 255 - s.length();
                tvNum.setText(s.length() + "/" + asrNumCanFill);
                asrVoice.setColorFilter(asrNumCanFill <= 0 ? Color.GRAY : Color.parseColor("#343E79"));
                asrVoice.setEnabled(asrNumCanFill > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stays empty when the picker returns no data Intent.
        String onepice = "";
        if (data != null) {
            onepice = data.getStringExtra("guanjianname");
        }
        // Only the access picker uses 1111; every other OK result updates the status field.
        if (resultCode == RESULT_OK && requestCode == 1111) {
            fangwenvalue.setText(onepice);
        } else if (resultCode == RESULT_OK) {
            zhuangtaivalue.setText(onepice);
        }

    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
        // Each empty required field gets the highlight background; nothing here removes the
        // highlight once the field is filled.
        if (zuname.getText() == null || "".equals(zuname.getText()) || zuname.getText().length() <= 0) {
            zuname.setBackgroundResource(R.drawable.bitianmeitian);
        }
        if (fangwenvalue.getText() == null || "".equals(fangwenvalue.getText()) || fangwenvalue.getText().length() <= 0) {
            fangwenvalue.setBackgroundResource(R.drawable.bitianmeitian);
        }
        if (zhuangtaivalue.getText() == null || "".equals(zhuangtaivalue.getText()) || zhuangtaivalue.getText().length() <= 0) {
            zhuangtaivalue.setBackgroundResource(R.drawable.bitianmeitian);
        }
        // If any of name, access or status is empty, the container is shown and no request is
        // sent; the description is optional.
        if (zuname.getText() == null || "".equals(zuname.getText()) || zuname.getText().length() <= 0 || fangwenvalue.getText().length() <= 0 || zhuangtaivalue.getText().length() <= 0 || fangwenvalue.getText() == null || "".equals(fangwenvalue.getText()) || zhuangtaivalue.getText() == null || "".equals(zhuangtaivalue.getText())) {
            container.setVisibility(View.VISIBLE);
        } else {
            setSaveHttp();
        }
    }

    //跳转 NewCreatGroupPersionActivity
    private void setSaveHttp() {
        // The server binding, the service name and the JSON payload go as form body parameters to
        // the shared interface URL.
        RequestParams requestParams = new RequestParams(UrlManager.getInterfaceUrl());
        requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.addBodyParameter("serviceName", "saveChatterGroup");
        requestParams.addBodyParameter("data", createJson());
        // The binding is masked in the log; createJson runs a second time here and reads the
        // fields again to build the logged payload.
        LogUtils.d("request", UrlManager.getInterfaceUrl() + "?binding=***" + "&serviceName=saveChatterGroup&data=" + createJson());

        HttpXutil.postHttp(requestParams, new ZentarioXutilCallBack<Data>(Data.class) {
            @Override
            public void handleSuccess(Data data, String jsonString) {
                // Records the creation before navigating; the next screen gets the server's group
                // id and the name typed in this form.
                NewCreateSaveIml.getInstance().setCreatgroup();
                Intent intent = new Intent(CreatGroupActivity.this, NewCreatGroupPersionActivity.class);
                intent.putExtra("groupid", data.groupid);
                intent.putExtra("groupname", zuname.getText().toString());
                startActivity(intent);
                // Closing the form means going back from the member screen does not return here.
                finish();
            }

            // On failure the message is shown; the form stays open with its input intact.
            @Override
            public void handleFailure(String jsonString) {
                Toast.makeText(CreatGroupActivity.this, jsonString, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * groupType and archived are added only when the shown text equals one of the option labels;
     * any other text leaves those keys out. Name and description are always sent.
     */
    public String createJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", zuname.getText());
            json.put("description", beizhuvalue.getText());
            if (mGongYong.equals(fangwenvalue.getText().toString())) {
                // The comparison uses the current language's label, so "Public" or 公用 both become
                // "public".
                json.put("groupType", "public");
            } else if (mZhuanYong.equals(fangwenvalue.getText().toString())) {
                json.put("groupType", "private");
            }
            if (mQiYong.equals(zhuangtaivalue.getText().toString())) {
                // archived is sent as the strings "false" or "true", not as JSON booleans.
                json.put("archived", "false");
            } else if (mGuiDnag.equals(zhuangtaivalue.getText().toString())) {
                json.put("archived", "true");
            }
        } catch (JSONException e) {
            // A JSONException is only printed; whatever keys were already added are still
            // returned.
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Besides the superclass handling, permission results are forwarded to the speech service.
        AsrRecognizerService.Companion.notifyPermissionsChange(permissions,grantResults);
    }
}
