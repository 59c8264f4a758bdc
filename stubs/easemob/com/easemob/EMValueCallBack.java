// Stand-in for the Easemob 2 chat SDK's callback of an operation that returns a value.
package com.easemob;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
