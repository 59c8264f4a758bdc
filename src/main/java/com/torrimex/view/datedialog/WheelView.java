package com.torrimex.view.datedialog;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The loop wheel of the older date dialogs: com.zentario.mobile.view.datedialog.WheelView that,
 * once a drag ends, reports the item it stopped on to its RegisteredOnItemSelectedListener.
 */
public class WheelView extends com.zentario.mobile.view.datedialog.WheelView {

    RegisteredOnItemSelectedListener registeredOnItemSelectedListener;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemSelectedListener(RegisteredOnItemSelectedListener listener) {
        this.registeredOnItemSelectedListener = listener;
    }

    @Override
    protected void onScrollingFinished() {
        super.onScrollingFinished();
        if (registeredOnItemSelectedListener != null) {
            post(new RegisteredOnItemSelectedRunnable(this));
        }
    }
}
