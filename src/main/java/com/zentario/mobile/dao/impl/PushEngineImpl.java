/*
 * Sends push registration data to the server's sendDNS service and cancels it through cancelDNS,
 * always under the userId of the user held by UserManager. sendDNS does this as a blocking GET
 * from an already built value string. registerPush and cancelDSN serialize a PushRegisterParam to
 * JSON, wrap it as a one-element array and post it asynchronously. The parsed BaseNetModel reply
 * is delivered through the given event.
 */
package com.zentario.mobile.dao.impl;

import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.model.param.PushRegisterParam;
import com.zentario.cloudframe.net.async.AsyncClient;
import com.zentario.cloudframe.net.async.GsonHttpResponseHandler;
import com.zentario.cloudframe.net.model.BaseNetModel;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.dao.PushEngine;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PushEngineImpl implements PushEngine {

	@Override
	public String sendDNS(String values) {
		String result = "";
		try {
			values = URLEncoder.encode(values, "utf-8");
			// Only values is encoded; the brackets around it stay literal, so the server receives
			// a one-element JSON array. getUser() must return a user here, because its userId is
			// read directly.
			String url = UrlTools.url + UrlTools.url_path + "serviceName=" + "sendDNS" + "&userId=" + UserManager.getManager().getUser().userId + "&svcer=umengPush&data=[" + values + "]&binding=" + AppContext.binding;
			result = NetWork.get(url);
		} catch (UnsupportedEncodingException e) {
			// Only an encoding failure is caught here, and in that case the result stays "".
			Tools.handle(e);
		}
		return result;
	}

	@Override
	public void registerPush(PushRegisterParam param, EventList.PushRegisterEvent event) {
		String formatValue = GsonUtil.Object2Json(param);
		RequestParams requestParams = new RequestParams();
		requestParams.add("serviceName", "sendDNS");
		requestParams.add("userId", UserManager.getManager().getUser().userId);
		// cancelDSN sends no svcer, so only registration names the push channel.
		requestParams.add("svcer", "umengPush"); //推送方式
		requestParams.add("data", "[" + formatValue + "]");
		requestParams.add("binding", RunTimeManager.getInstance().getServerBinding());
		AsyncClient.getInstance().post(UrlManager.getInterfaceUrl(), requestParams, new GsonHttpResponseHandler<BaseNetModel>(BaseNetModel.class, event));
	}

	@Override
	public void cancelDSN(PushRegisterParam param, EventList.PushCancleEvent event) {
		String formatValue = GsonUtil.Object2Json(param);
		RequestParams requestParams = new RequestParams();
		requestParams.add("serviceName", "cancelDNS");
		requestParams.add("userId", UserManager.getManager().getUser().userId);
		requestParams.add("data", "[" + formatValue + "]");
		requestParams.add("binding", RunTimeManager.getInstance().getServerBinding());
		AsyncClient.getInstance().post(UrlManager.getInterfaceUrl(), requestParams, new GsonHttpResponseHandler<BaseNetModel>(BaseNetModel.class, event));
	}

}
