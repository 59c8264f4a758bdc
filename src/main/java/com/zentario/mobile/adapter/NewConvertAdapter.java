/*
 * Shows status values as rows of text with a tick icon, ticking each row whose entry in a static
 * position-to-Boolean map is true. The constructor rebuilds that map, ticking the rows whose
 * codevalue equals the given string. Other code reads or changes a row's tick through the static
 * setChck and getChck, and the change shows when the row is next bound. Because the map is static,
 * a newly built adapter replaces it for every instance.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.ConvertState;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 转换字段--状态
 */
public class NewConvertAdapter extends BaseAdapter {

    private List<ConvertState.State> mList;
    private Context context;
    private static Map<Integer, Boolean> isSclete; // 储存选中的集合
    private String mStr;

    public NewConvertAdapter(Context context, List<ConvertState.State> list,String str) {
        this.mList = list;
        this.context = context;
        this.mStr = str;
        setCheckBox();
    }
    /**
     * Enters, for positions 0..size-1 only, whether the codevalue equals mStr.
     * A later position has no key, and getChck on it returns null.
     */
    private void setCheckBox() { // 初始化listview状态
        isSclete = new HashMap<>();
        for (int i = 0; i < mList.size(); i++) {
            // mStr must not be null since equals is called on it; with codevalues A, B, C and mStr
            // B the map becomes {0:false, 1:true, 2:false}.
            isSclete.put(i, mStr.equals(mList.get(i).codevalue));
        }
    }
    @Override
    public int getCount() {
        return mList.isEmpty() ? 0 : mList.size();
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
            convertView = View.inflate(context, R.layout.aconvert_pop_item, null);
            viewHolder.textText = (TextView) convertView.findViewById(R.id.textText);
            viewHolder.imgYes = (ImageView) convertView.findViewById(R.id.imgYes);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.textText.setText(mList.get(position).codevalue);
        if (getChck(position)) {
            viewHolder.imgYes.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space in the layout, unlike GONE.
            viewHolder.imgYes.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView textText;
        ImageView imgYes;
    }
    /**
     * Only changes the stored state; the row shows it when it is next bound.
     */
    public static void setChck(int position, Boolean bs) {
        isSclete.put(position, bs);
    }

    public static Boolean getChck(int position) {
        return isSclete.get(position);
    }

}
