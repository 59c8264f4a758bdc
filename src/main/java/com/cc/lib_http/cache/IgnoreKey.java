/*
 * Names are matched against query and form field names when the cache key is built, but a body
 * that is not a form always counts whole.
 */
package com.cc.lib_http.cache;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 设置不需要参与生成缓存文件名的参数（每次都会变化的字段）。
 * 不写参数时忽略会话字段 binding。
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface IgnoreKey {
    String[] value() default {"binding"};
}
