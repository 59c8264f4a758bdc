/*
 * Parses a follower list reply into a GetFollowerUserMessage. The status fields come from the top
 * level, and each element of the data array is mapped onto a FollowerUser by Json.toObject.
 */
package com.zentario.mobile.parser;

import com.zentario.mobile.entity.FollowerUser;
import com.zentario.mobile.entity.GetFollowerUserMessage;
import com.zentario.mobile.util.Json;
import com.zentario.mobile.util.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetFollowerUserParser {
	public static GetFollowerUserMessage getfollowers(String result) {
		List<FollowerUser> userlist = new ArrayList<FollowerUser>();
		GetFollowerUserMessage getfollowusermessage = new GetFollowerUserMessage();
		try {
			JSONObject getfollowerobjuct = new JSONObject(result);
			getfollowusermessage.setResult(getfollowerobjuct
					.getBoolean("result"));
			getfollowusermessage.setReturnInfo(getfollowerobjuct
					.getString("returnInfo"));
			getfollowusermessage.setReturnCode(getfollowerobjuct
					.getString("returnCode"));
			JSONArray getfollowerarray = getfollowerobjuct
					.getJSONArray("data");
			for (int i = 0; i < getfollowerarray.length(); i++) {
				JSONObject itemjsonobject = getfollowerarray
						.getJSONObject(i);
				FollowerUser followerUser = (FollowerUser) Json.toObject(
						itemjsonobject.toString(), FollowerUser.class);
				userlist.add(followerUser);
			}
			// The list is attached only after every element is mapped. An exception of any type
			// midway leaves the status fields set but no list, and the caught exception is passed
			// to Tools.handle.
			getfollowusermessage.setList(userlist);
		} catch (Exception e) {
			Tools.handle(e);
		}
		return getfollowusermessage;
	}
}
