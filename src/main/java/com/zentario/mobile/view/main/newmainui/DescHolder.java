/*
 * Holds one RecyclerView row. The constructor looks up the count container, the description text
 * and two images once, so the adapter can bind data through the public fields without repeated
 * view lookups.
 */
package com.zentario.mobile.view.main.newmainui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.R;

public class DescHolder extends RecyclerView.ViewHolder {

    public DescHolder(View itemView) {
        super(itemView);
        initView();
    }

    public RelativeLayout count_rela;
    public TextView descView;
    public ImageView more_icon;
    public ImageView more_img_state;

    private void initView() {
        count_rela = itemView.findViewById(R.id.count_rela);
        descView = itemView.findViewById(R.id.tv_desc);
        more_img_state = (ImageView) itemView.findViewById(R.id.more_img_state);
        more_icon = itemView.findViewById(R.id.more_icon);
    }

}
