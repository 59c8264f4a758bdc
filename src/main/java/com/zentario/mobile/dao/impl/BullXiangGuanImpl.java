/*
 * Each method wraps its arguments in RequestParams, binds the caller's event to a typed
 * EventRequest and posts through the inherited sendPost to a named endpoint. Results therefore
 * reach the event later instead of being returned.
 */
package com.zentario.mobile.dao.impl;

import com.zentario.cloudframe.net.async.EventRequest;
import com.zentario.mobile.dao.BaseEngine;
import com.zentario.mobile.dao.BullXiangGuanDao;
import com.zentario.mobile.entity.BullGzlxEntity;
import com.zentario.mobile.entity.BullJxsNewJob;
import com.zentario.mobile.event.BeauEventList;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class BullXiangGuanImpl extends BaseEngine implements BullXiangGuanDao {
    @Override
    public void BullgetJxs(String objectApiName, String expressions, String fields, BeauEventList.BullJxsEvent Event) {
        // The empty braces create an anonymous subclass, which keeps the List type argument in its
        // generic superclass where reflection can read it.
        EventRequest<List<BullJxsNewJob>> eventRequest = new EventRequest<List<BullJxsNewJob>>() {
        };
        eventRequest.setEvent(Event);
        RequestParams rp = new RequestParams();
        rp.put("objectApiName", objectApiName);
        rp.put("expressions", expressions);
        rp.put("fields", fields);
        // isAddDelete is sent as false by both query methods.
        rp.put("isAddDelete", Boolean.valueOf(false));
        sendPost(rp, "cqueryWithRoleRight", eventRequest);
    }

    @Override
    public void BullgetMenD(String objectApiName, String expressions, String fields, BeauEventList.BullMenDianEvent Event) {
        // Takes the same parameters as BullgetJxs but posts to cquery, with the response still
        // typed as a list of BullJxsNewJob.
        EventRequest<List<BullJxsNewJob>> eventRequest = new EventRequest<List<BullJxsNewJob>>() {
        };
        eventRequest.setEvent(Event);
        RequestParams rp = new RequestParams();
        rp.put("objectApiName", objectApiName);
        rp.put("expressions", expressions);
        rp.put("fields", fields);
        rp.put("isAddDelete", Boolean.valueOf(false));
        sendPost(rp, "cquery", eventRequest);
    }

    @Override
    public void BullgetGzlx(String data, BeauEventList.BullGzlxEvent Event) {
        EventRequest<List<BullGzlxEntity>> eventRequest = new EventRequest<List<BullGzlxEntity>>() {
        };
        eventRequest.setEvent(Event);
        RequestParams rp = new RequestParams();
        // The single argument goes out as the data parameter to getPickListValue.
        rp.put("data", data);
        sendPost(rp, "getPickListValue", eventRequest);
    }

}
