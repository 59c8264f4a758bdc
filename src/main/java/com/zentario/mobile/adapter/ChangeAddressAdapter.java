/*
 * Shows each string as a row's text, hiding the row's more view when isguo is true.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.View;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;

public class ChangeAddressAdapter extends CommonAdapter<String> {

    boolean isguo;

    public ChangeAddressAdapter(Context context, boolean isguo) {
        super(context);
        this.isguo = isguo;
    }

    @Override
    public void convert(ViewHolder helper, String item) {
        // When isguo is false this view is not touched, so it keeps whatever visibility it already
        // has.
        if (isguo) {
            helper.setVisibility(R.id.change_address_item_more, View.GONE);
        }
        helper.setText(R.id.change_address_item_text, item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.change_address_item;
    }
}
