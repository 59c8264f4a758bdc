/*
 * Forwards follower queries and follow-relation changes, each keyed by one string, to a
 * data-access object created with the service and returns its reply.
 */
package com.zentario.mobile.service;

import com.zentario.mobile.dao.GetFollowDao;
import com.zentario.mobile.dao.impl.GetFollowDaoImpl;

public class GetFollowService {
	GetFollowDao dao = new GetFollowDaoImpl();
	public String getfollower(String recordId) {
		return dao.getfollower(recordId);
	}

	public String operateFollowRelation(String str) {
		return dao.operateFollowRelation(str);
	}

	public String getRecordFollowUsers(String str) {
		return dao.getRecordFollowUsers(str);
	}

}
