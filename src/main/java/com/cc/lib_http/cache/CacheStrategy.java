/*
 * RetrofitCache acts only on the value 1; every other number, not just 4, behaves as if the
 * annotation were absent.
 */
package com.cc.lib_http.cache;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 接口方法的缓存策略：
 * 1 = 先请求网络，成功的结果写入缓存；网络失败时返回缓存中的结果（经过缓存的）
 * 4 = 只请求网络，不读也不写缓存
 * 没有此注解的方法与 4 相同。
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface CacheStrategy {
    int value();
}
