/*
 * Broadcast receiver whose constructor and onReceive are empty, so each broadcast is ignored.
 */
package com.zentario.mobile.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootCompletedReceiver extends BroadcastReceiver {
	public BootCompletedReceiver() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
