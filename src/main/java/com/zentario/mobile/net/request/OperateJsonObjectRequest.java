/*
 * A JsonRequest subclass whose success and failure callbacks both have empty bodies, so it takes
 * no action of its own on either outcome.
 */
package com.zentario.mobile.net.request;

import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.async.JsonRequest;
import com.google.gson.JsonObject;

/**
 * 返回JsonObject的请求
 */

 public class OperateJsonObjectRequest extends JsonRequest {

    @Override
    public void handleSuccess(JsonObject result, String op) {

    }

    @Override
    public void handleFailure(ErrorInfo error) {

    }
}
