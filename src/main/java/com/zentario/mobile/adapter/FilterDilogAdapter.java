/*
 * Shows a list of FilterCountEntity items, one row per entity with its name and a check image. The
 * image is visible only when the entity's havecheck value is the exact string "true", so the check
 * state travels as text on each entity and the adapter keeps none of its own.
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
import com.zentario.mobile.entity.beau.FilterCountEntity;

import java.util.ArrayList;
import java.util.List;

public class FilterDilogAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with the caller's list, kept by reference; a null
     * list makes getCount throw.
     */
    private List<FilterCountEntity> filterCountDate = new ArrayList<FilterCountEntity>();
    private LayoutInflater inflater;
    private Context mContext;
    public FilterDilogAdapter(Context context, List<FilterCountEntity> data){
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
        this.filterCountDate = data;
    }

    @Override
    public int getCount() {

        return filterCountDate.size();
    }

    @Override
    public Object getItem(int postion) {

        return filterCountDate.get(postion);
    }

    @Override
    public long getItemId(int postion) {

        // Here the id is simply the position.
        return postion;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Views are looked up once per inflated row and cached in the tag; recycled rows reuse
        // those lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(
                    R.layout.filter_iteam_dilog, null);
            //获取iteam
            viewHolder.textView = (TextView) convertView
                    .findViewById(R.id.iteam_text);
            viewHolder.img_st = (ImageView) convertView
                    .findViewById(R.id.img_st);
            convertView.setTag(viewHolder);
        } else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        // Any value other than exactly "true", null included, hides the image with GONE, so it
        // gives up its space in the row.
        if ("true".equals(filterCountDate.get(position).getHavecheck())){
            viewHolder.img_st.setVisibility(View.VISIBLE);
        }else {
            viewHolder.img_st.setVisibility(View.GONE);
        }

        viewHolder.textView.setText(filterCountDate.get(position).getName());

        return convertView;
    }

    private void createText() {

    }
    /**
     * Caches the row's text and check image so getView avoids a findViewById on every bind.
     */
    class ViewHolder {
        TextView textView;
        ImageView img_st;
    }

}
