/*
 * Shows one check box per related list and reads each box's state from the static isSelected map
 * by position. The constructor builds a new map with every position set to false, and code outside
 * the adapter flips entries through getIsSelected. The adapter itself only reads the map in
 * getView, so a change appears after the list is redrawn.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.RelatedListBean;

import java.util.HashMap;
import java.util.List;

/**
 * Check box rows (change_reocoder_type_item) of a record's related lists, each labelled with the
 * list's name. Checked state lives in the static isSelected map, keyed by position.
 */
public class NchangeListAdapter extends BaseAdapter {

    public List<RelatedListBean.RelatedData.mRelatedList> mList;
    public Context context;
    /**
     * Because the map is static, all instances share it: each constructor replaces it, and
     * getIsSelected returns the newest adapter's map.
     */
    private static HashMap<Integer, Boolean> isSelected;//用于记录checkbox的状态

    public NchangeListAdapter(List<RelatedListBean.RelatedData.mRelatedList> mList, Context context) {
        this.mList = mList;
        this.context = context;
        isSelected = new HashMap<Integer, Boolean>();
        // Seeds false for each position so every box starts unchecked; mList must not be null
        // here, since its size is read.
        for (int i = 0; i < mList.size(); i++) {
            getIsSelected().put(i, false);
        }
    }

    @Override
    public int getCount() {
        return mList.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        if (convertView == null) {
            holderView = new HolderView();
            convertView = View.inflate(context, R.layout.change_reocoder_type_item, null);
            holderView.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        RelatedListBean.RelatedData.mRelatedList item = mList.get(position);
        // Uses the label, or the name when the label is null, after two leading spaces.
        holderView.checkBox.setText("  " + (item.label != null ? item.label : item.name));
        Boolean checked = getIsSelected().get(position);
        // A missing entry counts as unchecked; the state is set on every bind so a reused row does
        // not keep another row's tick.
        holderView.checkBox.setChecked(checked != null && checked);
        return convertView;
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public class HolderView {
        public CheckBox checkBox;
    }
}
