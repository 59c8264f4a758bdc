/*
 * Screen for editing one member of a business opportunity group: intent extras fill the creator,
 * time, name, role button and access-level button in initView, which then calls getRoleOrQuan.
 * That request's reply goes through dispose into mListRoles and mListLevels, the choices shown in
 * the drop-down popups. A button click stores "role" or "quanXian" in mJudge before the popup
 * opens, and setShowListView and the item listener read that field to choose the list and the
 * button to update. Saving runs createJson to check the buttons and build mData, then posts it;
 * parseJson stores the returned message, asks BeauInfoRequestInterface to refresh and toast, and
 * finishes.
 */
package com.zentario.mobile.view.activity.beautMore;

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

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.adapter.NroleAdapter;
import com.zentario.mobile.adapter.NroleAdapterRole;
import com.zentario.mobile.bean.RoleAuthority;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.AnimViewUtils;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.UtilsShowDialog;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.fragment.BeauinfoTwo.BeauInfoRequestInterface;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑小组成员
 */
public class EditGroupActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    /**
     * These view fields, and those declared above onClickLeft, stay null until ButterKnife.bind in
     * onCreate assigns them.
     */
    TextView changeName;
    Button btnRole;
    Button btnQuanxian;
    TextView toastHintContent;
    ImageView imgDeletes;
    RelativeLayout topLayoutBackg;
    FrameLayout layoutTop;
    ZentaRioTitleBar headerbar;
    /**
     * Holds "role" or "quanXian" after a button click and is null before one; the item listener
     * reads it when an item is tapped, not when the popup is built.
     */
    private String mJudge;
    private NroleAdapter mAdapter;
    private NroleAdapterRole mAdapterRole;
    /**
     * The member to save as a one-element JSON array string; createJson sets it to null first and
     * leaves it null when a check fails, which is how saveDataHttp knows to stop.
     */
    private String mData;
    /**
     * These lists are null until dispose or onFailure runs. They are replaced whole on each
     * response, and each popup reads whichever list is current when it opens.
     */
    private List<RoleAuthority.Roles> mListRoles;
    private List<RoleAuthority.Levels> mListLevels;
    /**
     * Read once when the activity is constructed; "en" selects the English loading text and title
     * in initView.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    private UtilsShowDialog showDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_group;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, which uses bound views such as layoutTop and
        // headerbar straight away.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        // The message banner starts hidden and is shown only when a message is displayed.
        layoutTop.setVisibility(View.GONE);
        showDialog = new UtilsShowDialog(this);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setRightImage(getResources().getDrawable(R.drawable.icon_right_right));
        headerbar.setRightText(mContext.getResources().getString(R.string.baocun));
        headerbar.setmLeftText(mContext.getResources().getString(R.string.quxiaonew));
        if ("en".equals(mEns)) {
            showDialog.onShowLoadingDialog("Updating...");
            headerbar.setTitle("Edit business opportunity group members");
        } else {
            showDialog.onShowLoadingDialog("正在更新...");
            headerbar.setTitle("编辑业务机会小组成员");
        }
        imgRight.setImageResource(R.drawable.selector_back_left);
        // A missing extra makes getStringExtra return null, so the button shows no text; for
        // example, with no mZhiWei extra btnRole is empty and createJson refuses to save until a
        // role is picked.
        btnRole.setText(this.getIntent().getStringExtra("mZhiWei"));
        btnRole.setTextColor(Color.BLACK);
        btnQuanxian.setText(this.getIntent().getStringExtra("mQuanXian"));
        btnQuanxian.setTextColor(Color.BLACK);
        createPersonName.setText(this.getIntent().getStringExtra("mCreate"));
        createTime.setText(this.getIntent().getStringExtra("mCreateTime"));
        changeName.setText(this.getIntent().getStringExtra("mAppor"));
        // The request is asynchronous, so initView returns before the role and level lists exist.
        getRoleOrQuan();
    }

    public void onViewClicked(View view) {
        // createPersonName and changeName also arrive here but match no case, so tapping them does
        // nothing.
        switch (view.getId()) {
            case R.id.imgLeftBack:
                finish();
                break;
            case R.id.btnRole:
                // mJudge is set before showPopupWindow because setShowListView reads it to choose
                // the adapter.
                mJudge = "role";
                showPopupWindow(btnRole);
                break;
            case R.id.btnQuanxian:
                mJudge = "quanXian";
                showPopupWindow(btnQuanxian);
                break;
            case R.id.imgRight:
                if (NetStateUtils.isNetworkConnected(this)) {
                    saveDataHttp();
                } else {
                    // Offline: the banner container is shown, its background hidden, and the
                    // background handed to AnimViewUtils.appearToast with the no-network text.
                    layoutTop.setVisibility(View.VISIBLE);
                    topLayoutBackg.setVisibility(View.GONE);
                    toastHintContent.setText(R.string.meg_net_no);
                    new AnimViewUtils().appearToast(topLayoutBackg);
                }
                break;
        }
    }

    /**
     * 弹出角色或权限列表
     */
    public void showPopupWindow(View view) {
        View popupView = View.inflate(this, R.layout.popup_role, null);
        PopupWindow mPopWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ListView listView = (ListView) popupView.findViewById(R.id.popList);
        mPopWindow.setTouchable(true);
        // A background drawable lets the focusable popup be dismissed by a touch outside it.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        setShowListView(listView, mPopWindow);
        // The popup opens just below the button that was tapped.
        mPopWindow.showAsDropDown(view);

    }

    /**
     * 控制popwin item的显示
     */
    public void setShowListView(ListView listView, PopupWindow popupWindow) {
        // If mJudge holds neither value, no adapter is set, but the item listener is still
        // attached.
        if ("role".equals(mJudge)) {
            mAdapterRole = new NroleAdapterRole(this, mListRoles);
            listView.setAdapter(mAdapterRole);
        } else if ("quanXian".equals(mJudge)) {
            mAdapter = new NroleAdapter(this, mListLevels);
            listView.setAdapter(mAdapter);

        }
        setPopListnener(listView, popupWindow);
    }

    /**
     * 角色权限  popwin监听
     */
    public void setPopListnener(ListView listView, final PopupWindow popupWindow) {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                if ("role".equals(mJudge)) {
                    // value is shown when present, codetext otherwise; an entry with value null
                    // and codetext X puts X on the button.
                    if (mListRoles.get(position).value == null) {
                        btnRole.setText(mListRoles.get(position).codetext);

                    } else {
                        btnRole.setText(mListRoles.get(position).value);
                    }
                } else if ("quanXian".equals(mJudge)) {
                    if (mListLevels.get(position).value == null) {
                        btnQuanxian.setText(mListLevels.get(position).codetext);

                    } else {
                        btnQuanxian.setText(mListLevels.get(position).value);
                    }

                }

            }
        });

    }

    /**
     * 机会角色和权限
     */
    public void getRoleOrQuan() {
        // Each call makes its own HttpUtils; the body carries only the binding and serviceName,
        // and the reply is handled in the callbacks.
        HttpUtils httpUtils = new HttpUtils();
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        rp.addBodyParameter("serviceName", "saveOpportunityTeamInit");
        LogUtils.d("request编辑业务小组角色 and 权限url ", UrlManager.getInterfaceUrl() + "?serviceName=" + "saveOpportunityTeamInit");
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), rp, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                dispose(responseInfo.result);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Empty lists replace null ones, so popups opened after a failure show no items.
                mListLevels = new ArrayList<>();
                mListRoles = new ArrayList<>();
                showDialog.onDismissLoadingDialog();
                layoutTop.setVisibility(View.VISIBLE);
                toastHintContent.setText(R.string.meg_net_no);
                new AnimViewUtils().appearToast(topLayoutBackg);
            }
        });
    }

    /**
     * 角色权限解析
     */
    public void dispose(String result) {
        mListLevels = new ArrayList<>();
        mListRoles = new ArrayList<>();
        // The loading dialog shown in initView is dismissed here, after the role and level
        // response arrives, or in onFailure.
        showDialog.onDismissLoadingDialog();
        // Gson gives null for an empty reply; that case and a reply without data both return
        // early, leaving the empty lists made above.
        RoleAuthority mAuthority = new Gson().fromJson(result, RoleAuthority.class);
        if (mAuthority == null || mAuthority.data == null) {
            return;
        }
        mListLevels = mAuthority.data.levels;
        mListRoles = mAuthority.data.roles;
    }

    public void createJson() {
        // Cleared first so an earlier successful build is never sent after a failed check.
        mData = null;
        JSONObject object = new JSONObject();
        try {
            object.put("id", this.getIntent().getStringExtra("mId"));
            object.put("opportunity", this.getIntent().getStringExtra("mOpportunity"));
            // The level text is trimmed before it is put and checked; the role text is used as
            // shown.
            object.put("opportunityaccesslevel", btnQuanxian.getText().toString().trim());
            object.put("teammemberrole", btnRole.getText().toString());
            object.put("userid", this.getIntent().getStringExtra("mUserid"));
            String mQuan = btnQuanxian.getText().toString().trim();
            String mZhi = btnRole.getText().toString();
            // The level is checked first, so when both buttons are empty only the level message
            // appears.
            if (mQuan == null || mQuan.isEmpty()) {
                layoutTop.setVisibility(View.VISIBLE);
                toastHintContent.setText("权限不能为空");
                new AnimViewUtils().appearToast(topLayoutBackg);
            } else if (mZhi == null || mZhi.isEmpty()) {
                layoutTop.setVisibility(View.VISIBLE);
                toastHintContent.setText("角色不能为空");
                new AnimViewUtils().appearToast(topLayoutBackg);
            } else {
                // The object is wrapped as a one-element array, for example
                // [{"id":...,"userid":...}].
                mData = "[" + object.toString() + "]";
            }

        } catch (JSONException e) {
            // On JSONException mData stays null, so saveDataHttp sends nothing.
            e.printStackTrace();
        }
    }

    /**
     * 保存编辑的业务机会小组角色
     */
    public void saveDataHttp() {
        createJson();
        // validation failed, nothing to send
        if (mData == null) {
            return;
        }
        HttpUtils httpUtils = new HttpUtils();
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        rp.addBodyParameter("serviceName", "saveOpportunityTeam");
        rp.addBodyParameter("data", mData);
        // The query-style URL exists only in the log line; the request itself posts the body
        // parameters.
        LogUtils.d("request保存编辑业务小组角色url ", UrlManager.getInterfaceUrl() + "?serviceName=" + "saveOpportunityTeam" + "&data=" + mData);
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), rp, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                // A failed save still asks for a refresh and a toast, built with the failure
                // string instead of the saved one, and this screen stays open.
                BeauInfoRequestInterface.getInstance().getBeauInfoYeWuRefrence();
                BeauInfoRequestInterface.getInstance().getBeauInfoToast(getString(R.string.uwxzcy) + EditGroupActivity.this.getIntent().getStringExtra("mCreate") + getString(R.string.bianjifaile));

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.d("request保存编辑业务小组角色Success:  ", responseInfo.result.toString());
                parseJson(responseInfo.result.toString());

            }
        });
    }

    /**
     * 保存编辑返回
     */
    public void parseJson(String string) {
        // The flag is set before parsing, so it stays set even when the reply cannot be read.
        BusinChangeActivity.mToastBool = true;
        try {
            JSONObject object = new JSONObject(string);
            // getString throws when returnInfo is absent, which skips everything below, including
            // finish, so the screen stays open.
            SaveTemporaryData.mToastStr = object.getString("returnInfo");
            SaveTemporaryData.mSmart = "smart";
            // Closes the detail screen held in GroupPdetailActivity.instance when one is recorded.
            if (GroupPdetailActivity.instance != null) {
                GroupPdetailActivity.instance.finish();
            }
            BeauInfoRequestInterface.getInstance().getBeauInfoYeWuRefrence();
            BeauInfoRequestInterface.getInstance().getBeauInfoToast(getString(R.string.uwxzcy) + EditGroupActivity.this.getIntent().getStringExtra("mCreate") + getString(R.string.yibaocun));
            // finish comes last, after the refresh and toast requests have been made.
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void onClick() {
        // Hides the whole banner container; reached only through the imgDeletes listener.
        layoutTop.setVisibility(View.GONE);
    }

    /**
     * These bound fields are assigned by the ViewBinder like those at the top of the class.
     */
    ImageView imgLeftBack;
    TextView textTitle;
    ImageView imgRight;
    TextView createPersonName;
    TextView createTime;

    @Override
    public void onClickLeft(View v) {
        // The title bar's left action closes without saving, like the imgLeftBack branch.
        finish();
    }

    @Override
    public void onClickRight(View v) {
        // Same check and offline banner as the imgRight branch, so either control can start a
        // save.
        if (NetStateUtils.isNetworkConnected(this)) {
            saveDataHttp();
        } else {
            layoutTop.setVisibility(View.VISIBLE);
            topLayoutBackg.setVisibility(View.GONE);
            toastHintContent.setText(R.string.meg_net_no);
            new AnimViewUtils().appearToast(topLayoutBackg);

        }

    }
}
