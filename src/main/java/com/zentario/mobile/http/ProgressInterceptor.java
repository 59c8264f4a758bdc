/*
 * Wraps the request body and then the response body of each call in progress-reporting bodies that
 * share one listener. Requests without a body, such as GETs, go out unchanged.
 */
package com.zentario.mobile.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 包含进度监听的请求Interceptor
 *
 */
public class ProgressInterceptor implements Interceptor {

    private final ProgressRequestListener mUploadListener;

    public ProgressInterceptor(ProgressRequestListener uploadListener) {
        this.mUploadListener = uploadListener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request rqNew = originalRequest;
        // replace request body
        if (originalRequest.body() != null) {
            Request.Builder requestBuilder = originalRequest.newBuilder();
            FileRequestBody requestBodyUploadWrapper = new FileRequestBody(originalRequest.body(), mUploadListener);
            // The method is set again only to attach the wrapper, and reusing
            // originalRequest.method() keeps the original verb.
            requestBuilder.method(originalRequest.method(), requestBodyUploadWrapper);
            rqNew = requestBuilder.build();
        }
        //proceed request
        Response originalResponse = chain.proceed(rqNew);
        // replace response body
        Response rsNew = originalResponse;
        if (originalResponse.body() != null) {
            // The response is wrapped only after proceed returns, and it is handed the same
            // listener that the request wrapper got.
            ProgressResponseBody progressResponseBody = new ProgressResponseBody(originalResponse.body(), mUploadListener);
            rsNew = originalResponse.newBuilder().body(progressResponseBody).build();
        }
        return rsNew;
    }

}
