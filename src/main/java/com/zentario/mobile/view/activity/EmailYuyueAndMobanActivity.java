/*
 * Lists either appointments or email templates, chosen once from the "YUYUE" intent extra, and
 * loads the matching list from the server into the adapter. A search box filters that list by
 * name. Tapping an appointment returns its invitation URL to the caller. Tapping a template first
 * requests the template body and then returns its subject and content. In appointment mode, the
 * right title button opens YuyueActivity, and any result coming back reloads the appointment list.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilListCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.EmailMobanYuyueAdapter;
import com.zentario.mobile.bean.EmailMobanDetialBean;
import com.zentario.mobile.bean.EmailYuyueAndMobanBean;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class EmailYuyueAndMobanActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {


    /**
     * Assigned by the view binder when ButterKnife.bind runs; init dereferences all four.
     */
    ZentaRioTitleBar headerbar;
    EditText emailSearchQuery;
    ImageView emailSearchDelete;
    ListView emailSearchListview;
    EmailMobanYuyueAdapter adapter;
    /**
     * lists holds the last loaded list. listshai is reused as the filtered subset and cleared on
     * each non-empty query.
     */
    List<EmailYuyueAndMobanBean> lists = new ArrayList<>();
    List<EmailYuyueAndMobanBean> listshai = new ArrayList<>();
    /**
     * Fixed for the activity's lifetime once init reads it. Every later branch and reload depends
     * on it.
     */
    private boolean isyuyue;
    private String recordid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void init(Bundle bundle) {
        super.init(bundle);


        adapter = new EmailMobanYuyueAdapter(this);
        emailSearchListview.setAdapter(adapter);

        // A missing extra defaults to false, which means template mode. recordid may be null if
        // the caller sends none.
        isyuyue = getIntent().getBooleanExtra("YUYUE", false);
        recordid=getIntent().getStringExtra("RECORDID");

        if (isyuyue) {
            headerbar.setTitle(getString(R.string.appointments));
            // Only appointment mode gets right-hand text, which is the button that onClickRight
            // handles.
            headerbar.setRightText(getString(R.string.xinjian));
            getAppointmentData();
        } else {
            headerbar.setTitle(getString(R.string.chioce_moban));
            getMoBanData();
        }


        headerbar.setOnTitleBarClickListener(this);

        emailSearchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emailSearchQuery.setText("");
            }
        });

        emailSearchQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The delete icon is visible exactly while the query has text.
                if (TextUtils.isEmpty(emailSearchQuery.getText())) {
                    emailSearchDelete.setVisibility(View.GONE);
                } else {
                    emailSearchDelete.setVisibility(View.VISIBLE);
                }
                String string = emailSearchQuery.getText() + "";
                if (TextUtils.isEmpty(string)) {
                    // An empty query, for example after the delete icon is tapped, restores the
                    // full list.
                    adapter.changeData(lists);

                } else {
                    listshai.clear();
                    for (EmailYuyueAndMobanBean emailtitle : lists
                            ) {
                        // Null entries and entries with an empty name never match a query.
                        if (emailtitle == null || TextUtils.isEmpty(emailtitle.name))
                            continue;
                        // The match is a case-sensitive substring test, so "ab" matches "Tab" but
                        // not "AB".
                        if (emailtitle.name.contains(string)) {
                            listshai.add(emailtitle);
                        }
                    }
                    adapter.changeData(listshai);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        emailSearchListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the adapter's current data, so position indexes the filtered rows on screen
                // rather than lists.
                List<EmailYuyueAndMobanBean> shown = adapter.getData();
                if (isyuyue) {//点击预约信息 直接带跳转
                    Intent intent = new Intent();
                    intent.putExtra("RICHENGYUYUE", shown.get(position).invitationurl);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    //根据id 调用接口拿到详情  带跳转
                    getMobanXiangQing(shown.get(position).id);
                }
            }
        });
    }

    //获取模版数据
    private void getMoBanData() {
        RequestParams requestParams = new RequestParams(UrlManager.getInterfaceUrl());
        requestParams.addBodyParameter("serviceName", "getEmailTemplates");
        requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        HttpXutil.getHttp(requestParams, new ZentarioXutilListCallBack<EmailYuyueAndMobanBean>(EmailYuyueAndMobanBean.class) {
            @Override
            public void handleSuccess(List<EmailYuyueAndMobanBean> beans, String msg) {
                // Replaces lists with the response, and later filtering searches this new list.
                // Any query text already typed is not reapplied here, so the full list is shown.
                lists = beans;
                adapter.changeData(lists);
            }

            // On failure the previous list stays as it was.
            @Override
            public void handleFailure(String msg) {

            }
        });

    }

    //获取预约信息数据
    private void getAppointmentData() {
        // Same request as the template list except for the service name.
        RequestParams requestParams = new RequestParams(UrlManager.getInterfaceUrl());
        requestParams.addBodyParameter("serviceName", "getAppointments");
        requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        HttpXutil.getHttp(requestParams, new ZentarioXutilListCallBack<EmailYuyueAndMobanBean>(EmailYuyueAndMobanBean.class) {
            @Override
            public void handleSuccess(List<EmailYuyueAndMobanBean> beans, String msg) {
                lists = beans;
                adapter.changeData(lists);
            }

            @Override
            public void handleFailure(String msg) {

            }
        });

    }

    //获取模版详情
    private void getMobanXiangQing(String id) {
        RequestParams requestParams = new RequestParams(UrlManager.getInterfaceUrl());
        requestParams.addBodyParameter("serviceName", "getTemplateBody");
        requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        // recordId comes from the launching intent, and templateId comes from the tapped row.
        requestParams.addBodyParameter("recordId", recordid);
        requestParams.addBodyParameter("templateId", id);

        HttpXutil.getHttp(requestParams, new ZentarioXutilCallBack<EmailMobanDetialBean>(EmailMobanDetialBean.class) {
            @Override
            public void handleSuccess(EmailMobanDetialBean bean, String msg) {
                // The activity closes only after the detail arrives, so on failure it stays open
                // with nothing returned.
                Intent intent = new Intent();
                intent.putExtra("ZHUTI", bean.subject);
                intent.putExtra("CONTENT", bean.content);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void handleFailure(String msg) {

            }
        });


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every returning result, whatever its request or result code, reloads appointments in
        // appointment mode. Template mode ignores it.
        if (isyuyue) {
            getAppointmentData();
        }

    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
        Intent intent = new Intent(mContext, YuyueActivity.class);
        intent.putExtra("FROM", "email");
        // The result comes back through onActivityResult, which refetches the list rather than
        // reading the returned data.
        startActivityForResult(intent, 1001);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain the four ids that the view binder looks up.
        return R.layout.activity_email_moban_yuyue;
    }
}
