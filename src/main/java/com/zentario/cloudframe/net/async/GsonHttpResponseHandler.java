/*
 * Text handler that deserializes the whole response body into mClass, treats it as a BaseNetModel,
 * and reports the outcome by posting the DataEvent given at construction through EventEngine. The
 * raw-body onSuccess decides between success, expired login and failure. The typed onSuccess and
 * onFailure(ErrorInfo) then fill the event, and the success case also gets the raw body kept in
 * message.
 */
package com.zentario.cloudframe.net.async;

import android.text.TextUtils;

import com.zentario.cloudframe.bus.AgainLoginEvent;
import com.zentario.cloudframe.bus.DataEvent;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.cloudframe.net.ServerStatusCode;
import com.zentario.cloudframe.net.model.BaseNetModel;
import com.zentario.cloudframe.util.NumberUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * 已废弃
 *
 * @param <T>
 *            Returned data type.
 */
@Deprecated
public class GsonHttpResponseHandler<T> extends TextHttpResponseHandler
        implements ResultCallBack<T>, ServerStatusCode {

    public static final String TAG = "netWork";
    protected final Class<T> mClass;
    protected final DataEvent<T> mEvent;
    private String message;

    public GsonHttpResponseHandler(Class<T> clzz, DataEvent<T> data) {
        mClass = clzz;
        // Both outcomes dereference mEvent, so it must not be null.
        mEvent = data;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          String responseString, Throwable throwable) {
        if (throwable != null && StringUtils.isNotBlank(throwable.getMessage())) {
            LogUtils.e("GsonHttpnet", throwable.getMessage());
        }
        // Any transport failure becomes error 10005, whatever the status code.
        onFailure(new ErrorInfo(10005,
                "服务器连接出错，请检查网络!"));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        LogUtils.d("net", "请求:" + getRequestURI() + "::");
        if (TextUtils.isEmpty(responseString)) {

            onFailure(new ErrorInfo(10002, "返回数据为空！"));
            return;
        }
        LogUtils.d("net", "网络请求数据" + responseString);

        message = responseString;

        try {

            T result = new Gson().fromJson(responseString, mClass);

            // mClass must extend BaseNetModel, or the cast throws and the generic catch reports
            // 10003. A blank body such as "   " gives a null result, and the resulting
            // NullPointerException also ends in 10003.
            BaseNetModel data = (BaseNetModel) result;
            // 请求结果有很多种，根据实际情况处理。
            int code = NumberUtils.toInt(data.returnCode, -1000);
            if (data.result && code == 1) {
                // This call sits inside the try, so an exception thrown while posting the success
                // event is caught and a failure event is posted as well.
                onSuccess(result);
            } else if (code == -2) {
                // Code -2 posts only an AgainLoginEvent; mEvent is not posted in that case.
                onLoginInvalid();
            } else {
                onFailure(new ErrorInfo(code, StringUtils.isNotBlank(data.returnInfo) ?
                        data.returnInfo : "操作失败..."));
            }

        } catch (JsonSyntaxException e) {
            onFailure(new ErrorInfo(10003, "解析失败"));
        } catch (Exception e) {
            onFailure(new ErrorInfo(10003, "数据加载出现问题"));
        }

    }

    @Override
    public void onSuccess(T result) {
        mEvent.setOk(true);
        mEvent.setData(result);
        mEvent.setMessage(message);
        EventEngine.post(mEvent);
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {
        mEvent.setOk(false);
        mEvent.setMessage(errorInfo.getErrorMessage());
        EventEngine.post(mEvent);
    }

    public void onLoginInvalid() {
        EventEngine.post(new AgainLoginEvent());
    }
}
