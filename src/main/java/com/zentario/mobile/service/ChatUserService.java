/*
 * Forwards user-profile lookups and updates to a data-access object and returns its string reply;
 * any exception it throws passes to the caller.
 */
package com.zentario.mobile.service;

import com.zentario.mobile.dao.ChatUserDao;
import com.zentario.mobile.dao.impl.ChatUserDaoImpl;

public class ChatUserService {

	private ChatUserDao dao = new ChatUserDaoImpl();


	public String getUserInfo(String userId) throws Exception {

		return dao.getUserInfo(userId);
	}

	public String getMeUserInfo(String mEUserId) throws Exception {
		return dao.getMEUserInfo(mEUserId);
	}

	public String updateUserInfo(String update) throws Exception {

		return dao.updateUserInfo(update);
	}
}
