/*
 * Shows a user's profile, passed in the "chatuser" intent extra, next to values held statically on
 * CApplication, and lets the user open UpdateInfoActivity to edit it. onCreate binds the views and
 * calls initdata, which fills them from mUserBasicInfo and sets the click handlers. The edit
 * button copies six fields into a new object and starts the editor with request code 701. When the
 * editor returns RESULT_OK, onActivityResult merges the returned "user.new" fields into
 * mUserBasicInfo, saves email and mobile into the stored UserModel, then calls initdata again.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.model.UserModel;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.UserBasicInfoForUpdate;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.UserUtils;
import com.zentario.mobile.view.base.BaseActivity;

public class NeweditorActivity extends BaseActivity {

    /**
     * Bound once in onCreate; initdata must run only after these are set, since it writes into
     * them straight away.
     */
    private TextView userNameTv, userCompanyTv, tv_name, tv_username, tv_jiaose, tv_jiandang, tv_phone, tv_shouji;
    private ImageView imageView, back;
    private Button button;
    private UserBasicInfoForUpdate mUserBasicInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newusermessage);
        userNameTv = (TextView) findViewById(R.id.user_name);
        userCompanyTv = (TextView) findViewById(R.id.user_company);
        imageView = (ImageView) findViewById(R.id.user_follow);
        tv_name = (TextView) findViewById(R.id.tv_user_name);
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_jiaose = (TextView) findViewById(R.id.tv_jiaose);
        tv_jiandang = (TextView) findViewById(R.id.tv_jiandang);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_shouji = (TextView) findViewById(R.id.tv_shouji);
        button = (Button) findViewById(R.id.btn_user_message);
        back = (ImageView) findViewById(R.id.backuser);
        initdata();

    }


    private void initdata() {
        // Needs a UserBasicInfoForUpdate under "chatuser". The field is reassigned from the intent
        // on every initdata call, including the one after a successful edit.
        mUserBasicInfo = (UserBasicInfoForUpdate) getIntent().getSerializableExtra("chatuser");
        userNameTv.setText(mUserBasicInfo.getName());
        // The subtitle comes from the static CApplication.loginname, not from the passed-in user
        // object.
        userCompanyTv.setText(CApplication.loginname);
        tv_name.setText(mUserBasicInfo.getName());
        tv_phone.setText(mUserBasicInfo.getPhone());
        tv_shouji.setText(mUserBasicInfo.getMobile());
        tv_jiandang.setText(CApplication.jiandang);
        tv_jiaose.setText(CApplication.juese);
        tv_username.setText(mUserBasicInfo.getEmail());
        // The avatar is keyed by the logged-in user's userId from UserManager, not by the
        // displayed info. That one id gives both the image URL and, through its hash, the
        // background colour. The label comes from the displayed name.
        String headId = UserManager.getManager().getUser().userId;
        String url = UrlTools.getTopImage(headId);
        UserUtils.setLogoRound_z(url, imageView, UserUtils.getBackGroudColorByUserIdHash(headId,
                NeweditorActivity.this), UserUtils.getNickRowName(mUserBasicInfo.getName()), this);
        // initdata runs again after each successful edit, so these listeners are set again and
        // replace the earlier ones.
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only email, mobile, phone, title, address and name go to the editor. Any other
                // field of mUserBasicInfo is not passed on.
                UserBasicInfoForUpdate mBasicInfoForUpdate = new UserBasicInfoForUpdate();
                Intent intent = new Intent(NeweditorActivity.this, UpdateInfoActivity.class);
                mBasicInfoForUpdate.setEmail(mUserBasicInfo.getEmail());
                mBasicInfoForUpdate.setMobile(mUserBasicInfo.getMobile());
                mBasicInfoForUpdate.setPhone(mUserBasicInfo.getPhone());
                mBasicInfoForUpdate.setTitle(mUserBasicInfo.getTitle());
                mBasicInfoForUpdate.setAddress(mUserBasicInfo.getAddress());
                mBasicInfoForUpdate.setName(mUserBasicInfo.getName());
                intent.putExtra("chatuser", mBasicInfoForUpdate);
                // Request code 701 must match the check in onActivityResult, or the edited result
                // is ignored.
                startActivityForResult(intent, 701);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Returns RESULT_OK to the caller whether or not anything was edited.
                setResult(RESULT_OK);
                finish();
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful return from the 701 request. A cancelled edit or any other
        // request code changes nothing.
        if (requestCode == 701 && resultCode == RESULT_OK) {
            //刷新
            LogUtils.d("activityresultcode", "1 " + resultCode + requestCode);
            // Copies back five fields; name is not among them.
            UserBasicInfoForUpdate newMUserBasicInfo = (UserBasicInfoForUpdate) data.getSerializableExtra("user.new");
            mUserBasicInfo.setEmail(newMUserBasicInfo.getEmail());
            mUserBasicInfo.setMobile(newMUserBasicInfo.getMobile());
            mUserBasicInfo.setPhone(newMUserBasicInfo.getPhone());
            mUserBasicInfo.setTitle(newMUserBasicInfo.getTitle());
            mUserBasicInfo.setAddress(newMUserBasicInfo.getAddress());
            // Only email and mobile are written to the persisted UserModel. Phone, title and
            // address stay only in mUserBasicInfo.
            UserModel userModel = UserManager.getManager().getUser();
            userModel.email = newMUserBasicInfo.getEmail();
            userModel.mobilePhone = newMUserBasicInfo.getMobile();
            UserManager.getManager().saveUser(userModel);
            initdata();
        }
    }

    /**
     * Matches the layout that onCreate also passes to setContentView.
     */
    @Override
    public int getLayoutId() {
        return R.layout.newusermessage;
    }
}
