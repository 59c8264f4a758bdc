package com.zentario.mobile.view.datedialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentario.mobile.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Bottom popup for picking a time (DateTimeUtil): year / month / day wheels, followed by hour and
 * minute wheels unless the mode is "T" (date only). 确定 passes the picked time to the
 * OnTimeSelectListener and closes the popup; 取消 just closes it.
 */
public class DateTimePopupWindow extends PopupWindow implements View.OnClickListener {

    public enum Type {
        ALL
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private static final int START_YEAR = 1950;
    private static final int END_YEAR = 2100;

    private final Context context;
    private final boolean withTime;
    private final DateWheelView wvYear;
    private final DateWheelView wvMonth;
    private final DateWheelView wvDay;
    private final DateWheelView wvHours;
    private final DateWheelView wvMins;
    private final TextView btnSubmit;
    private OnTimeSelectListener timeSelectListener;

    /**
     * @param mode "T" for year / month / day only, anything else adds hour and minute
     * @param type which wheels the picker has (ALL)
     */
    public DateTimePopupWindow(String mode, Context context, Type type) {
        super(context);
        this.context = context;
        this.withTime = !"T".equals(mode);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView btnCancel = barButton(R.string.button_cancel, Gravity.START | Gravity.CENTER_VERTICAL);
        btnCancel.setOnClickListener(this);
        btnSubmit = barButton(R.string.queding, Gravity.END | Gravity.CENTER_VERTICAL);
        btnSubmit.setOnClickListener(this);
        bar.addView(btnCancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(btnSubmit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wvYear = addWheel(wheels, new WNumericWheelAdapter(START_YEAR, END_YEAR), 2);
        wvMonth = addWheel(wheels, new WNumericWheelAdapter(1, 12, "%02d"), 1);
        wvDay = addWheel(wheels, new WNumericWheelAdapter(1, 31, "%02d"), 1);
        wvHours = addWheel(wheels, new WNumericWheelAdapter(0, 23, "%02d"), 1);
        wvMins = addWheel(wheels, new WNumericWheelAdapter(0, 59, "%02d"), 1);
        if (!withTime) {
            wvHours.setVisibility(View.GONE);
            wvMins.setVisibility(View.GONE);
        }
        root.addView(wheels);

        // The day wheel follows the month's length.
        DateOnWheelChangedListener monthLength = new DateOnWheelChangedListener() {
            @Override
            public void onChanged(DateWheelView wheel, int oldValue, int newValue) {
                updateDays();
            }
        };
        wvYear.addChangingListener(monthLength);
        wvMonth.addChangingListener(monthLength);

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    private TextView barButton(int text, int gravity) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(gravity);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    private DateWheelView addWheel(LinearLayout parent, DateWheelAdapter adapter, int weight) {
        DateWheelView wheel = new DateWheelView(context);
        wheel.setAdapter(adapter);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return wheel;
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(START_YEAR + wvYear.getCurrentItem(), wvMonth.getCurrentItem(), 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = Math.min(wvDay.getCurrentItem(), days - 1);
        wvDay.setAdapter(new WNumericWheelAdapter(1, days, "%02d"));
        wvDay.setCurrentItem(day);
    }

    public void setCyclic(boolean cyclic) {
        wvYear.setCyclic(cyclic);
        wvMonth.setCyclic(cyclic);
        wvDay.setCyclic(cyclic);
        wvHours.setCyclic(cyclic);
        wvMins.setCyclic(cyclic);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    /**
     * Opens the popup with the wheels on date.
     *
     * @param flag the caller's flag, passed on by DateTimeUtil; the wheels are the same either way
     */
    public void showAtLocation(View parent, int gravity, int x, int y, Date date, boolean flag) {
        Calendar c = Calendar.getInstance();
        if (date != null) {
            c.setTime(date);
        }
        wvYear.setCurrentItem(c.get(Calendar.YEAR) - START_YEAR);
        wvMonth.setCurrentItem(c.get(Calendar.MONTH));
        updateDays();
        wvDay.setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);
        wvHours.setCurrentItem(c.get(Calendar.HOUR_OF_DAY));
        wvMins.setCurrentItem(c.get(Calendar.MINUTE));
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void onClick(View v) {
        if (v == btnSubmit && timeSelectListener != null) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(START_YEAR + wvYear.getCurrentItem(), wvMonth.getCurrentItem(), wvDay.getCurrentItem() + 1,
                    withTime ? wvHours.getCurrentItem() : 0, withTime ? wvMins.getCurrentItem() : 0);
            timeSelectListener.onTimeSelect(c.getTime());
        }
        dismiss();
    }
}
