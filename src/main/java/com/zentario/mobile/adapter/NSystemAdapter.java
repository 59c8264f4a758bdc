package com.zentario.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.CnumberBean;

import java.util.List;

/**
 * The system messages: each message's text (its content, or its name when it has none) and date
 * (adapter_baobiao_list rows).
 */
public class NSystemAdapter extends CommonAdapter<CnumberBean.NumberData> {

    /**
     * The "istongshi" flag of the screen that lists the messages.
     */
    private final String isguanzhu_x;

    public NSystemAdapter(Context context, List<CnumberBean.NumberData> list, String isguanzhu_x) {
        super(context, list);
        this.isguanzhu_x = isguanzhu_x;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_baobiao_list;
    }

    @Override
    public void convert(ViewHolder holder, CnumberBean.NumberData data) {
        holder.setText(R.id.baobiao_list_item_name, TextUtils.isEmpty(data.content) ? data.name : data.content, "");
        holder.setText(R.id.baobiao_list_item_time, TextUtils.isEmpty(data.createdate) ? data.createDate : data.createdate, "");
    }
}
