/*
 * Shows place search results as ChoiceListItemView rows, passing each AmapListBean's name and
 * address to the row. getView is overridden in full and never calls the base version, so the
 * layout id and convert from CommonAdapter take no part in drawing these rows.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.model.AmapListBean;
import com.zentario.mobile.widget.ChoiceListItemView;

/**
 * 地址列表
 */
public class  GaoDeMapsAddressAdapter  extends CommonAdapter<AmapListBean> {
    Context context;
    String keys;
    public GaoDeMapsAddressAdapter(Context context){
        super(context);
        this.context = context;
    }
    public void setKeys(String keys){
        this.keys=keys;
    }

    @Override
    public View getView(int position,View conView,ViewGroup parent){
        ChoiceListItemView itemview ;
        // A ChoiceListItemView is created only when there is no row to recycle; a recycled row is
        // cast back and filled again.
        if(conView==null){
            itemview = new ChoiceListItemView(context,null);
        }else {
            itemview =(ChoiceListItemView)conView;
        }
        // setKeys is called only while keys is non-null and non-empty; otherwise the row is left
        // with whatever keys it already had.
        if(!TextUtils.isEmpty(keys))
            itemview.setKeys(keys);
        // getItem is cast to AmapListBean here, and name and address go to setData as its first
        // and second values.
        itemview.setData(((AmapListBean) getItem(position)).name,((AmapListBean) getItem(position)).address);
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
    public void convert(ViewHolder holder,AmapListBean layoutType){

    }
    boolean isding=false;
    public  void  setDingWei(boolean is){
        this.isding=is;
    }
}
