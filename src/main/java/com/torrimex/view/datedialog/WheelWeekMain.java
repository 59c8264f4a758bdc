/*
 * Builds a date-and-time picker from three wheels found in a given view. The date wheel lists
 * every day of the two years before the current one and of the current year; hour (0–23) and
 * minute (0–59) wheels sit beside it. initDateTimePicker fills the date list through formatDate,
 * whose label style depends on SaveTemporaryData.General and the runtime language. It then
 * computes the list index of the starting date and positions all three wheels. The start comes
 * from the saved string SaveTemporaryData.ChuShiTime, parsed by the getm* methods, when that
 * string is non-empty, and otherwise from the system clock and the h and m arguments. getTime
 * reads the selected labels back and must run after initDateTimePicker.
 */
package com.torrimex.view.datedialog;

import com.zentario.mobile.view.datedialog.WWheelView;
import com.zentario.mobile.view.datedialog.WeekAdapter;
import com.zentario.mobile.view.datedialog.WNumericWheelAdapter;

import android.view.View;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.litesuits.android.async.Log;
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
     * Must be set before initDateTimePicker, which derives the wheel text size from it; if left at
     * 0, the size is 0.
     */
    public int screenheight;
    private boolean hasSelectTime;

    /**
     * Language code read once at construction; "en" selects English labels, and any other value
     * selects Chinese ones.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * Copy of the saved start time taken at construction; the getm* parsers read this copy, while
     * the empty checks in initDateTimePicker read the static field at call time.
     */
    private String time = SaveTemporaryData.ChuShiTime;

    /**
     * Date wheel labels in day order, so a wheel index is an index into this list; setEnglishTask
     * and setEnglishTime append to this field directly, not to a parameter.
     */
    List<String> dateList;

    public WheelWeekMain(View view, boolean hasSelectTime) {
        super();
        this.view = view;
        this.hasSelectTime = hasSelectTime;
        setView(view);
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * Expects the year as the first four characters of time.
     */
    public int getmYear() {
        return Integer.valueOf(time.substring(0, 4));

    }

    /**
     * Parses the text between the first and last '-', so the time must contain at least two
     * dashes.
     */
    public int getmMonth() {
        // Maps month m to m - 1, so January gives 0. Callers sum the days of months
        // 1..result to find where the target month starts.
        int month = Integer.valueOf(time.substring(time.indexOf("-") + 1, time.lastIndexOf("-")));
        String MONTH = String.valueOf(month);
        if ("01".equals(MONTH) || "1".equals(MONTH)) {
            month = 0;
        } else if ("02".equals(MONTH) || "2".equals(MONTH)) {
            month = 1;
        } else if ("03".equals(MONTH) || "3".equals(MONTH)) {
            month = 2;
        } else if ("04".equals(MONTH) || "4".equals(MONTH)) {
            month = 3;
        } else if ("05".equals(MONTH) || "5".equals(MONTH)) {
            month = 4;
        } else if ("06".equals(MONTH) || "6".equals(MONTH)) {
            month = 5;
        } else if ("07".equals(MONTH) || "7".equals(MONTH)) {
            month = 6;
        } else if ("08".equals(MONTH) || "8".equals(MONTH)) {
            month = 7;
        } else if ("09".equals(MONTH) || "9".equals(MONTH)) {
            month = 8;
        } else if ("10".equals(MONTH)) {
            month = 9;
        } else if ("11".equals(MONTH)) {
            month = 10;
        } else if ("12".equals(MONTH)) {
            month = 11;
        } else if ("01".equals(MONTH) || "1".equals(MONTH)) {
            month = 12;
        }


        return month;
    }

    /**
     * Reads exactly the two characters after the last '-', so the day must be written with two
     * digits.
     */
    public int getmDay() {
        return Integer.valueOf(time.substring(time.lastIndexOf("-") + 1, time.lastIndexOf("-") + 3));
    }

    /**
     * Strings of 12 characters or fewer count as having no time and give hour 0; otherwise the two
     * characters before the first ':' are the hour, so "08:30" gives 8.
     */
    public int getmHour() {
        if (time.length() > 12)
            return Integer.valueOf(time.substring(time.indexOf(":") - 2, time.indexOf(":"))).intValue();
        else
            return 0;
    }

    /**
     * Takes everything after the first ':' to the end as the minutes, so the string must end with
     * them; "08:30" gives 30.
     */
    public int getmMin() {
        if (time.length() > 12)
            return Integer.valueOf(time.substring(time.indexOf(":") + 1, time.length())).intValue();
        else
            return 0;
    }


    /**
     * h and m seed the hour and minute wheels only when no start time is saved; the date wheel is
     * seeded from the saved time or from the clock.
     */
    public void initDateTimePicker(int year, int month, int day, int h, int m) {
        wv_year = (WWheelView) view.findViewById(R.id.year);
        dateList = new ArrayList<String>();
        // Now, used for the year range of the list and, when no start time is saved, for the
        // starting date.
        Calendar c = Calendar.getInstance();
        int currentYear = c.get(Calendar.YEAR);

        // formatDate labels loop year i as i - 1, so the list covers the two years before the
        // current one and the current year, with 365 or 366 entries each.
        for (int i = currentYear - 1; i <= currentYear + 1; i++) {
            for (int j = 1; j < 13; j++) {
                if (j == 1 || j == 3 || j == 5 || j == 7 || j == 8 || j == 10
                        || j == 12) {
                    for (int k = 1; k < 32; k++) {
                        formatDate(dateList, i, j, k);
                    }
                } else if (j == 4 || j == 6 || j == 9 || j == 11) {
                    for (int l = 1; l < 31; l++) {
                        formatDate(dateList, i, j, l);
                    }
                } else if (j == 2) {
                    // Every February's length follows the leap rule of its shown year (i - 1). The
                    // index sum below uses the same rule, so the list and the index stay aligned.
                    if ((((i - 1) % 4 == 0) && ((i - 1) % 100 != 0)) || ((i - 1) % 400 == 0)) {
                        for (int l = 1; l < 30; l++) {
                            formatDate(dateList, i, j, l);
                        }
                    } else {
                        for (int l = 1; l < 29; l++) {
                            formatDate(dateList, i, j, l);
                        }
                    }
                }
            }
        }


        // 设置"年"的显示数据
        wv_year.setAdapter(new WeekAdapter(0, dateList.size(), dateList));
        wv_year.setCyclic(true);// 可循环滚动
        int new_Year = 0;
        int new_Month = 0;
        int new_Day = 0;
        // Calendar.MONTH is 0-based with January as 0, matching getmMonth, so both branches feed
        // the same month loop below.
        if ("".equals(SaveTemporaryData.ChuShiTime)) {
            new_Year = c.get(Calendar.YEAR);
            new_Month = c.get(Calendar.MONTH);
            new_Day = c.get(Calendar.DATE);
        } else {
            new_Year = getmYear();
            new_Month = getmMonth();
            new_Day = getmDay();
        }
        // index of the initially selected date within dateList
        int toDate = 0;
        // Adds the length of each listed year shown before new_Year (list year i is shown as i - 1).
        for (int i = currentYear - 1; i <= new_Year; i++) {
            for (int j = 1; j < 13; j++) {
                if (j == 1 || j == 3 || j == 5 || j == 7 || j == 8 || j == 10
                        || j == 12) {
                    toDate += 31;
                } else if (j == 4 || j == 6 || j == 9 || j == 11) {
                    toDate += 30;
                } else if (j == 2) {
                    if ((((i - 1) % 4 == 0) && ((i - 1) % 100 != 0)) || ((i - 1) % 400 == 0)) {
                        toDate += 29;
                    } else {
                        toDate += 28;
                    }
                }


            }
        }

        // Adds the full months before the starting month; because new_Month is 0-based, the value
        // 2 adds January and February.
        for (int w = 1; w < new_Month + 1; w++) {
            if (w == 1 || w == 3 || w == 5 || w == 7 || w == 8 || w == 10
                    || w == 12) {
                toDate += 31;
            } else if (w == 4 || w == 6 || w == 9 || w == 11) {
                toDate += 30;
            } else if (w == 2) {
                // February of the starting year follows new_Year's own leap rule.
                if (((new_Year % 4 == 0) && (new_Year % 100 != 0)) || (new_Year % 400 == 0)) {
                    toDate += 29;
                } else {
                    toDate += 28;
                }
            }
        }
        // Example for new_Year equal to currentYear, non-leap years throughout, new_Month 2 and
        // new_Day 15: 730 + 31 + 28 + 14 = 803.
        toDate += new_Day - 1;
        wv_year.setCurrentItem(toDate);// 初始化时显示的数据

        // getTime uses each wheel's index directly as the hour or minute, and setCurrentItem here
        // passes the value as that index.
        wv_hours = (WWheelView) view.findViewById(R.id.hour);
        wv_mins = (WWheelView) view.findViewById(R.id.mins);
        wv_hours.setAdapter(new WNumericWheelAdapter(0, 23));//设置时
        wv_hours.setCyclic(true);
        wv_hours.setLabel(" ");
        // Same empty check as for the date, so a saved time overrides h.
        if ("".equals(SaveTemporaryData.ChuShiTime)) {
            wv_hours.setCurrentItem(h);
        } else {
            wv_hours.setCurrentItem(getmHour());
        }

        wv_mins.setAdapter(new WNumericWheelAdapter(0, 59));//设置分
        wv_mins.setCyclic(true);
        wv_mins.setLabel(" ");
        if ("".equals(SaveTemporaryData.ChuShiTime)) {
            wv_mins.setCurrentItem(m);
        } else {
            wv_mins.setCurrentItem(getmMin());
        }

        // 设置字体大小
        int textSize = 0;
        // Integer division comes first, so a screenheight of 1920 gives 13 * 4 = 52.
        if (hasSelectTime) {
            textSize = (screenheight / 140) * 4;
        } else {
            textSize = (screenheight / 140) * 4;
        }
        wv_year.TEXT_SIZE = textSize;
        wv_hours.TEXT_SIZE = textSize;
        wv_mins.TEXT_SIZE = textSize;
    }

    /**
     * Appends one label for loop year i (shown as i - 1), month j and day k; the English paths
     * write to the dateList field, which is this same list when called from initDateTimePicker.
     */
    public void formatDate(List<String> dateList, int i, int j, int k) {
        String strM, strD;
        // Pads month and day to two digits, so 7 becomes "07".
        if (j <= 9) {
            strM = "0" + j;
        } else {
            strM = String.valueOf(j);
        }
        if (k <= 9) {
            strD = "0" + k;
        } else {
            strD = String.valueOf(k);
        }
        // General mode lists full dates that include the year; otherwise labels carry no year,
        // today gets its own label and every other day shows its weekday.
        if (SaveTemporaryData.General) {
            if ("en".equals(mEns)) {
                setEnglishTask(Integer.valueOf(i) - 1, strM, strD);
                Log.d("enDate::", Integer.valueOf(i) - 1, strM, strD);
            } else {
                Log.d("zwDate::", (Integer.valueOf(i) - 1) + "年" + "  " + strM + "月" + "  " + strD + "日" + " ");
                dateList.add((Integer.valueOf(i) - 1) + "年" + "  " + strM + "月" + "  " + strD + "日" + " ");
            }
        } else {
            // Built in the same year-month-day pattern as setGetSystemTime, so a plain string
            // comparison finds today.
            String mTime = (Integer.valueOf(i) - 1) + "年" + strM + "月" + strD + "日";
            Log.d("sfDate::", mTime);
            if (mTime.equals(setGetSystemTime())) {
                if ("en".equals(mEns)) {
                    dateList.add("    Today");
                } else {
                    dateList.add("    今天");
                }

            } else {
                if ("en".equals(mEns)) {
                    // Passes the shown year plus the unpadded month and day for the weekday
                    // lookup.
                    setEnglishTime(i - 1, j, k, strM, strD);
                } else {
                    // The label is the padded month and day followed by the weekday of that date
                    // in the shown year.
                    dateList.add(strM + "月" + strD + "日" + " " + getWeek((Integer.valueOf(i) - 1) + "-" + j + "-" + k));
                }
            }
        }
    }

    //en
    public void setEnglishTask(int y1, String strM, String strD) {
        // Appends the padded day, the full month name and the year y1 to the dateList field; the
        // name comes from the numeric value of strM, so "03" selects March.
        String Month = "";
        switch (Integer.valueOf(strM)) {
            case 1:
                Month = "Janurary";
                break;
            case 2:
                Month = "February";
                break;
            case 3:
                Month = "March";
                break;
            case 4:
                Month = "April";
                break;
            case 5:
                Month = "May";
                break;
            case 6:
                Month = "June";
                break;
            case 7:
                Month = "July";
                break;
            case 8:
                Month = "August";
                break;
            case 9:
                Month = "September";
                break;
            case 10:
                Month = "October";
                break;
            case 11:
                Month = "November";
                break;
            case 12:
                Month = "December";
                break;
        }
        dateList.add(strD + "    " + Month + "    " + y1);
    }

    //en
    public void setEnglishTime(int y1, int i, int j, String strM, String strD) {
        // Appends the weekday, the padded day and the three-letter month; i and j, the unpadded
        // month and day, only build the y-m-d string for getWeek.
        String Month = "";
        switch (Integer.valueOf(strM)) {
            case 1:
                Month = "Jan";
                break;
            case 2:
                Month = "Feb";
                break;
            case 3:
                Month = "Mar";
                break;
            case 4:
                Month = "Apr";
                break;
            case 5:
                Month = "May";
                break;
            case 6:
                Month = "Jun";
                break;
            case 7:
                Month = "Jul";
                break;
            case 8:
                Month = "Aug";
                break;
            case 9:
                Month = "Sep";
                break;
            case 10:
                Month = "Oct";
                break;
            case 11:
                Month = "Nov";
                break;
            case 12:
                Month = "Dec";
                break;
        }
        dateList.add(getWeek(y1 + "-" + i + "-" + j) + " " + strD + " " + Month);
    }


    /**
     * Today's date in the pattern formatDate builds, read from the system clock on each call, so
     * the Today label follows the clock at list-building time.
     */
    public String setGetSystemTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前系统时间
        return formatter.format(curDate);
    }

    /**
     * Maps a y-m-d string to a weekday name in the current language.
     */
    private String getWeek(String pTime) {
        String Week = "";
        // 根据日期得到星期几
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        if ("en".equals(mEns)) {
            String[] weekDays = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
            Calendar cal = Calendar.getInstance();
            // If parsing fails, the calendar keeps the current time, so the weekday of now is
            // returned.
            try {
                Date datet = f.parse(pTime);
                cal.setTime(datet);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 indexes the Sunday-first
            // array.
            int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
            if (w < 0)
                w = 0;
            Week = weekDays[w];
        } else {
            String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
            Calendar cal = Calendar.getInstance();
            try {
                Date datet = f.parse(pTime);
                cal.setTime(datet);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
            if (w < 0)
                w = 0;
            Week = weekDays[w];
        }

        return Week;
    }

    /**
     * Joins the selected date label with zero-padded HH:mm, so hour 8 and minute 5 append "
     * 08:05"; the wheels and dateList are assigned only in initDateTimePicker, so call that first.
     */
    public String getTime() {
        StringBuffer sb = new StringBuffer();

        int hour = wv_hours.getCurrentItem();
        int minute = wv_mins.getCurrentItem();
        String strHour;
        String strMin;
        if (hour <= 9) {
            strHour = "0" + hour;
        } else {
            strHour = String.valueOf(hour);
        }
        if (minute <= 9) {
            strMin = "0" + minute;
        } else {
            strMin = String.valueOf(minute);
        }
        if (!hasSelectTime) {
            // The date wheel's index selects the label in dateList, so the adapter and the list
            // must stay in the same order.
            sb.append(dateList.get(wv_year.getCurrentItem())).append("  " + strHour).append(":" + strMin);
        } else {
            sb.append(dateList.get(wv_year.getCurrentItem())).append("  " + strHour).append(":" + strMin);
        }
        return sb.toString();
    }
}
