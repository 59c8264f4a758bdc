/*
 * Stricter base callback for the same result/returnCode envelope, parsing only with Gson.
 * onSuccess requires result, returnCode and returnInfo to be present. An empty body or transport
 * error is reported as 1101, and a missing node as 1001. A false result or a code other than 1
 * fails with the server code; otherwise the root object and raw text go to handleSuccess.
 */
package com.zentario.cloudframe.net.async;

import android.text.TextUtils;

import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ServerStatusCode;
import com.zentario.cloudframe.util.LogUtils;
import com.zentario.cloudframe.util.NumberUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import org.xutils.common.Callback;

/**
 * 处理HttpClient请求返回头和返回主体状态码的Http请求句柄
 */
public abstract class MyJsonHttpResponseCallBack implements Callback.CommonCallback<String>, ServerStatusCode {

	/**
	 * 解析返回数据，成功时调用{@link #handleSuccess(JsonObject, String)}
	 * 否则调用{@link #handleFailure(ErrorInfo)}
	 */

	@Override
	public void onSuccess(String responseString) {
		// 如果服务器在传输数据过程中出现问题，将会导致responseString为空，
		// 由于responseString为空，会导致gson解析的时候抛出异常，导致程序崩溃。
		if (TextUtils.isEmpty(responseString)) {
			handleFailure(new ErrorInfo(1101));
		} else {
			LogUtils.d("net", "网络请求数据" + responseString);
			JsonParser parser = new JsonParser();
			JsonObject rootJsonObject;
			boolean result;
			int retrunCode;
			try {
				rootJsonObject = parser.parse(responseString).getAsJsonObject();
				// A missing node makes get return null, so the chained call throws a
				// NullPointerException, caught below as 1001.
				result = rootJsonObject.get("result").getAsBoolean();
				// -1000 is the default passed to the conversion and can never equal 1, so such
				// responses go to failure.
				retrunCode = NumberUtils.toInt(rootJsonObject.get("returnCode").getAsString(), -1000);
				// 缺少returnInfo节点时按解析失败处理
				rootJsonObject.get("returnInfo").getAsString();
			} catch (JsonSyntaxException e) {
				handleFailure(new ErrorInfo(1001));
				return;
			} catch (NullPointerException e) {
				handleFailure(new ErrorInfo(1001));
				return;
			}

			if (!result || retrunCode != 1) {
				// The server's returnInfo is not passed on; every rejected response carries this
				// fixed message.
				handleFailure(new ErrorInfo(retrunCode, "网络通信失败..."));
			} else {
				// 正式请求成功
				handleSuccess(rootJsonObject, responseString);
			}
		}
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		handleFailure(new ErrorInfo(1101));
	}

	@Override
	public void onCancelled(Callback.CancelledException cex) {
	}

	@Override
	public void onFinished() {
	}

	/**
	 * 当请求成功调用
	 * 
	 * @param rootJsonObject
	 */
	public abstract void handleSuccess(JsonObject rootJsonObject, String resp);

	public abstract void handleFailure(ErrorInfo e);
}
