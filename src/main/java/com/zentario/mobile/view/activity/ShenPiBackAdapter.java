/*
 * Shows the approval steps for a picker list, one row per step. Each row displays the step's
 * username and step name. changeData replaces the whole step list and refreshes the view. Every
 * row is inflated fresh, and each field is looked up by id on each call.
 */
package com.zentario.mobile.view.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.GuanJianBean;

import java.util.ArrayList;
import java.util.List;

public class ShenPiBackAdapter extends BaseAdapter {

    public Context mContext;

    public ShenPiBackAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public List<GuanJianBean.ApprovalStepListItem> approvalStepList = new ArrayList<>();// 审批节点

    public String id;

    /**
     * Clears the list before copying the new steps in, so the adapter never shares the caller's
     * list. Passing null would make addAll throw.
     */
    public void changeData(List<GuanJianBean.ApprovalStepListItem> listData) {
        if (approvalStepList != null) {
            approvalStepList.clear();
        }
        approvalStepList.addAll(listData);
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        // The row count is the number of steps, so any header rows a hosting ListView adds are not
        // counted here.
        return approvalStepList.size();
    }

    public int conut;

    @Override
    public Object getItem(int position) {
        return approvalStepList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, since steps have no id of their own here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is not reused; every call inflates a new row and a new holder.
        View view = LayoutInflater.from(mContext).inflate(R.layout.shenpi_back_item, null);
        ViewText viewText = new ViewText();
        viewText.textview6 = (TextView) view.findViewById(R.id.tv_operation_man_value);
        viewText.textview7 = (TextView) view.findViewById(R.id.tv_operation_state_value);
        viewText.textview8 = (TextView) view.findViewById(R.id.tv_operation_beifenpei_value);  //审批人，审批节点
        viewText.textview9 = (TextView) view.findViewById(R.id.tv_operation_time_value);      //审批时间
        viewText.textview0 = (TextView) view.findViewById(R.id.tv_operation_beizhu_value);    //ps 备注
        viewText.buzhou = (TextView) view.findViewById(R.id.buzhoutext);
        viewText.textview1 = (TextView) view.findViewById(R.id.tv_operation_man);
        viewText.textview2 = (TextView) view.findViewById(R.id.tv_operation_state);
        viewText.textview3 = (TextView) view.findViewById(R.id.tv_operation_beifenpei);
        viewText.textview4 = (TextView) view.findViewById(R.id.tv_operation_time);
        viewText.textview5 = (TextView) view.findViewById(R.id.tv_operation_beizhu);
        viewText.more = (TextView) view.findViewById(R.id.more);
        view.setTag(viewText);
        // Of the labels found, only these two are filled per row: the approver's name and the
        // step's name.
        viewText.textview8.setText(approvalStepList.get(position).username);
        viewText.buzhou.setText(approvalStepList.get(position).name);

        return view;
    }

    class ViewText {
        public TextView textview6;
        public TextView textview7;
        public TextView textview8;  //审批人，审批节点
        public TextView textview9;      //审批时间
        public TextView textview0;    //ps 备注
        public TextView textview1;  //审批人 固定
        public TextView textview2;
        public TextView textview3;
        public TextView textview4;  //审批时间 固定
        public TextView textview5;
        public TextView more;
        public TextView buzhou;
    }

    public int getheight() {
        return conut;
    }

    public String getId() {
        return id;
    }
}
