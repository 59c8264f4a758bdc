/*
 * Reads the boolean result field from a JSON response; malformed JSON or a missing or non-boolean
 * field is reported through Tools.handle and gives false.
 */
package com.zentario.mobile.parser;

import com.zentario.mobile.util.Tools;

import org.json.JSONException;
import org.json.JSONObject;

public class PushParser {

    public static boolean getResult(String result) {
        try {
            JSONObject json = new JSONObject(result);
            return json.getBoolean("result");
        } catch (JSONException e) {
            Tools.handle(e);
        }
        return false;
    }
}
