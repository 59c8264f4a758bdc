package com.lorviro.mpchart.view;

import java.util.List;

/**
 * The chart managers' x axis labels: a StringAxisValueFormatter over the category names.
 */
public class StringAxisValueFormatter2 extends StringAxisValueFormatter {

    public StringAxisValueFormatter2(List<String> strs) {
        super(strs);
    }
}
