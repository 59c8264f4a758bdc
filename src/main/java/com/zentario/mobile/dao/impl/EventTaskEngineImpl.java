/*
 * Builds form-encoded insert requests for the server interface and posts them through the
 * inherited sendPost, handing the JSON reply to the caller's RequestListener. sendEvent serializes
 * one record itself, while sendDingwei expects its data already serialized. Both tag the request
 * with the current server binding from RunTimeManager.
 */
package com.zentario.mobile.dao.impl;

import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.net.async.JsonObjectRequest;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.mobile.dao.Att;
import com.zentario.mobile.dao.BaseEngine;
import com.zentario.mobile.entity.EventTaskEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.loopj.android.http.RequestParams;

public class EventTaskEngineImpl extends BaseEngine implements Att {
    @Override
    public void sendEvent(String objectApi, EventTaskEntity eventTaskRecord, RequestListener requestListener) {

        // The insert service is sent a JSON array, so the single record is wrapped in a
        // one-element array: a record {...} goes out as [{...}].
        EventTaskEntity[] arrays = new EventTaskEntity[1];
        arrays[0] = eventTaskRecord;
        String params = GsonUtil.Object2Json(arrays);

        RequestParams requestParams = new RequestParams();
        requestParams.put("serviceName", "insert");
        requestParams.put("objectApiName", objectApi);
        requestParams.put("data", params);
        requestParams.put("binding", RunTimeManager.getInstance().getServerBinding());

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest();
        jsonObjectRequest.setRequestListener(requestListener);
        sendPost(UrlManager.getInterfaceUrl(), requestParams, jsonObjectRequest);
    }

    @Override
    public void sendDingwei(String params, RequestListener requestListener) {

        // params is sent as given, so the caller must supply it in the form the insert service
        // accepts for the ygdw object.
        RequestParams requestParams = new RequestParams();
        requestParams.put("serviceName", "insert");
        requestParams.put("objectApiName", "ygdw");
        requestParams.put("data", params);
        requestParams.put("binding", RunTimeManager.getInstance().getServerBinding());

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest();
        jsonObjectRequest.setRequestListener(requestListener);
        sendPost(UrlManager.getInterfaceUrl(), requestParams, jsonObjectRequest);

    }
}
