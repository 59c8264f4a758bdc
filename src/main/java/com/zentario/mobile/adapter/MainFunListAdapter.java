/*
 * Fills menu_add_item rows from MenuTabModel items with the tab name and an icon whose drawable is
 * found by reflection from the item's imageId.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.cloudframe.model.MenuTabModel;
import com.zentario.mobile.R;

import java.lang.reflect.Field;

public class MainFunListAdapter extends CommonAdapter<MenuTabModel> {
    public MainFunListAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(final ViewHolder holder, final MenuTabModel t) {
        ImageView icon= (ImageView) holder.getView(R.id.menu_add_icon);
        TextView name= (TextView) holder.getView(R.id.menu_add_name);
        name.setText(t.tab_name);
        try {
            // imageId must match an R.drawable field name exactly; otherwise the exception is
            // printed and the name stays set while the icon is left unchanged.
            Field field = R.drawable.class.getField(t.imageId);
            int resId = field.getInt(field.getName());
            // The bitmap is cleared so only the background drawable shows, even in a recycled row.
            icon.setImageBitmap(null);
            icon.setBackgroundResource(resId);
            int p = holder.getPostion();
            p = p%10;
            field = R.drawable.class.getField("add"+p);
             resId = field.getInt(field.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.menu_add_item;
    }
}
