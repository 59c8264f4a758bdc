/*
 * A bottom-anchored dialog with year, month and day wheels that lets the user pick a date between
 * two "yyyy-MM-dd" bounds and hands the result to ResultData as a "yyyy-MM-dd" string. The
 * constructor parses the bounds, builds the dialog and wires the views. show(time) derives the
 * bound fields, fills the three lists, preselects a date and displays the dialog. Changing the
 * year or month calls updateMonthAndDay, which rebuilds the month and day lists so only dates
 * inside the bounds can be picked. The three lists are cleared and refilled in place by initTimer
 * and updateMonthAndDay, and the wheels are fed from them.
 */
package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zentario.cloudframe.util.DateUtils;
import com.zentario.mobile.R;
import com.zyyoona7.wheel.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * 年月日选择弹窗
 */
public class CustomDatePicker2Dialog {
    private static final int MAX_MONTH = 12;
    private WheelView yearWheel, mouthWheel, dayWheel;
    private TextView tvCancle, tvSelect, textViewTime;
    private ResultData resultData;
    private Context context;
    private Dialog datePickerDialog;
    private Calendar startCalendar;
    private Calendar endCalendar;
    /**
     * This is a scratch calendar. It is moved to day 1 of the selected month so getActualMaximum
     * gives that month's length.
     */
    private Calendar selectedCalender;   //选中的时间
    private int startYear;   //设置起始时间
    private int startMonth;
    private int startDay;

    private int endYear;   //设置终止时间
    private int endMonth;
    private int endDay;

    /**
     * These flags are tested in order in initTimer, so spanYear wins. spanDay is used only when
     * the year and month are equal but the days differ.
     */
    private boolean spanYear;
    private boolean spanMon;
    private boolean spanDay;
    private ArrayList<String> yearlist, mouthlist, daylist;

    /**
     * If either bound fails to parse, its calendar keeps the current time. show then compares the
     * two calendars as they stand.
     */
    public CustomDatePicker2Dialog(Context context, String startdate, String enddate, ResultData resultData) {
        this.context = context;
        this.resultData = resultData;
        selectedCalender = Calendar.getInstance();
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

        try {
            startCalendar.setTime(sdf.parse(startdate));
            endCalendar.setTime(sdf.parse(enddate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        initDialog();
        initView();
    }

    private void initDialog() {
        if (datePickerDialog == null) {
            datePickerDialog = new Dialog(context, R.style.time_dialog);
            datePickerDialog.setCancelable(false);
            datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            datePickerDialog.setContentView(R.layout.custom_date_picker_new2);//加载dialog的布局文件
            Window window = datePickerDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            window.setBackgroundDrawable(new BitmapDrawable());
            //获取屏幕宽度
            DisplayMetrics displayMetrics = new DisplayMetrics();
            m.getDefaultDisplay().getMetrics(displayMetrics);
            WindowManager.LayoutParams p = window.getAttributes();
            // The dialog is the full screen width minus 50 px.
            p.width = displayMetrics.widthPixels - 50;
            window.setAttributes(p);
        }
    }

    private void initView() {
        textViewTime = datePickerDialog.findViewById(R.id.textViewTime);
        yearWheel = datePickerDialog.findViewById(R.id.year_wheel);
        mouthWheel = datePickerDialog.findViewById(R.id.mouth_wheel);
        dayWheel = datePickerDialog.findViewById(R.id.day_wheel);
        tvCancle = datePickerDialog.findViewById(R.id.tv_cancle);
        tvSelect = datePickerDialog.findViewById(R.id.tv_select);

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog.dismiss();
            }
        });
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The year is unpadded, while the month and day come from formatTimeUnit and
                    // are zero-padded, giving for example "...-03-05".
                    String time = yearWheel.getSelectedItemData() + "-" + mouthWheel.getSelectedItemData() + "-" + dayWheel.getSelectedItemData();
                    resultData.gettime(time);
                    datePickerDialog.dismiss();
            }
        });
        // Only a year or month change alters which months and days are valid, so day changes need
        // no listener.
        WheelView.OnItemSelectedListener onYearOrMonthSelected = new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelView wheelView, Object data, int position) {
                updateMonthAndDay();
            }
        };
        yearWheel.setOnItemSelectedListener(onYearOrMonthSelected);
        mouthWheel.setOnItemSelectedListener(onYearOrMonthSelected);
    }

    /**
     * Rebuilds the month list for the selected year and the day list for the selected month, keeping
     * the selected month and day where they are still in range.
     */
    private void updateMonthAndDay() {
        int year = Integer.parseInt((String) yearWheel.getSelectedItemData());
        String month = (String) mouthWheel.getSelectedItemData();
        String day = (String) dayWheel.getSelectedItemData();
        mouthlist.clear();
        // Months start at startMonth in the start year, else at 1. They end at endMonth in the end
        // year, else at 12. For example, with start month 3 and the start year selected, the list
        // is 03..12.
        for (int i = year == startYear ? startMonth : 1; i <= (year == endYear ? endMonth : MAX_MONTH); i++) { // 月
            mouthlist.add(formatTimeUnit(i));
        }
        mouthWheel.setData(mouthlist);
        // The previous month is selected again by its text. The month is read back afterwards, so
        // the day range follows the month actually shown.
        mouthWheel.setSelectedItemPosition(mouthlist.indexOf(month));
        int mon = Integer.parseInt((String) mouthWheel.getSelectedItemData());
        // Calendar months are 0-based, hence mon - 1. Day 1 keeps the set from rolling into the
        // next month.
        selectedCalender.set(year, mon - 1, 1);
        daylist.clear();
        // Days are clipped to startDay in the start month and to endDay in the end month;
        // otherwise they run to the month's real length. For example, February gives 28 or 29
        // days, and start day 15 in start month 3 gives 15..31.
        for (int i = year == startYear && mon == startMonth ? startDay : 1; i <= (year == endYear && mon == endMonth ? endDay : selectedCalender.getActualMaximum(Calendar.DAY_OF_MONTH)); i++) { // 日
            daylist.add(formatTimeUnit(i));
        }
        dayWheel.setData(daylist);
        dayWheel.setSelectedItemPosition(daylist.indexOf(day));
    }


    public void show(String time) {
        // Nothing is shown unless start is strictly earlier than end.
        if (startCalendar.getTime().getTime() < endCalendar.getTime().getTime()) {
            initParameter();
            initTimer();
            setSelectedTime(time);
            datePickerDialog.show();
        }
    }

    /**
     * 赋值部分时间属性
     **/
    private void initParameter() {
        startYear = startCalendar.get(Calendar.YEAR);
        // +1 turns Calendar's 0-based month into the 1-12 values used for the labels.
        startMonth = startCalendar.get(Calendar.MONTH) + 1;
        startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
        endYear = endCalendar.get(Calendar.YEAR);
        endMonth = endCalendar.get(Calendar.MONTH) + 1;
        endDay = endCalendar.get(Calendar.DAY_OF_MONTH);
        // 判断逻辑
        spanYear = startYear != endYear;
        spanMon = !spanYear && startMonth != endMonth;
        spanDay = !spanMon && startDay != endDay;
        selectedCalender.setTime(startCalendar.getTime());
    }

    private void initArrayList() {
        if (yearlist == null) {
            yearlist = new ArrayList<>();
        }
        if (mouthlist == null) {
            mouthlist = new ArrayList<>();
        }
        if (daylist == null) {
            daylist = new ArrayList<>();
        }
        yearlist.clear();
        mouthlist.clear();
        daylist.clear();
    }

    /**
     * The initial lists assume the start date is selected. In the year-spanning case that gives
     * months from startMonth to 12 and days from startDay to the end of the start month.
     * setSelectedTime then rebuilds them for the chosen date.
     */
    private void initTimer() {
        initArrayList();
        if (spanYear) {
            for (int i = startYear; i <= endYear; i++) { // 年
                yearlist.add(String.valueOf(i));
            }
            for (int i = startMonth; i <= MAX_MONTH; i++) { // 月
                mouthlist.add(formatTimeUnit(i));
            }
            for (int i = startDay; i <= startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) { // 日
                daylist.add(formatTimeUnit(i));
            }
        } else if (spanMon) {
            yearlist.add(String.valueOf(startYear));
            for (int i = startMonth; i <= endMonth; i++) { // 月
                mouthlist.add(formatTimeUnit(i));
            }
            for (int i = startDay; i <= startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) { // 日
                daylist.add(formatTimeUnit(i));
            }
        } else if (spanDay) {
            yearlist.add(String.valueOf(startYear));
            mouthlist.add(formatTimeUnit(startMonth));
            for (int i = startDay; i <= endDay; i++) { // 日
                daylist.add(formatTimeUnit(i));
            }
        }
        loadComponent();
    }


    /**
     * Pads to two digits, so 5 becomes "05" and 12 stays "12", matching the month strings built
     * elsewhere.
     */
    private String formatTimeUnit(int unit) {
        return unit < 10 ? "0" + String.valueOf(unit) : String.valueOf(unit);
    }

    /**
     * 加载控件
     **/
    private void loadComponent() {
        yearWheel.setData(yearlist);
        mouthWheel.setData(mouthlist);
        dayWheel.setData(daylist);
    }

    /**
     * An empty or invalid time falls back to today. The year is selected and the lists rebuilt
     * before the month is looked up, because the month list depends on the year; the same holds
     * for month before day. A part not found in its list leaves that wheel unchanged, and a parse
     * failure returns with the selection made so far.
     */
    public void setSelectedTime(String time) {
        if (TextUtils.isEmpty(time) || !isValidDate(time, "yyyy-MM-dd")) {
            time = DateUtils.getNow("yyyy-MM-dd");
        }
        String[] arr = time.split("-");
        if (arr.length < 3) {
            return;
        }
        try {
            int yearIndex = yearlist.indexOf(String.valueOf(Integer.parseInt(arr[0])));
            if (yearIndex >= 0) {
                yearWheel.setSelectedItemPosition(yearIndex);
                updateMonthAndDay();
            }
            int montherIndex = mouthlist.indexOf(formatTimeUnit(Integer.parseInt(arr[1])));
            if (montherIndex >= 0) {
                mouthWheel.setSelectedItemPosition(montherIndex);
                updateMonthAndDay();
            }
            int dayIndex = daylist.indexOf(formatTimeUnit(Integer.parseInt(arr[2])));
            if (dayIndex >= 0) {
                dayWheel.setSelectedItemPosition(dayIndex);
            }
        } catch (Exception e) {
            return;
        }
    }
    public interface ResultData {
        void gettime(String time);
    }

    /**
     * With setLenient(false), field values out of range, such as month 13 or day 32, make parse
     * throw, and this returns false.
     */
    private boolean isValidDate(String date, String formatStr) {
        boolean valid = true;
        SimpleDateFormat format = new SimpleDateFormat(formatStr, Locale.CHINA);
        try{
            format.setLenient(false);
            format.parse(date);
        }catch (Exception e){
            valid = false;
        }
        return valid;
    }
}
