/*
 * Holds static parsers for several action replies. Each one that parses creates its result object
 * up front, fills it inside a try block, and on any exception passes the exception to Tools.handle
 * and returns whatever was filled so far, so callers get a non-null value even for bad input.
 * removetiezi, shoucang and vote read only result, returnCode and returnInfo. xihuan and
 * removecomment also map the data object, and insertLeadInfo extracts a single id string.
 */
package com.zentario.mobile.parser;

import com.zentario.mobile.entity.UserMessage;
import com.zentario.mobile.entity.addmicropost.AddMircReturnData;
import com.zentario.mobile.entity.comment.RemoveMicroCommentMessage;
import com.zentario.mobile.entity.comment.RemoveMicroPostMessage;
import com.zentario.mobile.entity.handle.FavoriteFeedInfo;
import com.zentario.mobile.entity.handle.PraiseFeedInfo;
import com.zentario.mobile.entity.handle.PraisefeedData;
import com.zentario.mobile.entity.handle.VoteInfo;
import com.zentario.mobile.util.Json;
import com.zentario.mobile.util.Tools;

import org.json.JSONArray;
import org.json.JSONObject;

public class HandleParser {



	public static UserMessage liuyan(String result) {
		return null;
	}

	public static PraiseFeedInfo xihuan(String result) {
		PraiseFeedInfo praisefeed = new PraiseFeedInfo();
		try {
			JSONObject jsonObject = new JSONObject(result);
			praisefeed.setResult(jsonObject.getBoolean("result"));
			praisefeed.setReturnCode(jsonObject.getString("returnCode"));
			praisefeed.setReturnInfo(jsonObject.getString("returnInfo"));		
			// data is mapped whole onto PraisefeedData via Json.toObject. If data is missing,
			// setData is never called.
			JSONObject jsonobject = jsonObject.getJSONObject("data");
			PraisefeedData praisefeedData = (PraisefeedData) Json.toObject(jsonobject.toString(), PraisefeedData.class);
			praisefeed.setData(praisefeedData);
		} catch (Exception e) {
			Tools.handle(e);
		}
		return praisefeed;
	}

	/**
	 * Status-only reply: nothing under data is read, so a reply without data still parses fully.
	 */
	public static RemoveMicroPostMessage removetiezi(String result) {
		RemoveMicroPostMessage removeMicroPostMessage = new RemoveMicroPostMessage();
		try {
			JSONObject jsonObject = new JSONObject(result);
			removeMicroPostMessage.setResult(jsonObject.getBoolean("result"));
			removeMicroPostMessage.setReturnCode(jsonObject.getString("returnCode"));
			removeMicroPostMessage.setReturnInfo(jsonObject.getString("returnInfo"));
		} catch (Exception e) {
			Tools.handle(e);
		}
		return removeMicroPostMessage;
	}

	public static FavoriteFeedInfo shoucang(String result) {
		FavoriteFeedInfo favorite = new FavoriteFeedInfo();
		try {
			JSONObject jsonObject = new JSONObject(result);
			favorite.setResult(jsonObject.getBoolean("result"));
			favorite.setReturnCode(jsonObject.getString("returnCode"));
			favorite.setReturnInfo(jsonObject.getString("returnInfo"));	
		} catch (Exception e) {
			Tools.handle(e);
		}
		return favorite;
	}
	
	
	public static RemoveMicroCommentMessage removecomment(String result){		
		RemoveMicroCommentMessage removeMicroCommentMessage = new RemoveMicroCommentMessage();
		try {
			JSONObject jsonObject = new JSONObject(result);
			removeMicroCommentMessage.setResult(jsonObject.getBoolean("result"));
			removeMicroCommentMessage.setReturnCode(jsonObject.getString("returnCode"));
			removeMicroCommentMessage.setReturnInfo(jsonObject.getString("returnInfo"));
			JSONObject jsonObject2 = jsonObject.getJSONObject("data");
			// Logs the raw data object under the tag "addmicro" before mapping it. The reply is
			// read as AddMircReturnData, the same type used for new post ids, and only its id is
			// kept.
			Tools.i("addmicro",jsonObject2.toString());
			AddMircReturnData addMircReturnData = (AddMircReturnData) Json.toObject(jsonObject2.toString(), AddMircReturnData.class);
			removeMicroCommentMessage.setId(addMircReturnData.getId());
		} catch (Exception e) {
			Tools.handle(e);
		}
		
		return removeMicroCommentMessage;
		
	}

	/**
	 * Follows the path data.ids[0].id and returns that string without checking the status fields.
	 * Any missing step, or an empty ids array, throws, and the method then returns its initial
	 * empty string.
	 */
	public static String insertLeadInfo(String result) {
		String insertLeadId = "";
		try {
			JSONObject jsonObject = new JSONObject(result);
			JSONObject jsonObject2 = jsonObject.getJSONObject("data");
			JSONArray idsArray = jsonObject2.getJSONArray("ids");
			insertLeadId = idsArray.getJSONObject(0).getString("id");
		} catch (Exception e) {
			Tools.handle(e);
		}
		return insertLeadId;
	}

	public static VoteInfo vote(String result) {
		VoteInfo vote=new VoteInfo();
		try {
			JSONObject jsonObject = new JSONObject(result);
			// Status-only reply, like removetiezi and shoucang: nothing under data is read.
			vote.setResult(jsonObject.getBoolean("result"));
			vote.setReturnCode(jsonObject.getString("returnCode"));
			vote.setReturnInfo(jsonObject.getString("returnInfo"));
		} catch (Exception e) {
			Tools.handle(e);
		}
		return vote;
	}
}
