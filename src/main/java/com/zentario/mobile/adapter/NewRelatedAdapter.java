/*
 * Shows the labelname of each entry in a NewTaskBean's data list, one row per entry, using the
 * same row layout as NewListAdapter. Recycled rows are reused through a ViewHolder kept in the
 * view's tag. The bean is held by reference, so changes to its data list appear after
 * notifyDataSetChanged.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.NewTaskBean;

public class NewRelatedAdapter extends BaseAdapter{
  public   Context context;
   public NewTaskBean   mDatabean;

    public NewRelatedAdapter(Context context, NewTaskBean mDatabean) {
        this.context = context;
        this.mDatabean = mDatabean;
    }

    @Override
    public int getCount() {
        // Reads mDatabean.data with no null check, so the bean and its list must exist before the
        // list view asks for a count.
        return mDatabean.data.size() ;
    }

    @Override
    public Object getItem(int position) {
        // Null for every position; rows read labelname straight from the bean.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates only when no recycled view is given; otherwise the holder comes back from the
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.new_relate_list_item,
                    null);
            holder.textState = (TextView) convertView
                    .findViewById(R.id.textRelated);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String labelname =mDatabean.data.get(position).labelname;
            holder.textState.setText(labelname);


        return convertView;
    }

    public class ViewHolder {
        TextView textState;

    }
}
