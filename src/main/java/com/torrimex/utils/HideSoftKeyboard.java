/*
 * Closes the on-screen keyboard for the view that has focus in the given activity.
 */
package com.torrimex.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class HideSoftKeyboard {

	// 隐藏键盘
	public static void hideSoftKeyboard(Context mContext) {
		InputMethodManager inputMethodManager = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The context must be an Activity, or this cast throws.
		View focusView = ((Activity) mContext).getCurrentFocus();
		// With no focused view there is no window token to pass.
		if (focusView == null) {
			return;
		}
		inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);

	}
}
