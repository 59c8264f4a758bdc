package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.CnumberBean;
import com.zentario.mobile.bean.DynamicShaiXuanBean;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.List;

/**
 * Filter list grouped by section. Each group gets a header with its name and one row per
 * NumberData in listChild, and there are no footers.
 */
public class DynamicShaiXuanAdapter extends GroupedRecyclerViewAdapter {

    Context mcontext;

    List<DynamicShaiXuanBean> listshaixuan;

    public DynamicShaiXuanAdapter(Context mcontext, List<DynamicShaiXuanBean> listshaixuan) {
        super(mcontext);
        this.mcontext = mcontext;
        this.listshaixuan = listshaixuan;
    }

    @Override
    public int getGroupCount() {
        return listshaixuan.size();
    }

    @Override
    public int getChildrenCount(int groupPotision) {
        // listChild must be non-null for every group.
        return listshaixuan.get(groupPotision).listChild.size();
    }

    @Override
    public boolean hasHeader(int groupPotision) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPotision) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_dynamic_shaixuan_group;
    }

    @Override
    public int getFooterLayout(int viewType) {
        // Never used, because hasFooter always returns false.
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_dynamic_shaixuan_child;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPotision) {
        holder.setText(R.id.gtoup_name, listshaixuan.get(groupPotision).getNameG());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPotision) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPotision, int childPotision) {
        CnumberBean.NumberData bean = listshaixuan.get(groupPotision).listChild.get(childPotision);
        holder.setText(R.id.child_name, bean.name);
        // The check mark mirrors ischeck. After ischeck changes, the item must be rebound, for
        // example through a notify call, before the mark updates.
        if (bean.ischeck) {
            holder.setVisible(R.id.child_check, true);
        } else {
            holder.setVisible(R.id.child_check, false);
        }
    }
}
