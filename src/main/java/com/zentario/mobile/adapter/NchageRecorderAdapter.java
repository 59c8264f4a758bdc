/*
 * Shows a list of type-change entries as checkbox rows, each labeled with the entry's name.
 * Checked state is kept by position in a static map, and each constructor replaces it with a new
 * map holding false for every position. All instances and any caller of the static getter and
 * setter therefore work on the same map. Callers change a row's state through that map, and the
 * row shows it the next time it is bound.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.zentario.mobile.R;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.entity.beau.BeauRecordTypeEntity;

import java.util.HashMap;
import java.util.List;

public class NchageRecorderAdapter extends BaseAdapter {

    public List<BeauInfoEntity.ObjChange.TypeChange> mList;//集合对象
    public Context context;
    public List<BeauRecordTypeEntity> mxList;
    private static HashMap<Integer, Boolean> isSelected;//用于记录checkbox的状态
    private String mType;

    public NchageRecorderAdapter(Context context, List<BeauInfoEntity.ObjChange.TypeChange> mList, String mType) {
        this.mList = mList;
        this.context = context;
        this.mType = mType;
        // Replacing the static map here discards the states held for any earlier instance.
        isSelected = new HashMap<Integer, Boolean>();
        initDate();
    }


    public NchageRecorderAdapter(Context context, List<BeauInfoEntity.ObjChange.TypeChange> mList) {
        this.mList = mList;
        this.context = context;
        isSelected = new HashMap<Integer, Boolean>();
        initDate();
    }

    /**
     * Fills keys 0..size-1 with false; a list that grows later has no entries for the new
     * positions.
     */
    private void initDate() {
        for (int i = 0; i < mList.size(); i++) {
            getIsSelected().put(i, false);
        }

    }

    @Override
    public int getCount() {
        return mList.size() == 0 ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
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
            convertView = View.inflate(context, R.layout.change_reocoder_type_item, null);//实例化布局
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }
        // The two leading spaces put a gap between the box and the label.
        viewHolder.checkBox.setText("  " + mList.get(position).name);
        if (mType!=null) {
            if (mType.equals(mList.get(position).Id)) {
                viewHolder.checkBox.setChecked(true);
            }
        }
        // This runs after the mType check on every bind, so the map's value is the state the row
        // ends up with, and a recycled row does not keep its previous state.
        viewHolder.checkBox.setChecked(getIsSelected().get(position));//根据键值对改变CheckBox的状态

        return convertView;
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    /**
     * Swaps in a caller's map for all instances; getView looks rows up in it by position.
     */
    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        NchageRecorderAdapter.isSelected = isSelected;
    }

    public class ViewHolder {
        public CheckBox checkBox;

    }
}
