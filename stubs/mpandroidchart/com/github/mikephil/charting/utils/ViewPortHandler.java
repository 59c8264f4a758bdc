// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting) ViewPortHandler: the area of the chart view the data is drawn in.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    private final RectF contentRect = new RectF();

    /** The data area; set by the chart before each drawing. */
    public RectF getContentRect() {
        return contentRect;
    }
}
