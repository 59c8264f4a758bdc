/*
 * Binds approval records to a timeline layout, with a red arrow and line for the first row and
 * gray for the rest. The time and date columns come from one Date taken when the adapter is built,
 * not from the item, so every row shows the same values. The remaining columns copy item fields
 * directly.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.approval.ApprovalModel;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 类描述:审批记录、流转过程的适配器
 */

public class ExaminationApprovalAdapter extends CommonAdapter<ApprovalModel> {

	/**
	 * HH:mm gives 24-hour hours and minutes; formatter1 gives year-month-day with zero padding.
	 */
	private SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
	private SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
	private Date date = new Date();

	public ExaminationApprovalAdapter(Context context) {
		super(context);
	}

	@Override
	public void convert(ViewHolder helper, ApprovalModel item) {
		// Only the first row gets the red style, so the colours depend on the position the view
		// holder reports.
		int position = helper.getPostion();
		ImageView imageView = (ImageView) helper.getView(R.id.approval_item_img);
		TextView textView = (TextView) helper.getView(R.id.approval_item_line);
		if (position == 0) {
			imageView.setImageResource(R.drawable.ico_red_arrow);
			textView.setBackgroundColor(Color.RED);
		}else {
			// Both branches set the image and colour because a recycled row may still carry the
			// red style from position 0.
			imageView.setImageResource(R.drawable.ico_gray_arrow);
			textView.setBackgroundColor(Color.GRAY);
		}
		helper.setText(R.id.approval_approval_name, item.getApproval_name());
		helper.setText(R.id.approval_item_time, formatter.format(date));
		helper.setText(R.id.approval_item_date, formatter1.format(date));
		helper.setText(R.id.approval_item_commit, item.getType());
		helper.setText(R.id.approval_item_allocationedman, item.getAllocationed_man());
		helper.setText(R.id.approval_item_approvalman, item.getApproval_man());
		helper.setText(R.id.approval_item_note, item.getNote());
		helper.setText(R.id.approval_item_wholetype, item.getWhole_type());
	}

	@Override
	public int getLayoutId() {
		return R.layout.examination_approval_item;
	}

}
