/*
 * Base text handler that parses a JSON response body, posts side events on the default EventBus,
 * and then routes to handleSuccess or handleFailure. Success requires "result" true and
 * "returnCode" 1; otherwise the code and "returnInfo" become the ErrorInfo. The side events are a
 * Jxmedel with totalCount, a Jxmedel with the url, and a list built from memberinfo. They are
 * posted before that decision, so they go out even for a response that then fails.
 */
package com.zentario.cloudframe.net.async;

import android.text.TextUtils;

import com.zentario.cloudframe.model.Jxmedel;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ServerStatusCode;
import com.zentario.cloudframe.util.NumberUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.util.LogUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.TextHttpResponseHandler;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Return the string as jsonobject
 */
public abstract class JsonRequest extends TextHttpResponseHandler implements
        ServerStatusCode {
    // 请求成功
    private static final String NODE_RESULT = "result";
    private static final String NODE_RESULTCODE = "returnCode";
    // 错误信息节点
    private static final String NODE_RETURNINFO = "returnInfo";
    // 请求的类型
    private final static String RETURNTYPE = "returnType";
    /**
     * Set from each parsed response before handleSuccess runs, so EventRequest reads the current
     * value. It is an empty string when the key is absent.
     */
    public String returnType = "";
    private static final String totalCounttag = "totalCount";

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (TextUtils.isEmpty(responseString)) {
            // An empty body is reported as error 1101.
            handleFailure(ErrorInfo.get(1101));
            return;
        }
        LogUtils.d("responseString", "网络请求数据" + responseString);

        JsonObject jsonObject;
        boolean isResult;
        int returnCode;
        String returnInfo;

        JsonParser parser = new JsonParser();
        JSONObject jsonObjectString;
        try {
            // The body is parsed twice: org.json reads the status fields with defaults, and Gson
            // builds the object passed on. A body that is not a JSON object throws here and ends
            // in error 1001.
            jsonObjectString = new JSONObject(responseString);
            jsonObject = parser.parse(responseString).getAsJsonObject();
            isResult = jsonObjectString.optBoolean(NODE_RESULT);
            // A missing or non-numeric returnCode becomes -1000, so such a response can never
            // count as success.
            returnCode = NumberUtils.toInt(jsonObjectString.optString(
                    NODE_RESULTCODE), -1000);
            returnInfo = jsonObjectString.optString(NODE_RETURNINFO);
            returnType = jsonObjectString.optString(RETURNTYPE);

            JsonElement memberinfo = jsonObject.get("memberinfo");
            
            try {
                int totalCount = 0;
                // The count event is posted for every parsed body, with 0 when totalCount is
                // absent. A value that getAsString cannot read, such as an object, skips the post.
                if (jsonObject.get(totalCounttag) != null) {
                    totalCount = NumberUtils.toInt(jsonObject.get(totalCounttag)
                            .getAsString(), 0);
                }
                //通知统计
                Jxmedel pevent = new Jxmedel();
                pevent.setTotalCount(totalCount);
                EventBus.getDefault().post(pevent);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // 通知返回的url
            try {
                JsonElement url = jsonObject.get("url");
                // toString keeps the JSON quotes. So the url "abcd" is six characters and is
                // posted with its quotes, while "abc" is five and is skipped. A missing url throws
                // NullPointerException, which is ignored.
                if (url.toString().length() > 5) {
                    Jxmedel pevent = new Jxmedel();
                    pevent.setResult(isResult);
                    pevent.setUrl(url.toString());
                    EventBus.getDefault().post(pevent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (null != memberinfo && !"".equals(memberinfo.toString().trim())) {
                try {
                    JsonArray asJsonArray = jsonObject.get("memberinfo")
                            .getAsJsonArray();

                    List<Jxmedel> userlist = new ArrayList<>();
                    for (int i = 0; i < asJsonArray.size(); i++) {
                        // Names and values also keep their JSON quotes. One element without name
                        // or value aborts the loop, and the list is then not posted.
                        String getname = asJsonArray.get(i).getAsJsonObject()
                                .get("name").toString();
                        String getvalue = asJsonArray.get(i).getAsJsonObject()
                                .get("value").toString();

                        Jxmedel saluser=new Jxmedel();
                        saluser.setName(getname);
                        saluser.setValue(getvalue);
                        userlist.add(saluser);
                    }

                    EventBus.getDefault().post(userlist);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (JsonSyntaxException e) {
            handleFailure(ErrorInfo.get(1001));
            return;
        } catch (NullPointerException e) {
            handleFailure(ErrorInfo.get(1001));
            return;
        } catch (Exception e) {
            handleFailure(ErrorInfo.get(1001));
            return;
        }
        // For example, {"result":true,"returnCode":"1"} succeeds, while result true with
        // returnCode 2 fails with ErrorInfo.get(2, returnInfo).
        if (isResult && returnCode == 1) {
            handleSuccess(jsonObject, responseString);
        } else {
            handleFailure(ErrorInfo.get(returnCode, returnInfo));
        }
    }

    /**
     * 请求成功
     * @param jsonObject
     * @param originalResponse
     */
    public abstract void handleSuccess(JsonObject jsonObject,
                                       String originalResponse);

    /**
     * 请求失败
     * @param errorInfo
     */
    public abstract void handleFailure(ErrorInfo errorInfo);

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          String responseString, Throwable throwable) {
        if (throwable != null && StringUtils.isNotBlank(throwable.getMessage())) {
            LogUtils.e("net", throwable.getMessage());
        }

        if (statusCode == -2002 && throwable != null) {
            // With status -2002, the throwable's message is read as an error code. "1203" gives
            // ErrorInfo.get(1203). A non-number, or "-100" itself since that is the default, gives
            // 1101.
            int code = NumberUtils.toInt(throwable.getMessage(), -100);
            if (code != -100) {
                handleFailure(ErrorInfo.get(code));
            } else {
                handleFailure(new ErrorInfo(1101));
            }

        } else {
            // Other statuses map to 1004 when the message mentions "timed out", and to 1101
            // otherwise.
            if (throwable != null && throwable.getMessage() != null
                    && throwable.getMessage().contains("timed out")) {
                handleFailure(new ErrorInfo(1004));
            } else {
                handleFailure(new ErrorInfo(1101));
            }
        }
    }
}
