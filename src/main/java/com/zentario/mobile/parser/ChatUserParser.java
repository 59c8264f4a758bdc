/*
 * Builds ChatUserInfo objects from JSON user replies. Both methods first copy the top-level
 * result, returnCode and returnInfo, then fill a ChatUser from the data object: one by generic
 * mapping, the other field by field. A JSONException at any step goes to Tools.handle, and the
 * partly filled ChatUserInfo is still returned.
 */
package com.zentario.mobile.parser;

import com.zentario.mobile.entity.ChatUser;
import com.zentario.mobile.entity.ChatUserInfo;
import com.zentario.mobile.util.Json;
import com.zentario.mobile.util.Tools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatUserParser {

	public static ChatUserInfo getImageInfo(String result){
		ChatUserInfo chatuserinfo=new ChatUserInfo();
		try {
			JSONObject chatuserobjuct =new JSONObject(result);
			chatuserinfo.setResult(chatuserobjuct.getBoolean("result"));
			chatuserinfo.setReturnCode(chatuserobjuct.getString("returnCode"));
			chatuserinfo.setReturnInfo(chatuserobjuct.getString("returnInfo"));
			JSONObject object= chatuserobjuct.getJSONObject("data");
			// The whole data object is mapped onto ChatUser by Json.toObject, and the result flag
			// is not checked first.
			ChatUser chatUser = (ChatUser) Json.toObject(object.toString(), ChatUser.class);
			chatuserinfo.setChatuser(chatUser);
		} catch (JSONException e) {
			Tools.handle(e);
		}
		return chatuserinfo;
	}
	public static ChatUserInfo getUserInfo(String result){
		ChatUserInfo chatUserInfo=new ChatUserInfo();
		try {
			JSONObject jsonObject=new JSONObject(result);
			chatUserInfo.setResult(jsonObject.getBoolean("result"));
			chatUserInfo.setReturnCode(jsonObject.getString("returnCode"));
			chatUserInfo.setReturnInfo(jsonObject.getString("returnInfo"));
			// The data object is read only when result is true. On false the ChatUserInfo carries
			// the status fields and no ChatUser is set.
			boolean bool=jsonObject.getBoolean("result");
			if (bool) {
				JSONObject jsonObject2=jsonObject.getJSONObject("data");
				
				ChatUser chatUser=new ChatUser();
				// aboutme and address are optional and default to an empty string. Every other
				// field below is required, and a missing one aborts parsing before setChatuser is
				// reached.
				if (jsonObject2.has("aboutme")) {
					chatUser.setAboutme(jsonObject2.getString("aboutme"));
				}else {
					chatUser.setAboutme("");
				}
				if (jsonObject2.has("address")) {
					chatUser.setAddress(jsonObject2.getString("address"));
				}else {
					chatUser.setAddress("");
				}
				chatUser.setCommentednum(jsonObject2.getString("commentednum"));
				chatUser.setCreateDate(jsonObject2.getString("createDate"));
				chatUser.setEmail(jsonObject2.getString("email"));
				chatUser.setFeedandcomnum(jsonObject2.getString("feedandcomnum"));
				chatUser.setLastModifyDate(jsonObject2.getString("lastModifyDate"));
				chatUser.setMobile(jsonObject2.getString("mobile"));
				chatUser.setName(jsonObject2.getString("name"));
				chatUser.setPhone(jsonObject2.getString("phone"));
				chatUser.setPraisenum(jsonObject2.getString("praisenum"));
				chatUser.setTitle(jsonObject2.getString("title"));
				chatUser.setUserid(jsonObject2.getString("userid"));
				
				// img arrives as a JSON array of numbers, and each is narrowed to a byte that
				// keeps its low 8 bits, so 200 becomes -56 and 255 becomes -1. When the key is
				// absent the image is set to null.
				if (jsonObject2.has("img")) {
					JSONArray imgJsonArray= jsonObject2.getJSONArray("img");
					byte[] img=new byte[imgJsonArray.length()];
					for (int i = 0; i < imgJsonArray.length(); i++) {
						img[i]=(byte) imgJsonArray.getInt(i);
					}
					chatUser.setImg(img);
				}else {
					chatUser.setImg(null);
				}
				
				chatUserInfo.setChatuser(chatUser);
			}
		} catch (JSONException e) {
			Tools.handle(e);
		}
		return chatUserInfo;
	}
}
