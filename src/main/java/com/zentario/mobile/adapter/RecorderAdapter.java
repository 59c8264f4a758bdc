/*
 * Shows record types as checkboxes whose ticked state lives in a static map from row position to
 * Boolean, so other code reads and replaces selections through getIsSelected and setIsSelected
 * rather than through the adapter. Each new adapter replaces that map, so the static accessors see
 * the map of the newest one, or whatever setIsSelected stored after it.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.zentario.mobile.R;
import com.zentario.mobile.entity.beau.BeauRecordTypeEntity;

import java.util.HashMap;
import java.util.List;

public class RecorderAdapter extends BaseAdapter {
    public Context context;
    public List<BeauRecordTypeEntity.DataBean> mxList;
    private static HashMap<Integer, Boolean> isSelected;

    public RecorderAdapter(Context context, List<BeauRecordTypeEntity.DataBean> mxList) {
        this.mxList = mxList;
        this.context = context;
        isSelected = new HashMap<Integer, Boolean>();
        initDate();
    }

    private void initDate() {
        // getView unboxes map values, so every position shown needs an entry; this loop gives each
        // initial position false.
        for (int i = 0; i < mxList.size(); i++) {
            getIsSelected().put(i, false);
        }
    }

    @Override
    public int getCount() {
        return mxList.size() == 0 ? 0 : mxList.size();
    }

    @Override
    public Object getItem(int position) {
        return mxList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.change_reocoder_type_item, null);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Label is the type name after two spaces; the box state is copied from the map, not from
        // the bean.
        holder.checkBox.setText("  " + mxList.get(position).getName());

        holder.checkBox.setChecked(getIsSelected().get(position));
        return convertView;
    }


    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        RecorderAdapter.isSelected = isSelected;
    }

    public class ViewHolder {
        public CheckBox checkBox;

    }
}
