/*
 * Provides UI and formatting helpers: a full-screen bottom wheel picker popup, two custom toasts,
 * thousands-separator number formatting, and conversion of a year-month-day string marked with 年,
 * 月 and 日 into an English line. The picker reports the chosen index through OnWheelViewClick. The
 * date conversion uses setMont for the month name and getZhou for the weekday, and for one input
 * length it takes the current clock time. The methods keep no state between calls.
 */
package com.zentario.mobile.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.mobile.R;
import com.zentario.mobile.adapter.RegisteredArrayWheelAdapter;
import com.zentario.mobile.view.datedialog.WheelView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Util {


    public static void alertBottomWheelOption(Context context, final ArrayList<?> list, final OnWheelViewClick click) {

        // context must be an Activity, because the popup is anchored on a view found in its
        // content frame.
        final PopupWindow pop = new PopupWindow();
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bottom_wheel_option, null);
        TextView btnSubmit = (TextView) view.findViewById(R.id.btnSubmit);
        final WheelView wv_option = (WheelView) view.findViewById(R.id.wv_option);
        wv_option.setAdapter(new RegisteredArrayWheelAdapter(list));//设置adapter
        wv_option.setCyclic(false);//不循环滚动
        wv_option.setTextSize(16);

        btnSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
                // The popup is dismissed before the callback runs. The wheel's current item is
                // passed as an index into list.
                click.onClick(v, wv_option.getCurrentItem());
            }
        });
        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Any touch released above the top of ll_container, outside the bottom panel,
                // dismisses the full-screen popup. Returning true consumes every touch on the root
                // view.
                int height = view.findViewById(R.id.ll_container).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        pop.dismiss();
                    }
                }
                return true;
            }
        });
        pop.setContentView(view);
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        // A background drawable is set because PopupWindow needs one to react to outside touches
        // and the back key on older Android versions.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // showAtLocation needs an attached view for its window token, and the first child of the
        // activity's content frame serves as that anchor.
        View rootView = ((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).getChildAt(0);
        pop.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }


    public interface OnWheelViewClick {
        /**
         * postion is the zero-based index of the item selected on the wheel.
         */
        public void onClick(View view, int postion);
    }

    /**
     * 火星哭脸的Toast
     */
    public static void toast_crying(Context mContext) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face, null);
        TextView tv_crying_face_titles = (TextView) view.findViewById(R.id.white_crying_face_titles);
        tv_crying_face_titles.setText(mContext.getString(R.string.no_permission_look));
        new ToastUtil(mContext, view, Toast.LENGTH_SHORT)
                .Indefinite(mContext, "", 3000)
                .show();

    }


    /**
     * 中间图片文字的Toast
     */
    public static void toast_center_img_text(Context mContext, String text, int imgId) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.toast_center_img_text, null);
        TextView tvName = (TextView) view.findViewById(R.id.tvName);
        ImageView img = (ImageView) view.findViewById(R.id.imgTop);
        tvName.setText(text);
        img.setImageResource(imgId);
        new ToastUtil(mContext, view, Toast.LENGTH_SHORT)
                .Indefinite(mContext, "", 3000)
                .show();

    }


    /**
     * 格式化钱,整数部分加千分位,小数部分原样保留
     *
     * @param value
     * @return
     */
    public static String setFormatMoney(String value) {
        // Non-numeric input makes Double.valueOf throw NumberFormatException.
        if (value == null || TextUtils.isEmpty(value)) {
            return "0";
        }
        String result;
        if (value.contains(".")) {
            // "1234567.891" splits into "1234567" and ".891" and becomes "1,234,567.891". The
            // integer part goes through double, which is exact for whole numbers up to 2^53.
            String mont = value.substring(value.lastIndexOf("."), value.length());
            String intmoney = value.substring(0, value.lastIndexOf("."));

            // The "#,###" pattern prints no fraction digits, so splitting the fraction off first
            // keeps it exactly as typed.
            result = new DecimalFormat("#,###").format(Double.valueOf(intmoney)) + mont;


        } else {
            // A whole value such as "-1234" formats as "-1,234".
            result = new DecimalFormat("#,###").format(Double.valueOf(value));
        }

        return result;
    }


    /**
     * 将数字转化成千分位
     *
     * @return :返回的千分位的数字
     */
    public static String formatTosepara(float data) {
        // Any fraction of the float is rounded away. A float holds only about seven significant
        // digits, so for example 123456789f prints as "123,456,792".
        DecimalFormat df = new DecimalFormat("#,###");
        return df.format(data);
    }


    public static String setTimeLanguage(String data) {


        String time = "";
        // 语言进行国际化;
        // 截取字符时间月,日,年,周,时,分
        int sizeTime = data.length();
        // The input must contain 年, 月 and 日 in that order or substring throws. Each part is cut
        // between the last occurrences of the markers.
        String year = data.substring(0, data.lastIndexOf("年"));
        String mont = data.substring(data.lastIndexOf("年") + 1, data.lastIndexOf("月"));

        String day = data.substring(data.lastIndexOf("月") + 1, data.lastIndexOf("日"));

        String timeStr = year + "-" + mont + "-" + day;
        String result = "";
        // The time part depends on the total length: 21 takes the last five characters, 24 takes
        // six characters ending three before the end, 14 uses the current HH:mm, and any other
        // length leaves it empty.
        if (sizeTime == 21) {
            time = data.substring(sizeTime - 5, sizeTime);
        } else if (sizeTime == 24) {
            time = data.substring(sizeTime - 9, sizeTime - 3);

        } else if (sizeTime == 14) {
            time = getTime();
        } else {
            time = "";
        }

        setMont("");
        // The output is the month name, day, comma, year, a comma and two spaces, the time, and
        // the weekday. The month must be two digits, such as "03", for setMont to translate it.
        result = setMont(mont) + " " + day + "," + year + ",  " + time + " " + getZhou(timeStr);

        return result;
    }


    private static String getTime() {
        long currentTimeMillis = System.currentTimeMillis();
        long mills = currentTimeMillis;
        String pattern = "HH:mm";
        // The format uses the device's default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        String s = format.format(mills);
        return s;
    }


    public static String getZhou(String time) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String[] weekDays = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

        Calendar cal = Calendar.getInstance(); // 获得一个日历
        try {
            Date datet = null;
            // If parsing fails, the calendar keeps the current date, so today's weekday is
            // returned.
            datet = sdf.parse(time);
            cal.setTime(datet);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // DAY_OF_WEEK 从1(星期日)到7,减1后对应数组下标
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return weekDays[w];
    }

    public static String setMont(String againmont) {
        String s = againmont;
        // A null argument throws NullPointerException from the string switch. Values with no case,
        // such as "3", are returned unchanged.
        switch (againmont) {
            case "01":
                s = "January";
                break;
            case "02":
                s = "February";
                break;
            case "03":
                s = "March";
                break;
            case "04":
                s = "April";
                break;
            case "05":
                s = "May";
                break;
            case "06":
                s = "June";
                break;
            case "07":
                s = "July";
                break;
            case "08":
                s = "August";
                break;
            case "09":
                s = "September";
                break;
            case "10":
                s = "October";
                break;
            case "11":
                s = "November";
                break;
            case "12":
                s = "December";
                break;


        }


        return s;
    }


    /**
     * @describe 选择时间的回调
     */
    public interface TimerPickerCallBack {

        /**
         * 时间选择的回调函数
         *
         * @param data
         */
        public void onTimeSelect(String data);
    }

}
