/*
 * An xUtils string callback that needs only a true boolean "result" to succeed. It then passes the
 * raw body to handleSuccess without binding any model. A false or missing result reports
 * "returnInfo". Transport errors and cancellations pass on their exception message.
 */
package com.zentario.cloudframe.net.async;

import com.zentario.mobile.presenter.LoginPresenter;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public abstract class ZentarioXutilNoRecodeCallBack implements Callback.CommonCallback<String> {

    private static final String NODE_RESULT = "result";
    private static final String NODE_RETURNINFO = "returnInfo";
    private static final String NODE_RESULTCODE = "returnCode";

    private LoginPresenter loginPresenter = new LoginPresenter();


    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);

            // With a default of false, a missing or non-boolean "result" reads as failure.
            boolean result = jsonObject.optBoolean(NODE_RESULT, false);
            String resultInfo = jsonObject.optString(NODE_RETURNINFO);

            if (result) {
                if (result) {
                    handleSuccess(s);
                } else {
                    handleFailure(resultInfo);
                }
            } else {
                handleFailure(resultInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A body that is not JSON, such as an HTML error page, is handed whole to
            // handleFailure as its message.
            handleFailure(s);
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

    public abstract void handleSuccess(String s);

    public abstract void handleFailure(String msg);
}
