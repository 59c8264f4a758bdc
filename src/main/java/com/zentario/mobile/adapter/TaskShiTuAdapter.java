/*
 * Lists filter views with single-choice selection: the row at mSelectPos shows a check image and
 * every other row a white blank. Tapping a row moves the selection, redraws the list and then
 * tells the registered listener which position and model were chosen.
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
import com.zentario.mobile.model.TaskShiTuModel;

public class TaskShiTuAdapter extends CommonAdapter<TaskShiTuModel> {
    /**
     * Starts at 0, so the first row is shown selected until another is chosen.
     */
    private int mSelectPos = 0;
    private String tag;

    public TaskShiTuAdapter(Context context, String tag) {
        super(context);
        this.tag = tag;
    }

    @Override
    public int getLayoutId() {
        return R.layout.task_list_filter_childitem;
    }

    @Override
    public void convert(ViewHolder viewHolder, final TaskShiTuModel shiTuModel) {
        viewHolder.setText(R.id.tv1, shiTuModel.shituname);

        ImageView iv = (ImageView) viewHolder.getView(R.id.iv1);
        // Both branches set the image because row views are recycled and may still show the check.
        if (mSelectPos == viewHolder.getPostion()) {
            iv.setImageResource(R.drawable.baobiao_yes);
        } else {
            iv.setImageDrawable(new ColorDrawable(Color.WHITE));
        }

        final int pos = viewHolder.getPostion();
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is stored and redrawn before the listener runs, so a listener that
                // reads getSelectPost sees the new index.
                mSelectPos = pos;
                notifyDataSetChanged();
                if (mOnSelectItemListener != null) {
                    mOnSelectItemListener.onSelectItem(pos, shiTuModel);
                }
            }
        });
    }

    /**
     * Only stores the index; the caller must refresh the list to move the check image.
     */
    public void setSelectItem(int i) {
        mSelectPos = i;
    }

    public int getSelectPost() {
        return mSelectPos;
    }

    private OnSelectItemListener mOnSelectItemListener;

    public OnSelectItemListener getmOnSelectItemListener() {
        return mOnSelectItemListener;
    }

    public void setmOnSelectItemListener(OnSelectItemListener mOnSelectItemListener) {
        this.mOnSelectItemListener = mOnSelectItemListener;
    }

    public interface OnSelectItemListener {
        void onSelectItem(int pos, TaskShiTuModel selectBean);
    }
}
