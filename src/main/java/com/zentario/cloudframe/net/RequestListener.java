/*
 * Untyped callback pair: success delivers a plain Object, failure an ErrorInfo.
 */
package com.zentario.cloudframe.net;

public interface RequestListener {
	void onSuccess(Object entity);
	void onFailure(ErrorInfo errorInfo);

}
