/*
 * Draws the task-type settings list, which holds two kinds of TaskTypeBean rows. Rows with isCreat
 * set show an arrow and an icon. When tapped, they set the object to create on NormalCreatManager
 * (Task for the "newtask" key, Event otherwise) and close the TaskTypeActivity instance. The other
 * rows show an open/close switch that flips isSelect and saves the new value in SharedPreferences
 * for four known keys. At least one switch must stay on: when only one is on, tag_hui holds its
 * index, and that switch is drawn greyed and cannot be turned off.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import checkauto.camera.com.util.SharedPreferencesHelper;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.NormalCreatManager;
import com.zentario.mobile.view.activity.TaskTypeActivity;

import java.util.List;

public class TaskTypeAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<TaskTypeActivity.TaskTypeBean> list;
    private Context context;

    public TaskTypeAdapter(Context context, List<TaskTypeActivity.TaskTypeBean> data) {
        mInflater = LayoutInflater.from(context);
        list = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Same as size(); a null list throws here.
        return list.size() > 0 ? list.size() : 0;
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
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.task_type_item, null);
            holder.textViewname = (TextView) convertView.findViewById(R.id.name);
            holder.imageView = (ImageView) convertView.findViewById(R.id.select);
            holder.re_ll = (RelativeLayout) convertView.findViewById(R.id.re_ll);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textViewname.setText(list.get(position).name);
        // Reset on every bind because the greyed colour may be left over from a recycled row.
        holder.textViewname.setTextColor(context.getColor(R.color.color_16325C));
        // Clears the icon and row listener that a recycled create row may have left behind.
        if (!list.get(position).isCreat) {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.textViewname.setCompoundDrawables(null, null, null, null);
            holder.re_ll.setOnClickListener(null);
            if (list.get(position).isSelect)
                holder.imageView.setImageDrawable(context.getDrawable(R.drawable.open));
            else
                holder.imageView.setImageDrawable(context.getDrawable(R.drawable.close));
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setImageDrawable(context.getDrawable(R.drawable.right_img));
            Drawable drawable;
            if ("newtask".equals(list.get(position).key)) {
                drawable = context.getResources().getDrawable(R.drawable.newtaskforhome);
            } else {
                drawable = context.getResources().getDrawable(R.drawable.neweventforhome);
            }
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.textViewname.setCompoundDrawables(drawable, null, null, null);
            holder.textViewname.setCompoundDrawablePadding(10);
            // Tapping the row, not the arrow, picks the type to create.
            holder.re_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("newtask".equals(list.get(position).key)) {
                        NormalCreatManager.getInstance(context).setObjapiname("Task", "bfa");
                        if (TaskTypeActivity.instance != null)
                            TaskTypeActivity.instance.finish();
                    } else {
                        NormalCreatManager.getInstance(context).setObjapiname("Event", "bef");
                        if (TaskTypeActivity.instance != null)
                            TaskTypeActivity.instance.finish();
                    }
                }
            });
        }
        // Applied after the normal image, so the greyed switch replaces the open one.
        if (tag_hui != -1) {
            if (position == tag_hui) {
                holder.imageView.setImageDrawable(context.getDrawable(R.drawable.open_hui));
                holder.textViewname.setTextColor(context.getColor(R.color.no_quick_access));
            }
        }
        // Also attached to create rows; the check below ignores them.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning a switch on is always allowed, and turning one off only while more than
                // one is on. Example: with two on, switching one off leaves one, so getOneItem
                // greys it; a tap on that greyed switch then fails this check and does nothing.
                if (!list.get(position).isCreat && (getOne() || !list.get(position).isSelect)) {
                    // The stored value is the negated current isSelect, that is the state after
                    // the flip below; keys other than these four are flipped in memory only.
                    if ("isjijiangSelect".equals(list.get(position).key)) {
                        SharedPreferencesHelper.putBoolean(context, "isjijiangSelect", !list.get(position).isSelect);
                    } else if ("isweichuliSelect".equals(list.get(position).key)) {
                        SharedPreferencesHelper.putBoolean(context, "isweichuliSelect", !list.get(position).isSelect);
                    } else if ("isyuqiSelect".equals(list.get(position).key)) {
                        SharedPreferencesHelper.putBoolean(context, "isyuqiSelect", !list.get(position).isSelect);
                    } else if ("istaskSelect".equals(list.get(position).key)) {
                        SharedPreferencesHelper.putBoolean(context, "istaskSelect", !list.get(position).isSelect);
                    }
                    // Chosen from the old value, so the image already shows the state after the
                    // flip.
                    if (list.get(position).isSelect)
                        holder.imageView.setImageDrawable(context.getDrawable(R.drawable.close));
                    else
                        holder.imageView.setImageDrawable(context.getDrawable(R.drawable.open));
                    list.get(position).isSelect = !list.get(position).isSelect;
                    // With at most one switch left on, that one is greyed, or tag_hui is cleared
                    // if none is on; otherwise nothing is greyed. Both paths redraw the list.
                    if (!getOne()) {
                        getOneItem();
                        notifyDataSetChanged();
                    } else {
                        tag_hui = -1;
                        notifyDataSetChanged();
                    }
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        public TextView textViewname;
        public ImageView imageView;
        public RelativeLayout re_ll;
    }

    /**
     * True only when more than one item is selected, counting isSelect on every row.
     */
    public boolean getOne() {
        int one = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect) one++;
        }
        if (one > 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Index of the only selected row, which is drawn greyed; -1 means none. It starts at -1, so
     * nothing is greyed until a switch tap or a call to getOneItem sets it.
     */
    private int tag_hui = -1;

    /**
     * Sets tag_hui to the first selected index and stops there, or to -1 when the list has items
     * but none is selected; an empty list leaves it unchanged.
     */
    public void getOneItem() {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect) {
                tag_hui = i;
                break;
            } else {
                tag_hui = -1;
            }
        }
    }
}
