/*
 * Lists AreaCodeBean entries in a ListView, with one item_area_code row showing getName and getNum
 * for each. getView inflates a row and a ViewHolder only when no recycled view is offered. It
 * stores the holder in the view's tag so later calls skip findViewById.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.AreaCodeBean;

import java.util.ArrayList;
import java.util.List;

public class AreaCodeAdapter extends BaseAdapter {
    Context context;

    public AreaCodeAdapter(Context context, List<AreaCodeBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * This initializer runs before the constructor body, so the list passed to the constructor
     * always replaces it.
     */
    private List<AreaCodeBean> list = new ArrayList<>();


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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_area_code,null);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            viewHolder.tvNum = (TextView) convertView.findViewById(R.id.tvNum);
            // Every view created here carries its ViewHolder in the tag, which is what lets the
            // else branch cast it back.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvName.setText(list.get(position).getName());
        viewHolder.tvNum.setText(list.get(position).getNum());


        return convertView;
    }

    class ViewHolder{
        public TextView tvName;
        public TextView tvNum;
    }
}
