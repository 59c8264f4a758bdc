/*
 * Callback that receives the wheel and the index of the clicked item.
 */
package com.zentario.mobile.view.datedialog.TaskDate.widget;

public interface OnWheelClickedListener {
    void onItemClicked(WheelView wheel, int itemIndex);
}
