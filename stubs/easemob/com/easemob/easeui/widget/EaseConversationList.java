// Stand-in for the EaseUI 2 conversation list as this app has it: a swipe-menu list whose first
// row is the groups entry (群聊), followed by the conversations it is given, each shown by the
// name of the other party. getItem counts the conversations only.
package com.easemob.easeui.widget;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.easemob.chat.EMConversation;

import java.util.ArrayList;
import java.util.List;

public class EaseConversationList extends SwipeMenuListView {
    private final List<EMConversation> conversations = new ArrayList<>();
    private final ArrayAdapter<String> adapter;

    public EaseConversationList(Context context) {
        super(context);
        TextView groups = (TextView) inflate(context, android.R.layout.simple_list_item_1, null);
        groups.setText("群聊");
        addHeaderView(groups);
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
