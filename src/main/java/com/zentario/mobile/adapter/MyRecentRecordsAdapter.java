/*
 * Fills recent-record rows; the row layout and the per-item binding go to the shared CommonAdapter
 * base through getLayoutId and convert.
 */
package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.home.MyRecentRecords;

/**
 * 工作平台我的最近访问列表的适配器
 */

public class MyRecentRecordsAdapter extends CommonAdapter<MyRecentRecords.MyRecord> {
	public MyRecentRecordsAdapter(Context context) {
		super(context);
	}

	@Override
	public void convert(ViewHolder holder, MyRecentRecords.MyRecord record) {
		// A missing label shows as empty text, and a missing name falls back to the wuzhuti string
		// resource.
		holder.setText(R.id.my_record_label,
				record.objlabel == null ? "" : record.objlabel);
		holder.setText(R.id.my_record_name, record.name == null ? mContext.getResources().getString(R.string.wuzhuti) : record.name);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_new_recent_record;
	}

}
