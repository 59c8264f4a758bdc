/*
 * An xUtils string callback for a single object in "data", reduced to handleSuccess and
 * handleFailure. A "returnCode" of "1" decides success. The node text is passed through for String
 * targets, given as null when empty, or otherwise bound to mClass by Gson. Code "-1" reports
 * "returnInfo" as a failure. Any other code calls neither abstract method.
 */
package com.zentario.cloudframe.net.async;

import com.zentario.mobile.presenter.LoginPresenter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public abstract class ZentarioXutilDaiShenPiCallBack<T> implements Callback.CommonCallback<String> {

    protected final Class<T> mClass;


    private static final String NODE_RESULT = "result";
    private static final String NODE_RETURNINFO = "returnInfo";
    private static final String NODE_RESULTCODE = "returnCode";

    private LoginPresenter loginPresenter = new LoginPresenter();

    public ZentarioXutilDaiShenPiCallBack(Class<T> mClass) {
        super();
        this.mClass = mClass;
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);

            boolean result = jsonObject.optBoolean(NODE_RESULT, false);
            String resultCode = jsonObject.optString(NODE_RESULTCODE);
            String resultInfo = jsonObject.optString(NODE_RETURNINFO);
            // optString gives "" when "data" is missing and JSON text when it is an object, so
            // dateStr is never null.
            String dateStr = jsonObject.optString("data");

            if ("1".equals(resultCode)) {
                // data是字符串时候
                if (mClass == String.class) {
                    // String targets receive the node text unchanged, e.g. "data":{"a":1} gives
                    // {"a":1} as text.
                    handleSuccess((T) dateStr, s);
                    return;
                }

                if (dateStr == null || "".equals(dateStr)) {
                    // An empty "data" still counts as success, so subclasses must accept a null
                    // result.
                    handleSuccess(null, s);
                    return;
                }
                Gson gson = new Gson();
                // Binding errors from Gson are not JSONException, so they are not caught below and
                // leave onSuccess.
                T model = gson.fromJson(dateStr, mClass);
                handleSuccess(model, s);
            } else if ("-1".equals(resultCode)) {
                handleFailure(resultInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            handleFailure("Request network failure");
        }

    }

    @Override
    public void onError(Throwable throwable, boolean b) {
        handleFailure(throwable.getMessage());
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {
        handleFailure(e.getMessage());
    }

    public abstract void handleSuccess(T result, String s);

    public abstract void handleFailure(String msg);
}
