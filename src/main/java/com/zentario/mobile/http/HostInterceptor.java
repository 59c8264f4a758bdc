/*
 * Rewrites each outgoing request so that URLs built against a placeholder host go to a base
 * address chosen at run time. The first matching host picks the new base. Its scheme, host and
 * port replace the old ones, and its path is put in front of the request path, while the query is
 * kept.
 */
package com.zentario.mobile.http;

import com.zentario.mobile.manager.UrlManager;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 动态替换host
 */
public class HostInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        HttpUrl oldUrl = originalRequest.url();
        HttpUrl newBaseUrl = null;
        // Matching uses contains on the whole URL string. If UrlManager's value fails to parse,
        // newBaseUrl stays null and the URL is left unchanged.
        if (oldUrl.toString().contains("http://api.service.example")) {
            newBaseUrl = HttpUrl.parse(UrlManager.APP_UR);
        }
        else if (oldUrl.toString().contains("https://auth.service.example")) {
            newBaseUrl = HttpUrl.parse("https://auth.service.example");
        }
        else if (oldUrl.toString().contains("https://portal.service.example")) {
            newBaseUrl = HttpUrl.parse(UrlManager.APP_UR_LIFGHT);
        }

        HttpUrl newFullUrl = oldUrl;
        if (newBaseUrl != null) {
            // The trailing slash is dropped because the request path already starts with one. For
            // example, base path /gateway/ and request path /api/file/bind join to
            // /gateway/api/file/bind, while a root base path adds nothing.
            String newBasePath = newBaseUrl.encodedPath();
            if (newBasePath.endsWith("/")) {
                newBasePath = newBasePath.substring(0, newBasePath.length() - 1);
            }
            else {
                newBasePath = newBaseUrl.encodedPath();
            }
            //以下替换url中的host和path
            newFullUrl = originalRequest.url()
                    .newBuilder()
                    .scheme(newBaseUrl.scheme())
                    .host(newBaseUrl.host())
                    .port(newBaseUrl.port())
                    .encodedPath(newBasePath + originalRequest.url().encodedPath())
                    .build();
        }

        Request newRequest = originalRequest.newBuilder()
                .url(newFullUrl)
                .build();
        return chain.proceed(newRequest);
    }
}
