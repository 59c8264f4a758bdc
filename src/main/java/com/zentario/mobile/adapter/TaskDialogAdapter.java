package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.NewTaskBean;

import java.util.List;

/**
 * Rows of the task status choice dialog (pop_list_item): each status's shown value.
 */
public class TaskDialogAdapter extends BaseAdapter {

    private final Context context;
    private final List<NewTaskBean.mDlist> list;

    public TaskDialogAdapter(Context context, List<NewTaskBean.mDlist> list) {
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
        name.setText(list.get(position).codevalue);
        return convertView;
    }
}
