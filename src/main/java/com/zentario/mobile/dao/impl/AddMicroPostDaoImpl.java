/*
 * Sends post-creation requests to the remote service as HTTP GETs and returns the raw response
 * text. The four methods build the same URL shape: base URL and path from UrlTools, a serviceName,
 * the UTF-8 URL-encoded data string, and AppContext.binding. They differ only in the serviceName
 * they send. On any exception the error goes to Tools.handle and the method returns an empty
 * string, unlike the comment DAO, which returns null.
 */
package com.zentario.mobile.dao.impl;

import com.zentario.mobile.AppContext;
import com.zentario.mobile.dao.AddMicroPostDao;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;

import java.net.URLEncoder;

/**
 * 添加话题
 */

public class AddMicroPostDaoImpl implements AddMicroPostDao {
    @Override
    public String addMicroPostF(String data) {
        // Starts as "" so a failed request returns an empty string rather than null; callers that
        // test for null will not see failures.
        String result = "";
        try {
            String data_en = URLEncoder.encode(data, "utf-8");
            // Sends the literal service name addMicroPostF; the D and L variants below differ only
            // in this suffix.
            String url = UrlTools.url + UrlTools.url_path + "serviceName=addMicroPostF&data=" + data_en + "&binding=" + AppContext.binding;
            result = NetWork.get(url.trim());

        } catch (Exception e) {
            Tools.handle(e);
        }
        return result;
    }

    @Override
    public String addMicroPostD(String data) {
        String result = "";
        try {
            String data_en = URLEncoder.encode(data, "utf-8");
            // Identical to addMicroPostF apart from the serviceName value addMicroPostD.
            String url = UrlTools.url + UrlTools.url_path + "serviceName=addMicroPostD&data=" + data_en + "&binding=" + AppContext.binding;
            result = NetWork.get(url.trim());
        } catch (Exception e) {
            Tools.handle(e);
        }
        return result;
    }

    @Override
    public String addMicroPostL(String data) {
        String result = "";
        try {
            String data_en = URLEncoder.encode(data, "utf-8");
            // Identical to addMicroPostF apart from the serviceName value addMicroPostL.
            String url = UrlTools.url + UrlTools.url_path + "serviceName=addMicroPostL&data=" + data_en + "&binding=" + AppContext.binding;
            result = NetWork.get(url.trim());
        } catch (Exception e) {
            Tools.handle(e);
        }
        return result;
    }

    @Override
    public String addMicroPost(String data) {
        String result = "";
        try {
            String data_en = URLEncoder.encode(data, "utf-8");
            // This variant takes its service name from AppContext.ADDMICROPOST instead of an
            // inline literal.
            String url = UrlTools.url + UrlTools.url_path + "serviceName=" + AppContext.ADDMICROPOST + "&data=" + data_en + "&binding=" + AppContext.binding;
            result = NetWork.get(url.trim());
        } catch (Exception e) {
            Tools.handle(e);
        }
        return result;
    }
}
