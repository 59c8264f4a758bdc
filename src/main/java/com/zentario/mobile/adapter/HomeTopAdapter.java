/*
 * Fills a grid of top tabs from MainTopEntity.DataBean items and recycles cells through a
 * ViewHolder stored as the view tag. Each icon is found by reflection as the R.drawable field
 * named by the item's tab style plus "_top". When that field is missing, a default drawable is
 * used. A pending count set through setNum is passed to the badge of the item whose obj_id is
 * "zentario_mobile_006"; other items get "0", which hides their badge. setNum triggers a redraw so
 * the new count appears at once.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.view.main.newmainui.MainTopEntity;

import java.lang.reflect.Field;
import java.util.List;

public class HomeTopAdapter extends BaseAdapter{
    List<MainTopEntity.DataBean> list;
    Context context;
    String num;
    public HomeTopAdapter(Context context, List<MainTopEntity.DataBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // There is no null check, so the constructor's list must not be null.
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
        ViewHolder holder;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.home_top_grid_item, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.name_top);
            holder.num_tz = (TextView) convertView.findViewById(R.id.num_tz);
            holder.num_99 = (TextView) convertView.findViewById(R.id._num_99);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageview_icon);
            holder.imageview_back = (ImageView) convertView.findViewById(R.id.imageview_back);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // An item flagged "true" in one of the first four positions gets a coloured circle chosen
        // by its position. Every other cell gets the default oval.
        if ("true".equals(list.get(position).getIsshow())) {

            if(position == 0){
                holder.imageView.setBackground(context.getDrawable(R.drawable.blue));
            }else if(position == 1){
                holder.imageView.setBackground(context.getDrawable(R.drawable.yellow));
            }else if(position == 2){
                holder.imageView.setBackground(context.getDrawable(R.drawable.green));
            }else if(position == 3){
                holder.imageView.setBackground(context.getDrawable(R.drawable.orange));
            }else{
                holder.imageView.setBackground(context.getDrawable(R.drawable.oval_top));
            }
        }else{
            holder.imageView.setBackground(context.getDrawable(R.drawable.oval_top));
        }

        try {
            // getField finds only public fields, and R.drawable fields are public static ints, so
            // getInt ignores the object passed to it. Example: tab style "mail" looks up
            // R.drawable.mail_top.
            Field field = R.drawable.class
                    .getField(list.get(position).getTab_style() + "_top");
            int rid = field.getInt(field.getName());
            // Resource ids are positive, so zero or a negative value falls back to the default
            // icon.
            if (rid > 0 ) {
                holder.imageView.setImageResource(rid);
            } else {
                holder.imageView.setImageResource(R.drawable.hometab_top);
            }
            if("zentario_mobile_006".equals(list.get(position).getObj_id())){
                setApprovalPendingNum(holder, num);

            }else{
                setApprovalPendingNum(holder, "0");

            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            holder.imageView.setImageResource(R.drawable.hometab_top);

        } catch (IllegalAccessException e) {
            e.printStackTrace();
            holder.imageView.setImageResource(R.drawable.hometab_top);
        }
        holder.tv_name.setText(list.get(position).getTab_name());
        return convertView;
    }

    /**
     * Stores the raw count string and calls notifyDataSetChanged so that getView runs again and
     * passes the count to setApprovalPendingNum.
     */
    public void setNum(String s) {
        this.num = s;
        notifyDataSetChanged();
    }
    static class ViewHolder {
        private ImageView imageView;
        private TextView tv_name;
        private ImageView imageview_back;
        private TextView num_tz;
        private TextView num_99;
    }
    /**
     * 显示审批待批数量
     */
    private void setApprovalPendingNum(ViewHolder viewHolder, String num) {
        if (viewHolder.num_tz == null) {
            return;
        }
        // An empty count or "0" hides both badge views. Counts up to 99 show num_tz, and larger
        // counts show num_99 instead. Example: "120" hides num_tz and shows num_99. Long.valueOf
        // throws NumberFormatException on non-numeric text, and nothing here catches it.
        if (!TextUtils.isEmpty(num) && !"0".equals(num)) {
            viewHolder.num_tz.setText(num);
            Long n = Long.valueOf(num);
            if (n <= 99) {
                viewHolder.num_tz.setVisibility(View.VISIBLE);
                viewHolder.num_99.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.num_99.setVisibility(View.VISIBLE);
                viewHolder.num_tz.setVisibility(View.INVISIBLE);
            }
        } else {
            viewHolder.num_tz.setVisibility(View.INVISIBLE);
            viewHolder.num_99.setVisibility(View.INVISIBLE);
        }
    }

}
