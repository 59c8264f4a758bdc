/*
 * Per-method connect, read and write timeouts that RetrofitCache applies to that request only; all
 * three share one unit.
 */
package com.cc.lib_http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.concurrent.TimeUnit;

/**
 * 单个接口方法的超时时间，代替客户端默认的超时。
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface TimeOut {
    int connectTimeOut();

    int readTimeOut();

    int writeTimeOut();

    TimeUnit unit() default TimeUnit.SECONDS;
}
