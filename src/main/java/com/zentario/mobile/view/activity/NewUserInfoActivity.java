/*
 * Shows one coworker's details, identified by the userId extra, and offers dialing, messaging,
 * following and a link to their posts. init reads the extra and closes the screen if it is
 * missing; otherwise it fills the views from the local contacts cache and asks ContactPresenter
 * for fresh data. The presenter answers through onGettedUser, which stores a network result back
 * into the contacts database and redraws the screen. The shared user field holds the current
 * ChatUser and the handlers read it, so most clicks that arrive before any data has loaded do
 * nothing or only show a message. Labels are chosen in English or Chinese from the runtime
 * language.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.cloudframe.bus.DataEvent;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.RequestListener;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.ChatUser;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.manager.ContactsManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.presenter.ContactPresenter;
import com.zentario.mobile.presenter.OtherPresenter;
import com.zentario.mobile.util.SystemUtils;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.UserUtils;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.dynamic.DynamicOneListActivity;
import com.zentario.mobile.view.main.fragment.IContactUserInfo;

public class NewUserInfoActivity extends BaseActivity implements IContactUserInfo {

    /**
     * These view fields are package-private because the generated binder assigns them directly.
     */
    TextView tv_newuser_name_value;
    TextView tv_newuser_juese_value;
    TextView tv_newuser_jiandang_value;
    TextView tv_newuser_thname_value;
    TextView tv_newuser_bumen_value;
    TextView tv_newuser_dianhua_value;
    TextView tv_newuser_phone_value;
    TextView user_email;
    TextView user_name;
    TextView btn_newuser_dianhua;
    TextView btn_newuser_xiaoxi;
    TextView btn_newuser_guanzhu;
    TextView btn_newuser_tiezi;
    ImageView user_follow_newuser;
    ImageView backuser;
    private String userId;
    private ContactPresenter mContactPresenter;
    private ChatUser user;
    /**
     * True when the runtime language is "en". It selects English instead of Chinese text for every
     * toast and for the follow button label.
     */
    private boolean mBos;
    /**
     * Raised just before the network request so that the next onGettedUser result is saved to the
     * database. It is cleared once that save has happened.
     */
    private boolean isFromNetWork = false;
    /**
     * Read once, when the activity object is constructed, so a language change made afterwards
     * does not affect this instance.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();


    @Override
    public int getLayoutId() {
        return R.layout.newact_userinfo;
    }




    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        if("en".equals(mEns)){
            mBos = true;
        }else{
            mBos = false;
        }
        mContactPresenter = new ContactPresenter(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing key yields "", and a missing extras bundle leaves userId null; the next
            // check treats both as empty.
            userId = bundle.getString("userId", "");
        }
        // Without an id nothing can be loaded, so the screen shows a failure toast and closes.
        // Returning here also skips listener setup.
        if (TextUtils.isEmpty(userId)) {
            if(mBos){
                Toast.makeText(mContext, "Get user details failed...", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(mContext, "获取用户详情失败...", Toast.LENGTH_SHORT).show();
            }

            finish();
            return;
        }
        // Cached data is shown first so the screen fills immediately, and the network answer may
        // replace it later. Listeners are attached only after both loads have been started.
        initdata();

        addlistener();

    }

    private void initdata() {
        refreshUserfromCache();

        refreshUserInfoFromNet();
    }

    /**
     * Looks the id up in the local contacts store. When the id is absent, user stays null and the
     * views stay blank until the network answer arrives.
     */
    private void refreshUserfromCache() {
        CoworkerEntity coworker = ContactsManager.getInstance().getContactById(userId);

        if (coworker != null) {
            user=ContactsManager.getInstance().covert2ChatUser(coworker);
            refreshUIAndData();
        }
    }

    private void refreshUIAndData() {
        // Called from both the cache path and the network path; it does nothing until a user has
        // been loaded.
        if (user == null) return;
        // The followed state uses a blue background, rgb(51, 153, 255), and the unfollowed state
        // uses white. The follow click handler repeats the same mapping, so the two must change
        // together.
        if(mBos){
            if (user.isIsfollowme()) {
                btn_newuser_guanzhu.setText("Has been concerned");
                btn_newuser_guanzhu.setBackgroundColor(Color.rgb(51, 153, 255));
            } else {
                btn_newuser_guanzhu.setText("attention");
                btn_newuser_guanzhu.setBackgroundColor(Color.rgb(255, 255, 255));
            }
        }else{
            if (user.isIsfollowme()) {
                btn_newuser_guanzhu.setText("已关注");
                btn_newuser_guanzhu.setBackgroundColor(Color.rgb(51, 153, 255));
            } else {
                btn_newuser_guanzhu.setText("关注");
                btn_newuser_guanzhu.setBackgroundColor(Color.rgb(255, 255, 255));
            }
        }

        // The avatar URL and the fallback colour are derived from userId rather than from the
        // loaded user. The fallback text comes from the user's name.
        String url = UrlTools.getTopImage(userId);
        user_follow_newuser.postInvalidate();

        UserUtils.setLogoRound_z(url, user_follow_newuser, UserUtils.getBackGroudColorByUserIdHash(userId, mContext), UserUtils.getNickRowName(user.getName()), mContext);


        // The department line is always blanked rather than filled from the user.
        tv_newuser_bumen_value.setText("");
        tv_newuser_dianhua_value.setText(user.getPhone());
        tv_newuser_jiandang_value.setText(user.getProfilename());
        tv_newuser_juese_value.setText(user.getRolename());
        user_name.setText(user.getName());
        tv_newuser_phone_value.setText((user.getMobile()));
        user_email.setText((user.getEmail()));

    }

    //从网络刷新当前用户的信息
    private void refreshUserInfoFromNet() {
        // The flag is raised before calling the presenter so that the reply handled by
        // onGettedUser gets persisted.
        isFromNetWork = true;
        mContactPresenter.getUserInfoChatter(userId);
    }

    /**
     * 添加各种监听
     */
    private void addlistener() {
        backuser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_newuser_dianhua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (user == null) return;
                // The mobile number takes priority. An empty mobile falls back to the other phone
                // number, and the toast appears only when both are empty strings; for example,
                // mobile "" and phone "123" dials 123.
                if ("".equals(user.getMobile())) {//为空使用公司电话
                    if ("".equals(user.getPhone())) {
                        if(mBos){
                            Toast.makeText(mContext, "The phone number is empty", Toast.LENGTH_LONG).show();
                        }else{
                            Toast.makeText(mContext, "手机号码为空", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        SystemUtils.sendCall(mContext, user.getPhone());
                    }

                } else {//手机号码不为空的时候
                    SystemUtils.sendCall(mContext, user.getMobile());
                }
            }
        });
        btn_newuser_xiaoxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For this one hard-coded organisation id, the button only shows a toast saying
                // chat is unavailable and does nothing else.
                if ("cc201307019DXlPd701".equals(RunTimeManager.getInstance().getOrgId())) {
                    Toast.makeText(NewUserInfoActivity.this, "您好，体验版本无法使用聊天功能", Toast.LENGTH_LONG).show();
                } else if (user != null) {
                    // Removes every entry from the private "data" preferences file and writes the
                    // change synchronously with commit, before the self check runs.
                    SharedPreferences preferences = NewUserInfoActivity.this.getSharedPreferences("data", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.clear();
                    editor.commit();

                    //是自己不能自己和自己聊天
                    if (UserUtils.isMe(userId)) {
                        if(mBos){
                            Toast.makeText(mContext, "I'm sorry I can not chat with myself...", Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(mContext, "对不起不能自己跟自己聊天...", Toast.LENGTH_SHORT).show();
                        }

                    }
                }
            }
        });
        btn_newuser_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Following oneself is refused before the user null check, so this toast appears
                // even when no data has loaded.
                if (UserUtils.isMe(userId)) {
                    if(mBos){
                        Toast.makeText(mContext, "I can not afford to focus on myself...", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(mContext, "对不起不能自己关注自己...", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    if (user == null) return;

                    // The current follow state is passed to followPeople. The local flag is
                    // flipped and the button redrawn only in onSuccess; on failure both the state
                    // and the button stay as they were.
                    new OtherPresenter().followPeople(userId, user.isIsfollowme(), new RequestListener() {
                        @Override
                        public void onSuccess(Object result) {
                            user.setIsfollowme(!user.isIsfollowme());
                            if(mBos){
                                if (user.isIsfollowme()) {
                                    btn_newuser_guanzhu.setText("Has been concerned");
                                    btn_newuser_guanzhu.setBackgroundColor(Color.rgb(51, 153, 255));
                                } else {
                                    btn_newuser_guanzhu.setText("attention");
                                    btn_newuser_guanzhu.setBackgroundColor(Color.rgb(255, 255, 255));
                                }
                            }else{
                                if (user.isIsfollowme()) {
                                    btn_newuser_guanzhu.setText("已关注");
                                    btn_newuser_guanzhu.setBackgroundColor(Color.rgb(51, 153, 255));
                                } else {
                                    btn_newuser_guanzhu.setText("关注");
                                    btn_newuser_guanzhu.setBackgroundColor(Color.rgb(255, 255, 255));
                                }
                            }


                        }

                        @Override
                        public void onFailure(ErrorInfo error) {

                        }
                    });

                }
            }
        });

        btn_newuser_tiezi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (user == null) return;
                Intent intent = new Intent(mContext, DynamicOneListActivity.class);
                intent.putExtra("userName", user.getName());
                // Because init closes the screen when userId is empty, this normally passes
                // userId. The loaded user's own id is used only when userId is empty.
                String targetId = TextUtils.isEmpty(userId) ? user.getUserid() : userId;
                intent.putExtra("userId", targetId);
                mContext.startActivity(intent);

            }
        });

    }

    @Override
    public void onGettedUser(DataEvent<ChatUser> event) {
        // Errors are ignored, leaving whatever the cache already displayed.
        if (event.isError()) {

            return;
        }
        user=event.getData();
        // Only the first result after refreshUserInfoFromNet is converted to a contact entity and
        // saved, which keeps the cache current. The screen is redrawn in either case.
        if (isFromNetWork) {
            CoworkerEntity coworkerEntity = ContactsManager.covert2ContactEntity(user);

            ContactsManager.getInstance().saveContactesToDB(coworkerEntity);
            isFromNetWork = false;
        }
        refreshUIAndData();
    }

}
