/*
 * Lists search filters from BeauListFilterEntity, each with a check image, and tracks one tapped
 * row. A row's check shows when its havedb is "have" or its position equals mSelectPos. Tapping a
 * row stores its position, redraws the list, and passes the position and filter to the registered
 * OnSelectItemListener, if there is one.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.beau.BeauListFilterEntity;

public class NewFilterListAdapter extends CommonAdapter<BeauListFilterEntity.SearchFilter> {
    /**
     * Start value that is compared with each row position in convert; setSelectItem and row taps
     * replace it.
     */
    private int mSelectPos = 9969691;
    private OnSelectItemListener mOnSelectItemListener;
    public NewFilterListAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(ViewHolder holder, final BeauListFilterEntity.SearchFilter filter) {
        // The position is captured now so the click listener reports the row bound in this call.
        final int pos = holder.getPostion();
        holder.setText(R.id.tv1, filter.label);
        ImageView img = (ImageView)holder.getView(R.id.checkimg);
        LinearLayout sort = (LinearLayout) holder.getView(R.id.sort_button);
        sort.setVisibility(View.GONE);
        if("have".equals(filter.havedb)){
            img.setVisibility(View.VISIBLE);
        }
        // The else branch hides the image only for rows without "have", so a stored filter stays
        // checked even while another row is selected.
        if(mSelectPos==holder.getPostion()) {
            img.setVisibility(View.VISIBLE);
        }else {
            if(!"have".equals(filter.havedb)){
                img.setVisibility(View.GONE);
            }

        }

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The redraw moves the check to the tapped row before the listener is told.
                mSelectPos = pos;
                notifyDataSetChanged();
                if(mOnSelectItemListener!=null){
                    mOnSelectItemListener.onSelectItem(pos,filter);
                }
            }
        });
    }

    /**
     * Does not call notifyDataSetChanged, so rows already on screen change only at the next
     * redraw.
     */
    public void setSelectItem(int pos){
        mSelectPos = pos;
    }

    public int getSelectPost(){
        return mSelectPos;
    }

    public OnSelectItemListener getmOnSelectItemListener() {
        return mOnSelectItemListener;
    }

    public void setmOnSelectItemListener(OnSelectItemListener mOnSelectItemListener) {
        this.mOnSelectItemListener = mOnSelectItemListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.beau_list_filter_childitem;
    }

    public interface OnSelectItemListener {
        void onSelectItem(int pos, BeauListFilterEntity.SearchFilter filter);
    }
}
