/*
 * Callback that receives the wheel along with its old and new integer values.
 */
package com.zentario.mobile.view.datedialog.TaskDate.widget;

public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
