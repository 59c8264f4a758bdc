/*
 * Confirms and removes an opportunity team whose id comes from the "mId" extra, shown as a popup
 * that closes on any touch outside its buttons. The delete button posts a delete request and
 * closes at once. The callback later reports the result through the BeauInfoRequestInterface
 * singleton and shared static fields. Every close goes through the overridden finish, which plays
 * the close animation.
 */
package com.zentario.mobile.view.activity.beautMore;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.fragment.BeauinfoTwo.BeauInfoRequestInterface;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除小组
 */

public class DeleteGroupActivity extends BaseActivity {


    TextView deletePerson;
    TextView cancelBtn;

    private String mGroupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mGroupId = getIntent().getStringExtra("mId");
    }

    // 点击其它区域消失页面
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no child view consumes reach here. The Isrem flag on the run-time manager
        // is reset before each such dismissal.
        RunTimeManager.getInstance().setIsrem(false);
        finish();
        return super.onTouchEvent(event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_delete_group;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_close, 0);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.deletePerson://移除人员
                // When offline, no request is sent and only mIsnet is set to "no"; the popup
                // closes in both cases.
                if (NetStateUtils.isNetworkConnected(this)) {
                    deleteGroup();
                } else {
                    SaveTemporaryData.mIsnet = "no";
                }
                // The popup finishes before the request completes, so the callbacks run while the
                // activity is finishing and still read its intent and string resources.
                finish();
                break;
            case R.id.cancelBtn://取消
                finish();
                break;
        }
    }


    /**
     * 删除小组
     */
    public void deleteGroup() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        // Form parameters are the server binding, the service name and the team id taken from
        // "mId".
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "deleteOpportunityTeam");
        params.addBodyParameter("opportunityTeamId", mGroupId);
        LogUtils.d("request删除业务机会小组url:", UrlManager.getInterfaceUrl()
                + "?serviceName=deleteOpportunityTeam");
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                // A failed request still triggers the refresh call and shows a toast built from
                // two string resources around the "mCreate" extra.
                BeauInfoRequestInterface.getInstance().getBeauInfoYeWuRefrence();
                BeauInfoRequestInterface.getInstance().getBeauInfoToast(DeleteGroupActivity.this.getString(R.string.uwxzcy) + DeleteGroupActivity.this.getIntent().getStringExtra("mCreate") + DeleteGroupActivity.this.getString(R.string.shanchufaild));
            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                LogUtils.d("request删除业务机会小组Success：", info.result.toString());
                parseJson(info.result.toString());
            }

        });

    }

    /**
     * 解析删除小组信息
     */
    public void parseJson(String json) {
        // Set before parsing, so this flag is raised on both success and parse failure.
        BusinChangeActivity.mToastBool = true;
        try {
            JSONObject obj = new JSONObject(json);
            //执行成功后的信息
            String returnInfo = obj.getString("returnInfo");
            SaveTemporaryData.mToastStr = returnInfo;
            SaveTemporaryData.mSmart = "delete";
            // Closes any open GroupPdetailActivity through its static instance.
            if (GroupPdetailActivity.instance != null) {
                GroupPdetailActivity.instance.finish();
            }
            BeauInfoRequestInterface.getInstance().getBeauInfoYeWuRefrence();
            BeauInfoRequestInterface.getInstance().getBeauInfoToast(getString(R.string.uwxzcy) + getIntent().getStringExtra("mCreate") + getString(R.string.shanchucon));
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
            BeauInfoRequestInterface.getInstance().getBeauInfoYeWuRefrence();
            BeauInfoRequestInterface.getInstance().getBeauInfoToast(getString(R.string.uwxzcy) + getIntent().getStringExtra("mCreate") + getString(R.string.shanchufaild));
        }
    }
}
