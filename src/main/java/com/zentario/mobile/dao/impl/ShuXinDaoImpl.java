/*
 * Fetches from the getChatters01 service with a GET URL built from the encoded createddate and the
 * shared binding, returning the raw response, or null if any exception occurs.
 */
package com.zentario.mobile.dao.impl;

import com.zentario.mobile.AppContext;
import com.zentario.mobile.dao.ShuXinDao;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;

import java.net.URLEncoder;

public class ShuXinDaoImpl implements ShuXinDao {
    @Override
    public String shuaxin(String createddate)
    {
        String result=null;
        try {
            String param = "serviceName=getChatters01&data="+
                    URLEncoder.encode(createddate, "utf-8")+"&binding="+ AppContext.binding;
            // Trimming strips surrounding whitespace from the joined URL parts.
            String path=(UrlTools.url + UrlTools.url_path + param).trim();
            result = NetWork.get(path);
        } catch (Exception e) {

            Tools.handle(e);

        }
        return result;
    }
}
