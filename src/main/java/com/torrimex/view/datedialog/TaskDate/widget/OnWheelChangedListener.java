/*
 * Callback a WheelView makes with the old and new current index when its selection moves.
 */
package com.torrimex.view.datedialog.TaskDate.widget;

import com.zentario.mobile.view.datedialog.TaskDate.widget.WheelView;

public interface OnWheelChangedListener {
	/**
	 * wheel的当前项改变时调用
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
