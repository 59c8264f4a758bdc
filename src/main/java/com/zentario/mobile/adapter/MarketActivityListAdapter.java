/*
 * Fills marketactivity_list_item rows from MarketActivityEntity items, writing the name into tv1
 * and the creation date into tv2 through the shared holder.
 */
package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.market.MarketActivityEntity;

public class MarketActivityListAdapter extends CommonAdapter<MarketActivityEntity> {
    public MarketActivityListAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(ViewHolder holder, MarketActivityEntity t) {
        holder.setText(R.id.tv1,t.getName());
        holder.setText(R.id.tv2,t.getCreatedate());
    }

    @Override
    public int getLayoutId() {
        return R.layout.marketactivity_list_item;
    }
}
