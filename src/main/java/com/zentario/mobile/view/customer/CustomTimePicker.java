/*
 * Builds a bottom-anchored dialog for picking a time of day from scrolling wheels, and hands the
 * chosen time as a string to a ResultHandler when Confirm is tapped. The constructor creates the
 * dialog, looks up its views, localises the labels and fills the wheels. show() then attaches the
 * selection listeners, applies the passed time through setSelectedTime and displays the dialog.
 * The wheel listeners and setSelectedTime both write the shared currentHour, currentMin and
 * currentAmPm fields and refresh the title, and Confirm reads those fields. When the runtime
 * country code is "USA" the hours run 01-12 with an AM/PM wheel; otherwise they run 00-23 with no
 * AM/PM.
 */
package com.zentario.mobile.view.customer;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentario.cloudframe.util.DateUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 仿iphone带确认取消选择时间控件
 *
 */
public class CustomTimePicker {

    /**
     * Bit flags: the values are powers of two, so they can be added into a mask such as
     * scrollUnits and tested with &.
     */
    public enum SCROLL_TYPE {
        HOUR(0x01), MINUTE(0x02);
        public int value;

        private SCROLL_TYPE(int value) {
            this.value = value;
        }
    }

    private DatePickerView hour_pv, minute_pv, ampm_pv, ampm_pv_us; // 添加的上下午滚轮
    /**
     * Wheel contents, rebuilt by initTimer. minute holds the four quarter-hour labels twice, and
     * ampm and ampm_us hold their two labels four times over, so index 1 is the afternoon entry in
     * both.
     */
    private ArrayList<String> hour, minute, ampm, ampm_us;
    private int mint;
    private Dialog datePickerDialog;
    private TextView dHour, dMinute;
    private TextView tv_cancle, tv_select, hour_text, minute_text;
    private Context context;
    /**
     * Language code read once at construction. Only the exact value "en" selects English labels
     * and the English AM/PM wheel; any other value gives Chinese.
     */
    public String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * Mask of the wheels allowed to scroll: 0x01 + 0x02 = 3 enables both hour and minute, and
     * executeScroll tests each bit.
     */
    private int scrollUnits = SCROLL_TYPE.HOUR.value + SCROLL_TYPE.MINUTE.value;
    private ResultHandler handler;
    private boolean canAccess = false;
    TextView titleTime;
    /**
     * Current selection, read by the title and by Confirm. The defaults match index 0 of each
     * wheel as selected in loadComponent, and initTimer resets currentHour to "01" for USA.
     */
    private String currentHour = "00";
    private String currentMin = "00";
    private String currentAmPm = "AM";   // 决定上下午显示

    private RelativeLayout ampmlayout;  // 美国段上下午layout(中文显示)
    private RelativeLayout ampmlayout_us;  // 美国段上下午layout(英文显示)

    private String initTime = "";   // 保存初始化传入的时间

    /**
     * Builds everything up front, so the wheels already hold data before show(); the listeners are
     * attached only by show().
     */
    public CustomTimePicker(Context context, String time, ResultHandler resultHandler) {
        super();
        this.canAccess = true;
        this.initTime = time;   // 记录初始化时间
        this.context = context;
        this.handler = resultHandler;
        initDialog();
        initView();
    }

    private void initDialog() {
        if (datePickerDialog == null) {
            // Not cancelable, so the back key does not close the dialog; only the Cancel and
            // Confirm handlers dismiss it.
            datePickerDialog = new Dialog(context, R.style.time_dialog);
            datePickerDialog.setCancelable(false);
            // The no-title feature must be requested before setContentView, because Android
            // rejects window feature requests once content has been set.
            datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            datePickerDialog.setContentView(R.layout.custom_date_picker_time);

            Window window = datePickerDialog.getWindow();

            // 显示在底部
            window.setGravity(Gravity.BOTTOM);

            // 获取手机屏幕宽度
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

            // Replaces the style's window background with an empty drawable, then sizes the window
            // to the screen width less 50 pixels; for example, 1080 px gives 1030 px.
            window.setBackgroundDrawable(new BitmapDrawable());
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = dm.widthPixels - 50;
            window.setAttributes(params);
        }
    }

    /**
     * Binds views from the dialog's layout, so initDialog must have run first. It then picks which
     * AM/PM wheel is visible and ends by filling the wheels.
     */
    private void initView() {
        titleTime = (TextView) datePickerDialog.findViewById(R.id.textViewTime);
        ampmlayout = (RelativeLayout) datePickerDialog.findViewById(R.id.ampm_layout);
        ampm_pv = (DatePickerView) datePickerDialog.findViewById(R.id.am_pm);  // 美国段上下午滚轮(中文)
        ampmlayout_us = (RelativeLayout) datePickerDialog.findViewById(R.id.ampm_usa_layout); // 美国段上下午 layout(英文显示)
        ampm_pv_us = (DatePickerView) datePickerDialog.findViewById(R.id.am_pm_usa);  // 美国段上下午滚轮(英文)
        hour_pv = (DatePickerView) datePickerDialog.findViewById(R.id.hour_pv);
        minute_pv = (DatePickerView) datePickerDialog.findViewById(R.id.minute_pv);
        tv_cancle = (TextView) datePickerDialog.findViewById(R.id.tv_cancle);
        tv_select = (TextView) datePickerDialog.findViewById(R.id.tv_select);
        hour_text = (TextView) datePickerDialog.findViewById(R.id.hour_text);
        minute_text = (TextView) datePickerDialog.findViewById(R.id.minute_text);

        // 根据中英文、国家进行显示适配

        if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())
                && "USA".equals(RunTimeManager.getInstance().getCountryCode())) { // 美国客户
            // USA customers see exactly one AM/PM wheel: English labels when the language is "en",
            // Chinese labels otherwise. Other countries see neither wheel.
            if ("en".equals(mEns)) { // 美国英文版加载
                ampmlayout_us.setVisibility(View.VISIBLE);
                ampmlayout.setVisibility(View.GONE);
            } else { // 美国中文版加载
                ampmlayout.setVisibility(View.VISIBLE);
                ampmlayout_us.setVisibility(View.GONE);
            }
        } else {
            ampmlayout.setVisibility(View.GONE);
            ampmlayout_us.setVisibility(View.GONE);
        }


        if ("en".equals(mEns)) {
            hour_text.setText("H");
            minute_text.setText("M");
            tv_cancle.setText("Cancel");
            tv_select.setText("Confirm");
        } else {
            hour_text.setText("时");
            minute_text.setText("分");
            tv_cancle.setText("取消");
            tv_select.setText("确定");
        }
        // 添加取消和确定按钮点击
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setViewCancel(tv_cancle);
            }
        });
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setViewAnimation(tv_select);
            }
        });

        // 初始化滚轮数据
        initTimer();
    }

    /**
     * Pulses the Cancel button, then dismisses the dialog 100 ms later without calling the
     * handler.
     */
    public void setViewCancel(View tv_cancle) {
        executeAnimator(tv_cancle);
        tv_cancle.postDelayed(new Runnable() {
            @Override
            public void run() {
                datePickerDialog.dismiss();
            }
        }, 100);
    }


    /**
     * Confirm: after the same pulse and 100 ms delay, reports the current fields, e.g. "09:30 PM"
     * for USA or "21:30" elsewhere, then dismisses. The country code is re-read at this point, not
     * at construction.
     */
    public void setViewAnimation(View view) {
        executeAnimator(view);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())
                        && "USA".equals(RunTimeManager.getInstance().getCountryCode())) { // 如果是美国客户显示
                    handler.handle(currentHour + ":" + currentMin + " " + currentAmPm);   // 格式化换出结果
                } else { // 中国客户不显示
                    handler.handle(currentHour + ":" + currentMin);   // 格式化换出结果
                }
                datePickerDialog.dismiss();
            }
        }, 100);
    }

    /**
     * initArrayList must run first so the lists exist and start empty. The lists are filled before
     * loadComponent hands them to the wheels.
     */
    private void initTimer() {
        initArrayList();
        if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())
                && "USA".equals(RunTimeManager.getInstance().getCountryCode())) { // 美国格式：1~12
            currentHour = "01";  // 初始化currentHour
            for (int i = 1; i < 13; i++) {
                hour.add(formatTimeUnit(i));
            }
        } else { // 其他国家：0~23
            currentHour = "00";
            for (int i = 0; i < 24; i++) {
                hour.add(formatTimeUnit(i));
            }
        }

        // 15分钟滚动
        for (int i = 0; i < 8; i++) {
            // i and i - 4 both give 0..3, so the minute labels are 00, 15, 30, 45 repeated twice;
            // for example, i = 6 gives 2 * 15 = "30".
            int value = 0;
            if (i >= 4) {
                value = i - 4;
            } else {
                value = i;
            }
            minute.add(formatTimeUnit(value * 15));
        }

        // 添加AMPM
        for (int i = 0; i < 4; i++) {
            ampm_us.add("AM");
            ampm_us.add("PM");
            ampm.add("上午");
            ampm.add("下午");
        }

        loadComponent();
    }


    /**
     * 将时间格式化
     *
     * @param timeStr int
     * @return String
     */
    private String formatTimeUnit(int timeStr) {
        // Zero-pads only values below 10: 5 becomes "05", while 45 stays "45".
        return timeStr < 10 ? "0" + String.valueOf(timeStr) : String.valueOf(timeStr);
    }

    private void initArrayList() {
        if (hour == null)
            hour = new ArrayList<String>();
        if (minute == null)
            minute = new ArrayList<String>();
        if (ampm == null)
            ampm = new ArrayList<String>();
        if (ampm_us == null)
            ampm_us = new ArrayList<String>();
        // Clearing after the lazy creation keeps a repeated initTimer from appending duplicate
        // entries.
        hour.clear();
        minute.clear();
        ampm.clear();
        ampm_us.clear();
    }


    private void loadComponent() {
        hour_pv.setData(hour);
        minute_pv.setData(minute);
        ampm_pv.setData(ampm);
        ampm_pv_us.setData(ampm_us);
        // Index 0 of every wheel, which matches the default current* values.
        hour_pv.setSelected(0);
        minute_pv.setSelected(0);
        ampm_pv.setSelected(0);
        ampm_pv_us.setSelected(0);
        executeScroll();
    }

    /**
     * 初始化时间
     *
     * @param defaulttime
     */
    public void initTitleTime(String defaulttime) {
        // Pulses the title. A non-empty time is applied only if DateUtils.isHourMin accepts it,
        // and an empty one leaves the wheels and fields as they were.
        executeAnimatorTitle(titleTime);
        if (TextUtils.isEmpty(defaulttime)) {
            String time =
                    (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())
                            && "USA".equals(RunTimeManager.getInstance().getCountryCode())) ?
                            DateUtils.getNow("hh:mm aa") : DateUtils.getNow("HH:mm");
        } else {
            if (DateUtils.isHourMin(defaulttime)) {
                setSelectedTime(defaulttime);
            }
        }
    }


    /**
     * 拼接title 时间数据
     */
    public void setTimeTitle() {
        // Rebuilds the title from the current fields, adding the AM/PM suffix only for USA, and
        // pulses it over 500 ms.
        executeAnimatorTitle(titleTime);
        if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())
                && "USA".equals(RunTimeManager.getInstance().getCountryCode())) { // 美国客户默认显示
            titleTime.setText(currentHour + ":" + currentMin + " " + currentAmPm);
        } else {
            titleTime.setText(currentHour + ":" + currentMin);
        }
    }


    /**
     * Each listener stores the wheel's text in its field before refreshing the title, so the title
     * and the Confirm result follow the latest selections.
     */
    private void addListener() {

        hour_pv.setOnSelectListener(new DatePickerView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                currentHour = text;
                executeAnimator(hour_pv);
                // An hour change also pulses the minute wheel and reapplies the scroll flags
                // through minuteChange.
                minuteChange();
                setTimeTitle();  // 拼接 title的时间和日期数据
            }
        });

        minute_pv.setOnSelectListener(new DatePickerView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                currentMin = text;
                executeAnimator(minute_pv);
                setTimeTitle();  // 拼接 title的时间和日期数据
            }
        });

        ampm_pv.setOnSelectListener(new DatePickerView.onSelectListener() { // 添加上下午监听滚轮样式改变(中文)
            @Override
            public void onSelect(String text) {
                // 添加对上下午是否发生改变
                if ("下午".equals(text)) {
                    // The Chinese labels are mapped to English: currentAmPm holds "PM" for 下午 and
                    // "AM" for anything else, so the result format is the same for both languages.
                    currentAmPm = "PM";
                } else {
                    currentAmPm = "AM";
                }
                executeAnimator(ampm_pv);
                setTimeTitle();
            }
        });

        // Its text is stored unchanged, because the English labels already are "AM" and "PM".
        ampm_pv_us.setOnSelectListener(new DatePickerView.onSelectListener() { // 添加上下午监听滚轮样式改变(英文)
            @Override
            public void onSelect(String text) {
                // 添加对上下午是否发生改变
                currentAmPm = text;
                executeAnimator(ampm_pv_us);
                setTimeTitle();
            }
        });
    }


    /**
     * selectedTime 传入的已选择的时间
     *
     * @param selectedTime
     */
    public void setSelectedTime(String selectedTime) {
        // Expected input is "hh:mm AM" style for USA and "HH:mm" elsewhere. Strings without the
        // separator are ignored, and non-numeric parts make Integer.parseInt throw
        // NumberFormatException.
        if (TextUtils.isEmpty(selectedTime)) {  // selectedTime 为空时
            return;
        }
        if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())
                && "USA".equals(RunTimeManager.getInstance().getCountryCode())) { // 美国
            String[] str = selectedTime.split(" ");
            if (str.length > 1) {
                String[] time = str[0].split(":");
                int temp = Integer.parseInt(time[0]);
                // The suffix may be "PM", "pm" or "下午"; any other text counts as morning.
                boolean pm = "PM".equals(str[1]) || "pm".equals(str[1]) || "下午".equals(str[1]);

                // 15分钟滚动
                if (Integer.parseInt(time[1]) == 0) {
                    // Minutes round up to the next quarter: 0 stays 00, 1-15 give 15, 16-30 give
                    // 30, 31-45 give 45, and 46-60 give 00 of the next hour. Other values leave
                    // the minute wheel and currentMin untouched.
                    minute_pv.setSelected(0);
                    currentMin = "00";
                } else if (Integer.parseInt(time[1]) <= 15 && Integer.parseInt(time[1]) > 0) {
                    minute_pv.setSelected(1);
                    currentMin = "15";
                } else if (Integer.parseInt(time[1]) <= 30 && Integer.parseInt(time[1]) > 14) {
                    minute_pv.setSelected(2);
                    currentMin = "30";
                } else if (Integer.parseInt(time[1]) <= 45 && Integer.parseInt(time[1]) > 29) {
                    minute_pv.setSelected(3);
                    currentMin = "45";
                } else if (Integer.parseInt(time[1]) <= 60 && Integer.parseInt(time[1]) > 44) {
                    minute_pv.setSelected(0);
                    currentMin = "00";
                    temp++;
                    // 11点进位到12点时上下午随之切换
                    if (temp == 12) {
                        // Rolling from 11 to 12 crosses noon or midnight, so "11:50 AM" becomes
                        // "12:00 PM". Rolling from 12 to 13 does not flip, and the wrap below
                        // turns "12:50 PM" into "01:00 PM".
                        pm = !pm;
                    }
                }
                executeAnimator(minute_pv);

                // 小时大于12时减去12，小时显示为1-12
                if (temp > 12) {
                    // Folds 24-hour input into 1-12; for example, an hour of 14 selects "02".
                    temp = temp - 12;
                }
                hour_pv.setSelected(formatTimeUnit(temp));
                currentHour = formatTimeUnit(temp);
                executeAnimator(hour_pv);

                // 根据传入时间更新上下午滚轮
                if (pm) {
                    // Index 1 is the afternoon entry in both AM/PM lists. Both wheels are set so
                    // that whichever one is visible agrees.
                    ampm_pv.setSelected(1);
                    ampm_pv_us.setSelected(1);
                    currentAmPm = "PM";
                } else {
                    ampm_pv.setSelected(0);
                    ampm_pv_us.setSelected(0);
                    currentAmPm = "AM";
                }
                executeAnimator(minute_pv);

            }
        } else { // 其他国家
            // Non-USA input is "H:mm" or "HH:mm", and any text after the minutes must still parse
            // as a number.
            String[] str = selectedTime.split(":");
            if (str.length > 1) {
                // Only a one-digit hour is padded, so "9:30" selects "09". The minute is rounded up
                // to the quarter-hour labels as above; 46-59 gives 00 of the next hour.
                String hourTime = str[0].length() == 1 ? formatTimeUnit(Integer.parseInt(str[0])) : str[0];
                // For example, (17 + 14) / 15 * 15 = 30, while 15 stays 15 and 0 stays 0.
                int mm = (Integer.parseInt(str[1]) + 14) / 15 * 15;
                if (mm == 60) {
                    mm = 0;
                    // The carry wraps through % 24, so "23:50" selects "00:00".
                    hourTime = formatTimeUnit((Integer.parseInt(hourTime) + 1) % 24);
                }
                hour_pv.setSelected(hourTime);
                currentHour = hourTime;
                executeAnimator(hour_pv);

                minute_pv.setSelected(formatTimeUnit(mm));
                currentMin = formatTimeUnit(mm);
                executeAnimator(minute_pv);
            }
        }
        setTimeTitle();    // 拼接title的时间和日期数据
    }

    /**
     * 滚动变化
     */
    private void minuteChange() {
        // The minute list does not change with the hour; this only pulses the minute wheel and
        // refreshes its scroll permission.
        executeAnimator(minute_pv);
        executeScroll();
    }

    private void executeAnimatorTitle(View view) {
        // Fades the view out and back in while scaling it to 130% and back over 500 ms.
        // executeAnimator does the same in 200 ms for wheels and buttons.
        ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f, 1f),
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.3f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.3f, 1.0f)
        ).setDuration(500).start();
    }

    private void executeAnimator(View view) {
        ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f, 1f),
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.3f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.3f, 1.0f)
        ).setDuration(200).start();
    }


    private void executeScroll() {
        // A wheel scrolls only if it has more than one entry and its bit is set in scrollUnits.
        // With the default 3, 3 & 1 = 1 and 3 & 2 = 2, so both wheels scroll.
        hour_pv.setCanScroll(hour.size() > 1 && (scrollUnits & SCROLL_TYPE.HOUR.value) == SCROLL_TYPE.HOUR.value);
        minute_pv.setCanScroll(minute.size() > 1 && (scrollUnits & SCROLL_TYPE.MINUTE.value) == SCROLL_TYPE.MINUTE.value);
    }

    public void show(String time) {
        // Attaches the wheel listeners, applies the given time, then shows the dialog; an empty
        // time keeps the previous selection.
        canAccess = true;
        addListener();
        initTitleTime(time);
        datePickerDialog.show();
    }

    private boolean isValidDate(String str, String formatStr) {
        // Strict parse with lenient mode off, so out-of-range fields such as month 13 fail; any
        // exception counts as invalid.
        boolean flag = true;
        SimpleDateFormat format = new SimpleDateFormat(formatStr, Locale.CHINA);
        try {
            format.setLenient(false);
            format.parse(str);
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    public void setIsLoop(boolean isLoop) {
        // Looping is forwarded only when canAccess is set, which the constructor and show() both
        // do.
        if (canAccess) {
            hour_pv.setIsLoop(isLoop);
            minute_pv.setIsLoop(isLoop);

        }
    }

    public void setHourIsLoop(boolean isLoop) {
        if (canAccess) {
            hour_pv.setIsLoop(isLoop);
        }
    }

    public void setMinIsLoop(boolean isLoop) {
        if (canAccess) {
            minute_pv.setIsLoop(isLoop);
        }
    }

    /**
     * Receives the confirmed time as "hh:mm AM" or "hh:mm PM" for USA, or "HH:mm" otherwise.
     */
    public interface ResultHandler {
        /**
         * 选中系统时间之后控制显示
         *
         * @param time
         */
        void handle(String time);
    }
}
