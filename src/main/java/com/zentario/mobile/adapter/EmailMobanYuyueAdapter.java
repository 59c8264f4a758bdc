/*
 * Shows one name per item in the adapter_email_yuyue_moban row layout; CommonAdapter gets the
 * layout from getLayoutId and calls convert to fill each row.
 */
package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.EmailYuyueAndMobanBean;

/**
 * 邮件预约的适配器
 */
public class EmailMobanYuyueAdapter extends CommonAdapter<EmailYuyueAndMobanBean>{
    public EmailMobanYuyueAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(ViewHolder helper, EmailYuyueAndMobanBean item) {
        // Only the item's name field is displayed; a null name is passed through to setText.
        helper.setText(R.id.email_yuyue_moban_item,item.name);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_email_yuyue_moban;
    }
}
