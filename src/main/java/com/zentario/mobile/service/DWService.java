/*
 * Hands a string to be inserted, or a fetch request, to a data-access object and returns its
 * reply.
 */
package com.zentario.mobile.service;

import com.zentario.mobile.dao.DingWeiDao;
import com.zentario.mobile.dao.impl.DingWeiDaoImpl;

public class DWService {

	private DingWeiDao dao = new DingWeiDaoImpl();

	public String insert(String str) {

		return dao.insert(str);

	}

	public String huoqu() {

		return dao.huoqu();
	}

}
