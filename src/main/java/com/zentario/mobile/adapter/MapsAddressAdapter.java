/*
 * Lists Baidu PoiInfo results as ChoiceListItemView rows showing each POI's name and address.
 * getView is overridden to build rows directly rather than through convert. The stored keyword is
 * handed to each row.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.search.core.PoiInfo;
import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.widget.ChoiceListItemView;

public class MapsAddressAdapter extends CommonAdapter<PoiInfo> {
    String keys;
    boolean isding=false;
    Context context;
    public MapsAddressAdapter(Context context) {
        super(context);
        this.context=context;
    }
    public void setKeys(String keys){
        this.keys=keys;
    }


    @Override
    public void convert(ViewHolder holder, PoiInfo t) {

    }


    @Override
    public int getLayoutId() {
        return R.layout.item_maps_address;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChoiceListItemView view;
        // Reused views can be cast safely because this getView only ever returns
        // ChoiceListItemView rows.
        if (convertView == null) {
            view = new ChoiceListItemView(context, null);
        } else {
            view = (ChoiceListItemView) convertView;
        }

        // When keys is null or empty, setKeys is not called, so a reused row keeps any keyword it
        // was given before.
        if (!TextUtils.isEmpty(keys)){
            view.setKeys(keys);
        }

            // Each item must be non-null here, since its fields are read directly.
            view.setData(getItem(position).name, getItem(position).address);


        return view;
    }
    public void setDingWei(boolean isding){
        this.isding=isding;
    }
}
