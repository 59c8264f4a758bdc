package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.entity.beau.BeauListFilterEntity;

import java.util.List;

/**
 * The list views (filters) of an object, one row each with its label (pop_list_item).
 */
public class SearchViewAdapter extends BaseAdapter {

    private final Context context;
    private final List<BeauListFilterEntity.SearchView> list;

    public SearchViewAdapter(Context context, List<BeauListFilterEntity.SearchView> list) {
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
        TextView label;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.pop_list_item, null);
            label = (TextView) convertView.findViewById(R.id.roleName);
            convertView.setTag(label);
        } else {
            label = (TextView) convertView.getTag();
        }
        label.setText(list.get(position).label);
        return convertView;
    }
}
