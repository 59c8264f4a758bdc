/*
 * Parses a group list reply into a GetGroupInfoMessage. It copies result, returnInfo and
 * returnCode and maps each element of the data array onto a GroupInfo through Json.toObject.
 */
package com.zentario.mobile.parser;

import com.zentario.mobile.entity.group.GetGroupInfoMessage;
import com.zentario.mobile.entity.group.GroupInfo;
import com.zentario.mobile.util.Json;
import com.zentario.mobile.util.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetGroupInfoParser {
	public static GetGroupInfoMessage getGroupInfo(String result) {
		List<GroupInfo> groupList = new ArrayList<GroupInfo>();
		GetGroupInfoMessage getGroupInfoMessage = new GetGroupInfoMessage();
		try {
			JSONObject groupinfoobjuct = new JSONObject(result);
			getGroupInfoMessage
					.setResult(groupinfoobjuct.getBoolean("result"));
			getGroupInfoMessage.setReturnInfo(groupinfoobjuct
					.getString("returnInfo"));
			getGroupInfoMessage.setReturnCode(groupinfoobjuct
					.getString("returnCode"));
			JSONArray groupinfoarray = groupinfoobjuct
					.getJSONArray("data");
			for (int i = 0; i < groupinfoarray.length(); i++) {
				JSONObject itemjsonobject = groupinfoarray
						.getJSONObject(i);
				GroupInfo groupInfo = (GroupInfo) Json.toObject(
						itemjsonobject.toString(), GroupInfo.class);
				groupList.add(groupInfo);
			}
			// Reached only when the whole array parsed. Any exception before this point leaves the
			// message without a list but keeps the status fields already set.
			getGroupInfoMessage.setList(groupList);
		} catch (Exception e) {
			Tools.handle(e);
		}
		return getGroupInfoMessage;
	}
}
