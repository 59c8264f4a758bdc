/*
 * Adds null-safe same-day and same-month tests for Dates on top of the inherited helpers. Dates
 * become Calendars in the device's default zone, so the results follow local calendar days.
 */
package com.zentario.mobile.util;

import java.util.Calendar;
import java.util.Date;

/**
 * 日程用的日期工具：格式化、解析与月历计算见 cloudframe 的 DateUtils，这里加上同日、同月的比较
 */
public class DateUtils extends com.zentario.cloudframe.util.DateUtils {

    public static boolean isSameDay(Calendar a, Calendar b) {
        // Compares the year and the day of the year, so the same month and day in different years
        // do not match.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isSameDay(Date a, Date b) {
        if (a == null || b == null) {
            return false;
        }
        return isSameDay(calendar(a), calendar(b));
    }

    public static boolean isSameMonth(Date a, Date b) {
        if (a == null || b == null) {
            return false;
        }
        Calendar x = calendar(a);
        Calendar y = calendar(b);
        return x.get(Calendar.YEAR) == y.get(Calendar.YEAR) && x.get(Calendar.MONTH) == y.get(Calendar.MONTH);
    }

    private static Calendar calendar(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c;
    }
}
