/*
 * Base xUtils string callback that validates the common response envelope before subclasses see
 * it. onSuccess parses the text with both org.json and Gson and reads result, returnCode and
 * returnInfo. As side effects it posts a totalCount model, a url model and a list of memberinfo
 * name/value models on the default EventBus. Unparseable text goes to handleFailure with 1001, and
 * an empty body or transport error with 1101. A false result or a code other than 1 fails with the
 * server code and info; only otherwise is handleSuccess called with the root object and raw text.
 */
package com.zentario.cloudframe.net.async;

import android.text.TextUtils;

import com.zentario.cloudframe.model.Jxmedel;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ServerStatusCode;
import com.zentario.cloudframe.util.LogUtils;
import com.zentario.cloudframe.util.NumberUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.litesuits.android.log.Log;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 由于解析Json的方式是固定的，封装重复方法。 因此将其进行封装，减少了工作量， 也避免了程序可能出现的问题，减少了程序出错的可能。
 * 主要作用在于判断返回参数格式是否完整的，
 * 如果不完成就是返回错误信息
 */
public abstract class JsonRequestCallBack implements Callback.CommonCallback<String>, ServerStatusCode {

	private static final String NODE_RESULT = "result";
	private static final String NODE_RESULTCODE = "returnCode";
	private static final String NODE_RETURNINFO = "returnInfo";
	private static final  String totalCounttag ="totalCount";
	/**
	 * 解析返回数据，成功时调用{@link #handleSuccess(JsonObject, String)}
	 * 否则调用{@link #handleFailure(ErrorInfo)}
	 */

	@Override
	public void onSuccess(String responseString) {
		// 如果服务器在传输数据过程中出现问题，将会导致responseString为空，
		// 由于responseString为空，会导致gson解析的时候抛出异常，导致程序崩溃。
		if (TextUtils.isEmpty(responseString)) {
			handleFailure(ErrorInfo.get(1101));
		} else {
			LogUtils.d("responseString", "网络请求数据"+responseString);
			Log.d("responseString", "网络请求数据"+responseString);
			JsonParser parser = new JsonParser();
			JsonObject rootJsonObject;
			boolean result;
			int retrunCode;
			String returnInfo;
			int counttag = 0;
			JsonElement memberInfo=null;
			try {
				// Parsing with org.json first makes non-object text throw here. The opt reads do
				// not throw on a missing node: result then defaults to false, which alone routes
				// the response to failure below.
				JSONObject jsonObj = new JSONObject(responseString);
				rootJsonObject = parser.parse(responseString).getAsJsonObject();
				result = jsonObj.optBoolean(NODE_RESULT);
				retrunCode = NumberUtils.toInt(jsonObj.optString(NODE_RESULTCODE), -1000);
				returnInfo = jsonObj.optString(NODE_RETURNINFO);
		     	memberInfo = rootJsonObject.get("memberinfo");
				try {
					// When totalCount is absent, get returns null and this call throws; the empty
					// catch means no count event is posted in that case.
					counttag= NumberUtils.toInt(rootJsonObject.get(totalCounttag).getAsString(),0 );
					Jxmedel jx = new Jxmedel();
					jx.setTotalCount(counttag);
					EventBus.getDefault().post(jx);
				}catch ( Exception e)
				{}






				try{
					JsonElement url = rootJsonObject.get("url");

					// url.toString() is the JSON text with its quotes, so a url string must be
					// longer than three characters to pass, and it is stored with the quotes. A
					// missing url throws and is only logged.
					if(url.toString().length() >5)
					{
						Jxmedel jx = new Jxmedel();
						jx.setResult(result);
						jx.setUrl(url.toString());
						EventBus.getDefault().post(jx);
						Log.d("urlresult", "url"+ url.toString()+"result"+result);
						Log.d("url", "直接走了url不为空" + url + "  cfz" + memberInfo);


					}

				}catch (Exception e)
				{
					Log.d("urlresult", "解析url错误");
				}


				// A JSON null memberinfo prints as null and passes this test; getAsJsonArray then
				// throws and the catch only logs.
				if (memberInfo != null && !"".equals(memberInfo.toString().trim()))
				{

				try {
					Log.d("memberinfo", "直接走了meme不为空"+"".equals(memberInfo)+( memberInfo==null) +memberInfo.toString());
					JsonElement jsonElement2 = rootJsonObject.get("memberinfo");
					Log.d("getfield", "解析下一步");
					JsonArray jsonArrayfield = jsonElement2.getAsJsonArray();

					List<Jxmedel> list = new ArrayList<Jxmedel>();
					for (int i = 0; i < jsonArrayfield.size(); i++) {

						// Names and values keep their JSON quoting because toString is used rather
						// than getAsString.
						String name = jsonArrayfield.get(i).getAsJsonObject().get("name").toString();
						String value = jsonArrayfield.get(i).getAsJsonObject().get("value").toString();

						Log.d("jsonArrayfield", "meme" + memberInfo + "name" + name + "  value" + value);
						Jxmedel jx = new Jxmedel();
						jx.setName(name);
						jx.setValue(value);
						list.add(jx);
						Log.d("jsonArrayfield", "成功获取");

					}
					// The list is posted once after the loop, so a bad entry anywhere in the array
					// means nothing is posted.
					EventBus.getDefault().post(list);
					Log.d("jsonArrayfield", "成功发送");
				}catch (Exception e) {
					Log.d("meme3", "木有meme失败"+memberInfo);
				}
			}
				else {Log.d("memberinfo","safd"+memberInfo);}
			} catch (JsonSyntaxException e) {
				handleFailure(ErrorInfo.get(1001));
				return;
			}
			catch(NullPointerException e)
			{
				handleFailure(ErrorInfo.get(1001));
				return;
			}
            catch (Exception e) {
				handleFailure(ErrorInfo.get(1001));
				return;
			}


			// 请求不成功，或者服务器返回非法码,则进入失败回调
			if (!result || retrunCode != 1) {
				Log.d("zoudaolenali",  "result" + result);
				handleFailure(ErrorInfo.get(retrunCode, returnInfo));
			} else {
				// 正式请求成功
				Log.d("zoudaolenali", "接口請求成功並且發送"+responseString);
				handleSuccess(rootJsonObject, responseString);

			}
		}
	}

	/**
	 * http请求错误时的回调
	 */
	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		// Transport errors are reported as 1101, the same code as an empty body.
		handleFailure(new ErrorInfo(1101));
	}

	@Override
	public void onCancelled(Callback.CancelledException cex) {
	}

	@Override
	public void onFinished() {
	}

	/**
	 * 当请求成功
	 * 
	 * @param rootJsonObject
	 */
	public abstract void handleSuccess(JsonObject rootJsonObject, String resp);

	public abstract void handleFailure(ErrorInfo e);
}
