/*
 * Binds dashboard entries into yibiaoban_item rows, writing the name, the creator name and the
 * number. convert shows or hides the name_re view based on isAll, which is true by default and is
 * set by the two-argument constructor.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.View;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.beau.BeauInfoDashBoardEntity;

/**
 * Function: 仪表板 适配器
 */
public class DashBoardListNewAdapter extends CommonAdapter<BeauInfoDashBoardEntity> {
    public DashBoardListNewAdapter(Context context) {
        super(context);
    }

    /**
     * Public and read on every convert, so a change applies to rows bound afterwards.
     */
    public boolean isAll = true;

    public DashBoardListNewAdapter(Context context, boolean b) {
        super(context);
        isAll = b;
    }


    @Override
    public void convert(ViewHolder holder, BeauInfoDashBoardEntity item) {
        holder.setText(R.id.name_yibiaoban, item.name);
        holder.setText(R.id.name_value, item.createname);
        // The number is turned into text by appending an empty string.
        holder.setText(R.id.num_value, item.num + "");


        if (isAll) {
            holder.getView(R.id.name_re).setVisibility(View.VISIBLE);
        } else {

            holder.getView(R.id.name_re).setVisibility(View.GONE);
        }




    }

    @Override
    public int getLayoutId() {
        return R.layout.yibiaoban_item;
    }
}
