package com.zentario.mobile.view.im;

import android.os.Bundle;

import com.zentario.mobile.im_huanxin.ui.ConversationListFragment;
import com.zentario.mobile.view.base.BaseFragmentActivity;

/**
 * 会话列表: hosts the chat conversation list on a screen of its own (from the colleague list).
 */
public class ConversationListActivity extends BaseFragmentActivity {
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        ConversationListFragment fragment = new ConversationListFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(getContainerId(), fragment).commit();
    }
}
