/*
 * Shows filter options as rows, each with a name and a checkbox image that reflects the bean's
 * isSelect flag. The adapter holds the caller's list itself rather than a copy. The display
 * changes when a bean's isSelect is toggled and notifyDataSetChanged is called, or when
 * setFiledList is given a new list.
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
import com.zentario.mobile.bean.SelectAllBean;

import java.util.List;

/**
 * 常用筛选全选
 */
public class SelectAllAdapter extends BaseAdapter {
    private Context context;
    List<SelectAllBean.DataListBean> listBeans;

    public SelectAllAdapter(Context context, List<SelectAllBean.DataListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    @Override
    public int getCount() {
        return listBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return listBeans.get(position);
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
            // Inflating against parent without attaching lets the row take its layout params from
            // the list, while ListView attaches the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_filter_select_all, parent, false);
            viewHolder.checkbox = (ImageView) convertView.findViewById(R.id.checkbox);
            viewHolder.tvNames = (TextView) convertView.findViewById(R.id.tvNames);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvNames.setText(listBeans.get(position).getName());
//如果当前位置item是选中状态
        if (listBeans.get(position).isSelect()) {
            // personchone marks a selected item and personchtwo an unselected one. Both branches
            // set an image, so a recycled row never keeps the previous item's state.
            viewHolder.checkbox.setImageResource(R.drawable.personchone);
        } else {
            viewHolder.checkbox.setImageResource(R.drawable.personchtwo);
        }

        return convertView;
    }

    //设置标签数据源
    public void setFiledList(List<SelectAllBean.DataListBean> listBeans) {
        this.listBeans = listBeans;
        notifyDataSetChanged();
    }

    //定义复用 View 对象
    class ViewHolder {
        ImageView checkbox;
        TextView tvNames;


    }


}
