/*
 * Fetches a file record by id with a blocking GET on UrlTools.url plus wenjianurl, the id and the
 * binding. Returns the response text, or null after Tools.handle if any exception occurs.
 */
package com.zentario.mobile.dao.impl;

import com.zentario.mobile.AppContext;
import com.zentario.mobile.dao.DownloadDao;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;

public class DownloadDaoaImpl implements DownloadDao {
	@Override
	public String getFuJian(String fileid) {
		String jsonstring = null;
		try {
			String requesturl = UrlTools.url + UrlTools.wenjianurl+fileid+"&binding="+ AppContext.binding;
			String	data=NetWork.get(requesturl.trim());
			jsonstring = data;

		} catch (Exception e) {
			Tools.handle(e);
		}


		return jsonstring;
	}
}
