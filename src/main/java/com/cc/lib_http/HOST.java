/*
 * Marks a service interface with the base URL that RetrofitCache builds its Retrofit on. It is
 * kept at runtime because the lookup uses reflection.
 */
package com.cc.lib_http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 接口的服务器地址（baseUrl）。
 * RetrofitCache 以它作为 Retrofit 的 baseUrl，发出请求时再换成应用所设置的服务器。
 */
@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface HOST {
    String value();
}
