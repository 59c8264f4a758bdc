/*
 * Adapter that shows each BullGzlxEntity's codevalue as a single line of text in a
 * bull_list_change_item row.
 */
package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.BullGzlxEntity;

public class BullGzlxAdapter extends CommonAdapter<BullGzlxEntity> {
    public BullGzlxAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void convert(ViewHolder holder, BullGzlxEntity bullGzlxEntity) {
        holder.setText(R.id.bull_list_change_text,bullGzlxEntity.codevalue);
    }

    @Override
    public int getLayoutId() {
        // Shares this row layout with BullMendAdapter, so both lists render one text view per
        // item.
        return R.layout.bull_list_change_item;
    }
}
