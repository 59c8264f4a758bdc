/*
 * Sends notification requests through the inherited sendPost: a query for notification-type push
 * messages, a delete of one read message by id, and a query for unread messages. Each method
 * builds a fresh EventRequest typed for a list of BeauTongzhi, attaches the caller's event to it,
 * then posts its parameters under an action name.
 */
package com.zentario.mobile.messagecent;

import com.zentario.cloudframe.net.async.EventRequest;
import com.zentario.mobile.dao.BaseEngine;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.model.BeauTongzhi;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class TongzhiImpl extends BaseEngine {
	
	/**
	 * 查询推送消息
	 * @param event
	 */
	public void tongzhiDate(BeauEventList.BeauTongzhiEvent event){

		// The empty anonymous subclass keeps the List<BeauTongzhi> type argument recoverable at
		// runtime through reflection.
		EventRequest<List<BeauTongzhi>> request = new EventRequest<List<BeauTongzhi>>() {
		};
		request.setEvent(event);
		RequestParams params = new RequestParams();
		params.put("messagetype", "notification");
		sendPost(
				params,
				"queryPushMessage",
				request);
		
	}
	/**
	 * 删除已读的通知消息
	 * @param event
	 */
	public void tongzhiNum(String id,BeauEventList.BeauTongzhiEvent event){
		EventRequest<List<BeauTongzhi>> request = new EventRequest<List<BeauTongzhi>>() {
		};
		request.setEvent(event);
		RequestParams params = new RequestParams();
		params.put("id", id);
		sendPost(
				params,
				"deleteReadMessage",
				request);
	}
	/**
	 * 查询未读消息
	 * @param event
	 */
	public void queryUnRead(BeauEventList.BeauTongzhiEvent event){
		EventRequest<List<BeauTongzhi>> request = new EventRequest<List<BeauTongzhi>>() {
		};
		request.setEvent(event);
		RequestParams params = new RequestParams();
		// No parameters are added, so the action name alone selects the query.
		sendPost(
				params,
				"queryUnReadMessage",
				request);
	}

}
