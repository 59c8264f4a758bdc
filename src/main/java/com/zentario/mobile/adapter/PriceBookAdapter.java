/*
 * Shows a list of price-book names, each with a check image whose visibility comes from a
 * position-to-boolean selection map. The map starts with every position unselected. Callers change
 * it through setIsSelector or the returned map and then refresh the list for the checks to redraw.
 * The content string is a value holder with a getter and setter that the adapter never reads
 * itself.
 */
package com.zentario.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.PickBookBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PriceBookAdapter extends BaseAdapter {
    public final Activity context;
    public String content = "";
    List<PickBookBean.DataBean> pricedata = new ArrayList<>();
    private Map<Integer, Boolean> isSelector;
    private boolean isSetImageyesa = false;
    public PriceBookAdapter(Context context, List<PickBookBean.DataBean> pricedata) {
        super();
        this.context = (Activity) context;
        this.pricedata = pricedata;
        setSelectorBoolguanjian();
    }

    /**
     * Keys 0..size-1 are filled only for the list as it is at construction, and getIsSelector(int)
     * unboxes the stored value, so there must be a key for every position shown.
     */
    private void setSelectorBoolguanjian() {
        isSelector = new HashMap<>();
        if (!pricedata.isEmpty()) {
            for (int i = 0; i < pricedata.size(); i++) {
                isSelector.put(i, false);
            }
        }
    }

    @Override
    public int getCount() {
        return pricedata.size();

    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so no view state
        // carries over between rows.
        final View viewgroup = View.inflate(context, R.layout.price_book_list_item, null);
        TextView textname = (TextView) viewgroup.findViewById(R.id.textname);
        final ImageView imgYes = (ImageView) viewgroup.findViewById(R.id.imgYes);
        textname.setText(pricedata.get(position).getName());
        boolean res = getIsSelector(position);
        if (res) {
            imgYes.setVisibility(View.VISIBLE);
        } else {
            imgYes.setVisibility(View.INVISIBLE);
        }
        return viewgroup;
    }

    public void SetImageyesa() {
        isSetImageyesa = true;
        this.notifyDataSetChanged();
    }


    /**
     * Only updates the map; the check image changes after notifyDataSetChanged.
     */
    public void setIsSelector(int position, boolean isSelector) {
        this.isSelector.put(position, isSelector);
    }

    public boolean getIsSelector(int position) {
        return isSelector.get(position);
    }

    /**
     * Returns the live map rather than a copy, so edits through it change what getView draws.
     */
    public Map<Integer, Boolean> getIsSelector() {
        return isSelector;
    }

    public void setStrContent(String content) {
        this.content = content;
    }

    public String getStrContent() {
        return content;
    }
}
