/*
 * Formats, parses and compares date strings with SimpleDateFormat. Each call builds a fresh
 * formatter through format(), so no formatter is shared between threads. Most display helpers go
 * through parseAny, which accepts millisecond strings or several dash-separated patterns; a null
 * result from it becomes "" for the caller. The comparison methods parse both sides with the same
 * pattern and return false if either side fails. The calendar helpers compute month grids that
 * start on a Sunday and end on a Saturday.
 */
package com.zentario.cloudframe.util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间的格式化、解析与比较。
 * 服务器的时间格式为 "yyyy-MM-dd HH:mm:ss"；通话记录的时间为 "yyyy-MM-dd HH-mm-ss"；其它本地时间为毫秒数的字符串。
 */
public class DateUtils {

    public static final String FULL = "yyyy-MM-dd HH:mm:ss";

    private static SimpleDateFormat format(String pattern) {
        // Patterns with an "aa" marker use the English locale so AM/PM text is always English; all
        // other patterns use the device locale.
        return new SimpleDateFormat(pattern, pattern.contains("aa") ? Locale.ENGLISH : Locale.getDefault());
    }

    public static String dateToString(Date date, String pattern) {
        return format(pattern).format(date);
    }

    /** 解析失败时为 null */
    public static Date stringToDate(String text, String pattern) {
        // Text accepted by StringUtils.isBlank returns null without attempting a parse.
        if (StringUtils.isBlank(text)) {
            return null;
        }
        try {
            // parse(String) reads from the start of the text and can ignore trailing characters. A
            // default SimpleDateFormat is lenient, so out-of-range fields such as month 13 roll
            // over instead of failing.
            return format(pattern).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** 解析失败时抛出 ParseException（调用方据此处理无法比较的值） */
    public static long stringToLong(String text, String pattern) throws ParseException {
        // Unlike stringToDate, a failed parse is not caught here, so the ParseException reaches
        // the caller.
        return format(pattern).parse(text).getTime();
    }

    /** 调用方按可能的 ParseException 处理 */
    public static String longToString(long time, String pattern) throws ParseException {
        return format(pattern).format(new Date(time));
    }

    /** pattern 为 null 时为 "yyyy-MM-dd HH:mm:ss" */
    public static String getNow(String pattern) {
        return format(pattern == null ? "yyyy-MM-dd HH:mm:ss" : pattern).format(new Date());
    }

    public static long getLongNow() {
        return System.currentTimeMillis();
    }

    /** 在"yyyy-MM-dd HH:mm:ss"格式之间转换："yyyy-MM-dd HH:mm:ss" → 自身，毫秒数、通话记录的"yyyy-MM-dd HH-mm-ss" → 该格式 */
    private static Date parseAny(String text) {
        if (StringUtils.isBlank(text)) {
            return null;
        }
        String t = text.trim();
        // Ten or more digits are read as epoch milliseconds; shorter digit strings fall through to
        // the date patterns.
        if (t.matches("\\d{10,}")) {
            return new Date(Long.parseLong(t));
        }
        // Order matters. Because parse ignores trailing text, "yyyy-MM-dd HH:mm" would also accept
        // a full timestamp but drop its seconds, so FULL is tried first. A call-log style
        // "10-20-30" time fails "HH:mm" at the dash and is then matched by "yyyy-MM-dd HH-mm-ss".
        for (String p : new String[]{FULL, "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH-mm-ss", "yyyy-MM-dd"}) {
            Date d = stringToDate(t, p);
            if (d != null) {
                return d;
            }
        }
        return null;
    }

    /** 毫秒数（字符串）→ "yyyy-MM-dd HH:mm:ss" */
    public static String StringToString(String millis) {
        Date d = parseAny(millis);
        return d == null ? "" : dateToString(d, FULL);
    }

    /** 开始时间（"yyyy-MM-dd HH:mm:ss"）加上秒数，得到结束时间 */
    public static String addStartTime(String start, long seconds) {
        Date d = stringToDate(start, FULL);
        if (d == null) {
            return "";
        }
        // Seconds are converted to milliseconds as a long. A start of 10:00:00 plus 90 seconds
        // gives 10:01:30 on the same day.
        return dateToString(new Date(d.getTime() + seconds * 1000L), FULL);
    }

    /** 提醒时间"yyyy-MM-dd HH:mm" → "yyyy-MM-dd HH:mm:ss" */
    public static String StringToString2(String text) throws ParseException {
        // Input that does not match "yyyy-MM-dd HH:mm" throws ParseException. On success the
        // seconds are written as 00.
        return dateToString(format("yyyy-MM-dd HH:mm").parse(text), FULL);
    }

    /** 当年的时间只显示 "MM-dd" */
    public static String StringToString3(String text) {
        Date d = parseAny(text);
        return d == null ? "" : dateToString(d, "MM-dd");
    }

    /** 显示为 "yyyy-MM-dd" */
    public static String StringToString5(String text) {
        Date d = parseAny(text);
        return d == null ? "" : dateToString(d, "yyyy-MM-dd");
    }

    /** 显示为 "HH:mm" */
    public static String StringToString6(String text) {
        Date d = parseAny(text);
        return d == null ? "" : dateToString(d, "HH:mm");
    }

    /** "HH:mm" → "hh:mm aa"；无法解析时原样返回 */
    public static String StringToString8(String text) {
        // The text is trimmed before parsing, but on failure the original, untrimmed text is
        // returned.
        Date d = stringToDate(text == null ? null : text.trim(), "HH:mm");
        return d == null ? text : dateToString(d, "hh:mm aa");
    }

    /** 结束时间是否晚于开始时间 */
    public static boolean isenddastart(String start, String end, String pattern) {
        Date s = stringToDate(start, pattern);
        Date e = stringToDate(end, pattern);
        // Strictly later: equal times give false, as does any side that cannot be parsed.
        return s != null && e != null && e.after(s);
    }

    /** 结束日期是否不早于开始日期 */
    public static boolean isenddastart2(String start, String end, String pattern) {
        Date s = stringToDate(start, pattern);
        Date e = stringToDate(end, pattern);
        // Equal values count as true; any side that cannot be parsed gives false.
        return s != null && e != null && !e.before(s);
    }

    /** 是否为时间格式 "HH:mm"（或 "hh:mm aa"） */
    public static boolean isHourMin(String text) {
        if (text == null) {
            return false;
        }
        // The first pattern accepts 24-hour times with an optional leading zero, such as "9:05" or
        // "23:59", and rejects "24:00". The second accepts 12-hour times with an optional space
        // and a case-insensitive am/pm, such as "9:05pm".
        return text.matches("([01]?\\d|2[0-3]):[0-5]\\d") || text.matches("(0?[1-9]|1[0-2]):[0-5]\\d\\s?(?i)(am|pm)");
    }

    /** 时间 "HH:mm"（或 "hh:mm aa"）→ "HH:mm:ss"；其它值原样返回 */
    public static String zhuanhuanTime(String text) {
        if (!isHourMin(text)) {
            return text;
        }
        // For am/pm input, the text is upper-cased and a space is inserted between the digit and
        // the marker, so "9:05pm" becomes "9:05 PM". It then parses with "hh:mm aa" in the English
        // locale, and the result is "21:05:00".
        Date d = text.matches("(?i).*(am|pm)") ? stringToDate(text.toUpperCase(Locale.ENGLISH).replaceAll("(\\d)(AM|PM)", "$1 $2"), "hh:mm aa")
                : stringToDate(text, "HH:mm");
        return d == null ? text : dateToString(d, "HH:mm:ss");
    }

    /** 距 codetime（毫秒数）是否已超过半小时 */
    /** codetime（getNow 的 "yyyy-MM-dd HH:mm:ss" 或毫秒数）距今是否已超过半小时；读不出的时间算已超过 */
    public static boolean isHalfhour(String codetime) {
        Date d = parseAny(codetime);
        // The threshold is 30 × 60 × 1000 = 1,800,000 ms. Text that cannot be read counts as past
        // the threshold, while a time in the future gives a negative gap and false.
        return d == null || System.currentTimeMillis() - d.getTime() > 30 * 60 * 1000L;
    }

    public static boolean isToday(long time) {
        Calendar c = Calendar.getInstance();
        Calendar t = Calendar.getInstance();
        t.setTimeInMillis(time);
        // Same year and same day of the year, both in the device's default time zone.
        return c.get(Calendar.YEAR) == t.get(Calendar.YEAR) && c.get(Calendar.DAY_OF_YEAR) == t.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isCurrentYear(long time) {
        Calendar c = Calendar.getInstance();
        Calendar t = Calendar.getInstance();
        t.setTimeInMillis(time);
        return c.get(Calendar.YEAR) == t.get(Calendar.YEAR);
    }

    public static String formatMonDay(long time) {
        return format("MM-dd").format(new Date(time));
    }

    public static String formatYearMonDay(long time) {
        return format("yyyy-MM-dd").format(new Date(time));
    }

    /** "HH:mm"，time 为毫秒数或日期字符串 */
    public static String getHHMMTime(String time) {
        Date d = parseAny(time);
        return d == null ? "" : dateToString(d, "HH:mm");
    }

    /** 今天、昨天，或 "yyyy-MM-dd" */
    public static String howMuchDay(Context context, String time) {
        Date d = parseAny(time);
        if (d == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        Calendar t = Calendar.getInstance();
        t.setTime(d);
        boolean zh = Locale.getDefault().getLanguage().startsWith("zh");
        if (c.get(Calendar.YEAR) == t.get(Calendar.YEAR) && c.get(Calendar.DAY_OF_YEAR) == t.get(Calendar.DAY_OF_YEAR)) {
            return zh ? "今天" : "Today";
        }
        // Moves "now" back one day. Calendar.add crosses year boundaries, so the first day of a
        // year matches the last day of the previous year.
        c.add(Calendar.DAY_OF_YEAR, -1);
        if (c.get(Calendar.YEAR) == t.get(Calendar.YEAR) && c.get(Calendar.DAY_OF_YEAR) == t.get(Calendar.DAY_OF_YEAR)) {
            return zh ? "昨天" : "Yesterday";
        }
        return dateToString(d, "yyyy-MM-dd");
    }

    /** 日期部分 "MM-dd" */
    public static String getTimeDay(Context context, String time) {
        Date d = parseAny(time);
        return d == null ? "" : dateToString(d, "MM-dd");
    }

    /** 时间部分 "HH:mm" */
    public static String getTimeMount(String time) {
        Date d = parseAny(time);
        return d == null ? "" : dateToString(d, "HH:mm");
    }

    /** 毫秒数或日期字符串 → "yyyy-MM-dd" */
    public static String getYYYYMMDDTime(Object time) {
        // Numbers are used directly as epoch milliseconds. Anything else goes through
        // String.valueOf, so null becomes "null", which parseAny cannot read, and the result is
        // "".
        Date d = time instanceof Number ? new Date(((Number) time).longValue()) : parseAny(String.valueOf(time));
        return d == null ? "" : dateToString(d, "yyyy-MM-dd");
    }

    /** date 所在月的每一天（0 点） */
    public static Date[] getDateOfMonth(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.DAY_OF_MONTH, 1);
        // The time fields are zeroed so every entry is midnight. The array length is the actual
        // length of that month, from 28 to 31.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        Date[] result = new Date[days];
        for (int i = 0; i < days; i++) {
            result[i] = c.getTime();
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return result;
    }

    /** 月历第一格的日期：该月 1 日所在周的周日；month 为 1-12 */
    public static Date getSupportBeginDayofMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        // clear() wipes the current time so the result is midnight. The 1-based month is shifted
        // to Calendar's 0-based months.
        c.clear();
        c.set(year, month - 1, 1);
        // DAY_OF_WEEK minus SUNDAY is the number of days since Sunday, so a 1st that falls on a
        // Wednesday (4) steps back 3 days.
        c.add(Calendar.DAY_OF_MONTH, -(c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        return c.getTime();
    }

    /** 月历最后一格的日期：该月最后一天所在周的周六；month 为 1-12 */
    public static Date getSupportEndDayofMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        // SATURDAY minus the weekday of the last day is the number of days until Saturday, so a
        // last day on a Tuesday (3) moves ahead 4 days. The time is then set to 23:59:59 so the
        // whole final day is covered.
        c.add(Calendar.DAY_OF_MONTH, Calendar.SATURDAY - c.get(Calendar.DAY_OF_WEEK));
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        return c.getTime();
    }
}
