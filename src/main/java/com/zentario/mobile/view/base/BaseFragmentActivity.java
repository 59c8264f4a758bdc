/*
 * Activity base whose layout is frame_container and whose fragments go into the container returned
 * by getContainerId, which subclasses can override. initMain replaces the content without a
 * back-stack entry, while startFragment can add one.
 */
package com.zentario.mobile.view.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zentario.mobile.R;

/**
 * @ClassName: BaseFragmentActivity
 * 
 */
public class BaseFragmentActivity extends BaseSlidingRightActivity {

	@Override
	public int getLayoutId() {
		return R.layout.frame_container;
	}
	
	protected final void initMain(Fragment fragment) {
		initMain(fragment, null);
	}

	protected final void initMain(Fragment fragment, Bundle data) {
		startFragment(fragment, false, data);
	}
	
	/**
	 * Replaces the container's fragment with slide animations. When addBack is true the back-stack
	 * entry is named after the fragment's class, so popping it returns to the previous fragment.
	 */
	protected final void startFragment(Fragment fragment, boolean addBack, Bundle data) {
		if (null != data) {
			fragment.setArguments(data);
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).setCustomAnimations(R.anim.slide_in_from_left, R.anim.slide_out_to_right).replace(getContainerId(), fragment);
		if (addBack) {
			ft.addToBackStack(fragment.getClass().getName());
		}
		ft.commit();
		if (null != data) {
			fragment.setArguments(data);
		}
	}

	protected int getContainerId() {
		return R.id.container_frag;
	}

}
