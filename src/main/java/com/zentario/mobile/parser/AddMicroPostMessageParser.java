/*
 * Parses the JSON reply to adding a micro post into an AddMicroPostMessage. The status fields come
 * from the top level and the new id comes from the data object.
 */
package com.zentario.mobile.parser;

import com.zentario.mobile.entity.addmicropost.AddMicroPostMessage;
import com.zentario.mobile.entity.addmicropost.AddMircReturnData;
import com.zentario.mobile.util.Json;
import com.zentario.mobile.util.Tools;

import org.json.JSONObject;

public class AddMicroPostMessageParser {


	
    public static AddMicroPostMessage addMicroPost(String result){
    	
    	AddMicroPostMessage addMicroPostMessage = new AddMicroPostMessage();
    	
    	try {
			JSONObject jsonObject = new JSONObject(result);
			addMicroPostMessage.setResult(jsonObject.getBoolean("result"));
			addMicroPostMessage.setReturnCode(jsonObject.getString("returnCode"));
			addMicroPostMessage.setReturnInfo(jsonObject.getString("returnInfo"));
			JSONObject dataArray = jsonObject.getJSONObject("data");
			// The data object is serialized back to text and mapped onto AddMircReturnData by
			// Json.toObject, and only its id is kept. Any exception here leaves the message with
			// the status fields already set and no id.
			AddMircReturnData addMircReturnData = (AddMircReturnData) Json.toObject(dataArray.toString(), AddMircReturnData.class);
			addMicroPostMessage.setId(addMircReturnData.getId());	
			
		} catch (Exception e) {
			Tools.handle(e);
		}
    	
    	return addMicroPostMessage;
    	
    }

}
