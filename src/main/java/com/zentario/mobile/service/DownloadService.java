/*
 * Looks up an attachment by id through a data-access object and returns its string reply.
 */
package com.zentario.mobile.service;

import com.zentario.mobile.dao.DownloadDao;
import com.zentario.mobile.dao.impl.DownloadDaoaImpl;

public class DownloadService {

	private DownloadDao dao = new DownloadDaoaImpl();
	public String getFuJian(String fujianId03) {
		return dao.getFuJian(fujianId03);
	}
}
