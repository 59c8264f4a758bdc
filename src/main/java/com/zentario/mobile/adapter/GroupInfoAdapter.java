/*
 * Lists groups, each with a selected or unselected icon and a name, and forwards a tap on a row to
 * OnItemListener by position. changeData must run before the list is shown, because the list
 * starts null and getCount reads its size. The language code is read once when the adapter is
 * created. Under "en", one fixed group name is swapped for an English label.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.entity.group.GroupInfo;
import com.zentario.mobile.manager.RunTimeManager;

import java.util.List;

public class GroupInfoAdapter extends BaseAdapter {
    private List<GroupInfo> list;
    private Context context;
    /**
     * Read once at construction, so a later language change is seen only by a newly built adapter.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    public GroupInfoAdapter(Context context) {
        this.context = context;
    }

    private OnItemListener onItemListener;

    /**
     * Redraws the list; the row click handlers read this field at the moment of the click.
     */
    public void setOnItemtListener(OnItemListener onItemtListener) {
        this.onItemListener = onItemtListener;
        notifyDataSetChanged();

    }

    public void changeData(List<GroupInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public interface OnItemListener {
        void zhengti(int position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GroupInfo getItem(int position) {
        return list.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the row's views in the row tag so a recycled row skips findViewById.
     */
    class ViewHolder {
        private ImageView img;
        private TextView name;
        private LinearLayout all;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.group_item, null);
            holder.img = (ImageView) convertView.findViewById(R.id.gourp_img);
            holder.name = (TextView) convertView.findViewById(R.id.group_name2);
            holder.all = (LinearLayout) convertView.findViewById(R.id.all);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GroupInfo data = list.get(position);

        // Set again on each bind so a recycled row reports its current position, not the one it
        // was first built for.
        holder.all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemListener.zhengti(position);
            }
        });

        // Both branches set an image, so a recycled row always shows the icon for its current
        // group.
        if (data.isSelect()) {
            holder.img.setImageResource(R.drawable.group_t);
        } else {
            holder.img.setImageResource(R.drawable.group_f);
        }
        if (data.getName() != null) {
            if ("en".equals(mEns)) {
                // Only an exact match of this one literal is translated; any other name is shown
                // as stored in every language.
                if ("朋友圈".equals(data.getName())) {
                    holder.name.setText("Circle of friends");
                } else {
                    holder.name.setText(data.getName());
                }
            } else {
                holder.name.setText(data.getName());
            }
        }

        return convertView;
    }
}
