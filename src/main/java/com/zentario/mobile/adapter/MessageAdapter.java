/*
 * Fills each row of the stored message list from one Message through CommonAdapter: getLayoutId
 * names the row layout and convert sets the text and time.
 */
package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.Message;

import java.util.List;

/**
 * The stored system messages: each message's text and time (adapter_baobiao_list rows).
 */
public class MessageAdapter extends CommonAdapter<Message> {

    public MessageAdapter(Context context, List<Message> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_baobiao_list;
    }

    @Override
    public void convert(ViewHolder holder, Message message) {
        // The message text goes into the name slot of the report-list layout and its time into the
        // time slot.
        holder.setText(R.id.baobiao_list_item_name, message.getContext(), "");
        holder.setText(R.id.baobiao_list_item_time, message.getTime(), "");
    }
}
