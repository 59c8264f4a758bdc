/*
 * Supplies RetrofitCache with a converter that keeps a response only when its body is the
 * package's JsonObject wrapper and that wrapper reports success; every other case gives null.
 */
package com.zentario.mobile.http;

import com.cc.lib_http.RetrofitCache;
import com.cc.lib_http.cache.CacheConverter;
import com.google.gson.reflect.TypeToken;

import retrofit2.Response;

public class CacheConvertFactory extends CacheConverter.Factory {
    @Override
    public CacheConverter<?> converterCache(RetrofitCache retrofitCache) {
        return new CacheConverter<Object>() {
            @Override
            public Response<Object> convert(Response<Object> response) {
                try {
                    Object tempBody = response.body();
                    if (tempBody instanceof JsonObject) {
                        // The body is round-tripped through Gson into JsonObject<Object> so that
                        // isSuccess can be read whatever payload type it held. Any exception
                        // during conversion also gives null.
                        JsonObject<Object> obj = JsonUtil.fromJson(tempBody, new TypeToken<JsonObject<Object>>() {
                        }.getType());
                        if (obj.isSuccess()) return response;
                    }
                    return null;
                } catch (Exception e) {
                    return null;
                }
            }
        };
    }
}
