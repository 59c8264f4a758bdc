/*
 * Hands the parsed response object or the error straight to an optional RequestListener; with no
 * listener set, both outcomes are dropped.
 */
package com.zentario.cloudframe.net.async;

import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.RequestListener;
import com.google.gson.JsonObject;

/**
 * Return json string as jsonobject
 *
 */
public class JsonObjectRequest extends JsonRequest {

    private RequestListener l;

    @Override
    public void handleSuccess(JsonObject jsonObject, String originalResponse) {
        if (l != null) {
            // The listener receives the whole top-level object, not the "data" node that
            // GenericsRequest picks out.
            l.onSuccess(jsonObject);
        }
    }

    @Override
    public void handleFailure(ErrorInfo errorInfo) {
        if (l != null) {
            l.onFailure(errorInfo);
        }
    }

    public RequestListener getRequestListener() {
        return l;
    }

    public void setRequestListener(RequestListener listener) {
        this.l = listener;
    }
}
