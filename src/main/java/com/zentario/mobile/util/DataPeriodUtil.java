/*
 * Computes date ranges for filters from the device's current time and default time zone, and
 * returns only the date part. Each range method sets up a start and an end Calendar and passes
 * them to period, which moves them to the start and end of the day before formatting them into the
 * two map entries.
 */
package com.zentario.mobile.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 筛选条件的时间段：日期为 "yyyy-MM-dd "（末尾带空格，调用方接上 "00:00:00" 或 "23:59:59"）
 * （返回的 Map 中 key 为 "startDate" 与 "endDate"）
 */
public class DataPeriodUtil {

    private static final String PATTERN = "yyyy-MM-dd ";

    private static String format(Calendar c) {
        // The pattern has no time fields, so the hour changes made by startOfDay and endOfDay
        // never reach the returned text.
        return new SimpleDateFormat(PATTERN, Locale.getDefault()).format(c.getTime());
    }

    private static Calendar startOfDay(Calendar c) {
        // Mutates the Calendar it is given and returns that same object.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static Calendar endOfDay(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        // Milliseconds are left unchanged, unlike in startOfDay.
        return c;
    }

    private static Map<String, String> period(Calendar start, Calendar end) {
        Map<String, String> map = new HashMap<>();
        map.put("startDate", format(startOfDay(start)));
        map.put("endDate", format(endOfDay(end)));
        return map;
    }

    public static int getNowYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 今年的年份（用于拼 "-01-01 00:00:00"） */
    public static int getBeginDayOfYear() {
        // Returns the same value as getNowYear.
        return getNowYear();
    }

    /** 今天 */
    public static String getTodayTime() {
        return format(startOfDay(Calendar.getInstance()));
    }

    /** 昨天 */
    public static String getYesterdayTime() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        return format(startOfDay(c));
    }

    /** 本周（周一到周日） */
    public static Map<String, String> getNowWeek() {
        Calendar start = Calendar.getInstance();
        start.setFirstDayOfWeek(Calendar.MONDAY);
        // With Monday as the first day of the week, this moves to the Monday of the
        // Monday-to-Sunday week that contains today, so on a Sunday it goes back six days.
        start.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        Calendar end = (Calendar) start.clone();
        // Sunday is six days after Monday; add carries the date across a month or year end.
        end.add(Calendar.DAY_OF_MONTH, 6);
        return period(start, end);
    }

    /** 上周（周一到周日） */
    public static Map<String, String> getLastWeek() {
        Calendar start = Calendar.getInstance();
        start.setFirstDayOfWeek(Calendar.MONDAY);
        start.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // Seven days back from this week's Monday gives last week's Monday.
        start.add(Calendar.DAY_OF_MONTH, -7);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_MONTH, 6);
        return period(start, end);
    }

    /** 本月 */
    public static Map<String, String> getMonthTime() {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.DAY_OF_MONTH, 1);
        Calendar end = Calendar.getInstance();
        // getActualMaximum gives 28 to 31 depending on the month, for example 29 for February in a
        // leap year.
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        return period(start, end);
    }

    /** 上月 */
    public static Map<String, String> getLastMonthTime() {
        Calendar start = Calendar.getInstance();
        // Setting day 1 first makes the start the first of the previous month; add alone on the
        // 31st of March would give the last day of February.
        start.set(Calendar.DAY_OF_MONTH, 1);
        start.add(Calendar.MONTH, -1);
        Calendar end = (Calendar) start.clone();
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        return period(start, end);
    }

    /** 本季度 */
    public static Map<String, String> getCurrentQuarter() {
        Calendar start = Calendar.getInstance();
        // Integer division gives the quarter's first zero-based month: August (7) gives 7/3*3 = 6,
        // which is July.
        int firstMonth = start.get(Calendar.MONTH) / 3 * 3;
        start.set(Calendar.DAY_OF_MONTH, 1);
        start.set(Calendar.MONTH, firstMonth);
        Calendar end = (Calendar) start.clone();
        // Two months on is the quarter's last month. Day 1 stops add from clamping the date, and
        // the next line then picks that month's last day.
        end.add(Calendar.MONTH, 2);
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        return period(start, end);
    }
}
