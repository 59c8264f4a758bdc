// Stand-in for the EaseUI 2 switch button: the project's own EaseSwitchButton (Hyphenate 3
// generation of the same widget) under the old class name that layouts and screens still use.
package com.easemob.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;

public class EaseSwitchButton extends com.zentario.mobile.im_huanxin.widget.EaseSwitchButton {
    public EaseSwitchButton(Context context) {
        super(context);
    }

    public EaseSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EaseSwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
