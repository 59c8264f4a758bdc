/*
 * Lets the user pick a date on three cyclic wheels for year (1950 to 2050), month and day,
 * starting from today or from a "chushiTime" extra, and returns the choice as an "endTime" extra.
 * The static instance field lets the month adapter call setShowTime whenever it builds a month
 * item, so the header follows the wheels. Language decides the layout and labels: "en" shows month
 * names, others show padded numbers with unit labels.
 */
package com.zentario.mobile.view.datedialog.TaskDate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.view.datedialog.TaskDate.Adapter.MonthNumericWheelAdapter;
import com.zentario.mobile.view.datedialog.TaskDate.Adapter.NumericWheelAdapter;
import com.zentario.mobile.view.datedialog.TaskDate.widget.WheelView;
import com.zentario.mobile.view.datedialog.WDateUtils;

import java.util.Calendar;

public class TaskDateActivity extends Activity {
	private WheelView mYearView;
	private WheelView mMonthView;
	private WheelView mDayView;
	private TextView mTimeBtn;
	private TextView showTime;
	private TextView cancelBtn;
	private String chushiTime;
	public static TaskDateActivity instance;
	private String language;
	/**
	 * Language is read from RunTimeManager when the object is created, before onCreate uses it to
	 * pick a layout.
	 */
	public TaskDateActivity(){
		language=RunTimeManager.getInstance().getlanguage();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if("en".equals(language)){
			setContentView(R.layout.en_task_selector_date);
		}else{
			setContentView(R.layout.zw_task_selector_date);
		}
		
		// Set before initView; the month adapter calls setShowTime through this field and skips
		// the call while it is null.
		instance = this;
		initView();
	}

	@Override
	protected void onDestroy() {
		// Cleared only while it still points here, so destroying an older instance keeps a newer
		// one's reference.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	private void initView() {
		showTime = (TextView) findViewById(R.id.showTime);
		// setDate reads the year from the first four characters, the month from characters 5 and 6
		// and the day from the last two, so "2024-03-07" gives 2024, 3 and 7.
		chushiTime=getIntent().getStringExtra("chushiTime");
		mYearView = (WheelView) findViewById(R.id.year);
		mMonthView = (WheelView) findViewById(R.id.month);
		mDayView = (WheelView) findViewById(R.id.day);
		mTimeBtn = (TextView) findViewById(R.id.tv_time);
		cancelBtn = (TextView) findViewById(R.id.cancelBtn);
		setDate();
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				TaskDateActivity.this.finish();
			}
		});
		mTimeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Wheel index 0 is 1950, matching the year adapter's range, so index 74 gives
				// 2024.
				int year = mYearView.getCurrentItem() + 1950;
				int month = mMonthView.getCurrentItem() + 1;
				// The day wheel keeps the length of the first month shown, so the day is capped at
				// the chosen month's length.
				int day = Math.min(mDayView.getCurrentItem() + 1, getDay(year, month));
				// Months and days below 10 get a leading zero, so day index 4 gives "05".
				String string = String.valueOf(month);
				if ("1".equals(string)) {
					string = "01";
				} else if ("2".equals(string)) {
					string = "02";
				}
				if ("3".equals(string)) {
					string = "03";
				}
				if ("4".equals(string)) {
					string = "04";
				}
				if ("5".equals(string)) {
					string = "05";
				}
				if ("6".equals(string)) {
					string = "06";
				}
				if ("7".equals(string)) {
					string = "07";
				}
				if ("8".equals(string)) {
					string = "08";
				}
				if ("9".equals(string)) {
					string = "09";
				}
				// Year, padded month and padded day are joined by dashes, so 2024, "03" and 7 give
				// "2024-03-07".
				Intent it = new Intent();
				it.putExtra("endTime", year + "-" + string + "-"
						+ (day < 10 ? "0" + day : String.valueOf(day)));
				setResult(RESULT_OK, it);
				TaskDateActivity.this.finish();
			}
		});
	}
	/**
	 * Shows the selected date and its weekday.
	 */
	public void setShowTime(){
		int year = mYearView.getCurrentItem() + 1950;
		int month = mMonthView.getCurrentItem() + 1;
		int day = mDayView.getCurrentItem() + 1;
		String string = String.valueOf(month);
		// Same padding as on confirm; months 10 to 12 pass through unchanged.
		if ("1".equals(string)) {
			string = "01";
		} else if ("2".equals(string)) {
			string = "02";
		}
		if ("3".equals(string)) {
			string = "03";
		}
		if ("4".equals(string)) {
			string = "04";
		}
		if ("5".equals(string)) {
			string = "05";
		}
		if ("6".equals(string)) {
			string = "06";
		}
		if ("7".equals(string)) {
			string = "07";
		}
		if ("8".equals(string)) {
			string = "08";
		}
		if ("9".equals(string)) {
			string = "09";
		}
		// Unlike the returned value, the day is not padded here, so March 7 2024 shows as
		// "2024-03-7".
		String month1 = year + "-" + string + "-"
				+ String.valueOf(day);
		showTime.setText(month1+" "+WDateUtils.dateToWeek(month1));
	}
	public void serOneTime() {
		int year = mYearView.getCurrentItem();
		int month = mMonthView.getCurrentItem();
		int day = mDayView.getCurrentItem();

	}

	private void setDate() {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		// initDay needs the final year and month, so the extra is parsed before any wheel is
		// built.
		if (chushiTime != null) {
			String year1 = chushiTime.substring(0, 4);
			String month1 = chushiTime.substring(5, 7);
			String day1 = chushiTime.substring(chushiTime.length() - 2,
					chushiTime.length());
			year = Integer.valueOf(chushiTime.substring(0, 4));
			month = Integer.valueOf(chushiTime.substring(5, 7));
			day = Integer.valueOf(chushiTime.substring(chushiTime.length() - 2,
					chushiTime.length()));
		}
		initYear();
		initMonth();
		initDay(year, month);
		// Positions are offsets into each adapter's range, so 2024-03-07 selects items 74, 2 and
		// 6.
		mYearView.setCurrentItem(year-1950);
		mMonthView.setCurrentItem(month-1);
		mDayView.setCurrentItem(day-1);
		mYearView.setVisibleItems(7);
		mMonthView.setVisibleItems(7);
		mDayView.setVisibleItems(7);
	}

	private void initYear() {
		NumericWheelAdapter yearAdapter = new NumericWheelAdapter(
				TaskDateActivity.this, 1950, 2050);
		if("en".equals(language)){
			yearAdapter.setLabel("");
		}else{
			yearAdapter.setLabel("");
		}
		yearAdapter.setTextSize(25);
		mYearView.setViewAdapter(yearAdapter);
		mYearView.setCyclic(true);
	}

	private void initMonth() {
		// English months use the month adapter with "%02d" because its name lookup matches only
		// the texts "01" to "12".
		if("en".equals(language)){
			MonthNumericWheelAdapter monthAdapter = new MonthNumericWheelAdapter(
					TaskDateActivity.this, 1, 12, "%02d");
			monthAdapter.setLabel("");
			monthAdapter.setTextSize(25);
			mMonthView.setViewAdapter(monthAdapter);
			mMonthView.setCyclic(true);
		}else{
			NumericWheelAdapter monthAdapter = new NumericWheelAdapter(
					TaskDateActivity.this, 1, 12, "%02d");
			monthAdapter.setLabel(" 月");
			monthAdapter.setTextSize(25);
			mMonthView.setViewAdapter(monthAdapter);
			mMonthView.setCyclic(true);
		}

	}

	private void initDay(int arg1, int arg2) {
		NumericWheelAdapter dayAdapter = new NumericWheelAdapter(
				TaskDateActivity.this, 1, getDay(arg1, arg2), "%02d");
		if("en".equals(language)){
			dayAdapter.setLabel("");
		}else{
			dayAdapter.setLabel(" 日");
		}
		dayAdapter.setTextSize(25);
		mDayView.setViewAdapter(dayAdapter);
		mDayView.setCyclic(true);
	}

	private int getDay(int year, int month) {
		int day = 30;
		boolean flag = false;
		// Every year divisible by 4 counts as leap; across 1950 to 2050 this agrees with the
		// calendar since 2000 is leap, so February 2024 gets 29 days.
		switch (year % 4) {
		case 0:
			flag = true;
			break;
		default:
			flag = false;
			break;
		}
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			day = 31;
			break;
		case 2:
			day = flag ? 29 : 28;
			break;
		default:
			day = 30;
			break;
		}
		return day;
	}
}
