/*
 * Shows a date-time picker anchored to the bottom of the screen and writes the picked time back
 * into a Button as text. Each of the two popup methods builds a picker with cyclic wheels. Each
 * registers a listener that formats the chosen Date, stores the text in the shared static
 * selectTime and sets it on the button, then shows the picker starting from the current time. The
 * two methods differ only in the picker's first constructor argument and in the formatter they
 * use.
 */
package com.torrimex.view.datedialog;

import com.zentario.mobile.view.datedialog.DateTimePopupWindow;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具类
 *
 */
public class DateTimeUtil {
    /**
     * Gives the date followed by 24-hour time with zero-padded fields, separated by one space;
     * format_s below keeps only the date part.
     */
    public static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat format_s = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * One static value shared by both popups, so whichever picker confirmed last overwrites the
     * text left by the other.
     */
    public static String selectTime = "\u0461\ufffd\ufffd\u02b1\ufffd\ufffd";
    /**
     * 年月日时分秒的时间选择框
     *
     * @param _context 当前context
     * @param btn 绑定的buttonview
     * @param state 传给时间选择框的标志
     */
    public static void initSelectTimePopuwindow(final Context _context, final Button btn,
                                                final boolean state) {
        DateTimePopupWindow datepopupwindow = new DateTimePopupWindow("E", _context,
                DateTimePopupWindow.Type.ALL);
        datepopupwindow.setCyclic(true);
        // The listener runs only when the user confirms a time, so the button text stays unchanged
        // until then.
        datepopupwindow.setOnTimeSelectListener(new DateTimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                selectTime = getTime(date);
                btn.setText(selectTime);
            }
        });
        // Gravity.BOTTOM with zero offsets places the picker at the bottom edge; the wheels start
        // at the current time, and state is passed on unchanged.
        datepopupwindow.showAtLocation(btn, Gravity.BOTTOM, 0, 0, new Date(), state);

    }

    /**
     * 年月日的时间选择框
     *
     * @param _context 当前context
     * @param btn 绑定的buttonview
     * @param state 传给时间选择框的标志
     */
    public static void initSelectTimePopuwindow_s(final Context _context, final Button btn,
                                                final boolean state) {
        DateTimePopupWindow datepopupwindow = new DateTimePopupWindow("T", _context,
                DateTimePopupWindow.Type.ALL);
        datepopupwindow.setCyclic(true);
        datepopupwindow.setOnTimeSelectListener(new DateTimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Uses the date-only formatter, so any time of day in the picked Date is dropped
                // from the text.
                selectTime = getTime_s(date);
                btn.setText(selectTime);
            }
        });
        datepopupwindow.showAtLocation(btn, Gravity.BOTTOM, 0, 0, new Date(), state);

    }
    public static String getTime(Date date) {
        return format.format(date);
    }
    public static String getTime_s(Date date) {
        return format_s.format(date);
    }
}
