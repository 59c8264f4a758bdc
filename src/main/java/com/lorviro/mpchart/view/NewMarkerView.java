/*
 * Marker for a chart's highlighted entry. refreshContent truncates the entry's x to an index,
 * takes the label at that index from the list or falls back to the index itself, and then either
 * passes x, the label and the y value as plain text to the registered CallBack, or writes
 * "label:\nvalue" into its own text view. That text view is found in the inflated layout or
 * created by findOrAddText, a helper MPChartMarkerView also uses.
 */
package com.lorviro.mpchart.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.math.BigDecimal;
import java.util.List;

/**
 * Marker of the chart managers: on a selected value it calls the CallBack with the value's x,
 * its label (from the list given, when showLabel) and the value as text; the callback writes the
 * marker's text through getTvContent.
 */
public class NewMarkerView extends MarkerView {

    private final TextView tvContent;
    private final List<String> labels;
    private final boolean showLabel;
    /**
     * Null until setCallBack is called; while it is null, refreshContent writes the marker text
     * itself.
     */
    private CallBack mCallBack;

    public NewMarkerView(Context context, int layoutResource, List<String> labels, boolean showLabel) {
        super(context, layoutResource);
        this.labels = labels;
        this.showLabel = showLabel;
        tvContent = findOrAddText(this);
    }

    /**
     * The first text view of the marker's layout, or a new one added to it.
     */
    static TextView findOrAddText(ViewGroup root) {
        // Takes the first TextView in a depth-first walk of the layout; a new one is created only
        // when the walk finds none.
        TextView found = findText(root);
        if (found == null) {
            found = new TextView(root.getContext());
            found.setTextColor(0xffffffff);
            found.setBackgroundColor(0xcc333333);
            // The padding is 6dp left and right and 3dp top and bottom; at density 2 that is 12 px
            // and 6 px.
            int pad = (int) (root.getResources().getDisplayMetrics().density * 6);
            found.setPadding(pad, pad / 2, pad, pad / 2);
            root.addView(found);
        }
        return found;
    }

    /**
     * Children are visited in order and each group is searched fully before its next sibling. A
     * TextView nested in an early group therefore wins over a direct child that comes later, and
     * any TextView subclass, such as a Button, also counts.
     */
    private static TextView findText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                return (TextView) child;
            }
            if (child instanceof ViewGroup) {
                TextView t = findText((ViewGroup) child);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    public TextView getTvContent() {
        return tvContent;
    }

    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        float x = e.getX();
        // The cast truncates toward zero: x 2.7 gives index 2 and x -0.5 gives index 0.
        int index = (int) x;
        String label;
        // The list is used only when showLabel is set and the index is in range; otherwise the
        // index is shown as text, so index 5 with three labels gives "5".
        if (showLabel && labels != null && index >= 0 && index < labels.size()) {
            label = labels.get(index);
        } else {
            label = String.valueOf(index);
        }
        if (mCallBack != null) {
            // Float.toString feeds BigDecimal the float's shortest decimal form, so toPlainString
            // gives "0.1" for 0.1f and "10000000" for 1.0E7f, with no exponent.
            mCallBack.onCallBack(x, label, new BigDecimal(Float.toString(e.getY())).toPlainString());
        } else {
            // With label "Mon" and y 3.5 this shows "Mon:\n3.5". Float concatenation is used here,
            // so 1.0E7 keeps its exponent form.
            tvContent.setText(label + ":\n" + e.getY());
        }
        // The text is written first so that the library's measure and layout in super uses the new
        // text.
        super.refreshContent(e, highlight);
    }

    /**
     * Receives the entry's x, the chosen label as value and the y text as unit. When a callback is
     * set, refreshContent leaves the text view alone, which is why getTvContent exists.
     */
    public interface CallBack {
        void onCallBack(float x, String value, String unit);
    }
}
