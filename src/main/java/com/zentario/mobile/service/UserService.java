/*
 * Passes an object name to a UserDaoImpl and returns its getUsers string result unchanged.
 */
package com.zentario.mobile.service;

import com.zentario.mobile.dao.UserDao;
import com.zentario.mobile.dao.impl.UserDaoImpl;

public class UserService {
	private UserDao dao = new UserDaoImpl();

	public String getUsers(String objName) {
		return dao.getUsers(objName);
	}

}
