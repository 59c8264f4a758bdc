/*
 * An xUtils string callback for a single object in "data", reduced to handleSuccess and
 * handleFailure. A "returnCode" of "1" alone decides success. The "data" node is read as text and
 * then bound to mClass, passed through unchanged for String targets, or given as null when empty
 * or malformed. On other codes the message is taken from "returnInfo" or from an "errorMsg" inside
 * "data". Transport errors and cancellations pass their exception message to handleFailure.
 */
package com.zentario.cloudframe.net.async;

import android.text.TextUtils;

import com.zentario.mobile.presenter.LoginPresenter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public abstract class ZentarioXutilCallBack<T> implements Callback.CommonCallback<String> {

    protected final Class<T> mClass;


    private static final String NODE_RESULT = "result";
    private static final String NODE_RETURNINFO = "returnInfo";
    private static final String NODE_RESULTCODE = "returnCode";

    private LoginPresenter loginPresenter = new LoginPresenter();

    public ZentarioXutilCallBack(Class<T> mClass) {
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
            // optString gives "" for a missing node and the JSON text for a nested object, so
            // dateStr is never null and an object here can be rebound by Gson.
            String dateStr = jsonObject.optString("data");

            if ("1".equals(resultCode)) {
                // data是字符串时候
                if (mClass == String.class) {
                    handleSuccess((T) dateStr, s);
                    return;
                }

                if (dateStr == null || "".equals(dateStr)) {
                    // Subclasses must accept a null result, since an empty "data" still counts as
                    // success.
                    handleSuccess(null, s);
                    return;
                }

                try {
                    Gson gson = new Gson();
                    T model = gson.fromJson(dateStr, mClass);
                    handleSuccess(model, s);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    handleSuccess(null, s);
                }
            } else if (!TextUtils.isEmpty(resultInfo) && TextUtils.isEmpty(dateStr)) {
                handleFailure(resultInfo);
            } else {
                // A "data" that is not object text, including "" when "returnInfo" is also empty,
                // throws JSONException and ends with the fixed network message.
                String errorMsg = new JSONObject(dateStr).optString("errorMsg");
                if (!TextUtils.isEmpty(errorMsg)) {
                    handleFailure(errorMsg);
                    return;
                }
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
