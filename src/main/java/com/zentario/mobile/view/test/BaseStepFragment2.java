/*
 * Base for the step fragments hosted by PasswordStepActivity: onAttach keeps the host, and init
 * wires the headerbar so its left button finishes the host. MoveNextStep passes a number, a code
 * and a type to the host, which hands them to the next fragment as arguments.
 */
package com.zentario.mobile.view.test;

import android.app.Activity;
import android.view.View;

import com.zentario.mobile.R;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public abstract class BaseStepFragment2 extends BaseFragment implements ZentaRioTitleBar.OnTitleBarClickListener {
	protected PasswordStepActivity mParentActivity;
	ZentaRioTitleBar headerbar;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException under any other activity, and mParentActivity stays
		// null until attach.
		mParentActivity = (PasswordStepActivity) activity;
	}

	@Override
	public void init() {
		headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
		super.init();
		headerbar.completeProgress();
		headerbar.setOnTitleBarClickListener(this);
	}

	protected void MoveNextStep(String number, String verNumber, int type) {
		mParentActivity.MoveNextStep(number, verNumber, type);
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
