package com.zentario.mobile.view.datedialog;

/**
 * @Description: 滚动监听
 */
@SuppressWarnings("rawtypes")
public interface DateOnWheelScrollListener {
	/**
	 * Callback method to be invoked when scrolling started.
	 * 
	 * @param wheel
	 *            the wheel view whose state has changed.
	 */
	void onScrollingStarted(DateWheelView wheel);

	/**
	 * Callback method to be invoked when scrolling ended.
	 * 
	 * @param wheel
	 *            the wheel view whose state has changed.
	 */
	void onScrollingFinished(DateWheelView wheel);
}
