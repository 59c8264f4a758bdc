/*
 * Fills each adapter_baobiao_list row with one dashboard entry: convert writes the entry's name
 * and operate time into their two text views, and getLayoutId names the row layout.
 */
package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.beau.BeauInfoDashBoardEntity;

public class DashBoardListAdapter extends CommonAdapter<BeauInfoDashBoardEntity> {


    public DashBoardListAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(ViewHolder holder, BeauInfoDashBoardEntity item) {
        holder.setText(R.id.baobiao_list_item_name, item.name);
        holder.setText(R.id.baobiao_list_item_time, item.operateTime);


    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_baobiao_list;
    }
}
