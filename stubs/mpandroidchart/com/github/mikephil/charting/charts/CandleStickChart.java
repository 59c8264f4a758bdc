// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting) CandleStickChart: a shadow line from low to high and a body from open to close.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;

public class CandleStickChart extends BarLineChartBase<CandleData> {

    public CandleStickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float[] xRange() {
        return new float[]{mData.getXMin() - 0.5f, mData.getXMax() + 0.5f};
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            CandleDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                CandleEntry e = set.getEntryForIndex(i);
                line(canvas, map(e.getX(), e.getLow()), map(e.getX(), e.getHigh()), set.getShadowColor(e, i),
                        set.getShadowWidth());
                // The half width here is always 0.4, whereas the library uses 0.5 minus the set's
                // bar space (0.1 by default), so setBarSpace changes nothing here.
                float[] a = map(e.getX() - 0.4f, e.getOpen());
                float[] b = map(e.getX() + 0.4f, e.getClose());
                mPaint.setStyle(set.getCandleStyle(e));
                mPaint.setStrokeWidth(dp(1));
                mPaint.setColor(set.getCandleColor(e, i));
                canvas.drawRect(a[0], Math.min(a[1], b[1]), b[0], Math.max(a[1], b[1]), mPaint);
                float[] top = map(e.getX(), e.getHigh());
                drawValue(canvas, set, s, e, e.getHigh(), top[0], top[1] - dp(4));
            }
        }
    }
}
