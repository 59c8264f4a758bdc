/*
 * Binds a list of stage items to RecyclerView rows. Each row shows a connector line on each side,
 * a marker and a description. onBindViewHolder picks the marker's look from the item's stepStatus,
 * its isSelected flag and whether displayvalue is one of the two close labels, and hides the outer
 * connector lines at the ends of the list. A row click clears isSelected on every item, selects
 * the clicked one, redraws every row, then reports the position to the OnItemClickListener, which
 * must be registered before rows are bound for clicks to be wired.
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

public class BusinessStageAdapter extends RecyclerView.Adapter<BusinessStageAdapter.StageViewHolder> {

    private Context mContext;
    /**
     * Only written by setCurrentStage and read by getCurrentStage; binding does not consult it.
     */
    int currentStage = 0;
    private List<beaudetailmodel.JsonmsgItem> mList;
    private OnItemClickListener mOnItemClickListener;


    public BusinessStageAdapter(Context context, List<beaudetailmodel.JsonmsgItem> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public StageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_business_chance_stage, parent, false);
        StageViewHolder stageViewHolder = new StageViewHolder(view);
        return stageViewHolder;
    }

    @Override
    public void onBindViewHolder(StageViewHolder holder, final int position) {
        // The item may be null, so each later step checks model before reading its fields.
        final beaudetailmodel.JsonmsgItem model = mList.get(position);
        //itemView 的点击事件
        if (mOnItemClickListener != null) {
            // The listener is read at bind time, so a listener registered later reaches a row only
            // once that row is bound again.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single selection: every item is deselected first, then the clicked one is
                    // selected. If the clicked item is null, the handler returns after the
                    // deselection, with no redraw and no callback.
                    if (mList != null && mList.size() > 0) {
                        for (beaudetailmodel.JsonmsgItem item : mList) {
                            if (item != null) {
                                item.setSelected(false);
                            }
                        }
                        if (mList.get(position) == null) {
                            return;
                        }
                        mList.get(position).setSelected(true);
                        // Rebinding all rows is needed because deselecting the previous item
                        // changes a different row's marker.
                        notifyDataSetChanged();
                        // The position passed on is read from the holder at click time, not the
                        // position captured at bind time.
                        int pos = holder.getPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, pos);
                    }
                }
            });
        }
        //第一个和最后一个特殊处理，左线的状态
        if (position == 0) {
            // Row 0 hides its left line, and when it is also the only row it hides its right line
            // too.
            holder.tvStageLeftLine.setVisibility(View.INVISIBLE);
            if (position == mList.size() - 1) {
                holder.tvStageRightLine.setVisibility(View.INVISIBLE);
            }
        } else if (position == mList.size() - 1) {
            // The last row hides its right line. When it has no display text, its left line and
            // marker are hidden as well, so the stage does not show at all.
            holder.tvStageRightLine.setVisibility(View.INVISIBLE);
            if (model == null || TextUtils.isEmpty(model.displayvalue)) {
                holder.tvStageLeftLine.setVisibility(View.INVISIBLE);
                holder.tvStageNumber.setVisibility(View.INVISIBLE);
            }
        } else if (position == mList.size() - 2) {
            // The second-to-last row looks ahead: if the last item is null or has an empty
            // displayvalue, it hides its right line so no line leads into the hidden last stage.
            beaudetailmodel.JsonmsgItem modell = mList.get(mList.size() - 1);
            if (modell == null || TextUtils.isEmpty(modell.displayvalue)) {
                holder.tvStageRightLine.setVisibility(View.INVISIBLE);
            }
        } else {
            // Because getItemViewType returns the position, each view type belongs to one
            // position, so a holder only ever returns to the row that set these visibilities.
            holder.tvStageLeftLine.setVisibility(View.VISIBLE);
            holder.tvStageRightLine.setVisibility(View.VISIBLE);
        }
        if (model != null && model.displayvalue != null) {
            //设置 描述
            if ("关闭".equals(model.displayvalue) || "Close".equals(model.displayvalue)) {
                // A close label is replaced by the closeoppro string; any other displayvalue is
                // shown as given.
                holder.tvStageDesc.setText(R.string.closeoppro);
            } else {
                holder.tvStageDesc.setText(model.displayvalue);
            }
        }
        if (model != null && model.stepStatus != null) {
            //设置 stepStatus 状态
            if ("previousStepCompleted".equals(model.stepStatus) || position == mList.size() - 1 && mList.size() > 1 && mList.get(position - 1) != null && "previousStepCompleted".equals(mList.get(position - 1).stepStatus)) {
                // A completed step gets a blank green marker. The last step gets one too when the
                // step before it is completed: in a four-item list whose item 2 is
                // previousStepCompleted, item 3 turns green whatever its own status. The size
                // check guarantees position - 1 exists.
                holder.tvStageNumber.setText("");
                holder.tvStageNumber.setBackgroundResource(R.drawable.business_green);  //已经完成的阶段

            } else {
                if ("currentStepOnGoing".equals(model.stepStatus)) {
                    holder.tvStageNumber.setBackgroundResource(R.drawable.business_quan);  //正在进行的阶段
                    holder.tvStageNumber.setTextColor(mContext.getResources().getColor(R.color.color_6294ff));
                    // step is zero-based, so step "2" shows as 3. An empty step counts as 0, as in
                    // the branch below.
                    holder.tvStageNumber.setText(String.valueOf((TextUtils.isEmpty(model.step) ? 0 : Integer.parseInt(model.step)) + 1));
                } else {
                    int step = 0;
                    if (!TextUtils.isEmpty(model.step)) {
                        step = Integer.parseInt(model.step);
                    }
                    // Any other status shows step + 1 on the uncompleted background, so an empty
                    // step shows 1.
                    holder.tvStageNumber.setText(String.valueOf(step + 1));
                    holder.tvStageNumber.setBackgroundResource(R.drawable.business_stage_uncompleted);  //没有处理过的阶段
                    holder.tvStageNumber.setTextColor(mContext.getResources().getColor(R.color.near_by_text_666));
                }

            }
            // Selection overrides the status look except on the ongoing step. A selected completed
            // step gets its number back, so step "1" shows 2 instead of a blank marker.
            if (model.isSelected && !"currentStepOnGoing".equals(model.stepStatus)) {
                holder.tvStageNumber.setBackgroundResource(R.drawable.business_stage);  //选择
                holder.tvStageNumber.setTextColor(mContext.getResources().getColor(R.color.white));
                if ("previousStepCompleted".equals(model.stepStatus)) {
                    holder.tvStageNumber.setText(String.valueOf((TextUtils.isEmpty(model.step) ? 0 : Integer.parseInt(model.step)) + 1));
                }
            }
            // This check runs last so a close label overrides both selection and status. The
            // marker text is cleared, and the background is close for nextStepWillBegin and
            // completed for any other status.
            if ("关闭".equals(model.displayvalue) || "Close".equals(model.displayvalue)) {
                holder.tvStageNumber.setText("");
                if ("nextStepWillBegin".equals(model.stepStatus)) {
                    holder.tvStageNumber.setBackgroundResource(R.drawable.business_stage_close);
                } else {
                    holder.tvStageNumber.setBackgroundResource(R.drawable.business_stage_completed);  //已完成的阶段
                }

            }

        }

    }

    public void setCurrentStage(int changeStage) {
        this.currentStage = changeStage;
    }

    public int getCurrentStage() {
        return this.currentStage;
    }

    @Override
    public int getItemCount() {
        // mList must be non-null; the constructor stores the list as passed.
        return mList.size();
    }

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Gives each position its own view type, so rows are never recycled across positions.
        return position;
    }

    class StageViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llItemStage;

        TextView tvStageLeftLine;

        TextView tvStageNumber;

        TextView tvStageRightLine;

        TextView tvStageDesc;

        public StageViewHolder(View itemView) {
            super(itemView);
            llItemStage = itemView.findViewById(R.id.ll_item_stage);
            tvStageLeftLine = itemView.findViewById(R.id.tv_stage_left_line);
            tvStageNumber = itemView.findViewById(R.id.tv_stage_number);
            tvStageRightLine = itemView.findViewById(R.id.tv_stage_right_line);
            tvStageDesc = itemView.findViewById(R.id.tv_stage_desc);
        }

    }

    public interface OnItemClickListener {
        /**
         * pos is the holder's position read when the row was clicked.
         */
        void onItemClick(View view, int pos);
    }
}
