/*
 * Form for creating a chat group, with a name, a description, an access choice and a state choice.
 * Tapping either choice field opens GuanJStateActivity with two localized options and the field's
 * current text, and the picked name comes back through onActivityResult. Saving marks empty
 * required fields. If all are filled, it posts saveChatterGroup with JSON from createJson, and on
 * success opens NewCreatGroupPersionActivity with the returned group id and name. The pickers and
 * createJson share the option labels set in initLanguage.
 */
package com.zentario.mobile.im.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.mobile.R;
import com.zentario.mobile.dao.impl.NewCreateSaveIml;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.activity.GuanJStateActivity;
import com.zentario.mobile.view.activity.NewCreatGroupPersionActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.ZentaRioTitleBar.OnTitleBarClickListener;
import com.litesuits.android.log.Log;
import com.zentario.mobile.bean.NewTaskBean;
import com.zentario.mobile.model.Data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

//创建群组
public class CreatGroupActivity extends BaseActivity implements OnTitleBarClickListener {
    private ZentaRioTitleBar headerbar;
    private EditText zuname, beizhuvalue;
    private TextView fangwenvalue, zhuangtaivalue;
    private LinearLayout container;
    /**
     * Read once when the activity object is created. initLanguage compares it to "en".
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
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
        container = (LinearLayout) findViewById(R.id.container);
        // Runs before any click can happen, because the listeners and createJson read the label
        // fields it sets.
        initLanguage();
        initlistener();
    }

    //初始化多语言
    private void initLanguage() {
        // Any language other than "en", null included, gets the second label set.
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
        fangwenvalue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option carries the same text as label, value and deflangval. The current
                // field text travels as "content", and request code 1111 marks the reply as the
                // access choice.
                List<NewTaskBean.mDlist> guanjian = new ArrayList<NewTaskBean.mDlist>();
                NewTaskBean.mDlist Fdata1 = new NewTaskBean.mDlist();
                Fdata1.label = mGongYong;
                Fdata1.value = mGongYong;
                Fdata1.deflangval = mGongYong;

                NewTaskBean.mDlist Fdata2 = new NewTaskBean.mDlist();
                Fdata2.label = mZhuanYong;
                Fdata2.value = mZhuanYong;
                Fdata2.deflangval = mZhuanYong;
                guanjian.add(Fdata1);
                guanjian.add(Fdata2);
                Intent intent = new Intent(CreatGroupActivity.this, GuanJStateActivity.class);
                intent.putExtra("guanjian", (Serializable) guanjian);
                intent.putExtra("content", fangwenvalue.getText().toString());
                startActivityForResult(intent, 1111);
            }
        });

        zhuangtaivalue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                List<NewTaskBean.mDlist> guanjian = new ArrayList<NewTaskBean.mDlist>();
                NewTaskBean.mDlist Fdata1 = new NewTaskBean.mDlist();
                Fdata1.label = mQiYong;
                Fdata1.value = mQiYong;
                Fdata1.deflangval = mQiYong;

                NewTaskBean.mDlist Fdata2 = new NewTaskBean.mDlist();
                Fdata2.label = mGuiDnag;
                Fdata2.value = mGuiDnag;
                Fdata2.deflangval = mGuiDnag;
                guanjian.add(Fdata1);
                guanjian.add(Fdata2);
                Intent intent = new Intent(CreatGroupActivity.this, GuanJStateActivity.class);
                intent.putExtra("guanjian", (Serializable) guanjian);
                intent.putExtra("content", zhuangtaivalue.getText().toString());
                // Code 2222 marks the state choice, though onActivityResult sends every OK result
                // whose code isn't 1111 to this field.
                startActivityForResult(intent, 2222);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mNames stays empty when no intent comes back, and becomes null if the intent lacks
        // "guanjianname".
        String mNames = "";
        if (data != null) {
            mNames = data.getStringExtra("guanjianname");
        }
        // Only RESULT_OK updates a field. Code 1111 fills the access field and any other code
        // fills the state field, so a cancelled picker leaves both unchanged.
        if (resultCode == RESULT_OK && requestCode == 1111) {
            fangwenvalue.setText(mNames);
        } else if (resultCode == RESULT_OK) {
            zhuangtaivalue.setText(mNames);
        }
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
        // Each empty required field gets the highlight background. This method never clears the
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
        // Saves only when name, access and state all have text, otherwise it shows the container
        // view. The description may be empty.
        if (zuname.getText() != null && !("".equals(zuname.getText())) && zuname.getText().length() > 0
                && fangwenvalue.getText().length() > 0 && zhuangtaivalue.getText().length() > 0 && fangwenvalue.getText() != null && !"".equals(fangwenvalue.getText()) && zhuangtaivalue.getText() != null && !"".equals(zhuangtaivalue.getText())) {
            setSaveHttp();
        } else {
            container.setVisibility(View.VISIBLE);
        }
    }

    private void setSaveHttp() {
        // The parameters go in the POST body. The logged URL only mirrors them and is not what
        // gets sent.
        final RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "saveChatterGroup");
        params.addBodyParameter("data", createJson());
        Log.d("request", UrlManager.getInterfaceUrl() + "?serviceName=saveChatterGroup&data=" + createJson());
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<Data>(Data.class) {

            // NewCreateSaveIml is updated first. Then NewCreatGroupPersionActivity receives the
            // response's groupid and the typed name, and this form finishes so Back does not
            // return to it.
            @Override
            public void handleSuccess(Data data, String resp) {
                NewCreateSaveIml.getInstance().setCreatgroup();
                Intent intent = new Intent(CreatGroupActivity.this, NewCreatGroupPersionActivity.class);
                intent.putExtra("groupid", data.groupid);
                String name = zuname.getText().toString();
                intent.putExtra("groupname", name);
                startActivity(intent);
                finish();
            }

            // The failure message is shown as a short toast, and the form stays open for another
            // try.
            @Override
            public void handleFailure(String ex) {
                Toast.makeText(CreatGroupActivity.this, ex, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the data payload from the name, the description, and two mapped values: groupType
     * becomes "public" or "private" by matching the access field against the current labels, and
     * archived becomes the string "true" or "false" by matching the state field. A field that
     * matches neither label leaves its key out. For example, access "Private" under "en" gives
     * groupType private.
     */
    public String createJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", zuname.getText());
            jsonObject.put("description", beizhuvalue.getText());
            if (mGongYong.equals(fangwenvalue.getText().toString())) {
                jsonObject.put("groupType", "public");

            } else if (mZhuanYong.equals(fangwenvalue.getText().toString())) {
                jsonObject.put("groupType", "private");
            }
            if (mQiYong.equals(zhuangtaivalue.getText().toString())) {
                jsonObject.put("archived", "false");
            } else if (mGuiDnag.equals(zhuangtaivalue.getText().toString())) {
                jsonObject.put("archived", "true");
            }
        } catch (JSONException e) {
            // A JSONException only prints a stack trace, and the keys set before it still go out.
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

}
