/*
 * Shows a single-select list of filter options, with the selected row marked by a check image.
 * mSelectPos holds the selected position, and -1 means nothing is selected. While nothing is
 * selected, the first bound item whose isdefault is "1" claims the selection. An item whose id is
 * "ISFIVEITEAM-x" renders as a "more" row, and tapping it leaves the selection as it is. Tapping
 * any other item moves the selection to that row. Both kinds of tap redraw the list and pass the
 * position and item to the registered OnSelectItemListener.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zentario.cloudframe.adapter.CommonAdapterL;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.beau.BeauListFilterEntity;

import java.util.ArrayList;
import java.util.List;

public class BeauShiTuAdapter extends CommonAdapterL<BeauListFilterEntity.SearchView> {
    /**
     * -1 means no selection; the value changes through the default flag in convert, a tap on an
     * ordinary row, or setSelectItem.
     */
    private int mSelectPos = -1;
    private OnSelectItemListener mOnSelectItemListener;

    public BeauShiTuAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(ViewHolder holder, final BeauListFilterEntity.SearchView searchView, int pos) {
        holder.setText(R.id.tv1, searchView.label);
        RelativeLayout main_iteam = (RelativeLayout) holder.getView(R.id.main_iteam);
        RelativeLayout iteam_more = (RelativeLayout) holder.getView(R.id.iteam_more);
        ImageView iv1 = (ImageView) holder.getView(R.id.iv1);
        //当第一次加载的时候标记这条数据已经被选中
        if(!TextUtils.isEmpty(searchView.isdefault)) {
            // Only the first default seen while mSelectPos is -1 wins. If items 2 and 4 are both
            // default and 2 is bound first, mSelectPos becomes 2 and item 4's flag is ignored.
            if (searchView.isdefault.equals("1") && mSelectPos == -1) {
                mSelectPos = pos;
            }
        }
        // Rows that are not selected get a plain white drawable, which overwrites any check image
        // left on a reused view.
        if (mSelectPos == holder.getPostion()) {
            iv1.setImageResource(R.drawable.baobiao_yes2);
        } else {
            iv1.setImageDrawable(new ColorDrawable(Color.WHITE));
        }

        // The position is captured here for the click handlers below, which run after this bind
        // has returned.
        final int pos1 = holder.getPostion();
        // Putting the constant first makes a null id fall through to the ordinary-row branch.
        if ("ISFIVEITEAM-x".equals(searchView.id)) {
            main_iteam.setVisibility(View.GONE);
            iteam_more.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_more, searchView.label);

            //如果是多于5个的视图
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The selection is not changed here; the list is redrawn and the listener
                    // decides what the "more" row does.
                    notifyDataSetChanged();
                    if (mOnSelectItemListener != null) {
                        mOnSelectItemListener.onSelectItem(pos1, searchView);
                    }
                }
            });
        } else {
            main_iteam.setVisibility(View.VISIBLE);
            iteam_more.setVisibility(View.GONE);
            //如果是少于5个的视图
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The selection is set before redrawing so the previous row's check is cleared
                    // in the same pass.
                    mSelectPos = pos1;
                    notifyDataSetChanged();

                    if (mOnSelectItemListener != null) {
                        mOnSelectItemListener.onSelectItem(pos1, searchView);
                    }
                }
            });
        }
    }

    /**
     * An existing mData list is cleared and refilled in place. mSelectPos is not reset, so the old
     * index carries over to the new data unless setSelectItem is called. The inherited conut is
     * set back to 0.
     */
    public void changeData(List<BeauListFilterEntity.SearchView> list) {
        if (mData != null) {
            mData.clear();
        } else {
            mData = new ArrayList<>();
        }
        mData.addAll(list);
        conut = 0;
        notifyDataSetChanged();
    }

    /**
     * Only stores the index; the caller must refresh the list for the check image to move.
     */
    public void setSelectItem(int pos) {
        mSelectPos = pos;
    }

    public int getSelectPost() {
        return mSelectPos;
    }

    public OnSelectItemListener getmOnSelectItemListener() {
        return mOnSelectItemListener;
    }

    public void setmOnSelectItemListener(OnSelectItemListener listener) {
        mOnSelectItemListener = listener;
    }

    public interface OnSelectItemListener {
        void onSelectItem(int pos, BeauListFilterEntity.SearchView data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.beau_list_filter_childitem_type;
    }
}
