/*
 * Callback pair marking when scrolling on a wheel starts and when it finishes.
 */
package com.zentario.mobile.view.datedialog.TaskDate.widget;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
