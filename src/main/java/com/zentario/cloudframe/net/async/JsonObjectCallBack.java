/*
 * Hands the whole validated root JsonObject, rather than a parsed bean, to a RequestListener set
 * through setRequestListener. Failures are forwarded to the same listener. Both paths log the
 * payload first, so with no listener set, results and errors are only logged.
 */
package com.zentario.cloudframe.net.async;

import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.RequestListener;
import com.google.gson.JsonObject;
import com.litesuits.android.log.Log;

/**
 * JsonRequestHandler的一个实现。用于返回json对象作为处理句柄。
 * 一般实现handleSuccess即可。 如果你希望同时收到返回的Error，则可以另外实现handleFailure
 */
public abstract class JsonObjectCallBack extends JsonRequestCallBack {

    /**
     * 执行请求成功回调
     */
    @Override
    public void handleSuccess(JsonObject obj, String resp) {
        Log.d("RequestListener", "JsonObjectRequest"+obj);
        if (requestListener != null){
            requestListener.onSuccess(obj);
        }
    }

    /**
     * 执行请求失败回调
     */
    @Override
    public void handleFailure(ErrorInfo e) {
        Log.d("RequestListener", "失败：JsonObjectRequest"+e);
        if (requestListener != null){
            requestListener.onFailure(e);
        }
    }

    /**
     * 请求监听
     */
    private RequestListener requestListener;


    public RequestListener getRequestListener() {
        return requestListener;
    }

    public void setRequestListener(RequestListener l) {
        this.requestListener = l;
    }
}
