// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview) OptionsPickerView: the custom layout above a NumberPicker of the items' toString().
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OptionsPickerBuilder builder;
    private final NumberPicker wheel;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        super(builder.context, false, builder.outSideCancelable);
        this.builder = builder;
        // The library inflates layoutRes only when a CustomListener is set and expects its wheels
        // inside that layout; here it is inflated whenever nonzero.
        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(builder.layoutRes, contentContainer, false);
            contentContainer.addView(custom);
            if (builder.customListener != null) {
                builder.customListener.customLayout(custom);
            }
        }
        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        contentContainer.addView(wheel);
    }

    public void setPicker(List<T> optionsItems) {
        String[] texts = new String[Math.max(1, optionsItems.size())];
        texts[0] = "";
        for (int i = 0; i < optionsItems.size(); i++) {
            texts[i] = String.valueOf(optionsItems.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(0);
    }

    /** Hands the current choice to the OnOptionsSelectListener. */
    public void returnData() {
        if (builder.optionsSelectListener != null) {
            builder.optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, null);
        }
    }
}
