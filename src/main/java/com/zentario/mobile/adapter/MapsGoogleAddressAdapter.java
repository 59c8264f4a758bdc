/*
 * Lists NearbyPlaceBean entries as ChoiceListItemView rows showing each place's name and vicinity,
 * reusing views passed back by the list; no keyword is set.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.NearbyPlaceBean;
import com.zentario.mobile.widget.ChoiceListItemView;

public class MapsGoogleAddressAdapter extends CommonAdapter<NearbyPlaceBean> {

    Context context;
    public MapsGoogleAddressAdapter(Context context) {
        super(context);
        this.context=context;
    }


    @Override
    public void convert(ViewHolder holder, NearbyPlaceBean t) {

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
        // The item must be non-null, because its fields are read without a check.
        NearbyPlaceBean nearbyPlaceBean = getItem(position);
        view.setData(nearbyPlaceBean.name, nearbyPlaceBean.vicinity);


        return view;
    }
}
