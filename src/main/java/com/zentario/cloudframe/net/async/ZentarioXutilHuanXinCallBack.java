/*
 * An xUtils string callback for a token request. It succeeds only when the body parses and its
 * boolean "result" is true, passing the raw body on. Both a false result and a parse error report
 * the same fixed message.
 */
package com.zentario.cloudframe.net.async;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public abstract class ZentarioXutilHuanXinCallBack implements Callback.CommonCallback<String> {


    public ZentarioXutilHuanXinCallBack() {
        super();
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            // optBoolean is false when "result" is missing, and it also accepts the string "true".
            boolean result = jsonObject.optBoolean("result");

            if (result) {
                handleSuccess(s);
            } else {
                // The server's own text is never passed on; the same message is used for every
                // failure.
                handleFailure("环信请求token失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            handleFailure("环信请求token失败");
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

    public abstract void handleSuccess(String result);

    public abstract void handleFailure(String msg);
}
