/*
 * Shows popup menu entries whose items are string resource ids, drawing the entry equal to
 * mCurrentItem in the highlight color and the rest in the normal color.
 */
package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.NewCommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;

public class NearByPopupAdapter extends NewCommonAdapter {
    private Context mContext;
    /**
     * Holds a string resource id, not a position, since convert compares it with each item's id.
     */
    public int mCurrentItem;
    public NearByPopupAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {

        holder.setText(R.id.near_by_popup_tv,mContext.getString((Integer) o));
        if (mCurrentItem == ((Integer) o).intValue()){
            holder.setTextcolor(R.id.near_by_popup_tv,mContext.getColor(R.color.near_by_bottom_title_bt));
        }else {
            holder.setTextcolor(R.id.near_by_popup_tv,mContext.getColor(R.color.nearby_popup_item_tv));
        }
    }

    /**
     * Pass the resource id of the entry to highlight; rows take the new color when next bound.
     */
    public void setCurrentItem(int index){
        mCurrentItem=index;
    }
    public int getCurrentItem() {
        return mCurrentItem;
    }
    @Override
    public int getLayoutId() {
        return R.layout.near_by_popupwindow_item;
    }
}
