/*
 * Wraps a header row of the RecyclerView. The constructor calls initView, which resolves eleven
 * child views by id and stores them in public fields for the adapter to fill and toggle.
 * findViewById returns null for any id missing from the inflated layout, so a field stays null
 * instead of failing here.
 */
package com.zentario.mobile.view.main.newmainui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.R;

public class HeaderHolder extends RecyclerView.ViewHolder {

    public HeaderHolder(View itemView) {
        super(itemView);
        initView();
    }

    public TextView titleView, openView, tv_desc, more_dropp_tv;
    public RelativeLayout more_top, secetion_defoult, count_rela;
    public ImageView more_icon, icon, more_img_state_h;
    public LinearLayout ll_right;

    private void initView() {
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        openView = (TextView) itemView.findViewById(R.id.tv_open);
        more_top = (RelativeLayout) itemView.findViewById(R.id.more_top);
        more_icon = (ImageView) itemView.findViewById(R.id.more_icon);
        ll_right = (LinearLayout) itemView.findViewById(R.id.ll_right);
        tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
        secetion_defoult = itemView.findViewById(R.id.secetion_defoult);
        icon = (ImageView) itemView.findViewById(R.id.icon);
        // This field name ends in _h, but it reads the same more_img_state id that DescHolder
        // uses, so both row kinds share that id.
        more_img_state_h = (ImageView) itemView.findViewById(R.id.more_img_state);
        count_rela = itemView.findViewById(R.id.count_rela);
        more_dropp_tv = itemView.findViewById(R.id.more_dropp_tv);
    }

}
