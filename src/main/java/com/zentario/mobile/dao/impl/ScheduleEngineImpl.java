/*
 * Sends schedule requests through the inherited sendPost, pairing each set of form parameters with
 * a service name and a response handler. The list call attaches the caller's event to an
 * EventRequest so the parsed List of ScheduleEntity reaches it, while completion uses a
 * JsonObjectRequest that reports to a RequestListener.
 */
package com.zentario.mobile.dao.impl;

import android.text.TextUtils;

import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.net.async.EventRequest;
import com.zentario.cloudframe.net.async.JsonObjectRequest;
import com.zentario.mobile.dao.BaseEngine;
import com.zentario.mobile.dao.ScheduleEngine;
import com.zentario.mobile.entity.schedule.ScheduleEntity;
import com.zentario.mobile.event.ScheduleEventList;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * 日程网络处理实现类
 *
 */
public class ScheduleEngineImpl extends BaseEngine implements ScheduleEngine {

    /**
     * 调用 网络获取 日程列表
     *
     * @param userId    登录人
     * @param year      年
     * @param month     月
     * @param postEvent 日程的相关属性
     */
    @Override
    public void getScheduleList(String userId, String year, String month, ScheduleEventList.ScheduleListEvent postEvent) {
        // The empty anonymous subclass keeps the type argument List<ScheduleEntity> in its generic
        // superclass, where reflection can still read it after erasure.
        EventRequest<List<ScheduleEntity>> request = new EventRequest<List<ScheduleEntity>>() {

        };
        request.setEvent(postEvent);
        RequestParams paramsMap = new RequestParams();
        // Empty or null filters are left out of the request rather than sent as blank values,
        // because TextUtils.isEmpty treats both the same.
        if (!TextUtils.isEmpty(userId)) {
            paramsMap.put("belongtoid", userId);
        }
        if (!TextUtils.isEmpty(year)) {
            paramsMap.put("year", year);
        }
        if (!TextUtils.isEmpty(month)) {
            paramsMap.put("month", month);
        }
        // The page number is always sent as the string 0, so this call asks only for that first
        // page index.
        paramsMap.put("pageNUM", "0");
        sendPost(paramsMap, "getTaskAndEventList", request);
    }

    /**
     * 调用 网络 将某个日程 改成完成状态
     *
     * @param itemId
     * @param requestListener
     */
    @Override
    public void completeOneTask(String itemId, RequestListener requestListener) {
        JsonObjectRequest request = new JsonObjectRequest();
        request.setRequestListener(requestListener);
        RequestParams paramsMap = new RequestParams();
        paramsMap.put("id", itemId);
        sendPost(paramsMap, "completeTask", request);
    }

    /**
     * 调用 网络 得到某个日程的详细信息
     *
     * @param requstId  日程的id
     * @param postEvent
     */
    @Override
    public void getScheduleInfo(String requstId, ScheduleEventList.ScheduleInfoEvent postEvent) {

    }
}
