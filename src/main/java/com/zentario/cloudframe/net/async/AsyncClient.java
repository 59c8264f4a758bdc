/*
 * Holds one AsyncHttpClient and one SyncHttpClient, both with a 30-second timeout. If the
 * application exists when they are created, both share one persistent cookie store, so session
 * cookies survive restarts and each client sees the other's cookies. Callers reach them through
 * the lazily created singleton. post rewrites the fixed CRM host to the configured server, while
 * the get methods send their URLs unchanged. clear cancels all requests and empties the cookies.
 */
package com.zentario.cloudframe.net.async;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.SyncHttpClient;
import com.zentario.cloudframe.CApplication;

import org.apache.http.Header;
import org.apache.http.client.CookieStore;
import org.apache.http.client.protocol.ClientContext;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 全局共用的异步（及同步）HTTP 客户端。
 * 代码写死的厂商 CRM 地址（https://app.*.example，如免费体验注册）发往应用所设置的服务器
 * （SharedPreferences "settingurl" 的 "SETTINGURL"），同 RetrofitCache 对 @HOST 地址的处理。
 */
public class AsyncClient {

    /**
     * Milliseconds: 30 * 1000 = 30000, passed to setTimeout on both clients.
     */
    private static final int TIMEOUT = 30 * 1000;
    /**
     * Matches only the scheme and host at the start of the URL. The lookahead requires the host to
     * end there (followed by a slash or the end of the string) without consuming anything, so
     * m.end() marks where the kept path begins.
     */
    private static final Pattern FIXED_CRM = Pattern.compile("^https?://app\\.[a-z0-9-]+\\.example(?=/|$)");

    private static AsyncClient instance;

    private final AsyncHttpClient client;
    private final SyncHttpClient syncClient;

    private AsyncClient() {
        client = new AsyncHttpClient();
        client.setTimeout(TIMEOUT);
        syncClient = new SyncHttpClient();
        syncClient.setTimeout(TIMEOUT);
        // With no application context, neither client gets a cookie store. Because the singleton
        // is kept for the process, that instance never gets one.
        if (CApplication.getApp() != null) {
            PersistentCookieStore cookieStore = new PersistentCookieStore(CApplication.getApp());
            client.setCookieStore(cookieStore);
            syncClient.setCookieStore(cookieStore);
        }
    }

    /**
     * synchronized so that two threads can't build two instances with separate clients and cookie
     * state.
     */
    public static synchronized AsyncClient getInstance() {
        if (instance == null) {
            instance = new AsyncClient();
        }
        return instance;
    }

    /** 在当前线程中执行请求的客户端 */
    public SyncHttpClient getSyncClient() {
        return syncClient;
    }

    public RequestHandle get(String url, ResponseHandlerInterface responseHandler) {
        return client.get(url, responseHandler);
    }

    public RequestHandle get(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        return client.get(url, params, responseHandler);
    }

    /**
     * Only method here that passes extra headers and a Context to the request.
     */
    public RequestHandle getHeader(Context context, String url, Header[] headers, RequestParams params,
                                   ResponseHandlerInterface responseHandler) {
        return client.get(context, url, headers, params, responseHandler);
    }

    public RequestHandle post(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        return client.post(onSettingServer(url), params, responseHandler);
    }

    /** 写死的厂商 CRM 地址换成应用所设置的服务器（未设置时为属性 crm.default.url，运行设置时才有）；其它地址不变 */
    private static String onSettingServer(String url) {
        Matcher m = url == null ? null : FIXED_CRM.matcher(url);
        Context context = CApplication.getApp();
        // A null URL, a URL without the fixed host, or no application context each leave the URL
        // as it was.
        if (m == null || !m.find() || context == null) {
            return url;
        }
        SharedPreferences sp = context.getSharedPreferences("settingurl", Context.MODE_PRIVATE);
        // A saved SETTINGURL takes precedence. Otherwise the system property is used, and it can
        // be null, which the next check handles.
        String server = sp.getString("SETTINGURL", System.getProperty("crm.default.url"));
        if (TextUtils.isEmpty(server)) {
            return url;
        }
        // One trailing slash is dropped because the kept path starts with its own slash. For
        // example, server "S/" and URL "<fixed host>/a/b" give "S/a/b".
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + url.substring(m.end());
    }

    /** 退出登录时：取消所有请求并清除会话 cookie */
    public void clear(Context context) {
        client.cancelAllRequests(true);
        syncClient.cancelAllRequests(true);
        // Empties the cookie store held in the async client's HTTP context.
        Object store = client.getHttpContext().getAttribute(ClientContext.COOKIE_STORE);
        if (store instanceof CookieStore) {
            ((CookieStore) store).clear();
        }
        // Also clears the persisted cookies for this context, so a store built from it later
        // starts empty.
        if (context != null) {
            new PersistentCookieStore(context).clear();
        }
    }
}
