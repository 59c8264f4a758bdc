/*
 * Supplies month numbers to a wheel. Each index maps to minValue plus the index, or plus multiple
 * times the index when multiple is non-zero, and is printed with the optional format. getItem puts
 * that text into a reused or new view and swaps it for an English month name while language is
 * "en". It then asks the open TaskDateActivity, if there is one, to refresh its shown date, so
 * every row it renders triggers a refresh.
 */
package com.torrimex.view.datedialog.TaskDate.Adapter;

import com.zentario.mobile.view.datedialog.TaskDate.Adapter.AbstractWheelTextAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrimex.view.datedialog.TaskDate.TaskDateActivity;

public class MonthNumericWheelAdapter extends AbstractWheelTextAdapter {
	//默认
	public static final int DEFAULT_MAX_VALUE = 9;
	private static final int DEFAULT_MIN_VALUE = 0;
	//最小值，最大值
	private int minValue;
	private int maxValue;
	/**
	 * Zero, the default, means a step of one between items.
	 */
	private int multiple;
	//格式
	private String format;
	//标签
	private String label;

	private String language = "en";
	public MonthNumericWheelAdapter(Context context, int minValue, int maxValue) {
		this(context, minValue, maxValue, null);
	}
	public MonthNumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
		super(context);
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	public MonthNumericWheelAdapter(Context context, int minValue, int maxValue, String format, int multiple) {
		super(context);
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
		this.multiple = multiple;
	}
	public MonthNumericWheelAdapter(Context context) {
		this(context, DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
	}
	@Override
	public CharSequence getItemText(int index) {
		if (index >= 0 && index < getItemsCount()) {
			// For example, minValue 1 and index 2 give 3, printed "03" with "%02d"; with multiple
			// 5 the same index gives 11.
			int value = minValue + (multiple != 0 ? multiple * index : index);
			return format != null ? String.format(format, value) : Integer.toString(value);
		}
		return null;
	}
	@Override
	public int getItemsCount() {
		// Counts the whole range rather than steps of multiple, so 1 to 12 gives 12 items.
		return maxValue - minValue + 1;
	}
	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		if (index >= 0 && index < getItemsCount()) {
			if (convertView == null) {
				convertView = getView(itemResourceId, parent);
			}
			TextView textView = getTextView(convertView, itemTextResourceId);
			if (textView != null) {
				CharSequence text = getItemText(index);
				if (text == null) {
					text = "";
				}
				textView.setText(text + label);

				// The field starts as "en", so by default the numeric text just set is replaced by
				// the month name.
				if (("en".equals(language))) {
					setEnglishMonth(text, textView);
				}
				textView.setPadding(0, 3, 0, 3);
				if (itemResourceId == -1) {
					configureTextView(textView);
				}
			}
			//通知TaskDateActivity更新显示的日期
			if(TaskDateActivity.instance != null){
				TaskDateActivity.instance.setShowTime();
			}
			return convertView;
		}
		return null;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Matches only the two-digit text "01" to "12"; anything else, such as "1" when no format is
	 * given, leaves the view blank.
	 */
	public void setEnglishMonth(CharSequence time,TextView textView){
		String month = "";
		if(time.equals("01")){
			month = "January";
		}else if(time.equals("02")){
			month = "February";
		}else if(time.equals("03")){
			month = "March";
		}else if(time.equals("04")){
			month = "April";
		}else if(time.equals("05")){
			month = "May";
		}else if(time.equals("06")){
			month = "June";
		}else if(time.equals("07")){
			month = "July";
		}else if(time.equals("08")){
			month = "August";
		}else if(time.equals("09")){
			month = "September";
		}else if(time.equals("10")){
			month = "October";
		}else if(time.equals("11")){
			month = "November";
		}else if(time.equals("12")){
			month = "December";
		}
		textView.setText(month);

	}
}
