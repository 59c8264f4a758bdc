/*
 * First-level filter list that shows each filter's label and highlights the selected row with a
 * light background. A tap records the position, redraws and hands the filter and its position to
 * the listener, if one is set.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.beau.BeauListFilterEntity;

/**
 * <美丽筛选第一步列表>
 *
 */
public class BeauFilterParentAdapter extends CommonAdapter<BeauListFilterEntity.SearchFilter> {

    public BeauFilterParentAdapter(Context context) {
        super(context);
    }

    /**
     * Defaults to 0, so the first row is highlighted at first.
     */
    private int mSelectPos;

    private OnItemSelectListener mOnItemSelectListener;

    public static interface OnItemSelectListener {
        void onSelect(BeauListFilterEntity.SearchFilter st, int which);
    }

    @Override
    public int getLayoutId() {
        return R.layout.beau_list_filter_parentitem;
    }

    public int getSelectPos() {
        return mSelectPos;
    }

    /**
     * Unlike the child list, setting the position here redraws at once.
     */
    public void setSelectPos(int top) {
        mSelectPos = top;
        notifyDataSetChanged();
    }

    public OnItemSelectListener getOnItemSelectListener() {
        return mOnItemSelectListener;
    }

    public void setmOnIteSelectListener(OnItemSelectListener onItemSelectListener) {
        mOnItemSelectListener = onItemSelectListener;
    }

    @Override
    public void convert(ViewHolder viewHolder, final BeauListFilterEntity.SearchFilter t) {

        viewHolder.setText(R.id.tv1, t.label);
        final int pos = viewHolder.getPostion();
        FrameLayout layout = (FrameLayout) viewHolder.getView(R.id.container);
        // Every row gets either the highlight color or white, which clears a highlight left on a
        // recycled row.
        layout.setBackgroundColor(mSelectPos == viewHolder.getPostion() ? Color.parseColor("#F4F9FD") : Color.WHITE);
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mSelectPos = pos;
                notifyDataSetChanged();
                if (mOnItemSelectListener != null) {
                    // The listener gets the item first and the position second, the reverse of the
                    // child adapter's callback order.
                    mOnItemSelectListener.onSelect(t, mSelectPos);
                }
            }
        });

    }

}
