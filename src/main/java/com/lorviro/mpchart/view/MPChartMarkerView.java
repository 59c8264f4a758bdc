/*
 * Marker that shows the highlighted entry's y value with grouped thousands and at most two
 * decimals; its text view comes from NewMarkerView.findOrAddText, so a layout without any TextView
 * still gets one added.
 */
package com.lorviro.mpchart.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.DecimalFormat;

/**
 * Marker over a selected bar: its value, in the layout's text view.
 */
public class MPChartMarkerView extends MarkerView {

    private final TextView tvContent;
    /**
     * With the default locale's symbols, 12345.5 is written "12,345.5", 7 is written "7" and 0.456
     * is written "0.46".
     */
    private final DecimalFormat format = new DecimalFormat("###,###,###,##0.##");

    public MPChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = NewMarkerView.findOrAddText(this);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The text is set before super.refreshContent, because the library's MarkerView measures
        // and lays itself out there, and it must do so with the new text.
        tvContent.setText(format.format(e.getY()));
        super.refreshContent(e, highlight);
    }
}
