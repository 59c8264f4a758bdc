/*
 * Converts objects to JSON and back with one shared Gson instance; toObject returns Object, so
 * callers cast the result to clz.
 */
package com.zentario.mobile.util;

import com.google.gson.Gson;

/**
 * JSON 与对象互转
 */
public class Json {

    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static Object toObject(String json, Class<?> clz) {
        return gson.fromJson(json, clz);
    }
}
