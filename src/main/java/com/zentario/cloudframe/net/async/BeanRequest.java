/*
 * Binds one node of an already parsed JSON reply, "data" unless a subclass overrides
 * getUsefullNode, to the type argument T. Gson does the binding, and the result goes to the
 * registered ResultCallBack. Empty results and binding errors become ErrorInfo 1001 through
 * handleFailure. When no listener is set, both outcomes are dropped.
 */
package com.zentario.cloudframe.net.async;

import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.IHasCallback;
import com.zentario.cloudframe.net.ResultCallBack;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;

public class BeanRequest<T> extends MyJsonHttpResponseHandler implements IHasCallback {

    private ResultCallBack<T> listener;

    public void setResultListener(ResultCallBack<T> listener) {
        this.listener = listener;
    }

    @Override
    public ResultCallBack<T> getResultListener() {
        return this.listener;
    }

    @Override
    public void handleSuccess(JsonObject response, String raw) {
        // The type is read from the generic superclass of the runtime class, so T must be fixed by
        // a subclass, e.g. new BeanRequest<User>(){}. Otherwise the direct superclass is not a
        // ParameterizedType and the cast throws.
        TypeToken<?> token = TypeToken.get(((ParameterizedType) this.getClass().getGenericSuperclass())
                .getActualTypeArguments()[0]);

        // A missing node gives a null element; Gson returns null for it, so the reply ends as
        // error 1001 below.
        JsonElement dataJEle = response.get(getUsefullNode());

        Object modelObj = null;
        try {
            modelObj = new Gson().fromJson(dataJEle, token.getType());

        } catch (JsonSyntaxException e) {
            handleFailure(new ErrorInfo(1001));
            return;
        }

        // A JSON null node and an absent node both reach here as null and are reported like a
        // syntax error.
        if (modelObj == null) {
            handleFailure(new ErrorInfo(1001));
        } else {
            if (listener != null) {
                listener.onSuccess((T) modelObj);

            }
        }
    }

    @Override
    public void handleFailure(ErrorInfo errorInfo) {
        if (listener != null && errorInfo != null) {
            listener.onFailure(errorInfo);
        }
    }

    /**
     * Subclasses override this to bind a different top-level node of the reply.
     */
    protected String getUsefullNode() {
        return "data";
    }
}
