/*
 * Lists YuyueBean meeting-length options, one per row, writing each option's getLabel() into
 * yuyue_item_title of adapter_yuyue_selete, the layout UrlSeleteAdapter also uses.
 */
package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.NewCommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.YuyueBean;

public class YuyueSeleteAdapter extends NewCommonAdapter<YuyueBean.MeetinglengthOptionsBean> {
    public YuyueSeleteAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(ViewHolder holder, YuyueBean.MeetinglengthOptionsBean bean, int position) {
        holder.setText(R.id.yuyue_item_title,bean.getLabel());
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_yuyue_selete;
    }
}
