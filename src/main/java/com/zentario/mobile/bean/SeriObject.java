/*
 * Defines a JsonElement subtype that keeps its own ordered member map. deepCopy copies those
 * members into a fresh JsonObject.
 */
package com.zentario.mobile.bean;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;

import java.io.Serializable;
import java.util.Map;

public class SeriObject extends JsonElement implements Serializable {

    private final LinkedTreeMap<String, JsonElement> members =
            new LinkedTreeMap<String, JsonElement>();


    /**
     * Returns a JsonObject, not a SeriObject, and deep-copies each value. LinkedTreeMap keeps
     * insertion order, so members a then b appear in the copy as a then b.
     */
    @Override
    public JsonObject deepCopy() {
        JsonObject result = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : members.entrySet()) {
            result.add(entry.getKey(), entry.getValue().deepCopy());
        }
        return result;
    }


}
