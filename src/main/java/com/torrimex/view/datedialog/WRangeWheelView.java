package com.torrimex.view.datedialog;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The range wheel of the older week dialog: a com.zentario.mobile.view.datedialog.WWheelView,
 * named so by its listeners.
 */
public class WRangeWheelView extends com.zentario.mobile.view.datedialog.WWheelView {

    public WRangeWheelView(Context context) {
        super(context);
    }

    public WRangeWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
