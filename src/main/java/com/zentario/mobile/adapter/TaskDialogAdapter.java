/*
 * Fills each row of the task status dialog through CommonAdapter, putting the status's codevalue
 * into the roleName text of pop_list_item.
 */
package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.NewTaskBean;

import java.util.List;

/**
 * Rows of the task status choice dialog (pop_list_item): each status's shown value.
 */
public class TaskDialogAdapter extends CommonAdapter<NewTaskBean.mDlist> {

    public TaskDialogAdapter(Context context, List<NewTaskBean.mDlist> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_list_item;
    }

    @Override
    public void convert(ViewHolder holder, NewTaskBean.mDlist item) {
        // Only codevalue is shown, with "" as the last argument of setText.
        holder.setText(R.id.roleName, item.codevalue, "");
    }
}
