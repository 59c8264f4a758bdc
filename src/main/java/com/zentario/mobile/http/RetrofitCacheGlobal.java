/*
 * Holds one process-wide RetrofitCache. init must run before create or createService, which
 * otherwise find it null.
 */
package com.zentario.mobile.http;

import com.cc.lib_http.RetrofitCache;
import com.cc.lib_http.cache.CacheHelper;

public class RetrofitCacheGlobal {
    private static RetrofitCache retrofitCache;

    public static void init(CacheHelper cacheHelper) {
        // Each init builds a fresh instance with the null-returning cache converter, host
        // rewriting, the header interceptor and the given cache helper, and replaces any earlier
        // instance.
        retrofitCache = new RetrofitCache.Builder()
                // 添加可返回null对象
                .addCacheConverterFactory(new CacheConvertFactory())
                //BaseUrl可以在拦截器中动态替换
                .addInterceptor(new HostInterceptor())
                .addInterceptor(new HeaderInterceptor())
                .cache(cacheHelper)
                .build();
    }

    public static <T> T create(Class<T> clz) {
        return retrofitCache.create(clz);
    }

    // 接口自动获取baseUrl
    public static <T> T createService(Class<T> clz) {
        return retrofitCache.createService(clz);
    }

    public static RetrofitCache getRetrofitCache() {
        return retrofitCache;
    }
}
