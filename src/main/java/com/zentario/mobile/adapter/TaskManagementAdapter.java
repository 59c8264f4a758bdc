/*
 * Shows task-management entries: convert writes the object type, actor, comments and last date of
 * each TaskManagementModel as plain text into the four fields of the task_managementl_item row.
 */
package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.approval.TaskManagementModel;

public class TaskManagementAdapter extends CommonAdapter<TaskManagementModel> {
    public TaskManagementAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.task_managementl_item;
    }

    @Override
    public void convert(ViewHolder viewHolder, TaskManagementModel taskManagementModel) {
        // Values are set as they come from the model; the date string is not reformatted.
        viewHolder.setText(R.id.task_management_name, taskManagementModel.getObjtype());
        viewHolder.setText(R.id.task_management_from, taskManagementModel.getActor());
        viewHolder.setText(R.id.task_management_desc, taskManagementModel.getComments());
        viewHolder.setText(R.id.task_management_date, taskManagementModel.getLastdate());
    }
}
