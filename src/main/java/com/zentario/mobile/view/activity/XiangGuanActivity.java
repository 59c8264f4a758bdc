/*
 * Hosts a single XiangGuanFragment1 inside the container that BaseFragmentActivity supplies, and
 * passes the launching Intent's extras to it as the fragment's arguments.
 */
package com.zentario.mobile.view.activity;

import android.os.Bundle;

import com.zentario.mobile.view.base.BaseFragmentActivity;
import com.zentario.mobile.view.fragment.XiangGuanFragment1;

/**
 * description：相关列表详情页面
 */
public class XiangGuanActivity extends BaseFragmentActivity {
	@Override
	public void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		XiangGuanFragment1 listFragment = new XiangGuanFragment1();
		// getExtras returns null when the Intent carried no extras, in which case the fragment
		// gets no arguments.
		listFragment.setArguments(getIntent().getExtras());
		getSupportFragmentManager().beginTransaction().add(getContainerId(), listFragment).commit();
	}
}
