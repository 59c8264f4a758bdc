/*
 * Base for the step fragments hosted by TestStepActivity: onAttach keeps the host, and init wires
 * the headerbar so its left button finishes the host. The step moves are passed on to the host, so
 * they need an attached fragment.
 */
package com.zentario.mobile.view.test;

import android.app.Activity;
import android.view.View;

import com.zentario.mobile.R;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public abstract class BaseStepFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarClickListener {
	protected TestStepActivity mParentActivity;
	ZentaRioTitleBar headerbar;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException under any other activity.
		mParentActivity = (TestStepActivity) activity;
	}

	@Override
	public void init() {
		headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
		super.init();
		headerbar.completeProgress();
		headerbar.setOnTitleBarClickListener(this);
	}

	protected void MoveNextStep() {
		mParentActivity.MoveNextStep();
	}

	protected void MoveNextUp() {
		mParentActivity.MoveNextUp();
	}

	@Override
	public void onClickLeft(View leftView) {
		mParentActivity.finish();
	}

	@Override
	public void onClickRight(View rightView) {
	}
}
