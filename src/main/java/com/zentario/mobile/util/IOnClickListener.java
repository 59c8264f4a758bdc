/*
 * Passes clicks to onClicks but drops any that come within 500 ms of the last accepted one.
 */
package com.zentario.mobile.util;

import android.view.View;

public abstract class IOnClickListener implements View.OnClickListener{
	private static final String TAG = "IOnClickListener" ;
	// 避免快速点击响应。
	private static final int SKIP_DURATION = 500 ;
	/**
	 * Starts at 0, so the first click always passes.
	 */
	private long lastTime ;

	@Override
	public void onClick(View v) {
		if(System.currentTimeMillis() - lastTime > SKIP_DURATION){
			onClicks(v);
			lastTime = System.currentTimeMillis();
		}
	}

	public abstract void onClicks(View v);

}
