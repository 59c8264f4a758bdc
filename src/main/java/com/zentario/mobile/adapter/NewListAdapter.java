/*
 * Shows the name of each NewTaskBean.mDlist item in one row of new_relate_list_item, reusing
 * recycled rows through a ViewHolder kept in the view's tag. setmData swaps the list without
 * notifying, so notifyDataSetChanged must follow for the view to change.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.NewTaskBean;

import java.util.List;

public class NewListAdapter extends BaseAdapter {
    public Context context;
   public NewTaskBean   mDatabean;
    public List<NewTaskBean.mDlist> data;

    public NewListAdapter(Context context, List<NewTaskBean.mDlist> data) {
        this.context = context;
        this.data = data;
    }

    public void setmData(List<NewTaskBean.mDlist> data){
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be created before data arrives.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Null for every position; rows read their text straight from data.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates only when no recycled view is given, because a recycled row already carries its
        // holder in the tag.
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
        // Only the name is shown; the row has no click handling here.
        String labelname = data.get(position).name;
        holder.textState.setText(labelname);


        return convertView;
    }

    public class ViewHolder {
        TextView textState;

    }
}
