/*
 * Queries the ccuser object through the cquery service for records whose isusing is '1', returning
 * the raw response, or null on any exception.
 */
package com.zentario.mobile.dao.impl;

import com.zentario.mobile.AppContext;
import com.zentario.mobile.dao.UserDao;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;

import java.net.URLEncoder;

public class UserDaoImpl implements UserDao {
    @Override
    public String getUsers(String limit)
    {
        try {
            // limit is appended after the encoded expression without being encoded, so the caller
            // must pass it already in URL-safe form.
            String url = UrlTools.url+UrlTools.url_path + "serviceName=cquery&objectApiName=ccuser" + "&expressions="
                    + URLEncoder.encode("isusing = '1'", "utf-8")+limit + "&binding=" + AppContext.binding;
            String result = NetWork.get(url.trim());
            return result;

        } catch (Exception e) {
            Tools.handle(e);
            return null;
        }
    }
}
