/*
 * Builds an AlertDialog with year, month, day, hour and minute wheels that start at the current
 * date and time. The chosen value is written into the given TextView as "yyyy-MM-dd HH:mm". Wheel
 * positions are offsets: year index 0 is 1950, month and day index 0 is 1, and the hour and minute
 * indexes equal their values. When a scroll of the year, month or day wheel ends, the day wheel is
 * rebuilt for the selected year and month.
 */
package com.zentario.mobile.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.datetime.NumericWheelAdapter;
import com.zentario.mobile.util.datetime.OnWheelScrollListener;
import com.zentario.mobile.util.datetime.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/*
 * 选择日期时间控件类
 */
public class DatetimePickDialog {
    private Activity activity;
    private LayoutInflater inflater = null;
    private AlertDialog dialog;
    private TextView datetime, showtime;
    private String title;
    private WheelView year;
    private WheelView month;
    private WheelView day;
    private WheelView hour;
    private WheelView mins;
    /**
     * The language is read once when the object is created; "en" gives English wheel labels, and
     * any other value gives Chinese labels.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    /**
     * The dialog passed in is replaced when ShowDatetimeDialog runs.
     */
    public DatetimePickDialog(Activity activity, String title, TextView datetime, AlertDialog dialog, LayoutInflater inflater) {
        this.activity = activity;
        this.title = title;
        this.datetime = datetime;
        this.dialog = dialog;
        this.inflater = inflater;
    }

    public AlertDialog ShowDatetimeDialog() {
        // The field is reassigned to the shown dialog, and the button listeners read this field at
        // click time, so they dismiss this instance.
        dialog = new AlertDialog.Builder(activity).setTitle(title).setView(getDateTimePick()).show();
        return dialog;
    }

    private View getDateTimePick() {
        final Calendar c = Calendar.getInstance();
        int curYear = c.get(Calendar.YEAR);
        int curMonth = c.get(Calendar.MONTH) + 1;//通过Calendar算出的月数要+1
        int curDate = c.get(Calendar.DATE);
        int curhour = c.get(Calendar.HOUR_OF_DAY);
        int curmins = c.get(Calendar.MINUTE);
        View datetimepick = inflater.inflate(R.layout.datatimepick, null);

        showtime = (TextView) datetimepick.findViewById(R.id.show_datetime);

        year = (WheelView) datetimepick.findViewById(R.id.datatime_year);
        // Years run from 1950 through the current year plus 20, so the current year Y sits at
        // index Y - 1950.
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(1950, curYear + 20);
        year.setAdapter(numericWheelAdapter1);
        if ("en".equals(mEns)) {
            year.setLabel("year");
        } else {
            year.setLabel("年");
        }// 添加文字
        year.setCyclic(true);//是否可循环滑动
        year.addScrollingListener(scrollListener);

        month = (WheelView) datetimepick.findViewById(R.id.datatime_month);
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1, 12, "%02d");
        month.setAdapter(numericWheelAdapter2);
        if ("en".equals(mEns)) {
            month.setLabel("month");
        } else {
            month.setLabel("月");
        }
        month.setCyclic(true);
        month.addScrollingListener(scrollListener);

        day = (WheelView) datetimepick.findViewById(R.id.datatime_day);
        // The day wheel gets its adapter for the current month before setCurrentItem, so that day
        // indexes up to the month's length exist.
        initDay(curYear, curMonth);
        if ("en".equals(mEns)) {
            day.setLabel("mark");
        } else {
            day.setLabel("号");
        }
        day.setCyclic(true);
        day.addScrollingListener(scrollListener);

        // Indexes subtract each adapter's first value: 1950 for years and 1 for months and days.
        year.setCurrentItem(curYear - 1950);
        month.setCurrentItem(curMonth - 1);
        day.setCurrentItem(curDate - 1);

        hour = (WheelView) datetimepick.findViewById(R.id.datatime_hour);
        NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(0, 23, "%02d");
        hour.setAdapter(numericWheelAdapter3);
        if ("en".equals(mEns)) {
            hour.setLabel("hour");
        } else {
            hour.setLabel("时");
        }
        hour.setCyclic(true);

        mins = (WheelView) datetimepick.findViewById(R.id.datatime_mins);
        NumericWheelAdapter numericWheelAdapter4 = new NumericWheelAdapter(0, 59, "%02d");
        mins.setAdapter(numericWheelAdapter4);
        if ("en".equals(mEns)) {
            mins.setLabel("minute");
        } else {
            mins.setLabel("分");
        }
        mins.setCyclic(true);

        // Hour and minute adapters start at 0, so the current values serve directly as indexes.
        hour.setCurrentItem(curhour);
        mins.setCurrentItem(curmins);

        Button bt = (Button) datetimepick.findViewById(R.id.datatime_set);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reverses the offsets: month index 2 becomes 3 and is written as "03".
                int iyear = year.getCurrentItem() + 1950;
                int imonth = month.getCurrentItem() + 1;
                int iday = day.getCurrentItem() + 1;
                int ihour = hour.getCurrentItem();
                int imin = mins.getCurrentItem();
                // Zero-padding keeps the text at a fixed "yyyy-MM-dd HH:mm" shape, for example a
                // month of 3 and a minute of 5 give "-03-" and ":05".
                String dateTime = iyear + "-" + zero(imonth) + "-" + zero(iday) + " " + zero(ihour) + ":" + zero(imin);
                datetime.setText(dateTime);
                dialog.dismiss();
            }
        });
        Button cl = (Button) datetimepick.findViewById(R.id.datatime_cancel);
        cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return datetimepick;
    }

    /**
     * Only the year, month and day wheels register this listener, so scrolling hours or minutes
     * never rebuilds the day wheel.
     */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            int n_year = year.getCurrentItem() + 1950;//年
            int n_month = month.getCurrentItem() + 1;//月

            // A new adapter is built for the selected year and month, so the number of days
            // follows the month, such as 31 for month 1 and 30 for month 4.
            initDay(n_year, n_month);
            String dateTime = (year.getCurrentItem() + 1950) + "-" + zero(month.getCurrentItem() + 1)
                    + "-" + zero(day.getCurrentItem() + 1) + " " + zero(hour.getCurrentItem())
                    + ":" + zero(mins.getCurrentItem());
        }
    };

    private void initDay(int arg1, int arg2) {
        day.setAdapter(new NumericWheelAdapter(1, getDay(arg1, arg2), "%02d"));
    }

    /**
     * Months 1, 3, 5, 7, 8, 10 and 12 give 31; month 2 gives 29 when the year divides by 4,
     * otherwise 28; every other month gives 30.
     */
    private int getDay(int year, int month) {
        int day = 30;
        boolean flag = false;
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

    /**
     * Parses dateString with dateFormat; on a parse failure, the calendar keeps the current time.
     * DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and each value appends its own character
     * to the prefix.
     */
    private String getWeek(String time, SimpleDateFormat dateFormat, String dateString) {
        String Week = "星期";
        Calendar c = Calendar.getInstance();

        try {
            c.setTime(dateFormat.parse(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            Week += "天";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            Week += "一";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            Week += "二";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            Week += "三";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            Week += "四";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            Week += "五";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            Week += "六";
        }
        return Week;
    }

    /**
     * Pads to two digits: 5 gives "05", while 12 gives "12" unchanged.
     */
    public String zero(int time) {
        return time < 10 ? "0" + time : "" + time;
    }

}
