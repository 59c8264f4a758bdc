package com.zentario.mobile.view.datedialog;

import com.zentario.mobile.manager.RunTimeManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts for the date and week wheels.
 */
public class WDateUtils {

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String currentMonth() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /**
     * The weekday of a "yyyy-MM-dd" date (星期一 … 星期日, or Monday … Sunday in English); "" when
     * the text is no such date.
     */
    public static String dateToWeek(String date) {
        String[] weeks = "en".equals(RunTimeManager.getInstance().getlanguage())
                ? new String[]{"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"}
                : new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            return weeks[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A date-time text in the given pattern. Texts that are no full date-time (the wheel's labels
     * such as "今天  09:07" or "03月05日 星期二  09:07") come back as they are.
     */
    public static String formateStringH(String text, String pattern) {
        if (text == null) {
            return "";
        }
        for (String p : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
            SimpleDateFormat format = new SimpleDateFormat(p, Locale.getDefault());
            format.setLenient(false);
            java.text.ParsePosition position = new java.text.ParsePosition(0);
            Date d = format.parse(text.trim(), position);
            if (d != null && position.getIndex() == text.trim().length()) {
                return new SimpleDateFormat(pattern, Locale.getDefault()).format(d);
            }
        }
        return text;
    }
}
