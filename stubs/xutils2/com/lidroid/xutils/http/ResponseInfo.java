// Stand-in for xUtils 2 (com.lidroid.xutils) ResponseInfo: the result of one request, handed to RequestCallBack.onSuccess.
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
