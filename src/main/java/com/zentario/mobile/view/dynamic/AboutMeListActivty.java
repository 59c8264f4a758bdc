/*
 * Lists chat messages kept in a per-user ChatMessageDB and lets the user open a message, delete
 * one, or clear them all. init runs setUpView before addListener because the listeners attach to
 * the views and adapter created there. Tapping an item opens DynamicActivity for the message's
 * related id and then deletes that message. Deleting through the context menu reloads the list at
 * once. Every removal path clears notification 2004 and broadcasts MESSAGE_SYSTEM_NUM. On restart
 * the list is re-read, and the activity closes once no messages remain.
 */
package com.zentario.mobile.view.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.zentario.mobile.R;
import com.zentario.mobile.adapter.ChatAtAdapter;
import com.zentario.mobile.db.ChatMessageDB;
import com.zentario.mobile.entity.chat.ChatMessage;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.util.NotificationUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.weight.CustomListView;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：关于我的
 */
public class AboutMeListActivty extends BaseActivity {
    private CustomListView listview;
    private ChatMessageDB db;
    private ChatAtAdapter adapter;
    private List<ChatMessage> list = new ArrayList<ChatMessage>();
    private ImageView back;

    @Override
    public int getLayoutId() {
        return R.layout.chat_guanyu_me;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // If setUpView throws DbException, addListener is skipped, so no click or menu handlers
        // get attached.
        super.init(savedInstanceState);
        try {
            setUpView();
            addListener();
        } catch (DbException e) {
            Tools.handle(e);
        }
    }

    private void addListener() {
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listview.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {

            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // Item ids 100 and 101 are the values that onContextItemSelected switches on.
                menu.add(1, 100, 1, "删除消息");
                menu.add(1, 101, 2, "清空消息");
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are one ahead of adapter indices, so position 1 maps to adapter
                // item 0.
                ChatMessage message = adapter.getItem(position - 1);
                Intent intent = new Intent(mContext, DynamicActivity.class);
                intent.putExtra("chatId", message.getRelatedId());
                startActivity(intent);
                try {
                    // The message is deleted after DynamicActivity starts, and the adapter is not
                    // updated here; onRestart re-reads the database when the user comes back.
                    db.deleteById(message.getId());
                    NotificationUtils.clearNotification(mContext, 2004);
                    Intent intent_number = new Intent("MESSAGE_SYSTEM_NUM");
                    mContext.sendBroadcast(intent_number);
                } catch (DbException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        try {
            AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            ChatMessage message = null;
            // Indexing uses the same one-ahead offset as item clicks, so both paths act on the
            // same adapter entry.
            message = adapter.getItem(menuInfo.position - 1);
            switch (item.getItemId()) {
                case 100:
                    db.deleteById(message.getId());
                    // The list is re-read from the database rather than edited in memory, so the
                    // adapter matches what was actually stored.
                    list = db.getList();
                    adapter.changeData(list);
                    NotificationUtils.clearNotification(mContext, 2004);
                    Intent intent_number = new Intent("MESSAGE_SYSTEM_NUM");
                    mContext.sendBroadcast(intent_number);
                    break;
                case 101:
                    db.deleteChatMessageAll();
                    list = db.getList();
                    adapter.changeData(list);
                    NotificationUtils.clearNotification(mContext, 2004);
                    Intent inter = new Intent("MESSAGE_SYSTEM_NUM");
                    mContext.sendBroadcast(inter);
                    break;

                default:
                    break;
            }
        } catch (DbException e) {
            Tools.handle(e);
        }

        // The superclass result is returned even after a menu id has been handled here.
        return super.onContextItemSelected(item);
    }

    private void setUpView() throws DbException {
        listview = (CustomListView) findViewById(R.id.guanyu_me);
        back = (ImageView) findViewById(R.id.return_back);
        // The database name joins the current user's id with "chat", so each user gets a separate
        // message store.
        db = new ChatMessageDB(this, UserManager.getManager().getUser().userId + "chat");
        list = db.getList();
        adapter = new ChatAtAdapter(this, list);
        listview.setAdapter(adapter);
    }

    @Override
    protected void onRestart() {
        try {
            list = db.getList();
            // An empty list closes the screen instead of showing an empty view, for example after
            // the last message was opened and deleted.
            if (list.size() != 0) {
                adapter.changeData(list);
            } else {
                finish();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        super.onRestart();
    }
}
