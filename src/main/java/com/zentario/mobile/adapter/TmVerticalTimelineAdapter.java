/*
 * Renders an approval history as a vertical timeline, one vertical_timeline row per
 * TaskApprovalHistoryModel.Instancehis step. changeData replaces the steps and refreshes. getView
 * then chooses which label and value pairs to fill from the step status, shown in English or, for
 * any other language, as Chinese labels. Binding also sets two values read by getheight and getId:
 * a running count that each bound row adds to, and the user id of the last started step bound.
 * Tapping the initiator opens Myinformation, and tapping more opens MoreTextActivity with the full
 * comment.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.entity.approval.TaskApprovalHistoryModel;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.ViewUtils;
import com.zentario.mobile.view.activity.MoreTextActivity;
import com.zentario.mobile.view.activity.Myinformation;

import java.util.ArrayList;
import java.util.List;

public class TmVerticalTimelineAdapter extends BaseAdapter {

    private String mEn = RunTimeManager.getInstance().getlanguage();
    /**
     * Label cells are textview1 to textview5, and their value cells are paired as 1-6, 2-7, 3-8,
     * 4-9 and 5-0. im1 is hidden on the first row and im2 on the last, and im3 takes the status
     * image.
     */
    class ViewText {
        public TextView textview1;
        public TextView textview5;
        public TextView textview2;
        public TextView textview0;

        public View im1;
        public View im2;
        public TextView textview6;
        public TextView textview7;
        public TextView textview3;
        public TextView textview8;
        public TextView textview4;
        public TextView textview9;
        public ImageView im3;


        public TextView more;

    }

    /**
     * Owned by the adapter and only refilled in place by changeData. getCount and getView index
     * into it directly.
     */
    public List<TaskApprovalHistoryModel.Instancehis> stepInstances = new ArrayList<TaskApprovalHistoryModel.Instancehis>();


    public Context mContext;
    /**
     * Each getView call adds to this total: 2 for a started or pending step, 3 for a recalled one,
     * 5 for a reassign and 4 for any other status. Nothing here resets it, so it counts binds, not
     * rows. Binding started, approved and pending rows once gives 2 + 4 + 2 = 8, and a second pass
     * over the same rows gives 16.
     */
    public int conut;
    /**
     * Overwritten by each started step that is bound, so it holds the user id of the last one
     * rendered, or null before any.
     */
    public String id;


    /**
     * Returns the running total in conut. Its value depends on how many times rows have been
     * bound, not only on the current steps.
     */
    public int getheight(){

        return conut;
    }

    public String getId(){

        return id;
    }

    /**
     * Contents are replaced in place, so stepInstances stays the same instance. The caller's list is
     * copied, and later changes to it are not seen. A null argument throws in addAll.
     */
    public void changeData(List<TaskApprovalHistoryModel.Instancehis> modellist) {
        if(stepInstances!=null){
            stepInstances.clear();
        }
        stepInstances.addAll(modellist);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return stepInstances.size();
    }

    @Override
    public Object getItem(int position) {
        return stepInstances.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Only the context is stored. The adapter shows nothing until changeData supplies steps.
     */
    public TmVerticalTimelineAdapter(Context context) {
        mContext = context;

    }

    /**
     * Each call inflates a fresh row and ignores convertView, so every view starts from the layout
     * defaults and only the properties set below differ from them.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 一个item对应的视图
        convertView = LayoutInflater.from(mContext).inflate(R.layout.vertical_timeline, null);
        ViewText viewtext = new ViewText();
        viewtext.textview6 = (TextView) convertView.findViewById(R.id.tv_operation_man_value);
        viewtext.textview7 = (TextView) convertView.findViewById(R.id.tv_operation_state_value);
        viewtext.textview8 = (TextView) convertView.findViewById(R.id.tv_operation_beifenpei_value);
        viewtext.textview9 = (TextView) convertView.findViewById(R.id.tv_operation_time_value);
        viewtext.textview0 = (TextView) convertView.findViewById(R.id.tv_operation_beizhu_value);


        viewtext.textview1 = (TextView) convertView.findViewById(R.id.tv_operation_man);
        viewtext.textview2 = (TextView) convertView.findViewById(R.id.tv_operation_state);
        viewtext.textview3 = (TextView) convertView.findViewById(R.id.tv_operation_beifenpei);
        viewtext.textview4 = (TextView) convertView.findViewById(R.id.tv_operation_time);
        viewtext.textview5 = (TextView) convertView.findViewById(R.id.tv_operation_beizhu);
        viewtext.more = (TextView) convertView.findViewById(R.id.more);
        viewtext.im1 = convertView.findViewById(R.id.vt_view1);
        viewtext.im2 = convertView.findViewById(R.id.vt_view2);
        viewtext.im3 = (ImageView) convertView.findViewById(R.id.vt_imageview);
        // The tag is set and read back at once, so viewText is the holder just built.
        convertView.setTag(viewtext);
        final ViewText viewText = (ViewText) convertView.getTag();

        // With a single row, position 0 matches both checks, so im1 and im2 are both hidden.
        if (position == 0) // 首个item应隐藏link_line
            viewText.im1.setVisibility(View.INVISIBLE);
        if (position == getCount() - 1) {// 末个item应隐藏link_line1
            viewText.im2.setVisibility(View.INVISIBLE);
        }


            final TaskApprovalHistoryModel.Instancehis instancehis = stepInstances.get(position);
        // For every language but en, the six English status keys are replaced by Chinese display
        // labels, and any other status stays as sent. The branch tests below check both forms, so
        // the same branch runs in either language. Example: Rejected becomes its label, matches
        // none of the first three branches and ends in the last one with the assignee pair hidden.
        String totalbuilder = instancehis.stepStatus;
        if(!"en".equals(RunTimeManager.getInstance().getlanguage())){
            if(totalbuilder.equals("Started")){
                totalbuilder = "已提交";
            }
            if(totalbuilder.equals("Pending")){
                totalbuilder = "待处理";
            }
            if(totalbuilder.equals("Rejected")){
                totalbuilder = "已拒绝";
            }
            if(totalbuilder.equals("Approved")){
                totalbuilder = "已批准";
            }
            if(totalbuilder.equals("Recalled")){
                totalbuilder = "已调回";
            }
            if(totalbuilder.equals("Reassign")){
                totalbuilder = "已重新分配";
            }
        }

            // The literal string null is blanked so it is not shown as text. A real null is left
            // as it is and passed on to ViewUtils.setText.
            String shenpiyj = instancehis.comments;
        if(shenpiyj!=null){
            if (shenpiyj.equals("null")) {
                shenpiyj = "";
            }
        }
            // A started step shows only who started it and when. The other three label and value
            // pairs and more are hidden.
            if (totalbuilder.equals("Started") || totalbuilder.equals("已提交")) {

                ViewUtils.setText(viewText.textview1,mContext.getString(R.string.faqiren1));
                ViewUtils.setText(viewText.textview6,instancehis.actualName);
                ViewUtils.setText(viewText.textview2,mContext.getString(R.string.faqishijian1));
                ViewUtils.setText(viewText.textview7,instancehis.lastModifyDate);
                viewText.textview1.setTextColor(mContext.getResources().getColor(R.color.shenpihuise));
                viewText.textview2.setTextColor(mContext.getResources().getColor(R.color.shenpihuise));
                viewText.textview7.setTextColor(mContext.getResources().getColor(R.color.shenpihuise));
                viewText.textview6.setTextColor(mContext.getResources().getColor(R.color.shenpifaqi));
                conut = conut + 2;
                viewText.textview3.setVisibility(View.GONE);
                viewText.textview8.setVisibility(View.GONE);
                viewText.textview4.setVisibility(View.GONE);
                viewText.textview9.setVisibility(View.GONE);
                viewText.textview5.setVisibility(View.GONE);
                viewText.textview0.setVisibility(View.GONE);
                viewText.more.setVisibility(View.GONE);
                id = instancehis.userid;
                // The initiator's name opens Myinformation for that user, after four static
                // SaveTemporaryData fields are reset.
                viewText.textview6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SaveTemporaryData.General = false;
                        SaveTemporaryData.GeneralOne = true;
                        SaveTemporaryData.mSmart = "";
                        SaveTemporaryData.detailDyamic = "";
                        Intent intent = new Intent(mContext, Myinformation.class);
                        intent.putExtra("userId",instancehis.userid);
                        intent.putExtra("name",instancehis.actualName);
                        mContext.startActivity(intent);
                    }
                });


                viewText.im3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ovalwright));

            } else if (totalbuilder.equals("Pending") || totalbuilder.equals("审批中") || totalbuilder.equals("待处理")) {

                ViewUtils.setText(viewText.textview1,mContext.getString(R.string.daishenpiren1));
                ViewUtils.setText(viewText.textview6,instancehis.actualName);
                ViewUtils.setText(viewText.textview2,mContext.getString(R.string.shenpizhaungtai));
                ViewUtils.setText(viewText.textview7,totalbuilder);
                viewText.textview7.setTextColor(mContext.getResources().getColor(R.color.shenpizhong));
                viewText.im3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.oval));

                viewText.textview3.setVisibility(View.GONE);
                viewText.textview8.setVisibility(View.GONE);
                viewText.textview4.setVisibility(View.GONE);
                viewText.textview9.setVisibility(View.GONE);
                viewText.textview5.setVisibility(View.GONE);
                viewText.textview0.setVisibility(View.GONE);
                viewText.more.setVisibility(View.GONE);
                conut = conut + 2;
            } else if (totalbuilder.equals("Recalled") || totalbuilder.equals("调回") || totalbuilder.equals("已调回")) {

                ViewUtils.setText(viewText.textview1,mContext.getString(R.string.diaohuiren1));
                ViewUtils.setText(viewText.textview6,instancehis.actualName);
                ViewUtils.setText(viewText.textview2,mContext.getString(R.string.diaohuizhuangtai1));
                ViewUtils.setText(viewText.textview7,totalbuilder);
                ViewUtils.setText(viewText.textview3,mContext.getString(R.string.diaohuishijian1));
                ViewUtils.setText(viewText.textview8,instancehis.lastModifyDate);
                viewText.textview1.setTextColor(mContext.getResources().getColor(R.color.shenpihuise));
                viewText.textview2.setTextColor(mContext.getResources().getColor(R.color.shenpihuise));
                viewText.textview7.setTextColor(mContext.getResources().getColor(R.color.shenpihuise));
                viewText.textview6.setTextColor(mContext.getResources().getColor(R.color.shenpihuise));
                viewText.textview3.setTextColor(mContext.getResources().getColor(R.color.shenpihuise));
                viewText.textview8.setTextColor(mContext.getResources().getColor(R.color.shenpihuise));

                viewText.textview4.setVisibility(View.GONE);
                viewText.textview9.setVisibility(View.GONE);
                viewText.textview5.setVisibility(View.GONE);
                viewText.textview0.setVisibility(View.GONE);
                viewText.more.setVisibility(View.GONE);

                conut = conut + 3;

            } else {

                // Any other status, such as approved or rejected, fills all five pairs: approver,
                // status, assignee, time and the blanked comment.
                ViewUtils.setText(viewText.textview1,mContext.getString(R.string.shenpiren1));
                ViewUtils.setText(viewText.textview6,instancehis.actualName);
                ViewUtils.setText(viewText.textview2,mContext.getString(R.string.shenpizhaungtai));
                ViewUtils.setText(viewText.textview7,totalbuilder);
                ViewUtils.setText(viewText.textview3,mContext.getString(R.string.beifenpeirenm));
                ViewUtils.setText(viewText.textview8,instancehis.assigntoName);
                ViewUtils.setText(viewText.textview4,mContext.getString(R.string.shenpishijian1));
                ViewUtils.setText(viewText.textview9,instancehis.lastModifyDate);
                ViewUtils.setText(viewText.textview5,mContext.getString(R.string.shenpibeizhum));
                ViewUtils.setText(viewText.textview0,shenpiyj);
                viewText.textview1.setTextColor(mContext.getResources().getColor(R.color.shenpihuise));
                viewText.textview2.setTextColor(mContext.getResources().getColor(R.color.shenpihuise));
                viewText.textview7.setTextColor(mContext.getResources().getColor(R.color.shenpihuise));
                viewText.textview6.setTextColor(mContext.getResources().getColor(R.color.shenpihuise));
                viewText.textview3.setTextColor(mContext.getResources().getColor(R.color.shenpihuise));
                viewText.textview8.setTextColor(mContext.getResources().getColor(R.color.shenpihuise));
                viewText.textview4.setTextColor(mContext.getResources().getColor(R.color.shenpihuise));
                viewText.textview9.setTextColor(mContext.getResources().getColor(R.color.shenpihuise));
                viewText.textview5.setTextColor(mContext.getResources().getColor(R.color.shenpihuise));
                viewText.textview0.setTextColor(mContext.getResources().getColor(R.color.shenpihuise));

                // 只有重新分配时显示被分配人
                if (totalbuilder.equalsIgnoreCase("Reassign") || totalbuilder.equals("已重新分配")) {
                    viewText.textview3.setVisibility(View.VISIBLE);
                    viewText.textview8.setVisibility(View.VISIBLE);
                    conut = conut + 5;
                } else {
                    viewText.textview3.setVisibility(View.GONE);
                    viewText.textview8.setVisibility(View.GONE);
                    conut = conut + 4;
                }
                // Only this branch attaches a listener to more. It passes the raw comments field,
                // not the blanked copy.
                viewText.more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, MoreTextActivity.class);
                        intent.putExtra("more",instancehis.comments);
                        mContext.startActivity(intent);
                    }
                });


            }

            // Runs after every branch and sets the final visibility of more from the length of
            // textview0's text: 51 or more characters show it, 50 or fewer hide it.
            if (viewText.textview0.getText().length() > 50) {
                viewText.more.setVisibility(View.VISIBLE);

            } else {
                viewText.more.setVisibility(View.GONE);

            }

        return convertView;
    }
}
