// Stand-in for the EaseUI 2 conversation list screen: a title bar, an error-message slot, a
// "select person" button and the list of this device's Easemob 2 conversations. Views are built
// in code; subclasses hook in through initView / setUpView / onConnectionDisconnected.
package com.easemob.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.easeui.widget.EaseConversationList;
import com.easemob.easeui.widget.EaseTitleBar;

import java.util.ArrayList;

public class EaseConversationListFragment extends Fragment {
    protected EaseTitleBar titleBar;
    protected FrameLayout errorItemContainer;
    protected EaseConversationList conversationListView;
    protected Button btnSelectPerson;
    protected View pop_location;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new EaseTitleBar(context);
        root.addView(titleBar);
        pop_location = new View(context);
        root.addView(pop_location, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        errorItemContainer = new FrameLayout(context);
        errorItemContainer.setVisibility(View.GONE);
        root.addView(errorItemContainer);
        btnSelectPerson = new Button(context);
        root.addView(btnSelectPerson);
        conversationListView = new EaseConversationList(context);
        root.addView(conversationListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setUpView();
    }

    protected void initView() {
    }

    protected void setUpView() {
        refresh();
    }

    /** Shows the error slot; the subclass fills in the message. */
    protected void onConnectionDisconnected() {
        errorItemContainer.setVisibility(View.VISIBLE);
    }

    public void refresh() {
        if (conversationListView != null) {
            // Every conversation the manager holds is listed, in its map order, whereas EaseUI
            // keeps only conversations that have messages and sorts them by the time of the last
            // message.
            conversationListView.setConversations(
                    new ArrayList<EMConversation>(EMChatManager.getInstance().getAllConversations().values()));
        }
    }
}
