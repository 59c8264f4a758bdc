/*
 * Redeclares isSameCurency and getOrderItems, both with the cache annotation, for the portal host,
 * which HostInterceptor rewrites to UrlManager.APP_UR_LIFGHT.
 */
package com.zentario.mobile.http;

import com.cc.lib_http.HOST;
import com.cc.lib_http.cache.CacheStrategy;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

@HOST(value = "https://portal.service.example")
public interface LightServiceLightingTwo {
    @POST("api/product/manage/isSameCurency")
    @CacheStrategy(1)
    Call<JsonObject<Object>> isSameCurency(@Body RequestBody body);

    @POST("api/product/manage/getOrderItems")
    @CacheStrategy(1)
    Call<JsonObject<Object>> getOrderItems(@Body RequestBody body);
}
