/*
 * Sends comment add and remove requests to the remote service as HTTP GETs and returns the raw
 * response text. Each method URL-encodes the caller's data string, appends it as the data query
 * parameter next to a serviceName and the shared AppContext.binding value, and hands the URL to
 * NetWork.get. Any exception is passed to Tools.handle and the method returns null instead of
 * throwing.
 */
package com.zentario.mobile.dao.impl;

import com.zentario.mobile.AppContext;
import com.zentario.mobile.dao.AddMicroCommentDao;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;

import java.net.URLEncoder;

/**
 * 添加评论
 */

public class AddMicroCommentDaoImpl implements AddMicroCommentDao {
    @Override
    public String addMicroComment(String data) {
        // Stays null if encoding, URL building or the request throws, so callers must handle a
        // null result as well as whatever NetWork.get returns.
        String result = null;
        try {
            // Encoding keeps characters in the payload from splitting the query string; for
            // example "a&b=c" becomes "a%26b%3Dc", and spaces become "+".
            String data_en = URLEncoder.encode(data, "utf-8");
            String url = UrlTools.url + UrlTools.url_path + "serviceName=" + AppContext.ADDMICCOMMENT + "&data=" + data_en + "&binding=" + AppContext.binding;
            // trim only strips whitespace at the two ends of the whole URL; the encoded data holds
            // no raw spaces.
            result = NetWork.get(url.trim());
        } catch (Exception e) {
            Tools.handle(e);
        }
        return result;
    }

    @Override
    public String shanchucomment(String data) {
        String result = null;
        try {
            String data_en = URLEncoder.encode(data, "utf-8");
            // Same request shape as addMicroComment, but the service name is written inline rather
            // than read from AppContext.
            String url = UrlTools.url + UrlTools.url_path + "serviceName=removeMicroComment&data=" + data_en + "&binding=" + AppContext.binding;
            result = NetWork.get(url.trim());

        } catch (Exception e) {
            Tools.handle(e);
        }
        // Null on failure, the same contract as addMicroComment.
        return result;
    }

}
