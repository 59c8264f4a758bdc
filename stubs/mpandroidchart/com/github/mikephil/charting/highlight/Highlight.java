// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting) Highlight: the value a touch selected.
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final float x;
    private final float y;
    private final int dataSetIndex;
    private final int stackIndex;

    public Highlight(float x, float y, int dataSetIndex, int stackIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
        this.stackIndex = stackIndex;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }

    /** The index within a stacked bar, -1 when the bar is not stacked. */
    public int getStackIndex() {
        return stackIndex;
    }
}
