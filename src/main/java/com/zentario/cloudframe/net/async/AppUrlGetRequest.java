/*
 * Turns the text reply of an async HTTP call into a DataEvent and posts it on the EventEngine bus.
 * Transport callbacks feed onSuccess(T) and onFailure(ErrorInfo), which set the ok flag plus data
 * or a message on the one shared event and post it. A body succeeds only when its boolean
 * "success" is true. In that case Gson binds the whole body to mClass.
 */
package com.zentario.cloudframe.net.async;

import android.text.TextUtils;

import com.zentario.cloudframe.bus.DataEvent;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.cloudframe.net.ServerStatusCode;
import com.zentario.cloudframe.net.model.AppGetUrlModel;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.util.LogUtils;
import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class AppUrlGetRequest<T> extends TextHttpResponseHandler implements ResultCallBack<T>, ServerStatusCode {

   protected final Class<T> mClass;

   /**
    * Each outcome changes and reposts this same event, so one handler instance serves one request.
    */
   protected final DataEvent<T> mEvent;

   public AppUrlGetRequest(Class<T> mClass, DataEvent<T> event) {
      super();
      this.mClass = mClass;
      this.mEvent = event;
   }

   @Override
   public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
      if (throwable != null && StringUtils.isNotBlank(throwable.getMessage())) {
         LogUtils.e("net", throwable.getMessage());
      }
      // Every transport failure becomes error 10005; the throwable's message only reaches the log.
      onFailure(new ErrorInfo(10005, "服务器连接出错，请检查网络!"));
   }

   @Override
   public void onSuccess(int statusCode, Header[] headers, String responseString) {
      if (TextUtils.isEmpty(responseString)) {
         onFailure(new ErrorInfo(10002, "返回数据为空！"));
         return;
      }
      // Unlike the status codes, the full reply body is written to the debug log here.
      LogUtils.d("net", "网络请求数据" + responseString);
      try {
         JSONObject jObj = new JSONObject(responseString);
         // optBoolean is false when "success" is missing or not boolean-like, and it also accepts
         // the string "true" in any case, so {"success":"TRUE"} succeeds.
         if (jObj.optBoolean("success")) {
            T data = new Gson().fromJson(responseString, mClass);
            // The cast checks the runtime class, so an mClass that is not an AppGetUrlModel throws
            // and is reported as error 10003.
            AppGetUrlModel urlModel = (AppGetUrlModel) data;
            onSuccess(data);
         } else {
            onFailure(new ErrorInfo(10003, jObj.optString("message")));
         }
      } catch (Exception e) {
         onFailure(new ErrorInfo(10003, "数据加载出现问题"));
      }
   }

   @Override
   public void onSuccess(T t) {
      mEvent.setOk(true);
      mEvent.setData(t);
      EventEngine.post(mEvent);
   }

   @Override
   public void onFailure(ErrorInfo e) {
      mEvent.setOk(false);
      mEvent.setMessage(e.getErrorMessage());
      EventEngine.post(mEvent);
   }
}
