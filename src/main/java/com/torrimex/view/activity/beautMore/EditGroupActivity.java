/*
 * Edits one business opportunity team member's role and access level and saves them to the server.
 * On start it fills the header and fields from intent extras, shows a loading dialog and requests
 * the role and level lists, which dispose stores. Tapping the role or access button sets mJudge
 * and opens a popup listing the matching list, and picking a row writes its value into that
 * button. The save icon checks the network, builds a one-element JSON array from the extras and
 * button texts, and posts it. On a parsed reply it stores returnInfo in SaveTemporaryData, then
 * closes GroupPdetailActivity if it is open and itself.
 */
package com.torrimex.view.activity.beautMore;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.base.BaseActivity;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.litesuits.android.async.Log;
import com.torrimex.adapter.NroleAdapter;
import com.torrimex.adapter.NroleAdapterRole;
import com.torrimex.bean.RoleAuthority;
import com.zentario.mobile.util.AnimViewUtils;
import com.zentario.mobile.util.NetStateUtils;
import com.torrimex.utils.SaveTemporaryData;
import com.torrimex.utils.UtilsShowDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑业务机会小组成员
 */
public class EditGroupActivity extends BaseActivity {

    @Bind(R.id.imgLeftBack)
    ImageView imgLeftBack;
    @Bind(R.id.textTitle)
    TextView textTitle;
    @Bind(R.id.imgRight)
    ImageView imgRight;
    @Bind(R.id.createPersonName)
    TextView createPersonName;
    @Bind(R.id.createTime)
    TextView createTime;
    @Bind(R.id.changeName)
    TextView changeName;
    @Bind(R.id.btnRole)
    Button btnRole;
    @Bind(R.id.btnQuanxian)
    Button btnQuanxian;
    @Bind(R.id.toastHintContent)
    TextView toastHintContent;
    @Bind(R.id.imgDeletes)
    ImageView imgDeletes;
    @Bind(R.id.topLayoutBackg)
    RelativeLayout topLayoutBackg;
    @Bind(R.id.layoutTop)
    FrameLayout layoutTop;

    /**
     * Levels fill the access popup and roles fill the role popup. Both stay null until
     * getRoleOrQuan succeeds or fails.
     */
    private List<RoleAuthority.Levels> mListLevels;
    private List<RoleAuthority.Roles> mListRoles;
    /**
     * JSON array text built by createJson. It stays null when validation fails or JSON building
     * throws, and saveDataHttp sends nothing then.
     */
    private String mData;
    private NroleAdapter mAdapter;
    private NroleAdapterRole mAdapterRole;
    /**
     * Either "role" or "quanXian", set by the last button tapped. It decides both which list the
     * popup shows and which button a picked row writes into.
     */
    private String mJudge;

    private UtilsShowDialog showDialog;
    /**
     * Read once at construction. Only "en" selects English texts, and any other value, including
     * null, selects Chinese.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initView, which uses them right away.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_group;
    }

    public void initView() {

        // The message bar stays hidden until a failure or validation message needs it.
        layoutTop.setVisibility(View.GONE);

        // The loading dialog shown here is dismissed once the init request succeeds or fails.
        showDialog = new UtilsShowDialog(this);

        if ("en".equals(mEns)) {
            showDialog.onShowLoadingDialog("Updating...");
            textTitle.setText("Edit business opportunity group members");
        } else {
            showDialog.onShowLoadingDialog("正在更新...");
            textTitle.setText("编辑业务机会小组成员");
        }

        imgRight.setImageResource(R.drawable.selector_back_left);

        // The buttons start with the member's current role and access from the extras, and those
        // texts are what createJson sends if the user picks nothing.
        btnRole.setText(getIntent().getStringExtra("mZhiWei"));
        btnRole.setTextColor(Color.BLACK);

        btnQuanxian.setText(getIntent().getStringExtra("mQuanXian"));
        btnQuanxian.setTextColor(Color.BLACK);

        createPersonName.setText(getIntent().getStringExtra("mCreate"));
        createTime.setText(getIntent().getStringExtra("mCreateTime"));
        changeName.setText(getIntent().getStringExtra("mAppor"));

        // Loads the role and level lists up front so the popups have data when a button is tapped.
        getRoleOrQuan();
    }

    @OnClick({R.id.imgLeftBack, R.id.imgRight, R.id.createPersonName, R.id.changeName, R.id.btnRole, R.id.btnQuanxian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnRole:
                mJudge = "role";
                showPopupWindow(btnRole);
                break;

            case R.id.btnQuanxian:
                mJudge = "quanXian";
                showPopupWindow(btnQuanxian);
                break;

            case R.id.imgLeftBack:
                finish();
                break;

            case R.id.imgRight:
                // When offline, no request is made and the meg_net_no message is shown instead.
                boolean isStateOk = NetStateUtils.isNetworkConnected(this);
                if (isStateOk) {

                    saveDataHttp();

                } else {
                    layoutTop.setVisibility(View.VISIBLE);
                    topLayoutBackg.setVisibility(View.GONE);
                    toastHintContent.setText(R.string.meg_net_no);
                    new AnimViewUtils().appearToast(topLayoutBackg);
                }
                break;

        }

    }

    /**
     * 弹出popwindow
     */
    public void showPopupWindow(View v) {

        // Each tap inflates a new popup and builds a new adapter, so the list always reflects the
        // current fields.
        View contentView = View.inflate(this, R.layout.popup_role, null);

        // The true flag makes the popup focusable. Together with the background drawable set
        // below, this lets an outside touch or the back key dismiss it.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        ListView popList = (ListView) contentView.findViewById(R.id.popList);

        popupWindow.setTouchable(true);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        setShowListView(popList, popupWindow);

        popupWindow.showAsDropDown(v);

    }


    public void setShowListView(ListView popList, final PopupWindow popupWindow) {

        if ("role".equals(mJudge)) {
            mAdapterRole = new NroleAdapterRole(this, mListRoles);
            popList.setAdapter(mAdapterRole);
        } else if ("quanXian".equals(mJudge)) {
            mAdapter = new NroleAdapter(this, mListLevels);
            popList.setAdapter(mAdapter);
        }

        setPopListnener(popList, popupWindow);
    }

    public void setPopListnener(ListView popList, final PopupWindow popupWindow) {
        popList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes first. The row position then indexes the same list the adapter
                // was built from, because both follow mJudge.
                popupWindow.dismiss();

                if ("role".equals(mJudge)) {
                    btnRole.setText(mListRoles.get(position).value.toString());

                } else if ("quanXian".equals(mJudge)) {
                    btnQuanxian.setText(mListLevels.get(position).value.toString());
                }

            }
        });
    }

    public void getRoleOrQuan() {
        HttpUtils httpUtils = new HttpUtils();
        final RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "saveOpportunityTeamInit");
        Log.d("request编辑业务小组角色 and 权限url ", UrlManager.getInterfaceUrl() + "?"
                + "serviceName=" + "saveOpportunityTeamInit");
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // On failure both lists become empty, so later popups open with no rows. The
                // dialog is dismissed and the network message shown.
                mListLevels = new ArrayList<>();
                mListRoles = new ArrayList<>();
                showDialog.onDismissLoadingDialog();
                layoutTop.setVisibility(View.VISIBLE);
                toastHintContent.setText(R.string.meg_net_no);
                new AnimViewUtils().appearToast(topLayoutBackg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                dispose(responseInfo.result.toString());
            }
        });
    }


    /**
     * A reply without data leaves both lists empty. Otherwise both are replaced, not merged.
     */
    public void dispose(String mJson) {
        // Both lists are reset and the dialog dismissed before parsing, so a null reply or missing
        // data still ends loading with empty lists.
        mListLevels = new ArrayList<>();
        mListRoles = new ArrayList<>();
        showDialog.onDismissLoadingDialog();
        Gson gson = new Gson();
        RoleAuthority retValue = gson.fromJson(mJson, RoleAuthority.class);
        if (retValue == null || retValue.data == null) {
            return;
        }
        mListLevels = retValue.data.levels;
        mListRoles = retValue.data.roles;

    }

    public void createJson() {
        // Cleared first so an earlier successful value is not resent after a failed check.
        mData = null;
        JSONObject data = new JSONObject();
        try {
            data.put("id", getIntent().getStringExtra("mId"));
            data.put("opportunity", getIntent().getStringExtra("mOpportunity"));
            // The access level is trimmed before it is sent and checked, but the role text is used
            // exactly as shown.
            data.put("opportunityaccesslevel", btnQuanxian.getText().toString().trim());
            data.put("teammemberrole", btnRole.getText().toString());
            data.put("userid", getIntent().getStringExtra("mUserid"));

            String mQx = btnQuanxian.getText().toString().trim();
            String mRole = btnRole.getText().toString();
            // Access is checked before role, so only one message shows at a time. If both are
            // empty, only the access message appears.
            if (null == mQx || mQx.isEmpty()) {
                layoutTop.setVisibility(View.VISIBLE);
                toastHintContent.setText("权限不能为空");
                new AnimViewUtils().appearToast(topLayoutBackg);
            } else {
                if (null == mRole || mRole.isEmpty()) {
                    layoutTop.setVisibility(View.VISIBLE);
                    toastHintContent.setText("角色不能为空");
                    new AnimViewUtils().appearToast(topLayoutBackg);
                } else {
                    // A single member is wrapped as a one-element array, for example
                    // [{"id":...,"userid":...}].
                    mData = "[" + data.toString() + "]";
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * http请求保存编辑业务小组角色
     */
    public void saveDataHttp() {

        createJson();
        // 校验未通过时不提交
        if (mData == null) {
            return;
        }
        final HttpUtils httpUtils = new HttpUtils();
        final RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "saveOpportunityTeam");
        // The array text goes in the data body field next to binding and serviceName.
        params.addBodyParameter("data", mData);
        Log.d("request保存编辑业务小组角色url ", UrlManager.getInterfaceUrl() + "?"
                + "serviceName=" + "saveOpportunityTeam" + "&data=" + mData);
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // On failure the activity stays open so the user can retry, and only the network
                // message is shown.
                layoutTop.setVisibility(View.VISIBLE);
                toastHintContent.setText(R.string.meg_net_no);
                new AnimViewUtils().appearToast(topLayoutBackg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.d("request保存编辑业务小组角色Success:  ", responseInfo.result.toString());
                parseJson(responseInfo.result.toString());
            }
        });
    }

    /**
     * 解析json
     */
    public void parseJson(String json) {

        // This flag is set before parsing, so it is true even when the reply lacks returnInfo. In
        // that case getString throws, the error is caught, and neither screen closes.
        BusinChangeActivity.mToastBool = true;
        try {
            JSONObject object = new JSONObject(json);
            String returnInfo = object.getString("returnInfo");

            // returnInfo and the "smart" marker are left in SaveTemporaryData for another screen
            // to read after this one closes.
            SaveTemporaryData.mToastStr = returnInfo;
            SaveTemporaryData.mSmart = "smart";
            if (GroupPdetailActivity.instance != null) {
                GroupPdetailActivity.instance.finish();
            }
            finish();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.imgDeletes)
    public void onClick() {
        layoutTop.setVisibility(View.GONE);
    }
}
