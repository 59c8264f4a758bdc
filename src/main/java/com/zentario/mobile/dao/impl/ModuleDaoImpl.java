/*
 * Requests the app and tab list from the getAppAndTabList service in one of two ways. One is a
 * blocking GET that returns the response text, or null on failure. The other is an asynchronous
 * GET that returns a handle for the request.
 */
package com.zentario.mobile.dao.impl;

import com.zentario.cloudframe.net.async.AsyncClient;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.dao.ModuleDao;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

/**
 * 功能模块
 */
public class ModuleDaoImpl implements ModuleDao {
	
	public ModuleDaoImpl(){

	}

	@Override
	public String getModules() {
		String result = null;
		try {
			result = NetWork.get((UrlTools.url + UrlTools.url_path + "serviceName=getAppAndTabList&binding="  + AppContext.binding).trim());
		} catch (Exception e) {
			Tools.handle(e);
		}
		return result;
	}

	@Override
	public RequestHandle getModules_w() {
		RequestParams params = new RequestParams();
		String url = UrlTools.url + UrlTools.url_path + "serviceName=getAppAndTabList&binding=" + AppContext.binding;
		// The params are empty and no response handler is passed; the returned RequestHandle is
		// the caller's only link to the request.
		return AsyncClient.getInstance().get(url, params, null);
	}

}
