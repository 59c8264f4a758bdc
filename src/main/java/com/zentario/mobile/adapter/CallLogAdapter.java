/*
 * Fills each call-log row with the contact name, falling back to the number. It adds a day label
 * and a clock time, both derived from item.date through DateUtils, then a match-result text chosen
 * by item.match and a call-direction icon chosen by item.type.
 */
package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.cloudframe.util.DateUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.CallLogEntity;

public class CallLogAdapter extends CommonAdapter<CallLogEntity> {
	public CallLogAdapter(Context context) {
		super(context);
	}

	@Override
	public void convert(ViewHolder helper, CallLogEntity item) {
		// A null or empty name falls back to the raw number.
		if (item.name != null && !item.name.equals("")) {
			helper.setText(R.id.call_log_item_name, item.name);
		} else {
			helper.setText(R.id.call_log_item_name, item.number);
		}
		helper.setText(R.id.call_log_item_longtime, DateUtils.howMuchDay(mContext, item.date));
		helper.setText(R.id.call_log_item_time, DateUtils.getHHMMTime(item.date));
		// Codes 2 and 4 show the same text; any other code sets no match text.
		switch (item.match) {
			case 1:
				helper.setText(R.id.call_log_item_match, mContext.getString(R.string.call_log_dialog_match_success));
				break;
			case 2:
				helper.setText(R.id.call_log_item_match, mContext.getString(R.string.call_log_dialog_match_more));
				break;
			case 3:
				helper.setText(R.id.call_log_item_match, mContext.getString(R.string.call_log_dialog_match_faile));
				break;
			case 4:
				helper.setText(R.id.call_log_item_match, mContext.getString(R.string.call_log_dialog_match_more));
				break;
			default:
				break;
		}

		// A type outside 1 to 3 sets no icon.
		switch (item.type) { // 此次通话类型1-呼入 2-呼出 3-未接
			case 1:// 来电
				helper.setSrc(R.id.call_log_type_iv, R.drawable.callhistory_callin);
				break;
			case 2: // 呼出
				helper.setSrc(R.id.call_log_type_iv, R.drawable.callhistory_exhale);
				break;
			case 3: // 未接
				helper.setSrc(R.id.call_log_type_iv, R.drawable.callhistory_notconnected);
				break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.adapter_call_log;
	}
}
