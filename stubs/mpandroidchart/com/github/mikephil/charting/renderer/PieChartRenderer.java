// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting) PieChartRenderer: draws a PieChart's slices, values and centre.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PieChartRenderer extends DataRenderer {

    protected PieChart mChart;
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        PieDataSet set = mChart.getData().getDataSet();
        RectF box = mChart.getCircleBox();
        float density = mChart.getResources().getDisplayMetrics().density;
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getY());
        }
        float angle = mChart.getRotationAngle();
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float radius = box.width() / 2f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = total == 0f ? 0f : Math.abs(e.getY()) / total * 360f;
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(set.getColor(i));
            // Slice space is taken off the sweep as degrees here, so a 90° slice with space 2
            // draws 88°; the library instead keeps a gap of that many pixels between slices.
            c.drawArc(box, angle, Math.max(0f, sweep - set.getSliceSpace()), true, mRenderPaint);
            if (set.isDrawValuesEnabled() && sweep > 0f) {
                double mid = Math.toRadians(angle + sweep / 2f);
                float value = mChart.isUsePercentValuesEnabled() && total != 0f ? Math.abs(e.getY()) / total * 100f : e.getY();
                IValueFormatter f = set.getValueFormatter();
                String text = f != null ? f.getFormattedValue(value, e, 0, mViewPortHandler) : String.valueOf(value);
                if (e.getLabel() != null && outside) {
                    text = e.getLabel() + " " + text;
                }
                mValuePaint.setColor(set.getValueTextColor());
                // Clamped to 6 to 24 and scaled by density at draw time in this stub, so 17 at
                // density 2 gives 34 px; the library converts the size to pixels when it is set.
                mValuePaint.setTextSize(Math.max(6f, Math.min(set.getValueTextSize(), 24f)) * density);
                float r = outside ? radius * (1f + set.getValueLinePart1Length()) : radius * 0.75f;
                float x = box.centerX() + (float) Math.cos(mid) * r;
                float y = box.centerY() + (float) Math.sin(mid) * r;
                if (outside) {
                    mRenderPaint.setStyle(Paint.Style.STROKE);
                    mRenderPaint.setStrokeWidth(density);
                    mRenderPaint.setColor(set.getValueLineColor());
                    c.drawLine(box.centerX() + (float) Math.cos(mid) * radius,
                            box.centerY() + (float) Math.sin(mid) * radius, x, y, mRenderPaint);
                    boolean right = Math.cos(mid) >= 0;
                    float x2 = x + (right ? 1 : -1) * radius * set.getValueLinePart2Length() * 0.5f;
                    c.drawLine(x, y, x2, y, mRenderPaint);
                    mValuePaint.setTextAlign(right ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    c.drawText(text, x2, y + mValuePaint.getTextSize() / 3f, mValuePaint);
                } else {
                    mValuePaint.setTextAlign(Paint.Align.CENTER);
                    c.drawText(text, x, y, mValuePaint);
                }
            }
            angle += sweep;
        }
        if (mChart.isDrawHoleEnabled()) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(mChart.getTransparentCircleColor());
            mRenderPaint.setAlpha(100);
            c.drawCircle(box.centerX(), box.centerY(), radius * mChart.getTransparentCircleRadius() / 100f, mRenderPaint);
            mRenderPaint.setColor(mChart.getHoleColor());
            c.drawCircle(box.centerX(), box.centerY(), radius * mChart.getHoleRadius() / 100f, mRenderPaint);
        }
        if (mChart.isDrawCenterTextEnabled() && mChart.getCenterText().length() > 0) {
            // Always black in this stub; the library uses the centre text colour set on the chart.
            mValuePaint.setColor(Color.BLACK);
            mValuePaint.setTextAlign(Paint.Align.CENTER);
            mValuePaint.setTextSize(mChart.getCenterTextSizePx());
            c.drawText(mChart.getCenterText().toString(), box.centerX(),
                    box.centerY() + mValuePaint.getTextSize() / 3f, mValuePaint);
        }
    }
}
