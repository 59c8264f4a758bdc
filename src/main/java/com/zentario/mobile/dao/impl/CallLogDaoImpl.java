/*
 * Sends call-log matching, object permission, nearby-object and record-update requests to the
 * server through the BaseEngine send helpers. Each method fills a RequestParams with its
 * arguments, wraps the caller's event or listener in a request object, and posts it under a fixed
 * service name. Results reach the caller only through that event or request, never as a return
 * value. No state is kept between calls, so the methods can be called in any order.
 */
package com.zentario.mobile.dao.impl;

import android.content.Context;

import com.zentario.cloudframe.bus.DataEvent;
import com.zentario.cloudframe.net.async.EventRequest;
import com.zentario.cloudframe.net.async.JsonObjectRequest;
import com.zentario.cloudframe.net.async.TianYanChaRequest;
import com.zentario.mobile.dao.BaseEngine;
import com.zentario.mobile.dao.CallLogDao;
import com.zentario.mobile.entity.CallLogMatchEntity;
import com.zentario.mobile.entity.JurisdictionEntity;
import com.zentario.mobile.entity.MoreJurisdictionEntity;
import com.zentario.mobile.entity.PermissionEntity;
import com.zentario.mobile.entity.map.NearByMapInfo;
import com.zentario.mobile.event.BeauEventList;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;

public class CallLogDaoImpl extends BaseEngine implements CallLogDao {

    @Override
    public void CallLogMatch(String objectApiName, String expressions, String fields, BeauEventList.CallLogMatchEvent event) {

        // The empty anonymous subclass keeps the generic argument List<CallLogMatchEntity>
        // recoverable at runtime through getGenericSuperclass; a plain instance would lose it to
        // erasure. The other methods use the same pattern.
        EventRequest<List<CallLogMatchEntity>> request = new EventRequest<List<CallLogMatchEntity>>() {
        };
        request.setEvent(event);
        RequestParams params = new RequestParams();
        params.put("objectApiName", objectApiName);
        params.put("expressions", expressions);
        params.put("fields", fields);
        // isAddDelete is always sent as false here, and callers have no way to change it.
        params.put("isAddDelete", false);
        sendPost(params, "cquery", request);

    }

    /**
     * get Jurisdiction
     */
    @Override
    public void getJurisdiction(String prefix, BeauEventList.JurisdictionEvent event) {

        EventRequest<JurisdictionEntity> request = new EventRequest<JurisdictionEntity>() {
        };
        request.setEvent(event);
        RequestParams params = new RequestParams();
        params.put("prefix",prefix);
        sendPost(params, "getObjectPermissionByPrefix", request);
    }

    /**
     * get permission
     */
    @Override
    public void getPermission(String objectApiName, String operationType, String recordId, BeauEventList.PermissionEvent event) {

        EventRequest<PermissionEntity> request = new EventRequest<PermissionEntity>() {
        };
        request.setEvent(event);
        RequestParams params = new RequestParams();
        params.put("objectApiName",objectApiName);
        params.put("operationType", operationType);
        params.put("recordId", recordId);
        sendPost(params, "getPermission", request);
    }

    /**
     * getMoreJurisdiction
     */
    @Override
    public void getMoreJurisdiction(String prefixs,BeauEventList.MoreJurisdictionEvent event) {

        EventRequest<List<MoreJurisdictionEntity>> request = new EventRequest<List<MoreJurisdictionEntity>>() {
        };

        request.setEvent(event);
        RequestParams params = new RequestParams();
        // prefixs goes out as a single string, but the reply is parsed as a list. getJurisdiction,
        // by contrast, sends one prefix and expects one JurisdictionEntity.
        params.put("prefixs", prefixs);
        sendPost(params, "getObjectPermissionByPrefixs", request);
    }

    @Override
    public void getTianYanCha(Context context, String url, Header[] headers, RequestParams params, BeauEventList.NearByTianYanChaEvent event) {
        TianYanChaRequest request = new TianYanChaRequest();
        request.setEvent(event);
        // No service name is involved here. The caller's own URL, headers and params are sent as a
        // GET through sendGetHeader, and the result reaches event via the TianYanChaRequest.
        sendGetHeader(context, url, headers, params, request);
    }

    @Override
    public void getNearbyObjects(String prefix, String latitude, String longitude, String distance,int pageNum, int pageSize,
                                 DataEvent event,String isLookupDField) {
        EventRequest request = new EventRequest<NearByMapInfo>(){
        };
        request.setEvent(event);
        RequestParams params = new RequestParams();
        params.put("prefix", prefix);
        params.put("latitude", latitude);
        params.put("langitude", longitude);
        params.put("distance", distance);
        // Paging is optional. With pageNum 0 or below, neither pageNUM nor pageSize is sent, so
        // pageNum 0 with pageSize 20 sends no paging keys at all. With pageNum 2, both keys go
        // out.
        if(pageNum>0){
            params.put("pageNUM", pageNum);
            params.put("pageSize", pageSize);
        }
        params.put("isLookupDField",isLookupDField);
        sendPost(params, "getNearbyObject", request);
    }

    @Override
    public void UpdateObjects(String objectApiName,String data,JsonObjectRequest request){
        RequestParams params = new RequestParams();
        params.put("objectApiName", objectApiName);
        params.put("data", data);
        sendPost(params, "update", request);
      }
}
