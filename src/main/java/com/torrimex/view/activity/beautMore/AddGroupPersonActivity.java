/*
 * Builds the screen that adds one member to a business opportunity team. On create it posts
 * saveOpportunityTeamInit, and dispose stores the returned roles and access levels. The user is
 * picked in BusinCreateGroupPerson and returned through onActivityResult, while role and level
 * come from a popup list whose content and item handling depend on mJudge. Saving checks that
 * user, role and level are all chosen, posts a one-element JSON array to saveOpportunityTeam, and
 * on a reply holding returnInfo sets static toast state and finishes. Errors and missing choices
 * share one banner: layoutTop is made visible, toastHintContent gets the message, and
 * AnimViewUtils animates topLayoutBackg.
 */
package com.torrimex.view.activity.beautMore;

import android.content.Intent;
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
import com.zentario.mobile.view.activity.beautMore.BusinCreateGroupPerson;
import com.torrimex.utils.SaveTemporaryData;
import com.torrimex.utils.UtilsShowDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新建业务小组成员
 */
public class AddGroupPersonActivity extends BaseActivity {

    @Bind(R.id.layoutTop)
    FrameLayout layoutTop;
    @Bind(R.id.imgLeftBack)
    ImageView imgLeftBack;
    @Bind(R.id.textTitle)
    TextView textTitle;
    @Bind(R.id.imgRight)
    ImageView imgRight;
    @Bind(R.id.btnContent)
    Button btnContent;
    @Bind(R.id.btn_search)
    ImageView btn_search;
    @Bind(R.id.btnRole)
    Button btnRole;
    @Bind(R.id.btnQuanxian)
    Button btnQuanxian;
    @Bind(R.id.textName)
    TextView textName;
    @Bind(R.id.toastHintContents)
    TextView toastHintContent;
    @Bind(R.id.imgDeletess)
    ImageView imgDeletes;
    @Bind(R.id.topLayoutBackg)
    RelativeLayout topLayoutBackg;//蒙层

    private String userName;//用户选择的  的成员名称
    private String userRole;//用户选择的角色
    /**
     * Written by onViewClicked just before the popup opens. setShowListView and the item listener
     * both read it, so the adapter list and the list indexed on click always match.
     */
    private String mJudge;//判断的type  ：role/quanXian

    private List<RoleAuthority.Roles> mListRoles;//角色
    private List<RoleAuthority.Levels> mListLevels;//权限
    private NroleAdapter mAdapter;
    private NroleAdapterRole mAdapterRole;
    private String userId;//用户的ID

    /**
     * Read once when the instance is created; the value "en" selects English for the title and the
     * picker's "User" extra, and any other value selects Chinese.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();//语言
    private String userQuanxian;//用户选择的权限
    private UtilsShowDialog showDialog;
    /**
     * Filled by createJson just before it is sent as the data parameter of saveOpportunityTeam.
     */
    private String mData;//保存小组成员拼接的数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_group_person;
    }

    //初始化数据
    public void initView() {
        // The mask starts hidden; it is only shown by appearToast when a message is displayed.
        topLayoutBackg.setVisibility(View.GONE);//蒙层隐藏
        showDialog = new UtilsShowDialog(this);
        if ("en".equals(mEns)) {
            textTitle.setText("Add a business opportunity");
        } else {
            textTitle.setText("添加业务机会小组成员");
        }
        // The name passed in by the caller under "mPersionName" is shown as read-only text.
        textName.setText(getIntent().getStringExtra("mPersionName"));
        imgRight.setImageResource(R.drawable.selector_back_left);

        // Starts the role and level request at once, so the lists are normally filled before the
        // user opens the popup.
        getRoleOrQuan();//请求权限和角色
    }


    @OnClick({R.id.btnContent, R.id.btn_search, R.id.btnRole, R.id.btnQuanxian, R.id.imgLeftBack, R.id.imgRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // btnContent and btn_search both open the same user picker.
            case R.id.btnContent:
                startAct();//跳转
                break;
            case R.id.btn_search://搜索 同上
                startAct();
                break;
            case R.id.btnRole://角色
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
            case R.id.imgRight://保存数据
                // Connectivity is checked before any validation, so with no network the user sees
                // the network message even if fields are still empty.
                if (NetStateUtils.isNetworkConnected(this)) {//网络判断
                    saveDataHttp();
                } else {
                    layoutTop.setVisibility(View.VISIBLE);
                    toastHintContent.setText(R.string.meg_net_no);
                    new AnimViewUtils().appearToast(topLayoutBackg);
                }

                break;
        }
    }

    //跳转
    public void startAct() {
        Intent intent = new Intent(this, BusinCreateGroupPerson.class);

        if ("en".equals(mEns)) {
            intent.putExtra("User", "User");
        } else {
            intent.putExtra("User", "用户");
        }
        // The opportunity id is passed on unchanged so the picker can work in the context of the
        // same record.
        intent.putExtra("recordId", getIntent().getStringExtra("recordId"));
        layoutTop.setVisibility(View.GONE);
        topLayoutBackg.setVisibility(View.GONE);
        // Request code 1 marks the user picker; onActivityResult reads the result whenever data is
        // present.
        startActivityForResult(intent, 1);//返回值1
    }

    //回传数据id的接收
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data intent, for example when the picker is closed without a choice, leaves the
        // previous choice in place. Otherwise "Name" becomes userName, which saveDataHttp checks,
        // and "mId" becomes userId, which createJson sends.
        if (data != null) {
            userName = data.getStringExtra("Name");//用户名称
            btnContent.setText(data.getStringExtra("Name"));
            btnContent.setTextColor(Color.BLACK);
            userId = data.getStringExtra("mId");//记录用户ID

            super.onActivityResult(requestCode, resultCode, data);


        }

    }

    //弹出框
    public void showPopupWindow(View v) {
        layoutTop.setVisibility(View.GONE);
        topLayoutBackg.setVisibility(View.GONE);
        // The banner is hidden above so it does not stay on screen under the popup.
        View contentView = View.inflate(this, R.layout.popup_role, null);

        // Full width, wrap-content height, and focusable, so the popup takes touches while it is
        // open.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ListView popList = (ListView) contentView.findViewById(R.id.popList);

        popupWindow.setTouchable(true);
        // A background drawable is set so that touching outside the popup closes it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // 设置List view的数据
        setShowListView(popList, popupWindow);
        popupWindow.showAsDropDown(v);

    }

    //设置List view 的一些属性

    public void setShowListView(final ListView popList, final PopupWindow popupWindow) {
        if ("role".equals(mJudge)) {//角色

            // A new adapter is built on each opening from the current list; the list is whatever
            // dispose last stored.
            mAdapterRole = new NroleAdapterRole(AddGroupPersonActivity.this, mListRoles);
            popList.setAdapter(mAdapterRole);
        } else if ("quanXian".equals(mJudge)) {//权限
            mAdapter = new NroleAdapter(AddGroupPersonActivity.this, mListLevels);
            popList.setAdapter(mAdapter);
        }
        // 为popWindow的listView添加点击事件
        setPopListnener(popList, popupWindow);
    }

    //设置点击 popWindow list view的 item值
    public void setPopListnener(final ListView popList, final PopupWindow popupWindow) {
        popList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup is dismissed first, then the chosen item's value is shown on the
                // button and kept for validation. For example, picking position 2 in role mode
                // copies mListRoles.get(2).value into both btnRole and userRole.
                popupWindow.dismiss();
                if ("role".equals(mJudge)) {//角色
                    btnRole.setText(mListRoles.get(position).value.toString());
                    userRole = mListRoles.get(position).value.toString();
                    btnRole.setTextColor(Color.BLACK);
                } else if ("quanXian".equals(mJudge)) {//权限
                    btnQuanxian.setText(mListLevels.get(position).value.toString());
                    userQuanxian = mListLevels.get(position).value.toString();
                    btnQuanxian.setTextColor(Color.BLACK);
                }
            }
        });
    }


    //角色和权限
    public void getRoleOrQuan() {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "saveOpportunityTeamInit");

        Log.d("request新建业务小组角色 and 权限url ", UrlManager.getInterfaceUrl() + "?serviceName=saveOpportunityTeamInit");
        utils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                // Any transport failure shows the no-network message; the lists then stay as they
                // were.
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

    //处理数据
    public void dispose(String s) {
        // Both lists are reset to empty before parsing, so a reply with no data leaves empty lists
        // rather than the previous ones.
        mListLevels = new ArrayList<>();
        mListRoles = new ArrayList<>();
        // Dismisses the shared loading dialog once a reply arrives.
        showDialog.onDismissLoadingDialog();

        Gson gson = new Gson();
        RoleAuthority mCallBackData = gson.fromJson(s, RoleAuthority.class);
        // If the reply parses to nothing or carries no data object, the lists stay empty and the
        // popup shows no items.
        if (mCallBackData == null || mCallBackData.data == null) {
            return;
        }

        mListLevels = mCallBackData.data.levels;
        mListRoles = mCallBackData.data.roles;
    }

    //生成json
    public void createJson() {
        JSONObject jsonObj = new JSONObject();
        try {
            // The record id comes from the launching intent, the same value passed to the user
            // picker.
            jsonObj.put("opportunity", getIntent().getStringExtra("recordId"));//业务机会ID
            // The level and role are read from the button texts, which the popup sets to the
            // chosen values.
            jsonObj.put("opportunityaccesslevel", btnQuanxian.getText().toString().trim());//级别权限
            jsonObj.put("teammemberrole", btnRole.getText().toString());//组成员角色
            jsonObj.put("userid", userId);//用户ID
            // The single object is wrapped in brackets to form a one-element array, e.g.
            // [{"opportunity":"R1","userid":"U7",...}].
            mData = "[" + jsonObj.toString() + "]";

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //保存数据
    public void saveDataHttp() {//请求保存按钮上面的数据
        // Checks run in the order user, role, level; the first empty or null choice shows its own
        // hint (selector_user, selector_role or selector_quan), and nothing is sent.
        if (userName!=null&&!userName.isEmpty()) {//对选择的具体数据进行判断
            if (userRole!=null&&!userRole.isEmpty()) {//对选择的具体数据进行判断
                if (userQuanxian!=null&&!userQuanxian.isEmpty()) {//对选择的具体数据进行判断
                    // createJson must run before the request is built, because mData is read on
                    // the next lines.
                    createJson();
                    HttpUtils utils = new HttpUtils();
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
                    params.addBodyParameter("serviceName", "saveOpportunityTeam");
                    params.addBodyParameter("data", mData);

                    Log.d("request新建业务小组角色url ", UrlManager.getInterfaceUrl() + "?serviceName=saveOpportunityTeam&data=" + mData);
                    utils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
                        @Override
                        public void onFailure(HttpException error, String msg) {//接口请求---失败
                            layoutTop.setVisibility(View.VISIBLE);
                            toastHintContent.setText(R.string.meg_net_no);
                            new AnimViewUtils().appearToast(topLayoutBackg);
                        }

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            // Only a successful transport reaches parseJson; whether the save
                            // worked depends on returnInfo in the body.
                            Log.d("request新建业务小组角色Success:  ", responseInfo.result.toString());
                            parseJson(responseInfo.result.toString());
                        }

                    });
                } else {
                    layoutTop.setVisibility(View.VISIBLE);
                    toastHintContent.setText(R.string.selector_quan);
                    new AnimViewUtils().appearToast(topLayoutBackg);

                }

            } else {
                layoutTop.setVisibility(View.VISIBLE);
                toastHintContent.setText(R.string.selector_role);
                new AnimViewUtils().appearToast(topLayoutBackg);

            }
        } else {
            layoutTop.setVisibility(View.VISIBLE);
            toastHintContent.setText(R.string.selector_user);
            new AnimViewUtils().appearToast(topLayoutBackg);

        }

    }

    //保存成功   解析
    public void parseJson(String info) {
        // This flag is set only after returnInfo is found.
        try {
            JSONObject mJson = new JSONObject(info);
            // getString throws JSONException when returnInfo is missing, which skips the lines
            // after it and keeps the screen open.
            mJson.getString("returnInfo");
            BusinChangeActivity.mToastBool = true;//toast的变量

            // The toast text is the uwxzcy string, then the chosen user's name, then the saveName
            // string; it is kept in static fields so another screen can show it.
            SaveTemporaryData.mToastStr = getString(R.string.uwxzcy) + userName+getString(R.string.saveName) ;
            SaveTemporaryData.mSmart = "create";

            // The screen is closed only after the static toast state is set.
            finish();//返回
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.imgDeletess)
    public void onClick() {
        // Hides the banner and its mask; it is wired to the imgDeletess close icon.
        layoutTop.setVisibility(View.GONE);
        topLayoutBackg.setVisibility(View.GONE);
    }
}
