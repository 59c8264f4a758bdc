/*
 * Converts between Java objects and Gson trees with one shared Gson that leaves HTML characters
 * unescaped, and pulls named values out of results whose shape is known only at run time.
 * fromField and fromFields serialize their input first and, when that gives a JSON string, parse
 * its text again, so a bean and a string holding JSON both work. Returned elements are never Java
 * null: missing values become an empty-string primitive.
 */
package com.zentario.mobile.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JsonUtil {
    private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public static <T> T fromJson(JsonElement json, Type type) {
        return gson.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    /**
     * Round-trips through JSON text to turn one shape into another, such as a map into a typed
     * bean. An argument whose static type is String takes the overload above and is parsed
     * instead.
     */
    public static <T> T fromJson(Object object, Type type) {
        JsonElement json = JsonParser.parseString(toJson(object));
        return fromJson(json, type);
    }

    public static <T> T fromJson(String json, Class<T> clz) {
        return gson.fromJson(json, clz);
    }

    public static JsonElement fromField(Object object, String field) {
        // 1. 对象转json
        JsonElement json = JsonParser.parseString(toJson(object));
        // 2. 判断json类型
        if (json.isJsonPrimitive()) { // JsonPrimitive类型
            // For the string {"a":1}, toJson gives a JSON string primitive. getAsString returns
            // {"a":1} again, which then parses to an object.
            json = JsonParser.parseString(json.getAsString());
        }

        if (json.isJsonObject()) {
            // 获取对应字段的json对象/值
            com.google.gson.JsonObject jsonObject = (com.google.gson.JsonObject) json;
            JsonElement ele = jsonObject.get(field);
            // A missing field gives the empty string, but a field holding JSON null comes back as
            // JsonNull.
            return ele == null ? new JsonPrimitive("") : ele;
        } else if (json.isJsonArray()) { // json数组情况
            JsonArray jsonArray = (JsonArray) json;
            // Arrays must hold exactly one element, which is returned whatever the field name;
            // zero or several elements throw.
            if (jsonArray.size() != 1) throw new IllegalStateException();
            JsonElement jsonObject = jsonArray.get(0);
            jsonObject = jsonObject == null ? new JsonPrimitive("") : jsonObject;
            return jsonObject;
        } else {
            // A null input serializes to null and so also ends up as the empty string.
            return json.isJsonNull() ? new JsonPrimitive("") : json;
        }
    }

    public static String toJson(Object src) {
        return gson.toJson(src);
    }

    // 获取信息拼接
    public static List<Map<Field, JsonElement>> fromFields
            (Object result, List<Field> fields) {
        // 查询结果
        List<Map<Field, JsonElement>> ls = new ArrayList<>();
        // Null or empty fields give an empty list, and so does a result that is neither an array
        // nor an object.
        if (fields == null || fields.isEmpty()) return ls;

        // 结果转json
        JsonElement su = JsonParser.parseString(toJson(result));

        // 判断结果类型
        if (su.isJsonPrimitive()) {
            su = JsonParser.parseString(su.getAsString());
        }
        if (su.isJsonArray()) { // json数组
            JsonArray suAry = su.getAsJsonArray();
            for (int i = 0; i < suAry.size(); ++i) {
                JsonElement jeAry = suAry.get(i);
                // Non-object items are skipped, so the list can be shorter than the array. Each
                // kept item gives one map ordered like fields.
                if (!(jeAry instanceof com.google.gson.JsonObject)) continue;
                // 遍历fields,获取结果对应值,组织信息
                Map<Field, JsonElement> features = new LinkedHashMap<>();
                for (Field field : fields) {
                    String key = field.getKey();
                    String fieldType = field.getFieldtype();
                    // FL and IMG fields get no entry, so such maps can hold fewer keys than
                    // fields.
                    if ("FL".equals(fieldType) || "IMG".equals(fieldType)) { // 附件默认跳过
                    } else if (("relateid".equals(key) || "whoid".equals(key))) {
                        // 关联字段取其名称字段的值
                        String bsKey = key + "ccname";
                        // For relateid the value comes from relateidccname, and for whoid from
                        // whoidccname.
                        JsonElement jsonElement = ((com.google.gson.JsonObject) jeAry).get(bsKey);
                        jsonElement = jsonElement == null ? new JsonPrimitive("") : jsonElement;
                        features.put(field, jsonElement);
                    } else {
                        JsonElement jsonElement = ((com.google.gson.JsonObject) jeAry).get(key);
                        jsonElement = jsonElement == null ? new JsonPrimitive("") : jsonElement;
                        features.put(field, jsonElement);
                    }
                }
                // 处理完一条结果信息
                ls.add(features);
            }
        } else if (su.isJsonObject()) {
            // A single object gives one map, reading every field by its own key, without the FL
            // and IMG skip or the ccname lookup.
            Map<Field, JsonElement> features = new LinkedHashMap<>();
            // 遍历fields,获取结果对应值,组织信息
            for (Field field : fields) {
                String key = field.getKey();
                JsonElement ele = ((com.google.gson.JsonObject) su).get(key);
                ele = ele == null ? new JsonPrimitive("") : ele;
                features.put(field, ele);
            }
            ls.add(features);
        }
        return ls;
    }
}
