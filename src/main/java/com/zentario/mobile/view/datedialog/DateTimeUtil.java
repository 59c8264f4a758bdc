/*
 * Opens a date-time picker popup and writes the chosen date back into a view as text. Each show
 * method builds a DateTimePopupWindow with cyclic wheels, registers a listener, and shows it at
 * the bottom starting from the current time. The listener formats the date, stores it in the
 * shared static selectTime and sets it on the view.
 */
package com.zentario.mobile.view.datedialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

import com.zentario.mobile.view.datedialog.DateTimePopupWindow.OnTimeSelectListener;
import com.zentario.mobile.view.datedialog.DateTimePopupWindow.Type;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeUtil {
	/**
	 * Overwritten by every selection from either popup, so it holds only the most recent result.
	 */
	public static String selectTime = "\u0461\ufffd\ufffd\u02b1\ufffd\ufffd";
	public static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Minute precision, with no seconds, as used by getTime.
	 */
	public static SimpleDateFormat format_h = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	public static  SimpleDateFormat format_s = new SimpleDateFormat("yyyy-MM-dd");
	
	
	public static void  initSelectTimePopuwindow(Context context, final TextView button,boolean flag) {

		DateTimePopupWindow pwTime = new DateTimePopupWindow("E", context, Type.ALL);
		pwTime.setCyclic(true);
		pwTime.setOnTimeSelectListener(new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date) {
				// Formatted with format_h.
				selectTime = getTime(date);
				button.setText(selectTime);
			}
		});
		// The flag is passed unchanged to the popup.
		pwTime.showAtLocation(button, Gravity.BOTTOM, 0, 0, new Date(),flag);
	}
	
	public static void  initSelectTimePopuwindow_s(Context context, final Button button,boolean flag) {

		DateTimePopupWindow pwTime = new DateTimePopupWindow("T", context, Type.ALL);
		pwTime.setCyclic(true);
		pwTime.setOnTimeSelectListener(new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date) {
				// Keeps only year, month and day, via format_s.
				selectTime = getTime_s(date);
				button.setText(selectTime);
			}
		});
		pwTime.showAtLocation(button, Gravity.BOTTOM, 0, 0, new Date(),flag);
	}
	

	public static String getTime(Date date) {// 可根据需要自行截取数据显示
		return format_h.format(date);
	}
	public static String getTime_s(Date date) {// 可根据需要自行截取数据显示
		return format_s.format(date);
	}
}
