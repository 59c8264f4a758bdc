/*
 * Builds GET request URLs for the remote insert service and returns the raw response text;
 * insertEvent and insertTask differ only in the objectApiName value, Event or Task. Each one
 * URL-encodes the caller's data, wraps it in square brackets so the server receives a one-element
 * array, appends the shared AppContext.binding, and sends the URL through NetWork.get.
 */
package com.zentario.mobile.dao.impl;

import com.zentario.mobile.AppContext;
import com.zentario.mobile.dao.RenWuDao;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RenWuDaoImpl implements RenWuDao {
    @Override
    public String insertEvent(String data)
    {
        // Stays empty if encoding throws, so on that path the caller gets an empty string rather
        // than null.
        String result = "";
        try {
            String dataencode = URLEncoder.encode(data, "utf-8");

            // The brackets sit outside the encoded text, so they reach the server as literal
            // characters while only the payload is percent-encoded.
            String url = UrlTools.url
                    + UrlTools.url_path
                    + "serviceName=insert"
                    + "&objectApiName="
                    +"Event"
                    + "&data="
                    + "[" + dataencode + "]"
                    + "&binding=" + AppContext.binding;
            LogUtils.d("request", "插入接口"+url);
            result = NetWork.get(url);
        } catch (UnsupportedEncodingException e) {
            Tools.handle(e);
        }
        return result;
    }

    @Override
    public String insertTask(String data)
    {
        String result="";
        try {
            String dataencode = URLEncoder.encode(data, "utf-8");
            String url = UrlTools.url
                    + UrlTools.url_path
                    + "serviceName=insert"
                    + "&objectApiName="
                    +"Task"
                    + "&data="
                    + "[" + dataencode + "]"
                    + "&binding=" + AppContext.binding;
            result = NetWork.get(url);
        } catch (UnsupportedEncodingException e) {
            Tools.handle(e);
        }
        return result;
    }

}
