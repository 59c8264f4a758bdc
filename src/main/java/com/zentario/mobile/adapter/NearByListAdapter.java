/*
 * Binds nearby map places to numbered rows showing a name and a distance text worded for the app
 * language.
 */
package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.NewCommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.map.NearByMapInfo;
import com.zentario.mobile.manager.RunTimeManager;

public class NearByListAdapter extends NewCommonAdapter {
    public NearByListAdapter(Context context) {
        super(context);
    }
    /**
     * Read once when the adapter is created, so a later language change is not picked up by this
     * instance.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        NearByMapInfo.NearByMapInfo2 mNearByMapInfo2 = (NearByMapInfo.NearByMapInfo2) o;
        // Numbering starts at 1, so position 0 shows "1." followed by the name.
        holder.setText(R.id.near_by_list_item_name,(position+1)+"." + mNearByMapInfo2.getName());
        String  dis= null;
        if ("en".equals(mEns)){
            dis =  mNearByMapInfo2.getDistance()+" from you";
        }else {
            dis = "距您"+mNearByMapInfo2.getDistance();
        }
        // A null distance shows the R.string.null_now text instead of the built string.
        holder.setText(R.id.near_by_list_item_long,mNearByMapInfo2.getDistance()==null? mContext.getString(R.string.null_now):dis);
    }

    @Override
    public int getLayoutId() {
        return R.layout.near_by_list_item;
    }
}
