/*
 * Checks that a text response is JSON carrying result, returnCode and returnInfo, then gives the
 * parsed JsonObject to handleSuccess or an ErrorInfo to handleFailure. Transport failures come
 * through onFailure and reach the subclass through the same handleFailure call.
 */
package com.zentario.cloudframe.net.async;

import android.text.TextUtils;

import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ServerStatusCode;
import com.zentario.cloudframe.util.NumberUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.util.LogUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * 本类已经确定获取的是JSON数据
 * 并且校验了result:boolean  returnCode returnInfo 字段
 * 整个返回数据放入JsonObject中
 *
 * @deprecated 本类现在没必要使用
 */
@Deprecated
public abstract class MyJsonHttpResponseHandler extends
        TextHttpResponseHandler implements ServerStatusCode {

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {

        // TextUtils.isEmpty is true for both null and "", so an empty body is reported as 1101
        // before any parsing is tried.
        if (TextUtils.isEmpty(responseString)) {
            handleFailure(new ErrorInfo(1101));
            return;
        }
        LogUtils.d("net","网络请求数据"+responseString);

        JsonObject jobj;
        boolean result;
        int returnCode;
        JsonParser myParser = new JsonParser();
        try {
            jobj = myParser.parse(responseString).getAsJsonObject();
            result = jobj.get("result").getAsBoolean();
            // The code is read as text and then converted: "1" gives 1, while a non-numeric value
            // gives -1000 and so falls to the failure branch below.
            returnCode = NumberUtils.toInt(jobj.get("returnCode").getAsString(), -1000);
            // 缺少returnInfo字段时按数据错误处理
            jobj.get("returnInfo").getAsString();
        } catch (JsonSyntaxException e) {

            handleFailure(new ErrorInfo(1001));
            return;
        } catch (NullPointerException e) {
            handleFailure(new ErrorInfo(1001));
            return;
        }
        // Both checks must pass: result true with returnCode "0" still goes to handleFailure,
        // carrying code 0.
        if (result && returnCode == 1) {
            handleSuccess(jobj, responseString);
        } else {
            handleFailure(new ErrorInfo(returnCode, "网络通信失败..."));
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString,
                          Throwable throwable) {

        if (throwable != null && StringUtils.isNotBlank(throwable.getMessage())) {
            //打印报错信息
            LogUtils.e("net",throwable.getMessage());
        }
        if (statusCode == -2002 && throwable != null) {
            // For status -2002 the throwable message is read as an error code; -100 marks a
            // message that could not be parsed, so a message of "-100" also ends as 1101.
            int code = NumberUtils.toInt(throwable.getMessage(), -100);
            if (code != -100)
                handleFailure(ErrorInfo.get(code));
            else
                handleFailure(new ErrorInfo(1101));
        } else
            handleFailure(new ErrorInfo(1101));
    }

    public abstract void handleSuccess(JsonObject jo, String responseString);

    public abstract void handleFailure(ErrorInfo error);

}
