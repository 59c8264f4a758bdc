/*
 * Shows a popup list of stages that a lead can be converted to, fetched from the server, and
 * returns the user's choice to the caller. onCreate sets the layout, binds the views, reads the
 * current state and the lead id from the intent extras, starts the fetch and then wires the
 * listeners. The list fills asynchronously once the response arrives. Tapping a row or the "no"
 * button ends the activity with result code 2, returning the chosen entry's value and key, or a
 * fixed string, as extras.
 */
package com.zentario.mobile.view.activity.beautMore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.net.async.ZentarioXutilListCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.NewConvertAdapter;
import com.zentario.mobile.bean.ConvertState;
import com.zentario.mobile.bean.LeadConvers;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.Solution;

import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 转换状态
 */

public class ConvertPupopActivity extends Activity {

    ListView mListView;
    ImageView imgDismiss;
    ImageView imgYes;
    RelativeLayout btnNo;

    /**
     * The current conversion state passed in by the caller. It decides whether imgYes starts
     * visible and is also handed to the adapter.
     */
    private String state;
    private List<ConvertState.State> mList;
    private NewConvertAdapter mAdapter;
    private String leadId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert_pupop);
        ButterKnife.bind(this);
        initData();
        initLister();
    }

    private void initData() {
        // The caller must pass "state", because initLister calls contains() on it.
        state = getIntent().getStringExtra("state");
        leadId = getIntent().getStringExtra("leadId");
        stateData();
    }

    public void initLister() {
        mListView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View itemView,
                                            int position, long id) {
                        // Hides the "no" mark and moves the single check flag to the tapped row,
                        // then redraws the list.
                        imgYes.setVisibility(View.INVISIBLE);
                        setCancelChe();
                        setSelectChe(position);
                        mAdapter.notifyDataSetChanged();

                        Intent intent = new Intent();
                        // A row pick returns both the display value (mName) and its code key
                        // (mCodeKey). The "no" button returns only mName, so mCodeKey is absent in
                        // that case.
                        intent.putExtra("mName", mList.get(position).codevalue);
                        intent.putExtra("mCodeKey", mList.get(position).codekey);
                        setResult(2, intent);
                        finish();
                    }
                });

        // When the state contains the "无" marker or "No", imgYes starts visible; any other state
        // hides it.
        if (state.contains("无") || state.contains("No")) {//否
            imgYes.setVisibility(View.VISIBLE);
        } else {
            imgYes.setVisibility(View.INVISIBLE);
        }
    }

    // 取消listView选中
    public void setCancelChe() {
        // The check flags are static on NewConvertAdapter and indexed by position, so every
        // position up to the list size is cleared before one is set.
        for (int i = 0; i < mList.size(); i++) {
            if (NewConvertAdapter.getChck(i)) {
                NewConvertAdapter.setChck(i, false);
            }
        }
    }

    // ListView选中
    public void setSelectChe(int position) {
        NewConvertAdapter.setChck(position, true);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgDismiss:
                finish();
                break;
            case R.id.btnNo:
                imgYes.setVisibility(View.VISIBLE);
                Intent intent = new Intent();
                // Returns the no_no string resource as the name, with no code key.
                intent.putExtra("mName", getString(R.string.no_no));
                setResult(2, intent);
                finish();
                break;
        }
    }


    /**
     * 获取可转换阶段的数据
     */
    public void stateData() {
        // Servers at or above 13.0.2729 use the JSON service with a lead id in the body. Older
        // servers use the form-posted getLeadConvertCode service, which sends no lead id. For
        // example, version 13.0.3000 compares >= 0 and takes the first branch.
        if (Solution.compareVersion(CApplication.serviceVersion, "13.0.2729") >= 0) {
            RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), getJson());
            CCData.INSTANCE.getCCWSService().getLeadConvers(body).enqueue(new Callback<JsonObject<LeadConvers>>() {
                @Override
                public void onResponse(Call<JsonObject<LeadConvers>> call, Response<JsonObject<LeadConvers>> response) {
                    JsonObject<LeadConvers> body = response.body();
                    // The adapter is built only for a successful response with a non-empty option
                    // list. Otherwise the list stays empty and mList may be null.
                    if(body != null && body.isSuccess()) {
                        LeadConvers leadConvers = body.getData();
                        if(leadConvers != null){
                            mList =  leadConvers.getOptionList();
                            if (null != mList && 0 != mList.size()) {
                                mAdapter = new NewConvertAdapter(ConvertPupopActivity.this, mList, state);
                                mListView.setAdapter(mAdapter);
                            }
                        }

                    }

                }

                @Override
                public void onFailure(Call<JsonObject<LeadConvers>> call, Throwable t) {

                }
            });
        }else {
            RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
            params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
            params.addBodyParameter("serviceName", "getLeadConvertCode");
            HttpXutil.postHttp(params, new ZentarioXutilListCallBack(ConvertState.State.class) {
                @Override
                public void handleSuccess(List result, String info) {
                    mList = result;
                    if (null != mList && 0 != mList.size()) {
                        mAdapter = new NewConvertAdapter(ConvertPupopActivity.this, mList, state);
                        mListView.setAdapter(mAdapter);
                    }
                }

                @Override
                public void handleFailure(String reason) {
                }

            });
        }
    }

    /**
     * Builds {"leadId": ...} for the request body; a null leadId yields {}, and if put throws, the
     * body becomes an empty string.
     */
    private String getJson() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("leadId",leadId);
            return jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
}
