/*
 * Queries and checks campaign data for market activities. The list and detail lookups create typed
 * EventRequest objects and hand them to the inherited query helpers, which report through the
 * given event. The two check-in calls post form parameters with the server binding and deliver the
 * JSON reply to a RequestListener. valPhoneNumber asks the campaignmember object's queryMember
 * service, also through an event.
 */
package com.zentario.mobile.dao.impl;

import android.text.TextUtils;

import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.net.async.EventRequest;
import com.zentario.cloudframe.net.async.JsonObjectRequest;
import com.zentario.mobile.dao.BaseEngine;
import com.zentario.mobile.dao.MarketActivityEngine;
import com.zentario.mobile.entity.market.MarketActivityEntity;
import com.zentario.mobile.entity.market.MarketPhoneNumberCheckResult;
import com.zentario.mobile.event.MarketActivityEventList;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class MarketActivityEngineImpl extends BaseEngine implements MarketActivityEngine {

    @Override
    public void getMarketList(int limit, String userInput, MarketActivityEventList.MarketEventListEvent event) {

        // The empty anonymous subclass records List<MarketActivityEntity> in its generic
        // superclass, where reflection can read it despite erasure; a plain new
        // EventRequest<...>() would not record it.
        EventRequest<List<MarketActivityEntity>> request = new EventRequest<List<MarketActivityEntity>>() {
        };

        request.setEvent(event);
        String whereStr = "";

        // Empty or null input lists all campaigns; otherwise the name must contain the input. Both
        // cases sort newest first.
        if (TextUtils.isEmpty(userInput)) {
            whereStr = "1=1 ORDER BY createdate Desc";
        } else {
            // For input O'Neil, the clause becomes name like '%O''Neil%' ORDER BY createdate Desc,
            // so the quote stays inside the SQL literal.
            whereStr = "name like '%" + escapeLiteral(userInput) + "%' ORDER BY createdate Desc";
        }

        queryObjAPi("campaign", "pageQuery", limit, 15, whereStr, request, null);
    }

    /**
     * Doubles each single quote, the usual way to write a quote inside an SQL string literal. It
     * leaves % and _ alone, so those still act as like wildcards.
     */
    private static String escapeLiteral(String value) {
        return value.replace("'", "''");
    }

    @Override
    public void getMarketList(String id, MarketActivityEventList.MarketEventInfoEvent event) {

        EventRequest<List<MarketActivityEntity>> request = new EventRequest<List<MarketActivityEntity>>() {
        };
        request.setEvent(event);
        queryObjAPiWithRoleById("campaign", id, request);
    }

    @Override
    public void getMarketList(String id, String objAPi, MarketActivityEventList.MarketEventInfoEvent event) {

        EventRequest<List<MarketActivityEntity>> request = new EventRequest<List<MarketActivityEntity>>() {
        };
        request.setEvent(event);
        // This works like the two-argument form, but the caller chooses the object API name
        // instead of it being fixed to campaign.
        queryObjAPiWithRoleById(objAPi, id, request);
    }

    @Override
    public void checkByPhone(String phonenNumber, String campaign, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("serviceName", "HMSingIn");
        params.put("telephone", phonenNumber);
        params.put("campaign", campaign);
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        JsonObjectRequest request = new JsonObjectRequest();
        request.setRequestListener(listener);
        sendPost(UrlManager.getInterfaceUrl(), params, request);
    }

    @Override
    public void checkByQrCode(String phoneMemberId, String phoneNumber, String campaign, RequestListener listener) {
        RequestParams params = new RequestParams();
        // Unlike checkByPhone, this also sends the member id and uses the QRSingIn service.
        params.put("serviceName", "QRSingIn");
        params.put("memberId", phoneMemberId);
        params.put("telephone", phoneNumber);
        params.put("campaign", campaign);
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        JsonObjectRequest request = new JsonObjectRequest();
        request.setRequestListener(listener);
        sendPost(UrlManager.getInterfaceUrl(), params, request);
    }

    @Override
    public void valPhoneNumber(final String data, String memberId, MarketActivityEventList.MarketCheckPhoneNumberEvent event) {
        EventRequest<MarketPhoneNumberCheckResult> request = new EventRequest<MarketPhoneNumberCheckResult>() {
        };
        request.setEvent(event);
        queryObjAPi1("campaignmember", "queryMember", 1, 15, memberId, request, data);
    }
}
