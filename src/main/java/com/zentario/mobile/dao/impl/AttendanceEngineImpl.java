/*
 * Issues attendance requests: a check-in submission, the paged check-in history, and the check-in
 * home data. attendance builds every parameter itself, including serviceName and the server
 * binding, and posts to UrlManager.getInterfaceUrl() with a JsonObjectRequest that reports to a
 * RequestListener. The other two methods pass a service name to the BaseEngine sendPost overload
 * and deliver typed results through EventRequest events.
 */
package com.zentario.mobile.dao.impl;

import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.net.async.EventRequest;
import com.zentario.cloudframe.net.async.JsonObjectRequest;
import com.zentario.mobile.dao.AttendanceEngine;
import com.zentario.mobile.dao.BaseEngine;
import com.zentario.mobile.entity.AttendanceEntity;
import com.zentario.mobile.event.AttendanceEventList;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.presenter.AttendancePresenter;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class AttendanceEngineImpl extends BaseEngine implements AttendanceEngine {
    /**
     * Location, type and address are passed as given; serviceName comes from the caller instead of
     * being fixed here.
     */
    @Override
    public void attendance(String serviceName, String longitude, String latitude, String type,
                           String address, RequestListener listener)
    {
        RequestParams requestParams = new RequestParams();
        requestParams.put("serviceName", serviceName);
        requestParams.put("lng",longitude);
        requestParams.put("lat",latitude);
        requestParams.put("type",type);
        requestParams.put("position",address);
        // The binding is read from RunTimeManager at call time, so the value current when the call
        // is made is the one sent.
        requestParams.put("binding", RunTimeManager.getInstance().getServerBinding());
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest();
        jsonObjectRequest.setRequestListener(listener);
        // The interface URL is passed in explicitly and serviceName rides in the params, unlike
        // the event-based methods below, which give the service name to sendPost.
        sendPost(UrlManager.getInterfaceUrl(),requestParams,jsonObjectRequest);
    }


    /**
     * 获取打卡历史
     *  serviceName = "checkHistory"<br/>
     *  pageNUM  页码<br/>
     *  pageSize 默认15<br/>
     * @param pageNum 页码
     */
    @Override
    public void getAttendanceHistory(int pageNum, AttendanceEventList.AttendanceListEvent listEvent) {
        // The anonymous subclass keeps List<AttendanceEntity> available as the generic superclass
        // argument.
        EventRequest<List<AttendanceEntity>> request = new EventRequest<List<AttendanceEntity>>() {

        };
        request.setEvent(listEvent);
        RequestParams requestParams = new RequestParams();
        requestParams.put("pageNUM", pageNum);
        // Page size is fixed at 15 as an int; pageNUM is sent exactly as given, with no check for
        // zero or negative values.
        requestParams.put("pageSize", 15);

        sendPost(requestParams, "checkHistory", request);
    }


    /**
     *获取打卡首页:<br/>
     * serviceName = "checkinHome"
     */
    @Override
    public void getAttendanceHome(AttendanceEventList.AttendanceHomeEvent listEvent) {
        EventRequest<AttendancePresenter.AttendanceHomeEntity> request = new EventRequest<AttendancePresenter.AttendanceHomeEntity>() {

        };
        request.setEvent(listEvent);
        RequestParams requestParams = new RequestParams();
        // No parameters are added; the service name alone identifies this request.
        sendPost(requestParams, "checkinHome", request);
    }
}
