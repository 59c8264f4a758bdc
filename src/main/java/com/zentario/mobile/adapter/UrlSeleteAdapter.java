/*
 * Lists plain strings, one per row, writing each string as-is into yuyue_item_title of the
 * adapter_yuyue_selete layout, the same layout YuyueSeleteAdapter uses.
 */
package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.NewCommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;

public class UrlSeleteAdapter extends NewCommonAdapter<String> {
    public UrlSeleteAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(ViewHolder holder, String bean, int position) {
        holder.setText(R.id.yuyue_item_title,bean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_yuyue_selete;
    }
}
