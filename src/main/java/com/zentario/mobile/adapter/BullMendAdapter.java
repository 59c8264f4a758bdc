/*
 * Adapter that lists BullJxsNewJob items by name only, one text line per bull_list_change_item
 * row; unlike BullJxsAdapter, it never shows khmc.
 */
package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.BullJxsNewJob;

public class BullMendAdapter extends CommonAdapter<BullJxsNewJob> {
    public BullMendAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void convert(ViewHolder holder, BullJxsNewJob bullLzgxEntity) {
        holder.setText(R.id.bull_list_change_text, bullLzgxEntity.name);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bull_list_change_item;
    }
}
