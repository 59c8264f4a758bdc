/*
 * Rebuilds each outgoing request with a single binding, accessToken and user-agent header, then
 * passes it on down the OkHttp chain.
 */
package com.zentario.mobile.http;

import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.SystemUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 为每个请求加上会话头：binding（登录返回的会话）、accessToken 与 user-agent
 */
public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // Each header is removed before it is added, so any value already on the request is
        // replaced rather than duplicated. A null ASSTOKEN is sent as an empty string.
        Request request = chain.request()
                .newBuilder()
                .removeHeader("binding")
                .addHeader("binding", RunTimeManager.getInstance().getServerBinding())
                .removeHeader("accessToken")
                .addHeader("accessToken", UrlManager.ASSTOKEN == null ? "" : UrlManager.ASSTOKEN)
                .removeHeader("user-agent")
                .addHeader("user-agent", SystemUtils.getUserAgent())
                .build();
        return chain.proceed(request);
    }
}
