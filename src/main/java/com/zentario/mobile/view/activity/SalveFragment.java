/*
 * Supplies master_layout as its layout and, after the base init, looks up the ll_master_frag
 * container into master_ll.
 */
package com.zentario.mobile.view.activity;

import android.widget.LinearLayout;

import com.zentario.mobile.R;

public class SalveFragment extends BaseSalveFragment {

	LinearLayout master_ll;

	@Override
	public void init() {
		super.init();
		master_ll = (LinearLayout) findViewById(R.id.ll_master_frag);
	}

	/**
	 * 绑定布局
	 */
	@Override
	public int getLayoutId() {
		return R.layout.master_layout;
	}

}
