/*
 * Queries coworker users (object ccuser), lookup candidates and follow relations through the
 * BaseEngine send helpers. Most methods do one of two things: hand-build a query URL and
 * URL-encode the filter themselves, or fill RequestParams with serviceName, paging, objectApiName
 * and the RunTimeManager binding and send a GET to the interface URL. Results arrive only through
 * the callback, event or listener passed in, and the class keeps no state. Free-text search terms
 * pass through escapeQuotes before they are placed in a name like filter.
 */
package com.zentario.mobile.dao.impl;

import com.zentario.cloudframe.model.param.UserInfoParam;
import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.cloudframe.net.async.BeanRequest;
import com.zentario.cloudframe.net.async.EventRequest;
import com.zentario.cloudframe.net.async.JsonObjectRequest;
import com.zentario.mobile.dao.BaseEngine;
import com.zentario.mobile.dao.ContactEngine;
import com.zentario.mobile.entity.ChatUser;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.entity.OperateFollowRelation;
import com.zentario.mobile.entity.User;
import com.zentario.mobile.event.CoworkerEventList;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.model.GuanJSelectBean;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class ContactEngineImpl extends BaseEngine implements ContactEngine {


    @Override
    public void getContacts(ResultCallBack<List<CoworkerEntity>> back) {
        // The filter keeps only users with isusing = '1'. URLEncoder turns it into
        // isusing+%3D+%271%27 so it can be concatenated straight into the URL. If encoding fails,
        // the raw string is used instead.
        String expressions = "isusing = '1'";
        try {
            expressions = URLEncoder.encode(expressions, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = UrlManager.getInterfaceUrl() 
        		+ "?serviceName=cquery&objectApiName=ccuser&expressions=" + expressions
                + "&binding=" + RunTimeManager.getInstance().getServerBinding();

        BeanRequest<List<CoworkerEntity>> r = new BeanRequest<List<CoworkerEntity>>() {
        };
        r.setResultListener(back);
        sendGet(url, r);

    }

    @Override
    public void getContactsSync(ResultCallBack<List<CoworkerEntity>> back) {

        RequestParams params = new RequestParams();
        params.put("serviceName", "pageQuery");
        params.put("optype", "mobile");
        // Always a single page of up to 800 users; users beyond that page are never requested. The
        // filter is passed unencoded because RequestParams builds the query string itself. The
        // request goes through sendGetSync rather than sendGet.
        params.put("pageNUM", 1);
        params.put("pageSize", 800);
        params.put("objectApiName", "ccuser");
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        String expressions = "isusing = '1'";
        params.put("expressions", expressions);

        BeanRequest<List<CoworkerEntity>> request = new BeanRequest<List<CoworkerEntity>>() {
        };
        request.setResultListener(back);
        sendGetSync(UrlManager.getInterfaceUrl(), params, request);
    }

    @Override
    public void getContactList(ResultCallBack<List<CoworkerEntity>> back) {
        // Builds exactly the same URL as getContacts and sends it the same way.
        String expressions = "isusing = '1'";
        try {
            expressions = URLEncoder.encode(expressions, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = UrlManager.getInterfaceUrl() + "?serviceName=cquery&objectApiName=ccuser&expressions=" + expressions
                + "&binding=" + RunTimeManager.getInstance().getServerBinding();

        BeanRequest<List<CoworkerEntity>> r = new BeanRequest<List<CoworkerEntity>>() {
        };
        r.setResultListener(back);
        sendGet(url, r);
    }

    @Override
    public void getContactList(int pageNum, int PageSize, CoworkerEventList.CoworkerListEvent get) {
        EventRequest<List<CoworkerEntity>> request = new EventRequest<List<CoworkerEntity>>() {
        };
        request.setEvent(get);


        RequestParams params = new RequestParams();
        params.put("serviceName", "pageQuery");
        params.put("optype", "mobile");
        // Page number and size come straight from the caller with no check, unlike
        // getContactsSync, which fixes them at 1 and 800.
        params.put("pageNUM", pageNum);
        params.put("pageSize", PageSize);
        params.put("objectApiName", "ccuser");
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        String expressions = "isusing = '1'";
        params.put("expressions", expressions);
        sendGet(UrlManager.getInterfaceUrl(), params, request);
    }

    @Override
    public void getGuanJList(int pageNum, int PageSize, String objectApiName, String keyWord, GuanJSelectBean.GuanJList get) {
        EventRequest<List<GuanJSelectBean.GuanJianItem>> request = new EventRequest<List<GuanJSelectBean.GuanJianItem>>() {
        };
        request.setEvent(get);

        RequestParams params = new RequestParams();
        params.put("serviceName", "pageQuery");
        params.put("optype", "mobile");
        params.put("pageNUM", pageNum);
        params.put("pageSize", PageSize);
        params.put("objectApiName", objectApiName);
        params.put("fields","id,name");
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        // The filter is added only for a non-empty keyword, so null or an empty string lists every
        // record. Quotes are doubled first, so O'Neil becomes name like'%O''Neil%'.
        if (keyWord != null &&!"".equals(keyWord)) {
            params.put("expressions", "name like'%"+ escapeQuotes(keyWord) +"%'");
        }
        sendGet(UrlManager.getInterfaceUrl(), params, request);
    }

    @Override
    public void searchCAE(int pageNum, int PageSize, String objectApiName, String lknm, String lktp, String lkdp, String searchKey, GuanJSelectBean.GuanJList get) {
        EventRequest<List<GuanJSelectBean.GuanJianItem>> request = new EventRequest<List<GuanJSelectBean.GuanJianItem>>() {
        };
        request.setEvent(get);

        RequestParams params = new RequestParams();
        // Uses pageQueryNew and sends the lookup context: lknm, lktp, lkdp, and lkfm fixed at
        // editPage. searchKey is always sent as lksrch, even when it is empty. The name filter is
        // added only for a non-empty key, as in getGuanJList.
        params.put("serviceName", "pageQueryNew");
        params.put("pageNUM", pageNum);
        params.put("pageSize", PageSize);
        params.put("objectApiName", objectApiName);
        params.put("fields","id,name");
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("lknm",lknm);
        params.put("lkfm","editPage");
        params.put("lktp",lktp);
        params.put("lkdp",lkdp);
        params.put("lksrch",searchKey);
        if (searchKey != null&&!"".equals(searchKey)) {
            params.put("expressions", "name like'%"+ escapeQuotes(searchKey) +"%'");
        }
        sendGet(UrlManager.getInterfaceUrl(), params, request);
    }
    @Override
    public void getContactListNew(String code, CoworkerEventList.CoworkerListEvent get) {
        EventRequest<List<CoworkerEntity>> request = new EventRequest<List<CoworkerEntity>>() {};
        request.setEvent(get);
        RequestParams params = new RequestParams();
        // Looks users up by the caller's code through getUserInfoList, without paging or a filter.
        params.put("serviceName", "getUserInfoList");
        params.put("code", code);
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        sendGet(UrlManager.getInterfaceUrl(), params, request);
    }

    @Override
    public void getContactListGuanzhu(CoworkerEventList.CoworkerListEvent get){
        EventRequest<List<CoworkerEntity>> request = new EventRequest<List<CoworkerEntity>>() {
        };
        request.setEvent(get);
        RequestParams params = new RequestParams();
        // Fetches the follow list with a GET. getSubContactsGZ asks the same service by POST with
        // no parameters.
        params.put("serviceName", "getMeFollowList");
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        sendGet(UrlManager.getInterfaceUrl(), params, request);
    }

    @Override
    public void getUserInfoChatter(String userId, ResultCallBack<ChatUser> back) {
        UserInfoParam param=new UserInfoParam();
        // isReturnChatter is fixed at false, and the parameter object itself is handed to sendPost
        // under the getChatterUserInfo service.
        param.isReturnChatter=false;
        param.userId=userId;
        BeanRequest<ChatUser> r = new BeanRequest<ChatUser>() {};
        r.setResultListener(back);
        sendPost(param, r, "getChatterUserInfo", true);
    }

    @Override
    public void followContact(OperateFollowRelation relation, RequestListener listener) {
        JsonObjectRequest o = new JsonObjectRequest();
        o.setRequestListener(listener);
        // The relation object is posted as the request data, and the reply reaches listener
        // through a JsonObjectRequest.
        sendPost(relation, o, "operateFollowRelation", true);
    }

    private void getContactUserInfo2(String userId,
                                     ResultCallBack<List<User>> back) {
        // The id is quoted and its quotes are doubled, so ab'c becomes 'ab''c'. The result is then
        // encoded and appended after expressions=id=.
        String json = "'" + escapeQuotes(userId) + "'";
        String data = json;
        try {
            data = URLEncoder.encode(json, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = UrlManager.getInterfaceUrl()
                + "?serviceName=cquery&objectApiName=ccuser&expressions=id="
                + data + "&binding=" + RunTimeManager.getInstance().getServerBinding();
        BeanRequest<List<User>> request = new BeanRequest<List<User>>() {
        };
        request.setResultListener(back);
        sendGet(url, request);
    }
    @Override
    public void getSubContacts(CoworkerEventList.CoworkerListEvent event) {
        EventRequest<List<CoworkerEntity>> request = new EventRequest<List<CoworkerEntity>>() {
        };
        request.setEvent(event);

        // No parameters are passed, so the service name alone selects what is returned.
        sendPost(null, "getSubordinates", request);
    }

    @Override
    public void getSubContactsGZ(CoworkerEventList.CoworkerListEvent event) {
        EventRequest<List<CoworkerEntity>> request = new EventRequest<List<CoworkerEntity>>() {
        };
        request.setEvent(event);

        sendPost(null, "getMeFollowList", request);
    }

    private static String escapeQuotes(String value) {
        // Doubles each single quote so the value stays inside the quoted filter literal it is
        // placed in. Null is returned as null.
        return value == null ? null : value.replace("'", "''");
    }

}
