/*
 * Calls the chatter user-info services with blocking GETs built by string concatenation and
 * returns the raw response text. Encoding and network errors propagate to the caller.
 */
package com.zentario.mobile.dao.impl;

import com.zentario.mobile.AppContext;
import com.zentario.mobile.dao.ChatUserDao;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.util.UrlTools;

import java.net.URLEncoder;

public class ChatUserDaoImpl implements ChatUserDao {
	@Override
	public String getUserInfo(String str) throws Exception {
		// The payload is URL-encoded in UTF-8 so JSON punctuation survives inside the query
		// string.
		String data = URLEncoder.encode(str, "utf-8");
		String url = UrlTools.url
				+ UrlTools.url_path
				+ "serviceName=getChatterUserInfo&data="
				+ data + "&binding=" + AppContext.binding;
		String res = NetWork.get(url.trim());
		return res;
	}

	@Override
	public String updateUserInfo(String str) throws Exception {
		String data = URLEncoder.encode(str, "utf-8");
		String url = UrlTools.url
				+ UrlTools.url_path
				+ "serviceName=updateChatterUserInfo&data="
				+ data + "&binding=" + AppContext.binding;
		String res = NetWork.get(url.trim());
		return res;
	}

	@Override
	public String getMEUserInfo(String str) throws Exception {
		// The userId is wrapped in single-quoted JSON, so 42 becomes {'userId':'42'} before
		// encoding. From there the call matches getUserInfo.
		String json = "{'userId':'"+str+"'}";
		String data = URLEncoder.encode(json, "utf-8");
		String url = UrlTools.url
				+ UrlTools.url_path
				+ "serviceName=getChatterUserInfo&data="
				+ data + "&binding=" + AppContext.binding;
		String res = NetWork.get(url.trim());
		return res;
	}
}
