/*
 * Parses a paged customer list reply into a KeHuMessage and can index its entries by name. It also
 * offers two result-flag readers that return false on failure. getAllCallRecords depends on
 * getKeHu and returns null when the result flag is false or getList gives null.
 */
package com.zentario.mobile.parser;

import android.content.Context;

import com.zentario.mobile.entity.CustomerEntity;
import com.zentario.mobile.entity.KeHuMessage;
import com.zentario.mobile.util.Json;
import com.zentario.mobile.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KeHuParser {

	public static KeHuMessage getKeHu(String data) {
		List<CustomerEntity> customerEntities = new ArrayList<CustomerEntity>();
		KeHuMessage DialRecordMsg = new KeHuMessage();
		try {
			JSONObject jsonObject = new JSONObject(data);
			DialRecordMsg.setResult(jsonObject.getBoolean("result"));
			DialRecordMsg.setReturnInfo(jsonObject.getString("returnInfo"));
			DialRecordMsg.setReturncode(jsonObject.getString("returnCode"));
			// The paging fields must all be present, with numbers or booleans as read here. They
			// are parsed before the data array, so one missing paging key means no customer list
			// is attached.
			DialRecordMsg.setTotalCount(jsonObject.getInt("totalCount"));
			DialRecordMsg.setPageNUM(jsonObject.getInt("pageNUM"));
			DialRecordMsg.setPageSize(jsonObject.getInt("pageSize"));
			DialRecordMsg.setPageCount(jsonObject.getInt("pageCount"));
			DialRecordMsg.setHaspre(jsonObject.getBoolean("hasPre"));
			DialRecordMsg.setHasnext(jsonObject.getBoolean("hasNext"));
			JSONArray personDetailJsonArray = jsonObject.getJSONArray("data");
			for (int i = 0; i < personDetailJsonArray.length(); i++) {
				JSONObject itemJsonObject = personDetailJsonArray
						.getJSONObject(i);
				// Each array item is serialized back to text and mapped onto CustomerEntity by
				// Json.toObject, and setList runs only after the loop completes.
				CustomerEntity calllogEntity = (CustomerEntity) Json.toObject(itemJsonObject.toString(), CustomerEntity.class);
				customerEntities.add(calllogEntity);
			}
			DialRecordMsg.setList(customerEntities);
		} catch (JSONException e) {
			Tools.handle(e);
		}
		return DialRecordMsg;
	}

	public static Map<String, CustomerEntity> getAllCallRecords(Context context,
			String data) {

		KeHuMessage phoneCall = getKeHu(data);
		if (!phoneCall.isResult()) {
			return null;
		}
		List<CustomerEntity> phoneCalls = phoneCall.getList();
		Map<String, CustomerEntity> callMaps = new HashMap<String, CustomerEntity>();
		if (phoneCalls != null) {
			for (int i = 0; i < phoneCalls.size(); i++) {
				// Names are the keys of a HashMap, so a later customer with the same name replaces
				// the earlier one. Five entries where two share a name yield four keys.
				callMaps.put(phoneCalls.get(i).getName(), phoneCalls.get(i));

			}
		} else {
			return null;
		}

		return callMaps;
	}

	public static boolean getResult(String result) {

		boolean bol = false;

		try {			
			JSONObject jsonObject =  new JSONObject(result);
			bol = jsonObject.getBoolean("result");
		} catch (JSONException e) {
			Tools.handle(e);
		}
		return bol;
	}
    
    /**
     * Identical to getResult except that any Exception is caught, not just a JSONException.
     */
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
