/*
 * Wraps a single shared Gson instance for converting between objects and JSON. The covert methods
 * serialize an object and read it back as another type, so fields are matched by their JSON names.
 * getStringByJson reads one top-level field from JSON text, a JsonElement, or any object that Gson
 * can serialize.
 */
package com.zentario.cloudframe.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson 转换工具
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    public static String Object2Json(Object object) {
        return gson.toJson(object);
    }

    public static String List2Json(List<?> list) {
        return gson.toJson(list);
    }

    public static <T> T json2Bean(String json, Class<T> clz) {
        return gson.fromJson(json, clz);
    }

    public static <T> List<T> json2List(String json, Type type) {
        // The type must carry the full generic list type, such as one from a TypeToken; the result
        // is returned as a List without being checked.
        return gson.fromJson(json, type);
    }

    public static <T> List<T> getList(String json, Type type) {
        return gson.fromJson(json, type);
    }

    /** 经 JSON 把一个对象转换成另一个类型 */
    public static <T> T covertBean(Object object, Class<T> clz) {
        // Returns a new object. Fields with no matching name in the target type are dropped, and
        // target fields with no source stay at their defaults.
        return gson.fromJson(gson.toJson(object), clz);
    }

    public static <T> List<T> covertList(Object list, Type type) {
        return gson.fromJson(gson.toJson(list), type);
    }

    /**
     * 取 JSON 对象中 key 的字符串值；json 可以是 JSON 文本或可序列化的对象。
     * 没有该字段、为 null 或无法解析时返回 ""。
     */
    public static String getStringByJson(String key, Object json) {
        try {
            // A String is parsed as JSON text, a JsonElement is used as is, and anything else is
            // serialized into a tree first. A value that is not a JSON object gives "".
            JsonElement element = json instanceof String ? JsonParser.parseString((String) json)
                    : json instanceof JsonElement ? (JsonElement) json : gson.toJsonTree(json);
            if (element == null || !element.isJsonObject()) {
                return "";
            }
            JsonObject object = element.getAsJsonObject();
            JsonElement value = object.get(key);
            if (value == null || value.isJsonNull()) {
                return "";
            }
            // Primitives come back through getAsString, so the number 5 becomes "5". Nested
            // objects and arrays are returned as JSON text, such as {"a":1}.
            return value.isJsonPrimitive() ? value.getAsString() : value.toString();
        } catch (Exception e) {
            // Any exception, including malformed JSON text, gives "" instead of propagating.
            return "";
        }
    }
}
