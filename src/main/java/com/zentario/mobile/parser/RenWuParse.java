/*
 * Reads fields from JSON responses: two methods return the boolean result flag, and one returns
 * the first id in data.ids. Each falls back to false or an empty string after reporting the error
 * through Tools.handle.
 */
package com.zentario.mobile.parser;

import com.zentario.mobile.util.Tools;

import org.json.JSONException;
import org.json.JSONObject;

public class RenWuParse {
    public static boolean getResult(String result) {
        try {
            JSONObject json = new JSONObject(result);
            return json.getBoolean("result");
        } catch (JSONException e) {
            Tools.handle(e);
        }
        return false;
    }

    /**
     * Same lookup as getResult, but it catches any Exception, not only JSONException.
     */
    public static boolean getUpResult(String result) {
        try {
            JSONObject json = new JSONObject(result);
            return json.getBoolean("result");
        } catch (Exception e) {
            Tools.handle(e);
        }
        return false;
    }

    /**
     * Reads data.ids[0].id from the response.
     */
    public static String getEventId(String result) {
        try {
            JSONObject json = new JSONObject(result);
            // An empty ids array throws inside getJSONObject(0), so it also ends as the empty
            // string.
            return json.getJSONObject("data").getJSONArray("ids").getJSONObject(0).getString("id");
        } catch (Exception e) {
            Tools.handle(e);
        }
        return "";

    }
}
