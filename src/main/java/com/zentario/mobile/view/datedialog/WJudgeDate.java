package com.zentario.mobile.view.datedialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Whether a text is a date of a given pattern.
 */
public class WJudgeDate {

    /**
     * True when the whole text parses with the pattern (strictly: no rolling of out-of-range
     * fields).
     */
    public static boolean isDate(String text, String pattern) {
        if (text == null || pattern == null) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setLenient(false);
        try {
            java.text.ParsePosition position = new java.text.ParsePosition(0);
            return format.parse(text, position) != null && position.getIndex() == text.length();
        } catch (Exception e) {
            return false;
        }
    }
}
