/*
 * Asks for confirmation and then deletes a contact entry. onCreate binds the views and reads
 * identifiers from the launching Intent. When a network is connected, tapping delete posts a
 * deleteOpportunityRole request; otherwise it shows an animated no-network banner, and cancel
 * simply closes the screen. The request result is reported through BeauInfoRequestInterface, and
 * both outcomes close a NewContactDetails screen if one is still open.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.cloudframe.net.async.ZentarioXutilNodataCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.AnimViewUtils;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.fragment.BeauinfoTwo.BeauInfoRequestInterface;

import org.xutils.http.RequestParams;

/**
 * 删除联系人界面
 */

public class NewcontactDelete extends BaseActivity {

    TextView deletePerson;
    TextView cancelBtn;
    TextView shanchu_title;
    private String id;
    private String recordId;
    private String layoutId;
    private String permission;
    private String relatedlistId;
    private String lianxiren_name;
    /**
     * True only after the cancel button is pressed; finish uses it to choose the closing
     * animation. It starts false, so a touch dismissal or a completed delete closes without that
     * animation.
     */
    private boolean iscanle=false;
    private TextView toastHintContent;
    private RelativeLayout topLayoutBackg;
    FrameLayout layoutTop;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set and bound here directly, using the same layout id that getLayoutId
        // returns.
        setContentView(R.layout.activity_delete_group);
        ButterKnife.bind(this);
        shanchu_title.setText(getResources().getString(R.string.contactquerenshanchu));
        initdata();
    }

    private void initdata() {
        Intent intent=getIntent();
        // Of these extras, request sends only id to the server, and lianxiren_name is used in the
        // result message.
        id=intent.getStringExtra("id");
        recordId=intent.getStringExtra("recordId");
        layoutId=intent.getStringExtra("layoutId");
        permission=intent.getStringExtra("permission");
        relatedlistId=intent.getStringExtra("relatedlistId");
        lianxiren_name=intent.getStringExtra("lianxirenname");

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch event that reaches the activity itself, rather than being consumed by a child
        // view, clears the runtime flag and closes the screen.
        RunTimeManager.getInstance().setIsrem(false);
        finish();
        return super.onTouchEvent(event);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.deletePerson:
                iscanle=false;
                // Without a connection no request is made. The banner views are looked up on
                // demand, given a red background and the no-network text, hidden, and then
                // revealed by AnimViewUtils.
                if(NetStateUtils.isNetworkConnected(NewcontactDelete.this)){
                request();
                }
                else {
                    layoutTop = (FrameLayout) findViewById(R.id.layoutTop);
                    toastHintContent = (TextView)findViewById(R.id.message);
                    topLayoutBackg = (RelativeLayout) findViewById(R.id.topLayoutBackg);
                    topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_red));
                    toastHintContent.setText(getString(R.string.meg_net_no));
                    topLayoutBackg.setVisibility(View.GONE);
                    layoutTop.setVisibility(View.VISIBLE);
                    new AnimViewUtils().appearToast(topLayoutBackg);
                }


                break;
            case R.id.cancelBtn:
                iscanle=true;
                finish();

                break;
        }
    }

    private void request() {
        // The request body carries the server binding from RunTimeManager, the service name and
        // the id extra.
        RequestParams requestParams = new RequestParams(UrlManager.getInterfaceUrl());
        requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.addBodyParameter("serviceName", "deleteOpportunityRole");
        requestParams.addBodyParameter("opportunityRoleId", id);
        LogUtils.d("request", "链接"+UrlManager.getInterfaceUrl());
        HttpXutil.postHttp(requestParams, new ZentarioXutilNodataCallBack() {
            @Override
            public void handleSuccess(String result) {
                LogUtils.d("request", "Success_down:     " + result);
                // On success the related contact list is asked to refresh and a message naming the
                // contact is shown through BeauInfoRequestInterface. Any open NewContactDetails
                // screen and this screen are then closed.
                BeauInfoRequestInterface.getInstance().getBeauInfoLianXiRefrence();
                BeauInfoRequestInterface.getInstance().getBeauInfoToast(getString(R.string.ContactList)+"“"+ lianxiren_name+getString(R.string.shanchucon));
                if (NewContactDetails.instance!=null){
                    NewContactDetails.instance.finish();
                }
                NewcontactDelete.this.finish();


            }


            @Override
            public void handleFailure(String result) {
                // On failure the details screen is closed and a failure message is shown, but this
                // confirmation screen stays open.
                if (NewContactDetails.instance!=null){
                    NewContactDetails.instance.finish();
                }
                BeauInfoRequestInterface.getInstance().getBeauInfoToast(getString(R.string.ContactList)+"“"+ lianxiren_name+getString(R.string.shanchufaild));



            }

        });

    }

    @Override
    public void finish() {
        super.finish();
        // super.finish runs first. The close animation is applied only after cancel, so deletion
        // and touch dismissal use the default transition.
        if(iscanle){
        overridePendingTransition(R.anim.activity_close,0);

        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_delete_group;
    }
}
