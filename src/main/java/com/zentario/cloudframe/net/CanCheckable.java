/*
 * Callback receiving a check's outcome as a success flag, a numeric code and a message.
 */
package com.zentario.cloudframe.net;

public interface CanCheckable {
	void onCheckFinish(boolean result,int code, String message);
}
