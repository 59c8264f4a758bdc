package com.torrimex.view.datedialog;

import com.zentario.mobile.view.datedialog.WWheelView;

/**
 * Wheel scrolled listener interface.
 */
public interface WOnWheelScrollListener {
	/**
	 * Callback method to be invoked when scrolling started.
	 * @param wheel the wheel view whose state has changed.
	 */
	void onScrollingStarted(WWheelView wheel);
	
	/**
	 * Callback method to be invoked when scrolling ended.
	 * @param wheel the wheel view whose state has changed.
	 */
	void onScrollingFinished(WWheelView wheel);
}
