package com.torrimex.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;

import java.util.List;

/**
 * A list of texts, one per row (pop_list_item), as in the choice pop-ups.
 */
public class CommonListAdapter extends CommonAdapter<String> {

    public CommonListAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_list_item;
    }

    @Override
    public void convert(ViewHolder holder, String text) {
        holder.setText(R.id.roleName, text, "");
    }
}
