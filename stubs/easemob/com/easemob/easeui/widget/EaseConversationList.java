// Stand-in for the EaseUI 2 conversation list: a swipe-menu list whose rows are the conversations
// it is given, each shown by the name of the other party.
package com.easemob.easeui.widget;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.easemob.chat.EMConversation;

import java.util.ArrayList;
import java.util.List;

public class EaseConversationList extends SwipeMenuListView {
    private final List<EMConversation> conversations = new ArrayList<>();
    private final ArrayAdapter<String> adapter;

    public EaseConversationList(Context context) {
        super(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        setAdapter(adapter);
    }

    public EMConversation getItem(int position) {
        return conversations.get(position);
    }

    public void setConversations(List<EMConversation> list) {
        conversations.clear();
        conversations.addAll(list);
        adapter.clear();
        for (EMConversation c : conversations) {
            adapter.add(c.getUserName());
        }
        adapter.notifyDataSetChanged();
    }
}
