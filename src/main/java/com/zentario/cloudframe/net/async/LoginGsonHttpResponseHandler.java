/*
 * Deprecated async-http handler that turns a login response into an event. onSuccess deserializes
 * the body into mClass with Gson, treats it as a LoginInfoEntity, and accepts it only when flag is
 * SUCCESS and code converts to 1. The class's own onSuccess(T) and onFailure(ErrorInfo) then fill
 * the shared DataEvent and post it through EventEngine. HTTP failures, empty bodies and parse
 * problems all arrive as a not-ok event with a message. onLoginInvalid posts a separate
 * AgainLoginEvent.
 */
package com.zentario.cloudframe.net.async;

import android.text.TextUtils;

import com.zentario.cloudframe.bus.AgainLoginEvent;
import com.zentario.cloudframe.bus.DataEvent;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.cloudframe.net.ServerStatusCode;
import com.zentario.cloudframe.util.LogUtils;
import com.zentario.cloudframe.util.NumberUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.entity.home.LoginInfoEntity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.litesuits.android.log.Log;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * 登录网络请求处理
 *
 * @param <T>
 *            To use this handler, override
 *            {@link #onSuccess(Object)}
 */
@ Deprecated
public class LoginGsonHttpResponseHandler<T> extends TextHttpResponseHandler implements ResultCallBack<T>, ServerStatusCode {

    public static final String TAG = "netWork";
    // mClass must be LoginInfoEntity or a subtype, since the parsed object is cast to it; any
    // other type ends in the generic 10003 failure.
    protected final Class<T> mClass;

    // The same event instance is reused for every callback. A failure only sets ok and message, so
    // data from an earlier success stays in the event.
    protected final DataEvent<T> mEvent;

    /**
     * Builds new GSON parsing response handler
     *
     * @param mClass
     *            Class to parse the json into, as it used by GSON
     * @param mEvent
     *            event posted with the result
     */
    public LoginGsonHttpResponseHandler(Class<T> mClass, DataEvent<T> mEvent) {
        super();
        this.mClass = mClass;
        this.mEvent = mEvent;
    }


    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        if (throwable != null && StringUtils.isNotBlank(throwable.getMessage())) {
            LogUtils.e("net", throwable.getMessage());
        }
        // The HTTP status and body are discarded; every transport failure maps to code 10005.
        onFailure(new ErrorInfo(10005, "服务器连接出错，请检查网络!"));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        LogUtils.d("net", "请求:" + getRequestURI() + "::");
        LoginInfoEntity loginInfo = null;
        Log.d("sdfcsdnfc", "zdscfzxd" + responseString);
        // 返回json为空
        if (TextUtils.isEmpty(responseString))
            onFailure(new ErrorInfo(10002, "返回数据为空！"));
        else {
            LogUtils.d("net", "网络请求数据" + responseString);
            T data = null;
            try {
                // A JSON null body yields null data, and the field reads below then throw into the
                // generic catch.
                data = new Gson().fromJson(responseString, mClass);
                loginInfo = (LoginInfoEntity) data;
                int retrunCode = NumberUtils.toInt(loginInfo.code, -1000);
                // When flag is not SUCCESS or code is not 1, a failure carrying the server code is
                // posted. A null flag throws and becomes failure 10003.
                if (loginInfo.flag.equals("SUCCESS") && retrunCode == 1) {
                    this.onSuccess(data);
                } else {
                    onFailure(new ErrorInfo(retrunCode, "登录失败"));
                }
            } catch (JsonSyntaxException e) {
                // Malformed JSON is reported as 10003 with its own message; any other exception
                // uses the same code with a different message.
                onFailure(new ErrorInfo(10003, "解析失败"));
            } catch (Exception e) {
                onFailure(new ErrorInfo(10003, "数据加载出现问题"));
            }
        }
    }

    @Override
    public void onSuccess(T t) {
        // Because the failure path reuses this event, the ok flag is what lets subscribers tell
        // the two outcomes apart.
        mEvent.setOk(true);
        mEvent.setData(t);
        EventEngine.post(mEvent);
    }

    @Override
    public void onFailure(ErrorInfo error) {
        mEvent.setOk(false);
        mEvent.setMessage(error.getErrorMessage());
        EventEngine.post(mEvent);
    }

    public void onLoginInvalid() {
        AgainLoginEvent loginEvent = new AgainLoginEvent();
        EventEngine.post(loginEvent);
    }
}
