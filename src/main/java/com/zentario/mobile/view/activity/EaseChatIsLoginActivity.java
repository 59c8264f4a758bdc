/*
 * Lets the signed-in user request an instant-messaging account and then signs into it. A tap on
 * btnShenqing disables the button and calls setIsLoginHttp, which posts the user id to
 * createImUser. A non-empty createSuccessList leads to requestIM; any other outcome re-enables the
 * button. requestIM fetches the IM id and password and passes them to loginIM, which signs in with
 * EMClient unless that name is already logged in. After login setmesToservice posts to
 * changeUserIsteam, IM groups and conversations are loaded, and the activity finishes.
 */
package com.zentario.mobile.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.beau.EaseChatLoginBean;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.im_huanxin.DemoHelper;
import com.zentario.mobile.im_huanxin.utils.PreferenceManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.model.LoginIm;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also serves as the title bar's click listener; only the left click does anything.
 */
public class EaseChatIsLoginActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {


    @Bind(R.id.header)
    ZentaRioTitleBar header;
    @Bind(R.id.tishi_zhanghao)
    TextView tishiZhanghao;
    @Bind(R.id.btn_shenqing)
    TextView btnShenqing;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the @Bind fields from this activity's views; header, tishiZhanghao and btnShenqing
        // stay null until this call.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {

        return R.layout.ease_chat_islogin_activity;


    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The title comes from the optional "title" extra; a null or empty extra keeps the title
        // bar's own title.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            header.setTitle(getIntent().getStringExtra("title"));
        }
        header.setTitleColor("#000000");
        header.setTitleBarBackgtound("#ffffff");
        header.setLeftImage(getDrawable(R.drawable.title_bar_back_black));
        header.setOnTitleBarClickListener(this);
        addListener();


    }

    private void addListener() {
        btnShenqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Disabling first blocks a second request while one is running; only the failure
                // paths enable the button again.
                btnShenqing.setEnabled(false);
                tishiZhanghao.setText("申请中，请耐心等待...");
                setIsLoginHttp();
            }
        });
    }

    /**
     * 为当前登录人申请创建即时通讯账号
     */


    public void setIsLoginHttp() {
        // The body is JSON {"ids": <userId>}, sent with the "binding" header taken from
        // RunTimeManager.
        RequestParams requestParams = new RequestParams(UrlManager.getIMLoginUrl("/api/easemobim/createImUser"));
        requestParams.addHeader("Content-Type", "application/json");
        requestParams.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.setAsJsonContent(true);

        try {
            JSONObject json1 = new JSONObject();
            json1.put("ids", RunTimeManager.getInstance().getUserId());
            requestParams.setBodyContent(json1.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpXutil.postHttp(requestParams, new ZentarioXutilCallBack<EaseChatLoginBean.EaseBean>(EaseChatLoginBean.EaseBean.class) {
            @Override
            public void handleSuccess(EaseChatLoginBean.EaseBean easeChatLoginBean, String jsonObject) {

                // Success needs a parsed bean with at least one entry in createSuccessList; a null
                // bean or an empty list takes the failure branch.
                if (easeChatLoginBean != null && !ListUtils.isEmpty(easeChatLoginBean.createSuccessList)) {

                    View view = LayoutInflater.from(EaseChatIsLoginActivity.this).inflate(R.layout.toast_white_crying_face_center, null);
                    ImageView faceImage = (ImageView) view.findViewById(R.id.imgCryingRight);
                    TextView faceTitle = (TextView) view.findViewById(R.id.white_crying_face_titles);
                    // The inflated toast layout gets its face image swapped for a smile.
                    faceImage.setImageResource(R.drawable.smile_face);
                    faceTitle.setText(getString(R.string.ease_success));
                    new ToastUtil(mContext, view, Toast.LENGTH_SHORT).Indefinite(mContext, "", 3000).show();
                    // On this path the button stays disabled and turns grey.
                    btnShenqing.setBackgroundResource(R.drawable.shape_corner2_cccccc);
                    requestIM();

                } else {
                    // The failure toast keeps the layout's own image; the hint text is reset and
                    // the button re-enabled so the user can retry.
                    View view = LayoutInflater.from(EaseChatIsLoginActivity.this).inflate(R.layout.toast_white_crying_face_center, null);
                    TextView faceTitle = (TextView) view.findViewById(R.id.white_crying_face_titles);
                    faceTitle.setText(R.string.ease_faild);
                    new ToastUtil(mContext, view, Toast.LENGTH_SHORT).Indefinite(mContext, "", 3000).show();
                    tishiZhanghao.setText(R.string.tishi_noqunce);
                    btnShenqing.setEnabled(true);
                }

            }

            @Override
            public void handleFailure(String content) {

                // A failed request takes the same path as an empty createSuccessList.
                View view = LayoutInflater.from(EaseChatIsLoginActivity.this).inflate(R.layout.toast_white_crying_face_center, null);
                TextView faceTitle = (TextView) view.findViewById(R.id.white_crying_face_titles);
                faceTitle.setText(R.string.ease_faild);
                new ToastUtil(mContext, view, Toast.LENGTH_SHORT).Indefinite(mContext, "", 3000).show();
                tishiZhanghao.setText(R.string.tishi_noqunce);
                btnShenqing.setEnabled(true);
            }
        });
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {

    }

    /*************获取即时通讯账号并登录**********/


    public void requestIM() {
        CCData.INSTANCE.getCCWSService().getImUser().enqueue(new Callback<JsonObject<LoginIm>>() {
            @Override
            public void onResponse(Call<JsonObject<LoginIm>> call, Response<JsonObject<LoginIm>> response) {
                // body() is null for an unsuccessful HTTP response, so the checks below also cover
                // that case.
                JsonObject<LoginIm> jsonObject = response.body();
                if (jsonObject != null && jsonObject.getData() != null) {
                    // Login happens only when the wrapper reports success and carries data; every
                    // other answer, and onFailure, leaves the screen unchanged.
                    if (jsonObject.isSuccess()) {
                        loginIM(jsonObject.getData().imUserId, jsonObject.getData().imUserPwd);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<LoginIm>> call, Throwable t) {

            }
        });

    }

    private void loginIM(String name, String passWd) {


        LogUtils.d("imchat", "登录帐号:" + name);

        // Without an account name there is nothing to sign in with.
        if (name == null || TextUtils.isEmpty(name)) {
            return;
        }

        // Returns early only when already signed in under the same name; signed in as another name
        // falls through to the login below.
        if (DemoHelper.getInstance().isLoggedIn()) {

            if (StringUtils.equals(DemoHelper.getInstance().getCurrentUsernName(), name)) {

                LogUtils.d("imchat", "已经登录了。。");
                return;
            }
        }

        // Clears the stored current-user info before logging in under currentUsername.
        PreferenceManager.getInstance().removeCurrentUserInfo();
        final String currentUsername = name;
        EMClient.getInstance().login(currentUsername, passWd, new EMCallBack() {
            @Override
            public void onSuccess() {

                // Started first; its result is not awaited, since both of its callbacks are empty.
                setmesToservice();

                // Marks the IM login as done in the application-wide flag.
                CApplication.EMLOGIN = true;
                LogUtils.d("imchat", "登录成功。。");
                DemoHelper.getInstance().setCurrentUserName(currentUsername);
                // 注册群聊相关的listener
                DemoHelper.getInstance().registerGroupAndContactListener();

                // Loads the new account's groups and conversations before the activity closes.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

                finish();


            }

            @Override
            public void onError(int code, String error) {
                // Only error code 204 resets the flag; other errors change nothing.
                if (code == 204) {
                    CApplication.EMLOGIN = false;
                }

            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    /**
     * Returns the body {"ids": <userId>, "isteam": "true"}, with isteam as a string, or an empty
     * string if building the JSON fails.
     */
    private String getJsonData() {

        JSONObject json1 = new JSONObject();
        try {
            json1.put("ids", RunTimeManager.getInstance().getUserId());
            json1.put("isteam", "true");
            return json1.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public void setmesToservice() {
        RequestParams requestParams = new RequestParams(UrlManager.getIMLoginUrl("/api/easemobim/changeUserIsteam"));
        requestParams.addHeader("Content-Type", "application/json");
        requestParams.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.setAsJsonContent(true);

        String json = getJsonData();

        // An empty string from getJsonData is still sent as the body.
        requestParams.setBodyContent(json);
        // Both outcomes are ignored, so this request never changes the screen.
        HttpXutil.postHttp(requestParams, new ZentarioXutilCallBack<EaseChatLoginBean>(EaseChatLoginBean.class) {
            @Override
            public void handleSuccess(EaseChatLoginBean easeChatLoginBean, String jsonObject) {

            }

            @Override
            public void handleFailure(String content) {

            }
        });
    }
}
