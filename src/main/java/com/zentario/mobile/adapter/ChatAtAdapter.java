/*
 * Fills each row of the mention list from one ChatMessage through CommonAdapter: getLayoutId names
 * the row layout and convert sets its two texts.
 */
package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.chat.ChatMessage;

import java.util.List;

/**
 * The posts that mention me: each message's text and time (adapter_baobiao_list rows).
 */
public class ChatAtAdapter extends CommonAdapter<ChatMessage> {

    public ChatAtAdapter(Context context, List<ChatMessage> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_baobiao_list;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessage message) {
        // The message text goes into the layout's name slot and its time into the time slot, with
        // "" passed as the last argument of both calls.
        holder.setText(R.id.baobiao_list_item_name, message.getContext(), "");
        holder.setText(R.id.baobiao_list_item_time, message.getTime(), "");
    }
}
