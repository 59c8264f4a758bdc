/*
 * Pulls the returnCode or returnInfo string out of a JSON response; on any failure it prints the
 * stack trace, reports through Tools.handle and returns an empty string.
 */
package com.zentario.mobile.parser;

import com.zentario.mobile.util.Tools;

import org.json.JSONObject;

public class ReturnCodeParser {
    public static String getReturnCode(String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            // returnCode is read as a string here, whereas LoginParser and UserParser read it with
            // getInt.
            return json.getString("returnCode");
        } catch (Exception e) {
            e.printStackTrace();
            Tools.handle(e);
            return "";
        }
    }

    public static String getReturnInfo(String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            return json.getString("returnInfo");
        } catch (Exception e) {
            e.printStackTrace();
            Tools.handle(e);
            return "";
        }
    }
}
