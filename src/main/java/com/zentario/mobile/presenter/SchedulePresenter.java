/*
 * Builds the request for a month's schedule list and forwards task-completion requests to a
 * schedule engine. getScheduleList turns the given date into a year and a 1-based month. It adds
 * fixed paging and service-name values plus the runtime server binding, then enqueues a filter
 * call whose response goes straight to the caller's Retrofit callback. completeTask checks its id
 * before delegating.
 */
package com.zentario.mobile.presenter;

import android.text.TextUtils;

import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.RequestListener;
import com.zentario.mobile.dao.ScheduleEngine;
import com.zentario.mobile.dao.impl.ScheduleEngineImpl;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.manager.RunTimeManager;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Callback;

/**
 * @描述: 日程model
 */
public class SchedulePresenter extends BasePresenter{

	private ScheduleEngine mEngine;

	public SchedulePresenter(){
		mEngine = new ScheduleEngineImpl();
	}
	/**
	 * 加载日程
	 */
	public void getScheduleList(String id, Date date,Callback<JsonObject<Object>> callback) {
		// The date must not be null, since Calendar.setTime reads its time value.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);

		HashMap<String,Object> params=new HashMap<>();
		if (!TextUtils.isEmpty(id)){
			params.put("belongtoid",id);
		}
		String year = String.valueOf(calendar.get(Calendar.YEAR));
		// String.valueOf of an int is never empty, so year and month are always sent; only the id
		// is optional.
		if (!TextUtils.isEmpty(year)){
			params.put("year",year);
		}
		// Calendar.MONTH counts from zero, so a date in March gives 2 and is sent as "3".
		String month = String.valueOf((calendar.get(Calendar.MONTH) + 1));
		if (!TextUtils.isEmpty(month)){
			params.put("month",month);
		}
		params.put("pageNUM","0");
		params.put("serviceName","getTaskAndEventList");
		params.put("binding", RunTimeManager.getInstance().getServerBinding());

		CCData.INSTANCE.getCCWSService().getFilter(params)
				.enqueue(callback);

	}

	/**
	 * 任务完成请求
	 * @param requesId
	 */
	public void completeTask(String requesId, final RequestListener listener){
		// An empty or null id is answered at once through onFailure with code 2000, and the engine
		// is not called.
		if(null==requesId|| TextUtils.isEmpty(requesId)){
			listener.onFailure(ErrorInfo.get(2000, "参数不能为空"));
			return;
		}
		mEngine.completeOneTask(requesId,listener);
	}

}
