/*
 * Posts a JSON body to the saveTaskOrEvent service and returns the untyped result to the callback.
 * The schedule and task methods are identical, so both kinds of record go to the same service.
 */
package com.zentario.mobile.dao.impl;

import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.cloudframe.net.async.BeanRequest;
import com.zentario.mobile.dao.BaseEngine;

import org.json.JSONObject;

public class CreateNewScheduleEngineImpl extends BaseEngine {
	public void SaveNewScheduleRequest(JSONObject json, ResultCallBack<Object> call){
		BeanRequest<Object> request= new BeanRequest<Object>(){};
		request.setResultListener(call);
		sendPost(json, request,"saveTaskOrEvent", true);
	}
	public void SaveNewTaskRequest(JSONObject json, ResultCallBack<Object> call){
		BeanRequest<Object> request= new BeanRequest<Object>(){};
		request.setResultListener(call);
		sendPost(json, request,"saveTaskOrEvent", true);
	}
}
