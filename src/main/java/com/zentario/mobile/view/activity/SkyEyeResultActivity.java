/*
 * Shows one record chosen from a search. It reads a SearchEntity ("DATA") and a JSON string
 * ("JsonData") from the launching intent. When the entity has a non-empty id, it posts a
 * "queryTycDetail" request and fills the TextViews from the typed reply, keeping that reply's
 * "data"/"result" JSON object with its two timestamps rewritten as yyyy-MM-dd text. If the request
 * fails, the same views are filled from the entity instead. The khmc_ht button opens
 * MasterSalveActivity with tag "1". The qbsj_ht button asks for confirmation first, then GetHT
 * posts "queryTycRelation" and maps field values, taken from the stored JSON object or else from
 * the intent's JSON string, into a map sent with tag "2".
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.util.DateUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.dialog.BackTrueDialog;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.model.SearchEntity;
import com.zentario.mobile.model.SearchEyeDetailEntity;
import com.zentario.mobile.model.SearchEyeDuiYingEntity;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;

import java.io.Serializable;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

import butterknife.Bind;

public class SkyEyeResultActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener{

    @Bind(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @Bind(R.id.skyname)
    TextView skyname;
    @Bind(R.id.skyperson)
    TextView skyperson;
    @Bind(R.id.skymoney)
    TextView skymoney;
    @Bind(R.id.zuzhi_value)
    TextView zuzhi_value;
    @Bind(R.id.shehui_value)
    TextView shehui_value;
    @Bind(R.id.zhuceadd_easy_value)
    TextView zhuceadd_easy_value;
    @Bind(R.id.zhuceadd_value)
    TextView zhuceadd_value;
    @Bind(R.id.zhucetime_value)
    TextView zhucetime_value;
    @Bind(R.id.company_code_value)
    TextView company_code_value;
    @Bind(R.id.company_type_value)
    TextView company_type_value;
    @Bind(R.id.dengji_value)
    TextView dengji_value;
    @Bind(R.id.jingying_value)
    TextView jingying_value;
    @Bind(R.id.hezhun_time_value)
    TextView hezhun_time_value;
    @Bind(R.id.zhuce_value)
    TextView zhuce_value;
    @Bind(R.id.yewu_value)
    TextView yewu_value;
    @Bind(R.id.dianhua_value)
    TextView dianhua_value;
    @Bind(R.id.chuanzhen_value)
    TextView chuanzhen_value;
    @Bind(R.id.email_value)
    TextView email_value;
    @Bind(R.id.url_value)
    TextView url_value;
    @Bind(R.id.weibo_value)
    TextView weibo_value;
    @Bind(R.id.youbian_value)
    TextView youbian_value;
    /**
     * Name copied from the intent's entity. It fills skyname when the detail reply has no name,
     * and on request failure.
     */
    String names;
    SearchEntity searchEntity;
    /**
     * Sent as "id" in the detail request and passed to MasterSalveActivity with tag "1". It stays
     * null when the intent carries no entity.
     */
    public String id;
    SearchEyeDetailEntity dataAll = new SearchEyeDetailEntity();
    /**
     * Null until a detail reply is parsed. It then holds the reply's "result" object, and GetHT
     * reads field values from it in preference to jsondata.
     */
    JSONObject json = null;
    @Bind(R.id.khmc_ht)
    TextView khmc_ht;
    @Bind(R.id.qbsj_ht)
    TextView qbsj_ht;
    /**
     * Raw string from the "JsonData" extra. GetHT parses it only while json is null.
     */
    String jsondata;
    @Override
    public int getLayoutId() {
        return R.layout.activity_sky_eye_result;
    }
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initData();
        initListener();
    }

    private void initListener() {
        headerbar.setOnTitleBarClickListener(this);
        // Opens MasterSalveActivity with tag "1", the record id and the displayed name. Appending
        // "" turns the CharSequence from getText into a String. FLAG_ACTIVITY_CLEAR_TOP closes any
        // activities above an existing MasterSalveActivity in the task.
        khmc_ht.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(SkyEyeResultActivity.this, MasterSalveActivity.class);
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                in.putExtra("tag", "1");
                in.putExtra("id", id);
                in.putExtra("name",skyname.getText()+"");
                startActivity(in);
            }
        });
        qbsj_ht.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown first and configured afterwards. Its right button dismisses
                // it and starts GetHT; its left button only dismisses it.
                final BackTrueDialog backTrueDialog = new BackTrueDialog(SkyEyeResultActivity.this, R.style.DialogLoadingTheme);
                backTrueDialog.show();
                backTrueDialog.setNoTitle();
                backTrueDialog.setTextTitle(getString(R.string.tianyanchahuitian));
                backTrueDialog.SetTureText(getString(R.string.queding));
                backTrueDialog.setLeftClick(new BackTrueDialog.BackTrue() {
                    @Override
                    public void rightBt() {
                        backTrueDialog.dismiss();
                        GetHT();
                    }
                    @Override
                    public void leftBt() {
                        backTrueDialog.dismiss();
                    }
                });

            }
        });
    }

    private void initData() {
        // If there is no "DATA" entity, no request is made, id stays null, and the views keep
        // their layout contents.
        searchEntity= (SearchEntity) getIntent().getSerializableExtra("DATA");
        jsondata = getIntent().getStringExtra("JsonData");
        if (searchEntity != null){
            id= searchEntity.id;
            names =searchEntity.name;
            // A null or empty id skips the request, so neither callback below ever runs for this
            // screen.
            if (id!=null && !"".equals(id)){
                requestData();
            }
        }
    }
    private void requestData() {
        // The detail request sends three body parameters: the server binding, the service name and
        // the record id.
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "queryTycDetail");
        params.addBodyParameter("id",id);
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<SearchEyeDetailEntity.SearchEyeDetailChild>(SearchEyeDetailEntity.SearchEyeDetailChild.class) {
            @Override
            public void handleSuccess(SearchEyeDetailEntity.SearchEyeDetailChild result, String jsonStr) {
                // Views are filled only when the reason is "ok" and a result object is present.
                // Any other reply leaves the screen as it was.
                if (result!=null && "ok".equals(result.reason) && result.result != null){
                    try {
                        // The raw reply is parsed separately to keep its "data"→"result" object in
                        // json. Any exception here is swallowed, and the view filling below still
                        // runs from the typed result.
                        JSONObject object = new JSONObject(jsonStr);
                        json = object.optJSONObject("data");
                        json = json.optJSONObject("result");
                        dataAll.data = result;
                    }catch (Exception e){

                    }

                    if (!TextUtils.isEmpty(result.result.creditCode)){
                        shehui_value.setText(result.result.creditCode);
                    }
                    // Appending "" to id always gives non-empty text, so this check always passes
                    // and the field is always written.
                    if (!TextUtils.isEmpty(result.result.id+"")){
                        company_code_value.setText(result.result.id+"");
                    }
                    if (!TextUtils.isEmpty(result.result.regNumber)){
                        zhuce_value.setText(result.result.regNumber);
                    }
                    if (!TextUtils.isEmpty(result.result.phoneNumber)){
                        dianhua_value.setText(result.result.phoneNumber);
                    }
                    if (!TextUtils.isEmpty(result.result.regCapital)){
                        // The capital value is shown after the R.string.ziben label text.
                        skymoney.setText(getString(R.string.ziben)+ result.result.regCapital);
                    }
                    if (!TextUtils.isEmpty(result.result.regInstitute)){
                        dengji_value.setText(result.result.regInstitute);
                    }
                    // The reply's name wins. Otherwise the name carried in the intent is shown.
                    if (!TextUtils.isEmpty(result.result.name)){
                        skyname.setText(result.result.name);
                    }else {
                        skyname.setText(names);
                    }
                    // The registered location fills two views.
                    if (!TextUtils.isEmpty(result.result.regLocation)){
                        zhuceadd_easy_value.setText(result.result.regLocation);
                        zhuceadd_value.setText(result.result.regLocation);
                    }
                    if (!TextUtils.isEmpty(result.result.industry)){
                    }
                    // As with id, appending "" makes this check always pass. The timestamp is
                    // shown as yyyy-MM-dd and is also written back into json under the same key,
                    // so GetHT later sends the formatted date rather than the number. A
                    // ParseException blanks the view.
                    if (!TextUtils.isEmpty(result.result.approvedTime+ "")){
                        try {
                            long time = result.result.approvedTime;
                            hezhun_time_value.setText(DateUtils.longToString(time, "yyyy-MM-dd"));
                            if (json != null) {
                                try {
                                    json.put("approvedTime",DateUtils.longToString(time, "yyyy-MM-dd"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }catch (ParseException e){
                            e.printStackTrace();
                            hezhun_time_value.setText("");
                        }
                    }
                    if (!TextUtils.isEmpty(result.result.orgApprovedInstitute)){
                    }
                    if (!TextUtils.isEmpty(result.result.businessScope)){
                        yewu_value.setText(result.result.businessScope);
                    }
                    if (!TextUtils.isEmpty(result.result .orgNumber)){
                        zuzhi_value.setText( result.result .orgNumber);
                    }
                    // Handled the same way as approvedTime: the formatted date goes both to the
                    // view and into json under "estiblishTime".
                    if (!TextUtils.isEmpty(result.result.estiblishTime+ "")){
                        try {
                            long time = result.result.estiblishTime;
                            zhucetime_value.setText(DateUtils.longToString(time, "yyyy-MM-dd"));
                            if (json != null) {
                                try {
                                    json.put("estiblishTime",DateUtils.longToString(time, "yyyy-MM-dd"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }catch (ParseException e){
                            e.printStackTrace();
                            zhucetime_value.setText("");
                        }
                    }
                    if (!TextUtils.isEmpty(result.result.regStatus)){
                        jingying_value.setText(result.result.regStatus);
                    }
                    if (!TextUtils.isEmpty(result.result.actualCapital)){
                    }
                    if (!TextUtils.isEmpty(result.result.websiteList)){
                        url_value.setText(result.result.websiteList);
                    }
                    if (!TextUtils.isEmpty(result.result.companyOrgType)){
                        company_type_value.setText(result.result.companyOrgType);
                    }
                    if (!TextUtils.isEmpty(result.result.legalPersonName)){
                        // The legal person's name is shown after the R.string.daibiao_faren label
                        // text.
                        skyperson.setText(getString(R.string.daibiao_faren)+result.result.legalPersonName);
                    }
                }
            }
            @Override
            public void handleFailure(String result) {
                skyname.setText(names);
                if (searchEntity!=null){
                    jingying_value.setText(searchEntity.regStatus);
                    zhuce_value.setText(searchEntity.regNumber);
                    zuzhi_value.setText(searchEntity.orgNumber);
                    shehui_value.setText(searchEntity.creditCode);
                    company_code_value.setText(searchEntity.id+"");
                    skymoney.setText(getString(R.string.ziben)+searchEntity.regCapital);
                    if (!TextUtils.isEmpty(searchEntity.name)){
                        skyname.setText(searchEntity.name);
                    }else {
                        skyname.setText(names);
                    }
                    // The entity's establish time is a string and is converted with
                    // StringToString5. Any exception from the conversion blanks the view.
                    if (!TextUtils.isEmpty(searchEntity.estiblishTime)){
                        try {
                            zhucetime_value.setText(DateUtils.StringToString5(searchEntity.estiblishTime));
                            // json is only filled by a successful detail request
                            if (json != null) {
                                try {
                                    json.put("estiblishTime",DateUtils.StringToString5(searchEntity.estiblishTime));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            zhucetime_value.setText("");
                        }
                    }
                    // The legal person's name is shown after the same label used on the success
                    // path.
                    skyperson.setText(getString(R.string.daibiao_faren)+searchEntity.legalPersonName);
                }

            }
        });
    }

    /**
     * Posts "queryTycRelation" with only the binding and the service name; no record id is sent.
     * The reply decides between a field map (tag "2") and the plain id/name hand-off (tag "1").
     */
    private void GetHT() {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "queryTycRelation");
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<SearchEyeDuiYingEntity.SearchEyeDuiYingChild>(SearchEyeDuiYingEntity.SearchEyeDuiYingChild.class) {
            @Override
            public void handleSuccess(SearchEyeDuiYingEntity.SearchEyeDuiYingChild result, String jsonStr) {
                Map<String,String> data = new HashMap<>();
                // The map is built only if the reply has at least one relation and some JSON
                // source exists, either the stored json object or a non-empty jsondata string.
                if (result!=null && result.relation!=null && result.relation.size()>0 && (json!=null || !TextUtils.isEmpty(jsondata))){
                    for (int i = 0; i < result.relation.size(); i++) {
                        for (int j = 0; j < result.list_tyc.size(); j++) {
                            // Each relation is matched to every list_tyc entry whose id equals its
                            // tianyanchaFieldId. The matched apiname is used as the JSON key, and
                            // the value is stored under the relation's accountFieldId. Example:
                            // relation {tianyanchaFieldId "7", accountFieldId "A"} with list_tyc
                            // {id "7", apiname "regNumber"} puts "A" →
                            // json.optString("regNumber"), which is "" if that key is absent. A
                            // repeated accountFieldId keeps the last match.
                            if (!TextUtils.isEmpty(result.relation.get(i).tianyanchaFieldId)
                                    && result.relation.get(i).tianyanchaFieldId.equals(result.list_tyc.get(j).id)){
                                if (json!=null){
                                    data.put(result.relation.get(i).accountFieldId,json.optString(result.list_tyc.get(j).apiname));
                                }else{
                                    // jsondata is parsed again for each match. If the parse fails,
                                    // that entry is skipped and the loop goes on.
                                    JSONObject js = null;
                                    try {
                                        js = new JSONObject(jsondata);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (js!=null){
                                        data.put(result.relation.get(i).accountFieldId,js.optString(result.list_tyc.get(j).apiname));
                                    }
                                }
                            }
                        }
                    }
                    // The HashMap is passed as a Serializable extra together with tag "2".
                    Intent in = new Intent(SkyEyeResultActivity.this,MasterSalveActivity.class);
                    in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    in.putExtra("tag","2");
                    in.putExtra("data",(Serializable) data);
                    startActivity(in);
                }else{
                    // Same hand-off as the khmc_ht button: tag "1" with the id and the displayed
                    // name.
                    Intent in = new Intent(SkyEyeResultActivity.this, MasterSalveActivity.class);
                    in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    in.putExtra("tag", "1");
                    in.putExtra("id", id);
                    in.putExtra("name",skyname.getText()+"");
                    startActivity(in);
                }
            }

            @Override
            public void handleFailure(String result) {
                // A failed relation request also falls back to the tag "1" hand-off.
                Intent in = new Intent(SkyEyeResultActivity.this, MasterSalveActivity.class);
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                in.putExtra("tag", "1");
                in.putExtra("id", id);
                in.putExtra("name",skyname.getText()+"");
                startActivity(in);
            }
        });
    }

    @Override
    public void onClickLeft(View view) {
        finish();
    }

    @Override
    public void onClickRight(View view) {

    }
}
