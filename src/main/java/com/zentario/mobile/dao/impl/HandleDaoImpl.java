/*
 * Wraps a set of feed and record services in blocking GET calls. Each method URL-encodes its
 * argument, appends it and the session binding from AppContext to the interface URL, and returns
 * the response text. Failures go to Tools.handle. The fallback value is an empty string in xihuan,
 * insertLead, insertAccount and insertContact, and null in shoucang, removetiezi, removecomment,
 * praisedcomment and getAccount. The three insert methods wrap the data in brackets before
 * encoding, so the server receives a one-element JSON array.
 */
package com.zentario.mobile.dao.impl;

import com.zentario.mobile.AppContext;
import com.zentario.mobile.dao.HandleDao;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;

import java.net.URLEncoder;

/**
 * 赞，信息，收藏，删除
 */
public class HandleDaoImpl implements HandleDao {

    @Override
    public String xihuan(String data) {
        String result = "";
        try {
            data = URLEncoder.encode(data, "utf-8");
            String url = UrlTools.url + UrlTools.url_path + "serviceName=praiseFeed&data=" + data + "&binding=" + AppContext.binding;
            result = NetWork.get(url);
        } catch (Exception e) {
            Tools.handle(e);
        }
        return result;
    }

    @Override
    public String shoucang(String data) {
        String result = null;
        try {
            data = URLEncoder.encode(data, "utf-8");
            String url = UrlTools.url + UrlTools.url_path + "serviceName=favoriteFeed&data=" + data + "&binding=" + AppContext.binding;
            result = NetWork.get(url);
        } catch (Exception e) {
            Tools.handle(e);
        }

        return result;
    }

    @Override
    public String removetiezi(String data) {
        String result = null;
        try {
            data = URLEncoder.encode(data, "utf-8");
            // The URL is built here with &binding=, so indexOf always finds it, and the log call
            // that follows cuts the URL at that point instead of failing on -1.
            String url = UrlTools.url + UrlTools.url_path + "serviceName=removeMicroPost&data=" + data + "&binding=" + AppContext.binding;
            // the session binding is left out of the log
            Tools.i("login", "removetiezi---url---" + url.substring(0, url.indexOf("&binding=")));
            result = NetWork.get(url);
            Tools.i("login", "removetiezi---result---" + result);
        } catch (Exception e) {
            Tools.handle(e);
        }
        return result;
    }

    @Override
    public String removecomment(String data) {
        String result = null;
        try {
            data = URLEncoder.encode(data, "utf-8");
            String url = UrlTools.url + UrlTools.url_path + "serviceName=removeMicroComment&data=" + data + "&binding=" + AppContext.binding;
            result = NetWork.get(url);
        } catch (Exception e) {
            Tools.handle(e);
        }
        return result;
    }

    @Override
    public String praisedcomment(String data) {
        String result = null;
        try {
            data = URLEncoder.encode(data, "utf-8");
            String url = UrlTools.url + UrlTools.url_path + "serviceName=praiseComment&data=" + data + "&binding=" + AppContext.binding;
            result = NetWork.get(url);
        } catch (Exception e) {
            Tools.handle(e);
        }
        return result;
    }

    @Override
    public String insertLead(String data, String objectApiName) {
        try {
            // With data {"name":"a"}, the encoded value is that of [{"name":"a"}], the same
            // one-element array form the other two insert methods send.
            data = URLEncoder.encode("[" + data + "]", "utf-8");
            // objectApiName goes into the query unencoded, so it must not contain characters that
            // break a query string.
            String url = UrlTools.url + UrlTools.url_path + "serviceName=insertScan&objectApiName="
                    + objectApiName + "&data=" + data + "&binding=" + AppContext.binding;
            // the session binding is left out of the log
            LogUtils.d("request", url.substring(0, url.indexOf("&binding=")));
            // Returns the response directly; the trailing "" is reached only after an exception.
            return NetWork.get(url);
        } catch (Exception e) {
            Tools.handle(e);
        }
        return "";
    }

    @Override
    public String insertAccount(String data) {
        String result = "";
        try {
            data = URLEncoder.encode("[" + data + "]", "utf-8");
            // This is the same insertScan call as insertLead, with objectApiName fixed to Account;
            // insertContact below does the same for Contact.
            String url = UrlTools.url + UrlTools.url_path + "serviceName=insertScan&objectApiName=Account&data="
                    + data + "&binding=" + AppContext.binding;
            result = NetWork.get(url);
        } catch (Exception e) {
            Tools.handle(e);
        }
        return result;
    }

    @Override
    public String insertContact(String data) {
        String result = "";
        try {
            data = URLEncoder.encode("[" + data + "]", "utf-8");
            String url = UrlTools.url + UrlTools.url_path + "serviceName=insertScan&objectApiName=Contact&data="
                    + data + "&binding=" + AppContext.binding;
            result = NetWork.get(url);
        } catch (Exception e) {
            Tools.handle(e);
        }
        return result;
    }

    @Override
    public String getAccount(int pageNum, int pagesize, String sql) {
        String result = null;
        try {
            // sql travels as the expressions value of pageQueryWithRoleRight; encoding keeps its
            // spaces, quotes and = from breaking the URL.
            sql = URLEncoder.encode(sql, "utf-8");
            // The paging values follow the binding and are sent exactly as given, with no range
            // check in this method.
            String url = UrlTools.url + UrlTools.url_path + "serviceName=pageQueryWithRoleRight&objectApiName=Account&expressions="
                    + sql + "&binding=" + AppContext.binding + "&pageNUM=" + pageNum + "&pageSize=" + pagesize;
            result = NetWork.get(url);
        } catch (Exception e) {
            Tools.handle(e);
        }
        return result;
    }

    @Override
    public String liuyan() {
        return null;
    }

}
