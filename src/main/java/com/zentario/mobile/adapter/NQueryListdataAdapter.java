/*
 * Lists the strings in keyList as trimmed text in the a_convert_list_item layout. Rows are
 * recycled through a ViewHolder and inflated with the given activity. The map and search text are
 * kept on the adapter, and getView reads only the key list.
 */
package com.zentario.mobile.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentario.mobile.R;

import java.util.List;
import java.util.Map;

public class NQueryListdataAdapter extends BaseAdapter {
    public Activity mActivity;
    public Map<String, String>  saveMap;
    public List<String> keyList;
    public String search;

    public NQueryListdataAdapter(Activity activity, Map<String, String> map,List<String> list, String search) {
        this.mActivity = activity;
        this.saveMap = map;
        this.keyList = list;
        this.search = search;
    }

    @Override
    public int getCount() {
        // A null key list counts as empty, so getView is not called and its index lookups do not
        // run.
        return keyList!=null?keyList.size():0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the key itself, not its value in the map.
        return keyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mActivity, R.layout.a_convert_list_item, null);
            viewHolder.customName = (TextView) convertView.findViewById(R.id.customName);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Each key must be non-null; surrounding whitespace is dropped before display.
        viewHolder.customName.setText(keyList.get(position).toString().trim());
        return convertView;
    }

    public class ViewHolder {
        TextView customName;
    }

}
