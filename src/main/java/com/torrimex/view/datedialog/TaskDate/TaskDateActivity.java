/*
 * Lets the user pick a date on year, month and day wheels, starting from the "chushiTime" intent
 * extra or today, and returns it as "endTime" in yyyy-MM-dd form. Every method reads a wheel index
 * as the year minus 1950, or as the month or day minus one. The layout and month adapter follow
 * the language read at construction. A static instance lets the month adapter call setShowTime,
 * which writes the wheels' date and its weekday into showTime.
 */
package com.torrimex.view.datedialog.TaskDate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.torrimex.view.datedialog.TaskDate.Adapter.MonthNumericWheelAdapter;
import com.zentario.mobile.view.datedialog.TaskDate.Adapter.NumericWheelAdapter;
import com.zentario.mobile.view.datedialog.TaskDate.widget.WheelView;
import com.zentario.mobile.view.datedialog.WDateUtils;

import java.util.Calendar;

public class TaskDateActivity extends Activity {
	/**
	 * Set in onCreate and cleared in onDestroy only if it still points here, so an older activity
	 * being destroyed does not clear a newer one.
	 */
	public static TaskDateActivity instance = null;
	private String language = RunTimeManager.getInstance().getlanguage();
	private WheelView mYearView,mMonthView,mDayView;
	private TextView mTimeBtn;
	private TextView cancelBtn;
	private TextView showTime;
	/**
	 * Expected as yyyy-MM-dd: characters 0 to 4 give the year, 5 to 7 the month and the last two
	 * the day.
	 */
	private String chushiTime;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (("en".equals(language))) {
			setContentView(R.layout.en_task_selector_date);
		} else {
			setContentView(R.layout.zw_task_selector_date);
		}
		// Set before initView so the month adapter can reach setShowTime once rows render;
		// setShowTime needs the wheels and showTime that initView assigns.
		instance = this;
		initView();
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		showTime = (TextView) findViewById(R.id.showTime);
		chushiTime = getIntent().getStringExtra("chushiTime");
		mYearView = (WheelView)findViewById(R.id.year);
		mMonthView = (WheelView)findViewById(R.id.month);
		mDayView = (WheelView)findViewById(R.id.day);
		mTimeBtn = (TextView)findViewById(R.id.tv_time);
		cancelBtn = (TextView)findViewById(R.id.cancelBtn);

		setDate();
		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		//点击此处返回设置
		mTimeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				int intyear = TaskDateActivity.this.mYearView.getCurrentItem()+1950;
				int intmonth = TaskDateActivity.this.mMonthView.getCurrentItem()+1;
				// The day wheel's range is fixed in setDate for the initial month, so the pick is
				// clamped: day 31 with February 2023 becomes 28.
				int intday = Math.min(TaskDateActivity.this.mDayView.getCurrentItem()+1, getDay(intyear, intmonth));
				//月
				String month = String.valueOf(intmonth);
				// Month and day are padded, so March 5 2024 gives "2024-03-05".
				if("1".equals(month)){
					month = "01";
				}else if("2".equals(month)){
					month = "02";
				}
				// Only months 1 to 9 need padding; 10 to 12 already have two digits.
				if("3".equals(month)){
					month = "03";
				}
				if("4".equals(month)){
					month = "04";
				}
				if("5".equals(month)){
					month = "05";
				}
				if("6".equals(month)){
					month = "06";
				}
				if("7".equals(month)){
					month = "07";
				}
				if("8".equals(month)){
					month = "08";
				}
				if("9".equals(month)){
					month = "09";
				}
				String time =String.valueOf(intyear)+"-"+month+"-"+(intday < 10 ? "0" + intday : String.valueOf(intday));
				Intent intent = new Intent();
				intent.putExtra("endTime", time);
				// The caller gets RESULT_OK with the date under "endTime"; the cancel button
				// finishes without calling setResult.
				setResult(RESULT_OK,intent);
				finish();
			}
		});
	}

	/**
	 * Builds a date string from the wheels and shows it with its weekday. The month
	 * adapter calls this for every item it renders.
	 */
	public void setShowTime(){
		int intyear = mYearView.getCurrentItem()+1950;
		int intmonth = mMonthView.getCurrentItem()+1;
		int intday = mDayView.getCurrentItem()+1;
		String month = String.valueOf(intmonth);
		if("1".equals(month)){
			month = "01";
		}else if("2".equals(month)){
			month = "02";
		}
		if("3".equals(month)){
			month = "03";
		}
		if("4".equals(month)){
			month = "04";
		}
		if("5".equals(month)){
			month = "05";
		}
		if("6".equals(month)){
			month = "06";
		}
		if("7".equals(month)){
			month = "07";
		}
		if("8".equals(month)){
			month = "08";
		}
		if("9".equals(month)){
			month = "09";
		}
		// Unlike the confirm button, this neither pads nor clamps the day, so 5 March 2024 gives
		// "2024-03-5".
		String time =String.valueOf(intyear)+"-"+month+"-"+String.valueOf(intday);

		showTime.setText(time +" " + WDateUtils.dateToWeek(time));
	}
	public void serOneTime(){
		int year = mYearView.getCurrentItem()+1950;
		int month = mMonthView.getCurrentItem()+1;
		int day = mDayView.getCurrentItem()+1;
	}
	/**
	 * 设置日期
	 */
	private void setDate() {
		//获取当前日期
		Calendar c = Calendar.getInstance();
		int curYear = c.get(Calendar.YEAR);
		// Calendar.MONTH counts from zero, so one is added to match the 1 to 12 wheel values.
		int curMonth = c.get(Calendar.MONTH) + 1;
		int curDate = c.get(Calendar.DATE);
		Log.d("yyyyyyyyyy",String.valueOf(curYear)+"-"+String.valueOf(curMonth)+"-"+String.valueOf(curDate)+"  初始：  "+chushiTime);

		if (chushiTime != null){
			String chushiYear = chushiTime.substring(0,4);
			String chushiMonth = chushiTime.substring(5,7);
			String chushiDate = chushiTime.substring(chushiTime.length() -2,chushiTime.length());
			Log.d("yyyyyyyyyy",chushiTime.substring(0,4)+"-"+chushiTime.substring(5,7)+"-"+chushiTime.substring(chushiTime.length() -2,chushiTime.length())+"  初始：  "+chushiTime);

			// For "2024-03-05" this gives 2024, 3 and 5; non-digit characters in these positions
			// make Integer.valueOf throw NumberFormatException.
			curYear = Integer.valueOf(chushiTime.substring(0,4));
			curMonth = Integer.valueOf(chushiTime.substring(5,7));
			curDate = Integer.valueOf(chushiTime.substring(chushiTime.length() -2,chushiTime.length()));

		}

		// Adapters go on before setCurrentItem so the indexes fall inside each wheel; the day
		// wheel needs the chosen year and month for its length.
		initYear();
		initMonth();
		initDay(curYear, curMonth);

		mYearView.setCurrentItem(curYear - 1950);
		mMonthView.setCurrentItem(curMonth - 1);
		mDayView.setCurrentItem(curDate - 1);

		mYearView.setVisibleItems(7);
		mMonthView.setVisibleItems(7);
		mDayView.setVisibleItems(7);
	}

	/**
	 * 初始化年
	 * */
	private void initYear() {
		// 1950 to 2050 gives 101 items, matching the 1950 offset used when reading the year.
		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this, 1950, 2050);
		if (("en".equals(language))) {
			numericWheelAdapter1.setLabel("");
		} else {
			numericWheelAdapter1.setLabel("");
		}
		numericWheelAdapter1.setTextSize(25);
		mYearView.setViewAdapter(numericWheelAdapter1);
		mYearView.setCyclic(true);
	}

	/**
	 * 初始化月
	 * */
	private void initMonth() {
		if (("en".equals(language))) {
			// English uses MonthNumericWheelAdapter, whose "%02d" text "01" to "12" is what it
			// turns into month names; other languages show numbers with a suffix label.
			MonthNumericWheelAdapter numericWheelAdapter2 = new MonthNumericWheelAdapter(this, 1, 12, "%02d");
			numericWheelAdapter2.setLabel("");
			numericWheelAdapter2.setTextSize(25);
			mMonthView.setViewAdapter(numericWheelAdapter2);
			mMonthView.setCyclic(true);
		} else {
			NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(this, 1, 12, "%02d");
			numericWheelAdapter.setLabel(" 月");
			numericWheelAdapter.setTextSize(25);
			mMonthView.setViewAdapter(numericWheelAdapter);
			mMonthView.setCyclic(true);
		}

	}

	/**
	 * 初始化天
	 */
	private void initDay(int year,int month) {
		// The day count comes from the initial year and month only, and setDate is the sole
		// caller.
		NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(this, 1, getDay(year, month), "%02d");

		if (("en".equals(language))) {
			numericWheelAdapter3.setLabel("");
		} else {
			numericWheelAdapter3.setLabel(" 日");
		}
		numericWheelAdapter3.setTextSize(25);
		mDayView.setViewAdapter(numericWheelAdapter3);
		mDayView.setCyclic(true);
	}
	/**
	 * 获取天数
	 */
	private int getDay(int year, int month) {
		int day = 30;
		boolean flag = false;
		// A year counts as leap when divisible by 4, which within 1950 to 2050 agrees with the
		// Gregorian rule since 2000 is divisible by 400.
		switch (year % 4) {
			case 0:
				flag = true;
				break;
			default:
				flag = false;
				break;
		}

		// For example, (2024, 2) gives 29, (2023, 2) gives 28 and (2024, 4) gives 30; months
		// outside 1 to 12 fall to the default of 30.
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
