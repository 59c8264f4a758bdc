package com.zentario.mobile.util.datetime;

/**
 * Wheel changed listener interface.
 * <p>The onChanged() method is called whenever current wheel positions is changed:
 * <li> New Wheel position is set
 * <li> Wheel view is scrolled
 */
public interface OnWheelChangedListener {
    /**
     * 当前wheel位置被改变时调用
     * @param wheel
     * @param oldValue
     * @param newValue
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
