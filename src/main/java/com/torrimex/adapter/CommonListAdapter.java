package com.torrimex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentario.mobile.R;

import java.util.List;

/**
 * A list of texts, one per row (pop_list_item), as in the choice pop-ups.
 */
public class CommonListAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> list;

    public CommonListAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView name;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.pop_list_item, null);
            name = (TextView) convertView.findViewById(R.id.roleName);
            convertView.setTag(name);
        } else {
            name = (TextView) convertView.getTag();
        }
        name.setText(list.get(position));
        return convertView;
    }
}
