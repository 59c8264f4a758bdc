package com.zentario.mobile.im_huanxin.ui;

import android.content.Intent;
import android.os.Bundle;

import com.zentario.mobile.R;
import com.zentario.mobile.view.base.BaseActivity;

/**
 * 聊天页面: hosts ChatFragment and hands it the intent extras: "userId" (the other user's IM id,
 * or the group id), "chatType" (2 group, 3 chat room, one-to-one without it), "recordId" and
 * "recordName" (the CRM record a group belongs to) and "userName".
 */
public class ChatActivity extends BaseActivity {
    private String toChatUsername;

    @Override
    public int getLayoutId() {
        return R.layout.frame_container;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        toChatUsername = getIntent().getStringExtra("userId");
        ChatFragment chatFragment = new ChatFragment();
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container_frag, chatFragment).commit();
    }

    /**
     * A chat opened for another conversation while this one is on top replaces it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        String username = intent.getStringExtra("userId");
        if (toChatUsername != null && toChatUsername.equals(username)) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }
    }
}
