/*
 * Lets an object expose the ResultCallBack that should receive its outcome.
 */
package com.zentario.cloudframe.net;

public interface IHasCallback {
	ResultCallBack<?> getResultListener();
}
