package com.torrimex.view.datedialog;

/**
 * Wheel scrolled listener interface.
 */
public interface WOnWheelRangeScrollListener {
	/**
	 * Callback method to be invoked when scrolling started.
	 * @param rangeWheel the wheel view whose state has changed.
	 */
	public void onScrollingStarted(WRangeWheelView rangeWheel);
	
	/**
	 * Callback method to be invoked when scrolling ended.
	 * @param rangeWheel the wheel view whose state has changed.
	 */
	public void onScrollingFinished(WRangeWheelView rangeWheel);
}
