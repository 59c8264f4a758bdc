/*
 * Shows one row per entry of a copied button list and lets the rows be dragged into a new order
 * that the caller reads back. setData fills the list, the bind step reads the static sort flag of
 * MoreAppHuoBanActivity to decide between the sort mark and a tap that opens the entry, and the
 * touch callbacks reorder or remove rows in place.
 */
package com.zentario.mobile.view.main.newmainui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.R;
import com.zentario.mobile.util.sectionrecycleviewmove.MyItemTouchCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Rows of MoreAppHuoBanActivity: the entity's buttonList, each with its icon (named by
 * table_style) and name. Outside sort mode a tap opens the entry in MainUIActivity; in sort mode
 * (MoreAppHuoBanActivity.isEdit) rows show the sort mark and can be dragged, and getButtonList
 * gives the new order to save.
 */
public class MoreAppHuoBanAdapter extends RecyclerView.Adapter<DescHolder> implements
        MyItemTouchCallback.ItemTouchAdapter, MyItemTouchCallback.OnDragListener {

    private final Context mContext;
    /**
     * The adapter's own list, refilled by setData; the caller's list is never touched, and drags
     * change only this one.
     */
    private final List<MainMoreEntity.DataBean.TopListBean> buttonList = new ArrayList<>();

    /**
     * @param chatNumbers unread chat count of the caller; these rows carry no count
     */
    public MoreAppHuoBanAdapter(Context context, int chatNumbers) {
        this.mContext = context;
    }

    public void setData(MainMoreEntity entity) {
        buttonList.clear();
        // A missing entity, data block or button list leaves the list empty, giving zero rows
        // instead of a crash.
        if (entity != null && entity.getData() != null && entity.getData().getButtonList() != null) {
            buttonList.addAll(entity.getData().getButtonList());
        }
        notifyDataSetChanged();
    }

    /**
     * The rows in their current order.
     */
    public List<MainMoreEntity.DataBean.TopListBean> getButtonList() {
        // Returns the live list, not a copy, so it reflects every drag made so far.
        return buttonList;
    }

    @Override
    public DescHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DescHolder(LayoutInflater.from(mContext).inflate(R.layout.hotel_desc_item, parent, false));
    }

    @Override
    public void onBindViewHolder(DescHolder holder, int position) {
        final MainMoreEntity.DataBean.TopListBean bean = buttonList.get(position);
        holder.descView.setText(bean.getTab_name());
        // getIdentifier returns 0 when no drawable has that name, and a null table_style also
        // gives 0; both fall back to hometab_1_select. The name is used as is, without the
        // "_1_select" suffix the settings cells add.
        int icon = bean.getTable_style() == null ? 0
                : mContext.getResources().getIdentifier(bean.getTable_style(), "drawable", mContext.getPackageName());
        holder.more_icon.setImageResource(icon != 0 ? icon : R.drawable.hometab_1_select);
        // The static flag is read only at bind time, so switching modes shows only after the rows
        // are bound again.
        if (MoreAppHuoBanActivity.isEdit) {
            holder.more_img_state.setVisibility(View.VISIBLE);
            holder.more_img_state.setImageResource(R.drawable.paixu_true_iv);
            // Clears the tap left by an earlier bind of this recycled holder, so rows cannot open
            // an entry in sort mode.
            holder.count_rela.setOnClickListener(null);
        } else {
            holder.more_img_state.setVisibility(View.GONE);
            holder.count_rela.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageSettingAdapter.openMenu(mContext, bean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return buttonList.size();
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        // Walks the item one step at a time: moving 1 to 3 swaps (1,2) then (2,3), so the item
        // lands at 3 and the old items 2 and 3 each shift up one.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(buttonList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(buttonList, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onSwiped(int position) {
        // Removes the row from the list the caller reads back, so a swiped entry is gone from the
        // saved order too.
        buttonList.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onFinishDrag() {
        // Rebinds every row once a drag ends so each holder matches its new position.
        notifyDataSetChanged();
    }
}
