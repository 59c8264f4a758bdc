package com.zentario.mobile.util.datetime;

/**
 * Wheel scrolled listener interface.
 * <p>
 * 监听wheel是否在滚动
 * The onScrollingStarted() method is called when wheel view initiates scrolling:
 * <li> New Wheel position is set
 * <li> Wheel view is scrolled
 * <p>
 * The onScrollingFinished() method is called when wheel scrolling stops
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     *
     * @param wheel the wheel view
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Callback method to be invoked when scrolling ended.
     *
     * @param wheel the wheel view
     */
    void onScrollingFinished(WheelView wheel);
}
