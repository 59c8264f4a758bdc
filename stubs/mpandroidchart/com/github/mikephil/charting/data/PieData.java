// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting) PieData: the one data set of a pie.
package com.github.mikephil.charting.data;

public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        super(dataSet);
    }

    /** Read by the renderer. */
    public PieDataSet getDataSet() {
        return getDataSetByIndex(0);
    }
}
