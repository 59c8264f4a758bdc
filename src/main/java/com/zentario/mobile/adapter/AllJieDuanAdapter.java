/*
 * Binds a list of beaudetailmodel.JsonmsgItem stages to RecyclerView rows. Each row has a
 * step-number badge, a description, and connector lines on its left and right. onBindViewHolder
 * chooses which connectors show from the row's place in the list. It then styles the badge from
 * stepStatus, isyiwancheng and isSelected, in that order, so later checks override earlier ones. A
 * click clears every selection, marks the clicked item, redraws all rows and then reports to the
 * listener set through setOnItemClickLitener.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.beaudetailmodel;

import java.util.List;

public class AllJieDuanAdapter extends RecyclerView.Adapter<AllJieDuanAdapter.StageViewHolder> {
    int currentStage=0;

    class StageViewHolder extends RecyclerView.ViewHolder {
        TextView tvStageLeftLine, tvStageNumber, tvStageRightLine, tvStageDesc;
        LinearLayout llItemStage;

        public StageViewHolder(View itemView) {
            super(itemView);

            llItemStage = (LinearLayout) itemView.findViewById(R.id.ll_item_stage);
            tvStageLeftLine = (TextView) itemView.findViewById(R.id.tv_stage_left_line);
            tvStageNumber = (TextView) itemView.findViewById(R.id.tv_stage_number);
            tvStageRightLine = (TextView) itemView.findViewById(R.id.tv_stage_right_line);
            tvStageDesc = (TextView) itemView.findViewById(R.id.tv_stage_desc);
        }
    }

    private Context mContext;
    private List<beaudetailmodel.JsonmsgItem> mList;


    public AllJieDuanAdapter(Context context, List<beaudetailmodel.JsonmsgItem> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public StageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false takes layout params from the RecyclerView without attaching
        // the row, which RecyclerView does itself.
        StageViewHolder holder = new StageViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_business_chance_stage, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final StageViewHolder holder, int position) {

        final beaudetailmodel.JsonmsgItem item = mList.get(position);
        // The click handler is attached only if a listener was already set when this row binds. So
        // setOnItemClickLitener must come before the rows bind, or be followed by
        // notifyDataSetChanged.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击添加选中
                    if (mList!=null&&mList.size()>0){
                        // Clearing every non-null item first keeps at most one item selected.
                        for (beaudetailmodel.JsonmsgItem model : mList) {
                            if (model!=null) {
                                model.setSelected(false);

                            }
                        }

                        if (mList.get(position)!=null){
                            mList.get(position).setSelected(true);
                            // The redraw rebuilds each badge from the new isSelected flags, so the
                            // previous selection loses its style.
                            notifyDataSetChanged();
                            // The listener receives the holder's position at click time, while the
                            // selection above uses the position captured at bind.
                            int pos = holder.getPosition();
                            mOnItemClickListener.onItemClick(holder.itemView, pos);
                        }
                    }


                }
            });
        }

        if (item != null && item.displayvalue != null) {
            holder.tvStageDesc.setText(item.displayvalue);
        }
        // With four items whose last displayvalue is empty, row 3 hides its left line and badge
        // and row 2 hides its right line, so the chain visibly ends at row 2. A single-item list
        // hides both lines of row 0.
        if (position == 0) {
            holder.tvStageLeftLine.setVisibility(View.INVISIBLE);
            if (position == mList.size() - 1) {
                holder.tvStageRightLine.setVisibility(View.INVISIBLE);
            }

        } else if (position == mList.size() - 1) {
            holder.tvStageRightLine.setVisibility(View.INVISIBLE);
            if (item == null || TextUtils.isEmpty(item.displayvalue)) {
                holder.tvStageLeftLine.setVisibility(View.INVISIBLE);
                holder.tvStageNumber.setVisibility(View.INVISIBLE);
            }
        } else if (position == mList.size() - 2) {
            beaudetailmodel.JsonmsgItem model1 = mList.get(mList.size() - 1);
            if (model1 == null || TextUtils.isEmpty(model1.displayvalue)) {
                holder.tvStageRightLine.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.tvStageLeftLine.setVisibility(View.VISIBLE);
            holder.tvStageRightLine.setVisibility(View.VISIBLE);
        }

        // Integer.parseInt normalises the step text, so "03" is shown as 3, and a non-numeric step
        // throws NumberFormatException.
        if ("true".equals(item.stepStatus)){  //going
            holder.tvStageNumber.setText(String.valueOf(Integer.parseInt(item.step)));
            holder.tvStageNumber.setBackgroundResource(R.drawable.business_quan);
            holder.tvStageNumber.setTextColor(mContext.getResources().getColor(R.color.color_6294ff));
        }


        else if ("false".equals(item.stepStatus)){  //not current  gray
            // stepStatus "false" gives the gray uncompleted badge with the number in gray text.
            holder.tvStageNumber.setText(String.valueOf(Integer.parseInt(item.step)));
            holder.tvStageNumber.setBackgroundResource(R.drawable.business_stage_uncompleted);
            holder.tvStageNumber.setTextColor(mContext.getResources().getColor(R.color.near_by_text_666));
        }

        // A completed step overrides the styles above: the number is cleared and the green badge
        // is shown.
        if (item.isyiwancheng) {
            holder.tvStageNumber.setText("");
            holder.tvStageNumber.setBackgroundResource(R.drawable.business_green);
        }

        // This runs last, so a selected item shows the white-number business_stage badge even when
        // completed, unless stepStatus is "currentStepOnGoing".
        if (item.isSelected&&!"currentStepOnGoing".equals(item.stepStatus)) {

            holder.tvStageNumber.setBackgroundResource(R.drawable.business_stage);
            holder.tvStageNumber.setText(String.valueOf(Integer.parseInt(item.step)));   //选择
            holder.tvStageNumber.setTextColor(mContext.getResources().getColor(R.color.white));
        }
    }

    /**
     * 设置当前阶段值
     */
    public void setCurrentStage(int currentStage) {
        this.currentStage = currentStage;
    }

    /**
     * 获取当前阶段值
     */
    public int getCurrentStage() {
        return currentStage;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only reuses a holder for the same
        // position. INVISIBLE settings above therefore never carry over to a different row.
        return position;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickListener = mOnItemClickLitener;
    }

    private OnItemClickListener mOnItemClickListener;

    //define interface
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
