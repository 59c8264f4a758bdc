/*
 * Callback a WheelView makes with the index of the item the user tapped.
 */
package com.torrimex.view.datedialog.TaskDate.widget;

import com.zentario.mobile.view.datedialog.TaskDate.widget.WheelView;

public interface OnWheelClickedListener {
	/**
	 * Listener方法在Wheel的条目点击时被调用
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
