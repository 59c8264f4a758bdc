/*
 * Parses a contact list reply into a ContactMessage and can index its entries by name.
 * getAllCallRecords calls getContacts and turns the resulting list into a map. It returns null
 * when the reply's result flag is false or getList gives null.
 */
package com.zentario.mobile.parser;

import android.content.Context;

import com.zentario.mobile.entity.ContactEntity;
import com.zentario.mobile.entity.ContactMessage;
import com.zentario.mobile.util.Json;
import com.zentario.mobile.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactParser {

	public static ContactMessage getContacts(String data) {
		List<ContactEntity> ContactEntities = new ArrayList<ContactEntity>();

		ContactMessage contactMessage = new ContactMessage();
		try {
			JSONObject jsonObject = new JSONObject(data);
			contactMessage.setResult(jsonObject.getBoolean("result"));
			contactMessage.setReturnInfo(jsonObject.getString("returnInfo"));
			contactMessage.setReturnCode(jsonObject.getString("returnCode"));
			// Each element of the data array is mapped onto ContactEntity by Json.toObject. The
			// list is attached only after the whole array is read, so a JSONException midway
			// leaves it unset.
			JSONArray personDetailJsonArray = jsonObject.getJSONArray("data");
			for (int i = 0; i < personDetailJsonArray.length(); i++) {
				JSONObject itemJsonObject = personDetailJsonArray
						.getJSONObject(i);
				ContactEntity contactEntity = (ContactEntity) Json.toObject(itemJsonObject.toString(), ContactEntity.class);
				ContactEntities.add(contactEntity);
			}
			contactMessage.setList(ContactEntities);
		} catch (JSONException e) {
			Tools.handle(e);
		}
		return contactMessage;
	}

	public static Map<String, ContactEntity> getAllCallRecords(Context context,
			String data) {

		ContactMessage contactMessage = getContacts(data);
		if (!contactMessage.isResult()) {
			return null;
		}
		List<ContactEntity> contacts = contactMessage.getList();
		Map<String, ContactEntity> contactMaps = new HashMap<String, ContactEntity>();
		if (contacts != null) {
			for (int i = 0; i < contacts.size(); i++) {
				// Names are the keys, so duplicates collapse. For entries named A, B, A the map
				// holds two keys, and A points at the third entry.
				contactMaps.put(contacts.get(i).getName(), contacts.get(i));
			}
		} else {
			return null;
		}

		return contactMaps;
	}

}
