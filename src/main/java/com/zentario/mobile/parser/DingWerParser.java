package com.zentario.mobile.parser;

import com.zentario.mobile.util.Tools;

import org.json.JSONException;
import org.json.JSONObject;

public class DingWerParser {

	/**
	 * Returns false both when result is false and when parsing fails.
	 */
	public static boolean getResult(String result) {
		boolean bo = false;
		try {
			JSONObject jsonObject = new JSONObject(result);
			bo = jsonObject.getBoolean("result");
		} catch (JSONException e) {
			Tools.handle(e);
		}
		return bo;
	}
}
