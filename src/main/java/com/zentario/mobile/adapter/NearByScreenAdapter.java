/*
 * Drives both columns of the nearby filter screen: mark 1 binds first-level NearByFilterEntity
 * items on white, and any other mark binds second-level TwoOb items on grey. Each bind first
 * resets background and text color and then applies highlights, so recycled rows do not keep an
 * old highlight. The row chosen by the activity is held in the static
 * NearByMapScreenActivity.nearbySelect1 or nearbySelect2. That row is highlighted only after
 * setSelete(true).
 */
package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.NewCommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.NearByFilterEntity;
import com.zentario.mobile.entity.TwoOb;
import com.zentario.mobile.view.activity.NearByMapScreenActivity;

public class NearByScreenAdapter extends NewCommonAdapter {
    public NearByScreenAdapter(Context context, int mstyle) {
        super(context);
        this.adapterMark = mstyle;
    }
    /**
     * Field initializers run before the constructor body, so the constructor's mstyle replaces
     * this default of 1.
     */
    private int adapterMark = 1;
    /**
     * -1 matches no position, so no row gets the selected background until setSelete(int) is
     * called.
     */
    private int seleteItem = -1;
    private boolean isfrist;
    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        if (adapterMark == 1){
            NearByFilterEntity nearByFilterEntity = (NearByFilterEntity) o;
            holder.setBg(R.id.near_by_screen_item_tv,R.color.white);
            holder.setTextcolor(R.id.near_by_screen_item_tv,mContext.getResources().getColor(R.color.color_17315C));
            holder.setText(R.id.near_by_screen_item_tv,nearByFilterEntity.onename);
            holder.setTextLine(R.id.near_by_screen_item_tv, 2);
            if (seleteItem == position){
                holder.setBg(R.id.near_by_screen_item_tv,R.color.color_F4F6F9);
            }
            // Runs after the seleteItem check, so the activity's chosen row gets both the selected
            // background and the highlight text color.
            if (NearByMapScreenActivity.nearbySelect1 == position && isfrist == true) {
                holder.setBg(R.id.near_by_screen_item_tv, R.color.color_F4F6F9);
                holder.setTextcolor(R.id.near_by_screen_item_tv, mContext.getResources().getColor(R.color.color_187ED7));
            }
        }else {
            TwoOb twoOb = (TwoOb) o;
            holder.setBg(R.id.near_by_screen_item_tv,R.color.color_F4F6F9);
            holder.setTextcolor(R.id.near_by_screen_item_tv,mContext.getResources().getColor(R.color.color_17315C));
            holder.setText(R.id.near_by_screen_item_tv,twoOb.twoname);
            holder.setTextLine(R.id.near_by_screen_item_tv, 1);
            if (NearByMapScreenActivity.nearbySelect2 == position && isfrist == true){
                holder.setTextcolor(R.id.near_by_screen_item_tv,mContext.getResources().getColor(R.color.color_187ED7));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.nearby_map_screen_item;
    }

    public void setSelete(int index){
        seleteItem = index;
    }
    public void setSelete(boolean chose){
        isfrist = chose;
    }
}
