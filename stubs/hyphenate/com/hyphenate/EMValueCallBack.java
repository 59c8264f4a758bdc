// Stand-in for the Hyphenate chat SDK's callback of an operation that returns a value.
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
