package com.zentario.mobile.im_huanxin.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zentario.mobile.weight.SlideSwitch;

/**
 * On/off switch that only shows its state (a SlideSwitch that does not flip itself): the screen
 * flips it in its click listener through openSwitch / closeSwitch. Drawn paler when disabled.
 */
public class EaseSwitchButton extends SlideSwitch {

    public EaseSwitchButton(Context context) {
        this(context, null);
    }

    public EaseSwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EaseSwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mToggleOnTouch = false;
    }

    public boolean isSwitchOpen() {
        return isSelected();
    }

    public void openSwitch() {
        setSelected(true);
    }

    public void closeSwitch() {
        setSelected(false);
    }
}
