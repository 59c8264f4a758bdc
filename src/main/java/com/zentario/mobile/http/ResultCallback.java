/*
 * Single-method callback that hands a result back to the caller.
 */
package com.zentario.mobile.http;

public interface ResultCallback<R> {
    /**
     * 成功回调
     */
    void onResult(R result);
}
