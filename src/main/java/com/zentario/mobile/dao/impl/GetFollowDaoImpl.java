/*
 * Issues blocking GET requests for follow-related services and returns the raw response text. Each
 * request builds a query string from the URL-encoded data and the session binding in AppContext.
 * Any failure, including a null data argument, which makes URLEncoder throw, goes to Tools.handle
 * and yields null instead of an exception.
 */
package com.zentario.mobile.dao.impl;

import com.zentario.mobile.AppContext;
import com.zentario.mobile.dao.GetFollowDao;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;

import java.net.URLEncoder;

public class GetFollowDaoImpl implements GetFollowDao {
    public GetFollowDaoImpl() {

    }

    //获取对象的关注人列表
    @Override
    @Deprecated
    public String getfollower(String data) {
        String result = null;
        String url = "";
        try {
            // Encoding keeps characters such as &, = and spaces inside the data query value;
            // without it they would split or break the query string.
            data = URLEncoder.encode(data, "utf-8");
            url = UrlTools.url + UrlTools.url_path + "serviceName=getFollowUsers&data=" + data + "&binding=" + AppContext.binding;
            url = url.trim();
            result = NetWork.get(url);
        } catch (Exception e) {
            Tools.handle(e);
        }
        return result;
    }

    //关注或取消关注
    @Override
    @Deprecated
    public String operateFollowRelation(String data) {
        String result = null;
        String url = "";
        try {
            data = URLEncoder.encode(data, "utf-8");
            url = (UrlTools.url + UrlTools.url_path + "serviceName="
                    + "operateFollowRelation" + "&data=" + data + "&binding=" + AppContext.binding).trim();
            result = NetWork.get(url);
        } catch (Exception e) {
            Tools.handle(e);
        }
        return result;
    }

    //获取对象可被关注的人的列表
    @Override
    public String getRecordFollowUsers(String data) {
        // Stays null unless NetWork.get returns, so callers get null on any failure and must check
        // it before parsing.
        String result = null;
        String url = "";
        try {
            data = URLEncoder.encode(data, "utf-8");
            url = UrlTools.url + UrlTools.url_path + "serviceName=" + "getRecordFollowUsers" + "&data=" + data + "&binding=" + AppContext.binding;
            url = url.trim();
            result = NetWork.get(url);
        } catch (Exception e) {
            Tools.handle(e);
        }
        return result;
    }

}
