/*
 * Binds each TallPhone to a row showing its name, or its label when the name is null or empty,
 * together with its phone number.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.beau.BeauInfoEntity;

public class CallPhoneAdapter extends CommonAdapter<BeauInfoEntity.TallPhone>{
	public CallPhoneAdapter(Context context) {
		super(context);
	}

	@Override
	public void convert(ViewHolder helper, BeauInfoEntity.TallPhone item) {
		if (!TextUtils.isEmpty(item.name)){
			helper.setText(R.id.call_phone_name, item.name);
		}else {
			helper.setText(R.id.call_phone_name, item.label);
		}
		helper.setText(R.id.call_phone_number, item.phoneNum);
	}

	@Override
	public int getLayoutId() {
		return R.layout.call_phone_adapter;
	}
}
