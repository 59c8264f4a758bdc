/*
 * Lists the user's group conversations and opens one in ChatActivity. Each onResume rebuilds the
 * list from all conversations the chat manager holds, keeps only group chats and sorts them by
 * last message time. FilterQunCeDB is queried for each row's name and again on a tap, so a group
 * with a record name opens with its record id and name as extras.
 */
package com.zentario.mobile.im_huanxin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.im_huanxin.db.FilterQunCeDB;
import com.zentario.mobile.im_huanxin.utils.EaseCommonUtils;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 群聊: the group conversations of the user, newest first. A group of a CRM record shows the
 * record's name (from the local group table); a tap opens the group chat.
 */
public class GroupsActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    /**
     * Shared by loadGroups, the click handler and GroupAdapter; list view positions index straight
     * into it.
     */
    private final List<EMConversation> groups = new ArrayList<>();
    private FilterQunCeDB filterQunCeDB;
    private GroupAdapter adapter;
    private TextView emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_groups;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        ZentaRioTitleBar headerbar = findViewById(R.id.headerbar);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getString(R.string.qunliao));
        emptyView = findViewById(R.id.groups_empty);
        ListView listView = findViewById(R.id.groups_list);
        // The database helper is created once per activity and queried each time a row is bound
        // and each time a row is tapped.
        filterQunCeDB = new FilterQunCeDB(this);
        adapter = new GroupAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EMConversation conversation = groups.get(position);
                Intent intent = new Intent(GroupsActivity.this, ChatActivity.class);
                // 2 is the group chat type that ChatFragment reads from "chatType".
                intent.putExtra("chatType", 2);
                intent.putExtra("userId", conversation.conversationId());
                String recordName = getRecordName(conversation.conversationId());
                // The record id and name are sent only when a record name is found; otherwise the
                // group opens without them, and ChatFragment then shows no new button.
                if (!TextUtils.isEmpty(recordName)) {
                    intent.putExtra("recordId", getRecordId(conversation.conversationId()));
                    intent.putExtra("recordName", recordName);
                }
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up groups and messages that changed while another screen
        // was on top.
        loadGroups();
    }

    private void loadGroups() {
        groups.clear();
        // If the map is null the list stays empty and the empty view shows.
        Map<String, EMConversation> all = EMClient.getInstance().chatManager().getAllConversations();
        if (all != null) {
            for (EMConversation conversation : all.values()) {
                // Null entries and every conversation that is not a group chat are skipped.
                if (conversation != null && conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                    groups.add(conversation);
                }
            }
        }
        // 最新消息在前
        java.util.Collections.sort(groups, (a, b) -> Long.compare(lastTime(b), lastTime(a)));
        // The sort above compares b before a, so last times 300, 100 and 200 come out as 300, 200,
        // 100; the adapter is notified only after sorting.
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static long lastTime(EMConversation conversation) {
        // A conversation with no last message counts as time 0 and sorts last.
        return conversation.getLastMessage() == null ? 0 : conversation.getLastMessage().getMsgTime();
    }

    private String getRecordName(String groupId) {
        try {
            // The record name is read only when the group is found in the table; any exception is
            // printed and treated as no record, so the row falls back to the group name.
            if (filterQunCeDB.queryDataForQunCe(groupId)) {
                return filterQunCeDB.queryRecordNameForQunCe(groupId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private String getRecordId(String groupId) {
        try {
            // Queries the id without first checking that the group is in the table; the click
            // handler calls it only after a record name was found.
            return filterQunCeDB.queryRecordIDForQunCe(groupId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
    }

    private class GroupAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return groups.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return groups.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(GroupsActivity.this).inflate(android.R.layout.simple_list_item_2, parent, false);
            }
            EMConversation conversation = getItem(position);
            TextView name = convertView.findViewById(android.R.id.text1);
            TextView last = convertView.findViewById(android.R.id.text2);
            String recordName = getRecordName(conversation.conversationId());
            EMGroup group = EMClient.getInstance().groupManager().getGroup(conversation.conversationId());
            // Name preference: the record name, then the group's name from the group manager, then
            // the bare conversation id.
            name.setText(!TextUtils.isEmpty(recordName) ? recordName : group != null ? group.getGroupName() : conversation.conversationId());
            // Conversations without messages get an empty second line.
            last.setText(conversation.getLastMessage() == null ? ""
                    : EaseCommonUtils.getMessageDigest(conversation.getLastMessage(), GroupsActivity.this));
            return convertView;
        }
    }
}
