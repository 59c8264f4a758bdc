// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting) CandleData.
package com.github.mikephil.charting.data;

public class CandleData extends ChartData<CandleDataSet> {

    public CandleData(CandleDataSet dataSet) {
        super(dataSet);
    }
}
