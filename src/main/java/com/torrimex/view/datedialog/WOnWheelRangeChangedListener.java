package com.torrimex.view.datedialog;

/**
 * Range counterpart of WOnWheelChangedListener, fired with the WRangeWheelView whose current item
 * changed.
 */
public interface WOnWheelRangeChangedListener {
	/**
	 * Callback method to be invoked when current item changed
	 * @param rangeWheel the wheel view whose state has changed
	 * @param oldValue the old value of current item
	 * @param newValue the new value of current item
	 */
	public void onChanged(WRangeWheelView rangeWheel, int oldValue, int newValue);
}
