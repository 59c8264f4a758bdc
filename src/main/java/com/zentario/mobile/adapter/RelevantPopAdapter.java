package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentario.mobile.R;

import java.util.List;

/**
 * The relevant-post type menu: one text per row (pop_list_item).
 */
public class RelevantPopAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> list;

    public RelevantPopAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.pop_list_item, null);
            text = (TextView) convertView.findViewById(R.id.roleName);
            convertView.setTag(text);
        } else {
            text = (TextView) convertView.getTag();
        }
        text.setText(list.get(position));
        return convertView;
    }
}
