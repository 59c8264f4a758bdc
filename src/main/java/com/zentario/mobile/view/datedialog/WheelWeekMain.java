/*
 * Drives a date-and-time picker with three wheels. One cyclic wheel lists every day of a
 * three-year span as a ready-made label, and two numeric wheels hold hours 0–23 and minutes 0–59.
 * initDateTimePicker must run first: it fills dateList through formatDate and its English helpers,
 * then positions the wheels. It uses either today's date with the given hour and minutes, or, when
 * SaveTemporaryData.ChuShiTime is not empty, the values the getm* parsers read from the copy held
 * in time. Label style depends on SaveTemporaryData.General and on whether the language read at
 * construction is "en", and getTime joins the selected label with the chosen time as HH:mm.
 */
package com.zentario.mobile.view.datedialog;

import android.view.View;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.SaveTemporaryData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WheelWeekMain {
	private View view;
	private WWheelView wv_year;
	private WWheelView wv_hours;
	private WWheelView wv_mins;
	/**
	 * Must be assigned before initDateTimePicker, because the wheel text size is (screenheight /
	 * 140) * 4; 1920 gives 52, and the default 0 gives 0.
	 */
	public int screenheight;

	/**
	 * Day labels in the same order as the date wheel's items; filled by formatDate and the English
	 * helpers, read back by getTime.
	 */
	List<String> dateList;

	/**
	 * Read once at construction; only the exact value "en" switches labels and weekday names to
	 * English.
	 */
	private String mEns = RunTimeManager.getInstance().getlanguage();

	/**
	 * Copy of ChuShiTime taken at construction; the getm* parsers read this copy and expect a
	 * shape like "2024-03-15 08:30".
	 */
	private String time = SaveTemporaryData.ChuShiTime;

	private boolean hasSelectTime;
	public WheelWeekMain(View view, boolean hasSelectTime) {
		this.hasSelectTime = hasSelectTime;
		this.view = view;
		setView(view);
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public int getmYear() {
		// Takes the first four characters, so the string must start with a four-digit year,
		// otherwise Integer.valueOf throws NumberFormatException.
		return Integer.valueOf(time.substring(0, 4));
	}

	/**
	 * Returns the month shifted down by one, so January gives 0 and it can be added up like
	 * Calendar.MONTH; "2024-03-15" gives 2.
	 */
	public int getmMonth() {
		int i = 0;
		String substring = time.substring(time.indexOf("-") + 1,
				time.lastIndexOf("-"));
		int valueOf = Integer.valueOf(substring);
		// Going through int drops leading zeros, so "03" becomes "3" and only the one-digit tests
		// can match for January to September; values outside 1 to 12 fall to the last branch and
		// are returned unshifted.
		String val = String.valueOf(valueOf);
		if ("01".equals(val) || "1".equals(val)) {
			i = 0;
		} else if ("02".equals(val) || "2".equals(val)) {
			i = 1;
		} else if ("03".equals(val) || "3".equals(val)) {
			i = 2;
		} else if ("04".equals(val) || "4".equals(val)) {
			i = 3;
		} else if ("05".equals(val) || "5".equals(val)) {
			i = 4;
		} else if ("06".equals(val) || "6".equals(val)) {
			i = 5;
		} else if ("07".equals(val) || "7".equals(val)) {
			i = 6;
		} else if ("08".equals(val) || "8".equals(val)) {
			i = 7;
		} else if ("09".equals(val) || "9".equals(val)) {
			i = 8;
		} else if ("10".equals(val)) {
			i = 9;
		} else if ("11".equals(val)) {
			i = 10;
		} else if ("12".equals(val)) {
			i = 11;
		} else {
			i = valueOf;
		}
		return i;
	}

	public int getmDay() {
		// Reads exactly the two characters after the last '-', so "2024-03-15 08:30" gives 15 and
		// the day must be written with two digits.
		String substring = time.substring(time.lastIndexOf("-") + 1,
				time.lastIndexOf("-") + 3);
		return Integer.valueOf(substring);
	}

	public int getmHour() {
		int h = 0;
		// Strings of 12 characters or fewer carry no time part and give 0; "2024-03-15 08:30"
		// gives the two characters before the first ':', which is 8.
		if (time.length() > 12) {
			String substring = time.substring(time.indexOf(":") - 2,
					time.indexOf(":"));
			h = Integer.valueOf(substring);
		}
		return h;
	}

	public int getmMin() {
		int m = 0;
		if (time.length() > 12) {
			// Everything after the first ':' is parsed, so "08:30" gives 30, and a further seconds
			// field would make Integer.valueOf throw NumberFormatException.
			String substring = time.substring(time.indexOf(":") + 1,
					time.length());
			m = Integer.valueOf(substring);
		}
		return m;

	}

	/**
	 * @Description: 初始化日期和时间控件
	 * @param year
	 * @param hour
	 * @param mins
	 */
	public void initDateTimePicker(int year, int month, int day, int hour,
			int mins) {
		// 初始化年月日控件
		wv_year = (WWheelView) view.findViewById(R.id.year);

		// Covers the years shown as i - 1 for i from year2 - 1 to year2 + 1; each February's length
		// follows the leap rule of the year it is shown as.
		dateList = new ArrayList<String>();
		// The same year2 bounds both this list and the start of the index count below, so the two
		// agree.
		Calendar calendar = Calendar.getInstance();
		int year2 = calendar.get(calendar.YEAR);// 获取当前系统年份

		// 将三年内的每一天存入date集合
		for (int i = year2 - 1; i <= year2 + 1; i++) {

			// The year, month, day nesting appends in calendar order, so an item's index equals
			// the number of listed days before it; the positioning below relies on this and on the
			// same month lengths.
			for (int j = 1; j < 13; j++) {
				// 如果是大月
				if (j == 1 || j == 3 || j == 5 || j == 7 || j == 8 || j == 10
						|| j == 12) {
					// 添加大月的具体日到date集合
					for (int k = 1; k < 32; k++) {
						formatDate(dateList, i, j, k);
					}
					// 如果是小月
				} else if (j == 4 || j == 6 || j == 9 || j == 11) {
					for (int k = 1; k < 31; k++) {
						// 添加小月的具体日到date集合
						formatDate(dateList, i, j, k);
					}
					// 如果是二月份判断是不是闰年
				} else if (j == 2) {
					// Leap test on the shown year: for i = 2025, shown as 2024, February gets 29
					// days; for i = 2024, shown as 2023, it gets 28.
					if ((i - 1) % 4 == 0 && (i - 1) % 100 != 0 || (i - 1) % 400 == 0) {
						for (int k = 1; k < 30; k++) {
							formatDate(dateList, i, j, k);
						}
					} else {
						for (int k = 1; k < 29; k++) {
							formatDate(dateList, i, j, k);
						}
					}
				}
			}

		}

		// 创建date适配器
		WeekAdapter wAdapter1 = new WeekAdapter(0, dateList.size(), dateList);
		// 设置日期适配器
		wv_year.setAdapter(wAdapter1);

		// Cyclic scrolling lets the wheel wrap from the last listed day back to the first.
		wv_year.setCyclic(true);// 循环滚动
		int Year = 0;
		int Month = 0;
		int Day = 0;
		// Tests the static field rather than the time copy; when it is empty the wheel starts on
		// today, and Calendar.MONTH is already zero-based.
		if ("".equals(SaveTemporaryData.ChuShiTime)) {
			Year = calendar.get(Calendar.YEAR);
			Month = calendar.get(Calendar.MONTH);// 获取当前系统月份
			Day = calendar.get(Calendar.DATE);
		}else{
			// getmMonth is zero-based as well, so both branches feed the month loop below the same
			// way.
			Year = getmYear();
			Month = getmMonth();
			Day = getmDay();
		}
		int currentItem = 0;

		// 根据传进来的日期直定位到具体日期
			// Adds the days of every listed year shown before Year (list year i is shown as i - 1).
			for (int i = year2 - 1; i <= Year; i++) {

				for (int j = 1; j < 13; j++) {
					if (j == 1 || j == 3 || j == 5 || j == 7 || j == 8
							|| j == 10 || j == 12) {
						currentItem += 31;
					} else if (j == 4 || j == 6 || j == 9 || j == 11) {

						currentItem += 30;
					} else if (j == 2) {
						if ((i - 1) % 4 == 0 && (i - 1) % 100 != 0 || (i - 1) % 400 == 0) {
							currentItem += 29;
						} else {

							currentItem += 28;
						}
					}
				}

			}
			// Month is zero-based, so this sums the months before the selected one; March 15 of
			// year2, with no leap years listed, gives 730 + 59 + 14 = 803.
			for (int j = 1; j < Month + 1; j++) {
				if (j == 1 || j == 3 || j == 5 || j == 7 || j == 8 || j == 10
						|| j == 12) {
					currentItem += 31;
				} else if (j == 4 || j == 6 || j == 9 || j == 11) {

					currentItem += 30;
				} else if (j == 2) {
					if (Year % 4 == 0 && Year % 100 != 0 || Year % 400 == 0) {
						currentItem += 29;
					} else {

						currentItem += 28;
					}
				}
			}

			// Day is one-based, so day 1 adds nothing to the offset.
			currentItem = currentItem + (Day-1);

			wv_year.setCurrentItem(currentItem);
		
		// 初始化时间控件
		wv_hours = (WWheelView) view.findViewById(R.id.hour);
		wv_mins = (WWheelView) view.findViewById(R.id.mins);
		// 一天24小时和60分钟
		wv_hours.setAdapter(new WNumericWheelAdapter(0, 23));
		wv_hours.setCyclic(true);
		wv_hours.setLabel(" ");// 添加文字
		// hour and mins are applied only when there is no initial time string; otherwise the
		// parsed time wins.
		if ("".equals(SaveTemporaryData.ChuShiTime)) {
			wv_hours.setCurrentItem(hour);

		}else{
			wv_hours.setCurrentItem(getmHour());
		}

		wv_mins.setAdapter(new WNumericWheelAdapter(0, 59));
		wv_mins.setCyclic(true);
		wv_mins.setLabel(" ");// 添加文字
		if ("".equals(SaveTemporaryData.ChuShiTime)) {
			wv_mins.setCurrentItem(mins);
		}else{
			wv_mins.setCurrentItem(getmMin());
		}

		// 设置选中项的字体大小
		int itemsize=(hasSelectTime?(screenheight/140):(screenheight/140))*4;


		wv_year.TEXT_SIZE = itemsize;
		wv_hours.TEXT_SIZE = itemsize;
		wv_mins.TEXT_SIZE = itemsize;
	}

	/**
	 * 将一天格式化后加入列表
	 */
	@SuppressWarnings("unused")
	public void formatDate(List<String> list, int i1, int j1, int k1) {
		// Pads month and day to two digits, so 3 and 7 become "03" and "07", matching the
		// yyyy年MM月dd日 pattern used for the today comparison.
		String month = "";
		String day = "";
		if (j1 <= 9) {
			month = "0" + j1;
		} else {
			month = String.valueOf(j1);
		}
		if (k1 <= 9) {
			day = "0" + k1;
		} else {
			day = String.valueOf(k1);
		}
		// General selects labels that include the year (full month name in English); otherwise the
		// year is dropped, a weekday is shown, and today's entry becomes "Today" or 今天.
		if (SaveTemporaryData.General) {// 判断任务还是通用详情
			if ("en".equals(mEns)) {
				// setEnglishTask and setEnglishTime append to the dateList field rather than to
				// list, so both paths reach the same list only because initDateTimePicker passes
				// dateList.
				setEnglishTask(Integer.valueOf(i1 - 1), month, day);
			} else {
				list.add(String.valueOf(Integer.valueOf(i1 - 1)) + "年  "
						+ month + "月  " + day + "日 ");
			}
		} else {
			String date = String.valueOf(Integer.valueOf(i1 - 1)) + "年" + month
					+ "月" + day + "日";
			// Called once per listed day; both strings use the same yyyy年MM月dd日 pattern, so
			// equality means the entry is today.
			String systemTime = setGetSystemTime();
			if (date.equals(systemTime)) {
				if ("en".equals(mEns)) {
					list.add("    Today");
				} else {
					list.add("    今天");
				}
			} else {
				if ("en".equals(mEns)) {
					setEnglishTime(i1-1, j1, k1, month, day);
				} else {
					list.add(month + "月" + day + "日 "
							+ getWeek(String.valueOf(Integer.valueOf(i1 - 1))
									+ "-" + j1 + "-" + k1));
				}
			}

		}
	}

	public void setEnglishTask(int year, String month, String day) {
		String mon = "";
		String january = "Janurary";
		String february = "February";
		String march = "March";
		String april = "April";
		String may = "May";
		String june = "June";
		String july = "July";
		String august = "August";
		String september = "September";
		String october = "October";
		String november = "November";
		String december = "December";
		switch (Integer.valueOf(month)) {
		case 1:
			mon = january;
			break;
		case 2:
			mon = february;
			break;
		case 3:
			mon = march;
			break;
		case 4:
			mon = april;
			break;
		case 5:
			mon = may;
			break;
		case 6:
			mon = june;
			break;
		case 7:
			mon = july;
			break;
		case 8:
			mon = august;
			break;
		case 9:
			mon = september;
			break;
		case 10:
			mon = october;
			break;
		case 11:
			mon = november;
			break;
		case 12:
			mon = december;
			break;
		}
		// Gives e.g. "05    March    2023"; mon stays empty for a month outside 1 to 12.
		dateList.add(day + "    " + mon + "    " + year);
	}

	public void setEnglishTime(int year, int i1, int j1, String month,
			String day) {
		String mon = "";
		String january = "Jan";
		String february = "Feb";
		String march = "Mar";
		String april = "Apr";
		String may = "May";
		String june = "Jun";
		String july = "Jul";
		String august = "Aug";
		String september = "Sep";
		String october = "Oct";
		String november = "Nov";
		String december = "Dec";
		switch (Integer.valueOf(month)) {
		case 1:
			mon = january;
			break;
		case 2:
			mon = february;
			break;
		case 3:
			mon = march;
			break;
		case 4:
			mon = april;
			break;
		case 5:
			mon = may;
			break;
		case 6:
			mon = june;
			break;
		case 7:
			mon = july;
			break;
		case 8:
			mon = august;
			break;
		case 9:
			mon = september;
			break;
		case 10:
			mon = october;
			break;
		case 11:
			mon = november;
			break;
		case 12:
			mon = december;
			break;
		}
		

		// i1 and j1 are the numeric month and day, so getWeek receives e.g. "2023-3-5" and the
		// label becomes "Sun 05 Mar".
		dateList.add(getWeek(year + "-" + i1 + "-" + j1) + " " + day + " " + mon);
	}

	/**
	 * 获取当前系统时间
	 * 
	 * @return
	 */
	public String setGetSystemTime() {
		// Uses the device's default time zone, which sets the day boundary for the today match in
		// formatDate.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
		Date temp = new Date(System.currentTimeMillis());
		String systemTime = formatter.format(temp);
		return systemTime;
	}

	/**
	 * 根据日期字符串(yyyy-MM-dd)获取所在星期的字符串
	 *
	 * @param date
	 * @return
	 */
	private String getWeek(String date) {
		// This pattern still parses one-digit fields such as "2023-3-5", which is the form
		// formatDate passes in.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		if ("en".equals(mEns)) {
			String[] weeks = { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };
			Calendar calendar = Calendar.getInstance();
			try {
				calendar.setTime(format.parse(date));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes weeks
			// directly; after a ParseException the calendar still holds the current time, so
			// today's weekday is returned.
			int week_index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
			if (week_index < 0) {
				week_index = 0;
			}
			return weeks[week_index];

		} else {
			String[] weeks = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
			Calendar calendar = Calendar.getInstance();
			try {
				calendar.setTime(format.parse(date));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Same mapping as the English branch, into Chinese weekday names.
			int week_index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
			if (week_index < 0) {
				week_index = 0;
			}
			return weeks[week_index];
		}

	}

	/**
	 * Needs initDateTimePicker first, because the wheels and dateList are only created there.
	 */
	public String getTime() {
		StringBuffer sb = new StringBuffer();
		int currentItem = wv_hours.getCurrentItem();
		int currentItem2 = wv_mins.getCurrentItem();
		String hour = "";
		String minute = "";
		// Hour 8 and minute 5 become "08" and "05", giving e.g. "Sun 05 Mar  08:05".
		if (currentItem < 10) {
			hour = "0" + currentItem;
		} else {
			hour = String.valueOf(currentItem);
		}
		if (currentItem2 < 10) {
			minute = "0" + currentItem2;
		} else {
			minute = String.valueOf(currentItem2);
		}
		if (!hasSelectTime) {
			// The date wheel's item index maps straight into dateList because its adapter covers
			// the whole list starting at 0.
			sb.append(dateList.get(wv_year.getCurrentItem())).append("  ")
					.append(hour).append(":")
					.append(minute);
		} else {
			sb.append(dateList.get(wv_year.getCurrentItem())).append("  ")
			.append(hour).append(":")
			.append(minute);
		}
		return sb.toString();
	}
	
}
