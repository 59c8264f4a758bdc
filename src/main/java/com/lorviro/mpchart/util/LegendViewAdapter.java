/*
 * Binds LegendEntity items to rows of item_view_chart_legend_2: a swatch TextView filled with the
 * entity's color and a label TextView showing its text in its own colour and size.
 */
package com.lorviro.mpchart.util;

import android.widget.TextView;

import com.zentario.mobile.R;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class LegendViewAdapter extends BaseRecyclerAdapter<LegendEntity> {


    @Override
    public void setUpData(CommonHolder commonHolder, int position, int itemType, LegendEntity legendEntity) {
        TextView textView_img_legend = getView(commonHolder, R.id.img_legend);
        TextView textView_txt_legend = getView(commonHolder, R.id.txt_legend);

        textView_txt_legend.setTextColor(legendEntity.textColor);
        // The single-argument setTextSize reads textSize as scaled pixels (sp).
        textView_txt_legend.setTextSize(legendEntity.textSize);
        textView_img_legend.setBackgroundColor(legendEntity.color);
        textView_txt_legend.setText(legendEntity.legend);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_view_chart_legend_2;
    }

}
