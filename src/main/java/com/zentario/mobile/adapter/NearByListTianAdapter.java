/*
 * Binds company search results to rows of number, name, distance and address, stripping the <em>
 * and </em> markers from name and address, and shows at most 20 rows.
 */
package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.NewCommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.TianYanEntity;
import com.zentario.mobile.manager.RunTimeManager;

public class NearByListTianAdapter extends NewCommonAdapter {
    public NearByListTianAdapter(Context context) {
        super(context);
    }
    private String mEns = RunTimeManager.getInstance().getlanguage();
    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        TianYanEntity.DataBean mNearByMapInfo = (TianYanEntity.DataBean) o;
        String reg = "";
        String regLocation = "";
        double mPoolInter = 0;
        reg = mNearByMapInfo.getName().replaceAll("<em>","");
        reg = reg.replaceAll("</em>","");
        // Distances are treated as metres: under 1000 the raw double is shown, so 850 becomes
        // "850.0m"; otherwise it becomes kilometres with two decimals, so 1234 becomes "1.23km".
        mPoolInter = mNearByMapInfo.getDistances();

        if(mPoolInter<1000) {
            regLocation = mPoolInter + "m";
        } else {
            // String.format uses the default locale, so some locales show a comma as the decimal
            // mark.
            regLocation = String.format("%.2f", mPoolInter / 1000) + "km";
        }
        holder.setText(R.id.near_by_list_item_name,(position+1)+"." + reg);
        holder.setText(R.id.near_by_list_item_long,regLocation);
        holder.setText(R.id.near_by_list_item_address,mNearByMapInfo.getRegLocation().replaceAll("<em>","").replaceAll("</em>",""));


    }
    @Override
    public int getCount() {
        // Caps the row count at 20, so a list of 35 items shows only its first 20 rows.
        int superCount = super.getCount();
        if (superCount>20){
            return 20;
        }else {
            return superCount;
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.near_by_list_item;
    }
}
