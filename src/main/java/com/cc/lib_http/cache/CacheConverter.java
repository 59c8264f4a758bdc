/*
 * RetrofitCache uses the first factory that returns a converter to filter or reshape a successful
 * response before caching it.
 */
package com.cc.lib_http.cache;

import com.cc.lib_http.RetrofitCache;

import retrofit2.Response;

/**
 * 决定一个网络结果能否写入缓存：返回 null 表示不缓存。
 */
public interface CacheConverter<T> {

    Response<T> convert(Response<T> response);

    abstract class Factory {
        public abstract CacheConverter<?> converterCache(RetrofitCache retrofitCache);
    }
}
