/*
 * An xUtils string callback for replies whose top-level "data" is an array. onSuccess logs the
 * body and checks for a true "result" and a "returnCode" of "1". On success it binds every element
 * to mClass and passes the list and raw body to handleSuccess. A missing, empty or non-array
 * "data" still succeeds, with an empty list. Other outcomes, including transport errors and
 * cancellations, go to handleFailure.
 */
package com.zentario.cloudframe.net.async;

import com.zentario.mobile.presenter.LoginPresenter;
import com.zentario.mobile.util.AESUtils;
import com.zentario.mobile.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public abstract class ZentarioXutilListCallBack<T> implements Callback.CommonCallback<String> {

    protected final Class<T> mClass;


    private static final String NODE_RESULT = "result";
    private static final String NODE_RETURNINFO = "returnInfo";
    private static final String NODE_RESULTCODE = "returnCode";
    private LoginPresenter loginPresenter = new LoginPresenter();

    public ZentarioXutilListCallBack(Class<T> mClass) {
        super();
        this.mClass = mClass;
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String s) {
        // The full reply body is written to the info log on every call.
        LogUtils.i("返回结果", "onSuccess: " + s);
        try {
            JSONObject jsonObject = new JSONObject(s);

            // With a default of false, a missing or non-boolean "result" fails even when
            // returnCode is "1".
            boolean result = jsonObject.optBoolean(NODE_RESULT, false);
            // optString gives "" when missing and turns numbers into text, so a "returnCode" of 1
            // matches "1".
            String resultCode = jsonObject.optString(NODE_RESULTCODE);
            String resultInfo = jsonObject.optString(NODE_RETURNINFO);

            // Runs before the flags are checked. A "data" that is missing or not an array gives
            // null.
            JsonElement dataElement = new JsonParser().parse(s)
                    .getAsJsonObject().get("data");
            JsonArray jsonArray = dataElement != null && dataElement.isJsonArray()
                    ? dataElement.getAsJsonArray() : null;

            // A false "result" always fails with returnInfo, whatever returnCode holds.
            if (result) {
                if ("1".equals(resultCode) && result) {
                    Gson gson = new Gson();
                    List<T> sList = new ArrayList<>();
                    // Example: "data":[x,y] gives a two-item list; "data":{} or "data":[] gives an
                    // empty list that is still reported as success.
                    if (jsonArray != null && jsonArray.size() != 0) {
                        for (JsonElement recordJsonElement : jsonArray) {
                            T model = gson.fromJson(recordJsonElement, mClass);
                            sList.add(model);
                        }
                    }
                    // 数据交给用户自己处理
                    handleSuccess(sList, s);
                } else if ("-1".equals(resultCode)) {
                    // Before reporting returnInfo, code "-1" calls AESUtils.getDePassword on the
                    // last stored login's password.
                    AESUtils.getDePassword(loginPresenter.getLastLogin().password);
                    handleFailure(resultInfo);
                } else {
                    handleFailure(resultInfo);
                }
            } else {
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

    public abstract void handleSuccess(List<T> result, String s);

    public abstract void handleFailure(String msg);
}
