/*
 * LinearLayout subclass whose four constructors forward straight to the superclass; it also holds
 * scroll start, end and direction values and constants for direction codes.
 */
package com.zentario.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CustomScheduleListItem extends LinearLayout{
	
	/**
	 * 开始滚动的位置
	 */
	private int mStart;
	/**
	 * 结束滚动的位置
	 */
	private int mEnd;
	/**
	 * 方向
	 */
	private int mResult;
	/**
	 * 0代表未有滑动动作，1代表下滑，2代表上滑
	 */
	private int mUp=0;
	/**
	 * Direction codes that match the mUp comment: 1 for a downward slide, 2 for an upward one.
	 */
	private int down=1;
	private int up=2;
	public CustomScheduleListItem(Context context) {
		super(context);
	}

	public CustomScheduleListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomScheduleListItem(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	/**
	 * The four-argument LinearLayout constructor exists only from Android API level 21.
	 */
	public CustomScheduleListItem(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

}
