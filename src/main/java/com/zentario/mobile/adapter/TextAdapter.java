/*
 * Shows any list of items as single text rows, putting each item's toString() into tv1 of the
 * view_textview layout through CommonAdapter's convert and getLayoutId hooks.
 */
package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;

public class    TextAdapter<T> extends CommonAdapter<T> {

    public TextAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(ViewHolder helper, T item) {
        helper.setText(R.id.tv1, item.toString());
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_textview;
    }
}
