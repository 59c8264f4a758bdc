/*
 * Lists HighSeasBean entries by name and shows a tick icon on those whose isSelect is true. Rows
 * are recycled through a ViewHolder stored in the row tag. The caller's list is held by reference,
 * so after changing a selection the caller must call notifyDataSetChanged for the tick to move.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.HighSeasBean;

import java.util.List;

public class HighSeasChooseAdapter extends BaseAdapter {

    private Context context;
    private List<HighSeasBean.DataBean> list;

    public HighSeasChooseAdapter(Context context, List<HighSeasBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Passing parent with false applies the parent's layout params while leaving the
            // attaching to the list view.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_high_seas_pool_choose, parent, false);
            viewHolder.imgSelect = (ImageView) convertView.findViewById(R.id.imgSelect);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvName.setText(list.get(position).getName());
        // Both branches set visibility, so a recycled row never keeps the previous item's tick.
        if (list.get(position).isSelect()) {
            viewHolder.imgSelect.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgSelect.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        ImageView imgSelect;
        TextView tvName;
    }
}
