/*
 * Narrows a parsed response to its useful node, which is "data" unless getUsefullNode is
 * overridden. It then deserializes that node with Gson into the type argument T and calls the
 * typed handleSuccess. Parse failures and failed rule checks go to handleFailure instead.
 */
package com.zentario.cloudframe.net.async;

import com.zentario.cloudframe.net.CanCheckable;
import com.zentario.cloudframe.net.ErrorInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This request use the JsonCallBack and as the result type list, jsonobject,
 * javabean of T
 */
public abstract class GenericsRequest<T> extends JsonRequest implements
        CanCheckable {
    /**
     * 去除不必要的节点
     *
     * @param jsonObject
     * @param originalResponse
     */
    @Override
    public void handleSuccess(JsonObject jsonObject, String originalResponse) {
        @SuppressWarnings("unchecked")
        TypeToken<T> type = (TypeToken<T>) TypeToken.get(((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
        T t;
        JsonElement jsonObjects = jsonObject.get(getUsefullNode());
        // The top-level "url" is copied into the data node only when both exist. If the node is
        // not a JSON object, the JSONException is printed and the node is used unchanged.
        if (jsonObject.get("url") != null && jsonObjects != null) {
            try {
                JSONObject jsonobj = new JSONObject(jsonObject.get(
                        getUsefullNode()).toString());
                jsonobj.put("url", jsonObject.get("url"));
                JsonParser parser = new JsonParser();
                jsonObjects = parser.parse(jsonobj.toString())
                        .getAsJsonObject();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            t = new Gson().fromJson(jsonObjects, type.getType());
        } catch (JsonSyntaxException e) {
            handleFailure(ErrorInfo.get(1001));
            return;
        }
        // Gson returns null for a missing node, so a response without "data" ends in error 1001,
        // just like a syntax error.
        if (t == null) {
            handleFailure(ErrorInfo.get(1001));
        } else {
            handleSuccess(t, originalResponse);
        }
    }

    @Override
    public void onCheckFinish(boolean isPassed, int ruleCode, String tip) {
        // A passed check does nothing here; only a failed rule reaches handleFailure, carrying its
        // code and tip.
        if (!isPassed) {
            handleFailure(ErrorInfo.get(ruleCode, tip));
        }
    }

    protected String getUsefullNode() {
        return "data";
    }

    public abstract void handleSuccess(T result, String originalResponse);

}
