/*
 * Builds and drives a bottom-anchored dialog with scrolling wheels for hour, quarter-hour minute
 * and, in 12-hour mode, AM/PM, and passes the chosen time as text to a ResultHandler. The
 * constructor builds the dialog, binds the views and fills the wheels. show(time) then attaches
 * the selection listeners, preselects a time rounded up to a quarter hour and displays the dialog.
 * The wheel listeners and setSelectedTime write the shared currentHour, currentMin and currentAmPm
 * fields, which feed both the title text and the string handed over on confirm. A country code of
 * "USA" switches these steps to 12-hour format, and the language "en" picks English labels.
 */
package com.torrimex.view.custom;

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
import com.zentario.mobile.view.customer.DatePickerView;
import com.zentario.mobile.manager.RunTimeManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class CustomTimePicker {
    /**
     * Bit flags, so scrollUnits can hold any mix of units; HOUR 1 plus MINUTE 2 gives 3, which
     * lets both wheels scroll.
     */
    public enum SCROLL_TYPE {
        HOUR(0x01), MINUTE(0x02);
        public int value;
        SCROLL_TYPE(int value) {
            this.value = value;
        }
    }


    private Dialog datePickerDialog;
    private ResultHandler handler;
    private Context context;
    private DatePickerView minute_pv;
    private DatePickerView hour_pv;
	private DatePickerView ampm_pv;
	private DatePickerView ampm_pv_us;
	private TextView dHour;
	private TextView dMinute;
	private TextView hour_text;
	private TextView minute_text;
    private ArrayList<String> hour;
    private ArrayList<String> minute;
	private ArrayList<String> ampm;
	private ArrayList<String> ampm_us;
	private TextView tv_cancle;
	private TextView tv_select;
	TextView titleTime;
	private RelativeLayout ampmlayout;
	private RelativeLayout ampmlayout_us;
	private int mint;
	/**
	 * Read once, when the picker is created, so a later language change does not relabel an
	 * existing picker.
	 */
	public String mEns = RunTimeManager.getInstance().getlanguage();
    private int scrollUnits = SCROLL_TYPE.HOUR.value + SCROLL_TYPE.MINUTE.value;     // 可滚动的时间单位
    /**
     * Gates the loop setters below; the constructor and show set it to true.
     */
    private boolean canAccess = false;
    /**
     * These three fields hold the current selection and must start at the first wheel entries,
     * which loadComponent selects. In 12-hour mode initTimer resets the hour to "01".
     */
    private String currentHour = "00";
    private String currentMin = "00";
	private String currentAmPm = "AM";
    private String initTime="";

    /**
     * The order matters: initView looks up views in the dialog that initDialog creates, and it
     * also fills the wheels through initTimer.
     */
    public CustomTimePicker(Context context, String initTime, ResultHandler resultHandler) {
        canAccess = true;
        this.initTime = initTime;
        this.context = context;
        this.handler = resultHandler;
        initDialog();
        initView();
    }

    /**
     * 初始化对话框
     */
    private void initDialog() {
        // The dialog is built only once, so a second call keeps the existing window and its
        // layout.
        if (datePickerDialog == null) {
            datePickerDialog = new Dialog(context, R.style.time_dialog);
            datePickerDialog.setCancelable(false);
            datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            datePickerDialog.setContentView(R.layout.custom_date_picker_time);

            Window window = datePickerDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            window.setBackgroundDrawable(new BitmapDrawable());   //设置window背景，默认的背景会有Padding值
            DisplayMetrics dm = new DisplayMetrics();
            m.getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Makes the dialog 50 pixels narrower than the screen, so a small margin stays visible
            // around the bottom sheet.
            lp.width = dm.widthPixels - 50;
            window.setAttributes(lp);
        }
    }

    private void initView() {
        titleTime = (TextView) datePickerDialog.findViewById(R.id.textViewTime);
		ampmlayout = (RelativeLayout) datePickerDialog.findViewById(R.id.ampm_layout);
		ampm_pv = (DatePickerView) datePickerDialog.findViewById(R.id.am_pm);
		ampmlayout_us = (RelativeLayout) datePickerDialog.findViewById(R.id.ampm_usa_layout);
		ampm_pv_us = (DatePickerView) datePickerDialog.findViewById(R.id.am_pm_usa);
        hour_pv = (DatePickerView) datePickerDialog.findViewById(R.id.hour_pv);
        minute_pv = (DatePickerView) datePickerDialog.findViewById(R.id.minute_pv);
        tv_cancle = (TextView) datePickerDialog.findViewById(R.id.tv_cancle);
        tv_select = (TextView) datePickerDialog.findViewById(R.id.tv_select);
        hour_text = (TextView) datePickerDialog.findViewById(R.id.hour_text);
        minute_text = (TextView) datePickerDialog.findViewById(R.id.minute_text);
		// The AM/PM wheel appears only when the country code is "USA". English uses the wheel
		// labelled AM/PM, and other languages use the wheel with Chinese labels. Outside the USA
		// both are hidden and the hour wheel runs 00–23.
		if(!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())&&"USA".equals(RunTimeManager.getInstance().getCountryCode())) {
			if ("en".equals(mEns)) {
				ampmlayout_us.setVisibility(View.VISIBLE);
				ampmlayout.setVisibility(View.GONE);
			}else{
				ampmlayout.setVisibility(View.VISIBLE);
				ampmlayout_us.setVisibility(View.GONE);
			}
		}else{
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
        // Cancel only animates the button and closes the dialog; the handler is not called.
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setViewCancel(tv_cancle);
            }
        });

        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 回调接口，获得选中的时间
                setViewAnimation(tv_select);

            }
        });
        initTimer();
    }


    /**
     * The dismissal waits 100 ms so the 200 ms button animation has time to start before the
     * window goes away.
     */
    public void setViewCancel(View btn){
        executeAnimator(btn);
        btn.postDelayed(new Runnable() {
            @Override
            public void run() {
                datePickerDialog.dismiss();
            }
        }, 100L);
    }

    /**
     * After the same 100 ms delay, sends "hh:mm AM" in USA mode or "HH:mm" otherwise, e.g. "09:30
     * PM" or "21:30", then closes the dialog.
     */
    public void setViewAnimation(View btn){
                executeAnimator(btn);
                btn.postDelayed(new Runnable() {
                    @Override
                    public void run() {
						if(!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())&&"USA".equals(RunTimeManager.getInstance().getCountryCode())) {
							handler.handle(currentHour + ":" + currentMin + " " + currentAmPm);
						}else {
							handler.handle(currentHour + ":" + currentMin);
						}
                        datePickerDialog.dismiss();
                    }
                }, 100);
    }



    /**
     * In USA mode the hour loop runs from 1 up to but not including 13, giving "01".."12";
     * otherwise it runs 0..23, giving "00".."23".
     */
    private void initTimer() {    // 初始化时间数据
        initArrayList();
		int	hourData = 0;
		int hourEnd = 24;
		if(!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())&&"USA".equals(RunTimeManager.getInstance().getCountryCode())) {
			currentHour = "01";
			hourData = 1;
			hourEnd = 13;
		}else{
			currentHour = "00";
		}

		for (int i = hourData; i < hourEnd; i++) {   // 小时
			hour.add(formatTimeUnit(i));
		}
		// Eight minute entries: the quarter hours 00, 15, 30, 45 listed twice, e.g. i = 5 gives quarterIndex
		// = 1 and "15".
		for (int i = 0; i < 4*2; i++) {// 分钟
			int	quarterIndex = i;
			if(i >= 4){
				quarterIndex = i - 4;
			}
			minute.add(formatTimeUnit(quarterIndex * 15));


		}

		// Four pairs give eight alternating entries, so index 0 is always AM and index 1 is always
		// PM, which setSelectedTime relies on.
		for (int i = 0; i < 4; i++) {// 上下午
			ampm_us.add("AM");
			ampm_us.add("PM");
			ampm.add("上午");
			ampm.add("下午");
		}

        loadComponent();
    }

    /**
     * Pads to two digits so the values match the wheel text, e.g. 5 gives "05" and 15 stays "15".
     */
    private String formatTimeUnit(int unit) {
        return unit < 10 ? "0" + String.valueOf(unit) : String.valueOf(unit);

    }


    /**
     * Lists are created lazily and then cleared, so a repeated initTimer refills them instead of
     * appending duplicates.
     */
    private void initArrayList() {
        if (hour == null)
            hour = new ArrayList<>();
		if (minute == null)
			minute = new ArrayList<>();
		if (ampm == null)
			ampm = new ArrayList<>();
		if (ampm_us == null)
			ampm_us = new ArrayList<>();
		hour.clear();
		minute.clear();
		ampm.clear();
		ampm_us.clear();
    }

    /**
     * Each wheel starts on index 0, which matches the default field values; executeScroll then
     * applies the scroll flags.
     */
    private void loadComponent() {
        hour_pv.setData(hour);
        minute_pv.setData(minute);
		ampm_pv.setData(ampm);
		ampm_pv_us.setData(ampm_us);
        hour_pv.setSelected(0);
        minute_pv.setSelected(0);
		ampm_pv.setSelected(0);
		ampm_pv_us.setSelected(0);
        executeScroll();
    }

	/**
	 * A non-empty argument is used as given. An empty one is replaced by the current clock time in
	 * the format for the active mode. setSelectedTime runs only when DateUtils.isHourMin accepts
	 * the string.
	 */
	public void initTitleTime(String str){
		executeAnimatorTitle(titleTime);
		if(!TextUtils.isEmpty(str)){
		}else{
			if(!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())&&"USA".equals(RunTimeManager.getInstance().getCountryCode())) {
				str = DateUtils.getNow("hh:mm aa");
			}else{
				str = DateUtils.getNow("HH:mm");
			}
		}
		if(DateUtils.isHourMin(str)){
			setSelectedTime(str);
		}
	}

    /**
     * Rebuilds the title from the shared fields; it is called after every wheel change and after
     * setSelectedTime.
     */
    public void setTimeTitle() {
        executeAnimatorTitle(titleTime);
		if(!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())&&"USA".equals(RunTimeManager.getInstance().getCountryCode())) {
			titleTime.setText(currentHour + ":" + currentMin+" "+currentAmPm);
		}else{
			titleTime.setText(currentHour + ":" + currentMin);
		}
    }

    /**
     * The listeners copy each selected label into the shared fields and refresh the title, so
     * confirm always reports the last visible selection.
     */
    private void addListener() {
        // 添加事件监听
        hour_pv.setOnSelectListener(new DatePickerView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                currentHour = text;
                executeAnimator(hour_pv);
                // Selecting an hour only re-animates the minute wheel and re-applies the scroll
                // flags; the minute entries stay the same.
                minuteChange();
                setTimeTitle();
            }
        });
        minute_pv.setOnSelectListener(new DatePickerView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                currentMin = text;
                executeAnimator(minute_pv);		// 执行动画
                setTimeTitle();
            }
        });
		ampm_pv.setOnSelectListener(new DatePickerView.onSelectListener() {

			@Override
			public void onSelect(String text) {
				// Maps the Chinese labels to "AM"/"PM", so currentAmPm always holds the English
				// token that setViewAnimation appends.
				if ("下午".equals(text)){
					currentAmPm = "PM";
				}else{
					currentAmPm = "AM";
				}
				executeAnimator(ampm_pv);		// 执行动画
				setTimeTitle();
			}
		});

		ampm_pv_us.setOnSelectListener(new DatePickerView.onSelectListener() {

			@Override
			public void onSelect(String text) {
				currentAmPm = text;
				executeAnimator(ampm_pv_us);		// 执行动画
				setTimeTitle();
			}
		});
    }

    /**
     * 通过字符串设置默认时间
     * @param time
     */
    public void setSelectedTime(String time) {
        // An empty string changes nothing, not even the title.
        if (!TextUtils.isEmpty(time)) {
			// USA input must be "h:mm X", with the AM/PM marker after a space; without a second
			// token nothing is selected, but the title is still refreshed.
			if(!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())&&"USA".equals(RunTimeManager.getInstance().getCountryCode())) {
				String[] amPmMin  = time.split(" ");
				if(amPmMin.length > 1) {
					String[] timeStrEnglish = amPmMin[0].split(":");
					int hh = Integer.parseInt(timeStrEnglish[0]);
					boolean pm = "PM".equals(amPmMin[1])||"pm".equals(amPmMin[1])||"下午".equals(amPmMin[1]);
					// Round minutes up to the next quarter hour: 1–14 gives 15, 15–29 gives 30,
					// 30–44 gives 45, 45–59 gives 00 and adds one to the hour. Minute 0 selects
					// 00.
					if (Integer.parseInt(timeStrEnglish[1]) == 0) {
						minute_pv.setSelected(0);
						currentMin = "00";
					} else if (Integer.parseInt(timeStrEnglish[1]) < 15 && Integer.parseInt(timeStrEnglish[1]) > 0) {
						minute_pv.setSelected(1);
						currentMin = "15";
					} else if (Integer.parseInt(timeStrEnglish[1]) < 30 && Integer.parseInt(timeStrEnglish[1]) > 14) {
						minute_pv.setSelected(2);
						currentMin = "30";
					} else if (Integer.parseInt(timeStrEnglish[1]) < 45 && Integer.parseInt(timeStrEnglish[1]) > 29) {
						minute_pv.setSelected(3);
						currentMin = "45";
					} else if (Integer.parseInt(timeStrEnglish[1]) < 60 && Integer.parseInt(timeStrEnglish[1]) > 44) {
						minute_pv.setSelected(0);
						currentMin = "00";
						hh = hh + 1;
						// Only rounding 11:xx up to 12 flips AM/PM, e.g. "11:50 PM" becomes 12 AM
						// and "11:50 AM" becomes 12 PM.
						if (hh == 12) {
							pm = !pm;
						}
					}
					executeAnimator(minute_pv);
					// Wrap the rounded-up hour back into 1..12, e.g. "12:50 PM" gives hh 13, so
					// the hour becomes "01". The AM/PM part comes from the input's second token,
					// switched when 11 rounds up to 12.
					if(hh>12){
						hh = hh-12;
					}
					String hour = formatTimeUnit(hh);
					hour_pv.setSelected(hour);
					currentHour = hour;
					executeAnimator(hour_pv);
					if (pm) {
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
			}else{
				String[] timeStrE = time.split(":");
				if (timeStrE.length > 1) {
					String hour = "";
					// A one-digit hour is padded so it matches the two-digit wheel entries, e.g.
					// "9" becomes "09". The minute is rounded up to the next quarter hour, and
					// 45–59 gives 00 and adds one to the hour.
					if(timeStrE[0].length() ==1){
						hour = formatTimeUnit(Integer.parseInt(timeStrE[0]));
					}else{
						hour = timeStrE[0];
					}
					// Integer division rounds up to a quarter hour, e.g. 7 gives (7+14)/15*15 =
					// 15, 30 stays 30, and 46 gives 60.
					int mm = (Integer.parseInt(timeStrE[1]) + 14) / 15 * 15;
					if (mm == 60) {
						mm = 0;
						// The modulo wraps midnight, e.g. "23:50" rounds to hour 24 % 24, which
						// gives "00" with minute "00".
						hour = formatTimeUnit((Integer.parseInt(hour) + 1) % 24);
					}
					String min = formatTimeUnit(mm);

					// Selection here is by text, so the hour must match a wheel entry exactly;
					// this is why the one-digit hour was padded above.
					hour_pv.setSelected(hour);
					currentHour = hour;
					executeAnimator(hour_pv);
					minute_pv.setSelected(min);	// 设置分钟
					currentMin = min;
					executeAnimator(minute_pv);
				}
			}
            setTimeTitle();

        }
    }

    /**
     * 改变小时，触发分钟的数据变更
     */
    private void minuteChange() {	// 此处可作相应的动画处理
        executeAnimator(minute_pv);
        executeScroll();
    }

    /**
     * 执行标题动画
     *
     * @param view : View
     */
	private void executeAnimatorTitle(View view) {
		// 当前界面变透明度，且放大
		PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("alpha", 1f, 0.0f, 1.0f);
		PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.3f, 1.0f);
		PropertyValuesHolder pvhZ = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.3f, 1.0f);
		ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY, pvhZ)
				.setDuration(500).start();
	}

    private void executeAnimator(View view) {
        // 当前界面变透明度，且放大
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("alpha", 1f, 0.0f, 1.0f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.3f, 1.0f);
        PropertyValuesHolder pvhZ = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.3f, 1.0f);
        ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY, pvhZ)
                .setDuration(200).start();
    }

    /**
     * 设置各时间单位是否可以滚动
     */
    private void executeScroll() {
        // A wheel scrolls only when it has more than one entry and its bit is set in scrollUnits.
        hour_pv.setCanScroll(hour.size() > 1 && (scrollUnits & SCROLL_TYPE.HOUR.value) == SCROLL_TYPE.HOUR.value);
        minute_pv.setCanScroll(minute.size() > 1 && (scrollUnits & SCROLL_TYPE.MINUTE.value) == SCROLL_TYPE.MINUTE.value);
    }

    /**
     * Listeners are attached here, not in the constructor, so selections made during construction
     * do not fire them. The title and preselection are set before the dialog appears.
     */
    public void show(String time) {
        canAccess = true;
        addListener();
        initTitleTime(time);
        datePickerDialog.show();
    }

    /**
     * Returns true when a non-lenient SimpleDateFormat with the Chinese locale parses the text
     * without throwing; any exception gives false.
     */
    private boolean isValidDate(String date, String template) {
        boolean convertSuccess = true;
        SimpleDateFormat format = new SimpleDateFormat(template, Locale.CHINA);
        try {
            format.setLenient(false);
            format.parse(date);
        } catch (Exception e) {
            convertSuccess = false;
        }
        return convertSuccess;
    }

    /**
     * 同时设置时、分循环滚动 true 循环滚动
     *
     * @param isLoop 是否循环滚动
     */
    public void setIsLoop(boolean isLoop) {
        if (canAccess) {
            hour_pv.setIsLoop(isLoop);
            minute_pv.setIsLoop(isLoop);
        }
    }

    /**
     * 设置小时是否循环滚动
     *
     * @param isLoop 是否循环
     */
    public void setHourIsLoop(boolean isLoop) {
        if (canAccess) {
            hour_pv.setIsLoop(isLoop);
        }
    }

    /**
     * 设置分钟是否循环滚动
     *
     * @param isLoop 是否循环
     */
    public void setMinIsLoop(boolean isLoop) {
        if (canAccess) {
            minute_pv.setIsLoop(isLoop);
        }
    }

    /**
     * Receives the confirmed time as one string in the format built by setViewAnimation.
     */
    public interface ResultHandler {
        public void handle(String time);
    }
}
