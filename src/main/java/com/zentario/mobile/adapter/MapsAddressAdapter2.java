/*
 * Lists AMap PoiItem search results as ChoiceListItemView rows showing each item's title and
 * snippet, reusing views passed back by the list.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.services.core.PoiItem;
import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.widget.ChoiceListItemView;

public class MapsAddressAdapter2 extends CommonAdapter<PoiItem> {
    String keys;
    boolean isding=false;
    Context context;
    public MapsAddressAdapter2(Context context) {
        super(context);
        this.context=context;
    }
    public void setKeys(String keys){
        this.keys=keys;
    }


    @Override
    public void convert(ViewHolder holder, PoiItem t) {

    }


    @Override
    public int getLayoutId() {
        return R.layout.item_maps_address;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChoiceListItemView view;
        if (convertView == null) {
            view = new ChoiceListItemView(context, null);
        } else {
            view = (ChoiceListItemView) convertView;
        }

        // setKeys is called on every bind, with "" when keys is null or empty, so a reused row
        // always receives the current keyword.
        if (!TextUtils.isEmpty(keys)){
            view.setKeys(keys);
        }else{
            view.setKeys("");
        }
        // A null item produces a row with empty texts instead of an exception.
        if (getItem(position)!=null) {
            view.setData(getItem(position).getTitle(), getItem(position).getSnippet());
        }else{
            view.setData("","");
        }


        return view;
    }
    public void setDingWei(boolean isding){
        this.isding=isding;
    }
}
