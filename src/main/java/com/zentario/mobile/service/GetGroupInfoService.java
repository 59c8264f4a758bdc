/*
 * Fetches group details for a group id through a data-access object and returns its reply.
 */
package com.zentario.mobile.service;

import com.zentario.mobile.dao.GetGroupInfoDao;
import com.zentario.mobile.dao.impl.GetGroupInfoDaoImpl;

public class GetGroupInfoService {
	GetGroupInfoDao dao = new GetGroupInfoDaoImpl();
	public String getgroupinfo(String groupid) {
		return dao.getgroupinfo(groupid);
	}
}
