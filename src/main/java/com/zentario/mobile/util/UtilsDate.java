/*
 * Formats the current time and reformats stored date strings. It also attaches date and time
 * picker dialogs that write their choice back into a TextView. Each picker is preset from the text
 * the view already shows, read through current(), which falls back to now. For type 1, choosing a
 * date opens a time picker next, and the text is written only after both are chosen.
 */
package com.zentario.mobile.util;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.text.TextUtils;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期字符串与日期/时间选择框
 */
public class UtilsDate {

    /**
     * The storage format shared by getStringDate and getStringDate3, so one's output can be passed
     * to the other.
     */
    private static final String FULL = "yyyy-MM-dd HH:mm:ss";

    /** 当前时间 "yyyy-MM-dd HH:mm:ss" */
    public static String getStringDate() {
        // The pattern is formatted in the device's default locale and time zone.
        return new SimpleDateFormat(FULL, Locale.getDefault()).format(new Date());
    }

    /** 刷新时间的显示 "yyyy-MM-dd HH:mm"；为空时用当前时间，无法解析时原样返回 */
    public static String getStringDate3(String date) {
        // Empty or null input keeps this current time instead of failing.
        Date d = new Date();
        if (!TextUtils.isEmpty(date)) {
            try {
                // Only the full seconds pattern is accepted. A value such as one without seconds
                // fails to parse and is returned unchanged.
                d = new SimpleDateFormat(FULL, Locale.getDefault()).parse(date);
            } catch (ParseException e) {
                return date;
            }
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(d);
    }

    /**
     * 点击 textView 时选择日期，写回 textView：
     * type 1 选日期和时间（"yyyy-MM-dd HH:mm"），type 2 只选日期（"yyyy-MM-dd"）
     */
    public static void initDatePicker(final Activity activity, final TextView textView, final int type) {
        // This only registers a click listener, and each click opens a new picker.
        // initDatePickerTV opens one at once instead.
        textView.setOnClickListener(v -> showDatePicker(activity, textView, type));
    }

    public static void initDatePickerTV(final Activity activity, final TextView textView, final int type) {
        showDatePicker(activity, textView, type);
    }

    /** 选择时间，写回 "HH:mm" */
    public static void initTimePickerTV(Activity activity, final TextView textView) {
        // If the view already shows "HH:mm", the clock starts there. Otherwise it starts at the
        // current time.
        Calendar c = current(textView.getText().toString(), "HH:mm");
        // The true flag gives a 24-hour clock, which matches the %02d hour written back.
        new TimePickerDialog(activity, (view, hourOfDay, minute) ->
                textView.setText(String.format(Locale.ENGLISH, "%02d:%02d", hourOfDay, minute)),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
    }

    private static void showDatePicker(final Activity activity, final TextView textView, final int type) {
        // Only type 1 reads a time from the text. Any other type value takes the date-only branch,
        // both here and below.
        final Calendar c = current(textView.getText().toString(), type == 1 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd");
        new DatePickerDialog(activity, (view, year, month, dayOfMonth) -> {
            // The DatePicker's month is 0-based, so 1 is added. January arrives as 0 and is
            // written as "01".
            final String day = String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
            if (type == 1) {
                // The time dialog is opened only after a date is chosen, and it reuses the hour
                // and minute parsed from the old text. Cancelling it leaves the text unchanged.
                new TimePickerDialog(activity, (tp, hourOfDay, minute) ->
                        textView.setText(day + String.format(Locale.ENGLISH, " %02d:%02d", hourOfDay, minute)),
                        c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
            } else {
                textView.setText(day);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** 文本中的时间；为空或无法解析时为现在 */
    private static Calendar current(String text, String pattern) {
        // Calendar.getInstance() starts at now in the default zone. A failed parse leaves it
        // there.
        Calendar c = Calendar.getInstance();
        if (!TextUtils.isEmpty(text)) {
            try {
                // With the "HH:mm" pattern, the parsed date part falls back to the epoch day.
                // Callers read only the hour and minute, so this does not matter.
                c.setTime(new SimpleDateFormat(pattern, Locale.getDefault()).parse(text.trim()));
            } catch (ParseException ignore) {
            }
        }
        return c;
    }
}
