/*
 * Fills each row of the relevant-post type menu with one string through CommonAdapter, placing it
 * in the roleName text of pop_list_item.
 */
package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;

import java.util.List;

/**
 * The relevant-post type menu: one text per row (pop_list_item).
 */
public class RelevantPopAdapter extends CommonAdapter<String> {

    public RelevantPopAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_list_item;
    }

    @Override
    public void convert(ViewHolder holder, String text) {
        // The row shows the string as given, with "" as the last argument of setText.
        holder.setText(R.id.roleName, text, "");
    }
}
