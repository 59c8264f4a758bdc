/*
 * Sends notification-center requests through the inherited sendPost, each wrapping the caller's
 * event in an EventRequest typed to a List of BeauTongzhi. Listing, unread counting and clearing
 * send messagetype notification, and the paged listing also sends a type and, only for type other,
 * a page number. Deleting by id sends nothing but the id.
 */
package com.zentario.mobile.dao.impl;

import com.zentario.cloudframe.net.async.EventRequest;
import com.zentario.mobile.dao.BaseEngine;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.model.BeauTongzhi;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class TongzhiImpl extends BaseEngine {

    public void tongzhiDate(BeauEventList.BeauTongzhiEventOld tongzhiEvent){
        // The empty anonymous subclass keeps List<BeauTongzhi> in its generic superclass, so the
        // type survives erasure.
        EventRequest<List<BeauTongzhi>> request = new EventRequest<List<BeauTongzhi>>() {

        };
        request.setEvent(tongzhiEvent);
        RequestParams params = new RequestParams();
        params.put("messagetype", "notification");
        sendPost(params, "queryPushMessage", request);
    }
    public void tongzhiDateNew(BeauEventList.BeauTongzhiEvent tongzhiEvent,int page,String type){
        EventRequest<List<BeauTongzhi>> request = new EventRequest<List<BeauTongzhi>>() {

        };
        request.setEvent(tongzhiEvent);
        RequestParams params = new RequestParams();
        params.put("type", type);
        // The constant-first equals also copes with a null type, which just skips the page; for
        // example, type other with page 2 sends type, page and messagetype, while any other type
        // sends only type and messagetype.
        if("other".equals(type)){
            params.put("page", page);
        }
        params.put("messagetype", "notification");
        sendPost(params, "queryMessageForCenter", request);
    }
    public void tongzhiNum(String id,BeauEventList.BeauTongzhiEvent tongzhiEvent){
        EventRequest<List<BeauTongzhi>> request = new EventRequest<List<BeauTongzhi>>() {

        };
        request.setEvent(tongzhiEvent);
        RequestParams params = new RequestParams();
        params.put("id", id);
        sendPost(params, "deleteReadMessage", request);
    }
    /**
     * 未读消息数
     *
     * */
    public void queryUnRead(BeauEventList.BeauTongzhiNumEvent tongzhiNumEvent){
        // Uses the same queryMessageForCenter service as tongzhiDateNew but without a type or
        // page, and hands the result to the count event.
        EventRequest<List<BeauTongzhi>> request = new EventRequest<List<BeauTongzhi>>() {

        };
        request.setEvent(tongzhiNumEvent);
        RequestParams params = new RequestParams();
        params.put("messagetype", "notification");
        sendPost(params, "queryMessageForCenter", request);
    }
    /**
     * 清除消息数
     *
     * */
    public void clearUnRead(BeauEventList.BeauTongzhiNumEvent tongzhiNumEvent){
        EventRequest<List<BeauTongzhi>> request = new EventRequest<List<BeauTongzhi>>() {

        };
        request.setEvent(tongzhiNumEvent);
        RequestParams params = new RequestParams();
        params.put("messagetype", "notification");
        sendPost(params, "delMessageForCenter", request);
    }
}
