package com.torrimex.view.datedialog;

import com.zentario.mobile.view.datedialog.WWheelView;

/**
 * Wheel changed listener interface. The onChanged() method is called whenever
 * current wheel positions is changed: - new Wheel position is set - wheel
 * view is scrolled
 */
public interface WOnWheelChangedListener {

	/**
	 * Callback method to be invoked when current item changed
	 * @param wheel the wheel view whose state has changed
	 * @param oldValue the old value of current item
	 * @param newValue the new value of current item
	 */
	void onChanged(WWheelView wheel, int oldValue, int newValue);
}
