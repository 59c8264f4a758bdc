/*
 * Pair of callbacks a WheelView makes around a scroll, one as it starts and one as it ends.
 */
package com.torrimex.view.datedialog.TaskDate.widget;

import com.zentario.mobile.view.datedialog.TaskDate.widget.WheelView;

public interface OnWheelScrollListener {
	/**
	 * 滚动开始时调用
	 */
	void onScrollingStarted(WheelView wheel);
	/**
	 * 完成时调用
	 */
	void onScrollingFinished(WheelView wheel);
}
