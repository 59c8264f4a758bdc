/*
 * Screen that adds one member to a business opportunity team. On creation it binds views, fills
 * the header and requests the role and access-level choices from the server, which dispose stores
 * in two lists. The user picks a person in BusinCreateGroupPerson, whose result onActivityResult
 * reads, and picks a role and a level from a popup whose list and click handling depend on mJudge.
 * Saving checks the network, validates user, role and level in that order, builds a one-item JSON
 * array and posts it; a reply with returnInfo sets shared state, triggers refreshes and closes the
 * screen.
 */
package com.zentario.mobile.view.activity.beautMore;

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

import butterknife.ButterKnife;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.RefreshEvent;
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
 * 商机 添加小组成员
 */

public class AddGroupPersonActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener{

    /**
     * Set by the generated ViewBinder during ButterKnife.bind in onCreate; null before that call.
     */
    FrameLayout layoutTop;
    ImageView imgLeftBack;
    TextView textTitle;
    ImageView imgRight;
    Button btnContent;
    ImageView btn_search;
    Button btnRole;
    Button btnQuanxian;
    TextView textName;
    TextView toastHintContent;
    ImageView imgDeletes;
    RelativeLayout topLayoutBackg;
    ZentaRioTitleBar headerbar;
    /**
     * Read once when the activity is constructed; only the exact value "en" selects the English
     * texts below, anything else falls to Chinese.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();//英文标示
    /**
     * userId and userName are filled only by onActivityResult; saveDataHttp refuses to send while
     * userName is null or empty.
     */
    private String userId;//用户id
    private String userName;//用户名称
    /**
     * Role and level are set from the popup selection: the entry's value, or its codetext when
     * value is null; both must be non-empty before saving.
     */
    private String userRole;//用户角色
    private String userQuanxian;//用户权限
    /**
     * Request body built by createJson: JSON array text holding one team-member object.
     */
    private String mData;
    /**
     * Either "role" or "quanXian"; it must be set before showPopupWindow because both the adapter
     * choice and the item-click handling read it.
     */
    private String mJudge;//判断点击的是角色button 还是 权限button
    /**
     * Both lists are replaced in dispose; they stay null until the init request succeeds, and are
     * empty when the reply or its data is absent.
     */
    private List<RoleAuthority.Levels> mListLevels;//权限数据
    private List<RoleAuthority.Roles> mListRoles;//角色数据
    private NroleAdapter mAdapter;//权限适配
    private NroleAdapterRole mAdapterRole;  //角色适配
    private UtilsShowDialog showDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must precede initView, which dereferences headerbar, topLayoutBackg and the
        // other bound views.
        ButterKnife.bind(this);
        initView();
    }
    public void initView(){
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getString(R.string.yewujihuixiaozu));
        headerbar.setRightImage(getResources().getDrawable(R.drawable.icon_right_right));
        headerbar.setRightText(mContext.getResources().getString(R.string.baocun));
        headerbar.setmLeftText(mContext.getResources().getString(R.string.quxiaonew));
        // The hint bar starts hidden; error paths make layoutTop visible and animate
        // topLayoutBackg in, and onClick hides both again.
        topLayoutBackg.setVisibility(View.GONE);
        showDialog = new UtilsShowDialog(this);
        if ("en".equals(mEns)){
            textTitle.setText("Add a business opportunity");
        }else {
            textTitle.setText("添加业务机会小组成员");
        }
        // mPersionName from the launching intent is shown here and is also sent as opportname when
        // saving.
        textName.setText(getIntent().getStringExtra("mPersionName"));
        imgRight.setImageResource(R.drawable.selector_back_left);
        // Starts the options request at creation, so the role and level lists can load while the
        // user picks a person.
        getRoleOrQuan();

    }
    /**
     * Shared click target for six bound views; btnContent and btn_search both open the user
     * picker, and imgRight does the same as the header's right action.
     */
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.btnContent:
                startAct();
                break;
            case R.id.btnRole:
                mJudge="role";
                showPopupWindow(btnRole);
                break;
            case R.id.btnQuanxian:
                mJudge="quanXian";
                showPopupWindow(btnQuanxian);
                break;
            case R.id.btn_search:
                startAct();
                break;
                //返回
            case R.id.imgLeftBack:
                finish();
                break;
                //保存数据
            case R.id.imgRight:
                if (NetStateUtils.isNetworkConnected(this)){
                    saveDataHttp();
                }else {
                    layoutTop.setVisibility(View.VISIBLE);
                    toastHintContent.setText(R.string.meg_net_no);
                    new AnimViewUtils().appearToast(topLayoutBackg);
                }
                break;
        }
    }
    //打开选择用户页面
    public void startAct(){
        // Launched with request code 1; recordId is forwarded unchanged from this screen's own
        // intent.
        Intent intent = new Intent(this,BusinCreateGroupPerson.class);
        if ("en".equals(mEns)){
            intent.putExtra("User","User");
        }else {
            intent.putExtra("User","用户");
        }
        intent.putExtra("recordId",getIntent().getStringExtra("recordId"));
        layoutTop.setVisibility(View.GONE);
        topLayoutBackg.setVisibility(View.GONE);
        startActivityForResult(intent,1);
    }
    /*
     *  选择结果返回  添加用户  用户名称
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode and resultCode are not checked: any non-null result sets the chosen user,
        // while a null one, as when the picker closes without setting a result, changes nothing.
        if (data==null) return;
        userName = data.getStringExtra("Name");//获取名字
        btnContent.setText(data.getStringExtra("Name"));//显示名字
        btnContent.setTextColor(Color.BLACK);//设置黑色
        userId =data.getStringExtra("mId");
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void showPopupWindow(View view){
        layoutTop.setVisibility(View.GONE);
        topLayoutBackg.setVisibility(View.GONE);
        View contentView = View.inflate(this,R.layout.popup_role,null);
        // The final true makes the window focusable; together with the non-null background set
        // below, touches outside dismiss it.
        PopupWindow popupWindow  = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        ListView popList = (ListView) contentView.findViewById(R.id.popList);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The list is filled before showing, with a fresh adapter built each time from the current
        // lists.
        setShowListView(popList,popupWindow);
        popupWindow.showAsDropDown(view);
    }

    public void setShowListView(ListView popListList,PopupWindow popupWindow){
        if ("role".equals(mJudge))//角色
        {
            mAdapterRole = new NroleAdapterRole(this,mListRoles);
            popListList.setAdapter(mAdapterRole);
        }else if ("quanXian".equals(mJudge))//权限
        {
            mAdapter = new NroleAdapter(this, mListLevels);
            popListList.setAdapter(mAdapter);
        }
        // Attached after the adapter so a clicked position indexes the same list the adapter was
        // built from.
        setPopListnener(popListList,popupWindow);
    }

    // 设置ListView点击监听
    public void setPopListnener(ListView popList, final PopupWindow popupWindow) {
        popList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                if ("role".equals(mJudge)){
                    // value is preferred and codetext is the fallback: an entry with value null
                    // and codetext "A" shows and stores "A".
                    if (mListRoles.get(position).value == null) {
                        btnRole.setText(mListRoles.get(position).codetext);
                        userRole = mListRoles.get(position).codetext;
                    }else {
                        btnRole.setText(mListRoles.get(position).value);
                        userRole = mListRoles.get(position).value;
                    }
                    btnRole.setTextColor(Color.BLACK);
                }else if ("quanXian".equals(mJudge)){
                    if (mListLevels.get(position).value == null) {
                        btnQuanxian.setText(mListLevels.get(position).codetext);
                        userQuanxian = mListLevels.get(position).codetext;
                    }else {
                        btnQuanxian.setText(mListLevels.get(position).value);
                        userQuanxian = mListLevels.get(position).value;
                    }
                    btnQuanxian.setTextColor(Color.BLACK);
                }
            }
        });
    }



    //下载角色or权限
    public void getRoleOrQuan(){
        final HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "saveOpportunityTeamInit");
        LogUtils.d("request新建业务小组角色 and 权限url ", UrlManager.getInterfaceUrl()
                + "?serviceName=saveOpportunityTeamInit");
        // On success the reply goes to dispose; failure only shows the network hint and leaves the
        // lists unloaded.
        utils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                dispose(arg0.result.toString());
            }
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                layoutTop.setVisibility(View.VISIBLE);
                toastHintContent.setText(R.string.meg_net_no);
                new AnimViewUtils().appearToast(topLayoutBackg);
            }
        });
    }
    //解析角色or权限
    public void dispose(String json){
        // Lists are reset before parsing, so a null reply or missing data leaves them empty
        // instead of null.
        mListLevels = new ArrayList<RoleAuthority.Levels>();
        mListRoles = new ArrayList<RoleAuthority.Roles>();
        showDialog.onDismissLoadingDialog();
        Gson gson = new Gson();
        RoleAuthority auth = gson.fromJson(json, RoleAuthority.class);
        if (auth == null || auth.data == null) {
            return;
        }
        mListLevels = auth.data.levels;
        mListRoles = auth.data.roles;
    }
    public void createJson(){
        JSONObject mJson = new JSONObject();
        try {
            mJson.put("opportunity", getIntent().getStringExtra("recordId"));//商机所以的opportunity字段
            // Level and role are taken from the button texts, which show the strings stored in
            // userQuanxian and userRole; level and username are trimmed, role is not.
            mJson.put("opportunityaccesslevel",btnQuanxian.getText().toString().trim());//商机权限
            mJson.put("teammemberrole", btnRole.getText().toString());//商机小组角色
            // userId comes from the picker result; JSONObject.put with a null value removes the
            // key, so a missing id leaves userid out of the object.
            mJson.put("userid", userId);
            mJson.put("username", btnContent.getText().toString().trim());
            mJson.put("opportname", getIntent().getStringExtra("mPersionName"));//商机名称
            // Wrapped in brackets to send a one-element array, e.g. {"userid":"7"} becomes
            // [{"userid":"7"}].
            mData = "[" + mJson.toString() + "]";
        } catch (JSONException e) {
            // On JSONException mData keeps its previous value, which is null on the first save.
            e.printStackTrace();
        }
    }

    //保存数据
    public void saveDataHttp(){
        // Checks run in the order user, role, level and only the first missing one is reported;
        // the request is sent only when all three are non-empty.
        if (userName == null || userName.isEmpty()){
            layoutTop.setVisibility(View.VISIBLE);
            toastHintContent.setText(R.string.selector_user);
            new AnimViewUtils().appearToast(topLayoutBackg);
        }else if (userRole == null || userRole.isEmpty()){
            layoutTop.setVisibility(View.VISIBLE);
            toastHintContent.setText(R.string.selector_role);
            new AnimViewUtils().appearToast(topLayoutBackg);
        }else if (userQuanxian == null || userQuanxian.isEmpty()){
            layoutTop.setVisibility(View.VISIBLE);
            toastHintContent.setText(R.string.selector_quan);
            new AnimViewUtils().appearToast(topLayoutBackg);
        }else {
            createJson();
            final HttpUtils utils = new HttpUtils();
            RequestParams params = new RequestParams();
            params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
            params.addBodyParameter("serviceName", "saveOpportunityTeam");
            // createJson has just filled mData, which becomes the data parameter.
            params.addBodyParameter("data", mData);
            LogUtils.d("request新建业务小组角色url ", UrlManager.getInterfaceUrl()
                    + "?serviceName=saveOpportunityTeam&data="+mData);
            utils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> arg0) {
                    LogUtils.d("request新建业务小组角色Success:  ", arg0.result.toString());
                    parseJson(arg0.result.toString());
                }
                @Override
                public void onFailure(HttpException arg0, String arg1) {
                    // A failed save keeps the screen open with the network hint, so the user can
                    // retry with the same selections.
                    layoutTop.setVisibility(View.VISIBLE);
                    toastHintContent.setText(R.string.meg_net_no);
                    new AnimViewUtils().appearToast(topLayoutBackg);
                }
            });
        }
    }
    //解析保存结果
    public void parseJson(String json){
        try {
            JSONObject mJson = new JSONObject(json);
            // getString throws JSONException when returnInfo is missing, and the catch then prints
            // it and the screen stays open; the returned content itself is not inspected.
            mJson.getString("returnInfo");
            // This static flag is set only after returnInfo is found.
            BusinChangeActivity.mToastBool=true;
            // The toast text wraps userName, the name from the picker, between two string
            // resources.
            SaveTemporaryData.mToastStr =getString(R.string.uwxzcy) +userName +getString(R.string.saveName);
            SaveTemporaryData.mSmart = "create";
            BeauInfoRequestInterface.getInstance().getBeauInfoYeWuRefrence();
            BeauInfoRequestInterface.getInstance().getBeauInfoToast(getString(R.string.uwxzcy) +userName +getString(R.string.saveName));
            // Posts a RefreshEvent tagged "xiangguanxiang" on the EventEngine bus before finish().
            EventEngine.post(new RefreshEvent("xiangguanxiang"));
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //隐藏提示
    public void onClick(){
        layoutTop.setVisibility(View.GONE);
        topLayoutBackg.setVisibility(View.GONE);
    }
    //headerbar返回
    @Override
    public void onClickLeft(View view) {
        finish();
    }
    //headerbar 保存
    @Override
    public void onClickRight(View view) {
        // Same logic as the imgRight case in onViewClicked: save when connected, otherwise show
        // the no-network hint.
        if (NetStateUtils.isNetworkConnected(this)){
            saveDataHttp();
        }else {
            layoutTop.setVisibility(View.VISIBLE);
            toastHintContent.setText(R.string.meg_net_no);
            new AnimViewUtils().appearToast(topLayoutBackg);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_group_person;
    }
}
