/*
 * An xUtils string callback for replies that report their state in a "status" text field, with
 * failure text in "error_message". A status of exactly "OK" passes the raw body to handleSuccess.
 * Any other status passes the error message on instead. Bodies that do not parse, transport errors
 * and cancellations all end in handleFailure.
 */
package com.zentario.cloudframe.net.async;

import com.zentario.mobile.presenter.LoginPresenter;
import com.zentario.mobile.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public abstract class ZentarioXutilGoogleCallBack<T> implements Callback.CommonCallback<String> {

    protected final Class<T> mClass;

    private static final String NODE_RESULT = "status";
    private static final String MESSAGE = "error_message";

    private LoginPresenter loginPresenter = new LoginPresenter();

    public ZentarioXutilGoogleCallBack(Class<T> mClass) {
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

            String canOK = jsonObject.optString(NODE_RESULT);
            String error_message = jsonObject.optString(MESSAGE);

            // The match is case-sensitive: "ok" fails, and a missing status reads as "" and fails
            // too.
            if ("OK".equals(canOK)) {
                handleSuccess(s);
            } else {
                // optString gives "" when "error_message" is absent, so the failure message may be
                // empty.
                handleFailure(error_message);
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

    public abstract void handleSuccess( String s);

    public abstract void handleFailure(String msg);
}
