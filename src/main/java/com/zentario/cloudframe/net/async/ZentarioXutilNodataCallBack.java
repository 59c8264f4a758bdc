/*
 * xUtils string callback for responses whose only payload is the status fields. It reads "result",
 * "returnCode" and "returnInfo", then passes the raw body to handleSuccess or the info text to
 * handleFailure. Network errors and cancellation also end in handleFailure, with the exception's
 * message, which may be null.
 */
package com.zentario.cloudframe.net.async;

import com.zentario.mobile.presenter.LoginPresenter;
import com.zentario.mobile.util.AESUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * @类描述：网络请求无data
 */
public abstract class ZentarioXutilNodataCallBack implements Callback.CommonCallback<String> {
    private LoginPresenter loginPresenter = new LoginPresenter();
    // 请求成功
    private static final String NODE_RESULT = "result";
    private static final String NODE_RESULTCODE = "returnCode";
    // 错误信息节点
    private static final String NODE_RETURNINFO = "returnInfo";
    /**
     * The callback fires only when result is true and returnCode is "1". result false, or any
     * other code, goes to handleFailure with returnInfo.
     */
    @Override
    public void onSuccess(String result) {
        try {
            JSONObject json = new JSONObject(result);
            //返回数据是否成功
            boolean isResult = json.optBoolean(NODE_RESULT, false);
            // optString turns a numeric returnCode into text, so both 1 and "1" match below; a
            // missing code becomes "".
            String returnCode = json.optString(NODE_RESULTCODE);
            String returnInfo = json.optString(NODE_RETURNINFO);

            if(isResult){
                //请求成功 返回值为1的时候是肯定是请求成功了 不需要判断了
                if ("1".equals(returnCode) && isResult) {
                    handleSuccess(result);
                } else if("-1".equals(returnCode)){
                    // Code -1 also reads the last login's password through AESUtils.getDePassword
                    // before reporting the failure.
                    AESUtils.getDePassword(loginPresenter.getLastLogin().password);
                    handleFailure(returnInfo);
                } else{
                    handleFailure(returnInfo);
                }
            }else{
                //请求失败
                handleFailure(returnInfo);
            }
        } catch (JSONException e) {
            // Only JSONException is caught here; a body that is not a JSON object reports the
            // fixed text "Request network failure".
            e.printStackTrace();
            handleFailure("Request network failure");
        }
    }

    /**
     * 网络请求成功
     * @param result 成功数据
     */
    public abstract void handleSuccess(String result);

    /**
     * 网络请求失败
     * @param failure 失败返回数据
     */
    public abstract void handleFailure(String failure);

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        handleFailure(ex.getMessage());
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        handleFailure(cex.getMessage());
    }

    @Override
    public void onFinished() {

    }
}
