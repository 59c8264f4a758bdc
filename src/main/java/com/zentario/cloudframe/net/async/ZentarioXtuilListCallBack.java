/*
 * An xUtils string callback for list replies, reducing each request outcome to two abstract
 * methods. onSuccess parses the body and requires both a true "result" and a "returnCode" of "1".
 * It then binds each element of the "data" array to mClass and passes the list together with the
 * raw body to handleSuccess. Negative flags, transport errors, cancellations and any exception
 * raised during parsing all reach handleFailure instead, usually with "returnInfo" or the
 * exception message.
 */
package com.zentario.cloudframe.net.async;

import com.zentario.mobile.presenter.LoginPresenter;
import com.zentario.mobile.util.AESUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.common.Callback;

public abstract class ZentarioXtuilListCallBack<T> implements Callback.CommonCallback<String> {

    protected final Class<T> mClass;


    private static final String NODE_RESULT = "result";
    private static final String NODE_RETURNINFO = "returnInfo";
    private static final String NODE_RESULTCODE = "returnCode";
    /**
     * Each callback builds its own presenter; it is read only for the returnCode "-1" case.
     */
    private LoginPresenter loginPresenter = new LoginPresenter();

    public ZentarioXtuilListCallBack(Class<T> mClass) {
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

            // With a default of false, a missing or non-boolean "result" fails with returnInfo
            // even when returnCode is "1".
            boolean result = jsonObject.optBoolean(NODE_RESULT, false);
            // optString gives "" when missing and turns numbers into text, so a "returnCode" of 1
            // matches "1".
            String resultCode = jsonObject.optString(NODE_RESULTCODE);
            String resultInfo = jsonObject.optString(NODE_RETURNINFO);


            if (result) {
                if ("1".equals(resultCode)) {
                    // Runs only once the flags show success. A "data" that is not an array throws
                    // here. A missing "data" gives null, which throws once the loop runs over it.
                    JsonArray jsonArray = new JsonParser().parse(s)
                            .getAsJsonObject().getAsJsonArray("data");
                    Gson gson = new Gson();
                    List<T> sList = new ArrayList<>();
                    for (JsonElement recordJsonElement : jsonArray) {
                        // Each element is bound on its own; e.g. "data":[{...},{...}] gives a
                        // two-item list, and a JSON null element adds a null entry.
                        T model = gson.fromJson(recordJsonElement, mClass);
                        sList.add(model);
                    }
                    // 数据交给用户自己处理
                    handleSuccess(sList, s);
                } else if ("-1".equals(resultCode)) {
                    // Before reporting returnInfo, code "-1" calls AESUtils.getDePassword on the
                    // last stored login's password; anything this call throws lands in the catch
                    // below.
                    AESUtils.getDePassword(loginPresenter.getLastLogin().password);
                    handleFailure(resultInfo);
                } else {
                    handleFailure(resultInfo);
                }
            } else {
                handleFailure(resultInfo);
            }
        } catch (Exception e) {
            // Catching every Exception means JSON, Gson and array errors all end with this one
            // fixed message.
            e.printStackTrace();
            handleFailure("Request network failure");
        }
    }

    @Override
    public void onError(Throwable throwable, boolean b) {
        // The message passed on comes from the throwable and may be null.
        handleFailure(throwable.getMessage());
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {
        handleFailure(e.getMessage());
    }

    public abstract void handleSuccess(List<T> result, String s);

    public abstract void handleFailure(String msg);
}
