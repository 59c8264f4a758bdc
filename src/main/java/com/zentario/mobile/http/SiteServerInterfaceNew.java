/*
 * Holds one Retrofit endpoint that sends the SMS login code, with the same path and signature as
 * in SiteServerInterface but bound to another host.
 */
package com.zentario.mobile.http;

import com.cc.lib_http.HOST;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

@HOST("https://logintest.example")
public interface SiteServerInterfaceNew {
    /**
     * 发送短信验证码
     */
    @POST("api/mobileNoBinding/sendMessageForLogin")
    Call<JsonObject<Object>> sendMessageForLogin(@Body RequestBody body);
}
