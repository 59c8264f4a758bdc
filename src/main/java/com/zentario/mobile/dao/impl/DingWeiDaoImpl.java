package com.zentario.mobile.dao.impl;

import com.zentario.mobile.AppContext;
import com.zentario.mobile.dao.DingWeiDao;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.util.UrlTools;

public class DingWeiDaoImpl implements DingWeiDao {
	@Override
	public String insert(String data) {
		String res = "";
		return res;
	}

	@Override
	public String huoqu() {
		String url = UrlTools.url+ UrlTools.url_path +"serviceName=queryMobileSetup&binding=" + AppContext.binding;
		// Runs synchronously and returns the response text without parsing it.
		String res = NetWork.get(url);
		// the binding is a session credential, so it is left out of the log
		LogUtils.d("app","获取上报时间："+UrlTools.url+ UrlTools.url_path +"serviceName=queryMobileSetup"+" 返回数据  "+res);
		return res;
	}
}
