/*
 * Counts down on a TextView, showing the whole seconds left and keeping it unclickable until the
 * end, then puts back a localized label.
 */
package com.zentario.mobile.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;

/**
 * 倒计时工具类
 */

public class CountDownTimerUtils extends CountDownTimer {

    private TextView mTextView;

    /**
     * @param textView          The TextView
     * @param millisInFuture    倒计时总时间(如60S，120s等)
     * @param countDownInterval 渐变时间(每次倒计1s)
     */

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {

        super(millisInFuture, countDownInterval);

        mTextView = textView;

    }


    @Override
    public void onTick(long millisUntilFinished) {
        // Set on every tick, so the view stays disabled for the whole countdown.
        mTextView.setClickable(false);

        // Integer division truncates, so 59500 ms shows as 59S.
        mTextView.setText((millisUntilFinished / 1000) + "S");

    }


    @Override
    public void onFinish() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        // Any language other than Chinese or English falls back to the Chinese label.
        if (language.contains("zh")) {
            mTextView.setText("获取");
        } else if (language.contains("en")) {
            mTextView.setText("Get");

        } else {
            mTextView.setText("获取");
        }
        mTextView.setClickable(true);

    }

}
