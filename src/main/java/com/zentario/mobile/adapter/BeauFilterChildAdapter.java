/*
 * Second-level filter list with single selection. The row at mSelectPos shows the added_item image
 * and every other row a transparent drawable. A tap stores the row's position, redraws all rows
 * and then passes the position and child to the listener, if one is set.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.beau.BeauListFilterEntity;

/**
 * <美丽筛选第二级列表>
 *
 */
public class BeauFilterChildAdapter extends CommonAdapter<BeauListFilterEntity.SearchFilter.FilterChild> {

    public BeauFilterChildAdapter(Context context) {
        super(context);
    }

    /**
     * Defaults to 0, so the first row is marked until something else is chosen.
     */
    private int mSelectPos;// 点击位置

    private OnSelectItemListener mOnSelectItemListener;

    public static interface OnSelectItemListener {
        void onSelectItem(int which, BeauListFilterEntity.SearchFilter.FilterChild t);
    }

    /**
     * Does not call notifyDataSetChanged, so visible rows keep the old mark until the next redraw.
     */
    public void setSelectItem(int select) {
        mSelectPos = select;
    }

    public int getSelectPost() {
        return mSelectPos;
    }

    public OnSelectItemListener getmOnSelectItemListener() {
        return mOnSelectItemListener;
    }

    public void setmOnSelectItemListener(OnSelectItemListener onSelectItemListener) {
        mOnSelectItemListener = onSelectItemListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.beau_list_filter_childitem_old;
    }

    @Override
    public void convert(ViewHolder holder, final BeauListFilterEntity.SearchFilter.FilterChild child) {
        holder.setText(R.id.tv1, child.name);
        ImageView ivSelect = (ImageView) holder.getView(R.id.iv1);
        // Both branches set the image, because a recycled row may still carry the mark of the item
        // it showed before.
        if (mSelectPos == holder.getPostion()) {
            ivSelect.setImageResource(R.drawable.added_item);
        } else {
            ivSelect.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The position is captured per bind, and the listener is replaced each time so a recycled
        // view reports its current row.
        final int pos = holder.getPostion();
        View container = holder.getConvertView();
        container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mSelectPos = pos;
                // The redraw runs before the callback. If row 0 is marked and row 3 is tapped,
                // mSelectPos becomes 3 and rebinding draws the mark only on row 3.
                notifyDataSetChanged();
                if (mOnSelectItemListener != null) {
                    mOnSelectItemListener.onSelectItem(pos, child);
                }
            }
        });
    }
}
