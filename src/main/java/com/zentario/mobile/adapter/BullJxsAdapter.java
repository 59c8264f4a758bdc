/*
 * Adapter that shows each BullJxsNewJob in a jxs_item row with two text views: khmc in the first
 * and name in the second, bound fresh for every item.
 */
package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.BullJxsNewJob;

public class BullJxsAdapter extends CommonAdapter<BullJxsNewJob> {
    public BullJxsAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void convert(ViewHolder holder, BullJxsNewJob bullJxsNewJob) {
        holder.setText(R.id.bull_list_change_text,bullJxsNewJob.khmc);
        holder.setText(R.id.bull_list_change_text2,bullJxsNewJob.name);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jxs_item;
    }
}
