/*
 * Binds each report row, held as a map of Field to JsonElement, to a name text and a time text. It
 * takes the first two values in the map's key iteration order, so which field lands where depends
 * on how the map orders its keys.
 */
package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.http.Field;
import com.google.gson.JsonElement;

import java.util.Iterator;
import java.util.Map;

/**
 * <报表列表适配器>
 *
 */
public class BaobiaoListAdapter extends CommonAdapter<Map<Field, JsonElement>> {


    public BaobiaoListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_baobiao_list;
    }

    @Override
    public void convert(ViewHolder holder, Map<Field, JsonElement> map) {
        // A map with fewer than two keys, a missing value, or an element with no single primitive
        // value makes these calls throw. The exception is printed and neither text view is set for
        // that row.
        try {
            Iterator<Field> iterator = map.keySet().iterator();
            JsonElement jsonElement = map.get(iterator.next());
            String name = jsonElement.getAsString();
            jsonElement = map.get(iterator.next());
            String time = jsonElement.getAsString();
            holder.setText(R.id.baobiao_list_item_name, name);
            holder.setText(R.id.baobiao_list_item_time, time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
