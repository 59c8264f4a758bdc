/*
 * Shows place results from a Google location lookup as ChoiceListItemView rows, each given the
 * result's name and vicinity. getView builds and fills the rows itself without calling the base
 * version, so CommonAdapter's layout id and convert play no part in drawing them.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.GoogleLocationBean;
import com.zentario.mobile.widget.ChoiceListItemView;

/**
 * 地址列表
 */
public class GoogleMapsAddressAdapter extends CommonAdapter<GoogleLocationBean.ResultsBean> {
    Context context;
    String keys;

    public GoogleMapsAddressAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setKeys(String keys) {
        this.keys = keys;
    }

    @Override
    public View getView(int position, View conView, ViewGroup parent) {
        ChoiceListItemView itemview;
        // A new ChoiceListItemView is built only when there is no row to recycle; otherwise the
        // recycled view is cast back and refilled.
        if (conView == null) {
            itemview = new ChoiceListItemView(context, null);
        } else {
            itemview = (ChoiceListItemView) conView;
        }
        // setKeys is called only while keys is non-null and non-empty; otherwise the row keeps
        // whatever keys it already had.
        if (!TextUtils.isEmpty(keys))
            itemview.setKeys(keys);
        // getItem already returns the typed ResultsBean, so no cast is needed; name and vicinity
        // go to setData as its first and second values.
        itemview.setData(getItem(position).getName(), getItem(position).getVicinity());
        return itemview;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_maps_address;
    }

    /**
     * convert has no body; rows are bound in getView instead.
     */
    @Override
    public void convert(ViewHolder holder, GoogleLocationBean.ResultsBean layoutType) {

    }

    boolean isding = false;

    public void setDingWei(boolean is) {
        this.isding = is;
    }
}
