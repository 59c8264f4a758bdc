// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting) XAxis.
package com.github.mikephil.charting.components;

/**
 * Only BOTTOM exists; the library has five positions.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition mPosition;

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }
}
