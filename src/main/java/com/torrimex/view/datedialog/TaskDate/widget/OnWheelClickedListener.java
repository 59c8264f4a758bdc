package com.torrimex.view.datedialog.TaskDate.widget;

/**
 * itemIndex is the index of the clicked item within the adapter.
 */
public interface OnWheelClickedListener {
	/**
	 * Listener方法在Wheel的条目点击时被调用
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
