/*
 * Requests the pick-list values of the type field on the Event object and delivers them to the
 * callback, parsed as a list of ChatterEventType.
 */
package com.zentario.mobile.dao.impl;

import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.cloudframe.net.async.BeanRequest;
import com.zentario.mobile.dao.BaseEngine;
import com.zentario.mobile.dao.ChatterEngine;
import com.zentario.mobile.entity.chatter.ChatterEventType;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class ChatterEngineImpl extends BaseEngine implements ChatterEngine {

    @Override
    public void getChatterEventTypes(ResultCallBack<List<ChatterEventType>> back) {
        RequestParams params = new RequestParams();
        params.put("serviceName", "getPickListValue");
        // The data value is written with unquoted keys. The binding from RunTimeManager is sent as
        // an ordinary query parameter on the GET to the interface URL.
        params.put("data", "{objectApiName:\"Event\",fieldApi:\"type\"}");
        params.put("binding", RunTimeManager.getInstance().getServerBinding());

        BeanRequest<List<ChatterEventType>> request = new BeanRequest<List<ChatterEventType>>() {
        };
        request.setResultListener(back);
        sendGet(UrlManager.getInterfaceUrl(), params, request);
    }

}
