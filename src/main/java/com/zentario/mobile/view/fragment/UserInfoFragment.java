/*
 * Shows one contact's profile, identified by the "userId" argument. init reads that id; if it is
 * missing, it shows a localized failure toast and finishes the host activity. Otherwise the
 * profile is drawn first from the local contacts cache and then requested through
 * ContactPresenter. That reply arrives in onGettedUser, is written back to the contacts database
 * and redraws the screen. The user field holds whichever copy arrived last and backs the follow
 * toggle and the link to the user's dynamics list.
 */
package com.zentario.mobile.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.cloudframe.bus.DataEvent;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.ChatUser;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.manager.ContactsManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.ContactPresenter;
import com.zentario.mobile.presenter.OtherPresenter;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.UserUtils;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.dynamic.DynamicOneListActivity;
import com.zentario.mobile.view.main.fragment.IContactUserInfo;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class UserInfoFragment extends BaseFragment implements IContactUserInfo,
        ZentaRioTitleBar.OnTitleBarClickListener {

    ImageView user_follow;
    ImageView allmenubtn;
    ImageView user_logo;
    ImageView user_message;
    TextView user_name;
    TextView user_company;
    LinearLayout user_attr_container;

    TextView chat_me_liuyannum;

    TextView chat_me_zhushinum;
    TextView chat_me_likenum;
    TextView user_email;
    TextView user_phone;
    TextView user_mobile_phone;
    TextView user_address;
    TextView user_dynamices;


    ZentaRioTitleBar headerbar;
    private String userId;
    private ChatUser user;
    private ContactPresenter mContactPresenter;
    /**
     * Read once when the fragment is created. Only the exact value "en" selects English texts; any
     * other value falls back to Chinese.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage(); // 当前使用的语言
    /**
     * Set just before the network request and cleared after its first successful reply, so only
     * that reply is saved. The cache read calls refreshUIAndData directly and never passes through
     * onGettedUser.
     */
    private boolean isFromNetWork = false; // 是否是从网络获取的数据

    @Override
    public void init() {
        super.init();
        // The presenter is created before the id check, even when no userId is given, because
        // initData's network request goes through it.
        mContactPresenter = new ContactPresenter(this);
        initHeader();
        // initHeader has already begun finishing the activity in this case. Returning here keeps
        // initData from querying with an empty id, and also leaves the allmenubtn listener unset.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        initData();
    }

    private void initHeader() {
        headerbar.setOnTitleBarClickListener(this);
        if ("en".equals(mEns)) {
            headerbar.setTitle("Please wait...");
        } else {
            headerbar.setTitle("请稍等...");
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key yields the empty string, which the check below treats the same as a
            // null id.
            userId = bundle.getString("userId", "");
        }

        if (TextUtils.isEmpty(userId)) {
            if ("en".equals(mEns)) {
                Toast.makeText(mContext, "Get user details failed...", Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(mContext, "获取用户详情失败...", Toast.LENGTH_SHORT).show();
            }
            getActivity().finish();
        }
    }

    private void initData() {
        //点击事件
        allmenubtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        // Cache first, so known contacts appear immediately; the network reply later replaces user
        // and redraws.
        refreshUserfromCache(); // 从缓存获取
        refreshUserInfoFromNet(); // 从网络获取
    }

    /**
     * 从缓存刷新用户信息，所有详细信息都会在网络请求中获取到
     */
    private void refreshUserfromCache() {
        CoworkerEntity coworker = ContactsManager.getInstance().getContactById(userId);
        if (coworker != null) {
            user = ContactsManager.getInstance().covert2ChatUser(coworker);
            refreshUIAndData();
        }
    }

    private void refreshUserInfoFromNet() {
        isFromNetWork = true;
        mContactPresenter.getUserInfoChatter(userId);
    }

    @Override
    public void onGettedUser(DataEvent<ChatUser> event) { // 查看用户详情
        // The title progress stops before the error check, so the spinner also ends on failure. On
        // error, any cached profile stays on screen.
        headerbar.completeProgress();
        if (event.isError()) {
            return;
        }
        user = event.getData();
        if (isFromNetWork) {
            // The network copy is converted back into a contact entity and saved, so the next
            // cache read sees the fresh data.
            CoworkerEntity entity = ContactsManager.covert2ContactEntity(user);
            ContactsManager.getInstance().saveContactesToDB(entity);
            isFromNetWork = false;
        }
        refreshUIAndData();
    }

    private void refreshUIAndData() {
        // Reached with no user when the cache has no entry for this id.
        if (user == null) {
            return;
        }
        user_message.setVisibility(View.VISIBLE);
        headerbar.setTitle(user.getName());
        // Compares against the signed-in user's id. On one's own profile the follow and message
        // icons become INVISIBLE, which keeps their layout space; this overrides the VISIBLE set
        // just above.
        boolean isMySelf = StringUtils.equals(userId, UserManager.getManager().getUser().userId);
        user_follow.setVisibility(isMySelf ? View.INVISIBLE : View.VISIBLE);
        user_message.setVisibility(!isMySelf ? View.VISIBLE : View.INVISIBLE);
        refreshFollowStatus();
        String top_image_url = UrlTools.getTopImage(userId);
        user_logo.postInvalidate();
        // Passes the avatar URL together with a background color derived from a hash of userId and
        // a short form of the display name.
        UserUtils.setLogoRound(top_image_url, user_logo,
                UserUtils.getBackGroudColorByUserIdHash(userId, mContext),
                UserUtils.getNickRowName(user.getName()), mContext);
        user_attr_container.setVisibility(View.VISIBLE);
        chat_me_liuyannum.setText(user.getFeedandcomnum());
        chat_me_zhushinum.setText(user.getCommentednum());
        chat_me_likenum.setText(user.getPraisenum());
        user_name.setText(user.getName());
        user_company.setText(user.getTitle());
        user_email.setText(user.getEmail());
        user_phone.setText(user.getPhone());
        user_mobile_phone.setText(user.getMobile());
        user_address.setText(user.getAddress());
        user_dynamices.setEnabled(true);
    }

    private void refreshFollowStatus() {
        if (user != null) {
            user_follow.setImageResource(user.isIsfollowme() ?
                    R.drawable.guanzhut : R.drawable.guanzhuf);
        }
    }

    public void clickChat() {
        if (user == null) {
            return;
        }
    }

    /**
     * Sends the current follow state to the presenter. Only on success is the local flag flipped
     * and the icon redrawn, so a failed request leaves the icon unchanged. user is read directly
     * here, so a profile must already be loaded.
     */
    public void clickFollow() {
        // The waiting indicator is dismissed on both outcomes.
        createWainting();
        new OtherPresenter().followPeople(userId, user.isIsfollowme(), new RequestListener() {
            @Override
            public void onSuccess(Object object) {
                dismissWainting();
                user.setIsfollowme(!user.isIsfollowme());
                refreshFollowStatus();
            }

            @Override
            public void onFailure(ErrorInfo error) {
                dismissWainting();
            }
        });
    }


    public void clickDynamices() {
        if (user == null)
            return;

        Intent intent = new Intent(mContext, DynamicOneListActivity.class);
        intent.putExtra("userName", user.getName());
        // Falls back to the id carried in the profile when userId is empty.
        intent.putExtra("userId", TextUtils.isEmpty(userId) ? user.getUserid() : userId);
        mContext.startActivity(intent);
    }


    @Override
    public void onClickRight(View view) {

    }

    @Override
    public void onClickLeft(View view) {
        // The left title bar button closes the host activity, as allmenubtn does.
        getActivity().finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_userinfo;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
