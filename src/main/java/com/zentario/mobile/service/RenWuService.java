/*
 * Forwards each string argument to a RenWuDaoImpl's insertEvent or insertTask and returns that
 * call's string result unchanged.
 */
package com.zentario.mobile.service;

import com.zentario.mobile.dao.RenWuDao;
import com.zentario.mobile.dao.impl.RenWuDaoImpl;

public class RenWuService {
	private RenWuDao dao = new RenWuDaoImpl();

	public String insertEvent(String svrRet) {
		return dao.insertEvent(svrRet);
	}

	public String insertTask(String svrRet) {
		return dao.insertTask(svrRet);
	}

}
