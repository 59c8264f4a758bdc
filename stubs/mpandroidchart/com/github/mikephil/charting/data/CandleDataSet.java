// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting) CandleDataSet.
package com.github.mikephil.charting.data;

import android.graphics.Paint;

import java.util.List;

/**
 * Colours each candle as falling, rising or even by comparing open and close, falling back to the
 * set's colours.
 */
public class CandleDataSet extends DataSet<CandleEntry> {

    private float mShadowWidth = 3f;
    private Integer mShadowColor;
    private Integer mNeutralColor;
    private Integer mIncreasingColor;
    private Integer mDecreasingColor;
    private Paint.Style mIncreasingPaintStyle = Paint.Style.STROKE;
    private Paint.Style mDecreasingPaintStyle = Paint.Style.FILL;

    public CandleDataSet(List<CandleEntry> yVals, String label) {
        super(yVals, label);
    }

    public void setShadowWidth(float width) {
        mShadowWidth = width;
    }

    public void setShadowColor(int shadowColor) {
        mShadowColor = shadowColor;
    }

    public void setNeutralColor(int color) {
        mNeutralColor = color;
    }

    public void setIncreasingColor(int color) {
        mIncreasingColor = color;
    }

    public void setDecreasingColor(int color) {
        mDecreasingColor = color;
    }

    public void setIncreasingPaintStyle(Paint.Style paintStyle) {
        mIncreasingPaintStyle = paintStyle;
    }

    public void setDecreasingPaintStyle(Paint.Style decreasingPaintStyle) {
        mDecreasingPaintStyle = decreasingPaintStyle;
    }

    /** Read by CandleStickChart: colour and style of a candle (falling, rising or even). */
    public int getCandleColor(CandleEntry e, int index) {
        Integer set = e.getOpen() > e.getClose() ? mDecreasingColor : e.getOpen() < e.getClose() ? mIncreasingColor
                : mNeutralColor;
        return set == null ? getColor(index) : set;
    }

    /** Read by CandleStickChart. */
    public Paint.Style getCandleStyle(CandleEntry e) {
        return e.getOpen() > e.getClose() ? mDecreasingPaintStyle : mIncreasingPaintStyle;
    }

    /** Read by CandleStickChart. */
    public int getShadowColor(CandleEntry e, int index) {
        // With no shadow colour set, the shadow takes the candle's colour in this stub; the
        // library uses the set's colour unless shadowColorSameAsCandle is on.
        return mShadowColor == null ? getCandleColor(e, index) : mShadowColor;
    }

    /** Read by CandleStickChart. */
    public float getShadowWidth() {
        return mShadowWidth;
    }
}
