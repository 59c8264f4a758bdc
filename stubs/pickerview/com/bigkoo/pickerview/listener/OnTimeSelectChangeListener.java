// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview) OnTimeSelectChangeListener: the wheels moved.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
