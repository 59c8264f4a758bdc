/*
 * Passes a user name and password, or an organisation id, to a user engine created with the
 * service and returns its string reply; login rethrows whatever the engine throws.
 */
package com.zentario.mobile.service;

import com.zentario.mobile.dao.UserEngine;
import com.zentario.mobile.dao.impl.UserEngineImpl;
import com.loopj.android.http.RequestHandle;

public class LoginService {

	private UserEngine logindao = new UserEngineImpl();

	/**
	 * 用户登录接口
	 */
	public String login(String userName, String pass) throws Exception {
		return logindao.login(userName, pass);
	}

	public String getAppUrl(String UserOrgId) {
		return logindao.getAppUrl(UserOrgId);
	}

	public RequestHandle login_w(String userName, String pass){
		return null;
	}

	public RequestHandle getAppUrl_w(String userOrgId){
		return null;
	}
}
