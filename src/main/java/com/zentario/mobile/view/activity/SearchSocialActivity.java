/*
 * Lists the entries returned by queryFacebookOrTwitterOrLinkedin for one record and filters them
 * locally as the user types. onCreate picks a title from the name extra and sends the request with
 * the mRecordId extra. The reply is kept in dataList and shown through a new SearchSocialAdapter.
 * Each text change then either filters dataList into refdataList or, when the text is empty, hands
 * the full list back to the adapter, with no further request.
 */
package com.zentario.mobile.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.cloudframe.net.async.ZentarioXutilListCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.SearchSocialAdapter;
import com.zentario.mobile.entity.webview.SocialBeanModel;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.weight.ClearEditText;
import com.zentario.mobile.widget.ZentaRioTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class SearchSocialActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    ListView listView;
    ZentaRioTitleBar headerbar;
    ClearEditText clearedittext;
    TextView sousuo_hint;
    SearchSocialAdapter adapter;
    List<SocialBeanModel.SocialDataBean> dataList;
    List<SocialBeanModel.SocialDataBean> refdataList;
    public String titlename;
    public String mEntityId;
    public String edittext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // headerbar must already be bound when super.onCreate returns, because it is used right
        // away.
        headerbar.setOnTitleBarClickListener(this);
        mEntityId = getIntent().getStringExtra("mRecordId");
        titlename = getIntent().getStringExtra("name");
        // Any name other than twitter, facebook or linkedin, or no name at all, leaves the title
        // unset.
        if (titlename != null) {
            if ("twitter".equals(titlename)) {
                headerbar.setTitle(getString(R.string.twittertitle));
            } else if ("facebook".equals(titlename)) {
                headerbar.setTitle(getString(R.string.facebooktitle));
            } else if ("linkedin".equals(titlename)) {
                headerbar.setTitle(getString(R.string.linkedintitle));
            }
        }
        initData();
        addlistener();
    }

    private void addlistener() {
        clearedittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                edittext = s.toString();
                if (edittext != null && !"".equals(edittext)){
                    sousuo_hint.setVisibility(View.GONE);
                    // Filtering runs on every keystroke over the list from the reply; no new
                    // request is sent.
                    FieldData();
                } else {
                    sousuo_hint.setVisibility(View.VISIBLE);
                    // adapter stays null when the request failed or has not answered yet, so
                    // clearing the text then only shows the hint.
                    if (adapter != null) {
                        adapter.refData(dataList);
                    }
                }
            }
        });
    }

    private void FieldData() {
        // dataList and adapter are set together in handleSuccess, so a non-null dataList means
        // adapter is set too; before a reply, typing filters nothing.
        if (dataList!=null){
            refdataList = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i)!=null && dataList.get(i).name!=null){
                    // This is a case-sensitive substring match: typing Ann keeps Anna but not
                    // anna. Entries or names that are null are skipped.
                    if (dataList.get(i).name.contains(edittext)){
                        refdataList.add(dataList.get(i));
                    }
                }
            }
            adapter.refData(refdataList);
        }
    }

    /**
     * 请求网络，获取数据
     */
    private void initData() {

        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "queryFacebookOrTwitterOrLinkedin");
        params.addBodyParameter("fieldId",mEntityId);
        // initData runs before the text watcher is added, so edittext has not yet been set from
        // the field here.
        params.addBodyParameter("name", edittext);

        HttpXutil.postHttp(params, new ZentarioXutilListCallBack<SocialBeanModel.SocialDataBean>(SocialBeanModel.SocialDataBean.class) {
            @Override
            public void handleSuccess(List<SocialBeanModel.SocialDataBean> socialDataBeen, String message) {
                // No other request is made, so this list stays the source for all later filtering.
                dataList = socialDataBeen;
                adapter = new SearchSocialAdapter(SearchSocialActivity.this, socialDataBeen);
                listView.setAdapter(adapter);
            }

            // On failure dataList and adapter stay null and the list shows nothing.
            @Override
            public void handleFailure(String message) {
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_social;
    }


    @Override
    public void onClickLeft(View view) {
        finish();
    }

    @Override
    public void onClickRight(View view) {

    }
}
