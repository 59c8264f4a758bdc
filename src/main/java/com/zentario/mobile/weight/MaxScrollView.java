/*
 * ScrollView whose measured height is capped at an optional maximum, so the content stays
 * scrollable within that limit.
 */
package com.zentario.mobile.weight;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MaxScrollView extends ScrollView {

	public static final String TAG = "MyScrollView";
	private int maxHeight = -1;

	public MaxScrollView(Context context) {
		super(context);
	}

	public MaxScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MaxScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public MaxScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measures normally first, then overrides only the height. With maxHeight 300 and a
		// measured height of 500, the view reports 300; with a measured height of 200 it keeps
		// 200. The default of -1, zero, or any negative value disables the cap.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int measuredHeight = getMeasuredHeight();
		int measuredWidth = getMeasuredWidth();
		if (maxHeight > 0) {
			if (measuredHeight > maxHeight) {
				setMeasuredDimension(measuredWidth, maxHeight);
			}
		}
	}

	/**
	 * 设置最大高度
	 * 
	 * @param maxHeight
	 */
	public void setMaxHeight(int maxHeight) {
		// The value is only stored here. The cap applies from the next measure pass, which this
		// setter does not request.
		this.maxHeight = maxHeight;
	}
}
