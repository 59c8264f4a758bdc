/*
 * Adapter for an approval history timeline. changeData loads the step records, and getView builds
 * one row per step, choosing labels and visible fields by the step's status. The raw status is
 * first turned into a Chinese label unless the runtime language is "en", so each later check
 * accepts both the English code and its Chinese label. Each getView call adds a status weight (2,
 * 3, 4 or 5) to conut and may store the submitter's user id in id; getheight and getId expose
 * these. Long comments are cut to three lines after layout, with a more link that opens the full
 * text.
 */
package com.zentario.mobile.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.entity.approval.TaskApprovalHistoryModel;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class HistoryHpproval extends BaseAdapter {
    public Context mContext;
    public List<TaskApprovalHistoryModel.Instancehis> stepInstances = new ArrayList<>();
    /**
     * A running sum that every getView call adds to; it is not a count of items. See getheight.
     */
    public int conut;
    /**
     * The user id of the last Started row that getView built.
     */
    public String id;

    public HistoryHpproval(Context context) {
        mContext = context;
    }

    /**
     * Replaces the rows in place. stepInstances starts non-null, so the check always passes. list
     * must be non-null for addAll.
     */
    public void changeData(List<TaskApprovalHistoryModel.Instancehis> list) {
        if (stepInstances != null) {
            stepInstances.clear();
        }
        stepInstances.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return stepInstances.size();
    }

    @Override
    public Object getItem(int i) {
        return stepInstances.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.vertical_timeline_history, null);
        final ViewText holder = new ViewText();
        holder.textview6 = (TextView) convertView.findViewById(R.id.tv_operation_man_value);
        holder.textview7 = (TextView) convertView.findViewById(R.id.tv_operation_state_value);
        holder.textview8 = (TextView) convertView.findViewById(R.id.tv_operation_beifenpei_value);
        holder.textview9 = (TextView) convertView.findViewById(R.id.tv_operation_time_value);
        holder.textview0 = (TextView) convertView.findViewById(R.id.tv_operation_beizhu_value);
        holder.buzhou = (TextView) convertView.findViewById(R.id.buzhoutext);

        holder.textview1 = (TextView) convertView.findViewById(R.id.tv_operation_man);
        holder.textview2 = (TextView) convertView.findViewById(R.id.tv_operation_state);
        holder.textview3 = (TextView) convertView.findViewById(R.id.tv_operation_beifenpei);
        holder.textview4 = (TextView) convertView.findViewById(R.id.tv_operation_time);
        holder.textview5 = (TextView) convertView.findViewById(R.id.tv_operation_beizhu);
        holder.more = (TextView) convertView.findViewById(R.id.more);

        // The holder is stored as the row's tag, and the click listeners below capture it together
        // with this row's instancehis.
        convertView.setTag(holder);

        final TaskApprovalHistoryModel.Instancehis instancehis = stepInstances.get(i);
        String string = instancehis.stepStatus;
        // Outside English, known codes map to Chinese labels and any other code, including
        // InsertApprovalPending and NoResponse, becomes empty. E.g. "Approved" becomes "已批准" and
        // "NoResponse" becomes "".
        if (!"en".equals(RunTimeManager.getInstance().getlanguage())) {
            if (string.equals("Started")) {
                string = "已提交";
            } else if (string.equals("Pending")) {
                string = "待处理";
            } else if (string.equals("Rejected")) {
                string = "已拒绝";
            } else if (string.equals("Approved")) {
                string = "已批准";
            } else if (string.equals("Recalled")) {
                string = "已调回";
            } else if (string.equals("ReAssign")) {
                string = "已重新分配";
            } else if (string.equals("InsertApproval")) {
                string = "加签";
            } else {
                string = "";
            }
        }
        // In English the raw code is kept, so these two codes are blanked here. They then reach
        // the final else branch with empty status text.
        if (string.equals("InsertApprovalPending")) {
            string = "";
        }

        if (string.equals("NoResponse")) {
            string = "";

        }

        // A comment stored as the literal text "null" is shown as empty. A real null is passed
        // through to ViewUtils.setText unchanged.
        String yijian = instancehis.comments;
        if (yijian != null) {
            if (yijian.equals("null")) {
                yijian = "";


            }
        }

        // A submitted step shows only the submitter's name (orange, clickable) and the date. Every
        // other label and value row, the step name and the more link are hidden. Adds 2 to conut.
        if (string.equals("Started")||string.equals("已提交")) {
            ViewUtils.setText(holder.textview2, mContext.getString(R.string.faqiren1));
            ViewUtils.setText(holder.textview7, instancehis.actualName);
            ViewUtils.setText(holder.textview1, mContext.getString(R.string.faqishijian1));
            ViewUtils.setText(holder.textview6, instancehis.lastModifyDate);
            holder.textview7.setTextColor(mContext.getResources().getColor(R.color.color_E5851A));
            conut = conut + 2;
            holder.buzhou.setVisibility(View.GONE);
            holder.textview3.setVisibility(View.GONE);
            holder.textview8.setVisibility(View.GONE);
            holder.textview4.setVisibility(View.GONE);
            holder.textview9.setVisibility(View.GONE);
            holder.textview5.setVisibility(View.GONE);
            holder.textview0.setVisibility(View.GONE);
            holder.more.setVisibility(View.GONE);
            id = instancehis.userid;
            holder.textview7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Static SaveTemporaryData values are set before the profile screen opens;
                    // they are global state, not owned by this adapter.
                    SaveTemporaryData.General = false;
                    SaveTemporaryData.GeneralOne=true;
                    SaveTemporaryData.mSmart="";
                    SaveTemporaryData.detailDyamic="";
                    Intent intent = new Intent(mContext, Myinformation.class);
                    intent.putExtra("userId",instancehis.userid);
                    intent.putExtra("name",instancehis.actualName);
                    mContext.startActivity(intent);


                }
            });

        } else if (string.equals("Pending") || string.equals("待处理"))  {
            ViewUtils.setText(holder.textview1, mContext.getString(R.string.shijipizhunr));
            ViewUtils.setText(holder.textview6, instancehis.actualName);
            ViewUtils.setText(holder.textview2, mContext.getString(R.string.zhaungtai));
            ViewUtils.setText(holder.textview7, string);
            ViewUtils.setText(holder.textview3, mContext.getString(R.string.beifenpeirenm));
            ViewUtils.setText(holder.textview8, instancehis.assigntoName);
            ViewUtils.setText(holder.textview4, mContext.getString(R.string.splsrq));
            ViewUtils.setText(holder.textview9, instancehis.lastModifyDate);
            ViewUtils.setText(holder.textview5, mContext.getString(R.string.shenpiyijian));
            ViewUtils.setText(holder.textview0, yijian);
            ViewUtils.setText(holder.buzhou, instancehis.stepName);

            holder.more.setVisibility(View.GONE);

            conut = conut + 2;

        } else if (string.equals("Recalled") || string.equals("已调回")) {
            ViewUtils.setText(holder.textview1, mContext.getString(R.string.shijipizhunr));
            ViewUtils.setText(holder.textview6, instancehis.actualName);
            ViewUtils.setText(holder.textview2, mContext.getString(R.string.zhaungtai));
            ViewUtils.setText(holder.textview7, string);
            ViewUtils.setText(holder.textview3, mContext.getString(R.string.beifenpeirenm));
            ViewUtils.setText(holder.textview8, instancehis.assigntoName);
            ViewUtils.setText(holder.textview4, mContext.getString(R.string.splsrq));
            ViewUtils.setText(holder.textview9, instancehis.lastModifyDate);
            ViewUtils.setText(holder.textview5, mContext.getString(R.string.shenpiyijian));
            ViewUtils.setText(holder.textview0, yijian);
            ViewUtils.setText(holder.buzhou, instancehis.stepName);

            conut = conut + 3;
        } else {
            ViewUtils.setText(holder.textview1, mContext.getString(R.string.shijipizhunr));
            ViewUtils.setText(holder.textview6, instancehis.actualName);
            ViewUtils.setText(holder.textview2, mContext.getString(R.string.zhaungtai));
            ViewUtils.setText(holder.textview7, string);
            ViewUtils.setText(holder.textview3, mContext.getString(R.string.beifenpeirenm));
            ViewUtils.setText(holder.textview8, instancehis.assigntoName);
            ViewUtils.setText(holder.textview4, mContext.getString(R.string.splsrq));
            ViewUtils.setText(holder.textview9, instancehis.lastModifyDate);
            ViewUtils.setText(holder.textview5, mContext.getString(R.string.shenpiyijian));
            ViewUtils.setText(holder.textview0, yijian);
            ViewUtils.setText(holder.buzhou, instancehis.stepName);

            if (string.equals("ReAssign") || "已重新分配".equals(string)) {
                holder.textview3.setVisibility(View.VISIBLE);
                holder.textview8.setVisibility(View.VISIBLE);
                conut = conut + 5;
            } else {
                conut = conut + 4;
            }
        }
        // Opens the raw comments value, not the cleaned yijian, so a stored "null" is passed as
        // that text.
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MoreTextActivity.class);
                intent.putExtra("more", instancehis.comments);
                mContext.startActivity(intent);
            }
        });

        // Waits for layout, because getLineCount reports 0 before a layout pass. More than 3 lines
        // collapse to 3 with an ellipsis and show the more link. That link's click listener is set
        // for every row above.
        holder.textview0.post(new Runnable() {
            @Override
            public void run() {
                if (holder.textview0.getLineCount() > 3) {
                    //超过3行，设置省略并显示更多
                    holder.textview0.setEllipsize(TextUtils.TruncateAt.END);
                    holder.textview0.setLines(3);
                    holder.more.setVisibility(View.VISIBLE);
                } else {
                    //不超过3行，不设置省略，不限制行数
                    holder.textview0.setEllipsize(null);
                    holder.textview0.setSingleLine(false);
                    holder.more.setVisibility(View.GONE);
                }
            }
        });
        return convertView;
    }

    /**
     * Returns conut as accumulated so far. E.g. Started, Approved and ReAssign rows built once
     * each give 2 + 4 + 5 = 11.
     */
    public int getheight() {
        return conut;
    }

    public String getId() {
        return id;
    }

    /**
     * Row holder. textview1 to textview5 are labels and textview6 to textview9 plus textview0 are
     * their values, paired 1/6, 2/7, 3/8, 4/9, 5/0.
     */
    class ViewText {
        public TextView textview1;
        public TextView textview2;
        public TextView textview3;
        public TextView textview4;
        public TextView textview5;
        public TextView textview6;
        public TextView textview7;
        public TextView textview8;
        public TextView textview9;
        public TextView textview0;
        public TextView more;
        public TextView buzhou;

    }
}
