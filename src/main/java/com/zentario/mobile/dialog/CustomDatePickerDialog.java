/*
 * Builds a bottom-anchored dialog with three wheels: hours 01 to 12, minutes in 5-minute steps,
 * and AM/PM. It hands the chosen time back through ResultData as text such as "03:15 pm". The
 * constructor parses the start and end dates and builds the dialog and its views once. Each call
 * to show refills the wheel data and preselects a time, and the dialog opens only when the start
 * date is earlier than the end date. Cancel only dismisses the dialog; select reports the wheels'
 * values and then dismisses.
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

public class CustomDatePickerDialog {

    private Context context;

    private Dialog datePickerDialog;
    private WheelView hourWheel, ampmWheel, minWheel;
    private TextView tvCancle, tvSelect,textViewTime;

    /**
     * All three calendars start at the moment of construction, and selectedCalender is reset to
     * the start date on every show.
     */
    private Calendar selectedCalender;
    /**
     * If startTime fails to parse, the exception skips the endTime parse too, so both bounds keep
     * their getInstance time.
     */
    private   Calendar startCalendar;
    private   Calendar endCalendar;

    private int startYear, startMonth, startDay;
    private int endYear, endMonth, endDay;
    private boolean spanYear, spanMon, spanDay;
    private static final int MAX_MONTH = 12;
    private ArrayList<String> hour;
    private ArrayList<String> minter;
    private ArrayList<String> ampm;
    private ResultData resultData;

    public interface ResultData {
        void gettime(String data);
    }


    /**
     * Both date strings use the yyyy-MM-dd pattern and only their date part is kept; resultData
     * receives the formatted time when select is tapped.
     */
    public CustomDatePickerDialog(Context context, String startTime, String endTime, ResultData resultData) {
        this.context = context;
        this.resultData = resultData;
        selectedCalender = Calendar.getInstance();
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
            startCalendar.setTime(df.parse(startTime));
            endCalendar.setTime(df.parse(endTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // initDialog must run first, because initView looks its views up inside the dialog's
        // content view.
        initDialog();
        initView();
    }

    private void initDialog() {
        // The null guard builds the dialog and window only once per instance.
        if (datePickerDialog == null) {
            datePickerDialog = new Dialog(context, R.style.time_dialog);
            // With cancelable off, the back key does not close the dialog; only the two buttons
            // do.
            datePickerDialog.setCancelable(false);
            datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            datePickerDialog.setContentView(R.layout.custom_date_picker_new);
            Window window = datePickerDialog.getWindow();
            window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // An empty BitmapDrawable draws nothing, so the theme's window background is replaced
            // by a blank one.
            window.setBackgroundDrawable(new BitmapDrawable());
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is in raw pixels, not dp: on a 1080-pixel-wide screen the dialog is 1030
            // pixels wide.
            lp.width = dm.widthPixels - 50; // 设置宽度
            window.setAttributes(lp);
        }
    }

    private void initView() {
        textViewTime = (TextView) datePickerDialog.findViewById(R.id.textViewTime);
        hourWheel =  (WheelView) datePickerDialog.findViewById(R.id.hour_wheel);
        minWheel =  (WheelView) datePickerDialog.findViewById(R.id.min_wheel);
        ampmWheel =  (WheelView) datePickerDialog.findViewById(R.id.ampm_wheel);
        tvCancle = (TextView) datePickerDialog.findViewById(R.id.tv_cancle);
        tvSelect = (TextView) datePickerDialog.findViewById(R.id.tv_select);

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePickerDialog.dismiss();
            }
        });

        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The value stays "am" when the wheel holds neither "AM" nor "PM".
                String amPm = "am";
                if ("AM".equals(ampmWheel.getSelectedItemData())) {
                    amPm = "am";
                } else if ("PM".equals(ampmWheel.getSelectedItemData())) {
                    amPm = "pm";
                }
                // Produces text like "03:15 pm" from hour "03", minute "15" and PM, always with a
                // lowercase marker.
                String timer = hourWheel.getSelectedItemData() + ":" + minWheel.getSelectedItemData() + " " + amPm;
                resultData.gettime(timer);
                datePickerDialog.dismiss();
            }
        });
    }


    /**
     * 起止日期有效时显示对话框，并选中指定时间
     */
    public void show(String  selectedTime) {
        // If the start is equal to or after the end, the call does nothing and no dialog appears.
        if (startCalendar.getTime().getTime() < endCalendar.getTime().getTime()) {
            // The order matters: the lists must be filled by initTimer before setSelectedTime
            // searches the hour list for a match.
            initParameter();
            initTimer();
            setSelectedTime(selectedTime);
            datePickerDialog.show();
        }
    }


    private void initParameter() {
        startYear = startCalendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get 1 to 12.
        startMonth = startCalendar.get(Calendar.MONTH) + 1;
        startDay = startCalendar.get(Calendar.DAY_OF_MONTH);

        endYear = endCalendar.get(Calendar.YEAR);
        endMonth = endCalendar.get(Calendar.MONTH) + 1;
        endDay = endCalendar.get(Calendar.DAY_OF_MONTH);

        spanYear = startYear != endYear;
        spanMon = !spanYear && startMonth != endMonth;
        spanDay = !spanMon && startDay != endDay;

        selectedCalender.setTime(startCalendar.getTime());
    }

    /**
     * 实例化Array数据
     */
    private void initArrayList() {
        // The lists are created on the first call and cleared on later ones, so repeated show
        // calls do not append duplicate entries.
        if (hour == null) {
            hour = new ArrayList<>();
        }
        if (minter == null) {
            minter = new ArrayList<>();
        }
        if (ampm == null) {
            ampm = new ArrayList<>();
        }
        hour.clear();
        minter.clear();
        ampm.clear();
    }

    /**
     * 生成时（1-12）、分（每5分钟）和上下午数据
     */
    private void initTimer() {
        initArrayList();
        // Fills the hour list with "01" through "12".
        for (int i = 1; i < 13; i++) {
            hour.add(formatTimeUnit(i));
        }
        // Fills the minute list with i*5 for i = 0 to 11, giving "00", "05", up to "55".
        for (int i = 0; i < 12; i++) {
            minter.add(formatTimeUnit(i * 5));
        }

        ampm.add("AM");
        ampm.add("PM");
        loadComponent();
    }

    /**
     * 不足两位时补零
     *
     * @param unit
     * @return
     */

    private String formatTimeUnit(int unit) {
        // Pads values below 10 with a zero, so 7 gives "07" and 12 gives "12".
        return unit < 10 ? "0" + String.valueOf(unit) : String.valueOf(unit);
    }


    /**
     * 加载滑动控件，包括时、分、上下午
     */
    private void loadComponent() {
        // Hands each wheel its freshly built list; this runs on every show, after initArrayList
        // has cleared the lists.
        this.hourWheel.setData(hour);
        this.minWheel.setData(minter);
        this.ampmWheel.setData(ampm);
    }

    /**
     * 设置选中的时间
     *
     * @param time
     */
    public void setSelectedTime(String time) {
        // The check uses non-lenient English parsing with "hh:mm aa", so a null, empty or
        // unparseable string is replaced by the current time in the same format.
        if (TextUtils.isEmpty(time)  || !isValidDate(time, "hh:mm aa")){ // 若指定时间为空或者指定时间不合法，则显示当前时间
            time = DateUtils.getNow("hh:mm aa");
        }
        // "03:15 PM" splits into "03:15" and "PM". With fewer than two parts, the method returns
        // and the wheels keep their positions.
        String[] times = time.split(" ");//时分、上下午
        if (times.length < 2) {
            return;
        }
        String[] times2 = times[0].split(":");//时、分
        if (times2.length < 2) {
            return;
        }

        int hourIndex = 0;
        int minterIndex = 0;
        int ampmIndex = 0;
        try {

            // A single-digit hour is padded before matching, so "3" matches "03"; no match falls back to index 0 ("01").
            for (int i = 0; i < hour.size(); i++) {
                if (hour.get(i).equals(times2[0].length() == 1 ? "0" + times2[0] : times2[0])) {
                    hourIndex = i;
                }
            }
            hourWheel.setSelectedItemPosition(hourIndex);


            //分的选择
            if ("00".equals(times2[1]) || "01".equals(times2[1]) || "02".equals(times2[1]) || "03".equals(times2[1])
                    || "04".equals(times2[1])) {
                minterIndex = 0;
            } else if ("05".equals(times2[1]) || "06".equals(times2[1]) || "07".equals(times2[1])
                    || "08".equals(times2[1]) || "09".equals(times2[1])) {
                minterIndex = 1;
            } else {
                int m = Integer.parseInt(times2[1]);
                for (int i = 2; i < 12; i++) {
                    if (i * 5 <= m && m < (i + 1) * 5) {
                        minterIndex = i;
                    }
                }
            }
            minWheel.setSelectedItemPosition(minterIndex);
            //上下午的选择
            if ("am".equals(times[1]) || "AM".equals(times[1])) {
                ampmIndex = 0;
            } else if ("pm".equals(times[1]) || "PM".equals(times[1])) {
                ampmIndex = 1;
            }
            ampmWheel.setSelectedItemPosition(ampmIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 验证日期合法性
     * @param inDate
     * @param fmt
     * @return
     */
    private boolean isValidDate(String inDate , String fmt) {

        // The English locale makes "AM"/"PM" match whatever the device language is. The
        // non-lenient setting rejects out-of-range fields instead of rolling them over.
        SimpleDateFormat format = new SimpleDateFormat(fmt, Locale.ENGLISH);
        try {
            format.setLenient(false);
            format.parse(inDate);
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

}
