/*
 * Fetches group information with a blocking GET to the getGroupInfo service, sending the
 * URL-encoded data and the session binding, and returns the response text.
 */
package com.zentario.mobile.dao.impl;

import com.zentario.mobile.AppContext;
import com.zentario.mobile.dao.GetGroupInfoDao;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;

import java.net.URLEncoder;

public class GetGroupInfoDaoImpl implements GetGroupInfoDao {

    @Override
    public String getgroupinfo(String data) {
        // Starts empty, so a failed encoding or request yields "" rather than null.
        String result = "";
        try {
            data = URLEncoder.encode(data, "utf-8");
            String url = UrlTools.url + UrlTools.url_path + "serviceName=getGroupInfo&data=" + data + "&binding=" + AppContext.binding;
            url = url.trim();
            result = NetWork.get(url);
        } catch (Exception e) {
            Tools.handle(e);
        }
        return result;
    }

}
