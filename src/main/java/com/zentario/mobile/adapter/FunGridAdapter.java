/*
 * Fills each cell of the home menu grid from a MenuTabModel: its name, an icon and, for the
 * approval entry only, a badge with the pending count. The icon is found by looking up imageId as
 * a field name on the generated drawable class through reflection, falling back to a default icon
 * whenever that lookup fails or yields no usable id.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.cloudframe.model.MenuTabModel;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;

import java.lang.reflect.Field;

/**
 * 首页 列表页面 GridView 适配器
 */
public class FunGridAdapter extends CommonAdapter<MenuTabModel> {

    public FunGridAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.menu_add_item;
    }

    @Override
    public void convert(ViewHolder holder, MenuTabModel pModel) {
        ImageView menu_add_icon = (ImageView) holder.getView(R.id.menu_add_icon);
        TextView mTvDaiNum = (TextView) holder.getView(R.id.dropptext);
        TextView menu_add_name = (TextView) holder.getView(R.id.menu_add_name);
        menu_add_name.setText(pModel.tab_name);
        // Only the entry whose objId is "android:approval" can show the badge; every other entry
        // hides it with INVISIBLE, which keeps its space in the layout.
        if ("android:approval".equals(pModel.objId)) {
            //待审批 number
            RunTimeManager.getInstance().getDaiNum();
            // The badge stays hidden for a null, "0" or empty count; any other string, such as
            // "12", is shown as it is.
            if (RunTimeManager.getInstance().getDaiNum() == null || "0".equals(RunTimeManager.getInstance().getDaiNum()) || "".equals(RunTimeManager.getInstance().getDaiNum())) {
                mTvDaiNum.setVisibility(View.INVISIBLE);
            } else {
                mTvDaiNum.setVisibility(View.VISIBLE);
                mTvDaiNum.setText(RunTimeManager.getInstance().getDaiNum());
            }
        } else {
            mTvDaiNum.setVisibility(View.INVISIBLE);
        }
        try {
            // An objId starting with "android:addmore" gets the add-more icon; a null objId throws
            // here and lands in the catch, which shows the default icon.
            if (pModel.objId.startsWith("android:addmore")) {
                menu_add_icon.setImageResource(R.drawable.main_cord_addmore);
            } else {
                // getField needs a public field named exactly imageId on R.drawable; an unknown or
                // null name throws and the catch falls back to the default icon. Because the field
                // is static, getInt ignores the object passed to it.
                Field temp = R.drawable.class.getField(pModel.imageId);
                int rec = temp.getInt(temp.getName());
                // A non-positive resource id also falls back to the default icon.
                if (rec > 0) {
                    menu_add_icon.setImageResource(rec);
                } else {
                    menu_add_icon.setImageResource(R.drawable.cloudtab_weixsld);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            menu_add_icon.setImageResource(R.drawable.cloudtab_weixsld);
        }
    }
}
