/*
 * Hosts one WebFragment, created with an empty string and given the launching intent's extras as
 * arguments, in the base class's container; when re-created from saved state it adds nothing,
 * because the fragment manager restores the earlier fragment.
 */
package com.zentario.mobile.view.web;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zentario.mobile.view.base.BaseFragmentActivity;

/**
 * Activity载体,用于加载指定的Fragment
 */
public class CloudWebViewActivity extends BaseFragmentActivity {

	@Override
	public void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		// 处于再生点时，不要重新构建，由getSupportFragmentManager().getFragments()恢复回来
		if (savedInstanceState != null) {
			return;
		}
		getIntent().getIntExtra("fragment", 1);
		Fragment fragment = new WebFragment("");
		fragment.setArguments(getIntent().getExtras());
		getSupportFragmentManager().beginTransaction()
				.add(getContainerId(), fragment).commit();
	}
}
