package com.zentario.mobile.view.im;

import android.os.Bundle;

import com.zentario.mobile.im.ui.ConversationListFragment;
import com.zentario.mobile.view.base.BaseFragmentActivity;

/**
 * 会话列表: the conversation list of the older chat (im.ui) on a screen of its own, from the
 * colleague list and from sharing a drawn picture. The intent's "url" goes to the fragment as
 * "mURL": "正在分享" (or a picture address) asks before sharing into the tapped conversation,
 * "lyj" opens the chat at once.
 */
public class ConversationListActivity extends BaseFragmentActivity {
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Bundle args = new Bundle();
        args.putString("mURL", getIntent().getStringExtra("url"));
        initMain(new ConversationListFragment(), args);
    }
}
