/*
 * Returns the boolean result field of a JSON reply, or false when the text or that field cannot be
 * read.
 */
package com.zentario.mobile.parser;

import com.zentario.mobile.util.Tools;

import org.json.JSONObject;

public class KhbfParser {
    public static boolean getUpResult(String result){
    	
    	boolean bol = false;
    	
    	try {
    		JSONObject jsonObject =  new JSONObject(result);
			bol = jsonObject.getBoolean("result");
		} catch (Exception e) {
			Tools.handle(e);
		}
    	
    	return bol;
    	
    }
}
