/*
 * Typed callback pair: success delivers a T, failure an ErrorInfo.
 */
package com.zentario.cloudframe.net;

public interface ResultCallBack<T> {
	public void onSuccess(T t);
	public void onFailure(ErrorInfo error);
}
