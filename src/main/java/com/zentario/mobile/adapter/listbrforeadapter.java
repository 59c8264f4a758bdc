/*
 * Lists Jxmedel name/value pairs, stripping the first and last character from both the name and
 * the value before use. A stripped value of "true" or "false" shows a checked or unchecked
 * CheckBox in place of the value text. Anything else shows the text and hides the box. Rows reuse
 * a tag-held viewholder.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zentario.cloudframe.model.Jxmedel;
import com.zentario.mobile.R;

import java.util.List;

public class listbrforeadapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<Jxmedel> data;

    public listbrforeadapter(Context c, List<Jxmedel> data) {
        this.data = data;
        inflater = LayoutInflater.from(c);
    }


    @Override
    public int getCount() {

        return data.size();

    }


    /**
     * 获取某一位置的数据
     */
    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    /**
     * 获取唯一标识
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewholder viewholder;
        if (convertView == null) {
            viewholder = new viewholder();
            convertView = inflater.inflate(R.layout.beforeitem, null);
            viewholder.key = (TextView) convertView.findViewById(R.id.make_phone_tv_key);
            viewholder.value = (TextView) convertView.findViewById(R.id.make_phone_tv_value);
            viewholder.box = (CheckBox) convertView.findViewById(R.id.market_checkbox);
            convertView.setTag(viewholder);
        } else {
            viewholder = (viewholder) convertView.getTag();
        }
        // Returns the row unbound when data is empty.
        if (data.size() < 1) {
            return convertView;
        }
        // substring(1, length-1) drops one wrapping character at each end, so "[true]" becomes
        // true. A name or value shorter than two characters throws
        // StringIndexOutOfBoundsException.
        if ("true".equals(data.get(position).getValue().substring(1, data.get(position).getValue().length() - 1))) {
            viewholder.box.setVisibility(View.VISIBLE);
            viewholder.box.setChecked(true);
            viewholder.value.setVisibility(View.GONE);
        } else if ("false".equals(data.get(position).getValue().substring(1, data.get(position).getValue().length() - 1))) {
            viewholder.box.setVisibility(View.VISIBLE);
            viewholder.box.setChecked(false);
            viewholder.value.setVisibility(View.GONE);
        } else {
            // Each branch sets both box and value visibility because rows are recycled.
            viewholder.box.setVisibility(View.GONE);
            viewholder.value.setVisibility(View.VISIBLE);
        }
        viewholder.key.setText(data.get(position).getName().substring(1, data.get(position).getName().length() - 1));
        // The value text is set even when the checkbox hides it.
        viewholder.value.setText(data.get(position).getValue().substring(1, data.get(position).getValue().length() - 1));

        return convertView;
    }

    public class viewholder {
        TextView key, value;
        CheckBox box;
    }
}
