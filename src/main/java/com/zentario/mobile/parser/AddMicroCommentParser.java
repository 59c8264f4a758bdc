/*
 * Turns a JSON reply into an AddMicroCommentMessage by copying the result flag, the return code
 * and info, and the id nested under data.
 */
package com.zentario.mobile.parser;

import com.zentario.mobile.entity.comment.AddMicroCommentMessage;
import com.zentario.mobile.util.Tools;

import org.json.JSONObject;

public class AddMicroCommentParser {

	/**
	 * Fields are set in this order, so a missing or mistyped key stops parsing. The returned
	 * message then keeps only the values set before that key.
	 */
	public static AddMicroCommentMessage addmicrocommnet(String result) {

		AddMicroCommentMessage addmicrocomment = new AddMicroCommentMessage();
		try {
			JSONObject addmicrocommentobject = new JSONObject(result);
			addmicrocomment
					.setResult(addmicrocommentobject.getBoolean("result"));
			addmicrocomment.setReturnCode(addmicrocommentobject.getString("returnCode"));
			addmicrocomment.setReturnInfo(addmicrocommentobject.getString("returnInfo"));
			JSONObject addmicrodataobject = addmicrocommentobject.getJSONObject("data");
			addmicrocomment.setId(addmicrodataobject.getString("id"));	
		} catch (Exception e) {
			Tools.handle(e);
		}
		return addmicrocomment;
	}
}
