/*
 * Parses a lead list reply into a LeadMessage and can index its LeadEntity items by name.
 * getAllCallRecords reuses getLead and returns null when the result flag is false or getList gives
 * null.
 */
package com.zentario.mobile.parser;

import android.content.Context;

import com.zentario.mobile.entity.LeadEntity;
import com.zentario.mobile.entity.LeadMessage;
import com.zentario.mobile.util.Json;
import com.zentario.mobile.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeadParser {

	public static LeadMessage getLead(String data) {
		List<LeadEntity> customerEntities = new ArrayList<LeadEntity>();
		LeadMessage DialRecordMsg = new LeadMessage();
		try {
			JSONObject jsonObject = new JSONObject(data);
			DialRecordMsg.setResult(jsonObject.getBoolean("result"));
			DialRecordMsg.setReturnInfo(jsonObject.getString("returnInfo"));
			DialRecordMsg.setReturnCode(jsonObject.getString("returnCode"));
			JSONArray personDetailJsonArray = jsonObject.getJSONArray("data");
			for (int i = 0; i < personDetailJsonArray.length(); i++) {
				JSONObject itemJsonObject = personDetailJsonArray
						.getJSONObject(i);
				// Each array item is serialized back to text and mapped onto LeadEntity by
				// Json.toObject. setList runs only after the loop, so a JSONException on any item
				// leaves the status fields set and no list.
				LeadEntity calllogEntity = (LeadEntity) Json.toObject(itemJsonObject.toString(), LeadEntity.class);
				customerEntities.add(calllogEntity);
			}
			DialRecordMsg.setList(customerEntities);
		} catch (JSONException e) {
			Tools.handle(e);
		}
		return DialRecordMsg;
	}

	public static Map<String, LeadEntity> getAllCallRecords(Context context,
			String data) {

		LeadMessage phoneCall = getLead(data);
		if (!phoneCall.isResult()) {
			return null;
		}
		List<LeadEntity> phoneCalls = phoneCall.getList();
		Map<String, LeadEntity> callMaps = new HashMap<String, LeadEntity>();
		if (phoneCalls != null) {
			for (int i = 0; i < phoneCalls.size(); i++) {
				// Duplicate names keep the last LeadEntity read, because HashMap.put replaces the
				// value for an existing key.
				callMaps.put(phoneCalls.get(i).getName(), phoneCalls.get(i));

			}
		} else {
			return null;
		}

		return callMaps;
	}

}
