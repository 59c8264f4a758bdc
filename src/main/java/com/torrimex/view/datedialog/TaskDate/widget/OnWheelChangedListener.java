package com.torrimex.view.datedialog.TaskDate.widget;

/**
 * Implement and register to react when a wheel's selection changes.
 */
public interface OnWheelChangedListener {
	/**
	 * wheel的当前项改变时调用
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
