/*
 * Lists MenuTabModel tabs and marks those already in the choice set held by BaseChoiceAdapter with
 * a checkmark. Tapping a row toggles its membership and redraws the list. Items are matched by id.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.cloudframe.model.MenuTabModel;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;

public class MenuFilterListAdapter extends BaseChoiceAdapter<MenuTabModel> {
    public MenuFilterListAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(ViewHolder holder, final MenuTabModel t) {
        holder.setText(R.id.tv1, t.tab_name);
        ImageView iv = (ImageView) holder.getView(R.id.iv1);
        if (hasContained(t)) {
            iv.setImageResource(R.drawable.added_item);
        } else {
            // A transparent drawable clears any checkmark left in a recycled row.
            iv.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The listener is replaced on each bind so it toggles the item currently shown in this
        // row.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasContained(t)) {
                    removeFromChoice(t);
                } else {
                    addToChoice(t);
                }
                // A full refresh is needed so the checkmark of the tapped row is redrawn.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.menu_list_filter_item;
    }

    @Override
    protected boolean isEquals(MenuTabModel o1, MenuTabModel o2) {
        // A null on either side is never equal, even when both are null; otherwise the two ids are
        // compared with StringUtils.equals.
        if (o1 == null || o2 == null) return false;
        return StringUtils.equals(o1.id, o2.id);
    }
}
