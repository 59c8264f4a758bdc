/*
 * Feeds a list with relation entries, each shown as an icon, a name and a whole-number count.
 * addData replaces the held entries and refreshes the list, and clear empties it. getView recycles
 * rows through a ViewHolder. The icon is looked up by reflection on the R.drawable field named
 * after the entry's tabStyle plus "_related", with a default icon used when that field cannot be
 * found or read.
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
import com.zentario.mobile.entity.beau.BeauInfoEntity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MyinforRelatedAdapter extends BaseAdapter {
    /**
     * Starts as an empty list, so getCount returns 0 until addData is called.
     */
    private List<BeauInfoEntity.ObjRelation> relationList = new ArrayList<BeauInfoEntity.ObjRelation>();
    private LayoutInflater mInflater;
    /**
     * Holds the drawable from the most recent successful lookup; one value is shared by every row
     * and overwritten on each bind.
     */
    int drawableId = R.drawable.cloudtab17_1;
    int id = 2;

    /**
     * Only the inflater is kept; the context itself is not stored.
     */
    public MyinforRelatedAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return relationList.size();
    }

    @Override
    public Object getItem(int position) {
        return relationList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(
                    R.layout.item_myinfor_related, null);
            holder.tvName = (TextView) convertView
                    .findViewById(R.id.tvName);
            holder.tvNum = (TextView) convertView
                    .findViewById(R.id.tvNum);
            holder.imgIcon = (ImageView) convertView
                    .findViewById(R.id.imgIcon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 根据 tabStyle 反射查找对应的图标资源，找不到时使用默认图标
        try {
            String name = relationList.get(position).tabStyle + "_related";
            // getField only finds public fields, so a tabStyle of "abc" resolves
            // R.drawable.abc_related; a null tabStyle becomes "null_related" and falls to the
            // default icon.
            Field f = R.drawable.class.getField(name);
            // For a static field the object argument to getInt is ignored, so passing the field
            // name has no effect on the value read.
            drawableId = f.getInt(f.getName());
            holder.imgIcon.setImageResource(drawableId);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            // The default icon is set on failure so a recycled row does not keep the previous
            // row's icon.
            holder.imgIcon.setImageResource(R.drawable.default_related);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            holder.imgIcon.setImageResource(R.drawable.default_related);
        }
        holder.tvName.setText(relationList.get(position).relationName);
        // The size string is parsed and rounded up, e.g. "3.2" becomes 4.0; a non-numeric string
        // throws NumberFormatException and a null one throws NullPointerException.
        double relationSize = Math.ceil(Double.parseDouble(relationList.get(position).relationSize));
        // Concatenating with "" selects the CharSequence overload of setText rather than the one
        // that takes a resource id.
        holder.tvNum.setText("" + (int) relationSize);
        return convertView;
    }

    class ViewHolder {
        TextView tvName;
        TextView tvNum;
        ImageView imgIcon;

    }

    /**
     * Replaces the current entries with the given ones instead of appending; a null list makes
     * addAll throw.
     */
    public void addData(List<BeauInfoEntity.ObjRelation> list) {
        if (relationList == null) {
            relationList = new ArrayList<>();
        }
        relationList.clear();
        relationList.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        if (relationList != null) {
            relationList.clear();
        }
        notifyDataSetChanged();
    }
}
