/*
 * Formats and parses dates in the time zone id held by RunTimeManager, and uses the device zone
 * when that id is empty. Patterns containing "aa" use English so the AM/PM markers stay
 * unlocalized. Parse failures return null, the input text or the input date instead of throwing.
 */
package com.zentario.mobile.util;

import android.text.TextUtils;

import com.zentario.mobile.manager.RunTimeManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 按用户设置的时区（登录返回的 timeZone）显示时间
 */
public class DateChangeUtil {

    private static TimeZone userZone() {
        String id = RunTimeManager.getInstance().getTimeZone();
        // TimeZone.getTimeZone returns GMT for an id it does not recognize.
        return TextUtils.isEmpty(id) ? TimeZone.getDefault() : TimeZone.getTimeZone(id);
    }

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, pattern.contains("aa") ? Locale.ENGLISH : Locale.getDefault());
    }

    /** 以用户时区显示 date */
    public static String changeTimeZoneToString(String pattern, Date date) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat f = format(pattern);
        f.setTimeZone(userZone());
        return f.format(date);
    }

    /**
     * 用户时区中的同一"墙上时间"在本机时区中的 Date（精确到 pattern），便于按本机时区计算日期
     */
    public static Date changeTimeZone(String pattern, Date date) {
        String text = changeTimeZoneToString(pattern, date);
        try {
            // The text is parsed back in the device zone: 10:00 UTC in a UTC+8 user zone reads
            // 18:00 and becomes 18:00 device time.
            return format(pattern).parse(text);
        } catch (ParseException e) {
            return date;
        }
    }

    /** 解析失败时为 null */
    public static Date stringToDate(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return format(pattern).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** 把日期字符串规范成 pattern 格式；无法解析时原样返回 */
    public static String stringToChangeDate(String text, String pattern) {
        Date date = stringToDate(text, pattern);
        // The round trip through Date normalizes the padding, so a single-digit month gains a
        // leading zero.
        return date == null ? text : format(pattern).format(date);
    }
}
