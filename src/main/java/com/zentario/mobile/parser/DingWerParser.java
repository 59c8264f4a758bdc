/*
 * Reads only the boolean result field of a JSON reply, and returns false if parsing or reading
 * that field fails.
 */
package com.zentario.mobile.parser;

import com.zentario.mobile.util.Tools;

import org.json.JSONException;
import org.json.JSONObject;

public class DingWerParser {

	public static boolean getResult(String result) {
		boolean success = false;
		try {
			JSONObject jsonObject = new JSONObject(result);
			success = jsonObject.getBoolean("result");
		} catch (JSONException e) {
			Tools.handle(e);
		}
		return success;
	}
}
