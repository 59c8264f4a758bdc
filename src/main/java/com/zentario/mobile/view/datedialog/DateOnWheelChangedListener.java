package com.zentario.mobile.view.datedialog;

/**
 * @Description: 滚动监听
 */
public interface DateOnWheelChangedListener {
	/**
	 * Callback method to be invoked when current item changed
	 * 
	 * @param wheel
	 *            the wheel view whose state has changed
	 * @param oldValue
	 *            the old value of current item
	 * @param newValue
	 *            the new value of current item
	 */
	@SuppressWarnings("rawtypes")
	void onChanged(DateWheelView wheel, int oldValue, int newValue);
}
