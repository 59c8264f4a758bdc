// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting) CombinedData: bar and line data drawn in one chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only bar and line data in this stub; the library's CombinedData also takes scatter, candle
 * and bubble data.
 */
public class CombinedData extends ChartData<IDataSet<? extends Entry>> {

    private BarData mBarData;
    private LineData mLineData;

    public CombinedData() {
        super();
    }

    public void setData(BarData data) {
        mBarData = data;
        notifyDataChanged();
    }

    public void setData(LineData data) {
        mLineData = data;
        notifyDataChanged();
    }

    /** Read by CombinedChart. */
    public BarData getBarData() {
        return mBarData;
    }

    /** Read by CombinedChart. */
    public LineData getLineData() {
        return mLineData;
    }

    @Override
    public List<IDataSet<? extends Entry>> getDataSets() {
        List<IDataSet<? extends Entry>> all = new ArrayList<IDataSet<? extends Entry>>();
        if (mBarData != null) {
            all.addAll(mBarData.getDataSets());
        }
        if (mLineData != null) {
            all.addAll(mLineData.getDataSets());
        }
        return all;
    }
}
